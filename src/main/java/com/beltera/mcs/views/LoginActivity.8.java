package com.beltera.mcs.views;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.beltera.cardappbiometric.CardAppBiometricCallback;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.StringDecoder;
import com.beltera.mcs.assets.AssetsHelper;
import com.beltera.mcs.controller.ServiceController;
import com.beltera.mcs.http.HttpPreferences;
import com.beltera.mcs.interfaces.CompletionListener;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.login.LoginHelper;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.multilingual.LanguageManager;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.PreferenceHelper;
import com.beltera.mcs.widgets.CustomEditText;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity
        implements View.OnClickListener, CardAppBiometricCallback
{
    EditText usernameField;
    CustomEditText passwordField;
    private Button loginButton;
    private CheckBox rememberCheckBox;
    SharedPreferences preferences;
    Map<String,Object> extras;
    boolean fingerprintEnabled = false;
    HashMap<String, Object> cachedLoginParams = new HashMap<>();
    private boolean autoLoginAttempted = false;
    private boolean biometricRetryNeeded = false;
    private boolean autoLoginEnabled = false;
    String loginToken = null;
    private boolean biometricEnrolled = false;
    private boolean autoLoginEnabled2 = false;
    private boolean autoLoginPending;
    private String cachedUsername = null;

    @Override
    public void onData(Map<String, Object> data) {
        if (data.containsKey(StringDecoder.decode("", 177)))
        {
            data.remove(StringDecoder.decode("", 6));
            if (controller == null)
                controller = new ServiceController(this, this);
            this.extras = data;

            controller.sendRequest(StringDecoder.decode("", 333), null);
            autoLoginAttempted = true;
            return;
        }


        String action = getDynamicLinkValue(data);

        loginToken = null;
        if(data.containsKey(StringDecoder.decode("", 3)))
        {
            Map stateMap = (Map)data.get(StringDecoder.decode("", 54));
            int state  = Integer.parseInt(stateMap.get(StringDecoder.decode("", 4)).toString());

            if(state == 0 || action.equalsIgnoreCase(StringDecoder.decode("", -19)))
            {
                if(state == 0 || state == 4) {

                    setContentEnabled(true);

                    if (action.equalsIgnoreCase(StringDecoder.decode("", -61)) && !HttpPreferences.getStoredValue(LoginActivity.this).equalsIgnoreCase("")) {

                        if (autoLoginAttempted) {

                            autoLoginAttempted = false;
                            biometricRetryNeeded = true;

                        } else
                            routeToClickToCall();

                    }
                    else if(action.equalsIgnoreCase(StringDecoder.decode("", 4)) && state == 0)
                    {
                        MCSUserModel.getSharedInstance(LoginActivity.this).setFingerPrintAuthToken(null);
                        MCSUserModel.getSharedInstance(LoginActivity.this).setFingerPrintForSub(null);
                    }
                    else if(action.equalsIgnoreCase(StringDecoder.decode("", 4)) && state == 0){
                        if (!fingerprintEnabled)
                            resetAndResume();

                        cachedLoginParams.clear();
                        LoginHelper.processLogin(this, data, new LoginCallback(this, data));
                    }
                    else if(action.equalsIgnoreCase(StringDecoder.decode("", 222)))
                    {
                        preferences.edit().putBoolean(StringDecoder.decode("", 90), rememberCheckBox.isChecked()).commit();

                        String username = cachedUsername;
                        if (username == null)
                            username = decryptValue(usernameField.getText().toString().trim());

                        preferences.edit().putString(StringDecoder.decode("", -90), username).commit();

                        if(!hasValue((Map)stateMap,StringDecoder.decode("", -66)))
                        {
                            controller.sendRequest(StringDecoder.decode("", 1071 / 187), null);
                        }
                        else
                        {
                            AssetsHelper assets =  AssetsHelper.getInstance();
                            String message =  assets.getMessage(getApplicationContext(),  stateMap.get(StringDecoder.decode("", 4)).toString(),null);

                            if(stateMap.containsKey(StringDecoder.decode("", 108)) && message.contains(StringDecoder.decode("",513)))
                            {
                                message = AssetsHelper.formatMessage(message,stateMap.get(StringDecoder.decode("", 48)));
                            }

                            String login200OkAction = stateMap.get(StringDecoder.decode("", 5)).toString();

                            if(login200OkAction.equalsIgnoreCase(StringDecoder.decode("", 330 / 87))) {
                                showOkDialog(message, true, true);
                                loginButton.setEnabled(false);
                                new Handler(Looper.getMainLooper()).postDelayed(
                                        () -> enableLoginButton(),
                                        800 // ms
                                );
                            }
                            else
                                controller.sendRequest(StringDecoder.decode("", 64+18), null);

                        }
                    }
                    else if(action.equalsIgnoreCase(StringDecoder.decode("", 559)))
                    {
                        Object responseObject = data.get(StringDecoder.decode("", 15));
                        ArrayList<HashMap<String, Object>> responseList = responseObject instanceof Collection
                                ? new ArrayList<HashMap<String, Object>>((Collection) responseObject)
                                : null;

                        HashMap responseTemp = null;

                        if (responseList != null) {
                            for (HashMap data2 : responseList) {
                                responseTemp = data2;
                            }
                        }

                        MCSUserModel.getSharedInstance(getApplicationContext()).shouldFingerprintOptionEnabled(true);
                        if(responseTemp != null){

                            if(responseTemp.get(StringDecoder.decode("", 5)) != null)
                                MCSUserModel.getSharedInstance(getApplicationContext()).setFingerPrintAuthToken(responseTemp.get(StringDecoder.decode("", 1581)).toString());

                            if(responseTemp.get(StringDecoder.decode("", 90)) != null)
                                MCSUserModel.getSharedInstance(getApplicationContext()).setFingerPrintForSub(responseTemp.get(StringDecoder.decode("", 35)).toString());
                        }
                        controller.sendRequest(StringDecoder.decode("", 57*19), null);
                    }
                    else if(!action.equalsIgnoreCase(StringDecoder.decode("", -23)))
                    {

                        if(action.equalsIgnoreCase(StringDecoder.decode("", 3843)))
                        {
                            List<Map<String,Object>> messageList = (List<Map<String,Object>>)data.get(StringDecoder.decode("", 5));
                            if(messageList!=null && !messageList.isEmpty()) {
                                for (Map<String,Object> messageDetails : messageList) {
                                    if(hasValue((Map)messageDetails, StringDecoder.decode("", 135))) {
                                        Map<String, Object> messageActionMap = (Map<String, Object>) messageDetails.get(StringDecoder.decode("", 5));
                                        if(hasValue((Map)messageActionMap, StringDecoder.decode("", 99)) && !TextUtils.isEmpty(messageActionMap.get(StringDecoder.decode("", 767)).toString())) {
                                            preferences.edit().putString(StringDecoder.decode("", 155), messageActionMap.get(StringDecoder.decode("", 1435)).toString()).commit();
                                        }
                                        if(!TextUtils.isEmpty(messageActionMap.get(StringDecoder.decode("", 165)).toString())) {
                                            LanguageManager instance = LanguageManager.getInstance();
                                            if(instance.isResetPending())
                                            {
                                                instance.resetLanguage(this,true);
                                                instance.setResetPending(false);
                                            } else if(instance.updateLanguage(this, messageActionMap.get(StringDecoder.decode("", 5)).toString())) {
                                                instance.setLanguageChanged(true);
                                                instance.reloadResources(this, (CompletionListener) null);
                                            }
                                        }
                                    }
                                }
                            }

                            if(PreferenceHelper.getInstance(MCSApplicationInstance.getAppContext()).getBoolean(StringDecoder.decode("", 119 + 53)))
                                requestAppConfig();

                            return;
                        }

                        if(action.equalsIgnoreCase(StringDecoder.decode("", 1045)))
                        {
                            boolean displayFingerprint = OnDotAppUtils.shouldDisplayFingerprint(data, preferences);

                            if(!displayFingerprint) {
                                HashMap<String, Object> postData = new HashMap<>();
                                postData.put(StringDecoder.decode("", 855), 15);
                                controller.sendRequest(StringDecoder.decode("", 53 * 17), postData);
                            }
                        }
                    }
                    else
                        checkProvisioning();
                }
            }
            else
            {
                passwordField.setText("");

                setContentEnabled(true);

                if(stateMap.containsKey(StringDecoder.decode("", 15))&& stateMap.get(StringDecoder.decode("", 5)) != null )
                {
                    Object checkDateMap = stateMap.get(StringDecoder.decode("", 969));

                    if(checkDateMap.toString().equalsIgnoreCase(StringDecoder.decode("", 39*27)) || stateMap.get(StringDecoder.decode("", 1215)).toString().equalsIgnoreCase(StringDecoder.decode("", -124)) ||
                            stateMap.get(StringDecoder.decode("", 116)).toString().equalsIgnoreCase(StringDecoder.decode("", 1006/155)) || stateMap.get(StringDecoder.decode("", 2457)).toString().equalsIgnoreCase(StringDecoder.decode("", -8))) {
                        if (autoLoginEnabled) {
                            if(controller == null)
                                controller = new ServiceController(this, this);
                            if(StringDecoder.decode("", 2115).equalsIgnoreCase(stateMap.get(StringDecoder.decode("", 94)).toString()))
                                MCSUserModel.getSharedInstance(getApplicationContext()).setFingerPrintAuthToken(null);
                            else {
                                HashMap<String, Object> postData = new HashMap<>();
                                postData.put(StringDecoder.decode("", 5), MCSUserModel.getSharedInstance(getApplicationContext()).getFingerprintAuthToken());
                                controller.sendRequest(StringDecoder.decode("", 15 * 39), postData);
                            }
                        }
                    }

                    if(!action.equalsIgnoreCase(StringDecoder.decode("", 627)))
                    {
                        AssetsHelper assets =  AssetsHelper.getInstance();
                        String message =  assets.getMessage(getApplicationContext(),  stateMap.get(StringDecoder.decode("", -51)).toString(),null);
                        if(stateMap.containsKey(StringDecoder.decode("", -78)) && message.contains(StringDecoder.decode("",6)))
                        {
                            message = AssetsHelper.formatMessage(message,stateMap.get(StringDecoder.decode("", -19)));
                        }
                        if(OnDotAppUtils.shouldShowDialog(stateMap.get(StringDecoder.decode("", 36)).toString()))
                        {
                            showAlertDialog((DialogCallback)null,getString(R.string.app_appName_value),message,getString(R.string.app_global_ok_text), (String)null, (String)null);
                        }
                        else {
                            showMessage(message,false);
                        }
                    }
                    else
                        checkProvisioning();

                }
                else if(hasValue((Map)stateMap, StringDecoder.decode("", 68)))
                {
                    showMessage(stateMap.get(StringDecoder.decode("", 4)).toString(),false);
                }
            }
        }
    }
}
