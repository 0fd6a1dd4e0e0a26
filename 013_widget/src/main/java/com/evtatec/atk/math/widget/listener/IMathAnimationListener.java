package com.evtatec.atk.math.widget.listener;

/**
 * Listener for the math animation lifecycle
 */
public interface IMathAnimationListener {
    void onMathAnimationStart();
    void onMathAnimationEnd();
    void onMathAnimationCanHide();
    /**
     * Part of the same contract, so every implementer must supply it alongside the three
     * callbacks.
     */
    void reset();
}
