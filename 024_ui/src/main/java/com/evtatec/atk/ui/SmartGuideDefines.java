/*
 * Republishes the SmartGuideMoreActions constants as plain ints, so code can use them wherever an
 * int code is expected.
 */
package com.evtatec.atk.ui;

public interface SmartGuideDefines {

  interface BeautificationMode {
    /**
     * Interface fields are implicitly public static final, but these values are computed by
     * calling swigValue when the class loads. They are therefore not compile-time constants and
     * cannot serve as switch case labels.
     */
    int None = SmartGuideMoreActions.None.swigValue();
    int Typeset   = SmartGuideMoreActions.Typeset.swigValue();
    int Beautify  = SmartGuideMoreActions.Beautify.swigValue();
    int Copy   = SmartGuideMoreActions.Copy.swigValue();
    int Delete   = SmartGuideMoreActions.Delete.swigValue();
    int MathSolver   = SmartGuideMoreActions.MathSolver.swigValue();
    int MathApprox   = SmartGuideMoreActions.MathApprox.swigValue();
    int MathDegRad   = SmartGuideMoreActions.MathDegRad.swigValue();
    int MathDec   = SmartGuideMoreActions.MathDec.swigValue();
  }

}
