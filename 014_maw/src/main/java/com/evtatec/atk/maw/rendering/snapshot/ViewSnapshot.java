/*
 * Renders the form view into a new bitmap sized to the viewport plus a margin on each side. A
 * repeating background is tiled so that a tile edge falls at the bitmap's centre, then the view is
 * drawn shifted so the viewport's top-left lands at the margin.
 */
package com.evtatec.atk.maw.rendering.snapshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.evtatec.atk.maw.uifw.formview.api.FormView;

public abstract class ViewSnapshot {
  public static Bitmap snapshot(Context ctx, RectF viewport, FormView formView, BitmapDrawable canvasBg) {
    float density = ctx.getResources().getDisplayMetrics().density;
    // Example: at density 2 the margin is 96 px, so a 200×100 viewport gives a 392×292 bitmap.
    int imgMargin = Math.round(48 * density);

    int width = Math.round(viewport.right - viewport.left) + (imgMargin * 2);
    int height = Math.round(viewport.bottom - viewport.top) + (imgMargin * 2);

    // A viewport whose right edge is 0 yields null and no bitmap is allocated.
    if (viewport.right == 0) {
      return null;
    }

    Bitmap snapshot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(snapshot);

    // number of background tiles needed to cover half of the canvas
    float  calcW = (canvas.getWidth() / 2f) / (float) canvasBg.getIntrinsicWidth();
    float calcH = (canvas.getHeight() / 2f) / (float) canvasBg.getIntrinsicHeight();
    calcW = (int) Math.ceil(calcW);
    calcH = (int) Math.ceil(calcH);

    int x_cursor = Math.round((canvas.getHeight() / 2f) - (calcH * canvasBg.getIntrinsicHeight()) );
    int y_cursor = Math.round((canvas.getWidth() / 2f) - (calcW * canvasBg.getIntrinsicWidth()));

    canvasBg.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    canvasBg.setBounds(0, 0, canvas.getWidth() + Math.abs(y_cursor), canvas.getHeight() + Math.abs(x_cursor));
    canvas.save();
    canvas.translate(y_cursor, x_cursor);
    canvasBg.draw(canvas);
    canvas.restore();

    canvas.translate(-viewport.left + imgMargin, -viewport.top + imgMargin);
    // The cast requires the FormView to be an Android View.
    final View viewView = (View) formView;
    viewView.draw(canvas);

    return snapshot;
  }

}
