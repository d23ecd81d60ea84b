/*
 * Inflates the challenge FAQ screen, shows an HTML description in it when fragment arguments are
 * present, sets the screen title, and then hands the root view to configureView from BaseFragment.
 * A boolean argument chooses between two description string resources, and the chosen text is
 * parsed with Html.fromHtml before it is shown. The companion holds no state and has only a
 * private constructor and a constructor that takes a marker.
 */
package app.challenge2;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.a1_2;

import com.liberty_bank.imobile.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import text.StringDecoder;

import common.BaseFragment;

public final class ChallengeFaqFragment extends BaseFragment {
    public static final Companion companion = new Companion(null);

    public ChallengeFaqFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int seed = a1_2.a();
        // Throws if the inflater is null, before any view work starts.
        Intrinsics.checkNotNullParameter(inflater, a1_2.b(37, seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 15)));
        View rootView = inflater.inflate(R.layout.fragment_challenge_faq, container, false);
        TextView descriptionView = (TextView) rootView.findViewById(R.id.text_challenge_faq_description);
        Bundle args = this.getArguments();
        // With no arguments bundle, the description view keeps whatever text the layout gives it.
        if (args != null) {
        	String RSADescription = getString(R.string.securenow_challenge_faq_RSA);
        	String SNDescription = getString(R.string.securenow_challenge_faq_SN);
            int keySeed = a1_2.a();
            // The key name is built at runtime, and a missing key makes getBoolean return false,
            // which picks the second description.
            boolean isRSA = args.getBoolean(a1_2.b(179, keySeed * 3 % keySeed == 0 ? "" : StringDecoder.decode("", 16)));
            String description = isRSA ? RSADescription : SNDescription;
            descriptionView.setText(Html.fromHtml(description));

            String htmlText = getString(R.string.securenow_challenge_faq_SN);
            Spanned spannedText = Html.fromHtml(htmlText, Build.VERSION.SDK_INT);
            descriptionView.setText(spannedText);
        }

        if (Integer.parseInt("") == 0) {
            setScreenTitle(R.string.securenow_title_id_verification);
        }
        configureView(rootView, true);
        return rootView;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Takes the marker only to delegate to the private constructor, so the static field can
         * build the single companion.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
