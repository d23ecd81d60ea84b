/*
 * A PagerAdapter that inflates one carousel_item view per tile and binds its icon, title, subtitle
 * and accessibility text. It also attaches a click handler that forwards to ItemClickListener.
 * getItemPosition returns POSITION_NONE, so every notifyDataSetChanged rebuilds all pages instead
 * of reusing them. The tile list is held by reference, so it can be the same list the controller
 * changes.
 */
package com.beltera.mcs.views.carousel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.views.carousel.tiles.CarouselTiles;

import util.AgentHooks;

import java.util.ArrayList;
import java.util.List;

public class CarouselPagerAdapter extends PagerAdapter {
  /**
   * Never null: the constructor replaces null with an empty list, and setTiles ignores null.
   */
  private List<CarouselTiles> tiles;

  private Context context;
  private ItemClickListener itemClickListener;

  public CarouselPagerAdapter(
      List<CarouselTiles> _tiles, Context _context, ItemClickListener _itemClickListener) {
    tiles = _tiles;
    if (tiles == null) {
      tiles = new ArrayList<>();
    }

    context = _context;
    itemClickListener = _itemClickListener;
  }

  /**
   * A zero image id leaves the layout's default icon. The tint is applied only when the icon has a
   * background.
   */
  private void bindIcon(int position, ImageView icon, CarouselTiles tile) {
    if (tile.getImage() != 0) {
      icon.setImageResource(tiles.get(position).getImage());
      if (icon.getBackground() != null) {
        icon.getBackground()
            .setTint(
                ContextCompat.getColor(
                    context, R.color.color_app_icon_image));
      }
    }
  }

  /**
   * Called only when the subtitle is non-empty. For the tile whose name matches the decoded key,
   * the title and subtitle are joined with a space into the title and the subtitle is hidden; for
   * example, "A" and "B" become "A B". Any other tile shows both lines.
   */
  private void bindText(TextView title, TextView sub, CarouselTiles tile) {
    int visibility;
    if (tile.getName().equalsIgnoreCase(XorIntKeyStringDecoder.decode( 3,""))) {
      title.setText(tile.getTitle() + " " + tile.getSubTitle());
      visibility = View.GONE;
    } else {
      title.setText(tile.getTitle());
      sub.setText(tile.getSubTitle());
      visibility = View.VISIBLE;
    }
    sub.setVisibility(visibility);
  }


  /**
   * Returns null instead of throwing for a position outside the list; instantiateItem relies on
   * this.
   */
  public CarouselTiles getTile(int position) {
    CarouselTiles t = null;
    try {
      t = tiles.get(position);
    }
    catch (Exception e) { /* Ignored */ }
    return t;
  }

  private void dispatchItemClick(CarouselTiles tile, int position, View view) {
    if (itemClickListener != null) {
      itemClickListener.onItemClick(view, tile, position);
    }
  }

  /**
   * A null argument keeps the current list but still notifies the pager.
   */
  public void setTiles(List<CarouselTiles> _tiles) {
    if (_tiles != null) {
      tiles = _tiles;
    }
    notifyDataSetChanged();
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    try {
      container.removeView(((View) object));
    } catch (CarouselPagerAdapter$ArrayOutOfBoundsException e) {
      /* Ignored */
    }
  }

  @Override
  public int getItemPosition(Object object) {
    return POSITION_NONE;
  }

  @Override
  public int getCount() {
    int count = 0;
    try {
      count = tiles != null ? tiles.size() : 0;
    } catch (CarouselPagerAdapter$ArrayOutOfBoundsException e) {
      /* Ignored */
    }
    return count;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    boolean result = false;
    try {
      result = view.equals(object);
    } catch (CarouselPagerAdapter$ArrayOutOfBoundsException e) {
      /* Ignored */
    }
    return result;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // Inflated without attaching to the container; it is added below only when a tile exists.
    View view = LayoutInflater.from(context).inflate(R.layout.carousel_item, container, false);

    ImageView icon = view.findViewById(R.ViewIds.icon);
    TextView title = view.findViewById(R.ViewIds.carouselTxtTitle);
    TextView sub = view.findViewById(R.ViewIds.carouselTxtSubTitle);

    CarouselTiles tile = getTile(position);
    if (tile != null) {
      bindIcon(position, icon, tile);
      // With no subtitle, only the title line can show, and it is hidden too when the title is
      // empty.
      if (TextUtils.isEmpty(tile.getSubTitle())) {
        sub.setVisibility(View.GONE);
        if (TextUtils.isEmpty(tile.getTitle())) {
          title.setVisibility(View.GONE);
        } else {
          title.setText(tile.getTitle());
        }
      } else {
        bindText(title, sub, tile);
      }

      // Positions are zero-based here but one-based for TalkBack: page 0 of 5 gets getTalkBack(1,
      // 5).
      view.setContentDescription(tile.getTalkBack(position+1, getCount()));

      AgentHooks.setTracedClickListener(view, v -> dispatchItemClick(tile,position, v));
      container.addView(view, 0);
    }
    else { container.removeView(view); }
    return view;
  }

  /**
   * The controller passes a lambda that forwards to its dispatchTileClick.
   */
  public interface ItemClickListener {
    void onItemClick(View view, CarouselTiles tile, int position);
  }
}
