/*
 * Reacts to login manager events for the login screen: a success calls back into the activity's
 * attemptLogin, a failure is ignored, and a state change drives the next step. On a state change
 * the activity first gets the state id, then either forwards it with the original params or walks
 * the state's parameters. In that walk, parameter ids are attached as tags to input fields or
 * stored with values in the activity's cachedLoginParams. If a workflow parameter turns up, the
 * login is posted again with those cached parameters; otherwise an intent built from the state
 * opens the next screen.
 */
package com.beltera.mcs.views;

import android.content.Intent;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.dynamicworkflow.data.model.McsResponseStatus;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.State;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.StateParameter;
import com.beltera.mcs.login.LoginIntentFactory;
import com.beltera.mcs.login.LoginManager;
import com.beltera.mcs.login.LoginResponseChecks;
import com.beltera.mcs.model.MCSUserModel;

import java.util.Map;

class LoginCallback implements LoginManager.LoginListener
{
    /**
     * Activity whose fields, flags and cachedLoginParams map are read and written on each state
     * change.
     */
    final LoginActivity loginActivity;
    /**
     * Passed on unchanged to handleLoginResult when a state change reports success.
     */
    final Map params;

    LoginCallback(LoginActivity loginActivity, Map params)
    {
        this.loginActivity = loginActivity;
        this.params = params;
    }

    @Override
    public void onSuccess()
    {
        try
        {
            // Any exception of the caught type is swallowed, so it does not propagate out of the
            // listener.
            loginActivity.attemptLogin();
        }
        catch (LoginActivity$NullPointerException ignored)
        {
        }
    }

    /**
     * The body is empty, so a failed response changes nothing through this callback.
     */
    @Override
    public void onFailure(McsResponseStatus mcsResponseStatus)
    {
    }

