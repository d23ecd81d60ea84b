/*
 * Shows a card's statements grouped by year, and opens a chosen statement in a viewer screen. At
 * creation, loader 0 queries the card row so the card number and names can be shown. loadData
 * builds the views, wires the two adapters and reads statementId from the intent. It then either
 * parses a response carried in the intent or asks the controller for the list. Replies arrive in
 * onData, which sends list replies to handleResponse and document replies to handleFileData.
 * Picking a year refills the statement list, and picking a statement sends a request whose Base64
 * reply becomes a cache file for ViewStatementActivity.
 */
package com.beltera.mcs.views.statements;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.beltera.mcs.IntegerKeyStringDecoder;
import com.beltera.mcs.R;
import com.beltera.mcs.ResourceStringDecoder;
import com.beltera.mcs.adapters.StatementListAdapter;
import com.beltera.mcs.adapters.YearListAdapter;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.controller.StatementController;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.dynamicworkflow.data.model.Statement;
import com.beltera.mcs.dynamicworkflow.data.model.StatementList;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.InfoLabelField;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.utils.CachedListStore;
import com.beltera.mcs.utils.CommaJoiner;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.SupportedFeatureStore;
import com.beltera.mcs.views.BaseActivity;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Represents the view where statement list is shown.
 */
public class StatementListActivity extends BaseActivity {

    /**
     * Horizontal year strip; showStatements makes it visible only when the parsed response holds
     * more than one year.
     */
    private RecyclerView yearRecyclerView;
    /**
     * Shows the program text, the card prefix and the card number, which is cut to its last four
     * digits when longer than five characters.
     */
    private TextView cardNumberText;
    /**
     * Stays in its layout state until showPaperlessMessage builds the clickable paperless text and
     * makes it visible.
     */
    private TextView paperlessStatusText;
    private StatementListAdapter statementAdapter;
    private YearListAdapter yearAdapter;
    /**
     * Starts empty and is replaced from the intent in loadData, where it may become null if the
     * extra is missing; it is sent with every request and appended to the card loader's selection.
     */
    private String statementId = "";
    /**
     * Filled only by handleResponse; while null, selectYear updates just the year highlight and
     * leaves the statement list as it was.
     */
    private List<Statement> statements;

    /**
     * Created on first use by getController, so each request shares one controller.
     */
    private StatementController statementController;
    /**
     * Projection for the card loader; every entry is decoded once, when the class loads.
     */
    private static final String[] cursorColumns = {
            (ResourceStringDecoder.decode("", 97)),
            (ResourceStringDecoder.decode("", -81)),
            (ResourceStringDecoder.decode("", 151)),
            (ResourceStringDecoder.decode("", -5)),
            (ResourceStringDecoder.decode("", 6)),
            (ResourceStringDecoder.decode("", 4)),
            (ResourceStringDecoder.decode("", -23)),
            (ResourceStringDecoder.decode("", 57)),
            (ResourceStringDecoder.decode("", 265)),
            (ResourceStringDecoder.decode("", -75)),
            (ResourceStringDecoder.decode("", 146)),
            (ResourceStringDecoder.decode("", 58)),
            (ResourceStringDecoder.decode("", 71)),
            (ResourceStringDecoder.decode("", 61)),
            (ResourceStringDecoder.decode("", 119)),
            (ResourceStringDecoder.decode("", -24)),
            (ResourceStringDecoder.decode("", 6)),
            (ResourceStringDecoder.decode("", 6)),
            (ResourceStringDecoder.decode("", -28)),
            (ResourceStringDecoder.decode("", 5)),
            (ResourceStringDecoder.decode("", 2)),
            (ResourceStringDecoder.decode("", -64)),
            (ResourceStringDecoder.decode("", 36)),
            (ResourceStringDecoder.decode("", 182)),
            (ResourceStringDecoder.decode("", -35)),
            (ResourceStringDecoder.decode("", 1517))
    };

    /**
     * Holds the statement note; it is filled and made visible only after a statement list has been
     * parsed.
     */
    private InfoLabelField statementInfoField;

    /**
     * Left empty because all view setup happens in loadData.
     */
    @Override
    public void setupViews() {

    }

