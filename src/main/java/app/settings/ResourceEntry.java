/*
 * A plain record of a titled, timestamped resource with a URL and thumbnail settings. It is read
 * field by field from a JSON token stream and printed as a labelled string.
 */
package app.settings;

import androidx.core.view.a1_2;

import java.io.IOException;

import text.TextLookup;

public final class ResourceEntry {
    public Long timestamp;
    public String url;
    public MediaSettings thumbnail;
    public String title;

        @Override
        public final String toString() {
        // Each value follows a fixed label and is closed by a quote, with a brace at the end. Null
        // fields print as null.
        StringBuilder builder = new StringBuilder(TextLookup.b("", 4));
        builder.append(title);
        builder.append('\'');
        builder.append(TextLookup.b("", -29));
        builder.append(timestamp);
        builder.append(TextLookup.b("", -3));
        builder.append(url);
        builder.append('\'');
        builder.append(TextLookup.b("", 5));
        builder.append(thumbnail);
        builder.append('\'');
        builder.append('}');
        return builder.toString();
    }
        
            public static ResourceEntry fromReader(JsonTokenReader reader) throws IOException {
                ResourceEntry resourceEntry = new ResourceEntry();
                reader.beginObject();

                // Reads one object's members. Unknown names are skipped so extra fields do not
                // break parsing, and a name that never appears leaves its field null.
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    if (a1_2.b(387, "").equals(name)) {
                        resourceEntry.title = reader.nextString();
                    } else if (a1_2.b(144, "").equals(name)) {
                        resourceEntry.timestamp = reader.nextLong();
                    } else if (a1_2.b(6, "").equals(name)) {
                        resourceEntry.url = reader.nextString();
                    } else if (a1_2.b(4, "").equals(name)) {
                        resourceEntry.thumbnail = MediaSettings.read(reader);
                    } else {
                        reader.skipValue();
                    }
                }
                // Consumes the closing brace so the reader sits after this object for the caller.
                reader.endObject();
                return resourceEntry;
            }
}
