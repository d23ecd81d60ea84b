/*
 * EditText that offers a list of strings in an AlertDialog, opened by tapping its end drawable.
 * setSuggestedItemsList stores the list and shows the dropdown drawable only when the list has
 * items. onTouchEvent checks whether a finger lift falls inside that drawable's band, hides the
 * keyboard and calls showDropdown. The dialog writes the chosen item into the field. popupShowing
 * is set when the dialog opens and cleared on a pick or a cancel, and while it is set a tap does
 * not open another dialog. setupDropdown turns off the text-selection action mode and long-click.
 */
package com.beltera.mcs.widgets;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.CustomTextInputEditText;

import java.util.List;

public class EditTextSuggestedValuesAsPopup extends AppCompatEditText {

    /**
     * Set by the setCompoundDrawablesWithIntrinsicBounds override; onTouchEvent only tests taps
     * while it is non-null.
     */
    private Drawable endDrawable;
    /**
     * Set to true by showDropdown and back to false when the user picks an item or presses the
     * negative button.
     */
    boolean popupShowing;
    /**
     * Stored as given by setSuggestedItemsList; null and empty both count as having no
     * suggestions.
     */
    List<String> suggestedItems;
    /**
     * The dialog built most recently; showDropdown dismisses it if it is still showing before
     * building the next one.
     */
    AlertDialog dropdownDialog;

    public EditTextSuggestedValuesAsPopup(Context context) {
        super(context);
        this.suggestedItems = null;
        this.popupShowing = false;
        this.dropdownDialog = null;
        setupDropdown();
    }

    public EditTextSuggestedValuesAsPopup(Context context, AttributeSet attrs) {
        super(context,attrs);
        this.suggestedItems = null;
        this.popupShowing = false;
        this.dropdownDialog = null;
        setupDropdown();
    }

