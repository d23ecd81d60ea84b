/*
 * Shows and edits two email-update preferences, weekly and monthly, on one settings screen. On
 * create it starts loader 0, whose CursorLoader queries SubscriberProvider with the static
 * projection. Each loaded row passes through onLoadFinished2, which keeps the stored flags and
 * pushes them to the toggles via updateToggles. Tapping a row flips only that row's toggle on
 * screen, and the action button sends both current states through the controller in saveSettings.
 * Controller replies reach onData, which either defers to logout handling or finishes the activity
 * with the returned status and message.
 */
package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.controller.EmailSettingsController;
import com.beltera.mcs.database.SubscriberProvider;
import com.beltera.mcs.utils.OnDotApiUtils;

import util.AgentHooks;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class EmailNotificationSettings extends BaseActivity implements View.OnClickListener {

	/**
	 * These hold the last flags read from the cursor; a row whose value is empty leaves the
	 * earlier flag in place.
	 */
	private  boolean weeklyEnabled;
	private  boolean monthlyEnabled;
	
	/**
	 * The column set for loader 0, built once when the class loads.
	 */
	static  String[] projection;
	static {
		try {
			projection = new String[]{ XorStringDecoder.decode("", 64),  XorStringDecoder.decode("", 5), XorStringDecoder.decode("", 5)}; 

		} catch (EmailNotificationSettings$ParseException e) {
		}
	}
	/**
	 * Puts the two toggle states into an inner map, nests that under one key of a middle map, and
	 * adds a key built from {12} to the outer map before dispatching it. The toggles are read at
	 * send time, so unsaved flips from onClick are what get sent.
	 */
	private void saveSettings() {
			int[] firstKey =  { 12  };
	        int key = OnDotApiUtils.buildKey(firstKey);
	        Map<String, Object> parameters = new HashMap<String, Object>();
	          Map<String, Object> emailSettings = new HashMap<String, Object>();
	          Map<String, Object> emailSettings2 = new HashMap<String, Object>();
	          emailSettings2.put(XorIntKeyStringDecoder.decode(27, ""), weeklyToggle.isChecked());
	          emailSettings2.put(XorIntKeyStringDecoder.decode(6, ""), monthlyToggle.isChecked());
	          emailSettings.put(XorIntKeyStringDecoder.decode(495, ""), emailSettings2);
	          parameters.put(XorIntKeyStringDecoder.decode(48, ""), key);
	          parameters.put(XorIntKeyStringDecoder.decode(4, ""), emailSettings);
	          // The controller is created on first use, so this works even if setupViews has not
	          // created it yet.
	          if(controller == null){
	          	controller = new EmailSettingsController(this, this);
	          }
	          
	          controller.dispatch(XorIntKeyStringDecoder.decode(11, ""), parameters);
		
	}
	@Override
	public void setupViews() {
		if(controller == null){
			controller = new EmailSettingsController(this, this);
		}
		Map<String, Object> parameters = new HashMap<String, Object>();
		// The request key here is built from {0, 1, 5}, unlike the {12} used when saving.
		int ecc_[] = {0, 1, 5};
		 int key = OnDotApiUtils.buildKey(ecc_);
		parameters.put(XorIntKeyStringDecoder.decode(115, ""), key);
		 controller.dispatch(XorIntKeyStringDecoder.decode(3, ""), parameters);
		
	}
	@SuppressLint("RestrictedApi") 
	@Override
	public void loadData() {


		// The layout is inflated with no parent and then installed through setContentView2.
		LayoutInflater inflater = (LayoutInflater) getSystemService(XorIntKeyStringDecoder.decode(97, ""));

		View view = inflater.inflate(R.layout.layout_email_notification_settings, null);

		setContentView2(view);

		setupTitleBarWithOptions(true, true, false, getString(R.string.menu_email_notifications));
		// Focusing the message view and sending a focus event lets a screen reader announce it
		// first.
		messageView.setFocusable(true);
		messageView.requestFocus();
		messageView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
		messageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
		// actionView is given a null click listener.
		AgentHooks.setTracedClickListener(actionView, null);
		// These set the screen reader's traversal order after the title bar text and left icon.
		iconView.setAccessibilityTraversalAfter(R.id.titlebar_text);
		actionView.setAccessibilityTraversalAfter(R.id.titlebar_icon_left);
		weeklyToggle = (ToggleButton) findViewById(R.id.toggle_weekly_update);
		weeklyTitle = (TextView)findViewById(R.id.weekly_update_title);
		monthlyToggle = (ToggleButton) findViewById(R.id.toggle_monthly_update);
		monthlyTitle = (TextView)findViewById(R.id.monthly_update_title);
		weeklyLayout = (LinearLayout)findViewById(R.id.layout_weekly_update);
		// The whole row is clickable, so a tap anywhere on it reaches onClick and flips that row's
		// toggle.
		AgentHooks.setTracedClickListener(weeklyLayout, this);
		monthlyLayout = (LinearLayout)findViewById(R.id.layout_monthly_update);
		AgentHooks.setTracedClickListener(monthlyLayout, this);

		TextView headingLabel = (TextView) findViewById(R.id.card_activity_heading_label);
		// Appending the heading string makes a screen reader announce the label as a heading.
		String contentDescription = headingLabel.getText() + " " + getString(R.string.heading);
		headingLabel.setContentDescription(contentDescription);


		fab.setVisibility(View.VISIBLE);
		AgentHooks.setTracedClickListener(fab, this);
	}
	private ToggleButton weeklyToggle;
	private TextView weeklyTitle;
	private ToggleButton monthlyToggle;
	private TextView monthlyTitle;
	private LinearLayout weeklyLayout;
	private LinearLayout monthlyLayout;
	public void onLoadFinished2(Loader<Cursor> loader, Cursor data) {
		try {
			super.onLoadFinished(loader, data);
			// Only rows from loader 0 are handled. Boolean.parseBoolean returns true only for
			// "true" in any letter case, so a value such as "yes" turns a flag off. The toggles
			// are refreshed for every row, so the last row decides what is shown.
			if ((data != null) && (loader.getId() == 0)) {
					//Set data
					while (data.moveToNext()) {
						String weeklyEnabledString = data.getString(data.getColumnIndex(XorStringDecoder.decode("", 5)));
						if (!StringUtils.isEmpty(weeklyEnabledString)) {
							weeklyEnabled = Boolean.parseBoolean(weeklyEnabledString);
						}
						String monthlyEnabledString = data.getString(data.getColumnIndex(XorStringDecoder.decode("", 45)));
						if (!StringUtils.isEmpty(monthlyEnabledString)) {
							monthlyEnabled = Boolean.parseBoolean(monthlyEnabledString);
						}
						updateToggles(weeklyEnabled, monthlyEnabled);
					}
			}
		} catch (EmailNotificationSettings$ParseException e) {
		}
	}
	/**
	 * Each toggle gets its checked state, and its title gets the matching enabled or disabled
	 * description. weeklyToggle and the titles must already be bound by loadData.
	 */
	private void updateToggles(boolean weeklyEnabled, boolean monthlyEnabled) {
		try {
			weeklyToggle.setChecked(weeklyEnabled);
			final String weeklyDescription = getString(weeklyEnabled ? R.string.app_weekly_email_status_enabled_content_description : R.string.app_weekly_email_status_disabled_content_description);
			weeklyTitle.setContentDescription(weeklyDescription);
			
			final String monthlyDescription = getString(monthlyEnabled ? R.string.app_monthly_email_status_enabled_content_description : R.string.app_monthly_email_status_disabled_content_description);
			monthlyTitle.setContentDescription(monthlyDescription);
			monthlyToggle.setChecked(monthlyEnabled);
		} catch (EmailNotificationSettings$ParseException e) {
		}
	}
	@Override
	public void onClick(View v) {
		// If weekly is on and monthly is off, tapping the monthly row calls updateToggles(true,
		// true). Nothing is saved until the action button is pressed. Clicks from any other view
		// are ignored.
		if (v.getId() == R.id.action_button) {
			saveSettings();
		}else {
			boolean weeklyNewValue;
			boolean monthlyNewValue;
			if (v == weeklyLayout) {
				weeklyNewValue = !weeklyToggle.isChecked();
				monthlyNewValue = monthlyToggle.isChecked();
			}else if (v == monthlyLayout) {
				weeklyNewValue = weeklyToggle.isChecked();
				monthlyNewValue = !monthlyToggle.isChecked();
			}else {
				return;
			}
			
			updateToggles(weeklyNewValue, monthlyNewValue);

		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Id 0 must match the id checked in onCreateLoader and onLoadFinished2.
		initLoaders(new int[]{0});
	}
	@Override
	public Loader<Cursor> onCreateLoader(int loaderId, Bundle args) {
	    try {
	    	if (loaderId == 0) {
				return new CursorLoader(this, SubscriberProvider.CONTENT_URI, projection, null, null, null);
			}
	    } catch (EmailNotificationSettings$ParseException e) {
	    	return null;
	    }
		// Any loader id other than 0 gets no loader.
		return null;
	}
	@Override
	public void onData(Map<String, Object> data) {
		if (data == null) return;
		Map<String, Object>  EmailNotificationPref = getNestedMap2(data);
		// The logout check runs before the preference map is tested, so a logout reply returns
		// here even if the map is present.
		if (handleLogoutAction(getDynamicLinkValue(data))) {
			return;
		}else if(EmailNotificationPref == null){
			return;
		}
		int statusCode = getIntValue(EmailNotificationPref);
		String message = getDisplayValue(EmailNotificationPref,null);
		finishWithResult(statusCode, message);
		
	}
	
	@Override
	public void onLoadFinished(Loader loader, Object data) {
	    try {
			// The untyped callback casts data to Cursor and hands it to the typed handler.
			onLoadFinished2(loader, (Cursor) data);
		} catch (EmailNotificationSettings$ParseException e) {
		}
	}
	
	@Override
	public void onLoaderReset(Loader loader) {
		
	}
	@Override
	protected void onPostResume() {
		try {
			super.onPostResume();
			// The focus is requested one second (1000 ms) after the screen resumes.
			scheduleFocus(1000L);
		} catch (EmailNotificationSettings$ParseException e) {
		}
	}
	

	
}
