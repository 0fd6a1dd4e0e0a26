/*
 * Produces an ARGB_8888 copy of a diagram bitmap on a white background, the same size as the
 * source, shifted by the layout bounds' top-left corner. The class offers static methods only.
 */
package com.evtatec.atk.diagram.widget.export;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

public class PictureExporter
{

  private PictureExporter()
  {
  }
  
  public static Bitmap generateData(Context context, RectF layoutBounds, Bitmap diagramBitmap)
  {
    Bitmap result = Bitmap.createBitmap(diagramBitmap.getWidth(), diagramBitmap.getHeight(), Bitmap.Config.ARGB_8888);
    result.setHasAlpha(true);
    Canvas canvas = new Canvas(result);
    // On the new, fully transparent bitmap, DST_ATOP with white makes every pixel opaque white.
    canvas.drawColor(Color.WHITE, PorterDuff.Mode.DST_ATOP);
    // Moves the point (left, top) to the origin; with left 40 and top 10 the source is drawn at
    // (-40, -10), cropping 40 px on the left and 10 on top and leaving white strips at right and
    // bottom.
    canvas.translate(-layoutBounds.left,-layoutBounds.top);
    canvas.drawBitmap(diagramBitmap, 0, 0, new Paint(Paint.ANTI_ALIAS_FLAG));
    
    return result;
  }

  private static void drawBackground(Canvas canvas, BitmapDrawable background)
  {
    int countX = (int) Math.ceil(canvas.getWidth() / 2.f / (float) background.getIntrinsicWidth());
    int countY = (int) Math.ceil(canvas.getHeight() / 2.f / (float) background.getIntrinsicHeight());
    // X is the vertical offset and Y the horizontal one, as translate(Y, X) shows; each puts a
    // tile edge on the canvas centre. Width 100 and tile width 30 give countX 2 and Y = 50 - 60 =
    // -10, so edges fall at -10, 20 and 50.
    int X = Math.round(canvas.getHeight() / 2.f - countY * (float) background.getIntrinsicHeight());
    int Y = Math.round(canvas.getWidth() / 2.f - countX * (float) background.getIntrinsicWidth());

    background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    
    // The offsets are zero or negative, so the bounds grow by their size to keep tiles reaching
    // the far edges.
    background.setBounds(0, 0, canvas.getWidth() + Math.abs(Y), canvas.getHeight() + Math.abs(X));
    
    canvas.save();
    canvas.translate(Y, X);
    background.draw(canvas);
    canvas.restore();
  }
  
}
