package com.evtatec.atk.geometry.widget.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.Filter;
import com.evtatec.atk.core.FilterAction;
import com.evtatec.atk.core.Point;
import com.evtatec.atk.geom.GeometryComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * InkView variant that renders into its offscreen bitmap, flagging or skipping the geometry
 * selections through filters.
 */
public class StaticView extends InkView
{

    public StaticView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void drawExtent(Extent ext)
    {
        // Does nothing until the renderer, bitmap and layout are all set.
        if (mRenderer == null || mBitmap == null || mLayout == null)
            return;

        // PageRendererListener locks the canvas it draws on, so this lock keeps those draws from
        // interleaving with this pass.
        synchronized (mBitmapCanvas) {

            // Use the ink view transform for the bitmap canvas
            Point zoomPoint = mTransform.zoomOffset();
            // Maps ink to view as (p + zoomOffset) * scale. With offset (5, 10) and scale 2, ink
            // (0, 0) maps to (10, 20).
            Matrix mtx = new Matrix();
            mtx.postTranslate(zoomPoint.getX(), zoomPoint.getY());
            mtx.postScale(mTransform.scaleX(), mTransform.scaleY());

            // The canvas drawing methods use inkspace coordinates so they
            // need the inverse matrix to be applied.
            Matrix inv = new Matrix();
            // With a zero scale mtx cannot be inverted, and inv stays the identity.
            mtx.invert(inv);

            mBitmapCanvas.setMatrix(inv);        

            // ... and save the state
            mBitmapCanvas.save();

            // Clip the canvas by the provided extent
            mBitmapCanvas.clipRect(ext.getXMin(), ext.getYMin(), ext.getXMax(), ext.getYMax());

            // Reset it to a transparent background
            mBitmapCanvas.drawColor(Color.TRANSPARENT,PorterDuff.Mode.CLEAR);

            // Draw the current recognition state with filters
            List<Filter> filters = new ArrayList<Filter>();

            // Explicit and primitive selections are drawn flagged, while implicit and new-implicit
            // selections are skipped in this view.
            Filter filter = new Filter(2, mGeometryComponent.getSelection(GeometryComponent.GeometrySelectionType.Explicit), FilterAction.FLAG);
            filters.add(filter);

            filter = new Filter(3, mGeometryComponent.getSelection(GeometryComponent.GeometrySelectionType.Implicit), FilterAction.SKIP);
            filters.add(filter);

            filter = new Filter(4, mGeometryComponent.getSelection(GeometryComponent.GeometrySelectionType.NewImplicit), FilterAction.SKIP);
            filters.add(filter);
            
            filter = new Filter(5, mGeometryComponent.getSelection(GeometryComponent.GeometrySelectionType.Primitive), FilterAction.FLAG);
            filters.add(filter);
            
            mRenderer.commitDraw(mRenderer.draw(ext, mBitmapCanvas, filters));

			// The filters are only released after commitDraw, once the renderer is done with them.
			for (int i = 0; i < filters.size(); i++) {
                filter = filters.get(i);
                filter.delete();
            }

            // Restore the canvas to its previous transform state
            mBitmapCanvas.restore();
        }

        // Force the redraw
        postInvalidate();
    }
}