    public EditTextSuggestedValuesAsPopup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.suggestedItems = null;
        this.popupShowing = false;
        this.dropdownDialog = null;
        setupDropdown();
    }

    /**
     * This runs from the show listener set in showDropdown.
     */
    private void onDialogShown(DialogInterface dialogInterface) {
        // Colours the negative button with color_primary_button_background. It runs from the show
        // listener because AlertDialog creates its buttons when it is shown.
        AlertDialog dialog = (AlertDialog) dialogInterface;
        int parseInt = Integer.parseInt("0");
        TextView button = null;
        View owner;
        if (parseInt != 0) {
            owner = null;
        } else {
            button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            owner = this;
        }
        button.setTextColor(ContextCompat.getColor(owner.getContext(), R.color.color_primary_button_background));
    }

    private void onCancelClick(DialogInterface dialogInterface, int i) {
        try {
            this.popupShowing = false;
            dialogInterface.dismiss();
        } catch (EditTextSuggestedValuesAsPopupException e) {
        }
    }

    /**
     * The item is cast to String, matching the List<String> given to the adapter; setText replaces
     * the whole field text.
     */
    private void onSuggestionSelected(ArrayAdapter arrayAdapter, DialogInterface dialogInterface, int i) {
        String str;
        Object item = arrayAdapter.getItem(i);
        int parseInt = Integer.parseInt("0");
        EditTextSuggestedValuesAsPopup editTextSuggestedValuesAsPopup = null;
        int state;
        if (parseInt != 0) {
            state = 6;
            str = null;
        } else {
            str = (String) item;
            state = 12;
            editTextSuggestedValuesAsPopup = this;
        }
        if (state != 0) {
            editTextSuggestedValuesAsPopup.setText(str);
            editTextSuggestedValuesAsPopup = this;
        }
        editTextSuggestedValuesAsPopup.popupShowing = false;
        dialogInterface.dismiss();
    }

    private boolean hasSuggestions() {
        return (this.suggestedItems == null || this.suggestedItems.isEmpty()) ? false : true;
    }

    /**
     * Every constructor calls this, so the field shows the dropdown drawable even before a list is
     * set; setSuggestedItemsList later removes it for a null or empty list.
     */
    private void setupDropdown() {
        CustomTextInputEditText.ActionModeCallback actionModeCallback = new CustomTextInputEditText.ActionModeCallback();
        String str = "0";
        int state;
        String str2;
        if (Integer.parseInt("0") != 0) {
            state = 13;
            str2 = "0";
        } else {
            // Together with setLongClickable(false) below, this callback governs text selection on
            // the field.
            setCustomSelectionActionModeCallback(actionModeCallback);
            state = 12;
            str2 = "11";
        }
        if (state != 0) {
            setLongClickable(false);
        } else {
            str = str2;
        }
        setCompoundDrawablesWithIntrinsicBounds(null, null,(Integer.parseInt(str) != 0 ? null : getContext()).getDrawable(R.drawable.dropdown_gray), null);
    }

    private void showDropdown() {
        Dialog current = this.dropdownDialog;
        Dialog dialog = null;
        if (current != null && current.isShowing()) {
            this.dropdownDialog.dismiss();
            this.dropdownDialog = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        String str = "0";
        int parseInt = Integer.parseInt("0");
        String str4 = "30";
        ArrayAdapter arrayAdapter;
        String str2;
        int state;
        if (parseInt != 0) {
            builder = null;
            arrayAdapter = null;
            str2 = "0";
            state = 10;
        } else {
            // The adapter wraps suggestedItems with the app_dropdown_text row layout.
            // parseInt("0") is 0, so state is 3, and each later branch takes the path that
            // configures the builder.
            arrayAdapter = new ArrayAdapter<>(getContext(), R.layout.app_dropdown_text, this.suggestedItems);
            state = 3;
            str2 = "30";
        }
        int showState = 0;
        if (state != 0) {
            // The negative button's label comes from XorIntKeyStringDecoder.decode with key 1891;
            // pressing the button clears popupShowing and dismisses the dialog.
            builder.setNegativeButton(XorIntKeyStringDecoder.decode(1891, " %+%\"$"), (dialogInterface, i2) -> {
                this.onCancelClick(dialogInterface, i2);
            });
            str2 = "0";
            state = 0;
        } else {
            state += 7;
            arrayAdapter = null;
        }
        if (Integer.parseInt(str2) != 0) {
            state += 8;
        } else {
            ArrayAdapter selectedAdapter = arrayAdapter;
            builder.setAdapter(arrayAdapter, (dialogInterface, i2) -> {
                this.onSuggestionSelected(selectedAdapter, dialogInterface, i2);
            });
            state += 5;
            str2 = "30";
        }
        if (state != 0) {
            // Not cancelable, so back presses and outside taps do not close it; the user closes it
            // through the list or the button, and both paths clear popupShowing.
            builder.setCancelable(false);
            str2 = "0";
            state = 0;
        } else {
            state += 14;
        }
        AlertDialog created;
        EditTextSuggestedValuesAsPopup editTextSuggestedValuesAsPopup;
        if (Integer.parseInt(str2) != 0) {
            state += 12;
            created = null;
            editTextSuggestedValuesAsPopup = null;
            str4 = str2;
        } else {
            created = builder.create();
            state += 12;
            editTextSuggestedValuesAsPopup = this;
        }
        if (state != 0) {
            editTextSuggestedValuesAsPopup.dropdownDialog = created;
            dialog = this.dropdownDialog;
        } else {
            showState = state + 5;
            str = str4;
        }
        if (Integer.parseInt(str) != 0) {
            showState += 10;
        } else {
            // The show listener is attached before show(), so onDialogShown runs once the buttons
            // exist.
            dialog.setOnShowListener(dialogInterface -> {
                this.onDialogShown(dialogInterface);
            });
            showState += 4;
        }
        if (showState != 0) {
            this.dropdownDialog.show();
        }
        // Set after show(); onTouchEvent checks it so a second dialog does not open over this one.
        this.popupShowing = true;
    }

    @Override
    public boolean isSuggestionsEnabled() {
        return false;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // setCursorVisibleRecursive is called with true on the root view for every touch event,
        // before any other check.
        View rootView = getRootView();
        int key = 1;
        OndotCustomEditText.setCursorVisibleRecursive(rootView, true);
        // Only the finger lift is tested, and only when an end
        // drawable is set.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            Drawable drawable = this.endDrawable;
            if (drawable != null) {
                int parseInt = Integer.parseInt("0");
                String fallback = null;
                int state;
                String str;
                float coordinate;
                Rect bounds;
                if (parseInt != 0) {
                    state = 4;
                    str = "0";
                    coordinate = 1.0F;
                    bounds = null;
                } else {
                    bounds = drawable.getBounds();
                    coordinate = motionEvent.getX();
                    str = "7";
                    state = 13;
                }
                // The hit band runs from getWidth() minus the drawable width to getWidth() minus
                // right padding. For example, getWidth 500, width 48 and padding 16 accept x from
                // 452 to 484.
                int x;
                if (state != 0) {
                    x = (int) coordinate;
                    coordinate = motionEvent.getY();
                    str = "0";
                } else {
                    x = 1;
                }
                int y;
                int startX;
                if (Integer.parseInt(str) != 0) {
                    y = 1;
                    startX = 1;
                } else {
                    y = (int) coordinate;
                    startX = x;
                }
                // a tap on the end drawable opens the suggestion list
                if (startX >= getWidth() - bounds.width() && x <= getWidth() - getPaddingRight() && y >= getPaddingTop()
                        && y <= getHeight() - getPaddingBottom()) {
                    // Inside the band, an empty list or an open dialog means nothing opens, but
                    // the event is still turned into a cancel below.
                    if (hasSuggestions() && !this.popupShowing) {
                        Context context = getContext();
                        int serviceState;
                        if (Integer.parseInt("0") != 0) {
                            serviceState = 10;
                        } else {
                            key = 2451;
                            serviceState = 9;
                        }
                        // The service name comes from XorIntKeyStringDecoder.decode with key 2451;
                        // the keyboard is hidden from this view's window before the dialog opens.
                        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(serviceState != 0
                                ? XorIntKeyStringDecoder.decode(key, "zzeccGt\u007fotrz") : fallback);
                        if (inputMethodManager != null) {
                            inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
                        }
                        showDropdown();
                    }
                    // super receives a cancel instead of a finished tap on
                    // the drawable.
                    motionEvent.setAction(MotionEvent.ACTION_CANCEL);
                }
            }
        }
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable drawable, Drawable drawable2, Drawable drawable3, Drawable drawable4) {
        try {
            // Stored before super is called, so onTouchEvent sees the current end drawable;
            // passing null as the third argument turns the tap test off.
            this.endDrawable = drawable3;
            super.setCompoundDrawablesWithIntrinsicBounds(drawable, drawable2, drawable3, drawable4);
        } catch (EditTextSuggestedValuesAsPopupException e) {
        }
    }

    /**
     * The drawable follows the list: a non-empty list shows dropdown_gray, and a null or empty
     * list clears all four compound drawables.
     */
    public void setSuggestedItemsList(List<String> items) {
        this.suggestedItems = items;
        if (hasSuggestions()) {
            setCompoundDrawablesWithIntrinsicBounds(null, null, (Integer.parseInt("0") != 0 ? null : getContext()).getDrawable(R.drawable.dropdown_gray), null);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }
}
