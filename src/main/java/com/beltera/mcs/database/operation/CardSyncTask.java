/*
 * Copies a server response into the app's content providers. syncCards reads a sync type first and
 * may send a package-local broadcast and stop. Otherwise it collects card maps by key, builds one
 * ContentValues row per card for CardsProvider, and hands each card's nested data to helpers that
 * write alert group and channel mappings, shared users, attributes, subscriber regions and
 * countries, travel destinations, messages and account mappings. After the loop, for sync types 0
 * or 4, it can delete through a URI derived from CardsProvider, using the card keys gathered in
 * the inherited keys collection. The InsertionCounter singleton is reset in the constructor and
 * updated per card.
 */
package com.beltera.mcs.database.operation;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.api.connector.ApiConnector;
import com.beltera.mcs.database.AccountProvider;
import com.beltera.mcs.database.AlertChannelMappingProvider;
import com.beltera.mcs.database.AlertGroupMappingProvider;
import com.beltera.mcs.database.CardAccountMappingProvider;
import com.beltera.mcs.database.CardAttributeProvider;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.database.CardsSharedUserProvider;
import com.beltera.mcs.database.InsertionCounter;
import com.beltera.mcs.database.MessageProvider;
import com.beltera.mcs.database.SubscriberCountryProvider;
import com.beltera.mcs.database.SubscriberRegionsProvider;
import com.beltera.mcs.database.TravelDestinationProvider;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.CryptoUtils;
import com.beltera.mcs.utils.EventTracker;
import com.beltera.mcs.utils.GooglePayTokenManager;
import com.beltera.mcs.utils.PlaceholderUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * An operation run through doInBackground, which calls runOperation, which calls syncCards. The
 * state it uses (params, response, listener, operationKey and keys) is inherited from
 * DatabaseOperation, not declared here.
 */
public class CardSyncTask extends DatabaseOperation {

	/**
	 * Stores the request parameters, the parsed response map and the ApiConnector in the inherited
	 * fields that syncCards and the delete step read later. The response is kept as given; nothing
	 * is read from it until the task runs.
	 */
	public CardSyncTask(String opKey, Map<String, Object> params,
			Map<String, Object> response, ApiConnector caller) {
		super();
		this.params = params;
		this.response = response;
		this.listener = caller;
		operationKey = opKey;
		// Resetting the shared counter here means the pending and insert counts that syncCards
		// sets start from a clean state for this task rather than carrying over values left by an
		// earlier one.
		InsertionCounter.getInstance().reset();
	}  
 
	/**
	 * Builds one alert channel row; insertAlertMappings calls it with the subscriber credentials
	 * as masterKey, the card's server id as additionalKeys and the group's category. Each optional
	 * value is copied only when present. The Boolean and Integer casts throw ClassCastException if
	 * the map holds another type.
	 */
	private ContentValues buildCardValues(String masterKey, String additionalKeys, int category, Map<String, Object> card) {
		ContentValues cardValues = new ContentValues();    			  
 
		if(card.get(XorIntKeyStringDecoder.decode(81, "")) != null)
			cardValues.put(XorIntKeyStringDecoder.decode(47, ""), card.get(XorIntKeyStringDecoder.decode(175, "")).toString());
		if(card.get(XorIntKeyStringDecoder.decode(66, "")) != null)
			cardValues.put(XorIntKeyStringDecoder.decode(136, ""), (Boolean)card.get(XorIntKeyStringDecoder.decode(46, "")));
		if(card.get(XorIntKeyStringDecoder.decode(6, "")) != null)
			cardValues.put(XorIntKeyStringDecoder.decode(275, ""), (Boolean)card.get(XorIntKeyStringDecoder.decode(4, "")));
		if(card.get(XorIntKeyStringDecoder.decode(13, "")) != null)
			cardValues.put(XorIntKeyStringDecoder.decode(5, ""), (Integer)card.get(XorIntKeyStringDecoder.decode(385, "")));
		// The list value is stored as JSON text produced by Gson, so the column holds a serialized
		// array rather than separate rows.
		if(card.get(XorIntKeyStringDecoder.decode(795, "")) != null)
			cardValues.put(XorIntKeyStringDecoder.decode(3, ""), new com.google.gson.Gson().toJson((List)card.get(XorIntKeyStringDecoder.decode(3, ""))));
		// category and additionalKeys are written on every row, even when additionalKeys is null,
		// while masterKey is added only when it is non-empty.
		cardValues.put(XorIntKeyStringDecoder.decode(1845, ""), category);
		cardValues.put(XorIntKeyStringDecoder.decode(17, ""), additionalKeys);

		if(!TextUtils.isEmpty(masterKey))
			cardValues.put(XorIntKeyStringDecoder.decode(89, ""), masterKey);

		return cardValues;
	}

