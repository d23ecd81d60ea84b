/*
 * Adds, replaces and removes fragments through a FragmentManager, matching them by tag.
 * addFragmentIfAbsent tags a fragment with the caller's tag plus its class name.
 * removeFragmentsByTag later finds such fragments by substring, and replaceFragment relies on it
 * before swapping in a new fragment. Each change is committed allowing state loss and then run at
 * once with executePendingTransactions.
 */
package fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class FragmentHelper {
    public static String getClassName(Class<? extends Fragment> cls) {
        return cls.getName();
    }

    /** Removes every fragment whose tag contains the given text. */
    public static void removeFragmentsByTag(String tag, FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                // Matching uses contains, so the tag "home" also removes a fragment tagged
                // "homeui.HomeFragment".
                if (fragment != null && fragment.getTag() != null && fragment.getTag().contains(tag)) {
                    // Each removal is a separate commit that is only queued; the
                    // executePendingTransactions call after the loop runs them all before
                    // returning.
                    fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            }
        }
        fragmentManager.executePendingTransactions();
    }

    /** Adds the fragment under the tag followed by its class name, unless a fragment with that tag exists. */
    public static boolean addFragmentIfAbsent(int container, String tag, FragmentManager fm, Fragment fragment) {
        if (fm == null || fragment == null) {
            return false;
        }
        
        StringBuilder fragmentTag = new StringBuilder();
        fragmentTag.append(tag);
        fragmentTag.append(getClassName(fragment.getClass()));
        // For the tag "home" and the class ui.HomeFragment, this gives "homeui.HomeFragment".
        String uniqueTag = fragmentTag.toString();

        List<Fragment> fragments = fm.getFragments();
        if (fragments != null) {
            for (Fragment f : fragments) {
                if (f != null && uniqueTag.equals(f.getTag())) {
                    // Returns true even when nothing is added, so the result means only that both
                    // arguments were non-null.
                    return true;
                }
            }
        }
        
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(container, fragment, uniqueTag);
        transaction.commitAllowingStateLoss();
        fm.executePendingTransactions();
        return true;
    }

    public static boolean replaceFragment(int container, String tag, FragmentManager fm, Fragment fragment) {
        if (fm == null || fragment == null) {
            return false;
        }
        
        removeFragmentsByTag(tag, fm);
        
        FragmentTransaction transaction = fm.beginTransaction();
        // The new fragment is tagged with its class name alone, without the tag prefix, so a later
        // removeFragmentsByTag finds it only if the class name contains that tag.
        transaction.replace(container, fragment, getClassName(fragment.getClass()));
        transaction.commitAllowingStateLoss();
        fm.executePendingTransactions();
        return true;
    }
}
