/*
 * Draws page content onto an Android Canvas for a renderer that calls the draw overloads with
 * native-backed items, an ink style and a transform. Each drawing overload sets up the shared
 * paint, copies sampled points into an Android Path, draws it, and deletes the objects it was
 * handed. Boxes, guides, decorations, objects, selections and groups are only released, not drawn.
 * The paint and scratch paths are reused across calls, so two draws that overlap would share their
 * settings. invalidate redraws the attached ink, static and implicit views on the main thread,
 * posting through mMainHandler when called from another thread.
 */
package com.evtatec.atk.geometry.widget.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.core.CenterEllipticArc;
import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.Glyph;
import com.evtatec.atk.core.GuideData;
import com.evtatec.atk.core.IPageView;
import com.evtatec.atk.core.InkStroke;
import com.evtatec.atk.core.InkStyle;
import com.evtatec.atk.core.LayoutGroup;
import com.evtatec.atk.core.LayoutItemArc;
import com.evtatec.atk.core.LayoutItemDecoration;
import com.evtatec.atk.core.LayoutItemLine;
import com.evtatec.atk.core.LayoutItemObject;
import com.evtatec.atk.core.LayoutItemPoint;
import com.evtatec.atk.core.LayoutItemString;
import com.evtatec.atk.core.LayoutItemStroke;
import com.evtatec.atk.core.LineSegment;
import com.evtatec.atk.core.Parallelogram;
import com.evtatec.atk.core.Point;
import com.evtatec.atk.core.Rectangle;
import com.evtatec.atk.core.Transform;
import com.evtatec.atk.core.ui.AndroidStroker;
import com.evtatec.atk.core.ui.IStroker;
import com.evtatec.atk.geom.GeometryComponent;
import com.evtatec.atk.geom.GeometryParameters;
import com.evtatec.atk.geom.PathUtils;
import com.evtatec.atk.geometry.widget.utils.FontManager;

import java.util.List;

public class PageRendererListener implements IPageView<Canvas>
{

    private static final String TAG = "PageRendererListener";

    /**
     * Set from outside; invalidate redraws only the views that are non-null when it runs.
     */
    public InkView mInkView;

    public StaticView mStaticView;

    public ImplicitView mImplicitView;

    /**
     * Compile-time false, so the logging in _draw is left out of the build.
     */
    private static final boolean DBG = false;

    /**
     * Created with width 0; setWidth is called with the ink width before every stroke, so this
     * starting width is never used.
     */
    private final AndroidStroker mAndroidStroker = new AndroidStroker(0.f,
            IStroker.Stroking.FELT_PEN);

    // Keeping 1 instance to avoid unnecessary allocations
    Path mAndroidPath = new Path();

    /**
     * Shared by the stroke, line, arc, point and glyph drawing, so each of them sets colour, style
     * and path effect again instead of relying on what the previous call left behind.
     */
    private final Paint mBrushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Holds the text outline of a glyph between getTextPath and drawPath.
     */
    private final Path mPath = new Path();

    /**
     * Maps the text outline's bounds onto the glyph rectangle.
     */
    private final Matrix mPathMatrix = new Matrix();

    /**
     * Bound to the context's main looper so that redraws requested from other threads run on the
     * UI thread.
     */
    private Handler mMainHandler;

    /**
     * Optional; when set it supplies the point diameter, otherwise points use 5.
     */
    public GeometryComponent mTool;

    public PageRendererListener(Context context)
    {
        mMainHandler = new Handler(context.getMainLooper());
    }

    @Override
    public void draw(int color, Canvas canvas)
    {
        // drawColor with only a colour blends it over the current clip.
        canvas.drawColor(color);
    }

