package tasks;

import com.google.android.gms.tasks.Task;

/** A wallet task, subscribed to by a listener that is called on the main thread once it is complete. */
public final class TaskResult<T> {
    private final Task<T> task;

    public TaskResult(Task<T> task) {
        this.task = task;
    }

    public void subscribe(ResultListener<T> listener) {
        task.addOnCompleteListener(done -> listener.onComplete(this));
    }

    public boolean isSuccessful() {
        return task.isSuccessful();
    }

    public T getData() {
        return task.getResult();
    }

    public String getError() {
        return task.getException() == null ? null : task.getException().getMessage();
    }
}
