/*
 * Shared base for strokers backed by native code. It fixes the opcodes used in the float buffer
 * the native call returns, decides from the current style whether output is filled, and maps style
 * names to Stroking values.
 */
package com.evtatec.atk.core.ui;

abstract class NativeStroker<T> implements IStroker<T>
{
  /**
   * Opcodes that lead each record in the array from strokeBuffered; any subclass decoding that
   * array must use these same values.
   */
  protected static final int ACTION_MOVE_TO = 0;
  protected static final int ACTION_LINE_TO = 1;
  protected static final int ACTION_QUAD_TO = 2;
  protected static final int ACTION_CLOSE = 3;

  protected static native float[] strokeBuffered(long inputPtr, float width, boolean smooth, int stroke);

  public boolean isFill()
  {
    // The six envelope and pen styles are filled; SQUARE, QUAD_BEZIER and POLYLINE fall to the
    // default case and are not.
    switch (getStroking())
    {
      case DYNAMIC_ENVELOPE:
      case FELT_PEN:
      case FOUNTAIN_PEN:
      case CALLIGRAPHIC_QUILL:
      case CALLIGRAPHIC_BRUSH:
      case QALAM:
        return true;
        
      default:
        return false;
    }
  }

  @Override
  public Stroking getStroking(String pStrokingString)
  {
    // Each style matches either its exact CamelCase name or its enum name ignoring case. For
    // example, "quad_bezier" gives QUAD_BEZIER, but "quadbezier" matches neither form and gives
    // FELT_PEN.
    if ("DynamicEnvelope".equals(pStrokingString) || Stroking.DYNAMIC_ENVELOPE.name().equalsIgnoreCase(pStrokingString))
      return Stroking.DYNAMIC_ENVELOPE;
    else if ("QuadBezier".equals(pStrokingString) || Stroking.QUAD_BEZIER.name().equalsIgnoreCase(pStrokingString))
      return Stroking.QUAD_BEZIER;
    else if ("Polyline".equals(pStrokingString) || Stroking.POLYLINE.name().equalsIgnoreCase(pStrokingString))
      return Stroking.POLYLINE;
    else if ("FeltPen".equals(pStrokingString) || Stroking.FELT_PEN.name().equalsIgnoreCase(pStrokingString))
      return Stroking.FELT_PEN;
    else if ("FountainPen".equals(pStrokingString) || Stroking.FOUNTAIN_PEN.name().equalsIgnoreCase(pStrokingString))
      return Stroking.FOUNTAIN_PEN;
    else if ("CalligraphicQuill".equals(pStrokingString) || Stroking.CALLIGRAPHIC_QUILL.name().equalsIgnoreCase(pStrokingString))
      return Stroking.CALLIGRAPHIC_QUILL;
    else if ("CalligraphicBrush".equals(pStrokingString) || Stroking.CALLIGRAPHIC_BRUSH.name().equalsIgnoreCase(pStrokingString))
      return Stroking.CALLIGRAPHIC_BRUSH;
    else if ("Qalam".equals(pStrokingString) || Stroking.QALAM.name().equalsIgnoreCase(pStrokingString))
      return Stroking.QALAM;
    else if ("Square".equals(pStrokingString) || Stroking.SQUARE.name().equalsIgnoreCase(pStrokingString))
      return Stroking.SQUARE;
    
    // Unknown names and null end up here and yield FELT_PEN.
    return Stroking.FELT_PEN;
  }
}
