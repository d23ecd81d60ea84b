/*
 * Loads the card-front image named by a prefixed string key and shows it in an ImageView. The
 * ImageView is left unchanged when it is null or when no bitmap is found.
 */
package com.beltera.mcs.views.cards;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.views.BaseActivity;

public final class CardImageHelper
{
	// set up the card image
	public static void setCardFrontImage(Context context, ImageView cardImageView)
	{
		AssetStrings stringProvider = AssetStrings.getInstance();

		// The key is built by AssetStrings from the app_cards_cardImageFront_value resource.
		// Passing null as the third argument is what the call expects here.
		String cardFrontImageKey = stringProvider.getPrefixedString(context, context.getString(R.string.app_cards_cardImageFront_value), null);
		// The context must really be a BaseActivity; any other Context makes this cast throw
		// ClassCastException.
		Bitmap cardFrontImageBitmap = ((BaseActivity)context).loadBitmap(cardFrontImageKey);

		if(cardImageView != null && cardFrontImageBitmap != null)
			cardImageView.setImageBitmap(cardFrontImageBitmap);

		return;
	}
}
