package listener;

import android.app.Activity;
import android.view.View;

/** Goes back from a screen, as the system's back button does. */
public final class BackClickListener implements View.OnClickListener {
    private final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
