/*
 * Looks up a provider's authority as the manifest declares it, keyed by the provider class and the
 * context's package. resolveAuthority and getAuthority give the same result as resolve.
 * TableProvider calls resolve while each provider builds its static CONTENT_URI.
 */
package com.beltera.mcs.database;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

/** Finds the authority that the manifest gives a provider of the card services. */
public class AuthorityResolver {

    public static String resolve(Context context, Class<?> providerClass) {
        try {
            ProviderInfo info = context.getPackageManager()
                    .getProviderInfo(new ComponentName(context, providerClass), 0);
            return info.authority;
        } catch (PackageManager.NameNotFoundException e) {
            // With no such provider registered, the authority is built from the package and the
            // class's simple name: for package app.pkg and CardsProvider it is
            // app.pkg.CardsProvider.
            return context.getPackageName() + "." + providerClass.getSimpleName();
        }
    }

    public static String resolveAuthority(Context context, Class<?> providerClass) {
        return resolve(context, providerClass);
    }

    public static String getAuthority(Context context, Class<?> providerClass) {
        return resolve(context, providerClass);
    }
}
