/*
 * Keeps handwritten ink as an ordered list of boxes of strokes, and new strokes always go into the
 * last box. The default constructor, clear and the text reader each leave at least one box; the
 * JSON reader takes whatever boxes the array holds. Removing strokes prunes empty boxes at both
 * ends. The model can be loaded from and written to either a JSON array of boxes or a line-based
 * text format in which "#AddBox" lines separate boxes and lines of two numbers are points.
 */
package com.evtatec.atk.scw.model;

import android.util.JsonReader;
import android.util.JsonWriter;

import com.evtatec.atk.inw.InkPoint;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class InkModel
{
  // ============================================================================================ //
  // Instance variables
  // ============================================================================================ //
  
  private List<Box> mBoxes;
  
  // ============================================================================================ //
  // Constructors
  // ============================================================================================ //

  public InkModel()
  {
    mBoxes = new ArrayList<Box>();
    mBoxes.add(new Box());
  }
  
  public InkModel(JsonReader reader) throws IOException
  {
    // The box from this() is dropped at once, so an empty JSON array leaves the model with no
    // boxes and getLastBox would then throw.
    this();
    
    mBoxes.clear();
    mBoxes.addAll(readBoxes(reader));
  }
  
  public InkModel(BufferedReader str)  throws IOException
  {
    this();
    mBoxes.clear();
    // The text must reach an "#AddBox" line before any stroke is flushed, because addStroke needs
    // a last box and the list was just cleared.
    readBoxes(str);
    // Input with no "#AddBox" line and no points ends here with an empty list, so one empty box is
    // restored.
    if (mBoxes.isEmpty())
      mBoxes.add(new Box());
  }
  
  // ============================================================================================ //
  // Accessors
  // ============================================================================================ //

  public final List<Box> getBoxes()
  {
    return mBoxes;
  }
  
  public final Box getLastBox()
  {
    // Throws IndexOutOfBoundsException if the list is empty.
    return mBoxes.get(mBoxes.size() - 1);
  }
  
  // ============================================================================================ //
  // Operations
  // ============================================================================================ //

  public final void clear()
  {
    mBoxes.clear();
    mBoxes.add(new Box());
  }
  
  public final void addStroke(Stroke stroke)
  {
    Box box = getLastBox();
    box.addStroke(stroke);
  }
  
  public final void addBox()
  {
    mBoxes.add(new Box());
  }
  
  public final void removeStrokes(List<Stroke> strokes)
  {
    for (Box box : mBoxes)
      box.removeStrokes(strokes);
    
    // Leading empties are trimmed down to the first box with ink; at the end one empty box is kept
    // so the next stroke has an empty box to go into.
    trimLeadingBoxes();
    trimTrailingBoxes();
  }
  
  // ============================================================================================ //
  // Accessors
  // ============================================================================================ //

  public final boolean isEmpty()
  {
    for (Box box : mBoxes)
      if (!box.isEmpty())
        return false;
    return true;
  }
  
  // ============================================================================================ //
  // ITF pack I/O
  // ============================================================================================ //

  public final void toItf(OutputStream out) throws IOException
  {
    writeBoxes(out, mBoxes);
  }
  
  /**
   * Empty boxes are skipped, so "#AddBox" appears once per box with strokes. The stream is closed
   * here, so the caller cannot write to it afterwards.
   */
  private static void writeBoxes(OutputStream out, List<Box> boxes) throws IOException
  {
    for (Box box : boxes)
    {
      if (!box.isEmpty())
      {
        // String.getBytes() uses the platform default charset.
        out.write("#AddBox\n".getBytes());
        box.toItf(out);
      }
    }
    out.close();
  }
  
  
  private void readBoxes(BufferedReader strReader) throws IOException
  {
    String str;
    List<InkPoint> points = new ArrayList<InkPoint>();
    while( (str = strReader.readLine()) != null )
    {
      str = str.trim();
      // After the "#" only "AddBox" is acted on; any other "#" line neither adds a box nor ends
      // the current stroke.
      if( str.startsWith("#") )
      {
        str = str.substring( 1 ).trim();
        if( str.startsWith("AddBox") )
        {
          // Points gathered so far belong to the box being closed, so they are flushed before the
          // new box is added.
          if( !points.isEmpty() )
          {
            addStroke( points );
            points.clear();
          }
          addBox();
        }
      }
      else if( str.startsWith("AddStroke")  )
      {
        if( !points.isEmpty() )
        {
          addStroke( points );
          points.clear();
        }
      }
      else
      {
        // Splits on single spaces only, so "1.5  2" with two spaces gives three tokens and the
        // line is ignored. Two tokens that are not numbers make parseFloat throw
        // NumberFormatException.
        String[] tokens = str.split( " " );
        if( tokens.length == 2 )
        {
          float x = Float.parseFloat( tokens[0] );
          float y = Float.parseFloat( tokens[1] );
          points.add( new InkPoint( x, y ) );
        }
      }
    }
    // The final stroke has no closing marker and is flushed here into the last box.
    if( !points.isEmpty() )
    {
      addStroke( points );
    }
    // The reader passed to the constructor is closed.
    strReader.close();
  } 

  private void addStroke( List<InkPoint> points ) {
    InkPoint[] pts = new InkPoint[points.size()];
    // Copying into an array means the caller's later points.clear() does not empty the new stroke.
    points.toArray(pts);
    Stroke stroke = new Stroke(pts);
    addStroke( stroke );
  }
  
  // ============================================================================================ //
  // Json I/O
  // ============================================================================================ //

  public final void toJson(JsonWriter out) throws IOException
  {
    writeBoxes(out, mBoxes);
  }
  
  private static void writeBoxes(JsonWriter out, List<Box> boxes) throws IOException
  {
    out.beginArray();
    {
      for (Box box : boxes)
        box.toJson(out);
    }
    out.endArray();
  }
  
  private static List<Box> readBoxes(JsonReader in) throws IOException
  {
    List<Box> boxes = new ArrayList<Box>();
    
    in.beginArray();
    {
      while (in.hasNext())
        boxes.add(new Box(in));
    }
    in.endArray();
    
    return boxes;
  }
  
  // ============================================================================================ //
  // Internal methods
  // ============================================================================================ //

  private void trimLeadingBoxes()
  {
    // Removes empty boxes from the front while more than one box remains, e.g. [empty, empty, B]
    // becomes [B], and [empty, empty] becomes [empty].
    while (mBoxes.size() > 1 && mBoxes.get(0).isEmpty())
      mBoxes.remove(0);
  }
  
  private void trimTrailingBoxes()
  {
    // Removes the last box only while it and the box before it are both empty, so one trailing
    // empty box survives: [A, empty, empty, empty] becomes [A, empty].
    while (mBoxes.size() > 1)
    {
      int lastBox = mBoxes.size() - 1;
      Box last = mBoxes.get(lastBox);
      Box beforeLast = mBoxes.get(lastBox - 1);
      
      if (last.isEmpty() && beforeLast.isEmpty())
        mBoxes.remove(lastBox);
      else
        break;
    }
  }
  
  // ============================================================================================ //
  // Inherited methods from Object
  // ============================================================================================ //
  
  @Override
  public final String toString()
  {
    // A null Locale makes String.format apply no localization. getLastBox throws if there are no
    // boxes.
    String str = String.format((java.util.Locale) null, "ink model (%d boxes, %d strokes in last box)", mBoxes.size(), getLastBox().getStrokes().size());
    return str;
  }
}
