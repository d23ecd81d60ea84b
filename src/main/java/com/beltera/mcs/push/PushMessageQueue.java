/*
 * Keeps pending PushEvents in one shared ConcurrentLinkedDeque, exposed as a Queue. enqueue
 * appends an event, and getPendingMessages returns the field itself, so callers read or drain the
 * same collection.
 */
package com.beltera.mcs.push;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedDeque;

public class PushMessageQueue {
  private Queue<PushEvent> pendingMessages;
  private static PushMessageQueue instance;

  private PushMessageQueue() {
    this.pendingMessages = new ConcurrentLinkedDeque<>();
  }

  public static PushMessageQueue getInstance() {
    if (PushMessageQueue.instance == null) {
      PushMessageQueue.instance = new PushMessageQueue();
    }

    return (PushMessageQueue.instance);
  }

  public void enqueue(PushEvent pushEvent) {
    try {
      // ConcurrentLinkedDeque rejects null elements with a NullPointerException.
      this.pendingMessages.add(pushEvent);
    }
    catch (QueuedPushMessagesHelper$NullPointerException e) {

    }
  }

  public Queue<PushEvent> getPendingMessages() {
    return(this.pendingMessages);
  }
}
