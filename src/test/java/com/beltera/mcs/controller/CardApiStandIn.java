package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.CardAppCore;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.interfaces.DataListener;
import com.beltera.mcs.sdk.CardAppServerConfiguration;
import com.beltera.mcs.sdk.internal.ServerConfig;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Test helper, a class rule: runs the card API stand-in (stubs/cardapi/CardApi.java) on a free port and sets the card
 * services up against it as the card app's start does (server configuration, core), for a screen's controller.
 */
public final class CardApiStandIn extends ExternalResource {

    private Process process;
    public String endPoint;

    @Override
    protected void before() throws IOException {
        int port = freePort();
        process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/cardapi/CardApi.java",
                String.valueOf(port)).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
        for (String line = out.readLine(); line != null && !line.startsWith("card API stand-in"); line = out.readLine()) {
        }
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

    public Activity activity() {
        return activity(endPoint);
    }

    /** Runs the main looper until done (the HTTP layer answers on the main thread). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
    }

    /** Collects what a controller hands to its screen. */
    public static class Screen implements DataListener {
        public Map<String, Object> data;
        public boolean error;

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

        /** Runs the main looper until the answer or an error has come (the HTTP layer answers on the main thread). */
        public Screen await() throws InterruptedException {
            CardApiStandIn.await(() -> data != null || error);
            return this;
        }
    }
}
