/*
 * Static provider that calls AppModule.createCacheStorage and passes the result through Dagger's
 * checkNotNullFromProvides, which throws if it is null.
 */
package app.di2;

import android.content.Context;

import app.security2.CertificateProvider;
import dagger.internal.Preconditions;
import inject.Provider2;

public final class CacheStorageProvider implements Provider2 {

  public static CertificateProvider provideCacheStorage(Context context) {
    CertificateProvider certificateProvider = AppModule.INSTANCE.createCacheStorage(context);
    return Preconditions.checkNotNullFromProvides(certificateProvider);
  }
}
