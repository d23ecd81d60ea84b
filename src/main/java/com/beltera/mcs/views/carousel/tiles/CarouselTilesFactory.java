package com.beltera.mcs.views.carousel.tiles;

import android.content.Context;

/**
 * Makes the carousel tile named in the configuration: a class of this package.
 */
public class CarouselTilesFactory {
    private static CarouselTilesFactory instance;

    public static CarouselTilesFactory getInstance() {
        if (instance == null) {
            instance = new CarouselTilesFactory();
        }
        return instance;
    }

    /** The initialized tile of that class name, or null when there is no such tile. */
    public CarouselTiles getTiles(Context context, String name) {
        try {
            CarouselTiles tile = (CarouselTiles) Class.forName(CarouselTiles.class.getPackage().getName() + "." + name)
                    .getDeclaredConstructor().newInstance();
            tile.initTile(context);
            return tile.init();
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }
}
