/*
 * Wraps a native text character so Java code can build one from several encodings, test it against
 * script and category predicates, compare it, and derive converted copies. Each instance holds an
 * address into native memory and a flag saying whether this wrapper owns that memory. The public
 * constructors, fromUnicode and the to* conversions create owning wrappers, while the static
 * getters for named characters create non-owning ones over native values. Every call passes both
 * the address and the wrapper to styluscoreJNI, so the wrapper stays reachable while the native
 * code runs. Once delete() has run, the address is 0 and stays 0.
 */
package com.evtatec.atk.styluscore;

/**
 * This class implements a text character.
 */
public class Char {
  /**
   * Address of the native character; 0 means no native object is attached, either because none was
   * given or because delete() already cleared it.
   */
  private long nativePointer;
  /**
   * True only when this wrapper must free the native object; wrappers returned by the static
   * getters are created with false, so their native values are never freed from here.
   */
  protected boolean swigCMemOwn;

  /**
   * Stores the address and the ownership flag as given, without checking either; a 0 address still
   * gives a wrapper whose methods forward 0 to native code.
   */
  protected Char(long pointer, boolean memoryOwned) {
    this.swigCMemOwn = memoryOwned;
    this.nativePointer = pointer;
  }

  /**
   * Lets native calls take a Char argument; a null argument becomes address 0, so for example
   * nativeEquals(null) sends 0 together with a null object.
   */
  protected static long getCPtr(Char myObject) {
    return (myObject == null) ? 0 : myObject.nativePointer;
  }

