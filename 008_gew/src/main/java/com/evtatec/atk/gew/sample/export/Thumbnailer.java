/*
 * Renders a LayersView into a new bitmap sized to the given stroke bounds plus a 48dp margin on
 * every side. A background is painted first: it is tiled from a BitmapDrawable or filled from a
 * ColorDrawable, and any other drawable leaves it transparent. The canvas is then shifted so the
 * bounds' top-left corner lands at the margin, and the view draws all its layers on top. When the
 * bounds' right edge is zero, no bitmap is made and null is returned.
 */
package com.evtatec.atk.gew.sample.export;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.evtatec.atk.gew.view.LayersView;

public abstract class Thumbnailer {
    
    /**
     * The class is abstract and its only constructor is private, so it can't be instantiated or
     * subclassed from outside and is used only through its static method.
     */
    private Thumbnailer(){ }

    public static Bitmap generateData(final Context context, final RectF strokesBounds, final LayersView layersView, final Drawable defaultDrawable) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Using a padding of 48dp around the drawing
        int padding = Math.round(48f * scale);
        // Example at density 2: padding is 96px, and bounds spanning x from 100 to 300 give a
        // width of 200 + 192 = 392.
        int width = Math.round(strokesBounds.right - strokesBounds.left) + 2 * padding;
        int height = Math.round(strokesBounds.bottom - strokesBounds.top) + 2 * padding;

        // A right edge of zero is taken to mean there is nothing to draw, so null is returned
        // before any bitmap is allocated.
        if (strokesBounds.right == 0) {
            return null;
        }

        Bitmap bmOut = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvasOut = new Canvas(bmOut);	

        // Draw the background
        canvasOut.save();
        if (defaultDrawable instanceof BitmapDrawable) {
            BitmapDrawable bmDrawable = (BitmapDrawable) defaultDrawable;
            Bitmap bmResampled = ((BitmapDrawable) defaultDrawable).getBitmap();
            BitmapDrawable tiledDrawable = new BitmapDrawable(context.getResources(), bmResampled);
            // numX and numY count the tiles needed to cover half the canvas, rounded up.
            int numX = (int)Math.ceil((float)canvasOut.getWidth()/2/bmDrawable.getIntrinsicWidth());
            int numY = (int)Math.ceil((float)canvasOut.getHeight()/2/bmDrawable.getIntrinsicHeight());

            // The offset is zero or negative, so that a tile edge falls exactly on the canvas
            // centre. Example: width 392 with 64px tiles gives a half-width of 196, numX 4 and
            // xPadding -60, so tile edges fall at 4, 68, 132 and 196.
            int yPadding = Math.round(canvasOut.getHeight()/2f - numY*bmDrawable.getIntrinsicHeight());
            int xPadding = Math.round(canvasOut.getWidth()/2f - numX*bmDrawable.getIntrinsicWidth());
            tiledDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

            canvasOut.translate(xPadding, yPadding);
            // After the translate, the clip bounds are in translated coordinates, so the tiled
            // drawable still covers the whole bitmap.
            Rect clipBounds = canvasOut.getClipBounds();
            tiledDrawable.setBounds(clipBounds.left, clipBounds.top, clipBounds.right, clipBounds.bottom);
            tiledDrawable.draw(canvasOut);
        } else if (defaultDrawable instanceof ColorDrawable) {
            ColorDrawable colorDrawable = (ColorDrawable) defaultDrawable;
            canvasOut.drawColor(colorDrawable.getColor());
        }
        // Undoes the tile offset before the content translation is applied.
        canvasOut.restore();

        // Offsets the drawing so that it remains vertically and horizontally centered
        canvasOut.translate(-strokesBounds.left + padding, -strokesBounds.top + padding);
        // Draws every child layer of the view into the bitmap.
        layersView.draw(canvasOut);

        return bmOut;
    }
}
