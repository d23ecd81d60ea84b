/*
 * Turns a list of ErrorItem objects into menu data. Each item id is matched against the same seven
 * hash cases twice: iconFor picks a drawable and orderIndex picks a sort position. Both switch on
 * id.hashCode() and then confirm with equals before returning, so another string sharing a hash
 * falls through to the default. sortedMenu drops items with no icon, sorts the rest by position
 * and keeps at most five, while toItems maps each item to a MenuEntry of title, icon and URL path
 * label. The mapper holds no state and is reached through INSTANCE.
 */
package app.nav;

import android.net.Uri;

import androidx.core.view.a1_2;

import kotlin.collections.CollectionsKt;

import com.liberty_bank.imobile.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import app.menu.ErrorItem;

import kotlin.comparisons.ComparisonsKt;

import kotlin.jvm.internal.Intrinsics;

import text.StringDecoder;

/**
 * Builds menu entries from items: icons, ordering and URL path labels.
 */
public final class MenuMapper {

    /**
     * Single shared instance; the static methods and the sorting comparator all go through it.
     */
    public static final MenuMapper INSTANCE = new MenuMapper();

    private MenuMapper() {}

    /** Order of an item; used by the sorting comparator. */
    public static final int orderOf(MenuMapper mapper, ErrorItem item) {
        // Static bridge so the anonymous comparator in sortedMenu can reach the private orderIndex
        // on the mapper it captured.
        return mapper.orderIndex(item);
    }

    /** Icon resource for an item, or 0 when it has none. */
    private final int iconFor(ErrorItem item) {
        // A null id skips the switch and returns 0, the same as an unmatched id, so sortedMenu
        // drops such items.
        String id = item.getId();
        if (id != null) {
            // Each case narrows by hash, then the equals check confirms the exact id; on a
            // mismatch break leads to the final return of 0.
            switch (id.hashCode()) {
                case -2072502266:
                    {
                        int key = a1_2.a();
                        if (!id.equals(a1_2.b(150, key * 2 % key == 0 ? "" : a1_2.b(85, "")))) {
                            break;
                        }
                        return R.drawable.tab_menu_accounts;
                    }
                case -1238342200:
                    {
                        int key = a1_2.a();
                        if (!id.equals(a1_2.b(6, key * 2 % key != 0 ? StringDecoder.decode("", 90) : ""))) {
                            break;
                        }
                        return R.drawable.tab_menu_transfers;
                    }
                case -861822059:
                    {
                        int key = a1_2.a();
                        if (!id.equals(a1_2.b(94,
                                key * 4 % key != 0 ? StringDecoder.decode("", 85)
                                : ""))) {
                            break;
                        }
                        return R.drawable.tab_menu_deposits;
                    }
                case 64878403:
                    {
                        int key = a1_2.a();
                        if (!id.equals(a1_2.b(19,
                                key * 2 % key != 0 ? StringDecoder.decode("", 17) : ""))) {
                            break;
                        }
                        return R.drawable.tab_menu_cards;
                    }
                case 86233018:
                    {
                        int key = a1_2.a();
                        if (!id.equals(a1_2.b(6, key * 4 % key != 0 ? a1_2.b(30, "") : ""))) {
                            break;
                        }
                        return R.drawable.tab_menu_zelle;
                    }
                case 1355227529:
                    {
                        int key = a1_2.a();
                        if (!id.equals(a1_2.b(95, key * 2 % key != 0 ? a1_2.b(32, "") : ""))) {
                            break;
                        }
                        return R.drawable.tab_menu_profile;
                    }
                case 1447326541:
                    {
                        int key = a1_2.a();
                        if (!id.equals(a1_2.b(203, key * 3 % key != 0 ? StringDecoder.decode("", 91) : ""))) {
                            break;
                        }
                        return R.drawable.tab_menu_payments;
                    }
                default:
                    break;
            }
        }
        // 0 means no icon; sortedMenu uses exactly this value to filter items out, and MenuEntry
        // receives it unchanged from toItem.
        return 0;
    }

