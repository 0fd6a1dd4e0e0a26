/*
 * Turns a core Path into an Android Path. The input's native pointer, width, smoothing flag and
 * style ordinal go to the native stroker, and the flat float array it returns is replayed as path
 * commands.
 */
package com.evtatec.atk.core.ui;

import android.graphics.Path;

public class AndroidStroker extends NativeStroker<Path>
{
  private float width;
  private Stroking stroking;
  private boolean smooth;
  
  public AndroidStroker(float width, Stroking stroking)
  {
    this.width = width;
    this.stroking = stroking;
  }
  
  @Override
  public void stroke(com.evtatec.atk.core.Path input, Path output)
  {
    // Cleared first, so a null or empty input yields an empty path rather than a previous stroke.
    output.reset();
    
    if (input == null || input.empty())
      return;
    
    computePath(strokeBuffered(com.evtatec.atk.core.Path.getCPtr(input), width, smooth, stroking.ordinal()), output);
    
    output.setFillType(Path.FillType.WINDING);
  }

  private static void computePath(float[] data, Path output)
  {
    if (data == null)
      return;

    // Each record is an opcode followed by its coordinates: [0,1,2,1,5,6] gives moveTo(1,2) then
    // lineTo(5,6). An unknown opcode or a truncated record stops decoding, and the commands
    // already added are kept.
    for (int i = 0; i < data.length;)
    {
      try 
      {
        switch ((int)data[i])
        {
        case ACTION_MOVE_TO: output.moveTo(data[++i], data[++i]); break;
        case ACTION_LINE_TO: output.lineTo(data[++i], data[++i]); break;
        case ACTION_QUAD_TO: output.quadTo(data[++i], data[++i], data[++i], data[++i]); break;
        case ACTION_CLOSE: output.close(); break;
        default: return;
        }
        ++i;
      }
      catch (ArrayIndexOutOfBoundsException e)
      {
        return;
      }
    }
  }
  
  @Override
  public Stroking getStroking()
  {
    return stroking;
  }

  public void setWidth(float width)
  {
    this.width = width;
  }
  
  public float getWidth()
  {
    return width;
  }
  
  public void setStroking(Stroking stroking)
  {
    this.stroking = stroking;
  }
  
  public void setSmooth(boolean smooth)
  {
    this.smooth = smooth;
  }
  
  public boolean getSmooth()
  {
    return smooth;
  }
  
}
