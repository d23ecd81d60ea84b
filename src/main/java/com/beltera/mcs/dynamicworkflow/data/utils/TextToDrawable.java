/*
 * Turns a piece of text into a Drawable. It lays out an off-screen TextView at its natural size,
 * paints the view into a bitmap and wraps that bitmap so it can be used wherever a Drawable is
 * expected.
 */
package com.beltera.mcs.dynamicworkflow.data.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;

public class TextToDrawable {

    // Renders the text into a TextView, draws it onto a bitmap and wraps the bitmap as a drawable.
    public static Drawable createTextDrawable(Context context, String str) {
        TextView textView = new TextView(context);
        textView.setTextColor(ContextCompat.getColor(context, R.color.color_app_text));
        // Padding is in pixels; the 5 px on the right widens the bitmap past the text.
        textView.setPadding(0, 0, 5, 0);
        // String.valueOf renders a null str as the text "null" instead of failing.
        textView.setText(String.valueOf(str));
        // UNSPECIFIED specs let the view take its content's full width and height with no limit.
        textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Layout must follow measure and precede draw; without it the view keeps zero bounds and
        // draws nothing.
        textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
        // ARGB_8888 keeps transparency, so only the text pixels are painted.
        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(textView.getMeasuredWidth(), textView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapCreateBitmap);
        textView.draw(canvas);
        return new BitmapDrawable(context.getResources(), bitmapCreateBitmap);
    }
}
