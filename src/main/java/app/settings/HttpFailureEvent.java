/*
 * Records a failed HTTP request as a trace entry and writes it out as JSON through writeBody.
 * Three public constructors cover three cases: a failure with response details, one caused by a
 * Throwable, and one with a text reason. All of them call the private constructor, which passes
 * the two clock samples to TraceEntry and stores the rest. Numeric fields set to -1 and null
 * references are left out of the output, so keys without data are skipped.
 */
package app.settings;

import androidx.core.view.a1_2;
import java.io.IOException;
import java.net.URL;
import java.util.Map;
import text.StringDecoder;

public class HttpFailureEvent extends app.settings.TraceEntry {
  public final URL url;
  private long endTime;
  private long startTime;
  private String name2;
  private int statusCode;
  private app.settings.Record threadInfo;
  private String description;
  private Throwable cause;
  private String reason;
  
  /**
   * endTime receives responseByteSize and startTime receives networkLatencyMs, so writeBody writes
   * those values under the keys guarded by those fields. customDimensions go to the inherited
   * extras field.
   */
  private HttpFailureEvent(final URL url, final app.settings.ClockSample clockStart, final app.settings.ClockSample clockEnd, final int httpStatusCode, final String contentType, final app.settings.Record threadCategory, final long responseByteSize, final long networkLatencyMs, final String failureClass, final Throwable exception, final String reason, final Map<Class,Map<String,Object>> customDimensions) {
    super(a1_2.b(1, (a1_2.a() * 4) % a1_2.a() != 0 ? StringDecoder.decode("", 90) : ""), clockStart, clockEnd);
    this.url = url;
    name2 = contentType;
    statusCode = httpStatusCode;
    threadInfo = threadCategory;
    endTime = responseByteSize;
    startTime = networkLatencyMs;
    description = failureClass;
    cause = exception;
    this.reason = reason;
    extras = customDimensions;
  }
  
  public HttpFailureEvent(final URL url, final app.settings.ClockSample clockStart, final app.settings.ClockSample clockEnd, final int httpStatusCode, final String contentType, final app.settings.Record threadCategory, final long responseByteSize, final long networkLatencyMs, final String failureClass, final Map<Class,Map<String,Object>> customDimensions) {
    this(url, clockStart, clockEnd, httpStatusCode, contentType, threadCategory, responseByteSize, networkLatencyMs, failureClass, null, null, customDimensions);
  }
  
  /**
   * In the exception variant, status, size and latency are -1, and content type and thread info
   * are null. writeBody then emits only the url, the error details and the failure class.
   */
  public HttpFailureEvent(final URL url, final app.settings.ClockSample clockStart, final app.settings.ClockSample clockEnd, final String failureClass, final Throwable exception, final Map<Class,Map<String,Object>> customDimensions) {
    this(url, clockStart, clockEnd, -1, null, null, -1L, -1L, failureClass, exception, null, customDimensions);
  }
  
  /**
   * Same as the exception variant, but with a plain reason string that writeBody uses as the error
   * text, with no stack trace.
   */
  public HttpFailureEvent(final URL url, final app.settings.ClockSample clockStart, final app.settings.ClockSample clockEnd, final String failureClass, final String reason, final Map<Class,Map<String,Object>> customDimensions) {
    this(url, clockStart, clockEnd, -1, null, null, -1L, -1L, failureClass, null, reason, customDimensions);
  }
  