    /** Path label of the item's URL: the segments after the first joined, or the only segment. */
    private final String pathLabel(ErrorItem item) {
        String url = item.getUrl();
        List segments;
        if (Integer.parseInt("") != 0) {
            segments = null;
        } else {
            segments = Uri.parse(url).getPathSegments();
        }
        int size = segments.size();
        Intrinsics.checkNotNull(segments);
        String label;
        // With more than one segment the first is dropped and the rest are joined, so [a, b, c]
        // becomes [b, c] before joining.
        if (size > 1) {
            String check;
            int dropCount;
            int stage;
            if (Integer.parseInt("") != 0) {
                stage = 7;
                check = "";
                segments = null;
                dropCount = 0;
            } else {
                check = "";
                dropCount = 1;
                stage = 13;
            }
            String separator;
            if (stage != 0) {
                segments = CollectionsKt.drop(segments, dropCount);
                separator = "";
                check = "";
                stage = 0;
            } else {
                stage += 5;
                separator = null;
            }
            if (Integer.parseInt(check) != 0) {
                stage += 5;
                separator = null;
            } else {
                stage += 6;
            }
            // The separator, prefix and postfix are all empty, and a limit of -1 means no
            // truncation, so "..." is never appended; [b, c] becomes "bc".
            label = CollectionsKt.joinToString(segments, separator, "", "", -1, "...", null);
        } else {
            // With exactly one segment that segment is the label; with no segments firstOrNull
            // gives null, so a URL without a path yields a null label.
            label = (String) CollectionsKt.firstOrNull(segments);
        }
        return label;
    }

    /** Keeps items that have an icon, sorts them by their order and takes the first five. */
    public static final List<ErrorItem> sortedMenu(List<ErrorItem> items) {
        int key = a1_2.a();
        // A null list is rejected here rather than failing later inside the loop.
        Intrinsics.checkNotNull(items, a1_2.b(159, key * 4 % key == 0 ? "" : StringDecoder.decode("", 25)));
        String check = "";
        int parseInt = Integer.parseInt("");
        List sorted = null;
        if (parseInt != 0) {
            items = null;
        }
        // Collects, in input order, the items whose id maps to a non-zero icon.
        Collection withIcons = new ArrayList<>();
        if (Integer.parseInt("") != 0) {
            withIcons = null;
        }
        for (Object element : items) {
            int stage;
            ErrorItem item;
            if (Integer.parseInt("") != 0) {
                stage = 9;
                element = null;
                item = null;
            } else {
                item = (ErrorItem) element;
                stage = 2;
            }
            if (stage == 0) {
                item = null;
            }
            // The ternary turns a zero icon into 1, so add runs only for items that have an icon.
            if ((MenuMapper.INSTANCE.iconFor(item) == 0 ? 1 : 0) == 0) {
                withIcons.add(element);
            }
        }
        String emptyText;
        int stage;
        if (Integer.parseInt("") != 0) {
            emptyText = "";
            withIcons = null;
            stage = 5;
        } else {
            stage = 10;
            emptyText = "";
        }
        MenuMapper mapper;
        if (stage != 0) {
            mapper = MenuMapper.INSTANCE;
        } else {
            mapper = null;
            check = emptyText;
        }
        if (Integer.parseInt(check) == 0) {
            MenuMapper comparatorMapper = mapper;
            // sortedWith returns a new list and leaves withIcons untouched; the sort is stable, so
            // items with the same position keep their input order.
            sorted = CollectionsKt.sortedWith(withIcons, new Comparator() {
                @Override
                public final int compare(Object first, Object second) {
                    ErrorItem firstItem = (ErrorItem) first;
                    String innerCheck = "";
                    int firstParse = Integer.parseInt("");
                    Integer fallback = null;
                    ErrorItem left = firstParse != 0 ? null : firstItem;
                    int leftOrder = MenuMapper.orderOf(comparatorMapper, left);
                    int innerStage;
                    String innerEmptyText;
                    Integer leftValue;
                    ErrorItem right;
                    if (Integer.parseInt("") != 0) {
                        innerStage = 12;
                        innerEmptyText = "";
                        leftValue = null;
                        right = null;
                    } else {
                        leftValue = leftOrder;
                        right = (ErrorItem) second;
                        innerEmptyText = "";
                        innerStage = 6;
                    }
                    if (innerStage != 0) {
                        innerStage = 0;
                    } else {
                        innerStage += 7;
                        leftValue = null;
                        right = null;
                        innerCheck = innerEmptyText;
                    }
                    MenuMapper rightMapper;
                    if (Integer.parseInt(innerCheck) != 0) {
                        innerStage += 15;
                        rightMapper = null;
                    } else {
                        rightMapper = comparatorMapper;
                        innerStage += 10;
                    }
                    // compareValues on the two positions sorts ascending; an item matched in the
                    // -2072502266 case (position 0) comes before one matched in the 64878403 case
                    // (position 1).
                    return ComparisonsKt.compareValues(leftValue, innerStage != 0 ? Integer.valueOf(MenuMapper.orderOf(rightMapper, right)) : fallback);
                }
            });
        }
        // take keeps the first five after sorting; a list of five or fewer is returned whole, and
        // an empty list gives an empty result.
        return CollectionsKt.take(sorted, 5);
    }

