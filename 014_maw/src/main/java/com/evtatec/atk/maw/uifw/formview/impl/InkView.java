/*
 * Turns touch events into strokes that are drawn live and handed to a Listener. A down event
 * clears the shared StrokeItem and the live renderer. Each move, including the samples batched
 * into the event's history, goes through addPoint into both of them. An up of the tracked pointer,
 * or a secondary/tertiary stylus button, gives the stroke a renderer of its own as its style and
 * reports it complete. Events first pass the suspended and ignoringTouches checks and then the
 * GestureDetector. When the parent FormViewAndroid's mode is 3, events instead build eraser quads
 * for onErase. A SpeedTracker's pressure samples decide after each stroke whether the renderer
 * uses real or simulated pressure.
 */
package com.evtatec.atk.maw.uifw.formview.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.evtatec.atk.maw.uifw.formitem.impl.StrokeItem;
import com.evtatec.atk.maw.uifw.util.TouchListener;
import com.evtatec.atk.maw.uifw.util.stroke.SpeedTracker;
import com.evtatec.atk.maw.uifw.util.stroke.StrokePoint;
import com.evtatec.atk.maw.uifw.util.stroke.StrokeRenderer;
import com.evtatec.atk.maw.uifw.util.stroke.StrokeRenderer.PressureMode;
import com.evtatec.atk.maw.uifw.util.bezier.BezierStroker;
import com.evtatec.atk.styluscore.VoTimeStamp;

import java.util.ArrayList;
import java.util.List;

/**
 * Captures touch input as one stroke at a time, draws it live through its renderer and reports
 * each phase to the Listener. When its FormViewAndroid's mode is 3, touches build eraser segments
 * instead.
 */
public class InkView extends View implements GestureDetector.OnGestureListener {
    
    /**
     * Call order for a stroke: onStrokeBegin on the down, onStrokeMove on each later event that
     * does not end it, then onStrokeComplete and onStrokeEnd on the up, all skipped while no
     * listener is set. onReset fires when another pointer takes over an active stroke or the view
     * is suspended.
     */
    interface Listener {
        void onStrokeBegin(StrokeItem stroke);
        void onStrokeMove(StrokeItem stroke);
        void onStrokeComplete(StrokeItem stroke);
        void onStrokeEnd();
        void onLongPressAt(float x, float y);
        boolean onTap(float x, float y);
        void onReset();
        void onSuspendedTouch(MotionEvent event);
        
        /**
         * pathPoints is the view's own corner list, so its contents are replaced by the next
         * segment; path and bounds are in view coordinates.
         */
        void onErase(Path erasePath , List touchPoints, RectF bounds);
        void onEraseMove();
        void onEraseBegin();
    }
    
    /**
     * Receives this view's events.
     */
    private Listener listener = null;
    
    /**
     * Receives code 0 for a stroke's down, 1 for each move and historical sample, and 2 for the
     * up; it is called without a null check, so it must be set before stroke touches arrive.
     */
    private TouchListener itemListener;
    
    /**
     * The one StrokeItem reused for every stroke; listeners get this same instance each time, and
     * its points are cleared when the next stroke begins.
     */
    private final StrokeItem stroke = new StrokeItem();
    
    /**
     * Collects pressure samples across a stroke; it is started in the constructor and restarted
     * after each completed stroke.
     */
    private final SpeedTracker sampleBuffer = new SpeedTracker();
    
    private StrokeRenderer renderer;
    
    /**
     * Rounded-out bounds of the live renderer, taken when a stroke completes.
     */
    private final RectF dirtyRectF = new RectF();
    
    private final Rect dirtyRect = new Rect();
    
    /**
     * Wraps the current MotionEvent; setEvent must run before any of its pointer queries.
     */
    private MotionHelper touchTracker;
    
    private GestureDetector gestureDetector;
    
    /**
     * While true, events are consumed with no drawing until an up or a stylus button press.
     */
    private boolean ignoringTouches = false;
    
    /**
     * Set through setSuspended; while true every event returns false and no stroke or erase runs.
     */
    private boolean suspended = false;
    
    //The view is suspended and waiting for the current touch to be released.
    private boolean awaitingRelease = false;

    /**
     * Counts completed strokes toward the next speed check; it is reset to 0 on each up, so the
     * check runs after every stroke.
     */
    private int strokeCount = 0;
    
    private RectF redrawRectF = new RectF();
    
    private Rect redrawRect = new Rect();
    
    /**
     * Pointer id of the stroke in progress, or -1 after an up.
     */
    private int activePointerId;
    
