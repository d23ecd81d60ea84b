/*
 * Id and name pair subtype, with a nested factory so generic factory code can build this type.
 */
package app.settings;

public class KeyedItem extends IdNamePair {
    public KeyedItem(long id, String name) {
        super(id, name);
    }

    public static final class KeyedItemFactory extends IdNamePair.Factory {

        @Override
        public final IdNamePair create(long id, String name) {
            return new KeyedItem(id, name);
        }
    }
}
