package com.beltera.mcs.model.paymentpayoff;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

/** The payment profiles of the subscriber (pay-off accounts), and whether their history is stale. */
public class PaymentProfileModel {

    private static PaymentProfileModel instance;

    private final List<Map<String, Object>> profiles = new ArrayList<>();
    private boolean reloadHistory;
    private String navigateTo;

    public static synchronized PaymentProfileModel getInstance() {
        if (instance == null) {
            instance = new PaymentProfileModel();
        }
        return instance;
    }

    public void shouldReloadHistory(boolean reload) {
        this.reloadHistory = reload;
    }

    public void isNavigateToPaymentPay(String screen) {
        this.navigateTo = screen;
    }

    /** Keeps the profiles of an answer: each list in it is a list of profiles. */
    @SuppressWarnings("unchecked")
    public void parseResponseDataList(HashMap<String, Object> responseData) {
        profiles.clear();
        for (Object value : responseData.values()) {
            if (value instanceof List) {
                for (Object item : (List<Object>) value) {
                    if (item instanceof Map) {
                        profiles.add((Map<String, Object>) item);
                    }
                }
            }
        }
    }

    /** The kept profiles as the accounts that a payment can be made from. */
    public List<FundingAccountModel> getFundingAccounts() {
        Gson mapper = new Gson();
        List<FundingAccountModel> accounts = new ArrayList<>();
        for (Map<String, Object> profile : profiles) {
            accounts.add(mapper.fromJson(mapper.toJson(profile), FundingAccountModel.class));
        }
        return accounts;
    }
}
