/*
 * Contract for stroking a core Path into a platform output of type T, exposing the stroke style, a
 * lookup of styles by name, and whether the result is filled.
 */
package com.evtatec.atk.core.ui;

import com.evtatec.atk.core.Path;

public interface IStroker<T>
{
  public enum Stroking
  {
    FELT_PEN,
    FOUNTAIN_PEN,
    CALLIGRAPHIC_QUILL,
    CALLIGRAPHIC_BRUSH,
    QALAM,
    SQUARE,
    // Dynamic Envelope
    DYNAMIC_ENVELOPE,
    // Quadratic Bezier curve
    QUAD_BEZIER,
    // Polyline strokes
    POLYLINE,
  }
  
  void stroke(Path input, T output);
  
  Stroking getStroking();
  
  boolean isFill();
  
  Stroking getStroking(String strokeName);
}
