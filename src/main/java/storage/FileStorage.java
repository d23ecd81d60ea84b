package storage;

/** The app's file storage, as the activity receives it. */
public interface FileStorage {
}
