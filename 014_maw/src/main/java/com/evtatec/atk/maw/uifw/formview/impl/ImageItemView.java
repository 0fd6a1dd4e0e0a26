/*
 * Holds image items, lays them out through a shared view matrix, and lets the user edit the
 * selected one by touch. hitTest selects an item, and onTouchEvent then runs a small gesture
 * state. One finger drags the item, and a second finger on it starts a pinch that scales it or,
 * past a 45-degree turn, rotates it by a step. A touch with no selection, or a down outside the
 * selected item, clears the selection and calls onEmptyTouch on the listener.
 */
package com.evtatec.atk.maw.uifw.formview.impl;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.FloatMath;
import android.view.MotionEvent;

import com.evtatec.atk.maw.uifw.formitem.api.FormItem;
import com.evtatec.atk.maw.uifw.formitem.api.FormItemGroup;
import com.evtatec.atk.maw.uifw.formitem.impl.ImageItemAndroid;
import com.evtatec.atk.maw.uifw.formitem.impl.ItemWidget;

import java.util.ArrayList;

public class ImageItemView extends AbsLayout {
	
	interface ImageItemListener {
		public void onEmptyTouch();
	}
	
	private ArrayList items = new ArrayList();
	private ImageItemAndroid selected = null;
	
	private PointF lastPoint = new PointF();
	
	private int primaryPointer = MotionEvent.INVALID_POINTER_ID;
	private int secondaryPointer = MotionEvent.INVALID_POINTER_ID;
	
	/**
	 * This is the vector and length from the primary to the secondary pointer, taken when the
	 * pinch starts or after a rotation step.
	 */
	private PointF pinchVector = new PointF();
	private float pinchDistance;	
	
	private Matrix transform;	

    /**
     * startRect is the item's rectangle when the current gesture began, and tempRect is rebuilt
     * from it on each move.
     */
    private RectF startRect = new RectF();
    private RectF tempRect = new RectF();


    private ImageItemListener listener;
	public final void setListener(ImageItemListener listener) {
		this.listener = listener;
	}

	private MotionHelper tracker;
	
	public ImageItemView(Context context) {
		super(context);	
		
		tracker = MotionHelper.createForPlatform();
	}
	
	public final void addItem(FormItemGroup item) {
		if (!items.contains(item)) {
			items.add(((ImageItemAndroid) item));
			addView((ImageItemAndroid) item);
		}
	}	

	public final void clear() {
		selected = null;
		items.clear();
		removeAllViews();
	}

	public final void removeItem(FormItem item) {
		if (items.contains(item)) {
			if (item == selected) {
				selected = null;
			}
			items.remove(item);
			removeView((ItemWidget) item);
		}		
	}	

	public final void setTransform(Matrix m) {
		transform = m;
	}	
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {		
		ItemWidget item;
		
		if (transform != null) {
			for (int i = 0; i < items.size(); i++) {
				item = (ItemWidget) items.get(i);
				if (item.itemRect != null) {
					if (item.dirty) {
						item.setTransform2(transform);

						RectF newRect = new RectF();
						transform.mapRect(newRect, item.itemRect);
						
						// Only dirty items are placed, and only once a transform is set. Size is
						// rounded apart from position so the width stays the same at any
						// fractional offset: for example, left 10.4 and right 60.9 give width 51
						// and a layout from 10 to 61.
						int width = Math.round(newRect.right - newRect.left);
						int height = Math.round(newRect.bottom - newRect.top);
						
						item.layout(	Math.round(newRect.left),
								 		Math.round(newRect.top), 
								 		Math.round(newRect.left) + width, 
								 		Math.round(newRect.top) + height);
						
						item.dirty = false;
					}
				}
			}
		}
	}
	
