/*
 * Holds one process-wide pending deep link URI and a boolean flag in a lazily created singleton.
 * Callers set and read them through setters and getters, and clear resets both.
 */
package com.beltera.mcs.utils;

import android.content.Context;
import android.net.Uri;

public class DeepLinkState {

    private static DeepLinkState instance;

    private Uri uri;
    private boolean flag;

    public static DeepLinkState getInstance() {
        if (instance == null) {
            instance = new DeepLinkState();
        }
        return instance;
    }

    public Uri getUri() {
        return uri;
    }




    public void clear(Context context)
    {
        if(Integer.parseInt("0") == 0){
            flag = false;
        }
        uri = null;
        // Clearing the deep link also runs AppPreferences clearSafely with the given context, so
        // it does more than reset the fields above.
        AppPreferences.getInstance().clearSafely(context);
    }



    public void setUri(Uri uri)
    {
        try {
            this.uri = uri;
        }catch (DeepLinkNavigationHelper$ArrayOutOfBoundsException e)
        {
        }
    }





    public void setFlag(boolean flag) {
        try {
            this.flag = flag;
        }catch (DeepLinkNavigationHelper$ArrayOutOfBoundsException e){
        }
    }


    public boolean isFlag() {
        return flag;
    }
}
