/*
 * Keeps one process-wide manager for server-defined dynamic links. It caches link groups and links
 * as rows of two content providers, reads them back as DynamicLinkGroup and DynamicLink objects,
 * and routes a chosen link to an activity, a card-provisioning flow or an API call. Requests to
 * the web layer are script strings run on the active WebView through a main-looper Handler. Their
 * results return through dispatchToListener to parseLinkResponse, which rewrites the cached rows
 * and reports sorted groups to a listener. Shared state lives in fields of the singleton, so
 * callers set the current link, parameters or push message before calling the methods that read
 * them.
 */
package com.beltera.mcs.views.dynamiclink;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;

import com.beltera.mcs.CardAppCore;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.StringDecoder;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.api.RequestDispatcher;
import com.beltera.mcs.api.connector.ApiConnector;
import com.beltera.mcs.api.connector.OperationDispatcher;
import com.beltera.mcs.api_utils.ApiInstanceHolder;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.database.DynamicLinksPageStructureProvider;
import com.beltera.mcs.database.DynamicLinksProvider;
import com.beltera.mcs.database.TransactionDetailDataProvider;
import com.beltera.mcs.http.VolleyRequestManager;
import com.beltera.mcs.interfaces.CardCallback;
import com.beltera.mcs.interfaces.ResponseListener;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.multilingual.LanguageManager;
import com.beltera.mcs.push.utils.NotificationHelper;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.sdk.internal.DeploymentConfigHolder;
import com.beltera.mcs.sdk.internal.ServerConfig;
import com.beltera.mcs.spendinsights.view.LandingScreenActivity;
import com.beltera.mcs.spendinsights.view.MySpendActivity;
import com.beltera.mcs.utils.AppConfig;
import com.beltera.mcs.utils.CachedListStore;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.GooglePayTokenManager;
import com.beltera.mcs.utils.InstallationId;
import com.beltera.mcs.utils.JsonUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.PlaceholderUtils;
import com.beltera.mcs.views.AppSettingsActivity;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.CardDetailFragmentActivity;
import com.beltera.mcs.views.MessagesActivity;
import com.beltera.mcs.views.TransactionDetailActivity;
import com.beltera.mcs.views.cards.CardCursorReader;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkActionRowComponent;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkBannerPanelComponent;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkClickListener;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkListener;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkOverlayComponent;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkWebView;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import debug.Debug;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manages dynamic links, navigation, and responses from the WebView.
 * DynamicLinkManager is a utility class responsible for managing DynamicLink objects within the app.
 * It handles the execution of link-related tasks, such as injecting JavaScript code into the current WebView.
 * Builds dynamic link requests and caches dynamic link data.
 */
public class DynamicLinkManager {
    // Private Static constants
    private static final String EMPTY = "";


    // Private static variable for singleton instance
    private static DynamicLinkManager instance;
    /**
     * Gate for scheduleLinkUpdate: script requests are posted only while this is true. handleLink
     * sets it after an acceptable response, and reset clears it before sending the next query, so
     * requests made between those two points are dropped rather than queued.
     */
    boolean busy = false;
    /**
     * Listener stored by requestShortLink; dispatchToListener swaps it in when a script result
     * arrives for the matching request kind.
     */
    private LinkListener onFailed;
    /**
     * Listener stored by requestCustomLink and picked by dispatchToListener for its request kind.
     * recordLinkEvent calls requestCustomLink with a null listener, which overwrites this with
     * null.
     */
    private LinkListener clickCallback;


    // Private member variables
    private LinkListener actionListener;
    /**
     * Receives the DynamicLink that handleLinkData builds from incoming link data; stays null
     * until setViewListener is called, and handleLinkData skips the hand-off while it is null.
     */
    private DynamicLinkClickListener dynamicLinkView;
    /**
     * Set by setParameters and cleared by encodeParams once it has used linkParams, so pending
     * parameters go out in exactly one request. setActive sends a request immediately only when
     * this and active are both true.
     */
    private boolean loaded = false;
    /**
     * Holds the app token most recently read by fetchAppToken. reset sets it to null, so
     * fetchAppToken returns null afterwards unless a deployment configuration is present to refill
     * it.
     */
    private String pendingUrl = EMPTY;
    /**
     * Listener that dispatchToListener substitutes for one request kind when its flag argument is
     * true.
     */
    private LinkListener dao;
    /**
     * Listener stored by launchLink; dispatchToListener uses it for any of three request kinds.
     */
    private LinkListener errorCallback;
    /**
     * Link chosen by the caller through setCurrentLink and returned by getLink. The public
     * handleLink reads its post-action to decide whether a confirmation dialog comes first.
     */
    private DynamicLink currentLink;

    /**
     * A dispatcher for the request links
     */
    private RequestDispatcher apiClient;
    /**
     * Push message from setPushMessage. encodeParams serialises its data map whenever no
     * parameters are pending, so it must be set before such a request is built.
     */
    private RemoteMessage remoteMessage;
    /**
     * Parameters from setParameters. The reference is stored as given, so encodeParams clearing it
     * also empties the map the caller passed in.
     */
    private Map<String, String> linkParams;
    /**
     * Shared by getFiToken2, which caches the token it reads here, and setLastUrl, which
     * overwrites it; in SDK mode without a deployment configuration getFiToken2 returns whatever
     * was last stored.
     */
    private String lastUrl = "";
    /**
     * Payload stored with setCurrentLink and returned by getPayload. updateLinkValues pushes label
     * text into it only when it is one of the three UI component types it checks for.
     */
    private Object cachedData;
    /**
     * Returned by getCurrentUrl; handleJavaScriptLink does nothing while this is null or empty.
     */
    private String lastUrl2 = null;
    /**
     * Extra query value returned by getExtraQuery; buildQueryString adds it to the query only when
     * it is non-empty.
     */
    private String currentLinkValue = null;
    /**
     * Read through isActive and written by setActive. reset sets it to false before building its
     * query.
     */
    private boolean active = false;

