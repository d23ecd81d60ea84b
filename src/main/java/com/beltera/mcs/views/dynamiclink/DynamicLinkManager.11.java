package com.beltera.mcs.views.dynamiclink;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.google.firebase.messaging.p0_2;
import com.beltera.mcs.api.RequestDispatcher;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.interfaces.CardCallback;
import com.beltera.mcs.interfaces.ResponseListener;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.utils.JsonUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.cards.CardCursorReader;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class DynamicLinkManager {

    private static final String EMPTY = "";

    private RequestDispatcher requestDispatcher;
    private p0_2 remoteMessage;
    private DynamicLink currentLink;
    private Object cachedData;
    private LinkRequestCallback firstCallback;
    private LinkRequestCallback secondCallback;
    private LinkRequestCallback thirdCallback;

    private com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkListener2 dynamicLinkView;
    private boolean loaded = false;
    private String linkPath = "";
    private String linkParams = "";
    private String pendingUrl = null;
    private String lastUrl = null;
    boolean busy = false;
    private boolean active = false;

    // Reads the first entry of the JSON array and passes its values on; fields that
    // could not be read stay null.
    public void parseResponse(String response) {
        if (response == null || response.isEmpty()) return;

        String name = null;
        String email = null;
        String mobile = null;
        String customData = null;
        String langCode = null;
        String customTag = null;
        String userTag = null;
        String extraTag = null;
        String deviceId = null;

        try {

            JSONArray jsonArray = new JSONArray(response);

            ArrayList<?> list = (ArrayList<?>) JsonUtils.toList(jsonArray);

            Map<?, ?> object = null;

            if (list != null && !list.isEmpty()) {
                object = (Map<?, ?>) list.get(0);
            }

            if (object != null && object.containsKey(
                    XorIntKeyStringDecoder.decode(6, EMPTY)) &&
                    object.get(XorIntKeyStringDecoder.decode(238, EMPTY)) != null) {

                name = object.get(XorIntKeyStringDecoder.decode(-27, EMPTY)).toString();
            }

            if (object != null && object.containsKey(
                    XorIntKeyStringDecoder.decode(177, EMPTY)) &&
                    object.get(XorIntKeyStringDecoder.decode(-9, EMPTY)) != null) {
                email = object.get(XorIntKeyStringDecoder.decode(4, EMPTY)).toString();
            }

            if (object != null && object.containsKey(
                    XorIntKeyStringDecoder.decode(4, EMPTY)) &&
                    object.get(XorIntKeyStringDecoder.decode(4, EMPTY)) != null) {
                mobile = object.get(XorIntKeyStringDecoder.decode(3, EMPTY)).toString();
            }

            if (object != null && object.containsKey(
                    XorIntKeyStringDecoder.decode(5, EMPTY)) &&
                    object.get(XorIntKeyStringDecoder.decode(-5, EMPTY)) != null) {
                customData = object.get(XorIntKeyStringDecoder.decode(104, EMPTY)).toString();

            }
            if (object != null && object.containsKey(
                    XorIntKeyStringDecoder.decode(-92, EMPTY)) &&
                    object.get(XorIntKeyStringDecoder.decode(84, EMPTY)) != null) {
                langCode = object.get(XorIntKeyStringDecoder.decode(5, EMPTY)).toString();

            }


            if (object != null && object.containsKey(
                    XorIntKeyStringDecoder.decode(867, EMPTY)) &&
                    object.get(XorIntKeyStringDecoder.decode(165, EMPTY)) != null) {

                List<Map<?, ?>> userTags = (List<Map<?, ?>>) object.get(
                        XorIntKeyStringDecoder.decode(49, EMPTY));

                for (Object item : userTags) {
                    if (item instanceof Map) {
                        HashMap<?, ?> tag = (HashMap<?, ?>) item;
                        if (tag.containsKey(XorIntKeyStringDecoder.decode(-6, EMPTY))) {
                            if (tag.get(XorIntKeyStringDecoder.decode(4, EMPTY)) != null) {
                                userTag = DynamicLinkManager.getInstance()
                                        .getStoredValue(
                                                getAppContext(),
                                                (String) tag.get(XorIntKeyStringDecoder.decode(4,
                                                        EMPTY)));
                            }

                        } else if (tag.containsKey(XorIntKeyStringDecoder.decode(-27, EMPTY))) {
                            if (tag.get(XorIntKeyStringDecoder.decode(6, EMPTY)) != null) {
                                customTag = DynamicLinkManager.getInstance()
                                        .getStoredValue(
                                                getAppContext(),
                                                (String) tag.get(XorIntKeyStringDecoder.decode(6,
                                                        EMPTY)));
                            }

                        } else if (tag.containsKey(XorIntKeyStringDecoder.decode(87, EMPTY))) {
                            if (tag.get(XorIntKeyStringDecoder.decode(-12, EMPTY)) != null) {
                                extraTag = DynamicLinkManager.getInstance()
                                        .getStoredValue(
                                                getAppContext(),
                                                (String) tag.get(XorIntKeyStringDecoder.decode(10,
                                                        EMPTY)));
                            }

                        } else if (tag.containsKey(XorIntKeyStringDecoder.decode(413, EMPTY))) {
                            if (tag.get(XorIntKeyStringDecoder.decode(63, EMPTY)) != null) {
                                deviceId = DynamicLinkManager.getInstance()
                                        .getStoredValue(
                                                getAppContext(),
                                                (String) tag.get(XorIntKeyStringDecoder.decode(
                                                        261, EMPTY)));
                            }

                        }

                    }
                }
            }

        } catch (Exception e) {
            e.getMessage();
        }

        updateLinkValues(name, email, mobile, customData, userTag
                , customTag, extraTag, deviceId, langCode);
    }


    public DynamicLink getLink() {
        return currentLink;
    }


    public boolean isAcceptable(String s) {
        Map<String, Object> jsonMap = parseJson(s);

        if (jsonMap != null) {
            @SuppressWarnings("unchecked") Map<String, Object> body =
                    (Map<String, Object>) jsonMap.get(XorStringDecoder.decode(EMPTY, 4));

            if (body != null && body.containsKey(XorStringDecoder.decode(EMPTY, 4))) {
                Object actionValue = body.get(XorStringDecoder.decode(EMPTY, 5));
                if (actionValue.toString().equalsIgnoreCase(XorStringDecoder.decode(EMPTY, 7 * 11))) {
                    return true;
                }
            }
            XorStringDecoder.decode(EMPTY, -17);
        } else {
            XorStringDecoder.decode(EMPTY, 935);
        }

        return false;
    }


    public Object getPayload() {
        return cachedData;
    }

    public boolean isValidResponse(String s) {
        Map<String, Object> jsonMap = parseJson(s);

        if (jsonMap != null) {
            @SuppressWarnings("unchecked") Map<String, Object> body =
                    (Map<String, Object>) jsonMap.get(XorIntKeyStringDecoder.decode(481, EMPTY));
            if (body != null && body.containsKey(XorIntKeyStringDecoder.decode(247, EMPTY))) {

                Object statusValue = body.get(XorIntKeyStringDecoder.decode(100, EMPTY));

                if (statusValue.toString().
                        equalsIgnoreCase(
                                XorIntKeyStringDecoder.decode
                                        (51 * 25, EMPTY))) {
                    return true;
                }
            }
            XorIntKeyStringDecoder.decode(1275, EMPTY);
        } else {
            XorIntKeyStringDecoder.decode(-35, EMPTY);
        }

        return false;
    }


    public void onLinkReceived(String url) {
    }

    public void setLastUrl(String lastUrl) {
        StringBuilder sb = new StringBuilder();
        sb.append(XorStringDecoder.decode(EMPTY, 107));
        sb.append(lastUrl);
        DebugLog.log(sb.toString());
        this.lastUrl = lastUrl;
    }

    public p0_2 getRemoteMessage() {
        return remoteMessage;
    }

    public synchronized void reset() {
        try {
            DebugLog.log(XorIntKeyStringDecoder.decode(999, EMPTY));
            this.busy = false;
            this.pendingUrl = null;
            setActive(false);
            String query = buildQueryString();

            Handler handler = getHandler();
            handler.postDelayed(() -> evaluateAndHandle(query), 0L);
        } catch (DynamicLinkManager$ParseException e) {
            // nothing left to reset
        }
    }

    public boolean isActive() {
        return active;
    }

    public class CardUpdateCallback implements ResponseListener {
        private CardCallback listener;
        private String cardId;
        private Context context;

        public CardUpdateCallback(CardCallback listener, String cardId, Context context) {
            this.cardId = cardId;
            this.listener = listener;
            this.context = context;
        }

        @Override
        public void onError(int statusCode, String errorMessage) {

            if (context instanceof BaseActivity) {
                ((BaseActivity) context).dismissLoadingDialog();
            }
        }

        @Override
        public void onCardResolved(String cardJson) {

            StringBuilder sb = new StringBuilder();
            sb.append(CardsProvider.e);
            sb.append(XorIntKeyStringDecoder.decode(1178 / 194, EMPTY));

            Uri builder = Uri.parse(sb.toString());
            Cursor cursor = context.getContentResolver().query(
                    builder, null,
                    XorIntKeyStringDecoder.decode(81, EMPTY) + cardId,
                    null, null);

            OndotCard instance =
                    CardParser.getCard(cardId);
            OndotCard cardUpdate = null;

            List<OndotCard> list = CardCursorReader.
                    readCards(cursor, context,
                            instance.getCardGroupId());

            for (OndotCard card : list) {

                String id = card.getcardId();

                if (id.equals(cardId)) {
                    cardUpdate = card;
                }
            }

            if (cardUpdate != null) {
                instance.setCardNumber(cardUpdate.getCrdNo());
                instance.setcardType(cardUpdate.getcardType());
                instance.setcardUserName(cardUpdate.getcardUserName());
                instance.setCardGroupId(cardUpdate.getCardGroupId());
                instance.setPno(cardUpdate.getPno());
            }
            applyCardPayload(context, this.listener, cardId, instance);
        }

        @Override
        public void onResponse(Map<String, Object> response) {

            if (context instanceof BaseActivity) {
                ((BaseActivity) context).dismissLoadingDialog();
            }
        }

    }

}
