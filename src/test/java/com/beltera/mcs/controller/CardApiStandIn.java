package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.CardAppCore;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.interfaces.DataListener;
import com.beltera.mcs.sdk.CardAppServerConfiguration;
import com.beltera.mcs.sdk.internal.ServerConfig;
import com.beltera.mcs.utils.JsonUtils;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Test helper, a class rule: runs the card API stand-in (stubs/cardapi/CardApi.java) on a free port, keeps what it
 * prints (each request with its answer, each code sent), and sets the card services up against it as the card app's
 * start does (server configuration, core), for a screen's controller.
 */
public final class CardApiStandIn extends ExternalResource {

    private Process process;
    public String endPoint;
    private final List<String> printed = new CopyOnWriteArrayList<>();
    private int mark;

    @Override
    protected void before() throws IOException {
        int port = freePort();
        process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/cardapi/CardApi.java",
                String.valueOf(port)).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
        for (String line = out.readLine(); line != null && !line.startsWith("card API stand-in"); line = out.readLine()) {
        }
        Thread reader = new Thread(() -> {
            try {
                for (String line = out.readLine(); line != null; line = out.readLine()) {
                    printed.add(line);
                }
            } catch (IOException e) {
                // the stand-in has stopped
            }
        });
        reader.setDaemon(true);
        reader.start();
        endPoint = "http://127.0.0.1:" + port + "/mcs";
    }

    public static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Override
    protected void after() {
        process.destroy();
    }

    /** Points the card services at the given end point, starts their core and returns an activity for a controller. */
    public static Activity activity(String endPoint) {
        MCSApplicationInstance.setApplicationContext(RuntimeEnvironment.getApplication());
        ServerConfig.initialize(RuntimeEnvironment.getApplication(), CardAppServerConfiguration.builder()
                .endPoint(endPoint).disableSSL(false).publicKeys(null).build());
        CardAppCore.getInstance().initialize(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(Activity.class).create().get();
    }

    /** The same for this stand-in; what it takes from here on is the test's. */
    public Activity activity() {
        mark = printed.size();
        return activity(endPoint);
    }

    /** Runs the main looper until done (the HTTP layer answers on the main thread). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
    }

    /** A request that the stand-in took: its body, and the HTTP status and body of its answer. */
    public static class Exchange {
        public Map<String, Object> request;
        public int status;
        public Map<String, Object> answer;
    }

    private int find(String operation) {
        int found = -1;
        for (int i = mark; i + 1 < printed.size(); i++) {
            if (printed.get(i).startsWith(operation + " <- ") && printed.get(i + 1).startsWith("  -> ")) {
                found = i;
            }
        }
        return found;
    }

    /** The last request of the operation that the stand-in took in this test, waited for. */
    public Exchange taken(String operation) throws Exception {
        await(() -> find(operation) >= 0);
        int at = find(operation);
        String answer = printed.get(at + 1).substring(5);
        Exchange exchange = new Exchange();
        exchange.request = JsonUtils.parseJsonMap(printed.get(at).substring(operation.length() + 4));
        exchange.status = Integer.parseInt(answer.substring(0, 3));
        exchange.answer = JsonUtils.parseJsonMap(answer.substring(4));
        return exchange;
    }

    /** The last code that the stand-in sent in this test, waited for. */
    public String code() throws InterruptedException {
        String[] code = new String[1];
        await(() -> {
            for (String line : printed.subList(mark, printed.size())) {
                code[0] = line.startsWith("code ") ? line.split(" ")[1] : code[0];
            }
            return code[0] != null;
        });
        return code[0];
    }

    /** A screen for a controller: takes note of an error (the answers stop at the storage step, before the screen). */
    public static class Screen implements DataListener {
        public boolean error;

        public void onData(Map<String, Object> map) { }
        public void onReady() { }
        public void onQuit() { }
        public void onError() { error = true; }
        public void onUpdateComplete(String message) { }
        public void onUpdateProgress() { }
        public void updateApplicationInfo() { }
        public void onNetworkError(String message) { }
    }
}
