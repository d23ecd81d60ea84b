package links;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Reads the link that opened the app from its intent (none: a null link). */
public final class DeepLinkParser {
    private static final DeepLinkParser INSTANCE = new DeepLinkParser();

    public static DeepLinkParser getInstance() {
        return INSTANCE;
    }

    public Result resolve(Intent intent) {
        return new Result(Tasks.forResult(intent == null || intent.getData() == null ? null : new DeepLink(intent.getData())));
    }

    /** The link being read; hands its listeners on to the task. */
    public static final class Result {
        private final Task<DeepLink> task;

        Result(Task<DeepLink> task) {
            this.task = task;
        }

        public Result addSuccessListener(Activity activity, OnSuccessListener<DeepLink> listener) {
            task.addOnSuccessListener(activity, listener);
            return this;
        }

        public Result addFailureListener(Activity activity, OnFailureListener listener) {
            task.addOnFailureListener(activity, listener);
            return this;
        }
    }
}
