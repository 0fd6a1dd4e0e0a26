/*
 * Static Java facade over the native Interactive Text Component bindings: every method forwards to
 * InteractiveTextComponentJNI, except three helpers that copy Java primitive arrays into native
 * container proxies. setupInteractiveTextComponent and the PageInterpreter_preConfigure pair pass
 * straight through. The long run of getChar_*_unicode methods each read one character constant
 * from the native side. No state is held here, and each call crosses into native code, so the
 * native library has to be usable before any of these methods run.
 */
package com.evtatec.atk.itc;

/**
 * This class is defined to encapsulate the "Interactive Text Component" JNI module
 */
class InteractiveTextComponent {

    /**
     * Pass-through with no arguments; any preparation it performs lives entirely in the native
     * setup routine.
     */
    public static void setupInteractiveTextComponent() {
		InteractiveTextComponentJNI.setupInteractiveTextComponent();
	}
    
    /**
     * Build a {@link SWIGVectorChar} from an array of bytes
     * 
     * This is a convenience method to enable the conversion from <code>byte[]</code> to a C++
     * <code>vector&lt;char&gt;</code> object.
     * 
     * @param initialElements elements to store inside created C++ vector
     * @return the created proxy <code>vector&lt;char&gt;</code> object
     */
    static SWIGVectorChar proxifyVectorChar(byte[] initialElements) {
        // Fills a fresh native vector one element at a time, so the cost is one native add per
        // byte; an empty array yields an empty vector and a null array throws NullPointerException
        // at the loop.
        SWIGVectorChar result = new SWIGVectorChar();
        for (byte current : initialElements) {
            // The cast widens the signed byte to a 16-bit char, so negative bytes keep their sign
            // bits: -1 becomes 0xFFFF, while 65 stays 65.
            result.add((char) current);
        }

        return result;
    }
    
    /**
     * Build a {@link SWIGListFloat} from an array of floats.
     * 
     * This is a convenience method to enable the conversion from <code>float[]</code> to a C++
     * <code>list&lt;float&gt;</code> object.
     * 
     * @param initialElements elements to store inside created C++ list
     * @return the created proxy <code>list&lt;float&gt;</code> object
     */
    static SWIGListFloat proxifyListFloat(float[] initialElements) {
        // Only native_add is called, so elements go straight to the native list; for {1.5f, 2f}
        // that means two native_add calls, first 1.5f and then 2f.
        SWIGListFloat result = new SWIGListFloat();
        for (float current : initialElements) {
            result.native_add(current);
        }
        return result;
    }
    
    /**
     * Same pattern as proxifyListFloat for long values, each pushed with native_add in array
     * order; null input throws at the loop and an empty array gives an empty native list.
     */
    static SWIGListLong proxifyListLong(long[] initialElements) {
        SWIGListLong result = new SWIGListLong();
        for (long current : initialElements) {
            result.native_add(current);
        }
        return result;
    }

    /**
     * Forwards a raw pid; PageInterpreter.preConfigure calls the same JNI entry point.
     */
    public static void PageInterpreter_preConfigure(long pid) {
        InteractiveTextComponentJNI.PageInterpreter_preConfigure(pid);
    }

    /**
     * The listener is typed as Object, so any object compiles here and type checking, if any, is
     * left to the native side; PageInterpreter's Context constructor reaches the equivalent
     * preConfigure2 through reflection.
     */
    public static void PageInterpreter_preConfigure2(long pageInterpreterCPtr, Object runtimeEngineListener) {
        InteractiveTextComponentJNI.PageInterpreter_preConfigure2(pageInterpreterCPtr, runtimeEngineListener);
    }

    /**
     * Each getter from here on reads one native character constant on every call, with no caching
     * in Java, and returns the int exactly as the native getter gives it.
     */
    public static int getChar_degreeSign_unicode() {
        return InteractiveTextComponentJNI.Char_degreeSign_unicode_get();
    }

    public static int getChar_multiplicationSign_unicode() {
        return InteractiveTextComponentJNI.Char_multiplicationSign_unicode_get();
    }

