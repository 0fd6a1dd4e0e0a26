/*
 * Lays out children at absolute pixel offsets, where each child's LayoutParams left and top give
 * its position inside the padding. onMeasure sizes the layout to reach the farthest right and
 * bottom edge of the visible children. onLayout places each child at that same offset with its
 * measured size, so both methods must read the same params. The params overrides make sure every
 * child carries this class's LayoutParams.
 */
package com.evtatec.atk.maw.uifw.formview.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class AbsLayout extends ViewGroup {
    public AbsLayout(Context context) {
        super(context);
    }

    public AbsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // ViewGroup methods
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();

        int maxWidth = 0;
        int maxHeight = 0;

        measureChildren(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // The cast holds because checkLayoutParams rejects other params types, so
                // ViewGroup converts them through generateLayoutParams first.
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                // This is the child's extent from the content origin: for example, left 10 plus a
                // measured width of 50 gives 60.
                int childRight = lp.left + child.getMeasuredWidth();
                int childBottom = lp.top + child.getMeasuredHeight();
                maxWidth = Math.max(maxWidth, childRight);
                maxHeight = Math.max(maxHeight, childBottom);
            }
        }

        // Padding is added once after the loop because offsets are relative to the padded corner,
        // so 60 with padding 4 on each side becomes 68.
        maxWidth += getPaddingLeft() + getPaddingRight();
        maxHeight += getPaddingTop() + getPaddingBottom();

        maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());

        maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());

        // resolveSize caps the wanted size under AT_MOST and uses the given size under EXACTLY.
        maxHeight = resolveSize(maxHeight, heightMeasureSpec);
        maxWidth = resolveSize(maxWidth, widthMeasureSpec);

        setMeasuredDimension(maxWidth, maxHeight);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                0, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                // This uses the same offset as onMeasure, so each child lands inside the measured
                // size.
                int childLeft = getPaddingLeft() + lp.left;
                int childTop = getPaddingTop() + lp.top;
                child.layout(childLeft, childTop,
                        childLeft + child.getMeasuredWidth(),
                        childTop + child.getMeasuredHeight());
            }
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }


    public static class LayoutParams extends ViewGroup.LayoutParams {

        /**
         * These are offsets in pixels from the padded top-left corner; a child starts at 0, 0
         * unless code sets these fields.
         */
        public int left = 0;
        public int top = 0;

        /**
         * Creates layout parameters that wrap the content and place the child
         * at the origin; the given values are not used.
         */
        public LayoutParams(int width, int height, int left, int top) {
            super(WRAP_CONTENT, WRAP_CONTENT);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        /**
         * Only width and height are copied from another params type, so a converted child starts
         * at offset 0, 0.
         */
        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

    }
}
