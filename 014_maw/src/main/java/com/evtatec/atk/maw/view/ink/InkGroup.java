/*
 * Groups a list of strokes with a label and a timestamp. setStrokes replaces the contents, not the
 * list, so getStrokes always returns the same object; a null argument just empties it.
 */
package com.evtatec.atk.maw.view.ink;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public final class InkGroup
{

  private final List strokes = new ArrayList();
  private String label;
  private long timestamp;

  public final List getStrokes()
  {
    return strokes;
  }
  
  public final void setStrokes(List values)
  {
    strokes.clear();
    if (values != null) {
      strokes.addAll(values);
    }
  }

  public final String getLabel()
  {
    return label;
  }

  public final void setLabel(String label)
  {
    this.label = label;
  }

  public final long getTimestamp()
  {
    return timestamp;
  }

  public final void setTimestamp(long timestamp)
  {
    this.timestamp = timestamp;
  }

  public final void addBounds(RectF bounds)
  {
    strokes.add(bounds);
  }
}