    /**
     * To mark the provided year as selected from year selection list.
     */
    private void selectYear(String year) {
        // Every entry is checked, so if two entries share a year, the later one's list replaces
        // the earlier one in the adapter; a year with no match leaves the previous list showing.
        if (statements != null) {
            for (Statement statement : statements) {
                if (statement.getYear().equals(year)) {
                    statementAdapter.setStatements(statement.getStatementList());
                }
            }
        }
        // The highlight moves even when no statements matched, and notifyDataSetChanged redraws
        // the whole year strip.
        yearAdapter.setSelectedYear(year);
        yearAdapter.notifyDataSetChanged();
    }

    /**
     * Method used to get the statement controller.
     *
     * @return instance of StatementController
     */
    private StatementController getController() {

        // Created lazily with this activity as both context and callback, so replies come back
        // through onData and onError.
        if (statementController == null) {
            statementController = new StatementController(this, this, "");
        }

        return statementController;

    }

    private void onPaperlessLinkClicked() {
        // Uses the same progress arguments as sendStatementRequest before the paperless request
        // goes out for the current statementId.
        updateProgressView(View.GONE, View.VISIBLE, 0, null);
        getController().sendPaperlessRequest(this, statementId);
    }

    /**
     * The contact phone that the statement note names.
     */
    private String getStatementInfoArgument() {
        return OnDotAppUtils.getContactPhone(this);
    }

    /**
     * Requests for statements.
     *
     */
    private void requestStatements() {
        // Shows the loading dialog, which onData or onError dismisses when the reply or failure
        // arrives.
        showLoading(this);

        HashMap<String, Object> requestData = new HashMap<>();

        requestData.put(IntegerKeyStringDecoder.decode(-70, ""), statementId);
        StatementController controller = getController();
        controller.sendRequest(IntegerKeyStringDecoder.decode(329, ""), requestData);
    }

    /**
     * This will write file data into cache directory and returns created file
     *
     * @param fileData data to write to file
     * @param fileName name of the file
     * @return instance of created file
     */
    private File writeCacheFile(byte[] fileData, String fileName) {

        // The file goes in the app cache directory, named from fileName plus a decoded suffix.
        // Opening with append set to false truncates any earlier file of the same name, so each
        // statement of one type overwrites the last.
        File outputFile = new File(getCacheDir(), fileName + ResourceStringDecoder.decode("", 177));

        // Open the file for write.
        try (FileOutputStream fileOutputStream = new FileOutputStream(outputFile, false)) {

            // Write the actual file.
            fileOutputStream.write(fileData);

        } catch (IOException ex) {
            // A write failure is only logged, and outputFile is still returned, so the caller may
            // receive a File that is empty or absent.
            logger.logErrorWithThrowable(ResourceStringDecoder.decode("", 124), ex.getMessage(), ex);
        }

        return outputFile;
    }

    /**
     * To send statement request to server
     *
     * @param statement selected statement to send request
     */
    private void sendStatementRequest(StatementList statement) {
        // Builds the request for one chosen statement from the statement id and the item's
        // identifier, title and type; its reply reaches onData and then handleFileData.
        HashMap<String, Object> requestData = new HashMap<>();

        requestData.put(IntegerKeyStringDecoder.decode(193, ""), statementId);
        requestData.put(IntegerKeyStringDecoder.decode(169, ""), statement.getStatementIdentifier());
        requestData.put(IntegerKeyStringDecoder.decode(14, ""), statement.getStatementTitle());
        requestData.put(IntegerKeyStringDecoder.decode(1701, ""), statement.getStatementType());

        StatementController controller = getController();
        controller.sendRequest(IntegerKeyStringDecoder.decode(6, ""), requestData);
        updateProgressView(View.GONE, View.VISIBLE, 0, null);
    }

    /**
     * To show card information like card number and user names.
     *
     * @param key          card number
     * @param label        user name label shown in the name flipper
     * @param program      program used to look up the card prefix text
     * @param programCode  program code used to look up the card prefix text
     */
    private void showCardInfo(String key, String label, String program, String programCode) {


        // With a null key the number text is left unchanged, but the user names below are still
        // set up.
        if (key != null) {
            key = key.replace(" ", "");

            String cardNumber = key;
            // Example: "4111 1111 1111 1234" loses its spaces, becomes 16 characters long and so
            // shows "1234"; a five-character key such as "12345" is shown whole.
            if (key.length() > 5) {
                cardNumber = key.substring(key.length() - 4);
            }

            StringBuilder sb = new StringBuilder();

            cardNumberText.setText(sb.append(AssetStrings.lookupText(getApplicationContext(), program, programCode)).append(getString(R.string.app_card_number_prefix_text)).append(cardNumber).toString());

            // The spoken description uses the ending-in placeholder and passes the digits through
            // CommaJoiner.joinWithCommas instead of the plain number.
            StringBuilder description = new StringBuilder();
            cardNumberText.setContentDescription(description.append(AssetStrings.lookupText(getApplicationContext(), program, programCode))
                    .append(getString(R.string.app_global_placeholderEndingIn_text)).append(CommaJoiner.joinWithCommas(cardNumber)).toString());
            // Moves focus to messageView from BaseActivity once the card text is set.
            messageView.requestFocus();
        }

        // Runs for every row, even with a null key, so the name flipper always reflects the latest
        // row.
        OnDotAppUtils.setupUserNames(this, label, (ViewFlipper) findViewById(R.id.vfUserNames), null, true);

    }

