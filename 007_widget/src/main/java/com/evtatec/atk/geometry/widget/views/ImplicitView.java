/*
 * Redraws the implicit-constraint layer. For a given viewport it clears that region of the bitmap
 * inherited from InkView and renders the page again through four selection filters: explicit items
 * and primitives are skipped, and new implicit items are flagged. Implicit items are flagged or
 * skipped depending on the ImplicitDisplayPersistency parameter. The redraw runs while holding the
 * bitmap canvas's monitor and ends by posting an invalidate, which is allowed from any thread.
 */
package com.evtatec.atk.geometry.widget.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.Filter;
import com.evtatec.atk.core.FilterAction;
import com.evtatec.atk.core.Point;
import com.evtatec.atk.geom.GeometryComponent;
import com.evtatec.atk.geom.GeometryParameters;

import java.util.ArrayList;
import java.util.List;

public class ImplicitView extends InkView
{
  public ImplicitView(Context context, AttributeSet attributeSet)
  {
    super(context, attributeSet);
  }

  @Override
  public void drawExtent(Extent viewport)
  {
    // Returns without drawing until the view has a renderer, a bitmap and a layout.
    if (mRenderer == null || mBitmap == null || mLayout == null)
    {
      return;
    }

    synchronized (mBitmapCanvas)
    {
      // Update the transformation matrix
      Point offset = mTransform.zoomOffset();
      Matrix matrix = new Matrix();
      matrix.postTranslate(offset.getX(), offset.getY());
      matrix.postScale(mTransform.scaleX(), mTransform.scaleY());

      // Update the canvas to take the matrix into account.
      Matrix inverted = new Matrix();
      // The canvas gets the inverse of translate-then-scale: with offset (10, 20) and scale 2, a
      // point drawn at (40, 60) lands on bitmap pixel (10, 10).
      matrix.invert(inverted);
      mBitmapCanvas.setMatrix(inverted);

      // Reset the previously drawn content.
      mBitmapCanvas.save();
      mBitmapCanvas.clipRect(viewport.getXMin(), viewport.getYMin(), viewport.getXMax(), viewport.getYMax());
      // The clip limits the transparent clear to the viewport, so pixels outside it are kept; the
      // restore further down removes the clip.
      mBitmapCanvas.drawColor(0, PorterDuff.Mode.CLEAR);

      // Draw the new content.
      List<Filter> filters = new ArrayList<>();
      boolean implicitDisplayPersistency = mGeometryComponent.parameters().value(GeometryParameters.BooleanParameter.ImplicitDisplayPersistency);
      Filter filter = new Filter(2L, mGeometryComponent.getSelection(GeometryComponent.GeometrySelectionType.Explicit), FilterAction.SKIP);
      filters.add(filter);
      filter = new Filter(3L, mGeometryComponent.getSelection(GeometryComponent.GeometrySelectionType.Implicit), implicitDisplayPersistency ? FilterAction.FLAG : FilterAction.SKIP);

      filters.add(filter);
      filter = new Filter(4L, mGeometryComponent.getSelection(GeometryComponent.GeometrySelectionType.NewImplicit), FilterAction.FLAG);
      filters.add(filter);
      filter = new Filter(5L, mGeometryComponent.getSelection(GeometryComponent.GeometrySelectionType.Primitive), FilterAction.SKIP);
      filters.add(filter);
      mRenderer.commitDraw(mRenderer.draw(viewport, mBitmapCanvas, filters));
      // The filters are deleted only after commitDraw has returned.
      for(int i = 0; i < filters.size(); i++)
      {
        filter = filters.get(i);
        filter.delete();
      }

      mBitmapCanvas.restore();
    }

    // Redraw.
    postInvalidate();
  }
}