	/**
	 * Drives the whole sync: checks the sync type, groups cards by key, inserts each card with its
	 * child rows in a fixed order, then runs the optional delete. Child helpers run after the card
	 * row is inserted, so their rows are written once the card row exists.
	 */
	private void syncCards(Context context) {
		Intent cardsUpdatedIntent;
		Map<String, Map<String,Object>> tmpCardGroupMappings = new HashMap<String, Map<String,Object>>();
		// A null response ends the sync before any broadcast, insert or delete happens.
		if(response == null) {
			return;
		}

		// Stays -1 when the response has no sync message entry. In that case the early broadcast
		// is skipped, because it is only reached inside the block below, and the later delete is
		// skipped because it needs 0 or 4.
		int serverSyncType = -1;

		if(response.containsKey(XorStringDecoder.decode("",25*11))) {
			Map<String, Object> cardMessage;
			// An entry that is present but maps to null also skips the whole block, leaving
			// serverSyncType at -1.
			if((cardMessage = (Map)response.get(XorStringDecoder.decode("",834/153))) != null) {
				if(cardMessage.containsKey(XorStringDecoder.decode("",561))) 
					EventTracker.getInstance().track(cardMessage.get(XorStringDecoder.decode("", 851)));

				// parseInt runs on the value's toString. A missing value throws
				// NullPointerException and non-numeric text throws NumberFormatException. Neither
				// is a ParseException, so neither is caught by runOperation or doInBackground.
				serverSyncType = Integer.parseInt(cardMessage.get(XorStringDecoder.decode("", 177)).toString());
				
				// When the server sends -1 or 2, only a broadcast goes out and the method returns.
				// No card is read or inserted, and the delete step never runs.
				if((serverSyncType == -1 || (serverSyncType == 2))) {
					cardsUpdatedIntent = new Intent(XorStringDecoder.decode("", 11));
					// setPackage keeps the broadcast inside this app, and the permission argument
					// means only receivers holding the permission named after the package plus a
					// suffix receive it.
					cardsUpdatedIntent.setPackage(context.getPackageName());
					context.sendBroadcast(cardsUpdatedIntent, context.getPackageName() + XorStringDecoder.decode("", 35));
					return;
				}
			}
		}
 
		// The card list is read with no null check, so a response without it throws
		// NullPointerException at isEmpty.
		List<Map<String,Object>>cards = (List)response.get(XorStringDecoder.decode("",694/117));
 
		if(!cards.isEmpty()) {
			for (Object object : cards) {
				if(object != null) { 
					Map<String, Object> cardMap = (Map<String, Object>) object;  
					// Cards are keyed by a value's string form in a HashMap. Entries lacking it
					// are dropped, and a later card with the same key replaces an earlier one. For
					// example, three cards where two share key "A" give a map of size 2. HashMap
					// order also means cards are processed in no fixed order.
					if(cardMap.get(XorStringDecoder.decode("",6)) != null)
						tmpCardGroupMappings.put(cardMap.get(XorStringDecoder.decode("",72)).toString(), cardMap); 
				}
			}
		}

		if(tmpCardGroupMappings.size() > 0) {
			// The pending count is the number of distinct keyed cards. insertCount goes 1..n and
			// is set before each card's work, including cards later skipped at the continue below.
			InsertionCounter.getInstance().setPendingCount(tmpCardGroupMappings.size());
			int insertCount = 0;
			//Iterate through each of the cards returned and insert them into the database
			for(Map.Entry<String, Map<String, Object>> entry : tmpCardGroupMappings.entrySet()) {		    	
				insertCount++;
				InsertionCounter.getInstance().setInsertCount(insertCount);
				Map<String, Object> tmpCard = entry.getValue();
				ContentValues cardValues = new ContentValues();

				Map<String, Object> localMap;
				// Both maps start empty so the region and country lookups after the insert find
				// nothing, rather than failing, when the card has no such section.
				Map<String, Object> calendarMap = new HashMap<String, Object>();
				Map<String, Object> paymentMap = new HashMap<String, Object>();

				if(tmpCard.containsKey(XorStringDecoder.decode("",88)) && tmpCard.get(XorStringDecoder.decode("",1505)) != null) {
					paymentMap = (Map<String, Object>)tmpCard.get(XorStringDecoder.decode("",16));
				}

				if(tmpCard.containsKey(XorStringDecoder.decode("",5)) && tmpCard.get(XorStringDecoder.decode("",3)) != null) {
					calendarMap = (Map<String, Object>)tmpCard.get(XorStringDecoder.decode("",100));
				}

				// A card without this nested map is skipped entirely: no card row, no child rows
				// and no key added. The insert count has already advanced for it.
				localMap = (Map<String, Object>)tmpCard.get(XorStringDecoder.decode("",141));
				if(localMap == null) {
					continue;   
				}

				cardValues.put(XorStringDecoder.decode("",6), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());   
				// The group id falls back to the app's default resource value. It is also passed
				// to insertMessages, so messages share the card's group.
				String groupId = context.getResources().getString(R.string.app_default_group_id);

				if(tmpCard.containsKey(XorStringDecoder.decode("",5)) && tmpCard.get(XorStringDecoder.decode("",41)) != null)
					groupId = tmpCard.get(XorStringDecoder.decode("",-55)).toString();

				cardValues.put(XorStringDecoder.decode("",43), groupId);

				// The card key is written to the row and recorded in the inherited keys
				// collection. That collection later becomes the selection arguments of the delete,
				// so only cards that reach this point count as returned.
				if(tmpCard.get(XorStringDecoder.decode("",148)) != null) {
					String cardKey = tmpCard.get(XorStringDecoder.decode("",118)).toString();
					cardValues.put(XorStringDecoder.decode("",6), cardKey);
					keys.add(cardKey);
				}

				// Each optional value is copied as a string only when present. A missing or null
				// value leaves that column out of the row.
				if(localMap.get(XorStringDecoder.decode("",5)) != null)
					cardValues.put(XorStringDecoder.decode("",145), localMap.get(XorStringDecoder.decode("",-46)).toString());
				if(localMap.get(XorStringDecoder.decode("",2457)) != null)
					cardValues.put(XorStringDecoder.decode("",104), localMap.get(XorStringDecoder.decode("",4)).toString());
				// When this value is absent the column gets true instead of being left out, so
				// every stored card has a value for it.
				if(localMap.get(XorStringDecoder.decode("",6)) != null)
					cardValues.put(XorStringDecoder.decode("",71), localMap.get(XorStringDecoder.decode("",5)).toString());
				else
					//set a default
					cardValues.put(XorStringDecoder.decode("",4), true);
				if(localMap.get(XorStringDecoder.decode("",651)) != null)
					cardValues.put(XorStringDecoder.decode("",44), localMap.get(XorStringDecoder.decode("",25)).toString());
				if(localMap.get(XorStringDecoder.decode("",18)) != null)
					cardValues.put(XorStringDecoder.decode("",17), localMap.get(XorStringDecoder.decode("",495)).toString());
				if(localMap.get(XorStringDecoder.decode("",175)) != null)
					cardValues.put(XorStringDecoder.decode("",93),  localMap.get(XorStringDecoder.decode("",36)).toString());
				if(localMap.get(XorStringDecoder.decode("",3)) != null)
					cardValues.put(XorStringDecoder.decode("",35), localMap.get(XorStringDecoder.decode("",18)).toString());
				if(localMap.get(XorStringDecoder.decode("",325)) != null)
					cardValues.put(XorStringDecoder.decode("",-11), localMap.get(XorStringDecoder.decode("",22)).toString());
				if(localMap.get(XorStringDecoder.decode("",663)) != null)
					cardValues.put(XorStringDecoder.decode("",31), localMap.get(XorStringDecoder.decode("",3)).toString());
				if(localMap.get(XorStringDecoder.decode("",407)) != null)
					cardValues.put(XorStringDecoder.decode("",23), localMap.get(XorStringDecoder.decode("",3)).toString());
				if(localMap.get(XorStringDecoder.decode("",57)) != null)
					cardValues.put(XorStringDecoder.decode("",109), localMap.get(XorStringDecoder.decode("",403)).toString());
				if(localMap.get(XorStringDecoder.decode("",3)) != null)
					cardValues.put(XorStringDecoder.decode("",3), localMap.get(XorStringDecoder.decode("",-64)).toString());
				if(localMap.get(XorStringDecoder.decode("",1075)) != null)
					cardValues.put(XorStringDecoder.decode("",945), localMap.get(XorStringDecoder.decode("",741)).toString());
				if(localMap.get(XorStringDecoder.decode("",999)) != null)
					cardValues.put(XorStringDecoder.decode("",3), localMap.get(XorStringDecoder.decode("",5)).toString());
				if(localMap.get(XorStringDecoder.decode("",9)) != null)
					cardValues.put(XorStringDecoder.decode("",1593), localMap.get(XorStringDecoder.decode("",22)).toString());
				if(localMap.get(XorStringDecoder.decode("",-7)) != null)
					cardValues.put(XorStringDecoder.decode("",3), localMap.get(XorStringDecoder.decode("",1121)).toString());
				if(localMap.get(XorStringDecoder.decode("",-23)) != null)
					cardValues.put(XorStringDecoder.decode("",357), localMap.get(XorStringDecoder.decode("",-45)).toString());

				// The list is wrapped in a single-entry map and serialized with json-simple, so
				// the column holds a JSON object containing the list rather than a bare array. The
				// ArrayList cast throws for any other List type.
				if(localMap.get(XorStringDecoder.decode("",39)) != null) {
					List<Integer> types = (ArrayList<Integer>)localMap.get(XorStringDecoder.decode("",4));
					Map<String, Object> temp = new HashMap<String, Object>();
					temp.put(XorStringDecoder.decode("",2337), types);
					String jsonString = org.json.simple.JSONValue.toJSONString(temp);
					cardValues.put(XorStringDecoder.decode("",45), jsonString);
				}

				if(localMap.get(XorStringDecoder.decode("",-69)) != null)
					cardValues.put(XorStringDecoder.decode("",160), localMap.get(XorStringDecoder.decode("",2623)).toString());
				if(localMap.get(XorStringDecoder.decode("",15)) != null)
					cardValues.put(XorStringDecoder.decode("",1125), localMap.get(XorStringDecoder.decode("",189)).toString());
				if(localMap.get(XorStringDecoder.decode("",170)) != null)
					cardValues.put(XorStringDecoder.decode("",-20), localMap.get(XorStringDecoder.decode("",163)).toString());
				if(localMap.get(XorStringDecoder.decode("",441)) != null)
					cardValues.put(XorStringDecoder.decode("",158), localMap.get(XorStringDecoder.decode("",76)).toString());

				// Copies values from calendarMap only when it has entries. The last one is stored
				// as an Integer and throws ClassCastException for another type.
				if(calendarMap != null && calendarMap.size() > 0) {
					if(calendarMap.get(XorStringDecoder.decode("",-17)) != null)
						cardValues.put(XorStringDecoder.decode("",2655), calendarMap.get(XorStringDecoder.decode("",155)).toString());
					if(calendarMap.get(XorStringDecoder.decode("",775)) != null)
						cardValues.put(XorStringDecoder.decode("",5), calendarMap.get(XorStringDecoder.decode("",-97)).toString());
					if(calendarMap.get(XorStringDecoder.decode("",2205)) != null)
						cardValues.put(XorStringDecoder.decode("",140), calendarMap.get(XorStringDecoder.decode("",5)).toString());
					if(calendarMap.get(XorStringDecoder.decode("",52)) != null)
						cardValues.put(XorStringDecoder.decode("",85), calendarMap.get(XorStringDecoder.decode("",74)).toString());
					if(calendarMap.get(XorStringDecoder.decode("",34)) != null)
						cardValues.put(XorStringDecoder.decode("",5), calendarMap.get(XorStringDecoder.decode("",-28)).toString());
					if(calendarMap.get(XorStringDecoder.decode("",-15)) != null)
						cardValues.put(XorStringDecoder.decode("",285), calendarMap.get(XorStringDecoder.decode("",5)).toString());
					if(calendarMap.get(XorStringDecoder.decode("",171)) != null)
						cardValues.put(XorStringDecoder.decode("",23), calendarMap.get(XorStringDecoder.decode("",1539)).toString());
					if(calendarMap.get(XorStringDecoder.decode("",35)) != null)
						cardValues.put(XorStringDecoder.decode("",69), (Integer)calendarMap.get(XorStringDecoder.decode("",341)));
				}

				// Same pattern for paymentMap: optional values copied as strings only when the
				// section is non-empty.
				if(paymentMap != null && paymentMap.size() > 0) {
					if(paymentMap.get(XorStringDecoder.decode("",-38)) != null)
						cardValues.put(XorStringDecoder.decode("",162), paymentMap.get(XorStringDecoder.decode("",16)).toString());
					if(paymentMap.get(XorStringDecoder.decode("",585)) != null)
						cardValues.put(XorStringDecoder.decode("",149), paymentMap.get(XorStringDecoder.decode("",805)).toString());
					if(paymentMap.get(XorStringDecoder.decode("",85)) != null)
						cardValues.put(XorStringDecoder.decode("",12), paymentMap.get(XorStringDecoder.decode("",1189)).toString());
					if(paymentMap.get(XorStringDecoder.decode("",295)) != null)
						cardValues.put(XorStringDecoder.decode("",45), paymentMap.get(XorStringDecoder.decode("",206)).toString());
					if(paymentMap.get(XorStringDecoder.decode("",1311)) != null)
						cardValues.put(XorStringDecoder.decode("",102), paymentMap.get(XorStringDecoder.decode("",3)).toString());
					if(paymentMap.get(XorStringDecoder.decode("",133)) != null)
						cardValues.put(XorStringDecoder.decode("",891), paymentMap.get(XorStringDecoder.decode("",33)).toString());
					if(paymentMap.get(XorStringDecoder.decode("",153)) != null)
						cardValues.put(XorStringDecoder.decode("",4), paymentMap.get(XorStringDecoder.decode("",1113)).toString());
					if(paymentMap.get(XorStringDecoder.decode("",67)) != null)
						cardValues.put(XorStringDecoder.decode("",206), paymentMap.get(XorStringDecoder.decode("",93)).toString());
					if(paymentMap.get(XorStringDecoder.decode("",891)) != null)
						cardValues.put(XorStringDecoder.decode("",176), paymentMap.get(XorStringDecoder.decode("",323)).toString());
				}

				// Copies up to four values from the nested details map when it is present.
				// applyCardDetails below reads the same card again and may add more columns.
				if(tmpCard.containsKey(XorStringDecoder.decode("",4)) && tmpCard.get(XorStringDecoder.decode("",3245)) != null) {
					Map<String, Object> tmpDetails = (Map<String, Object>)tmpCard.get(XorStringDecoder.decode("",1197));
					if(tmpDetails.get(XorStringDecoder.decode("",765)) != null)
						cardValues.put(XorStringDecoder.decode("",-26), tmpDetails.get(XorStringDecoder.decode("",172)).toString());
					if(tmpDetails.get(XorStringDecoder.decode("",190)) != null)
						cardValues.put(XorStringDecoder.decode("",57), tmpDetails.get(XorStringDecoder.decode("",-91)).toString());
					if(tmpDetails.get(XorStringDecoder.decode("",5)) != null)
						cardValues.put(XorStringDecoder.decode("",133), tmpDetails.get(XorStringDecoder.decode("",141)).toString());
					if(tmpDetails.get(XorStringDecoder.decode("",2)) != null)
						cardValues.put(XorStringDecoder.decode("",2337), tmpDetails.get(XorStringDecoder.decode("",3)).toString());

				}

				// applyCardDetails receives localMap as its account details, because the token
				// step takes the last four characters of a value from it.
				if(tmpCard.containsKey(XorStringDecoder.decode("",5)) && tmpCard.get(XorStringDecoder.decode("",645)) != null) {
					applyCardDetails(context, tmpCard, cardValues, localMap);
				}


				// These two columns are set to false on every card row, before the custom section
				// below writes its values.
				cardValues.put(XorStringDecoder.decode("",4), false);	
				cardValues.put(XorStringDecoder.decode("",6), false);	
				// The custom section is optional. Each field re-checks customMap for null because
				// the cast result may be null even after the presence check.
				if(tmpCard.containsKey(XorStringDecoder.decode("",3249))  && tmpCard.get(XorStringDecoder.decode("",107)) != null) {
					Map<String, Object> customMap = (Map<String, Object>)tmpCard.get(XorStringDecoder.decode("",180));
					if(customMap != null && customMap.get(XorStringDecoder.decode("",4)) != null)
						cardValues.put(XorStringDecoder.decode("",53), customMap.get(XorStringDecoder.decode("",1007)).toString());
					if(customMap != null && customMap.get(XorStringDecoder.decode("",6)) != null)
						cardValues.put(XorStringDecoder.decode("",3), customMap.get(XorStringDecoder.decode("",4)).toString());
					if(customMap != null && customMap.get(XorStringDecoder.decode("",9)) != null)
						cardValues.put(XorStringDecoder.decode("",3), customMap.get(XorStringDecoder.decode("",6)).toString());
					if(customMap != null && customMap.get(XorStringDecoder.decode("",-38)) != null)
						cardValues.put(XorStringDecoder.decode("",-11), customMap.get(XorStringDecoder.decode("",58)).toString());
					if(customMap != null && customMap.get(XorStringDecoder.decode("",4)) != null)
						cardValues.put(XorStringDecoder.decode("",43), customMap.get(XorStringDecoder.decode("",83)).toString());
					if(customMap != null && customMap.get(XorStringDecoder.decode("",5)) != null)
						cardValues.put(XorStringDecoder.decode("",799), customMap.get(XorStringDecoder.decode("",4)).toString());
				}

				if(tmpCard.containsKey(XorStringDecoder.decode("",3355))  && tmpCard.get(XorStringDecoder.decode("",126)) != null) {
					cardValues.put(XorStringDecoder.decode("",64), tmpCard.get(XorStringDecoder.decode("",159)).toString());
				}

				if(tmpCard.containsKey(XorStringDecoder.decode("",71)) && tmpCard.get(XorStringDecoder.decode("",49)) != null) {
					cardValues.put(XorStringDecoder.decode("",6), tmpCard.get(XorStringDecoder.decode("",196)).toString());
				}

				// The card row is inserted one at a time, not in bulk, so each card is written
				// before its child rows.
				context.getContentResolver().insert(CardsProvider.CONTENT_URI, cardValues);  
				// The card's server id read here must be present, because toString is called on it
				// directly.
				insertAlertMappings(context, tmpCard.get(XorStringDecoder.decode("",177)).toString(), calendarMap); 

				// CardsProvider observers are notified here only when the card has no shared user
				// list. insertSharedCardUsers notifies them itself when the list is null or empty.
				// When the list has users it bulk-inserts them without a CardsProvider
				// notification in this code.
				if (tmpCard.containsKey(XorStringDecoder.decode("",33))) {
					List<Object> users = (List)tmpCard.get(XorStringDecoder.decode("",891));
					insertSharedCardUsers(context, users, tmpCard.get(XorStringDecoder.decode("",6)).toString());
				} else {
					context.getContentResolver().notifyChange(CardsProvider.CONTENT_URI, null); 
				}

				if(tmpCard.containsKey(XorStringDecoder.decode("",41))) {
					insertCardAttributes(context, (List) tmpCard.get(XorStringDecoder.decode("",3)), tmpCard.get(XorStringDecoder.decode("",16)).toString());
				}

				// Region and country rows carry a type code: 5 for entries under calendarMap and 6
				// for entries under paymentMap. For example, a card with both sections gets region
				// rows typed 5 and 6 under the same card key.
				if(calendarMap.get(XorStringDecoder.decode("",111)) != null) {
					insertSubscriberRegions(context,5,(ArrayList<Object>)calendarMap.get(XorStringDecoder.decode("",611)), tmpCard.get(XorStringDecoder.decode("",175)).toString());
				}

				if(paymentMap.get(XorStringDecoder.decode("",83)) != null) {
					insertSubscriberRegions(context,6,(ArrayList<Object>)paymentMap.get(XorStringDecoder.decode("",141)), tmpCard.get(XorStringDecoder.decode("",-89)).toString());
				}

				// Each insertSubscriberCountries call also writes travel destination rows built
				// from the same list.
				if(calendarMap.get(XorStringDecoder.decode("",5)) != null) {
					insertSubscriberCountries(context,5,(ArrayList<Object>)calendarMap.get(XorStringDecoder.decode("",3)), tmpCard.get(XorStringDecoder.decode("",6)).toString());
				}

				if(paymentMap.get(XorStringDecoder.decode("",437)) != null) {
					insertSubscriberCountries(context,6,(ArrayList<Object>)paymentMap.get(XorStringDecoder.decode("",819)), tmpCard.get(XorStringDecoder.decode("",5)).toString());
				}

				// A top-level country list is handled by insertCountryValues, which filters
				// entries and writes nested travel destinations.
				if(tmpCard.get(XorStringDecoder.decode("",72)) != null) {
					insertCountryValues(context, (ArrayList<Object>)tmpCard.get(XorStringDecoder.decode("",6)), tmpCard.get(XorStringDecoder.decode("",45)).toString());
				}

				if(tmpCard.containsKey(XorStringDecoder.decode("",945)) && tmpCard.get(XorStringDecoder.decode("",525)) != null) {
					List<Object> messages = (List)tmpCard.get(XorStringDecoder.decode("",141));
					// Messages are tied to groupId rather than the card key, so they use the
					// default group when the card names none.
					insertMessages(context, messages, groupId);
				}

				if(tmpCard.containsKey(XorStringDecoder.decode("",1419)) && tmpCard.get(XorStringDecoder.decode("",1089)) != null) { 
					List<Object> accountMappings = (List)tmpCard.get(XorStringDecoder.decode("",6));
					// Account mappings are only kept when a matching AccountProvider record
					// exists; see hasAccountRecord.
					insertCardAccountMappings(context, accountMappings, tmpCard.get(XorStringDecoder.decode("",103)).toString());
				} 
			}
 
		}
		
		// The cleanup runs even when no cards were inserted, as long as subscriber credentials
		// exist. The query checks that at least one card row exists for this subscriber.
		if(MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials() != null) {
 			Cursor cursor = context.getContentResolver().query(CardsProvider.CONTENT_URI, new String[] {XorStringDecoder.decode("",1209)}, XorStringDecoder.decode("",59*21), new String[]{MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials()}, null);
			
			// A null cursor ends the method without the delete step.
			if(cursor == null) {
				return;
			}
			
			if(cursor.getCount() > 0) {
				StringBuilder builder = new StringBuilder();
				// The delete target is a separate URI made by appending a fixed suffix to the
				// CardsProvider URI.
				builder.append(CardsProvider.CONTENT_URI);
				builder.append(XorStringDecoder.decode("",139)); 

				Uri additionalAlerts = Uri.parse(builder.toString());
 
				// ids holds every card key added during this run, in loop order.
				String[] ids = keys.toArray(new String[keys.size()]);
				// Deletion needs sync type 0 or 4, non-null params and params lacking a specific
				// key. For example, type 4 with params that lack the key deletes, while type 1 or
				// null params never does.
				if( (serverSyncType == 0 || serverSyncType == 4) && (params != null) && !params.containsKey(XorStringDecoder.decode("",61*47))) {
	          		StringBuilder whereArgumentsBuilder = null;

	          		if(ids.length > 0) {
	          			whereArgumentsBuilder = new StringBuilder();
	          			whereArgumentsBuilder.append(XorStringDecoder.decode("",-43-59));
	          			// The placeholder count equals ids.length, so the placeholders match the
	          			// ids array passed as selection arguments.
	          			whereArgumentsBuilder.append(PlaceholderUtils.buildPlaceholder(ids.length));
	          			whereArgumentsBuilder.append("");
	          		}

	          		// without any returned keys the selection is null
	                context.getContentResolver().delete(additionalAlerts, whereArgumentsBuilder != null ? whereArgumentsBuilder.toString() : null, ids);
				}

			}

			// The cursor is closed after the optional delete. The early return above only happens
			// when no cursor was returned.
			if(!cursor.isClosed()) {
				cursor.close();
			}

		}
	}