    /**
     * Shared by the InkStroke and LayoutItemStroke overloads, which delete the style and transform
     * themselves. This method owns strokePath and deletes it on the transparent exit and on both
     * drawing branches, always before drawing.
     */
    private void draw(com.evtatec.atk.core.Path strokePath, InkStyle inkStyle, int[] highlightedObjects, Canvas canvas,
            Transform transform)
    {
        mBrushPaint.setColor(inkStyle.getColor());

        // The alpha comes from the colour just set, so a fully transparent ink only releases
        // strokePath and returns.
        int alpha = mBrushPaint.getAlpha();
        if (alpha == 0) {
            strokePath.delete();
            return;
        }
        String fillStyle = inkStyle.getFillStyle();

        String penBrush = inkStyle.getBrush();

        mBrushPaint.setStrokeWidth(inkStyle.getWidth());

        // Cleared on every call, because a dash effect left by an earlier call would otherwise
        // stay on the shared paint.
        mBrushPaint.setPathEffect(null);

        // These two brushes draw the raw sampled polyline. Any other brush is turned by the
        // stroker into an outline shape, which is then filled.
        if (penBrush.equals("geom-item") || penBrush.equals("dash")) {

            if (penBrush.equals("dash"))
                mBrushPaint.setPathEffect(new DashPathEffect(new float[] { 2, 2 }, 0));

            // With "solid" the polyline is filled and its ends are joined implicitly. Any other
            // fill style traces the line at the ink width.
            if (fillStyle.equals("solid")) {
                mBrushPaint.setStyle(Paint.Style.FILL);
                mBrushPaint.setStrokeCap(Paint.Cap.ROUND);
            }
            else {
                mBrushPaint.setStyle(Paint.Style.STROKE);
                mBrushPaint.setStrokeCap(Paint.Cap.ROUND);
            }

            // A new local path, so the stroker's output in mAndroidPath is left alone.
            Path tmpAndroidPath = new Path();

            // The first point starts the contour and every later point extends it. An empty path
            // draws nothing, and a single point gives only a moveTo.
            for (int i = 0; i < strokePath.getLength(); i++) {
                CaptureInfo capture = strokePath.get(i);
                if (i == 0) {
                    tmpAndroidPath.moveTo(capture.getX(), capture.getY());
                }
                else {
                    tmpAndroidPath.lineTo(capture.getX(), capture.getY());
                }
            }

            // The points have already been copied into tmpAndroidPath, so the native path can be
            // released before drawing.
            strokePath.delete();

            canvas.drawPath(tmpAndroidPath, mBrushPaint);

        }
        else {

            // The stroker produces a closed outline, so it is filled rather than stroked.
            mBrushPaint.setStyle(Paint.Style.FILL);
            mBrushPaint.setStrokeCap(Paint.Cap.ROUND);

            mAndroidStroker.setWidth(inkStyle.getWidth());

            mAndroidStroker.stroke(strokePath, this.mAndroidPath);

            strokePath.delete();

            // Draw resulting path
            canvas.drawPath(this.mAndroidPath, mBrushPaint);
        }
    }

    /**
     * getPath runs inside the try, so the stroke, style and transform are still deleted if reading
     * or drawing throws.
     */
    @Override
    public void draw(InkStroke inkStroke, InkStyle inkStyle, int[] highlightedObjects,
            Canvas canvas, Transform transform)
    {
        try {
            com.evtatec.atk.core.Path strokePath = inkStroke.getPath();
            draw(strokePath, inkStyle, highlightedObjects, canvas, transform);
            // strokePath is deleted in the draw method
        }
        finally {
            if (inkStroke != null) {
                inkStroke.delete();
            }
            if (inkStyle != null) {
                inkStyle.delete();
            }
            if (transform != null) {
                transform.delete();
            }
        }
    }

    /**
     * Same flow as the InkStroke overload. The stroke item, style and transform are released in
     * finally.
     */
    @Override
    public void draw(LayoutItemStroke layoutItemStroke, InkStyle inkStyle,
            int[] highlightedObjects, Canvas canvas, Transform transform)
    {
        try {
            com.evtatec.atk.core.Path strokePath = layoutItemStroke.getPath();
            draw(strokePath, inkStyle, highlightedObjects, canvas, transform);
            // strokePath is deleted in the draw method
        }
        finally {
            if (layoutItemStroke != null) {
                layoutItemStroke.delete();
            }
            if (inkStyle != null) {
                inkStyle.delete();
            }
            if (transform != null) {
                transform.delete();
            }
        }

    }