    /**
     * Orders links by their text order values, parsed as integers, with a negative result meaning
     * a sorts first. For orders "3" and "10" the result is 3 - 10 = -7, so the link with order 3
     * comes first, which plain string comparison would reverse. Used to sort each group's links in
     * queryPageStructures.
     */
    private static int compareLinkOrder(DynamicLink a, DynamicLink b) {
        int aordervalue = 0;
        int bordervalue = 0;
        try {
            aordervalue = Integer.parseInt(a.getLinkOrder());
            bordervalue = Integer.parseInt(b.getLinkOrder());
            return aordervalue - bordervalue;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Orders page-structure groups by their integer order; queryPageStructures uses it to return
     * groups in the position order that insertLinkPages stored (0 for the first group, 1 for the
     * next, and so on).
     */
    private static int compareIndexedLinks(DynamicLinkGroup a, DynamicLinkGroup b) {
        int aordervalue = 0;
        int bordervalue = 0;
        try {
            aordervalue = a.getOrder();
            bordervalue = b.getOrder();
            return aordervalue - bordervalue;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Drops every cached link row and every page-structure row: both deletes pass a null selection
     * and null arguments. handleLink calls it when a query result is null, or valid but not
     * acceptable. Any exception is swallowed, so the caller gets no signal when clearing fails.
     */
    private void clearDynamicLinkData() {
        try {
            String guard = "";
            Context context = this.getAppContext();
            int step;
            String nextGuard;
            ContentResolver resolver;
            Uri uri;
            if (Integer.parseInt("") != 0) {
                step = 6;
                nextGuard = "";
                resolver = null;
                uri = null;
            } else {
                resolver = context.getContentResolver();
                uri = DynamicLinksProvider.CONTENT_URI;
                nextGuard = "";
                step = 9;
            }
            if (step != 0) {
                // A null selection with null arguments matches every row the provider exposes at
                // this URI.
                resolver.delete(uri, null, null);
            } else {
                guard = nextGuard;
            }
            (Integer.parseInt(guard) != 0 ? null : this.getAppContext().getContentResolver())
                    .delete(DynamicLinksPageStructureProvider.CONTENT_URI, null, null);
        } catch (Exception e) {
            //do nothing
        }
    }

    /**
     * Runs once the post-action API call started by the public continueLinkAction has reported
     * back. It continues with the private continueLinkAction, using the link captured when the
     * action started.
     */
    private void openLinkSafely(final Context context, final DynamicLinkViewHandler popupHandler, final CardCallback callback,
                                final DynamicLink link, final String message,
                                final Map linkParams, final boolean newTask, final DynamicLink dynamicLink) {
        try {
            this.continueLinkAction(context, popupHandler, callback, link, message, linkParams, newTask);
        } catch (ParseException e) {
            //do nothing
        }
    }

    /**
     * Starts the activity for a named page in one of two ways. With useNewStack it clears anything
     * above the target, opens it in a new task and starts it from the application context.
     * Otherwise it reuses an existing instance on top of the current stack, starts it from the
     * given context and marks the callback launched.
     */
    private void startLinkActivity(Context context, String linkType, Intent intent, CardCallback callback, boolean useNewStack) {
        try {
            if (useNewStack) {
                // The same integer extra is added by navigate's page-reference fallback when it
                // opens a new task, so both paths hand the target the same marker.
                intent.putExtra(XorStringDecoder.decode("", 70), 500);
                int step;
                if (Integer.parseInt("") != 0) {
                    step = 4;
                } else {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    step = 10;
                }
                if (step != 0) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                // Adds the boolean extra only when the link name matches one fixed name (ignoring
                // case) and the app is not in restricted mode.
                if (linkType.equalsIgnoreCase(XorStringDecoder.decode("", 3)) && !OnDotAppUtils.isRestrictedMode()) {
                    intent.putExtra(XorStringDecoder.decode("", 5), true);
                }

                // An Activity started from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
                // which is why this branch adds that flag before starting from the application
                // context.
                MCSApplicationInstance.getContext().startActivity(intent);
            } else {
                // CLEAR_TOP with SINGLE_TOP brings an existing instance of the target forward and
                // delivers the intent to it instead of stacking a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                if (Integer.parseInt("") == 0) {
                    intent.putExtra(XorStringDecoder.decode("", 5), true);
                }
                context.startActivity(intent);
                // Tells the caller an activity was started from its own context. callback is used
                // without a null check here, so this mode needs a non-null callback.
                callback.setActivityLaunched(true);
            }
        } catch (ParseException e) {
            //do nothing
        }
    }

    /**
     * Deletes the cached link rows selected by a fixed two-placeholder clause. saveLinks calls it
     * when a response carries no links, and parseLinkResponse calls it when the data list is
     * missing.
     */
    private void deleteLinksFor(String layoutkey, String linkkey) {
        String guard = "";
        int guardValue = Integer.parseInt("");
        ContentResolver resolver = null;
        int step;
        String nextGuard;
        String selection;
        if (guardValue != 0) {
            step = 14;
            nextGuard = "";
            selection = null;
        } else {
            selection = XorIntKeyStringDecoder.decode(5, "");
            nextGuard = "";
            step = 13;
        }
        DynamicLinkManager manager;
        if (step != 0) {
            manager = this;
        } else {
            manager = null;
            selection = null;
            guard = nextGuard;
        }
        Uri uri;
        if (Integer.parseInt(guard) != 0) {
            uri = null;
        } else {
            resolver = manager.getAppContext().getContentResolver();
            uri = DynamicLinksProvider.CONTENT_URI;
        }
        // Arguments bind to the clause's placeholders in order: layoutkey first, then linkkey; the
        // count must match the placeholders or the provider rejects the delete.
        resolver.delete(uri, selection, new String[]{layoutkey, linkkey});
    }


    /**
     * Posts evaluateJs to the main looper with no delay, because WebView methods must run on the
     * UI thread. When busy is false the request is dropped silently and its listener is never
     * called.
     */
    private void scheduleLinkUpdate(String stepValue, String linkKey, String layoutKey, LinkListener iLinkListener) {
        if (busy) {
            final DynamicLinkManager manager = this;
            createMainHandler().postDelayed(() -> manager.evaluateJs(stepValue, linkKey, layoutKey, iLinkListener), 0L);
        }
    }


    /**
     * Updates a link in two places. First, the cached UI component shows the new texts: the action
     * row gets all five, the banner gets three and the overlay gets only the label. Then the first
     * four texts are written into the cached link row selected by the four keys. parseResponse
     * supplies all nine values from one parsed record.
     */
    private void updateLinkValues(String firstKey, String secondKey, String thirdKey, String fourthKey, String labelText,
                                  String subtitleText, String detailText, String actionText, String extraText) {
        try {
            String guard = "";
            if (getPayload() != null) {
                // The instanceof chain picks the first matching type; a payload of any other type
                // is left untouched, but the database update below still runs.
                if (getPayload() instanceof DynamicLinkActionRowComponent) {
                    ((DynamicLinkActionRowComponent) getPayload()).setLabels(labelText, subtitleText, detailText, actionText, extraText);
                } else if (getPayload() instanceof DynamicLinkBannerPanelComponent) {
                    ((DynamicLinkBannerPanelComponent) getPayload()).setLabels(labelText, detailText, actionText);
                } else if (getPayload() instanceof DynamicLinkOverlayComponent) {
                    ((DynamicLinkOverlayComponent) getPayload()).setStatusText(labelText);
                }
            }
            // All four keys are required because each binds one placeholder of the update clause.
            // If any is null, the row is not written, although the component above has already
            // been updated.
            if (firstKey != null && secondKey != null && thirdKey != null && fourthKey != null) {
                ContentValues contentValues = new ContentValues();
                int guardValue = Integer.parseInt("");
                String pendingGuard = "";
                Context context = null;
                int step;
                String stepGuard;
                if (guardValue != 0) {
                    step = 8;
                    contentValues = null;
                    stepGuard = "";
                } else {
                    contentValues.put(XorStringDecoder.decode("", -11), labelText);
                    stepGuard = "";
                    step = 10;
                }
                if (step != 0) {
                    contentValues.put(XorStringDecoder.decode("", 4), subtitleText);
                    step = 0;
                    stepGuard = "";
                } else {
                    step += 12;
                }
                if (Integer.parseInt(stepGuard) != 0) {
                    step += 5;
                } else {
                    contentValues.put(XorStringDecoder.decode("", 375), detailText);
                    step += 14;
                    stepGuard = "";
                }
                if (step != 0) {
                    contentValues.put(XorStringDecoder.decode("", 71), actionText);
                    step = 0;
                    stepGuard = "";
                } else {
                    step += 6;
                }
                String selection;
                int keyBase;
                int keyOffset;
                if (Integer.parseInt(stepGuard) != 0) {
                    step += 4;
                    selection = null;
                    pendingGuard = stepGuard;
                    keyBase = 0;
                    keyOffset = 0;
                } else {
                    keyBase = 104;
                    keyOffset = -58;
                    step += 14;
                    selection = "";
                }
                if (step != 0) {
                    selection = XorStringDecoder.decode(selection, keyBase + keyOffset);
                } else {
                    guard = pendingGuard;
                }
                if (Integer.parseInt(guard) != 0) {
                    selection = null;
                } else {
                    context = getAppContext();
                }
                // The keys bind in reverse order: fourthKey fills the first placeholder and
                // firstKey the last, so the selection clause must list its columns in that order.
                context.getContentResolver().update(DynamicLinksProvider.CONTENT_URI, contentValues, selection,
                        new String[]{fourthKey, thirdKey, secondKey, firstKey});
            }
        } catch (ParseException exception) {
            //do nothing
        }
    }

    /**
     * Stores the page structure for one page and app. It inserts one row per group with its
     * position, match flag and optional fields, and saves each group's links through saveLinks. It
     * then deletes rows selected by a clause that names this page and app and binds every group id
     * stored in this pass. When the group list is missing or empty it removes the page's rows
     * through deleteLink instead.
     */
    private void insertLinkPages(Map<String, Object> iLinkGroups, String pageId, String appName) {
        List<String> pageIds = new ArrayList<>();
        ArrayList<HashMap<String, Object>> pageList = (ArrayList<HashMap<String, Object>>) iLinkGroups.get(XorStringDecoder.decode("", 3));
        if (pageList != null && !pageList.isEmpty()) {

            // Starts at -1 so the first group gets position 0. The position is written into each
            // row, and queryPageStructures sorts by it to recover the server order: groups A, B, C
            // are stored as 0, 1, 2.
            int groupPos = -1;
            Iterator<HashMap<String, Object>> pageIterator = pageList.iterator();
            int entryStep;
            String insertGuard;
            String resolverGuard;
            int keyOffset;
            ContentResolver resolver;
            // store one page-structure row per group
            while (true) {
                boolean hasNext = pageIterator.hasNext();
                entryStep = 9;
                int insertStep = 15;
                insertGuard = "";
                resolverGuard = "";
                keyOffset = 0;
                resolver = null;
                if (!hasNext) {
                    break;
                }
                Object item = pageIterator.next();
                HashMap<String, Object> pageGroup;
                if (Integer.parseInt("") != 0) {
                    pageGroup = null;
                } else {
                    groupPos++;
                    pageGroup = (HashMap<String, Object>) item;
                    entryStep = 8;
                }
                if (entryStep == 0) {
                    pageGroup = null;
                }
                // Takes the first entry whose value is a map as the group's details. If no entry
                // has a map, groupId ends as the last key seen and linkDetails stays null.
                Iterator<Map.Entry<String, Object>> groupIterator = pageGroup.entrySet().iterator();
                String groupId = null;
                HashMap<String, Object> linkDetails;
                while (true) {
                    if (!groupIterator.hasNext()) {
                        linkDetails = null;
                        break;
                    }
                    Object nextItem = groupIterator.next();
                    Map.Entry<String, Object> entry;
                    if (Integer.parseInt("") != 0) {
                        entry = null;
                    } else {
                        entry = (Map.Entry<String, Object>) nextItem;
                        nextItem = entry.getKey();
                    }
                    groupId = (String) nextItem;
                    if (entry.getValue() != null && entry.getValue() instanceof Map) {
                        linkDetails = (HashMap<String, Object>) entry.getValue();
                        break;
                    }
                }

                // groupId is null only when the group map had no entries; such groups are skipped
                // and produce neither a row nor a group id.
                if (groupId != null) {
                    ContentValues values = new ContentValues();
                    int valuesStep;
                    if (Integer.parseInt("") != 0) {
                        values = null;
                        valuesStep = 8;
                    } else {
                        values.put(XorStringDecoder.decode("", 1739), appName);
                        valuesStep = 7;
                    }
                    if (valuesStep != 0) {
                        values.put(XorStringDecoder.decode("", 5), pageId);
                    }
                    // Stores whether this group id matches the page id by CardParser.matches, so
                    // each row records whether it belongs to the requested page.
                    values.put(XorStringDecoder.decode("", 725), Boolean.valueOf(CardParser.matches(pageId, groupId)));
                    // Groups that carried no detail map get one boolean flag set TRUE; groups with
                    // details get a flag set FALSE and may receive the optional fields below.
                    if (linkDetails == null) {
                        values.put(XorStringDecoder.decode("", 1015), Boolean.TRUE);
                    } else {
                        values.put(XorStringDecoder.decode("", -40), Boolean.FALSE);
                        // An optional field is copied only when its key is present, its value is
                        // non-null and its text differs (ignoring case) from a fixed value, so
                        // that value never reaches the row.
                        if (linkDetails.containsKey(XorStringDecoder.decode("", 142))
                                && linkDetails.get(XorStringDecoder.decode("", 4)) != null) {
                            Object rawValue = linkDetails.get(XorStringDecoder.decode("", 113));
                            int compareKey;
                            String valueText;
                            String compareSeed;
                            if (Integer.parseInt("") != 0) {
                                compareKey = 0;
                                valueText = null;
                                compareSeed = null;
                            } else {
                                valueText = rawValue.toString();
                                compareKey = 16;
                                compareSeed = "";
                            }
                            if (!valueText.equalsIgnoreCase(XorStringDecoder.decode(compareSeed, compareKey - 15))) {
                                values.put(XorStringDecoder.decode("", 5),
                                        linkDetails.get(XorStringDecoder.decode("", 76)).toString());
                            }
                        }
                        if (linkDetails.containsKey(XorStringDecoder.decode("", 6))
                                && linkDetails.get(XorStringDecoder.decode("", -61)) != null) {
                            Object rawValue = linkDetails.get(XorStringDecoder.decode("", 3));
                            String valueText;
                            String compareSeed;
                            if (Integer.parseInt("") != 0) {
                                valueText = null;
                                compareSeed = null;
                            } else {
                                valueText = rawValue.toString();
                                keyOffset = -65;
                                compareSeed = "";
                            }
                            if (!valueText.equalsIgnoreCase(XorStringDecoder.decode(compareSeed, keyOffset + 44))) {
                                values.put(XorStringDecoder.decode("", 7),
                                        linkDetails.get(XorStringDecoder.decode("", 3)).toString());
                            }
                        }
                    }
                    // The group id is written into the row and collected in pageIds, which becomes
                    // the argument list of the delete after the loop.
                    values.put(XorStringDecoder.decode("", 5), groupId);
                    if (Integer.parseInt("") != 0) {
                        insertGuard = "";
                        insertStep = 7;
                    } else {
                        pageIds.add(groupId);
                    }
                    if (insertStep != 0) {
                        values.put(XorStringDecoder.decode("", 139), Integer.valueOf(groupPos));
                    } else {
                        resolverGuard = insertGuard;
                    }
                    if (Integer.parseInt(resolverGuard) == 0) {
                        resolver = getAppContext().getContentResolver();
                    }
                    // One insert per group, done before the delete after the loop, so rows written
                    // in this pass exist when that delete runs.
                    resolver.insert(DynamicLinksPageStructureProvider.CONTENT_URI, values);
                    // Groups whose details hold the link list also get their links stored, with
                    // the group id as the third key of each link row.
                    if (linkDetails != null && linkDetails.containsKey(XorStringDecoder.decode("", 97))) {
                        saveLinks(linkDetails, pageId, appName, groupId);
                    }
                }
            }

            // After all inserts the page-structure provider is queried with a two-column
            // projection; the cursor serves only to check that the table holds rows.
            Context context = getAppContext();
            int projectionStep;
            ContentResolver queryResolver;
            Uri queryUri;
            int columnCount;
            String projectionGuard;
            if (Integer.parseInt("") != 0) {
                projectionStep = 12;
                projectionGuard = "";
                queryResolver = null;
                queryUri = null;
                columnCount = 1;
            } else {
                queryResolver = context.getContentResolver();
                queryUri = DynamicLinksPageStructureProvider.CONTENT_URI;
                columnCount = 2;
                projectionStep = 4;
                projectionGuard = "";
            }
            String[] columns;
            String[] projection;
            if (projectionStep != 0) {
                columns = new String[columnCount];
                projection = columns;
                projectionGuard = "";
                projectionStep = 0;
            } else {
                projectionStep += 13;
                columns = null;
                projection = null;
            }
            int columnStep;
            int nameKey;
            int nameMultiplier;
            String firstColumn;
            int firstIndex;
            if (Integer.parseInt(projectionGuard) != 0) {
                columnStep = projectionStep + 15;
                nameKey = 0;
                nameMultiplier = 0;
                firstColumn = null;
                firstIndex = 1;
            } else {
                nameKey = 45;
                columnStep = projectionStep + 12;
                firstIndex = 0;
                firstColumn = "";
                nameMultiplier = 39;
                projectionGuard = "";
            }
            if (columnStep != 0) {
                firstColumn = XorStringDecoder.decode(firstColumn, nameKey * nameMultiplier);
                projectionGuard = "";
                columnStep = 0;
            } else {
                columnStep += 13;
            }
            int secondStep;
            int secondIndex;
            if (Integer.parseInt(projectionGuard) != 0) {
                secondStep = columnStep + 12;
                secondIndex = 0;
            } else {
                columns[firstIndex] = firstColumn;
                secondStep = columnStep + 2;
                projectionGuard = "";
                columns = projection;
                secondIndex = 1;
            }
            int secondMultiplier;
            String secondColumn;
            int secondKey;
            int secondColumnStep;
            if (secondStep != 0) {
                secondMultiplier = 5;
                secondColumn = "";
                projectionGuard = "";
                secondKey = 57;
                secondColumnStep = 0;
            } else {
                secondColumnStep = secondStep + 6;
                secondKey = 0;
                secondColumn = null;
                secondIndex = 1;
                secondMultiplier = 1;
            }
            if (Integer.parseInt(projectionGuard) != 0) {
                secondColumnStep += 8;
            } else {
                secondColumn = XorStringDecoder.decode(secondColumn, secondKey * secondMultiplier);
                secondColumnStep += 6;
            }
            if (secondColumnStep != 0) {
                columns[secondIndex] = secondColumn;
            }
            // Nothing is read from this cursor; only its row count decides whether the delete
            // runs.
            Cursor cursor = queryResolver.query(queryUri, projection, null, null, null);
            // delete the page rows selected by the collected group ids
            if (cursor != null && cursor.getCount() > 0) {
                int size = pageIds.size();
                int arrayStep;
                Object[] idObjects;
                if (Integer.parseInt("") != 0) {
                    arrayStep = 5;
                    idObjects = null;
                } else {
                    // toArray keeps the insertion order of pageIds, so argument i is the id of the
                    // i-th group stored.
                    idObjects = pageIds.toArray(new String[size]);
                    arrayStep = 11;
                }
                String[] pageIdValues;
                if (arrayStep != 0) {
                    pageIdValues = (String[]) idObjects;
                } else {
                    pageIdValues = null;
                }
                // With no group ids there are no placeholders to bind, so the delete is skipped.
                if (pageIdValues.length > 0) {
                    StringBuilder pageIdCriteria = new StringBuilder();
                    int step;
                    int keyBase;
                    int keyMultiplier;
                    String prefix;
                    String guard;
                    if (Integer.parseInt("") != 0) {
                        step = 9;
                        guard = "";
                        keyBase = 0;
                        keyMultiplier = 0;
                        prefix = null;
                    } else {
                        keyBase = 17;
                        prefix = "";
                        step = 2;
                        keyMultiplier = 15;
                        guard = "";
                    }
                    if (step != 0) {
                        prefix = XorStringDecoder.decode(prefix, keyBase * keyMultiplier);
                        guard = "";
                        step = 0;
                    } else {
                        step += 9;
                    }
                    if (Integer.parseInt(guard) != 0) {
                        step += 7;
                    } else {
                        pageIdCriteria.append(prefix);
                        pageIdCriteria.append(pageId);
                        step += 7;
                        guard = "";
                    }
                    String separator = "";
                    if (step != 0) {
                        pageIdCriteria.append("");
                        guard = "";
                        step = 0;
                    } else {
                        step += 15;
                    }
                    int guardValue = Integer.parseInt(guard);
                    int keyDividend = 256;
                    int keyDivisor;
                    String part;
                    if (guardValue != 0) {
                        step += 10;
                        keyDivisor = 256;
                        part = null;
                    } else {
                        keyDividend = 1143;
                        keyDivisor = 172;
                        step += 8;
                        guard = "";
                        part = "";
                    }
                    if (step != 0) {
                        part = XorStringDecoder.decode(part, keyDividend / keyDivisor);
                        guard = "";
                        step = 0;
                    } else {
                        step += 5;
                    }
                    int partKey;
                    if (Integer.parseInt(guard) != 0) {
                        step += 12;
                        partKey = 0;
                    } else {
                        pageIdCriteria.append(part);
                        step += 8;
                        guard = "";
                        partKey = 74;
                        part = "";
                    }
                    if (step != 0) {
                        partKey += 13;
                        part = XorStringDecoder.decode(part, partKey);
                        guard = "";
                        step = 0;
                    } else {
                        step += 14;
                    }
                    if (Integer.parseInt(guard) != 0) {
                        step += 7;
                    } else {
                        pageIdCriteria.append(part);
                        step += 6;
                        part = "";
                        guard = "";
                    }
                    int closingKey;
                    if (step != 0) {
                        closingKey = -78;
                        guard = "";
                        step = 0;
                    } else {
                        step += 7;
                        closingKey = 1;
                    }
                    if (Integer.parseInt(guard) != 0) {
                        step += 6;
                    } else {
                        pageIdCriteria.append(XorStringDecoder.decode(part, closingKey));
                        step += 6;
                        guard = "";
                    }
                    if (step != 0) {
                        pageIdCriteria.append(appName);
                        guard = "";
                        step = 0;
                    } else {
                        step += 6;
                        separator = null;
                    }
                    if (Integer.parseInt(guard) != 0) {
                        step += 15;
                    } else {
                        pageIdCriteria.append(separator);
                        step += 11;
                        separator = "";
                        guard = "";
                    }
                    int separatorKey;
                    if (step != 0) {
                        separatorKey = 158;
                        guard = "";
                        step = 0;
                    } else {
                        step += 10;
                        separatorKey = 1;
                    }
                    if (Integer.parseInt(guard) != 0) {
                        step += 11;
                    } else {
                        pageIdCriteria.append(XorStringDecoder.decode(separator, separatorKey));
                        step += 5;
                        guard = "";
                    }
                    int openKey;
                    int openOffset;
                    String openPart;
                    if (step != 0) {
                        openKey = 102;
                        openOffset = -34;
                        openPart = "";
                        guard = "";
                        step = 0;
                    } else {
                        step += 7;
                        openKey = 0;
                        openOffset = 0;
                        openPart = null;
                    }
                    if (Integer.parseInt(guard) != 0) {
                        step += 9;
                    } else {
                        openPart = XorStringDecoder.decode(openPart, openOffset + openKey);
                        step += 14;
                        guard = "";
                    }
                    if (step != 0) {
                        pageIdCriteria.append(openPart);
                        openPart = "";
                        guard = "";
                        step = 0;
                    } else {
                        step += 15;
                    }
                    if (Integer.parseInt(guard) != 0) {
                        step += 13;
                        entryStep = 1;
                    } else {
                        step += 2;
                        guard = "";
                    }
                    if (step != 0) {
                        pageIdCriteria.append(XorStringDecoder.decode(openPart, entryStep));
                        guard = "";
                        step = 0;
                    } else {
                        step += 4;
                    }
                    String placeholders;
                    if (Integer.parseInt(guard) != 0) {
                        step += 4;
                        placeholders = null;
                        insertGuard = guard;
                    } else {
                        // One placeholder per collected id: three groups give buildPlaceholder(3)
                        // and a three-element argument array, which must match or the provider
                        // rejects the delete.
                        placeholders = PlaceholderUtils.buildPlaceholder(pageIdValues.length);
                        step += 15;
                    }
                    if (step != 0) {
                        pageIdCriteria.append(placeholders);
                        placeholders = "";
                    } else {
                        keyOffset = step + 6;
                        resolverGuard = insertGuard;
                    }
                    String selection;
                    if (Integer.parseInt(resolverGuard) != 0) {
                        keyOffset += 11;
                        selection = null;
                    } else {
                        selection = pageIdCriteria.append(placeholders).toString();
                        keyOffset += 12;
                    }
                    (keyOffset != 0 ? getAppContext().getContentResolver() : resolver)
                            .delete(DynamicLinksPageStructureProvider.CONTENT_URI, selection, pageIdValues);
                }
            }
            // The cursor is closed only after the delete so the row count stays valid while the
            // clause is built.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            return;
        }
        // Reached only when the group list is null or empty; removes the page-structure rows for
        // this page and app, while leaving any link rows in place.
        deleteLink(pageId, appName);
    }

    // Stores each link of the response as a row of the dynamic links provider.
    private void saveLinks(Map<String, Object> response,
                           String url,
                           String region,
                           String openWhen) {

        // Keys of the links stored by this call, passed as arguments of the delete below.
        List<String> retrievedLinks = new ArrayList<>();

        // Each element is a map whose first map-valued entry is one link. The entry's key is
        // stored as the link key, and its position as the order.
        List<HashMap> allLinks = (ArrayList<HashMap>) response.get(XorIntKeyStringDecoder.decode(1247, ""));

        // Without links, the link rows stored earlier for this url and region are removed and the
        // method returns before the trailing cleanup query.
        if (allLinks == null || allLinks.isEmpty()) {
            deleteLinksFor(url, region);
            return;
        }

        // Starts at -1 so the first link is stored with order 0; queryLinks returns the order as
        // text, and compareLinkOrder parses it back into an integer.
        int index = -1;
        for (Object object : allLinks) {
            index++;

            Map<String, Object> rawLinks = (HashMap<String, Object>) object;
            String with = null;
            HashMap link = null;

            // Takes the first entry whose value is a map; without one, the last key is used.
            for (Map.Entry<String, Object> entry : rawLinks.entrySet()) {
                with = entry.getKey();
                if (entry.getValue() != null && entry.getValue() instanceof Map) {
                    link = (HashMap) entry.getValue();
                    break;
                }
            }

            // with is null only for an empty entry map; such entries produce no row and are not
            // added to retrievedLinks.
            if (with != null) {
                ContentValues values = new ContentValues();

                // region, url, openWhen and the link key identify the row. The final delete embeds
                // the first three as text and binds the collected keys.
                values.put(XorIntKeyStringDecoder.decode(167, ""), region);
                values.put(XorIntKeyStringDecoder.decode(-62, ""), url);
                values.put(XorIntKeyStringDecoder.decode(194, ""), openWhen);
                values.put(XorIntKeyStringDecoder.decode(14, ""), with);

                // Collects every key stored in this pass; the final delete binds each of them to
                // one placeholder.
                retrievedLinks.add(with);

                // Records whether the entry held a link map; rows without one carry only the
                // identifying columns and the order.
                if (link != null) {
                    values.put(XorIntKeyStringDecoder.decode(-13, ""), true);
                } else {
                    values.put(XorIntKeyStringDecoder.decode(3, ""), false);
                }

                values.put(XorIntKeyStringDecoder.decode(-5, ""), index);

                if (link != null) {

                    String innerKey;

                    // Each optional value is copied as its toString() text and only when non-null.
                    // A missing key leaves the column unset in this insert.
                    if (link.get(XorIntKeyStringDecoder.decode(5, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(2891, ""), link.get(XorIntKeyStringDecoder.decode(767, "")).toString());
                    }

                    if (link.get(XorIntKeyStringDecoder.decode(6, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(4, ""), link.get(XorIntKeyStringDecoder.decode(72, "")).toString());
                    }

                    if (link.get(XorIntKeyStringDecoder.decode(109, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(56, ""), link.get(XorIntKeyStringDecoder.decode(361, "")).toString());
                    }

                    // Walks a list of small maps. Each map is checked against four alternative
                    // keys in turn, and the first match decides the target column. Maps with a
                    // null or empty value are skipped. If two maps target the same column, the
                    // later one wins because ContentValues.put replaces the earlier value.
                    if (link.containsKey(XorIntKeyStringDecoder.decode(159, ""))) {
                        if (link.get(XorIntKeyStringDecoder.decode(561, "")) != null) {
                            String params = null;
                            for (Object o : (List) link.get(XorIntKeyStringDecoder.decode(4, ""))) {
                                if (o instanceof Map) {
                                    Map map = (HashMap) o;
                                    if (map.containsKey(XorIntKeyStringDecoder.decode(615, ""))) {

                                        if (map.get(XorIntKeyStringDecoder.decode(66, "")) == null) {
                                            continue;
                                        }
                                        params = (String) map.get(XorIntKeyStringDecoder.decode(3, ""));
                                        if (params == null || params.isEmpty()) {
                                            continue;
                                        }
                                        innerKey = XorIntKeyStringDecoder.decode(123, "");

                                    } else if (map.containsKey(XorIntKeyStringDecoder.decode(32, ""))) {

                                        if (map.get(XorIntKeyStringDecoder.decode(357, "")) == null) {
                                            continue;
                                        }
                                        params = (String) map.get(XorIntKeyStringDecoder.decode(84, ""));
                                        if (params == null || params.isEmpty()) {
                                            continue;
                                        }
                                        innerKey = XorIntKeyStringDecoder.decode(44, "");

                                    } else if (map.containsKey(XorIntKeyStringDecoder.decode(5, ""))) {

                                        if (map.get(XorIntKeyStringDecoder.decode(-63, "")) == null) {
                                            continue;
                                        }
                                        params = (String) map.get(XorIntKeyStringDecoder.decode(4, ""));
                                        if (params == null || params.isEmpty()) {
                                            continue;
                                        }
                                        innerKey = XorIntKeyStringDecoder.decode(-25, "");

                                    } else if (map.containsKey(XorIntKeyStringDecoder.decode(725, ""))) {

                                        if (map.get(XorIntKeyStringDecoder.decode(11, "")) == null) {
                                            continue;
                                        }
                                        params = (String) map.get(XorIntKeyStringDecoder.decode(39, ""));
                                        if (params == null || params.isEmpty()) {
                                            continue;
                                        }
                                        innerKey = XorIntKeyStringDecoder.decode(3, "");

                                    } else {
                                        continue;
                                    }

                                    values.put(innerKey, params);
                                }
                            }

                            if (!TextUtils.isEmpty(null)) {
                                values.put(XorIntKeyStringDecoder.decode(819, ""), (String) null);
                            }
                        }
                    }

                    if (link.get(XorIntKeyStringDecoder.decode(3127, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(158, ""), link.get(XorIntKeyStringDecoder.decode(-44, "")).toString());
                    }

                    if (link.get(XorIntKeyStringDecoder.decode(1085, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(5, ""), link.get(XorIntKeyStringDecoder.decode(8, "")).toString());
                    }

                    if (link.get(XorIntKeyStringDecoder.decode(6, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(9, ""), link.get(XorIntKeyStringDecoder.decode(41, "")).toString());
                    }

                    if (link.containsKey(XorIntKeyStringDecoder.decode(4, ""))) {

                        if (link.get(XorIntKeyStringDecoder.decode(116, "")) != null) {
                            values.put(XorIntKeyStringDecoder.decode(735, ""), link.get(XorIntKeyStringDecoder.decode(178, "")).toString());
                        }
                    }

                    if (link.get(XorIntKeyStringDecoder.decode(1927, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(413, ""), link.get(XorIntKeyStringDecoder.decode(3, "")).toString());
                    }

                    if (link.get(XorIntKeyStringDecoder.decode(141, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(671, ""), link.get(XorIntKeyStringDecoder.decode(5, "")).toString());
                    }

                    // When the value is absent or null, a fixed default text is written instead,
                    // so this column is always set for rows that held a link map.
                    if (link.containsKey(XorIntKeyStringDecoder.decode(6, ""))
                            && link.get(XorIntKeyStringDecoder.decode(1435, "")) != null) {
                        values.put(XorIntKeyStringDecoder.decode(3213, ""), link.get(XorIntKeyStringDecoder.decode(3, "")).toString());

                    } else {
                        values.put(XorIntKeyStringDecoder.decode(-48, ""), XorIntKeyStringDecoder.decode(4, ""));
                    }

                    if (link.containsKey(XorIntKeyStringDecoder.decode(819, ""))) {
                        if (link.get(XorIntKeyStringDecoder.decode(4, "")) != null) {
                            values.put(XorIntKeyStringDecoder.decode(255, ""), link.get(XorIntKeyStringDecoder.decode(162, "")).toString());
                        }
                    }

                    if (link.containsKey(XorIntKeyStringDecoder.decode(777, ""))) {
                        if (link.get(XorIntKeyStringDecoder.decode(136, "")) != null) {
                            values.put(XorIntKeyStringDecoder.decode(18, ""), link.get(XorIntKeyStringDecoder.decode(75, "")).toString());
                        }
                    }

                    if (link.containsKey(XorIntKeyStringDecoder.decode(961, ""))) {
                        if (link.get(XorIntKeyStringDecoder.decode(4, "")) != null) {
                            values.put(XorIntKeyStringDecoder.decode(3, ""), link.get(XorIntKeyStringDecoder.decode(65, "")).toString());
                        }
                    }

                    // A nested action block: the outer map gives one column. Its inner map gives
                    // two text columns and one JSON blob. An optional map, skipped when null,
                    // supplies up to four further columns.
                    if (link.containsKey(XorIntKeyStringDecoder.decode(8, ""))) {
                        if (link.get(XorIntKeyStringDecoder.decode(53, "")) != null) {
                            Map childMap = (Map) link.get(XorIntKeyStringDecoder.decode(129, ""));

                            if (childMap.containsKey(XorIntKeyStringDecoder.decode(111, ""))) {
                                if (childMap.get(XorIntKeyStringDecoder.decode(70, "")) != null) {
                                    values.put(XorIntKeyStringDecoder.decode(-16, ""), childMap.get(XorIntKeyStringDecoder.decode(146, "")).toString());
                                }
                            }

                            Map innerMap = (Map) childMap.get(XorIntKeyStringDecoder.decode(459, ""));

                            if (innerMap.containsKey(XorIntKeyStringDecoder.decode(14, ""))) {
                                if (innerMap.get(XorIntKeyStringDecoder.decode(106, "")) != null) {
                                    values.put(XorIntKeyStringDecoder.decode(551, ""), innerMap.get(XorIntKeyStringDecoder.decode(220, "")).toString());
                                }
                            }

                            if (innerMap.containsKey(XorIntKeyStringDecoder.decode(-62, ""))) {
                                if (innerMap.get(XorIntKeyStringDecoder.decode(2679, "")) != null) {
                                    values.put(XorIntKeyStringDecoder.decode(3, ""), innerMap.get(XorIntKeyStringDecoder.decode(-47, "")).toString());
                                }
                            }

                            if (innerMap.containsKey(XorIntKeyStringDecoder.decode(6, ""))) {
                                if (innerMap.get(XorIntKeyStringDecoder.decode(70, "")) != null) {
                                    Map nestedMap = (Map) innerMap.get(XorIntKeyStringDecoder.decode(-49, ""));
                                    // Serialised with Gson and stored as bytes; getBytes() uses
                                    // the platform default charset, which is UTF-8 on Android, and
                                    // parsePostParams and executeActionCall read it back with new
                                    // String(bytes).
                                    values.put(XorIntKeyStringDecoder.decode(-44, ""), new Gson().toJson(nestedMap).getBytes());
                                }
                            }

                            Map optionalMap = (Map) childMap.get(XorIntKeyStringDecoder.decode(1377, ""));

                            if (optionalMap != null) {
                                if (optionalMap.containsKey(XorIntKeyStringDecoder.decode(226, ""))) {
                                    if (optionalMap.get(XorIntKeyStringDecoder.decode(44, "")) != null) {
                                        values.put(XorIntKeyStringDecoder.decode(-10, ""), optionalMap.get(XorIntKeyStringDecoder.decode(4, "")).toString());
                                    }
                                }

                                if (optionalMap.containsKey(XorIntKeyStringDecoder.decode(1581, ""))) {
                                    if (optionalMap.get(XorIntKeyStringDecoder.decode(4, "")) != null) {
                                        values.put(XorIntKeyStringDecoder.decode(3, ""), optionalMap.get(XorIntKeyStringDecoder.decode(52, "")).toString());
                                    }
                                }

                                if (optionalMap.containsKey(XorIntKeyStringDecoder.decode(4, ""))) {
                                    if (optionalMap.get(XorIntKeyStringDecoder.decode(32, "")) != null) {
                                        values.put(XorIntKeyStringDecoder.decode(2793, ""), optionalMap.get(XorIntKeyStringDecoder.decode(-2, "")).toString());
                                    }
                                }

                                if (optionalMap.containsKey(XorIntKeyStringDecoder.decode(1323, ""))) {
                                    if (optionalMap.get(XorIntKeyStringDecoder.decode(207, "")) != null) {
                                        values.put(XorIntKeyStringDecoder.decode(3, ""), optionalMap.get(XorIntKeyStringDecoder.decode(122, "")).toString());
                                    }
                                }
                            }
                        }
                    }

                    // Same layout as the block above, written into a second set of columns;
                    // queryLinks later builds separate pre-action and post-action objects from two
                    // such column sets.
                    if (link.containsKey(XorIntKeyStringDecoder.decode(-9, ""))) {
                        if (link.get(XorIntKeyStringDecoder.decode(171, "")) != null) {
                            Map childMap = (Map) link.get(XorIntKeyStringDecoder.decode(160, ""));

                            if (childMap.containsKey(XorIntKeyStringDecoder.decode(-82, ""))) {
                                if (childMap.get(XorIntKeyStringDecoder.decode(77, "")) != null) {
                                    values.put(XorIntKeyStringDecoder.decode(-102, ""), childMap.get(XorIntKeyStringDecoder.decode(30, "")).toString());
                                }
                            }

                            Map innerMap = (Map) childMap.get(XorIntKeyStringDecoder.decode(31, ""));

                            if (innerMap.containsKey(XorIntKeyStringDecoder.decode(177, ""))) {
                                if (innerMap.get(XorIntKeyStringDecoder.decode(3, "")) != null) {
                                    values.put(XorIntKeyStringDecoder.decode(6, ""), innerMap.get(XorIntKeyStringDecoder.decode(3, "")).toString());
                                }
                            }

                            if (innerMap.containsKey(XorIntKeyStringDecoder.decode(-13, ""))) {
                                if (innerMap.get(XorIntKeyStringDecoder.decode(6, "")) != null) {
                                    values.put(XorIntKeyStringDecoder.decode(118, ""), innerMap.get(XorIntKeyStringDecoder.decode(4, "")).toString());
                                }
                            }

                            if (innerMap.containsKey(XorIntKeyStringDecoder.decode(6, ""))) {
                                if (innerMap.get(XorIntKeyStringDecoder.decode(-18, "")) != null) {
                                    Map nestedMap = (Map) innerMap.get(XorIntKeyStringDecoder.decode(13, ""));
                                    values.put(XorIntKeyStringDecoder.decode(150, ""), new Gson().toJson(nestedMap).getBytes());
                                }
                            }

                            Map optionalMap = (Map) childMap.get(XorIntKeyStringDecoder.decode(87, ""));

                            if (optionalMap != null) {
                                if (optionalMap.containsKey(XorIntKeyStringDecoder.decode(-71, ""))) {
                                    if (optionalMap.get(XorIntKeyStringDecoder.decode(174, "")) != null) {
                                        values.put(XorIntKeyStringDecoder.decode(2255, ""), optionalMap.get(XorIntKeyStringDecoder.decode(-46, "")).toString());
                                    }
                                }

                                if (optionalMap.containsKey(XorIntKeyStringDecoder.decode(4, ""))) {
                                    if (optionalMap.get(XorIntKeyStringDecoder.decode(5, "")) != null) {
                                        values.put(XorIntKeyStringDecoder.decode(285, ""), optionalMap.get(XorIntKeyStringDecoder.decode(289, "")).toString());
                                    }
                                }

                                if (optionalMap.containsKey(XorIntKeyStringDecoder.decode(17, ""))) {
                                    if (optionalMap.get(XorIntKeyStringDecoder.decode(961, "")) != null) {
                                        values.put(XorIntKeyStringDecoder.decode(4, ""), optionalMap.get(XorIntKeyStringDecoder.decode(6, "")).toString());
                                    }
                                }

                                if (optionalMap.containsKey(XorIntKeyStringDecoder.decode(513, ""))) {
                                    if (optionalMap.get(XorIntKeyStringDecoder.decode(120, "")) != null) {
                                        values.put(XorIntKeyStringDecoder.decode(-45, ""), optionalMap.get(XorIntKeyStringDecoder.decode(129, "")).toString());
                                    }
                                }
                            }
                        }
                    }

                    // The extra map is kept as a JSON blob; queryLinks returns it through
                    // setPostParams, and parsePostParams turns it back into a map.
                    Map extraMap = (Map) link.get(XorIntKeyStringDecoder.decode(3, ""));

                    if (extraMap != null) {
                        values.put(XorIntKeyStringDecoder.decode(-32, ""), new Gson().toJson(extraMap).getBytes());
                    }
                }

                // One insert per link. Old rows for the same keys are not replaced here; the
                // clean-up below decides which rows survive.
                getAppContext().getContentResolver().insert(DynamicLinksProvider.CONTENT_URI, values);
            }
        }

        ContentResolver resolver = getAppContext().getContentResolver();

        String[] projection = new String[2];
        projection[0] = XorIntKeyStringDecoder.decode(4, "");
        projection[1] = XorIntKeyStringDecoder.decode(2, "");

        Uri uri = DynamicLinksProvider.CONTENT_URI;
        // The cursor is used only for its row count; no column is read.
        Cursor cursor = resolver.query(uri, projection, null, null, null);

        if (cursor != null && cursor.getCount() > 0) {
            String[] retrievedLinksArray = retrievedLinks.toArray(new String[retrievedLinks.size()]);
            if (retrievedLinksArray.length > 0) {
                // Selection for the delete; the stored keys are its arguments.
                StringBuilder sb = new StringBuilder();
                // The clause embeds url, region and openWhen directly as text and binds only the
                // stored keys. With keys "k1" and "k2" it ends in buildPlaceholder(2), and the
                // argument array is {"k1", "k2"}.
                sb.append(XorIntKeyStringDecoder.decode(629, "")).append(url)
                .append("").append(XorIntKeyStringDecoder.decode(2915, ""));
                sb.append(XorIntKeyStringDecoder.decode(18, ""))
                        .append(XorIntKeyStringDecoder.decode(94, "")).append(region).append("");
                sb.append(XorIntKeyStringDecoder.decode(1015, ""))
                        .append(XorIntKeyStringDecoder.decode(-99, ""))
                        .append(XorIntKeyStringDecoder.decode(17, "")).append(openWhen).append("");
                sb.append(XorIntKeyStringDecoder.decode(285, ""))
                        .append(XorIntKeyStringDecoder.decode(1035, ""))
                        .append(XorIntKeyStringDecoder.decode(76, ""))
                        .append(PlaceholderUtils.buildPlaceholder(retrievedLinksArray.length)).append("");
                {
                    String where = sb.toString();

                    getAppContext().getContentResolver()
                    .delete(uri, where, retrievedLinksArray);
                }
            }
        }

        // Closed after the delete; a null cursor means the query failed, and then no clean-up
        // delete was attempted.
        if ((cursor != null) && (!cursor.isClosed())) {
            cursor.close();
        }
    }
    private LinkListener linkListener;
    private LinkListener pageListener;

    /**
     * Finishes a link action. It records the link event and tells the view handler an action
     * happened. Then it either reports success straight to the callback (when isSpecialCase is set
     * and a callback exists) or navigates to the page named by url. A fixed result string goes to
     * the caller's activity when it is one of the two web-view screens. Returns whether the
     * navigation was handled.
     */
    private boolean continueLinkAction(Context context, DynamicLinkViewHandler viewHandler,
                                       CardCallback callback, DynamicLink link, String url,
                                       Map<String, Object> params, boolean isSpecialCase) {
        // Runs before navigation, so the web layer is told about the link even if navigation fails
        // afterwards.
        DynamicLinkManager.getInstance().recordLinkEvent(link);

        if (viewHandler != null) {
            viewHandler.onLinkAction();
        }

        boolean result = false;

        if (isSpecialCase && callback != null) {
            callback.onResult(true);
            result = true;
        } else {
            Context applicationContext = MCSApplicationInstance.getInstance();
            // url is used as the page name for navigate, with startNewTask false; navigation
            // receives the application context while the result below still goes to the caller's
            // context.
            result = DynamicLinkManager.getInstance().navigate(applicationContext, callback, url, params, false);
        }

        dispatchToActivity(context, StringDecoder.decode(4, ""));

        return result;
    }

    /**
     * Serves as the result callback of evaluateAndLog and prefixes the script result with a fixed
     * label.
     */
    private static void logMessage(String message) {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(-37, ""));
        builder.append(message);
    }

    /**
     * Orders groups by their integer order; parseLinkResponse sorts the groups it reports with it.
     * Orders 2 and 5 give 2 - 5 = -3, so order 2 comes first.
     */
    private static int compareByOrder(DynamicLinkGroup group1, DynamicLinkGroup group2) {
        try {
            return group1.getOrder() - group2.getOrder();
        } catch (DynamicLinkManager$ParseException e) {
            return 0;
        }
    }

    /**
     * Every provider access goes through the application context, so cache reads and writes do not
     * depend on any activity still being alive.
     */
    private Context getAppContext() {
        return MCSApplicationInstance.getContext();
    }

    /**
     * Runs a script with no result callback; postDelayedRequest posts it to the main looper
     * because WebView calls must happen on the UI thread.
     */
    private void runScript(String script) {
        try {
            getActiveWebView().evaluateJavascript(script, null);
        } catch (DynamicLinkManager$ParseException e) {
            return;
        }
    }

    /**
     * Handler bound to the main looper, so every posted script runs on the UI thread whatever
     * thread called the scheduling method.
     */
    private Handler createMainHandler() {
        try {
            return new android.os.Handler(android.os.Looper.getMainLooper());
        } catch (DynamicLinkManager$ParseException e) {
            return null;
        }
    }

    /**
     * Closes the loop opened by scheduleLinkUpdate: the script's result is passed to reloadLink
     * together with the two keys and the listener given when the request was scheduled.
     */
    private void evaluateJs(String js, String param1, String param2, LinkListener listener) {
        try {
            getActiveWebView().evaluateJavascript(js, scriptResult -> reloadLink(param1, param2, scriptResult, listener));
        } catch (DynamicLinkManager$ParseException e) {
            return;
        }
    }

    /**
     * Passes true so dispatchToListener replaces the listener with the one stored for this request
     * kind. The script result goes into dispatchToListener's second parameter, param1 into its
     * request-kind parameter and param2 into its last string.
     */
    private void reloadLink(String param1, String param2, String jsResponse, LinkListener listener) {
        try {
            dispatchToListener(true, jsResponse, param1, param2, listener);
        } catch (DynamicLinkManager$ParseException e) {
            return;
        }
    }

    /**
     * Used by recordLinkEvent; the script's result only goes to logMessage and nothing else waits
     * for it.
     */
    private void evaluateAndLog(String js) {
        try {
            getActiveWebView().evaluateJavascript(js, scriptResult -> logMessage(scriptResult));
        } catch (DynamicLinkManager$ParseException e) {
            return;
        }
    }

    /**
     * Refreshes pendingUrl from the deployment configuration when one is available; otherwise
     * returns the previous value, which is the empty string at first and null after reset.
     */
    private String fetchAppToken() {
        try {
            if (DeploymentConfigHolder.getInstance() != null && DeploymentConfigHolder.getInstance().getDeploymentConfiguration() != null) {
                pendingUrl = DeploymentConfigHolder.getInstance().getDeploymentConfiguration().getAppToken();
            }
            return pendingUrl;
        } catch (DynamicLinkManager$ParseException e) {
            return null;
        }
    }

    /**
     * Feeds handleJavaScriptLink, which also hands this value to the primary WebView's JavaScript
     * interface.
     */
    private String getCurrentUrl() {
        return lastUrl2;
    }

    /**
     * Handles the result of reset's query. An acceptable response sets busy and schedules the
     * pending script, leaving the cache as it is. A response that is not valid also leaves the
     * cache. A null result, or one that is valid but not acceptable, clears both caches.
     */
    private void handleLink(String jsonResponse) {
        StringBuilder logBuilder = new StringBuilder();
        DebugLog.log(logBuilder.append(StringDecoder.decode(-32, "")).append(jsonResponse).toString());

        if (jsonResponse != null) {
            if (DynamicLinkManager.getInstance().isAcceptable(jsonResponse)) {
                // busy must be true before anything else is scheduled, since scheduleLinkUpdate
                // drops every request while it is false.
                busy = true;
                scheduleRefresh();
                return;
            }
            if (!isValidResponse(jsonResponse)) {
                return;
            }
        }
        // Reached for a null result, or for a non-null result that failed isAcceptable but passed
        // isValidResponse.
        clearDynamicLinkData();
    }

    /**
     * Runs reset's query script and routes its result to handleLink.
     */
    private void evaluateAndHandle(String js) {
        try {
            getActiveWebView().evaluateJavascript(js, scriptResult -> handleLink(scriptResult));
        } catch (DynamicLinkManager$ParseException e) {
            return;
        }
    }

    /**
     * Deletes page-structure rows selected by a fixed two-placeholder clause, binding linkId first
     * and pageId second.
     */
    private void deleteLink(String linkId, String pageId) {
        String selection = StringDecoder.decode(-49, "");
        getAppContext().getContentResolver().delete(DynamicLinksPageStructureProvider.CONTENT_URI, selection, new String[]{linkId, pageId});
    }

    /**
     * Turns a script result into cached rows and a listener call. When the response code matches,
     * every data item carrying both required keys is stored through insertLinkPages. When the data
     * map is missing, the cache for this link is cleared. In every case except the early return,
     * the page structures are read back from the provider, sorted by order and reported with true.
     */
    private void parseLinkResponse(String responseJson, String linkId, String metadata, LinkListener listener) {
        String dynamicPageId = metadata;
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append(StringDecoder.decode(1311, ""));
        logBuilder.append(linkId);
        DebugLog.log(logBuilder.toString());

        // A null or fixed-value result returns before the listener is called, so the listener gets
        // no callback for it.
        if (responseJson == null || responseJson.equals(StringDecoder.decode(99, ""))) {
            return;
        }

        try {
            Map<String, Object> rootMap = JsonUtils.parseJsonMap(responseJson);
            Map<String, Object> responseMessageMap = (Map) rootMap.get(StringDecoder.decode(6, ""));

            if (responseMessageMap != null && responseMessageMap.containsKey(StringDecoder.decode(163, ""))) {
                Object codeObj = responseMessageMap.get(StringDecoder.decode(195, ""));
                String codeStr = codeObj.toString();

                if (codeStr.equalsIgnoreCase(StringDecoder.decode(3, ""))) {
                    Object dppsObj = rootMap.get(StringDecoder.decode(3, ""));
                    if (dppsObj instanceof Map && ((Map) dppsObj).containsKey(StringDecoder.decode(5, ""))) {
                        Map<String, Object> dppsMap = (Map) dppsObj;
                        List<Map<String, Object>> dataList = (List<Map<String, Object>>) dppsMap.get(StringDecoder.decode(179, ""));
                        // Items lacking either key are skipped and leave the cache for that page
                        // untouched.
                        for (Object dataItemObj : dataList) {
                            if (dataItemObj instanceof Map
                                    && ((Map) dataItemObj).containsKey(StringDecoder.decode(6, ""))
                                    && ((Map) dataItemObj).containsKey(StringDecoder.decode(45, ""))) {
                                Map<String, Object> dataItem = (Map) dataItemObj;
                                // dynamicPageId is overwritten per item: with two matching items
                                // the groups reported below are those of the second item's page.
                                dynamicPageId = dataItem.get(StringDecoder.decode(915, "")).toString();
                                insertLinkPages(dataItem, linkId, dynamicPageId);
                                StringBuilder itemLog = new StringBuilder();
                                DebugLog.log(itemLog.append(StringDecoder.decode(-80, "")).append(linkId).toString());
                            }
                        }
                    } else {
                        // Removes both the link rows and the page-structure rows stored for this
                        // link id and metadata.
                        deleteLinksFor(linkId, metadata);
                        deleteLink(linkId, metadata);
                        DebugLog.log(StringDecoder.decode(4, ""));
                    }
                } else {
                    DebugLog.log(StringDecoder.decode(465, ""));
                }
            } else {
                DebugLog.log(StringDecoder.decode(465, ""));
            }
        } catch (Exception e) {
            StringBuilder errorLog = new StringBuilder();
            errorLog.append(StringDecoder.decode(735, ""));
            errorLog.append(e.getMessage());
            DebugLog.log(errorLog.toString());
        }

        // The groups come from the provider rather than the response, so the listener sees exactly
        // what is stored, including rows kept from earlier passes.
        List<DynamicLinkGroup> groups = DynamicLinkManager.getInstance().queryPageStructures(linkId, dynamicPageId);
        Collections.sort(groups, (g1, g2) -> compareByOrder(g1, g2));

        if (listener != null) {
            listener.onLinksLoaded(linkId, groups, true);
        }
    }

    /**
     * Asks the server about one card for push provisioning, but only when the feature flag is on
     * and Google Pay is installed. The request carries the device id and the card id as a
     * one-element list, and its reply goes to a CardUpdateCallback. A BaseActivity caller gets a
     * loading dialog, which the callback dismisses on response or error.
     */
    private void fetchDynamicLinks(Context context, CardCallback callback, String keyId) {
        // apiClient is created lazily on first use and kept for later calls.
        if (apiClient == null) {
            apiClient = RequestDispatcher.getInstance();
        }

        // Built but not sent anywhere
        StringBuilder paramBuilder = new StringBuilder();
        paramBuilder.append(StringDecoder.decode(-51, "")).append(keyId);
        paramBuilder.append(StringDecoder.decode(134, "")).append(context);

        AppConfig appConfig = AppConfig.getInstance(context);
        if (appConfig.isSupported(StringDecoder.decode(-24, "")) && GooglePayTokenManager.isGooglePayInstalled(context)) {
            Map<String, Object> requestParams = new HashMap<String, Object>();
            requestParams.put(StringDecoder.decode(117, ""), OnDotApiUtils.getDeviceId(getAppContext()));

            ArrayList<BigInteger> keyIds = new ArrayList<>();
            // keyId must be a decimal integer string; new BigInteger throws NumberFormatException
            // otherwise, before any request is sent.
            keyIds.add(new BigInteger(keyId));
            requestParams.put(StringDecoder.decode(2891, ""), keyIds);

            apiClient.sendPing("", context, new CardUpdateCallback(callback, keyId, context), requestParams);

            // The loading dialog is shown after the request is handed off, and only when the
            // context is a BaseActivity.
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).showLoading((Activity) context);
            }
        }
    }

    /**
     * Builds the JSON-encoded link parameters, falling back to the remote message data.
     */
    private String encodeParams() {
        // Pending parameters win and are consumed: loaded is reset and the map cleared, so they go
        // out only once. Otherwise the push message data is used. The JSON is then percent-encoded
        // with Uri.encode, so {"a":1} becomes %7B%22a%22%3A1%7D.
        String json;
        if (loaded && linkParams != null && !linkParams.isEmpty()) {
            Gson modifiedParamsJson = new Gson();
            json = modifiedParamsJson.toJson(linkParams);
            loaded = false;
            linkParams.clear();
        } else {
            Gson mapper = new Gson();
            json = mapper.toJson(getRemoteMessage().getData());
        }

        if (!TextUtils.isEmpty(json)) {
            json = encodeIfNotEmpty(json);
        }

        return json;
    }

    /**
     * Device info serialised as JSON; postDelayedRequest and buildQueryString both embed it.
     */
    private String getDeviceInfo() {
        try {
            return OnDotAppUtils.toJson(OnDotAppUtils.getDeviceInfo(getAppContext()));
        } catch (DynamicLinkManager$ParseException e) {
            return null;
        }
    }

    /**
     * Product version from the app's string resources, sent as one of the query values.
     */
    private String getProductVersion() {
        try {
            return getAppContext().getString(R.string.app_product_version);
        } catch (DynamicLinkManager$ParseException e) {
            return null;
        }
    }

    /**
     * Dynamic-link version from resources, sent in the query so the response can match the client
     * version.
     */
    private String getAppDynamicLinkVersion() {
        try {
            return MCSApplicationInstance.getContext().getResources().getString(R.string.app_dynamic_link_version);
        } catch (DynamicLinkManager$ParseException e) {
            return null;
        }
    }

    /**
     * Outside SDK mode the token always comes from the user model. In SDK mode it comes from the
     * deployment configuration, and without one the previously cached value in lastUrl is
     * returned.
     */
    private String getFiToken2() {
        if (!OnDotAppUtils.isSdk()) {
            lastUrl = MCSUserModel.getSharedInstance(getAppContext()).getFiToken();
        } else {
            if (DeploymentConfigHolder.getInstance() != null && DeploymentConfigHolder.getInstance().getDeploymentConfiguration() != null) {
                lastUrl = DeploymentConfigHolder.getInstance().getDeploymentConfiguration().getFiToken();
            }
        }
        return lastUrl;
    }

    /**
     * Installation UUID as text; buildQueryString includes it.
     */
    private String getInstallId() {
        try {
            return new InstallationId(getAppContext()).getUuid().toString();
        } catch (DynamicLinkManager$ParseException e) {
            return null;
        }
    }

    /**
     * Only the two web-view activity types receive the result; any other context, and a null one,
     * is ignored.
     */
    private void dispatchToActivity(Context activityContext, String data) {
        if (activityContext == null) {
            return;
        } else if (activityContext instanceof DynamicLinkDetailWebView) {
            ((DynamicLinkDetailWebView) activityContext).onDynamicLinkResult(data);
        } else if (activityContext instanceof CardHubWebViewActivity) {
            ((CardHubWebViewActivity) activityContext).onDynamicLinkResult(data);
        }
    }

    /**
     * Collects session values into a map and turns it into a query string. The whole string is
     * percent-encoded once and passed through sanitize, then wrapped in a fixed prefix and suffix
     * to form the script that reset runs. The raw, unencoded query string is logged first.
     */
    private String buildQueryString() {
        Map<String, String> params = new HashMap<>();
        params.put(XorIntKeyStringDecoder.decode(5, EMPTY), getSubscriberCredentials());
        params.put(XorIntKeyStringDecoder.decode(4, EMPTY), getFiToken2());
        params.put(XorIntKeyStringDecoder.decode(39, EMPTY), fetchAppToken());
        params.put(XorIntKeyStringDecoder.decode(235, EMPTY), getSessionId());
        params.put(XorIntKeyStringDecoder.decode(-38, EMPTY), getInstallId());
        params.put(XorIntKeyStringDecoder.decode(47, EMPTY), LanguageManager
                .getInstance()
                .getCurrentLanguage(MCSApplicationInstance.getContext()));
        params.put(XorIntKeyStringDecoder.decode(167, EMPTY), getDeviceInfo());
        params.put(XorIntKeyStringDecoder.decode(-43, EMPTY), getAppDynamicLinkVersion());
        params.put(XorIntKeyStringDecoder.decode(5, EMPTY), getProductVersion());

        // The extra query is added only when non-empty, so an unset value never adds an empty
        // pair.
        if (!TextUtils.isEmpty(getExtraQuery())) {
            params.put(XorIntKeyStringDecoder.decode(1333, EMPTY), getExtraQuery());
        }
        // Log the raw query string
        DebugLog.log(XorIntKeyStringDecoder.decode(28, EMPTY) + OnDotAppUtils.toQueryString(params));
        // Build final query string from the encoded params map
        String queryString = new StringBuilder()
                .append(XorIntKeyStringDecoder.decode(325, EMPTY))
                .append(sanitize(encodeIfNotEmpty(OnDotAppUtils.toQueryString(params))))
                .append(XorIntKeyStringDecoder.decode(196, EMPTY))
                .toString();

        return queryString;
    }

    // Returns the singleton instance
    public static DynamicLinkManager getInstance() {
        // Creation is synchronised on the class, so concurrent first calls still build a single
        // instance; it is never replaced afterwards.
        synchronized (DynamicLinkManager.class) {
            if (instance == null) {
                instance = new DynamicLinkManager();
            }
        }
        return instance;
    }

    // Returns the user's session ID from the MCSUserModel, or null if it could not be read
    private String getSessionId() {
        // Session id from the shared user model; buildQueryString includes it.
        try {
            return MCSUserModel.getSharedInstance(getAppContext()).getOndotSessionId();
        } catch (DynamicLinkManager$ParseException e) {
            return null;
        }
    }

    /**
     * Source of the optional extra query value used by buildQueryString.
     */
    private String getExtraQuery() {
        return currentLinkValue;
    }


    // Returns the user's subscriber credentials from the MCSUserModel, or null if they could not be read
    private String getSubscriberCredentials() {
        // Subscriber credentials from the user model. registerCallback returns early when they are
        // empty, and queryLinkValue binds them as its second selection argument.
        try {
            return MCSUserModel.getSharedInstance(getAppContext()).getUniqueSubscriberCredentials();
        } catch (DynamicLinkManager$ParseException e) {
            return null;
        }
    }

    /**
     * handleJavaScriptLink casts this view to DynamicLinkWebView, so the primary view must be of
     * that type when that path runs.
     */
    private WebView getPrimaryWebView() {
        try {
            return CardAppCore.getInstance().getPrimaryWebView();
        } catch (DynamicLinkManager$ParseException e) {
            return null;
        }
    }

    /**
     * Every script in this class runs on this view, so it must exist whenever a posted script
     * executes.
     */
    private WebView getActiveWebView() {
        try {
            return CardAppCore.getInstance().getActiveWebView();
        } catch (DynamicLinkManager$ParseException e) {
            return null;
        }
    }

    /**
     * Posts the pending script to the main looper; handleLink calls this right after setting busy.
     */
    private void scheduleRefresh() {
        DebugLog.log(XorIntKeyStringDecoder.decode(4, EMPTY));
        Handler mainHandler = createMainHandler();
        Runnable pendingTask = () -> runPendingJavascript();
        mainHandler.postDelayed(pendingTask, 0L);
    }

    /**
     * Runs a fixed script on the active WebView with no result callback; it is always reached
     * through the main-looper post in scheduleRefresh.
     */
    private void runPendingJavascript() {
        WebView webView = getActiveWebView();
        String js = XorStringDecoder.decode(EMPTY, 117);
        webView.evaluateJavascript(js, null);
    }

    /**
     * Returns the first link whose type equals a fixed value exactly (case-sensitive) and whose
     * display key matches another fixed value ignoring case. Returns null when no link matches or
     * the list is empty.
     */
    public DynamicLink findRootLink(List<DynamicLink> linksList) {
        DynamicLink rootLink = null;
        for (DynamicLink link : linksList) {
            if (link.getLinkType().equals(XorIntKeyStringDecoder.decode(89, EMPTY))
                    && link.getLinkDisplayKey().equalsIgnoreCase(XorIntKeyStringDecoder.decode(1353, EMPTY))) {
                rootLink = link;
                break;
            }
        }

        return rootLink;
    }


    /**
     * Builds the view handler used by handleLink. A clear request shows the loading dialog. When
     * the view is ready, the dialog is dismissed and the current link is handed to
     * handleJavaScriptLink. Both callbacks cast the context to BaseActivity, so it must be one.
     */
    public DynamicLinkViewHandler createLinkCallback(Context context) {
        try {
            return new DynamicLinkViewHandler() {

                @Override
                public void onClearRequested() {
                    try {
                        ((BaseActivity) context).showLoading((BaseActivity) context);
                    } catch (DynamicLinkManager$ParseException e) {
                    }
                }

                @Override
                public void onReady() {
                    ((BaseActivity) context).dismissLoadingDialog();
                    DynamicLinkManager.getInstance().handleJavaScriptLink(DynamicLinkManager.getInstance().getLink());
                }
            };
        } catch (DynamicLinkManager$ParseException e) {
            return null;
        }
    }

    /**
     * Returns a default value unless the feature flag is on and Google Pay is installed. In that
     * case it returns one of two fixed values, chosen by whether the card found for preferUrl
     * allows push provisioning; a card that cannot be found counts as not allowed.
     */
    public String resolveProvisioningUrl(Context context, String preferUrl) {
        String result = XorStringDecoder.decode("", 54);

        AppConfig config = AppConfig.getInstance(context);
        String configKey = XorStringDecoder.decode("", 5);
        if (config.isSupported(configKey) && GooglePayTokenManager.isGooglePayInstalled(context)) {
            OndotCard card = CardParser.findCard(preferUrl);
            boolean supportsPushProvisioning = card != null && card.canAddPushProvisioning();
            result = XorStringDecoder.decode(supportsPushProvisioning ?
                    "" : "", 3);
        }

        return result;
    }

    /**
     * Percent-encodes only non-empty input: null and "" come back unchanged. For example "a b&c"
     * becomes "a%20b%26c".
     */
    public String encodeIfNotEmpty(String original) {
        return (!TextUtils.isEmpty(original)) ? Uri.encode(original) : original;
    }

    /**
     * Concatenates fixed pieces around prefix, key and value; value goes through
     * StringBuilder.append(Object), so a null value appears as the text null.
     */
    public String buildPair(String prefix, String key, Object value) {
        StringBuilder sb = new StringBuilder();
        sb.append(XorIntKeyStringDecoder.decode(6, EMPTY))
                .append(prefix)
                .append(XorIntKeyStringDecoder.decode(44, EMPTY))
                .append(key)
                .append(XorIntKeyStringDecoder.decode(94, EMPTY))
                .append(value)
                .append(XorIntKeyStringDecoder.decode(3, EMPTY));
        return sb.toString();
    }

    /**
     * Encodes the value, then wraps it in fixed text only for dynamic links with a non-empty
     * result; an empty or null value is returned as encodeIfNotEmpty gave it.
     */
    public String encodeWithPrefix(String value, boolean isDynamicLink) {
        String encodeValue = encodeIfNotEmpty(value);
        if (isDynamicLink && !TextUtils.isEmpty(encodeValue)) {

            StringBuilder sb = new StringBuilder();
            sb.append(XorStringDecoder.decode("", -5))
                    .append(encodeValue)
                    .append(XorStringDecoder.decode("", 6));
            encodeValue = sb.toString();
        }

        return encodeValue;
    }

    /**
     * Returns the map's value as text when hasValue reports it present and non-null, and ""
     * otherwise, so callers never get null from here.
     */
    public String getStringValue(Map<String, Object> map) {
        String result = "";
        String key = XorStringDecoder.decode("", -67);

        if (hasValue(map, key)) {
            String mapKey = XorStringDecoder.decode("", -18);
            result = map.get(mapKey).toString();
        }

        return result;
    }
    private String pendingEnrollUrl = "";

    /**
     * Reads cached links for three selection arguments, in provider order; queryPageStructures
     * passes the page url, the group url and the group name. Every row gets its reference ids,
     * display key, group and order. Only rows whose dynamic flag matches also get content, texts,
     * icon, title-bar settings and pre- and post-actions. Range is suppressed because
     * getColumnIndex may return -1, which lint flags.
     */
    @SuppressLint("Range")
    public List<DynamicLink> queryLinks(String selectionArg1, String selectionArg2, String selectionArg3) {
        List<DynamicLink> dynamicLinks = new ArrayList<>();

        Context context = getAppContext();

        Cursor cursor = context.getContentResolver().query(DynamicLinksProvider.d,
                null,
                XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 4, ""),
                new String[] {selectionArg1, selectionArg2, selectionArg3},
                null,
                null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                DynamicLink dynamicLink = new DynamicLink();

                dynamicLink.setReferenceId(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(1525, ""))));
                dynamicLink.setPageReferenceId(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(-16, ""))));
                dynamicLink.setLinkDisplayKey(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(33, ""))));
                dynamicLink.setLinkGroup(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(168, ""))));
                // An empty stored order is kept as "" and anything else copied; compareLinkOrder
                // later parses these values as integers.
                dynamicLink.setLinkOrder(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(29, ""))).isEmpty() ?
                        "" : cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(6, ""))));
                String dynamicValue = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(84, "")));
                // The dynamic flag is a case-insensitive comparison of one stored column with a
                // fixed value.
                boolean isDynamic = Integer.parseInt("") != 0 ? false : dynamicValue.equalsIgnoreCase("");
                dynamicLink.setDynamic(isDynamic);
                if(isDynamic) {
                    dynamicLink.setLinkAction(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(5, ""))));
                    dynamicLink.setLinkDataContent(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(2331, ""))));
                    dynamicLink.setLinkDescription(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(4, ""))));
                    dynamicLink.setLinkPrimaryText(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(4, ""))));
                    dynamicLink.setLinkSecondaryText(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(70, ""))));
                    dynamicLink.setLinkLabel1(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(315, ""))));
                    dynamicLink.setLinkLabel2(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(2565, ""))));
                    dynamicLink.setLinkLabel3(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(64, ""))));
                    dynamicLink.setLinkLabel4(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(245, ""))));
                    dynamicLink.setFeatureToken(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(6, ""))));
                    dynamicLink.setLinkType(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(1891, ""))));
                    dynamicLink.setLinkUrl(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(3, ""))));
                    dynamicLink.setLinkUrlType(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(5, ""))));
                    dynamicLink.setLinkIcon(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(72, ""))));
                    dynamicLink.setBadgeCount(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(195, ""))));
                    dynamicLink.setIconBrandable(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(-75, "")))));
                    dynamicLink.setTitleBarButtonLabel(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(105, ""))));
                    dynamicLink.setShowTitleBar(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(135, "")))));
                    dynamicLink.setTitleBarText(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(3, ""))));
                    // The blob is attached only when the column is non-null, so links without one
                    // keep the object's default.
                    if(cursor.getBlob(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(1827, ""))) != null)
                        dynamicLink.setPostParams(cursor.getBlob(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(3, ""))));

                    // The pre-action is built from its own set of columns: API call (operation id,
                    // URL, parameters), confirmation dialog texts and spinner flag.
                    DynamicLinkAction dynamicLinkAction = Integer.parseInt("") != 0?null:new DynamicLinkAction();
                    DynamicLinkActionAPICall dynamicLinkActionAPICall = Integer.parseInt("") != 0?null:new DynamicLinkActionAPICall();
                    dynamicLinkActionAPICall.setOpId(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(129, ""))));
                    dynamicLinkActionAPICall.setActionLinkURL(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(113, ""))));
                    dynamicLinkActionAPICall.setPostParams(cursor.getBlob(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(112, ""))));
            
                    DynamicLinkShowDialog dynamicLinkShowDialog = Integer.parseInt("") != 0?null:new DynamicLinkShowDialog();
                    dynamicLinkShowDialog.setActionTitle(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(935, ""))));
                    dynamicLinkShowDialog.setActionDescription(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(5, ""))));
                    dynamicLinkShowDialog.setActionPositiveButtonLabel(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(3, ""))));
                    dynamicLinkShowDialog.setActionNegativeButtonLabel(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(60, ""))));
            
                    dynamicLinkAction.setDynamicLinkActionAPICall(dynamicLinkActionAPICall);
                    dynamicLinkAction.setDynamicLinkShowDialog(dynamicLinkShowDialog);
                    dynamicLinkAction.setShowSpinner(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(95, "")))));
            
                    dynamicLink.setPreAction(dynamicLinkAction);
            
                    // Fresh objects for the post-action so it shares no state with the pre-action
                    // assigned above.
                    dynamicLinkAction = Integer.parseInt("") != 0?null:new DynamicLinkAction();
                    dynamicLinkActionAPICall = Integer.parseInt("") != 0?null:new DynamicLinkActionAPICall();
                    dynamicLinkActionAPICall.setOpId(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(15, ""))));
                    dynamicLinkActionAPICall.setActionLinkURL(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(26, ""))));
                    dynamicLinkActionAPICall.setPostParams(cursor.getBlob(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(4, ""))));

                    dynamicLinkShowDialog = Integer.parseInt("") != 0?null:new DynamicLinkShowDialog();
                    dynamicLinkShowDialog.setActionTitle(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(39, ""))));
                    dynamicLinkShowDialog.setActionDescription(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(3, ""))));
                    dynamicLinkShowDialog.setActionPositiveButtonLabel(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(6, ""))));
                    dynamicLinkShowDialog.setActionNegativeButtonLabel(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(-2, ""))));

                    dynamicLinkAction.setDynamicLinkActionAPICall(dynamicLinkActionAPICall);
                    dynamicLinkAction.setDynamicLinkShowDialog(dynamicLinkShowDialog);
                    dynamicLinkAction.setShowSpinner(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(1189, "")))));

                    dynamicLink.setPostAction(dynamicLinkAction);
                }

                dynamicLinks.add(dynamicLink);
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }

        return dynamicLinks;
    }
    /**
     * Turns a link's stored parameter blob back into a map. It returns null for a null link or a
     * missing or empty blob. Gson's default number handling makes numbers Double, so a stored 5
     * comes back as 5.0.
     */
    public Map<String, Object> parsePostParams(DynamicLink dynamicLink)
    {
        Map<String, Object> postParams = null;
        if (dynamicLink != null && dynamicLink.getPostParams()!= null && dynamicLink.getPostParams().length > 0) {
            // new String(bytes) uses the default charset, matching the getBytes() call that stored
            // the blob in saveLinks.
            String postParamJson = new String(dynamicLink.getPostParams());
            Gson jsonMapper = Integer.parseInt("") != 0 ? null : new Gson();
            Type typeOfHashMap = new TypeToken<Map<String, Object>>() { }.getType();
            postParams = (Map<String, Object>) jsonMapper.fromJson(postParamJson, typeOfHashMap);

        }
        return postParams;
    }
    /**
     * Shows the card named in payload for push provisioning when the feature flag is on and Google
     * Pay is installed. Any exception while locating or applying the card is swallowed.
     */
    public void processPayload(Context context, CardCallback callback, String payload) {
        if (CachedListStore.getInstance(context).isSupported(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 131, "")) && GooglePayTokenManager.isGooglePayInstalled(context)) {
            try {
                applyCardPayload(context, callback, payload, CardParser.findCard(payload));
            } catch (Exception e) {
                // a payload that cannot be parsed is ignored
            }

        }
    }
    /**
     * Copies one value from the payload's nested JSON object into the card with setPno, then asks
     * the callback to show the card if it allows push provisioning. A JSON error leaves the card
     * as it was but still reaches the check below.
     */
    public void applyCardPayload(Context context, CardCallback callback, String payload,OndotCard card) {
        if (CachedListStore.getInstance(context).isSupported(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 3, "")) && GooglePayTokenManager.isGooglePayInstalled(context)) {
            try{
                JSONObject jsonObject = CardParser.parseJson(payload);
                if (jsonObject != null && jsonObject.has(XorIntKeyStringDecoder.decode(187, "")) && jsonObject.get(XorIntKeyStringDecoder.decode(4, "")) != null) {
                    JSONObject json = (JSONObject) jsonObject.get(XorIntKeyStringDecoder.decode(145, ""));
                    if (json.has(XorIntKeyStringDecoder.decode(209, "")) && json.get(XorIntKeyStringDecoder.decode(105, "")) != null) {
                        card.setPno(json.get(XorIntKeyStringDecoder.decode(3, "")).toString());
                    }
                }
            }catch (JSONException e) {
                // malformed JSON leaves the card unchanged
            }
            // Cards that do not allow push provisioning, and a null card, are silently not shown.
            if (card != null && card.canAddPushProvisioning()) {
                callback.showCard(card);
            }

        }
    }

    /**
     * Runs a link's action call in one of three ways. With an operation id it goes to
     * sendLinkRequest. With an action URL it becomes an OkHttp GET carrying the parameters as
     * query values. With neither the listener is notified at once. When order is null nothing runs
     * and the listener is not called.
     */
    public void executeActionCall(final Context ctx, final DynamicLink mainLink, final DynamicLinkActionAPICall order, final DynamicLinkListener listener) {

        Map<String, Object> params = new HashMap<>();
        if (order != null) {
            if (order.getPostParams() != null) {
                String postParamString = new String(order.getPostParams());
                // LAZILY_PARSED_NUMBER keeps numbers in their original text, so 12345678901 goes
                // out as "12345678901". The default Double would give "1.2345678901E10", and 5
                // would become "5.0".
                Gson mapper = new GsonBuilder()
                        .setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER)
                        .create();
                params = (Map<String, Object>) mapper.fromJson(postParamString, new TypeToken<Map<String, Object>>() {
                }.getType());
            }

            if (order.getOpId() != null && !order.getOpId().isEmpty()) {
                getInstance().sendLinkRequest(ctx, order.getOpId(), params, mainLink, listener);
            } else if (order.getActionLinkURL() != null && !order.getActionLinkURL().isEmpty()) {

                // Relative action links are resolved against the app's base URL
                String urlFinal = order.getActionLinkURL();
                if (!order.getActionLinkURL().startsWith(XorIntKeyStringDecoder.decodeString(109, ""))) {
                    // Plain concatenation, so the base URL and the relative path must supply the
                    // separator between them.
                    urlFinal = OnDotAppUtils.getBaseUrl(ctx) + order.getActionLinkURL();
                }

                OkHttpClient client = ApiInstanceHolder.getInstance();
                // HttpUrl.parse returns null for a malformed URL; then no request is sent and the
                // listener is not notified.
                HttpUrl baseUrl = HttpUrl.parse(urlFinal);

                if (baseUrl != null) {
                    HttpUrl.Builder parsedBuilder = baseUrl.newBuilder();
                    if (params != null && params.size() > 0) {
                        for (Map.Entry<String, Object> entry : params.entrySet()) {
                            // OkHttp percent-encodes each name and value; values are sent as their
                            // toString() text.
                            parsedBuilder.addQueryParameter(entry.getKey(), entry.getValue().toString());
                        }
                    }
                    HttpUrl completeBaseUrl = parsedBuilder.build();
                    Request.Builder requestBuilder = new Request.Builder()
                            .url(completeBaseUrl.toString());
                    Debug.inspect(requestBuilder);
                    Request request = requestBuilder.build();
                    // enqueue runs the request asynchronously, and both callbacks run on OkHttp's
                    // worker thread, not the main thread. Success and failure alike notify the
                    // listener with mainLink, and the response content is not read.
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            try {
                                notifyLinkCallback(listener, mainLink);
                            } catch (ParseException e2) {
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            try {
                                notifyLinkCallback(listener, mainLink);
                            } catch (ParseException e2) {
                            }
                        }
                    });
                }
            } else {
                notifyLinkCallback(listener, mainLink);
            }
        }
    }

    /**
     * Sends an operation through sendApiRequest. On success, when the link's page reference
     * matches one of two fixed values (ignoring case), the reply is handed to OperationDispatcher.
     * Every outcome, success, failure or error, notifies the listener with mainLink, so a caller
     * always gets exactly one callback.
     */
    public void sendLinkRequest(final Context ctx, final String opid, final Map<String, Object> params,
                                final DynamicLink mainLink, final DynamicLinkListener listener) {
        sendApiRequest(ctx, opid, params, new ApiConnector() {
            @Override
            public void onSuccess(Map<String, Object> order, Map<String, Object> run) {
                if (mainLink.getPageReferenceId().equalsIgnoreCase(XorStringDecoder.decodeString("", 6))) {
                    OperationDispatcher.getInstance().runOperation(ctx, order, run, getStringValue(run), null);
                } else if (mainLink.getPageReferenceId().equalsIgnoreCase(XorStringDecoder.decodeString("", 3))) {
                    OperationDispatcher.getInstance().runOperation(ctx, order, run, getStringValue(run), null);
                }
                notifyLinkCallback(listener, mainLink);
            }

            @Override
            public void onFailure(String text) {
                try {
                    notifyLinkCallback(listener, mainLink);
                } catch (ParseException e) {
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                try {
                    notifyLinkCallback(listener, mainLink);
                } catch (ParseException e) {
                }
            }
        });
    }

    // Sends an operation of a dynamic link, or of its page, to the card services server
    public void sendApiRequest(final Context ctx, final String opid, final Map<String, Object> params,
                               final ApiConnector connector) {
        // The endpoint is built from the application id, the server path, two resource strings and
        // fixed separators. The operation id is appended as the last path part, so "op1" ends the
        // URL with "op1" after the fixed separator.
        String requestURL = new StringBuilder()
                .append(OnDotAppUtils.getApplicationId(ctx))
                .append(ServerConfig.getInstance().getPath2())
                .append(ctx.getString(R.string.app_cbesAbsoluteUrl_value))
                .append(XorIntKeyStringDecoder.decodeString(114, ""))
                .append("")
                .append(ctx.getString(R.string.app_cbesAPIVersion_value))
                .append("")
                .toString();
        StringBuilder stringBuilder = new StringBuilder()
                .append(requestURL)
                .append(XorIntKeyStringDecoder.decodeString(4, ""))
                .append(opid);

        String finalUrl = stringBuilder.toString();

        // The Volley manager sends the parameters in encoded form and reports through connector;
        // the operation id is passed separately as well.
        VolleyRequestManager.getInstance().sendEncodedRequest(ctx, params, finalUrl, opid, XorIntKeyStringDecoder.decodeString(-4, ""), connector);
    }

    /**
     * encodeParams reads this message's data whenever no parameters are pending.
     */
    public void setPushMessage(RemoteMessage remoteMessage) {
        try {
            this.remoteMessage = remoteMessage;
        } catch (ParseException e) {
        }
    }

    /**
     * Both values stay until the next call; getLink and getPayload return them, and handleLink and
     * updateLinkValues act on them.
     */
    public void setCurrentLink(DynamicLink link, Object cachedData) {
        try {
            this.currentLink = link;
            this.cachedData = cachedData;
        } catch (ParseException e) {
        }
    }

    /**
     * Null-safe: with no listener the call does nothing.
     */
    public void notifyLinkCallback(DynamicLinkListener cb, DynamicLink link) {
        if (cb != null) {
            cb.onDynamicLinkReady(link);
        }
    }

    /**
     * handleLinkData passes links it builds to this listener.
     */
    public void setViewListener(DynamicLinkClickListener viewListener) {
        try {
            this.dynamicLinkView = viewListener;
        } catch (ParseException e) {
        }
    }

    /**
     * Requests the link data for a page using the subscriber's credentials; without credentials it
     * returns before storing the listener. The listener is kept for later results. The request
     * goes out only while busy is true. Synchronised so concurrent registrations do not interleave
     * their listener writes.
     */
    public synchronized void registerCallback(final String pageRef, final String access, final LinkListener listener) {
        DebugLog.log(XorIntKeyStringDecoder.decodeString(5, ""));
        String identity = getSubscriberCredentials();
        if (TextUtils.isEmpty(identity)) {
            return;
        }

        String url = XorIntKeyStringDecoder.decodeString(231, "")
                + pageRef
                + XorIntKeyStringDecoder.decodeString(231, "")
                + encodeIfNotEmpty(identity)
                + XorIntKeyStringDecoder.decodeString(6, "")
                + true
                + XorIntKeyStringDecoder.decodeString(55, "");
        this.actionListener = listener;

        // pageRef and access become the two keys that come back with the script result in
        // dispatchToListener.
        scheduleLinkUpdate(url, pageRef, access, listener);
    }

    /**
     * Turning it on while parameters are pending sends them at once through postDelayedRequest.
     * Turning it off only records the state.
     */
    public void setActive(boolean isActive) {
        this.active = isActive;
        if (this.active && this.loaded) {
            getInstance().postDelayedRequest(getAppContext());
        }
    }

    /**
     * Routes a script result. pageRef carries the response JSON, access names the request kind and
     * json carries the second key. When test2 is true, the listener is replaced by the one stored
     * for that kind; unknown kinds keep the listener passed in. Only acceptable responses are
     * parsed; others are dropped without notifying anyone.
     */
    public void dispatchToListener(boolean test2, String pageRef, String access, String json, LinkListener listener) {
        if (pageRef != null) {
            if (test2) {
                DebugLog.log(XorStringDecoder.decodeString("", 68));
                // Use the listener stored for this kind of request
                if (access.equalsIgnoreCase(XorStringDecoder.decodeString("", 903))) {
                    listener = actionListener;
                } else if (access.equalsIgnoreCase(XorStringDecoder.decodeString("", 175))) {
                    listener = onFailed;
                } else if (access.equalsIgnoreCase(XorStringDecoder.decodeString("", 10))) {
                    listener = clickCallback;
                } else if (access.equalsIgnoreCase(XorStringDecoder.decodeString("", 24))) {
                    listener = dao;
                } else if (access.equalsIgnoreCase(XorStringDecoder.decodeString("", 385))
                        || access.equalsIgnoreCase(XorStringDecoder.decodeString("", 343))
                        || access.equalsIgnoreCase(XorStringDecoder.decodeString("", -41))) {
                    listener = errorCallback;
                }
            }

            // isAcceptable is applied to the response text itself, so a result that is not JSON,
            // or lacks the accepted status, ends here.
            if (!isAcceptable(pageRef)) {
                XorStringDecoder.decodeString("", 3);
            } else {
                parseLinkResponse(pageRef, access, json, listener);
            }
        }
    }

    /**
     * Hides the view, runs the current link's post-action API call, and continues with the private
     * continueLinkAction once that call reports back. It returns true at once, before the call
     * finishes. link must be non-null with a post-action, since both are dereferenced before the
     * call starts.
     */
    public boolean continueLinkAction(final Context context, final CardCallback cardCallback,
                                      final DynamicLinkViewHandler handler, final DynamicLink link,
                                      final String scheme, final Map<String, Object> params,
                                      final boolean isClickEvent) {
        if (handler != null) {
            handler.hide();
        }

        getInstance().executeActionCall(context, link, link.getPostAction().getDynamicLinkActionAPICall(), new DynamicLinkListener() {
            public void onDynamicLinkReady(DynamicLink processed) {
                openLinkSafely(context, handler, cardCallback, link, scheme, params, isClickEvent, processed);
            }
        });

        return true;
    }

    /**
     * Decides how a link tap proceeds. A click with no current link only sets loading. With no
     * link but a page name and parameters it navigates directly. When the link's post-action
     * defines a confirmation dialog, the dialog is shown with a LoadTask built from the same
     * arguments. Otherwise the action continues at once.
     */
    public boolean handleLink(final Context context, final CardCallback cardCallback, final String scheme,
                              final Map<String, Object> params, final boolean isClickEvent) {
        final DynamicLinkViewHandler handler = createLinkCallback(context);
        final DynamicLink link = getLink();
        if (isClickEvent && link == null) {
            cardCallback.setLoading(true);
            return true;
        } else if (link == null && !TextUtils.isEmpty(scheme) && params != null) {
            return getInstance().navigate(MCSApplicationInstance.getContext(), cardCallback, scheme, params, false);
        } else {
            final DynamicLinkAction action = link != null ? link.getPostAction() : null;
            if (action == null || !getInstance().hasConfirmDialog(action)) {
                return continueLinkAction(context, cardCallback, handler, link, scheme, params, isClickEvent);
            }

            String title = action.getDynamicLinkShowDialog().getActionTitle();
            if (TextUtils.isEmpty(title)) {
                // An empty title falls back to the app name; the description and positive label
                // are already known to be non-empty from hasConfirmDialog.
                title = context.getResources().getString(R.string.app_appName_value);
            }

            String message = action.getDynamicLinkShowDialog().getActionDescription();
            String confirmLabel = action.getDynamicLinkShowDialog().getActionPositiveButtonLabel();
            String negativeLabel = action.getDynamicLinkShowDialog().getActionNegativeButtonLabel();
            // An empty negative label is turned into null before it is passed to
            // showConfirmDialog.
            if (negativeLabel.isEmpty()) {
                negativeLabel = null;
            }

            OnDotDialogUtils.showConfirmDialog(context, new LoadTask(this, context, cardCallback, handler, link, scheme, params, isClickEvent), title, message, confirmLabel, negativeLabel, null);

            return true;
        }
    }

    /**
     * A dialog counts as defined only when both its description and its positive label are
     * non-empty; title and negative label are optional.
     */
    public boolean hasConfirmDialog(DynamicLinkAction link) {
        return link != null && link.getDynamicLinkShowDialog() != null && link.getDynamicLinkShowDialog().getActionDescription() != null && !link.getDynamicLinkShowDialog().getActionDescription().isEmpty() && link.getDynamicLinkShowDialog().getActionPositiveButtonLabel() != null && !link.getDynamicLinkShowDialog().getActionPositiveButtonLabel().isEmpty();
    }

    /**
     * True only when the key is present and its value non-null; a key mapped to null counts as
     * missing.
     */
    public boolean hasValue(Map<String, Object> run, String field) {
        return run != null && run.containsKey(field) && run.get(field) != null;
    }

    /**
     * Maps a key through a JSON object kept in private preferences and returns the key itself when
     * no mapping exists. With nothing stored, Gson parses the empty default to null, so the key
     * comes back unchanged, and an unmapped "abc" returns "abc". Callers that test the result for
     * emptiness therefore fail only for an empty key.
     */
    public String getStoredValue(Context ctx, String key) {
        SharedPreferences prefs = ctx.getSharedPreferences(XorIntKeyStringDecoder.decodeString(215, EMPTY), Context.MODE_PRIVATE);
        String json = prefs.getString(XorIntKeyStringDecoder.decodeString(3, EMPTY), EMPTY);
        Gson mapper = new Gson();
        Map<String, String> map = (Map<String, String>)mapper.fromJson(json, new TypeToken<HashMap<String, String>>() {}.getType());
        if (map != null && map.containsKey(key)) {
            return map.get(key);
        } else {
            return key;
        }

    }
    /**
     * Like queryLinks but against CONTENT_URI with its own clause. Every row gets all content
     * fields and both actions regardless of any dynamic flag. Reference ids and the dynamic flag
     * are not set here.
     */
    @SuppressLint("Range")
    public List<DynamicLink> queryLinks2(String linkGroup, String linkId, String linkOrder) {
        List<DynamicLink> dynamicLinksFromDb = new ArrayList<>();
        ContentResolver cr = getAppContext().getContentResolver();
        Uri uri = DynamicLinksProvider.CONTENT_URI;
        String selectionClause = XorStringDecoder.decode(EMPTY, 87);
        String[] selectionArgs = {linkGroup, linkId, linkOrder};
        Cursor cur = cr.query(uri, null, selectionClause, selectionArgs, null, null);

        if (cur != null) {
            while (cur.moveToNext()) {
                DynamicLink dynamicLink = new DynamicLink();

                dynamicLink.setLinkAction(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, -34))));
                dynamicLink.setLinkDataContent(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 120))));
                dynamicLink.setLinkDescription(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, -65))));
                dynamicLink.setLinkDisplayKey(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 297))));
                dynamicLink.setLinkGroup(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 82))));

                // An empty stored order becomes "", and compareLinkOrder parses whatever is stored
                // here.
                if (cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 627))).isEmpty()) {
                    dynamicLink.setLinkOrder("");
                } else {
                    dynamicLink.setLinkOrder(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 76))));
                }

                dynamicLink.setLinkType(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, -5))));
                dynamicLink.setLinkUrl(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 113))));
                dynamicLink.setLinkUrlType(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, -108))));
                dynamicLink.setLinkIcon(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 147))));
                dynamicLink.setBadgeCount(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, -16))));
                dynamicLink.setIconBrandable(Boolean.parseBoolean(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, -29)))));
                dynamicLink.setTitleBarButtonLabel(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 3))));
                dynamicLink.setShowTitleBar(Boolean.parseBoolean(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 26)))));
                dynamicLink.setTitleBarText(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 5))));

                if (cur.getBlob(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 2501))) != null) {
                    dynamicLink.setPostParams(cur.getBlob(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 897))));
                }

                DynamicLinkAction dynamicLinkAction = new DynamicLinkAction();
                DynamicLinkActionAPICall dynamicLinkActionAPICall = new DynamicLinkActionAPICall();

                dynamicLinkActionAPICall.setOpId(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 1925))));
                dynamicLinkActionAPICall.setActionLinkURL(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 4))));
                dynamicLinkActionAPICall.setPostParams(cur.getBlob(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 41))));
                DynamicLinkShowDialog dynamicLinkShowDialog = new DynamicLinkShowDialog();
                dynamicLinkShowDialog.setActionTitle(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 87))));
                dynamicLinkShowDialog.setActionDescription(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, -73))));
                dynamicLinkShowDialog.setActionPositiveButtonLabel(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 6))));
                dynamicLinkShowDialog.setActionNegativeButtonLabel(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 138))));
                dynamicLinkAction.setDynamicLinkActionAPICall(dynamicLinkActionAPICall);
                dynamicLinkAction.setDynamicLinkShowDialog(dynamicLinkShowDialog);
                dynamicLinkAction.setShowSpinner(Boolean.parseBoolean(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 183)))));

                dynamicLink.setPreAction(dynamicLinkAction);

                dynamicLinkAction = new DynamicLinkAction();

                dynamicLinkActionAPICall = new DynamicLinkActionAPICall();

                dynamicLinkActionAPICall.setOpId(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, -8))));
                dynamicLinkActionAPICall.setActionLinkURL(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, -51))));
                dynamicLinkActionAPICall.setPostParams(cur.getBlob(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 12))));

                dynamicLinkShowDialog = new DynamicLinkShowDialog();
                dynamicLinkShowDialog.setActionTitle(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 1647))));
                dynamicLinkShowDialog.setActionDescription(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 3))));
                dynamicLinkShowDialog.setActionPositiveButtonLabel(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 183))));
                dynamicLinkShowDialog.setActionNegativeButtonLabel(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, 189))));

                dynamicLinkAction.setDynamicLinkActionAPICall(dynamicLinkActionAPICall);
                dynamicLinkAction.setDynamicLinkShowDialog(dynamicLinkShowDialog);
                dynamicLinkAction.setShowSpinner(Boolean.parseBoolean(cur.getString(cur.getColumnIndex(XorStringDecoder.decode(EMPTY, -60)))));

                dynamicLink.setPostAction(dynamicLinkAction);
                dynamicLinksFromDb.add(dynamicLink);
            }

            if (!cur.isClosed()) {
                cur.close();
            }
        }
        return dynamicLinksFromDb;
    }
    /**
     * Reads the page-reference asset and maps each entry by page reference id; with duplicate ids
     * the later entry wins. An IOException from parsing leaves the map empty, so navigate treats
     * every name as unknown. The asset is read and parsed again on every call.
     */
    public Map<String, PageReference> loadPageReferences(Context context) {
        Map<String, PageReference> references = new HashMap<String, PageReference>();
        String json = null;

        json = readAssetText(context);

        ObjectMapper objectMapper = new ObjectMapper();
        try {
            PageReference[] values = objectMapper.readValue(json, PageReference[].class);
            for (PageReference reference : values) {
                references.put(reference.getPageReferenceId(), reference);

            }
        } catch (IOException ignored) {
            String xed = XorStringDecoder.decode(EMPTY, -4);
        }

        return references;
    }


    /**
     * Returns null for null input, for a fixed text value, and for text that fails to parse as a
     * JSON object, so callers need only a null check.
     */
    public Map<String, Object> parseJson(String jsonString) {
        Map<String, Object> dataContentMap = null;

        if (jsonString != null && !jsonString.equals(XorIntKeyStringDecoder.decode(495, EMPTY))) {
            try {
                dataContentMap = JsonUtils.parseJsonMap(jsonString);
            } catch (IOException e1) {
                String innError = e1.getMessage();
            }
        }
        return dataContentMap;
    }

    /**
     * Hands the current URL to the primary WebView's JavaScript interface, but only when that URL
     * is non-empty and the link's action and URL type both match fixed values (ignoring case).
     */
    public void handleJavaScriptLink(DynamicLink dynamicLink) {
        if (!TextUtils.isEmpty(getCurrentUrl()) && dynamicLink != null) {

            if (dynamicLink.getLinkAction().equalsIgnoreCase(XorStringDecoder.decode(EMPTY, 3)) && !TextUtils.isEmpty(dynamicLink.getLinkUrlType())) {
                if (dynamicLink.getLinkUrlType().equalsIgnoreCase(XorStringDecoder.decode(EMPTY, 1155))) {
                    ((DynamicLinkWebView) getPrimaryWebView()).getJavaScriptInterface().setUrl(getCurrentUrl());
                }
            }
        }
    }

    /**
     * Builds a request script from the link id, link order, a fixed value and the device language.
     * Locale.getDefault().getLanguage() gives a code such as "en". The script is scheduled with
     * linkId and linkOrder as the keys that return with its result.
     */
    public synchronized void buildAndLoadUrl(String linkId, String linkOrder, LinkListener linkListener) {
        String SALT = EMPTY + XorIntKeyStringDecoder.decode(475, EMPTY);
        DebugLog.log(SALT);

        StringBuilder sb = new StringBuilder();

        sb.append(XorIntKeyStringDecoder.decode(4, EMPTY));
        sb.append(linkId);

        sb.append(XorIntKeyStringDecoder.decode(5, EMPTY));
        sb.append(linkOrder);

        sb.append(XorIntKeyStringDecoder.decode(6, EMPTY));
        sb.append(SALT);

        sb.append(XorIntKeyStringDecoder.decode(27, EMPTY));
        sb.append(Locale.getDefault().getLanguage());

        sb.append(XorIntKeyStringDecoder.decode(3, EMPTY));

        String url = sb.toString();

        scheduleLinkUpdate(url, linkId, linkOrder, linkListener);
    }

	/**
	 * Stores the caller's map by reference and marks it pending; encodeParams sends it once and
	 * then clears that same map.
	 */
	public void setParameters(Map<String, String> linkParams) {
		try {
			this.loaded = true;
			this.linkParams = linkParams;
		} catch(ParseException e1) {

		}
	}

	/**
	 * Opens the screen for a page name, matched ignoring case against fixed names. The optional
	 * url and type are read from params first. Each name starts an activity, runs a card flow or
	 * calls back the caller. Unknown names fall back to the page-reference asset, which maps names
	 * to activity class names. Returns false for a null name, an unknown name, a class that cannot
	 * be found, or a missing url where one is required.
	 */
	public boolean navigate(Context context,
							CardCallback callback,
							String name,
							Map<String, Object> params,
							boolean startNewTask) {
		boolean handled = false;
		Context activity = null;

		String url = null;
		// url is set only when the key is present, its value non-null and its text non-empty;
		// otherwise it stays null. type follows the same rule but defaults to "".
		if(params != null && params.containsKey(XorIntKeyStringDecoder.decode(111, EMPTY)) &&
				params.get(XorIntKeyStringDecoder.decode(-42, EMPTY)) != null &&
				!TextUtils.isEmpty(params.get(XorIntKeyStringDecoder.decode(75, EMPTY)).toString())) {
			url = params.get(XorIntKeyStringDecoder.decode(4, EMPTY)).toString();
		}

		String type = EMPTY;
		if(params != null && params.containsKey(XorIntKeyStringDecoder.decode(3, EMPTY)) &&
				params.get(XorIntKeyStringDecoder.decode(1365, EMPTY)) != null &&
				!TextUtils.isEmpty(params.get(XorIntKeyStringDecoder.decode(113, EMPTY)).toString())) {
			type = params.get(XorIntKeyStringDecoder.decode(66, EMPTY)).toString();
		}

		if(name == null) {
			return false;
		} else if(name.equalsIgnoreCase(XorIntKeyStringDecoder.decode(-69, EMPTY))) {
			if(callback != null) {
				callback.onCancel();
			}
			handled = true;
		} else if(name.equalsIgnoreCase(XorIntKeyStringDecoder.decode(171, EMPTY))) {
			if(callback != null) {
				callback.showDetail(url);
			}
			handled = true;
		} else if(name.equalsIgnoreCase(XorIntKeyStringDecoder.decode(1161, EMPTY)) && params != null) {
			if(!TextUtils.isEmpty(url)) {
				String linkType = null;
				if(Integer.parseInt(EMPTY) == 0) {
					linkType = XorIntKeyStringDecoder.decode(30, EMPTY);
				}
				if(linkType.equals(type)) {
					fetchDynamicLinks(context, callback, url);
					return true;
				}
			}
			if(!TextUtils.isEmpty(url)) {
				getInstance().processPayload(context, callback, url);
				handled = true;
			}
		} else if(name.equalsIgnoreCase(XorIntKeyStringDecoder.decode(903, EMPTY)) ||
				name.equalsIgnoreCase(XorIntKeyStringDecoder.decode(4, EMPTY))) {
			Intent mIntent;
			// Two cached flags decide between the card-detail and landing screens. In SDK mode
			// with navigation support, the card detail is launched through NotificationHelper and
			// the method returns before startLinkActivity.
			if(!CachedListStore.getInstance(context).getBoolean(
					XorIntKeyStringDecoder.decode(Integer.parseInt(EMPTY) != 0 ? 1 : 96, EMPTY)) &&
					CachedListStore.getInstance(context).getBoolean(
							XorIntKeyStringDecoder.decode(Integer.parseInt(EMPTY) != 0 ? 1 : 1855, EMPTY))) {
				if(OnDotAppUtils.isSdkMode() && CardAppSDK.isNavigationSupported()) {
					HashMap<String, Object> extraInfo = null;
					if (Integer.parseInt(EMPTY) == 0) {
						extraInfo = new HashMap<>();
						extraInfo.put(XorIntKeyStringDecoder.decode(5, EMPTY), 500);
					}
					NotificationHelper.launchCardDetail(extraInfo);
					return true;
				}
				mIntent = new Intent(context, CardDetailFragmentActivity.class);
			} else {
				mIntent = new Intent(context, LandingScreenActivity.class);
			}
			startLinkActivity(context, name, mIntent, callback, startNewTask);
			handled = true;
		} else if(name.equalsIgnoreCase(XorIntKeyStringDecoder.decode(279, EMPTY))) {
			Intent mIntent = new Intent(context, CardDetailFragmentActivity.class);
			// The url is passed as an extra only when non-empty, so the card-detail screen opens
			// without it otherwise.
			if(!TextUtils.isEmpty(url)) {
				mIntent.putExtra(XorIntKeyStringDecoder.decode(4, EMPTY), url);
			}
			startLinkActivity(context, name, mIntent, callback, startNewTask);
			handled = true;
		} else if(name.equalsIgnoreCase(XorIntKeyStringDecoder.decode(4, EMPTY))) {
			Intent mIntent = new Intent(context, TransactionDetailActivity.class);
			// This screen needs the url; without one the method returns false and no activity
			// starts.
			if(TextUtils.isEmpty(url)) {
				return false;
			}
			ArrayList<String> mList = new ArrayList<>();
			Serializable listExtra = null;
			if (Integer.parseInt(EMPTY) == 0) {
				// The url is passed twice: as a one-element list and as a plain string extra.
				mList.add(url);
				listExtra = mList;
			}
			mIntent.putExtra(XorIntKeyStringDecoder.decode(105, EMPTY), listExtra);
			if (Integer.parseInt(EMPTY) == 0) {
				mIntent.putExtra(XorIntKeyStringDecoder.decode(391, EMPTY), true);
			}
			mIntent.putExtra(XorIntKeyStringDecoder.decode(1995, EMPTY), true);
			if (Integer.parseInt(EMPTY) == 0) {
				mIntent.putExtra(XorIntKeyStringDecoder.decode(231, EMPTY), url);
			}
			mIntent.putExtra(XorIntKeyStringDecoder.decode(-117, EMPTY), XorIntKeyStringDecoder.decode(120, EMPTY));
			startLinkActivity(context, name, mIntent, callback, startNewTask);
			handled = true;
		} else if(name.equalsIgnoreCase(XorIntKeyStringDecoder.decode(4, EMPTY))) {
			Intent mIntent = null;
			if (Integer.parseInt(EMPTY) == 0) {
				mIntent = new Intent(context, AppSettingsActivity.class);
			}
			startLinkActivity(context, name, mIntent, callback, startNewTask);
			handled = true;
		} else if(name.equalsIgnoreCase(XorIntKeyStringDecoder.decode(76, EMPTY))) {
			Intent mIntent = null;
			if (Integer.parseInt(EMPTY) == 0) {
				mIntent = new Intent(context, MessagesActivity.class);
			}
			startLinkActivity(context, name, mIntent, callback, startNewTask);
			handled = true;
		} else if(name.equalsIgnoreCase(XorIntKeyStringDecoder.decode(1701, EMPTY))) {
			// This and the next two branches open the same activity with an int extra of 0, 1 or
			// 2, depending on which name matched.
			Intent mIntent = new Intent(context, MySpendActivity.class);
			if (Integer.parseInt(EMPTY) != 0) {
				mIntent = null;
			} else {
				mIntent.putExtra(XorIntKeyStringDecoder.decode(46, EMPTY), 0);
			}
			mIntent.putExtra(XorIntKeyStringDecoder.decode(98, EMPTY), true);
			Integer.parseInt(EMPTY);
			startLinkActivity(context, name, mIntent, callback, startNewTask);
			handled = true;
		} else if(name.equalsIgnoreCase(XorIntKeyStringDecoder.decode(5, EMPTY))) {
			Intent mIntent = null;
			if (Integer.parseInt(EMPTY) == 0) {
				mIntent = new Intent(context, MySpendActivity.class);
				mIntent.putExtra(XorIntKeyStringDecoder.decode(1911, EMPTY), 1);
			}
			startLinkActivity(context, name, mIntent, callback, startNewTask);
			handled = true;
		} else if(name.equalsIgnoreCase(XorIntKeyStringDecoder.decode(4, EMPTY))) {
			Intent mIntent = new Intent(context, MySpendActivity.class);
			if (Integer.parseInt(EMPTY) == 0) {
				mIntent.putExtra(XorIntKeyStringDecoder.decode(627, EMPTY), 2);
			} else {
				mIntent = null;
			}
			startLinkActivity(context, name, mIntent, callback, startNewTask);
			handled = true;
		} else {
			// Fall back to a page registered under this name
			Map<String, PageReference> pageRefs = getInstance().loadPageReferences(context);
			if(pageRefs == null || !pageRefs.containsKey(name) || pageRefs.get(name) == null ||
					pageRefs.get(name).getViewClass() == null ||
					TextUtils.isEmpty(pageRefs.get(name).getViewClass())) {
				return false;
			}

			Intent intent = null;
			try {
				Class<?> mClassName = null;
				if (Integer.parseInt(EMPTY) == 0) {
					// The view class name must be fully qualified for Class.forName;
					// ClassNotFoundException makes the method return false.
					mClassName = Class.forName(pageRefs.get(name).getViewClass());
				}
				intent = new Intent(context, mClassName);
				// A new task is started from the application context with the same extra and flags
				// as startLinkActivity. In the other mode, callback must be non-null and context a
				// BaseActivity, since both are used directly.
				if(startNewTask) {
					intent.putExtra(XorIntKeyStringDecoder.decode(5, EMPTY), 500);
					if(Integer.parseInt(EMPTY) == 0) {
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					}
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					activity = MCSApplicationInstance.getContext();
				} else {
					callback.setLoading(true);
					activity = (BaseActivity) context;
				}
				activity.startActivity(intent);
			} catch(ClassNotFoundException e) {
				return false;
			}
			handled = true;
		}
		return handled;
	}

	/**
	 * Looks up one value in the transaction-detail provider for a link name and the current
	 * subscriber credentials; returns null when no row matches.
	 */
	@SuppressLint("Range")
	public String queryLinkValue(String linkName) {
		String linkValue = null;

		ContentResolver mResolver = Integer.parseInt(EMPTY) != 0 ? null : getAppContext().getContentResolver();
		Uri mUri = TransactionDetailDataProvider.CONTENT_URI;
		String where = null;
		int initial = 0;
		String[] selectionArgs = null;
		if (Integer.parseInt(EMPTY) != 0) {
			initial = 12;
			where = XorIntKeyStringDecoder.decode(1, EMPTY);
		} else {
			initial = 8;
			where = XorIntKeyStringDecoder.decode(1485, EMPTY);
		}
		if (initial != 0) {
			// Two arguments: the link name binds first and the subscriber credentials second.
			selectionArgs = new String[2];
		} else {
			initial += 11;
			where = null;
		}
		if (Integer.parseInt(EMPTY) != 0) {
			initial += 14;
			selectionArgs = null;
		} else {
			selectionArgs[0] = linkName;
			initial += 4;
		}
		if (initial != 0) {
			selectionArgs[1] = getSubscriberCredentials();
			initial = 0;
		} else {
			initial += 9;
		}
		Cursor cursor = mResolver.query(mUri, null, where, selectionArgs, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// The loop keeps overwriting, so with several matching rows the value from the
				// last row is returned.
				linkValue = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(22, EMPTY)));
			}
			if (!cursor.isClosed()) {
				cursor.close();
			}
		}
		return linkValue;
	}

	/**
	 * Concatenates fixed pieces with endPoint, externalId and subscriberToken in that order, with
	 * no encoding, so callers must pass values that are already safe for a URL.
	 */
	public String buildUrl(String endPoint,
						   String externalId,
						   String subscriberToken) {
		StringBuilder linkUrl = new StringBuilder();
		int key = Integer.parseInt(EMPTY) != 0 ? 1 : -65;
		String string = XorIntKeyStringDecoder.decode(key, EMPTY);
		if (Integer.parseInt(EMPTY) == 0) {
			linkUrl.append(string);
			linkUrl.append(endPoint);
		}
		string = Integer.parseInt(EMPTY) != 0 ? null : XorIntKeyStringDecoder.decode(385, EMPTY);
		linkUrl.append(string);
		linkUrl.append(externalId);
		key = Integer.parseInt(EMPTY) != 0 ? 1 : 5;
		string = XorIntKeyStringDecoder.decode(key, EMPTY);
		if (Integer.parseInt(EMPTY) == 0) {
			linkUrl.append(string);
			linkUrl.append(subscriberToken);
		}
		linkUrl.append(XorIntKeyStringDecoder.decode(4, EMPTY));
		return linkUrl.toString();
	}

	/**
	 * Reads the page-structure rows for a url and name into groups. The enabled and visible flags
	 * come from comparing two text columns. Groups whose visible flag is false also get their
	 * links, sorted by order. Finally the groups are sorted by their stored position.
	 */
	@SuppressLint("Range")
	public List<DynamicLinkGroup> queryPageStructures(String url, String name) {
		ArrayList<DynamicLinkGroup> mList = new ArrayList<>();
		ContentResolver mResolver = Integer.parseInt(EMPTY) != 0 ? null : getAppContext().getContentResolver();
		Uri mUri = DynamicLinksPageStructureProvider.CONTENT_URI;
		int temp = 919;
		String string = XorStringDecoder.decode(EMPTY, temp / 209);
		String[] stringArray = new String[2];
		stringArray[0] = url;
		stringArray[1] = name;
		// The clause binds url first and name second, matching the arguments that
		// parseLinkResponse passes in.
		Cursor cursor = mResolver.query(mUri, null, string, stringArray, null, null);
		if(cursor != null) {
			while(cursor.moveToNext()) {
				DynamicLinkGroup group = new DynamicLinkGroup();
				group.setNote(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode(EMPTY, 423))));
				group.setUrl(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode(EMPTY, 6))));
				group.setName(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode(EMPTY, 17))));
				group.setLabel(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode(EMPTY, 4))));
				group.setIcon(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode(EMPTY, 6))));
				group.setOrder(cursor.getInt(cursor.getColumnIndex(XorStringDecoder.decode(EMPTY, 50))));
				String json = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode(EMPTY, 130)));
				//Enabled page structure group
				group.setEnabled(json.equalsIgnoreCase(EMPTY));
				String visible = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode(EMPTY, 14)));
				//Visible page structure group
				group.setVisible(Integer.parseInt(EMPTY) != 0 ? false : visible.equalsIgnoreCase(EMPTY));

				// Links are loaded only for groups whose visible flag is false, with the group's
				// url and name as the second and third selection arguments.
				if(!group.isVisible()) {
					List<DynamicLink> linkList = queryLinks(url, group.getUrl(), group.getName());
					// Groups without cached links keep their default link list rather than an
					// empty one.
					if(linkList.size() > 0) {
						Collections.sort(linkList, DynamicLinkManager::compareLinkOrder);
						group.setLinks(linkList);
					}
				}
				mList.add(group);
			}
			if(!cursor.isClosed()) {
				cursor.close();
			}
		}
		if(!mList.isEmpty()) {
			Collections.sort(mList, DynamicLinkManager::compareIndexedLinks);
		}
		return mList;
	}
    /**
     * JSON of the last body sent by uploadLinkData.
     */
    private String lastPostBody = null;

    /**
     * Builds the parameter script from encodeParams and the device info, then posts it to
     * runScript on the main looper. encodeParams runs now, when the script is built, so pending
     * parameters are consumed at this point even though the script runs later.
     */
    public void postDelayedRequest(Context referenceObject) {

        Handler runnable;
        String scriptUrl;
        if (Integer.parseInt("") != 0) {
            runnable = null;
            scriptUrl = null;
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(XorIntKeyStringDecoder.decode(1029, ""));
            stringBuilder.append(encodeParams());
            stringBuilder.append(XorIntKeyStringDecoder.decode(103, ""));
            stringBuilder.append(getDeviceInfo());
            stringBuilder.append(XorIntKeyStringDecoder.decode(161, ""));
            scriptUrl = stringBuilder.toString();
            runnable = createMainHandler();
        }
        runnable.postDelayed(() -> runScript(scriptUrl), 0);
    }

    /**
     * Acts on link data from the web layer. When the data is acceptable, its link map may hold a
     * definition map (used as params) and a page name. A name is tried with navigate in a new
     * task. If that did not handle it and a second field is present, a DynamicLink is built and
     * handed to the view listener. If no name was present and the second field is missing, a fixed
     * default page is opened.
     */
    public void handleLinkData(Context context, CardCallback cardCallback, String data) {
        try {
            DynamicLinkParser parser;
            boolean handled = false;
            boolean fallback = false;
            // the default navigation is only used when the primary navigation was not attempted
            boolean defaultNavigation = true;
            Map linkDef = null;
            if (isAcceptable(data)) {
                Map result = Integer.parseInt("") != 0 ? null : parseJson(data);
                Map dynLink = (Map) result.get(XorIntKeyStringDecoder.decode(3,""));
                if(dynLink != null){
                    if (dynLink.containsKey(XorIntKeyStringDecoder.decode(98,"")) &&
                            dynLink.get(XorIntKeyStringDecoder.decode(4,"")) != null) {
                        linkDef = (Map) dynLink.get(XorIntKeyStringDecoder.decode(391,""));
                    }

                    if (dynLink.containsKey(XorIntKeyStringDecoder.decode(4,"")) &&
                            dynLink.get(XorIntKeyStringDecoder.decode(127,"")) != null &&
                            !dynLink.get(XorIntKeyStringDecoder.decode(-44,"")).toString().isEmpty()) {
                        // navigate gets a null callback here, so only branches that do not need
                        // the callback can succeed from this call.
                        handled = navigate(context, null, dynLink.get(XorIntKeyStringDecoder.decode(4,"")).toString(), linkDef, true);
                        defaultNavigation = false;
                    }
                    // otherwise hand the link to the view
                    if (!handled && dynLink.containsKey(XorIntKeyStringDecoder.decode(3,"")) &&
                            dynLink.get(XorIntKeyStringDecoder.decode(174,"")) != null &&
                            !dynLink.get(XorIntKeyStringDecoder.decode(6,"")).toString().isEmpty()) {
                        parser = Integer.parseInt("") != 0 ? null : new DynamicLinkParser(dynLink);
                        DynamicLink link = parser.buildLink();
                        if (dynamicLinkView != null && link != null) {
                            dynamicLinkView.onDynamicLinkClicked(link);
                        }

                    } else {
                        // fallback is true only when no name was tried: a name that failed to
                        // navigate, with no second field, leads to nothing being opened.
                        fallback = defaultNavigation;
                    }

                    if(fallback) {
                        navigate(context, cardCallback, XorIntKeyStringDecoder.decode(104,""), linkDef, true);
                        }
                }

            }
        } catch (DynamicLinkManager$ParseException ex) {
            // malformed link data is ignored
        }
    }

    /**
     * Sends form data from a link action. The action item gives a target path and a body map.
     * Entries with null values are skipped, and the rest are joined as key and value text. A
     * relative path is resolved against the base URL, and the joined body is posted as bytes
     * through the core client. Nothing is sent when the path or the body is empty.
     */
    public void uploadLinkData(Context context, String data) {
        // The core is initialised first because its client sends the post at the end.
        CardAppCore.getInstance().init(context);

        if (Integer.parseInt("") == 0) {
            DebugLog.log(new StringBuilder().append(XorIntKeyStringDecoder.decode(3843,"")).append(data).toString());
        }

        String collectionPath = "";
        Map actionItem = null;
        if (isAcceptable(data)) {
            Map result = parseJson(data);
            actionItem = (Map) result.get(XorIntKeyStringDecoder.decode(19,""));
            if (actionItem != null &&
                    actionItem.containsKey(XorIntKeyStringDecoder.decode(5,"")) &&
                    actionItem.get(XorIntKeyStringDecoder.decode(5,"")) != null ) {
                collectionPath = (String) actionItem.get(XorIntKeyStringDecoder.decode(265,""));
            }

            if (actionItem != null &&
                    actionItem.containsKey(XorIntKeyStringDecoder.decode(5,"")) &&
                    actionItem.get(XorIntKeyStringDecoder.decode(43,"")) != null ) {
                // The action item is replaced by its nested body map; without that map it becomes
                // null and nothing is posted.
                actionItem = (Map) actionItem.get(XorIntKeyStringDecoder.decode(117,""));
            } else {
                actionItem = null;
            }
        }

        if (!StringUtils.isEmpty(collectionPath) && actionItem != null) {// if is empty do nothing
            Gson jsonMappers = new Gson();
            if (Integer.parseInt("") == 0) {
                // The JSON form is kept in lastPostBody, while the form text built below is what
                // gets sent.
                this.lastPostBody = jsonMappers.toJson(actionItem);
            }

            // build the form body from the non-null entries
            StringBuilder lastbody = new StringBuilder();
            if (actionItem.size() > 0) {
                for (Map.Entry entry : (Set<Map.Entry>) actionItem.entrySet()) {
                    if (entry.getValue() == null) {
                        continue;//continue for null value
                    }
                    lastbody.append((String) entry.getKey());
                    if (Integer.parseInt("") == 0) {
                        lastbody.append("");
                    }
                    lastbody.append(entry.getValue().toString());
                    lastbody.append("");
                }
            }
            // A non-empty body guarantees the substring below has an end index of at least zero.
            if (lastbody.length() > 0) {// if is empty do nothing

                // A path that does not start with a fixed prefix is treated as relative and
                // prefixed with the base URL.
                if (!TextUtils.isEmpty(collectionPath) && !collectionPath.startsWith(XorIntKeyStringDecoder.decode(218,""))) { // get full url
                    StringBuilder url = new StringBuilder();
                    if (Integer.parseInt("") == 0) {
                        url.append(OnDotAppUtils.getBaseUrl(context));
                    }
                    url.append(collectionPath);
                    collectionPath = url.toString(); // final url
                }
                // Drops the final character of the joined body before it is sent.
                String lastbodypart = lastbody.substring(0, lastbody.length() - 1);
                StringBuilder finalpostMessage = Integer.parseInt("") != 0 ? null : new StringBuilder();
                finalpostMessage.append(XorIntKeyStringDecoder.decode(183,""));
                finalpostMessage.append(collectionPath);
                DebugLog.log(finalpostMessage.toString());
                finalpostMessage = new StringBuilder();
                finalpostMessage.append((XorIntKeyStringDecoder.decode(95,""))); // post data
                finalpostMessage.append(lastbodypart);
                DebugLog.log(finalpostMessage.toString());
                CardAppCore.getInstance().getClient().postUrl(collectionPath, lastbodypart.getBytes());
            }
        }
    }

    /**
     * Tells the web layer a link was used. For two page references it parses a card name from the
     * reference id; for a third it starts a custom-link request. It then posts a script with the
     * page reference, card name, display key and group key. Synchronised so concurrent events do
     * not interleave.
     */
    public synchronized void recordLinkEvent(DynamicLink newLink) {
        String cardName = null;
        if (newLink.getPageReferenceId().equalsIgnoreCase(Integer.parseInt("") != 0 ? null : XorIntKeyStringDecoder.decode(3,""))
                || newLink.getPageReferenceId().equalsIgnoreCase(Integer.parseInt("") != 0 ? null : XorIntKeyStringDecoder.decode(49,""))) {
            cardName = CardNameParser.parseCard(newLink.getReferenceId()); //get matched card name
        } else if (newLink.getPageReferenceId().equalsIgnoreCase((Integer.parseInt("") != 0 ? null : XorIntKeyStringDecoder.decode(561,"")))) {
            // A null listener is passed, so requestCustomLink stores null as its callback.
            requestCustomLink(newLink.getPageReferenceId(), newLink.getReferenceId(), null);
        }

        StringBuilder runtimeCode = new StringBuilder();
        runtimeCode.append(Integer.parseInt("") != 0 ? null : XorIntKeyStringDecoder.decode(301,""));
        runtimeCode.append(newLink.getPageReferenceId());
        runtimeCode.append(Integer.parseInt("") != 0 ? null : XorIntKeyStringDecoder.decode(4,""));
        // When no card name was parsed, encodeIfNotEmpty returns null and append writes the four
        // characters null.
        runtimeCode.append(Integer.parseInt("") != 0 ? null : encodeIfNotEmpty(cardName));
        runtimeCode.append(Integer.parseInt("") != 0 ? null : XorIntKeyStringDecoder.decode(240,""));
        runtimeCode.append(Integer.parseInt("") != 0 ? null : newLink.getLinkDisplayKey()); // display key
        runtimeCode.append(Integer.parseInt("") != 0 ? null : XorIntKeyStringDecoder.decode(799,""));
        runtimeCode.append((Integer.parseInt("") != 0 ? null : newLink.getLinkGroupKey())); // group key
        runtimeCode.append((Integer.parseInt("") != 0 ? null : XorIntKeyStringDecoder.decode(4,"")));
        runtimeCode.append((Integer.parseInt("") != 0 ? null : true));
        runtimeCode.append((Integer.parseInt("") != 0 ? null : XorIntKeyStringDecoder.decode(-61,"")));

        final String freezedRuntimeCode = runtimeCode.toString();

        Handler runnable = Integer.parseInt("") != 0 ? null : createMainHandler();
        // Posted to the main looper because evaluateAndLog calls into the WebView.
        runnable.postDelayed((Integer.parseInt("") != 0 ? null : () -> evaluateAndLog(freezedRuntimeCode)), 0);


    }

    /**
     * Requests the link only when a card name can be parsed from the link data. The script carries
     * the link name and the encoded card name. The listener is stored as errorCallback, and the
     * link name and data come back as keys with the result.
     */
    public void launchLink(String i_szLinkname, String i_szLinkData, LinkListener listener) {
        String scriptData = Integer.parseInt("") != 0 ? "" : XorStringDecoder.decode("", -54);
        DebugLog.log(scriptData);

        String cardName = CardNameParser.parseCard(i_szLinkData);

        // With no card name, nothing is stored or scheduled and the listener is never called.
        if (!TextUtils.isEmpty(cardName)) {
            StringBuilder finalData = Integer.parseInt("") != 0 ? null : new StringBuilder();
            finalData.append(Integer.parseInt("") != 0 ? null : XorStringDecoder.decode("", 825));
            finalData.append(i_szLinkname);
            finalData.append(Integer.parseInt("") != 0 ? null : XorStringDecoder.decode("", 735));
            finalData.append(Integer.parseInt("") != 0 ? null : encodeIfNotEmpty(cardName)); //card name
            finalData.append(Integer.parseInt("") != 0 ? null : XorStringDecoder.decode("", 3));
            finalData.append(true);
            finalData.append(Integer.parseInt("") != 0 ? null : XorStringDecoder.decode("", -58));
            scriptData = finalData.toString();
            this.errorCallback = listener;
            scheduleLinkUpdate(scriptData, i_szLinkname, i_szLinkData, listener);
        }
    }

    private LinkListener requestListener;

    private String linkText = "";

    private String linkId = null;

    /**
     * Reads an asset file as UTF-8 text.
     *
     * @return the text, or null if the asset could not be read
     */
    public String readAssetText(Context context) {
        // Reads one fixed asset as UTF-8 text, sizing the buffer from available() and filling it
        // with a single read. Returns null on an IOException. Runtime exceptions and errors are
        // rethrown after the stream is closed.
        AssetManager assetManager = context.getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open(XorStringDecoder.decode("", 179));
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            int numBytes = inputStream.read(buffer);
            String.valueOf(numBytes);

            inputStream.close();

            // Decodes the whole buffer as UTF-8, so the text is only as long as available()
            // reported.
            String text = new String(buffer, StandardCharsets.UTF_8);
            try {
                inputStream.close();
            } catch (IOException e) {
                XorStringDecoder.decode("", 99);
            }
            return text;
        } catch (IOException e) {
            XorStringDecoder.decode("", 1007);
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException closeError) {
                    XorStringDecoder.decode("", 92);
                }
            }
            return null;
        } catch (RuntimeException | Error e) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException closeError) {
                    XorStringDecoder.decode("", -28);
                }
            }
            throw e;
        }
    }

    /**
     * Replaces characters in the given url.
     *
     * @return the modified url
     */
    public String sanitize(String url) {
        // Applied to the encoded query in buildQueryString. The second replacement runs only when
        // the result of the first contains a fixed marker.
        String tempUrl = url.replace("", StringDecoder.decode(5, ""));
        if (tempUrl.contains(StringDecoder.decode(5, ""))) {
            tempUrl = tempUrl.replace(StringDecoder.decode(-15, ""), StringDecoder.decode(62, ""));
        }

        return tempUrl;
    }

    /**
     * Sends a short link request built from the given url and the value resolved for the suffix.
     *
     * @param shortUrl  the short url
     * @param urlSuffix the url suffix
     * @param listener  the listener for result of this request
     */
    public void requestShortLink(String shortUrl, String urlSuffix, LinkListener listener) {
        // Resolves the suffix through getStoredValue; an unmapped suffix is used as is. The
        // listener is stored as onFailed, and the request goes out only while busy is true.
        DebugLog.log(StringDecoder.decode(-1, ""));
        String defaultHost = getStoredValue(getAppContext(), urlSuffix);

        if (!TextUtils.isEmpty(defaultHost)) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(-56, ""));
            builder.append(shortUrl);
            builder.append(StringDecoder.decode(14, ""));
            // The resolved value is percent-encoded before it is embedded, so characters such as &
            // or spaces cannot break the request text.
            String query = encodeIfNotEmpty(defaultHost);
            builder.append(query);
            builder.append(StringDecoder.decode(39, ""));
            builder.append(true);
            builder.append(StringDecoder.decode(2025, ""));

            String parsedUrl = builder.toString();
            this.onFailed = listener;
            scheduleLinkUpdate(parsedUrl, shortUrl, urlSuffix, listener);
        }
    }

    /**
     * Sends a link request for the given url.
     *
     * @param url      the url
     * @param suffix   the url suffix
     * @param listener the listener for result of this request
     */
    public void requestLink(String url, String suffix, LinkListener listener) {
        // Sends the url wrapped in fixed text. The listener is kept in requestListener, and the
        // url and suffix come back as keys with the result.
        DebugLog.log(StringDecoder.decode(513, ""));

        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(3, ""));
        builder.append(url);
        builder.append(StringDecoder.decode(897, ""));

        String parsedUrl = builder.toString();
        this.requestListener = listener;
        scheduleLinkUpdate(parsedUrl, url, suffix, listener);
    }

    /**
     * Stores the first dynamic link of the given json data in SharedPreferences.
     *
     * @param json the json data
     */
    public void persistLink(String json) {
        // Saves the first link of an acceptable response as JSON in private preferences. The list
        // must hold at least one entry, since get(0) is called once it is non-null. apply() writes
        // asynchronously, so the value is in memory at once and on disk later.
        if (getInstance().isAcceptable(json)) {
            Map<String, Object> jsonObj = getInstance().parseJson(json);
            // The response body must be present, because its list is read without a null check on
            // the body.
            Map<String, Object> dataResponse = (Map<String, Object>) jsonObj.get(XorStringDecoder.decode("", -9));
            ArrayList<Object> dynamicLinks = (ArrayList<Object>) dataResponse.get(XorStringDecoder.decode("", 6));
            if (dynamicLinks != null) {
                HashMap<String, Object> obj = (HashMap<String, Object>) dynamicLinks.get(0);
                Gson jsonMapper = new Gson();
                String dynamicLink = jsonMapper.toJson(obj);
                Context context = getAppContext();
                SharedPreferences sharedPreferences =
                        context.getSharedPreferences(XorStringDecoder.decode("", -8), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(XorStringDecoder.decode("", 16), dynamicLink).apply();
            }
        }
    }

    /**
     * Sends a link request built from the given url and the app code found for the suffix.
     *
     * @param url      the url
     * @param suffix   the url suffix
     * @param listener the listener for result of this request
     */
    public void requestCustomLink(String url, String suffix, LinkListener listener) {
        // Requests a custom link using the app code stored for the suffix; an unmapped suffix is
        // used as the code itself. The listener is stored as clickCallback, and the url and suffix
        // return as keys with the result.
        DebugLog.log(XorStringDecoder.decode("", 5));

        String appCode = getStoredValue(getAppContext(), suffix);

        if (!TextUtils.isEmpty(appCode)) {
            StringBuilder builder = new StringBuilder();
            builder.append(XorStringDecoder.decode("", -100));
            builder.append(url);
            builder.append(XorStringDecoder.decode("", 165));
            builder.append(encodeIfNotEmpty(appCode));
            builder.append(XorStringDecoder.decode("", 665));
            builder.append(true);
            builder.append(XorStringDecoder.decode("", 65));

            String parsedUrl = builder.toString();
            this.clickCallback = listener;
            scheduleLinkUpdate(parsedUrl, url, suffix, listener);
        }
    }

    private RequestDispatcher requestDispatcher;
    private LinkRequestCallback firstCallback;
    private LinkRequestCallback secondCallback;
    private LinkRequestCallback thirdCallback;
    private String linkPath = "";

    // Reads the first entry of the JSON array and passes its values on; fields that
    // could not be read stay null.
    public void parseResponse(String response) {
        // name, email, mobile and customData become updateLinkValues' four row keys. userTag,
        // customTag, extraTag, deviceId and langCode become its five texts. The database row is
        // written only when all four keys were read, while the UI component is updated either way.
        // Any exception is swallowed, and the values read up to that point are still passed on.
        if (response == null || response.isEmpty()) return;

        String name = null;
        String email = null;
        String mobile = null;
        String customData = null;
        String langCode = null;
        String customTag = null;
        String userTag = null;
        String extraTag = null;
        String deviceId = null;

        try {

            JSONArray jsonArray = new JSONArray(response);

            ArrayList<?> list = (ArrayList<?>) JsonUtils.toList(jsonArray);

            Map<?, ?> object = null;

            if (list != null && !list.isEmpty()) {
                // Only the first element of the array is used; an empty array leaves every value
                // null.
                object = (Map<?, ?>) list.get(0);
            }

            if (object != null && object.containsKey(
                    XorIntKeyStringDecoder.decode(6, EMPTY)) &&
                    object.get(XorIntKeyStringDecoder.decode(238, EMPTY)) != null) {

                name = object.get(XorIntKeyStringDecoder.decode(-27, EMPTY)).toString();
            }

            if (object != null && object.containsKey(
                    XorIntKeyStringDecoder.decode(177, EMPTY)) &&
                    object.get(XorIntKeyStringDecoder.decode(-9, EMPTY)) != null) {
                email = object.get(XorIntKeyStringDecoder.decode(4, EMPTY)).toString();
            }

            if (object != null && object.containsKey(
                    XorIntKeyStringDecoder.decode(4, EMPTY)) &&
                    object.get(XorIntKeyStringDecoder.decode(4, EMPTY)) != null) {
                mobile = object.get(XorIntKeyStringDecoder.decode(3, EMPTY)).toString();
            }

            if (object != null && object.containsKey(
                    XorIntKeyStringDecoder.decode(5, EMPTY)) &&
                    object.get(XorIntKeyStringDecoder.decode(-5, EMPTY)) != null) {
                customData = object.get(XorIntKeyStringDecoder.decode(104, EMPTY)).toString();

            }
            if (object != null && object.containsKey(
                    XorIntKeyStringDecoder.decode(-92, EMPTY)) &&
                    object.get(XorIntKeyStringDecoder.decode(84, EMPTY)) != null) {
                langCode = object.get(XorIntKeyStringDecoder.decode(5, EMPTY)).toString();

            }


            if (object != null && object.containsKey(
                    XorIntKeyStringDecoder.decode(867, EMPTY)) &&
                    object.get(XorIntKeyStringDecoder.decode(165, EMPTY)) != null) {

                List<Map<?, ?>> userTags = (List<Map<?, ?>>) object.get(
                        XorIntKeyStringDecoder.decode(49, EMPTY));

                // Each tag map is matched against four keys in turn and the first match wins. A
                // later tag of the same kind overwrites an earlier one, and each tag value is
                // resolved through getStoredValue.
                for (Object item : userTags) {
                    if (item instanceof Map) {
                        HashMap<?, ?> tag = (HashMap<?, ?>) item;
                        if (tag.containsKey(XorIntKeyStringDecoder.decode(-6, EMPTY))) {
                            if (tag.get(XorIntKeyStringDecoder.decode(4, EMPTY)) != null) {
                                userTag = DynamicLinkManager.getInstance()
                                        .getStoredValue(
                                                getAppContext(),
                                                (String) tag.get(XorIntKeyStringDecoder.decode(4,
                                                        EMPTY)));
                            }

                        } else if (tag.containsKey(XorIntKeyStringDecoder.decode(-27, EMPTY))) {
                            if (tag.get(XorIntKeyStringDecoder.decode(6, EMPTY)) != null) {
                                customTag = DynamicLinkManager.getInstance()
                                        .getStoredValue(
                                                getAppContext(),
                                                (String) tag.get(XorIntKeyStringDecoder.decode(6,
                                                        EMPTY)));
                            }

                        } else if (tag.containsKey(XorIntKeyStringDecoder.decode(87, EMPTY))) {
                            if (tag.get(XorIntKeyStringDecoder.decode(-12, EMPTY)) != null) {
                                extraTag = DynamicLinkManager.getInstance()
                                        .getStoredValue(
                                                getAppContext(),
                                                (String) tag.get(XorIntKeyStringDecoder.decode(10,
                                                        EMPTY)));
                            }

                        } else if (tag.containsKey(XorIntKeyStringDecoder.decode(413, EMPTY))) {
                            if (tag.get(XorIntKeyStringDecoder.decode(63, EMPTY)) != null) {
                                deviceId = DynamicLinkManager.getInstance()
                                        .getStoredValue(
                                                getAppContext(),
                                                (String) tag.get(XorIntKeyStringDecoder.decode(
                                                        261, EMPTY)));
                            }

                        }

                    }
                }
            }

        } catch (Exception e) {
            e.getMessage();
        }

        updateLinkValues(name, email, mobile, customData, userTag
                , customTag, extraTag, deviceId, langCode);
    }


    /**
     * Returns the link stored by setCurrentLink, or null before the first call.
     */
    public DynamicLink getLink() {
        return currentLink;
    }


    /**
     * Accepts a response when its body map holds a status whose text equals a fixed value ignoring
     * case. Returns false for null or unparsable input and for a missing body or status.
     */
    public boolean isAcceptable(String s) {
        Map<String, Object> jsonMap = parseJson(s);

        if (jsonMap != null) {
            @SuppressWarnings("unchecked") Map<String, Object> body =
                    (Map<String, Object>) jsonMap.get(XorStringDecoder.decode(EMPTY, 4));

            if (body != null && body.containsKey(XorStringDecoder.decode(EMPTY, 4))) {
                Object actionValue = body.get(XorStringDecoder.decode(EMPTY, 5));
                if (actionValue.toString().equalsIgnoreCase(XorStringDecoder.decode(EMPTY, 7 * 11))) {
                    return true;
                }
            }
            XorStringDecoder.decode(EMPTY, -17);
        } else {
            XorStringDecoder.decode(EMPTY, 935);
        }

        return false;
    }


    /**
     * Returns the object stored with setCurrentLink; updateLinkValues checks its type before using
     * it.
     */
    public Object getPayload() {
        return cachedData;
    }

    /**
     * Same shape as isAcceptable but with a different body key and a different expected value;
     * handleLink uses the pair to choose between keeping and clearing the cache.
     */
    public boolean isValidResponse(String s) {
        Map<String, Object> jsonMap = parseJson(s);

        if (jsonMap != null) {
            @SuppressWarnings("unchecked") Map<String, Object> body =
                    (Map<String, Object>) jsonMap.get(XorIntKeyStringDecoder.decode(481, EMPTY));
            if (body != null && body.containsKey(XorIntKeyStringDecoder.decode(247, EMPTY))) {

                Object statusValue = body.get(XorIntKeyStringDecoder.decode(100, EMPTY));

                if (statusValue.toString().
                        equalsIgnoreCase(
                                XorIntKeyStringDecoder.decode
                                        (51 * 25, EMPTY))) {
                    return true;
                }
            }
            XorIntKeyStringDecoder.decode(1275, EMPTY);
        } else {
            XorIntKeyStringDecoder.decode(-35, EMPTY);
        }

        return false;
    }


    public void onLinkReceived(String url) {
    }

    // Opens a page of the app by its name, with the link data as its parameters
    public boolean launchAction(boolean startNewTask, String data, String pageName, String query, LinkListener listener) {
        // pageName is matched like any navigate name. Data that is not JSON gives null params, so
        // branches that need a url see none. The application context is passed, so only the
        // new-task path can open a page from the page-reference asset.
        Map<String, Object> params = parseJson(data);
        return navigate(getAppContext(), null, pageName, params, startNewTask);
    }

    // Opens a link of this app
    public void openDeepLink(String url) {
        // setPackage limits resolution to this app, so the link cannot open in another app.
        // NEW_TASK is required because the start comes from the application context, and
        // startActivity throws ActivityNotFoundException when no screen here handles the URL.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(getAppContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getAppContext().startActivity(intent);
    }

    // Opens a link in the browser
    public void openExternalLink(String url) {
        // Any installed app that handles the URL may open it; NEW_TASK is needed because the start
        // comes from the application context.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getAppContext().startActivity(intent);
    }

    /**
     * Overwrites the same field getFiToken2 caches into, so outside SDK mode the next getFiToken2
     * call replaces this value.
     */
    public void setLastUrl(String lastUrl) {
        StringBuilder sb = new StringBuilder();
        sb.append(XorStringDecoder.decode(EMPTY, 107));
        sb.append(lastUrl);
        DebugLog.log(sb.toString());
        this.lastUrl = lastUrl;
    }

    /**
     * encodeParams reads the message's data whenever no parameters are pending.
     */
    public RemoteMessage getRemoteMessage() {
        return remoteMessage;
    }

    /**
     * Starts a fresh session exchange. busy is cleared first, so requests made before the response
     * arrives are dropped. The cached app token and the active flag are cleared next, and the
     * query string is built now. Its script is posted to the main looper, where handleLink decides
     * on the result.
     */
    public synchronized void reset() {
        try {
            DebugLog.log(XorIntKeyStringDecoder.decode(999, EMPTY));
            this.busy = false;
            this.pendingUrl = null;
            setActive(false);
            // Built after pendingUrl is cleared, so fetchAppToken contributes a value only when a
            // deployment configuration can supply one.
            String query = buildQueryString();

            Handler handler = createMainHandler();
            handler.postDelayed(() -> evaluateAndHandle(query), 0L);
        } catch (DynamicLinkManager$ParseException e) {
            // nothing left to reset
        }
    }

    /**
     * Reflects only the last setActive call; reset sets it to false.
     */
    public boolean isActive() {
        return active;
    }

    /**
     * Receives the reply to the card request sent by fetchDynamicLinks and dismisses the loading
     * dialog on response or error. onCardResolved re-reads the card from the cards provider,
     * copies the refreshed fields onto the card found by id, and applies it through
     * applyCardPayload.
     */
    public class CardUpdateCallback implements ResponseListener {
        private CardCallback listener;
        private String cardId;
        private Context context;

        public CardUpdateCallback(CardCallback listener, String cardId, Context context) {
            this.cardId = cardId;
            this.listener = listener;
            this.context = context;
        }

        @Override
        public void onError(int statusCode, String errorMessage) {

            if (context instanceof BaseActivity) {
                ((BaseActivity) context).dismissLoadingDialog();
            }
        }

        /**
         * The query URI joins CardsProvider.e with a fixed suffix. cardId is appended directly to
         * the selection text rather than bound, so it must be a plain id value.
         */
        public void onCardResolved(String cardJson) {

            StringBuilder sb = new StringBuilder();
            sb.append(CardsProvider.e);
            sb.append(XorIntKeyStringDecoder.decode(1178 / 194, EMPTY));

            Uri builder = Uri.parse(sb.toString());
            Cursor cursor = context.getContentResolver().query(
                    builder, null,
                    XorIntKeyStringDecoder.decode(81, EMPTY) + cardId,
                    null, null);

            // The card found here must exist, because its group id selects which cards readCards
            // returns.
            OndotCard instance =
                    CardParser.findCard(cardId);
            OndotCard cardUpdate = null;

            List<OndotCard> list = CardCursorReader.
                    readCards(cursor, context,
                            instance.getCardGroupId());

            // The whole list is scanned, and with duplicate ids the last matching card wins.
            for (OndotCard card : list) {

                String id = card.getcardId();

                if (id.equals(cardId)) {
                    cardUpdate = card;
                }
            }

            // Only these five fields are refreshed from the stored card; everything else on the
            // instance stays as CardParser returned it.
            if (cardUpdate != null) {
                instance.setCardNumber(cardUpdate.getCrdNo());
                instance.setcardType(cardUpdate.getcardType());
                instance.setcardUserName(cardUpdate.getcardUserName());
                instance.setCardGroupId(cardUpdate.getCardGroupId());
                instance.setPno(cardUpdate.getPno());
            }
            // cardId is passed as the payload, so applyCardPayload parses the card id text as JSON
            // before deciding whether to show the card.
            applyCardPayload(context, this.listener, cardId, instance);
        }

        @Override
        public void onResponse(Map<String, Object> response) {

            if (context instanceof BaseActivity) {
                ((BaseActivity) context).dismissLoadingDialog();
            }
        }

    }}