    /**
     * Last accepted sample; addPoint compares new positions against it to drop repeats and draws
     * segments from it.
     */
    private float lastX, lastY, lastPressure;
    
    /**
     * In flip mode, a down that is not the primary ACTION_DOWN, while a stroke is active, starts a
     * new stroke only if x is left of lastX (flipEnabled false) or right of it (flipEnabled true).
     */
    private boolean flipMode = false;
    private boolean flipEnabled = false;
    
    /**
     * Distance in view pixels from the eraser's motion line to each side of an eraser quad, so
     * quads are 20 pixels wide.
     */
    private int halfWidth = 10;
    /**
     * Start point of the next eraser segment; reset on each eraser down and moved only by move
     * events.
     */
    private PointF lastPoint = new PointF();
    private Path currentPath;
    /**
     * Corners of the latest eraser quad in drawing order: two at the start point, then two at the
     * end point.
     */
    private ArrayList pathPoints = new ArrayList();
    /**
     * True until the first quad after an eraser down; later quads take their start corners from
     * the previous quad's end corners.
     */
    private boolean firstSegment = true;
    
    
    /**
     * Sets the flip mode and the direction in which new strokes may start.
     */
    public final void setFlipMode(boolean flipMode, boolean flipEnabled) 
    {
        this.flipMode = flipMode;
        this.flipEnabled = flipEnabled;
    }
    
    /**
     * @return a new stroke renderer.
     */
    public static StrokeRenderer createRenderer() {
        // Used for the live renderer, for each completed stroke's style, and by StrokeView for
        // strokes added without a style.
        return new BezierStroker();
    }

    public InkView(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, this);
        touchTracker = MotionHelper.createForPlatform();
        sampleBuffer.start();
        renderer = createRenderer();
        // Starts with simulated pressure until the first completed stroke lets sampleBuffer judge
        // whether real pressure is reliable.
        renderer.setMode(PressureMode.SIMULATED);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        renderer.draw(canvas);
    }
    
    public final void setListener(Listener listener) {
        this.listener = listener;
    }
    
    public final void setItemListener(TouchListener listener) {
        this.itemListener = listener;
    }
    
    /**
     * Get the secondary/tertiary button state; false if this is not available for the current platform.
     */
    private static boolean getStylusButtonState(MotionEvent event) {
        // MotionEvent.getButtonState exists only from API level 14, so older platforms report no
        // button.
        if (Build.VERSION.SDK_INT >= 14) {
            int state = event.getButtonState();
            return (state & (MotionEvent.BUTTON_SECONDARY|MotionEvent.BUTTON_TERTIARY)) != 0;
        }
        else
            return false;   //not available
    }
    
