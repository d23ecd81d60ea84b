/*
 * Builds circular avatar images. createLetterAvatar paints a random translucent disc, with an
 * optional centered white letter, into a new square bitmap. createRoundedDrawable wraps any bitmap
 * as a circular RoundedBitmapDrawable. The shared INSTANCE holds no state.
 */
package app.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import java.util.Random;

import codec.StringCipher;
import kotlin.jvm.internal.Intrinsics;

public final class AvatarBitmaps {
   public static final AvatarBitmaps INSTANCE = new AvatarBitmaps();

   public final RoundedBitmapDrawable createRoundedDrawable(
      Resources resources, Bitmap bitmap
   ) {
      int seed = XorCipher.randomSeed();
      Intrinsics.checkNotNullParameter(resources, XorCipher.xorTransform(seed * 2 % seed == 0 ? "" : XorCipher.xorTransform("", 68), 24));
      int seed1 = XorCipher.randomSeed();
      Intrinsics.checkNotNullParameter(bitmap, XorCipher.xorTransform(seed1 * 2 % seed1 == 0 ? "" : StringCipher.decode(11, ""), -59));
      RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(resources, bitmap);
      int seed2 = XorCipher.randomSeed();
      String message = XorCipher.xorTransform(seed2 * 4 % seed2 != 0 ? XorCipher.xorTransform("", 13) : "", 39);
      Intrinsics.checkNotNullExpressionValue(drawable, message);
      drawable.setCircular(true);
      return drawable;
   }

   public final Bitmap createLetterAvatar(float sizeDp, String letter) {
      // A fresh Random on every call gives each avatar its own color, so the same letter drawn
      // twice differs.
      Random random = new Random();
      // Alpha 100 out of 255 leaves the disc about 39% opaque.
      int alpha = 100;
      int red = random.nextInt(256);
      int green = random.nextInt(256);
      int blue = random.nextInt(256);
      int bgColor = Color.argb(alpha, red, green, blue);
      // -1 is the ARGB int 0xFFFFFFFF, opaque white.
      int textColor = -1;
      Resources res = Resources.getSystem();
      int seed = StringCipher.nextKey();
      Intrinsics.checkNotNullExpressionValue(res, StringCipher.decode(6, seed * 5 % seed != 0 ? XorCipher.xorTransform("", 97) : ""));
      DisplayMetrics metrics = res.getDisplayMetrics();
      int seed1 = StringCipher.nextKey();
      Intrinsics.checkNotNullExpressionValue(metrics, StringCipher.decode(-29, seed1 * 2 % seed1 == 0 ? "" : StringCipher.decode(17, "")));
      // Pixels per dp are densityDpi over the 160 dpi baseline. At 480 dpi the factor is 3.0, so
      // sizeDp 40 gives a 120 by 120 bitmap, radius 60 and text size 120.
      float density = metrics.densityDpi / 160.0F;
      float sizePx = sizeDp * density;
      float radiusPx = sizePx / (float) 2;
      // The cast truncates: at 2.625 times 41 the size is 107.625, so the bitmap is 107 pixels
      // while the circle keeps radius 53.8125.
      int w = (int) sizePx;
      int h = (int) sizePx;
      Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      // Transparent background with a filled circle in a random translucent color.
      canvas.drawARGB(0, 0, 0, 0);
      Paint paint = new Paint();
      paint.setAntiAlias(true);
      paint.setColor(bgColor);
      canvas.drawCircle(radiusPx, radiusPx, radiusPx, paint);
      if (letter != null && letter.length() > 0) {
         Paint textPaint = new Paint();
         textPaint.setColor(textColor);
         textPaint.setAntiAlias(true);
         textPaint.setTextSize(2 * radiusPx);
         Rect textBounds = new Rect();
         textPaint.getTextBounds(letter, 0, letter.length(), textBounds);
         // Text bounds are relative to the baseline origin, so subtracting their exact center from
         // the radius puts the glyph's visual center on the circle's center regardless of ascent
         // or descent.
         canvas.drawText(letter, radiusPx - textBounds.exactCenterX(), radiusPx - textBounds.exactCenterY(), textPaint);
      }
      return bitmap;
   }
}
