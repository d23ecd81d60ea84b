/*
 * Builds the placeholder "add card" item shown in the card list. The constructor inflates the
 * layout, tags it with the card, refreshes the details area and hides the issuer logo. It removes
 * the image padding when the card is last in the list and shows the details area only when the
 * list holds more than one card. Clicking the add area starts user registration through whichever
 * result helper the host activity or current fragment provides.
 */
package com.beltera.mcs.views.carddetail;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.utils.ActivityResultHelper;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.CardDetailFragmentActivity;
import com.beltera.mcs.views.UserRegistrationActivity;
import com.beltera.mcs.views.fragment.BaseFragment;

import util.AgentHooks;

import java.util.List;

public final class EmptyAddCardView {

    View rootView;
    private List<OndotCard> cards;
    /**
     * Points to the same view as rootView; updateDetailItems reads it, so it must be assigned
     * before that call.
     */
    private View cachedRoot;

    public EmptyAddCardView(Context ctx, OndotCard crd, List<OndotCard> crds) {
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(com.beltera.mcs.XorStringDecoder.decode(")'>'<>\u0014%#(#1%7!",-27));
        rootView = inflater.inflate(R.layout.item_empty_add_card, null);
        rootView.setTag(crd);
        // Set before updateDetailItems runs; otherwise that method would find null and skip the
        // layout update.
        cachedRoot=rootView;
        this.cards = crds;
        updateDetailItems();

        RelativeLayout addCardView = (RelativeLayout) rootView.findViewById(R.id.add_card_layout);
        ImageView cardImage = (ImageView)rootView.findViewById(R.id.img_card_front);
        RelativeLayout detailItems  = (RelativeLayout)rootView.findViewById(R.id.details_items);
        TextView crdExpText = (TextView) rootView.findViewById(R.id.textAddCard);
        ResourcesCompat.getFont(ctx, R.font.roboto);



        ImageView issuer_logo = (ImageView) rootView.findViewById(R.id.issuer_logo);
        // The placeholder never shows an issuer logo.
        issuer_logo.setVisibility(View.GONE);


        AgentHooks.setTracedClickListener(addCardView, v -> onAddCardClicked(ctx, v));


        if(cardImage != null) {

            // indexOf uses equals. The card passed in is expected to be in crds: for a four-card
            // list, padding is cleared only when crd is at index 3.
            int indexInList = cards.indexOf(crd);
            if(indexInList == cards.size()-1) {
                cardImage.setPadding(0, 0, 0, 0);
            }
        }


        int cardsSize = cards.size();
        // Details appear only with more than one card; a list holding just this placeholder hides
        // them.
        if (cardsSize > 1) {
            detailItems.setVisibility(View.VISIBLE);
        } else {
            detailItems.setVisibility(View.GONE);
        }

    }

    /**
     * Acts only on the add-card area. The host is checked in order: a CardDetailFragmentActivity
     * with a fragment uses that fragment's wrapper and the fragment as callback. Any other
     * BaseActivity uses its navigation helper and must implement ResultCallback for the cast. Next
     * comes the current BaseFragment. Otherwise the activity starts with no result callback.
     * Request code 0 is used in each result-based launch.
     */
    private static void onAddCardClicked(Context context, View view) {
        try {
            if (view.getId() == R.id.add_card_layout) {
                Intent i = new Intent(context, UserRegistrationActivity.class);
                 if(Integer.parseInt("0")==0) {
                    i.putExtra(com.beltera.mcs.XorStringDecoder.decode("()?%\" ", 1353), com.beltera.mcs.XorStringDecoder.decode("v|}Er\u007frp",279));
                }
                if (context instanceof BaseActivity) {
                    ActivityResultHelper helper = null;
                    ActivityResultHelper.ResultCallback callback = null;
                    if (context instanceof CardDetailFragmentActivity && ((CardDetailFragmentActivity) context).getCardDetailFragment() != null) {
                        helper = ((CardDetailFragmentActivity) context).getCardDetailFragment().getStartActivityForResultWrapper();
                        callback = ((CardDetailFragmentActivity) context).getCardDetailFragment();
                    } else {
                        helper = ((BaseActivity) context).getNavigationHelper();
                        callback = (ActivityResultHelper.ResultCallback)context;
                    }
                    helper.launch(i, 0, callback);
                } else if (MCSApplicationInstance.getCurrentFragment() instanceof BaseFragment) {
                    ((BaseFragment) MCSApplicationInstance.getCurrentFragment())
                            .getStartActivityForResultWrapper().launch(i, 0, (ActivityResultHelper.ResultCallback)MCSApplicationInstance.getCurrentFragment());
                } else {
                    context.startActivity(i);
                }
            }
        }catch(EmptyAddCard$NullPointerException e){}
    }

    /**
     * Does nothing when the root or details layout is missing; otherwise OnDotAppUtils updates the
     * details layout with the flag false.
     */
    private void updateDetailItems(){
        if(cachedRoot!=null){
            RelativeLayout detailItems  = (RelativeLayout)cachedRoot.findViewById(R.id.details_items);
            if(detailItems!=null){
                OnDotAppUtils.updateDetailsLayout(false,detailItems);
            }
        }

    }

    /**
     * Returns the inflated placeholder view, tagged with the card passed to the constructor.
     */
    public View getRootView()
    {
        return rootView;
    }
}
