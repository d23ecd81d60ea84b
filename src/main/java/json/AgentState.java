package json;

import com.google.gson.JsonArray;

/** A JSON array node. */
public class AgentState extends JsonNode {

    AgentState(JsonArray array) {
        super(array);
    }
}
