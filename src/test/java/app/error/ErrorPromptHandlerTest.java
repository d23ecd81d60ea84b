/*
 * Checks that a call the server refuses reaches bus subscribers as a DmaListErrors carrying the
 * raw HTTP response and the unparsed error body. The test registers itself on BankApiStandIn's
 * registry, asks for the navigation menu without a session, and waits until its subscriber has
 * stored the answer.
 */
package app.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lanteza.features.ComponentApp;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import api.rest.BankApiStandIn;
import app.errors.dma.DmaListErrors;

@RunWith(RobolectricTestRunner.class)
@Config(application = ComponentApp.class)
public class ErrorPromptHandlerTest {
    private DmaListErrors answer;

    @Subscribe
    public void on(DmaListErrors event) {
        answer = event;
    }

    @Test
    public void aRefusedCallBringsTheServersError() throws Exception {
        BankApiStandIn bank = new BankApiStandIn(RuntimeEnvironment.getApplication());
        bank.registry.register(this);

        // no session yet: the bank refuses the navigation menu
        bank.api.authenticationApi().getNavigationMenu();
        BankApiStandIn.await(() -> answer != null);

        assertFalse(answer.isSuccessful());
        assertEquals(401, answer.getRawHttpResponse().code());
        assertEquals("{\"message\":\"No session.\"}", answer.getErrorResponseBody());
    }
}
