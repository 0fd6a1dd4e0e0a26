/*
 * Input method that solves a calculation written in ink. It wraps a native object with the same
 * upcast and ownership pattern as the other subclasses. solve takes an InkField plus formatting
 * options and returns the result as a new owning InkField. The nested classes give the int codes
 * for angle units and for rounding modes.
 */
package com.evtatec.atk.styluscore;

public class CalcInputMethod extends InputMethod {
  private long swigCPtr;

  protected CalcInputMethod(long cPtr, boolean cMemoryOwn) {
    super(styluscoreJNI.CalcInputMethod_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CalcInputMethod obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_CalcInputMethod(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public CalcInputMethod() {
    this(styluscoreJNI.new_CalcInputMethod__SWIG_0(), true);
  }

  public CalcInputMethod(String cfgFolderPath) {
    // The folder path is converted with the platform default charset before it reaches the native
    // side.
    this(styluscoreJNI.new_CalcInputMethod__SWIG_1(cfgFolderPath.getBytes()), true);
  }

  public InkField solve(InkField solverInput, int numDecimalMode, Object angleUnit, int numDecimalDigits, Char decimalSeparator, int radixMode) {
    // angleUnit is typed Object and passed through unchanged, while the other options are ints and
    // decimalSeparator is sent as a Char's native address.
    return new InkField(styluscoreJNI.CalcInputMethod_solve(swigCPtr, this, InkField.getCPtr(solverInput), solverInput, numDecimalMode, angleUnit, numDecimalDigits, Char.getCPtr(decimalSeparator), decimalSeparator, radixMode), true);
  }

  public CalcInputMethod(CalcInputMethod im) {
    this(styluscoreJNI.new_CalcInputMethod__SWIG_2(CalcInputMethod.getCPtr(im), im), true);
  }

  public final static class AngleUnit {
    /**
     * Int codes for angle units: AngleDegree = 0, AngleRadian = 1.
     */
    public final static int AngleDegree = 0;
    public final static int AngleRadian = 1;
  }

  public final static class RoundingMode {
    public final static int Truncation = 0;
    public final static int Rounding = 1;
  }

}
