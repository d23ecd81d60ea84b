/*
 * Records an interaction with a view as a trace entry. Factory methods pull the activity class,
 * view class, content description, text and id from buttons, edit texts or adapter views.
 * writeBody emits these as JSON fields, skipping absent ones. Every constructor chains to the
 * ten-argument form, which passes a fixed type name and both clock samples to the parent.
 */
package app.settings;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import androidx.core.view.a1_2;

import java.io.IOException;

import text.TextLookup;

public class ViewElement extends TraceEntry {
    public final String viewPath;
    private String activityName;
    /**
     * Holds the view id passed by the factories; it is written only when positive.
     */
    private int index;
    private String className;
    private String resourceId;
    private String contentDescription;
    private String text;
    private String tag;

    public ViewElement(String activityName, String viewPath) {
        // Uses a new ClockSample as the before value and null as the after value.
        this(activityName, viewPath, new ClockSample(), null);
    }

    public ViewElement(String activityName, String viewPath, ClockSample before, ClockSample after) {
        this(activityName, viewPath, before, after, null, null, null, null, 0);
    }

    private ViewElement(String activityName, String viewPath, ClockSample before, ClockSample after,
                        String text, String contentDescription, String tag, String className, int index) {
        // Chains with resourceId null. The Button and EditText factories reach the full
        // constructor through here.
        this(activityName, viewPath, before, after, text, contentDescription, tag, className, null, index);
    }

    public ViewElement(String activityName, String viewPath, ClockSample before, ClockSample after,
                       String text, String contentDescription, String tag, String className, String resourceId, int index) {
        super(a1_2.b(3, ""), before, after);
        this.activityName = activityName;
        this.viewPath = viewPath;
        this.text = text;
        this.contentDescription = contentDescription;
        this.tag = tag;
        this.className = className;
        this.resourceId = resourceId;
        this.index = index;
    }

    /**
     * For a grid with a positive column count, the cell is formatted from column and row: position
     * 7 in 3 columns gives 7 % 3 = 1 and 7 / 3 = 2. Otherwise the plain position is used, so 7
     * becomes "7", and a zero count never reaches the division.
     */
    public static ViewElement fromAdapterView(AdapterView<?> element, View convertView, int position, String tag, ClockSample before) {
        String resId = null;
        if (element instanceof GridView) {
            int numColumns = ((GridView) element).getNumColumns();
            if (numColumns != -1 && numColumns > 0) {
                resId = String.format(a1_2.b(3, ""), position % numColumns, position / numColumns);
            }
        }
        if (resId == null)
            resId = Integer.toString(position);

        // Text is never captured for adapter items. Class, description and id come from the item
        // view, not from the adapter view.
        return new ViewElement(
                element.getContext().getClass().getName(),
                a1_2.b(114, ""),
                before,
                null,
                null,
                convertView.getContentDescription() == null ? null : convertView.getContentDescription().toString(),
                tag,
                convertView.getClass().getName(),
                resId,
                convertView.getId());
    }

    /**
     * Captures the button's current text, with its id as index. resourceId stays null because this
     * goes through the nine-argument constructor.
     */
    public static ViewElement fromButton(Button button, String tag, ClockSample before) {
        return new ViewElement(
                button.getContext().getClass().getName(),
                a1_2.b(38, ""),
                before,
                null,
                button.getText().toString(),
                button.getContentDescription() == null ? null : button.getContentDescription().toString(),
                tag,
                button.getClass().getName(),
                button.getId());
    }

    /**
     * Never records the typed text or a tag. ignoreFields only chooses which of two fixed path
     * strings is stored.
     */
    public static ViewElement fromEditText(EditText editText, ClockSample before, boolean ignoreFields) {
        return new ViewElement(
                editText.getContext().getClass().getName(),
                ignoreFields ? TextLookup.b("", 6) : TextLookup.b("", 969),
                before,
                null,
                null,
                editText.getContentDescription() == null ? null : editText.getContentDescription().toString(),
                null,
                editText.getClass().getName(),
                editText.getId());
    }

    @Override
    protected final void writeBody(JsonWriter jsonWriter) throws IOException {
        jsonWriter.name(TextLookup.b("", 585)).value(activityName);

        jsonWriter.name(TextLookup.b("", 27)).value(viewPath);

        if (this.text != null)
            jsonWriter.name(TextLookup.b("", 4)).value(this.text);

        if (this.contentDescription != null)
            jsonWriter.name(TextLookup.b("", 74)).value(contentDescription);

        if (this.index > 0)
            jsonWriter.name(TextLookup.b("", 5)).number(index);

        if (this.tag != null)
            jsonWriter.name(TextLookup.b("", 1333)).value(tag);

        if (this.className != null)
            jsonWriter.name(TextLookup.b("", 6)).value(className);

        if (this.resourceId != null)
            jsonWriter.name(TextLookup.b("", 11)).value(this.resourceId);
    }
}
