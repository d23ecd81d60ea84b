package com.beltera.mcs.spendinsights.view;

import util.AgentHooks;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import com.google.android.material.tabs.TabLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.controller.BaseController;
import com.beltera.mcs.controller.ShareController;
import com.beltera.mcs.controller.TransactionController;
import com.beltera.mcs.dcs.cardissuance.data.model.CheckPendingApplicationsResponse;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.PendingApplicationsListener;
import com.beltera.mcs.dcs.cardissuance.views.utils.DcsSessionUtils;
import com.beltera.mcs.dynamicworkflow.core.WorkflowListener;
import com.beltera.mcs.http.SessionCookieManager;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.model.OndotAccount;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.clicktocall.ClickToCallModel;
import com.beltera.mcs.spendinsights.adapter.CardSummaryAdapter;
import com.beltera.mcs.spendinsights.controller.InsightLoader;
import com.beltera.mcs.spendinsights.interfaces.CategoryDetailsListener;
import com.beltera.mcs.spendinsights.interfaces.InsightListener;
import com.beltera.mcs.spendinsights.interfaces.InsightsActionListener;
import com.beltera.mcs.spendinsights.interfaces.InsightsRefreshListener;
import com.beltera.mcs.spendinsights.interfaces.InsightsResponseListener;
import com.beltera.mcs.spendinsights.interfaces.PieChartClickListener;
import com.beltera.mcs.utils.ActionMaskHelper;
import com.beltera.mcs.utils.CachedListStore;
import com.beltera.mcs.utils.DateUtils;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.carousel.CarouselController;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.beltera.mcs.views.creditwellness.CreditWellnessView;
import com.beltera.mcs.views.transaction.TransactionDetailHelper;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LandingScreenActivity extends BaseActivity implements
    View.OnClickListener,
    InsightListener,
    InsightsRefreshListener,
    AdapterView.OnItemClickListener,
    InsightsResponseListener,
    CategoryDetailsListener,
    InsightsActionListener,
    CreditWellnessView,
    PendingApplicationsListener,
    WorkflowListener,
    ClickToCallManager.ClickToCallListener {

    ListAdapter accountListAdapter;
    private InsightLoader insightsController2;
    private TabLayout tabLayout;
    private RelativeLayout contentLayout;
    private View headerView;
    private View bottomDividerCarousel;
    TransactionController apiController;
    private MySpendActivity.InsightsSelectionListener insightsListener;
    private PieChartClickListener cardIssuanceListener;
    ArrayList<OndotAccount> accounts;
    ArrayList<OndotCard> cards;
    List<ClickToCallModel> clickToCallModels;
    ArrayList<CardSummaryAdapter.SummaryItem> cardItems;
    private long lastRefreshTime = 0L;
    private boolean skipNextOpen = false;
    private boolean hasPendingSave = false;
    private boolean fromNotification = false;
    private boolean refreshPending = false;
    private boolean isFirstLoad = true;
    private int retryCount = 0;
    private boolean hasAccounts = false;
    private final CarouselController carouselManager = CarouselController.getInstance();

// Orders cards by payment due date; cards without a due date compare as equal.
public class PaymentDueDateComparator implements Comparator
{
    public int comparePaymentDueDates(OndotCard a, OndotCard b)
    {
        try {
            if (a.getPaymentDueDate() != null && b.getPaymentDueDate() != null) {
                return a.getPaymentDueDate().compareTo(b.getPaymentDueDate());
            }
        }
        catch (LandingScreenActivity$ArrayOutOfBoundsException err) {
        }
        return 0;
    }
    
    @Override
	public int compare(Object a, Object b)
    {
    	try{
            return comparePaymentDueDates((OndotCard)a, (OndotCard)b);
    	}catch(LandingScreenActivity$ArrayOutOfBoundsException err){
    		return 0;
    	}
    }
}

private void updateSpendLinkSection(boolean showOnly) {
		try {
			View layout = this.contentLayout;
			int parsed = Integer.parseInt("");
			LandingScreenActivity activity = null;
			View spendLink;
			int step;
			if (parsed != 0) {
				spendLink = null;
				step = 8;
			} else {
				spendLink = layout.findViewById(R.id.clickable_spend_link);
				step = 2;
			}
			boolean accountsAvailable;
			if (step != 0) {
				accountsAvailable = hasAccountsAvailable();
				activity = this;
			} else {
				accountsAvailable = false;
			}
			activity.hasAccounts = accountsAvailable;
			if (carouselManager.hasTiles()) {
				headerView.setVisibility(View.GONE);
				bottomDividerCarousel.setVisibility(View.VISIBLE);
			}
			if (!this.hasAccounts)
			{
				contentLayout.setVisibility(View.GONE);
				return;
			}
			if (showOnly) {
				contentLayout.setVisibility(View.VISIBLE);
				return;
			}
			LandingScreenActivity self = this;
			AgentHooks.setTracedClickListener(spendLink, clicked -> self.onMySpendClicked(clicked));
			setupTabs();
			applyMediumBoldStyle();
		} catch (LandingScreenActivity$ArrayOutOfBoundsException ex) {
		}
	}

private void trackScreenView() {

		if (SessionCookieManager.getSessionId(this).equalsIgnoreCase("")) {
			return;
		}
		if (apiController == null) {
			apiController = new TransactionController(this, this);
		}
		Map<String, Object> params = new HashMap<>();
		String dispatchFlag = "";
		int parsed = Integer.parseInt("");
		TransactionController target = null;
		String skippedFlag = "";
		int step;
		String flag;
		if (parsed != 0) {
			flag = "";
			step = 8;
			params = null;
		} else {
			params.put(XorIntKeyStringDecoder.decode(-25, ""), XorIntKeyStringDecoder.decode(68, ""));
			step = 9;
			flag = "";
		}
		int finalStep = 0;
		int step2;
		if (step != 0) {
			params.put(XorIntKeyStringDecoder.decode(3, ""), 0);
			flag = "";
			step2 = 0;
		} else {
			step2 = step + 8;
		}
		if (Integer.parseInt(flag) != 0) {
			step2 += 4;
		} else {
			params.put(XorIntKeyStringDecoder.decode(671, ""), 0);
			step2 += 5;
			flag = "";
		}
		int step3;
		if (step2 != 0) {
			params.put(XorIntKeyStringDecoder.decode(495, ""), 2);
			flag = "";
			step3 = 0;
		} else {
			step3 = step2 + 8;
		}
		LandingScreenActivity activity;
		int keySeed;
		if (Integer.parseInt(flag) != 0) {
			step3 += 5;
			activity = null;
			keySeed = 0;
		} else {
			step3 += 8;
			activity = this;
			keySeed = 25;
			flag = "";
		}
		int defaultKey = 1;
		String prefsName;
		int prefsKey;
		if (step3 != 0) {
			prefsName = "";
			flag = "";
			prefsKey = keySeed * 29;
			step3 = 0;
		} else {
			step3 += 11;
			prefsName = null;
			prefsKey = 1;
		}
		int valueSeed;
		String decodedPrefsName;
		if (Integer.parseInt(flag) != 0) {
			step3 += 11;
			valueSeed = 256;
			decodedPrefsName = null;
		} else {
			decodedPrefsName = XorIntKeyStringDecoder.decode(prefsKey, prefsName);
			step3 += 7;
			flag = "";
			valueSeed = 789;
		}
		int valueKey;
		String valueName;
		if (step3 != 0) {
			valueKey = valueSeed / 138;
			valueName = "";
			flag = "";
			step3 = 0;
		} else {
			step3 += 13;
			valueKey = 1;
			valueName = null;
		}
		int days;
		if (Integer.parseInt(flag) != 0) {
			step3 += 10;
			days = 1;
		} else {
			days = TransactionDetailHelper.getIntPreference(activity, decodedPrefsName, XorIntKeyStringDecoder.decode(valueKey, valueName));
			step3 += 13;
			flag = "";
		}
		if (step3 != 0) {
			params.put(XorIntKeyStringDecoder.decode(3127, ""), DateUtils.getDateMillisDaysAgo(days));
			flag = "";
		} else {
			finalStep = step3 + 7;
		}
		if (Integer.parseInt(flag) != 0) {
			finalStep += 12;
			skippedFlag = flag;
		} else {
			params.put(XorIntKeyStringDecoder.decode(6, ""), DateUtils.getCurrentDateMillis());
			finalStep += 7;
		}
		if (finalStep != 0) {
			target = apiController;
		} else {
			dispatchFlag = skippedFlag;
		}
		target.dispatch(XorIntKeyStringDecoder.decode(Integer.parseInt(dispatchFlag) == 0 ? 163 : defaultKey, ""), params);
	}

private void refreshSpendSection() {try{        this.updateSpendLinkSection(true);
        this.updateCreditWellnessCard();}catch(LandingScreenActivity$ArrayOutOfBoundsException err){}
    }

    private void resetTabs() {
		TabLayout tabs = this.tabLayout;
		String flag = "";
		int parsed = Integer.parseInt("");
		boolean skip = true;
		int step;
		float offset;
		String skippedFlag;
		int position;
		boolean updateSelectedText;
		if (parsed != 0) {
			step = 9;
			offset = 1.0F;
			skippedFlag = "";
			position = 1;
			updateSelectedText = false;
		} else {
			offset = 0.0F;
			step = 14;
			skippedFlag = "";
			updateSelectedText = true;
			position = 0;
		}
		TabLayout target = null;
		LandingScreenActivity activity;
		if (step != 0) {
			tabs.setScrollPosition(position, offset, updateSelectedText);
			activity = this;
		} else {
			skip = false;
			flag = skippedFlag;
			activity = null;
		}
		if (Integer.parseInt(flag) == 0) {
			activity.skipNextOpen = skip;
			target = this.tabLayout;
		}
		target.getTabAt(0).select();
	}

	private void setTabContentDescriptions() {
		ViewGroup tabs = this.tabLayout;
		String flag = "";
		int parsed = Integer.parseInt("");
		String whenDescription = null;
		int step = 0;
		// The first child of the TabLayout holds the tab views
		ViewGroup tabStrip;
		if (parsed != 0) {
			tabStrip = null;
		} else {
			tabStrip = (ViewGroup) tabs.getChildAt(0);
		}
		View tab = tabStrip.getChildAt(0);
		int step2;
		String skippedFlag;
		String whatDescription;
		if (Integer.parseInt("") != 0) {
			step2 = 9;
			skippedFlag = "";
			whatDescription = null;
		} else {
			whatDescription = getString(R.string.tab_land_spend_what_content_desc);
			skippedFlag = "";
			step2 = 3;
		}
		if (step2 != 0) {
			tab.setContentDescription(whatDescription);
			// Get the second tab view
			tab = tabStrip.getChildAt(1);
		} else {
			step = step2 + 7;
			flag = skippedFlag;
		}
		if (Integer.parseInt(flag) != 0) {
			step += 6;
		} else {
			whenDescription = getString(R.string.tab_land_spend_when_content_desc);
			step += 8;
		}
		if (step != 0) {
			tab.setContentDescription(whenDescription);
			// Get the third tab view
			tab = tabStrip.getChildAt(2);
		}
		tab.setContentDescription(getString(R.string.tab_land_spend_where_content_desc));
	}

	private void showPendingApplicationCarousel() {
		try {
			String flag = "";
			CheckPendingApplicationsResponse.PendingApplicationInfo pendingApplication = DcsManager.getInstance().getPendingApplication();
			int bannerTitle = R.string.dcs_apply_for_new_card_title_text;
			int bannerDetail = R.string.dcs_apply_for_new_card_sub_title_text;
			int tilePosition = 1;

			if (pendingApplication != null && pendingApplication.hasPendingApplication() && !DcsSessionUtils.isSessionExpired()) {
				List<String> journeyStartMenuOptionList = pendingApplication.getJourneyStartMenuOptionList();
				if (journeyStartMenuOptionList != null && journeyStartMenuOptionList.size() == 1 && journeyStartMenuOptionList.contains(XorIntKeyStringDecoder.decode(-59, ""))) {
					bannerTitle = R.string.dcs_finish_setting_up_title_text;
					bannerDetail = R.string.dcs_finish_setting_up_sub_title_text;
				} else {
					bannerTitle = R.string.dcs_complete_your_application_title_text;
					bannerDetail = R.string.dcs_complete_your_application_sub_title_text;
				}
			}

			CarouselController carousel = carouselManager;
			int step;
			String skippedFlag;
			int tileKey;
			if (Integer.parseInt("") != 0) {
				step = 11;
				skippedFlag = "";
				tileKey = 1;
			} else {
				skippedFlag = "";
				tileKey = 13;
				step = 10;
			}
			Context context = null;
			String tileId;
			if (step != 0) {
				tileId = XorIntKeyStringDecoder.decode(tileKey, "");
			} else {
				flag = skippedFlag;
				tileId = null;
			}
			if (Integer.parseInt(flag) != 0) {
				bannerTitle = 1;
			} else {
				tilePosition = 0;
				context = this;
			}
			carousel.updateTile(tileId, tilePosition, context.getString(bannerTitle), getString(bannerDetail));
		} catch(LandingScreenActivity$ArrayOutOfBoundsException err) {}
	}

	@Override
	public void setupViews() {
        if (SessionCookieManager.getSessionId(this).equalsIgnoreCase("")) {
            return;
        }
		if (controller == null) {
			controller = new ShareController(this, this);
		}

		boolean pendingSave = this.hasPendingSave;
		int finalStep = 0;
		if (pendingSave) {
			requestCardData();
			this.hasPendingSave = false;
		} else {
			Intent intent = getIntent();
			String flag = "";
			int parsed = Integer.parseInt("");
			int defaultKey = 1;
			int step;
			int extraKey;
			if (parsed != 0) {
				step = 10;
				extraKey = 1;
			} else {
				extraKey = 105;
				step = 9;
			}
			BaseController target = null;
			if (intent.getIntExtra(step != 0 ? XorIntKeyStringDecoder.decode(extraKey, "") : null, -1) != 1) {
				Map<String, Object> params = new HashMap<>();
				int parsed1 = Integer.parseInt("");
				int messageStep = 8;
				String skippedFlag = "";
				int step2;
				String flag2;
				if (parsed1 != 0) {
					flag2 = "";
					params = null;
					step2 = 12;
				} else {
					params.put(XorIntKeyStringDecoder.decode(-10, ""), ActionMaskHelper.getAvailableActionMask(getApplicationContext()));
					step2 = 8;
					flag2 = "";
				}
				BaseController maskTarget;
				if (step2 != 0) {
					maskTarget = controller;
					flag2 = "";
					step2 = 0;
				} else {
					step2 += 7;
					maskTarget = null;
				}
				int step3;
				int eventKey;
				if (Integer.parseInt(flag2) != 0) {
					step3 = step2 + 5;
					eventKey = 1;
				} else {
					step3 = step2 + 4;
					flag2 = "";
					eventKey = 6;
				}
				String eventName;
				int step4;
				if (step3 != 0) {
					eventName = XorIntKeyStringDecoder.decode(eventKey, "");
					step4 = 0;
					flag2 = "";
				} else {
					step4 = step3 + 12;
					eventName = null;
				}
				int step5;
				Map<String, Object> actionMaskMap;
				if (Integer.parseInt(flag2) != 0) {
					step5 = step4 + 5;
					actionMaskMap = null;
				} else {
					maskTarget.dispatch(eventName, params);
					actionMaskMap = new HashMap<>();
					step5 = step4 + 14;
				}
				if (step5 != 0) {
					actionMaskMap.put(XorIntKeyStringDecoder.decode(19, ""), ActionMaskHelper.getActionMask());
				} else {
					actionMaskMap = null;
				}

				if (!OnDotAppUtils.isDeviceRooted((Context) this) && CachedListStore.getInstance(this)
						.isSupported(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 108, ""))) {
					controller.dispatch(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : -67, ""), actionMaskMap);
				}

				if (fromNotification) {
					Context context;
					int step6;
					if (Integer.parseInt("") != 0) {
						context = null;
						step6 = 6;
					} else {
						fromNotification = false;
						context = getApplicationContext();
						step6 = 8;
					}
					CachedListStore store;
					int featureKey;
					int keyOffset;
					if (step6 != 0) {
						store = CachedListStore.getInstance(context);
						featureKey = -12;
						keyOffset = -1;
					} else {
						featureKey = 0;
						keyOffset = 1;
						store = null;
					}
					if (store.isSupported(XorIntKeyStringDecoder.decode(featureKey - keyOffset, ""))
							&& !MCSUserModel.getSharedInstance(this).systemMessageAlreadyDisplayed()) {
						controller.dispatch(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 143, ""), null);
					} else {
						Map<String, Object> params2 = new HashMap<>();
						String securityFlag;
						int[] indexes;
						int securityStep;
						if (Integer.parseInt("") != 0) {
							securityFlag = "";
							params2 = null;
							indexes = null;
							securityStep = 13;
						} else {
							indexes = new int[4];
							securityFlag = "";
							securityStep = 14;
						}
						int firstIndex;
						int[] indexesRef;
						if (securityStep != 0) {
							securityStep = 0;
							firstIndex = 0;
							securityFlag = "";
							indexesRef = indexes;
						} else {
							securityStep += 7;
							firstIndex = 1;
							indexesRef = null;
						}
						int secondIndex;
						if (Integer.parseInt(securityFlag) != 0) {
							securityStep += 6;
							secondIndex = 0;
						} else {
							indexesRef[firstIndex] = 0;
							securityStep += 7;
							secondIndex = 1;
							securityFlag = "";
							indexesRef = indexes;
						}
						if (securityStep != 0) {
							indexesRef[secondIndex] = 1;
							securityStep = 0;
							securityFlag = "";
							indexesRef = indexes;
						} else {
							securityStep += 4;
						}
						if (Integer.parseInt(securityFlag) != 0) {
							securityStep += 13;
						} else {
							indexesRef[2] = 5;
							securityStep += 10;
							securityFlag = "";
						}
						int lastIndex;
						int lastValue;
						int[] lastRef;
						if (securityStep != 0) {
							securityStep = 0;
							securityFlag = "";
							lastIndex = 3;
							lastValue = 11;
							lastRef = indexes;
						} else {
							securityStep += 14;
							lastValue = 0;
							lastIndex = 1;
							lastRef = null;
						}
						int securityXValue;
						if (Integer.parseInt(securityFlag) != 0) {
							securityStep += 7;
							securityXValue = 1;
						} else {
							lastRef[lastIndex] = lastValue;
							securityXValue = OnDotApiUtils.sumValues(indexes);
							securityStep += 3;
							securityFlag = "";
						}
						if (securityStep != 0) {
							params2.put(XorIntKeyStringDecoder.decode(1911, ""), securityXValue);
							securityStep = 0;
							securityFlag = "";
						} else {
							securityStep += 11;
						}
						BaseController securityTarget;
						if (Integer.parseInt(securityFlag) != 0) {
							securityStep += 8;
							securityTarget = null;
						} else {
							securityTarget = controller;
							securityStep += 2;
						}
						securityTarget.dispatch(XorIntKeyStringDecoder.decode(securityStep != 0 ? 4 : 1, ""), params2);
					}

					MCSUserModel instance = MCSUserModel.getSharedInstance(this);
					String marketingFlag;
					Map<String, Object> marketingParams;
					if (Integer.parseInt("") != 0) {
						marketingFlag = "";
						marketingParams = null;
						messageStep = 11;
					} else {
						instance.systemMessageAlreadyDisplayed(false);
						marketingParams = new HashMap<>();
						marketingFlag = "";
					}
					if (messageStep != 0) {
						marketingParams.put(XorIntKeyStringDecoder.decode(97, ""), Boolean.TRUE);
						messageStep = 0;
						marketingFlag = "";
					} else {
						messageStep += 15;
						marketingParams = null;
					}
					if (Integer.parseInt(marketingFlag) != 0) {
						messageStep += 15;
						skippedFlag = marketingFlag;
					} else {
						marketingParams.put(XorIntKeyStringDecoder.decode(65, ""), null);
						messageStep += 11;
					}
					if (messageStep != 0) {
						marketingParams.put(XorIntKeyStringDecoder.decode(3, ""), null);
					} else {
						finalStep = messageStep + 4;
						flag = skippedFlag;
					}
					if (Integer.parseInt(flag) != 0) {
						finalStep += 7;
					} else {
						target = controller;
						finalStep += 15;
					}
					target.dispatch(XorIntKeyStringDecoder.decode(finalStep != 0 ? 32 : defaultKey, ""), marketingParams);
				}

				// Track Screen Viewed Event
				trackScreenView();

				// Start Card Issuance Data Loading
				loadCardIssuanceData(this, this);
			}
		}
	}
}
