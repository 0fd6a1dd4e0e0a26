package com.evtatec.atk.math.widget.listener;

/**
 * Listener told whether the expression being solved uses a trigonometric function
 */
public interface OnTrigonometricFunctionUsed {
    void onTrigonometricFunctionUsed(boolean used);
}
