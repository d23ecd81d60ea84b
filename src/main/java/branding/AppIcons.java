package branding;

import com.beltera.mcs.R;

/** The icons the host app hands to the card services. */
public final class AppIcons {

    /** Shown on the card services' notifications. */
    public static final int cardAppIcon = R.mipmap.app_icon;

    private AppIcons() {
    }
}
