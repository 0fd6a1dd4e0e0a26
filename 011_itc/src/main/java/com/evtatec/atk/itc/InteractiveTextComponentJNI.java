/*
 * Binds Java to native libraries through static JNI entry points named in the pattern SWIG
 * generates. The bindings cover characters, strings, lists, rectangles, transforms, errors,
 * strokes, words, ranges, factories, pages and an interpreter, all held on the native side.
 * Initializing the class loads the libraries, ends the process if linking fails, and then runs a
 * native setup call, so every other method here runs only after that sequence. Native objects are
 * passed as long values: instance-style calls take the long followed by its Java wrapper,
 * constructors return a new long, and delete methods take the long alone. Text crosses mostly as
 * byte arrays rather than Java strings.
 */
package com.evtatec.atk.itc;

/**
 * The class is package-private and has only static members, so its callers are classes in this
 * package; nothing here creates an instance.
 */
class InteractiveTextComponentJNI {
  /**
   * Does the library loading and setup for the static initializer. It is a plain static method, so
   * calling it a second time would run setupInteractiveTextComponent again.
   */
  static void clinit() {
    // The VM name is lowercased so the comparison below does not depend on the case the VM
    // reports.
    final String vmName = System.getProperty("java.vm.name").toLowerCase();
    try {
      // StylusCore loads only when the lowercased name equals "dalvik" exactly; any other name,
      // including one that merely contains that word, skips it.
      if ("dalvik".equals(vmName)) {
        // This call comes before the AtkItc load, so on this VM StylusCore is already in the
        // process when AtkItc is loaded.
        System.loadLibrary("StylusCore");
      }
      // The name has no prefix or suffix because System.loadLibrary maps it to the platform's file
      // name, for example libAtkItc.so on Linux and Android.
      System.loadLibrary("AtkItc");
    }
    catch (final UnsatisfiedLinkError e) {
      // A missing library or unresolved symbol is reported on standard error together with the
      // stack trace. No exception reaches the code that first touched the class, and
      // setupInteractiveTextComponent is not reached.
      System.err.println("!! Native code library failed to load !!\n" + e);
      e.printStackTrace();
      // Exiting here stops the whole program at the first failed load, instead of leaving each
      // later native call to fail with its own UnsatisfiedLinkError.
      System.exit(1);
    }
    // Called only after both loads succeed, because it is a native method itself and needs the
    // library linked first.
    setupInteractiveTextComponent();
  }

  static {
     // A static initializer runs once, when the class is first initialized, usually at the first
     // call to one of its native methods. The libraries therefore load on first use rather than at
     // program start.
     clinit();
  }

  /**
   * Takes no handle and returns nothing; within this class its only caller is clinit, after the
   * libraries are loaded.
   */
  public final static native void setupInteractiveTextComponent();

  /**
   * The SWIGVectorChar bindings follow the convention used throughout. The long first argument is
   * the native object's address, and the wrapper after it is passed so that the wrapper stays
   * reachable and is not finalized while the native call runs. SWIG's __SWIG_n suffix numbers the
   * overloads: the first constructor takes nothing and the second takes one long.
   */
  public final static native long new_SWIGVectorChar__SWIG_0();
  public final static native long new_SWIGVectorChar__SWIG_1(long jarg1);
  /**
   * size and capacity return long, while get and set take an int index, so a caller looping up to
   * size must narrow the value to int.
   */
  public final static native long SWIGVectorChar_size(long jarg1, SWIGVectorChar jarg1_);
  public final static native long SWIGVectorChar_capacity(long jarg1, SWIGVectorChar jarg1_);
  public final static native void SWIGVectorChar_reserve(long jarg1, SWIGVectorChar jarg1_, long jarg2);
  public final static native boolean SWIGVectorChar_isEmpty(long jarg1, SWIGVectorChar jarg1_);
  public final static native void SWIGVectorChar_clear(long jarg1, SWIGVectorChar jarg1_);
  /**
   * Elements cross as Java char values, passed and returned directly rather than as handles.
   */
  public final static native void SWIGVectorChar_add(long jarg1, SWIGVectorChar jarg1_, char jarg2);
  public final static native char SWIGVectorChar_get(long jarg1, SWIGVectorChar jarg1_, int jarg2);
  public final static native void SWIGVectorChar_set(long jarg1, SWIGVectorChar jarg1_, int jarg2, char jarg3);
  /**
   * delete takes only the handle, with no wrapper. By SWIG's convention it frees the native
   * object, so the same long must not be passed to any method here afterwards.
   */
  public final static native void delete_SWIGVectorChar(long jarg1);

  /**
   * Each SWIGList type has the same five entry points: native_add, native_size and native_at for
   * an instance, new for creation and delete for release. Sizes and indexes are int. Primitive
   * elements cross by value, object elements as a long plus wrapper, and string elements as byte
   * arrays.
   */
  public final static native void SWIGListFloat_native_add(long jarg1, SWIGListFloat jarg1_, float jarg2);
  public final static native int SWIGListFloat_native_size(long jarg1, SWIGListFloat jarg1_);
  public final static native float SWIGListFloat_native_at(long jarg1, SWIGListFloat jarg1_, int jarg2);
  /**
   * Every list type has a single argument-free constructor, so its contents arrive only through
   * native_add calls on the returned handle.
   */
  public final static native long new_SWIGListFloat();
  public final static native void delete_SWIGListFloat(long jarg1);

  /**
   * This list stores Java long values, and native_at returns the stored number itself. That is the
   * same Java type used for object handles elsewhere, so an element here must not be handed to a
   * delete method.
   */
  public final static native void SWIGListLong_native_add(long jarg1, SWIGListLong jarg1_, long jarg2);
  public final static native int SWIGListLong_native_size(long jarg1, SWIGListLong jarg1_);
  public final static native long SWIGListLong_native_at(long jarg1, SWIGListLong jarg1_, int jarg2);
  public final static native long new_SWIGListLong();
  public final static native void delete_SWIGListLong(long jarg1);

  /**
   * Rect elements are added as a long plus wrapper, and native_at returns a bare long rather than
   * a wrapper, which the caller has to wrap itself.
   */
  public final static native void SWIGListRect_native_add(long jarg1, SWIGListRect jarg1_, long jarg2, Rect jarg2_);
  public final static native int SWIGListRect_native_size(long jarg1, SWIGListRect jarg1_);
  public final static native long SWIGListRect_native_at(long jarg1, SWIGListRect jarg1_, int jarg2);
  public final static native long new_SWIGListRect();
  public final static native void delete_SWIGListRect(long jarg1);

