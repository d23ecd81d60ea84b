package com.torrator.android.dyscan;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * A card number read from the digit groups of one layout: valid when its digits have the length of a card
 * number and pass the Luhn check. Stable when it lies inside a detected card, strong when it is printed as
 * a chain of four-digit groups.
 */
public final class Candidate {
    public static final Comparator<Candidate> BY_RANK = (first, second) -> Integer.compare(second.rank(), first.rank());

    public final String value;
    public final boolean isValid;
    public final boolean isStable;
    public final boolean isStrong;

    public Candidate(Layout layout, Quadrant[] cards, boolean forceShow) {
        this.value = digits(layout.labels);
        this.isValid = isCardNumber(value);
        boolean inside = false;
        for (Quadrant card : cards) {
            NormalizedRect box = card.bounds;
            NormalizedRect rect = layout.bounds;
            inside |= rect.left >= box.left && rect.right <= box.right && rect.top >= box.top && rect.bottom <= box.bottom;
        }
        this.isStable = inside;
        this.isStrong = layout.sortByY;
    }

    /** The fallback when no layout holds a whole number: the digits of all layouts, top to bottom. */
    public Candidate(ArrayList<Layout> layouts) {
        ArrayList<Layout> sorted = new ArrayList<>(layouts);
        sorted.sort((first, second) -> Float.compare(first.bounds.top, second.bounds.top));
        ArrayList<String> labels = new ArrayList<>();
        for (Layout layout : sorted) {
            labels.addAll(layout.labels);
        }
        this.value = digits(labels);
        this.isValid = isCardNumber(value);
        this.isStable = false;
        this.isStrong = false;
    }

    private static String digits(ArrayList<String> labels) {
        StringBuilder builder = new StringBuilder();
        for (String label : labels) {
            for (char c : label.toCharArray()) {
                if (Character.isDigit(c)) {
                    builder.append(c);
                }
            }
        }
        return builder.toString();
    }

    static boolean isCardNumber(String number) {
        if (number.length() < 13 || number.length() > 19) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    private int rank() {
        return (isStrong ? 2 : 0) + (isStable ? 1 : 0);
    }
}
