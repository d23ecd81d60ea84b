package u1;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * Jackson's ObjectMapper under its shrunk name, with the calls the code makes under their shrunk
 * names; each hands on to {@link ObjectMapper}.
 */
public class t_2 extends ObjectMapper {

    /** readTree(content). */
    public JsonNode B(String content) throws IOException {
        return readTree(content);
    }

    /** readTree(content); a failure to read is a parse failure of the content. */
    public JsonNode C(byte[] content) throws com.fasterxml.jackson.core.JsonParseException {
        try {
            return readTree(content);
        } catch (com.fasterxml.jackson.core.JsonParseException e) {
            throw e;
        } catch (IOException e) {
            throw new com.fasterxml.jackson.core.JsonParseException(null, e.getMessage(), e);
        }
    }

    /** readValue(content, valueType). */
    public <T> T D(String content, Class<T> valueType) throws IOException {
        return readValue(content, valueType);
    }

    /** readValue(content, valueType). */
    public <T> T E(String content, JavaType valueType) throws IOException {
        return readValue(content, valueType);
    }

    /** writeValueAsString(value). */
    public String G(Object value) throws JsonProcessingException {
        return writeValueAsString(value);
    }

    /** convertValue(fromValue, toValueType). */
    public <T> T s(Object fromValue, Class<T> toValueType) {
        return convertValue(fromValue, toValueType);
    }

    /** disable(feature). */
    public ObjectMapper w(DeserializationFeature feature) {
        return disable(feature);
    }

    /** configure(feature, state). */
    public ObjectMapper o(DeserializationFeature feature, boolean state) {
        return configure(feature, state);
    }

    /** configure(feature, state). */
    public ObjectMapper q(DeserializationFeature feature, boolean state) {
        return configure(feature, state);
    }
}
