/*
 * Builds the front face of one card for the card detail screen. All work happens in the
 * constructor: it inflates the layout, picks a card image by trying a BIN-based asset key, then a
 * card-type key, then a default key, and asks for a download when a specific image is not cached.
 * It then fills in the issuer logo, instrument ribbon, masked number, expiry and user names.
 * Finally it picks one of three overlays (inactive status, dynamic-link ribbon or activation
 * toggle) from flags supplied by the host, either a CardDetailFragmentActivity or the current
 * CardDetailFragment. The card's accessibility description is built up step by step, and
 * updateFlipperDescription adds the page position afterwards.
 */
package com.beltera.mcs.views.carddetail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.res.ResourcesCompat;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.api.RequestDispatcher;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.utils.CommaJoiner;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.CardDetailFragmentActivity;
import com.beltera.mcs.views.dynamiclink.DynamicLink;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkRenderer;
import com.beltera.mcs.views.fragment.CardDetailFragment;
import com.beltera.mcs.widgets.RoundedCardImage;

import java.io.File;

import util.AgentHooks;

public class CardDetailFrontView {

    private Context context;
    private View rootView;
    private LinearLayout cardContainer;
    private RoundedCardImage cardImage;
    /**
     * Set to true whenever a bitmap is placed in the card image; while it is false, the
     * default-image fallback runs.
     */
    private boolean imageLoaded = false;

