package com.beltera.mcs.views;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.interfaces.LocationToggleListener;
import com.beltera.mcs.model.Help;
import com.beltera.mcs.model.OndotSubscriberRegion;
import com.beltera.mcs.model.OndotSubscriberTravelPlan;
import com.beltera.mcs.utils.CachedListStore;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.SupportedFeatureStore;
import com.beltera.mcs.views.travelplan.workflow.TravelDestinationHelper;

import util.AgentHooks;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LocationAlertActivity extends BaseActivity implements View.OnClickListener, LocationToggleListener
{
	private LinearLayout alertProgressView;
	LinearLayout addRegionLayout;
	LinearLayout addTravelPlanLayout;
	private ImageView backIcon;
	private ViewFlipper flipper;

	private LinearLayout countryLayout;
	List<Object> listItems;
	
	private String countryCode;
	private String accountNumber = XorStringDecoder.decode("",6);
	private int alertMode = -1;
	String displayText = "";
	private ArrayList<OndotSubscriberRegion> regions;
	private ArrayList<String> countryNames;
	private boolean checkedValue;
	private ArrayList<OndotSubscriberTravelPlan> travelPlans = new ArrayList<>();
	
	private int alertId = -1;
	private String currentPlanId = null;
	View.OnClickListener deleteClickListener;
	
	@Override
	public void loadData() 
	{
		LayoutInflater layoutinflater = (LayoutInflater)getSystemService(XorStringDecoder.decode("",55*23));
		View v = layoutinflater.inflate(R.layout.layout_location_preference, null);
        setContentLayout(v);
        
        String customId = "";
        if (getIntent().hasExtra(XorStringDecoder.decode("",14)))
        {
        	if (getIntent().getStringExtra(XorStringDecoder.decode("",53*5)) != null)
        	{
        		customId = getIntent().getExtras().getString(XorStringDecoder.decode("",-47-45));
        	}
        }
        
        listItems = AssetStrings.getInstance().getList(getApplicationContext(),XorStringDecoder.decode("",2867),XorStringDecoder.decode("",609), customId);
	    
	    accountNumber = getIntent().getExtras().getString(XorStringDecoder.decode("",-69));
	    alertMode = getIntent().getExtras().getInt(XorStringDecoder.decode("",35));
	    String cardNumber = getIntent().getStringExtra(XorStringDecoder.decode("",29+79));
	    String alertIdExtra = getIntent().getStringExtra(XorStringDecoder.decode("",53*31));
	    String displayTextExtra = getIntent().getStringExtra(XorStringDecoder.decode("",4));
	    
	    if (alertMode == 5)
	    {
	  	    Help.getSharedInstance().setOpId(getString(R.string.helpid_alert_location_preference));
	    	setupTitleBarWithOptions(true, true, false, getString(R.string.app_card_LocationAlertTitle_text));
	    }
	    else
	    {
	    	Help.getSharedInstance().setOpId(getString(R.string.helpid_control_location_preference));
	    	setupTitleBarWithOptions(true, true, false, getString(R.string.app_card_LocationControlTitle_text));
	    }
	    
	    
    	actionView.setImageResource(R.drawable.sub_menu);
    	AgentHooks.setTracedClickListener(actionView, deleteClickListener);
    	
    	if (OnDotAppUtils.isSubMenuEnabled())
    	{
    		actionView.setVisibility(View.VISIBLE);
    	}
	    
    	refreshIfPending();
	    buildOptionViews(false);

	    actionView.setContentDescription(getResources().getString(R.string.more_options));
        actionView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        actionView.setFocusable(true);
        backIcon.setAccessibilityTraversalAfter(R.id.titlebar_text);
        actionView.setAccessibilityTraversalAfter(R.id.titlebar_icon_left);
        flipper.setAccessibilityTraversalAfter(R.id.sub_menu);
        
	    showCardNumber(customId, cardNumber, displayTextExtra, alertIdExtra);
	}

	public void populateCountries() 
	{
		if (pendingMessage.equalsIgnoreCase(XorStringDecoder.decode("",12+26)))
		{
			return;
		}
		
		final Map<String,Object> alertSettings = OnDotAppUtils.getAlertSettings(getApplicationContext(), String.valueOf(alertId), countryCode);
		
		if (alertSettings != null)
		{
			currentPlanId = (String) alertSettings.get(XorStringDecoder.decode("",377));
		}
		
		if (currentPlanId == null)
		{
			currentPlanId = XorStringDecoder.decode("",6);
		}
		
		countryLayout.removeAllViews();
		countryNames.clear();
		
		
		
		
		if (travelPlans != null && !travelPlans.isEmpty())
		{
			int i = 0;
			for (final Object object : travelPlans)
			{
				final OndotSubscriberTravelPlan plan = (OndotSubscriberTravelPlan)object;
				
				countryNames.add(plan.getCountryName());
				final View planView = createTravelPlanView(XorStringDecoder.decode("",1), plan.getCountryName(),i);
				countryLayout.addView(planView);
				i++;
			}
		}
		
		String text = getString(CachedListStore.getInstance(getApplicationContext()).isSupported(XorStringDecoder.decode("", -11 + 50)) ? R.string.tap_to_add_travel_plan : R.string.tap_to_add_country);
		
		countryLayout.addView(createRow(XorStringDecoder.decode("",47*57),text,-1));
		
		
		
		SupportedFeatureStore supportedFeatures = SupportedFeatureStore.getInstance(this);

		if (!supportedFeatures.containsFeature(XorStringDecoder.decode("",1024/256)))
		{
			OnDotAppUtils.setChildViewsEnabled(false, countryLayout);
		}
	}
	
	/******
	 * Alert region items
	 */
	public void populateRegions() 
	{
		try
		{
			alertProgressView.removeAllViews();
			
		
			final View addView = createRow(XorIntKeyStringDecoder.decode(-2, ""),getString(R.string.tap_to_add_region),-1);
			alertProgressView.addView(addView);
			
			if (regions != null && !regions.isEmpty())
			{
				int i = 0;
				for (final OndotSubscriberRegion region : regions)
				{
					final View regionView = createRow(XorIntKeyStringDecoder.decode(113 - 56, ""), region.getName(), i);
					alertProgressView.addView(regionView);
					i++;
				}
			}
		}
		catch (LocationAlertActivity.IOException e)
		{
			
		}
		
	}

	public int getWorkflowStatus()
	{
		return TravelDestinationHelper.readIntSetting(this,XorIntKeyStringDecoder.decode(21, ""));
	}

}
