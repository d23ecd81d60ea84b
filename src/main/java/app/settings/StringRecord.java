package app.settings;

import androidx.core.view.a1_2;

import strings.StringDecoder;

import java.io.IOException;

public class StringRecord extends TraceEntry {
	private String key;

	public StringRecord(String key, ClockSample paramClockSample1, ClockSample paramClockSample2) {
		super(recordName(), paramClockSample1, paramClockSample2);
		this.key = key;
	}

	// Decodes the entry's type name, reading the seed once for the check.
	private static String recordName() {
		int seed = StringDecoder.seed();
		return StringDecoder.decode(seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 22), 92);
	}

	@Override
	protected final void writeBody(JsonWriter paramJsonWriter) throws IOException {
		int seed = a1_2.a();
		paramJsonWriter.name(a1_2.b(407, seed * 2 % seed != 0 ? StringDecoder.decode("", 48) : "")).value(this.key);
	}
}
