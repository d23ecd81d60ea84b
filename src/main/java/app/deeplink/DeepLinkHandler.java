/*
 * Forwards incoming intents and URIs to a CardAppManager and reports the outcomes as events on an
 * Otto bus. The constructor refreshes the manager's session and registers a LaunchListener. That
 * listener turns launch failure, fragment attachment and completion into FragmentState events, and
 * on session renewal it re-runs handleUri with a built-in URI. handleIntent, and the
 * single-parameter branch of handleUri, go through whenReady: the action runs at once if the
 * manager is initialized, otherwise after a session refresh succeeds, and FragmentState.Empty is
 * posted if that refresh fails. handleUri chooses its action from the exact set of query parameter
 * names: one name posts a formatted SDK-version message, a specific pair starts a session, and any
 * other set does nothing.
 */
package app.deeplink;

import android.content.Intent;
import android.net.Uri;

import androidx.core.view.a1_2;
import androidx.fragment.app.Fragment;

import app.cardapp.CardAppManager;
import app.cardapp.CompletionCallback;
import app.cardapp.LaunchListener;
import com.squareup.otto.Bus;

import java.util.Arrays;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import text.StringDecoder;

import webview.TextValue;

public final class DeepLinkHandler {
    private static final SentinelToken SENTINEL = new SentinelToken(null);
    /**
     * Target of every forwarded intent and URI action, and the object the constructor's listener
     * is registered on.
     */
    private final CardAppManager navigator;
    /**
     * Bus that carries all outcomes: FragmentState events from launches and refreshes, and
     * TextValue messages from postFormattedEvent.
     */
    private final Bus events;

    private static final class SentinelToken {
        private SentinelToken() {}

        public /* synthetic */ SentinelToken(DefaultConstructorMarker defaultMarker) {
            this();
        }
    }

    public DeepLinkHandler(CardAppManager cardApp, Bus events) {
        int cardAppSeed = a1_2.a();
        Intrinsics.checkNotNullParameter(cardApp, a1_2.b(969, cardAppSeed * 5 % cardAppSeed == 0 ? "" : a1_2.b(62, "")));
        int eventsSeed = a1_2.a();
        Intrinsics.checkNotNullParameter(events, a1_2.b(6, eventsSeed * 3 % eventsSeed != 0 ? a1_2.b(22, "") : ""));
        this.navigator = cardApp;
        this.events = events;
        // Kotlin default-argument form: mask 1 leaves the first optional argument at its default,
        // so the session is refreshed before any listener is registered.
        CardAppManager.refreshSessionWithDefaults(cardApp, null, 1, null);
        // Maps each launch callback to a bus event, so subscribers react to launches without
        // holding a reference to the manager.
        cardApp.registerListeners(new LaunchListener() {
            @Override // app.cardapp.LaunchListener
            public void onFailure() {
                DeepLinkHandler.this.events.post(FragmentState.Empty.INSTANCE);
            }

            @Override // app.cardapp.LaunchListener
            public void attachFragment(Fragment fragment) {
                int seed = a1_2.a();
                Intrinsics.checkNotNullParameter(fragment, a1_2.b(52, seed * 2 % seed != 0 ? StringDecoder.decode("", 15) : ""));
                Bus alertListener = null;
                boolean skip = Integer.parseInt("") != 0;
                DeepLinkHandler deepLinkHandler = DeepLinkHandler.this;
                if (!skip) {
                    alertListener = deepLinkHandler.events;
                }
                // Wraps the fragment in FragmentState.Attached so bus subscribers can place it on
                // screen.
                alertListener.post(new FragmentState.Attached(fragment));
            }

            @Override // app.cardapp.LaunchListener
            public void onCompleted() {
                DeepLinkHandler.this.events.post(FragmentState.Detached.INSTANCE);
            }

            @Override // app.cardapp.LaunchListener
            public void onSessionRenewed() {
                // Mask 1 makes handleUri$default build its built-in URI, so every renewal replays
                // that default query through handleUri.
                DeepLinkHandler.handleUri$default(DeepLinkHandler.this, null, 1, null);
            }
        });
    }

