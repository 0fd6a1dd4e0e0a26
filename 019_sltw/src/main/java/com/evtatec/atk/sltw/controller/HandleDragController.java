/*
 * Drives two image handles that, while held down, repeatedly ask a listener to move left or right.
 * A handle stays hidden until a drawable is set for it. A DOWN starts a drag only if the
 * listener's canStartDrag allows it. From then on a Handler-posted runnable fires the left or
 * right repeat callback, first after 400 ms and then at shorter intervals taken from
 * DisplayMetricsUtils.repeatDelays, down to a floor of 100 ms. UP or CANCEL ends the drag: it
 * calls onDragEnd, resets the state and cancels the pending repeat.
 */
package com.evtatec.atk.sltw.controller;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evtatec.atk.sltw.util2.DisplayMetricsUtils;

public final class HandleDragController implements View.OnTouchListener {

    public ImageView leftHandle;
    public ImageView rightHandle;
    
    /**
     * new Handler() binds to the Looper of the constructing thread, so this must be created on a
     * thread that has one, normally the UI thread.
     */
    public HandleDragController(ImageView leftHandle, ImageView rightHandle) {
        this.leftHandle = leftHandle;
        this.rightHandle = rightHandle;
        this.leftHandle.setVisibility(View.GONE);
        this.rightHandle.setVisibility(View.GONE);
        this.leftHandle.setOnTouchListener(this);
        this.rightHandle.setOnTouchListener(this);
        this.handler = new Handler();
    }
    
    public void setLeftDrawable(Drawable drawable) {
        
        if (drawable == null) {
            leftHandle.setVisibility(View.GONE);
            
        } else {
            
            // resize handle to drawable dimensions
            final ViewGroup.LayoutParams params = leftHandle.getLayoutParams();
            // getLayoutParams returns null for a view without layout params, so the handle must
            // already have them before a drawable is set; the handle is then sized to the
            // drawable's intrinsic size.
            params.width = drawable.getIntrinsicWidth();
            params.height = drawable.getIntrinsicHeight();
            leftHandle.setLayoutParams(params);
            leftHandle.setBackgroundDrawable(drawable);
            leftHandle.setVisibility(View.VISIBLE);
        }
        
    }

    
    public void setRightDrawable(Drawable drawable) {
        
        if (drawable == null) {
            rightHandle.setVisibility(View.GONE);
            
        } else {
            
            // resize handle to drawable dimensions
            final ViewGroup.LayoutParams params = rightHandle.getLayoutParams(); 
            params.width = drawable.getIntrinsicWidth();
            params.height = drawable.getIntrinsicHeight();
            rightHandle.setLayoutParams(params);
            rightHandle.setBackgroundDrawable(drawable);
            rightHandle.setVisibility(View.VISIBLE);
        }
        
    }
    

    public boolean isHandleDragging() {
        // True from an accepted DOWN on a handle until the next UP or CANCEL.
        return (activeHandle != HANDLE_NONE);
    }
    
    /**
     * Compares against getLeft/getRight/getTop/getBottom, which are relative to the handle's
     * parent, so x and y must be in that parent's coordinates; the edges count as inside.
     */
    public boolean isTouchOnHandle(float x, float y) {
        
        // first test left handle
        if ((x >= leftHandle.getLeft()) && (x <= leftHandle.getRight()) && 
            (y >= leftHandle.getTop()) && (y <= leftHandle.getBottom())) {
            return true;
        }
        
        // second test right handle
        if ((x >= rightHandle.getLeft()) && (x <= rightHandle.getRight()) && 
            (y >= rightHandle.getTop()) && (y <= rightHandle.getBottom())) {
            return true;
        }
        
        // not on handle
        return false;
    }
    
    public void setListener(HandleDragListener listener) {

        this.listener = listener;
    }
    
    
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        
        boolean valid = false;

        // receive touch down only if client allows it
        final int action = event.getActionMasked();
        // Returning false for a refused DOWN leaves the event to the view's own touch handling
        // instead of starting a drag.
        if ((action == MotionEvent.ACTION_DOWN) && (listener != null) && listener.canStartDrag()) {
            valid= true;
        }
        
        // receive any other action
        if (action != MotionEvent.ACTION_DOWN) {
            // MOVE events are accepted too but match no case below, so finger movement never
            // changes state; repeats depend only on elapsed time.
            valid = true;
        }
        
