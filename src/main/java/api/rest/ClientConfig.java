package api.rest;

import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/** The TLS settings of the bank API's client: pinned keys and the client certificate. */
public interface ClientConfig {
    enum Mode {
        DEFAULT
    }

    String decryptAesKey() throws NoSuchAlgorithmException;

    List<String> getPinnedKeys();

    boolean isEnabled();

    Mode getMode();

    InputStream openLegacyCertificate() throws IOException;

    boolean isEmpty();

    default boolean isValid() {
        return isEnabled();
    }
}