  @Override
  protected final void writeBody(final JsonWriter defaultWriter) throws IOException {
    defaultWriter.name(a1_2.b(385, (a1_2.a() * 4) % a1_2.a() != 0 ? a1_2.b(106, "") : "")).value((Integer.parseInt("") != 0 ? null : url.toString()));
    // Zero is written for the two long fields, but the status check is strictly positive, so a
    // status of 0 is also omitted.
    if (startTime >= 0L) {
      defaultWriter.name(a1_2.b(22, (a1_2.a() * 3) % a1_2.a() != 0 ? StringDecoder.decode("", 119) : "")).value(startTime);
    }
    if (endTime >= 0L) {
      defaultWriter.name(a1_2.b(-37, (a1_2.a() * 2) % a1_2.a() != 0 ? StringDecoder.decode("", 64) : "")).value(endTime);
    }
    if (statusCode > 0) {
      defaultWriter.name(a1_2.b(5, (a1_2.a() * 3) % a1_2.a() != 0 ? a1_2.b(81, "") : "")).value(statusCode);
    }
    if (name2 != null) {
      defaultWriter.name(a1_2.b(4, (a1_2.a() * 2) % a1_2.a() != 0 ? StringDecoder.decode("", 38) : "")).value(name2);
    }
    // Thread info adds its label, the optional value and tag, then an array with one object per
    // span holding text, end and start, and finally the enabled flag.
    if (threadInfo != null) {
      defaultWriter.name(a1_2.b(131, (a1_2.a() * 4) % a1_2.a() != 0 ? a1_2.b(68, "") : "")).value((Integer.parseInt("") != 0 ? null : threadInfo.label));
      if (threadInfo.value != null) {
        defaultWriter.name(a1_2.b(4, (a1_2.a() * 5) % a1_2.a() != 0 ? a1_2.b(74, "") : "")).value(threadInfo.value);
      }
      if (threadInfo.tag != null) {
        defaultWriter.name(a1_2.b(72, (a1_2.a() * 3) % a1_2.a() != 0 ? StringDecoder.decode("", 5) : "")).value(threadInfo.tag);
      }
      JsonWriter jsonWriter = defaultWriter.name(a1_2.b(315, (a1_2.a() * 3) % a1_2.a() != 0 ? a1_2.b(48, "") : ""));
      HttpFailureEvent owner = null;
      if (Integer.parseInt("") != 0) {
        owner = null;
      } else {
        jsonWriter.beginArray();
        owner = this;
      }
      for (app.settings.Record.Span span : owner.threadInfo.spans) {
        defaultWriter.beginObject();
        defaultWriter.name(a1_2.b(4, (a1_2.a() * 2) % a1_2.a() != 0 ? StringDecoder.decode("", 107) : "")).value(span.text);
        defaultWriter.name(a1_2.b(160, (a1_2.a() * 3) % a1_2.a() != 0 ? StringDecoder.decode("", 90) : "")).value(span.end);
        JsonWriter startWriter = defaultWriter.name(a1_2.b(10, (a1_2.a() * 4) % a1_2.a() != 0 ? a1_2.b(113, "") : ""));
        if (Integer.parseInt("") == 0) {
          startWriter.value(span.start);
        }
        defaultWriter.endObject();
      }
      defaultWriter.endArray();
      defaultWriter.name(a1_2.b(3, (a1_2.a() * 4) % a1_2.a() != 0 ? a1_2.b(96, "") : "")).value(threadInfo.enabled);
    }
    // A cause takes precedence over reason: its toString becomes the error text and its stack
    // trace is written under its own key, so the reason is then ignored.
    String string = reason;
    String s = null;
    if (cause != null) {
      string = cause.toString();
      s = HexUtils.stackTrace(cause);
    }
    if (s != null) {
      defaultWriter.name(a1_2.b(649, (a1_2.a() * 4) % a1_2.a() != 0 ? StringDecoder.decode("", 62) : "")).value(s);
    }
    if (string != null) {
      String substring = string;
      // Only the error text is capped, at 1000 characters, so a 1500-character message keeps its
      // first 1000. The stack trace is written in full.
      if (string.length() > 1000) {
        substring = string.substring(0, 1000);
      }
      defaultWriter.name(a1_2.b(-37, (a1_2.a() * 5) % a1_2.a() != 0 ? StringDecoder.decode("", 15) : "")).value(substring);
    }
    // The failure class key is always written, and falls back to a fixed decoded default when
    // description is null.
    defaultWriter.name(a1_2.b(5, (a1_2.a() * 2) % a1_2.a() != 0 ? a1_2.b(65, "") : "")).value(description == null ? a1_2.b(Integer.parseInt("") != 0 ? 1 : 2623, (a1_2.a() * 4) % a1_2.a() != 0 ? StringDecoder.decode("", 37) : "") : description);
  }
}
