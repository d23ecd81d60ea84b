package com.beltera.mcs.views.transaction;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.model.DynamicAttribute;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.model.transactionenrichment.EnrichmentData;
import com.beltera.mcs.model.transactionenrichment.MerchantHour;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.dynamiclink.DynamicLinkGroup;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkRenderer;
import com.beltera.mcs.views.transaction.controller.MapController;
import com.beltera.mcs.views.transaction.controller.TransactionController;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransactionDetailsFragment extends Fragment implements TextView.OnEditorActionListener,
		 AdapterView.OnItemClickListener, View.OnClickListener, MapController.MapReadyListener, MapController.MapEventListener, TransactionController.DetailsActionListener { 

	private ViewGroup contentContainer;
	private ViewGroup bottomContainer;

	private Activity hostActivity;
	private AppLogger logger;
	private String currencyCode;
	protected MapController mapController;

	private Map<String, View> viewCache = new HashMap<>();
	private Map<String, String> valueCache = new HashMap<>();

	private LinearLayout moreContainer;
	private LinearLayout detailsLayout;
	private TextView statusView, dateView, accountFrom;

	private TextView accountNum, accountNameText, cardNameText, statusText;
	private TextView recurringText;
	private TextView rateText;

	private TextView locationText, dateText;
	private TextView addressText;
	private TextView fromComment;

	private TextView amountView3;

	private TextView atmSurchargeTitle1;
	private TextView atmSurchargeTitle2;
	private TextView atmSurchargeValue2;

	private ConstraintLayout additionalDetails;

	private ImageView iconView;
	private List<DynamicLinkGroup> dynamicLinks = null;

	private OndotTransaction transaction;
	private int transactionIndex = 0;

	// Merchant enrichment data; may be null
	private EnrichmentData enrichmentData;

	TransactionDetailHelper detailsFormatter = new TransactionDetailHelper();

	private void refreshMap() {
		if(mapController != null) {
			mapController.refresh();
		}
	}

	private void switchMapView() {

		switch (mapController.getMapViewType()) {
			case MAP: {
				mapController.setMapViewType(MapController.MapViewType.STREET_VIEW);
				iconView.setImageResource(R.drawable.img_holder_map);
				setCollapsed(false);
				break;
			}
			case STREET_VIEW: {
				mapController.setMapViewType(MapController.MapViewType.MAP);
				iconView.setImageResource(R.drawable.streetview_thumb);
				break;
			}
			default:
				break;
		}
	}

	private void sendEmail() {
		if (enrichmentData != null && enrichmentData.getMerchant() != null && enrichmentData.getMerchant().getEmail() != null) {

			String to = enrichmentData.getMerchant().getEmail();

			Intent email = new Intent(XorStringDecoder.decode("", 5));
			email.putExtra(XorStringDecoder.decode("", 61), new String[]{to});
			email.putExtra(XorStringDecoder.decode("", 57), "");
			email.putExtra(XorStringDecoder.decode("", 85), "");
			email.setType(XorStringDecoder.decode("", -87));

			Intent emchooser = Intent.createChooser(email, null);
			try {
				if (this.getActivity() instanceof BaseActivity) {
					((BaseActivity) this.getActivity()).getNavigationHelper().launchActivityForResult(emchooser, 0, (BaseActivity) this.getActivity());
				} else {
					startActivityForResult(emchooser, 0);
				}
			} catch (ActivityNotFoundException ex) {
				OnDotAppUtils.showToast(getString(R.string.no_email_setup), getContext(), false);
			}
		}
	}

	private void showMerchantHours() {
		if (enrichmentData != null && enrichmentData.getMerchant() != null && enrichmentData.getMerchant().getHours() != null) {
			MerchantHour hours = enrichmentData.getMerchant().getHours();
			detailsFormatter.showHoursDialog(this.getContext(), hours);
		}
	}

	private void openMerchantUrl() {
		if (enrichmentData != null && enrichmentData.getMerchant() != null && enrichmentData.getMerchant().getUrl() != null) {
			try {
				Intent httpIntent = new Intent(XorStringDecoder.decode("", 148));
				String url = enrichmentData.getMerchant().getUrl();
				// Prepend a scheme when the url lacks one
				if (!url.contains(XorStringDecoder.decode("", 525))) {
					url = XorStringDecoder.decode("", 915) + url;
				}
				httpIntent.setData(Uri.parse(url));
				startActivity(httpIntent);
			} catch (Exception e) {
				logger.logError(XorStringDecoder.decode("", 75),
								e.toString());
			}
		}
	}

	private void toggleMoreText() {
		if (moreContainer.getVisibility() == View.VISIBLE) {
			moreContainer.setVisibility(View.GONE);
			statusView.setText(getString(R.string.app_text_more));
			statusView.setContentDescription(getString(R.string.app_text_more_desc));
		} else {
			refreshMoreDetails();
		}
	}

	private boolean bindTransactionAmount() {
		boolean result = false;
		DynamicAttribute attr = transaction.getTransactionAmountAttribute();
		if (attr != null) {
			amountView3.setText(formatDate());
			String amountString = null;
			if (transaction.getTransactionAmountAttribute().getValue() != null && transaction.getTransactionAmountAttribute().getValue().toString().length() > 0) {
				amountString = transaction.getTransactionAmountAttribute().getValue().toString().replace("", "");
			}
			if (amountString != null) {
				double amount = Double.parseDouble(amountString);
				addressText.setText(OnDotAppUtils.formatCurrency(getActivity(), amount, currencyCode));
			}

			amountView3.setVisibility(View.VISIBLE);
			addressText.setVisibility(View.VISIBLE);
			result = true;
		}
		return result;
	}

	private void bindFeeAndSurcharge() {
		bindTransactionAmount();
		DynamicAttribute feeAttr = transaction.getFeeAttribute();
		if (feeAttr != null && transaction.getFeeAttribute().getValue() != null && transaction.getFeeAttribute().getValue().toString().length() > 0) {

			atmSurchargeTitle1.setText(transaction.getFeeAttribute().getDisplayLabel());
			String amountString = transaction.getFeeAttribute().getValue().toString().replace("", "");
			double amount = Double.parseDouble(amountString);
			locationText.setText(OnDotAppUtils.formatCurrency(getActivity(), amount, currencyCode));
			atmSurchargeTitle1.setVisibility(View.VISIBLE);
			locationText.setVisibility(View.VISIBLE);

			if (transaction.getSurchangeAttribute() == null) {
				// reset constraints
				ConstraintSet c = new ConstraintSet();
				c.clone(additionalDetails);
				c.q(R.id.tv_atm_surcharge_title_1, 0.0F);
				c.applyTo(additionalDetails);

				ConstraintSet c2 = new ConstraintSet();
				c2.clone(additionalDetails);
				c2.q(R.id.tv_atm_surcharge_value_1, 0.0F);
				c2.applyTo(additionalDetails);
			}

		}

		if (transaction.getSurchangeAttribute() != null && transaction.getSurchangeAttribute().getValue() != null && transaction.getSurchangeAttribute().getValue().toString().length() > 0) {
			atmSurchargeTitle2.setText(transaction.getSurchangeAttribute().getDisplayLabel());
			String amountString = transaction.getSurchangeAttribute().getValue().toString().replace("", "");
			double amount = Double.parseDouble(amountString);
			atmSurchargeValue2.setText(OnDotAppUtils.formatCurrency(getActivity(), amount, currencyCode));

			atmSurchargeTitle2.setVisibility(View.VISIBLE);
			atmSurchargeValue2.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Populates the dynamic links when a non-empty value is stored in shared preferences
	 * and the host activity is a BaseActivity.
	 */
	public void loadDynamicLinksIfNeeded() {
		SharedPreferences sharedPreferences = hostActivity.getSharedPreferences(XorStringDecoder.decode("", 5), Context.MODE_PRIVATE);
		String serializedDynamicLinks = sharedPreferences.getString(XorStringDecoder.decode("", -86), "");
		if ((!TextUtils.isEmpty(serializedDynamicLinks) && hostActivity instanceof BaseActivity )) {
			populateDynamicLinks();

		}
	}

	/**
	 * Helper method to render dynamic links in below sections or above sections
	 */
	public void populateDynamicLinks() {
		if (dynamicLinks == null || (dynamicLinks.isEmpty() && transaction != null)) {
			dynamicLinks = ((BaseActivity) hostActivity).fetchDynamicLinks(XorStringDecoder.decode("", 157),
					XorStringDecoder.decode("", 713), transaction.getTransactionReferenceId());
		}
		int noOfSections = TransactionDetailUIHelper.getInstance().getTopSectionCount(dynamicLinks);

		if (dynamicLinks != null && !dynamicLinks.isEmpty()) {
			//clear content containers
			contentContainer.removeAllViews();
			bottomContainer.removeAllViews();
			for (DynamicLinkGroup dynamicLinkGroup : dynamicLinks) {
				if (dynamicLinkGroup != null) {
					if (dynamicLinkGroup.isEnabled() == false) {
						// Static sections reuse their cached view
						String sectionCode = TransactionDetailUIHelper.TRANSACTION_DETAIL_STATIC_SECTIONS.fromName(dynamicLinkGroup.getName()).name();
						View value = viewCache.get(sectionCode);
						if (value != null && valueCache.get(sectionCode) != null) {
							if (value.getParent() != null) {
								((ViewGroup) value.getParent()).removeView(value);
							}
							if (valueCache.get(sectionCode).equalsIgnoreCase(TransactionDetailUIHelper.TRANSACTION_DETAILS_VIEW_SECTION.TOP.name())) {
								contentContainer.addView(value);
							} else {
								bottomContainer.addView(value);
							}
						}
					} else {
						int order = dynamicLinkGroup.getOrder();
						DynamicLinkRenderer.getInstance().render((BaseActivity) hostActivity, (order < noOfSections) ? order : (order - noOfSections - 1),
								true, false, (LinearLayout) ((order < noOfSections) ? contentContainer : bottomContainer),
								dynamicLinkGroup, ((BaseActivity) hostActivity).dynamicLinkHandler);
					}
				}
			}

		}

	}

}
