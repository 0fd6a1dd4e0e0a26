/*
 * Declares the enums shared by the geometry widget API: item kinds, constraint flags, constraint
 * origin and behaviour, and the boolean, float and brush setting keys. Most of them pair their
 * constants with a getDescription method that maps a constant to a display label. GWConstraint
 * alone carries an int bit value. It also keeps its constants in a static list indexed like the
 * declaration order, and fromValue uses that list to turn a bit mask back into a single constant.
 */
package com.evtatec.atk.gew;

import java.util.ArrayList;
import java.util.List;

public interface GeometryWidgetApiDefines
{
    // Item type definition:
    public enum GWItemType
    {
        GWItemTypeLineSegment,
        GWItemTypeArc,
        GWItemPoint,
        GWItemConstraint,
        GWItemOther
    };

    // Constraint definition:
    public enum GWConstraint
    {
        /**
         * Each constant from Junction to AngleValue takes its own bit, 1 << 0 = 1 up to 1 << 12 =
         * 4096, so constraints can be combined into one int mask with bitwise OR; NoConstraints is
         * 0, the empty mask.
         */
        GWConstraintNoConstraints (0 << 0),
        GWConstraintJunction (1 << 0),
        GWConstraintConnection (1 << 1),
        GWConstraintConcentric (1 << 2),
        GWConstraintHorizontal (1 << 3),
        GWConstraintVertical (1 << 4),
        GWConstraintAngleAttraction (1 << 5),
        GWConstraintParallelism (1 << 6),
        GWConstraintPerpendicularity (1 << 7),
        GWConstraintLengthEquality (1 << 8),
        GWConstraintLengthValue (1 << 9),
        GWConstraintRadiusEquality (1 << 10),
        GWConstraintAngleEquality (1 << 11),
        GWConstraintAngleValue (1 << 12),
        /**
         * (1 << 20) - 1 = 1048575 sets bits 0 through 19, so it covers all thirteen single-bit
         * constraints and also bits 13 through 19, which no constant here uses.
         */
        GWConstraintAllConstraints ((1 << 20) - 1);

        /**
         * The bit or mask passed to the constructor; getValue returns it, and getDescription and
         * fromValue compare against it.
         */
        private int value;

        private GWConstraint( int value ) {
            this.value = value;
        }

        // All constraints, in declaration order:
        private static List constraints = new ArrayList();

        static {
            // Adds every constant in declaration order, so index i of the list holds the constant
            // whose ordinal is i; fromValue depends on this when it turns ordinals into constants
            // through get. The static block runs after all constants are built, so none of the
            // entries is null.
            constraints.add(GWConstraintNoConstraints);
            constraints.add(GWConstraintJunction);
            constraints.add(GWConstraintConnection);
            constraints.add(GWConstraintConcentric);
            constraints.add(GWConstraintHorizontal);
            constraints.add(GWConstraintVertical);
            constraints.add(GWConstraintAngleAttraction);
            constraints.add(GWConstraintParallelism);
            constraints.add(GWConstraintPerpendicularity);
            constraints.add(GWConstraintLengthEquality);
            constraints.add(GWConstraintLengthValue);
            constraints.add(GWConstraintRadiusEquality);
            constraints.add(GWConstraintAngleEquality);
            constraints.add(GWConstraintAngleValue);
            constraints.add(GWConstraintAllConstraints);
        }

        /**
         * Returns 15, one entry per constant, NoConstraints and AllConstraints included.
         */
        public static int count() {
            return constraints.size();
        }

        /**
         * Looks up by list position, which equals the ordinal; an index outside 0 to 14 makes the
         * list throw IndexOutOfBoundsException.
         */
        public static GWConstraint get(int index) {
            return (GWConstraint) constraints.get(index);
        }

        public final int getValue() {
            return value;
        }

