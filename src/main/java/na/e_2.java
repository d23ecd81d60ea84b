package na;

/** Turns a chart value into the text shown for it. */
public abstract class e_2 {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