    /**
     * The context decides how bitmaps load and which host supplies the activation and ribbon
     * flags, so it should be the card detail activity or a BaseActivity while a CardDetailFragment
     * is current.
     */
    public CardDetailFrontView(Context appContext, OndotCard crd){
        context = appContext;

        LayoutInflater inflater = (LayoutInflater) appContext.getSystemService(com.beltera.mcs.XorStringDecoder.decode(", ;,11\u0019.&/&*8(<",64));
        // Inflated without a parent; the caller obtains the view through getView and attaches it.
        rootView = inflater.inflate(R.layout.card_detail_front_layout, null);
        // The card is kept as the root view's tag so code holding only the view can get the card
        // back.
        rootView.setTag(crd);

        ViewFlipper flipper = (ViewFlipper) rootView.findViewById(R.id.flipCardView);
        // The flipper's first child holds every card-face view and carries the content description
        // that later steps append to.
        cardContainer = (LinearLayout) flipper.getChildAt(0);
        RelativeLayout inactiveCardOverlay = (RelativeLayout) cardContainer.findViewById(R.id.layout_card_inactive_overlay);
        TextView cardState = (TextView) cardContainer.findViewById(R.id.text_inactive_card_status);
        TextView cardStateToggle = (TextView) cardContainer.findViewById(R.id.text_activate_card_status);

        // Displays the next card in the view flipper
        if (crd.isFliped())
            flipper.showNext();

        // Stays empty unless the BIN or card-type key resolves to a non-empty asset name; an empty
        // value later skips the download request.
        String imageURL = "";
        // Directory under the app files dir, named by the app-name resource, in which
        // cachedImageExists looks for cached images.
        File f  = new File(appContext.getFilesDir(), appContext.getResources().getString(R.string.app_appName_value));

        imageLoaded = false;
        Bitmap b = null;

        cardImage = (RoundedCardImage) rootView.findViewById(R.id.img_card_front);
        cardImage.setBorderForImage(appContext);
        String cardGroupID = crd.getCardGroupId();

        // First attempt: the BIN id is put into the BIN format string, and the result is resolved
        // through AssetStrings with the card group id.
        if (!TextUtils.isEmpty(crd.getCardBinId())) {
            String cardImageFront = appContext.getString(R.string.app_cards_cardImageFrontBin_value);
            cardImageFront = String.format(cardImageFront, crd.getCardBinId());
            String cardImage = AssetStrings.getInstance().getPrefixedString(appContext, cardImageFront, cardGroupID);
            if (cardImage != null && !cardImage.equalsIgnoreCase("")) {
                imageURL = AssetStrings.getInstance().getPrefixedString(appContext, cardImageFront, cardGroupID);
                b = loadBitmap(imageURL);
                // The local String cardImage hides the field, so this.cardImage is needed to reach
                // the image view.
                if (this.cardImage != null && b != null) {
                    imageLoaded = true;
                    this.cardImage.setImageBitmap(b);
                }
            }
        }

        // Grab a different card image based on card type
        if (TextUtils.isEmpty(imageURL) && crd.getcardType() != null && !crd.getcardType().equalsIgnoreCase("")) {
            // Runs only when the BIN step left imageURL empty; if a BIN asset name resolved but
            // its bitmap failed to load, imageURL is already set and this step is skipped.
            String sCardType = appContext.getString(R.string.app_cards_cardImageFrontType_value);
            sCardType = String.format(sCardType, crd.getcardType());
            String cardImage = AssetStrings.getInstance().getPrefixedString(appContext, sCardType, cardGroupID);
            if (cardImage != null && !cardImage.equalsIgnoreCase("")) {
                imageURL = AssetStrings.getInstance().getPrefixedString(appContext, sCardType, cardGroupID);
                b = loadBitmap(imageURL);
                if (this.cardImage != null && b != null) {
                    imageLoaded = true;
                    this.cardImage.setImageBitmap(b);
                }
            }
        }

        // Request the card image if it is not cached yet and fall back to the default front image
        if (!imageLoaded) {
            String sKey = appContext.getString(R.string.app_cards_cardImageFront_value);
            // A download is requested only when a specific image name was resolved but did not
            // load and no cache file exists for it; the default image is still shown in the
            // meantime.
            if (!imageURL.isEmpty() && !cachedImageExists(f, imageURL)) {
                RequestDispatcher.getInstance().sendWithPayload(com.beltera.mcs.XorStringDecoder.decode("#0\"*!/)/\u0016#&-*+<",1377), appContext, null, imageURL, null);
            }


            // imageURL now holds the default asset, replacing the specific one whose download was
            // just requested.
            imageURL = AssetStrings.getInstance().getPrefixedString(appContext, sKey, cardGroupID);

            b = loadBitmap(imageURL);
            if(this.cardImage != null && b != null){
                imageLoaded = true;
                this.cardImage.setImageBitmap(b);
            }
        }


        ImageView issuer_logo = (ImageView) rootView.findViewById(R.id.issuer_logo);
        // b holds the result of the last image attempt, so the logo depends on whichever key
        // finally produced (or failed to produce) a bitmap.
        Bitmap issuerLogoBitmap = loadBitmap(AssetStrings.getInstance().getPrefixedString(appContext, appContext.getString(R.string.app_cards_cardBankLogo_value), cardGroupID));
        // The bank logo is only set when a card image bitmap was loaded
        if(b != null && issuerLogoBitmap != null){
            issuer_logo.setImageBitmap(issuerLogoBitmap);
        }

        // set the label for the ribbon with the card instrument type code
        String cardInstrumentTypeCodeLabel = null;
        FrameLayout ribbonContainer = (FrameLayout) rootView.findViewById(R.id.digital_card_ribbon_container);
        if (crd.getCardInstrumentTypeCode() != null) {
            String instrumentTypeCode = crd.getCardInstrumentTypeCode();
            // The ribbon appears only when the instrument type code is present and its localized
            // label is non-empty; in every other case it is GONE.
            cardInstrumentTypeCodeLabel = AssetStrings.lookupLocalized(appContext, instrumentTypeCode, cardGroupID);

            //check if it's not null or empty and set the label
            if (cardInstrumentTypeCodeLabel != null && !TextUtils.isEmpty(cardInstrumentTypeCodeLabel)) {
                ribbonContainer.setVisibility(View.VISIBLE);
                TextView ribbonTextView = rootView.findViewById(R.id.digital_card_ribbon_label);
                ribbonTextView.setText(cardInstrumentTypeCodeLabel);
            } else {
                ribbonContainer.setVisibility(View.GONE);
            }
        } else {
            ribbonContainer.setVisibility(View.GONE);
        }

        TextView crdNoText = (TextView)cardContainer.findViewById(R.id.card_no);
        TextView crdExpTextValid = (TextView)cardContainer.findViewById(R.id.card_valid_thru_text);
        TextView crdExpText = (TextView)cardContainer.findViewById(R.id.card_validity);
        Typeface typeface = ResourcesCompat.getFont(context, R.font.roboto);

        //shading effect for the card no
        crdNoText.setTypeface(typeface);
        // Shadow with radius 1, offset 3 px left and 3 px down, in opaque black.
        crdNoText.setShadowLayer(1, -3, 3, 0xFF000000);


        if (crd.getCrdNo() != null) {
            // Each "X" in the stored number becomes the mask-dot string from resources.
            String maskedCrdNo = crd.getCrdNo().replace("X",
                    appContext.getString(R.string.dcs_card_mask_dot));

            crdNoText.setLetterSpacing(0.13F);

            crdNoText.setText(maskedCrdNo);

            String mCardType = AssetStrings.lookupText(context, crd.getcardType(),
                    crd.getCardGroupId());

            // Describes the card as user name, apostrophe, card type text, masked-number label and
            // the last four characters passed through CommaJoiner, so the masked number must be at
            // least 4 characters long or substring throws StringIndexOutOfBoundsException.
            cardContainer.setContentDescription(
                    crd.getcardUserName()
                            + context.getString(R.string.apostrophe_for_text) + " "
                            + mCardType + " "
                            +context.getString(R.string.card_number_masked_accessibility)
                            + com.beltera.mcs.XorStringDecoder.decode("+&",5)
                            + CommaJoiner.joinWithCommas(maskedCrdNo.substring(maskedCrdNo.length() - 4))+
                            com.beltera.mcs.XorStringDecoder.decode("md",-61)
            );


        }
        // With no expiry, the expiry text and the "valid thru" label keep their layout defaults
        // and get no shadow.
        if (crd.getcardExp() != null) {

            crdExpText.setTypeface(typeface);
            //shading effect for the expiry date
            crdExpText.setShadowLayer(1, -3, 3, 0xFF000000);
            crdExpText.setText(crd.getcardExp());
            //shading effect for the "valid thru" label
            crdExpTextValid.setTypeface(typeface);
            crdExpTextValid.setShadowLayer(1, -3, 3, 0xFF000000);

        }


        ViewFlipper cardNamesList = (ViewFlipper) cardContainer.findViewById(R.id.vfUserNames);

        // The names flipper is set up by OnDotAppUtils from the card's user name, using the same
        // Roboto typeface.
        OnDotAppUtils.setupUserNameFlipper(context, crd.getcardUserName(),cardNamesList,typeface, false);

        // Defaults to "" so the equalsIgnoreCase check below cannot hit a null code.
        String cardStateCode = "";
        if (crd.getCardStateCommonCode() != null) {
            cardStateCode = crd.getCardStateCommonCode();
        }
        boolean displayCardActivation = false;
        boolean displayRibbon = false;
        // When the context is the activity, it supplies both flags; otherwise the current fragment
        // does, if it is a CardDetailFragment; with neither, both flags stay false.
        if (context instanceof CardDetailFragmentActivity) {
            CardDetailFragmentActivity cdcontext = (CardDetailFragmentActivity) context;
            displayCardActivation = cdcontext.shouldDisplayCardActivation(crd);
            displayRibbon = cdcontext.isRibbonDisplayed(crd);
        } else {
            if (MCSApplicationInstance.getCurrentFragment() instanceof CardDetailFragment) {
                CardDetailFragment cdcontext = (CardDetailFragment) MCSApplicationInstance.getCurrentFragment();
                displayRibbon = cdcontext.isRibbonDisplayed(crd);
                displayCardActivation = cdcontext.shouldDisplayCardActivation(crd);
            }
        }

        boolean showRibbon = false;
        // Any dynamic link found for the card turns showRibbon on.
        DynamicLink actionLinkCrd = DynamicLinkRenderer.getInstance().findLink(com.beltera.mcs.XorStringDecoder.decode("fgulVkyxR}jse{|z",5), "", crd.getDynamicLinks());
        if (actionLinkCrd != null) {
            showRibbon = true;
        }
        // The branches take priority in order. With no activation, no link and a state code
        // different from the compared one, the inactive status is shown. With a link that the host
        // is not already showing as a ribbon, the link is rendered. Otherwise, if activation is
        // required, the toggle is shown. A link with displayRibbon true and no activation needed
        // matches none of them.
        if ((displayCardActivation == false && showRibbon == false) && !cardStateCode.equalsIgnoreCase(com.beltera.mcs.XorStringDecoder.decode("bgq",3))) {
            inactiveCardOverlay.setVisibility(View.VISIBLE);
            cardState.setVisibility(View.VISIBLE);
            if (crd.getcardState() != null) {
                // With a null state the layout's default text stays, and that text is still
                // appended to the description.
                cardState.setText(crd.getcardState());
            }
            cardContainer.setContentDescription(cardContainer.getContentDescription()
                    + com.beltera.mcs.XorStringDecoder.decode("fi",72)
                    + appContext.getString(R.string.app_cards_cardStatus_text)
                    + com.beltera.mcs.XorStringDecoder.decode("}t",243)
                    + cardState.getText());
        } else if (showRibbon && !displayRibbon) {
            if (context instanceof CardDetailFragmentActivity) {
                CardDetailFragmentActivity cdContext = (CardDetailFragmentActivity) context;
                RelativeLayout cardView = (RelativeLayout) cardContainer.findViewById(R.id.card_layout_2);
                // Renders the link into card_layout_2 using the listener of the fragment held by
                // the activity.
                DynamicLinkRenderer.getInstance().render(context, 3, cardView, actionLinkCrd, cdContext.getCardDetailFragment().dynamicLinkListener);
                cardContainer.setContentDescription(cardContainer.getContentDescription()
                        + com.beltera.mcs.XorStringDecoder.decode(",#",34)
                        + appContext.getString(R.string.app_cards_cardStatus_text)
                        + com.beltera.mcs.XorStringDecoder.decode("xw",-10)
                        + cardStateToggle.getText());
            } else {
                // Outside the activity the link is rendered only if the current fragment is a
                // CardDetailFragment; otherwise nothing is shown.
                if (MCSApplicationInstance.getCurrentFragment() instanceof CardDetailFragment) {
                    CardDetailFragment cdContext = (CardDetailFragment) MCSApplicationInstance.getCurrentFragment();

                    RelativeLayout cardView = (RelativeLayout) cardContainer.findViewById(R.id.card_layout_2);
                    DynamicLinkRenderer.getInstance().render(context, 3, cardView, actionLinkCrd, cdContext.dynamicLinkListener);
                    cardContainer.setContentDescription(cardContainer.getContentDescription()
                            + com.beltera.mcs.XorStringDecoder.decode("|s",114)
                            + appContext.getString(R.string.app_cards_cardStatus_text)
                            + com.beltera.mcs.XorStringDecoder.decode("wz",249)
                            + cardStateToggle.getText());
                }
            }
        } else if (displayCardActivation) {
            if (context instanceof CardDetailFragmentActivity) {
                inactiveCardOverlay.setVisibility(View.VISIBLE);
                cardStateToggle.setVisibility(View.VISIBLE);
                cardContainer.setContentDescription(cardContainer.getContentDescription()
                        + com.beltera.mcs.XorStringDecoder.decode("0?",158)
                        + appContext.getString(R.string.app_cards_cardStatus_text)
                        + com.beltera.mcs.XorStringDecoder.decode(")(",7)
                        + cardStateToggle.getText());
                // Tapping the toggle activates the card through the host activity.
                AgentHooks.setTracedClickListener(cardStateToggle, v -> {
                    onActivityCardClick(context, crd, v);
                });
            } else {
                if (MCSApplicationInstance.getCurrentFragment() instanceof CardDetailFragment) {
                    inactiveCardOverlay.setVisibility(View.VISIBLE);
                    cardStateToggle.setVisibility(View.VISIBLE);
                    cardContainer.setContentDescription(cardContainer.getContentDescription()
                            + com.beltera.mcs.XorStringDecoder.decode("s~",-3)
                            + appContext.getString(R.string.app_cards_cardStatus_text)
                            + com.beltera.mcs.XorStringDecoder.decode("3>",29)
                            + cardStateToggle.getText());
                    // The click handler looks up the current fragment again when the tap happens,
                    // not when this view was built.
                    AgentHooks.setTracedClickListener(cardStateToggle, v -> {
                        onFragmentCardClick(crd, v);
                    });
                }
            }
        }
    }

