package com.evtatec.atk.inw;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.evtatec.atk.inw.renderer.Renderer;
import com.evtatec.atk.inw.stroker.Stroker;

/**
 * Operations on the single current stroke of an ink widget. In InkWidget, the cap and end-matrix
 * getters return null unless the stroker is a MarkerStroker, the width setter updates stroker and
 * renderer together, and points and rects are reported in the coordinates produced by the
 * transform.
 */
public interface InkWidgetApi {

    /**
     * Sets the on stroke draw listener.
     *
     * @param l The on stroke draw listener.
     */
    void setOnStrokeDrawListener(InkWidgetApi.OnStrokeDrawListener l);

    /**
     * Sets the on pointer drag listener.
     *
     * @param l The on pointer drag listener.
     */
    void setOnPointerDragListener(InkWidgetApi.OnPointerDragListener l);

    /**
     * Sets the stroker.
     *
     * @param stroker The stroker.
     */
    void setStroker(Stroker stroker);

    /**
     * Returns the stroker.
     *
     * @return The stroker.
     */
    Stroker getStroker();

    /**
     * Sets the renderer.
     *
     * @param renderer The renderer.
     */
    void setRenderer(Renderer renderer);

    /**
     * Returns the renderer.
     *
     * @return The renderer.
     */
    Renderer getRenderer();

    /**
     * Sets the color of the stroke.
     *
     * @param color The color.
     */
    void setStrokeColor(int color);

    /**
     * Returns the color of the stroke.
     *
     * @return The color.
     */
    int getStrokeColor();

    /**
     * Sets the width of the stroke.
     *
     * @param width The width.
     */
    void setStrokeWidth(float width);

    /**
     * Returns the width of the stroke.
     *
     * @return The width.
     */
    float getStrokeWidth();

    /**
     * Sets the dashed flag of the stroke.
     *
     * @param dashed True if the stroke is dashed, false otherwise.
     */
    void setStrokeDashed(boolean dashed);

    /**
     * Returns the dashed flag of the stroke.
     *
     * @return True if the stroke is dashed, false otherwise.
     */
    boolean getStrokeDashed();

    /**
     * Sets the caps of the stroke.
     *
     * @param start The bitmap used to transform the start of the stroke.
     * @param end   The bitmap used to transform the end of the stroke.
     */
    void setStrokeCaps(Bitmap start, Bitmap end);

    /**
     * Gets the bitmap used by the stroker to transform the start of the stroke.
     *
     * @return The bitmap.
     */
    Bitmap getStrokeStartCap();

    /**
     * Gets the bitmap used by the stroker to transform the end of the stroke.
     *
     * @return The bitmap.
     */
    Bitmap getStrokeEndCap();

    /**
     * Sets the transform matrix of the ink.
     *
     * @param matrix The matrix.
     */
    void setTransform(Matrix matrix);

    /**
     * Returns the transform matrix of the ink.
     *
     * @return The matrix.
     */
    Matrix getTransform();

    /**
     * Sets the shader used to fill the stroke.
     *
     * @param shader The {@link android.graphics.Shader} object used to fill the stroke. Set the
     *               parameter to <code>null</code> to clear any previously set shader.
     */
    void setShader(Shader shader);

    /**
     * Returns the frame (aka the bounding rectangle) of the stroke.
     *
     * @return The frame as a <code>RectF</code>object.
     */
    RectF getStrokeFrame();

    /**
     * Returns the <code>Path</code> object of the outline of the stroke.
     *
     * @return The <code>Path</code> object.
     */
    Path getStrokePath();

    /**
     * Returns the points of the stroke.
     *
     * @return The points of the stroke.
     */
    InkPoint[] getStrokePoints();

    /**
     * Gets the matrix used by the stroker to transform the start of the stroke.
     *
     * @return The matrix.
     */
    Matrix getStrokeStartMatrix();

    /**
     * Gets the matrix used by the stroker to transform the end of the stroke.
     *
     * @return The matrix.
     */
    Matrix getStrokeEndMatrix();

    /**
     * Returns the point size flag of the stroke.
     *
     * @return True if the stroke is a point, false otherwise.
     */
    boolean isStrokePointSize();

    /**
     * Clears the stroke. If the stroke is empty, this method will do nothing.
     */
    void clear();

    /**
     * Clears the stroke, invalidating only its current dirty rectangle. If the stroke is empty,
     * this method will do nothing.
     */
    void clearWithoutInvalidate();

    /**
     * Cancels the active stroke being drawn.
     */
    void cancel();

    /**
     * For one stroke InkWidget calls shouldBeginDraw, then onStrokeDrawBegin and onStrokeDraw for
     * the first point, onStrokeDraw for every historical and current move sample, and finally
     * either onStrokeDrawEnd or onStrokeDrawCancel, never both. A second pointer accepted
     * mid-stroke produces a cancel followed by a new begin. All calls come from touch handling on
     * the UI thread. pointerId is the MotionEvent pointer id, which stays the same for the whole
     * gesture, not an index. Coordinates passed to the draw callbacks are already mapped by the
     * widget transform. The drag listener, when set, is asked before this one on every down.
     */
    interface OnStrokeDrawListener {

        /**
         * Called to determine whether a new draw should be started or not.
         *
         * @param widget    The ink widget which sends the event.
         * @param x         The abscissa position of the gesture.
         * @param y         The ordinate position of the gesture.
         * @param pointerId The pointer index.
         * @param eventTime The pointer event happenning time.
         * @param stylus    True if the pointer is inked using a stylus, false for any other devices
         *                  (ie: finger or mouse).
         * @return True to start a new draw and false to ignore this new draw.
         */
        boolean shouldBeginDraw(InkWidget widget, float x, float y, int pointerId, long eventTime, boolean stylus);

        /**
         * Called when a new draw is started.
         *
         * @param widget The ink widget which sends the event.
         */
        void onStrokeDrawBegin(InkWidget widget);

        /**
         * Called when a draw is finished.
         *
         * @param widget The ink widget which sends the event.
         */
        void onStrokeDrawEnd(InkWidget widget);

        /**
         * Called when a draw is canceled.
         *
         * @param widget The ink widget which sends the event.
         */
        void onStrokeDrawCancel(InkWidget widget);

        /**
         * Called each time a new point is inked, including historical points.
         *
         * @param widget The ink widget which sends the event.
         * @param x      The abscissa position of the gesture.
         * @param y      The ordinate position of the gesture.
         */
        void onStrokeDraw(InkWidget widget, float x, float y);
    }

    /**
     * The class <code>InkWidget.OnPointerDragListener</code> listens to drag/dropping gesture.
     */
    interface OnPointerDragListener {

        /**
         * Called to determine whether a new pointer drag event should be started or not.
         *
         * @param widget The ink widget which sends the event.
         * @param x      The abscissa position of the gesture.
         * @param y      The ordinate position of the gesture.
         * @return True to start a new drag and false to ignore this new drag.
         */
        boolean shouldBeginDrag(InkWidget widget, float x, float y);

        /**
         * Called when a pointer drag event begins.
         *
         * @param widget The ink widget which sends the event.
         */
        void onPointerDragBegin(InkWidget widget);

        /**
         * Called when a pointer drag event ends.
         *
         * @param widget The ink widget which sends the event.
         */
        void onPointerDragEnd(InkWidget widget);

        /**
         * Called on each pointer drag event.
         *
         * @param widget The ink widget which sends the event.
         * @param x      The abscissa position of the gesture.
         * @param y      The ordinate position of the gesture.
         */
        void onPointerDrag(InkWidget widget, float x, float y);
    }
}
