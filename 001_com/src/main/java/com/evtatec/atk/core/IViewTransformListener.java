package com.evtatec.atk.core;

/**
 * Listener on a view transform, handed to the engine by ViewTransform.addListener.
 */
public interface IViewTransformListener {
}
