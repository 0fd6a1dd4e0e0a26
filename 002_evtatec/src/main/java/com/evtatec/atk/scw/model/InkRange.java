/*
 * Holds an ordered list of stroke ranges that together mark a stretch of ink. Instances are not
 * changed by the shown methods: concat builds a new list or returns one of its operands. One
 * shared empty instance stands for "no ink". For JSON the caller supplies a stroke list, which is
 * passed on to each StrokeRange as it is written or read.
 */
package com.evtatec.atk.scw.model;

import android.util.JsonReader;
import android.util.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class InkRange
{
  // ============================================================================================ //
  // Static initialization
  // ============================================================================================ //

  private static final InkRange EMPTY = new InkRange();
  
  public static InkRange emptyInkRange()
  {
    return EMPTY;
  }
  
  // ============================================================================================ //
  // Instance variables
  // ============================================================================================ //

  private final List<StrokeRange> mRanges;
  
  // ============================================================================================ //
  // Constructors
  // ============================================================================================ //

  private InkRange()
  {
    mRanges = Collections.emptyList();
  }

  public InkRange(List<StrokeRange> ranges)
  {
    // The list is kept without copying, so the caller's later changes to it show through this
    // range.
    mRanges = ranges;
  }
  
  public InkRange(JsonReader in, List<Stroke> strokes) throws IOException
  {
    mRanges = readStrokeRanges(in, strokes);
  }
  
  // ============================================================================================ //
  // Operations
  // ============================================================================================ //

  public final InkRange concat(InkRange other)
  {
    // Returning the operand itself when one side is empty avoids a copy, so the result may be the
    // same object as this or other.
    if (isEmpty())
      return other;
    if (other.isEmpty())
      return this;
    
    // The result keeps this range's entries first, then the other's, e.g. [a, b] concat [c] gives
    // [a, b, c].
    List<StrokeRange> ranges = new ArrayList<StrokeRange>(mRanges);
    ranges.addAll(other.mRanges);
    return new InkRange(ranges);
  }
  
  // ============================================================================================ //
  // Accessors
  // ============================================================================================ //

  public final List<StrokeRange> getRanges()
  {
    return mRanges;
  }
  
  public final boolean isEmpty()
  {
    return mRanges.isEmpty();
  }
  
  public final List<Stroke> getStrokes()
  {
    // A HashSet drops strokes named by more than one range, using Stroke's equals and hashCode, so
    // the returned order is not the order of the ranges.
    Set<Stroke> strokes = new HashSet<Stroke>();
    for (StrokeRange range : mRanges)
      strokes.add(range.getStroke());      
    return new ArrayList<Stroke>(strokes);
  }
  
  // ============================================================================================ //
  // Json I/O
  // ============================================================================================ //

  public final void toJson(JsonWriter out, List<Stroke> strokes) throws IOException
  {
    writeStrokeRanges(out, mRanges, strokes);
  }
  
  private static void writeStrokeRanges(JsonWriter out, List<StrokeRange> ranges, List<Stroke> strokes) throws IOException
  {
    out.beginArray();
    {
      for (StrokeRange range : ranges)
        range.toJson(out, strokes);
    }
    out.endArray();
  }
  
  /**
   * Reads a JSON array with one StrokeRange per element, giving each the same stroke list.
   */
  private static List<StrokeRange> readStrokeRanges(JsonReader in, List<Stroke> strokes) throws IOException
  {
    List<StrokeRange> ranges = new ArrayList<StrokeRange>();
    
    in.beginArray();
    {
      while (in.hasNext())
        ranges.add(new StrokeRange(in, strokes));
    }
    in.endArray();
    
    return ranges;
  }
  
  // ============================================================================================ //
  // Inherited methods
  // ============================================================================================ //
  
  @Override
  public final String toString()
  {
    return mRanges.toString();
  }
}
