package com.evtatec.atk.core;

/**
 * Listener on a layout's ink, handed to the engine by Layout.addInkListener.
 */
public interface IInkListener {
}