    /**
     * Sort position from the item id: each of the seven hash cases returns a distinct value from 0
     * to 6 once its equals check passes, and a null or unmatched id returns 7.
     */
    private final int orderIndex(ErrorItem item) {
        String id = item.getId();
        // Position used only by the 1355227529 case, the last of the seven recognised positions.
        int profileOrder = 6;
        if (id != null) {
            switch (id.hashCode()) {
                case -2072502266:
                    {
                        int key = StringDecoder.key();
                        if (!id.equals(StringDecoder.decode(key * 2 % key == 0 ? ""
                                : StringDecoder.decode("", 98), -90))) {
                            break;
                        }
                        return 0;
                    }
                case -1238342200:
                    {
                        int key = StringDecoder.key();
                        if (!id.equals(StringDecoder.decode(key * 3 % key != 0 ? a1_2.b(54, "") : "", 6))) {
                            break;
                        }
                        return 2;
                    }
                case -861822059:
                    {
                        int key = StringDecoder.key();
                        if (!id.equals(StringDecoder.decode(key * 4 % key == 0 ? ""
                                : StringDecoder.decode("", 56), 1025))) {
                            break;
                        }
                        return 5;
                    }
                case 64878403:
                    {
                        int key = StringDecoder.key();
                        if (!id.equals(StringDecoder.decode(key * 5 % key != 0 ? a1_2.b(32, "") : "", 220))) {
                            break;
                        }
                        return 1;
                    }
                case 86233018:
                    {
                        int key = StringDecoder.key();
                        if (!id.equals(StringDecoder.decode(key * 5 % key != 0 ? StringDecoder.decode("", 4)
                                : "", 27))) {
                            break;
                        }
                        return 4;
                    }
                case 1355227529:
                    {
                        int key = StringDecoder.key();
                        if (!id.equals(StringDecoder.decode(key * 3 % key != 0 ? StringDecoder.decode("", 20)
                                : "", 4))) {
                            break;
                        }
                        return profileOrder;
                    }
                case 1447326541:
                    {
                        int key = StringDecoder.key();
                        if (!id.equals(StringDecoder.decode(key * 5 % key != 0 ? StringDecoder.decode("", 61)
                                : "", 507))) {
                            break;
                        }
                        return 3;
                    }
                default:
                    break;
            }
        }
        // Unrecognised ids sort after all known ones, though sortedMenu has already removed them
        // because their icon is also 0.
        return 7;
    }

    /** Converts every item to a menu entry. */
    public static final List<MenuEntry> toItems(List<ErrorItem> items) {
        int key = StringDecoder.key();
        // A null list is rejected before any mapping starts.
        Intrinsics.checkNotNull(items,
                StringDecoder.decode(key * 4 % key == 0 ? "" : StringDecoder.decode("", 32), -61));
        String check;
        int stage;
        if (Integer.parseInt("") != 0) {
            check = "";
            stage = 6;
            items = null;
        } else {
            stage = 14;
            check = "";
        }
        MenuMapper mapper;
        int offset;
        if (stage != 0) {
            mapper = INSTANCE;
            offset = 0;
            check = "";
        } else {
            offset = 6 + stage;
            mapper = null;
        }
        ArrayList<MenuEntry> result;
        if (Integer.parseInt(check) != 0) {
            offset += 8;
            result = null;
        } else {
            // The result is presized to the input list's size, because collectionSizeOrDefault
            // returns the real size for any Collection and falls back to 10 only otherwise.
            result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
            offset += 15;
        }
        if (offset == 0) {
            result = null;
        }
        // One entry per item in input order; unlike sortedMenu this neither filters nor sorts, so
        // items without an icon are kept with icon 0.
        for (ErrorItem item : items) {
            result.add(Integer.parseInt("") != 0 ? null : mapper.toItem(item));
        }
        return result;
    }

    private final MenuEntry toItem(ErrorItem item) {
        // The entry carries the title, the icon resource (0 when none) and the path label (null
        // when the URL has no path segments).
        return new MenuEntry(item.getTitle(), iconFor(item), pathLabel(item));
    }
}