    /**
     * A transparent colour releases all three arguments and returns before the try block.
     * Otherwise the finally block releases them.
     */
    @Override
    public void draw(LayoutItemLine layoutItemLine, InkStyle inkStyle, int[] highlightedObjects,
            Canvas canvas, Transform transform)
    {
        mBrushPaint.setColor(inkStyle.getColor());
        int alpha = mBrushPaint.getAlpha();
        if (alpha == 0) {
            if (layoutItemLine != null) {
                layoutItemLine.delete();
            }
            if (inkStyle != null) {
                inkStyle.delete();
            }
            if (transform != null) {
                transform.delete();
            }
            return;
        }

        String penBrush = inkStyle.getBrush();
        mBrushPaint.setPathEffect(null);
        if (penBrush.equals("dash"))
            mBrushPaint.setPathEffect(new DashPathEffect(new float[] { 2, 2 }, 0));

        mBrushPaint.setStrokeWidth(inkStyle.getWidth());
        // Lines are always stroked and the fill style is not read, since a segment has no area to
        // fill.
        mBrushPaint.setStyle(Paint.Style.STROKE);
        mBrushPaint.setStrokeCap(Paint.Cap.ROUND);
        try {
            LineSegment lineSegment = layoutItemLine.getLineSegment();

            Point p1 = lineSegment.getP1();
            Point p2 = lineSegment.getP2();

            canvas.drawLine(p1.getX(), p1.getY(), p2.getX(), p2.getY(), mBrushPaint);

        }
        finally {
            if (layoutItemLine != null) {
                layoutItemLine.delete();
            }
            if (inkStyle != null) {
                inkStyle.delete();
            }
            if (transform != null) {
                transform.delete();
            }
        }
    }

