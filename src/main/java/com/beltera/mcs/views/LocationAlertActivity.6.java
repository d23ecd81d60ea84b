package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.interfaces.LocationToggleListener;
import com.beltera.mcs.utils.SupportedFeatureStore;

import util.AgentHooks;

public class LocationAlertActivity extends BaseActivity implements View.OnClickListener, LocationToggleListener {

	private LinearLayout countryLayout, footerLayout;
	protected ImageView alertIcon;
	protected TextView countryCodeView;
	private BroadcastReceiver connectivityReceiver2;
	private boolean canReadAuthAlert = false;
	private boolean canWriteAuthAlert = false;
	private boolean canReadRegionAlert = false;
	private boolean myLocationEnabled = false;
	private boolean canReadAlertBitmap = false;
	private boolean internationalEnabled = false;
	private int alertMode = -1;
	@SuppressLint("ClickableViewAccessibility")
	View.OnTouchListener touchListener;
	private CompoundButton.OnCheckedChangeListener checkedChangeListener;
	View.OnClickListener addClickListener, internationalClickListener, removeClickListener;

	@SuppressLint("ClickableViewAccessibility")
	protected View createRow(String value, String description, int listIndex) {

		LayoutInflater inflater = (LayoutInflater) getSystemService(XorStringDecoder.decode("oe|ir|Vcejao{uc", 3));
		View rowView = inflater.inflate(R.layout.row_location_preference_list, null);
		final String yesNoText = description == null ? "" : description;
		TextView title = (TextView) rowView.findViewById(R.ViewIds.txtTitle);
		TextView subtitle = (TextView) rowView.findViewById(R.ViewIds.txt_subtitle);
		subtitle.setClickable(false);
		AgentHooks.setOnClickListener(subtitle, null);
		subtitle.setOnLongClickListener(null);
		subtitle.setLongClickable(false);
		ViewCompat.setAccessibilityDelegate(subtitle, new AccessibilityDelegateCompat() {
			@Override
			public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
				try{
					host.setClickable(false);
					host.setLongClickable(false);
				}catch (LocationAlertActivity.IOException io){

				}
			}
		});
		countryCodeView = (TextView) rowView.findViewById(R.ViewIds.txt_country_of_residence);
		final ToggleButton checkbox = (ToggleButton) rowView.findViewById(R.ViewIds.checkbox);
		alertIcon = (ImageView) rowView.findViewById(R.ViewIds.right_arrow);
		ImageView bgShadowView = (ImageView) rowView.findViewById(R.ViewIds.edit_icon);
		View rowsBackgroundView = rowView.findViewById(R.ViewIds.row_shadow_view);
		final LinearLayout viewLayout = (LinearLayout) rowView.findViewById(R.ViewIds.parent_layout_location_row);
		FrameLayout chkViewLayout = (FrameLayout) rowView.findViewById(R.ViewIds.checkbox_accessibility);

		title.setText(yesNoText);

