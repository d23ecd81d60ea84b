/*
 * Wraps a PreferenceStore built with the given mode and offers typed save and get calls for
 * strings and booleans, plus two int setters that store the number as text. Every save and get
 * method has the same shape. A parsed test picks either the application context with
 * method-specific constants, or a null context with other constants. Those constants yield a key
 * through a1_2.b or StringDecoder.decode, and the store is then called with the context, that key
 * and the value. The only shared state is the two fields set in the constructor, so no method
 * depends on another or on call order.
 */
package app.preferences;

import android.content.Context;

import androidx.core.view.a1_2;

import text.StringDecoder;

public class AppSettings {
   /**
    * Holds the application context taken from the constructor argument. It is the context handed
    * to the store on each method's main branch.
    */
   private Context appContext;
   /**
    * Created once per instance from the constructor's mode. Every read and write in this class
    * goes through it.
    */
   private PreferenceStore prefs;

   /**
    * Calls getApplicationContext on the argument, so the argument must be non-null. The mode goes
    * straight to the PreferenceStore constructor.
    */
   public AppSettings(Context context, int mode) {
      this.appContext = context.getApplicationContext();
      this.prefs = new PreferenceStore(mode);
   }

   /**
    * Stores value as a string. On the main branch the key index is 63 * 15 = 945 and seed comes
    * from a1_2.a(). On the other branch the index is 1, seed stays 1 and the context is null.
    */
   public void saveFirstString(String value) {
      PreferenceStore store = this.prefs;
      int branch;
      Context context;
      int base;
      // Selects between the main branch and the alternate one. The later steps read only branch,
      // context and base, so these three locals fully decide the key and the context passed to the
      // store.
      if(Integer.parseInt("") != 0) {
         branch = 11;
         context = null;
         base = 0;
      } else {
         context = this.appContext;
         base = 63;
         branch = 15;
      }

      int seed = 1;
      int keyIndex;
      if(branch != 0) {
         seed = a1_2.a();
         keyIndex = base * 15;
      } else {
         keyIndex = 1;
      }

      // The test is true when seed is nonzero and seed * 2 does not overflow, which selects the
      // empty literal. A zero seed would make the remainder throw ArithmeticException.
      store.putString(context, a1_2.b(keyIndex, seed * 2 % seed == 0 ? "" : a1_2.b(5, "")), value);
   }

   /**
    * Turns value into text with String.valueOf and stores it as a string. On the main branch the
    * key index is left - right = -30 - (-8) = -22.
    */
   public void saveIntAsString(int value) {
      PreferenceStore store = this.prefs;
      String numberText = "";
      int parsed = Integer.parseInt("");
      String valueText = null;
      int seed = 1;
      int branch;
      String fallback;
      Context context;
      if(parsed != 0) {
         branch = 11;
         fallback = "";
         context = null;
         // The alternate branch overwrites the caller's value with 1, so that path stores the text
         // of 1 rather than the argument.
         value = 1;
      } else {
         context = this.appContext;
         fallback = "";
         branch = 4;
      }

      int left = 0;
      int right;
      if(branch != 0) {
         valueText = String.valueOf(value);
         left = -30;
         right = -8;
      } else {
         numberText = fallback;
         right = 0;
      }

      int divisor;
      int keyIndex;
      // A second parsed test sets divisor. On its fallback both divisor and seed take a1_2.a(), so
      // seed * 4 % divisor is zero unless the product overflows. The other arm uses 1 for both,
      // giving 4 % 1 = 0.
      if(Integer.parseInt(numberText) != 0) {
         divisor = 1;
         keyIndex = 1;
      } else {
         divisor = a1_2.a();
         keyIndex = left - right;
         seed = divisor;
      }

      store.putString(context, a1_2.b(keyIndex, seed * 4 % divisor != 0 ? StringDecoder.decode("", 87) : ""), valueText);
   }