  /**
   * The finalizer frees owned native memory through delete() for wrappers the caller never deleted
   * explicitly.
   */
  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that an explicit call from one thread and another call to delete() on the same
   * wrapper cannot both pass the checks and free the same native object twice.
   */
  public synchronized void delete() {
    if (nativePointer != 0) {
      // Clearing the flag before the native free means the native object is freed at most once,
      // however many times delete() runs afterwards.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_Char(nativePointer);
      }
      // Non-owning wrappers also reach this step: their address is dropped without freeing, which
      // only detaches the wrapper from the shared native value.
      nativePointer = 0;
    }
  }

  /**
   * Native default character, owned by this wrapper, so delete() or finalization frees it.
   */
  public Char() {
    this(styluscoreJNI.new_Char__SWIG_0(), true);
  }

  /**
   * Java picks the overload by the argument's static type: new Char("x") comes here, new Char('x')
   * goes to the char overload, new Char(65) to the int one, new Char(65L) to the long one and new
   * Char((short) 65) to the short one.
   */
  public Char(String utf8) {
    this(styluscoreJNI.new_Char__SWIG_1(utf8), true);
  }

  public Char(char utf16) {
    this(styluscoreJNI.new_Char__SWIG_2(utf16), true);
  }

  public Char(short wcs) {
    this(styluscoreJNI.new_Char__SWIG_3(wcs), true);
  }

  public Char(int utf32) {
    this(styluscoreJNI.new_Char__SWIG_4(utf32), true);
  }

  /**
   * Only a long-typed argument lands here; an int value without a cast, such as 65, goes to the
   * int overload instead.
   */
  public Char(long unicode) {
    this(styluscoreJNI.new_Char__SWIG_5(unicode), true);
  }

  /**
   * Takes the same long argument as the Char(long) constructor but goes through a separate native
   * factory; the result is an owned wrapper.
   */
  public static Char fromUnicode(long unicode) {
    return new Char(styluscoreJNI.Char_fromUnicode(unicode), true);
  }

  /**
   * Returns the value as a long, the same type that fromUnicode and Char(long) accept.
   */
  public long unicode() {
    return styluscoreJNI.Char_unicode(nativePointer, this);
  }

  /**
   * Asks native code about the character's own value; a wrapper whose address is already 0 is not
   * detected here on the Java side, the 0 is simply forwarded.
   */
  public boolean isNull() {
    return styluscoreJNI.Char_isNull(nativePointer, this);
  }

  /**
   * type is meant to be one of the Char.Type codes, for example Char.Type.Digit (0) or
   * Char.Type.LatinLetter (8); the int is forwarded unchecked, so any value reaches native code.
   */
  public boolean is(int type) {
    return styluscoreJNI.Char_is(nativePointer, this, type);
  }

  /**
   * Takes the same Char.Type codes as is(int) but calls a separate native query.
   */
  public boolean has(int type) {
    return styluscoreJNI.Char_has(nativePointer, this, type);
  }

  /**
   * Both the type code and the French-language flag are forwarded unchanged, and native code alone
   * decides the answer.
   */
  public boolean prefers(int type, boolean frenchLanguage) {
    return styluscoreJNI.Char_prefers(nativePointer, this, type, frenchLanguage);
  }

  public boolean isDigit() {
    return styluscoreJNI.Char_isDigit(nativePointer, this);
  }

  public boolean isCJKFullSizeCharacter() {
    return styluscoreJNI.Char_isCJKFullSizeCharacter(nativePointer, this);
  }

  public boolean isCJKPunctuation() {
    return styluscoreJNI.Char_isCJKPunctuation(nativePointer, this);
  }

  public boolean isCJCharacter() {
    return styluscoreJNI.Char_isCJCharacter(nativePointer, this);
  }

  public boolean isChineseCharacter() {
    return styluscoreJNI.Char_isChineseCharacter(nativePointer, this);
  }

  public boolean isArabicLetter() {
    return styluscoreJNI.Char_isArabicLetter(nativePointer, this);
  }

  public boolean isArabicDigit() {
    return styluscoreJNI.Char_isArabicDigit(nativePointer, this);
  }

  public boolean isArabicPunctuation() {
    return styluscoreJNI.Char_isArabicPunctuation(nativePointer, this);
  }

  public boolean isLatinLetter() {
    return styluscoreJNI.Char_isLatinLetter(nativePointer, this);
  }

  public boolean isLatinPunctuation() {
    return styluscoreJNI.Char_isLatinPunctuation(nativePointer, this);
  }

  public boolean isCyrillicLetter() {
    return styluscoreJNI.Char_isCyrillicLetter(nativePointer, this);
  }

  public boolean isGreekLetter() {
    return styluscoreJNI.Char_isGreekLetter(nativePointer, this);
  }

  public boolean isHebrewLetter() {
    return styluscoreJNI.Char_isHebrewLetter(nativePointer, this);
  }

  public boolean isThaiLetter() {
    return styluscoreJNI.Char_isThaiLetter(nativePointer, this);
  }

  public boolean isThaiPunctuation() {
    return styluscoreJNI.Char_isThaiPunctuation(nativePointer, this);
  }

  public boolean isThaiDigit() {
    return styluscoreJNI.Char_isThaiDigit(nativePointer, this);
  }

  public boolean isStretchableHalfSizePunctuation() {
    return styluscoreJNI.Char_isStretchableHalfSizePunctuation(nativePointer, this);
  }

  public boolean isStretchableHalfSizeSymbol() {
    return styluscoreJNI.Char_isStretchableHalfSizeSymbol(nativePointer, this);
  }

  public boolean isSpacing() {
    return styluscoreJNI.Char_isSpacing(nativePointer, this);
  }

  public boolean isCircledCharacter() {
    return styluscoreJNI.Char_isCircledCharacter(nativePointer, this);
  }

  public boolean isOpeningBracketSymbol() {
    return styluscoreJNI.Char_isOpeningBracketSymbol(nativePointer, this);
  }

  public boolean isClosingBracketSymbol() {
    return styluscoreJNI.Char_isClosingBracketSymbol(nativePointer, this);
  }

  public boolean isPairedBracketSymbol() {
    return styluscoreJNI.Char_isPairedBracketSymbol(nativePointer, this);
  }

  public boolean isMirroredSymbol() {
    return styluscoreJNI.Char_isMirroredSymbol(nativePointer, this);
  }

  public boolean isUnsortedSymbol() {
    return styluscoreJNI.Char_isUnsortedSymbol(nativePointer, this);
  }

  public boolean isRightToLeftCharacter() {
    return styluscoreJNI.Char_isRightToLeftCharacter(nativePointer, this);
  }

  public boolean isEnglishCharacter() {
    return styluscoreJNI.Char_isEnglishCharacter(nativePointer, this);
  }

  public boolean hasOnlyOneForm() {
    return styluscoreJNI.Char_hasOnlyOneForm(nativePointer, this);
  }

  public boolean hasAllForms() {
    return styluscoreJNI.Char_hasAllForms(nativePointer, this);
  }

  /**
   * Computed natively on every call; nothing on the Java side caches the count.
   */
  public int byteCount() {
    return styluscoreJNI.Char_byteCount(nativePointer, this);
  }

  /**
   * Does not override Object.equals, so HashMap, List.contains and == still compare wrapper
   * identity, not the native characters; passing null sends address 0.
   */
  public boolean nativeEquals(Char c) {
    return styluscoreJNI.Char_nativeEquals__SWIG_0(nativePointer, this, Char.getCPtr(c), c);
  }

  /**
   * A separate native call, not the negation of nativeEquals computed in Java.
   */
  public boolean notEquals(Char c) {
    return styluscoreJNI.Char_notEquals__SWIG_0(nativePointer, this, Char.getCPtr(c), c);
  }

  /**
   * Compares against a single Java char without building a Char wrapper first.
   */
  public boolean nativeEquals(char wc) {
    return styluscoreJNI.Char_nativeEquals__SWIG_1(nativePointer, this, wc);
  }

  public boolean notEquals(char wc) {
    return styluscoreJNI.Char_notEquals__SWIG_1(nativePointer, this, wc);
  }

  /**
   * Each conversion returns a new wrapper that owns its native result, so the caller must delete()
   * it or leave it to finalization, independently of the receiver.
   */
  public Char toLower() {
    return new Char(styluscoreJNI.Char_toLower(nativePointer, this), true);
  }

  public Char toUpper() {
    return new Char(styluscoreJNI.Char_toUpper(nativePointer, this), true);
  }

  public Char toMirrored() {
    return new Char(styluscoreJNI.Char_toMirrored(nativePointer, this), true);
  }

  public Char toAlternateSized() {
    return new Char(styluscoreJNI.Char_toAlternateSized(nativePointer, this), true);
  }

  /** Character categories known by the library.
   * @see #is(int)
   * @see #has(int)                      */
  public static final class Type {
    /**
     * Codes for is(int) and has(int), numbered from 0 to 30 without gaps, with NoSpecificity last.
     */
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
    /**
     * LeftToRightCharacter, WeakOrNeutralBidiCharacter and BidiMarker have no dedicated isXxx()
     * method in this class, so is(int) or has(int) is the only way to query them.
     */
    public static final int LeftToRightCharacter = 24;
    public static final int WeakOrNeutralBidiCharacter = 25;
    public static final int BidiMarker = 26;
    public static final int OpeningBracketSymbol = 27;
    public static final int ClosingBracketSymbol = 28;
    public static final int PairedBracketSymbol = 29;
    public static final int NoSpecificity = 30;
  }

  /** Glyph form values.
   * @see #hasOnlyOneForm()
   * @see #hasAllForms()    */
  public static final class GlyphForm {
    /**
     * Three form codes, 0 to 2; only the first and last have dedicated queries, hasOnlyOneForm()
     * and hasAllForms(), while MoreThanOneButNotAllForms has none.
     */
    public static final int OnlyOneForm = 0;
    public static final int MoreThanOneButNotAllForms = 1;
    public static final int AllForms = 2;
  }

  public static final class SpacingPref {
    /**
     * Plain int codes 0 and 1; like the other constant groups they are not type-checked, so any
     * int is accepted where one is expected.
     */
    public static final int NoSpaceAfter = 0;
    public static final int NoSpaceBefore = 1;
  }

  /**
   * Each static getter wraps a native character with memoryOwned false, so delete() on the result
   * only zeroes the wrapper's address and never frees the native value; a 0 address from native
   * code yields null instead of an empty wrapper.
   */
  public static Char getDegreeSign() {
    long cPtr = styluscoreJNI.Char_degreeSign_get();
    return (cPtr == 0) ? null : new Char(cPtr, false);
  }

  public static Char getMultiplicationSign() {
    long cPtr = styluscoreJNI.Char_multiplicationSign_get();
    return (cPtr == 0) ? null : new Char(cPtr, false);
  }

  public static Char getDivisionSlash() {
    long cPtr = styluscoreJNI.Char_divisionSlash_get();
    return (cPtr == 0) ? null : new Char(cPtr, false);
  }

  public static Char getDivisionSign() {
    long cPtr = styluscoreJNI.Char_divisionSign_get();
    return (cPtr == 0) ? null : new Char(cPtr, false);
  }

  /**
   * getPI() and getPi() read two distinct native values whose names differ only in case.
   */
  public static Char getPI() {
    long cPtr = styluscoreJNI.Char_PI_get();
    return (cPtr == 0) ? null : new Char(cPtr, false);
  }

  public static Char getPi() {
    long cPtr = styluscoreJNI.Char_pi_get();
    return (cPtr == 0) ? null : new Char(cPtr, false);
  }

  /**
   * getVarphi() and getPhi() likewise read two separate native values.
   */
  public static Char getVarphi() {
    long cPtr = styluscoreJNI.Char_varphi_get();
    return (cPtr == 0) ? null : new Char(cPtr, false);
  }

  public static Char getPhi() {
    long cPtr = styluscoreJNI.Char_phi_get();
    return (cPtr == 0) ? null : new Char(cPtr, false);
  }

  public static Char getSquareRoot() {
    long cPtr = styluscoreJNI.Char_squareRoot_get();
    return (cPtr == 0) ? null : new Char(cPtr, false);
  }

  public static Char getHorizontalEllipsis() {
    long cPtr = styluscoreJNI.Char_horizontalEllipsis_get();
    return (cPtr == 0) ? null : new Char(cPtr, false);
  }

  public static Char getFractionSlash() {
    long cPtr = styluscoreJNI.Char_fractionSlash_get();
    return (cPtr == 0) ? null : new Char(cPtr, false);
  }

  public static Char getHanFirst() {
    long cPtr = styluscoreJNI.Char_hanFirst_get();
    return (cPtr == 0) ? null : new Char(cPtr, false);
  }

  public static Char getReplacementChar() {
    long cPtr = styluscoreJNI.Char_replacementChar_get();
    return (cPtr == 0) ? null : new Char(cPtr, false);
  }

  public static Char getIntegralSign() {
    long cPtr = styluscoreJNI.Char_integralSign_get();
    return (cPtr == 0) ? null : new Char(cPtr, false);
  }

  public static Char getSurfIntegralSign() {
    long cPtr = styluscoreJNI.Char_surfIntegralSign_get();
    return (cPtr == 0) ? null : new Char(cPtr, false);
  }

  public static Char getDblIntegralSign() {
    long cPtr = styluscoreJNI.Char_dblIntegralSign_get();
    return (cPtr == 0) ? null : new Char(cPtr, false);
  }

  public static Char getDblSurfIntegralSign() {
    long cPtr = styluscoreJNI.Char_dblSurfIntegralSign_get();
    return (cPtr == 0) ? null : new Char(cPtr, false);
  }

  public static Char getTplIntegralSign() {
    long cPtr = styluscoreJNI.Char_tplIntegralSign_get();
    return (cPtr == 0) ? null : new Char(cPtr, false);
  }

  public static Char getTplSurfIntegralSign() {
    long cPtr = styluscoreJNI.Char_tplSurfIntegralSign_get();
    return (cPtr == 0) ? null : new Char(cPtr, false);
  }

  public static Char getVectorSign() {
    long cPtr = styluscoreJNI.Char_vectorSign_get();
    return (cPtr == 0) ? null : new Char(cPtr, false);
  }

  public static Char getAbsoluteValue() {
    long cPtr = styluscoreJNI.Char_absoluteValue_get();
    return (cPtr == 0) ? null : new Char(cPtr, false);
  }

  public static Char getAlmostEqualTo() {
    long cPtr = styluscoreJNI.Char_almostEqualTo_get();
    return (cPtr == 0) ? null : new Char(cPtr, false);
  }

  public static Char getAsymptoticallyEqualTo() {
    long cPtr = styluscoreJNI.Char_asymptoticallyEqualTo_get();
    return (cPtr == 0) ? null : new Char(cPtr, false);
  }

  public static Char getNotEqualTo() {
    long cPtr = styluscoreJNI.Char_notEqualTo_get();
    return (cPtr == 0) ? null : new Char(cPtr, false);
  }

  public static Char getIdenticalTo() {
    long cPtr = styluscoreJNI.Char_identicalTo_get();
    return (cPtr == 0) ? null : new Char(cPtr, false);
  }

  public static Char getNotIdenticalTo() {
    long cPtr = styluscoreJNI.Char_notIdenticalTo_get();
    return (cPtr == 0) ? null : new Char(cPtr, false);
  }

  public static Char getLessThanOrEqualTo() {
    long cPtr = styluscoreJNI.Char_lessThanOrEqualTo_get();
    return (cPtr == 0) ? null : new Char(cPtr, false);
  }

  public static Char getGreaterThanOrEqualTo() {
    long cPtr = styluscoreJNI.Char_greaterThanOrEqualTo_get();
    return (cPtr == 0) ? null : new Char(cPtr, false);
  }

  public static Char getMuchLessThan() {
    long cPtr = styluscoreJNI.Char_muchLessThan_get();
    return (cPtr == 0) ? null : new Char(cPtr, false);
  }

  public static Char getMuchGreaterThan() {
    long cPtr = styluscoreJNI.Char_muchGreaterThan_get();
    return (cPtr == 0) ? null : new Char(cPtr, false);
  }

  public static Char getLeftwardsDoubleArrow() {
    long cPtr = styluscoreJNI.Char_leftwardsDoubleArrow_get();
    return (cPtr == 0) ? null : new Char(cPtr, false);
  }

  public static Char getRightwardsDoubleArrow() {
    long cPtr = styluscoreJNI.Char_rightwardsDoubleArrow_get();
    return (cPtr == 0) ? null : new Char(cPtr, false);
  }

  public static Char getLeftRightDoubleArrow() {
    long cPtr = styluscoreJNI.Char_leftRightDoubleArrow_get();
    return (cPtr == 0) ? null : new Char(cPtr, false);
  }

  public static Char getParallelTo() {
    long cPtr = styluscoreJNI.Char_parallelTo_get();
    return (cPtr == 0) ? null : new Char(cPtr, false);
  }

  /**
   * The getters from here through getPDI() follow the same non-owning pattern; each call builds a
   * fresh wrapper, so two non-null results from the same getter are never == to each other.
   */
  public static Char getLRE() {
    long cPtr = styluscoreJNI.Char_LRE_get();
    return (cPtr == 0) ? null : new Char(cPtr, false);
  }

  public static Char getRLE() {
    long cPtr = styluscoreJNI.Char_RLE_get();
    return (cPtr == 0) ? null : new Char(cPtr, false);
  }

  public static Char getPDF() {
    long cPtr = styluscoreJNI.Char_PDF_get();
    return (cPtr == 0) ? null : new Char(cPtr, false);
  }

  public static Char getLRO() {
    long cPtr = styluscoreJNI.Char_LRO_get();
    return (cPtr == 0) ? null : new Char(cPtr, false);
  }

  public static Char getRLO() {
    long cPtr = styluscoreJNI.Char_RLO_get();
    return (cPtr == 0) ? null : new Char(cPtr, false);
  }

  public static Char getLRM() {
    long cPtr = styluscoreJNI.Char_LRM_get();
    return (cPtr == 0) ? null : new Char(cPtr, false);
  }

  public static Char getRLM() {
    long cPtr = styluscoreJNI.Char_RLM_get();
    return (cPtr == 0) ? null : new Char(cPtr, false);
  }

  public static Char getALM() {
    long cPtr = styluscoreJNI.Char_ALM_get();
    return (cPtr == 0) ? null : new Char(cPtr, false);
  }

  public static Char getLRI() {
    long cPtr = styluscoreJNI.Char_LRI_get();
    return (cPtr == 0) ? null : new Char(cPtr, false);
  }

  public static Char getRLI() {
    long cPtr = styluscoreJNI.Char_RLI_get();
    return (cPtr == 0) ? null : new Char(cPtr, false);
  }

  public static Char getFSI() {
    long cPtr = styluscoreJNI.Char_FSI_get();
    return (cPtr == 0) ? null : new Char(cPtr, false);
  }

  public static Char getPDI() {
    long cPtr = styluscoreJNI.Char_PDI_get();
    return (cPtr == 0) ? null : new Char(cPtr, false);
  }

  /**
   * Copy constructor: passes other's address to a native constructor and owns the result; a null
   * other sends address 0.
   */
  public Char(Char other) {
    this(styluscoreJNI.new_Char__SWIG_6(Char.getCPtr(other), other), true);
  }
}
