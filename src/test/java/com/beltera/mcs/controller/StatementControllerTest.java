package com.beltera.mcs.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import java.util.List;
import java.util.Map;

/**
 * The statements screen's requests (its controller is made as StatementListActivity makes it): the
 * statements of a card and the switch to paperless statements go to the card API stand-in, and its
 * answer comes back to the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StatementControllerTest {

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

    private static StatementController controller(CardApiRequestTest.Screen screen) {
        MCSApplicationInstance.setApplicationContext(RuntimeEnvironment.getApplication());
        ServerConfig.initialize(RuntimeEnvironment.getApplication(), CardAppServerConfiguration.builder()
                .endPoint("http://127.0.0.1:" + port + "/mcs").disableSSL(false).publicKeys(null).build());
        CardAppCore.getInstance().initialize(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        return new StatementController(activity, screen, "");
    }

    private static void await(CardApiRequestTest.Screen screen) throws InterruptedException {
        for (int i = 0; i < 400 && screen.data == null && !screen.error; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
    }

    @Test
    public void theStatementsOfTheCardAreAskedForAndAnswered() throws Exception {
        CardApiRequestTest.Screen screen = new CardApiRequestTest.Screen();
        Map<String, Object> requestData = new HashMap<>();
        requestData.put("", "4002");
        controller(screen).sendRequest("", requestData);
        await(screen);

        assertEquals("sendQuery", screen.data.get("operation"));
        List<?> cards = (List<?>) screen.data.get("cards");
        assertEquals(1, cards.size());
        assertEquals("4002", ((Map<?, ?>) cards.get(0)).get("id"));
    }

    @Test
    public void thePaperlessSwitchNamesTheCardOfTheStatements() throws Exception {
        CardApiRequestTest.Screen screen = new CardApiRequestTest.Screen();
        controller(screen).sendPaperlessRequest(Robolectric.buildActivity(Activity.class).create().get(), "4001");
        await(screen);

        assertEquals(0, screen.data.get("status"));
        List<?> cards = (List<?>) screen.data.get("cards");
        assertEquals(1, cards.size());
        assertEquals("4001", ((Map<?, ?>) cards.get(0)).get("id"));
        assertTrue(!screen.error);
    }
}
