/*
 * Keeps a deduplicated set of observers registered on an Otto Bus and posts CallResult events to
 * them through a TaskQueue. notifyEvent queues each post together with whether anyone is
 * registered, and each new registration schedules a queue drain on the Handler's thread.
 */
package app.error;

import android.os.Handler;

import api.rest.CallbackExecutor;
import api.rest.CallResult;
import com.squareup.otto.Bus;
import resources.TaskQueue;

import java.util.HashSet;
import java.util.Set;

public class ListenerRegistry implements Subscriber, CallbackExecutor   {
	
  private final Bus dispatcher;
  private final Set<Object> observers;
  private final TaskQueue queue ;
  private final Handler handler;
  

  public ListenerRegistry(Bus proxy) {
    this.dispatcher = proxy;
    this.observers = new HashSet<Object>();
    this.queue = new TaskQueue();
    this.handler = new Handler();
  }

  @Override
  public void register(Object ob) {
    if (!observers.contains(ob)) {
      this.dispatcher.register(ob);
      this.observers.add(ob);
      // The drain is posted, not run inline, so it happens after register returns, on the thread
      // whose Looper the no-argument Handler was bound to.
      this.handler.post(() -> this.queue.drain());
    }
  }

  @Override
  public void unregister(Object ob) {
    if (observers.contains(ob)) {
      this.observers.remove(ob);
      this.dispatcher.unregister(ob);
    }
  }

  @Override
  public void notifyEvent(CallResult res) {
    if (res != null ) {
	    // Null results are dropped; the flag is false while no observer is registered.
	    this.queue.submit((!this.observers.isEmpty()), () -> dispatchEvent(res));
  	}
  }

  private void dispatchEvent(CallResult result) {
    this.dispatcher.post(result);
  }
}
