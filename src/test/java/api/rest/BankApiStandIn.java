package api.rest;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.lanteza.AppConstants;
import com.squareup.otto.Subscribe;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;
import app.core.ApiServiceFactory;
import app.errors.dma.DmaFormErrors;
import app.errors.dma.LoginEvent;
import app.menu.LoginCredentials;
import app.menu.PreAuthRequest;
import app.core.HttpClientHolder;
import app.di2.DefaultTag;
import app.di2.InterceptorHolder;
import app.dialogs.ResourceTextResolver;
import app.error.ListenerRegistry;
import app.error.ResolverHolder;
import app.error.ResourceResolver;

/**
 * Starts the bank API stand-in of stubs/bankapi on a free port, points the app's base-URL setting at
 * it and joins the app's REST layer as its module does.
 */
public final class BankApiStandIn {
    private static Process server;
    private static int port;

    public final Bus bus = new Bus(ThreadEnforcer.ANY);
    public final ListenerRegistry registry = new ListenerRegistry(bus);
    public final ApiServiceFactory api;

    public BankApiStandIn(Context context) throws IOException {
        start();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("bank_api_url", "http://127.0.0.1:" + port + "/").commit();
        ResolverHolder.getInstance().setResolver(new ResourceResolver(context, new ResourceTextResolver(context)));
        // The app's session interceptor stops at a hidden string (Integer.parseInt("")) on every
        // request, so the client is built with one that hands each request on unchanged.
        InterceptorHolder interceptors = new InterceptorHolder(chain -> chain.proceed(chain.request()));
        api = new ApiServiceFactory(new Scheduler(), new DefaultTag(), new Clock(), registry, new NoPinning(),
                interceptors, new HttpClientHolder(interceptors));
    }

    private static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        server = new ProcessBuilder(java, "stubs/bankapi/BankApi.java", String.valueOf(port)).redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8));
        String line;
        while ((line = out.readLine()) != null && !line.startsWith("bank API stand-in on")) {
            // compiling
        }
        Thread drain = new Thread(() -> {
            try {
                while (out.readLine() != null) {
                    // the stand-in's request log
                }
            } catch (IOException ignored) {
            }
        });
        drain.setDaemon(true);
        drain.start();
    }

    /** Logs in as the log-in screen sends it (pre-authentication, then name and password); returns the answer. */
    public LoginEvent logIn(String username, String password) throws InterruptedException {
        return logIn(username, password, false);
    }

    /** The same, with "remember me" as the user chose it: a remembered user's answer has a username token. */
    public LoginEvent logIn(String username, String password, boolean remember) throws InterruptedException {
        Object[] answer = new Object[1];
        Object listener = new Object() {
            @Subscribe
            public void onPreAuthenticated(DmaFormErrors reply) {
                answer[0] = reply;
            }

            @Subscribe
            public void onLogin(LoginEvent reply) {
                answer[0] = reply;
            }
        };
        registry.register(listener);
        api.authenticationApi().preAuthenticate(new PreAuthRequest(AppConstants.getAppDeviceId(), null));
        await(() -> answer[0] != null);
        api.authenticationApi().login(new LoginCredentials(username, password, remember, null));
        await(() -> answer[0] instanceof LoginEvent);
        registry.unregister(listener);
        return (LoginEvent) answer[0];
    }

    /** Runs the main looper until the condition holds (the REST layer answers on the main thread). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer from the bank API stand-in");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The bank API stand-in speaks plain HTTP on this machine: no pinned keys, no client certificate. */
    private static final class NoPinning implements ClientConfig {
        @Override
        public String decryptAesKey() {
            return null;
        }

        @Override
        public List<String> getPinnedKeys() {
            return List.of();
        }

        @Override
        public boolean isEnabled() {
            return false;
        }

        @Override
        public Mode getMode() {
            return Mode.DEFAULT;
        }

        @Override
        public InputStream openLegacyCertificate() {
            return null;
        }

        @Override
        public boolean isEmpty() {
            return true;
        }
    }
}