    /**
     * Defers handleNotification until the manager is initialized; if the needed refresh fails, the
     * intent is dropped and FragmentState.Empty is posted instead.
     */
    public final void handleIntent(Intent intent) {
        int seed = StringDecoder.seed();
        Intrinsics.checkNotNullParameter(intent, StringDecoder.decode(seed * 5 % seed == 0 ? "" : StringDecoder.decode("", 77), 23));
        boolean skip = Integer.parseInt("") != 0;
        DeepLinkHandler deepLinkHandler = skip ? null : this;
        deepLinkHandler.whenReady(skip ? null : this.navigator, new Function1<CardAppManager, Unit>() {
            @Override
            public Unit invoke(CardAppManager it) {
                int itSeed = StringDecoder.seed();
                Intrinsics.checkNotNullParameter(it, StringDecoder.decode(itSeed * 4 % itSeed != 0 ? StringDecoder.decode("", 96) : "", 110));
                it.handleNotification(intent);
                return Unit.INSTANCE;
            }
        });
    }

    // Falls back to a built-in query URI when no URI is passed.
    public static void handleUri$default(DeepLinkHandler handler, Uri uri, int mask, Object marker) {
        // Bit 0 of the mask means the caller omitted the URI. For example, mask 1 replaces uri
        // with a URI built from a query string only (no scheme or path), while mask 0 passes uri
        // through unchanged.
        if ((mask & 1) != 0) {
            Uri.Builder builder = new Uri.Builder();
            int queryKey = Integer.parseInt("") != 0 ? 1 : 58;
            int querySeed = a1_2.a();
            String query = a1_2.b(queryKey, querySeed * 4 % querySeed == 0 ? "" : a1_2.b(114, ""));
            Uri defaultUri = null;
            if (Integer.parseInt("") == 0) {
                defaultUri = builder.query(query).build();
            }
            int checkSeed = 1;
            int factor = 1;
            int divisor = 1;
            if (Integer.parseInt("") == 0) {
                checkSeed = a1_2.a();
                factor = 4;
                divisor = checkSeed;
            }
            Intrinsics.checkNotNullExpressionValue(defaultUri, a1_2.b(2255, checkSeed * factor % divisor == 0 ? "" : a1_2.b(73, "")));
            uri = defaultUri;
        }
        handler.handleUri(uri);
    }

    /**
     * Compares the whole name set with areEqual, so extra parameters defeat both branches. For
     * example, a URI whose only parameter is the single expected name takes the first branch, but
     * adding any other parameter matches neither branch and nothing happens.
     */
    public final void handleUri(Uri uri) {
        int uriSeed = StringDecoder.seed();
        Intrinsics.checkNotNullParameter(uri, StringDecoder.decode(uriSeed * 4 % uriSeed != 0 ? StringDecoder.decode("", 44) : "", 3));
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        int singleKeySeed = StringDecoder.seed();
        if (Intrinsics.areEqual(queryParameterNames, SetsKt.setOf(StringDecoder.decode(singleKeySeed * 5 % singleKeySeed == 0 ? "" : StringDecoder.decode("", 85), 182)))) {
            // Only this branch waits for initialization; the two-parameter branch below calls
            // storeQueryParams directly.
            whenReady(this.navigator, new Function1<CardAppManager, Unit>() {
                @Override
                public Unit invoke(CardAppManager it) {
                    int itSeed = a1_2.a();
                    Intrinsics.checkNotNullParameter(it, a1_2.b(-100, itSeed * 2 % itSeed == 0 ? "" : a1_2.b(17, "")));
                    DeepLinkHandler.this.postFormattedEvent(it);
                    return Unit.INSTANCE;
                }
            });
            return;
        }
        String[] queryKeys = new String[2];
        int firstKeySeed = StringDecoder.seed();
        queryKeys[0] = StringDecoder.decode(firstKeySeed * 3 % firstKeySeed == 0 ? "" : StringDecoder.decode("", 14), 3);
        int secondKeySeed = StringDecoder.seed();
        queryKeys[1] = StringDecoder.decode(secondKeySeed * 5 % secondKeySeed == 0 ? "" : StringDecoder.decode("", 113), 5);
        // Set equality ignores parameter order, so the pair matches whichever way the two names
        // appear in the URI.
        if (Intrinsics.areEqual(queryParameterNames, SetsKt.setOf(queryKeys))) {
            storeQueryParams(this.navigator, uri);
        }
    }

