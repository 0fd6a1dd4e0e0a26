/*
 * Wraps a native logger behind a long handle (swigCPtr) and an ownership flag (swigCMemOwn). The
 * constructors create a native logger through ATKCoreJNI and own it, while getLogger wraps one
 * without owning it. Every instance method passes swigCPtr to a matching ATKCoreJNI call, so a
 * logger must not be used after delete() has zeroed the handle. The nested Prefix, Level and
 * Category enums carry the int values those calls take, and each swigToEnum maps an int back to a
 * constant.
 */
package com.evtatec.atk.core;

public class Logger {
  private transient long swigCPtr;
  /**
   * When true, delete() frees the native logger; when false, as for getLogger results, delete()
   * only drops the handle.
   */
  protected transient boolean swigCMemOwn;

  public Logger(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Logger obj) {
    // A null logger maps to handle 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the native free, so a later delete() or finalize() cannot
        // free the same object twice.
        swigCMemOwn = false;
        ATKCoreJNI.delete_Logger(swigCPtr);
      }
      // The handle is zeroed even when not owned, which detaches this wrapper without touching the
      // native logger.
      swigCPtr = 0;
    }
  }

  /**
   * Bit flags plus combined presets: STANDARD 49 = LEVEL 1 | FILEPOS 16 | NAMESPACE 32, CALLSTACK
   * 14 = THREAD 2 | TIMESTAMP 4 | INDENT 8, and LEAN shares value 1 with LEVEL.
   */
  public enum Prefix {
    LEVEL(1),
    THREAD(2),
    TIMESTAMP(4),
    INDENT(8),
    FILEPOS(16),
    NAMESPACE(32),
    MINIMAL(0),
    LEAN(1),
    STANDARD(49),
    CALLSTACK(14);

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Tries the constant at index swigValue first, then scans in declaration order. For
     * swigToEnum(1), index 1 holds THREAD (2), so the scan returns LEVEL and LEAN is never
     * returned.
     */
    public static Logger.Prefix swigToEnum(int swigValue) {
      Logger.Prefix[] swigValues = Logger.Prefix.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + Logger.Prefix.class + " with value " + swigValue);
    }

    private Prefix() {
      this.swigValue = SwigNext.next++;
    }

    private Prefix(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private Prefix(Logger.Prefix swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * A constant declared without a value would take the previous constant's value plus one,
     * tracked in this counter.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }

  public enum Level {
    None(0),
    Error(1),
    Info(2),
    Debug(3);

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Values equal declaration indices 0 to 3, so every valid value is found by the direct index
     * check; any other int throws IllegalArgumentException.
     */
    public static Logger.Level swigToEnum(int swigValue) {
      Logger.Level[] swigValues = Logger.Level.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + Logger.Level.class + " with value " + swigValue);
    }

    private Level() {
      this.swigValue = SwigNext.next++;
    }

    private Level(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private Level(Logger.Level swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * One bit per category, from COMMON 1 to UI 65536 (17 bits); ALL 131071 = 2^17 - 1 sets every
   * one of them.
   */
  public enum Category {
    COMMON(1),
    UTILS(2),
    CONTENT(4),
    DOCUMENT(8),
    TOOLS(16),
    INKING(32),
    RENDERING(64),
    JNI(128),
    UNITTEST(256),
    MSB(512),
    RECO(1024),
    TEXT(2048),
    MATH(4096),
    GEOM(8192),
    DIAGRAM(16384),
    SNT2CORE(32768),
    UI(65536),
    ALL(131071);

    public final int swigValue() {
      return swigValue;
    }

    public static Logger.Category swigToEnum(int swigValue) {
      Logger.Category[] swigValues = Logger.Category.class.getEnumConstants();
      // No constant's value equals its index (index 0 holds COMMON, 1), so every lookup falls
      // through to the linear scan.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + Logger.Category.class + " with value " + swigValue);
    }

    private Category() {
      this.swigValue = SwigNext.next++;
    }

    private Category(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private Category(Logger.Category swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * Creates and owns a new native logger with the given target stream; category is an opaque
   * native value, not a Category constant.
   */
  public Logger(Logger.Level level, SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Category_t__type category, SWIGTYPE_p_std__ostream target) {
    this(ATKCoreJNI.new_Logger__SWIG_0(level.swigValue(), SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Category_t__type.getCPtr(category), SWIGTYPE_p_std__ostream.getCPtr(target)), true);
  }

  public Logger(Logger.Level level, SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Category_t__type category) {
    this(ATKCoreJNI.new_Logger__SWIG_1(level.swigValue(), SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Category_t__type.getCPtr(category)), true);
  }

  public void setLevel(Logger.Level level) {
    ATKCoreJNI.Logger_setLevel(swigCPtr, this, level.swigValue());
  }

  public void prefix_enable(SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Prefix_t__type prefix) {
    ATKCoreJNI.Logger_prefix_enable(swigCPtr, this, SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Prefix_t__type.getCPtr(prefix));
  }

  public void prefix_disable(SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Prefix_t__type prefix) {
    ATKCoreJNI.Logger_prefix_disable(swigCPtr, this, SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Prefix_t__type.getCPtr(prefix));
  }

  public void set_prefix(SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Prefix_t__type prefix) {
    ATKCoreJNI.Logger_set_prefix(swigCPtr, this, SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Prefix_t__type.getCPtr(prefix));
  }

  public SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Prefix_t__type prefix_filter() {
    // The returned wrapper owns its native value, so deleting it frees that value.
    return new SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Prefix_t__type(ATKCoreJNI.Logger_prefix_filter(swigCPtr, this), true);
  }

  public int indent(int move) {
    return ATKCoreJNI.Logger_indent__SWIG_0(swigCPtr, this, move);
  }

  public int indent() {
    return ATKCoreJNI.Logger_indent__SWIG_1(swigCPtr, this);
  }

  public long timestamp() {
    return ATKCoreJNI.Logger_timestamp(swigCPtr, this);
  }

  public static Logger getLogger() {
    // Each call makes a new non-owning wrapper, so delete() or garbage collection of the result
    // never frees the native logger.
    return new Logger(ATKCoreJNI.Logger_getLogger(), false);
  }

  public void print(Logger.Level level, Logger.Category category, String mssg) {
    // getBytes() encodes with the platform default charset; a null mssg throws
    // NullPointerException before the native call.
    ATKCoreJNI.Logger_print(swigCPtr, this, level.swigValue(), category.swigValue(), mssg.getBytes());
  }

  public void println(Logger.Level level, Logger.Category category, String mssg) {
      // Appends a newline and delegates to print, so "done" is sent as "done\n".
      print(level, category, mssg + '\n');
  }
}
