/*
 * Turns paired start and end MarkerCommands into FileUploadRequests posted back on the bus. A
 * start stores a fresh random UUID and the start clock sample under a key built from the command's
 * name and id. The matching end removes that entry and posts a request carrying the stored UUID
 * and both clock samples. A start for a key that is already active, or an end with no active
 * start, is logged as an error and posts nothing.
 */
package app.settings;

import androidx.core.view.a1_2;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import text.StringDecoder;
import logging.Logger;

public final class MarkerTracker implements EventBus.EventHandler {
  private final Map<String,ActiveMarker> activeMarkers;
  
  private final EventBus bus;
  
  public MarkerTracker(final EventBus bus) {
    super();
    this.bus = bus;
    activeMarkers = new HashMap<>();
    bus.register(MarkerCommand.class, this);
  }
  
  /**
   * The key is the name, a space and the id, so name "load" with id 7 gives "load 7".
   */
  private static String keyOf(final MarkerCommand cmd) {
    StringBuilder builder = new StringBuilder();
    if (Integer.parseInt("") == 0) {
      builder.append(cmd.name);
    }
    builder.append(" ");
    return builder.append(cmd.id).toString();
  }
  
  @Override
  public final void handle(final Object obj) {
    if (!(obj instanceof MarkerCommand)) {
      return;
    } 
    MarkerCommand mc = (MarkerCommand)obj;
    // Kinds other than 0 and 1 match no case and are ignored.
    switch (mc.kind) {
      case 0:
        final String k = keyOf(mc);
        if (activeMarkers.containsKey(k)) {
          int n = StringDecoder.seed() * 4 % StringDecoder.seed();
          String c = "";
          if (n != 0) {
            c = StringDecoder.decode("", 30);
          } 
          Logger.error(StringDecoder.decode(c, 80));
          break;
        } 
        final UUID id = UUID.randomUUID();
        if (Integer.parseInt("") == 0) {
          activeMarkers.put(k, new ActiveMarker(id, mc.info));
        } 
        // The start request passes null for the end sample, while the end request below passes the
        // command's own sample.
        this.bus.post(new FileUploadRequest(mc.name, StringDecoder.decode((StringDecoder.seed() * 2) % StringDecoder.seed() != 0 ? a1_2.b(71, "") : "", 6), id, mc.info, null));
        break;
      case 1:
        final String markerId = keyOf(mc);
        ActiveMarker a = null;
        if (Integer.parseInt("") == 0) {
          a = this.activeMarkers.remove(markerId);
        } 
        if (a == null) {
          Logger.error(StringDecoder.decode((StringDecoder.seed() * 3) % StringDecoder.seed() != 0 ? StringDecoder.decode("", 72) : "", 140));
          break;
        } 
        this.bus.post(new FileUploadRequest(mc.name, StringDecoder.decode((StringDecoder.seed() * 3) % StringDecoder.seed() != 0 ? StringDecoder.decode("", 75) : "", 3), a.markerId, a.info, mc.info));
        break;
    } 
  }
  
  final class ActiveMarker {
    UUID markerId;
    
    ClockSample info;
    
    public ActiveMarker(final UUID markerId, final ClockSample info) {
      super();
      this.markerId = markerId;
      this.info = info;
    }
  }
}
