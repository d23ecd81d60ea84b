package na;

import app.format.ValueFormatter;

/** Turns a chart value into the text shown for it (the value formatter under its shrunk name). */
public abstract class e_2 extends ValueFormatter {
}
