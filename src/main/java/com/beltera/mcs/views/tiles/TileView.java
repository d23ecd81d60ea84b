/*
 * Row item view that inflates tile_item into itself and holds an image and a label. It is
 * focusable, clickable and important for accessibility. It asks for zero width with weight 1, so
 * the tiles in a LinearLayout split the row equally. The image is set either from the tile's
 * drawable, tinted with the app icon color, or from a URL loaded through Picasso.
 */
package com.beltera.mcs.views.tiles;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;


public class TileView extends LinearLayout {
    private ImageView tileImage;
    private TextView tileName;
    private Context context;

    public TileView(Context context) {
        this(context, null);
    }

    public TileView(Context context, AttributeSet attrs) {
        // Passes -1 as the default style attribute through to the three-argument constructor,
        // which does the setup.
        this(context, attrs, -1);
    }


    public TileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching to this makes the inflated root and this view the same, so the ids are found
        // in this view's own tree.
        View root = inflater.inflate(R.layout.tile_item, this, true);
        tileImage = root.findViewById(R.id.tile_item_image);
        tileName = root.findViewById(R.id.tile_item_text);
        this.setFocusable(true);
        this.setClickable(true);

        this.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        param.weight = 1.0f;
        this.setLayoutParams(param);
    }

    public void setTileImage(Tile mTile) {
        tileImage.setImageDrawable(ContextCompat.getDrawable(context, mTile.getImage()));
        // Tint is skipped when the tile name, which is its class simple name, equals the wallet
        // string resource. The resource text must match that class name for its colors to be kept.
        if(!mTile.getName().equals(context.getString(R.string.tile_add_Card_to_wallet))) {
            tileImage.setColorFilter(ContextCompat.getColor(context, R.color.color_app_icon_image), PorterDuff.Mode.SRC_IN);
        }
    }

    public void setTileImage(String url) {
        // The rewards drawable is shown as the placeholder while the URL loads.
        Picasso.get().load(url).placeholder(R.drawable.tile_rewards).into(tileImage, new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    public void setTileName(String tileNameStr) {
        this.tileName.setText(tileNameStr);
    }
}