  /**
   * String elements go in and come out as byte arrays, with no Java String conversion at this
   * boundary, so encoding and decoding stay with the caller on both sides.
   */
  public final static native void SWIGListString_native_add(long jarg1, SWIGListString jarg1_, byte[] jarg2);
  public final static native int SWIGListString_native_size(long jarg1, SWIGListString jarg1_);
  public final static native byte[] SWIGListString_native_at(long jarg1, SWIGListString jarg1_, int jarg2);
  public final static native long new_SWIGListString();
  public final static native void delete_SWIGListString(long jarg1);

  /**
   * Char elements, like Rect elements, cross as a long plus wrapper on add and as a bare long from
   * native_at.
   */
  public final static native void SWIGListChar_native_add(long jarg1, SWIGListChar jarg1_, long jarg2, Char jarg2_);
  public final static native int SWIGListChar_native_size(long jarg1, SWIGListChar jarg1_);
  public final static native long SWIGListChar_native_at(long jarg1, SWIGListChar jarg1_, int jarg2);
  public final static native long new_SWIGListChar();
  public final static native void delete_SWIGListChar(long jarg1);

  /**
   * int elements cross by value in both directions.
   */
  public final static native void SWIGListInt_native_add(long jarg1, SWIGListInt jarg1_, int jarg2);
  public final static native int SWIGListInt_native_size(long jarg1, SWIGListInt jarg1_);
  public final static native int SWIGListInt_native_at(long jarg1, SWIGListInt jarg1_, int jarg2);
  public final static native long new_SWIGListInt();
  public final static native void delete_SWIGListInt(long jarg1);

  /**
   * SmartWordType elements cross as plain int values, so native_at yields a number and never an
   * object handle.
   */
  public final static native void SWIGListSmartWordType_native_add(long jarg1, SWIGListSmartWordType jarg1_, int jarg2);
  public final static native int SWIGListSmartWordType_native_size(long jarg1, SWIGListSmartWordType jarg1_);
  public final static native int SWIGListSmartWordType_native_at(long jarg1, SWIGListSmartWordType jarg1_, int jarg2);
  public final static native long new_SWIGListSmartWordType();
  public final static native void delete_SWIGListSmartWordType(long jarg1);

  /**
   * The remaining lists, of SmartStroke, SmartWord, StrokeRange, WordRange and
   * SmartWordCharDisplayInfo, all use the object form: a long plus wrapper on add, and a bare long
   * from native_at.
   */
  public final static native void SWIGListSmartStroke_native_add(long jarg1, SWIGListSmartStroke jarg1_, long jarg2, SmartStroke jarg2_);
  public final static native int SWIGListSmartStroke_native_size(long jarg1, SWIGListSmartStroke jarg1_);
  public final static native long SWIGListSmartStroke_native_at(long jarg1, SWIGListSmartStroke jarg1_, int jarg2);
  public final static native long new_SWIGListSmartStroke();
  public final static native void delete_SWIGListSmartStroke(long jarg1);

  public final static native void SWIGListSmartWord_native_add(long jarg1, SWIGListSmartWord jarg1_, long jarg2, SmartWord jarg2_);
  public final static native int SWIGListSmartWord_native_size(long jarg1, SWIGListSmartWord jarg1_);
  public final static native long SWIGListSmartWord_native_at(long jarg1, SWIGListSmartWord jarg1_, int jarg2);
  public final static native long new_SWIGListSmartWord();
  public final static native void delete_SWIGListSmartWord(long jarg1);

  public final static native void SWIGListStrokeRange_native_add(long jarg1, SWIGListStrokeRange jarg1_, long jarg2, StrokeRange jarg2_);
  public final static native int SWIGListStrokeRange_native_size(long jarg1, SWIGListStrokeRange jarg1_);
  public final static native long SWIGListStrokeRange_native_at(long jarg1, SWIGListStrokeRange jarg1_, int jarg2);
  public final static native long new_SWIGListStrokeRange();
  public final static native void delete_SWIGListStrokeRange(long jarg1);

  public final static native void SWIGListWordRange_native_add(long jarg1, SWIGListWordRange jarg1_, long jarg2, WordRange jarg2_);
  public final static native int SWIGListWordRange_native_size(long jarg1, SWIGListWordRange jarg1_);
  public final static native long SWIGListWordRange_native_at(long jarg1, SWIGListWordRange jarg1_, int jarg2);
  public final static native long new_SWIGListWordRange();
  public final static native void delete_SWIGListWordRange(long jarg1);

  public final static native void SWIGListSmartWordCharDisplayInfo_native_add(long jarg1, SWIGListSmartWordCharDisplayInfo jarg1_, long jarg2, SmartWordCharDisplayInfo jarg2_);
  public final static native int SWIGListSmartWordCharDisplayInfo_native_size(long jarg1, SWIGListSmartWordCharDisplayInfo jarg1_);
  public final static native long SWIGListSmartWordCharDisplayInfo_native_at(long jarg1, SWIGListSmartWordCharDisplayInfo jarg1_, int jarg2);
  public final static native long new_SWIGListSmartWordCharDisplayInfo();
  public final static native void delete_SWIGListSmartWordCharDisplayInfo(long jarg1);

