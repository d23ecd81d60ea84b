package resources;

/** A presenter that receives its API results from the event bus between start and stop. */
public interface BasePresenter {
    void start();

    void stop();
}
