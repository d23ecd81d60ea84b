/*
 * Wraps an Android MotionEvent; the constructor leaves the source and label fields null.
 */
package app.settings;

import android.view.MotionEvent;

public class TouchEvent {
  String source;
  
  String label;
  
  final MotionEvent event;
  
  public TouchEvent(final MotionEvent event) {
    super();
    this.event = event;
  }
}
