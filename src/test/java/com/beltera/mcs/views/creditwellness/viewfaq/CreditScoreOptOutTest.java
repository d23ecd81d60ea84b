package com.beltera.mcs.views.creditwellness.viewfaq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;

import com.beltera.mcs.R;
import com.beltera.mcs.controller.CardApiStandIn;
import com.beltera.mcs.model.creditwellness.CreditScoreStatus;
import com.beltera.mcs.sdk.CardAppServerConfiguration;
import com.beltera.mcs.sdk.internal.ServerConfig;
import com.beltera.mcs.views.creditwellness.viewcreditscore.ViewCreditScoreActivity;
import com.beltera.mcs.views.webview.DisplayWebPageActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;

/**
 * Leaving the credit score service from its questions page (ViewFaqActivity.optOut, after the page's opt-out
 * dialog): the screen's controller sends the service call, with no values, to the card API stand-in, which opts
 * the subscriber out. The credit score page's terms link opens the status's terms page on the card services'
 * server, under the terms title (the page is attached without the language look-up that stops
 * BaseActivity.attachBaseContext).
 */
@RunWith(RobolectricTestRunner.class)
public class CreditScoreOptOutTest {

    @ClassRule
    public static final CardApiStandIn standIn = new CardApiStandIn();

    @Test
    public void theOptOutIsSentAndTheSubscriberOptedOut() throws Exception {
        new ViewFaqController(standIn.activity(), new CardApiStandIn.Screen()).dispatch("", new HashMap<>());

        CardApiStandIn.Exchange optOut = standIn.taken("callService");
        assertTrue(optOut.request.isEmpty());
        assertEquals("OPTED_OUT", optOut.answer.get("creditScore"));
    }

    public static class CreditScorePage extends ViewCreditScoreActivity {
        @Override
        protected void attachBaseContext(Context newBase) {
            ReflectionHelpers.setField(ContextWrapper.class, this, "mBase", newBase);
        }
    }

    @Test
    public void theTermsLinkOpensTheTermsPageOnTheServer() {
        ServerConfig.initialize(RuntimeEnvironment.getApplication(), CardAppServerConfiguration.builder()
                .endPoint("https://cards.example.com/mcs").disableSSL(false).publicKeys(null).build());
        CreditScorePage page = Robolectric.buildActivity(CreditScorePage.class).get();
        CreditScoreStatus status = new CreditScoreStatus();
        status.setTermsNConditionsUrl("/terms/credit-score.html");
        ReflectionHelpers.setField(page, "status", status);
        View terms = new View(page);
        terms.setId(R.ViewIds.viewTerms);

        page.onClick(terms);

        Intent opened = Shadows.shadowOf(page).getNextStartedActivity();
        Intent expected = DisplayWebPageActivity.newIntent(page, page.getString(R.string.app_terms_termsAndConditionTitle_text),
                "https://cards.example.com/terms/credit-score.html");
        for (String key : expected.getExtras().keySet()) {
            assertEquals(expected.getExtras().get(key), opened.getExtras().get(key));
        }
    }
}
