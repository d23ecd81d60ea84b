package tasks;

/** Told when a task is complete, successful or not. */
public interface ResultListener<T> {
    void onComplete(TaskResult<T> result);
}
