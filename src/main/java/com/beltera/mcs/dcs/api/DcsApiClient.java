/*
 * Keeps one client per process, built from the application context, and turns each card-issuance
 * call into a POST through the shared VolleyRequestManager. Most public methods gather their
 * arguments into a map and call post. post turns every value into a string, builds the request
 * config with urlOf and hands both to sendJsonRequest. submitFormData takes the multipart route
 * instead, with its files and three text fields. The end point is read from ServerConfig on every
 * request, so a changed configuration applies from the next call on. The caller's callback travels
 * inside the config rather than as a separate argument.
 */
package com.beltera.mcs.dcs.api;

import android.content.Context;

import com.android.volley.Request;
import com.beltera.mcs.dcs.api.volley.MultipartRequest;
import com.beltera.mcs.dcs.api.volley.VolleyRequestConfig;
import com.beltera.mcs.dcs.cardissuance.data.model.AppReferenceIdResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.CheckPendingApplicationsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.ClosingPageResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.DcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.DynamicFormResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.GetCardRefIdResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.InstantCardInfoResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.JourneyTypeResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.ProductListResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.PushProvisioningSendResultRequest;
import com.beltera.mcs.dcs.cardissuance.data.model.ResendOtpResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.SignatureResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.TenureChannelResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.TermsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.TermsUpdateResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.UpdateChannelResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.UserIdentificationResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.UserIdentitySubmitResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.VerifyUserResponse;
import com.beltera.mcs.http.VolleyRequestManager;
import com.beltera.mcs.sdk.internal.ServerConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends the card-issuance requests: each operation is posted as JSON to the configured end point under its
 * own name (a signature goes as multipart form data), and the answer, read into the operation's response
 * class, or the failure goes to the callback.
 */
public class DcsApiClient {

    /**
     * Created lazily by the first getInstance call and shared by every caller afterwards.
     */
    private static DcsApiClient instance;

    /**
     * Always the application context, so the long-lived singleton holds no reference to the screen
     * that first asked for it.
     */
    private final Context context;

