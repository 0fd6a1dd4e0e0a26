/*
 * Declares a pen-input form surface: callers show and remove form items, set ink and stroke
 * appearance and palm rejection, and register a FormViewListener that receives view size changes
 * and pen events. FormViewAndroid implements it by routing each call to one of its stacked child
 * views.
 */
package com.evtatec.atk.maw.uifw.formview.api;

import android.graphics.RectF;

import com.evtatec.atk.maw.uifw.formitem.api.FormItem;
import com.evtatec.atk.maw.uifw.formitem.api.FormItemGrid;
import com.evtatec.atk.maw.uifw.formitem.api.FormItemProvider;
import com.evtatec.atk.maw.uifw.util.TouchListener;
import com.evtatec.atk.maw.uifw.util.stroke.StrokePoint;

import java.util.List;

public interface FormView {
    void setReadOnly(int mode);

   void setListener(FormView.FormViewListener listener);

    void showItem(FormItem item);

    void removeItem(FormItem item, boolean animate);

    /**
     * Every stroke not in keptItems is removed, and animate is passed on so that the removal can
     * be animated.
     */
    void removeStrokesExcept(List keptItems, boolean animate);

    void clear();

    /**
     * FormViewAndroid returns a new factory tied to its context on each call.
     */
    FormItemProvider createItemFactory();

    void setPalmRejection(boolean enabled, boolean leftHanded);

    void setTouchListener(TouchListener listener);

    void setInkColor(int color);

    void setInkWidth(int width);

    void setStrokeColor(int color);

    void setStrokeWidth(int width);

    void invalidate();

    RectF getViewBounds();

    void removeCompletedItems(StrokePoint points, boolean includeLastTappedOnly);

    RectF getInkBounds();

    /**
     * Callbacks for view size changes and for pen down, move, up and over, and aborted
     * touches.
     */
    public interface FormViewListener {
        void onViewSizeChanged(int width, int height);
        void onPenUp(FormItemGrid formItemGrid);
        void onPenDown(FormItemGrid itemGrid);
        void onPenMove(FormItemGrid strokeItem);
        void onPenOver();
        void onTouchesAborted();
    }
}
