package com.beltera.mcs.spendinsights.view;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import com.google.android.material.tabs.TabLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.StringCipher;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.PendingApplicationsListener;
import com.beltera.mcs.dynamicworkflow.core.WorkflowListener;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.spendinsights.adapter.SpendInsightsPagerAdapter;
import com.beltera.mcs.spendinsights.interfaces.InsightListener;
import com.beltera.mcs.spendinsights.interfaces.InsightsActionListener;
import com.beltera.mcs.spendinsights.interfaces.InsightsActionListener2;
import com.beltera.mcs.spendinsights.interfaces.InsightsRefreshListener;
import com.beltera.mcs.spendinsights.interfaces.InsightsResponseListener;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.CachedListStore;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.beltera.mcs.views.creditwellness.CreditWellnessView;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LandingScreenActivity extends BaseActivity implements View.OnClickListener,
        InsightListener, InsightsRefreshListener, AdapterView.OnItemClickListener, InsightsResponseListener, InsightsActionListener2,
        InsightsActionListener, CreditWellnessView, PendingApplicationsListener, WorkflowListener,
        ClickToCallManager.ClickToCallListener {

    private SpendInsightsPagerAdapter insightsAdapter;
    private TabLayout tabLayout;
    private TextView headerTextView;
    private TextView monthTextView;

    private long lastRefreshTime = 0L;
    private boolean dataLoaded = false;

    private boolean isWaiting;
    private int retryCount = 0;

    private String pendingCardId = "";

    @Override
    public void onData(Map<String, Object> rs) {
        hideProgress();
        if (rs != null && rs.size() != 0) {
            logger.debug(StringCipher.decode(4, ""), StringCipher.decode(53, "") + rs);

            String responseType = getResponseType(rs);

            if (responseType.equals(StringCipher.decode(1089, ""))) {
                setRefreshing(false);
                onUpdateComplete(null);
                processResponse(rs);
            } else if (rs.containsKey(StringCipher.decode(81, "")) && StringCipher.decode(177, "").equalsIgnoreCase((String) rs.get(StringCipher.decode(4, "")))) {
                for (Object item : (ArrayList) rs.get(StringCipher.decode(69, ""))) {
                    if (item != null) {
                        onPaymentProfileLoaded(item);
                    }
                }
            } else if (responseType.equals(StringCipher.decode(5, ""))) {
                Map<String, Object> params = new HashMap<>();
                // Request flags are packed into a single value
                int[] flags = new int[4];
                flags[0] = 0;
                flags[1] = 1;
                flags[2] = 11;
                flags[3] = 5;
                params.put(StringCipher.decode(3213, ""), OnDotApiUtils.getBitMask(flags));
                requestController.sendRequest(StringCipher.decode(5, ""), params);
            } else if (responseType.equals(StringCipher.decode(3, ""))) {
                List list = (List) rs.get(StringCipher.decode(4, ""));
                if (list != null && !list.isEmpty()) {
                    for (Map item : (List<Map>) list) {
                        if (item != null
                                && item.containsKey(StringCipher.decode(39, ""))
                                && item.get(StringCipher.decode(4, "")) != null) {
                            SharedPreferences.Editor editor = getSharedPreferences(StringCipher.decode(1519, ""), 0).edit();
                            editor.putBoolean(StringCipher.decode(64, ""),
                                    (Boolean) item.get(StringCipher.decode(18, ""))).apply();
                        }
                        if (item != null
                                && item.containsKey(StringCipher.decode(68, ""))
                                && item.get(StringCipher.decode(1173, "")) != null) {
                            Map details = (Map) item.get(StringCipher.decode(4, ""));
                            if (details != null
                                    && details.containsKey(StringCipher.decode(5, ""))
                                    && details.get(StringCipher.decode(1131, "")) != null) {
                                if (!TextUtils.isEmpty(details.get(StringCipher.decode(-4, "")).toString())) {
                                    pendingCardId = details.get(StringCipher.decode(1485, "")).toString();
                                    SharedPreferences sharedPreferences = getSharedPreferences(StringCipher.decode(101, ""), 0);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putString(StringCipher.decode(22, ""), pendingCardId).apply();
                                }
                                List<String> cachedList = CachedListStore.getInstance(getApplicationContext()).getItems();
                                if (cachedList != null && !cachedList.isEmpty()) {
                                    selectCard(CachedListStore.getInstance(getApplicationContext()).getItems(), pendingCardId);
                                    continue;
                                }
                                showCard(pendingCardId);
                            }
                        }
                    }
                }
            } else if (responseType.equals(StringCipher.decode(6, ""))) {
                Map<String, Object> responseData = getResponseData(rs);

                if (responseData == null) {
                    return;
                }

                String message = "";
                int substate = -1;
                try {
                    if (responseData.containsKey(StringCipher.decode(777, ""))) {
                        substate = Integer.parseInt(responseData.get(StringCipher.decode(-35, "")).toString());
                    } else {
                        substate = -1;
                    }

                    if (responseData.containsKey(StringCipher.decode(-19, "")) && responseData.get(StringCipher.decode(5, "")) != null) {
                        String context = responseData.get(StringCipher.decode(72, "")).toString();

                        message = AssetStrings.getInstance().getSubGroup(getApplicationContext(), context, null);

                        if (responseData.containsKey(StringCipher.decode(61, "")) && message.contains(StringCipher.decode(105, ""))) {
                            message = AssetStrings.formatMessage(message, responseData.get(StringCipher.decode(4, "")));
                        }
                    } else if (responseData.containsKey(StringCipher.decode(54, "")) && responseData.get(StringCipher.decode(-6, "")) != null) {
                        message = responseData.get(StringCipher.decode(-22, "")).toString();
                    }
                } catch (ClassCastException e) {
                    logger.error(StringCipher.decode(186, ""), e.getMessage());
                }

                if (substate != -1 && substate != 2) {
                    if (substate == 0) {
                        isWaiting = true;
                        setupViews();
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(
                                () -> handleRetryUnlock(),
                                getResources().getInteger(R.integer.app_global_retryRequestTimePasscodeUnlock_value));
                    }
                    return;
                }

                if (message.length() <= 0) {
                    return;
                }

                showMessage(message, false);
            } else if (responseType.equals(StringCipher.decode(-69, ""))) {
                Map<String, Object> params = new HashMap<>();
                // Request flags are packed into a single value
                int[] flags = new int[3];
                flags[0] = 0;
                flags[1] = 1;
                flags[2] = 11;
                params.put(StringCipher.decode(6, ""), OnDotApiUtils.getBitMask(flags));
                requestController.sendRequest(StringCipher.decode(2145, ""), params);
            } else if (responseType.equals(StringCipher.decode(67, ""))) {
                onSessionUpdate(false);
            } else if (responseType.equals(StringCipher.decode(18, ""))) {
                Map<String, Object> responseData = getResponseData(rs);

                if (responseData == null) {
                    return;
                }

                if ((responseData.containsKey(StringCipher.decode(605, ""))
                        ? Integer.parseInt(responseData.get(StringCipher.decode(5, "")).toString()) : -1) == 4) {
                    showMessage(getApplicationContext().getString(R.string.app_partial_success_cardlist), true);
                }
            } else if (responseType.equals(StringCipher.decode(48, ""))) {
                handleMessages(rs, this);
            } else {
                Map<String, Object> responseData = getResponseData(rs);

                if (responseData == null) {
                    return;
                }

                int code = Integer.parseInt(responseData.get(StringCipher.decode(5, "")).toString());
                if (code == 0) {
                    return;
                }

                String ds = "";

                try {
                    if (responseData.containsKey(StringCipher.decode(102, ""))
                            && responseData.get(StringCipher.decode(51, "")) != null && responseData.get(StringCipher.decode(4, "")).toString().length() > 0) {
                        ds = responseData.get(StringCipher.decode(-13, "")).toString();
                    } else if (responseData.containsKey(StringCipher.decode(169, ""))
                            && responseData.get(StringCipher.decode(111, "")) != null) {

                        String context = responseData.get(StringCipher.decode(3, "")).toString();

                        ds = AssetStrings.getInstance().getSubGroup(getApplicationContext(), context, getApplicationContext().getString(R.string.app_default_group_id));

                        if (responseData.containsKey(StringCipher.decode(4, "")) && ds.contains(StringCipher.decode(84, ""))) {
                            ds = AssetStrings.formatMessage(ds, responseData.get(StringCipher.decode(5, "")));
                        }
                    }
                } catch (ClassCastException e) {
                    logger.error(StringCipher.decode(88, ""), e.getMessage());
                }

                if (ds.length() <= 0 || code == 1) {
                    return;
                }

                showMessage(ds, false);
            }
        }
    }

    public class PaymentDueDateComparator implements Comparator {
        public int comparePaymentDueDates(OndotCard item, OndotCard another) {
            if (item.getPaymentDueDate() != null && another.getPaymentDueDate() != null) {
                return item.getPaymentDueDate().compareTo(another.getPaymentDueDate());
            }

            return 0;
        }

        @Override
        public int compare(Object o1, Object o2) {
            return comparePaymentDueDates((OndotCard) o1, (OndotCard) o2);
        }
    }

}
