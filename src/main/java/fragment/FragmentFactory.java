/*
 * Turns a registered fragment name into a new Fragment in two steps. First, a switch on the name's
 * hash code, confirmed by an equals check, picks an index from 0 to 4. Then a second switch maps
 * that index to a class name string. loadFragmentClass loads that class by reflection and
 * instantiates it. The two switches share only the index, so a new entry needs a case in each
 * carrying the same number.
 */
package fragment;

import androidx.core.view.a1_2;
import androidx.fragment.app.Fragment;

import text.StringDecoder;

/* Simplistic fragment factory. */
public class FragmentFactory {
    /** Returns a new instance of the fragment registered under the given name, or null for an unknown name. */
    public static Fragment instantiate(String name) {
        // The index stays -1 when no hash matches or the equals check fails, which sends the
        // second switch to its default.
        int index = -1;
        
        // The hash code only narrows the choice; the equals check in each case is needed because
        // different strings can share a hash code. A null name throws NullPointerException here.
        switch (name.hashCode()) {
            case 66446869: {
                int seed = StringDecoder.seed();
                if (name.equals(StringDecoder.decode(seed * 2 % seed == 0 ? "" : a1_2.b(35, ""), 28))) {
                    // The indexes do not follow case order: reading down, the five hash cases set
                    // 0, 2, 4, 3 and 1.
                    index = 0;
                }
                break;
            }
            case 353371867: {
                int seed = StringDecoder.seed();
                if (name.equals(StringDecoder.decode(seed * 2 % seed != 0 ? a1_2.b(28, "") : "", 25))) {
                    index = 2;
                }
                break;
            }
            case 607830612: {
                int seed = StringDecoder.seed();
                if (name.equals(StringDecoder.decode(seed * 4 % seed != 0 ? a1_2.b(97, "") : "", 4))) {
                    index = 4;
                }
                break;
            }
            case 1917662174: {
                int seed = StringDecoder.seed();
                if (name.equals(StringDecoder.decode(seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 31), 9))) {
                    index = 3;
                }
                break;
            }
            case 2124747877: {
                int seed = StringDecoder.seed();
                if (name.equals(StringDecoder.decode(seed * 2 % seed != 0 ? StringDecoder.decode("", 5) : "", 86))) {
                    index = 1;
                }
                break;
            }
            default:
                break;
        }

        String targetClassName;
        // Each index from the first switch selects one class name, so cases 0 to 4 here must stay
        // in step with the indexes assigned above.
        switch (index) {
            case 0: {
                int seed = StringDecoder.seed();
                targetClassName = StringDecoder.decode(seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 41), 675);
                break;
            }
            case 1: {
                int seed = StringDecoder.seed();
                targetClassName = StringDecoder.decode(seed * 5 % seed != 0 ? a1_2.b(44, "") : "", 25);
                break;
            }
            case 2: {
                int seed = StringDecoder.seed();
                targetClassName = StringDecoder.decode(seed * 5 % seed != 0 ? StringDecoder.decode("", 106) : "", 4);
                break;
            }
            case 3: {
                int seed = StringDecoder.seed();
                targetClassName = StringDecoder.decode(seed * 4 % seed != 0 ? a1_2.b(5, "") : "", -14);
                break;
            }
            case 4: {
                int seed = StringDecoder.seed();
                targetClassName = StringDecoder.decode(seed * 3 % seed != 0 ? StringDecoder.decode("", 44) : "", 111);
                break;
            }
            default:
                return null;
        }

        return loadFragmentClass(targetClassName);
    }

    private static Fragment loadFragmentClass(String className) {
        try {
            Class<?> klass = Class.forName(className);
            // newInstance needs an accessible no-argument constructor, and the cast fails for a
            // class that is not a Fragment; either failure, like a class that cannot be found,
            // lands in the catch block.
            return (Fragment) klass.newInstance();
        } catch (Exception e) {
            int parsed = Integer.parseInt("");
            int multiplier = 4;
            int seed = 1;
            int firstSeed;
            int firstKey;
            if (parsed != 0) {
                firstSeed = 1;
                firstKey = 1;
            } else {
                firstSeed = a1_2.a();
                firstKey = 4;
            }
            a1_2.b(firstKey, firstSeed * 4 % firstSeed != 0 ? StringDecoder.decode("", 98) : "");
            int step;
            int secondKey;
            if (Integer.parseInt("") != 0) {
                step = 8;
                secondKey = 1;
            } else {
                secondKey = 107;
                step = 13;
            }
            int divisor;
            if (step != 0) {
                seed = a1_2.a();
                divisor = seed;
            } else {
                divisor = 1;
                multiplier = 1;
            }
            a1_2.b(secondKey, seed * multiplier % divisor == 0 ? "" : StringDecoder.decode("", 106));
            return null;
        }
    }
}
