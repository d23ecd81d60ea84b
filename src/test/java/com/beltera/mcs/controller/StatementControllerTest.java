/*
 * Checks the statements screen from three sides: the requests StatementController sends to the
 * CardApiStandIn rule, how StatementListAdapter handles a tap while its list is replaced, and how
 * ViewStatementActivity reacts when writing a PDF fails. The request tests build a controller
 * against the rule's activity and read the recorded sendQuery exchange. The UI tests run on
 * Robolectric activities, idle the main looper so layout and posted work run, and then inspect the
 * listener calls or the latest toast.
 */
package com.beltera.mcs.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;
import com.beltera.mcs.adapters.StatementListAdapter;
import com.beltera.mcs.dynamicworkflow.data.model.StatementList;
import com.beltera.mcs.views.statements.ViewStatementActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The statements screen's requests (its controller is made as StatementListActivity makes it): the statements of
 * a card and the switch to paperless statements go to the card API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StatementControllerTest {

    /**
     * One rule instance serves every test in the class; only the two request tests read its
     * recorded exchanges.
     */
    @ClassRule
    public static final CardApiStandIn standIn = new CardApiStandIn();

    @Test
    public void theStatementsOfTheCardAreAskedFor() throws Exception {
        Map<String, Object> requestData = new HashMap<>();
        // The request map's single entry sits under the blank key, and the recorded query is
        // expected to carry the same value under the blank key.
        requestData.put("", "4002");
        new StatementController(standIn.activity(), new CardApiStandIn.Screen(), "").sendRequest("", requestData);

        assertEquals("4002", standIn.taken("sendQuery").request.get(""));
    }

    @Test
    public void thePaperlessSwitchNamesTheStatement() throws Exception {
        // sendPaperlessRequest takes its own activity, here a separately built bare Activity, and
        // the statement id; the recorded query is expected to hold that id under statementId.
        new StatementController(standIn.activity(), new CardApiStandIn.Screen(), "")
                .sendPaperlessRequest(Robolectric.buildActivity(Activity.class).create().get(), "4001");

        assertEquals("4001", standIn.taken("sendQuery").request.get("statementId"));
    }

    /**
     * Builds a one-element list holding a statement with only its title set, which is enough for
     * the adapter to bind a row and for the listener to report which statement was tapped.
     */
    private static List<StatementList> statements(String title) {
        StatementList statement = new StatementList();
        statement.setStatementTitle(title);
        return Collections.singletonList(statement);
    }

    /** The list as StatementListActivity holds it: a tap while another year's statements replace it asks for none. */
    @Test
    public void aStatementTappedWhileTheListIsReplacedIsNotAskedFor() {
        // setup() runs the activity through its lifecycle so the content view set below can be
        // attached and laid out.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        StatementListAdapter adapter = new StatementListAdapter(activity, statements("January 2023"));
        list.setAdapter(adapter);
        List<String> asked = new ArrayList<>();
        adapter.setListener(statement -> asked.add(statement.getStatementTitle()));
        activity.setContentView(list);
        // Idling the main looper lets the RecyclerView lay out its first row before the list is
        // replaced.
        shadowOf(Looper.getMainLooper()).idle();

        // The first click lands after setStatements but before the looper has run again; the
        // second lands after idling. Only "January 2024" may be recorded, once, so the click
        // before layout must report nothing and the click after must report the new statement.
        adapter.setStatements(statements("January 2024"));
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).performClick();

        assertEquals(Collections.singletonList("January 2024"), asked);
    }

    /** The statement screen attached without the language look-up that stops BaseActivity.attachBaseContext (README). */
    public static class StatementScreen extends ViewStatementActivity {
        @Override
        protected void attachBaseContext(Context newBase) {
            // Writes ContextWrapper's mBase field directly, so the activity gets its base context
            // without running the superclass attachBaseContext chain.
            ReflectionHelpers.setField(ContextWrapper.class, this, "mBase", newBase);
        }
    }

    @Test
    public void aStatementThatFailsToBeWrittenIsNotToldAsSaved() throws Exception {
        // The activity is built but not created, so no lifecycle callbacks run; writePdf is called
        // on it directly.
        StatementScreen screen = Robolectric.buildActivity(StatementScreen.class).get();
        File pdf = File.createTempFile("statement", ".pdf");
        pdf.deleteOnExit();
        // The temp file holds a short PDF header, so there is content to copy. deleteOnExit
        // removes the file when the JVM ends.
        java.nio.file.Files.write(pdf.toPath(), "%PDF-1.4".getBytes());
        ReflectionHelpers.setField(ViewStatementActivity.class, screen, "pdfFile", pdf);

        // Every write throws IOException, so the copy fails on its first byte; the latest toast is
        // then expected to be the error-while-saving text.
        screen.writePdf(new OutputStream() {
            public void write(int b) throws IOException { throw new IOException("disk full"); }
        });

        assertEquals(screen.getString(R.string.error_while_saving_data), ShadowToast.getTextOfLatestToast());
    }
}