    /**
     * Puts the manager's SDK version into a format template, wraps the result in TextValue and
     * posts it on the bus.
     */
    private final void postFormattedEvent(CardAppManager $this$postFormattedEvent) {
        int formatKey;
        int formatSeed;
        if (Integer.parseInt("") != 0) {
            formatKey = 1;
            formatSeed = 1;
        } else {
            formatKey = 1053;
            formatSeed = a1_2.a();
        }
        String format = a1_2.b(formatKey, formatSeed * 4 % formatSeed == 0 ? "" : StringDecoder.decode("", 113));
        Object[] formatArgs = null;
        if (Integer.parseInt("") != 0) {
            format = null;
        } else {
            formatArgs = new Object[1];
        }
        formatArgs[0] = $this$postFormattedEvent.getSdkVersion();
        // Arrays.copyOf hands String.format a one-element copy of the arguments as its varargs, so
        // the template receives exactly the SDK version.
        String message = String.format(format, Arrays.copyOf(formatArgs, formatArgs.length));
        int checkKeyNumerator = 256;
        int checkKeyDenominator;
        String checkedMessage;
        if (Integer.parseInt("") != 0) {
            checkKeyDenominator = 256;
            checkedMessage = null;
        } else {
            // The name key passed below is 402 / 129, which integer division reduces to 3.
            checkKeyNumerator = 402;
            checkKeyDenominator = 129;
            checkedMessage = message;
        }
        int checkSeed = a1_2.a();
        String checkName = a1_2.b(checkKeyNumerator / checkKeyDenominator, checkSeed * 2 % checkSeed == 0 ? "" : a1_2.b(43, ""));
        if (Integer.parseInt("") != 0) {
            message = null;
        } else {
            Intrinsics.checkNotNullExpressionValue(checkedMessage, checkName);
        }
        TextValue textValue = new TextValue(message);
        Bus alertListener = null;
        if (Integer.parseInt("") != 0) {
            textValue = null;
        } else {
            alertListener = this.events;
        }
        alertListener.post(textValue);
    }

    /**
     * Reads the first value of each of the two parameters and passes them to startSession in that
     * fixed order, whatever order they had in the URI.
     */
    private final void storeQueryParams(CardAppManager $this$storeQueryParams, Uri queryUri) {
        int firstValueSeed = StringDecoder.seed();
        String firstValue = getQueryParam(queryUri, StringDecoder.decode(firstValueSeed * 3 % firstValueSeed == 0 ? "" : StringDecoder.decode("", 118), 287));
        int firstCheckSeed = StringDecoder.seed();
        Intrinsics.checkNotNullExpressionValue(firstValue, StringDecoder.decode(firstCheckSeed * 3 % firstCheckSeed != 0 ? StringDecoder.decode("", 41) : "", 6));
        int secondValueSeed = StringDecoder.seed();
        String secondValue = getQueryParam(queryUri, StringDecoder.decode(secondValueSeed * 3 % secondValueSeed == 0 ? "" : a1_2.b(50, ""), 114));
        int secondCheckSeed = StringDecoder.seed();
        Intrinsics.checkNotNullExpressionValue(secondValue, StringDecoder.decode(secondCheckSeed * 2 % secondCheckSeed != 0 ? a1_2.b(19, "") : "", 58));
        $this$storeQueryParams.startSession(firstValue, secondValue);
    }

    /**
     * Chooses between immediate invocation and waiting on a refresh, so callers need not check
     * initialization themselves.
     */
    private final void whenReady(CardAppManager $this$whenReady, Function1<? super CardAppManager, Unit> callback) {
        if (!$this$whenReady.isInitialized()) {
            waitUntilReady($this$whenReady, callback);
        } else {
            callback.invoke($this$whenReady);
        }
    }

    /**
     * The callback runs only on a successful refresh. Failure posts FragmentState.Empty, the same
     * event as a launch failure in the constructor's listener.
     */
    private final void waitUntilReady(final CardAppManager $this$waitUntilReady, final Function1<? super CardAppManager, Unit> callback) {
        $this$waitUntilReady.refreshSession(new CompletionCallback() {
            @Override // app.cardapp.CompletionCallback
            public void onFailure() {
                DeepLinkHandler.this.events.post(FragmentState.Empty.INSTANCE);
            }

            @Override // app.cardapp.CompletionCallback
            public void onSuccess() {
                callback.invoke($this$waitUntilReady);
            }
        });
    }

    private final String getQueryParam(Uri $this$getQueryParam, String name) {
        // getQueryParameters returns every value for a repeated name and only the first is used.
        // Callers reach this only after the name set has matched, so the list has at least one
        // entry.
        return $this$getQueryParam.getQueryParameters(name).get(0);
    }
}
