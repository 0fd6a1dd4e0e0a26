/*
 * Animates a view from its current size to a target size by rewriting its layout params on each
 * frame and requesting a new layout.
 */
package com.evtatec.atk.gew.view.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ResizeAnimation extends Animation {
    View view;
    final int endWidth;
    final int startWidth;
    final int startHeight;
    final int endHeight;

    public ResizeAnimation(View v, int width, int height) {
        view = v;
        endWidth = width;
        // The start size is read at construction, so a view that has not been laid out yet starts
        // from 0.
        startWidth = view.getWidth();
        endHeight = height;
        startHeight = view.getHeight();
    }

    @Override
    protected void applyTransformation(float i, Transformation t) {
        // At i 0.5, going from 100 to 300 gives a width of 200.
        int newWidth = (int) (startWidth + (endWidth - startWidth) * i);
        int newHeight = (int) (startHeight + (endHeight - startHeight) * i);
        view.getLayoutParams().width = newWidth;
        view.getLayoutParams().height = newHeight;
        view.requestLayout();
    }

    public boolean willChangeBounds() {
        return true;
    }
}
