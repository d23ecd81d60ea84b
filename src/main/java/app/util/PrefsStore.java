/*
 * Reads and writes single string entries in private SharedPreferences files, decoding each file
 * name at the time of the call. putString and getString3 are independent of each other. Each
 * checks its arguments for null, opens the file by name and performs one operation.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import codec.StringCipher;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PrefsStore {
   public static final PrefsStore.Storage storage = new PrefsStore.Storage(null);

   public static final class Storage {
      public Storage() {
      }

      public Storage(DefaultConstructorMarker marker) {
         this();
      }

      public final void putString(Context context, String id, String value) {
         int seed = StringCipher.nextKey();
         Intrinsics.checkNotNullParameter(context, StringCipher.decode(945, seed * 5 % seed != 0 ? XorCipher.xorTransform("", 8) : ""));
         int seed1 = StringCipher.nextKey();
         Intrinsics.checkNotNullParameter(id, StringCipher.decode(765, seed1 * 2 % seed1 == 0 ? "" : StringCipher.decode(91, "")));
         int seed2 = StringCipher.nextKey();
         Intrinsics.checkNotNullParameter(value, StringCipher.decode(-82, seed2 * 3 % seed2 != 0 ? XorCipher.xorTransform("", 75) : ""));
         int seed3 = StringCipher.nextKey();
         // MODE_PRIVATE limits the file to this app's user id.
         SharedPreferences.Editor editor = context.getSharedPreferences(
               StringCipher.decode(4, seed3 * 5 % seed3 == 0 ? "" : XorCipher.xorTransform("", 106)),
               Context.MODE_PRIVATE
            )
            .edit();
         editor.putString(id, value);
         // apply updates memory at once and schedules a background disk write; the commit after it
         // writes synchronously on the calling thread, and its boolean result is ignored.
         editor.apply();
         editor.commit();
      }

      public final String getString3(Context context, String id) {
         int seed = XorCipher.randomSeed();
         Intrinsics.checkNotNullParameter(context, XorCipher.xorTransform(seed * 2 % seed == 0 ? "" : StringCipher.decode(77, ""), 129));
         int seed1 = XorCipher.randomSeed();
         Intrinsics.checkNotNullParameter(id, XorCipher.xorTransform(seed1 * 5 % seed1 != 0 ? StringCipher.decode(100, "") : "", 3));
         int seed2 = XorCipher.randomSeed();
         String value = context.getSharedPreferences(
               XorCipher.xorTransform(seed2 * 4 % seed2 != 0 ? XorCipher.xorTransform("", 116) : "", -30),
               Context.MODE_PRIVATE
            )
            .getString(id, "");
         // Null check on the platform return value; throwNpe raises NullPointerException.
         if (value == null) {
            Intrinsics.throwNpe();
         }
         return value;
      }
   }
}
