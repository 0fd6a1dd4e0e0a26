/*
 * Stacks four child views in a FrameLayout and forwards FormView calls to them: images at the
 * bottom, then form items, then strokes, with InkView on top taking the touches. InkView callbacks
 * become FormViewListener events, and strokes are copied into the stroke view before they are
 * reported. A long press on an image suspends inking and passes later touches to ImageItemView
 * until a touch misses the selected image, which resumes inking. On the first layout it builds one
 * matrix and shares it with the item, image and stroke views.
 */
package com.evtatec.atk.maw.uifw.formview.impl;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.evtatec.atk.maw.uifw.formitem.api.FormItem;
import com.evtatec.atk.maw.uifw.formitem.api.FormItemGrid;
import com.evtatec.atk.maw.uifw.formitem.api.FormItemGroup;
import com.evtatec.atk.maw.uifw.formitem.api.FormItemProvider;
import com.evtatec.atk.maw.uifw.formitem.impl.FormItemFactoryAndroid;
import com.evtatec.atk.maw.uifw.formitem.impl.ItemWidget;
import com.evtatec.atk.maw.uifw.formitem.impl.StrokeItem;
import com.evtatec.atk.maw.uifw.formview.api.FormView;
import com.evtatec.atk.maw.uifw.util.TouchListener;
import com.evtatec.atk.maw.uifw.util.stroke.StrokePoint;

import java.util.ArrayList;
import java.util.List;

public class FormViewAndroid extends FrameLayout implements FormView, ImageItemView.ImageItemListener, InkView.Listener {

	private StrokeView strokeView;
	private ItemView itemView;
	private InkView inkView;	
	private ImageItemView imageItemView;	
	private FormViewListener listener;

	private Context context;
	private boolean pendingDown;

    private Paint paint;
	
	public FormViewAndroid(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		if (context == null) {
            throw new IllegalArgumentException();
        }
		
		this.context = context;

        // Children are added bottom to top, so inkView, as the last child, is drawn over the
        // others and gets touches first.
        imageItemView = new ImageItemView(context);
        imageItemView.setListener(this);
        addView(imageItemView);

		itemView = new ItemView(context);
		addView(itemView);
		
		strokeView = new StrokeView(context);
		addView(strokeView);

		inkView = new InkView(context);
        inkView.setListener(this);
		addView(inkView);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
	}
	
	public FormViewAndroid(Context context) {
		super(context);

        if (context == null) {
            throw new IllegalArgumentException();
        }

		this.context = context;

		imageItemView = new ImageItemView(context);
		imageItemView.setListener(this);
		addView(imageItemView);

		itemView = new ItemView(context);
		addView(itemView);

		strokeView = new StrokeView(context);
		addView(strokeView);

		inkView = new InkView(context);
        inkView.setListener(this);
		addView(inkView);
	}
	
	@Override
	public final void setPalmRejection(boolean enabled, boolean leftHanded) {		
		if (inkView != null) {
			inkView.setFlipMode(enabled, leftHanded);
		}
	}

	@Override
	public final void setTouchListener(TouchListener listener) {
		if (inkView != null) {
			inkView.setItemListener(listener);
		}		
	}

	@Override
	public final void setInkColor(int color) {
		if (inkView != null) {
            inkView.setColor(color);
		}		
	}

	@Override
	public final void setInkWidth(int width) {
		if (inkView != null) {
            inkView.setWidth(width);
		}
	}

	@Override
	public final void setStrokeColor(int color) {
		if (strokeView != null) {
			strokeView.setStrokeColor(color);	
		}
		
	}

	@Override
	public final void setStrokeWidth(int width) {
		if (strokeView != null) {
			strokeView.setStrokeWidth(width);
		}	
	}

    int mode = 0;
	
	@Override
	public final void setReadOnly(int mode) {
        this.mode = mode;
	}

	@Override
	public final void showItem(FormItem item) {
		if (item == null) {
			throw new IllegalArgumentException();
		}

		// Items are routed by these flags in this order: required ones go to the stroke view as
		// their grid, otherwise valid ones go to the image view as their group, otherwise the item
		// view takes the item itself.
		if (item.isRequired()) {
			FormItemGrid grid = item.getLayout();
			inkView.getRenderer();
			strokeView.addStroke(grid);
		} else if (item.isValid()) {
			imageItemView.addItem(item.getGroup());
		} else {
			itemView.addItem(item);
		}
	}

	@Override
	public final void clear() {
        inkView.redraw();
		strokeView.clearStrokes();
		itemView.clearItems();
		itemView.removeAllViews();
		imageItemView.clear();
	}

	@Override
	public final void removeItem(FormItem item, boolean animate) {
		if (item == null) {
			throw new IllegalArgumentException();
		}

		// Unlike showItem, removal routes by the item's runtime type.
		if (item instanceof FormItemGrid) {
			strokeView.removeStroke((FormItemGrid) item, animate);
		} else if (item instanceof FormItemGroup) {
			imageItemView.removeItem(item);
		} else {
			itemView.removeItem(item);
		}
	}

	@Override
	public final void removeStrokesExcept(List keptItems, boolean animate) {
		strokeView.removeStrokesExcept(keptItems, animate);
	}
	
	@Override
	public final FormItemProvider createItemFactory() {
		return new FormItemFactoryAndroid(context);
	}	
	
