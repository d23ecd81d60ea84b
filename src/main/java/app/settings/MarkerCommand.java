/*
 * A bus message with final fields; MarkerTracker treats kind 0 as a marker start and kind 1 as its
 * end.
 */
package app.settings;

public class MarkerCommand {
  public final String name;
  public final int id;
  public final ClockSample info;
  public final int kind;
  
  public MarkerCommand(final String name, final int id, final int kind, final ClockSample info) {
    super();
    this.name = name;
    this.id = id;
    this.kind = kind;
    this.info = info;
  }
}