        if (!valid) {
            return false;
        }
        
        // handle event
        switch (action) {
        
            case MotionEvent.ACTION_DOWN:
                
                // start scrolling
                if (activeHandle == HANDLE_NONE) {
                    
                    // determine which handle was used
                    if (view == leftHandle) {
                        // A second DOWN during an active drag is ignored because activeHandle is
                        // no longer HANDLE_NONE.
                        startDrag(HANDLE_LEFT);
                    }
                    if (view == rightHandle) {
                        startDrag(HANDLE_RIGHT);
                    }
                }
                
                // select handle
                view.setPressed(true);
                break;
                
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                
                // stop scrolling
                if (activeHandle != HANDLE_NONE) {
                    
                    if (repeatCount == 0 && action == MotionEvent.ACTION_UP) {
                        // A tap released before the first 400 ms delay still has repeatCount 0, so
                        // it gets exactly one repeat and the handle moves once; once the runnable
                        // has run, repeatCount is at least 1, so this extra dispatch is skipped,
                        // and CANCEL never gets it.
                        dispatchRepeat();
                    }
                    
                    // dispatch event to listener
                    if (listener != null) {
                        // Called before the reset, so isHandleDragging() still returns true inside
                        // onDragEnd.
                        listener.onDragEnd();
                    }
                    
                    // reset
                    repeatCount = 0;
                    activeHandle = HANDLE_NONE;
                    // Without this the runnable would keep posting itself forever after release.
                    handler.removeCallbacks(repeatRunnable);
                }
                
                // deselect handles
                leftHandle.setPressed(false);
                rightHandle.setPressed(false);
                break;
        }

        // event was handled
        return true;
    }
    

    private Handler handler;

    
    private int activeHandle;
    private int repeatCount;
    /**
     * Holds a reference to the shared static array in DisplayMetricsUtils, not a copy.
     */
    private int[] repeatDelays;
    
    /**
     * activeHandle starts at the field default 0, which equals HANDLE_NONE.
     */
    private static final int HANDLE_NONE  = 0;
    private static final int HANDLE_LEFT  = 1;
    private static final int HANDLE_RIGHT = 2;


    private void startDrag(int handle) {

        // post repeat runnable
        if (activeHandle != handle) {
            
            if (listener != null) {
                // onDragBegin is called before the repeat timer is posted, so the listener is told
                // about the drag before any repeat reaches it.
                listener.onDragBegin();
            }
            
            // start at x1 repeat rate
            this.repeatDelays = DisplayMetricsUtils.repeatDelays;
            this.repeatCount = 0;
            this.activeHandle = handle ;
            
            // Removing any pending runnable first ensures only one repeat loop is ever posted.
            handler.removeCallbacks(repeatRunnable);
            handler.postDelayed(repeatRunnable, repeatDelays[0]);
        }
    }
    

    private void dispatchRepeat() {
        
        // With no listener nothing is dispatched, but the runnable still counts repeats and
        // reposts itself.
        if (listener == null) return;
        
        if (activeHandle == HANDLE_LEFT) {
            listener.onLeftHandleRepeat();
        }
        if (activeHandle == HANDLE_RIGHT) {
            listener.onRightHandleRepeat();
        }
    }
    
    
    private Runnable repeatRunnable = new Runnable() {

        @Override
        public void run() {
            
            // dispatch a repeat event
            dispatchRepeat();
            
            // increase repeat count
            repeatCount++;
            
            // determine delay of next scroll
            var delay = 0;
            // After the first repeat, repeatCount 1 gives 297 ms, then 223, 172 and so on; counts
            // of 8 and above use the last entry, 100 ms, so the third repeat fires 400+297+223 =
            // 920 ms after the press.
            if (repeatCount < repeatDelays.length) {
                delay = repeatDelays[repeatCount];
            } else {
                delay = repeatDelays[repeatDelays.length - 1];
            }
            
            // post next scroll
            handler.postDelayed(this, delay);
        }
        
    };
    

    /**
     * Public and also assigned by setListener; both paths set the same field.
     */
    public HandleDragListener listener;
    
    
    public interface HandleDragListener {
        
        boolean canStartDrag();
        
        void onDragBegin();
        
        void onDragEnd();
        
        void onLeftHandleRepeat();
        
        void onRightHandleRepeat();
        
    };
    

}
