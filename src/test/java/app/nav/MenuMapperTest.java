package app.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.lanteza.features.ComponentApp;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import api.rest.BankApiStandIn;
import app.auth.AccountService;
import app.errors.dma.DmaListErrors;
import app.menu.ErrorItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = ComponentApp.class)
public class MenuMapperTest {
    private DmaListErrors menu;

    @Subscribe
    public void onMenu(DmaListErrors reply) {
        menu = reply;
    }

    @Test
    public void theLoggedInUsersMenuArrivesAndItsMappingStopsAtAHiddenString() throws Exception {
        BankApiStandIn bank = new BankApiStandIn(RuntimeEnvironment.getApplication());
        bank.registry.register(this);
        assertTrue(bank.logIn("alice", "Secret#1").isSuccessful());
        // what the app does once the log-in has succeeded
        new AccountService(bank.bus, bank.api).handle();
        BankApiStandIn.await(() -> menu != null);

        assertTrue(menu.isSuccessful());
        List<String> entries = new ArrayList<>();
        for (ErrorItem item : menu.getResult()) {
            entries.add(item.getTitle() + " " + item.getUrl());
        }
        assertEquals(List.of("Accounts /accounts", "Transfers /transfers", "Messages /messages"), entries);
        assertThrows(NumberFormatException.class, () -> MenuMapper.sortedMenu(menu.getResult()));
    }
}
