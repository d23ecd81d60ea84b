/*
 * Copies an object's own declared fields into a flat JSONObject keyed by field name, using
 * reflection. Inherited fields are not visited, while static fields of the class are included.
 */
package app.util;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

import codec.StringCipher;
import kotlin.jvm.internal.Intrinsics;

public final class ObjectJson {
   public static final ObjectJson INSTANCE = new ObjectJson();

   public final JSONObject toJson(Object obj) throws IllegalAccessException, JSONException {
      int seed = StringCipher.nextKey();
      Intrinsics.checkNotNullParameter(obj, StringCipher.decode(17, seed * 5 % seed != 0 ? XorCipher.xorTransform("", 87) : ""));
      Class<?> clazz = obj.getClass();
      JSONObject json = new JSONObject();
      Field[] fields = clazz.getDeclaredFields();
      int i = 0;
      int j = fields.length;
      while (true) {
         if (i >= j) {
            return json;
         }
         Field f = fields[i];
         ++i;
         int seed1 = StringCipher.nextKey();
         Intrinsics.checkNotNullExpressionValue(f, StringCipher.decode(3, seed1 * 2 % seed1 != 0 ? XorCipher.xorTransform("", 54) : ""));
         // Needed to read private fields; otherwise get throws IllegalAccessException, which the
         // signature passes on.
         f.setAccessible(true);
         String key = f.getName();
         // String.valueOf turns a null field into "null" and numbers into text, so every JSON
         // value is a string.
         String strValue = String.valueOf(f.get(obj));

         int seed2 = StringCipher.nextKey();
         // Values equal to this marker string are left out of the JSON.
         if (strValue.equals(StringCipher.decode(6, seed2 * 2 % seed2 != 0 ? StringCipher.decode(85, "") : ""))) {
            continue;
         }

         json.put(key, strValue);
      }
   }
}
