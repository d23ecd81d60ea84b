/*
 * Contract for one source of report data: a name plus a collect step that writes into a shared
 * InfoReport.
 */
package app.device3;

import android.content.Context;

public interface InfoCollector {
    String getName();
    void collect(Context context, InfoReport report);
}
