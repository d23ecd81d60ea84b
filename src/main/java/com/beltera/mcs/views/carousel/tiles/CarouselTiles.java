package com.beltera.mcs.views.carousel.tiles;

import android.content.Context;

import com.beltera.mcs.R;
import com.beltera.mcs.logger.AppLogger;

/**
 * One tile of the home carousel: its image, title and subtitle, whether it shows, and what a tap
 * does. The name is the class name, as the carousel configuration lists it.
 */
public abstract class CarouselTiles {
    protected final AppLogger logger = new AppLogger();
    protected Context mContext;
    protected String name;
    private int image;
    private String title;
    private String subTitle;

    public abstract CarouselTiles init();

    public abstract boolean isEnable();

    public abstract void onTileClick(int index);

    void initTile(Context context) {
        mContext = context;
        name = getClass().getSimpleName();
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /** What a screen reader says for the tile at position (from 1) of count. */
    public String getTalkBack(int position, int count) {
        StringBuilder text = new StringBuilder();
        if (title != null) {
            text.append(title).append(' ');
        }
        if (subTitle != null) {
            text.append(subTitle).append(' ');
        }
        return text.append(position).append(' ').append(mContext.getString(R.string.of_for_page_indicator))
                .append(' ').append(count).toString();
    }
}