    @Override
    public void onStateChanged(State state, McsResponseStatus mcsResponseStatus)
    {
        // The reverify check runs before the status is tested, so it runs for successful and
        // unsuccessful states alike.
        loginActivity.checkReverifyAlert(((0 != Integer.parseInt("")) ? null : String.valueOf(state.getStateId())));
        // LoginResponseChecks decides what counts as success; only then are the state id and the
        // original params forwarded.
        if (LoginResponseChecks.isSuccessStatus(mcsResponseStatus))
        {
            loginActivity.handleLoginResult(((0 != Integer.parseInt("")) ? null : String.valueOf(state.getStateId())), params);
        }
        else
        {
            // Set when a parameter key matches either workflow name; afterwards it chooses between
            // posting the login again and opening a new screen.
            boolean workflowParamExists = false;
            // Tag the matching input field with each parameter id or store the value for the next login request
            for (StateParameter stateParameter : state.getStateParameterList())
            {
                // The parameter id as text serves both as the view tag and as the key in
                // cachedLoginParams, so a later request can find each value by id.
                String stateParamValue = String.valueOf(((0 != Integer.parseInt("")) ? 1 : stateParameter.getStateParamId()));
                // Keys are compared ignoring case, and the else-if chain stops at the first match,
                // so each parameter fills at most one slot.
                if ((((0 != Integer.parseInt("")) ? XorIntKeyStringDecoder.decode(1, "") : XorIntKeyStringDecoder.decode(66 + 64, "")).equalsIgnoreCase(stateParameter.getStateParamKey())))
                {
                    // The username field keeps the parameter id its text is sent under.
                    loginActivity.usernameField.setTag(stateParamValue);
                }
                else if ((((0 != Integer.parseInt("")) ? XorIntKeyStringDecoder.decode(1, "") : XorIntKeyStringDecoder.decode(1419, "")).equalsIgnoreCase(stateParameter.getStateParamKey())))
                {
                    loginActivity.passwordField.setTag(stateParamValue);
                }
                else if ((((0 != Integer.parseInt("")) ? XorIntKeyStringDecoder.decode(1, "") : XorIntKeyStringDecoder.decode(399, "")).equalsIgnoreCase(stateParameter.getStateParamKey())))
                {
                    if (0 == Integer.parseInt(""))
                    {
                        loginActivity.biometricCheckBox.setTag(stateParamValue);
                    }
                    loginActivity.cachedLoginParams.put(stateParamValue, stateParameter.getValue());
                }
                else if ((((0 != Integer.parseInt("")) ? XorIntKeyStringDecoder.decode(1, "") : XorIntKeyStringDecoder.decode(-127, "")).equalsIgnoreCase(stateParameter.getStateParamKey())))
                {
                    // The activity's loginInProgress value is cached here, not the value the state
                    // sent.
                    loginActivity.cachedLoginParams.put(stateParamValue, loginActivity.loginInProgress);
                }
                else if ((((0 != Integer.parseInt("")) ? XorIntKeyStringDecoder.decode(1, "") : XorIntKeyStringDecoder.decode(4, "")).equalsIgnoreCase(stateParameter.getStateParamKey())))
                {
                    if (0 == Integer.parseInt(""))
                    {
                        loginActivity.loginToken = stateParamValue;
                    }
                    // The fingerprint auth token from the shared user model is cached under this
                    // id in place of the state's value.
                    loginActivity.cachedLoginParams.put(stateParamValue, MCSUserModel.getSharedInstance(loginActivity).getFingerprintAuthToken());
                }
                else if (((0 != Integer.parseInt("")) ? XorIntKeyStringDecoder.decode(1, "") : XorIntKeyStringDecoder.decode(101, "")).equalsIgnoreCase(stateParameter.getStateParamKey()) || ((0 != Integer.parseInt("")) ? XorIntKeyStringDecoder.decode(1, "") : XorIntKeyStringDecoder.decode(6, "")).equalsIgnoreCase(stateParameter.getStateParamKey()))
                {
                    ((0 != Integer.parseInt("")) ? null : loginActivity.cachedLoginParams).put(stateParamValue, stateParameter.getValue());
                    // Either workflow key sets the flag, and the value is cached like the others.
                    workflowParamExists = true;
                }
                else if (((0 != Integer.parseInt("")) ? XorIntKeyStringDecoder.decode(1, "") : XorIntKeyStringDecoder.decode(-109, "")).equalsIgnoreCase(stateParameter.getParamType()))
                {
                    // This branch tests the parameter type rather than its key, so it catches a
                    // parameter of that type only if no key above matched.
                    loginActivity.cachedLoginParams.put(stateParamValue, stateParameter.getValue());
                }
            }
            if (workflowParamExists)
            {
                // Posts the login again with the trimmed username, the activity's pendingToken,
                // every cached parameter and a final argument of 0.
                loginActivity.postDelayedLogin(((0 != Integer.parseInt("")) ? null : loginActivity.usernameField.getText().toString().trim()), (0 != Integer.parseInt("")) ? null : loginActivity.pendingToken, loginActivity.cachedLoginParams, 0);
            }
            else
            {
                // A null intent means no screen is started and nothing else happens.
                Intent intent = LoginIntentFactory.createIntent(loginActivity, state, null);
                if (intent != null)
                {
                    String pageReferenceProgressProfile = ((0 != Integer.parseInt("")) ? null : XorIntKeyStringDecoder.decode(1525, ""));
                    // A page reference equal to the decoded name, ignoring case, turns on
                    // auto-login before the next screen opens.
                    if (pageReferenceProgressProfile.equalsIgnoreCase(state.getPageReference()))
                    {
                        loginActivity.setAutoLogin(true);
                    }
                    // The trimmed username and the fingerprint flag are added as extras before the
                    // activity starts.
                    intent.putExtra(XorIntKeyStringDecoder.decode(2585, ""), loginActivity.usernameField.getText().toString().trim());
                    if (0 == Integer.parseInt(""))
                    {
                        intent.putExtra(XorIntKeyStringDecoder.decode(1485, ""), loginActivity.fingerprintEnabled);
                    }
                    loginActivity.startActivity(intent);
                }
            }
        }
    }
}
