/*
 * Lists the shape kinds a prompter can support, each with an int code read by swigValue and mapped
 * back by swigToEnum. Every constant uses the no-argument constructor, so the codes are 0 to 16 in
 * declaration order.
 */
package com.evtatec.atk.ui;

public enum PrompterShapeSupport {
  None,
  Arrow,
  DoubleArrow,
  Circle,
  Drawing,
  Ellipse,
  Line,
  Multi,
  Parallelogram,
  Polygon,
  Polyline,
  Rectangle,
  Rhombus,
  Square,
  Triangle,
  SetToText,
  SetToShape;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * With codes equal to ordinals the fast path wins: 3 returns Circle at index 3. The scan handles
   * explicit codes, and an unknown code such as 17 throws IllegalArgumentException.
   */
  public static PrompterShapeSupport swigToEnum(int swigValue) {
    PrompterShapeSupport[] swigValues = PrompterShapeSupport.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (PrompterShapeSupport swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + PrompterShapeSupport.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private PrompterShapeSupport() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Sets an explicit code and moves the counter past it, so later no-argument constants continue
   * from there.
   */
  @SuppressWarnings("unused")
  private PrompterShapeSupport(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PrompterShapeSupport(PrompterShapeSupport swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because enum constructors may not read the enum's own
   * static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
