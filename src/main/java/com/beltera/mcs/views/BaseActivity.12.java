package com.beltera.mcs.views;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import availability.ServiceAvailability;
import com.google.android.material.navigation.NavigationView;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.controller.AppController;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.CardIssuanceListener;
import com.beltera.mcs.exception.OndotRuntimeException;
import com.beltera.mcs.http.SessionCookieManager;
import com.beltera.mcs.interfaces.CustomATMLocatorInterface;
import com.beltera.mcs.interfaces.TouchOutsideListener;
import com.beltera.mcs.interfaces.DataListener;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.push.PushNotificationDialogButtonListener;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.sdk.CardAppScreenParams;
import com.beltera.mcs.utils.ActivityResultHelper;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.Res;
import com.beltera.mcs.utils.landingpagedecider.LandingPageDecider;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Abstract base class for the app's screens.
 */
public abstract class BaseActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks, DataListener,
        NavigationView.OnNavigationItemSelectedListener, CardIssuanceListener, ActivityResultHelper.ResultCallback {

    protected AppController presenter;
    protected RelativeLayout rootLayout;
    protected RelativeLayout bottomLayout;
    protected LinearLayout bottomNavBar;
    protected FrameLayout contentFrame;
    //when set, loadConfig does nothing
    protected boolean isLandingPage;
    protected boolean busy2 = false;
    public AppLogger logger = new AppLogger();
    private TouchOutsideListener networkListener;
    private View overlayView;
    private ActivityResultHelper dataHelper;
    DialogInterface.OnCancelListener cancelListener;
    DialogInterface.OnCancelListener cancelListener2;
    TextView titleView;
    PushNotificationDialogButtonListener dialogButtonListener;
    private BroadcastReceiver receiver;
    private Res localizedResources;
    private NavigationView navigationView;

    /**
     * Identifies whether a touch started outside of the visible overlay view.
     *
     * @param ev current touch event.
     * @return Boolean that determines if event is in scope.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            //Notify the listener if the user touches outside the visible overlay view.
            if (ev.getAction() == MotionEvent.ACTION_DOWN && null != networkListener &&
                    null != this.overlayView && this.overlayView.getVisibility() == View.VISIBLE) {
                Rect dialogBounds = new Rect();
                this.overlayView.getGlobalVisibleRect(dialogBounds);

                //If the touch was outside the overlay's bounds
                if (!dialogBounds.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    networkListener.onTouchOutside(this.overlayView, ev);
                }
            }

            return super.dispatchTouchEvent(ev);
        }catch (BaseActivity.Exception e) {
            return false;
        }
    }


    public String getDynamicLinkValue(Map<String, Object> dataMap) {
        return (hasValue(dataMap, XorIntKeyStringDecoder.decode(85, "")) ? dataMap.get(XorIntKeyStringDecoder.decode(70, ""))
                .toString() : "");
    }


    protected void openAtmLocator(int locatorDefaultDisplayFlag){
        int resultCode = ServiceAvailability.getInstance().getAvailabilityStatus(getApplicationContext());

        if (resultCode == 0) {
            boolean isNonGoogleAtmLocatorEnabled;                       //Whether a non-Google ATM locator should be used instead of FindUsActivity
            isNonGoogleAtmLocatorEnabled = getResources().getBoolean(R.bool.app_nonGoogleAtmLocator_enabled);

            if (!isNonGoogleAtmLocatorEnabled) {
                if (0 == locatorDefaultDisplayFlag) {
                    Intent mIntent = new Intent(getApplicationContext(), FindUsActivity.class);
                    getNavigationHelper().startActivityForResult(mIntent, 0, this);
                } else if (1 == locatorDefaultDisplayFlag) {
                    Intent mIntent = new Intent(BaseActivity.this, FindUsActivity.class);
                    mIntent.putExtra(XorStringDecoder.decode("",125), 1);
                    startActivity(mIntent);
                }
            } else {

                try {
                    CustomATMLocatorInterface locatorInterface = (CustomATMLocatorInterface) Class.forName(XorStringDecoder.decode("",47)).newInstance();
                    locatorInterface.startActivity(getApplicationContext(), locatorDefaultDisplayFlag);

                } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {

                }
            }
        }
        else
        {
            showSecurityDialog(resultCode,false,false);
        }
    }


    protected String getSavedPreference()
    {
        return getSharedPreferences(XorIntKeyStringDecoder.decode(5, ""), Context.MODE_PRIVATE).getString(XorIntKeyStringDecoder.decode(98, ""), "");
    }

    protected int getHyperlinkColor(int color) {
        TypedValue tv = new TypedValue();
        getTheme().resolveAttribute(color, tv, true);
        return ContextCompat.getColor(this,R.color.color_hyperlinks_text);
    }

    public Map<String, Object> getNestedMap2(Map<String, Object> valueObject) {
        if(valueObject == null)
            return valueObject;

        Object nestuedObject = valueObject.get(XorStringDecoder.decode("",-14));

        if(nestuedObject instanceof Map<?,?>)
            return (Map<String, Object>) nestuedObject;

        return null;
    }

    public ActivityResultHelper getNavigationHelper()
    {
        return dataHelper;
    }

    public int getIntValue(Map<String, Object> dataMap) {
        int result = -1;

        try {
            if (hasValue(dataMap, XorStringDecoder.decode("",85))) {
                result = Integer.parseInt(dataMap.get(XorStringDecoder.decode("",34)).toString());
            }
        } catch (ClassCastException e) {
            result = (int) dataMap.get(XorStringDecoder.decode("",567));
            logger.logDebugWithThrowable(XorStringDecoder.decode("", 391), (e.getMessage()), e);
        } catch (java.lang.Exception e) {
            logger.logDebugWithThrowable(XorStringDecoder.decode("", (49*59)), e.getMessage(), e);
        }
        return result;
    }

    String buildIndent(int level) {
        try {
            if (level < 1) {
                throw new OndotRuntimeException(XorIntKeyStringDecoder.decode(2537, ""));
            }
            StringBuilder sb = new StringBuilder(level * 2 - 1);
            sb.append("");
            for (int i = 1; i < level; i++) {
                sb.append(XorIntKeyStringDecoder.decode(27, ""));
            }
            return sb.toString();
        } catch (BaseActivity.Exception e) {}
        return null;
    }

    protected void setContentView2(View content){
        try {
            contentFrame.removeAllViews();
            contentFrame.addView(content);
        }
        catch(BaseActivity.Exception ex){

        }
    }

    protected void navigateToLanding(){

        try {
            if (OnDotAppUtils.isInitialized() && hasExpiredFlag()) {
                if (OnDotAppUtils.isSdkMode(this) && CardAppSDK.isNavigationSupported()) {
                    LandingPageDecider.showScreen(new CardAppScreenParams(1));
                } else {
                    Intent landingIntent = OnDotAppUtils.getLandingPageIntent(this);
                    landingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(landingIntent);
                }
            }
        }catch (BaseActivity.Exception e) {}
    }

    @Override
    public Resources getResources() {
        try {
            if (null == localizedResources) {
                localizedResources = new Res(super.getResources(), getApplicationContext());
            }

            return localizedResources;
        }
        catch(java.lang.Exception e){
            return  super.getResources();
        }
    }

    public void handleDynamicLink(Map<String, Object> dynamicLinkMap) {
        String urlPath = null;
        dismissLoadingDialog();

        if (dynamicLinkMap != null) {
            ArrayList<HashMap<String, Object>> pendingDynamicLinkMap = (ArrayList<HashMap<String, Object>>)dynamicLinkMap.get(XorIntKeyStringDecoder.decode(11, ""));
            for (Object item : pendingDynamicLinkMap) {
                HashMap<String, Object> linkMap =(HashMap<String, Object>)item;
                if (((Map<String, Object>)linkMap).containsKey(XorIntKeyStringDecoder.decode(92, ""))) {
                    urlPath = ((Map<String, Object>)linkMap).get(XorIntKeyStringDecoder.decode(-48, "")).toString();
                }
            }
        }
        if (urlPath != null && !urlPath.isEmpty()) {
            String dynamicLink = DynamicLinkManager.getInstance().getLink();
            handleLinkUrl(dynamicLink, urlPath);
        } else {
            showOkDialog(getString(R.string.app_global_something_went_wrong_text),false, false);
        }
    }

    protected void loadConfig(boolean isRefreshRequired) {

        if(null == presenter)
            presenter = new AppController(this, this);

        if (isLandingPage)
            return;

        String sessionId = SessionCookieManager.getSessionId(this);

        // Without a session id, or when no refresh is requested, send the initial request unless already initialized
        if ((null == sessionId || sessionId.equalsIgnoreCase("")) || !isRefreshRequired) {
            if (!OnDotAppUtils.isInitialized())
                presenter.dispatch(XorIntKeyStringDecoder.decode(3, ""),null);
        }
        // With a session id and a refresh requested, send the refresh request
        else {
            presenter.dispatch(XorIntKeyStringDecoder.decode(2173, ""),null);
        }
    }
}