/***************************************************************************
 *                        STROKING: TOUCH HANDLING                         *
 ***************************************************************************/
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        
        // getAction is not masked, so pointer-down and pointer-up actions carry index bits and
        // never equal ACTION_DOWN or ACTION_UP; touchTracker's isActionDown and isActionUp cover
        // those cases.
        int action = event.getAction();
        
        if (action == MotionEvent.ACTION_CANCEL) {
            Log.d("InkView", "cancel");
        }
        
        boolean stylusButtonState = getStylusButtonState(event);
        
        //View is suspended.
        if (suspended) {
            // Only the touch that was in progress when suspension began is forwarded to
            // onSuspendedTouch; the view stays suspended until setSuspended(false).
            if (awaitingRelease) {
                if (listener != null)
                    listener.onSuspendedTouch(event);
            }
            if (event.getAction() == MotionEvent.ACTION_UP || stylusButtonState) {
                awaitingRelease = false;
            }
            return false;
        }
        
        //Touches are ignored until release.
        if (ignoringTouches) {
            // The event that ends ignoring is itself consumed too.
            if (event.getAction() == MotionEvent.ACTION_UP || stylusButtonState) {
                ignoringTouches = false;
            }
            return true;
        }
        
        // onDown, onScroll and onFling here return false, so a true result comes from
        // onSingleTapUp when the listener's onTap accepts the tap; that event then skips all
        // stroke and erase handling.
        if (gestureDetector.onTouchEvent(event)) {
            invalidate();
            return false;
        }
        
        final int action2 = event.getAction();
        // Must precede every touchTracker query below.
        touchTracker.setEvent(event);
        
        //draw eraser path 
        if (getParent() instanceof FormViewAndroid && ((FormViewAndroid) getParent()).mode == 3) {
            
            // A down anchors the first segment and empties the corner list, so the next quad gets
            // fresh start corners.
            if (action2 == MotionEvent.ACTION_DOWN) {
                
                lastPoint.x = event.getX();
                lastPoint.y = event.getY();
                pathPoints.clear();
                firstSegment = true;
                listener.onEraseBegin();
                
                if (suspended)
                    return false;
            }
            else {
                // Each later event (move, up or cancel) makes a quad from lastPoint to the event
                // position; the result is null when the position equals lastPoint, and then
                // onErase is skipped.
                currentPath = createSegmentPath(event.getX() ,event.getY());
                if (currentPath != null) {
                    RectF bounds = new RectF();
                    currentPath.computeBounds(bounds, false);
                    listener.onErase(currentPath, pathPoints, bounds);
                }
                // Only moves advance lastPoint; any other non-down action calls onEraseMove
                // instead.
                if (action2 == MotionEvent.ACTION_MOVE) {
                    lastPoint = new PointF(event.getX(),event.getY());
                }
                else
                    listener.onEraseMove();
            }
            return true;
            
            
        }
        //touch DOWN events
        if (touchTracker.isActionDown() || action == MotionEvent.ACTION_DOWN) {
            // Position and pressure come from the pointer that went down, which may not be pointer
            // 0.
            int id = touchTracker.getActionPointerId();
            int pIndex = touchTracker.findPointerIndex(id);
            
            final float x = touchTracker.getX(pIndex);
            final float y = touchTracker.getY(pIndex);
            final float pressure = touchTracker.getPressure(pIndex);
            
            
            // Example with flipMode on and flipEnabled off and lastX 200: a second finger going
            // down at x 150 starts a new stroke, and one at x 250 is consumed without starting
            // one. A primary ACTION_DOWN, or no active pointer (-1), always starts a stroke.
            if (!flipMode || action == MotionEvent.ACTION_DOWN || activePointerId == -1 || (flipMode && !flipEnabled && x < lastX) || (flipMode && flipEnabled && x > lastX)) {   
                sampleBuffer.addSample(pressure);
                
                // A different pointer taking over a live stroke makes the listener discard what it
                // had.
                if (activePointerId != id && activePointerId != -1)
                    listener.onReset();
                
                activePointerId = id;
                
                // The live renderer then shows only the new stroke.
                renderer.clear();
                
                lastX = x;
                lastY = y;
                lastPressure = pressure;
                
                stroke.clearPoints();
                stroke.addPoint(x, y, pressure);
                itemListener.onTouch(this, 0, x, y);
                
                if (listener != null) {
                    listener.onStrokeBegin(stroke);
                }
                invalidate();
            }
            
            return true;
        }
        
        //MOVE and UP events
        else {
            
            //check if this is an up event: true if the tracked finger is lifted, or a secondary/tertiary button is
            // pressed (if available on this platform)
                
            int id = touchTracker.getActionPointerId();
            
            // Only the tracked pointer can end the stroke; while a stylus button is held, any
            // event from that pointer counts as its end.
            boolean isActionUp = (id == activePointerId) && 
                    (action2 == MotionEvent.ACTION_UP || stylusButtonState || touchTracker.isActionUp());
            
            // Flip mode reads the active stroke pointer; otherwise the pointer named by the action
            // is read. A negative index skips all point handling, but the redraw and listener
            // calls below still run.
            int pointerIndex = touchTracker.findPointerIndex(flipMode ? activePointerId : touchTracker.getActionPointerId());
            
            if (pointerIndex >= 0) {
                final float mx = touchTracker.getX(pointerIndex);
                final float my = touchTracker.getY(pointerIndex);
                final float mPressure = touchTracker.getPressure(pointerIndex);
                
                // process historical events
                final int historySize = touchTracker.getHistorySize();
                // Samples batched into a move are replayed oldest first so fast strokes keep their
                // shape. Passing true skips addPoint's end-of-stroke step; the final sample below
                // passes false only on the up event.
                if (historySize > 0) {
                    for (int index = 0; index < historySize; ++index) {
                        float historyX = touchTracker.getHistoricalX(pointerIndex, index);
                        float historyY = touchTracker.getHistoricalY(pointerIndex, index);
                        float historyPressure = touchTracker.getHistoricalPressure(pointerIndex, index);
                        
                        sampleBuffer.addSample(historyPressure);
                        
                        // While a stylus button is held, points are not added, but itemListener
                        // still gets the positions.
                        if (!stylusButtonState)
                            addPoint(historyX, historyY, historyPressure, true);
                        
                        itemListener.onTouch(this, 1, historyX, historyY);
                    }
                }
                
                sampleBuffer.addSample(mPressure);
                
                if (!stylusButtonState)
                    addPoint(mx, my, mPressure, !isActionUp);
                
                if (isActionUp)
                    itemListener.onTouch(this, 2, mx, my);
                else
                    itemListener.onTouch(this, 1, mx, my);
            }
            
            // Only the live renderer's bounds, rounded outward to whole pixels, are redrawn.
            renderer.computeBounds(redrawRectF);
            redrawRectF.roundOut(redrawRect);
            invalidate(redrawRect);
            
            if (isActionUp) {
                activePointerId = -1;
                if (listener != null) {
                    stroke.setTimestamp(new VoTimeStamp().milliseconds());
                    // bounds of the finished stroke
                    renderer.computeBounds(dirtyRectF);
                    dirtyRectF.roundOut(dirtyRect);
                    
                    // The completed stroke gets a renderer of its own, rebuilt from the
                    // StrokeItem's stored points, color, width and offsets, so it stays drawable
                    // after the live renderer is reset.
                    StrokeRenderer render = createRenderer();
                    render.setColor(stroke.getColor());
                    render.setWidth(stroke.getLineWidth());
                    render.clear();
                    render.addPoints(stroke.getPoints(), stroke.getOffsetX(), stroke.getOffsetY());
                    render.endStroke();
                    stroke.setStyle(render);
                    listener.onStrokeComplete(stroke);
                }   
                if (listener != null) {
                    if (isActionUp)
                        listener.onStrokeEnd();
                }
                // prepare for next stroke
                renderer.reset();
            } else if (listener != null) {
                    listener.onStrokeMove(stroke);
            }
            
            if (isActionUp) {
                ++strokeCount;
                // When sampleBuffer judges its samples reliable, later strokes use real pressure
                // scaled by the average it measured; otherwise they use simulated pressure.
                if (strokeCount == 1) {
                    // captured enough points for a stroke
                    // stop and update the renderer's properties
                    sampleBuffer.finish();
                    if (sampleBuffer.isReliable()) {
                        renderer.setSpeedScale(sampleBuffer.getStats().average);
                        renderer.setMode(PressureMode.REAL);
                    } else {
                        renderer.setMode(PressureMode.SIMULATED);
                    }
                    // prepare the next capture
                    strokeCount = 0;
                    sampleBuffer.start();
                }
            }
            
            return true;
        }
    }
    
    /**
     * Example: last (0,0) and new (30,40): if computeDirection sets a distance over 10, the
     * midpoint (15,20) with the previous pressure goes to both the renderer and the stroke before
     * (30,40) is stored. The last parameter is false only for the final sample of an up, which
     * ends the renderer's stroke.
     */
    private void addPoint(float mx, float my, float mPressure, boolean isActionUp) {
        
        // A repeat of the last position adds no point; it can only raise the stored pressure to
        // the larger value.
        if (lastX != mx || lastY != my) {
            
            final StrokePoint previousPoint = new StrokePoint(lastX, lastY, lastPressure);
            final StrokePoint currentPoint = new StrokePoint(mx, my, mPressure);
            
            StrokePoint.computeDirection(currentPoint, previousPoint);
            // The renderer receives the previous point; the new one waits in lastX/lastY for the
            // next call or for the closing point below.
            renderer.addPoint(previousPoint);
            
            // add a midpoint for long segments
            float distance = currentPoint.distance;
            if (distance > 10.0f) {
                StrokePoint pseudo = new StrokePoint((lastX + mx)/2, (lastY + my)/2, lastPressure);
                renderer.addPoint(pseudo);
                stroke.addPoint((lastX + mx)/2, (lastY + my)/2, lastPressure);
                
            }
            
            stroke.addPoint(mx, my, mPressure);
            lastX = mx;
            lastY = my;
            lastPressure = mPressure;  
        }
        
        else if (lastPressure < mPressure) {
            lastPressure = mPressure;
        }
        
        // Closing the stroke appends the last point and copies each renderer pressure back by
        // index, so the renderer and the stroke must receive points in the same order.
        if (!isActionUp) {
            renderer.addPoint(new StrokePoint(lastX, lastY, lastPressure));
            renderer.endStroke();
            
            
            final int pCount = renderer.getPointCount();
            for (int index = 0; index < pCount; ++index) {
                stroke.setPressure(index, renderer.getPressure(index));
            }
        }
    }
    
    /**
     * Builds a closed quad 2*halfWidth wide around the motion from lastPoint to (x,y); (dx,dy) is
     * that motion turned a quarter turn. Example: lastPoint (0,0) to (30,0) gives dx 0 and dy 30,
     * v1 (0,-10) and v2 (0,10), and corners (0,-10), (0,10), (30,10), (30,-10).
     */
    private Path createSegmentPath(float x ,float y) {
        Path p = new Path();
        
        // normal of the segment from the last point
        float dx = lastPoint.y - y;
        float dy = x - lastPoint.x;
        
        // Zero-length motion has no direction and would divide by zero below.
        if (dx == 0 && dy == 0)
            return null;
        
        float segmentSize = (float)Math.sqrt(dx * dx + dy * dy);
        
        float v1x = -1 * dx  * halfWidth / segmentSize;
        float v1y = -1 * dy  * halfWidth / segmentSize;
        
        float v2x = -1 * v1x;
        float v2y = -1 * v1y;
        
        for (int i = 0; i < 4; i++) {
            if (i == 0) {
                // Trace with old corners [a,b,c,d]: inserting d at 0 gives [d,a,b,c,d], so at i 1
                // get(3) is c and the list becomes [d,c,a,b,c,d]. The new quad thus starts on the
                // previous end edge d, c, with no gap when the direction turns.
                if (firstSegment == false) {
                    p.moveTo(((PointF) pathPoints.get(3)).x, ((PointF) pathPoints.get(3)).y);
                    pathPoints.add(i,pathPoints.get(3));
                }
                else {
                    p.moveTo(v1x + lastPoint.x,v1y + lastPoint.y);
                    pathPoints.add(i, new PointF(v1x + lastPoint.x,v1y + lastPoint.y));
                }
                continue;
            }
            if (i == 1) {
                if (firstSegment == false) {
                    p.lineTo(((PointF) pathPoints.get(3)).x, ((PointF) pathPoints.get(3)).y);
                    pathPoints.add(i, pathPoints.get(3));
                }
                else {
                    p.lineTo(v2x + lastPoint.x,v2y + lastPoint.y);
                    pathPoints.add(i, new PointF(v2x + lastPoint.x,v2y + lastPoint.y));
                }
                continue;
            }
            if (i == 2) {
                p.lineTo(v2x + x,v2y + y);
                pathPoints.add(i,new PointF(v2x + x,v2y + y));
                continue;
            }
            if (i == 3) {
                p.lineTo(v1x + x,v1y + y);
                pathPoints.add(i,new PointF(v1x + x,v1y + y));
                p.close();
                firstSegment = false;
                continue;
            }
            
        }
        pathPoints.trimToSize();
        // After a later segment the list holds eight entries; removing index 4 four times drops
        // the old corners and keeps the new four.
        if (pathPoints.size() > 4) {
            for (int i = 0; i < 4; i++) {
                pathPoints.remove(4);
            }
        }
        
        return p;
        
    }
    
    public final void redraw() {
        invalidate();
    }
    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Redraws only when the layout actually changed and the view is enabled.
        if (changed && isEnabled()) {
            invalidate();
        }
    }
    
    public final void setWidth(int width) {
        stroke.setLineWidth(width);
        renderer.setWidth(width);
    }
    
    public final void setColor(int color) {
        stroke.setColor(color);
        renderer.setColor(color);
    }
    
    public final void setSuspended(boolean flag) {
        if (flag) {
            // The listener is called without a null check, so it must be set before suspending.
            // Setting awaitingRelease forwards the touch in progress until it is released.
            listener.onReset();
        }
        suspended = flag;
        awaitingRelease = flag;
    }
    
    @Override
    public boolean onDown(MotionEvent event) {
        // Returning false leaves the down to the stroke code after the detector call.
        return false;
    }

    @Override
    public boolean onFling(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent arg0) {
        // The long press goes to the listener without changing the return value, so the stroke for
        // the same touch continues.
        if (listener != null)
            listener.onLongPressAt(arg0.getX() ,arg0.getY());
    }

    @Override
    public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent arg0) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent arg0) {
        try{
            // A null listener, or any NullPointerException thrown by onTap, yields false, so the
            // event goes on to stroke handling.
            return listener.onTap(arg0.getX() ,arg0.getY());
        }
        catch (NullPointerException e) {
            return false;
        }
        
    }
    

    /**
     * @return the renderer
     */
    public final StrokeRenderer getRenderer() {
        // The live renderer that onDraw draws; it is cleared on each stroke down and reset after
        // each up.
        return renderer;
    }
}
