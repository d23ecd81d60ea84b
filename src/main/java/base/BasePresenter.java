package base;

/** A presenter that receives its API results from the event bus while registered. */
public interface BasePresenter {
    void register();

    void unregister();
}