    private DcsApiClient(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so two threads cannot each create an instance. Only the first caller's context
     * is used, and later context arguments are ignored.
     */
    public static synchronized DcsApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new DcsApiClient(context.getApplicationContext());
        }
        return instance;
    }

    /** The URL of an operation: the configured end point followed by the operation's name. */
    static String urlOf(String operation) {
        // The end point must be non-null, since endsWith is called on it directly.
        String endPoint = ServerConfig.getInstance().getConfiguration().getEndPoint();
        // Adds a slash only when one is missing, so the end points api and api/ both give
        // api/fetchTerms for the operation fetchTerms.
        return (endPoint.endsWith("/") ? endPoint : endPoint + "/") + operation;
    }

    /**
     * Every request is a POST. The callback is stored in the config so the request manager
     * receives it together with the method and URL.
     */
    private static VolleyRequestConfig config(String operation, ResponseCallback<?> callback) {
        VolleyRequestConfig config = new VolleyRequestConfig();
        config.setMethod(Request.Method.POST);
        config.setUrl(urlOf(operation));
        config.setCallback(callback);
        return config;
    }

    /**
     * Turns any parameter map into the string-to-string body the request manager takes. A null map
     * gives an empty body map rather than failing.
     */
    private <T> void post(String operation, Class<T> responseClass, Map<String, ?> params, ResponseCallback<T> callback) {
        Map<String, String> body = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, ?> param : params.entrySet()) {
                // Each value is converted with String.valueOf, so the int templateVersion 3 is
                // sent as the text 3. A null value stays null instead of becoming the text null.
                body.put(param.getKey(), param.getValue() == null ? null : String.valueOf(param.getValue()));
            }
        }
        VolleyRequestConfig config = config(operation, callback);
        // The URL is passed both on its own and inside the config built just above, so both carry
        // the same value.
        VolleyRequestManager.getInstance().sendJsonRequest(context, responseClass, config.getUrl(), body, config);
    }

    /**
     * Wraps a single name and value into a map. A null value is kept, because HashMap accepts null
     * values, and it reaches the body as null.
     */
    private <T> void post(String operation, Class<T> responseClass, String name, Object value, ResponseCallback<T> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(name, value);
        post(operation, responseClass, params, callback);
    }

    public void fetchJourneyType(String processType, ResponseCallback<JourneyTypeResponse> callback) {
        post("fetchJourneyType", JourneyTypeResponse.class, "processType", processType, callback);
    }

    public void fetchPendingApplications(String signature, ResponseCallback<CheckPendingApplicationsResponse> callback) {
        post("fetchPendingApplications", CheckPendingApplicationsResponse.class, "signature", signature, callback);
    }

    /**
     * The pairs are sent as given, with one body entry per map entry.
     */
    public void fetchAppReferenceId(Map<String, String> pairs, ResponseCallback<AppReferenceIdResponse> callback) {
        post("fetchAppReferenceId", AppReferenceIdResponse.class, pairs, callback);
    }

    public void fetchProductList(String query, ResponseCallback<ProductListResponse> callback) {
        post("fetchProductList", ProductListResponse.class, "query", query, callback);
    }

    public void submitProductSelection(String query, ResponseCallback<BaseDcsResponse> callback) {
        post("submitProductSelection", BaseDcsResponse.class, "query", query, callback);
    }

    public void identifyUser(Map<String, String> data, ResponseCallback<UserIdentificationResponse> callback) {
        post("identifyUser", UserIdentificationResponse.class, data, callback);
    }

    public void submitUserIdentity(Map<String, String> data, ResponseCallback<UserIdentitySubmitResponse> callback) {
        post("submitUserIdentity", UserIdentitySubmitResponse.class, data, callback);
    }

    public void fetchTenureChannel(String applicationReferenceId, ResponseCallback<TenureChannelResponse> callback) {
        post("fetchTenureChannel", TenureChannelResponse.class, "applicationReferenceId", applicationReferenceId, callback);
    }

    public void updateChannel(Map<String, String> data, ResponseCallback<UpdateChannelResponse> callback) {
        post("updateChannel", UpdateChannelResponse.class, data, callback);
    }

    public void resendOtp(Map<String, String> data, ResponseCallback<ResendOtpResponse> callback) {
        post("resendOtp", ResendOtpResponse.class, data, callback);
    }

    public void verifyUser(Map<String, String> data, ResponseCallback<VerifyUserResponse> callback) {
        post("verifyUser", VerifyUserResponse.class, data, callback);
    }

    /**
     * The int goes through String.valueOf in post, so the server receives it as text.
     */
    public void fetchTerms(int templateVersion, ResponseCallback<TermsResponse> callback) {
        post("fetchTerms", TermsResponse.class, "templateVersion", templateVersion, callback);
    }

    public void fetchTermsUpdate(int templateVersion, ResponseCallback<TermsUpdateResponse> callback) {
        post("fetchTermsUpdate", TermsUpdateResponse.class, "templateVersion", templateVersion, callback);
    }

    public void fetchSignature(int minSignatureLength, ResponseCallback<SignatureResponse> callback) {
        post("fetchSignature", SignatureResponse.class, "minSignatureLength", minSignatureLength, callback);
    }

    public void clearSignature(int companyId, ResponseCallback<BaseDcsResponse> callback) {
        post("clearSignature", BaseDcsResponse.class, "companyId", companyId, callback);
    }

    /** Sends the screen's fields with the files (such as the signature image) as multipart form data. */
    public void submitFormData(String screenId, String applicationReferenceId, String mobileNumber,
                               List<Map<String, MultipartRequest.ByteArrayPart>> parts,
                               ResponseCallback<BaseDcsResponse> callback) {
        // These three fields are sent as plain text parts. Unlike in post, nothing is converted,
        // and a null argument stays null in the map.
        Map<String, String> params = new HashMap<>();
        params.put("screenId", screenId);
        params.put("applicationReferenceId", applicationReferenceId);
        params.put("mobileNumber", mobileNumber);
        // Passes null for the headers. The config still supplies the POST method, the URL built
        // from submitFormData and the callback.
        VolleyRequestManager.getInstance().sendMultipartRequest(context, BaseDcsResponse.class, parts, params, null,
                config("submitFormData", callback));
    }

    public void fetchForm(String formId, ResponseCallback<DynamicFormResponse> callback) {
        post("fetchForm", DynamicFormResponse.class, "formId", formId, callback);
    }

    /**
     * Each value, including non-string field values, is turned into text by String.valueOf in
     * post.
     */
    public void submitForm(Map<String, Object> values, ResponseCallback<BaseDcsResponse> callback) {
        post("submitForm", BaseDcsResponse.class, values, callback);
    }

    public void fetchClosingPage(int pageId, ResponseCallback<ClosingPageResponse> callback) {
        post("fetchClosingPage", ClosingPageResponse.class, "pageId", pageId, callback);
    }

    /**
     * fetchInstantCardInfo and issueInstantCard read their answers into the same response class
     * and differ only in the operation name.
     */
    public void fetchInstantCardInfo(Map<String, ?> params, ResponseCallback<InstantCardInfoResponse> callback) {
        post("fetchInstantCardInfo", InstantCardInfoResponse.class, params, callback);
    }

    public void issueInstantCard(Map<String, ?> params, ResponseCallback<InstantCardInfoResponse> callback) {
        post("issueInstantCard", InstantCardInfoResponse.class, params, callback);
    }

    public void fetchCardRefId(String cardIssuanceId, ResponseCallback<GetCardRefIdResponse> callback) {
        post("fetchCardRefId", GetCardRefIdResponse.class, "cardIssuanceId", cardIssuanceId, callback);
    }

    /**
     * Copies the six result fields into a map by name. Every getter is read, so result must not be
     * null, and any null field reaches the body as null.
     */
    public void sendPushProvisioningResult(PushProvisioningSendResultRequest result, ResponseCallback<DcsResponse> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("paymentNetworkType", result.getPaymentNetworkType());
        params.put("walletType", result.getWalletType());
        params.put("userWalletId", result.getUserWalletId());
        params.put("results", result.getResults());
        params.put("resultCode", result.getResultCode());
        params.put("provisioningToken", result.getProvisioningToken());
        post("sendPushProvisioningResult", DcsResponse.class, params, callback);
    }
}
