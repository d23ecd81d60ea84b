package com.beltera.mcs.views.dynamiclink;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.google.firebase.messaging.p0_2;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.api.RequestDispatcher;
import com.beltera.mcs.database.DynamicLinksPageStructureProvider;
import com.beltera.mcs.database.DynamicLinksProvider;
import com.beltera.mcs.interfaces.CardCallback;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.PlaceholderUtils;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkActionRowComponent;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkBannerPanelComponent;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkListener2;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkOverlayComponent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DynamicLinkManager {

    private static final String EMPTY = "";
    private static DynamicLinkManager instance;
    boolean busy = false;
    private LinkListener onFailed;
    private LinkListener clickCallback;
    private LinkListener actionListener;
    private DynamicLinkListener2 dynamicLinkView;
    private boolean loaded = false;
    private String pendingUrl = EMPTY;
    private LinkListener dao;
    private LinkListener errorCallback;
    private DynamicLink currentLink;
    private RequestDispatcher apiClient;
    private p0_2 remoteMessage;
    private Map<String, String> linkParams;
    private String lastUrl = "";
    private Object cachedData;
    private String lastUrl2 = null;
    private String currentLinkValue = null;
    private boolean active = false;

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

    private void openLinkSafely(final Context context, final DynamicLinkViewHandler popupHandler, final CardCallback callback,
                                final DynamicLink link, final String message,
                                final Map linkParams, final boolean newTask, final DynamicLink dynamicLink) {
        try {
            this.continueLinkAction(context, popupHandler, callback, link, message, linkParams, newTask);
        } catch (ParseException e) {
            //do nothing
        }
    }

    private void startLinkActivity(Context context, String linkType, Intent intent, CardCallback callback, boolean useNewStack) {
        try {
            if (useNewStack) {
                intent.putExtra(XorStringDecoder.decode("", 70), 500);
                int step;
                if (Integer.parseInt("") != 0) {
                    step = 4;
                } else {
                    intent.addFlags(67108864);
                    step = 10;
                }
                if (step != 0) {
                    intent.addFlags(268435456);
                }

                if (linkType.equalsIgnoreCase(XorStringDecoder.decode("", 3)) && !OnDotAppUtils.isRestrictedMode()) {
                    intent.putExtra(XorStringDecoder.decode("", 5), true);
                }

                MCSApplicationInstance.getContext().startActivity(intent);
            } else {
                intent.addFlags(603979776);
                if (Integer.parseInt("") == 0) {
                    intent.putExtra(XorStringDecoder.decode("", 5), true);
                }
                context.startActivity(intent);
                callback.setActivityLaunched(true);
            }
        } catch (ParseException e) {
            //do nothing
        }
    }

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
        resolver.delete(uri, selection, new String[]{layoutkey, linkkey});
    }


    private void scheduleLinkUpdate(String stepValue, String linkKey, String layoutKey, LinkListener iLinkListener) {
        if (busy) {
            final DynamicLinkManager manager = this;
            createMainHandler().postDelayed(() -> manager.processLinkUpdate(stepValue, linkKey, layoutKey), 0L);
        }
    }


    private void updateLinkValues(String firstKey, String secondKey, String thirdKey, String fourthKey, String labelText,
                                  String subtitleText, String detailText, String actionText, String extraText) {
        try {
            String guard = "";
            if (getPayload() != null) {
                if (getPayload() instanceof DynamicLinkActionRowComponent) {
                    ((DynamicLinkActionRowComponent) getPayload()).setLabels(labelText, subtitleText, detailText, actionText, extraText);
                } else if (getPayload() instanceof DynamicLinkBannerPanelComponent) {
                    ((DynamicLinkBannerPanelComponent) getPayload()).setLabels(labelText, detailText, actionText);
                } else if (getPayload() instanceof DynamicLinkOverlayComponent) {
                    ((DynamicLinkOverlayComponent) getPayload()).setStatusText(labelText);
                }
            }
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
                context.getContentResolver().update(DynamicLinksProvider.CONTENT_URI, contentValues, selection,
                        new String[]{fourthKey, thirdKey, secondKey, firstKey});
            }
        } catch (ParseException exception) {
            //do nothing
        }
    }

    private void insertLinkPages(Map<String, Object> iLinkGroups, String pageId, String appName) {
        List<String> pageIds = new ArrayList<>();
        ArrayList<HashMap<String, Object>> pageList = (ArrayList<HashMap<String, Object>>) iLinkGroups.get(XorStringDecoder.decode("", 3));
        if (pageList != null && !pageList.isEmpty()) {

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
                    values.put(XorStringDecoder.decode("", 725), Boolean.valueOf(CardParser.matches(pageId, groupId)));
                    if (linkDetails == null) {
                        values.put(XorStringDecoder.decode("", 1015), Boolean.TRUE);
                    } else {
                        values.put(XorStringDecoder.decode("", -40), Boolean.FALSE);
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
                    resolver.insert(DynamicLinksPageStructureProvider.CONTENT_URI, values);
                    if (linkDetails != null && linkDetails.containsKey(XorStringDecoder.decode("", 97))) {
                        saveLinks(linkDetails, pageId, appName, groupId);
                    }
                }
            }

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
                    idObjects = pageIds.toArray(new String[size]);
                    arrayStep = 11;
                }
                String[] pageIdValues;
                if (arrayStep != 0) {
                    pageIdValues = (String[]) idObjects;
                } else {
                    pageIdValues = null;
                }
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
                        placeholders = PlaceholderUtils.makePlaceholders(pageIdValues.length);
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
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            return;
        }
        deleteLink(pageId, appName);
    }

}
