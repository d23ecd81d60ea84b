/*
 * Tests BarChart and BarRenderer with data built by hand. It covers tap selection in a chart whose
 * visible window has been moved to the end of the data, the pixel colours of a drawn chart, and
 * the corners the renderer computes for a positive and a negative value. The positions in the
 * comments follow from the layout sizes and values given.
 */
package com.ondot.graph.myspend.charts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import graph.render.BarRenderer;

import ma.a_2;
import ma.b_2;
import ma.c_2;
import ma.k_2;
import sa.d_2;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BarChartTest {

    /**
     * Down and up share one time and position at y 100, with no modifier state, and go straight to
     * the view's dispatchTouchEvent.
     */
    private static void tap(View view, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 100f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 100f, 0));
    }

    @Test
    public void aTapSelectsTheBarUnderItInTheWindowMovedToTheEnd() {
        BarChart chart = new BarChart(RuntimeEnvironment.getApplication());
        List<c_2> bars = new ArrayList<>();
        for (int month = 0; month < 8; month++) {
            // Builds eight c_2 objects from 0 to 7, with numbers 10 to 80 and labels "month 0" to
            // "month 7".
            bars.add(new c_2(month, 10f * (month + 1), "month " + month, false, false, null));
        }
        a_2 data = new a_2(new ArrayList<>(Collections.singletonList(new b_2(bars, ""))));
        data.x(0.62f);
        chart.setData(data);
        chart.setVisibleXRangeMaximum(6f);
        chart.V(8);
        // At 600 px wide and 6 units visible, a tap at 550 px maps to 1.5 + 5.5 = 7, at 50 px to
        // 1.5 + 0.5 = 2, and at 100 px to 2.5, halfway between two bars.
        chart.layout(0, 0, 600, 300);
        List<Object> selected = new ArrayList<>();
        chart.setOnChartValueSelectedListener(new d_2() {
            @Override
            public void onValueSelected(k_2 entry, oa.c_2 highlight) {
                selected.add(entry.a());
            }

            @Override
            public void onNothingSelected() {
                selected.add(null);
            }
        });

        // The window shows x 1.5 .. 7.5, 100 px per unit: the last bar is centred at 550 px, the third at 50 px
        tap(chart, 550f);
        tap(chart, 50f);
        // Between two bars (0.62 wide) nothing is selected
        tap(chart, 100f);
        // One entry per tap in tap order, with null for the tap that selected nothing.
        assertEquals(java.util.Arrays.asList("month 7", "month 2", null), selected);
    }

    @Test
    public void theRendererDrawsEachBarUpToItsValue() {
        BarChart chart = new BarChart(RuntimeEnvironment.getApplication());
        List<c_2> bars = new ArrayList<>();
        // With 165 px for 0..40 (4.125 px per unit), the bar tops fall at y 15 for 40, 97.5 for 20
        // and 138.75 for 10.
        float[] values = {10f, 20f, 40f};
        for (int i = 0; i < values.length; i++) {
            bars.add(new c_2(i, values[i], null, false, false, null));
        }
        b_2 set = new b_2(bars, "");
        set.d0(Color.BLUE);
        chart.setData(new a_2(new ArrayList<>(Collections.singletonList(set))));
        chart.layout(0, 0, 300, 200);
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));

        // Content from y 15 to 180 for values 0..40, bars centred at x 50, 150 and 250
        assertEquals(Color.BLUE, bitmap.getPixel(250, 30));
        // 0 is a fully transparent pixel: the bitmap starts transparent, and the 20 bar at x 150
        // does not reach y 30.
        assertEquals(0, bitmap.getPixel(150, 30));
        assertEquals(Color.BLUE, bitmap.getPixel(150, 120));
        // The 10 bar at x 50 only starts at y 138.75, so y 120 is still empty, while y 160 is
        // inside it.
        assertEquals(0, bitmap.getPixel(50, 120));
        assertEquals(Color.BLUE, bitmap.getPixel(50, 160));
    }

    @Test
    public void theBarBufferPutsANegativeBarBelowZero() {
        List<c_2> bars = new ArrayList<>();
        bars.add(new c_2(0, 40f, null, false, false, null));
        bars.add(new c_2(1, -20f, null, false, false, null));
        BarRenderer buffer = new BarRenderer(8, 1, false);
        // With width 0.5, each bar spans x - 0.25 to x + 0.25, so bar 0 covers -0.25..0.25 and bar
        // 1 covers 0.75..1.25.
        buffer.setBarWidth(0.5f);
        buffer.drawSeries(new b_2(bars, ""));

        // left, top, right, bottom of each bar
        assertArrayEquals(new float[]{-0.25f, 40f, 0.25f, 0f, 0.75f, 0f, 1.25f, -20f}, buffer.values, 0f);
    }
}
