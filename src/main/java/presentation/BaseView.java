package presentation;

/** A screen that shows when a request is under way. */
public interface BaseView {
    void showProgress();

    void hideProgress();
}