   /**
    * Stores the boolean under a key built from keyName. That key is StringDecoder.decode(keyName,
    * 121) when the final parsed test equals zero, and keyName unchanged otherwise.
    */
   public void saveFlagC(boolean enabled) {
      PreferenceStore store = this.prefs;
      Context context;
      int seed;
      if(Integer.parseInt("") != 0) {
         context = null;
         seed = 1;
      } else {
         context = this.appContext;
         // Here seed comes from StringDecoder.seed() instead of a1_2.a(). The alternate value 1
         // gives 2 % 1 = 0, so that path also selects the empty literal.
         seed = StringDecoder.seed();
      }

      String keyName;
      // keyName is the empty literal whenever the remainder is zero. The decode call below it is
      // reached only when seed * 2 wraps to a value not divisible by seed.
      if(seed * 2 % seed == 0) {
         keyName = "";
      } else {
         keyName = StringDecoder.decode("", 62);
      }

      store.putBoolean(context, Integer.parseInt("") == 0 ? StringDecoder.decode(keyName, 121) : keyName, enabled);
   }

   /**
    * Follows the same path as saveIntAsString, but the main-branch key index comes from integer
    * division.
    */
   public void saveIntAsStringD(int value) {
      PreferenceStore store = this.prefs;
      String numberText = "";
      int parsed = Integer.parseInt("");
      String valueText = null;
      int seed = 1;
      int branch;
      String fallback;
      Context context;
      if(parsed != 0) {
         branch = 10;
         fallback = "";
         context = null;
         value = 1;
      } else {
         context = this.appContext;
         fallback = "";
         branch = 2;
      }

      int dividend;
      int quotientDivisor;
      if(branch != 0) {
         valueText = String.valueOf(value);
         dividend = 548;
         quotientDivisor = 105;
      } else {
         dividend = 256;
         quotientDivisor = 0;
         numberText = fallback;
      }

      int divisor;
      int keyIndex;
      if(Integer.parseInt(numberText) != 0) {
         divisor = 1;
         keyIndex = 1;
      } else {
         // 548 / 105 truncates to 5. The divisor is then read from a1_2.a() and copied into seed,
         // so the remainder test below reduces to seed * 5 % seed.
         keyIndex = dividend / quotientDivisor;
         divisor = a1_2.a();
         seed = divisor;
      }

      store.putString(context, a1_2.b(keyIndex, seed * 5 % divisor == 0 ? "" : StringDecoder.decode("", 97)), valueText);
   }

   /**
    * Same shape as saveFlagC, but the main path calls StringDecoder.decode with -2.
    */
   public void saveFlagE(boolean enabled) {
      PreferenceStore store = this.prefs;
      Context context;
      int seed;
      if(Integer.parseInt("") != 0) {
         context = null;
         seed = 1;
      } else {
         context = this.appContext;
         seed = StringDecoder.seed();
      }

      String keyName;
      if(seed * 4 % seed == 0) {
         keyName = "";
      } else {
         keyName = StringDecoder.decode("", 32);
      }

      store.putBoolean(context, Integer.parseInt("") == 0 ? StringDecoder.decode(keyName, -2) : keyName, enabled);
   }

   /**
    * Same shape as saveFlagC, with decode offset 100 and multiplier 4 in the remainder test.
    */
   public void saveFlagF(boolean enabled) {
      PreferenceStore store = this.prefs;
      Context context;
      int seed;
      if(Integer.parseInt("") != 0) {
         context = null;
         seed = 1;
      } else {
         context = this.appContext;
         seed = StringDecoder.seed();
      }

      String keyName;
      if(seed * 4 % seed == 0) {
         keyName = "";
      } else {
         keyName = StringDecoder.decode("", 43);
      }

      store.putBoolean(context, Integer.parseInt("") == 0 ? StringDecoder.decode(keyName, 100) : keyName, enabled);
   }

   /**
    * Stores the boolean under an a1_2.b key. The main-branch index is 37 * 17 = 629.
    */
   public void saveFlagG(boolean enabled) {
      PreferenceStore store = this.prefs;
      int branch;
      Context context;
      int base;
      if(Integer.parseInt("") != 0) {
         branch = 8;
         context = null;
         base = 0;
      } else {
         context = this.appContext;
         base = 37;
         branch = 14;
      }

      int seed = 1;
      int keyIndex;
      if(branch != 0) {
         seed = a1_2.a();
         keyIndex = base * 17;
      } else {
         keyIndex = 1;
      }

      store.putBoolean(context, a1_2.b(keyIndex, seed * 5 % seed == 0 ? "" : a1_2.b(123, "")), enabled);
   }