        /**
         * Returns the first constraint, in declaration order, whose bit is set in value, so a mask
         * holding several bits yields only the lowest one: 40 (8 | 32) gives Horizontal, not
         * AngleAttraction, and AllConstraints' value 1048575 gives Junction. The loop starts at
         * NoConstraints, whose value 0 never passes the test, and stops before AllConstraints, so
         * only single-bit constants come back; value 0, or a mask holding only bits 13 to 19,
         * matches nothing and returns null.
         */
        public static GWConstraint fromValue(int value) {
            for (int i = GWConstraint.GWConstraintNoConstraints.ordinal(); i < GWConstraint.GWConstraintAllConstraints.ordinal(); ++i) {
                GWConstraint constraint = get(i);
                // Every tested value is one bit below bit 13, so for a non-negative mask the AND
                // is either 0 or that positive bit.
                if ((constraint.getValue() & value) > 0) {
                    return constraint;
                }
            }

            return null;
        }

        /**
         * Compares this constant's value with each constant's value in turn and returns the
         * matching label; the fifteen values are all distinct, so each constant gets exactly one
         * label.
         */
        public final String getDescription() {
            if (this.value == GWConstraint.GWConstraintNoConstraints.getValue()) {
                return "No Constraints";
            } else if (this.value == GWConstraint.GWConstraintJunction.getValue()) {
                return "Junction";
            } else if (this.value == GWConstraint.GWConstraintConnection.getValue()) {
                return "Connection";
            } else if (this.value == GWConstraint.GWConstraintConcentric.getValue()) {
                return "Concentric";
            } else if (this.value == GWConstraint.GWConstraintHorizontal.getValue()) {
                return "Horizontal";
            } else if (this.value == GWConstraint.GWConstraintVertical.getValue()) {
                return "Vertical";
            } else if (this.value == GWConstraint.GWConstraintAngleAttraction.getValue()) {
                return "Angle Attraction";
            } else if (this.value == GWConstraint.GWConstraintParallelism.getValue()) {
                return "Parallelism";
            } else if (this.value == GWConstraint.GWConstraintPerpendicularity.getValue()) {
                return "Perpendicularity";
            } else if (this.value == GWConstraint.GWConstraintLengthEquality.getValue()) {
                return "Length Equality";
            } else if (this.value == GWConstraint.GWConstraintLengthValue.getValue()) {
                return "Length Value";
            } else if (this.value == GWConstraint.GWConstraintRadiusEquality.getValue()) {
                return "Radius Equality";
            } else if (this.value == GWConstraint.GWConstraintAngleEquality.getValue()) {
                return "Angle Equality";
            } else if (this.value == GWConstraint.GWConstraintAngleValue.getValue()) {
                return "Angle Value";
            } else if (this.value == GWConstraint.GWConstraintAllConstraints.getValue()) {
                return "All Constraints";
            }
            return null;
        }
    };

    // Constraint type
    public enum GWConstraintOrigin
    {
        GWConstraintExplicit,
        GWConstriantInplicit
    };

    // Constraint Behavior
    public enum GWConstraintBehavior {

        GWConstraintBehaviorImplicitDetection,
        GWConstraintBehaviorExplicitDetection,
        GWConstraintBehaviorImplicitDisplay,
        GWConstraintBehaviorExplicitDisplay;

        /**
         * Static, so the constant is passed in rather than read from this; a null argument makes
         * the switch throw NullPointerException before any case is tried.
         */
        public static String getDescription(GWConstraintBehavior parameter) {
            switch (parameter) {
                case GWConstraintBehaviorImplicitDetection:
                    return "Implicit constraints detection";
                case GWConstraintBehaviorExplicitDetection:
                    return "Explicit constraints detection";
                case GWConstraintBehaviorImplicitDisplay:
                    return "Implicit constraints display";
                case GWConstraintBehaviorExplicitDisplay:
                    return "Explicit constraints display";
                default:
                    return null;
            }
        }

    };


    // Widget settings
    // Boolean settings :
    public enum GWBoolParameter {

        GWBoolParameterImplicitDisplayPersistency,
        GWBoolParameterDotRecognition;

        /**
         * Same lookup as the other getDescription methods but with no default branch: a constant
         * the switch doesn't name falls through to the null return, and a null argument throws
         * NullPointerException.
         */
        public static String getDescription(GWBoolParameter parameter) {
            switch (parameter) {
                case GWBoolParameterImplicitDisplayPersistency:
                    return "Implicit Display Persistency";
                case GWBoolParameterDotRecognition:
                    return "Dot Recognition";
            }

            return null;
        }

    };

