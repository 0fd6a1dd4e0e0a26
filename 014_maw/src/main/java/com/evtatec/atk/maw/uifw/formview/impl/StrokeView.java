/*
 * Holds finished strokes and draws each through its own StrokeRenderer style, skipping strokes
 * whose bounds, mapped by viewMatrix, miss the clip. Strokes enter through addStroke, addCopy and
 * replaceStrokes, which register this view as their listener, and onItemChanged invalidates a
 * stroke's mapped bounds on every add or remove. eraseWithPath maps an eraser path into stroke
 * coordinates and reports the erased strokes and their kept pieces without changing the list;
 * replaceStrokes applies such lists. Animated removal queues strokes and drops them when a 200 ms
 * fade of the whole view ends.
 */
package com.evtatec.atk.maw.uifw.formview.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.evtatec.atk.maw.uifw.formitem.api.FormItemGrid;
import com.evtatec.atk.maw.uifw.formitem.impl.StrokeItem;
import com.evtatec.atk.maw.uifw.util.stroke.StrokePoint;
import com.evtatec.atk.maw.uifw.util.stroke.StrokeRenderer;
import com.evtatec.atk.maw.uifw.util.stroke.StrokeRenderer.PressureMode;

import java.util.ArrayList;
import java.util.List;

public class StrokeView extends View implements StrokeItem.Listener {
    private final Paint strokePaint = new Paint();
    /**
     * PorterDuff CLEAR makes the pixels it fills transparent.
     */
    private final Paint eraserPaint = new Paint();
    /**
     * Strokes are drawn in list order, so later entries paint over earlier ones.
     */
    private final ArrayList strokes = new ArrayList();
    /**
     * Strokes waiting for the running fade to end before removal.
     */
    private final ArrayList removedStrokes = new ArrayList();

    /**
     * viewMatrix maps stroke coordinates to view pixels; setViewMatrix keeps inverseMatrix as its
     * inverse, which copyItem uses.
     */
    private final Matrix viewMatrix = new Matrix();
    private final Matrix inverseMatrix = new Matrix();

    /**
     * Applied to strokes added by addStroke without a style and to every addCopy result.
     */
    private int strokeColor = Color.BLACK;
    private int strokeWidth = 2;
    
  
    public StrokeView(Context context) {
        super(context);
        strokePaint.setAntiAlias(true);
        eraserPaint.setAntiAlias(true);
        eraserPaint.setStyle(Paint.Style.FILL);
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final StrokeView strokeView = this;
        // Every layout pass redraws the whole view.
        strokeView.invalidate();
    }

    private List pendingStrokes = new ArrayList();
    
    private RectF tmpBounds = new RectF();

    private Rect tmpClip = new Rect();
    
    @Override
    protected void onDraw(final Canvas canvas) {
       
        for (FormItemGrid stroke : (ArrayList<FormItemGrid>) strokes) {    
            // Only strokes whose isVisible() is true are drawn, and only when their mapped
            // bounds meet the clip.
            if (!stroke.isVisible())
                continue;
            // tmpBounds is reused for each stroke as its bounds, mapped into view pixels for the
            // clip test.
            stroke.setGridBounds(tmpBounds);
            viewMatrix.mapRect(tmpBounds);
            canvas.getClipBounds(tmpClip);
            if (!tmpBounds.intersects(tmpClip.left, tmpClip.top, tmpClip.right, tmpClip.bottom))
                continue;
         
            final StrokeRenderer renderer = stroke.getStyle();
            if (renderer != null) {
                // A style's path is built from the stroke's points on first draw, when it is still
                // empty.
                if (renderer.getPath().isEmpty())
                    renderer.buildPath(stroke.getPoints());
                renderer.draw(canvas);
            }
                
        }
    }

    private boolean animating = false;
    
