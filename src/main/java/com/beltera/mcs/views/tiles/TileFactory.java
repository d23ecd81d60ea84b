package com.beltera.mcs.views.tiles;

import android.content.Context;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.logger.AppLogger;

/**
 * Factory class responsible of creating instance of the tiles requested
 */

public class TileFactory {

    private static TileFactory instance;
    protected AppLogger logger = new AppLogger();

    private TileFactory (){

    }

    public static TileFactory getInstance() {
        if(instance == null){
            instance =  new TileFactory();
        }
        return instance;
    }

    /**
     * Creating a new tile object from its class name
     * @param cntx the context
     * @param desiredTileName the class.name
     * @return new Tile instance, or null if it could not be created
     */
    public Tile getTile(Context cntx, String desiredTileName){
        Tile result = null;
        final String TILE_PATH = XorStringDecoder.decode("", 1995);
        try {
            result = (Tile)Class.forName(TILE_PATH+desiredTileName).newInstance();
            result.initTile(cntx);
            result.init();
        } catch (Exception ex) {
            result = null;
        }

        return result;
    }

}
