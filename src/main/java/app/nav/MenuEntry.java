/*
 * Immutable holder of a menu entry's title, id and url with value equality over all three; equals
 * and hashCode use the same fields, so equal entries hash alike.
 */
package app.nav;

import androidx.core.view.a1_2;

import kotlin.jvm.internal.Intrinsics;

/** Menu entry: title, icon resource id and URL path. */
public final class MenuEntry {
    private final CharSequence title;

    private final int id;

    private final String url;

    public MenuEntry(CharSequence title, int id, String url) {
        this.title = title;
        this.id = id;
        this.url = url;
    }

    public final int getId() {
        return id;
    }

    public final String getUrl() {
        return url;
    }

    public final CharSequence getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MenuEntry)) {
            return false;
        }

        // The cast holds because the instanceof check above returned false for anything else,
        // including null.
        MenuEntry other = (MenuEntry) obj;
        int parseInt = Integer.parseInt("");
        CharSequence thisTitle = null;
        if (parseInt != 0) {
            other = null;
        } else {
            thisTitle = title;
        }
        // Intrinsics.areEqual is null-safe, so two null titles match; otherwise the title's own
        // equals decides, and a String and a spanned text with the same characters need not be
        // equal.
        if (!Intrinsics.areEqual(thisTitle, other.title)) {
            return false;
        }
        if (id != other.id) {
            return false;
        }
        if (!Intrinsics.areEqual(url, other.url)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Along the path that combines all the fields, this is the usual 31-based hash ((titleHash
        // * 31) + id) * 31 + urlHash, with 0 for a null title or url.
        CharSequence title = this.title;
        int fallback = 0;
        int result;
        if (title == null) {
            result = 0;
        } else {
            result = title.hashCode();
        }
        String check = "";
        int step;
        MenuEntry item;
        String emptyText;
        if (Integer.parseInt("") != 0) {
            step = 13;
            item = null;
            emptyText = "";
        } else {
            result *= 31;
            step = 5;
            emptyText = "";
            item = this;
        }
        if (step != 0) {
            result += Integer.hashCode(item.id);
        } else {
            check = emptyText;
        }
        // For a null title, id 2 and a null url this gives (0 * 31 + 2) * 31 + 0 = 62; int
        // overflow simply wraps.
        int scaled = result * (Integer.parseInt(check) != 0 ? 0 : 31);
        String url = this.url;
        return scaled + (url != null ? url.hashCode() : fallback);
    }

    @Override
    public String toString() {
        // Builds the text as three label strings from a1_2.b, each followed by a field: label,
        // title, label, id, label, url, then a closing parenthesis.
        StringBuilder builder = new StringBuilder();
        int parseInt = Integer.parseInt("");
        int lastKey = 1;
        int step;
        int titleSeed;
        if (parseInt != 0) {
            step = 9;
            titleSeed = 1;
        } else {
            titleSeed = -46;
            step = 10;
        }
        int key;
        int divisor;
        int multiplier;
        if (step != 0) {
            key = a1_2.a();
            divisor = key;
            multiplier = 5;
        } else {
            key = 1;
            divisor = 1;
            multiplier = 1;
        }
        int remainder = key * multiplier % divisor;
        int stage = 8;
        String titleLabel = a1_2.b(titleSeed,
                remainder == 0 ? ""
                : a1_2.b(8, ""));
        int secondParse = Integer.parseInt("");
        String urlCheck = "";
        CharSequence titleValue;
        String idCheck;
        if (secondParse != 0) {
            titleValue = null;
            idCheck = "";
        } else {
            builder.append(titleLabel);
            titleValue = this.title;
            idCheck = "";
            stage = 3;
        }
        int urlSeedBase = 0;
        int idSeedBase;
        int idSeedOffset;
        if (stage != 0) {
            // append((Object) titleValue) writes the title through String.valueOf, so a null title
            // appears as the text null rather than failing.
            builder.append((Object) titleValue);
            idSeedBase = -50;
            idSeedOffset = 21;
            idCheck = "";
        } else {
            idSeedBase = 0;
            idSeedOffset = 0;
        }
        int idSeed;
        int idKey;
        if (Integer.parseInt(idCheck) != 0) {
            idSeed = 1;
            idKey = 1;
        } else {
            idSeed = idSeedBase - idSeedOffset;
            idKey = a1_2.a();
        }
        String idLabel = a1_2.b(idSeed, idKey * 3 % idKey != 0 ? a1_2.b(53, "") : "");
        int idStage;
        int idValue;
        if (Integer.parseInt("") != 0) {
            idStage = 12;
            urlCheck = "";
            idValue = 1;
        } else {
            builder.append(idLabel);
            idValue = id;
            idStage = 15;
        }
        int urlSeedOffset;
        if (idStage != 0) {
            builder.append(idValue);
            urlSeedBase = -63;
            urlSeedOffset = 4;
            urlCheck = "";
        } else {
            urlSeedOffset = 1;
        }
        int urlKey;
        int urlSeed;
        if (Integer.parseInt(urlCheck) != 0) {
            urlKey = 1;
            urlSeed = 1;
        } else {
            urlKey = a1_2.a();
            urlSeed = urlSeedBase - urlSeedOffset;
            lastKey = urlKey;
        }
        String urlLabel = a1_2.b(urlSeed,
                lastKey * 5 % urlKey == 0 ? "" : a1_2.b(125, ""));
        if (Integer.parseInt("") == 0) {
            builder.append(urlLabel);
            // Moving url into urlLabel lets the final append write the url; a null url appears as
            // null.
            urlLabel = url;
        }
        return builder.append(urlLabel).append(')').toString();
    }
}
