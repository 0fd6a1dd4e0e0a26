/*
 * Turns the engine's dynamic-guide and beautification enum values into plain int constants. Each
 * constant is read through swigValue() once, when the interface's constants are initialized, so
 * widget code can pass ints without handling the engine enum types.
 */
package com.evtatec.atk.diagram.widget;

public interface DiagramWidgetApiDefines
{
  public interface DynamicGuide
  {
    public static final int DISABLE         = com.evtatec.atk.diagram.DynamicGuide.DISABLE.swigValue();
    public static final int ALIGNMENT       = com.evtatec.atk.diagram.DynamicGuide.ALIGNMENT.swigValue();
    public static final int HOMOTHETIC      = com.evtatec.atk.diagram.DynamicGuide.HOMOTHETIC.swigValue();
    public static final int SQUARE          = com.evtatec.atk.diagram.DynamicGuide.SQUARE.swigValue();
    /**
     * INNER_SQUARE takes its value from the engine constant SQUARE_INSIDE, so the two names give
     * the same number.
     */
    public static final int INNER_SQUARE    = com.evtatec.atk.diagram.DynamicGuide.SQUARE_INSIDE.swigValue();
  }
  
  public interface BeautificationMode
  {
    public static final int DISABLE         = com.evtatec.atk.diagram.BeautificationMode.DISABLE.swigValue();
    public static final int SHAPE           = com.evtatec.atk.diagram.BeautificationMode.SHAPE.swigValue();
    public static final int TEXT            = com.evtatec.atk.diagram.BeautificationMode.TEXT.swigValue();
    public static final int CONNTECTOR      = com.evtatec.atk.diagram.BeautificationMode.CONNECTOR.swigValue();
  }
}
