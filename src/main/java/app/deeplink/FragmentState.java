package app.deeplink;

import androidx.fragment.app.Fragment;

/** Where the card services' screen stands in the host: attached, taken away, or none to show. */
public abstract class FragmentState {

    private FragmentState() {
    }

    public static final class Attached extends FragmentState {
        private final Fragment fragment;

        public Attached(Fragment fragment) {
            this.fragment = fragment;
        }

        public Fragment getFragment() {
            return fragment;
        }
    }

    public static final class Detached extends FragmentState {
        public static final Detached INSTANCE = new Detached();

        private Detached() {
        }
    }

    public static final class Empty extends FragmentState {
        public static final Empty INSTANCE = new Empty();

        private Empty() {
        }
    }
}
