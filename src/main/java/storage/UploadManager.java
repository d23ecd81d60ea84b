package storage;

import javax.inject.Inject;

/** The app's upload manager, as the activity and the file storage receive it. */
public class UploadManager {
    @Inject
    public UploadManager() {
    }
}