  /**
   * Unlike the PageInterpreter instance methods further down, this and the next method take a bare
   * long with no PageInterpreter wrapper, and both return nothing.
   */
  public final static native void PageInterpreter_preConfigure(long jarg1);
  /**
   * The extra argument is typed Object and passed to native code as a plain object reference, so
   * the Java compiler does not check what kind of object is given.
   */
  public final static native void PageInterpreter_preConfigure2(long jarg1, Object jarg2);
  /**
   * The six Char constructors differ only in the Java type of their argument: none, String, char,
   * short, int or long. new_Char__SWIG_1 is the only method in this class that takes a Java String
   * parameter.
   */
  public final static native long new_Char__SWIG_0();
  public final static native long new_Char__SWIG_1(String jarg1);
  public final static native long new_Char__SWIG_2(char jarg1);
  public final static native long new_Char__SWIG_3(short jarg1);
  public final static native long new_Char__SWIG_4(int jarg1);
  public final static native long new_Char__SWIG_5(long jarg1);
  /**
   * unicode returns a long, whereas the named constant values further down come back as int.
   */
  public final static native long Char_unicode(long jarg1, Char jarg1_);
  public final static native boolean Char_isNull(long jarg1, Char jarg1_);
  public final static native boolean Char_is(long jarg1, Char jarg1_, int jarg2);
  /**
   * The classification predicates from isDigit through hasAllForms share one shape: they take only
   * the handle and wrapper and return boolean.
   */
  public final static native boolean Char_isDigit(long jarg1, Char jarg1_);
  public final static native boolean Char_isCJKFullSizeCharacter(long jarg1, Char jarg1_);
  public final static native boolean Char_isCJKPunctuation(long jarg1, Char jarg1_);
  public final static native boolean Char_isCJCharacter(long jarg1, Char jarg1_);
  public final static native boolean Char_isChineseCharacter(long jarg1, Char jarg1_);
  public final static native boolean Char_isArabicLetter(long jarg1, Char jarg1_);
  public final static native boolean Char_isArabicDigit(long jarg1, Char jarg1_);
  public final static native boolean Char_isArabicPunctuation(long jarg1, Char jarg1_);
  public final static native boolean Char_isLatinLetter(long jarg1, Char jarg1_);
  public final static native boolean Char_isLatinPunctuation(long jarg1, Char jarg1_);
  public final static native boolean Char_isCyrillicLetter(long jarg1, Char jarg1_);
  public final static native boolean Char_isGreekLetter(long jarg1, Char jarg1_);
  public final static native boolean Char_isHebrewLetter(long jarg1, Char jarg1_);
  public final static native boolean Char_isThaiLetter(long jarg1, Char jarg1_);
  public final static native boolean Char_isThaiPunctuation(long jarg1, Char jarg1_);
  public final static native boolean Char_isThaiDigit(long jarg1, Char jarg1_);
  public final static native boolean Char_isStretchableHalfSizePunctuation(long jarg1, Char jarg1_);
  public final static native boolean Char_isStretchableHalfSizeSymbol(long jarg1, Char jarg1_);
  public final static native boolean Char_isSpacing(long jarg1, Char jarg1_);
  public final static native boolean Char_isCircledCharacter(long jarg1, Char jarg1_);
  public final static native boolean Char_isMirroredSymbol(long jarg1, Char jarg1_);
  public final static native boolean Char_isUnsortedSymbol(long jarg1, Char jarg1_);
  public final static native boolean Char_isRightToLeftCharacter(long jarg1, Char jarg1_);
  public final static native boolean Char_isEnglishCharacter(long jarg1, Char jarg1_);
  public final static native boolean Char_hasOnlyOneForm(long jarg1, Char jarg1_);
  public final static native boolean Char_hasAllForms(long jarg1, Char jarg1_);
  /**
   * byteCount returns an int for this single Char, separate from the value unicode returns.
   */
  public final static native int Char_byteCount(long jarg1, Char jarg1_);
  /**
   * Equality is decided in native code, either against another Char passed as a long plus wrapper
   * or against a Java char passed directly.
   */
  public final static native boolean Char_nativeEquals__SWIG_0(long jarg1, Char jarg1_, long jarg2, Char jarg2_);
  public final static native boolean Char_nativeEquals__SWIG_1(long jarg1, Char jarg1_, char jarg2);
  /**
   * The case, mirror and size conversions return a long for a result instead of changing anything
   * in the Java wrapper.
   */
  public final static native long Char_toLower(long jarg1, Char jarg1_);
  public final static native long Char_toUpper(long jarg1, Char jarg1_);
  public final static native long Char_toMirrored(long jarg1, Char jarg1_);
  public final static native long Char_toAlternateSized(long jarg1, Char jarg1_);
  /**
   * The named constants come in two forms. Each _get method from here to delete_Char returns a
   * long for a Char object, and each _unicode_get method after delete_Char returns an int. All of
   * them are static and take no arguments.
   */
  public final static native long Char_degreeSign_get();
  public final static native long Char_multiplicationSign_get();
  public final static native long Char_divisionSlash_get();
  public final static native long Char_divisionSign_get();
  public final static native long Char_PI_get();
  public final static native long Char_pi_get();
  public final static native long Char_varphi_get();
  public final static native long Char_phi_get();
  public final static native long Char_squareRoot_get();
  public final static native long Char_horizontalEllipsis_get();
  public final static native long Char_fractionSlash_get();
  public final static native long Char_hanFirst_get();
  public final static native long Char_replacementChar_get();
  public final static native long Char_integralSign_get();
  public final static native long Char_surfIntegralSign_get();
  public final static native long Char_dblIntegralSign_get();
  public final static native long Char_dblSurfIntegralSign_get();
  public final static native long Char_tplIntegralSign_get();
  public final static native long Char_tplSurfIntegralSign_get();
  public final static native long Char_vectorSign_get();
  public final static native long Char_absoluteValue_get();
  public final static native long Char_almostEqualTo_get();
  public final static native long Char_asymptoticallyEqualTo_get();
  public final static native long Char_notEqualTo_get();
  public final static native long Char_identicalTo_get();
  public final static native long Char_notIdenticalTo_get();
  public final static native long Char_lessThanOrEqualTo_get();
  public final static native long Char_greaterThanOrEqualTo_get();
  public final static native long Char_muchLessThan_get();
  public final static native long Char_muchGreaterThan_get();
  public final static native long Char_leftwardsDoubleArrow_get();
  public final static native long Char_rightwardsDoubleArrow_get();
  public final static native long Char_leftRightDoubleArrow_get();
  public final static native long Char_parallelTo_get();
  /**
   * Sits between the two constant groups and, like every delete here, takes the handle alone.
   */
  public final static native void delete_Char(long jarg1);
  /**
   * These getters return int values directly, with no native object involved, so there is nothing
   * to release afterwards.
   */
  public final static native int Char_degreeSign_unicode_get();
  public final static native int Char_multiplicationSign_unicode_get();
  public final static native int Char_divisionSlash_unicode_get();
  public final static native int Char_divisionSign_unicode_get();
  public final static native int Char_PI_unicode_get();
  public final static native int Char_pi_unicode_get();
  public final static native int Char_varphi_unicode_get();
  public final static native int Char_phi_unicode_get();
  public final static native int Char_squareRoot_unicode_get();
  public final static native int Char_horizontalEllipsis_unicode_get();
  public final static native int Char_fractionSlash_unicode_get();
  public final static native int Char_hanOne_unicode_get();
  public final static native int Char_replacementChar_unicode_get();
  public final static native int Char_integralSign_unicode_get();
  public final static native int Char_surfIntegralSign_unicode_get();
  public final static native int Char_dblIntegralSign_unicode_get();
  public final static native int Char_dblSurfIntegralSign_unicode_get();
  public final static native int Char_tplIntegralSign_unicode_get();
  public final static native int Char_tplSurfIntegralSign_unicode_get();
  public final static native int Char_vectorSign_unicode_get();
  public final static native int Char_absoluteSign_unicode_get();
  public final static native int Char_almostEqualTo_unicode_get();
  public final static native int Char_asymptoticallyEqualTo_unicode_get();
  public final static native int Char_notEqualTo_unicode_get();
  public final static native int Char_identicalTo_unicode_get();
  public final static native int Char_notIdenticalTo_unicode_get();
  public final static native int Char_lessThanOrEqualTo_unicode_get();
  public final static native int Char_greaterThanOrEqualTo_unicode_get();
  public final static native int Char_muchLessThan_unicode_get();
  public final static native int Char_muchGreaterThan_unicode_get();
  public final static native int Char_leftwardsDoubleArrow_unicode_get();
  public final static native int Char_rightwardsDoubleArrow_unicode_get();
  public final static native int Char_leftRightDoubleArrow_unicode_get();
  public final static native int Char_parallelTo_unicode_get();
  /**
   * The twelve getters from LRE to PDI have no matching _get method that returns a long; they come
   * only in the int form.
   */
  public final static native int Char_LRE_unicode_get();
  public final static native int Char_RLE_unicode_get();
  public final static native int Char_PDF_unicode_get();
  public final static native int Char_LRO_unicode_get();
  public final static native int Char_RLO_unicode_get();
  public final static native int Char_LRM_unicode_get();
  public final static native int Char_RLM_unicode_get();
  public final static native int Char_ALM_unicode_get();
  public final static native int Char_LRI_unicode_get();
  public final static native int Char_RLI_unicode_get();
  public final static native int Char_FSI_unicode_get();
  public final static native int Char_PDI_unicode_get();

