/*
 * Lets an object be added to or removed from event delivery.
 */
package app.error;

public interface Subscriber {
  void register(Object ob); 
  void unregister(Object ob);
}
