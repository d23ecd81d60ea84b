package resources;

import com.liberty_bank.imobile.R;

/** The string resources that the dialogs use. */
public final class DialogStrings {
    /** The pattern of a reference to a string resource inside a message: {name}. */
    public static final int PATTERN = R.string.dialog_resource_reference_pattern;
    public static final int OK_BUTTON = R.string.shared_btn_ok;

    private DialogStrings() {
    }
}
