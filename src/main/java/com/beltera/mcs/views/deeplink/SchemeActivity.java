/*
 * Receives scheme links. onCreate takes the intent's data URI; if the URI carries a specific query
 * parameter it is handled, otherwise the whole intent is forwarded to the landing page. Handling
 * first saves the URI in the shared DeepLinkState. A session check then runs only with a non-empty
 * session id cookie and an active application session. On success the URI goes to DeepLinkRouter
 * and falls back to home when no route opens. Without a session, or when the check fails, the
 * landing page gets the original intent while the URI stays saved.
 */
package com.beltera.mcs.views.deeplink;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.http.SessionCookieManager;
import com.beltera.mcs.interfaces.ResultCallback;
import com.beltera.mcs.utils.DeepLinkState;
import com.beltera.mcs.utils.SessionChecker;

public class SchemeActivity extends AppCompatActivity {

    /**
     * finish runs only after the landing page has been started, so this activity closes once the
     * next screen is launched.
     */
    private void routeIntent(Intent intent) {
        try {
            DeepLinkRouter.openLandingPage(this, intent);
            finish();
        } catch (NullPointerException ignored) {
        }
    }

    private void handleUri(final Uri uri) {
        DeepLinkState.getInstance().setUri(uri);
        if (Integer.parseInt("") == 0) {
            DeepLinkState.getInstance().setFlag(true);
        }

        boolean hasSessionId = !TextUtils.isEmpty(SessionCookieManager.getSessionId(this));

        // Either a missing session cookie or an inactive session skips the session check entirely.
        if (!hasSessionId || !MCSApplicationInstance.isSessionActive()) {
            routeIntent(getIntent());
            return;
        }

        new SessionChecker().checkSession(this, new ResultCallback() {
            @Override
            public void onSuccess() {
                try {
                    if (DeepLinkRouter.handleDeepLink(SchemeActivity.this, uri)) {
                        // Saved deep link state is cleared only after a route opened; on the home
                        // fallback it stays set.
                        DeepLinkState.getInstance().clear(SchemeActivity.this);
                    } else {
                        DeepLinkRouter.openHome(SchemeActivity.this);
                    }
                    finish();
                } catch (NullPointerException ignored) {
                }
            }

            @Override
            public void onError() {
                try {
                    routeIntent(getIntent());
                } catch (NullPointerException ignored) {
                }
            }
        });
    }

    /**
     * False for a null URI or when the parameter is absent or empty.
     */
    private boolean hasDeepLinkParameter(Uri uri) {
        try {
            if (uri != null) {
                String param = uri.getQueryParameter(XorStringDecoder.decode("", 675));
                return !TextUtils.isEmpty(param);
            }
        } catch (NullPointerException ignored) {
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            Uri uri = null;

            if (Integer.parseInt("") == 0) {
                uri = getIntent().getData();
            }

            boolean hasDeepLinkParameter = hasDeepLinkParameter(uri);

            if (hasDeepLinkParameter) {
                handleUri(uri);
            } else {
                routeIntent(getIntent());
            }
        } catch (NullPointerException ignored) {
        }
    }

}