    // Float settings:
    public enum GWFloatParameter {

        GWFloatParameterTapDetectionDelay,
        GWFloatParameterPointDiameter,
        GWFloatParameterAngleMarkerRadius,
        GWFloatParameterAngleMarkerRadiusDifference,
        GWFloatParameterSameLengthMarkerSize,
        GWFloatParameterSameLengthMarkerAngle,
        GWFloatParameterPerpendicularityMarkerSize,
        GWFloatParameterParallelismMarkerSize,
        GWFloatParameterJunctionMarkerSize,
        GWFloatParameterMinimumStrokeSize,
        GWFloatParameterEllipseRadiusRatio,
        GWFloatParameterCircleAngleAttractionTolerance,
        GWFloatParameterTouchScreenPixelsPerInch,
        GWFloatParameterTouchScreenPixelsWidth,
        GWFloatParameterTouchScreenPixelsHeight;

        /**
         * The returned labels are where the units for these settings appear: the tap delay in
         * milliseconds, the point, marker and stroke sizes in millimeters, the same-length marker
         * angle in degrees, and the ratio, tolerance and touch screen values with no unit.
         */
        public static String getDescription(GWFloatParameter parameter) {
            switch (parameter) {
                case GWFloatParameterTapDetectionDelay:
                    return "Tap Detection Delay (milliseconds)";
                case GWFloatParameterPointDiameter:
                    return "Point Diameter (millimeters)";
                case GWFloatParameterAngleMarkerRadius:
                    return "Angle Marker Radius (millimeters)";
                case GWFloatParameterAngleMarkerRadiusDifference:
                    return "Angle Marker Radius Difference (millimeters)";
                case GWFloatParameterSameLengthMarkerSize:
                    return "Same Length Marker Size (millimeters)";
                case GWFloatParameterSameLengthMarkerAngle:
                    return "Same Length Marker Angle (degrees)";
                case GWFloatParameterPerpendicularityMarkerSize:
                    return "Perpendicular Marker Size (millimeters)";
                case GWFloatParameterParallelismMarkerSize:
                    return "Parallelism Marker Size (millimeters)";
                case GWFloatParameterJunctionMarkerSize:
                    return "Junction Marker Size (millimeters)";
                case GWFloatParameterMinimumStrokeSize:
                    return "Minimum Stroke Size (millimeters)";
                case GWFloatParameterEllipseRadiusRatio:
                    return "Ellipse Radius Ratio";
                case GWFloatParameterCircleAngleAttractionTolerance:
                    return "Circle Angle Attraction Tolerance";
                case GWFloatParameterTouchScreenPixelsPerInch:
                    return "Touch Screen Pixels Per Inch";
                case GWFloatParameterTouchScreenPixelsWidth:
                    return "Touch Screen Pixels Width";
                case GWFloatParameterTouchScreenPixelsHeight:
                    return "Touch Screen Pixels Height";
            }

            return null;
        }
    };

    // Brushes:
    public enum GWBrushParameter {

        GWBrushParameterCurrentBrush,
        GWBrushParameterImplicitBrush,
        GWBrushParameterConstraintBrush,
        GWBrushParameterPerpendicularityMarkerBrush,
        GWBrushParameterAngleMarkerBrush;

        /**
         * Maps each brush key to its display label; as with the other lookups, an unmatched
         * constant gets null and a null argument throws NullPointerException.
         */
        public static String getDescription(GWBrushParameter parameter) {
            switch (parameter) {
                case GWBrushParameterCurrentBrush:
                    return "Current brush";
                case GWBrushParameterImplicitBrush:
                    return "Implicit brush";
                case GWBrushParameterConstraintBrush:
                    return "Constraint brush";
                case GWBrushParameterPerpendicularityMarkerBrush:
                    return "Perpendicularity Marker Brush";
                case GWBrushParameterAngleMarkerBrush:
                    return "Angle Marker Brush";
            }

            return null;
        }
    };

}
