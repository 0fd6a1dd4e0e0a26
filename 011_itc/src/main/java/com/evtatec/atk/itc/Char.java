/*
 * Wraps one native character object behind a long handle and passes every query and conversion to
 * InteractiveTextComponentJNI. The handle and an ownership flag decide what delete does, whether
 * it is called directly or from finalize. The public constructors and the toLower, toUpper,
 * toMirrored and toAlternateSized results own their native objects. The static getters wrap native
 * constants without owning them, and once delete has run the handle is 0. The nested Type codes
 * are the values is(int) takes.
 */
package com.evtatec.atk.itc;

public class Char {
  /**
   * Native address of the wrapped object; it becomes 0 after delete, and 0 is also what getCPtr
   * reports for a null wrapper.
   */
  private long swigCPtr;
  /**
   * True when this wrapper is responsible for freeing the native object.
   */
  protected boolean swigCMemOwn;
  
  /**
   * Adopts an existing native handle; with cMemoryOwn false the wrapper only borrows it and delete
   * will never free it, which is how the static getters build their results.
   */
  protected Char(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Lets other wrappers hand a Char to JNI; a null Char maps to handle 0 instead of throwing.
   */
  protected static long getCPtr(Char obj)
  {
    return obj == null ? 0L : obj.swigCPtr;
  }
  
  /**
   * Frees an owned native object when the garbage collector reclaims this wrapper without delete
   * having been called first.
   */
  protected void finalize()
  {
    delete();
  }
  
  /**
   * The first call on an owned wrapper frees the native object. A borrowed wrapper only has its
   * handle zeroed, and any later call finds 0 and does nothing.
   */
  public synchronized void delete()
  {
    if (swigCPtr != 0L)
    {
      if (swigCMemOwn)
      {
        // Ownership is dropped before the native delete, so a repeated call on this wrapper can
        // never free the same object a second time.
        swigCMemOwn = false;
        InteractiveTextComponentJNI.delete_Char(swigCPtr);
      }
      swigCPtr = 0L;
    }
  }
  
  public String toString()
  {
    // Builds the text through a SWIGString over this character and returns its mid(0) result.
    SWIGString s = new SWIGString(this);
    return s.mid(0);
  }
  
  public boolean equals(Object obj)
  {
    // Null and non-Char arguments are unequal, the same wrapper equals itself without a native
    // call, and any other Char is compared on the native side through nativeEquals.
    if ((obj == null) || (!(obj instanceof Char))) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    return nativeEquals((Char)obj);
  }
  
  /**
   * Each public constructor makes a new native character and owns it, so delete or finalize later
   * frees it.
   */
  public Char()
  {
    this(InteractiveTextComponentJNI.new_Char__SWIG_0(), true);
  }
  
  public Char(String byte_c_str)
  {
    this(InteractiveTextComponentJNI.new_Char__SWIG_1(byte_c_str), true);
  }
  
  /**
   * Java picks the overload from the argument's static type: new Char('a') uses this char form,
   * new Char(97) the int form and new Char(97L) the long form.
   */
  public Char(char c)
  {
    this(InteractiveTextComponentJNI.new_Char__SWIG_2(c), true);
  }
  
  public Char(short c)
  {
    this(InteractiveTextComponentJNI.new_Char__SWIG_3(c), true);
  }
  
  public Char(int i)
  {
    this(InteractiveTextComponentJNI.new_Char__SWIG_4(i), true);
  }
  
  public Char(long i)
  {
    this(InteractiveTextComponentJNI.new_Char__SWIG_5(i), true);
  }
  
  /**
   * Returns the character's code as a long from the native side; CharBoxFactory casts it to a Java
   * char when measuring text.
   */
  public long unicode()
  {
    // Passing this along with the handle keeps the wrapper reachable, so finalize cannot free the
    // native object while the native call is still running.
    return InteractiveTextComponentJNI.Char_unicode(swigCPtr, this);
  }
  
  public boolean isNull()
  {
    return InteractiveTextComponentJNI.Char_isNull(swigCPtr, this);
  }
  
  /**
   * t is one of the Char.Type codes; for example Char.Type.LatinLetter passes 8 and
   * Char.Type.Digit passes 0.
   */
  public boolean is(int t)
  {
    return InteractiveTextComponentJNI.Char_is(swigCPtr, this, t);
  }
  
  /**
   * Each isXxx and hasXxx query below asks the native object for one fixed classification of this
   * character and returns its answer unchanged.
   */
  public boolean isDigit()
  {
    return InteractiveTextComponentJNI.Char_isDigit(swigCPtr, this);
  }
  
  public boolean isCJKFullSizeCharacter()
  {
    return InteractiveTextComponentJNI.Char_isCJKFullSizeCharacter(swigCPtr, this);
  }
  
  public boolean isCJKPunctuation()
  {
    return InteractiveTextComponentJNI.Char_isCJKPunctuation(swigCPtr, this);
  }
  
  public boolean isCJCharacter()
  {
    return InteractiveTextComponentJNI.Char_isCJCharacter(swigCPtr, this);
  }
  
  public boolean isChineseCharacter()
  {
    return InteractiveTextComponentJNI.Char_isChineseCharacter(swigCPtr, this);
  }
  
  public boolean isArabicLetter()
  {
    return InteractiveTextComponentJNI.Char_isArabicLetter(swigCPtr, this);
  }
  
  public boolean isArabicDigit()
  {
    return InteractiveTextComponentJNI.Char_isArabicDigit(swigCPtr, this);
  }
  
  public boolean isArabicPunctuation()
  {
    return InteractiveTextComponentJNI.Char_isArabicPunctuation(swigCPtr, this);
  }
  
  public boolean isLatinLetter()
  {
    return InteractiveTextComponentJNI.Char_isLatinLetter(swigCPtr, this);
  }
  
  public boolean isLatinPunctuation()
  {
    return InteractiveTextComponentJNI.Char_isLatinPunctuation(swigCPtr, this);
  }
  
  public boolean isCyrillicLetter()
  {
    return InteractiveTextComponentJNI.Char_isCyrillicLetter(swigCPtr, this);
  }
  
  public boolean isGreekLetter()
  {
    return InteractiveTextComponentJNI.Char_isGreekLetter(swigCPtr, this);
  }
  
  public boolean isHebrewLetter()
  {
    return InteractiveTextComponentJNI.Char_isHebrewLetter(swigCPtr, this);
  }
  
  public boolean isThaiLetter()
  {
    return InteractiveTextComponentJNI.Char_isThaiLetter(swigCPtr, this);
  }
  
  public boolean isThaiPunctuation()
  {
    return InteractiveTextComponentJNI.Char_isThaiPunctuation(swigCPtr, this);
  }
  
  public boolean isThaiDigit()
  {
    return InteractiveTextComponentJNI.Char_isThaiDigit(swigCPtr, this);
  }
  
  public boolean isStretchableHalfSizePunctuation()
  {
    return InteractiveTextComponentJNI.Char_isStretchableHalfSizePunctuation(swigCPtr, this);
  }
  
  public boolean isStretchableHalfSizeSymbol()
  {
    return InteractiveTextComponentJNI.Char_isStretchableHalfSizeSymbol(swigCPtr, this);
  }
  
  public boolean isSpacing()
  {
    return InteractiveTextComponentJNI.Char_isSpacing(swigCPtr, this);
  }
  
  public boolean isCircledCharacter()
  {
    return InteractiveTextComponentJNI.Char_isCircledCharacter(swigCPtr, this);
  }
  
  public boolean isMirroredSymbol()
  {
    return InteractiveTextComponentJNI.Char_isMirroredSymbol(swigCPtr, this);
  }
  
  public boolean isUnsortedSymbol()
  {
    return InteractiveTextComponentJNI.Char_isUnsortedSymbol(swigCPtr, this);
  }
  
  public boolean isRightToLeftCharacter()
  {
    return InteractiveTextComponentJNI.Char_isRightToLeftCharacter(swigCPtr, this);
  }
  
  public boolean isEnglishCharacter()
  {
    return InteractiveTextComponentJNI.Char_isEnglishCharacter(swigCPtr, this);
  }
  
  public boolean hasOnlyOneForm()
  {
    return InteractiveTextComponentJNI.Char_hasOnlyOneForm(swigCPtr, this);
  }
  
  public boolean hasAllForms()
  {
    return InteractiveTextComponentJNI.Char_hasAllForms(swigCPtr, this);
  }
  
  public int byteCount()
  {
    return InteractiveTextComponentJNI.Char_byteCount(swigCPtr, this);
  }
  
  /**
   * A null b goes through getCPtr as handle 0, so the native comparison receives a zero handle
   * rather than Java throwing here.
   */
  public boolean nativeEquals(Char b)
  {
    return InteractiveTextComponentJNI.Char_nativeEquals__SWIG_0(swigCPtr, this, getCPtr(b), b);
  }
  
  /**
   * Compares against a plain Java char without building a Char wrapper for it.
   */
  public boolean nativeEquals(char b)
  {
    return InteractiveTextComponentJNI.Char_nativeEquals__SWIG_1(swigCPtr, this, b);
  }
  
  /**
   * Each conversion returns a new wrapper that owns a fresh native result, so that result is
   * deleted or finalized independently of this character.
   */
  public Char toLower()
  {
    return new Char(InteractiveTextComponentJNI.Char_toLower(swigCPtr, this), true);
  }
  
  public Char toUpper()
  {
    return new Char(InteractiveTextComponentJNI.Char_toUpper(swigCPtr, this), true);
  }
  
  public Char toMirrored()
  {
    return new Char(InteractiveTextComponentJNI.Char_toMirrored(swigCPtr, this), true);
  }
  
  public Char toAlternateSized()
  {
    return new Char(InteractiveTextComponentJNI.Char_toAlternateSized(swigCPtr, this), true);
  }
  
  /**
   * Each static getter wraps a native constant without owning it, so delete on the result never
   * frees the constant; a 0 handle from the native side yields null instead of a wrapper.
   */
  public static Char getDegreeSign()
  {
    long cPtr = InteractiveTextComponentJNI.Char_degreeSign_get();return cPtr == 0L ? null : new Char(cPtr, false);
  }
  
  public static Char getMultiplicationSign()
  {
    long cPtr = InteractiveTextComponentJNI.Char_multiplicationSign_get();return cPtr == 0L ? null : new Char(cPtr, false);
  }
  
  public static Char getDivisionSlash()
  {
    long cPtr = InteractiveTextComponentJNI.Char_divisionSlash_get();return cPtr == 0L ? null : new Char(cPtr, false);
  }
  
  public static Char getDivisionSign()
  {
    long cPtr = InteractiveTextComponentJNI.Char_divisionSign_get();return cPtr == 0L ? null : new Char(cPtr, false);
  }
  
  /**
   * getPI and getPi read two separate native constants through different JNI calls, told apart
   * only by the case of their names.
   */
  public static Char getPI()
  {
    long cPtr = InteractiveTextComponentJNI.Char_PI_get();return cPtr == 0L ? null : new Char(cPtr, false);
  }
  
  public static Char getPi()
  {
    long cPtr = InteractiveTextComponentJNI.Char_pi_get();return cPtr == 0L ? null : new Char(cPtr, false);
  }
  
  public static Char getVarphi()
  {
    long cPtr = InteractiveTextComponentJNI.Char_varphi_get();return cPtr == 0L ? null : new Char(cPtr, false);
  }
  
  public static Char getPhi()
  {
    long cPtr = InteractiveTextComponentJNI.Char_phi_get();return cPtr == 0L ? null : new Char(cPtr, false);
  }
  
  public static Char getSquareRoot()
  {
    long cPtr = InteractiveTextComponentJNI.Char_squareRoot_get();return cPtr == 0L ? null : new Char(cPtr, false);
  }
  
  public static Char getHorizontalEllipsis()
  {
    long cPtr = InteractiveTextComponentJNI.Char_horizontalEllipsis_get();return cPtr == 0L ? null : new Char(cPtr, false);
  }
  
  public static Char getFractionSlash()
  {
    long cPtr = InteractiveTextComponentJNI.Char_fractionSlash_get();return cPtr == 0L ? null : new Char(cPtr, false);
  }
  
  public static Char getHanFirst()
  {
    long cPtr = InteractiveTextComponentJNI.Char_hanFirst_get();return cPtr == 0L ? null : new Char(cPtr, false);
  }
  
  public static Char getReplacementChar()
  {
    long cPtr = InteractiveTextComponentJNI.Char_replacementChar_get();return cPtr == 0L ? null : new Char(cPtr, false);
  }
  
  public static Char getIntegralSign()
  {
    long cPtr = InteractiveTextComponentJNI.Char_integralSign_get();return cPtr == 0L ? null : new Char(cPtr, false);
  }
  
  public static Char getSurfIntegralSign()
  {
    long cPtr = InteractiveTextComponentJNI.Char_surfIntegralSign_get();return cPtr == 0L ? null : new Char(cPtr, false);
  }
  
  public static Char getDblIntegralSign()
  {
    long cPtr = InteractiveTextComponentJNI.Char_dblIntegralSign_get();return cPtr == 0L ? null : new Char(cPtr, false);
  }
  
  public static Char getDblSurfIntegralSign()
  {
    long cPtr = InteractiveTextComponentJNI.Char_dblSurfIntegralSign_get();return cPtr == 0L ? null : new Char(cPtr, false);
  }
  
  public static Char getTplIntegralSign()
  {
    long cPtr = InteractiveTextComponentJNI.Char_tplIntegralSign_get();return cPtr == 0L ? null : new Char(cPtr, false);
  }
  
  public static Char getTplSurfIntegralSign()
  {
    long cPtr = InteractiveTextComponentJNI.Char_tplSurfIntegralSign_get();return cPtr == 0L ? null : new Char(cPtr, false);
  }
  
  public static Char getVectorSign()
  {
    long cPtr = InteractiveTextComponentJNI.Char_vectorSign_get();return cPtr == 0L ? null : new Char(cPtr, false);
  }
  
  public static Char getAbsoluteValue()
  {
    long cPtr = InteractiveTextComponentJNI.Char_absoluteValue_get();return cPtr == 0L ? null : new Char(cPtr, false);
  }
  
  public static Char getAlmostEqualTo()
  {
    long cPtr = InteractiveTextComponentJNI.Char_almostEqualTo_get();return cPtr == 0L ? null : new Char(cPtr, false);
  }
  
  public static Char getAsymptoticallyEqualTo()
  {
    long cPtr = InteractiveTextComponentJNI.Char_asymptoticallyEqualTo_get();return cPtr == 0L ? null : new Char(cPtr, false);
  }
  
  public static Char getNotEqualTo()
  {
    long cPtr = InteractiveTextComponentJNI.Char_notEqualTo_get();return cPtr == 0L ? null : new Char(cPtr, false);
  }
  
  public static Char getIdenticalTo()
  {
    long cPtr = InteractiveTextComponentJNI.Char_identicalTo_get();return cPtr == 0L ? null : new Char(cPtr, false);
  }
  
  public static Char getNotIdenticalTo()
  {
    long cPtr = InteractiveTextComponentJNI.Char_notIdenticalTo_get();return cPtr == 0L ? null : new Char(cPtr, false);
  }
  
  public static Char getLessThanOrEqualTo()
  {
    long cPtr = InteractiveTextComponentJNI.Char_lessThanOrEqualTo_get();return cPtr == 0L ? null : new Char(cPtr, false);
  }
  
  public static Char getGreaterThanOrEqualTo()
  {
    long cPtr = InteractiveTextComponentJNI.Char_greaterThanOrEqualTo_get();return cPtr == 0L ? null : new Char(cPtr, false);
  }
  
  public static Char getMuchLessThan()
  {
    long cPtr = InteractiveTextComponentJNI.Char_muchLessThan_get();return cPtr == 0L ? null : new Char(cPtr, false);
  }
  
  public static Char getMuchGreaterThan()
  {
    long cPtr = InteractiveTextComponentJNI.Char_muchGreaterThan_get();return cPtr == 0L ? null : new Char(cPtr, false);
  }
  
  public static Char getLeftwardsDoubleArrow()
  {
    long cPtr = InteractiveTextComponentJNI.Char_leftwardsDoubleArrow_get();return cPtr == 0L ? null : new Char(cPtr, false);
  }
  
  public static Char getRightwardsDoubleArrow()
  {
    long cPtr = InteractiveTextComponentJNI.Char_rightwardsDoubleArrow_get();return cPtr == 0L ? null : new Char(cPtr, false);
  }
  
  public static Char getLeftRightDoubleArrow()
  {
    long cPtr = InteractiveTextComponentJNI.Char_leftRightDoubleArrow_get();return cPtr == 0L ? null : new Char(cPtr, false);
  }
  
  public static Char getParallelTo()
  {
    long cPtr = InteractiveTextComponentJNI.Char_parallelTo_get();return cPtr == 0L ? null : new Char(cPtr, false);
  }
  
  /**
   * Integer codes taken by is(int), running from 0 to 30 without gaps.
   */
  public static final class Type
  {
    public static final int Digit = 0;
    public static final int CJKFullSizeCharacter = 1;
    public static final int CJKPunctuation = 2;
    public static final int CJCharacter = 3;
    public static final int ChineseCharacter = 4;
    public static final int ArabicLetter = 5;
    public static final int ArabicDigit = 6;
    public static final int ArabicPunctuation = 7;
    public static final int LatinLetter = 8;
    public static final int LatinPunctuation = 9;
    public static final int CyrillicLetter = 10;
    public static final int GreekLetter = 11;
    public static final int HebrewLetter = 12;
    public static final int ThaiLetter = 13;
    public static final int ThaiPunctuation = 14;
    public static final int ThaiDigit = 15;
    public static final int StretchableHalfSizePunctuation = 16;
    public static final int StretchableHalfSizeSymbol = 17;
    public static final int Spacing = 18;
    public static final int CircledCharacter = 19;
    public static final int MirroredSymbol = 20;
    public static final int UnsortedSymbol = 21;
    public static final int EnglishCharacter = 22;
    public static final int RightToLeftCharacter = 23;
    public static final int LeftToRightCharacter = 24;
    public static final int WeakOrNeutralBidiCharacter = 25;
    public static final int BidiMarker = 26;
    public static final int OpeningBracketSymbol = 27;
    public static final int ClosingBracketSymbol = 28;
    public static final int PairedBracketSymbol = 29;
    public static final int NoSpecificity = 30;
  }
}
