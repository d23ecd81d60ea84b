/*
 * Turns a customer-info response map into one row in the CustomerInfoChannelProvider content
 * provider. After a nested status check that needs a status of 0, it walks a list of entries. It
 * takes one scalar value from the first entry that has it and gathers three lists across all
 * entries. Each list is turned into JSON with Gson and stored in its own column, along with the
 * subscriber credentials, and the row is inserted once after the loop. runOperation does this with
 * the first Context before handing over to the superclass.
 */
package com.beltera.mcs.database.operation;

import android.content.ContentValues;
import android.content.Context;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.api.connector.ApiConnector;
import com.beltera.mcs.database.CustomerInfoChannelProvider;
import com.beltera.mcs.model.MCSUserModel;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CustomerInfoSyncTask extends DatabaseOperation {
    /**
     * Stores the request parameters, the response map, the listener and the operation key for the
     * inherited operation flow.
     */
    public CustomerInfoSyncTask(String str, Map<String, Object> map, Map<String, Object> map2, ApiConnector apiConnector) {
        this.params = map;
        this.response = map2;
        this.listener = apiConnector;
        this.operationKey = str;
    }

    /**
     * Writes nothing when the response is null, the status key is missing (status becomes -1) or
     * the status is not 0; an empty entry list also writes no row.
     */
    private void syncCustomerInfo(Context context) {
        try {
            Map<String, Object> responseMap = this.response;
            if (responseMap != null) {
                int parseInt = Integer.parseInt("");
                int valueFound = 0;
                ArrayList entryItems = null;
                int keyMinuend;
                int keySubtrahend;
                String keySeed;
                if (parseInt != 0) {
                    keyMinuend = 0;
                    keySubtrahend = 0;
                    keySeed = null;
                } else {
                    keyMinuend = 45;
                    keySubtrahend = 17;
                    keySeed = "";
                }
                int status;
                // Seed for the status key check is 45 - 17 = 28.
                if (responseMap.containsKey(XorStringDecoder.decode(keySeed, keyMinuend - keySubtrahend))) {
                    Map<String, Object> statusResponse = this.response;
                    int statusMinuend;
                    int statusSubtrahend;
                    String statusSeed;
                    if (Integer.parseInt("") != 0) {
                        statusMinuend = 0;
                        statusSubtrahend = 0;
                        statusSeed = null;
                    } else {
                        statusMinuend = -42;
                        statusSubtrahend = -50;
                        statusSeed = "";
                    }
                    // Seed for the status map key is -42 - (-50) = 8.
                    String statusKey = XorStringDecoder.decode(statusSeed, statusMinuend - statusSubtrahend);
                    int statusStep;
                    Map statusMap;
                    if (Integer.parseInt("") != 0) {
                        statusStep = 5;
                        statusMap = null;
                    } else {
                        statusMap = (Map) statusResponse.get(statusKey);
                        statusStep = 4;
                    }
                    Object code;
                    CustomerInfoSyncTask task;
                    if (statusStep != 0) {
                        code = statusMap.get(XorStringDecoder.decode("", 4));
                        task = this;
                    } else {
                        code = null;
                        task = null;
                    }
                    // parseIntOrDefault turns a non-numeric status into -1, which stops the sync
                    // instead of throwing; a null status object still fails at toString.
                    status = task.parseIntOrDefault(code.toString());
                } else {
                    status = -1;
                }
                if (status != 0) {
                    return;
                }
                Map<String, Object> listResponse = this.response;
                int listCheck = Integer.parseInt("");
                String guard = "";
                String listGuard;
                int listFactor;
                int listMultiplier;
                String listKey;
                int step;
                if (listCheck != 0) {
                    listGuard = "";
                    listFactor = 0;
                    listMultiplier = 0;
                    listKey = null;
                    step = 4;
                } else {
                    listFactor = 37;
                    listMultiplier = 27;
                    step = 2;
                    listKey = "";
                    listGuard = "";
                }
                int listStep;
                if (step != 0) {
                    // List key seed is 37 * 27 = 999.
                    listKey = XorStringDecoder.decode(listKey, listFactor * listMultiplier);
                    listGuard = "";
                    listStep = 0;
                } else {
                    listStep = step + 11;
                }
                List entries;
                if (Integer.parseInt(listGuard) != 0) {
                    listStep += 6;
                    entries = null;
                } else {
                    entries = (ArrayList) listResponse.get(listKey);
                    listStep += 8;
                }
                Gson jsonMapper;
                if (listStep != 0) {
                    jsonMapper = new Gson();
                } else {
                    jsonMapper = null;
                }
                // The entry list must be present; if it is empty, no row is inserted.
                if (!entries.isEmpty()) {
                    // Three separate accumulators result: firstItems and secondItems collect lists
                    // from a nested details map, and entryItems collects a list kept directly on
                    // each entry.
                    ArrayList secondItems = new ArrayList<>();
                    ArrayList firstItems;
                    int itemsStep;
                    if (Integer.parseInt("") != 0) {
                        guard = "";
                        firstItems = null;
                        itemsStep = 13;
                    } else {
                        ArrayList created = new ArrayList<>();
                        itemsStep = 9;
                        firstItems = secondItems;
                        secondItems = created;
                    }
                    ArrayList channelItems;
                    if (itemsStep != 0) {
                        channelItems = new ArrayList<>();
                        guard = "";
                    } else {
                        channelItems = secondItems;
                        secondItems = null;
                    }
                    ContentValues contentValues;
                    if (Integer.parseInt(guard) != 0) {
                        contentValues = null;
                    } else {
                        contentValues = new ContentValues();
                        entryItems = channelItems;
                    }
                    // Null entries are skipped; every other entry must be a Map.
                    for (Object next : entries) {
                        if (next != null) {
                            Map entry = (Map) next;
                            // The credentials column is rewritten for every entry with the same
                            // value, since ContentValues keeps one value per key.
                            contentValues.put(XorStringDecoder.decode("", -66),
                                    MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
                            // valueFound lets the first entry that carries the nested value win.
                            // Example: if entries 1 and 3 both have it, only entry 1's value, as a
                            // string, is stored.
                            if (valueFound == 0 && entry.containsKey(XorStringDecoder.decode("", 173))
                                    && entry.get(XorStringDecoder.decode("", 5)) != null) {
                                Map details = (Map) entry.get(XorStringDecoder.decode("", 6));
                                if (details.containsKey(XorStringDecoder.decode("", 13))
                                        && details.get(XorStringDecoder.decode("", 134)) != null) {
                                    contentValues.put(XorStringDecoder.decode("", 94),
                                            details.get(XorStringDecoder.decode("", 195)).toString());
                                    valueFound = 1;
                                }
                            }
                            if (entry.containsKey(XorStringDecoder.decode("", -8))
                                    && entry.get(XorStringDecoder.decode("", 4)) != null) {
                                Map details = (Map) entry.get(XorStringDecoder.decode("", 48));
                                if (details.containsKey(XorStringDecoder.decode("", 23))
                                        && details.get(XorStringDecoder.decode("", 767)) != null) {
                                    // Lists from every entry are appended in entry order, so
                                    // duplicates across entries are kept.
                                    firstItems.addAll((List) details.get(XorStringDecoder.decode("", 88)));
                                }
                                if (details.containsKey(XorStringDecoder.decode("", 39))
                                        && details.get(XorStringDecoder.decode("", 52)) != null) {
                                    secondItems.addAll((List) details.get(XorStringDecoder.decode("", -27)));
                                }
                            }
                            if (entry.containsKey(XorStringDecoder.decode("", 165))
                                    && entry.get(XorStringDecoder.decode("", 4)) != null) {
                                // Collects the entry-level list into entryItems, alongside the two
                                // nested lists.
                                entryItems.addAll((List) entry.get(XorStringDecoder.decode("", 2107)));
                            }
                        }
                    }
                    // Each accumulator is stored as a JSON array string; an empty one becomes
                    // "[]".
                    contentValues.put(XorStringDecoder.decode("", -45), jsonMapper.toJson(entryItems));
                    int putStep;
                    if (Integer.parseInt("") != 0) {
                        putStep = 11;
                    } else {
                        contentValues.put(XorStringDecoder.decode("", 39), jsonMapper.toJson(firstItems));
                        putStep = 6;
                    }
                    if (putStep != 0) {
                        contentValues.put(XorStringDecoder.decode("", 4), jsonMapper.toJson(secondItems));
                    }
                    // A single row covers all entries.
                    context.getContentResolver().insert(CustomerInfoChannelProvider.CONTENT_URI, contentValues);
                }
            }
        } catch (CustomerInfoListOperation$NullPointerException unused) {
        }
    }

    /**
     * Returns -1 for any unparsable input, null included, the same value as a missing status, so
     * the sync stops.
     */
    private Integer parseIntOrDefault(String str) {
        try {
            return Integer.valueOf(Integer.parseInt(str));
        } catch (Exception unused) {
            return -1;
        }
    }

    /**
     * Syncs with the first context, so at least one must be passed; the superclass result follows
     * only after a completed sync.
     */
    @Override
    protected String runOperation(Context... contexts) {
        try {
            syncCustomerInfo(contexts[0]);
            return super.runOperation(contexts);
        } catch (CustomerInfoListOperation$NullPointerException e) {
            return null;
        }
    }

    /**
     * Casts the argument array to Context[], so it must have been created as a Context array.
     */
    @Override
    protected Object doInBackground(Object[] objArr) {
        try {
            return runOperation((Context[]) objArr);
        } catch (CustomerInfoListOperation$NullPointerException e) {
            return null;
        }
    }
}
