package response;

import com.fasterxml.jackson.databind.cfg.MapperConfig;

/** The configuration that a type is read under: Jackson's mapper configuration. */
public final class Scope {
    public final MapperConfig<?> config;

    public Scope(MapperConfig<?> config) {
        this.config = config;
    }
}