    /**
     * The arc is sampled into a polyline and drawn like a stroke. A "solid" fill closes it with a
     * straight chord from end to start.
     */
    @Override
    public void draw(LayoutItemArc layoutItemArc, InkStyle inkStyle, int[] highlightedObjects,
            Canvas canvas, Transform transform)
    {
        mBrushPaint.setColor(inkStyle.getColor());
        int alpha = mBrushPaint.getAlpha();
        if (alpha == 0) {
            if (layoutItemArc != null) {
                layoutItemArc.delete();
            }
            if (inkStyle != null) {
                inkStyle.delete();
            }
            if (transform != null) {
                transform.delete();
            }
            return;
        }

        String fillStyle = inkStyle.getFillStyle();
        String penBrush = inkStyle.getBrush();

        mBrushPaint.setStrokeWidth(inkStyle.getWidth());

        if (fillStyle.equals("solid")) {
            mBrushPaint.setStyle(Paint.Style.FILL);
            mBrushPaint.setStrokeCap(Paint.Cap.ROUND);
        }
        else {
            mBrushPaint.setStyle(Paint.Style.STROKE);
            mBrushPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        mBrushPaint.setPathEffect(null);

        if (penBrush.equals("dash")) {
            mBrushPaint.setPathEffect(new DashPathEffect(new float[] { 2, 2 }, 0));
        }

        try {
            CenterEllipticArc centerEllipticArc = layoutItemArc.getCenterParametrization();

            Point center = new Point(centerEllipticArc.getCx(), centerEllipticArc.getCy());

            // The value is π·(rx+ry), roughly the perimeter of the full ellipse. For example, rx =
            // ry = 10 gives about 62.83.
            float radius = (float) (Math.PI * ((centerEllipticArc.getRx() + centerEllipticArc
                    .getRy())));

            // Caps segments at one hundredth of that perimeter. With the numbers above that is
            // 0.628, so a full ellipse has about 100 segments and a shorter sweep has fewer.
            float maxSegmentLength = radius / 100;

            // The sampler takes the rotation phi, both radii and the start and sweep angles from
            // the centre parametrization.
            com.evtatec.atk.core.Path path = PathUtils.addSampledArc(center,
                    centerEllipticArc.getPhi(), centerEllipticArc.getRx(), centerEllipticArc
                            .getRy(), centerEllipticArc.getStartAngle(), centerEllipticArc
                            .getSweepAngle(), maxSegmentLength);
            // Fill path
            mAndroidPath.reset();
            for (int i = 0; i < path.getLength(); i++) {
                CaptureInfo capture = path.get(i);
                if (i == 0) {
                    mAndroidPath.moveTo(capture.getX(), capture.getY());
                }
                else {
                    mAndroidPath.lineTo(capture.getX(), capture.getY());
                }
            }
            // Released once its points are copied into mAndroidPath.
            path.delete();
            canvas.drawPath(mAndroidPath, mBrushPaint);

        }
        finally {
            if (layoutItemArc != null) {
                layoutItemArc.delete();
            }
            if (inkStyle != null) {
                inkStyle.delete();
            }
            if (transform != null) {
                transform.delete();
            }
        }

    }

    /**
     * A point is drawn as a filled disc whose diameter comes from the tool parameters.
     */
    @Override
    public void draw(LayoutItemPoint layoutItemPoint, InkStyle inkStyle, int[] highlightedObjects,
            Canvas canvas, Transform transform)
    {

        mBrushPaint.setColor(inkStyle.getColor());
        int alpha = mBrushPaint.getAlpha();
        if (alpha == 0) {
            if (layoutItemPoint != null) {
                layoutItemPoint.delete();
            }
            if (inkStyle != null) {
                inkStyle.delete();
            }
            if (transform != null) {
                transform.delete();
            }
            return;
        }

        mBrushPaint.setStrokeWidth(inkStyle.getWidth() / 2);
        mBrushPaint.setPathEffect(null);
        mBrushPaint.setStyle(Paint.Style.FILL);
        mBrushPaint.setStrokeCap(Paint.Cap.ROUND);

        try {

            // Copies the coordinates into a separate Point, which is used as the disc centre.
            Point point = new Point(layoutItemPoint.getPoint().getX(), layoutItemPoint.getPoint()
                    .getY());

            // Used when no GeometryComponent is attached.
            float ptDiameter = 5;
            if (mTool != null)
                ptDiameter = mTool.parameters()
                        .value(
                                com.evtatec.atk.geom.GeometryParameters.FloatParameter.PointDiameter);
            // With the default diameter of 5 the circumference is about 15.7, so the disc is
            // sampled into about 32 segments.
            float maxSegmentLength = 0.5f;

            // Rotation 0, both radii half the diameter, start angle 0 and a sweep of 2π radians,
            // so the result is a full circle.
            com.evtatec.atk.core.Path path = PathUtils.addSampledArc(point,
                    0.f, ptDiameter / 2, ptDiameter / 2, 0.0f, (float) (360. * Math.PI / 180),
                    maxSegmentLength);

            // Fill path
            mAndroidPath.reset();

            for (int i = 0; i < path.getLength(); i++) {

                CaptureInfo capture = path.get(i);

                if (i == 0) {
                    mAndroidPath.moveTo(capture.getX(), capture.getY());
                }
                else {
                    mAndroidPath.lineTo(capture.getX(), capture.getY());
                }
            }

            path.delete();

            // Serializes this draw with any other code that locks the same canvas object.
            synchronized (canvas) {
                canvas.drawPath(mAndroidPath, mBrushPaint);
            }
        }
        finally {
            if (layoutItemPoint != null) {
                layoutItemPoint.delete();
            }
            if (inkStyle != null) {
                inkStyle.delete();
            }
            if (transform != null) {
                transform.delete();
            }
        }
    }

    /**
     * Renders the label with the paint's current typeface, size and colour, which _draw sets
     * first. The outline is stretched with ScaleToFit.FILL, so the aspect ratio is not kept. For
     * example, text bounds of 10×20 mapped onto a 30×30 rectangle scale x by 3 and y by 1.5.
     */
    private void _drawStandardGlyph(Glyph glyph, RectF rect, Canvas canvas)
    {
        String str = glyph.getLabel();

        mBrushPaint.getTextPath(str, 0, str.length(), 0, 0, mPath);

        RectF pathBounds = new RectF();
        // true asks for exact bounds of the outline rather than of its control points.
        mPath.computeBounds(pathBounds, true);

        // Stretch the text outline to the glyph bounds
        mPathMatrix.reset();
        mPathMatrix.setRectToRect(pathBounds, rect, Matrix.ScaleToFit.FILL);

        mPath.transform(mPathMatrix);

        canvas.drawPath(mPath, mBrushPaint);
    }

    /**
     * Only x, y, Ux and Vy of the parallelogram are read, so the glyph always fills an
     * axis-aligned rectangle. The glyph and style are not deleted here; the caller keeps
     * ownership.
     */
    public void _draw(Glyph glyph, InkStyle style, Canvas canvas)
    {

        Parallelogram pg = glyph.getParallelogram();

        float minx = pg.getX();
        float miny = pg.getY();
        float maxx = minx + pg.getUx();
        float maxy = miny + pg.getVy();

        if (DBG) {
            Log.d(TAG, "renderGlyph glyph " + glyph.getLabel() + " parallelogram minx: " + minx
                    + " maxx: " + maxx + " miny: " + miny + " maxy: "
                    + maxy);
        }

        RectF rect = new RectF(minx, miny, maxx, maxy);

        // Sets every paint property the glyph path depends on, since earlier draws leave the
        // shared paint in an unknown state.
        mBrushPaint.setTypeface(FontManager.getTypeface(style.getFontFamily()));
        mBrushPaint.setTextSize(style.getFontSize());
        mBrushPaint.setStyle(Paint.Style.FILL);
        mBrushPaint.setPathEffect(null);
        mBrushPaint.setColor(style.getColor());

        _drawStandardGlyph(glyph, rect, canvas);
    }

    /**
     * Only the string item's first glyph, with its first style, is rendered. The glyphs and styles
     * lists are only released in finally.
     */
    @Override
    public void draw(LayoutItemString layoutItemString, List<Glyph> glyphs, List<InkStyle> styles,
            int[] highlightedObjects, Canvas canvas, Transform transform)
    {
        try {
            // Preconditions
            if (layoutItemString.getGlyphCount() == 0 || layoutItemString.getStyleCount() == 0) {
                // Returning here still runs the finally block, so the arguments are released.
                Log.e(TAG,
                        "Failed to draw LayoutItemString because of inconsistency of parameters");
                return;
            }
            // Reads from the string item itself, not from the glyphs and styles arguments.
            InkStyle style = layoutItemString.getStyleAt(0);
            Glyph glyph = layoutItemString.getGlyphAt(0);
            _draw(glyph, style, canvas);
        }
        finally {
        	// Called without a null check, unlike the other releases in this block.
        	layoutItemString.delete();
            if (glyphs != null) {
                for (Glyph item : glyphs) {
                    item.delete();
                }
            }
            if (styles != null) {
                for (InkStyle item_ : styles) {
                    item_.delete();
                }
            }
            if (transform != null) {
                transform.delete();
            }
        }

    }

    /**
     * Nothing is drawn. Under the canvas lock, the object, box and transform are released.
     */
    @Override
    public void draw(LayoutItemObject layoutItemObject, String key, String actionTrigger,
            Rectangle box, Transform transform, Canvas canvas)
    {
        synchronized (canvas) {

            layoutItemObject.delete();
            if (box != null) {
                box.delete();
            }
            if (transform != null) {
                transform.delete();
            }
        }
    }

    /**
     * The box is not drawn; it and the style are only released.
     */
    @Override
    public void draw(Rectangle box, InkStyle inkStyle, int[] highlightedObjects, Canvas canvas)
    {
        synchronized (canvas) {
            if (box != null) {
                box.delete();
            }
            if (inkStyle != null) {
                inkStyle.delete();
            }
        }
    }

    /**
     * The guide data and style are only released, under the canvas lock.
     */
    @Override
    public void draw(GuideData guideData, InkStyle inkStyle, Canvas canvas)
    {
        synchronized (canvas) {
            guideData.delete();
            if (inkStyle != null) {
                inkStyle.delete();
            }
        }
    }

    /**
     * The decoration and its arguments are only released.
     */
    @Override
    public void draw(LayoutItemDecoration layoutItemDecoration, InkStyle inkStyle,
            int[] highlightedObjects, Canvas canvas, Transform transform)
    {
        synchronized (canvas) {
            layoutItemDecoration.delete();
            if (inkStyle != null) {
                inkStyle.delete();
            }
            if (transform != null) {
                transform.delete();
            }
        }
    }

    /**
     * The selection path is only released, not drawn.
     */
    @Override
    public void drawSelection(com.evtatec.atk.core.Path strokePath, Canvas canvas)
    {
        synchronized (canvas) {
            strokePath.delete();
        }
    }

    /**
     * The group is released and nothing else is done.
     */
    @Override
    public void groupChanged(LayoutGroup layoutGroup, Canvas canvas)
    {
        layoutGroup.delete();
    }

    /**
     * Redraws each attached view over its whole area. On the main thread it draws at once; from
     * any other thread the same work is posted, and the view fields are read only when the
     * runnable runs.
     */
    public void invalidate(int type)
    {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            // redraw the whole views
            if (mInkView != null) {
                // The extent is built from the view's current pixel size, starting at 0,0.
                Extent extentToDraw = new Extent(0, 0, mInkView.getWidth(), mInkView.getHeight());
                mInkView.drawExtent(extentToDraw);
            }
            if (mStaticView != null) {
                Extent extentToDraw = new Extent(0, 0, mStaticView.getWidth(), mStaticView
                        .getHeight());
                mStaticView.drawExtent(extentToDraw);
            }
            if (mImplicitView != null) {
                Extent extentToDraw = new Extent(0, 0, mImplicitView.getWidth(), mImplicitView
                        .getHeight());
                mImplicitView.drawExtent(extentToDraw);
            }
        }
        else {
            Runnable myRunnable = new Runnable() {

                @Override
                public void run()
                {
                    if (mInkView != null) {
                        Extent extentToDraw = new Extent(0, 0, mInkView.getWidth(), mInkView
                                .getHeight());
                        mInkView.drawExtent(extentToDraw);
                    }
                    if (mStaticView != null) {
                        Extent extentToDraw = new Extent(0, 0, mStaticView.getWidth(), mStaticView
                                .getHeight());
                        mStaticView.drawExtent(extentToDraw);
                    }
                    if (mImplicitView != null) {
                        Extent extentToDraw = new Extent(0, 0, mImplicitView.getWidth(),
                                mImplicitView.getHeight());
                        mImplicitView.drawExtent(extentToDraw);
                    }
                }
            };
            // post returns at once; the redraw happens later on the main looper.
            mMainHandler.post(myRunnable);
        }
    }

