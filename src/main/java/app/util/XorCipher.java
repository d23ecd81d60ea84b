package app.util;

import java.util.Random;

/** Thin wrapper around a simple XOR transformation. */
public class XorCipher {
   /**
    * Returns a random integer within [1, 75].
    */
   public static int randomSeed() {
      return new Random().nextInt(75) + 1;
   }

   /**
    * Applies XOR transformation using the provided key, which grows by one per character.
    */
   public static String xorTransform(String input, int key) {
      char[] chars = input.toCharArray();
      int length = chars.length;
      int mask = (4 << 5) - 1 ^ 32;
      int index = 0;
      while (index != length) {
         chars[index] = (char) (chars[index] ^ (key & mask));
         key++;
         index++;
      }
      return String.valueOf(chars, 0, length);
   }

   // the names its callers use for the two members above

   public static int a() {
      return randomSeed();
   }

   public static int seed() {
      return randomSeed();
   }

   public static String b(String input, int key) {
      return xorTransform(input, key);
   }

   public static String xor(String input, int key) {
      return xorTransform(input, key);
   }
}
