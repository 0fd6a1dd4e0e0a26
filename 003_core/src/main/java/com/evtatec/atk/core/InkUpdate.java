/*
 * Describes one change to an ink item as a native record holding a tag id, an action (added,
 * updated or deleted) and a flag (data or transform). Each field is read and written through
 * ATKCoreJNI with the same owned-pointer and delete pattern as the other wrappers. The two nested
 * enums convert between Java constants and native integers through swigValue and swigToEnum.
 */
package com.evtatec.atk.core;

public class InkUpdate {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public InkUpdate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(InkUpdate obj) {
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
        ATKCoreJNI.delete_InkUpdate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setTagId(long value) {
    ATKCoreJNI.InkUpdate_tagId_set(swigCPtr, this, value);
  }

  public long getTagId() {
    return ATKCoreJNI.InkUpdate_tagId_get(swigCPtr, this);
  }

  /**
   * A null action throws NullPointerException at value.swigValue() before the native setter runs;
   * setFlags behaves the same way.
   */
  public void setAction(Action value) {
    ATKCoreJNI.InkUpdate_action_set(swigCPtr, this, value.swigValue());
  }

  public Action getAction() {
    return Action.swigToEnum(ATKCoreJNI.InkUpdate_action_get(swigCPtr, this));
  }

  public void setFlags(Flag value) {
    ATKCoreJNI.InkUpdate_flags_set(swigCPtr, this, value.swigValue());
  }

  public Flag getFlags() {
    return Flag.swigToEnum(ATKCoreJNI.InkUpdate_flags_get(swigCPtr, this));
  }

  public InkUpdate() {
    this(ATKCoreJNI.new_InkUpdate(), true);
  }

  public enum Action {
    ADDED(0),
    UPDATED(1),
    DELETED(2);

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Tries the value as an array index first, which hits whenever constants are numbered from 0
     * in declaration order, as 0, 1, 2 are here. Otherwise it scans all constants and throws
     * IllegalArgumentException when none matches, for example on 3.
     */
    public static Action swigToEnum(int swigValue) {
      Action[] swigValues = Action.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Action swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Action.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private Action() {
      // SwigNext holds a running counter, so a constant declared without a number takes one more
      // than the constant before it.
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private Action(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private Action(Action swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  public enum Flag {
    DATA(1),
    TRANSFORM(2);

    public final int swigValue() {
      return swigValue;
    }

    /**
     * With DATA at 1 and TRANSFORM at 2, the index shortcut never matches. For 1 it finds
     * TRANSFORM at index 1 and falls through to the scan, and 2 is past the array's length. A
     * combined value such as 3 matches no constant, so getFlags throws on it.
     */
    public static Flag swigToEnum(int swigValue) {
      Flag[] swigValues = Flag.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Flag swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Flag.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private Flag() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private Flag(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private Flag(Flag swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

}
