package com.beltera.mcs.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.beltera.mcs.CardAppCore;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.interfaces.DataListener;
import com.beltera.mcs.sdk.CardAppServerConfiguration;
import com.beltera.mcs.sdk.internal.ServerConfig;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A screen's request from its controller through the dispatcher and the HTTP layer to the card API stand-in and back. */
@RunWith(RobolectricTestRunner.class)
public class CardApiRequestTest {

    private static Process standIn;
    private static int port;

    @BeforeClass
    public static void startStandIn() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        standIn = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/cardapi/CardApi.java",
                String.valueOf(port)).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(standIn.getInputStream()));
        for (String line = out.readLine(); line != null && !line.startsWith("card API stand-in"); line = out.readLine()) {
        }
    }

    @AfterClass
    public static void stopStandIn() {
        standIn.destroy();
    }

    /** Collects what the controller hands to its screen. */
    static class Screen implements DataListener {
        Map<String, Object> data;
        boolean error;

        public void onData(Map<String, Object> map) {
            if (map != null) {
                data = map;
            }
        }
        public void onReady() { }
        public void onQuit() { }
        public void onError() { error = true; }
        public void onUpdateComplete(String message) { }
        public void onUpdateProgress() { }
        public void updateApplicationInfo() { }
        public void onNetworkError(String message) { }
    }

    private static Screen dispatch(String endPoint, Map<String, Object> params) throws InterruptedException {
        MCSApplicationInstance.setApplicationContext(RuntimeEnvironment.getApplication());
        ServerConfig.initialize(RuntimeEnvironment.getApplication(), CardAppServerConfiguration.builder()
                .endPoint(endPoint).disableSSL(false).publicKeys(null).build());
        CardAppCore.getInstance().initialize(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        Screen screen = new Screen();
        new TransactionController(activity, screen).dispatch("", params);
        for (int i = 0; i < 400 && screen.data == null && !screen.error; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        return screen;
    }

    @Test
    public void theTransactionsOfTheCardAskedForReachTheScreen() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("", 4002);
        Screen screen = dispatch("http://127.0.0.1:" + port + "/mcs", params);
        assertEquals("sendTransactionRequest", screen.data.get("operation"));
        List<?> transactions = (List<?>) screen.data.get("transactions");
        assertEquals(1, transactions.size());
        assertEquals("Rail Tickets", ((Map<?, ?>) transactions.get(0)).get("merchant"));
    }

    @Test
    public void anUnreachableServerIsAnErrorForTheScreen() throws Exception {
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        Screen screen = dispatch("http://127.0.0.1:" + closed + "/mcs", new HashMap<>());
        assertTrue(screen.error);
    }
}
