/*
 * Crops a drawn bitmap to a rectangle: generateData builds an ARGB_8888 bitmap the size of
 * canvasRect and draws the source through a shifted canvas. The private drawBackground tiles a
 * bitmap drawable so that it is aligned on the canvas centre.
 */
package com.evtatec.atk.math.widget.export;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

public class PictureExporter {

    private PictureExporter() {
        // DO NOTHING
    }

    public static Bitmap generateData(Context context, RectF canvasRect,
                                      View content, Bitmap drawerCanvas)
    {
        Bitmap bgOutput = Bitmap.createBitmap((int) canvasRect.width(), (int) canvasRect.height(), Bitmap.Config.ARGB_8888);
        bgOutput.setHasAlpha(true);
        Canvas bgCanvas = new Canvas(bgOutput);
        // Translating by the negated corner crops the source: with left 10 and top 20, source
        // pixel (10, 20) lands at output (0, 0), and anything outside the rectangle falls off the
        // bitmap.
        bgCanvas.translate(-canvasRect.left, -canvasRect.top);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgCanvas.drawBitmap(drawerCanvas, 0, 0, paint);
        return bgOutput;
    }

    private static void drawBackground(Canvas canvas, BitmapDrawable backgroundDrawable) {
        int offsetVCount = (int) Math.ceil(canvas.getWidth() / 2f / backgroundDrawable.getIntrinsicWidth());
        int offsetHCount = (int) Math.ceil(canvas.getHeight() / 2f / backgroundDrawable.getIntrinsicHeight());
        int offsetY = Math.round(canvas.getHeight() / 2f - offsetHCount * backgroundDrawable.getIntrinsicHeight());
        // These offsets put a tile corner on the canvas centre. A width of 300 with a tile width
        // of 64 gives a count of ceil(150 / 64) = 3 and offsetX = 150 - 192 = -42. The bounds then
        // grow by 42, so the shifted tiling still covers the whole canvas.
        int offsetX = Math.round(canvas.getWidth() / 2f - offsetVCount * backgroundDrawable.getIntrinsicWidth());
        backgroundDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        backgroundDrawable.setBounds(0, 0, canvas.getWidth() + Math.abs(offsetX), canvas.getHeight() + Math.abs(offsetY));
        canvas.save();
        {
            canvas.translate(offsetX, offsetY);
            backgroundDrawable.draw(canvas);
        }
        canvas.restore();
    }
}
