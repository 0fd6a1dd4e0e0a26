/*
 * Renders a view into a new bitmap that covers only a given rectangle of its content. A private
 * helper tiles a background drawable so that its tile grid lines up with the canvas centre.
 */
package com.evtatec.atk.geometry.widget.export;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

public class PictureExporter
{
  private PictureExporter()
  {
  }

  public static Bitmap generateData(Context context, RectF contentBounds, View contentView)
  {
    Bitmap bitmap = null;

    // Create the bitmap to save
    context.getResources().getDisplayMetrics();
    // The int casts truncate width and height, so 200.9 becomes 200; a result below 1 makes
    // Bitmap.createBitmap throw an IllegalArgumentException.
    bitmap = Bitmap.createBitmap((int) contentBounds.width(), (int) contentBounds.height(), Bitmap.Config.ARGB_8888);
    bitmap.setHasAlpha(true);

    // Create the canvas onto the bitmap
    Canvas canvas = new Canvas(bitmap);

    // Draw the view content at the origin of the bounds
    canvas.translate(-contentBounds.left, -contentBounds.top);
    // The canvas is shifted by the negated bounds origin, so bounds (50, 20, 250, 120) give a
    // 200×100 bitmap whose pixel (0, 0) shows view point (50, 20).
    contentView.draw(canvas);

    return bitmap;
  }

  private static void drawBackground(Canvas canvas, BitmapDrawable background)
  {
    // Setup the background
    final int tilesCountWidth = (int) Math.ceil((canvas.getWidth() / 2.0f) / background.getIntrinsicWidth());
    final int tilesCountHeight = (int) Math.ceil((canvas.getHeight() / 2.0f) / background.getIntrinsicHeight());
    // Adjust translation
    final int yOffset = Math.round((canvas.getHeight() / 2.0f) - tilesCountHeight * background.getIntrinsicHeight());
    // Width example: a canvas of 300 and a tile of 64 give ceil(150/64) = 3 tiles and xOffset =
    // round(150 − 192) = −42; after translating, tile edges fall at −42 + 64k, and one of them
    // lands at 150, the canvas centre. Height works the same way.
    final int xOffset = Math.round((canvas.getWidth() / 2.0f) - tilesCountWidth * background.getIntrinsicWidth());

    background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    // The bounds are widened by the offset size because the translation moves them left or up; in
    // the example they then span −42 to 300, which covers the full width.
    background.setBounds(0, 0, canvas.getWidth() + Math.abs(xOffset), canvas.getHeight() + Math.abs(yOffset));
    // Draw background
    canvas.save();
    canvas.translate(xOffset, yOffset);
    background.draw(canvas);
    canvas.restore();
  }

}
