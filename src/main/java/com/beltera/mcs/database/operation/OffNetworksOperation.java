/*
 * Replaces the stored off-network rows for one network with those from a service response. The
 * constructor copies the params and response maps, the listener and the key, and reads the network
 * id and name from params when present. A background run calls saveRecords, which continues only
 * if the response status code parses to zero. It then deletes the existing rows for this id and
 * name through deleteOldRecords, and bulk-inserts one row per item taken from the first entry of
 * the response list, each row stamped with the network id, the name and the insertion time.
 */
package com.beltera.mcs.database.operation;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.api.connector.ApiConnector;
import com.beltera.mcs.database.OffNetworksProvider;
import com.beltera.mcs.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class OffNetworksOperation extends DatabaseOperation {

    /**
     * Keeps the empty default when params has no value for it; it is used both as a delete
     * argument and as a column of every inserted row.
     */
    private String networkId;

    /**
     * Keeps the empty default when params has no value for it; it is the second delete argument
     * and is also put on every inserted row.
     */
    private String networkName;

    /**
     * The listener and operationKey set here are used by finishOperation once the task completes.
     */
    public OffNetworksOperation(String operationKey, Map<String, Object> params, Map<String, Object> response, ApiConnector listener) {
        String text = "";
        this.networkId = text;
        this.networkName = text;
        this.params = params;
        this.response = response;
        this.listener = listener;
        this.operationKey = operationKey;
        Map<String, Object> map = params;
        // Each value is converted with toString only after a non-null check, so a missing entry
        // leaves the empty default in place.
        if (map.get(XorStringDecoder.decode(text, 1435)) != null) {
            this.networkId = this.params.get(XorStringDecoder.decode(text, 3)).toString();
        }
        if (this.params.get(XorStringDecoder.decode(text, 141)) != null) {
            this.networkName = this.params.get(XorStringDecoder.decode(text, 177)).toString();
        }
    }

    /**
     * Turns the response status code into an Integer, and any parse failure yields -1, which
     * saveRecords treats as failure; for example "0" gives 0 and "abc" gives -1.
     */
    private Integer parseIntOrDefault(String integer) {
        try {
            return Integer.parseInt(integer);
        } catch (Exception e) {
            return -1;
        }
    }

    // Removes the stored rows of the current network before new ones are inserted
    private void deleteOldRecords(Context context) {
        // The selection is assembled in sb from decoded fragments interleaved with two "?"
        // placeholders, so it binds exactly the two arguments passed to delete.
        StringBuilder sb = new StringBuilder();
        String finalCheck = "";
        int flag = Integer.parseInt("");
        String spare = "";
        int uriStep = 0;
        String check;
        int step;
        String part;
        int offset;
        int base;
        if (flag != 0) {
            check = "";
            step = 13;
            part = null;
            offset = 0;
            base = 0;
        } else {
            offset = -6;
            part = "";
            step = 7;
            base = 13;
            check = "";
        }
        if (step != 0) {
            // The expression base - offset gives 13 - (-6) = 19 as the decode key for the first
            // fragment.
            part = XorStringDecoder.decode(part, base - offset);
            check = "";
            step = 0;
        } else {
            step += 4;
        }
        if (Integer.parseInt(check) != 0) {
            step += 7;
        } else {
            sb.append(part);
            part = "?";
            step += 15;
            check = "";
        }
        int key;
        if (step != 0) {
            sb.append(part);
            key = -36;
            part = "";
            check = "";
            step = 0;
        } else {
            step += 6;
            key = 0;
        }
        if (Integer.parseInt(check) != 0) {
            step += 12;
        } else {
            // key starts at -36 and drops by 62, so the next fragment is decoded with -98.
            key -= 62;
            part = XorStringDecoder.decode(part, key);
            step += 5;
            check = "";
        }
        if (step != 0) {
            sb.append(part);
            part = "";
            check = "";
            step = 0;
        } else {
            step += 11;
        }
        int secondKey;
        if (Integer.parseInt(check) != 0) {
            step += 11;
            secondKey = 1;
        } else {
            secondKey = 585;
            step += 12;
            check = "";
        }
        int nameStep;
        if (step != 0) {
            sb.append(XorStringDecoder.decode(part, secondKey));
            check = "";
            nameStep = 0;
        } else {
            nameStep = step + 13;
        }
        String namePart;
        int keyA;
        int keyB;
        if (Integer.parseInt(check) != 0) {
            nameStep += 12;
            namePart = null;
            keyA = 0;
            keyB = 0;
        } else {
            keyA = 53;
            keyB = 100;
            nameStep += 3;
            namePart = "";
            check = "";
        }
        if (nameStep != 0) {
            // keyA + keyB gives 53 + 100 = 153 as the key for the fragment placed before the
            // second placeholder.
            namePart = XorStringDecoder.decode(namePart, keyA + keyB);
            check = "";
            nameStep = 0;
        } else {
            nameStep += 9;
        }
        if (Integer.parseInt(check) != 0) {
            nameStep += 9;
            spare = check;
        } else {
            sb.append(namePart);
            namePart = "?";
            nameStep += 4;
        }
        if (nameStep != 0) {
            sb.append(namePart);
            namePart = "";
        } else {
            uriStep = nameStep + 13;
            finalCheck = spare;
        }
        String selection;
        if (Integer.parseInt(finalCheck) != 0) {
            uriStep += 15;
            selection = null;
        } else {
            selection = sb.append(namePart).toString();
            uriStep += 15;
        }
        ContentResolver contentResolver;
        Uri uri;
        if (uriStep != 0) {
            contentResolver = context.getContentResolver();
            uri = OffNetworksProvider.CONTENT_URI;
        } else {
            contentResolver = null;
            uri = null;
        }
        // The two arguments fill the placeholders in order, networkId first and networkName
        // second.
        contentResolver.delete(uri, selection, new String[]{networkId, networkName});
    }

    /**
     * Records are written first, and the value returned to finishOperation comes from the base
     * method.
     */
    @Override
    protected String runOperation(Context... contextArr) {
        try {
            saveRecords(contextArr[0]);
            return super.runOperation(contextArr);
        } catch (OffNetworksListOperation$Exception e) {
            return null;
        }
    }

    /**
     * Works only on a response whose status map holds a code that parses to 0. A missing status
     * entry gives -1 and the method returns early.
     */
    public void saveRecords(Context context) {
        Map<String, Object> responseHashMap = this.response;
        if (responseHashMap != null) {
            int flag = Integer.parseInt("");
            int listKey = 1;
            boolean hasStatus = responseHashMap.containsKey(XorIntKeyStringDecoder.decode(flag != 0 ? 1 : 58, ""));
            ContentResolver resolver = null;
            int statusCode;
            if (hasStatus) {
                Map<String, Object> statusSource = this.response;
                String check;
                int statusKey;
                int step;
                if (Integer.parseInt("") != 0) {
                    step = 5;
                    check = "";
                    statusKey = 1;
                } else {
                    check = "";
                    statusKey = 1015;
                    step = 10;
                }
                String statusName;
                if (step != 0) {
                    statusName = XorIntKeyStringDecoder.decode(statusKey, "");
                    check = "";
                    step = 0;
                } else {
                    step += 14;
                    statusName = null;
                }
                Map status;
                if (Integer.parseInt(check) != 0) {
                    step += 7;
                    status = null;
                } else {
                    status = (Map) statusSource.get(statusName);
                    step += 14;
                }
                Object code;
                OffNetworksOperation operation;
                if (step != 0) {
                    code = status.get(XorIntKeyStringDecoder.decode(3, ""));
                    operation = this;
                } else {
                    code = null;
                    operation = null;
                }
                statusCode = operation.parseIntOrDefault(code.toString());
            } else {
                statusCode = -1;
            }
            // Any non-zero status, including -1 from a missing or unparsable code, returns here
            // and leaves the stored rows untouched.
            if (statusCode != 0) {
                return;
            }
            // Deletion happens before the list is read, so a successful response with a missing or
            // empty list clears this network's rows without adding new ones.
            deleteOldRecords(context);
            int encodedListKey;
            String check;
            Map<String, Object> dataSource;
            int step;
            if (Integer.parseInt("") != 0) {
                encodedListKey = 256;
                check = "";
                dataSource = null;
                step = 15;
            } else {
                dataSource = this.response;
                check = "";
                step = 4;
                encodedListKey = 702;
            }
            String listName;
            if (step != 0) {
                // 702 / 223 uses integer division and gives 3 as the decode key for the list
                // entry.
                listKey = encodedListKey / 223;
                listName = "";
                check = "";
            } else {
                listName = null;
            }
            List data = (List) (Integer.parseInt(check) != 0 ? null : dataSource.get(XorIntKeyStringDecoder.decode(listKey, listName)));
            if (data != null && !data.isEmpty()) {
                // Only the first element of the list is used, and its items entry supplies the
                // rows.
                Object first = data.get(0);
                if (first != null) {
                    Map firstEntry = (Map) first;
                    String itemsKey;
                    if (Integer.parseInt("") != 0) {
                        itemsKey = null;
                    } else {
                        itemsKey = XorIntKeyStringDecoder.decode(2709, "");
                    }
                    if (firstEntry.containsKey(itemsKey) && firstEntry.get(itemsKey) != null) {
                        List networkItems = (List) firstEntry.get(itemsKey);
                        if (networkItems != null || !networkItems.isEmpty()) {
                            List<ContentValues> contentValues = new ArrayList<>();
                            // Builds one ContentValues per item, and each item is cast to a Map.
                            for (Object item : networkItems) {
                                Map itemMap;
                                if (Integer.parseInt("") != 0) {
                                    itemMap = null;
                                } else {
                                    itemMap = (Map) item;
                                }
                                ContentValues values = new ContentValues();
                                // The date column is filled only when the item's checked entry is
                                // non-null, and the value read is reformatted from a source
                                // pattern to a target pattern.
                                if (itemMap.get(XorIntKeyStringDecoder.decode(6, "")) != null) {
                                    try {
                                        Object dateValue = itemMap.get(XorIntKeyStringDecoder.decode(4, ""));
                                        int dateStep;
                                        String dateCheck;
                                        int factorB;
                                        int factorA;
                                        String dateText;
                                        if (Integer.parseInt("") != 0) {
                                            dateStep = 8;
                                            dateCheck = "";
                                            factorB = 0;
                                            factorA = 0;
                                            dateText = null;
                                        } else {
                                            dateText = dateValue.toString();
                                            dateCheck = "";
                                            factorA = 29;
                                            factorB = 25;
                                            dateStep = 15;
                                        }
                                        String sourceFormat;
                                        if (dateStep != 0) {
                                            // factorA * factorB gives 29 * 25 = 725 as the key for
                                            // the source pattern.
                                            sourceFormat = XorIntKeyStringDecoder.decode(factorA * factorB, "");
                                            dateCheck = "";
                                            dateStep = 0;
                                        } else {
                                            dateStep += 4;
                                            sourceFormat = null;
                                        }
                                        int factorC;
                                        int factorD;
                                        if (Integer.parseInt(dateCheck) != 0) {
                                            dateStep += 10;
                                            factorC = 0;
                                            factorD = 0;
                                        } else {
                                            factorC = 39;
                                            factorD = 57;
                                            dateStep += 13;
                                        }
                                        // The target pattern key is factorC * factorD = 39 * 57 =
                                        // 2223.
                                        String reformatDate = DateUtils.reformatDate(dateText, sourceFormat,
                                                dateStep != 0 ? XorIntKeyStringDecoder.decode(factorC * factorD, "") : null);
                                        values.put(XorIntKeyStringDecoder.decode(100, ""), reformatDate);
                                    } catch (Exception e) {
                                        // The date column is left out when the value cannot be reformatted
                                    }
                                }
                                // Each optional column is copied as a string only when the item's
                                // checked entry is non-null; otherwise the column is left out of
                                // the row.
                                if (itemMap.get(XorIntKeyStringDecoder.decode(1845, "")) != null) {
                                    values.put(XorIntKeyStringDecoder.decode(85, ""),
                                            itemMap.get(XorIntKeyStringDecoder.decode(2257, "")).toString());
                                }
                                if (itemMap.get(XorIntKeyStringDecoder.decode(29, "")) != null) {
                                    values.put(XorIntKeyStringDecoder.decode(-19, ""),
                                            itemMap.get(XorIntKeyStringDecoder.decode(363, "")).toString());
                                }
                                if (itemMap.get(XorIntKeyStringDecoder.decode(-45, "")) != null) {
                                    values.put(XorIntKeyStringDecoder.decode(-27, ""),
                                            itemMap.get(XorIntKeyStringDecoder.decode(2457, "")).toString());
                                }
                                // Every row gets the same networkId and networkName that
                                // deleteOldRecords passes as its arguments, plus the current time
                                // in milliseconds.
                                values.put(XorIntKeyStringDecoder.decode(147, ""), networkId);
                                int timeStep;
                                if (Integer.parseInt("") != 0) {
                                    timeStep = 13;
                                } else {
                                    values.put(XorIntKeyStringDecoder.decode(2, ""), networkName);
                                    timeStep = 12;
                                }
                                if (timeStep != 0) {
                                    values.put(XorIntKeyStringDecoder.decode(189, ""), Long.valueOf(new Date().getTime()));
                                }
                                contentValues.add(values);
                            }
                            // All rows go to the provider in one bulkInsert call, and the array is
                            // sized to the list so toArray fills it directly.
                            if (!contentValues.isEmpty()) {
                                int size = contentValues.size();
                                ContentValues[] contentValuesArray;
                                if (Integer.parseInt("") != 0) {
                                    contentValuesArray = null;
                                } else {
                                    contentValuesArray = new ContentValues[size];
                                    resolver = context.getContentResolver();
                                }
                                resolver.bulkInsert(OffNetworksProvider.CONTENT_URI, contentValues.toArray(contentValuesArray));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Does the same as the base method but catches this class's own exception type.
     */
    @Override
    protected Object doInBackground(Object[] args) {
        try {
            return runOperation((Context[]) args);
        } catch (OffNetworksListOperation$Exception e) {
            return null;
        }
    }

}