  /**
   * SWIGString has four constructors: empty, from a Java char, from a Char passed as a long plus
   * wrapper, and from a byte array.
   */
  public final static native long new_SWIGString__SWIG_0();
  public final static native long new_SWIGString__SWIG_1(char jarg1);
  public final static native long new_SWIGString__SWIG_2(long jarg1, Char jarg1_);
  public final static native long new_SWIGString__SWIG_3(byte[] jarg1);
  public final static native void SWIGString_clear(long jarg1, SWIGString jarg1_);
  /**
   * append takes its text as a byte array and returns a long instead of void.
   */
  public final static native long SWIGString_append(long jarg1, SWIGString jarg1_, byte[] jarg2);
  /**
   * at takes an int index and returns a long, while firstChar and lastChar take no index.
   */
  public final static native long SWIGString_at(long jarg1, SWIGString jarg1_, int jarg2);
  public final static native long SWIGString_firstChar(long jarg1, SWIGString jarg1_);
  public final static native long SWIGString_lastChar(long jarg1, SWIGString jarg1_);
  public final static native boolean SWIGString_isEmpty(long jarg1, SWIGString jarg1_);
  public final static native int SWIGString_length(long jarg1, SWIGString jarg1_);
  public final static native int SWIGString_byteCount(long jarg1, SWIGString jarg1_);
  /**
   * The two findBytePos forms differ only in the trailing int, which the shorter form leaves out.
   * SWIG emits such pairs when a native parameter has a default value; mid, number and configure
   * follow the same pattern.
   */
  public final static native int SWIGString_findBytePos__SWIG_0(long jarg1, SWIGString jarg1_, byte[] jarg2, int jarg3);
  public final static native int SWIGString_findBytePos__SWIG_1(long jarg1, SWIGString jarg1_, byte[] jarg2);
  /**
   * mid returns byte arrays rather than a long, so the result is a Java array with no native
   * object to delete.
   */
  public final static native byte[] SWIGString_mid__SWIG_0(long jarg1, SWIGString jarg1_, int jarg2, int jarg3);
  public final static native byte[] SWIGString_mid__SWIG_1(long jarg1, SWIGString jarg1_, int jarg2);
  public final static native boolean SWIGString_nativeEquals(long jarg1, SWIGString jarg1_, byte[] jarg2);
  public final static native boolean SWIGString_contains(long jarg1, SWIGString jarg1_, byte[] jarg2);
  public final static native boolean SWIGString_containsOneCharOf(long jarg1, SWIGString jarg1_, byte[] jarg2);
  /**
   * isUnicodeChar takes a bare long as its extra argument with no wrapper, whereas count pairs its
   * long with a Char wrapper.
   */
  public final static native boolean SWIGString_isUnicodeChar(long jarg1, SWIGString jarg1_, long jarg2);
  public final static native int SWIGString_count(long jarg1, SWIGString jarg1_, long jarg2, Char jarg2_);
  /**
   * replace and remove each come in a content form that takes byte arrays and a positional form
   * that starts with two ints; all four forms return a long.
   */
  public final static native long SWIGString_replace__SWIG_0(long jarg1, SWIGString jarg1_, byte[] jarg2, byte[] jarg3);
  public final static native long SWIGString_replace__SWIG_1(long jarg1, SWIGString jarg1_, int jarg2, int jarg3, byte[] jarg4);
  public final static native long SWIGString_remove__SWIG_0(long jarg1, SWIGString jarg1_, byte[] jarg2);
  public final static native long SWIGString_remove__SWIG_1(long jarg1, SWIGString jarg1_, int jarg2, int jarg3);
  /**
   * chop and remapCircledCharacters return void, so any effect they have stays in the native
   * string.
   */
  public final static native void SWIGString_chop(long jarg1, SWIGString jarg1_, int jarg2);
  public final static native void SWIGString_remapCircledCharacters(long jarg1, SWIGString jarg1_);
  /**
   * split takes a Java char and returns a long whose wrapper type is not fixed by this signature.
   */
  public final static native long SWIGString_split(long jarg1, SWIGString jarg1_, char jarg2);
  public final static native byte[] SWIGString_repeated(long jarg1, SWIGString jarg1_, int jarg2);
  public final static native byte[] SWIGString_toLower(long jarg1, SWIGString jarg1_);
  public final static native byte[] SWIGString_toUpper(long jarg1, SWIGString jarg1_);
  public final static native double SWIGString_toDouble(long jarg1, SWIGString jarg1_);
  public final static native int SWIGString_toInt(long jarg1, SWIGString jarg1_);
  public final static native int SWIGString_hashCode(long jarg1, SWIGString jarg1_);
  /**
   * number is static and comes in three forms that drop trailing arguments one at a time: double
   * with char and int, double with char, and double alone. Each form returns a byte array.
   */
  public final static native byte[] SWIGString_number__SWIG_0(double jarg1, char jarg2, int jarg3);
  public final static native byte[] SWIGString_number__SWIG_1(double jarg1, char jarg2);
  public final static native byte[] SWIGString_number__SWIG_2(double jarg1);
  public final static native void delete_SWIGString(long jarg1);

