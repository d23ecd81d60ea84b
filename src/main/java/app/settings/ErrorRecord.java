/*
 * Serializes an error entry as two JSON members by overriding TraceEntry's writeBody. The first
 * member is a label string selected from the integer errorType. The second is the stored
 * Throwable, which ThrowableWriter.writeThrowableTree writes under its own member name. Both
 * member names and the label come from a1_2.b, and the two members are written in that order.
 */
package app.settings;

import androidx.core.view.a1_2;
import java.io.IOException;
import text.StringDecoder;
import util.ThrowableWriter;

public class ErrorRecord extends TraceEntry {
    private Throwable cause;
    private int errorType;

    protected ErrorRecord() {
        // Both TraceEntry constructor arguments are null. cause and errorType start at their Java
        // defaults, null and 0, so without a later assignment writeBody takes its errorType 0
        // branch.
        super(null, null);
    }

    @Override
    protected final void writeBody(JsonWriter out) throws IOException {
        int nameCheck = a1_2.a();
        // The writer returned by name() is kept so that the label, picked only after the branch
        // below, can be attached as this member's value.
        JsonWriter typeWriter = out.name(a1_2.b(1375,
                nameCheck * 2 % nameCheck == 0 ? "" : a1_2.b(49, "")));
        int type = this.errorType;
        int seed = 3;
        int check = 1;
        String errorMessage;
        String fallback;
        // Three cases: errorType 0 keeps seed 3, errorType 2 uses seed 6, and every other value,
        // negatives included, uses seed 92.
        if (type != 0) {
            if (type != 2) {
                int divisor;
                int defaultSeed;
                if (Integer.parseInt("") != 0) {
                    divisor = 1;
                    defaultSeed = 1;
                } else {
                    divisor = a1_2.a();
                    defaultSeed = 92;
                    check = divisor;
                }
                errorMessage = a1_2.b(defaultSeed, check * 3 % divisor != 0 ? StringDecoder.decode("", 66) : "");
            } else {
                int divisor;
                if (Integer.parseInt("") != 0) {
                    divisor = 1;
                    seed = 1;
                } else {
                    divisor = a1_2.a();
                    seed = 6;
                    check = divisor;
                }
                fallback = check * 2 % divisor != 0 ? a1_2.b(67, "") : "";
                errorMessage = a1_2.b(seed, fallback);
            }
        } else {
            int divisor;
            if (Integer.parseInt("") != 0) {
                divisor = 1;
                seed = 1;
            } else {
                check = a1_2.a();
                divisor = check;
            }
            fallback = check * 5 % divisor != 0 ? StringDecoder.decode("", 62) : "";
            errorMessage = a1_2.b(seed, fallback);
        }
        typeWriter.string(errorMessage);

        int causeCheck = a1_2.a();
        out.name(a1_2.b(-46, causeCheck * 4 % causeCheck == 0 ? "" : StringDecoder.decode("", 111)));

        // The cause member's value is written entirely by ThrowableWriter, with false and 0 as
        // fixed extra arguments.
        ThrowableWriter.writeThrowableTree(out, cause, false,
                0);
    }
}
