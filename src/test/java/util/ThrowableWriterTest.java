/*
 * Feeds ThrowableWriter a built stack and a chain of causes, writing into a JsonWriter over a
 * StringWriter, then reads the JSON back to check how long stacks are trimmed and how deep causes
 * go.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.settings.JsonWriter;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The agent's crash entries: how a throwable and its stack are written. */
@RunWith(RobolectricTestRunner.class)
public class ThrowableWriterTest {

    @Test
    public void aLongStackKeepsItsFirstFiveAndLastFifteenFramesAndCountsTheRest() throws IOException {
        StackTraceElement[] stack = new StackTraceElement[30];
        for (int i = 0; i < stack.length; i++) {
            stack[i] = new StackTraceElement("Frame" + i, "run", "Frame.java", i);
        }
        StringWriter out = new StringWriter();
        // Thirty frames named Frame0 to Frame29, so trimming keeps five plus fifteen and leaves 30
        // - 5 - 15 = 10 counted in one entry.
        ThrowableWriter.writeTrimmedStackTrace(new JsonWriter(out), stack);

        List<String> firstValues = new ArrayList<>();
        JsonReader in = new JsonReader(new StringReader(out.toString()));
        in.beginArray();
        while (in.hasNext()) {
            in.beginObject();
            // Only the first value of each object is kept: a frame's class name, or, for the entry
            // between the kept frames, the count of frames left out, which nextString also returns
            // as text.
            in.nextName();
            firstValues.add(in.nextString());
            while (in.hasNext()) {
                in.skipValue();
            }
            in.endObject();
        }
        in.endArray();

        assertEquals(21, firstValues.size());
        assertEquals("Frame0", firstValues.get(0));
        assertEquals("Frame4", firstValues.get(4));
        assertEquals("10", firstValues.get(5));
        assertEquals("Frame15", firstValues.get(6));
        assertEquals("Frame29", firstValues.get(20));
    }

    @Test
    public void causesAreWrittenFiveDeepAndSuppressedOnesBeside() throws IOException {
        Throwable error = new IllegalStateException("cause5");
        for (int depth = 4; depth >= 0; depth--) {
            // Wrapping from depth 4 down to 0 leaves cause0 outermost with cause1 to cause5 below
            // it, six throwables in one chain.
            error = new IllegalStateException("cause" + depth, error);
        }
        error.addSuppressed(new IllegalArgumentException("suppressed"));
        StringWriter out = new StringWriter();
        ThrowableWriter.writeThrowableTree(new JsonWriter(out), error, true, 0);

        String json = out.toString();
        assertTrue(json.contains("\"cause4\""));
        // cause5 is sixth in the chain and past the depth limit, so it is left out while cause4 is
        // written.
        assertFalse(json.contains("\"cause5\""));
        assertTrue(json.contains("null"));
        assertTrue(json.contains("\"suppressed\""));
        assertTrue(json.contains("java.lang.IllegalArgumentException"));
    }
}
