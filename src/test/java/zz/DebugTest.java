package zz;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import api.rest.BankApiStandIn;
import app.menu.PreAuthRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BankApiStandIn.App.class)
public class DebugTest {
    Object got;

    @com.squareup.otto.Subscribe
    public void on(app.errors.dma.DmaFormErrors e) { got = e; }

    @Test
    public void debug() throws Exception {
        BankApiStandIn bank = new BankApiStandIn(RuntimeEnvironment.getApplication());
        System.out.println("app " + RuntimeEnvironment.getApplication().getClass() + " ctx " + com.lanteza.AppConstants.getContext());
        System.out.println("base " + new app.di2.DefaultTag().getBaseUrl());
        bank.registry.register(this);
        android.webkit.CookieManager.getInstance().removeSessionCookies(v -> System.out.println("cookies cleared " + v));
        bank.api.authenticationApi().preAuthenticate(new PreAuthRequest("d", null));
        try { BankApiStandIn.await(() -> got != null); } catch (Throwable t) { t.printStackTrace(System.out); }
        System.out.println("got " + got);
    }
}
