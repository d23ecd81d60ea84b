package app.settings;

import java.util.List;

/** A store of the entries that wait to be sent. */
public interface EventBuffer {
    void loadPending(List<BaseEvent> into);

    void flush();

    void close();

    void reset();
}