		if (value.equalsIgnoreCase(XorStringDecoder.decode("BH@TSW]S[I",3))) {
			checkbox.setVisibility(View.VISIBLE);
			chkViewLayout.setVisibility(View.VISIBLE);
			checkbox.setTag(Integer.valueOf(listIndex));
			checkbox.setOnTouchListener(touchListener);
			checkbox.setOnCheckedChangeListener(checkedChangeListener);
			subtitle.setTag(Integer.valueOf(listIndex));
			
			if (listIndex == 0 || listIndex == 3) {
				checkbox.setEnabled(myLocationEnabled);
				checkbox.setAlpha(myLocationEnabled ? 1.0f : 0.6f);
				
				title.setAlpha(myLocationEnabled ? 1.0f : 0.6f);
				if (listIndex != 3) {
					subtitle.setText(alertMode == 5 ? resources.getString(R.string.alert_my_location_description) : resources.getString(R.string.control_my_location_description));
				}else{
					subtitle.setVisibility(View.GONE);
				}
				
				rowView.findViewById(R.ViewIds.seprator).setVisibility(View.VISIBLE);
				if(hidesMyLocationSeparator() && listIndex == 0){
					rowView.findViewById(R.ViewIds.seprator).setVisibility(View.GONE);
				}

				if(listIndex == 3){
					viewLayout.setPadding(getResources().getDimensionPixelOffset(R.dimen.dim_16dp),getResources().getDimensionPixelOffset(R.dimen.dim_10dp),0,0);
					checkbox.setVisibility(View.GONE);
					chkViewLayout.setVisibility(View.GONE);
					title.setVisibility(View.GONE);
					String text = yesNoText;
					SpannableStringBuilder str = new SpannableStringBuilder(text);
					int beginIndex = text.indexOf(getString(R.string.different_user_text_change_to_bold));
					int endIndex = beginIndex + getString(R.string.different_user_text_change_to_bold).length();
					str.setSpan(new StyleSpan(Typeface.BOLD), beginIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					subtitle.setText(str);
					subtitle.setVisibility(View.VISIBLE);
					TextViewCompat.setTextAppearance(subtitle, R.style.text_small_alpha58);
				}
			}
			
			if (listIndex == 2) {
				checkbox.setEnabled(canReadAlertBitmap);
				checkbox.setAlpha(canReadAlertBitmap ? 1.0f : 0.6f);
				subtitle.setText(alertMode == 5 ? resources.getString(R.string.alert_my_region_description) : resources.getString(R.string.control_my_region_description));
				title.setAlpha(canReadAlertBitmap ? 1.0f : 0.6f);
			}

			if (listIndex == 1) {
				checkbox.setEnabled(internationalEnabled);
				checkbox.setAlpha(internationalEnabled ? 1.0f : 0.6f);
				subtitle.setText(alertMode == 5 ? resources.getString(R.string.alert_international_description) : hasPermissionFlags() ? resources.getString(R.string.decoupled_travel_plan_international_description) :resources.getString(R.string.control_international_description));
				title.setAlpha(internationalEnabled ? 1.0f : 0.6f);
				updateCountryLayout();
			}

			// Each row index has its own visibility flag.
			boolean visible = true;
			if (listIndex == 0 || listIndex == 3) {
				visible = canReadAuthAlert;
			} else if (listIndex == 1) {
				visible = canReadRegionAlert;
			} else {
				visible = canWriteAuthAlert;
			}
			rowView.setVisibility(visible ? View.VISIBLE : View.GONE);
		} else if (value.equalsIgnoreCase(XorStringDecoder.decode("X^_CO[X\t\u000e\f",2745))) {
			rowView.setBackgroundResource(R.color.DarkerWhite);
			alertIcon.setVisibility(View.VISIBLE);
			bgShadowView.setVisibility(View.INVISIBLE);
			alertIcon.setImageResource(R.drawable.add_row);
			alertIcon.setColorFilter(ContextCompat.getColor(this, R.color.color_app_icon_image), PorterDuff.Mode.SRC_IN);
			alertIcon.setContentDescription(title.getText());
			rowView.setTag(Integer.valueOf(listIndex));
			alertIcon.setTag(Integer.valueOf(listIndex));
			if (canReadAlertBitmap) {
				AgentHooks.setOnClickListener(alertIcon, addClickListener);
			}

			title.setAlpha(canReadAlertBitmap ? 1.0f : 0.6f);
			subtitle.setAlpha(canReadAlertBitmap ? 1.0f : 0.6f);
			alertIcon.setAlpha(canReadAlertBitmap ? 1.0f : 0.6f);

			title.setVisibility(View.GONE);

			subtitle.setText(yesNoText);
			TextViewCompat.setTextAppearance(subtitle, R.style.text_list_title);

			rowView.findViewById(R.ViewIds.seprator).setVisibility(View.VISIBLE);
			rowView.setVisibility(canWriteAuthAlert ? View.VISIBLE : View.GONE);
		} else if (value.equalsIgnoreCase(XorStringDecoder.decode("EABXKF_EX_W",4))) {
			alertIcon.setVisibility(View.VISIBLE);
			rowsBackgroundView.setVisibility(View.GONE);
			bgShadowView.setVisibility(View.GONE);
			alertIcon.setImageResource(R.drawable.add_row);
			alertIcon.setColorFilter(ContextCompat.getColor(this, R.color.color_app_icon_image), PorterDuff.Mode.SRC_IN);
			alertIcon.setContentDescription(title.getText());
			rowView.setTag(Integer.valueOf(listIndex));
			if (internationalEnabled) {
				if(SupportedFeatureStore.getInstance(this).containsFeature(XorStringDecoder.decode("HjfdPgg|Pnt}inrss]puovq}",43*39)))
					AgentHooks.setOnClickListener(rowView, internationalClickListener);
			}
			title.setAlpha(internationalEnabled ? 1.0f : 0.6f);

			title.setVisibility(View.GONE);
			subtitle.setText(yesNoText);
			TextViewCompat.setTextAppearance(subtitle, R.style.text_list_title);
			subtitle.setAlpha(canReadAlertBitmap ? 1.0f : 0.6f);
			alertIcon.setAlpha(internationalEnabled ? 1.0f : 0.6f);

			rowView.findViewById(R.ViewIds.seprator).setVisibility(View.GONE);
			rowView.setVisibility(canReadRegionAlert ? View.VISIBLE : View.GONE);
		} else if (value.equalsIgnoreCase(XorStringDecoder.decode("TZE]X^BC\\Z[_SGDMJH",1813))) {
			alertIcon.setVisibility(View.VISIBLE);
			bgShadowView.setVisibility(View.VISIBLE);
			alertIcon.setImageResource(R.drawable.delete_row);
			alertIcon.setColorFilter(ContextCompat.getColor(this, R.color.color_app_icon_image), PorterDuff.Mode.SRC_IN);
			String s = getString(R.string.remove) + " " + title.getText();
			alertIcon.setContentDescription(s);
			rowView.setTag(Integer.valueOf(listIndex));
			bgShadowView.setTag(Integer.valueOf(listIndex));
			title.setTag(Integer.valueOf(listIndex));
			alertIcon.setTag(Integer.valueOf(listIndex));
			if (canReadAlertBitmap) {
				AgentHooks.setOnClickListener(bgShadowView, addClickListener);
				AgentHooks.setOnClickListener(title, addClickListener);
				AgentHooks.setOnClickListener(alertIcon, removeClickListener);
			}

			title.setAlpha(canReadAlertBitmap ? 1.0f : 0.6f);
			alertIcon.setAlpha(canReadAlertBitmap ? 1.0f : 0.6f);
			rowView.findViewById(R.ViewIds.seprator).setVisibility(View.VISIBLE);
			rowView.setVisibility(canWriteAuthAlert ? View.VISIBLE : View.GONE);
			subtitle.setVisibility(View.GONE);
		}
		bgShadowView.setFocusable(true);
		bgShadowView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
		String isOff = getString(checkbox.isChecked() ? R.string.switch_on : R.string.switch_off);
		chkViewLayout.setContentDescription(title.getText() + " " + isOff + " " + getString(R.string.accessibility_double_tap_to_toggle));
		return rowView;
	}

}
