package common;

import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.squareup.otto.Bus;

/**
 * The base of the bank app's screens: the activity's title and back arrow, the back key, and the
 * event bus that screens post their UI events to.
 */
public abstract class BaseFragment extends Fragment {

    protected Bus eventBus;

    /** The back key was pressed: false when the screen handled it, true to go back as usual. */
    public boolean onBackPressed() {
        return true;
    }

    protected void setScreenTitle(int titleRes) {
        if (getActivity() != null) {
            getActivity().setTitle(titleRes);
        }
    }

    /** Screens are added over the ones below them: the view takes the touches, the bar shows the back arrow. */
    protected void configureView(View view, boolean showBack) {
        view.setClickable(true);
        if (getActivity() instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (bar != null) {
                bar.setDisplayHomeAsUpEnabled(showBack);
            }
        }
    }
}
