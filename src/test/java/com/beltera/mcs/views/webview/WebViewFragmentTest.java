/*
 * Sets the card API address, attaches WebViewFragment to a bare FragmentActivity, reads the
 * WebViewClient that the fragment put on its WebView and sends that client two authentication
 * challenges, each with a handler that records its answer.
 */
package com.beltera.mcs.views.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.beltera.mcs.R;
import com.beltera.mcs.controller.CardApiStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The card services' web page answers an HTTP log-in request with the app's credentials only for its own server. */
@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {

    /**
     * Passes a null WebView, so the client must not touch it on this path. The result is "proceed"
     * or "cancel", "" if neither method ran before the call returned, or both words joined if both
     * ran.
     */
    private static String answer(WebViewClient client, String host) {
        StringBuilder answer = new StringBuilder();
        client.onReceivedHttpAuthRequest(null, new HttpAuthHandler() {
            @Override public void proceed(String user, String password) { answer.append("proceed"); }
            @Override public void cancel() { answer.append("cancel"); }
        }, host, "realm");
        return answer.toString();
    }

    @Test
    public void onlyTheCardServerIsGivenTheCredentials() {
        // The challenges below pass only a host name, with no port or path, so this test checks
        // the match on cards.example alone.
        CardApiStandIn.activity("https://cards.example:8443/mcs");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebViewFragment page = new WebViewFragment();
        // commitNow runs the transaction at once, so getView on the next line already has the
        // inflated layout.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The client comes from the shadow, which keeps the client the fragment set on the
        // webviewstatus view.
        WebViewClient client = shadowOf((WebView) page.getView().findViewById(R.id.webviewstatus)).getWebViewClient();

        assertEquals("cancel", answer(client, "elsewhere.example"));
        assertEquals("proceed", answer(client, "cards.example"));
    }
}