	/**
	 * The listener must be set before strokes start, since these callbacks call it without a null
	 * check; here it receives the stroke view's copy, not InkView's item.
	 */
	public final void onStrokeBegin(StrokeItem item) {
        item = strokeView.copyItem(item);
        listener.onPenDown(item);
	}

	public final void onStrokeMove(StrokeItem item) {
	    listener.onPenMove(item);
	}

	public final void onStrokeEnd() {
        listener.onPenOver();
	}

	public final void onReset() {
        listener.onTouchesAborted();
	}    
	
	public final void onStrokeComplete(StrokeItem item) {
		StrokeItem strokeItem = null;
		
		// The stroke view keeps a copy and the listener receives that same copy, so the stored
		// stroke and the reported one are one object.
		strokeItem = strokeView.addCopy(item);
		
		listener.onPenUp(strokeItem);
	}
	
	public final boolean onTap(float x, float y) {
        itemView.findItemAt(x, y);

		return false;
	}

	public final void onLongPressAt(float x, float y) {
        listener.onPenOver();

        // A hit selects the image; inking is then suspended, and the next touch passed to
        // onSuspendedTouch is marked as a down.
        if (imageItemView.hitTest(x, y)) {
			inkView.setSuspended(true);
			inkView.redraw();

			pendingDown = true;
		}
	}

    public final void onSuspendedTouch(MotionEvent event) {
		// The finger is already down when the long press fires, so ImageItemView would never see a
		// down; rewriting the first event to ACTION_DOWN lets it record its start rectangle and
		// primary pointer.
		if (pendingDown) {
            pendingDown = false;
			event.setAction(MotionEvent.ACTION_DOWN);
		}
		
		imageItemView.onTouchEvent(event);
	}	

	public final void onErase(Path path, List erasedVertices, RectF boundingBox) {

		// Elements 0 and 1 of the erase result are handed to replaceStrokes as its two lists.
		ArrayList result = strokeView.eraseWithPath(path, erasedVertices, boundingBox);
		strokeView.replaceStrokes((ArrayList) result.get(0), (ArrayList) result.get(1));
		itemView.removeCompletedCalcItems(false);
		
		if (listener != null) {
			if (! ((ArrayList) result.get(0)).isEmpty() || ! ((List) result.get(1)).isEmpty()) {
					result.get(0);
					result.get(1);
			}	
		}
	}
	
	public final void onEraseMove() {
	}
	
	public final void onEraseBegin() {
	}

	public final void onEmptyTouch() {			
			// ImageItemView calls this when a touch finds no selection or misses it, which hands
			// touches back to inking.
			inkView.setSuspended(false);
	}

	@Override
	public final void setListener(FormViewListener listener) {
        this.listener = listener;
	}

	private RectF baseBounds;
	private RectF lastBounds;
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// The first layout fixes the base bounds that the matrix fits against.
		if (baseBounds == null) {
			baseBounds = new RectF(0, 0, right - left, bottom - top);
		}
		
		
		// lastBounds is set to baseBounds below, so this check passes only on the first layout and
		// the matrix is built once.
		if (lastBounds == null || !lastBounds.equals(baseBounds)) {
			Matrix m;
			RectF target = new RectF(0, 0, right - left, bottom - top);

			float dw, dh;			
			
			RectF src = new RectF(baseBounds);
			float srcAspect = src.width() / src.height();
			float imageAspect = target.width() / target.height();
			
			// The base rectangle is widened or heightened around its center to the target's
			// aspect. For example, with base 400x300 and target 800x400, aspect 2 beats 1.33,
			// widthNew is 600 and dw is 100, so src becomes -100,0,500,300 and maps with scale
			// 4/3.
			if (imageAspect >= srcAspect) {
				float widthNew = src.height() * imageAspect;				
				dw = (widthNew - src.width()) / 2f;
				src = new RectF(baseBounds.left - dw, baseBounds.top, baseBounds.right + dw, baseBounds.bottom);
			} else {
				float heightNew = src.width() / imageAspect;				
				dh = (heightNew - src.height()) / 2f;
				src = new RectF(baseBounds.left, baseBounds.top - dh, baseBounds.right, baseBounds.bottom + dh);
			}
			
			m = new Matrix();
			m.setRectToRect(src, target, Matrix.ScaleToFit.CENTER);
			
			itemView.setTransform(m);
			imageItemView.setTransform(m);
			strokeView.setViewMatrix(m);	
			lastBounds = baseBounds;
		}

		
		super.onLayout(changed, left, top, right, bottom);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The listener is told before the FrameLayout handles the change.
		if (listener != null) {
			listener.onViewSizeChanged(w, h);
		}
		
		super.onSizeChanged(w, h, oldw, oldh);
	}

    @Override
    public void invalidate() {
        super.invalidate();
    }

    @Override
    public final RectF getViewBounds() {
        return new RectF(0, 0, getWidth(), getHeight());
    }

    @Override
    public final void removeCompletedItems(StrokePoint strokePoint, boolean keepInkOnly) {
        itemView.removeCompletedCalcItems(false);

    }

    @Override
    public final RectF getInkBounds() {
        RectF boundingBox = new RectF();

        // This is the union of the item widgets' bounds; with no items, the result stays an empty
        // rect at the origin.
        for (Object itemWidget : itemView.getItems()) {
            boundingBox.union(((ItemWidget) itemWidget).getBounds());
        }

        return boundingBox;
    }
}
