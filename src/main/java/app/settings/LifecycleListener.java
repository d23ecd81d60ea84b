/*
 * Connects two event buffers to the event bus: the constructor subscribes to Timestamp and
 * CrashEvent, and handle reacts to each. drain gathers the pending events of both buffers into one
 * new list, with the primary buffer's events first.
 */
package app.settings;

import androidx.core.view.a1_2;
import java.util.ArrayList;
import java.util.List;
import logging.Logger;

public final class LifecycleListener implements EventBus.EventHandler {
  final EventBuffer primarySink;
  
  final EventBuffer secondarySink;
  
  final SettingsSync store;
  
  public LifecycleListener(final EventBuffer primarySink, final EventBuffer secondarySink, final EventBus bus, final SettingsSync store) {
    super();
    this.primarySink = primarySink;
    this.secondarySink = secondarySink;
    this.store = store;
    bus.register(Timestamp.class, this);
    bus.register(CrashEvent.class, this);
  }
  
  public final List<BaseEvent> drain() {
    ArrayList<BaseEvent> events;
    events = new ArrayList<>();
    EventBuffer primarySink = null;
    if (Integer.parseInt("") == 0) {
      primarySink = this.primarySink;
    }
    primarySink.loadPending(events);
    secondarySink.loadPending(events);
    return events;
  }
  
  @Override
  public final void handle(final Object obj) {
    LifecycleListener lifecycle = null;
    EventBuffer secondarySink = null;
    // On a Timestamp, both buffers are flushed before either is closed; any object that is neither
    // a Timestamp nor a CrashEvent is ignored.
    if (obj instanceof Timestamp) {
      EventBuffer primarySink = this.primarySink;
      if (Integer.parseInt("") == 0) {
        primarySink.flush();
        lifecycle = this;
        secondarySink = lifecycle.secondarySink;
      }
      secondarySink.flush();
      if (Integer.parseInt("") == 0) {
        lifecycle.primarySink.close();
      }
      lifecycle.secondarySink.close();
    } else if (obj instanceof CrashEvent) {
      // Unlike the Timestamp path, the crash path logs a message and resets both buffers without
      // flushing or closing them.
      EventBuffer primarySink = null;
      String info = a1_2.b(Integer.parseInt("") != 0 ? 1 : 371, (a1_2.a() * 2) % a1_2.a() != 0 ? a1_2.b(28, "") : "");
      if (Integer.parseInt("") == 0) {
        Logger.info(info);
        primarySink = this.primarySink;
      }
      primarySink.reset();
      this.secondarySink.reset();
    } 
  }
}
