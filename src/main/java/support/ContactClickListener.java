package support;

import com.pridalia.dps.mobile.sdk.activity.ContactDetailActivity;

/** Returns the picked line of a contact (its place in the list) with the contact to the caller. */
public final class ContactClickListener {
    private final ContactDetailActivity activity;
    private final String contactNumber;

    public ContactClickListener(ContactDetailActivity activity, String contactNumber) {
        this.activity = activity;
        this.contactNumber = contactNumber;
    }

    public void onClick(int position) {
        activity.finishWithResult(position, contactNumber);
    }
}
