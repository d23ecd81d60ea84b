/*
 * Trace entry that carries an array of stack frames and writes them as one named JSON field. The
 * constructor passes a fixed payload name and both ClockSample arguments to TraceEntry. writeBody
 * writes nothing when the array is null; otherwise it writes a field name followed by the trimmed
 * trace from ThrowableWriter.
 */
package app.settings;

import androidx.core.view.a1_2;
import java.io.IOException;
import text.StringDecoder;
import util.ThrowableWriter;

public class StackTraceException extends TraceEntry {

    private StackTraceElement[] stackTrace;

    public StackTraceException(ClockSample causeStack, ClockSample throwable, StackTraceElement[] stackTrace) {
        super(payloadName(), causeStack, throwable);
        this.stackTrace = stackTrace;
    }

    private static String payloadName() {
        int key = StringDecoder.key();
        return StringDecoder.decode(key * 4 % key == 0 ? "" : a1_2.b(40, ""), 5);
    }

    @Override
    protected final void writeBody(JsonWriter jw) throws IOException {
        // The field name is only written together with its value, so a null trace leaves no name
        // without a value in the JSON output.
        if (stackTrace == null) return;
        int key = a1_2.a();
        jw.name(a1_2.b(10,
                key * 4 % key != 0 ? a1_2.b(114, "")
                : ""));
        ThrowableWriter.writeTrimmedStackTrace(jw, stackTrace);
    }
}
