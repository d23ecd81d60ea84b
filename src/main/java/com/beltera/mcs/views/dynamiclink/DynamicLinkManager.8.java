package com.beltera.mcs.views.dynamiclink;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.google.firebase.messaging.p0_2;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.api.RequestDispatcher;
import com.beltera.mcs.database.DynamicLinksPageStructureProvider;
import com.beltera.mcs.database.TransactionDetailDataProvider;
import com.beltera.mcs.interfaces.CardCallback;
import com.beltera.mcs.push.utils.NotificationHelper;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.spendinsights.view.LandingScreenActivity;
import com.beltera.mcs.spendinsights.view.MySpendActivity;
import com.beltera.mcs.utils.CachedListStore;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.AppSettingsActivity;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.CardDetailFragmentActivity;
import com.beltera.mcs.views.MessagesActivity;
import com.beltera.mcs.views.TransactionDetailActivity;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicLinkManager {
	private static final String EMPTY = "";
	private p0_2 remoteMessage;
	private LinkListener dao;
	private Map<String, String> linkParams;
	private RequestDispatcher apiClient;
	private boolean loaded = false;
	private String pendingUrl = EMPTY;

	public void setParameters(Map<String, String> linkParams) {
		try {
			this.loaded = true;
			this.linkParams = linkParams;
		} catch(ParseException e1) {

		}
	}

	public boolean navigate(Context context,
							CardCallback callback,
							String name,
							Map<String, Object> params,
							boolean startNewTask) {
		boolean handled = false;
		Context activity = null;

		String url = null;
		if(params != null && params.containsKey(XorIntKeyStringDecoder.decode(111, EMPTY)) &&
				params.get(XorIntKeyStringDecoder.decode(-42, EMPTY)) != null &&
				!TextUtils.isEmpty(params.get(XorIntKeyStringDecoder.decode(75, EMPTY)).toString())) {
			url = params.get(XorIntKeyStringDecoder.decode(4, EMPTY)).toString();
		}

		String type = EMPTY;
		if(params != null && params.containsKey(XorIntKeyStringDecoder.decode(3, EMPTY)) &&
				params.get(XorIntKeyStringDecoder.decode(1365, EMPTY)) != null &&
				!TextUtils.isEmpty(params.get(XorIntKeyStringDecoder.decode(113, EMPTY)).toString())) {
			type = params.get(XorIntKeyStringDecoder.decode(66, EMPTY)).toString();
		}

		if(name == null) {
			return false;
		} else if(name.equalsIgnoreCase(XorIntKeyStringDecoder.decode(-69, EMPTY))) {
			if(callback != null) {
				callback.onCancel();
			}
			handled = true;
		} else if(name.equalsIgnoreCase(XorIntKeyStringDecoder.decode(171, EMPTY))) {
			if(callback != null) {
				callback.showDetail(url);
			}
			handled = true;
		} else if(name.equalsIgnoreCase(XorIntKeyStringDecoder.decode(1161, EMPTY)) && params != null) {
			if(!TextUtils.isEmpty(url)) {
				String linkType = null;
				if(Integer.parseInt(EMPTY) == 0) {
					linkType = XorIntKeyStringDecoder.decode(30, EMPTY);
				}
				if(linkType.equals(type)) {
					fetchDynamicLinks(context, callback, url);
					return true;
				}
			}
			if(!TextUtils.isEmpty(url)) {
				getInstance().processPayload(context, callback, url);
				handled = true;
			}
		} else if(name.equalsIgnoreCase(XorIntKeyStringDecoder.decode(903, EMPTY)) ||
				name.equalsIgnoreCase(XorIntKeyStringDecoder.decode(4, EMPTY))) {
			Intent mIntent;
			if(!CachedListStore.getInstance(context).getBoolean(
					XorIntKeyStringDecoder.decode(Integer.parseInt(EMPTY) != 0 ? 1 : 96, EMPTY)) &&
					CachedListStore.getInstance(context).getBoolean(
							XorIntKeyStringDecoder.decode(Integer.parseInt(EMPTY) != 0 ? 1 : 1855, EMPTY))) {
				if(OnDotAppUtils.isSdkMode() && CardAppSDK.isNavigationSupported()) {
					HashMap<String, Object> extraInfo = null;
					if (Integer.parseInt(EMPTY) == 0) {
						extraInfo = new HashMap<>();
						extraInfo.put(XorIntKeyStringDecoder.decode(5, EMPTY), 500);
					}
					NotificationHelper.dispatchNavigation(extraInfo);
					return true;
				}
				mIntent = new Intent(context, CardDetailFragmentActivity.class);
			} else {
				mIntent = new Intent(context, LandingScreenActivity.class);
			}
			startLinkActivity(context, name, mIntent, callback, startNewTask);
			handled = true;
		} else if(name.equalsIgnoreCase(XorIntKeyStringDecoder.decode(279, EMPTY))) {
			Intent mIntent = new Intent(context, CardDetailFragmentActivity.class);
			if(!TextUtils.isEmpty(url)) {
				mIntent.putExtra(XorIntKeyStringDecoder.decode(4, EMPTY), url);
			}
			startLinkActivity(context, name, mIntent, callback, startNewTask);
			handled = true;
		} else if(name.equalsIgnoreCase(XorIntKeyStringDecoder.decode(4, EMPTY))) {
			Intent mIntent = new Intent(context, TransactionDetailActivity.class);
			if(TextUtils.isEmpty(url)) {
				return false;
			}
			ArrayList<String> mList = new ArrayList<>();
			Serializable listExtra = null;
			if (Integer.parseInt(EMPTY) == 0) {
				mList.add(url);
				listExtra = mList;
			}
			mIntent.putExtra(XorIntKeyStringDecoder.decode(105, EMPTY), listExtra);
			if (Integer.parseInt(EMPTY) == 0) {
				mIntent.putExtra(XorIntKeyStringDecoder.decode(391, EMPTY), true);
			}
			mIntent.putExtra(XorIntKeyStringDecoder.decode(1995, EMPTY), true);
			if (Integer.parseInt(EMPTY) == 0) {
				mIntent.putExtra(XorIntKeyStringDecoder.decode(231, EMPTY), url);
			}
			mIntent.putExtra(XorIntKeyStringDecoder.decode(-117, EMPTY), XorIntKeyStringDecoder.decode(120, EMPTY));
			startLinkActivity(context, name, mIntent, callback, startNewTask);
			handled = true;
		} else if(name.equalsIgnoreCase(XorIntKeyStringDecoder.decode(4, EMPTY))) {
			Intent mIntent = null;
			if (Integer.parseInt(EMPTY) == 0) {
				mIntent = new Intent(context, AppSettingsActivity.class);
			}
			startLinkActivity(context, name, mIntent, callback, startNewTask);
			handled = true;
		} else if(name.equalsIgnoreCase(XorIntKeyStringDecoder.decode(76, EMPTY))) {
			Intent mIntent = null;
			if (Integer.parseInt(EMPTY) == 0) {
				mIntent = new Intent(context, MessagesActivity.class);
			}
			startLinkActivity(context, name, mIntent, callback, startNewTask);
			handled = true;
		} else if(name.equalsIgnoreCase(XorIntKeyStringDecoder.decode(1701, EMPTY))) {
			Intent mIntent = new Intent(context, MySpendActivity.class);
			if (Integer.parseInt(EMPTY) != 0) {
				mIntent = null;
			} else {
				mIntent.putExtra(XorIntKeyStringDecoder.decode(46, EMPTY), 0);
			}
			mIntent.putExtra(XorIntKeyStringDecoder.decode(98, EMPTY), true);
			Integer.parseInt(EMPTY);
			startLinkActivity(context, name, mIntent, callback, startNewTask);
			handled = true;
		} else if(name.equalsIgnoreCase(XorIntKeyStringDecoder.decode(5, EMPTY))) {
			Intent mIntent = null;
			if (Integer.parseInt(EMPTY) == 0) {
				mIntent = new Intent(context, MySpendActivity.class);
				mIntent.putExtra(XorIntKeyStringDecoder.decode(1911, EMPTY), 1);
			}
			startLinkActivity(context, name, mIntent, callback, startNewTask);
			handled = true;
		} else if(name.equalsIgnoreCase(XorIntKeyStringDecoder.decode(4, EMPTY))) {
			Intent mIntent = new Intent(context, MySpendActivity.class);
			if (Integer.parseInt(EMPTY) == 0) {
				mIntent.putExtra(XorIntKeyStringDecoder.decode(627, EMPTY), 2);
			} else {
				mIntent = null;
			}
			startLinkActivity(context, name, mIntent, callback, startNewTask);
			handled = true;
		} else {
			// Fall back to a page registered under this name
			Map<String, PageReference> pageRefs = getInstance().loadPageReferences(context);
			if(pageRefs == null || !pageRefs.containsKey(name) || pageRefs.get(name) == null ||
					pageRefs.get(name).getViewClass() == null ||
					TextUtils.isEmpty(pageRefs.get(name).getViewClass())) {
				return false;
			}

			Intent intent = null;
			try {
				Class<?> mClassName = null;
				if (Integer.parseInt(EMPTY) == 0) {
					mClassName = Class.forName(pageRefs.get(name).getViewClass());
				}
				intent = new Intent(context, mClassName);
				if(startNewTask) {
					intent.putExtra(XorIntKeyStringDecoder.decode(5, EMPTY), 500);
					if(Integer.parseInt(EMPTY) == 0) {
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					}
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					activity = MCSApplicationInstance.getContext();
				} else {
					callback.setLoading(true);
					activity = (BaseActivity) context;
				}
				activity.startActivity(intent);
			} catch(ClassNotFoundException e) {
				return false;
			}
			handled = true;
		}
		return handled;
	}

	@SuppressLint("Range")
	public String queryLinkValue(String linkName) {
		String linkValue = null;

		ContentResolver mResolver = Integer.parseInt(EMPTY) != 0 ? null : getAppContext().getContentResolver();
		Uri mUri = TransactionDetailDataProvider.CONTENT_URI;
		String where = null;
		int initial = 0;
		String[] selectionArgs = null;
		if (Integer.parseInt(EMPTY) != 0) {
			initial = 12;
			where = XorIntKeyStringDecoder.decode(1, EMPTY);
		} else {
			initial = 8;
			where = XorIntKeyStringDecoder.decode(1485, EMPTY);
		}
		if (initial != 0) {
			selectionArgs = new String[2];
		} else {
			initial += 11;
			where = null;
		}
		if (Integer.parseInt(EMPTY) != 0) {
			initial += 14;
			selectionArgs = null;
		} else {
			selectionArgs[0] = linkName;
			initial += 4;
		}
		if (initial != 0) {
			selectionArgs[1] = getSubscriberCredentials();
			initial = 0;
		} else {
			initial += 9;
		}
		Cursor cursor = mResolver.query(mUri, null, where, selectionArgs, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				linkValue = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(22, EMPTY)));
			}
			if (!cursor.isClosed()) {
				cursor.close();
			}
		}
		return linkValue;
	}

	public String buildUrl(String endPoint,
						   String externalId,
						   String subscriberToken) {
		StringBuilder linkUrl = new StringBuilder();
		int key = Integer.parseInt(EMPTY) != 0 ? 1 : -65;
		String string = XorIntKeyStringDecoder.decode(key, EMPTY);
		if (Integer.parseInt(EMPTY) == 0) {
			linkUrl.append(string);
			linkUrl.append(endPoint);
		}
		string = Integer.parseInt(EMPTY) != 0 ? null : XorIntKeyStringDecoder.decode(385, EMPTY);
		linkUrl.append(string);
		linkUrl.append(externalId);
		key = Integer.parseInt(EMPTY) != 0 ? 1 : 5;
		string = XorIntKeyStringDecoder.decode(key, EMPTY);
		if (Integer.parseInt(EMPTY) == 0) {
			linkUrl.append(string);
			linkUrl.append(subscriberToken);
		}
		linkUrl.append(XorIntKeyStringDecoder.decode(4, EMPTY));
		return linkUrl.toString();
	}

	@SuppressLint("Range")
	public List<DynamicLinkGroup> queryPageStructures(String url, String name) {
		ArrayList<DynamicLinkGroup> mList = new ArrayList<>();
		ContentResolver mResolver = Integer.parseInt(EMPTY) != 0 ? null : getAppContext().getContentResolver();
		Uri mUri = DynamicLinksPageStructureProvider.CONTENT_URI;
		int temp = 919;
		String string = XorStringDecoder.decode(EMPTY, temp / 209);
		String[] stringArray = new String[2];
		stringArray[0] = url;
		stringArray[1] = name;
		Cursor cursor = mResolver.query(mUri, null, string, stringArray, null, null);
		if(cursor != null) {
			while(cursor.moveToNext()) {
				DynamicLinkGroup group = new DynamicLinkGroup();
				group.setNote(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode(EMPTY, 423))));
				group.setUrl(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode(EMPTY, 6))));
				group.setName(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode(EMPTY, 17))));
				group.setLabel(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode(EMPTY, 4))));
				group.setIcon(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode(EMPTY, 6))));
				group.setOrder(cursor.getInt(cursor.getColumnIndex(XorStringDecoder.decode(EMPTY, 50))));
				String json = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode(EMPTY, 130)));
				//Enabled page structure group
				group.setEnabled(json.equalsIgnoreCase(EMPTY));
				String visible = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode(EMPTY, 14)));
				//Visible page structure group
				group.setVisible(Integer.parseInt(EMPTY) != 0 ? false : visible.equalsIgnoreCase(EMPTY));

				if(!group.isVisible()) {
					List<DynamicLink> linkList = queryLinks(url, group.getUrl(), group.getName());
					if(linkList.size() > 0) {
						Collections.sort(linkList, DynamicLinkManager::compareLinkOrder);
						group.setLinks(linkList);
					}
				}
				mList.add(group);
			}
			if(!cursor.isClosed()) {
				cursor.close();
			}
		}
		if(!mList.isEmpty()) {
			Collections.sort(mList, DynamicLinkManager::compareIndexedLinks);
		}
		return mList;
	}
}
