/*
 * Sends log text to a native logger. getLogger wraps the native instance, and setLevel and print
 * pass Level and Category as integers from swigValue. println is print with a line feed appended.
 */
package com.evtatec.atk.core;

public class Logger {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Logger(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Logger obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_Logger(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void println(Logger.Level level, Logger.Category category, String pattern) {
    // (char)10 is the line feed character, so the text reaches print ending in a newline. A null
    // pattern becomes the text "null" followed by a newline.
    print(level, category, pattern+(char)10);
  }

  public enum Level {
    None(0),
    Error,
    Info,
    Debug;

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Tries the constant at index swigValue first, which hits when values run 0, 1, 2 in order.
     * Otherwise it scans every constant and throws IllegalArgumentException when none matches. For
     * example, 2 finds Info directly at index 2.
     */
    public static Level swigToEnum(int swigValue) {
      Level[] swigValues = Level.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Level swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Level.class + " with value " + swigValue);
    }

    /**
     * None(0) leaves the counter at 1, so Error, Info and Debug get 1, 2 and 3 in declaration
     * order.
     */
    Level() {
      this.swigValue = SwigNext.next++;
    }

    Level(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    Level(Level swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    // Enum constructors cannot touch the enum's own static fields, so the counter lives here.
    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * Values are distinct bits, so the index fast path in swigToEnum seldom hits. For example,
   * swigToEnum(1) finds UTILS (0x2) at index 1, misses, and reaches COMMON by the scan.
   */
  public enum Category {
    COMMON(0x1),
    UTILS(0x2),
    CONTENT(0x4),
    DOCUMENT(0x8),
    TOOLS(0x10),
    RENDERING(0x40),
    JNI(0x80),
    UNITTEST(0x100),
    MSB(0x200),
    RECO(0x400),
    SNT2CORE(0x4000),
    ALL(0x7FFF);

    public final int swigValue() {
      return swigValue;
    }

    public static Category swigToEnum(int swigValue) {
      Category[] swigValues = Category.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Category swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Category.class + " with value " + swigValue);
    }

    Category() {
      this.swigValue = SwigNext.next++;
    }

    Category(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    Category(Category swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    // Enum constructors cannot touch the enum's own static fields, so the counter lives here.
    private static class SwigNext {
      private static int next = 0;
    }
  }

  public void setLevel(Level l) {
    ATKCoreJNI.Logger_setLevel(swigCPtr, this, l.swigValue());
  }

  public static Logger getLogger() {
    // The wrapper is made non-owning, so deleting it or letting it be collected never frees the
    // native logger.
    return new Logger(ATKCoreJNI.Logger_getLogger(), false);
  }

  public void print(Logger.Level level, Logger.Category category, String pattern) {
    // getBytes encodes with the JVM's default charset, so how non-ASCII text arrives depends on
    // that default. A null pattern throws NullPointerException here.
    ATKCoreJNI.Logger_print(swigCPtr, this, level.swigValue(), category.swigValue(), pattern.getBytes());
  }

}
