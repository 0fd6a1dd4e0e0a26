/*
 * Holds static operations that lay out and format ink calculation fields. Java lists are copied
 * element by element into native ListRect and ListFloat containers, which are then passed to
 * native code together with their pointers. Each fontify call returns a new owning InkField.
 * formatCalcOutput turns a field into text, choosing the style from the CalcOutputFormat
 * constants.
 */
package com.evtatec.atk.styluscore;

import java.util.List;

public class Formatter {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected Formatter(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Formatter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_Formatter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Converts all three Java lists into native lists, then makes one native call and wraps the
   * result as an owning InkField. For example, aLineBaseline [12.0f, 30.5f] is unboxed with
   * floatValue() and appended in that order. A null list, or a null Float element, throws
   * NullPointerException during the copy.
   */
  public static InkField fontifyRange(InkField aCalcField, InkRange aRange, List<Rect> aFullRect, List<Float> aLineBaseline, List<Float> aLineMidlineShift) {
    ListRect aFullRect_temp = new ListRect(aFullRect);
    // The size is read once before the loop, so it must not change while the copy is running.
    int sizeaFullRect_temp = aFullRect.size();
    for (int i = 0; i < sizeaFullRect_temp; ++i)
      aFullRect_temp.native_add(aFullRect.get(i));

    ListFloat aLineBaseline_temp = new ListFloat(aLineBaseline);
    int sizeaLineBaseline_temp = aLineBaseline.size();
    for (int i = 0; i < sizeaLineBaseline_temp; ++i)
      aLineBaseline_temp.native_add(aLineBaseline.get(i).floatValue());

    ListFloat aLineMidlineShift_temp = new ListFloat(aLineMidlineShift);
    int sizeaLineMidlineShift_temp = aLineMidlineShift.size();
    for (int i = 0; i < sizeaLineMidlineShift_temp; ++i)
      aLineMidlineShift_temp.native_add(aLineMidlineShift.get(i).floatValue());

    // The temporary native lists are local and are referenced only through this call.
    return new InkField(styluscoreJNI.Formatter_fontifyRange(InkField.getCPtr(aCalcField), aCalcField, InkRange.getCPtr(aRange), aRange, ListRect.getCPtr(aFullRect_temp), aFullRect_temp, ListFloat.getCPtr(aLineBaseline_temp), aLineBaseline_temp, ListFloat.getCPtr(aLineMidlineShift_temp), aLineMidlineShift_temp), true);
  }

  /**
   * Works like fontifyRange, but takes a single baseline and a single midline shift as plain
   * floats, so only the rectangles need to be copied into a native list.
   */
  public static InkField fontifyRangeOnOneLine(InkField aCalcField, InkRange aRange, List<Rect> aFullRect, float aLineBaseline, float aLineMidlineShift) {
    ListRect aFullRect_temp = new ListRect(aFullRect);
    int sizeaFullRect_temp = aFullRect.size();
    for (int i = 0; i < sizeaFullRect_temp; ++i)
      aFullRect_temp.native_add(aFullRect.get(i));

    return new InkField(styluscoreJNI.Formatter_fontifyRangeOnOneLine(InkField.getCPtr(aCalcField), aCalcField, InkRange.getCPtr(aRange), aRange, ListRect.getCPtr(aFullRect_temp), aFullRect_temp, aLineBaseline, aLineMidlineShift), true);
  }

  /**
   * Copies the symbol rectangles into a native list. aDstRect is passed by pointer, and null is
   * sent as pointer 0.
   */
  public static InkField fontifyCalculationField(InkField aCalcField, List<Rect> aSymbolRects, Rect aDstRect) {
    ListRect aSymbolRects_temp = new ListRect(aSymbolRects);
    int sizeaSymbolRects_temp = aSymbolRects.size();
    for (int i = 0; i < sizeaSymbolRects_temp; ++i)
      aSymbolRects_temp.native_add(aSymbolRects.get(i));

    return new InkField(styluscoreJNI.Formatter_fontifyCalculationField(InkField.getCPtr(aCalcField), aCalcField, ListRect.getCPtr(aSymbolRects_temp), aSymbolRects_temp, Rect.getCPtr(aDstRect), aDstRect), true);
  }

  /**
   * aFormat is expected to be one of the CalcOutputFormat values, from 0 to 4. For example,
   * passing CalcOutputFormat.Latex sends 3. The native bytes are decoded with the default charset.
   */
  public static String formatCalcOutput(InkField aCalcField, int aFormat) {
    return new String(styluscoreJNI.Formatter_formatCalcOutput__SWIG_0(InkField.getCPtr(aCalcField), aCalcField, aFormat));
  }

  /**
   * Calls a separate native overload, so the format used is chosen on the native side.
   */
  public static String formatCalcOutput(InkField aCalcField) {
    return new String(styluscoreJNI.Formatter_formatCalcOutput__SWIG_1(InkField.getCPtr(aCalcField), aCalcField));
  }

  /**
   * All members are static, so an instance of this class carries no state that the static methods
   * use.
   */
  public Formatter() {
    this(styluscoreJNI.new_Formatter__SWIG_0(), true);
  }

  public Formatter(Formatter other) {
    this(styluscoreJNI.new_Formatter__SWIG_1(Formatter.getCPtr(other), other), true);
  }

  /**
   * Integer codes for the aFormat argument of formatCalcOutput.
   */
  public final static class CalcOutputFormat {
    public final static int Text = 0;
    public final static int Spreadsheet = 1;
    public final static int Html = 2;
    public final static int Latex = 3;
    public final static int ResultOnly = 4;
  }

}