    public final void removeStroke(FormItemGrid item, final boolean animate) {
        
        if (animate) {
            removedStrokes.add(item);
            
            // Calls made while a fade runs only queue their stroke; that fade's end removes the
            // whole queue. The fade applies to the whole view.
            if (!animating) {
                
                final StrokeView view = this;
                Animation anim = new AlphaAnimation(1.0f, 0.0f);
                anim.setDuration(200);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(final Animation animation) {
                        animating = true;
                    }
                    
                    @Override
                    public void onAnimationRepeat(final Animation animation) {
                    }
                    
                    @Override
                    public void onAnimationEnd(final Animation animation) {
                        for (Object o : removedStrokes) {
                            final FormItemGrid stroke = (FormItemGrid) o;
                            
                            // Only strokes still in the list are invalidated, so one removed
                            // another way is skipped.
                            if (strokes.remove(stroke)) {
                                onItemChanged(stroke);
                            }
                        }
                        
                        removedStrokes.clear();
                        
                        animating = false;
                    }
                });
                view.startAnimation(anim);
            }
        } else {
            if (strokes.remove(item))
                onItemChanged(item);
            
        }
    }
    
    public final void removeStrokesExcept(final List items, final boolean animate) {
        
        // Strokes to remove are collected first so strokes is not changed while it is iterated;
        // each must be a StrokeItem.
        List removals = new ArrayList();
        for (Object o : strokes) {
            FormItemGrid object = (FormItemGrid) o;
            if (!items.contains(object)) {
                removals.add((StrokeItem) object);
            }
        }
        
        // do the removal
        for (Object o : removals) {
            FormItemGrid object = (FormItemGrid) o;
            removeStroke(object, animate);
        }
        
    }
    
    public final void clearStrokes() {
        // Each stroke's area is invalidated before the list is emptied, while its bounds are still
        // known.
        for (Object o : strokes) {
            FormItemGrid object = (FormItemGrid) o;
            onItemChanged(object);
        }
        strokes.clear();
    }
    
    /**
     * Rounding outward covers partly touched pixels; example: (1.2,3.7,10.1,20.0) becomes
     * (1,3,11,20).
     */
    public final void onItemChanged(final FormItemGrid item) {
        final RectF rect = new RectF();
        item.setGridBounds(rect);
        viewMatrix.mapRect(rect);
        final Rect rect_ = new Rect();
        rect.roundOut(rect_);
        invalidate(rect_);
    }

    public final StrokeItem addCopy(final StrokeItem stroke) {
        // The copy is built with inverseMatrix, takes this view's color and width rather than the
        // source's, and shares the source's style renderer; an empty copy is returned but not
        // added.
        final StrokeItem item = copyItem(stroke);
        item.setListener(this);
        item.setColor(strokeColor);
        item.setLineWidth(strokeWidth);
        item.setStyle(stroke.getStyle());
        if (!item.isEmpty()) {
            strokes.add(item);
        }
        return item;
    }
    
    public final void addStroke(FormItemGrid item) {

        // Duplicates are ignored; a stroke without a style gets this view's width and color and a
        // renderer built with simulated pressure.
        if (!strokes.contains(item)) {
            if (item.getStyle() == null) {
                ((StrokeItem) item).setListener(this);
                item.setLineWidth(strokeWidth);
                item.setColor(strokeColor);
                StrokeRenderer renderer = InkView.createRenderer();
                renderer.setColor(item.getColor());
                renderer.setWidth(item.getLineWidth());
                renderer.setMode(PressureMode.SIMULATED);
                renderer.clear();
                renderer.addPoints(item.getPoints(), item.getOffsetX(), item.getOffsetY());
                renderer.endStroke();
                item.setStyle(renderer);
            }
            strokes.add(item);
            ((StrokeItem) item).setListener(this);
            onItemChanged(item);
        }
    }

    public final StrokeItem copyItem(final StrokeItem stroke) {

        return new StrokeItem(stroke.getTimestamp(), stroke, inverseMatrix);
    }
    
    public final void setViewMatrix(final Matrix matrix) {
        // A matrix that cannot be inverted is ignored, leaving both matrices unchanged.
        if (matrix.invert(inverseMatrix)) {
            viewMatrix.set(matrix);
            final StrokeView strokeView = this;
            invalidate();
        }
    }
    
    public final void setStrokeColor(int color) {
        strokeColor = color;
        // SRC_IN keeps the alpha of what strokePaint draws and replaces its color; strokes already
        // added keep their own color.
        this.strokePaint.setColorFilter(new PorterDuffColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN));
    }
    
    public final void setStrokeWidth(int width) {
        // Also the margin added around each segment in eraseWithPath.
        strokeWidth = width;
    }

    /**
     * Returns [erasedStrokes, newStrokes]; strokes are scanned from last to first. Each hit stroke
     * is followed by null in erasedStrokes, and a null is appended to newStrokes after that
     * stroke's kept pieces. The list itself is left unchanged.
     */
    public final ArrayList eraseWithPath(final Path  path, final List pathPoints, final RectF bounds) {
        ArrayList eraseResult = new ArrayList();
        final List removeItems = new ArrayList(strokes);
        ArrayList newStrokes = new ArrayList();
        ArrayList erasedStrokes = new ArrayList();
        int size = removeItems.size();
       
        Path segmentPath = new Path();
        Path dupPath = path;
        Matrix mtx = new Matrix();
        viewMatrix.invert(mtx);
        // dupPath is the caller's path object, so the caller's path is moved into stroke
        // coordinates in place.
        dupPath.transform(mtx);
        for (int si = size - 1; si >= 0; si--) {
            final FormItemGrid item = (FormItemGrid) removeItems.get(si);
           
            boolean erased = false; 
            List strokePoints = item.getPoints();
            // A single-point stroke is erased when its point plus offset, cut to ints, lies in the
            // eraser area clipped to the mapped bounds.
            if (strokePoints.size() == 1) {
                RectF b = new RectF(bounds);
                mtx.mapRect(b);
                Region r = new Region(new Rect((int)b.left,(int)b.top,(int)b.right,(int)b.bottom));
                Region rr = new Region();
                rr.setPath(dupPath, r);
                if (rr.contains((int)((StrokePoint)strokePoints.get(0)).x + item.getOffsetX(),(int)((StrokePoint)strokePoints.get(0)).y + item.getOffsetY()))
                    erased = true;
                
            }
            else {
                int startIndex = -1;
                StrokePoint pPoint = (StrokePoint) strokePoints.get(0);
                StrokePoint nPoint = new StrokePoint(0,0,0);
                int index = 0;
                // Each pair of neighbouring points is one segment; the quadTo's control point is
                // its start, so the segment is a straight line.
                for (int csi = 1; csi < strokePoints.size(); csi++) {
                    segmentPath.reset();

                    nPoint = (StrokePoint) strokePoints.get(csi);
                    
                    segmentPath.moveTo(pPoint.x + item.getOffsetX(), pPoint.y + item.getOffsetY());
                    StrokePoint p = (StrokePoint) strokePoints.get(csi);
                    segmentPath.quadTo(pPoint.x + item.getOffsetX(), pPoint.y + item.getOffsetY(), p.x + item.getOffsetX(), p.y + item.getOffsetY());
                    pPoint = nPoint;

                    Region segmentRegion = new Region();
                    RectF segmentBounds = new RectF();
                    Rect bounds2 = new Rect();
                    RectF pathBounds = new RectF();
                    Rect pathitemBounds = new Rect();

                    segmentPath.computeBounds(segmentBounds, false);
                    segmentBounds.roundOut(bounds2);
                    // Example: segment (0,0)-(10,10) with strokeWidth 2 gives the test box
                    // (-2,-2,12,12); the hit test uses this box, not the line itself.
                    bounds2.inset(-strokeWidth, -strokeWidth);
                    segmentRegion = new Region(bounds2);
                    
                    dupPath.computeBounds(pathBounds, false);
                    pathBounds.roundOut(pathitemBounds);
                    Region pathItemRegion = new Region(pathitemBounds);
                    pathBounds = null;
                    pathitemBounds = null;
                    Region pathRegion = new Region();
                    pathRegion.setPath(dupPath, pathItemRegion);
                   
                    // op replaces segmentRegion with the intersection and returns true only when
                    // it is not empty.
                    if(segmentRegion.op(pathRegion, Region.Op.INTERSECT)){
                        
                        //segment is erased 
                        if (!erased)
                            erased = true;
                        // close the kept part that ends before this segment
                        if (startIndex >= 0) {
                            // Example with five points: if only segment 2 is hit, this makes the
                            // piece (0,2) here, segment 3 opens a new run, and the piece from 3 is
                            // added after the loop.
                            StrokeItem erasedStroke = new StrokeItem(item.getTimestamp(), item, startIndex, index);
                            erasedStroke.setColor(item.getColor());
                            erasedStroke.setLineWidth(item.getLineWidth());
                            // Pieces get the source's offset so they draw where the source stroke
                            // did.
                            erasedStroke.offset(item.getOffsetX(), item.getOffsetY());
                            newStrokes.add(erasedStroke);
                            startIndex = -1;
                        }
                    }
                    else {
                        // Marks the first segment of a run that survives the eraser.
                        if (startIndex < 0)
                            startIndex = index;
                    }
                    index++;
                }
                // kept part after the last erased segment
                if (erased) {
                    if (startIndex >= 0) {
                        StrokeItem erasedStroke = new StrokeItem(item.getTimestamp(), item, startIndex);
                        erasedStroke.setColor(item.getColor());
                        erasedStroke.setLineWidth(item.getLineWidth());
                        erasedStroke.offset(item.getOffsetX(), item.getOffsetY());
                        newStrokes.add(erasedStroke);
                        startIndex = -1;
                    }
                }
            }
            // Unerased strokes add nothing to either list.
            if (erased) {
                erasedStrokes.add(item);
                erasedStrokes.add(null);
                newStrokes.add(null);
                          
            }   
        }
        eraseResult.add(erasedStrokes);
        eraseResult.add(newStrokes);
        return eraseResult;
    }
    
    /**
     * Nulls are skipped, so eraseWithPath's lists can be passed directly; all removals run before
     * any addition. Additions walk the list backwards, so pieces are appended in reverse order.
     */
    public final void replaceStrokes(final ArrayList elementsToRemove , final ArrayList elementsToAdd) {
        for (int ei = elementsToRemove.size() - 1; ei >= 0; --ei) {
            FormItemGrid element = (FormItemGrid)elementsToRemove.get(ei);
            if (element == null)
                continue;
            strokes.remove(element);
            onItemChanged(element);
        }
             
        for (int ei = elementsToAdd.size() - 1; ei >= 0; --ei) {
            final FormItemGrid element = (FormItemGrid) elementsToAdd.get(ei);
            if (element == null)
                continue;
            strokes.add(element);
            ((StrokeItem) element).setListener(this);
            onItemChanged(element);
        }

    }
}
