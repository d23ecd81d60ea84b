package json;

import com.google.gson.ToNumberPolicy;

/** How numbers read into untyped values (Object, Map) are represented. */
public enum NumberPolicy {
    DOUBLE(ToNumberPolicy.DOUBLE),
    LAZILY_PARSED_NUMBER(ToNumberPolicy.LAZILY_PARSED_NUMBER),
    LONG_OR_DOUBLE(ToNumberPolicy.LONG_OR_DOUBLE),
    BIG_DECIMAL(ToNumberPolicy.BIG_DECIMAL);

    final ToNumberPolicy policy;

    NumberPolicy(ToNumberPolicy policy) {
        this.policy = policy;
    }
}
