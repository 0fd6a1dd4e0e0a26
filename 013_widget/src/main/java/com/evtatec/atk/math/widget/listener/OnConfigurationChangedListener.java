package com.evtatec.atk.math.widget.listener;

/**
 * Listener for a change of the ink view's configuration (size, orientation)
 */
public interface OnConfigurationChangedListener {
    void configurationChanged();
}
