/*
 * Stores payment-history items from a service response as rows in the payment history provider.
 * The constructor only copies the params, the response, the listener and the operation key, and
 * runOperation calls saveHistory with the first Context. saveHistory continues only when the
 * response status code parses to 0. It then takes the account id from params and inserts one row
 * per history item, holding the subscriber credentials, the account id, the item as JSON and the
 * insertion time.
 */
package com.beltera.mcs.database.operation;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.api.connector.ApiConnector;
import com.beltera.mcs.database.PaymentHistoryProvider;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class PaymentHistoryOperation extends DatabaseOperation {

    /**
     * Set from params inside saveHistory; String.valueOf turns a missing value into the text
     * "null".
     */
    private String accountId;

    public PaymentHistoryOperation(String operationKey, Map<String, Object> params, Map<String, Object> response, ApiConnector listener) {
        this.params = params;
        this.response = response;
        this.listener = listener;
        this.operationKey = operationKey;
    }

    /**
     * Returns -1 for any code that cannot be parsed; for example "0" gives 0 and "x" gives -1.
     */
    private Integer parseIntOrDefault(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * The history is written before the base call supplies the returned value.
     */
    @Override
    protected String runOperation(Context... contexts) {
        try {
            saveHistory(contexts[0]);
            return super.runOperation(contexts);
        } catch (PaymentHistoryOperation$IOException e) {
            return null;
        }
    }

    public void saveHistory(Context context) {
        // One ContentValues object is reused for every item, and each put overwrites the previous
        // item's column, so each insert carries only the current item's values.
        ContentValues contentValues = new ContentValues();
        Map<String, Object> map = this.response;
        if (map != null) {
            int intValue;
            if (map.containsKey(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 147, ""))) {
                Map<String, Object> map2 = this.response;
                int step;
                int statusKey;
                String check;
                if (Integer.parseInt("") != 0) {
                    step = 11;
                    check = "";
                    statusKey = 1;
                } else {
                    step = 9;
                    statusKey = 6;
                    check = "";
                }
                String statusName;
                int codeStep;
                if (step != 0) {
                    statusName = XorIntKeyStringDecoder.decode(statusKey, "");
                    check = "";
                    codeStep = 0;
                } else {
                    codeStep = step + 6;
                    statusName = null;
                }
                Map status;
                if (Integer.parseInt(check) != 0) {
                    codeStep += 7;
                    status = null;
                } else {
                    status = (Map) map2.get(statusName);
                    codeStep += 15;
                }
                Object code;
                PaymentHistoryOperation operation;
                if (codeStep != 0) {
                    code = status.get(XorIntKeyStringDecoder.decode(3, ""));
                    operation = this;
                } else {
                    code = null;
                    operation = null;
                }
                intValue = operation.parseIntOrDefault(code.toString());
            } else {
                intValue = -1;
            }
            // A non-zero status, including -1 when the status entry is missing, returns before
            // anything is read or inserted.
            if (intValue != 0) {
                return;
            }
            int step;
            String check;
            int keyB;
            int keyA;
            Map<String, Object> map3;
            if (Integer.parseInt("") != 0) {
                step = 5;
                check = "";
                keyB = 0;
                keyA = 0;
                map3 = null;
            } else {
                map3 = this.params;
                check = "";
                keyA = 51;
                keyB = 21;
                step = 6;
            }
            String accountText;
            int accountKey;
            int accountStep;
            if (step != 0) {
                accountText = "";
                check = "";
                // keyA * keyB gives 51 * 21 = 1071 as the key for the account entry in params.
                accountKey = keyA * keyB;
                accountStep = 0;
            } else {
                accountKey = 1;
                accountStep = step + 8;
                accountText = null;
            }
            Object accountValue;
            if (Integer.parseInt(check) != 0) {
                accountStep += 12;
                accountValue = null;
            } else {
                accountValue = map3.get(XorIntKeyStringDecoder.decode(accountKey, accountText));
                accountStep += 15;
                check = "";
            }
            int historyStep;
            if (accountStep != 0) {
                this.accountId = String.valueOf(accountValue);
                check = "";
                historyStep = 0;
            } else {
                historyStep = accountStep + 13;
            }
            int keyC;
            int keyD;
            Map<String, Object> map4;
            if (Integer.parseInt(check) != 0) {
                historyStep += 6;
                keyC = 0;
                keyD = 0;
                map4 = null;
            } else {
                map4 = this.response;
                keyC = 47;
                historyStep += 2;
                check = "";
                keyD = 13;
            }
            String historyKey;
            if (historyStep != 0) {
                // keyD * keyC gives 13 * 47 = 611 as the key for the history list in the response.
                historyKey = XorIntKeyStringDecoder.decode(keyD * keyC, "");
                check = "";
            } else {
                historyKey = null;
            }
            List history;
            if (Integer.parseInt(check) != 0) {
                history = null;
            } else {
                history = (List) map4.get(historyKey);
            }
            // An absent or empty list inserts nothing, and no existing rows are deleted first.
            if (history != null && !history.isEmpty()) {
                for (Object item : history) {
                    String json = null;
                    try {
                        // When conversion fails, json stays null and the row is still inserted
                        // with a null payload.
                        json = OnDotAppUtils.toJson(item).toString();
                    } catch (JSONException e) {
                        // The item is stored without its JSON payload
                    }
                    contentValues.put(XorIntKeyStringDecoder.decode(40, ""),
                            MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
                    String rowCheck;
                    int rowStep;
                    if (Integer.parseInt("") != 0) {
                        rowCheck = "";
                        rowStep = 8;
                    } else {
                        contentValues.put(XorIntKeyStringDecoder.decode(2773, ""), this.accountId);
                        rowCheck = "";
                        rowStep = 13;
                    }
                    if (rowStep != 0) {
                        contentValues.put(XorIntKeyStringDecoder.decode(187, ""), json);
                        rowCheck = "";
                        rowStep = 0;
                    } else {
                        rowStep += 13;
                    }
                    if (Integer.parseInt(rowCheck) != 0) {
                        rowStep += 12;
                    } else {
                        // Each row gets the time of its own insert in milliseconds, so rows from
                        // one response can carry different times.
                        contentValues.put(XorIntKeyStringDecoder.decode(3, ""), Long.valueOf(new Date().getTime()));
                        rowStep += 9;
                    }
                    ContentResolver contentResolver;
                    Uri uri;
                    if (rowStep != 0) {
                        contentResolver = context.getContentResolver();
                        uri = PaymentHistoryProvider.CONTENT_URI;
                    } else {
                        contentResolver = null;
                        uri = null;
                    }
                    // Rows are inserted one at a time with insert rather than in a single batch.
                    contentResolver.insert(uri, contentValues);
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
        } catch (PaymentHistoryOperation$IOException e) {
            return null;
        }
    }

}
