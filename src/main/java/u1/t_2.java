package u1;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * Jackson's ObjectMapper under its shrunk name, as JsonUtils.parseJsonMap uses it: its
 * readTree(byte[]) declares only JsonParseException, as that method does, so a failure to read is a
 * parse failure of the content.
 */
public class t_2 extends ObjectMapper {

    @Override
    public JsonNode readTree(byte[] content) throws JsonParseException {
        try {
            return super.readTree(content);
        } catch (JsonParseException e) {
            throw e;
        } catch (IOException e) {
            throw new JsonParseException(null, e.getMessage(), e);
        }
    }
}