  /**
   * Rect has an empty constructor and one that takes four floats; every coordinate and size
   * crosses as float.
   */
  public final static native long new_Rect__SWIG_0();
  public final static native long new_Rect__SWIG_1(float jarg1, float jarg2, float jarg3, float jarg4);
  public final static native void Rect_clear(long jarg1, Rect jarg1_);
  public final static native void Rect_setX(long jarg1, Rect jarg1_, float jarg2);
  public final static native void Rect_setY(long jarg1, Rect jarg1_, float jarg2);
  public final static native void Rect_setWidth(long jarg1, Rect jarg1_, float jarg2);
  public final static native void Rect_setHeight(long jarg1, Rect jarg1_, float jarg2);
  /**
   * The move and translate methods return void, while united, intersected and adjusted return a
   * long for a separate result.
   */
  public final static native void Rect_moveBottom(long jarg1, Rect jarg1_, float jarg2);
  public final static native void Rect_moveLeft(long jarg1, Rect jarg1_, float jarg2);
  public final static native void Rect_moveRight(long jarg1, Rect jarg1_, float jarg2);
  public final static native void Rect_moveTop(long jarg1, Rect jarg1_, float jarg2);
  public final static native void Rect_moveTo(long jarg1, Rect jarg1_, float jarg2, float jarg3);
  public final static native void Rect_translate(long jarg1, Rect jarg1_, float jarg2, float jarg3);
  public final static native float Rect_getX(long jarg1, Rect jarg1_);
  public final static native float Rect_getY(long jarg1, Rect jarg1_);
  public final static native float Rect_getWidth(long jarg1, Rect jarg1_);
  public final static native float Rect_getHeight(long jarg1, Rect jarg1_);
  public final static native float Rect_getLeft(long jarg1, Rect jarg1_);
  public final static native float Rect_getRight(long jarg1, Rect jarg1_);
  public final static native float Rect_getTop(long jarg1, Rect jarg1_);
  public final static native float Rect_getBottom(long jarg1, Rect jarg1_);
  public final static native boolean Rect_isNull(long jarg1, Rect jarg1_);
  public final static native boolean Rect_nativeEquals(long jarg1, Rect jarg1_, long jarg2, Rect jarg2_);
  public final static native long Rect_united(long jarg1, Rect jarg1_, long jarg2, Rect jarg2_);
  public final static native long Rect_intersected(long jarg1, Rect jarg1_, long jarg2, Rect jarg2_);
  public final static native long Rect_adjusted(long jarg1, Rect jarg1_, float jarg2, float jarg3, float jarg4, float jarg5);
  public final static native boolean Rect_intersects(long jarg1, Rect jarg1_, long jarg2, Rect jarg2_);
  public final static native boolean Rect_contains(long jarg1, Rect jarg1_, long jarg2, Rect jarg2_);
  public final static native int Rect_hashCode(long jarg1, Rect jarg1_);
  public final static native void delete_Rect(long jarg1);

  /**
   * Transform constructors take no floats, four floats or six floats, and six separate getters
   * each return one float component.
   */
  public final static native long new_Transform__SWIG_0();
  public final static native long new_Transform__SWIG_1(float jarg1, float jarg2, float jarg3, float jarg4);
  public final static native long new_Transform__SWIG_2(float jarg1, float jarg2, float jarg3, float jarg4, float jarg5, float jarg6);
  public final static native float Transform_getXScale(long jarg1, Transform jarg1_);
  public final static native float Transform_getYScale(long jarg1, Transform jarg1_);
  public final static native float Transform_getXTranslation(long jarg1, Transform jarg1_);
  public final static native float Transform_getYTranslation(long jarg1, Transform jarg1_);
  public final static native float Transform_getXShearing(long jarg1, Transform jarg1_);
  public final static native float Transform_getYShearing(long jarg1, Transform jarg1_);
  /**
   * translate, scale, shear and rotate each return a long rather than void, and so do map,
   * inverted and applied.
   */
  public final static native long Transform_translate(long jarg1, Transform jarg1_, float jarg2, float jarg3);
  public final static native long Transform_scale(long jarg1, Transform jarg1_, float jarg2, float jarg3);
  public final static native long Transform_shear(long jarg1, Transform jarg1_, float jarg2, float jarg3);
  public final static native long Transform_rotate(long jarg1, Transform jarg1_, float jarg2);
  public final static native boolean Transform_isIdentity(long jarg1, Transform jarg1_);
  public final static native boolean Transform_isInvertible(long jarg1, Transform jarg1_);
  public final static native float Transform_getScaleRatio(long jarg1, Transform jarg1_);
  /**
   * map takes a Rect as a long plus wrapper and returns a long.
   */
  public final static native long Transform_map(long jarg1, Transform jarg1_, long jarg2, Rect jarg2_);
  public final static native long Transform_inverted(long jarg1, Transform jarg1_);
  public final static native long Transform_applied(long jarg1, Transform jarg1_, long jarg2, Transform jarg2_);
  public final static native void delete_Transform(long jarg1);

  /**
   * new_Error takes an int and a byte array. getErrorMessage returns a byte array, and
   * getErrorCode and getError each return an int through separate native entry points.
   */
  public final static native long new_Error(int jarg1, byte[] jarg2);
  public final static native void delete_Error(long jarg1);
  public final static native int Error_getErrorCode(long jarg1, Error jarg1_);
  public final static native byte[] Error_getErrorMessage(long jarg1, Error jarg1_);
  public final static native int Error_getError(long jarg1, Error jarg1_);

  /**
   * SmartStroke has a delete binding here, but within this class its longs arrive only as results,
   * for example from the StrokeFactory create methods.
   */
  public final static native void delete_SmartStroke(long jarg1);
  public final static native boolean SmartStroke_isEmpty(long jarg1, SmartStroke jarg1_);
  public final static native int SmartStroke_getStrokeType(long jarg1, SmartStroke jarg1_);
  /**
   * getX and getY return a long rather than a float array, so point data has to be read through
   * whatever the caller builds on that value.
   */
  public final static native long SmartStroke_getX(long jarg1, SmartStroke jarg1_);
  public final static native long SmartStroke_getY(long jarg1, SmartStroke jarg1_);
  public final static native int SmartStroke_getPointsCount(long jarg1, SmartStroke jarg1_);
  public final static native long SmartStroke_getBoundingRect(long jarg1, SmartStroke jarg1_);
  public final static native long SmartStroke_getStartTimeStamp(long jarg1, SmartStroke jarg1_);
  public final static native long SmartStroke_getEndTimeStamp(long jarg1, SmartStroke jarg1_);
  /**
   * toByteArray returns a long, not a Java byte array. The reverse direction,
   * StrokeFactory_createStrokeFromByteArray, takes its input as a SWIGVectorChar long plus
   * wrapper.
   */
  public final static native long SmartStroke_toByteArray(long jarg1, SmartStroke jarg1_);
  public final static native boolean SmartStroke_nativeEquals(long jarg1, SmartStroke jarg1_, long jarg2, SmartStroke jarg2_);
  public final static native int SmartStroke_hashCode(long jarg1, SmartStroke jarg1_);
  /**
   * toString returns a byte array rather than a Java String.
   */
  public final static native byte[] SmartStroke_toString(long jarg1, SmartStroke jarg1_);

