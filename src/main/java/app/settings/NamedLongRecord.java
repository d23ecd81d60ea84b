package app.settings;

import androidx.core.view.a1_2;

import strings.StringDecoder;

import java.io.IOException;

public class NamedLongRecord extends TraceEntry {
	private String name;
	private long value;

	@Override
	protected final void writeBody(JsonWriter jsonWriter) throws IOException {
		int seed = a1_2.a();
		jsonWriter.name(a1_2.b(58, seed * 4 % seed != 0 ? StringDecoder.decode("", 34) : "")).value(this.name);

		int seed1 = a1_2.a();
		jsonWriter.name(a1_2.b(12,
				seed1 * 5 % seed1 == 0 ? "" : StringDecoder.decode("", 3))).value(this.value);
	}

	protected NamedLongRecord() {
		super(null, null);
	}
}
