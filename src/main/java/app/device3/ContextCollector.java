package app.device3;

import android.content.Context;

/** A collector that is told to start its work (collectInto) before its facts are read (collect). */
public interface ContextCollector extends InfoCollector {
    void collectInto(Context context, InfoReport report);
}