  /**
   * SmartWordCharDisplayInfo has only getters and delete here: one returns a float and two return
   * ints.
   */
  public final static native float SmartWordCharDisplayInfo_getX(long jarg1, SmartWordCharDisplayInfo jarg1_);
  public final static native int SmartWordCharDisplayInfo_getIndex(long jarg1, SmartWordCharDisplayInfo jarg1_);
  public final static native int SmartWordCharDisplayInfo_getCount(long jarg1, SmartWordCharDisplayInfo jarg1_);
  public final static native void delete_SmartWordCharDisplayInfo(long jarg1);

  /**
   * None of the SmartWord methods here takes a value to store; new word handles come back from the
   * WordFactory methods instead.
   */
  public final static native void delete_SmartWord(long jarg1);
  public final static native long SmartWord_getCandidates(long jarg1, SmartWord jarg1_);
  /**
   * The per-character getters, such as getCharCandidates, getCharBox and getCharBaseLine, take an
   * int index after the handle, while their whole-word counterparts take none.
   */
  public final static native long SmartWord_getCharCandidates(long jarg1, SmartWord jarg1_, int jarg2);
  public final static native byte[] SmartWord_getCharSelectedCandidate(long jarg1, SmartWord jarg1_, int jarg2);
  /**
   * The selected candidate is read through two separate native calls: as a byte array here, and as
   * an int index in the next method.
   */
  public final static native byte[] SmartWord_getSelectedCandidate(long jarg1, SmartWord jarg1_);
  public final static native int SmartWord_getSelectedCandidateIndex(long jarg1, SmartWord jarg1_);
  public final static native long SmartWord_getCharLabels(long jarg1, SmartWord jarg1_);
  public final static native int SmartWord_getLabelCharSize(long jarg1, SmartWord jarg1_);
  public final static native long SmartWord_getCharBoxes(long jarg1, SmartWord jarg1_);
  public final static native long SmartWord_getCharBox(long jarg1, SmartWord jarg1_, int jarg2);
  /**
   * Single geometry values for the word and for one character come back as float, while
   * getCharLeftBounds, getCharRightBounds and getCharBoxes return a long.
   */
  public final static native float SmartWord_getMidlineShift(long jarg1, SmartWord jarg1_);
  public final static native float SmartWord_getCharMidlineShift(long jarg1, SmartWord jarg1_, int jarg2);
  public final static native float SmartWord_getBaseLine(long jarg1, SmartWord jarg1_);
  public final static native float SmartWord_getCharBaseLine(long jarg1, SmartWord jarg1_, int jarg2);
  public final static native float SmartWord_getLeftBound(long jarg1, SmartWord jarg1_);
  public final static native float SmartWord_getCharLeftBound(long jarg1, SmartWord jarg1_, int jarg2);
  public final static native long SmartWord_getCharLeftBounds(long jarg1, SmartWord jarg1_);
  public final static native float SmartWord_getRightBound(long jarg1, SmartWord jarg1_);
  public final static native float SmartWord_getCharRightBound(long jarg1, SmartWord jarg1_, int jarg2);
  public final static native long SmartWord_getCharRightBounds(long jarg1, SmartWord jarg1_);
  public final static native long SmartWord_getBoundingRect(long jarg1, SmartWord jarg1_);
  public final static native int SmartWord_getType(long jarg1, SmartWord jarg1_);
  public final static native long SmartWord_getCharTypes(long jarg1, SmartWord jarg1_);
  public final static native long SmartWord_getStrokes(long jarg1, SmartWord jarg1_);
  public final static native int SmartWord_getSpaceBefore(long jarg1, SmartWord jarg1_);
  public final static native boolean SmartWord_nativeEquals(long jarg1, SmartWord jarg1_, long jarg2, SmartWord jarg2_);
  public final static native int SmartWord_hashCode(long jarg1, SmartWord jarg1_);
  public final static native long SmartWord_toByteArray(long jarg1, SmartWord jarg1_);
  /**
   * getLocale returns a byte array rather than a Java String.
   */
  public final static native byte[] SmartWord_getLocale(long jarg1, SmartWord jarg1_);
  public final static native long SmartWord_getCharDisplayInfoList(long jarg1, SmartWord jarg1_);
  public final static native long SmartWord_getReshapedChars(long jarg1, SmartWord jarg1_);
  public final static native long SmartWord_getDisplayFrame(long jarg1, SmartWord jarg1_);
  public final static native boolean SmartWord_isEmpty(long jarg1, SmartWord jarg1_);
  public final static native boolean SmartWord_isOutdatedTypeset(long jarg1, SmartWord jarg1_);
  public final static native long SmartWord_getStartTimeStamp(long jarg1, SmartWord jarg1_);
  public final static native long SmartWord_getEndTimeStamp(long jarg1, SmartWord jarg1_);
  public final static native byte[] SmartWord_toString(long jarg1, SmartWord jarg1_);

  /**
   * A WordRange can be built empty, from a SmartWord list, from one SmartWord, from a list plus
   * two int lists, or from one word plus two ints. Every object argument is passed as a long plus
   * wrapper.
   */
  public final static native long new_WordRange__SWIG_0();
  public final static native long new_WordRange__SWIG_1(long jarg1, SWIGListSmartWord jarg1_);
  public final static native long new_WordRange__SWIG_2(long jarg1, SmartWord jarg1_);
  public final static native long new_WordRange__SWIG_3(long jarg1, SWIGListSmartWord jarg1_, long jarg2, SWIGListInt jarg2_, long jarg3, SWIGListInt jarg3_);
  public final static native long new_WordRange__SWIG_4(long jarg1, SmartWord jarg1_, int jarg2, int jarg3);
  public final static native void delete_WordRange(long jarg1);
  public final static native void WordRange_addWord__SWIG_0(long jarg1, WordRange jarg1_, long jarg2, SmartWord jarg2_);
  /**
   * The second addWord form passes two ints after the word, the same shape as
   * new_WordRange__SWIG_4.
   */
  public final static native void WordRange_addWord__SWIG_1(long jarg1, WordRange jarg1_, long jarg2, SmartWord jarg2_, int jarg3, int jarg4);
  public final static native void WordRange_clear(long jarg1, WordRange jarg1_);
  public final static native long WordRange_getWords(long jarg1, WordRange jarg1_);
  public final static native long WordRange_getBegin(long jarg1, WordRange jarg1_);
  public final static native long WordRange_getEnd(long jarg1, WordRange jarg1_);
  public final static native boolean WordRange_nativeEquals(long jarg1, WordRange jarg1_, long jarg2, WordRange jarg2_);
  public final static native byte[] WordRange_toString(long jarg1, WordRange jarg1_);

