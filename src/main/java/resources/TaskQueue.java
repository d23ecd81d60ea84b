package resources;

import java.util.ArrayList;
import java.util.List;

/** Runs a task at once when its receivers are there, else keeps it until drain() runs it. */
public class TaskQueue {
    private final List<Runnable> pending = new ArrayList<>();

    public synchronized void submit(boolean ready, Runnable task) {
        if (ready) {
            task.run();
        } else {
            pending.add(task);
        }
    }

    public void drain() {
        List<Runnable> tasks;
        synchronized (this) {
            tasks = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
