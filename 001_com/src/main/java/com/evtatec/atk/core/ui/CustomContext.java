package com.evtatec.atk.core.ui;

import android.graphics.Canvas;

import com.evtatec.atk.core.Extent;

/**
 * What PageView draws into: the canvas, the extent being drawn, and whether the canvas must be
 * restored once the drawing is done.
 */
public class CustomContext {
  public Canvas canvas;
  public Extent extent;
  public boolean needCanvasRestore;
}
