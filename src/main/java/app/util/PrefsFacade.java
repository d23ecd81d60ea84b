/*
 * Static facade over PrefsStore.storage. The helper instance forwards string writes and reads,
 * adds non-null checks, and stores a fixed substitute value whenever it is asked to store an empty
 * string.
 */
package app.util;

import android.content.Context;

import codec.StringCipher;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PrefsFacade {
   /**
    * Built through the marker constructor, which only forwards to the no-argument one.
    */
   public static final PrefsFacade.Access helper = new PrefsFacade.Access(null);

   public static final class Access {
      public Access() {
      }

      public Access(DefaultConstructorMarker marker) {
         this();
      }

      public final void putString(String key, String value, Context context) {
         int seed = StringCipher.nextKey();
         Intrinsics.checkNotNullParameter(key, StringCipher.decode(-29, seed * 3 % seed != 0 ? XorCipher.xorTransform("", 28) : ""));
         int seed1 = StringCipher.nextKey();
         Intrinsics.checkNotNullParameter(value, StringCipher.decode(6, seed1 * 4 % seed1 != 0 ? StringCipher.decode(31, "") : ""));
         // An empty value is never written as is; a decoded fixed string is stored in its place.
         if (value.length() > 0) {
            PrefsStore.Storage store = PrefsStore.storage;
            // Intrinsics.throwNpe throws NullPointerException, so a null context fails before the
            // store is touched.
            if (context == null) {
               Intrinsics.throwNpe();
            }

            store.putString(context, key, value);
         } else {
            PrefsStore.Storage store = PrefsStore.storage;
            if (context == null) {
               Intrinsics.throwNpe();
            }

            int seed2 = StringCipher.nextKey();
            store.putString(context, key, StringCipher.decode(1575, seed2 * 5 % seed2 == 0 ? "" : XorCipher.xorTransform("", 83)));
         }
      }

      public final String getString(Context context, String key) {
         int seed = XorCipher.randomSeed();
         Intrinsics.checkNotNullParameter(key, XorCipher.xorTransform(seed * 5 % seed == 0 ? "" : StringCipher.decode(111, ""), 5));
         PrefsStore.Storage store = PrefsStore.storage;
         if (context == null) {
            Intrinsics.throwNpe();
         }

         // Delegates the lookup, including its "" default for missing keys, to PrefsStore.
         return store.getString3(context, key);
      }
   }
}