    /**
     * divisionSlash and divisionSign are two different native constants, as is fractionSlash
     * further down; choose the getter by the exact symbol needed.
     */
    public static int getChar_divisionSlash_unicode() {
        return InteractiveTextComponentJNI.Char_divisionSlash_unicode_get();
    }

    public static int getChar_divisionSign_unicode() {
        return InteractiveTextComponentJNI.Char_divisionSign_unicode_get();
    }

    public static int getChar_PI_unicode() {
        return InteractiveTextComponentJNI.Char_PI_unicode_get();
    }

    /**
     * Distinct from getChar_PI_unicode above: the two read separate native constants, so upper and
     * lower case may differ.
     */
    public static int getChar_pi_unicode() {
        return InteractiveTextComponentJNI.Char_pi_unicode_get();
    }

    public static int getChar_varphi_unicode() {
        return InteractiveTextComponentJNI.Char_varphi_unicode_get();
    }

    /**
     * Like the PI/pi pair, varphi and phi are separate native constants with separate getters.
     */
    public static int getChar_phi_unicode() {
        return InteractiveTextComponentJNI.Char_phi_unicode_get();
    }

    public static int getChar_squareRoot_unicode() {
        return InteractiveTextComponentJNI.Char_squareRoot_unicode_get();
    }

    public static int getChar_horizontalEllipsis_unicode() {
        return InteractiveTextComponentJNI.Char_horizontalEllipsis_unicode_get();
    }

    public static int getChar_fractionSlash_unicode() {
        return InteractiveTextComponentJNI.Char_fractionSlash_unicode_get();
    }

    public static int getChar_hanOne_unicode() {
        return InteractiveTextComponentJNI.Char_hanOne_unicode_get();
    }

    public static int getChar_replacementChar_unicode() {
        return InteractiveTextComponentJNI.Char_replacementChar_unicode_get();
    }

    // single integral sign
    public static int getChar_integralSign_unicode() {
        // One getter per integral variant: single, double and triple, each with a plain and a
        // surface form, six native reads in all.
        return InteractiveTextComponentJNI.Char_integralSign_unicode_get();
    }

    // single surface integral sign
    public static int getChar_surfIntegralSign_unicode() {
        return InteractiveTextComponentJNI.Char_surfIntegralSign_unicode_get();
    }

    // double integral sign
    public static int getChar_dblIntegralSign_unicode() {
        return InteractiveTextComponentJNI.Char_dblIntegralSign_unicode_get();
    }

    // double surface integral sign
    public static int getChar_dblSurfIntegralSign_unicode() {
        return InteractiveTextComponentJNI.Char_dblSurfIntegralSign_unicode_get();
    }

    // triple integral sign
    public static int getChar_tplIntegralSign_unicode() {
        return InteractiveTextComponentJNI.Char_tplIntegralSign_unicode_get();
    }

    // triple surface integral sign
    public static int getChar_tplSurfIntegralSign_unicode() {
        return InteractiveTextComponentJNI.Char_tplSurfIntegralSign_unicode_get();
    }

    // vector sign
    public static int getChar_vectorSign_unicode() {
        return InteractiveTextComponentJNI.Char_vectorSign_unicode_get();
    }

    /**
     * The relation and arrow getters below follow the same single-native-call pattern as the
     * symbol getters above.
     */
    public static int getChar_absoluteSign_unicode() {
        return InteractiveTextComponentJNI.Char_absoluteSign_unicode_get();
    }

    public static int getChar_almostEqualTo_unicode() {
        return InteractiveTextComponentJNI.Char_almostEqualTo_unicode_get();
    }

    public static int getChar_asymptoticallyEqualTo_unicode() {
        return InteractiveTextComponentJNI.Char_asymptoticallyEqualTo_unicode_get();
    }

    /**
     * Negated forms have their own constants; nothing here derives notEqualTo or notIdenticalTo
     * from their positive forms.
     */
    public static int getChar_notEqualTo_unicode() {
        return InteractiveTextComponentJNI.Char_notEqualTo_unicode_get();
    }