   /**
    * Reads a string under StringDecoder.decode(x, 3). Here x is the empty literal when seed * 3 %
    * seed is zero, and an a1_2.b result otherwise. The result of getString is returned as-is,
    * including whatever the store gives for an absent key.
    */
   public String getStringA() {
      PreferenceStore store = this.prefs;
      Context context;
      int seed;
      if(Integer.parseInt("") != 0) {
         context = null;
         seed = 1;
      } else {
         context = this.appContext;
         seed = StringDecoder.seed();
      }

      return store.getString(context, StringDecoder.decode(seed * 3 % seed == 0 ? "" : a1_2.b(71, ""), 3));
   }

   /**
    * The main-branch index is 49 * 61 = 2989. The test is written with != 0, so the a1_2.b operand
    * comes first, but a zero remainder still selects the empty literal.
    */
   public String getStringB() {
      PreferenceStore store = this.prefs;
      int branch;
      Context context;
      int base;
      if(Integer.parseInt("") != 0) {
         branch = 5;
         context = null;
         base = 0;
      } else {
         context = this.appContext;
         base = 49;
         branch = 13;
      }

      int seed = 1;
      int keyIndex;
      if(branch != 0) {
         seed = a1_2.a();
         keyIndex = base * 61;
      } else {
         keyIndex = 1;
      }

      return store.getString(context, a1_2.b(keyIndex, seed * 3 % seed != 0 ? a1_2.b(111, "") : ""));
   }

   /**
    * The decode offset is 399. The inverted test still yields the empty literal when the remainder
    * is zero.
    */
   public String getStringC() {
      PreferenceStore store = this.prefs;
      Context context;
      int seed;
      if(Integer.parseInt("") != 0) {
         context = null;
         seed = 1;
      } else {
         context = this.appContext;
         seed = StringDecoder.seed();
      }

      return store.getString(context, StringDecoder.decode(seed * 5 % seed != 0 ? a1_2.b(18, "") : "", 399));
   }

   /**
    * Nests two decode calls. The inner one, offset 13, runs only for a nonzero remainder; the
    * outer one, offset 94, always runs.
    */
   public String getStringD() {
      PreferenceStore store = this.prefs;
      Context context;
      int seed;
      if(Integer.parseInt("") != 0) {
         context = null;
         seed = 1;
      } else {
         context = this.appContext;
         seed = StringDecoder.seed();
      }

      return store.getString(context, StringDecoder.decode(seed * 2 % seed != 0 ? StringDecoder.decode("", 13) : "", 94));
   }

   /**
    * Reads a boolean under StringDecoder.decode(x, 5), where x is the empty literal for a zero
    * remainder.
    */
   public boolean getFlagE() {
      PreferenceStore store = this.prefs;
      Context context;
      int seed;
      if(Integer.parseInt("") != 0) {
         context = null;
         seed = 1;
      } else {
         context = this.appContext;
         seed = StringDecoder.seed();
      }

      return store.getBoolean(context, StringDecoder.decode(seed * 5 % seed == 0 ? "" : StringDecoder.decode("", 93), 5));
   }

   /**
    * Same as getFlagE, but with outer offset 3 and an a1_2.b alternative for x.
    */
   public boolean getFlagF() {
      PreferenceStore store = this.prefs;
      Context context;
      int seed;
      if(Integer.parseInt("") != 0) {
         context = null;
         seed = 1;
      } else {
         context = this.appContext;
         seed = StringDecoder.seed();
      }

      return store.getBoolean(context, StringDecoder.decode(seed * 5 % seed == 0 ? "" : a1_2.b(82, ""), 3));
   }