	/**
	 * Writes one subscriber-country row per non-empty map in the list. Each row carries the
	 * credentials, the card key, a constant 1, the bizOrHol type and a current timestamp. Rows are
	 * inserted in one bulkInsert, then the same list is passed to insertTravelDestinations. A null
	 * or empty list writes nothing.
	 */
	private void insertSubscriberCountries(Context context, int bizOrHol, ArrayList<Object> bizCountries, String cardKey) {
		if (bizCountries == null || bizCountries.isEmpty()) {
			return;
		}

		ContentValues countryValues = null;  
		ArrayList<ContentValues> values = new ArrayList<ContentValues>();
		for (Object object : bizCountries) {
			Map<String, Object> country = (Map<String, Object>)object;
			 
			// A map with no entries is skipped, so empty placeholders in the list produce no row.
			if(country.entrySet().iterator().hasNext()) {
				countryValues = new ContentValues();
				if(MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials() != null)
					countryValues.put(XorIntKeyStringDecoder.decode(44, ""), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
				if(country.get(XorIntKeyStringDecoder.decode(5, "")) != null)
					countryValues.put(XorIntKeyStringDecoder.decode(4, ""), country.get(XorIntKeyStringDecoder.decode(1225, "")).toString());
				if(cardKey != null)
					countryValues.put(XorIntKeyStringDecoder.decode(473, ""), cardKey);
				countryValues.put(XorIntKeyStringDecoder.decode(1045, ""), 1);
				if(country.get(XorIntKeyStringDecoder.decode(1155, "")) != null)
					countryValues.put(XorIntKeyStringDecoder.decode(50, ""), country.get(XorIntKeyStringDecoder.decode(3, "")).toString());
				countryValues.put(XorIntKeyStringDecoder.decode(214, ""), bizOrHol);
				if(country.get(XorIntKeyStringDecoder.decode(4, "")) != null)
					countryValues.put(XorIntKeyStringDecoder.decode(86, ""), country.get(XorIntKeyStringDecoder.decode(-62, "")).toString());
				if(country.get(XorIntKeyStringDecoder.decode(3021, "")) != null)
					countryValues.put(XorIntKeyStringDecoder.decode(1173, ""), country.get(XorIntKeyStringDecoder.decode(3, "")).toString());
				if(country.get(XorIntKeyStringDecoder.decode(5, "")) != null) 
					countryValues.put(XorIntKeyStringDecoder.decode(5, ""), country.get(XorIntKeyStringDecoder.decode(2279, "")).toString());
				if(country.get(XorIntKeyStringDecoder.decode(49, "")) != null)
					countryValues.put(XorIntKeyStringDecoder.decode(-57, ""), country.get(XorIntKeyStringDecoder.decode(5, "")).toString());
				// The timestamp is taken per row with new Date(), so rows in one batch can differ
				// by a few milliseconds.
				countryValues.put(XorIntKeyStringDecoder.decode(4, ""), new Date().getTime());
				values.add(countryValues);
			} 

		}

		// Travel destinations are written only when at least one country row was built.
		if(!values.isEmpty()) {
			context.getContentResolver().bulkInsert(SubscriberCountryProvider.CONTENT_URI, values.toArray(new ContentValues[values.size()]));
			insertTravelDestinations(context, bizCountries);
		}
	}

	/**
	 * Turns each non-empty area map into a travel destination row with the subscriber credentials
	 * and up to three copied values, then writes them in one bulkInsert. Unlike
	 * insertTravelDestinationValues, it stores no card key.
	 */
	private void insertTravelDestinations(Context context, ArrayList<Object> areas) {
		if(areas == null || areas.isEmpty()) {
			return; 
		} 

		ArrayList<ContentValues> values = new ArrayList<ContentValues>(); 

		for (Object obj : areas) {
			Map<String,Object> region = (Map<String, Object>)obj;

			if(region.entrySet().iterator().hasNext()) {

				ContentValues regionValues =  new ContentValues();
				if(MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials() != null)
					regionValues.put(XorStringDecoder.decode("",441), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
				if(region.get(XorStringDecoder.decode("",-34)) != null)
					regionValues.put(XorStringDecoder.decode("",20), region.get(XorStringDecoder.decode("",69)).toString());
				if(region.get(XorStringDecoder.decode("",3)) != null)
					regionValues.put(XorStringDecoder.decode("",203), region.get(XorStringDecoder.decode("",375)).toString());
				if(region.get(XorStringDecoder.decode("",62)) != null)
					regionValues.put(XorStringDecoder.decode("",209), region.get(XorStringDecoder.decode("",1643)).toString());
				values.add(regionValues);
			}

		}

		if(!values.isEmpty())
			context.getContentResolver().bulkInsert(TravelDestinationProvider.CONTENT_URI, values.toArray(new ContentValues[values.size()]));


	}

	/**
	 * Writes alert group rows and alert channel rows for one card from a group list inside
	 * calendarMap. For example, two groups with three and zero channels give two group rows and
	 * three channel rows. Groups are stored even when they have no channels. Group rows are
	 * bulk-inserted before channel rows.
	 */
	private void insertAlertMappings(Context context, String cardServerId, Map<String, Object> calendarMap) { 

		if(calendarMap != null && calendarMap.size() > 0) {
			List<ContentValues> alertsGroupsValues = new ArrayList<ContentValues>();
			List<ContentValues> alertsChannelValues = new ArrayList<ContentValues>();

			if(calendarMap.get(XorStringDecoder.decode("",59)) != null) {
				MCSUserModel mcsUserModel = MCSUserModel.getSharedInstance(context);
				String userCredentials = mcsUserModel.getUniqueSubscriberCredentials();

				for (Object object : (List)calendarMap.get(XorStringDecoder.decode("",819))) {
					Map<String, Object> groupMap = (Map<String, Object>)object;

					ContentValues alertsValues = new ContentValues();
					// applyCardBasics takes the card server id as its cardKey and the credentials
					// as its additionalKeys. buildCardValues below receives them in the opposite
					// order.
					applyCardBasics(cardServerId, userCredentials, alertsValues, groupMap);
					alertsGroupsValues.add(alertsValues);

					if(groupMap.get(XorStringDecoder.decode("",120)) != null) {
						List<Map<String, Object>> channels;
						if( (channels = (List)groupMap.get(XorStringDecoder.decode("",106))) != null ) {
							for (Object channelObj : channels) {
								Map<String, Object> channelMap = (Map<String, Object>)channelObj;
								// The category is unboxed from an Integer, so a group missing that
								// value throws NullPointerException when the channel row is built.
								alertsChannelValues.add(buildCardValues(userCredentials, cardServerId, (Integer)groupMap.get(XorStringDecoder.decode("",3)), channelMap));
							}
						} 
					}
				}

			}

			if(!alertsGroupsValues.isEmpty())
				context.getContentResolver().bulkInsert(AlertGroupMappingProvider.CONTENT_URI, alertsGroupsValues.toArray(new ContentValues[alertsGroupsValues.size()]));

			if(!alertsChannelValues.isEmpty())
				context.getContentResolver().bulkInsert(AlertChannelMappingProvider.CONTENT_URI, alertsChannelValues.toArray(new ContentValues[alertsChannelValues.size()]));

		}
	}

	/**
	 * Inserts country rows one at a time. Each row carries a constant 2 in two columns and a
	 * prefixed value. Countries whose value is present but different are left out. Each inserted
	 * country's nested area list goes to insertTravelDestinationValues. A null or empty list
	 * writes nothing.
	 */
	private void insertCountryValues(Context context, ArrayList<Object> countries, String cardKey) {
		if(countries == null || countries.isEmpty())
			return;

		for (Object object : countries) {
			Map<String, Object> country = (Map<String, Object>)object;

			if(country.entrySet().iterator().hasNext()) {
				ContentValues countryValues = new ContentValues();
				if(MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials() != null)
					countryValues.put(XorStringDecoder.decode("",85), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
				if(cardKey != null)
					countryValues.put(XorStringDecoder.decode("",2703), cardKey);
				countryValues.put(XorStringDecoder.decode("",100), 2);
				if(country.get(XorStringDecoder.decode("",75)) != null)
					countryValues.put(XorStringDecoder.decode("",49), XorStringDecoder.decode("",-11) + country.get(XorStringDecoder.decode("",3)).toString());
				countryValues.put(XorStringDecoder.decode("",1425), 2);

				// countries whose value does not match are skipped
				boolean skip = false;
				if(country.get(XorStringDecoder.decode("",42)) != null && !TextUtils.isEmpty(country.get(XorStringDecoder.decode("",1003)).toString())) {
					String countryValue = country.get(XorStringDecoder.decode("",2303)).toString();
					// A country with no value, or an empty one, keeps skip false and is still
					// inserted. Only a non-empty, case-insensitively different value excludes it.
					skip = !countryValue.equalsIgnoreCase(XorStringDecoder.decode("",25+45));
					countryValues.put(XorStringDecoder.decode("",3), country.get(XorStringDecoder.decode("",4)).toString());
				}

				if(country.get(XorStringDecoder.decode("",1431)) != null)
					countryValues.put(XorStringDecoder.decode("",1881), country.get(XorStringDecoder.decode("",93)).toString());
				if(country.get(XorStringDecoder.decode("",32)) != null)
					countryValues.put(XorStringDecoder.decode("",158), country.get(XorStringDecoder.decode("",55)).toString());
				if(country.get(XorStringDecoder.decode("",134)) != null)
					countryValues.put(XorStringDecoder.decode("",6), country.get(XorStringDecoder.decode("",575)).toString());
				countryValues.put(XorStringDecoder.decode("",80), new Date().getTime());

				if(!skip) {
					context.getContentResolver().insert(SubscriberCountryProvider.CONTENT_URI, countryValues);
					if(country.containsKey(XorStringDecoder.decode("",93)) && country.get(XorStringDecoder.decode("",-3)) != null) {
						// The card key passed down is a fixed prefix plus a value from the country
						// map, not this method's cardKey, so these destination rows are grouped by
						// country.
						insertTravelDestinationValues(context,
								(ArrayList<Object>)country.get(XorStringDecoder.decode("",6)),
								XorStringDecoder.decode("",235) + country.get(XorStringDecoder.decode("",5)).toString());
					}
				}
			}
		}
	}
 
	/**
	 * Bulk-inserts one row per shared user, each carrying the credentials, the card key, optional
	 * copied values, one encrypted value, one JSON-wrapped value and a timestamp. An empty or null
	 * list only notifies CardsProvider observers, so syncCards can rely on that notification
	 * either way.
	 */
	private void insertSharedCardUsers(Context context, List<Object> users, String cardKey) {
		if(users == null || users.isEmpty()) {
			context.getContentResolver().notifyChange(CardsProvider.CONTENT_URI, null); 
			return;
		}

		ArrayList<ContentValues> values = new ArrayList<ContentValues>(); 

		for (Object obj : users) {
			Map<String,Object> user = (Map<String, Object>)obj;

			ContentValues userValues =  new ContentValues();
			userValues.put(XorIntKeyStringDecoder.decode(2961, ""), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());  
			if(cardKey != null)
				userValues.put(XorIntKeyStringDecoder.decode(-22, ""), cardKey); 

			if(user.containsKey(XorIntKeyStringDecoder.decode(86, "")) && user.get(XorIntKeyStringDecoder.decode(40, "")) != null) 
				userValues.put(XorIntKeyStringDecoder.decode(4, ""), user.get(XorIntKeyStringDecoder.decode(-24, "")).toString());
			if(user.containsKey(XorIntKeyStringDecoder.decode(3, "")) && user.get(XorIntKeyStringDecoder.decode(4, "")) != null) 
				userValues.put(XorIntKeyStringDecoder.decode(6, ""), user.get(XorIntKeyStringDecoder.decode(39, "")).toString());
			if(user.containsKey(XorIntKeyStringDecoder.decode(-99, "")) && user.get(XorIntKeyStringDecoder.decode(121, "")) != null) 
				userValues.put(XorIntKeyStringDecoder.decode(5, ""), user.get(XorIntKeyStringDecoder.decode(1197, "")).toString());
			// This value is stored only after CryptoUtils.encryptString, so the column holds the
			// encrypted form rather than the server's text.
			if(user.containsKey(XorIntKeyStringDecoder.decode(5, "")) && user.get(XorIntKeyStringDecoder.decode(85, "")) != null) 
				userValues.put(XorIntKeyStringDecoder.decode(-39, ""), CryptoUtils.encryptString(user.get(XorIntKeyStringDecoder.decode(81, "")).toString(), context));
			if(user.containsKey(XorIntKeyStringDecoder.decode(98, "")) && user.get(XorIntKeyStringDecoder.decode(105, "")) != null) 
				userValues.put(XorIntKeyStringDecoder.decode(15, ""), user.get(XorIntKeyStringDecoder.decode(4, "")).toString());
			if(user.containsKey(XorIntKeyStringDecoder.decode(39, "")) && user.get(XorIntKeyStringDecoder.decode(793, "")) != null) 
				userValues.put(XorIntKeyStringDecoder.decode(3, ""), user.get(XorIntKeyStringDecoder.decode(-19, "")).toString());
			if(user.containsKey(XorIntKeyStringDecoder.decode(105, "")) && user.get(XorIntKeyStringDecoder.decode(6, "")) != null) 
				userValues.put(XorIntKeyStringDecoder.decode(6, ""), user.get(XorIntKeyStringDecoder.decode(689, "")).toString());
			if(user.containsKey(XorIntKeyStringDecoder.decode(90, "")) && user.get(XorIntKeyStringDecoder.decode(6, "")) != null) 
				userValues.put(XorIntKeyStringDecoder.decode(61, ""), user.get(XorIntKeyStringDecoder.decode(-73, "")).toString());
			if(user.containsKey(XorIntKeyStringDecoder.decode(-115, "")) && user.get(XorIntKeyStringDecoder.decode(4, "")) != null) 
				userValues.put(XorIntKeyStringDecoder.decode(79, ""), user.get(XorIntKeyStringDecoder.decode(63, "")).toString());
			if(user.containsKey(XorIntKeyStringDecoder.decode(3, "")) && user.get(XorIntKeyStringDecoder.decode(70, "")) != null) 
				userValues.put(XorIntKeyStringDecoder.decode(1517, ""), user.get(XorIntKeyStringDecoder.decode(4, "")).toString());
			if(user.containsKey(XorIntKeyStringDecoder.decode(5, "")) && user.get(XorIntKeyStringDecoder.decode(154, "")) != null) 
				userValues.put(XorIntKeyStringDecoder.decode(32, ""), user.get(XorIntKeyStringDecoder.decode(140, "")).toString());

			// The raw object, not its string form, is placed in a single-entry map and serialized
			// with json-simple, so nested lists or maps keep their JSON structure.
			if(user.containsKey(XorIntKeyStringDecoder.decode(171, "")) && user.get(XorIntKeyStringDecoder.decode(149,"")) != null) {
				Map<String, Object> attributeItem = new HashMap<String, Object>();
				attributeItem.put(XorIntKeyStringDecoder.decode(3, ""), user.get(XorIntKeyStringDecoder.decode(6, "")));
				String attributeString = org.json.simple.JSONValue.toJSONString(attributeItem);
				userValues.put(XorIntKeyStringDecoder.decode(385, ""), attributeString);
			}

			userValues.put(XorIntKeyStringDecoder.decode(118, ""), new Date().getTime());					
			values.add(userValues);
		}

		context.getContentResolver().bulkInsert(CardsSharedUserProvider.CONTENT_URI, values.toArray(new ContentValues[values.size()])); 
	}
		
	/**
	 * Clears three columns to empty strings, then fills columns according to the destination
	 * entries in the card's nested details. For two destination types it also saves a token per
	 * available entry through GooglePayTokenManager. Only ParseException is caught, so
	 * ClassCastException, NullPointerException and index errors from the casts and substring pass
	 * out to the caller.
	 */
	private void applyCardDetails(Context context, Map<String, Object> tmpCard, ContentValues cardValues, Map<String, Object> accountDetails) {
		try {
			Map<String, Object> tmpDetails = (Map<String, Object>)tmpCard.get(XorStringDecoder.decode("",232));
			cardValues.put(XorStringDecoder.decode("",122), "");
			cardValues.put(XorStringDecoder.decode("",-35), "");
			cardValues.put(XorStringDecoder.decode("",8), "");

			List<Map<String, Object>> paymentDestinations;
			if(tmpDetails.containsKey(XorStringDecoder.decode("",6)) && tmpDetails.get(XorStringDecoder.decode("",-9)) != null) {
				paymentDestinations = (ArrayList<Map<String, Object>>)tmpDetails.get(XorStringDecoder.decode("",5));

				for (Object object : paymentDestinations) {
					Map<String, Object> destination = (Map<String, Object>)object;

					// The type is cast to String and compared with equalsIgnoreCase, so a
					// destination without a type throws NullPointerException. Each continue stops
					// a matched destination from being tested against the later types.
					if(((String)destination.get(XorStringDecoder.decode("",-38))).equalsIgnoreCase(XorStringDecoder.decode("",22-52))) {
						cardValues.put(XorStringDecoder.decode("",51), "");
						cardValues.put(XorStringDecoder.decode("",245), tmpDetails.get(XorStringDecoder.decode("",23)).toString());

						if(destination.containsKey(XorStringDecoder.decode("",5)) && destination.get(XorStringDecoder.decode("",319)) != null) {
							List<Map<String,Object>> available;
							available = (ArrayList<Map<String, Object>>)destination.get(XorStringDecoder.decode("",54));
							for (Map<String, Object> paymentMap : available) {
								// The last four characters are taken; a value "1234567890" gives
								// "7890". A value shorter than four characters throws
								// StringIndexOutOfBoundsException. The value is read again for
								// every available entry.
								String cardNumber = accountDetails.get(XorStringDecoder.decode("",31)).toString();
								GooglePayTokenManager.saveToken(context, 
										(String)paymentMap.get(XorStringDecoder.decode("",33)), 
										cardNumber.substring(cardNumber.length() - 4), 
										(String)paymentMap.get(XorStringDecoder.decode("",6)));
							}
						}
						continue;
					}

					if(((String)destination.get(XorStringDecoder.decode("",4))).equalsIgnoreCase(XorStringDecoder.decode("",220/40))) {
						cardValues.put(XorStringDecoder.decode("",-3), "");
						cardValues.put(XorStringDecoder.decode("",-15), tmpDetails.get(XorStringDecoder.decode("",221)).toString());

						if(destination.containsKey(XorStringDecoder.decode("",6)) && destination.get(XorStringDecoder.decode("",140)) != null) {
							List<Map<String,Object>> available;
							available = (ArrayList<Map<String, Object>>)destination.get(XorStringDecoder.decode("",63));
							for (Map<String, Object> paymentMap : available) {
								String cardNumber = accountDetails.get(XorStringDecoder.decode("",19)).toString();
								GooglePayTokenManager.saveToken(
										context, 
										(String)paymentMap.get(XorStringDecoder.decode("",713)), 
										cardNumber.substring(cardNumber.length() - 4), 
										(String)paymentMap.get(XorStringDecoder.decode("",4)) );
							}
						}
						continue;
					}

					// The third type stores the destination's nested value as Gson JSON. A matched
					// destination with that value absent only gets its empty-string column.
					if(((String)destination.get(XorStringDecoder.decode("",3))).equalsIgnoreCase(XorStringDecoder.decode("",55*55))) {
						cardValues.put(XorStringDecoder.decode("",6), "");
						if(destination.containsKey(XorStringDecoder.decode("",4)) && destination.get(XorStringDecoder.decode("",413)) != null) {
							String tmpOperatorLogicString = new com.google.gson.Gson().toJson(destination.get(XorStringDecoder.decode("",10))); 
							cardValues.put(XorStringDecoder.decode("",135), tmpOperatorLogicString);
						}
					}
				}
			} else if(tmpDetails.get(XorStringDecoder.decode("",1239)) != null) {
				// Used only when the destination list is absent. Each non-empty type string that
				// matches one of two constants marks its column with an empty string, and any
				// other string is ignored.
				for (String destinationType : (ArrayList<String>)tmpDetails.get(XorStringDecoder.decode("",6))) {
					if(TextUtils.isEmpty(destinationType)) {
						continue;
					}
					String column;
					if(destinationType.equalsIgnoreCase(XorStringDecoder.decode("",6))) {
						column = XorStringDecoder.decode("",85);
					} else if(destinationType.equalsIgnoreCase(XorStringDecoder.decode("",33))) {
						column = XorStringDecoder.decode("",4);
					} else {
						continue;
					}
					cardValues.put(column, "");
				}
			}
		} catch(ParseException e) {  
			//json error, objects not sent or not readable, fail 
		}

	}
	
	/**
	 * Fills a group row with up to three typed values. cardKey is always written, and
	 * additionalKeys only when it is non-empty. The Integer and Boolean casts throw
	 * ClassCastException for other types; that exception is not caught by the ParseException
	 * handler.
	 */
	private void applyCardBasics(String cardKey, String additionalKeys, ContentValues cardValues, Map<String, Object> card) {
		try {
			if(card.get(XorStringDecoder.decode("",3)) != null)
				cardValues.put(XorStringDecoder.decode("",60), (Integer)card.get(XorStringDecoder.decode("",57)));
			if(card.get(XorStringDecoder.decode("",5)) != null)
				cardValues.put(XorStringDecoder.decode("",-7), (Boolean)card.get(XorStringDecoder.decode("",83)));
			if(card.get(XorStringDecoder.decode("",230)) != null)
				cardValues.put(XorStringDecoder.decode("",52), (Integer)card.get(XorStringDecoder.decode("",165)));
			
			cardValues.put(XorStringDecoder.decode("",3), cardKey);
			if(!TextUtils.isEmpty(additionalKeys))
				cardValues.put(XorStringDecoder.decode("",4), additionalKeys);
		} catch(ParseException e) {
			//json error, objects not sent or unreadable, fail  
		} 
	}
	
	/**
	 * Reports whether AccountProvider returns at least one row for a URI built from its
	 * CONTENT_URI and the id's string form. A null id returns false without a query, and so does a
	 * null cursor.
	 */
	private boolean hasAccountRecord(Context context, Object operatorId) {
        boolean hasRecord = false;
        
        if(operatorId != null) {
	        String[] projection = new String[]{XorStringDecoder.decode("",4)};
	
	        StringBuilder builder = new StringBuilder();
	        builder.append(AccountProvider.CONTENT_URI);
	        builder.append("");
	        builder.append(operatorId.toString());
	        Uri coUri = Uri.parse(builder.toString()); 
	        Cursor cursor = context.getContentResolver().query(coUri, projection, null, null, null);
	        
	        if(cursor != null) {
				// moveToNext is true only when the cursor has a first row, so the result means at
				// least one matching record.
				hasRecord = cursor.moveToNext();
		        if(!cursor.isClosed()) {
					cursor.close();
		        }
	        }
        }
        
        return hasRecord;
    }


	/**
	 * Inserts one subscriber-region row per non-empty map, each with the credentials, the card
	 * key, the bizOrHol type, optional copied values and a timestamp. Rows go in one at a time,
	 * and unlike insertSubscriberCountries no travel destinations follow.
	 */
	private void insertSubscriberRegions(Context context, int bizOrHol, ArrayList<Object> bizCountries, String cardKey) {
	    if (bizCountries == null || bizCountries.isEmpty()) {
			return;
	    }

		for (Object object : bizCountries) {
			Map<String, Object> country = (Map<String, Object>)object;

		    if(country.entrySet().iterator().hasNext()) {
				ContentValues countryValues = new ContentValues();
				if(MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials() != null)
				    countryValues.put(XorStringDecoder.decode("",1519), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());			

				if(country.get(XorStringDecoder.decode("",126)) != null)
				    countryValues.put(XorStringDecoder.decode("",64), country.get(XorStringDecoder.decode("",1269)).toString());			

				if(cardKey != null)
				    countryValues.put(XorStringDecoder.decode("",-58), cardKey);			
				if(country.get(XorStringDecoder.decode("",819)) != null)
				    countryValues.put(XorStringDecoder.decode("",189), country.get(XorStringDecoder.decode("",-49)).toString());			
				if(country.get(XorStringDecoder.decode("",5)) != null)
				    countryValues.put(XorStringDecoder.decode("",161), country.get(XorStringDecoder.decode("",4)).toString());			
				if(country.get(XorStringDecoder.decode("",5)) != null) 
				    countryValues.put(XorStringDecoder.decode("",-45), country.get(XorStringDecoder.decode("",75)).toString());			

				countryValues.put(XorStringDecoder.decode("",11), bizOrHol);
				if(country.get(XorStringDecoder.decode("",-99)) != null)
				    countryValues.put(XorStringDecoder.decode("",70), country.get(XorStringDecoder.decode("",4)).toString());			

				if(country.get(XorStringDecoder.decode("",29)) != null)
				    countryValues.put(XorStringDecoder.decode("",120), country.get(XorStringDecoder.decode("",90)).toString());			

				if(country.get(XorStringDecoder.decode("",-38)) != null)
				    countryValues.put(XorStringDecoder.decode("",18), country.get(XorStringDecoder.decode("",2891)).toString());			

				if(country.get(XorStringDecoder.decode("",6)) != null)
				    countryValues.put(XorStringDecoder.decode("",34), country.get(XorStringDecoder.decode("",-52)).toString());			

				if(country.get(XorStringDecoder.decode("",113)) != null)
				    countryValues.put(XorStringDecoder.decode("",93), country.get(XorStringDecoder.decode("",192)).toString());			

				if(country.get(XorStringDecoder.decode("",703)) != null)
				    countryValues.put(XorStringDecoder.decode("",11), country.get(XorStringDecoder.decode("",51)).toString());			
				
				countryValues.put(XorStringDecoder.decode("",20), new Date().getTime());			
				context.getContentResolver().insert(SubscriberRegionsProvider.CONTENT_URI, countryValues); 
		    }
	    }
	}
	
	/**
	 * Builds travel destination rows tied to a card key, then writes them with one bulkInsert.
	 * Each element is cast to HashMap, so another Map type throws ClassCastException. Both
	 * coordinates are cast to String, so numeric values throw as well.
	 */
	private void insertTravelDestinationValues(Context context, ArrayList<Object> areas, String cardKey) {
		if(areas == null || areas.isEmpty())
			return;

		ArrayList<ContentValues> values = new ArrayList<ContentValues>();

		for (Object object : areas) {
			Map<String, Object> region = (HashMap<String, Object>)object;

			ContentValues regionValues =  new ContentValues();
			if(MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials() != null)
				regionValues.put(XorStringDecoder.decode("",5), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
			if(cardKey != null)
				regionValues.put(XorStringDecoder.decode("",93), cardKey);

			String latitude = (String)region.get(XorStringDecoder.decode("",231));
			String longitude = (String)region.get(XorStringDecoder.decode("",4));

			// Latitude is written only when non-empty, since StringUtils.isEmpty treats null and
			// "" alike. Longitude is always put, even when it is null.
			if(!StringUtils.isEmpty(latitude)) {
				regionValues.put(XorStringDecoder.decode("",112), latitude);
			}
			regionValues.put(XorStringDecoder.decode("",-4), longitude);

			values.add(regionValues); 
		}

		if(!values.isEmpty())
			context.getContentResolver().bulkInsert(TravelDestinationProvider.CONTENT_URI, values.toArray(new ContentValues[values.size()]));


	}

	/**
	 * Bulk-inserts one message row per item. Each row carries the credentials, optional copied
	 * values, an encoded URL, the message text, a constant, a timestamp and the card's group id. A
	 * null or empty list writes nothing.
	 */
	private void insertMessages(Context context, List<Object> items, String cardGroupId) {
		if((items == null) || items.isEmpty()) {
			return;
		}

		ArrayList<ContentValues> values = new ArrayList<ContentValues>();

		for (Object object : items) {
			Map<String, Object> item = (Map<String, Object>)object;

			ContentValues cv = new ContentValues();
			cv.put(XorStringDecoder.decode("",3), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
			if(item.get(XorStringDecoder.decode("",18)) != null)
				cv.put(XorStringDecoder.decode("",3), item.get(XorStringDecoder.decode("",735)).toString());
			if(item.get(XorStringDecoder.decode("",3)) != null)
				cv.put(XorStringDecoder.decode("",837), item.get(XorStringDecoder.decode("",8)).toString());


			if(item.get(XorStringDecoder.decode("",106)) != null) {
				String url = item.get(XorStringDecoder.decode("",6)).toString();
				try {
					// URLEncoder.encode throws for an unknown charset name; the catch then keeps
					// the unencoded URL, so the row is still written.
					url = URLEncoder.encode(url, XorStringDecoder.decode("",6)); 
				} catch(Exception e) { 
					//url encoding fail
				}

				cv.put(XorStringDecoder.decode("",37), url);
			}


			// A missing message is stored as an empty string, so the column always has a value.
			String message = item.get(XorStringDecoder.decode("",-52)) != null ? item.get(XorStringDecoder.decode("",1333)).toString() : "";

			cv.put(XorStringDecoder.decode("",4), message);

			cv.put(XorStringDecoder.decode("",285), XorStringDecoder.decode("",157));
			if(item.get(XorStringDecoder.decode("",6)) != null)
				cv.put(XorStringDecoder.decode("",83), item.get(XorStringDecoder.decode("",124)).toString());
			if(item.get(XorStringDecoder.decode("",65)) != null)
				cv.put(XorStringDecoder.decode("",17), item.get(XorStringDecoder.decode("",65)).toString());
			if(item.get(XorStringDecoder.decode("",230)) != null)
				cv.put(XorStringDecoder.decode("",31), item.get(XorStringDecoder.decode("",2709)).toString());
			if(item.get(XorStringDecoder.decode("",1219)) != null)
				cv.put(XorStringDecoder.decode("",1107), item.get(XorStringDecoder.decode("",57)).toString());

			cv.put(XorStringDecoder.decode("",102), new Date().getTime());

			// The group id comes from syncCards, which defaults it to the app's group resource
			// when the card names none.
			cv.put(XorStringDecoder.decode("",37), cardGroupId);

			values.add(cv);
		}

		context.getContentResolver().bulkInsert(MessageProvider.CONTENT_URI, values.toArray(new ContentValues[values.size()]));
	}

	/**
	 * Bulk-inserts one attribute row per entry with the credentials and group id. When the server
	 * omits them, it fills in two defaults: the string "true" for one column and the current time
	 * for another.
	 */
	private void insertCardAttributes(Context context, List<Object> cardAttributes, String cardGroupId) {
		if(cardAttributes == null || cardAttributes.isEmpty())
			return;

		ContentValues attrValues = null;  
		ArrayList<ContentValues> values = new ArrayList<ContentValues>();
		for(Object object : cardAttributes) {
			Map<String, Object> attribute = (Map<String, Object>)object;

			attrValues = new ContentValues();
			attrValues.put(XorStringDecoder.decode("",507), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());			

			if(cardGroupId != null)
				attrValues.put(XorStringDecoder.decode("",75), cardGroupId);			
			if(attribute.containsKey(XorStringDecoder.decode("",3233)) && attribute.get(XorStringDecoder.decode("",22)) != null)
				attrValues.put(XorStringDecoder.decode("",3), attribute.get(XorStringDecoder.decode("",35)).toString()); 				
			if(attribute.containsKey(XorStringDecoder.decode("",203)) && attribute.get(XorStringDecoder.decode("",77)) != null)
				attrValues.put(XorStringDecoder.decode("",56), attribute.get(XorStringDecoder.decode("",1599)).toString());
			if(attribute.containsKey(XorStringDecoder.decode("",5)) && attribute.get(XorStringDecoder.decode("",127)) != null)
				attrValues.put(XorStringDecoder.decode("",125), attribute.get(XorStringDecoder.decode("",37)).toString());
			else
				attrValues.put(XorStringDecoder.decode("",5), String.valueOf(true));
			if(attribute.containsKey(XorStringDecoder.decode("",162)) && attribute.get(XorStringDecoder.decode("",17)) != null)
				attrValues.put(XorStringDecoder.decode("",174), attribute.get(XorStringDecoder.decode("",6)).toString());
			else
				attrValues.put(XorStringDecoder.decode("",-44), new Date().getTime());

			values.add(attrValues);
		}
		
		context.getContentResolver().bulkInsert(CardAttributeProvider.CONTENT_URI, values.toArray(new ContentValues[values.size()]));
	}

	/**
	 * Inserts account mapping rows one at a time. Each mapping is cast to HashMap, and a row is
	 * inserted only when hasAccountRecord finds an AccountProvider record for the mapping's id.
	 * Mappings for accounts not stored locally are dropped after their values have been built, at
	 * the cost of one query per mapping.
	 */
	private void insertCardAccountMappings(Context context, List<Object> mappings, String cardGroupId) {
	    if (mappings == null || mappings.isEmpty()) {
		return;
	    }

	    ContentValues mappingValues = null; 
	    for (Object object : mappings) {
	    	HashMap<String, Object> mapping = (HashMap<String, Object>) object;
	    	mappingValues = new ContentValues();
	    	mappingValues.put(XorIntKeyStringDecoder.decode(64, ""), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());			
	    	
	    	if(mapping.get(XorIntKeyStringDecoder.decode(1225, "")) != null)
	    		mappingValues.put(XorIntKeyStringDecoder.decode(21, ""), mapping.get(XorIntKeyStringDecoder.decode(1539, "")).toString());			
	    	if(cardGroupId != null)
	    		mappingValues.put(XorIntKeyStringDecoder.decode(88, ""), cardGroupId);			
	    	if(mapping.get(XorIntKeyStringDecoder.decode(56, "")) != null)
	    		mappingValues.put(XorIntKeyStringDecoder.decode(3, ""), mapping.get(XorIntKeyStringDecoder.decode(137,"")).toString());			
			
	    	mappingValues.put(XorIntKeyStringDecoder.decode(-31, ""), new Date().getTime());			
			
	    	if(hasAccountRecord(context, mapping.get(XorIntKeyStringDecoder.decode(5, ""))))
	    		context.getContentResolver().insert(CardAccountMappingProvider.contentUri, mappingValues);
	    }

	}
	
	/**
	 * Runs syncCards on the first context, then the superclass operation. A ParseException from
	 * either returns null, and when syncCards throws it the superclass step is not reached.
	 */
	@Override
	protected String runOperation(Context... context) {
		try {
			syncCards(context[0]);
			return super.runOperation(context);
		} catch(ParseException e) {
			//json fail
			return null;
		}
	}
 
	/**
	 * Runs the card sync in the background and returns the operation result.
	 */
	@Override
	protected Object doInBackground(Object[] params) {
        // The Object[] cast to Context[] succeeds only when the runtime array really is a
        // Context[]; an Object[] holding contexts still throws ClassCastException.
        try {
			return runOperation((Context[]) params);
        } catch(ParseException e) {
        	//json fail
        }   
		return null;
	} 

	/**
	 * An unchecked exception with no message or fields. runOperation, doInBackground,
	 * applyCardDetails and applyCardBasics each catch this type.
	 */
	public static class ParseException extends RuntimeException {
	}
}
