/*
 * Places a card outline and the text around it inside a DyScanView. The outline is 60% of the
 * view's width for a vertical card and 90% otherwise, its other side follows the 1.586 ratio, and
 * it is centered vertically. startOffset and endOffset read the mode string, set once in the
 * constructor, and return a position inset above the outline, inside it, or gap below it.
 */
package com.torrator.android.dyscan;

import android.view.View;

import androidx.core.view.a1_2;

import codec.TextCodec;

public final class OverlayLayout {
    /**
     * 15 dp in pixels, added below the outline's bottom edge.
     */
    public final float gap;
    public String mode;
    /**
     * 60 dp in pixels, subtracted from the outline's top edge.
     */
    public final float inset;
    public final DyScanView view;

    public OverlayLayout(DyScanView dyScanView) {
        this.view = dyScanView;
        int key = TextCodec.seed();
        this.mode = TextCodec.decode(key * 3 % key == 0 ? "" : a1_2.b(54, ""), 495);
        this.inset = DensityUtil.dpToPx(60.0f, dyScanView.getResources());
        this.gap = DensityUtil.dpToPx(15.0f, dyScanView.getResources());
    }

    /**
     * For a view 1000 px wide this gives 600 px for a vertical card and 900 px otherwise.
     */
    public final float viewWidthFraction() {
        DyScanView dyScanView = this.view;
        float f = dyScanView.verticalCard ? 0.6f : 0.9f;
        return dyScanView.getWidth() * f;
    }

    // 1.586 is the card's aspect ratio.
    public final float sideSpan() {
        // A vertical card is taller than it is wide: 600 × 1.586 ≈ 951.6 px, while a landscape
        // card gets 900 / 1.586 ≈ 567.5 px.
        if (this.view.verticalCard) {
            return viewWidthFraction() * 1.586f;
        }
        return viewWidthFraction() / 1.586f;
    }

    /**
     * Returns the outline's top edge, (height − span) / 2. A view 2000 px tall with a 567.5 px
     * span gives 716.25.
     */
    public final float centerY() {
        View dyScanView = this.view;
        float f;
        OverlayLayout overlayLayout;
        if (Integer.parseInt("") != 0) {
            f = 1.0f;
            overlayLayout = null;
        } else {
            f = (float) dyScanView.getHeight();
            overlayLayout = this;
        }
        return (f - overlayLayout.sideSpan()) / 2.0f;
    }

    /**
     * Returns the outline's bottom edge, the top plus the span: 716.25 + 567.5 = 1283.75.
     */
    public final float centerSpan() {
        float centerY = centerY();
        return sideSpan() + centerY;
    }

    /**
     * The hashCode of mode narrows it to one of three candidates and equals confirms the match,
     * giving index 0, 1 or 2; no match keeps −1.
     */
    public final float startOffset() {
        String str = this.mode;
        int i;
        String str2;
        int i1;
        if (Integer.parseInt("") != 0) {
            i = 6;
            str2 = null;
            i1 = 1;
        } else {
            str2 = str;
            i1 = -1;
            i = 5;
        }
        int hashCode;
        int i2;
        if (i != 0) {
            hashCode = str.hashCode();
            i2 = hashCode;
        } else {
            hashCode = 1;
            i2 = 1;
            i1 = 1;
        }
        if (i2 != -1383228885) {
            if (hashCode != -1364013995) {
                if (hashCode == 115029) {
                    int key = a1_2.a();
                    if (str2.equals(a1_2.b(507, key * 4 % key != 0 ? TextCodec.decode("", 30) : ""))) {
                        i1 = 0;
                    }
                }
            } else {
                int key = a1_2.a();
                if (str2.equals(a1_2.b(3, key * 4 % key == 0 ? "" : TextCodec.decode("", 16)))) {
                    i1 = 1;
                }
            }
        } else {
            int key = a1_2.a();
            if (str2.equals(a1_2.b(9, key * 5 % key != 0 ? TextCodec.decode("", 45) : ""))) {
                i1 = 2;
            }
        }
        // Index 0 returns the top minus inset. Index 1 returns top + (span − inset) / 2: with top
        // 716.25, span 567.5 and inset 60 that is 970. Index 2 or no match returns the bottom edge
        // plus gap.
        if (i1 != 0) {
            if (i1 != 1) {
                return centerSpan() + this.gap;
            }
            int parseInt = Integer.parseInt("");
            float sideSpan = 1.0f;
            int i3;
            float top;
            if (parseInt != 0) {
                i3 = 11;
                top = 1.0f;
            } else {
                top = centerY();
                sideSpan = sideSpan();
                i3 = 13;
            }
            return (i3 != 0 ? sideSpan - this.inset : sideSpan) / 2.0f + top;
        }
        return centerY() - this.inset;
    }

    public final float endOffset() {
        String str = this.mode;
        int parseInt = Integer.parseInt("");
        int i = 1;
        int i1;
        String str2;
        int i2;
        if (parseInt != 0) {
            i1 = 9;
            str2 = null;
            i2 = 1;
        } else {
            str2 = str;
            i2 = -1;
            i1 = 3;
        }
        int hashCode;
        int i3;
        if (i1 != 0) {
            hashCode = str.hashCode();
            i3 = hashCode;
        } else {
            hashCode = 1;
            i3 = 1;
            i2 = 1;
        }
        // Index 0 here comes only from the candidate checked against 115029.
        if (i3 != -1383228885) {
            if (hashCode != -1364013995) {
                if (hashCode == 115029) {
                    int key = TextCodec.seed();
                    if (str2.equals(TextCodec.decode(key * 4 % key == 0 ? "" : TextCodec.decode("", 94), 259))) {
                        i = 0;
                    } else {
                        i = i2;
                    }
                } else {
                    i = i2;
                }
            } else {
                int key = TextCodec.seed();
                if (!str2.equals(TextCodec.decode(key * 5 % key == 0 ? "" : TextCodec.decode("", 99), 57))) {
                    i = i2;
                }
            }
        } else {
            int key = TextCodec.seed();
            if (str2.equals(TextCodec.decode(key * 4 % key != 0 ? a1_2.b(65, "") : "", 85))) {
                i = 2;
            } else {
                i = i2;
            }
        }
        // Only that candidate places this offset below the outline; every other result, including
        // no match, places it inset above the top edge.
        if (i != 0) {
            return centerY() - this.inset;
        }
        return centerSpan() + this.gap;
    }
}
