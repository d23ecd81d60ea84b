/*
 * Shows stored alert messages as a grouped list and sends a tapped message to its detail screen, a
 * follow-up request or a fraud workflow. onCreate reads a filter extra and starts loader 0, which
 * queries the message content provider. onLoadFinished passes the cursor to onLoadFinished2, which
 * fills messages and calls buildMessageList to rebuild the rows shared with MessageListAdaptor.
 * onItemClick first checks asset-defined navigation rules and then picks an action by alert type.
 * Controller and workflow callbacks (onData, onResponse, onError, progressedToNextState) dismiss
 * loading, show messages, delete a message or open merchant pages.
 */
package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import formatting.TextFormatter;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.api.ApiAdapter;
import com.beltera.mcs.api.RequestDispatcher;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.assets.CardDataRepository;
import com.beltera.mcs.controller.MessageController;
import com.beltera.mcs.database.MessageProvider;
import com.beltera.mcs.dynamicworkflow.core.WorkflowListener;
import com.beltera.mcs.dynamicworkflow.core.WorkflowManager;
import com.beltera.mcs.dynamicworkflow.core.model.WorkFlowConfig;
import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;
import com.beltera.mcs.model.OndotMessage;
import com.beltera.mcs.sdk.internal.DeploymentConfigHolder;
import com.beltera.mcs.spendinsights.utils.AmountFormatter;
import com.beltera.mcs.utils.DateUtils;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.cardonfile.COFMerchantActivity;
import com.beltera.mcs.views.cardonfile.COFMerchantDetailsActivity;
import com.beltera.mcs.views.fraudalert.FraudAlertStatusActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import util.AgentHooks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MessagesActivity extends BaseActivity implements AdapterView.OnItemClickListener, WorkflowListener {

    /**
     * Columns requested by the CursorLoader in onCreateLoader. onLoadFinished2 looks each column
     * up by name, so the order of this array does not need to match the read order there.
     */
    static final String[] projection =
                    {XorStringDecoder.decode("",94),
                    XorStringDecoder.decode("",-5), XorStringDecoder.decode("",117)
                    , XorStringDecoder.decode("",-72),
                    XorStringDecoder.decode("",6),
                    XorStringDecoder.decode("",1365),
                    XorStringDecoder.decode("",3),
                    XorStringDecoder.decode("",110),
                            XorStringDecoder.decode("",95), XorStringDecoder.decode("",189)
                    ,XorStringDecoder.decode("",6)
                    ,XorStringDecoder.decode("",1457)
                    ,XorStringDecoder.decode("",2585)
                    , XorStringDecoder.decode("",-64), XorStringDecoder.decode("",11)
                    , XorStringDecoder.decode("",2451)
                    ,XorStringDecoder.decode("",3),
                    XorStringDecoder.decode("",25)};

    /**
     * Set by onItemClick before any navigation starts. openMerchantPage reads it later, when an
     * onData callback asks to open a merchant page for the tapped message.
     */
    private OndotMessage selectedMessage;

    /**
     * Created in loadData over the rows list. buildMessageList casts it to BaseAdapter so it can
     * call notifyDataSetChanged after rebuilding rows.
     */
    private ListAdapter adapter;
    /**
     * Made visible in loadData before the first load. buildMessageList hides it and shows it again
     * only when rows ends up empty.
     */
    private TextView emptyView;
    /**
     * Flat list of separator, header and message items. It is the same instance the adapter holds,
     * so it is cleared and refilled in place rather than replaced.
     */
    private ArrayList<ListItem> rows;
    /**
     * Read from the launch intent in onCreate. When non-empty, onCreateLoader appends it to the
     * query selection.
     */
    private String filter;
    /**
     * Message models copied out of the latest cursor; each load replaces its contents.
     */
    private ArrayList<OndotMessage> messages;

    /**
     * Sends an accessibility focus event to the message view when touch exploration is enabled.
     */
    private void focusTitle() {
        // Runs on the UI thread about one second after onPostResume, so the focus event is sent
        // once the resumed screen has settled.
        boolean touchExplorationEnabled = OnDotAppUtils.isTouchExplorationEnabled(getApplicationContext());
        if (touchExplorationEnabled) {
            messageView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    /**
     * Walks messages in cursor order. The first time a message of a known group appears, it
     * appends a separator and that group's header, and every message then gets its own item.
     * Example: types A, A, B give separator, header A, item, item, separator, header B, item. A
     * later A after B is added with no new header.
     */
    private void buildMessageList() {
        if (rows == null) {
            rows = new ArrayList<>();
        }

        // The adapter holds this same list, so it is cleared in place; assigning a new list would
        // leave the adapter showing stale rows.
        rows.clear();

        // Apps limited to cards get the card-only header text instead of the combined
        // card-and-account text.
        String header = getString(R.string.app_message_cardAndAccountHeader_text);
        if(OnDotAppUtils.isCardOnlyApp((Context) this)) {
            header = getString(R.string.app_message_cardHeader_text);
        }

        String cofHeader = getString(R.string.app_message_cofHeader_text);
        String transHeader = getString(R.string.app_message_transactionHeader_text);
        String othersHeader = getString(R.string.app_message_othersHeader_text);
        String fraudHeader = getString(R.string.app_message_fraudHeader_text);
        String fraudAlertHeader = getString(R.string.app_message_fraudHeader_text);

        // Header titles already emitted in this pass. Comparisons are by title text, so each title
        // is added at most once per rebuild.
        ArrayList<String> seen = new ArrayList<>();

        for (OndotMessage i : messages) {
            String current = i.getAlertType();
            // A message with no alert type gets no row at all. This lets onItemClick and getView
            // call getAlertType on every shown message without a null check.
            if (current == null) {
                continue;
            }
            if (current.equalsIgnoreCase(XorStringDecoder.decode("",-64))
                    && !seen.contains(transHeader)) {
                seen.add(transHeader);
                rows.add(new SeparatorItem(this));
                rows.add(new HeaderItem(transHeader, this));
            } else if (current.equalsIgnoreCase(XorStringDecoder.decode("",2)) && !seen.contains(othersHeader)) {
                seen.add(othersHeader);
                rows.add(new SeparatorItem(this));
                rows.add(new HeaderItem(othersHeader, this));

            }
            else if( current.equalsIgnoreCase(XorStringDecoder.decode("",5)) || current.equalsIgnoreCase(XorStringDecoder.decode("",3)))
            {
                if(!seen.contains(header)) {
                	seen.add(header);
                	rows.add(new SeparatorItem(this));
                	rows.add(new HeaderItem(header, this));
                }
            }
            else if(current.equalsIgnoreCase(XorStringDecoder.decode("",3)) && !seen.contains(cofHeader)){
                if (!seen.contains(cofHeader)) // if not already seen
                {
                    seen.add(cofHeader);
                    rows.add(new SeparatorItem(this));
                    rows.add(new HeaderItem(cofHeader, this));
                }
            }
            else if (current.equalsIgnoreCase(XorStringDecoder.decode("",6)) && !seen.contains(fraudAlertHeader))
            {
                seen.add(fraudAlertHeader);
                rows.add(new SeparatorItem(this));
                rows.add(new HeaderItem(fraudAlertHeader,this));
            }
            else if (current.equalsIgnoreCase(XorStringDecoder.decode("",1)) && !seen.contains(fraudHeader))
            {
                seen.add(fraudHeader);
                rows.add(new SeparatorItem(this));
                rows.add(new HeaderItem(fraudHeader,this));
            }

            // Every message with a non-null alert type is added, even one that matches no branch
            // above; such a message sits under whichever header came before it.
            rows.add(new MessageItem(i));
        }


        ((BaseAdapter) adapter).notifyDataSetChanged();
        // The empty view is hidden first and shown again only for an empty rows list, e.g. after a
        // load that returned zero rows.
        emptyView.setVisibility(View.GONE);

        if (rows.isEmpty())
            emptyView.setVisibility(View.VISIBLE);

    }

    /**
     * Chooses the merchant screen from the two flags sent with the response. With no transaction
     * and a card-only result it opens merchant details with the merchant class name and id. Any
     * other combination, e.g. hasTransaction true, opens the merchant list for the message group.
     */
    private void openMerchantPage(boolean hasTransaction, boolean cardOnly) {
        // A null or empty card id becomes an empty string, so the extra is never null.
        String cardId = TextUtils.isEmpty(selectedMessage.getCardId()) ? "" : selectedMessage.getCardId();

        Intent intent = null;

        if (!hasTransaction && cardOnly) {
            intent = new Intent(this, COFMerchantDetailsActivity.class);
            intent.putExtra(XorIntKeyStringDecoder.decode(87,""), cardOnly);
            intent.putExtra(XorIntKeyStringDecoder.decode(585,""), selectedMessage.getMerchantClassId());
            intent.putExtra(XorIntKeyStringDecoder.decode(13,""), selectedMessage.getMerchantClass());
            intent.putExtra(XorIntKeyStringDecoder.decode(90,""), selectedMessage.getMerchantClass());
            intent.putExtra(XorIntKeyStringDecoder.decode(66,""), selectedMessage.getMerchantClassId());
            intent.putExtra(XorIntKeyStringDecoder.decode(1715,""), cardId);
        } else {
            intent = new Intent(this, COFMerchantActivity.class);
            intent.putExtra(XorIntKeyStringDecoder.decode(6,""), "");
            intent.putExtra(XorIntKeyStringDecoder.decode(6,""), selectedMessage.getMsgGroupId());
            intent.putExtra(XorIntKeyStringDecoder.decode(138,""), true);
        }

        // The card id is added to both intents, whichever branch built them.
        intent.putExtra(XorIntKeyStringDecoder.decode(4,""), cardId);
        startActivity(intent);
    }

    /**
     * Decides from asset rule maps whether a message may open a detail screen. A null or empty
     * list gives false. The first non-null rule whose alert-type entry equals alertTypeCode
     * decides the result: it is true only when that rule's flag entry exists, is non-null and is
     * Boolean true. If no rule matches, the result is false.
     */
    private boolean isNavigationDisabled(List<Object> data, String alertTypeCode)
    {
        if (data == null || data.isEmpty())
        {
            return false;
        }

        for (Object obj : data)
        {
            if (obj != null)
            {
                // Every non-null element is cast to a Map; an element of any other type throws
                // ClassCastException.
                Map<String, Object> ruleDetails = (Map<String, Object>) obj;
                if (ruleDetails.containsKey(XorStringDecoder.decode("",5))
                        && ruleDetails.get(XorStringDecoder.decode("",47)) != null
                        && ruleDetails.get(XorStringDecoder.decode("",4)).toString().equals(alertTypeCode))
                {
                    XorStringDecoder.decode("", 1591);
                    final String notifGroup = XorStringDecoder.decode("", 214 / 36)
                            + alertTypeCode
                            + XorStringDecoder.decode("", 37 * 35)
                            + obj.toString();
                    // The cast unboxes the value, so a flag stored as anything other than Boolean
                    // throws ClassCastException instead of being read as false.
                    return ruleDetails.containsKey(XorStringDecoder.decode("",-83))
                            && ruleDetails.get(XorStringDecoder.decode("",6)) != null
                            && (boolean)ruleDetails.get(XorStringDecoder.decode("",70));
                }
            }
        }

        return false;
    }


    /**
     * Used by onResponse for non-zero actions. The caller calls length() on the result, so
     * getDisplayValue must return a non-null string here.
     */
    private String extractMessage(Map<String, Object> mcsResponse) {
        return getDisplayValue(mcsResponse, null);
    }

    @Override
    public void setupViews() {
        // The controller is created lazily here and in requestCardAlerts, so either one can be
        // called first.
        if (controller == null) {
            controller = new MessageController(this, this);
        }
        // Sends a request with no body through the controller. Its reply arrives in onData or
        // onResponse.
        controller.dispatch(XorStringDecoder.decode("",5 * 33), null);
    }

    /**
     * Dispatches a request for the given card id.
     *
     * @param cardId - card id to request
     */
    public void requestCardAlerts(String cardId) {
        // Sends a card-alert request for a single card, built from a tapped message's card id.
        if (controller == null) {
            controller = new MessageController(this, this);
        }

        Map<String, Object> postBody = new HashMap<>();
        List<Integer> cardIds = new ArrayList<>();

        // Integer.parseInt throws NumberFormatException for a non-numeric id or one beyond int
        // range. Example: "12345" becomes the list [12345].
        cardIds.add(Integer.parseInt(cardId));
        // The body holds the one-element id list under one decoded key and a fixed decoded value
        // under another.
        postBody.put(XorStringDecoder.decode("",138), cardIds);
        postBody.put(XorStringDecoder.decode("",30), XorStringDecoder.decode("",1425));

        controller.dispatch(XorStringDecoder.decode("",53 * 15), postBody);
    }

    @Override
    public void loadData() {
        // Builds the screen: it inflates the list layout, wires click handling, binds a new
        // adapter and sets up the title bar.
        LayoutInflater inflater = (LayoutInflater) getSystemService(XorStringDecoder.decode("",30));
        View contentView = inflater.inflate(R.layout.layout_message_list, null);
        setContentView2(contentView);

        emptyView = findViewById(R.id.txtNoMessages);
        // The empty view starts visible and stays so until the first load calls buildMessageList.
        emptyView.setVisibility(View.VISIBLE);

        ListView list = (ListView) findViewById(R.id.msglistview);
        AgentHooks.setOnItemClickListener(list, this);

        // A new list is made here and handed to the adapter. From then on buildMessageList only
        // clears and refills it.
        rows = new ArrayList<>();
        adapter = new MessageListAdaptor(this, rows);
        list.setAdapter(adapter);

        boolean showBack = true;

        setupTitleBarWithOptions(true, showBack, false, getString(R.string.app_message_titleMessage_text));

        // Sets accessibility traversal order: the title is read after the title-bar text and the
        // list after the left title-bar icon.
        titleView.setAccessibilityTraversalAfter(R.id.titlebar_text);
        list.setAccessibilityTraversalAfter(R.id.titlebar_icon_left);
    }

    protected void initLoader() {
        // Loader id 0 is the only id that onCreateLoader and onLoadFinished2 handle. initLoader
        // reuses an existing loader with that id instead of querying again.
        LoaderManager.getInstance(this).initLoader(0, null, this);
    }



    /**
     * The Range suppression covers getColumnIndex, which can return -1 for a column that is not in
     * the cursor. getString would then throw instead of returning null.
     */
    @SuppressLint("Range")
    public void onLoadFinished2(Loader<Cursor> arg0, Cursor data) {

        // The superclass is told about the load first. After that, only loader 0 with a non-null
        // cursor rebuilds the list; a null cursor leaves the current rows as they are.
        super.onLoadFinished(arg0, data);
        if (arg0.getId() == 0) {
            if (data != null) {
                if (messages == null) {
                    messages = new ArrayList<>();
                }

                // messages is cleared so a reload replaces the old data instead of adding
                // duplicates.
                messages.clear();

                // moveToNext starts from the cursor's current position; a fresh loader cursor
                // starts before the first row, so every row is read. Each row becomes one message
                // model with its fields copied by column name.
                while (data.moveToNext()) {
                    OndotMessage message = new OndotMessage();
                    message.setMsgId(data.getString(data.getColumnIndex(XorStringDecoder.decode("",93))));
                    message.setActId(data.getString(data.getColumnIndex(XorStringDecoder.decode("",-20))));
                    message.setcardId(data.getString(data.getColumnIndex(XorStringDecoder.decode("",104))));
                    message.setTxnId(data.getString(data.getColumnIndex(XorStringDecoder.decode("",182))));
                    message.setFraudId(data.getString(data.getColumnIndex(XorStringDecoder.decode("",92))));
                    message.setAlertTypeCode(data.getString(data.getColumnIndex(XorStringDecoder.decode("",567))));
                    message.setAlertType(data.getString(data.getColumnIndex(XorStringDecoder.decode("",6))));
                    message.setDesc(data.getString(data.getColumnIndex(XorStringDecoder.decode("",3127))));
                    message.setRefrenceId(data.getString(data.getColumnIndex(XorStringDecoder.decode("",5))));
                    message.setStatusId(data.getString(data.getColumnIndex(XorStringDecoder.decode("",4))));
                    message.setResponseCode(data.getString(data.getColumnIndex(XorStringDecoder.decode("",901))));
                    message.setRead(data.getString(data.getColumnIndex(XorStringDecoder.decode("",305))));
                    message.setMsgTime(data.getString(data.getColumnIndex(XorStringDecoder.decode("",127))));
                    message.setMerchantCode(data.getString(data.getColumnIndex(XorStringDecoder.decode("",5))));
                    message.setMsgGroupId(data.getString(data.getColumnIndex(XorStringDecoder.decode("",3))));
                    message.setMerchantClass(data.getString(data.getColumnIndex(XorStringDecoder.decode("",3355))));
                    message.setMerchantClassId(data.getString(data.getColumnIndex(XorStringDecoder.decode("",14))));

                    messages.add(message);
                }

                // Runs after every load, even one with zero rows, so the empty view reflects the
                // new result.
                buildMessageList();
            }
        }
    }

    /**
     * Starts the fraud-alert workflow for a tapped message. The fraud id goes into the extras, the
     * card id becomes the workflow name, and the app and FI tokens come from the deployment
     * configuration. The loading indicator shown at the end is dismissed by progressedToNextState
     * or an onError handler.
     */
    public void launchFraudWorkflow(String fraudId, String cardId)
    {
        // An already running workflow is reset first, so create below starts from a clean state.
        if (WorkflowManager.isRunning()) {
            // Reset any previous workflow state before launching again
            WorkflowManager.reset();
        }

        HashMap<String, Object> extras = new HashMap<>();
        extras.put(XorIntKeyStringDecoder.decode(4,""), fraudId);
        WorkFlowConfig config = WorkFlowConfig.newBuilder(this).start(XorIntKeyStringDecoder.decode(-82,"")).setClientId(XorIntKeyStringDecoder.decode(428 / 128,""))
                .setBaseUrl(getString(R.string.app_default_group_id))
                .appToken(DeploymentConfigHolder.getInstance().getConfiguration().getAppToken())
                .fiToken(DeploymentConfigHolder.getInstance().getConfiguration().getFiToken())
                .setActivityClass(FraudAlertStatusActivity.class)
                .setWorkflowName(cardId)
                .setExtras(extras)
                .build();
        // The workflow is given this activity as its listener, an API adapter over the shared
        // request dispatcher and a card data repository. start(null) begins at the configured
        // start state.
        WorkflowManager.create(getApplication(), this, config, new ApiAdapter(this, RequestDispatcher.getInstance()), new CardDataRepository(this, AssetStrings.getInstance()), this).start(null);
        showLoading(this);
    }

    /**
     * Deletes provider rows that match a selection built by appending notfId to a decoded prefix.
     * The id is placed directly in the selection, so selectionArgs is null. Callers pass -1 from
     * onData, or the id returned by the screen launched with request 1008.
     */
    protected void deleteMessage(int notfId) {
        StringBuilder builder = new StringBuilder();
        builder.append(XorStringDecoder.decode("",125 + 1)).append(notfId);
        String where = builder.toString();

        getContentResolver().delete(MessageProvider.CONTENT_URI, where, null);
    }

    @Override
    public void onBackPressed() {
        // navigateToLanding runs before the default back handling finishes this activity.
        navigateToLanding();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent data = getIntent();

        // The filter must be read before initLoader below, because onCreateLoader uses it to build
        // the selection.
        filter = data.getStringExtra(XorIntKeyStringDecoder.decode(83,""));

        initLoader();
        handlePushIntent(getIntent());
    }

    @Override
    public Loader<Cursor> onCreateLoader(int arg0, Bundle arg1) {
        // For loader 0, returns a CursorLoader over the message provider with the projection, an
        // optional filter selection and a decoded sort order. Any other id gets null.
        String filterCond = null;

        if (arg0 == 0) {
            // With no filter, the selection stays null and the query returns every row.
            if (!TextUtils.isEmpty(filter)) {
                filterCond = new StringBuilder().append(XorIntKeyStringDecoder.decode(1239,"")).append(filter).toString();
            }
            return new CursorLoader(this, MessageProvider.CONTENT_URI, projection, filterCond, null, XorIntKeyStringDecoder.decode(3,""));
        }
        return null;
    }


    @Override
    public void onData(Map<String, Object> uiData) {

        // Handles data replies from the controller. One dynamic link reloads config, three are
        // ignored, and any other link is handled by the action code in the nested response map.
        if(uiData == null)
            return;

        Map<String, Object> outerSubObj = getNestedMap2(uiData);

        String dynamicUrl = getDynamicLinkValue(uiData);
        if(dynamicUrl.equalsIgnoreCase(XorStringDecoder.decode("",5)))
        {
            loadConfig(false);
        }
        else if (dynamicUrl.equals(XorStringDecoder.decode("", 3))
                || dynamicUrl.equalsIgnoreCase(XorStringDecoder.decode("",176))
                || dynamicUrl.equalsIgnoreCase(XorStringDecoder.decode("",116)))
        {
            // Nothing to handle for these links
        }
        else
        {
            // Action codes used below: 2 shows the message text, 0 may delete a message or open a
            // merchant page, and 4 with one link shows a partial-success notice.
            int action = getIntValue(outerSubObj);

            if(outerSubObj == null)
                return;

            // The message starts empty. It is taken as direct text when that entry is non-empty;
            // otherwise it is joined asset text, filled in as a template when the map has the
            // extra entry and the text contains the marker.
            String message = "";
            try {
                if (hasValue(outerSubObj, XorStringDecoder.decode("", -19)) && outerSubObj.get(XorStringDecoder.decode("", 169)).toString().length() > 0 ) {
                    message = outerSubObj.get(XorStringDecoder.decode("", 3)).toString();
                } else if (hasValue(outerSubObj, XorStringDecoder.decode("",4)))
                    {
                    message = AssetStrings.getInstance().getJoinedText(getApplicationContext(), outerSubObj.get(XorStringDecoder.decode("",93)).toString(), null);
                    if (outerSubObj.containsKey(XorStringDecoder.decode("",-64)) && message.contains(XorStringDecoder.decode("",2255))) {
                        message = AssetStrings.formatTemplate(message,outerSubObj.get(XorStringDecoder.decode("",4)));
                    }
                }
            } catch (ClassCastException ex) {
                // A map entry of an unexpected type is only logged; message keeps whatever was set
                // before the failure, possibly empty.
                logger.logError(XorStringDecoder.decode("",1060 / 164), XorStringDecoder.decode("",19 * 17) + ex.toString());
            }

            // An empty message is not shown, so action 2 with no text does nothing visible.
            if (action == 2) {
                if (message.length() > 0) {
                    showMessage(message, false);
                }
            } else if (action == 0) {
                // With action 0 and a matching display type, deleteMessage is called with -1.
                String displayType = XorStringDecoder.decode("",-3);
                if(displayType.equalsIgnoreCase((String) uiData.get(XorStringDecoder.decode("",40))))
                {
                    // Lets Delete the Message
                    deleteMessage(-1);
                }
            }

            // These link checks run even after the action handling above, so one response can both
            // show a message and open a page.
            if(dynamicUrl.equalsIgnoreCase(XorStringDecoder.decode("",855)) && action == 4)
            {
                showMessage(getApplicationContext().getString(R.string.app_partial_success_messages),true);
            }
            else if (dynamicUrl.equalsIgnoreCase(XorStringDecoder.decode("",-25)) && action == 0)
            {
                // Only the first payload entry is read. Its two flags default to false when
                // absent, which makes openMerchantPage open the merchant list page.
                ArrayList<Object> payload = (ArrayList<Object>) uiData.get(XorStringDecoder.decode("",-8));

                if (!payload.isEmpty())
                {
                    Map<String, Object> data;
                    data = (Map<String, Object>)payload.get(0);

                    boolean hasTransaction = false;
                    boolean cardOnly = false;

                    if(data != null &&  hasValue(data,XorStringDecoder.decode("",5)))
                    {
                        // The cast unboxes the flag, so a non-Boolean value throws
                        // ClassCastException.
                        hasTransaction = (boolean)data.get(XorStringDecoder.decode("",15));
                    }

                    if(data != null &&  hasValue(data,XorStringDecoder.decode("",4)))
                    {
                        cardOnly = (boolean)data.get(XorStringDecoder.decode("",-61));
                    }

                    openMerchantPage(hasTransaction,cardOnly);
                }
            }

        }

    }

    @Override
    public void onError() { // Generic error handler
        // Every error path dismisses the loading dialog before the superclass handles the error.
        dismissLoadingDialog();
        super.onError();
    }

    @Override
    public void onError(int status, String message) {

        // Status and message are dropped; this overload uses the generic handler.
        onError();
    }

    @Override
    public void onError(McsApiResponse<?> error) {

        // The API error object is dropped; this overload also uses the generic handler.
        onError();
    }


    /**
     * Handles clicks on the rows of this list
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long id) {
        // Only message rows react, because getView tags only message views with their MessageItem;
        // header and separator views carry no such tag.
        if (arg1.getTag() instanceof MessageItem) {
            MessageItem item = (MessageItem) arg1.getTag();
            if (item != null && !item.isHeader()) {
                String detailId = "";
                selectedMessage = item.getMessage();

                if (selectedMessage == null)
                    return;

                AssetStrings assets = AssetStrings.getInstance();

                // Rules for the message's group are loaded from assets. If they disable navigation
                // for this alert type code, the tap does nothing.
                List<Object> data = assets.getList(this, XorStringDecoder.decode("",17 - 3), XorStringDecoder.decode("" ,299 / 90), item.getMessage().getMsgGroupId());

                if (isNavigationDisabled(data, selectedMessage.getAlertTypeCode()))
                    return;
                Intent nextPage = null;

                // Alert types are checked in order. One sends a card-alert request, one opens
                // transaction details, one opens card details or a shared-user screen, one opens
                // account details, one opens a transaction list and one starts the fraud workflow.
                // A branch that needs an id is skipped when that id is null.
                if (item.getMessage().getAlertType().equalsIgnoreCase(XorStringDecoder.decode("",41 * 51)) && item.getMessage().getCardId() != null) {
                    requestCardAlerts(item.getMessage().getCardId());
                    return;

                } else if (item.getMessage().getAlertType().equalsIgnoreCase(XorStringDecoder.decode("",21 * 33)) && item.getMessage().getTransId() != null) {
                    nextPage = new Intent(this, TransactionDetailActivity.class);
                    nextPage.putExtra(XorStringDecoder.decode("",85), item.getMessage().getMsgGroupId());
                    detailId = item.getMessage().getTransId();

                } else if (item.getMessage().getAlertType().equalsIgnoreCase(XorStringDecoder.decode("",7 * 31)) && item.getMessage().getCardId() != null) {

                    // A card alert with one particular alert type code opens the shared-user
                    // screen instead, with the message id, detail and group id.
                    nextPage = new Intent(this, CardDetailFragmentActivity.class);
                    if (XorStringDecoder.decode("",61 * 41).equalsIgnoreCase(item.getMessage().getAlertTypeCode())) {
                        nextPage = new Intent(this, SharedUserAction.class);
                        nextPage.putExtra(XorStringDecoder.decode("",169), item.getMessage().getMsgId());
                        nextPage.putExtra(XorStringDecoder.decode("",1025), item.getMessage().getMsgDetail());
                        nextPage.putExtra(XorStringDecoder.decode("",5), item.getMessage().getMsgGroupId());
                    }

                    detailId = item.getMessage().getCardId();
                    nextPage.putExtra(XorStringDecoder.decode("",171), detailId);
                    // The card screen receives an empty list for its list extra.
                    nextPage.putExtra(XorStringDecoder.decode("",19), new ArrayList<String>());

                } else if (item.getMessage().getAlertType().equalsIgnoreCase(XorStringDecoder.decode("",-22 - 31)) && item.getMessage().getActId() != null) {
                    nextPage = new Intent(this, AccountDetailActivity.class);
                    String accountId = item.getMessage().getActId();
                    // Only open account details for a non-empty account id and when accounts are shown
                    if (accountId != null && accountId.length() > 0 && !OnDotAppUtils.isCardOnlyApp((Context) this)) {
                        nextPage.putExtra(XorStringDecoder.decode("",361), accountId);
                        nextPage.putExtra(XorStringDecoder.decode("",3025), item.getMessage().getMsgGroupId());
                        startActivity(nextPage);
                    }
                    return;

                } else if (item.getMessage().getAlertType().equalsIgnoreCase(XorStringDecoder.decode("",821 / 246))) {
                    nextPage = new Intent(this, OFWTransactionActivity.class);
                    nextPage.putExtra(XorStringDecoder.decode("",6), item.getMessage().getMsgGroupId());
                } else if (item.getMessage().getAlertType().equalsIgnoreCase(XorStringDecoder.decode("",386 / 70))) {
                    launchFraudWorkflow(item.getMessage().getFraudId(), item.getMessage().getCardId());
                    return;
                }

                // Intents built above reach this point. One alert type code launches through the
                // navigation helper with request 1008, so onReceiveActivityResult can delete the
                // message after an OK result. Every other intent gets the detail id and is started
                // directly; detailId stays empty for the branches that set none.
                if (nextPage != null) {
                    if (XorStringDecoder.decode("",6).equalsIgnoreCase(item.getMessage().getAlertTypeCode()))
                        getNavigationHelper().launch(nextPage, 1008, this);
                    else {
                        nextPage.putExtra(XorStringDecoder.decode("",297), detailId);
                        startActivity(nextPage);
                    }
                }
            }
        }
    }

    @SuppressLint("Range")
    @Override
    public void onLoadFinished(Loader arg0, Object callbackResponse) {
        // Raw-typed loader callback. It casts the result to Cursor and forwards it to
        // onLoadFinished2.
        onLoadFinished2(arg0, (Cursor) callbackResponse);
    }

    /**
     * Nothing needs releasing: onLoadFinished2 copies each row into message models and keeps no
     * reference to the cursor.
     */
    @Override
    public void onLoaderReset(Loader arg0) {
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // A single-thread scheduler runs focusTitle on the UI thread after 1000 ms. Shutting down
        // at once still lets the already scheduled task run under the default policy, and its
        // thread then ends.
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.schedule(() -> {
            runOnUiThread(this::focusTitle);
        }, 1000, TimeUnit.MILLISECONDS);
        executor.shutdown();

    }

    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        super.onReceiveActivityResult(requestCode, resultCode, data);
        // Request 1008 with RESULT_OK deletes the message whose id the launched screen returned,
        // or -1 if it sent none. Request 1009 restarts loader 0 so the list reloads from the
        // provider.
        if (requestCode == 1008 &&
                resultCode == RESULT_OK) {
            int eventKey = data.getIntExtra(XorStringDecoder.decode("",18), -1);
            deleteMessage(eventKey);
        } else if (requestCode == 1009) {
            try {
                LoaderManager.getInstance(this).restartLoader(0, new Bundle(), this);
            }catch (NullPointerException e){
                logger.logError(XorStringDecoder.decode("",58 + 54), XorStringDecoder.decode("",359 / 80) + e.toString());
            }
        }
    }

    @Override
    public void onResponse(Map<String, Object> mcsResponse) {
        // Loading is dismissed first so no response path leaves it showing. A logout link is
        // handled and ends processing. Otherwise any non-zero action shows the extracted message
        // if it is non-empty; action 0 shows nothing.
        dismissLoadingDialog();
        Map<String, Object> responseData = getNestedMap2(mcsResponse);
        int action = getIntValue(responseData);
        String dynamicUrl = "";

        dynamicUrl = getDynamicLinkValue(mcsResponse);
        if (handleLogoutAction(dynamicUrl)) {
            return;
        }
        if (action != 0) {
            String message = extractMessage(responseData);
            if (message.length() > 0) {
                showMessage(message, false);
            }
        }

    }

    @Override
    public void progressedToNextState(String stateIdFrom) {

        // Each workflow step forward dismisses the loading shown by launchFraudWorkflow.
        dismissLoadingDialog();
    }

    /**
     * A row is a header, a separator, or neither, which means a message. getView picks how to draw
     * each row from these two checks.
     */
    interface ListItem {
        public boolean isHeader();

        public boolean isSeparator();

    }

    /**
     * Draws rows straight from the shared items list. getItem returns null and getItemId returns
     * 0, so click handling relies on the view tag set in getView instead.
     */
    class MessageListAdaptor extends BaseAdapter {
        List<ListItem> items;
        LayoutInflater inflater;
        Context context;

        public MessageListAdaptor(Context context, List<ListItem> items) {
            this.context = context;
            this.items = items;
            // The inflater is obtained once through a decoded service name and reused for every
            // message row.
            inflater = (LayoutInflater) context
                    .getSystemService(XorStringDecoder.decode("",5));
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Shows the merchant logo once loading has finished.
         */
        class ShimmerImageCallback implements Callback {
            private final ImageView imageView;
            private final ShimmerFrameLayout shimmerContainer;

            ShimmerImageCallback(ImageView imageView, ShimmerFrameLayout shimmerContainer) {
                this.imageView = imageView;
                this.shimmerContainer = shimmerContainer;
            }

            /**
             * On success the logo already holds the loaded image, so only visibility changes.
             */
            @Override
            public void onSuccess() {
                showLogo();
            }

            @Override
            public void onError(Exception e) {
                // On a failed load, the category placeholder replaces the image before both views
                // are shown.
                imageView.setImageResource(R.drawable.ic_category_others);
                showLogo();
            }

            private void showLogo() {
                shimmerContainer.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
            }
        }


        /**
         * Load merchant logo
         *
         * @param imageView        - imageView to show logo
         * @param imageURL         - image url for logo
         * @param shimmerContainer - shimmer container around the logo
         */
        private void loadMerchantLogo(ImageView imageView, String imageURL, ShimmerFrameLayout shimmerContainer) {
            // Starts the shimmer effect, then lets Picasso show the placeholder while the URL
            // loads. ShimmerImageCallback makes the logo and its container visible whether the
            // load succeeds or fails.
            final int placeHolderImage = R.drawable.ic_category_others;

            shimmerContainer.startShimmer();

            Picasso.get()
                    .load(imageURL)
                    .placeholder(placeHolderImage)
                    .into(imageView, new ShimmerImageCallback(imageView, shimmerContainer));

        }



        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new view is built for every row from its item; the convertView passed in is
            // replaced, not reused. A null item returns that incoming view unchanged.
            ListItem item_ = items.get(position);

            if (item_ != null) {
                if (item_.isHeader()) {
                    HeaderItem headerItem = (HeaderItem) item_;
                    convertView = headerItem.createHeaderView();
                    // Header rows are at least 48dp tall and padded 16dp on the left, top and
                    // right, with no bottom padding.
                    convertView.setMinimumHeight((int) getResources().getDimension(R.dimen.dim_48dp));
                    convertView.setPadding((int) resources.getDimension(R.dimen.dim_16dp), (int) resources.getDimension(R.dimen.dim_16dp), (int) resources.getDimension(R.dimen.dim_16dp), 0);

                    // List view item should not be interactive
                    AgentHooks.setOnClickListener(convertView, null);
                    convertView.setOnLongClickListener(null);
                    convertView.setLongClickable(false);
                    ViewCompat.setAccessibilityDelegate(convertView, new AccessibilityDelegateCompat() {
                        @Override
                        public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
                            host.setClickable(false);
                        }
                    });
                } else if (!item_.isSeparator()) {
                    MessageItem messageItem = null;
                    messageItem = (MessageItem) item_;
                    convertView = inflater.inflate(R.layout.row_message_list, null);

                    TextView msgTime = convertView.findViewById(R.id.txtMsgTime);
                    // The time stays hidden unless the alert type is one of the time-capable types
                    // checked below and a time is stored.
                    msgTime.setVisibility(View.GONE);
                    TextView messageBody = convertView.findViewById(R.id.txtMsgContent);
                    messageBody.setTextColor(context.getColor(R.color.color_app_text));

                    String currentAlertType = messageItem.getMessage().getAlertType();
                    String message = TextFormatter.format(messageItem.getMessage().getMsgDetail()).toString();

                    // A decoded default is used as the merchant name when the message has no
                    // merchant code; it feeds the placeholder logo below.
                    String merchantName = XorIntKeyStringDecoder.decode(69,"");
                    if (messageItem.getMessage().getMerchantCode() != null) {
                        merchantName = messageItem.getMessage().getMerchantCode().trim();
                    }

                    // An empty message skips both the body text and the logo, but the time and
                    // arrow logic below still run.
                    if (message != null && !message.isEmpty()) {
                        message = message.trim();
                        // Two alert types render their text as formatted HTML, cut to four lines
                        // with an ellipsis; all others show plain text.
                        if (currentAlertType.equalsIgnoreCase(XorIntKeyStringDecoder.decode(4,"")) ||
                                currentAlertType.equalsIgnoreCase(XorIntKeyStringDecoder.decode(66,""))) {

                            String formattedMessage = OnDotApiUtils.formatMessage(MessagesActivity.this, message);
                            messageBody.setText(OnDotApiUtils.fromHtml(formattedMessage));
                            messageBody.setMaxLines(4);
                            messageBody.setEllipsize(TextUtils.TruncateAt.END);
                        } else {
                            messageBody.setText(message);
                        }

                        // Merchant logo ImageView and ShimmerContainer
                        if (currentAlertType.equalsIgnoreCase(XorIntKeyStringDecoder.decode(89,"")) ||
                                currentAlertType.equalsIgnoreCase(XorIntKeyStringDecoder.decode(193,"")) ||
                                currentAlertType.equalsIgnoreCase(XorIntKeyStringDecoder.decode(-74,""))) {

                            ImageView merchantLogo = convertView.findViewById(R.id.image_merchant_logo);
                            ShimmerFrameLayout shimmerContainer = convertView.findViewById(R.id.shimmer_icon_container);
                            shimmerContainer.setVisibility(View.VISIBLE);

                            if (currentAlertType.equalsIgnoreCase(XorIntKeyStringDecoder.decode(5,""))) {
                                String merchantURL = OnDotApiUtils.extractMerchantLogoUrl(message);

                                if (merchantURL != null && !merchantURL.isEmpty()) {
                                    loadMerchantLogo(merchantLogo, merchantURL, shimmerContainer);
                                } else {
                                    merchantLogo.setImageDrawable(AmountFormatter.getMerchantPlaceholder(context, merchantName));
                                }
                            } else {
                                merchantLogo.setImageDrawable(getDrawable(R.drawable.ic_fraud_alert_icon));
                                merchantLogo.setColorFilter(ContextCompat.getColor(MessagesActivity.this, R.color.color_app_icon_image), PorterDuff.Mode.SRC_IN);
                            }
                        }
                    }

                    // Messages that can show time on UI
                    if (currentAlertType.equalsIgnoreCase(XorIntKeyStringDecoder.decode(5,"")) ||
                            currentAlertType.equalsIgnoreCase(XorIntKeyStringDecoder.decode(255,"")) ||
                            currentAlertType.equalsIgnoreCase(XorIntKeyStringDecoder.decode(196,"")) ||
                            currentAlertType.equalsIgnoreCase(XorIntKeyStringDecoder.decode(15,"")) ||
                            currentAlertType.equalsIgnoreCase(XorIntKeyStringDecoder.decode(527,""))) {

                        String msgTimeString = messageItem.getMessage().getMsgTime();
                        if (msgTimeString != null && msgTimeString.length() > 0) {
                            msgTime.setVisibility(View.VISIBLE);
                            // The stored time is parsed with Long.parseLong, so a non-numeric
                            // value throws NumberFormatException. It is formatted with a decoded
                            // pattern.
                            msgTime.setText(DateUtils.formatLocalized(getApplicationContext(), Long.parseLong(msgTimeString), XorIntKeyStringDecoder.decode(61*17,""), true));
                        }
                    }

                    // Hide the arrow by default
                    convertView.findViewById(R.id.right_arrow).setVisibility(View.GONE);
                    AssetStrings assets = AssetStrings.getInstance();
                    // The same navigation rules as onItemClick decide whether the arrow shows. The
                    // arrow is visible for every alert type except one, then hidden again when the
                    // condition below holds.
                    List<Object> data = assets.getList(MessagesActivity.this, XorIntKeyStringDecoder.decode(719 / 155,""), XorIntKeyStringDecoder.decode(349 / 50,""), messageItem.getMessage().getMsgGroupId());
                    boolean navigationDisabled = isNavigationDisabled(data, messageItem.getMessage().getAlertTypeCode());
                    if (!messageItem.getMessage().getAlertType().equalsIgnoreCase(XorIntKeyStringDecoder.decode(1053 / 182,""))) {
                        convertView.findViewById(R.id.right_arrow).setVisibility(View.VISIBLE);
                    }
                    // By Java precedence this reads as (one type and card-only app) or
                    // navigationDisabled. Example: navigationDisabled true hides the arrow for any
                    // type.
                    if (messageItem.getMessage().getAlertType().equalsIgnoreCase(XorIntKeyStringDecoder.decode(20 - 8,"")) && OnDotAppUtils.isCardOnlyApp(context)
                            || navigationDisabled) {
                        convertView.findViewById(R.id.right_arrow).setVisibility(View.GONE);
                    }

                    String itemText = ((TextView) convertView.findViewById(R.id.txtMsgContent)).getText().toString().replace("", getString(R.string.card_number_masked_accessibility));

                    // Screen readers hear the body text, the time (empty if hidden) and an action
                    // hint as one description.
                    convertView.setContentDescription( itemText + " " + msgTime.getText() + " " + getString(R.string.transaction_list_item_action));

                    // The tag lets onItemClick recover the message for this row.
                    convertView.setTag(messageItem);

                } else {
                    SeparatorItem separatorItem = (SeparatorItem) item_;
                    convertView = separatorItem.createSeparatorView();
                    // Separators are skipped by focus and by accessibility services.
                    convertView.setFocusable(false);
                    convertView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                }
            }

            return convertView;
        }
    }

    /**
     * Data type that represents a row in the messages list
     */
    class MessageItem implements ListItem {
        /**
         * The message model this row shows; onItemClick and getView read it through getMessage.
         */
        OndotMessage message;

        public MessageItem(OndotMessage message) {
            this.message = message;
        }

        public boolean isHeader() {
            return false;
        }

        public boolean isSeparator() {
            return false;
        }

        public OndotMessage getMessage() {
            return message;
        }
    }

    /**
     * Data type that represents a header row in the messages list
     */
    class HeaderItem implements ListItem {

        /**
         * Title text shown by the header view; buildMessageList passes one of its group titles.
         */
        String headerTitle;
        Context context;

        public HeaderItem(String headerTitle, Context context) {
            this.headerTitle = headerTitle;
            this.context = context;
        }

        @Override
        public boolean isHeader() {
            return true;
        }

        @Override
        public boolean isSeparator() {
            return false;
        }

        /**
         * Inflates the header layout and sets the title and its content description to the same
         * text. It returns the title TextView, which getView then sizes and pads.
         */
        public View createHeaderView() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(XorIntKeyStringDecoder.decode(-27,""));
            View convertView = inflater.inflate(R.layout.header_title_list_view, null);

            TextView headerTitle = convertView.findViewById(R.id.title_header_text);
            headerTitle.setText(this.headerTitle);
            headerTitle.setContentDescription(headerTitle.getText().toString());

            return headerTitle;
        }
    }

    class SeparatorItem implements ListItem {

        /**
         * Used only to get the inflater when the separator view is built.
         */
        Context context;

        public SeparatorItem(Context context) {
            this.context = context;
        }

        @Override
        public boolean isHeader() {
            return false;
        }

        @Override
        public boolean isSeparator() {
            return true;
        }

        public View createSeparatorView() {
            android.widget.LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dim_1dp));

            layoutParams.setMargins(0, 0, 0, 0);

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(XorStringDecoder.decode("",33 * 45));
            View convertView = inflater.inflate(R.layout.separator_list_views, null);
            View view = convertView.findViewById(R.id.id_list_separator);
            view.setLayoutParams(layoutParams);
            return view;
        }
    }

}