    /**
     * Registered only when the context is a CardDetailFragmentActivity, so the cast matches the
     * object passed in.
     */
    private static void onActivityCardClick(Context context, OndotCard card, View view) {
        try {
            CardDetailFragmentActivity activity = (CardDetailFragmentActivity)context;
            activity.activateCard(card);
        } catch (CardDetailView$ParseException ignore) {
            // Ignored
        }
    }

    private static void onFragmentCardClick(OndotCard card, View view) {
        try {
            CardDetailFragment frag = (CardDetailFragment)MCSApplicationInstance.getCurrentFragment();
            frag.activateCard(card);
        } catch (CardDetailView$ParseException ignore) {
            // Ignored
        }
    }

    /**
     * A BaseActivity context uses its own loader; any other context goes to the static cache
     * loader and must be an Activity for the cast. Returns null when no bitmap is obtained.
     */
    private Bitmap loadBitmap(String assetName) {
        Bitmap b = null;
        try {
            if (context instanceof BaseActivity) {
                b = ((BaseActivity) context).loadBitmap(assetName);
            } else {
                b = BaseActivity.loadCachedBitmap(assetName, (Activity) context);
            }
        } catch (CardDetailView$ParseException e) {
            // ignore
        }

        return b;
    }

    /**
     * The cache file name is the decimal String of the URL's hashCode, so a URL whose hashCode is
     * -12345 is looked for as "-12345" inside f. Returns false if either argument is null.
     */
    private boolean cachedImageExists(File f, String url) {
        boolean result = false;
        try {
            if (f != null && url != null) {
                int key = url.hashCode();
                File cachedFile = new File(f, String.valueOf(key));
                result = cachedFile.exists();
             }
        } catch (CardDetailView$ParseException e) {
            // ignore
        }
        return result;
    }

    /**
     * Returns the view inflated in the constructor, with the card as its tag.
     */
    public View getView()
    {
        return rootView;
    }

    /**
     * Adds the 1-based position, so index 0 of 3 gives a prefix followed by "1", the "of" string
     * and "3". Each call appends to the current description and does not replace earlier text.
     */
    public void updateFlipperDescription(int curFlipperIndex, int numFlippers) {
        String sCurFlipperPos = "";
        if(Integer.parseInt("0") == 0) {
            StringBuilder builder = new StringBuilder();
            sCurFlipperPos = builder
                    .append(com.beltera.mcs.XorStringDecoder.decode("`ewb)(",3))
                    .append((curFlipperIndex + 1))
                    .append(" ")
                    .append(context.getString(R.string.of_for_page_indicator))
                    .append(numFlippers)
                    .toString();
        }
        cardContainer.setContentDescription(cardContainer.getContentDescription()
                + com.beltera.mcs.XorStringDecoder.decode("7:",1081)
                + sCurFlipperPos);
    }
}