  /**
   * StrokeRange has the same shape as WordRange with strokes in place of words: empty, one stroke,
   * a stroke list, or a stroke list with two int lists.
   */
  public final static native long new_StrokeRange__SWIG_0();
  public final static native long new_StrokeRange__SWIG_1(long jarg1, SmartStroke jarg1_);
  public final static native long new_StrokeRange__SWIG_2(long jarg1, SWIGListSmartStroke jarg1_);
  public final static native long new_StrokeRange__SWIG_3(long jarg1, SWIGListSmartStroke jarg1_, long jarg2, SWIGListInt jarg2_, long jarg3, SWIGListInt jarg3_);
  public final static native void delete_StrokeRange(long jarg1);
  public final static native void StrokeRange_addStroke__SWIG_0(long jarg1, StrokeRange jarg1_, long jarg2, SmartStroke jarg2_);
  public final static native void StrokeRange_addStroke__SWIG_1(long jarg1, StrokeRange jarg1_, long jarg2, SmartStroke jarg2_, int jarg3, int jarg4);
  public final static native void StrokeRange_clear(long jarg1, StrokeRange jarg1_);
  public final static native long StrokeRange_getStrokes(long jarg1, StrokeRange jarg1_);
  public final static native long StrokeRange_getBegin(long jarg1, StrokeRange jarg1_);
  public final static native long StrokeRange_getEnd(long jarg1, StrokeRange jarg1_);
  public final static native boolean StrokeRange_nativeEquals(long jarg1, StrokeRange jarg1_, long jarg2, StrokeRange jarg2_);
  public final static native byte[] StrokeRange_toString(long jarg1, StrokeRange jarg1_);

  /**
   * StrokeFactory can be constructed directly. WordFactory, by contrast, has a delete binding here
   * while its long is obtained from SmartPage_getWordFactory.
   */
  public final static native long new_StrokeFactory();
  public final static native void delete_StrokeFactory(long jarg1);
  /**
   * Every create method except createStrokeFromByteArray takes the source stroke as a long plus
   * wrapper and ends with an int; each returns a long.
   */
  public final static native long StrokeFactory_createSubStroke(long jarg1, StrokeFactory jarg1_, long jarg2, SmartStroke jarg2_, int jarg3, int jarg4, int jarg5);
  public final static native long StrokeFactory_createCopyOfStroke(long jarg1, StrokeFactory jarg1_, long jarg2, SmartStroke jarg2_, int jarg3);
  public final static native long StrokeFactory_createMovedStroke(long jarg1, StrokeFactory jarg1_, long jarg2, SmartStroke jarg2_, float jarg3, float jarg4, int jarg5);
  public final static native long StrokeFactory_createScaledStroke(long jarg1, StrokeFactory jarg1_, long jarg2, SmartStroke jarg2_, float jarg3, float jarg4, int jarg5);
  public final static native long StrokeFactory_createTransformedStroke(long jarg1, StrokeFactory jarg1_, long jarg2, SmartStroke jarg2_, long jarg3, Transform jarg3_, int jarg4);
  /**
   * Its input is a SWIGVectorChar, which can be built with new_SWIGVectorChar and filled one char
   * at a time through SWIGVectorChar_add.
   */
  public final static native long StrokeFactory_createStrokeFromByteArray(long jarg1, StrokeFactory jarg1_, long jarg2, SWIGVectorChar jarg2_);

  public final static native void delete_WordFactory(long jarg1);
  public final static native long WordFactory_createCopyOfWord(long jarg1, WordFactory jarg1_, long jarg2, SmartWord jarg2_, int jarg3);
  public final static native long WordFactory_createSubWord(long jarg1, WordFactory jarg1_, long jarg2, SmartWord jarg2_, int jarg3, int jarg4, int jarg5);
  public final static native long WordFactory_createMovedWord(long jarg1, WordFactory jarg1_, long jarg2, SmartWord jarg2_, float jarg3, float jarg4, int jarg5);
  public final static native long WordFactory_createScaledWord(long jarg1, WordFactory jarg1_, long jarg2, SmartWord jarg2_, float jarg3, float jarg4, int jarg5);
  public final static native long WordFactory_createTransformedWord(long jarg1, WordFactory jarg1_, long jarg2, SmartWord jarg2_, long jarg3, Transform jarg3_, int jarg4);
  /**
   * createTypeSetWord has one form that takes two floats and an int, and another that also takes a
   * SWIGListRect before them.
   */
  public final static native long WordFactory_createTypeSetWord__SWIG_0(long jarg1, WordFactory jarg1_, long jarg2, SmartWord jarg2_, float jarg3, float jarg4, int jarg5);
  public final static native long WordFactory_createTypeSetWord__SWIG_1(long jarg1, WordFactory jarg1_, long jarg2, SmartWord jarg2_, long jarg3, SWIGListRect jarg3_, float jarg4, float jarg5, int jarg6);
  public final static native long WordFactory_createWordWithSelectedCandidate(long jarg1, WordFactory jarg1_, long jarg2, SmartWord jarg2_, int jarg3, int jarg4);
  public final static native long WordFactory_createWordFromByteArray(long jarg1, WordFactory jarg1_, long jarg2, SWIGVectorChar jarg2_);
  /**
   * createMixWord takes a SWIGListInt together with the word and a trailing int.
   */
  public final static native long WordFactory_createMixWord(long jarg1, WordFactory jarg1_, long jarg2, SmartWord jarg2_, long jarg3, SWIGListInt jarg3_, int jarg4);
  public final static native long WordFactory_getStrokeFactory(long jarg1, WordFactory jarg1_);

