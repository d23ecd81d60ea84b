package navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.liberty_bank.imobile.R;

/** Moves between the screens that the main activity's fragment container shows. */
public final class FragmentNavigator {
    private FragmentNavigator() {
    }

    /** Shows a screen over the current one, on the back stack if asked. */
    public static void showFragment(FragmentManager fragmentManager, Fragment fragment, String tag,
                                    boolean addToBackStack, boolean animate) {
        if (fragmentManager == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (animate) {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                    android.R.anim.fade_in, android.R.anim.fade_out);
        }
        transaction.add(R.id.fragmentContainer, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    /** Pops the back stack from the entry at the index on (flags as FragmentManager.popBackStack's). */
    public static void clearBackStack(FragmentManager fragmentManager, int index, int flags) {
        if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > index) {
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(index).getId(), flags);
        }
    }

    /** Pops the back stack down to the screen of the tag. */
    public static void popBackStackTo(FragmentManager fragmentManager, String tag, int flags) {
        if (fragmentManager != null) {
            fragmentManager.popBackStack(tag, flags);
        }
    }
}