   /**
    * The main-branch index is 49 - 24 = 25.
    */
   public boolean getFlagG() {
      PreferenceStore store = this.prefs;
      int branch;
      Context context;
      int base;
      if(Integer.parseInt("") != 0) {
         branch = 10;
         context = null;
         base = 0;
      } else {
         context = this.appContext;
         base = 49;
         branch = 11;
      }

      int seed = 1;
      int keyIndex;
      if(branch != 0) {
         seed = a1_2.a();
         keyIndex = base - 24;
      } else {
         keyIndex = 1;
      }

      return store.getBoolean(context, a1_2.b(keyIndex, seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 14)));
   }

   /**
    * The main-branch index is -37 - 9 = -46, so a negative index reaches a1_2.b.
    */
   public boolean getFlagH() {
      PreferenceStore store = this.prefs;
      int branch;
      Context context;
      int base;
      if(Integer.parseInt("") != 0) {
         branch = 15;
         context = null;
         base = 0;
      } else {
         context = this.appContext;
         base = -37;
         branch = 4;
      }

      int seed = 1;
      int keyIndex;
      if(branch != 0) {
         seed = a1_2.a();
         keyIndex = base - 9;
      } else {
         keyIndex = 1;
      }

      return store.getBoolean(context, a1_2.b(keyIndex, seed * 3 % seed != 0 ? StringDecoder.decode("", 13) : ""));
   }

   /**
    * 786 / 144 truncates to 5. Here the index is computed before seed is read, unlike the
    * multiplying variants.
    */
   public boolean getFlagI() {
      PreferenceStore store = this.prefs;
      int branch;
      Context context;
      int base;
      if(Integer.parseInt("") != 0) {
         branch = 6;
         context = null;
         base = 256;
      } else {
         context = this.appContext;
         base = 786;
         branch = 12;
      }

      int seed = 1;
      int keyIndex;
      if(branch != 0) {
         keyIndex = base / 144;
         seed = a1_2.a();
      } else {
         keyIndex = 1;
      }

      return store.getBoolean(context, a1_2.b(keyIndex, seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 35)));
   }

   /**
    * The main-branch index is 37 * 29 = 1073.
    */
   public boolean getFlagJ() {
      PreferenceStore store = this.prefs;
      int branch;
      Context context;
      int base;
      if(Integer.parseInt("") != 0) {
         branch = 13;
         context = null;
         base = 0;
      } else {
         context = this.appContext;
         base = 37;
         branch = 11;
      }

      int seed = 1;
      int keyIndex;
      if(branch != 0) {
         seed = a1_2.a();
         keyIndex = base * 29;
      } else {
         keyIndex = 1;
      }

      return store.getBoolean(context, a1_2.b(keyIndex, seed * 5 % seed == 0 ? "" : a1_2.b(29, "")));
   }

   /**
    * 603 / 92 truncates to 6.
    */
   public boolean getFlagK() {
      PreferenceStore store = this.prefs;
      int branch;
      Context context;
      int base;
      if(Integer.parseInt("") != 0) {
         branch = 14;
         context = null;
         base = 256;
      } else {
         context = this.appContext;
         base = 603;
         branch = 12;
      }

      int seed = 1;
      int keyIndex;
      if(branch != 0) {
         keyIndex = base / 92;
         seed = a1_2.a();
      } else {
         keyIndex = 1;
      }

      return store.getBoolean(context, a1_2.b(keyIndex, seed * 2 % seed != 0 ? StringDecoder.decode("", 73) : ""));
   }

   /**
    * The main-branch index is 17 - 16 = 1, the same index the alternate branch uses. The two paths
    * still differ in seed and in context.
    */
   public boolean getFlagL() {
      PreferenceStore store = this.prefs;
      int branch;
      Context context;
      int base;
      if(Integer.parseInt("") != 0) {
         branch = 9;
         context = null;
         base = 0;
      } else {
         context = this.appContext;
         base = 17;
         branch = 10;
      }

      int seed = 1;
      int keyIndex;
      if(branch != 0) {
         seed = a1_2.a();
         keyIndex = base - 16;
      } else {
         keyIndex = 1;
      }

      return store.getBoolean(context, a1_2.b(keyIndex, seed * 5 % seed != 0 ? a1_2.b(69, "") : ""));
   }

   /**
    * 461 / 81 truncates to 5.
    */
   public boolean getFlagM() {
      PreferenceStore store = this.prefs;
      int branch;
      Context context;
      int base;
      if(Integer.parseInt("") != 0) {
         branch = 8;
         context = null;
         base = 256;
      } else {
         context = this.appContext;
         base = 461;
         branch = 4;
      }

      int seed = 1;
      int keyIndex;
      if(branch != 0) {
         keyIndex = base / 81;
         seed = a1_2.a();
      } else {
         keyIndex = 1;
      }

      return store.getBoolean(context, a1_2.b(keyIndex, seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 101)));
   }

   /**
    * For a zero remainder this passes the same arguments to StringDecoder.decode as getFlagE, the
    * empty literal and 5. Only the order of the ternary's operands differs.
    */
   public boolean getFlagN() {
      PreferenceStore store = this.prefs;
      Context context;
      int seed;
      if(Integer.parseInt("") != 0) {
         context = null;
         seed = 1;
      } else {
         context = this.appContext;
         seed = StringDecoder.seed();
      }

      return store.getBoolean(context, StringDecoder.decode(seed * 5 % seed != 0 ? StringDecoder.decode("", 101) : "", 5));
   }

   /**
    * The main-branch index is 21 * 29 = 609.
    */
   public boolean getFlagO() {
      PreferenceStore store = this.prefs;
      int branch;
      Context context;
      int base;
      if(Integer.parseInt("") != 0) {
         branch = 7;
         context = null;
         base = 0;
      } else {
         context = this.appContext;
         base = 21;
         branch = 13;
      }

      int seed = 1;
      int keyIndex;
      if(branch != 0) {
         seed = a1_2.a();
         keyIndex = base * 29;
      } else {
         keyIndex = 1;
      }

      return store.getBoolean(context, a1_2.b(keyIndex, seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 77)));
   }

   /**
    * The outer decode offset is 729. The inner decode with 122 runs only for a nonzero remainder.
    */
   public boolean getFlagP() {
      PreferenceStore store = this.prefs;
      Context context;
      int seed;
      if(Integer.parseInt("") != 0) {
         context = null;
         seed = 1;
      } else {
         context = this.appContext;
         seed = StringDecoder.seed();
      }

      return store.getBoolean(context, StringDecoder.decode(seed * 5 % seed != 0 ? StringDecoder.decode("", 122) : "", 729));
   }

   /**
    * The decode offset is 6. Here the nonzero-remainder case takes a1_2.b(106, "") as keyName.
    */
   public void saveFlagQ(boolean enabled) {
      PreferenceStore store = this.prefs;
      Context context;
      int seed;
      if(Integer.parseInt("") != 0) {
         context = null;
         seed = 1;
      } else {
         context = this.appContext;
         seed = StringDecoder.seed();
      }

      String keyName;
      if(seed * 2 % seed != 0) {
         keyName = a1_2.b(106, "");
      } else {
         keyName = "";
      }

      store.putBoolean(context, Integer.parseInt("") == 0 ? StringDecoder.decode(keyName, 6) : keyName, enabled);
   }

   /**
    * The decode offset is 39, and the nonzero-remainder keyName comes from a1_2.b(11, "").
    */
   public void saveFlagR(boolean enabled) {
      PreferenceStore store = this.prefs;
      Context context;
      int seed;
      if(Integer.parseInt("") != 0) {
         context = null;
         seed = 1;
      } else {
         context = this.appContext;
         seed = StringDecoder.seed();
      }

      String keyName;
      if(seed * 2 % seed != 0) {
         keyName = a1_2.b(11, "");
      } else {
         keyName = "";
      }

      store.putBoolean(context, Integer.parseInt("") == 0 ? StringDecoder.decode(keyName, 39) : keyName, enabled);
   }

   /**
    * Unlike the other setters, seed is read from a1_2.a() on every path. The index is adjusted
    * after the branch: 93 - 4 = 89 on the main path and 0 - 4 = -4 on the alternate.
    */
   public void saveFlagS(boolean enabled) {
      PreferenceStore store = this.prefs;
      Context context;
      int keyIndex;
      if(Integer.parseInt("") != 0) {
         context = null;
         keyIndex = 0;
      } else {
         context = this.appContext;
         keyIndex = 93;
      }

      keyIndex -= 4;
      int seed = a1_2.a();
      store.putBoolean(context, a1_2.b(keyIndex, seed * 4 % seed != 0 ? a1_2.b(101, "") : ""), enabled);
   }

   /**
    * The main-branch index is 10 - 53 = -43.
    */
   public void saveFlagT(boolean enabled) {
      PreferenceStore store = this.prefs;
      int branch;
      Context context;
      int base;
      if(Integer.parseInt("") != 0) {
         branch = 13;
         context = null;
         base = 0;
      } else {
         context = this.appContext;
         base = 10;
         branch = 5;
      }

      int seed = 1;
      int keyIndex;
      if(branch != 0) {
         seed = a1_2.a();
         keyIndex = base - 53;
      } else {
         keyIndex = 1;
      }

      store.putBoolean(context, a1_2.b(keyIndex, seed * 5 % seed == 0 ? "" : a1_2.b(44, "")), enabled);
   }

   /**
    * The decode offset is 42, and the nonzero-remainder keyName comes from a StringDecoder.decode
    * call with 95.
    */
   public void saveFlagU(boolean enabled) {
      PreferenceStore store = this.prefs;
      Context context;
      int seed;
      if(Integer.parseInt("") != 0) {
         context = null;
         seed = 1;
      } else {
         context = this.appContext;
         seed = StringDecoder.seed();
      }

      String keyName;
      if(seed * 3 % seed != 0) {
         keyName = StringDecoder.decode("", 95);
      } else {
         keyName = "";
      }

      store.putBoolean(context, Integer.parseInt("") == 0 ? StringDecoder.decode(keyName, 42) : keyName, enabled);
   }

   /**
    * For a zero remainder this calls StringDecoder.decode with the empty literal and 5, the same
    * arguments that getFlagE and getFlagN use for their keys.
    */
   public void saveFlagV(boolean enabled) {
      PreferenceStore store = this.prefs;
      Context context;
      int seed;
      if(Integer.parseInt("") != 0) {
         context = null;
         seed = 1;
      } else {
         context = this.appContext;
         seed = StringDecoder.seed();
      }

      String keyName;
      if(seed * 2 % seed != 0) {
         keyName = a1_2.b(37, "");
      } else {
         keyName = "";
      }

      store.putBoolean(context, Integer.parseInt("") == 0 ? StringDecoder.decode(keyName, 5) : keyName, enabled);
   }

   /**
    * The main-branch index is 17 * 25 = 425.
    */
   public void saveFlagW(boolean enabled) {
      PreferenceStore store = this.prefs;
      int branch;
      Context context;
      int base;
      if(Integer.parseInt("") != 0) {
         branch = 12;
         context = null;
         base = 0;
      } else {
         context = this.appContext;
         base = 17;
         branch = 8;
      }

      int seed = 1;
      int keyIndex;
      if(branch != 0) {
         seed = a1_2.a();
         keyIndex = base * 25;
      } else {
         keyIndex = 1;
      }

      store.putBoolean(context, a1_2.b(keyIndex, seed * 2 % seed != 0 ? StringDecoder.decode("", 39) : ""), enabled);
   }

   /**
    * The decode offset is 65. A nonzero remainder instead takes keyName from a decode call with
    * 93.
    */
   public void saveFlagX(boolean enabled) {
      PreferenceStore store = this.prefs;
      Context context;
      int seed;
      if(Integer.parseInt("") != 0) {
         context = null;
         seed = 1;
      } else {
         context = this.appContext;
         seed = StringDecoder.seed();
      }

      String keyName;
      if(seed * 2 % seed == 0) {
         keyName = "";
      } else {
         keyName = StringDecoder.decode("", 93);
      }

      store.putBoolean(context, Integer.parseInt("") == 0 ? StringDecoder.decode(keyName, 65) : keyName, enabled);
   }

   /**
    * Stores value as a string. 670 / 115 truncates to 5, so on the main path with a zero remainder
    * this calls a1_2.b(5, ""). Those are the same arguments that saveIntAsStringD, getFlagI and
    * getFlagM pass.
    */
   public void saveSecondString(String value) {
      PreferenceStore store = this.prefs;
      int branch;
      Context context;
      int base;
      if(Integer.parseInt("") != 0) {
         branch = 6;
         context = null;
         base = 256;
      } else {
         context = this.appContext;
         base = 670;
         branch = 10;
      }

      int seed = 1;
      int keyIndex;
      if(branch != 0) {
         keyIndex = base / 115;
         seed = a1_2.a();
      } else {
         keyIndex = 1;
      }

      store.putString(context, a1_2.b(keyIndex, seed * 4 % seed != 0 ? StringDecoder.decode("", 67) : ""), value);
   }

   /**
    * The decode offset is 651. The nonzero-remainder keyName comes from a1_2.b(72, "").
    */
   public void saveFlagZ(boolean enabled) {
      PreferenceStore store = this.prefs;
      Context context;
      int seed;
      if(Integer.parseInt("") != 0) {
         context = null;
         seed = 1;
      } else {
         context = this.appContext;
         seed = StringDecoder.seed();
      }

      String keyName;
      if(seed * 4 % seed != 0) {
         keyName = a1_2.b(72, "");
      } else {
         keyName = "";
      }

      store.putBoolean(context, Integer.parseInt("") == 0 ? StringDecoder.decode(keyName, 651) : keyName, enabled);
   }
}
