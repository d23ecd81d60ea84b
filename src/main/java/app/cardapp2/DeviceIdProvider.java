/*
 * Derives a stable identifier for the device, reads one string from the app's manifest metadata,
 * and holds at most one pending result callback for other code to hand over and collect.
 * getDeviceId reads a secure system setting, turns its UTF-8 bytes into a name-based UUID and
 * returns that UUID's text, so the same setting value always gives the same ID. getMetaDataString
 * looks up one metadata entry and throws when it is absent. offerCallback and pollCallback share a
 * one-slot queue: a callback offered while another is waiting is dropped, and polling empties the
 * slot.
 */
package app.cardapp2;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.provider.Settings;

import androidx.core.view.a1_2;

import com.beltera.mcs.sdk.CardAppUserConfiguration;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;

import kotlin.text.Charsets;

import app.stdlib.Unit;

public final class DeviceIdProvider {
  private final Context context;
  /**
   * The one-slot queue that offerCallback and pollCallback share, and the only mutable state here;
   * ArrayBlockingQueue locks internally, so offer and poll may run on different threads.
   */
  private final ArrayBlockingQueue<Function1<CardAppUserConfiguration, Unit>> callbacks;

  public DeviceIdProvider(Context context2) {
    int seed = a1_2.a();
    // Rejects a null context at construction; the name used in the failure comes from a1_2.b with
    // key 4.
    Intrinsics.checkNotNullParameter(context2, a1_2.b(4, seed * 2 % seed == 0 ? "" : ne.TextDecoder.decode("", 5)));
    this.context = context2;
    // Capacity 1 means at most one callback waits at a time.
    this.callbacks = new ArrayBlockingQueue<>(1);
  }

  @SuppressLint("HardwareIds")
  public final String getDeviceId() {
    ContentResolver contentResolver;
    int first;
    int second;
    if (Integer.parseInt("") != 0) {
      contentResolver = null;
      first = 0;
      second = 0;
    } else {
      contentResolver = this.context.getContentResolver();
      first = 20;
      second = 33;
    }
    int seed = a1_2.a();
    // The setting name comes from a1_2.b with key 20 - 33 = -13.
    String lookup = a1_2.b(first - second, seed * 4 % seed != 0 ? a1_2.b(1, "") : "");
    String string = Integer.parseInt("") != 0 ? null : Settings.Secure.getString(contentResolver, lookup);
    // The value is hashed as UTF-8 bytes, so the ID depends on the exact characters of the
    // setting.
    byte[] bytes = Integer.parseInt("") != 0 ? null : string.getBytes(Charsets.UTF_8);
    int key2;
    int seed2;
    if (Integer.parseInt("") != 0) {
      key2 = 1;
      seed2 = 1;
    } else {
      // Integer division gives 467 / 67 = 6, the key for the name used in the null check below.
      key2 = 467 / 67;
      seed2 = a1_2.a();
    }
    String lookup2 = a1_2.b(key2, seed2 * 3 % seed2 == 0 ? "" : a1_2.b(96, ""));
    if (Integer.parseInt("") == 0) {
      Intrinsics.checkNotNullExpressionValue(bytes, lookup2);
    }
    // nameUUIDFromBytes builds a version 3 (MD5-based) UUID, so repeated calls with the same
    // setting return the same ID; toString gives the 36-character hyphenated form.
    UUID nameUUIDFromBytes = Integer.parseInt("") != 0 ? null : UUID.nameUUIDFromBytes(bytes);
    String deviceId = nameUUIDFromBytes.toString();
    int key3;
    int seed3;
    if (Integer.parseInt("") != 0) {
      key3 = 1;
      seed3 = 1;
    } else {
      seed3 = a1_2.a();
      key3 = 58 + 6;
    }
    String lookup3 = a1_2.b(key3, seed3 * 2 % seed3 == 0 ? "" : ne.TextDecoder.decode("", 19));
    Intrinsics.checkNotNullExpressionValue(deviceId, lookup3);
    return deviceId;
  }

  public final String getMetaDataString() {
    try {
      PackageManager packageManager;
      Context packageContext;
      if (Integer.parseInt("") != 0) {
        packageManager = null;
        packageContext = null;
      } else {
        packageManager = this.context.getPackageManager();
        packageContext = this.context;
      }
      // Flag 128 is PackageManager.GET_META_DATA; without it applicationInfo.metaData is not
      // filled in.
      ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageContext.getPackageName(), 128);
      BaseBundle baseBundle;
      int first;
      int second;
      if (Integer.parseInt("") != 0) {
        baseBundle = null;
        first = 0;
        second = 0;
      } else {
        baseBundle = applicationInfo.metaData;
        first = 58;
        second = 29;
      }
      int seed = a1_2.a();
      // Key 58 - 29 = 29 yields the metadata entry name.
      String value = baseBundle.getString(a1_2.b(first - second, seed * 2 % seed != 0 ? ne.TextDecoder.decode("", 118) : ""));
      // A missing or non-string entry gives null here, and that becomes an
      // IllegalArgumentException instead of a returned value.
      if (value == null) {
        int key;
        int seed2;
        if (Integer.parseInt("") != 0) {
          key = 1;
          seed2 = 1;
        } else {
          seed2 = a1_2.a();
          key = 385;
        }
        String lookup = a1_2.b(key, seed2 * 4 % seed2 == 0 ? "" : a1_2.b(17, ""));
        throw new IllegalArgumentException(lookup.toString());
      }
      return value;
    } catch (Throwable throwable) {
      // Every failure, including the checked NameNotFoundException from getApplicationInfo, leaves
      // through sneakyThrow, so callers see the original throwable without this method declaring
      // it.
      throw sneakyThrow(throwable);
    }
  }

  public final Function1<CardAppUserConfiguration, Unit> pollCallback() {
    // Removes and returns the waiting callback, or null when none has been offered since the last
    // poll.
    return this.callbacks.poll();
  }

  public final void offerCallback(Function1<? super CardAppUserConfiguration, Unit> resultCallback) {
    int seed = a1_2.a();
    Intrinsics.checkNotNullParameter(resultCallback, a1_2.b(-19, seed * 5 % seed == 0 ? "" : ne.TextDecoder.decode("", 30)));
    // offer returns false instead of blocking when the slot is taken; the result is ignored, so a
    // second callback offered before a poll is discarded.
    this.callbacks.offer((Function1<CardAppUserConfiguration, Unit>) resultCallback);
  }

  // Rethrows any throwable, checked ones included, without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