    public static int getChar_identicalTo_unicode() {
        return InteractiveTextComponentJNI.Char_identicalTo_unicode_get();
    }

    public static int getChar_notIdenticalTo_unicode() {
        return InteractiveTextComponentJNI.Char_notIdenticalTo_unicode_get();
    }

    public static int getChar_lessThanOrEqualTo_unicode() {
        return InteractiveTextComponentJNI.Char_lessThanOrEqualTo_unicode_get();
    }

    public static int getChar_greaterThanOrEqualTo_unicode() {
        return InteractiveTextComponentJNI.Char_greaterThanOrEqualTo_unicode_get();
    }

    public static int getChar_muchLessThan_unicode() {
        return InteractiveTextComponentJNI.Char_muchLessThan_unicode_get();
    }

    public static int getChar_muchGreaterThan_unicode() {
        return InteractiveTextComponentJNI.Char_muchGreaterThan_unicode_get();
    }

    /**
     * Three double-arrow getters follow: leftwards, rightwards and left-right.
     */
    public static int getChar_leftwardsDoubleArrow_unicode() {
        return InteractiveTextComponentJNI.Char_leftwardsDoubleArrow_unicode_get();
    }

    public static int getChar_rightwardsDoubleArrow_unicode() {
        return InteractiveTextComponentJNI.Char_rightwardsDoubleArrow_unicode_get();
    }

    public static int getChar_leftRightDoubleArrow_unicode() {
        return InteractiveTextComponentJNI.Char_leftRightDoubleArrow_unicode_get();
    }

    public static int getChar_parallelTo_unicode() {
        return InteractiveTextComponentJNI.Char_parallelTo_unicode_get();
    }

    // Left-To-Right Embedding
    public static int getChar_LRE_unicode() {
        // From here down, each getter maps one bidirectional formatting control to its own native
        // constant, grouped as embeddings, overrides, marks and isolates.
        return InteractiveTextComponentJNI.Char_LRE_unicode_get();
    }

    // Right-To-Left Embedding
    public static int getChar_RLE_unicode() {
        return InteractiveTextComponentJNI.Char_RLE_unicode_get();
    }

    // Pop Directional Formatting
    public static int getChar_PDF_unicode() {
        return InteractiveTextComponentJNI.Char_PDF_unicode_get();
    }

    // Left-To-Right Override
    public static int getChar_LRO_unicode() {
        return InteractiveTextComponentJNI.Char_LRO_unicode_get();
    }

    // Right-To-Left Override
    public static int getChar_RLO_unicode() {
        return InteractiveTextComponentJNI.Char_RLO_unicode_get();
    }

    // Left-To-Right Mark
    public static int getChar_LRM_unicode() {
        return InteractiveTextComponentJNI.Char_LRM_unicode_get();
    }

    // Right-To-Left Mark
    public static int getChar_RLM_unicode() {
        return InteractiveTextComponentJNI.Char_RLM_unicode_get();
    }

    // Arabic Letter Mark
    public static int getChar_ALM_unicode() {
        return InteractiveTextComponentJNI.Char_ALM_unicode_get();
    }

    // Left-To-Right Isolate
    public static int getChar_LRI_unicode() {
        // Isolates (LRI, RLI, FSI) close with PDI, whereas embeddings and overrides close with
        // PDF; both closers have their own getter here.
        return InteractiveTextComponentJNI.Char_LRI_unicode_get();
    }

    // Right-To-Left Isolate
    public static int getChar_RLI_unicode() {
        return InteractiveTextComponentJNI.Char_RLI_unicode_get();
    }

    // First Strong Isolate
    public static int getChar_FSI_unicode() {
        return InteractiveTextComponentJNI.Char_FSI_unicode_get();
    }

    // Pop Directional Isolate
    public static int getChar_PDI_unicode() {
        return InteractiveTextComponentJNI.Char_PDI_unicode_get();
    }
}