  /**
   * The SmartPage methods fall into three groups: readers that return a long or a byte array, void
   * mutators that take a stroke, a word or a list as a long plus wrapper, and serialization calls.
   */
  public final static native void delete_SmartPage(long jarg1);
  public final static native byte[] SmartPage_getText(long jarg1, SmartPage jarg1_);
  public final static native long SmartPage_getStrokes(long jarg1, SmartPage jarg1_);
  public final static native long SmartPage_getDrawingStrokes(long jarg1, SmartPage jarg1_);
  public final static native long SmartPage_getPendingStrokes(long jarg1, SmartPage jarg1_);
  public final static native long SmartPage_getRecognizedStrokes(long jarg1, SmartPage jarg1_);
  public final static native long SmartPage_getTimeStamps(long jarg1, SmartPage jarg1_);
  /**
   * Stroke ranges can be looked up from a WordRange or from two ints. getWordRange goes the other
   * way, from a StrokeRange, and also passes a boolean.
   */
  public final static native long SmartPage_getStrokeRange__SWIG_0(long jarg1, SmartPage jarg1_, long jarg2, WordRange jarg2_);
  public final static native long SmartPage_getStrokeRange__SWIG_1(long jarg1, SmartPage jarg1_, int jarg2, int jarg3);
  public final static native long SmartPage_getWordRangeAt(long jarg1, SmartPage jarg1_, float jarg2, float jarg3);
  public final static native long SmartPage_getWordRange(long jarg1, SmartPage jarg1_, long jarg2, StrokeRange jarg2_, boolean jarg3);
  public final static native int SmartPage_getLineNumber(long jarg1, SmartPage jarg1_, long jarg2, WordRange jarg2_);
  public final static native long SmartPage_getWordsAtLineNumber(long jarg1, SmartPage jarg1_, int jarg2);
  public final static native int SmartPage_getLineCount(long jarg1, SmartPage jarg1_);
  public final static native void SmartPage_addStroke(long jarg1, SmartPage jarg1_, long jarg2, SmartStroke jarg2_);
  public final static native void SmartPage_addStrokes(long jarg1, SmartPage jarg1_, long jarg2, SWIGListSmartStroke jarg2_);
  public final static native void SmartPage_removeStroke(long jarg1, SmartPage jarg1_, long jarg2, SmartStroke jarg2_);
  public final static native void SmartPage_removeStrokes(long jarg1, SmartPage jarg1_, long jarg2, SWIGListSmartStroke jarg2_);
  public final static native void SmartPage_clear(long jarg1, SmartPage jarg1_);
  public final static native boolean SmartPage_isEmpty(long jarg1, SmartPage jarg1_);
  public final static native long SmartPage_getUnorderedWords(long jarg1, SmartPage jarg1_);
  public final static native long SmartPage_getWords(long jarg1, SmartPage jarg1_);
  public final static native void SmartPage_addWord(long jarg1, SmartPage jarg1_, long jarg2, SmartWord jarg2_);
  public final static native void SmartPage_addWords(long jarg1, SmartPage jarg1_, long jarg2, SWIGListSmartWord jarg2_);
  public final static native void SmartPage_removeWord(long jarg1, SmartPage jarg1_, long jarg2, SmartWord jarg2_);
  public final static native void SmartPage_removeWords(long jarg1, SmartPage jarg1_, long jarg2, SWIGListSmartWord jarg2_);
  public final static native void SmartPage_replaceWord(long jarg1, SmartPage jarg1_, long jarg2, SmartWord jarg2_, long jarg3, SmartWord jarg3_);
  public final static native void SmartPage_replaceWords(long jarg1, SmartPage jarg1_, long jarg2, SWIGListSmartWord jarg2_, long jarg3, SWIGListSmartWord jarg3_);
  /**
   * penDown and penAbort take only the page and return void, so any state they change lives in the
   * native page.
   */
  public final static native void SmartPage_penDown(long jarg1, SmartPage jarg1_);
  public final static native void SmartPage_penAbort(long jarg1, SmartPage jarg1_);
  public final static native long SmartPage_getWordFactory(long jarg1, SmartPage jarg1_);
  public final static native long SmartPage_getStrokeFactory(long jarg1, SmartPage jarg1_);
  public final static native long SmartPage_toByteArray(long jarg1, SmartPage jarg1_);
  /**
   * loadITF takes a byte array and a boolean and reports its outcome as a boolean, whereas saveITF
   * takes a byte array and returns a long.
   */
  public final static native boolean SmartPage_loadITF(long jarg1, SmartPage jarg1_, byte[] jarg2, boolean jarg3);
  public final static native long SmartPage_saveITF(long jarg1, SmartPage jarg1_, byte[] jarg2);
  public final static native byte[] SmartPage_toString(long jarg1, SmartPage jarg1_);
  public final static native boolean SmartPage_nativeEquals(long jarg1, SmartPage jarg1_, long jarg2, SmartPage jarg2_);
  public final static native int SmartPage_hashCode(long jarg1, SmartPage jarg1_);

  /**
   * PageInterpreter has a single argument-free constructor. Its configuration then goes through
   * configure or restoreConfigurationFromId, both of which return a long.
   */
  public final static native long new_PageInterpreter();
  public final static native void delete_PageInterpreter(long jarg1);
  /**
   * The two configure forms are identical except that the longer one adds a trailing int after the
   * float. Both lists are SWIGListString passed as a long plus wrapper, and the two other text
   * arguments are byte arrays.
   */
  public final static native long PageInterpreter_configure__SWIG_0(long jarg1, PageInterpreter jarg1_, byte[] jarg2, long jarg3, SWIGListString jarg3_, long jarg4, SWIGListString jarg4_, byte[] jarg5, float jarg6, int jarg7);
  public final static native long PageInterpreter_configure__SWIG_1(long jarg1, PageInterpreter jarg1_, byte[] jarg2, long jarg3, SWIGListString jarg3_, long jarg4, SWIGListString jarg4_, byte[] jarg5, float jarg6);
  public final static native byte[] PageInterpreter_saveConfiguration(long jarg1, PageInterpreter jarg1_);
  public final static native long PageInterpreter_restoreConfigurationFromId(long jarg1, PageInterpreter jarg1_, byte[] jarg2);
  /**
   * setGuidelines takes two floats and an int and returns a long, while clearGuidelines returns
   * void.
   */
  public final static native long PageInterpreter_setGuidelines(long jarg1, PageInterpreter jarg1_, float jarg2, float jarg3, int jarg4);
  public final static native void PageInterpreter_clearGuidelines(long jarg1, PageInterpreter jarg1_);
  public final static native byte[] PageInterpreter_getLocale(long jarg1, PageInterpreter jarg1_);
  /**
   * The recognition error is available two ways: as a byte array from getRecognitionErrorString
   * and as a long from getRecognitionError.
   */
  public final static native byte[] PageInterpreter_getRecognitionErrorString(long jarg1, PageInterpreter jarg1_);
  public final static native long PageInterpreter_getRecognitionError(long jarg1, PageInterpreter jarg1_);
  /**
   * Gesture settings are keyed by an int. Default processing and enabled state are set
   * independently, each with its own boolean, and isGestureEnabled reads back only the latter.
   */
  public final static native void PageInterpreter_setGestureDefaultProcessing(long jarg1, PageInterpreter jarg1_, int jarg2, boolean jarg3);
  public final static native void PageInterpreter_setGestureEnabled(long jarg1, PageInterpreter jarg1_, int jarg2, boolean jarg3);
  public final static native boolean PageInterpreter_isGestureEnabled(long jarg1, PageInterpreter jarg1_, int jarg2);
  /**
   * getVersion and enableDebug take no PageInterpreter handle, so they can be called before any
   * interpreter has been created.
   */
  public final static native byte[] PageInterpreter_getVersion();
  public final static native void PageInterpreter_setEnableIntermediateRecognition(long jarg1, PageInterpreter jarg1_, boolean jarg2);
  public final static native byte[] PageInterpreter_toString(long jarg1, PageInterpreter jarg1_);
  public final static native void PageInterpreter_enableDebug(int jarg1);
}