	public final boolean hitTest(float x, float y) {
		// The first item in list order whose layout rectangle holds the point becomes selected; an
		// item that is already selected stays selected.
		for (ImageItemAndroid item : (ArrayList<ImageItemAndroid>)items) {
			if (item.layoutRect != null) {
				if (item.layoutRect.contains(x, y)) {					
					if (!item.isSelected()) {
						item.toggleSelection();
					}
					
					selected = item;
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 0 means no gesture, 1 a one-finger drag, and 2 a two-finger pinch or rotate.
	 */
	private int gestureMode = 0;

	public boolean onTouchEvent(MotionEvent event) {				
		
		if (selected == null) {
			if (listener != null) {
				listener.onEmptyTouch();
			}
			return false;
		}
	
		tracker.setEvent(event);
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (selected.layoutRect != null && selected.layoutRect.contains(event.getX(), event.getY())) {				
				startRect.set(selected.layoutRect);
				
				primaryPointer = tracker.getPointerId(0);				
				lastPoint.set(tracker.getX(primaryPointer), tracker.getY(primaryPointer));
				
				gestureMode = 1; 
			} else {
				selected.notifyChanged();
				selected = null;
				
				if (listener != null) {
					listener.onEmptyTouch();
				}
				return false;
			}
			break;
			
		case MotionEvent.ACTION_MOVE:	
			if (primaryPointer == MotionEvent.INVALID_POINTER_ID)
				break;
					
			if (gestureMode == 1) {
				tempRect.set(startRect);
				
				// lastPoint does not move during the drag, so the offset is the total movement
				// since the gesture began, applied to startRect.
				tempRect.offset(tracker.getX(primaryPointer) - lastPoint.x, 
								tracker.getY(primaryPointer) - lastPoint.y);
				
				selected.setMappedBounds(tempRect);
			}else if (gestureMode == 2) {
				PointF v = new PointF(	tracker.getX(secondaryPointer) - tracker.getX(primaryPointer),
										tracker.getY(secondaryPointer) - tracker.getY(primaryPointer));
				
				float d = distance(v);
				
				// Pinches shorter than 10 pixels are skipped so that the division by d stays away
				// from zero.
				if (d > 10) {
					double cos = (pinchVector.x * v.x + pinchVector.y * v.y) / (pinchDistance * d);
					// Rounding can push cos slightly past 1 or -1, where acos gives NaN, so it is
					// clamped.
					double angle = Math.acos(Math.max(-1d, Math.min(1d, cos)));
					
					boolean rotate = !(angle <= Math.PI / 4);
					
					if (rotate) {
						// The sign of the cross product of the starting and current vectors gives
						// the turn direction.
						boolean sign = !((pinchVector.x * -v.y + pinchVector.y *  v.x) > 0);
						selected.advanceRotation(sign);
						
						float w2 = tempRect.width() / 2f;
						float h2 = tempRect.height() / 2f;
						
						// Width and height are swapped around the start center, and then the start
						// state is reset, so the next step needs another 45 degrees of turning.
						tempRect.set(	startRect.centerX() - h2, 
										startRect.centerY() - w2, 
										startRect.centerX() + h2, 
										startRect.centerY() + w2);
						
						selected.setMappedBounds(tempRect);
						startRect.set(tempRect);	
						
						lastPoint.set(tracker.getX(primaryPointer), tracker.getY(primaryPointer));
							
						pinchVector.set(tracker.getX(secondaryPointer) - tracker.getX(primaryPointer),
								 		 tracker.getY(secondaryPointer) - tracker.getY(primaryPointer));
						
						pinchDistance = distance(pinchVector);
			 			
					} else {						
						// A negative inset grows the rectangle: pinchDistance 100 and d 150 give k
						// of -0.25, so a 200-wide start rect is inset by -50 on each side and
						// becomes 300, a scale of d / pinchDistance.
						float k = (1 - d / pinchDistance) / 2f;
						tempRect.set(startRect);
						float kx = k * startRect.width();
						float ky = k * startRect.height();
						
						tempRect.inset(kx, ky);
						selected.setMappedBounds(tempRect);
					}
				}
			}
			break;
			
		case MotionEvent.ACTION_UP:
			selected.saveRotation();			
			gestureMode = 0;
			break;
		default:
			// a further pointer went down or up
			if (tracker.isActionDown()) {
				int idx = tracker.getActionIndex();
				float x = tracker.getX(idx);
				float y = tracker.getY(idx);
				if (gestureMode == 1 && selected.layoutRect.contains(x, y)) {
					pinchVector.set(x - tracker.getX(primaryPointer), y - tracker.getY(primaryPointer)); 
					pinchDistance = distance(pinchVector);
					// A second finger within 10 pixels of the first does not start a pinch.
					if (pinchDistance > 10) {
						secondaryPointer = idx;
						gestureMode = 2;
					
						startRect.set(selected.layoutRect);
						lastPoint.set(tracker.getX(primaryPointer), tracker.getY(primaryPointer));
					}
				}			
				break;
			}
			
			if (tracker.isActionUp()) {
				int idx = tracker.getActionIndex();
				if (idx == primaryPointer || idx == secondaryPointer) {
					gestureMode = 1;
					
					// when secondary is up, just continue to drag around
					if (idx == primaryPointer) {
						primaryPointer = secondaryPointer;
					}
					
					secondaryPointer = MotionEvent.INVALID_POINTER_ID;				
					startRect.set(selected.layoutRect);						
					lastPoint.set(tracker.getX(primaryPointer), tracker.getY(primaryPointer));				
					// the lifted pointer is gone after this event, so later indices shift down
					if (primaryPointer > idx) {
						primaryPointer--;
					}
				}
			}
			break;
			
		}
		
		return true;
	}
	
	private static float distance(PointF v) {
		return FloatMath.sqrt(v.x * v.x + v.y * v.y);
	}
}
