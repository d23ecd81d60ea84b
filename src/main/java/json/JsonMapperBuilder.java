package json;

import com.google.gson.GsonBuilder;

/** Configures a {@link JsonMapper}. */
public class JsonMapperBuilder {

    private final GsonBuilder builder = new GsonBuilder();

    public JsonMapperBuilder setNumberPolicy(NumberPolicy policy) {
        builder.setObjectToNumberStrategy(policy.policy);
        return this;
    }

    public JsonMapper build() {
        return new JsonMapper(builder.create());
    }
}
