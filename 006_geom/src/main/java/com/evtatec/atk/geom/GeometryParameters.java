/*
 * Holds geometry settings in a native object: which constraint kinds are detected and displayed,
 * implicitly and explicitly, boolean and float tuning values, and two lists of style selectors.
 * Each method forwards the native address and this wrapper to ATKGeomJNI, and enum arguments cross
 * as their swigValue() integers. The no-argument constructor owns a new native object, and
 * delete() or finalization frees it once. The returned style lists are built without ownership, so
 * they never free the native vectors they read.
 */
package com.evtatec.atk.geom;

import com.evtatec.atk.core.SWIGVectorAtkStringType;

public class GeometryParameters {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Adopts an address; GeometryComponent.parameters() uses this form with ownership true.
   */
  public GeometryParameters(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Null maps to address 0, which is what requireDocModelUpdate and
   * GeometryComponent.setParameters then pass on.
   */
  public static long getCPtr(GeometryParameters obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * The ownership flag is cleared before the native free and the address is zeroed after it, so
   * repeated calls and a later finalize() do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKGeomJNI.delete_GeometryParameters(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public GeometryParameters() {
    this(ATKGeomJNI.new_GeometryParameters(), true);
  }

  /**
   * Constraint sets travel as a plain int rather than a ConstraintName; since those values are
   * single bits, several can be combined by OR-ing their swigValue() results.
   */
  public void enableImplicitDetection(int constraints) {
    ATKGeomJNI.GeometryParameters_enableImplicitDetection(swigCPtr, this, constraints);
  }

  public void disableImplicitDetection(int constraints) {
    ATKGeomJNI.GeometryParameters_disableImplicitDetection(swigCPtr, this, constraints);
  }

  /**
   * Returns the current implicit-detection constraints as an int; ConstraintName.swigToEnum cannot
   * decode it when more than one bit is set.
   */
  public int implicitDetected() {
    return ATKGeomJNI.GeometryParameters_implicitDetected(swigCPtr, this);
  }

  public void enableExplicitDetection(int constraints) {
    ATKGeomJNI.GeometryParameters_enableExplicitDetection(swigCPtr, this, constraints);
  }

  public void disableExplicitDetection(int constraints) {
    ATKGeomJNI.GeometryParameters_disableExplicitDetection(swigCPtr, this, constraints);
  }

  public int explicitDetected() {
    return ATKGeomJNI.GeometryParameters_explicitDetected(swigCPtr, this);
  }

  public void enableImplicitDisplay(int constraints) {
    ATKGeomJNI.GeometryParameters_enableImplicitDisplay(swigCPtr, this, constraints);
  }

  public void disableImplicitDisplay(int constraints) {
    ATKGeomJNI.GeometryParameters_disableImplicitDisplay(swigCPtr, this, constraints);
  }

  public int implicitDisplayed() {
    return ATKGeomJNI.GeometryParameters_implicitDisplayed(swigCPtr, this);
  }

  public void enableExplicitDisplay(int constraints) {
    ATKGeomJNI.GeometryParameters_enableExplicitDisplay(swigCPtr, this, constraints);
  }

  public void disableExplicitDisplay(int constraints) {
    ATKGeomJNI.GeometryParameters_disableExplicitDisplay(swigCPtr, this, constraints);
  }

  public int explicitDisplayed() {
    return ATKGeomJNI.GeometryParameters_explicitDisplayed(swigCPtr, this);
  }

  /**
   * Boolean values are set with no result, while the float setter below returns a boolean from the
   * native side.
   */
  public void setValue(GeometryParameters.BooleanParameter param, boolean value) {
    ATKGeomJNI.GeometryParameters_setValue__SWIG_0(swigCPtr, this, param.swigValue(), value);
  }

  public boolean setValue(GeometryParameters.FloatParameter param, float value) {
    return ATKGeomJNI.GeometryParameters_setValue__SWIG_1(swigCPtr, this, param.swigValue(), value);
  }

  public boolean value(GeometryParameters.BooleanParameter param) {
    return ATKGeomJNI.GeometryParameters_value__SWIG_0(swigCPtr, this, param.swigValue());
  }

  public float value(GeometryParameters.FloatParameter param) {
    return ATKGeomJNI.GeometryParameters_value__SWIG_1(swigCPtr, this, param.swigValue());
  }

  /**
   * minimum and maximum are native float pointers; their addresses are passed, and a null wrapper
   * becomes 0.
   */
  public void valueRange(GeometryParameters.FloatParameter param, SWIGTYPE_p_float minimum, SWIGTYPE_p_float maximum) {
    ATKGeomJNI.GeometryParameters_valueRange(swigCPtr, this, param.swigValue(), SWIGTYPE_p_float.getCPtr(minimum), SWIGTYPE_p_float.getCPtr(maximum));
  }

  /**
   * type is a raw int rather than a ConstraintName.
   */
  public boolean isDisplayEnabled(int type, boolean isExplicit, float value) {
    return ATKGeomJNI.GeometryParameters_isDisplayEnabled(swigCPtr, this, type, isExplicit, value);
  }

  public void clearPrimitiveStyles() {
    ATKGeomJNI.GeometryParameters_clearPrimitiveStyles(swigCPtr, this);
  }

  public void addPrimitiveStyles(String styleSelector) {
    ATKGeomJNI.GeometryParameters_addPrimitiveStyles(swigCPtr, this, styleSelector);
  }

  /**
   * The list wrapper is created without ownership, so it never frees the native vector it reads.
   */
  public java.util.List<String> primitiveStyles() {
    return new SWIGVectorAtkStringType(ATKGeomJNI.GeometryParameters_primitiveStyles(swigCPtr, this), false);
  }

  public void clearSameConstraintsColors() {
    ATKGeomJNI.GeometryParameters_clearSameConstraintsColors(swigCPtr, this);
  }

  public void addSameConstraintsColors(String styleSelector) {
    ATKGeomJNI.GeometryParameters_addSameConstraintsColors(swigCPtr, this, styleSelector);
  }

  /**
   * Built without ownership, in the same way as primitiveStyles().
   */
  public java.util.List<String> sameConstraintsColors() {
    return new SWIGVectorAtkStringType(ATKGeomJNI.GeometryParameters_sameConstraintsColors(swigCPtr, this), false);
  }

  /**
   * other may be null, in which case it is passed as address 0.
   */
  public boolean requireDocModelUpdate(GeometryParameters other) {
    return ATKGeomJNI.GeometryParameters_requireDocModelUpdate(swigCPtr, this, GeometryParameters.getCPtr(other), other);
  }

  /**
   * Two constants, numbered 0 and 1 in declaration order.
   */
  public enum BooleanParameter {
    ImplicitDisplayPersistency,
    DotRecognition;

    @SuppressWarnings("unused")
    public final int swigValue() {
      return swigValue;
    }

    /**
     * Value 1 maps straight to DotRecognition by index; values outside 0 to 1 fail the index
     * check, find no match in the scan, and throw IllegalArgumentException.
     */
    public static GeometryParameters.BooleanParameter swigToEnum(int swigValue) {
      GeometryParameters.BooleanParameter[] swigValues = GeometryParameters.BooleanParameter.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (GeometryParameters.BooleanParameter swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + GeometryParameters.BooleanParameter.class + " with value " + swigValue);
    }

    /**
     * Implicit numbering: each constant takes the counter's current value and advances it.
     */
    private BooleanParameter() {
      this.swigValue = SwigNext.next++;
    }

    private BooleanParameter(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private BooleanParameter(GeometryParameters.BooleanParameter swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * Enum constructors cannot touch the enum's own non-constant statics, so the counter lives
     * here.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * Eleven constants numbered 0 through 10, with TapDetectionDelay first and EllipseRadiusRatio
   * last.
   */
  public enum FloatParameter {
    TapDetectionDelay,
    PointDiameter,
    AngleMarkerRadius,
    AngleMarkerRadiusDifference,
    SameLengthMarkerSize,
    SameLengthMarkerAngle,
    PerpendicularityMarkerSize,
    ParallelismMarkerSize,
    JunctionMarkerSize,
    MinimumStrokeSize,
    EllipseRadiusRatio;

    @SuppressWarnings("unused")
    public final int swigValue() {
      return swigValue;
    }

    /**
     * Every constant's value equals its index, so the first check resolves any value from 0 to 10;
     * other values fall through the loop unmatched and throw.
     */
    public static GeometryParameters.FloatParameter swigToEnum(int swigValue) {
      GeometryParameters.FloatParameter[] swigValues = GeometryParameters.FloatParameter.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (GeometryParameters.FloatParameter swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + GeometryParameters.FloatParameter.class + " with value " + swigValue);
    }

    private FloatParameter() {
      this.swigValue = SwigNext.next++;
    }

    private FloatParameter(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private FloatParameter(GeometryParameters.FloatParameter swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * Values are explicit: NoConstraints is 0, each named constraint is a distinct single bit from
   * 0x1 to 0x2000, and AllConstraints sets the low 28 bits; for example, Horizontal|Vertical is
   * 0x8|0x10 = 0x18.
   */
  public enum ConstraintName {
    NoConstraints(0),
    Junction(0x0000001),
    Connection(0x0000002),
    Concentric(0x0000004),
    Horizontal(0x0000008),
    Vertical(0x0000010),
    AngleAttraction(0x0000020),
    Parallelism(0x0000040),
    Perpendicularity(0x0000080),
    LengthEquality(0x0000100),
    LengthValue(0x0000200),
    RadiusEquality(0x0000400),
    AngleEquality(0x0000800),
    AngleValue(0x0001000),
    MidLengthEquality(0x0002000),
    AllConstraints(0x0fffffff);

    @SuppressWarnings("unused")
    public final int swigValue() {
      return swigValue;
    }

    /**
     * The index shortcut only matches 0, 1 and 2, and other values need the scan. For 4, index 4
     * holds Horizontal with value 8, so the scan finds Concentric; a combined value such as 0x18
     * matches no constant and throws.
     */
    public static GeometryParameters.ConstraintName swigToEnum(int swigValue) {
      GeometryParameters.ConstraintName[] swigValues = GeometryParameters.ConstraintName.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (GeometryParameters.ConstraintName swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + GeometryParameters.ConstraintName.class + " with value " + swigValue);
    }

    private ConstraintName() {
      this.swigValue = SwigNext.next++;
    }

    /**
     * Every constant here uses this form; it sets the counter past the value, and no implicit
     * constant then reads it.
     */
    private ConstraintName(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private ConstraintName(GeometryParameters.ConstraintName swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

}