    /**
     * The ink and static views redraw only the given extent, while the implicit view is always
     * redrawn in full. When the work is posted, the runnable keeps using the caller's extent after
     * this method returns, so that extent has to stay valid until the runnable runs.
     */
    public void invalidate(final Extent extent, int type)
    {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (mInkView != null) {
                mInkView.drawExtent(extent);
            }
            if (mStaticView != null) {
                mStaticView.drawExtent(extent);
            }
            if (mImplicitView != null) {
                // The given extent is ignored for the implicit view, which always gets a full-size
                // extent.
                Extent extentToDraw = new Extent(0, 0, mImplicitView.getWidth(), mImplicitView
                        .getHeight());
                mImplicitView.drawExtent(extentToDraw);
            }
        }
        else {

            Runnable myRunnable = new Runnable() {

                @Override
                public void run()
                {
                    if (mInkView != null) {
                        mInkView.drawExtent(extent);
                    }
                    if (mStaticView != null) {
                        mStaticView.drawExtent(extent);
                    }

                    if (mImplicitView != null) {
                        Extent extentToDraw = new Extent(0, 0, mImplicitView.getWidth(),
                                mImplicitView.getHeight());
                        mImplicitView.drawExtent(extentToDraw);
                    }
                }
            };
            mMainHandler.post(myRunnable);
        }
    }
}
