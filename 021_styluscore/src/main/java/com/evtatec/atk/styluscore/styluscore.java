/*
 * Collects free functions of the native library as static methods: getters for named Char code
 * points, Point arithmetic, logging and a segment info setter, each forwarding straight to
 * styluscoreJNI. It also inherits the styluscoreConstants values. It declares the
 * IRuntimeEngineListener callback interface, whose implementations supply and store licence,
 * instance and date data as byte arrays, strings and longs.
 */
package com.evtatec.atk.styluscore;

/**
 * Implementing styluscoreConstants makes values such as BIDI_ACTIVATED reachable as
 * styluscore.BIDI_ACTIVATED.
 */
public class styluscore
  implements styluscoreConstants
{
  /**
   * Each getChar_*_unicode getter reads an int from native code on every call without caching, so
   * callers in loops may want to keep the value.
   */
  public static int getChar_degreeSign_unicode()
  {
    return styluscoreJNI.Char_degreeSign_unicode_get();
  }
  
  public static int getChar_multiplicationSign_unicode()
  {
    return styluscoreJNI.Char_multiplicationSign_unicode_get();
  }
  
  public static int getChar_divisionSlash_unicode()
  {
    return styluscoreJNI.Char_divisionSlash_unicode_get();
  }
  
  public static int getChar_divisionSign_unicode()
  {
    return styluscoreJNI.Char_divisionSign_unicode_get();
  }
  
  public static int getChar_PI_unicode()
  {
    return styluscoreJNI.Char_PI_unicode_get();
  }
  
  public static int getChar_pi_unicode()
  {
    return styluscoreJNI.Char_pi_unicode_get();
  }
  
  public static int getChar_varphi_unicode()
  {
    return styluscoreJNI.Char_varphi_unicode_get();
  }
  
  public static int getChar_phi_unicode()
  {
    return styluscoreJNI.Char_phi_unicode_get();
  }
  
  public static int getChar_squareRoot_unicode()
  {
    return styluscoreJNI.Char_squareRoot_unicode_get();
  }
  
  public static int getChar_horizontalEllipsis_unicode()
  {
    return styluscoreJNI.Char_horizontalEllipsis_unicode_get();
  }
  
  /**
   * Values are returned as int, so code points beyond the 16-bit char range fit; convert them with
   * Character.toChars when building a Java String.
   */
  public static int getChar_fractionSlash_unicode()
  {
    return styluscoreJNI.Char_fractionSlash_unicode_get();
  }
  
  public static int getChar_hanOne_unicode()
  {
    return styluscoreJNI.Char_hanOne_unicode_get();
  }
  
  public static int getChar_replacementChar_unicode()
  {
    return styluscoreJNI.Char_replacementChar_unicode_get();
  }
  
  /**
   * The integral-sign getters differ only in the native accessor they call.
   */
  public static int getChar_integralSign_unicode()
  {
    return styluscoreJNI.Char_integralSign_unicode_get();
  }
  
  public static int getChar_surfIntegralSign_unicode()
  {
    return styluscoreJNI.Char_surfIntegralSign_unicode_get();
  }
  
  public static int getChar_dblIntegralSign_unicode()
  {
    return styluscoreJNI.Char_dblIntegralSign_unicode_get();
  }
  
  public static int getChar_dblSurfIntegralSign_unicode()
  {
    return styluscoreJNI.Char_dblSurfIntegralSign_unicode_get();
  }
  
  public static int getChar_tplIntegralSign_unicode()
  {
    return styluscoreJNI.Char_tplIntegralSign_unicode_get();
  }
  
  public static int getChar_tplSurfIntegralSign_unicode()
  {
    return styluscoreJNI.Char_tplSurfIntegralSign_unicode_get();
  }
  
  public static int getChar_vectorSign_unicode()
  {
    return styluscoreJNI.Char_vectorSign_unicode_get();
  }
  
  public static int getChar_absoluteSign_unicode()
  {
    return styluscoreJNI.Char_absoluteSign_unicode_get();
  }
  
  public static int getChar_almostEqualTo_unicode()
  {
    return styluscoreJNI.Char_almostEqualTo_unicode_get();
  }
  
  public static int getChar_asymptoticallyEqualTo_unicode()
  {
    return styluscoreJNI.Char_asymptoticallyEqualTo_unicode_get();
  }
  
  public static int getChar_notEqualTo_unicode()
  {
    return styluscoreJNI.Char_notEqualTo_unicode_get();
  }
  
  public static int getChar_identicalTo_unicode()
  {
    return styluscoreJNI.Char_identicalTo_unicode_get();
  }
  
  public static int getChar_notIdenticalTo_unicode()
  {
    return styluscoreJNI.Char_notIdenticalTo_unicode_get();
  }
  
  public static int getChar_lessThanOrEqualTo_unicode()
  {
    return styluscoreJNI.Char_lessThanOrEqualTo_unicode_get();
  }
  
  public static int getChar_greaterThanOrEqualTo_unicode()
  {
    return styluscoreJNI.Char_greaterThanOrEqualTo_unicode_get();
  }
  
  public static int getChar_muchLessThan_unicode()
  {
    return styluscoreJNI.Char_muchLessThan_unicode_get();
  }
  
  public static int getChar_muchGreaterThan_unicode()
  {
    return styluscoreJNI.Char_muchGreaterThan_unicode_get();
  }
  
  public static int getChar_leftwardsDoubleArrow_unicode()
  {
    return styluscoreJNI.Char_leftwardsDoubleArrow_unicode_get();
  }
  
  public static int getChar_rightwardsDoubleArrow_unicode()
  {
    return styluscoreJNI.Char_rightwardsDoubleArrow_unicode_get();
  }
  
  public static int getChar_leftRightDoubleArrow_unicode()
  {
    return styluscoreJNI.Char_leftRightDoubleArrow_unicode_get();
  }
  
  public static int getChar_parallelTo_unicode()
  {
    return styluscoreJNI.Char_parallelTo_unicode_get();
  }
  
  public static int getChar_LRE_unicode()
  {
    return styluscoreJNI.Char_LRE_unicode_get();
  }
  
  public static int getChar_RLE_unicode()
  {
    return styluscoreJNI.Char_RLE_unicode_get();
  }
  
  public static int getChar_PDF_unicode()
  {
    return styluscoreJNI.Char_PDF_unicode_get();
  }
  
  public static int getChar_LRO_unicode()
  {
    return styluscoreJNI.Char_LRO_unicode_get();
  }
  
  public static int getChar_RLO_unicode()
  {
    return styluscoreJNI.Char_RLO_unicode_get();
  }
  
  public static int getChar_LRM_unicode()
  {
    return styluscoreJNI.Char_LRM_unicode_get();
  }
  
  public static int getChar_RLM_unicode()
  {
    return styluscoreJNI.Char_RLM_unicode_get();
  }
  
  public static int getChar_ALM_unicode()
  {
    return styluscoreJNI.Char_ALM_unicode_get();
  }
  
  public static int getChar_LRI_unicode()
  {
    return styluscoreJNI.Char_LRI_unicode_get();
  }
  
  public static int getChar_RLI_unicode()
  {
    return styluscoreJNI.Char_RLI_unicode_get();
  }
  
  public static int getChar_FSI_unicode()
  {
    return styluscoreJNI.Char_FSI_unicode_get();
  }
  
  public static int getChar_PDI_unicode()
  {
    return styluscoreJNI.Char_PDI_unicode_get();
  }
  
  public static Point add(Point p1, Point p2)
  {
    // Both points are passed as a handle plus a Java reference, and a null point becomes handle 0.
    // The result is a new owning Point, so the caller must delete it or leave it to finalization.
    return new Point(styluscoreJNI.add(Point.getCPtr(p1), p1, Point.getCPtr(p2), p2), true);
  }
  
  public static Point minus(Point p1, Point p2)
  {
    return new Point(styluscoreJNI.minus(Point.getCPtr(p1), p1, Point.getCPtr(p2), p2), true);
  }
  
  public static void logFmt(int level, String message)
  {
    // level and message go to native code unchanged, and unlike the VoString methods the message
    // is passed as a Java String, not as getBytes() output.
    styluscoreJNI.logFmt(level, message);
  }
  
  public static Segment setItemInfoFunc(int index, Segment segment, SWIGTYPE_p_void data)
  {
    // data is passed only as its raw handle, without the Java reference, and the returned Segment
    // is wrapped as an owner.
    return new Segment(styluscoreJNI.setItemInfoFunc(index, Segment.getCPtr(segment), segment, SWIGTYPE_p_void.getCPtr(data)), true);
  }
  
  /**
   * Callback contract for a runtime engine: request and get methods supply data as byte arrays,
   * strings or long dates, and store methods persist it. init and reset receive byte arrays.
   */
  public static abstract interface IRuntimeEngineListener
  {
    /**
     * The request variant takes a name and an int value, while getLicenceData takes none; both
     * return raw bytes.
     */
    public abstract byte[] requestLicenceData(String name, int value);
    
    public abstract byte[] getLicenceData();
    
    public abstract byte[] getInstanceData();
    
    public abstract String getDeviceId();
    
    public abstract String getAppName();
    
    /**
     * Dates are exchanged as long values, and this interface does not fix their unit.
     */
    public abstract long getDate();
    
    public abstract long getLastSuccessfulConnexionDate();
    
    public abstract void storeInstanceData(byte[] data);
    
    public abstract void storeLicenceData(byte[] data);
    
    /**
     * This store method takes no argument, so an implementation must obtain the date it records by
     * itself.
     */
    public abstract void storeLastSuccessfulConnexionDate();
    
    public abstract void init(byte[] data);
    
    public abstract void reset(byte[] data);
  }
}
