/*
 * Reports whether the held Context returns a non-null object from getSystemService for one fixed
 * service name.
 */
package app.services;

import android.content.Context;

import androidx.core.view.a1_2;

import text.StringDecoder;

public class ServiceChecker {

    private Context context;

    public ServiceChecker(Context context){
        this.context = context;
    }

    public boolean hasSystemService(){

        boolean hasService = false;

        int seed = a1_2.a();
        Object o = context.getSystemService(a1_2.b(6, seed * 2 % seed != 0 ? StringDecoder.decode("~`\u007f`bl{`nvab", 79) : "`nfnoy|\u007fgad"));
        if(o != null) {
            hasService = true;
        }

        return hasService;
    }

}