    /**
     * To open statement viewer page where statement will be shown
     * @param file file data to write in viewer
     * @param type type of file
     */
    private void openStatementViewer(File file, String type) {
        Intent intent = new Intent(getApplicationContext(), ViewStatementActivity.class);
        if (Integer.parseInt("") == 0) {
            intent.putExtra(IntegerKeyStringDecoder.decode(3, ""), Uri.fromFile(file));
        }
        intent.putExtra(IntegerKeyStringDecoder.decode(3, ""), type);
        // Starts the viewer on top of this activity, which stays on the back stack.
        startActivity(intent);
    }

    /**
     * To show existing year which are in statement list
     * @param statements list of statements to show
     * @param currentYear current year to mark as selected
     */
    private void showStatements(List<Statement> statements, String currentYear) {
        // Years are collected in response order, and repeated years are kept.
        List<String> availableYears = new ArrayList<>();
        try {
            for (Statement statement : statements) {
                availableYears.add(statement.getYear());
            }

            // The current year is preferred; otherwise the first year in the response is used.
            // Example: years ["2023", "2022"] with current year "2024" selects "2023", and an
            // empty list selects nothing.
            if (availableYears.contains(currentYear)) {
                int currentYearPosition = availableYears.indexOf(currentYear);
                currentYear = availableYears.get(currentYearPosition);
                selectYear(currentYear);
            } else if (!availableYears.isEmpty()) {
                currentYear = availableYears.get(0);
                selectYear(currentYear);
            }

            // The year list is replaced after selection, and the strip is hidden when there are
            // zero or one years.
            yearAdapter.setYears(availableYears);
            if (availableYears.size() > 1) {
                yearRecyclerView.setVisibility(View.VISIBLE);
            } else {
                yearRecyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            logger.logError(ResourceStringDecoder.decode("", 1947), new StringBuilder().append(ResourceStringDecoder.decode("", 5)).append(e.getMessage()).toString());
        }
    }

    /**
     * This will accept server response root tag and child tags and will parse the response.
     *
     * @param jsonResponse parent response map
     * @param innerResponse child response tag map
     */
    @SuppressWarnings("unchecked")
    private void handleResponse(Map<String, Object> jsonResponse,
                                Map<String, Object> innerResponse) {
        // Every entry of the response list is handled, and each one can either raise the message
        // dialog or load statements.
        List<HashMap<String, Object>> responses = (ArrayList<HashMap<String, Object>>) jsonResponse.get(ResourceStringDecoder.decode("", 244));

        for (HashMap<String, Object> response : responses) {

            // This test reads only innerResponse, which the loop never changes, so every entry
            // takes the same branch. The dialog and paperless text branch ends with continue, so
            // no statements are parsed for that entry.
            if (innerResponse.containsKey(ResourceStringDecoder.decode("", 5))
                    && innerResponse.get(ResourceStringDecoder.decode("", 174)) != null
                    && innerResponse.get(ResourceStringDecoder.decode("", 195)).equals(ResourceStringDecoder.decode("", 39 * 45))) {

                String responseMessage = AssetStrings.getInstance()
                        .getJoinedText(getApplicationContext(), innerResponse.get(ResourceStringDecoder.decode("", 567)).toString(), null);

                OnDotDialogUtils.showDialog(this, null, getString(R.string.app_appName_value), responseMessage,
                        getString(R.string.app_global_ok_text), null, null);

                if (response.containsKey(ResourceStringDecoder.decode("", 40))) {
                    String paperlessData = (String) response.get(ResourceStringDecoder.decode("", 5));
                    showPaperlessMessage(paperlessData);
                }
                continue;
            }
            // Only entries carrying the statement key are turned into the year and statement
            // lists.
            if (response.containsKey(ResourceStringDecoder.decode("", 177))) {
                List<Map<String, String>> statementDetails = (List<Map<String, String>>) response
                        .get(ResourceStringDecoder.decode("", 1363));

                if (response.containsKey(ResourceStringDecoder.decode("", 117))) {
                    String paperlessData = (String) response.get(ResourceStringDecoder.decode("", 2));
                    showPaperlessMessage(paperlessData);
                }

                // The raw response holds generic maps, so they are turned back into JSON and read
                // again as List<Statement>. The TypeToken keeps the generic element type that Gson
                // would otherwise lose.
                Gson jsonMapper = new Gson();
                String jsonStatements = jsonMapper.toJson(statementDetails);
                Type type = new TypeToken<List<Statement>>() {
                }.getType();
                statements = (List<Statement>) jsonMapper.fromJson(
                        jsonStatements, type);

                // Fills the statement_info template with the app name and the contact phone from
                // getStatementInfoArgument.
                String statementInfo = String.format(
                        getString(R.string.statement_info),
                        getString(R.string.app_appName_value), getStatementInfoArgument());

                StateParameterModel stateParameterModel = new StateParameterModel();
                stateParameterModel.setDisplayLabel(statementInfo);
                statementInfoField.setValue(stateParameterModel);
                statementInfoField.setVisibility(View.VISIBLE);

                // Turns the calendar year, for example 2024, into the string "2024" so it can be
                // compared with Statement.getYear.
                Calendar calendar = Calendar.getInstance();
                String currentYear = new StringBuilder().append(calendar.get(Calendar.YEAR)).append("").toString();
                showStatements(statements, currentYear);
            }
        }
    }

    /**
     * To create a file from statement string
     * @param statementString String to write into file
     * @param type type of file
     * @return created file
     */
    private File decodeToFile(String statementString, String type) {
        // Stays null unless decoding succeeds, and handleFileData checks for that null.
        File renderedFile = null;
        try {
            // If the data is empty.
            if (TextUtils.isEmpty(statementString)) {
                // An empty string is raised as IllegalArgumentException so it shares the catch
                // below with Base64.decode, which throws the same type for malformed input.
                throw new IllegalArgumentException();
            }

            // Decode the rendered file.
            byte[] decodedImageBytes =
                    Base64.decode(statementString, Base64.DEFAULT);
            renderedFile = writeCacheFile(decodedImageBytes, type);
        } catch (IllegalArgumentException ex) {
            logger.logErrorWithThrowable(IntegerKeyStringDecoder.decode(119, ""), ex.getMessage(), ex);
            // The user sees the opening error here, so callers only need to skip the null result.
            showMessage(getString(R.string.error_in_opening_statement), false);
        }
        return renderedFile;
    }

    /**
     * This is to handle statement and its related data to show
     * @param jsonResponse response data in map
     */
    @SuppressWarnings("unchecked")
    private void handleFileData(Map<String, Object> jsonResponse) {
        // The link value is read once, and only replies whose value matches the decoded document
        // case produce a file.
        String dynamicLinkValue = getDynamicLinkValue(jsonResponse);
        List<HashMap<String, String>> statementDetails = (ArrayList<HashMap<String, String>>) jsonResponse.get(IntegerKeyStringDecoder.decode(194, ""));
        // Each matching entry is decoded and opened, so several entries start several viewer
        // screens.
        for (HashMap<String, String> statement : statementDetails) {

            if (dynamicLinkValue.equalsIgnoreCase(IntegerKeyStringDecoder.decode(215, ""))) {
                String statementString = "";
                String statementType = "";
                // Without the data key both strings stay empty, and decodeToFile reports the error
                // instead of opening a viewer.
                if (statement.containsKey(IntegerKeyStringDecoder.decode(969, ""))) {
                    statementString = statement.get(IntegerKeyStringDecoder.decode(22, ""));
                    statementType = statement.get(IntegerKeyStringDecoder.decode(2173, ""));
                }

                File renderedFile = decodeToFile(statementString, statementType);
                // Decoding failures are already reported to the user.
                if (renderedFile != null) {
                    openStatementViewer(renderedFile, statementType);
                }

            }
        }
    }

    /**
     * To show paperless link message and clickable help text
     * @param paperless_data text holding the message and the embedded link data
     */
    protected void showPaperlessMessage(String paperless_data) {
        // The message is built only when both the cached list and the supported feature store
        // enable it.
        if (CachedListStore.getInstance(getApplicationContext()).isSupported(ResourceStringDecoder.decode("", 28))
                && SupportedFeatureStore.getInstance(getApplicationContext()).containsFeature(ResourceStringDecoder.decode("", -55))) {
            if (paperless_data != null && paperless_data.contains("") && paperless_data.contains("")) {
                try {
                    String paperlessLinkText = paperless_data.substring(paperless_data.indexOf(""), paperless_data.indexOf("") + 1);
                    String paperlessTextFront = paperless_data.substring(0, paperless_data.indexOf(""));
                    String paperlessTextTail = paperless_data.indexOf("") + 1 < paperless_data.length() ? paperless_data.substring(paperless_data.indexOf("") + 1) : "";

                    // The embedded segment must parse as a JSON object, and its text field (empty
                    // by default) becomes the link text. Parse or index errors fall into the empty
                    // catch and leave the status text unchanged.
                    JSONObject jsonObject = new JSONObject(paperlessLinkText);

                    paperlessLinkText = jsonObject.optString(ResourceStringDecoder.decode("", -44), "");

                    SpannableString ss = new SpannableString(paperlessLinkText);
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View textView) {
                            onPaperlessLinkClicked();
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            // Keeps the default link styling but replaces its color with the
                            // hyperlink color resource.
                            ds.setColor(ContextCompat.getColor(paperlessStatusText.getContext(), R.color.color_hyperlinks_text));
                        }
                    };
                    // The span covers the whole link text, and the front and tail text are joined
                    // around it unstyled.
                    ss.setSpan(clickableSpan, 0, paperlessLinkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    CharSequence sequence = TextUtils.concat(paperlessTextFront, ss, paperlessTextTail);
                    paperlessStatusText.setText(sequence);
                    // LinkMovementMethod is needed for taps on the text to reach the
                    // ClickableSpan.
                    paperlessStatusText.setMovementMethod(LinkMovementMethod.getInstance());
                    paperlessStatusText.setVisibility(View.VISIBLE);
                } catch (Exception ignored) {

                }
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void loadData() {


        // Inflates the layout by hand and hands the view to setContentView2 from BaseActivity, so
        // lookups below go through that view.
        LayoutInflater inflater = (LayoutInflater) getSystemService(ResourceStringDecoder.decode("", 6));
        View view = inflater.inflate(R.layout.activity_statement_list, null);
        setContentView2(view);

        statementInfoField = findViewById(R.id.statement_info_layout);
        RecyclerView statementListView = view.findViewById(R.id.statement_recyclerView);
        yearRecyclerView = view.findViewById(R.id.year_recyclerView);
        cardNumberText = view.findViewById(R.id.txtCardNumber);
        paperlessStatusText = view.findViewById(R.id.paperless_status);
        statementListView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        statementListView.setHasFixedSize(true);
        yearRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        yearRecyclerView.setHasFixedSize(true);

        statementAdapter = new StatementListAdapter(this, new ArrayList<>());
        statementListView.setAdapter(statementAdapter);
        yearAdapter = new YearListAdapter(getApplicationContext(), new ArrayList<>());
        yearRecyclerView.setAdapter(yearAdapter);
        // A statement tap sends that statement's request, and a year tap refills the list through
        // selectYear.
        statementAdapter.setListener(list -> sendStatementRequest(list));

        yearAdapter.setListener(this::selectYear);

        setupTitleBarWithOptions(true, true, true, getString(R.string.view_statement_title));

        Intent intent = getIntent();
        // Read before any response handling so that requests built next carry the id.
        statementId = intent.getStringExtra(ResourceStringDecoder.decode("", 1625 / 237));

        // When the intent already carries a response, the two maps are parsed directly and no list
        // request is sent.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey(ResourceStringDecoder.decode("", -26 + 29))) {
            Intent intent1 = getIntent();
            HashMap<String, Object> jsonResponse = (HashMap<String, Object>) intent1
                    .getSerializableExtra(ResourceStringDecoder.decode("", 2035));
            Intent intent2 = getIntent();
            HashMap<String, Object> innerResponse = (HashMap<String, Object>) intent2.getSerializableExtra(ResourceStringDecoder.decode("", 852 / 191));
            handleResponse(jsonResponse, innerResponse);
        } else {
            requestStatements();
        }
    }

    public void onCursorLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        super.onLoadFinished(loader, cursor);
        // If the data received is valid.
        if (cursor != null) {
            // If the loader is for the Cards table.
            if (loader.getId() == 0) {
                // For each row of the result set.
                while (cursor.moveToNext()) {
                    // Get the latest data in each row of cursor data.
                    String accountNumber = cursor.getString(cursor.getColumnIndex(ResourceStringDecoder.decode("", 5)));
                    String cardLabel = cursor.getString(cursor.getColumnIndex(ResourceStringDecoder.decode("", 297)));
                    String cardProgramName = cursor.getString(cursor.getColumnIndex(ResourceStringDecoder.decode("", 945)));
                    String cardProgramCode = cursor.getString(cursor.getColumnIndex(ResourceStringDecoder.decode("", 120)));
                    showCardInfo(accountNumber, cardLabel, cardProgramName, cardProgramCode);

                }

            }

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers loader 0, which onCreateLoader answers with the card query.
        initLoaders(new int[]{0});
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id == 0) {
            // The selection is a decoded prefix followed by statementId, taken as it is when the
            // loader is created.
            return new CursorLoader(this, CardsProvider.CONTENT_URI, cursorColumns,
                    IntegerKeyStringDecoder.decode(1081, "") + statementId
                            + "", null, null);

        }

        // Other loader ids fall through to BaseActivity.
        return super.onCreateLoader(id, args);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onData(Map<String, Object> jsonResponse) {
        // The progress view is reset first. A logout link returns before the loading dialog is
        // dismissed, leaving that to the logout handling.
        updateProgressView(View.GONE, View.GONE, 0, null);
        String dynamicLinkValue = getDynamicLinkValue(jsonResponse);
        if (handleLogoutAction(dynamicLinkValue)) {
            return;
        }

        // Dismiss the progress spinner.
        dismissLoadingDialog();

        // If there is data to process.
        if (jsonResponse != null
                && jsonResponse.containsKey(ResourceStringDecoder.decode("", 201))) {
            Map<String, Object> innerResponse = (Map<String, Object>) jsonResponse
                    .get(ResourceStringDecoder.decode("", -26));

            // The status must parse as an integer; zero leads to the success dispatch, and any
            // other value shows the message.
            int status = Integer.parseInt(innerResponse.get(ResourceStringDecoder.decode("", 112)).toString());
            String message = AssetStrings.getInstance().getJoinedText(getApplicationContext(),
                    innerResponse.get(ResourceStringDecoder.decode("", 31)).toString(), null);
            if (status != 0) {

                if (innerResponse.containsKey(ResourceStringDecoder.decode("", 112))
                        && message.contains(ResourceStringDecoder.decode("", 40))) {

                    // Fills the message template with the extra value from the inner response when
                    // the message contains the decoded marker.
                    message = AssetStrings.formatTemplate(message, innerResponse.get(ResourceStringDecoder.decode("", 16)));
                }
                // The flag decides between a modal alert and an inline message for the error.
                if (OnDotAppUtils.isTrueValue(innerResponse.get(ResourceStringDecoder.decode("", 3363)).toString())) {
                    showAlertDialog((DialogCallback) null, getString(R.string.app_appName_value), message, getString(R.string.app_global_ok_text), (String) null, (String) null);
                } else {
                    showMessage(message, false);
                }
            } else {
                // A successful reply is dispatched by link value to the document or list handler;
                // other values are ignored.
                if (dynamicLinkValue.equals(ResourceStringDecoder.decode("", 5))) {
                    handleFileData(jsonResponse);
                } else if (dynamicLinkValue.equals(ResourceStringDecoder.decode("", 4))) {
                    handleResponse(jsonResponse, innerResponse);
                }
            }
        }
    }

    @Override
    public void onError() {
        // Keeps BaseActivity's error handling and also closes the dialog opened by showLoading.
        super.onError();
        // Dismiss the progress spinner.
        dismissLoadingDialog();
    }

    /**
     * Callback for a year chosen in the year list.
     */
    public interface YearSelectionListener {
        /**
         * Receives the year string exactly as it appears in the year list.
         */
        void onYearSelected(String year);
    }

    /**
     * Callback for a statement chosen in the statement list.
     */
    public interface StatementSelectionListener {
        /**
         * Receives the chosen statement item whose fields make up the statement request.
         */
        void onStatementSelected(StatementList statement);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // Bridges the untyped loader callback to the cursor handler, and the cast expects the
        // loader data to be a Cursor.
        onCursorLoadFinished(loader, ((Cursor) data));
    }
}
