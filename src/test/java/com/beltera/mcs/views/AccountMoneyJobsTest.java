package com.beltera.mcs.views;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.MatrixCursor;
import android.text.SpannableStringBuilder;

import androidx.loader.content.Loader;

import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.controller.CardApiStandIn;
import com.beltera.mcs.controller.NotificationController;
import com.beltera.mcs.controller.SimpleController;
import com.beltera.mcs.model.OndotAccount;
import com.beltera.mcs.utils.OnDotAppUtils;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The account screens' requests, with their controllers made as the screens make them, to the card API stand-in.
 * The screens' keys are hidden strings, so each request map holds the value put last under the blank key.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountMoneyJobsTest {

    @ClassRule
    public static final CardApiStandIn standIn = new CardApiStandIn();

    /** AccountThresholdActivity.saveThreshold: the low-balance alert, on, with the amount typed. */
    @Test
    public void theLowBalanceThresholdTypedIsSent() throws Exception {
        Map<String, Object> on = Collections.singletonMap("", "true");
        Map<String, Object> amount = Collections.singletonMap("", OnDotAppUtils.parseAmount("$150") + "");
        Map<String, Object> data = new HashMap<>();
        data.put("", "7001");
        data.put("", Arrays.asList(on, amount));
        new SimpleController(standIn.activity(), new CardApiStandIn.Screen()).dispatch("", data);

        List<?> alerts = (List<?>) standIn.taken("reportEvent").request.get("");
        assertEquals(Arrays.asList(on, Collections.singletonMap("", "150.0")), alerts);
    }

    /** FundTransferActivity.submitTransfer: the transfer's amount field's text is sent. */
    @Test
    public void aFundTransferSendsTheAmountTyped() throws Exception {
        HashMap<String, Object> data = new HashMap<>();
        data.put("", "7002");
        data.put("", new SpannableStringBuilder("25.00"));
        new NotificationController(standIn.activity(), new CardApiStandIn.Screen()).dispatch("", data);

        assertEquals("25.00", standIn.taken("sendRequestSafely").request.get(""));
    }

    /**
     * FundTransferActivity.onLoadFinished2: the FROM spinner lists the FROM accounts (all but the TO selection), the TO
     * spinner the TO accounts (all but the FROM selection). The stored columns' names are hidden, so one column holds
     * the accounts A and B; A is picked as FROM; the screen's own account ("null") is added to both lists. The card
     * database holds no asset strings here (the type names); the spinners' adapters stop at a hidden string.
     */
    @Test
    public void aFundTransferListsTheFromAccountsAndTheToAccounts() {
        FundTransferActivity screen = new FundTransferActivity();
        Context app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setField(ContextWrapper.class, screen, "mBase", app);
        CustomSpinner from = new CustomSpinner(app);
        from.setTag("A");
        ReflectionHelpers.setField(screen, "fromSpinner", from);
        ReflectionHelpers.setField(screen, "toSpinner", new CustomSpinner(app));
        MatrixCursor stored = new MatrixCursor(new String[]{""});
        stored.addRow(new Object[]{"{\"\": [{\"\": \"A\"}, {\"\": \"B\"}]}"});

        AssetStrings.getInstance().setGroups(new HashMap<>());
        try {
            screen.onLoadFinished2(new Loader<>(app), stored);
        } finally {
            AssetStrings.getInstance().setGroups(null);
        }
        assertEquals(Arrays.asList("A", "B", "null"), ids(screen.fromAccounts));
        assertEquals(Arrays.asList("B", "null"), ids(screen.toAccounts));
    }

    private static List<String> ids(List<OndotAccount> accounts) {
        List<String> ids = new ArrayList<>();
        for (OndotAccount account : accounts) {
            ids.add(account.getAccountReferenceId());
        }
        return ids;
    }
}
