package com.beltera.mcs.controller;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.beltera.mcs.CardAppCore;
import com.beltera.mcs.MCSApplicationInstance;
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
import java.util.Map;

/** Log-in: the log-in screen's request goes through its controller to the card API stand-in, and the answer comes back to the screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginControllerTest {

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

    @Test
    public void theLogInAnswerReachesTheScreen() throws Exception {
        MCSApplicationInstance.setApplicationContext(RuntimeEnvironment.getApplication());
        ServerConfig.initialize(RuntimeEnvironment.getApplication(), CardAppServerConfiguration.builder()
                .endPoint("http://127.0.0.1:" + port + "/mcs").disableSSL(false).publicKeys(null).build());
        CardAppCore.getInstance().initialize(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        CardApiRequestTest.Screen screen = new CardApiRequestTest.Screen();
        Map<String, Object> credentials = new HashMap<>();
        credentials.put("", "user1");

        new LoginController(activity, screen).dispatch("", credentials);
        for (int i = 0; i < 400 && screen.data == null && !screen.error; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }

        assertEquals("sendRequest", screen.data.get("operation"));
        assertEquals("sub-1001", screen.data.get("subscriber"));
    }
}
