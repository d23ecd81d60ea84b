/*
 * Serializes throwables to JSON through a JsonWriter and reacts to Timestamp events from an
 * EventBus. writeThrowable starts a recursive walk in writeThrowableTree, which writes each
 * throwable's code or class name, its message and its stack, then its cause chain and suppressed
 * exceptions. Stack arrays come from writeStackTrace or, for StackOverflowError, from the trimming
 * path, and both rely on writeStackFrames.
 */
package util;

import android.widget.AdapterView;

import androidx.core.view.a1_2;

import app.settings.CodedException;
import app.settings.EventBus;
import app.settings.FileUtils;
import app.settings.JsonWriter;
import app.settings.Timestamp;

import logging.Logger;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ThrowableWriter implements EventBus.EventHandler {
    ThrowableWriter() {
    }

    /**
     * Looks the field up on AdapterView rather than on the target's own class, so get() only
     * succeeds for AdapterView targets. A null target or an unknown field name yields null, while
     * access failures propagate to the caller.
     */
    public static Object readField(Object target, String fieldName) throws IllegalAccessException {
        if (target == null) {
            return null;
        }
        Field field = null;
        try {
            field = AdapterView.class.getDeclaredField(fieldName);
        } catch (NoSuchFieldException ignored) {
        }
        Object value = null;
        if (field != null) {
            field.setAccessible(true);
            value = field.get(target);
        }
        return value;
    }

    /**
     * Writes the number as the only entry of an object. The trace writers use it as a marker: -1
     * for an unreadable stack, or the count of skipped frames.
     */
    private static void writeInt(final JsonWriter writer, final int value) throws IOException {
        writer.beginObject().name("").value(value).endObject();
    }

    public static void writeValue(final JsonWriter writer, final Object value) throws IOException {
        // A number the writer refuses with IllegalArgumentException is not lost: control falls
        // through and it is written as a string instead.
        if (value instanceof Number) {
            try {
                writer.value((Number) value);
                return;
            } catch (final IllegalArgumentException ignored) {
            }
        } else if (value == null) {
            writer.nullValue();
            return;
        }
        writer.value(value.toString());
    }

    public static void writeThrowable(final JsonWriter writer, final Throwable throwable, final boolean writeChildren) throws IOException {
        writeThrowableTree(writer, throwable, true, 0);
    }

    public static void writeThrowableTree(final JsonWriter writer, final Throwable throwable, final boolean writeChildren, final int writeDepth) throws IOException {
        // Depths 0 to 4 are written, so at most five levels of the cause chain appear. A deeper
        // cause is written as JSON null in its slot.
        if (writeDepth > 4) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        if (throwable instanceof CodedException) {
            final CodedException codedException = (CodedException) throwable;
            writer.name(a1_2.b(149, "")).value(codedException.code);
        } else {
            writer.name(a1_2.b(32, "")).value(throwable.getClass().getName());
        }
        writer.name(a1_2.b(36, "")).value(throwable.getMessage());
        writer.name(a1_2.b(76, ""));
        if (throwable instanceof StackOverflowError) {
            // StackOverflowError stacks are fetched through a Throwable method invoked by
            // reflection and then trimmed. If that fails, the error is logged and the stack
            // becomes a one-element array holding the -1 marker.
            StackTraceElement[] getThrowableStackTrace = null;
            try {
                final Method getStackTraceMethod = Throwable.class.getDeclaredMethod(a1_2.b(5, ""));
                if (getStackTraceMethod != null) {
                    getStackTraceMethod.setAccessible(true);
                    getThrowableStackTrace = (StackTraceElement[]) getStackTraceMethod.invoke(throwable);
                }
            } catch (final Throwable error) {
                Logger.error(a1_2.b(3, ""), error);
            }
            if (getThrowableStackTrace != null) {
                writeTrimmedStackTrace(writer, getThrowableStackTrace);
            } else {
                writer.beginArray();
                writeInt(writer, -1);
                writer.endArray();
            }
        } else {
            writeStackTrace(writer, throwable.getStackTrace());
        }
        if (throwable.getCause() != null && writeDepth <= 4) {
            writer.name(a1_2.b(3, ""));
            writeThrowableTree(writer, throwable.getCause(), writeChildren, writeDepth + 1);
        }
        if (writeChildren) {
            final Throwable[] getSuppressed = FileUtils.suppressed(throwable);
            if (getSuppressed.length > 0) {
                writer.name(a1_2.b(1121, "")).beginArray();
                for (final Throwable suppressedError : getSuppressed) {
                    // Suppressed entries restart at depth 0 with writeChildren false. They carry
                    // their own cause chain but not their own suppressed lists.
                    writeThrowableTree(writer, suppressedError, false, 0);
                }
                writer.endArray();
            }
        }
        writer.endObject();
    }

    public static void writeTrimmedStackTrace(final JsonWriter writer, final StackTraceElement[] stackTrace) throws IOException {
        // Traces of up to 20 frames are written whole. Longer traces keep the first 5 and the last
        // 15 frames around a skipped count; for example, 100 frames give frames 0-4, the marker
        // 80, then frames 85-99.
        if (20 >= stackTrace.length) {
            writeStackTrace(writer, stackTrace);
        } else {
            writer.beginArray();
            writeStackFrames(writer, stackTrace, 0, 5);
            writeInt(writer, stackTrace.length - 5 - 15);
            writeStackFrames(writer, stackTrace, stackTrace.length - 15, 15);
            writer.endArray();
        }
    }

    /**
     * Writes frames offset through offset+length-1 as objects of class, method, file and line.
     * Callers must keep that range inside the array.
     */
    private static void writeStackFrames(final JsonWriter writer, final StackTraceElement[] stackTrace, final int offset, final int length) throws IOException {
        for (int i = offset; i < offset + length; i++) {
            writer.beginObject().name("").value(stackTrace[i].getClassName()).name("").value(stackTrace[i].getMethodName()).name("").value(stackTrace[i].getFileName()).name("").value(stackTrace[i].getLineNumber()).endObject();
        }
    }

    private static void writeStackTrace(final JsonWriter writer, final StackTraceElement[] stackTrace) throws IOException {
        writer.beginArray();
        writeStackFrames(writer, stackTrace, 0, stackTrace.length);
        writer.endArray();
    }

    @Override
    public final void handle(final Object consume) {
        // Only Timestamp events are acted on, by recording their value in AgentState; other events
        // are ignored.
        if (consume instanceof Timestamp) {
            AgentState.record(((Timestamp) consume).value);
        }
    }
}
