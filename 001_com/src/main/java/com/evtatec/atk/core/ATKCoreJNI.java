/*
 * Declares the Java half of the native ATKCore binding and loads the libraries that implement it.
 * Class initialization runs clinit unless a system property opts out. When the VM reports itself
 * as Dalvik, clinit first requests the Android support libraries and then ATKCore. Every other
 * member is a static native method, grouped by native type into constructors (new_), destructors
 * (delete_), field accessors (_get and _set), member calls and address upcasts. Objects travel as
 * long addresses, so a call that yields an object returns a bare long for the caller to wrap.
 * Plain data comes back as primitives, String, byte[] or BigInteger.
 */
package com.evtatec.atk.core;

import java.math.BigInteger;
import java.util.Locale;

/**
 * Static native entry points into the ATKCore library, used by the proxy classes of this package.
 * The class is package-private, so nothing outside com.evtatec.atk.core can call these methods. A
 * parameter pair "long jargN, T jargN_" carries a native address together with the Java proxy
 * object that holds it. The proxy is passed even though the address alone names the object,
 * because it keeps that proxy reachable until the native call returns. Without it, the collector
 * could finalize the proxy and free the native object while a call is still working on it. Once an
 * address has gone through its delete_ entry, it must not reach any method here again, and that
 * includes a second delete_.
 */
class ATKCoreJNI {
  static {

    // Only the exact lowercase string "true" skips loading. When the property is unset,
    // getProperty returns null and "true".equals(null) is false, so the libraries load; a value
    // such as "TRUE" or " true" loads them too. When loading is skipped, the class still finishes
    // initializing. Every native method below then throws UnsatisfiedLinkError on its first call
    // until clinit has run, or until the same libraries have been loaded through this class's
    // class loader.
    if (!"true".equals(System.getProperty("ATKCORE_PREVENT_NATIVE_LIBS_LOADING")))
      clinit();
  }

  /**
   * Public, so code that set ATKCORE_PREVENT_NATIVE_LIBS_LOADING can load the libraries later, at
   * a moment it chooses. A repeated call does not load anything twice, because System.loadLibrary
   * ignores a name this class loader has already loaded. The method works only through side
   * effects and returns nothing. A load failure never reaches the caller, because the catch below
   * ends the process.
   */
  public static void clinit() {
    try {

      String name = System.getProperty("java.vm.name").toLowerCase(Locale.US);

      // Only an exact match enters this branch. On a desktop JVM, whose name is something like a
      // HotSpot or OpenJ9 string, only ATKCore is requested. Anything ATKCore links against then
      // has to be resolved by the platform without these explicit loads.
      if ("dalvik".equals(name)){
          // The libraries are requested one at a time in a fixed order: c++_shared, then the four
          // MyScript libraries, and ATKCore last, outside the branch. Each short name is mapped to
          // a platform file name, so "c++_shared" becomes libc++_shared.so on Android. Loading a
          // library ahead of one that links against it means it is already in the process when the
          // later one loads. If a later library needs an earlier one, reordering these lines can
          // turn a working start into an UnsatisfiedLinkError.
          System.loadLibrary("c++_shared");
          System.loadLibrary("MyScriptEngine.CPP");
          System.loadLibrary("MyScriptInk.CPP");
          System.loadLibrary("MyScriptDocument.CPP");
          System.loadLibrary("MyScriptGesture.CPP");
      }
      // ATKCore is requested on every VM. It is the library whose exports carry the
      // Java_com_evtatec_atk_core_ATKCoreJNI_ prefix that the declarations below bind to; the
      // earlier loads only prepare the process for it.
      System.loadLibrary("ATKCore");
    }
    catch (UnsatisfiedLinkError e) {
      // An UnsatisfiedLinkError from any of the six loads ends up here, whichever library failed.
      // The fixed banner does not say which one. The error's own message, appended after it, is
      // what names the library and the cause, such as a file absent from java.library.path or an
      // unresolved dependency.
      System.err.println("!! Native code library failed to load !!\n" + e);
      e.printStackTrace();
      // System.exit(-1) ends the whole process rather than letting class initialization fail. On
      // POSIX systems the status is taken modulo 256, so a parent process sees exit code 255.
      // Shutdown hooks registered elsewhere in the process still run. On Android this ends the app
      // process.
      System.exit(-1);
    }
  }

  /**
   * JNI binds each declaration to its native symbol by exact name, and an underscore in a name is
   * escaped as "_1". For example, new_SWIGVectorInkStyle binds to
   * Java_com_evtatec_atk_core_ATKCoreJNI_new_1SWIGVectorInkStyle, and Context_getInstance__SWIG_0
   * binds to ..._Context_1getInstance_1_1SWIG_10. Renaming a declaration is not noticed at load
   * time; it throws UnsatisfiedLinkError the first time that method is called. Each container type
   * has push_back, size, at and new_ entries. Sizes and indexes are Java ints, so a count above
   * 2147483647 cannot be reported. push_back takes the element as an address and proxy pair, and
   * at returns a bare address that must be wrapped in a proxy of the element type before use.
   */
  public final static native void SWIGVectorInkStyle_push_back(long jarg1, SWIGVectorInkStyle jarg1_, long jarg2, InkStyle jarg2_);
  /**
   * The index given to an _at entry is forwarded without any check in Java. What happens for an
   * index below zero, or at or above the value from _size, is decided entirely in native code. A
   * caller that needs defined behavior checks 0 <= i < size() first; for a size of 3, the valid
   * indexes are 0, 1 and 2.
   */
  public final static native int SWIGVectorInkStyle_size(long jarg1, SWIGVectorInkStyle jarg1_);
  public final static native long SWIGVectorInkStyle_at(long jarg1, SWIGVectorInkStyle jarg1_, int jarg2);
  public final static native long new_SWIGVectorInkStyle();

  public final static native void SWIGVectorGlyph_push_back(long jarg1, SWIGVectorGlyph jarg1_, long jarg2, Glyph jarg2_);
  public final static native int SWIGVectorGlyph_size(long jarg1, SWIGVectorGlyph jarg1_);
  public final static native long SWIGVectorGlyph_at(long jarg1, SWIGVectorGlyph jarg1_, int jarg2);
  public final static native long new_SWIGVectorGlyph();

  /**
   * The GlyphLines and Parallelogram containers are the inputs of Layout_createGlyphsFromLabel.
   * Overload 0 takes a GlyphLines container, a Parallelogram container and a label String;
   * overload 1 takes only the Parallelogram container and the label. Both containers arrive there
   * as address and proxy pairs, so each must stay reachable until that call returns.
   */
  public final static native void SWIGVectorGlyphLines_push_back(long jarg1, SWIGVectorGlyphLines jarg1_, long jarg2, GlyphLines jarg2_);
  public final static native int SWIGVectorGlyphLines_size(long jarg1, SWIGVectorGlyphLines jarg1_);
  public final static native long SWIGVectorGlyphLines_at(long jarg1, SWIGVectorGlyphLines jarg1_, int jarg2);
  public final static native long new_SWIGVectorGlyphLines();

  public final static native void SWIGVectorParallelogram_push_back(long jarg1, SWIGVectorParallelogram jarg1_, long jarg2, Parallelogram jarg2_);
  public final static native int SWIGVectorParallelogram_size(long jarg1, SWIGVectorParallelogram jarg1_);
  public final static native long SWIGVectorParallelogram_at(long jarg1, SWIGVectorParallelogram jarg1_, int jarg2);
  public final static native long new_SWIGVectorParallelogram();

  /**
   * This container lets many pen samples reach a tool in one call. Tool, Pen and Selector each
   * have a penMove__SWIG_1 overload that takes it in place of one CaptureInfo, and
   * Path_centroid__SWIG_1 takes it as its only object argument. For 20 samples, a caller makes 20
   * push_back calls and then one penMove__SWIG_1.
   */
  public final static native void SWIGVectorCaptureInfo_push_back(long jarg1, SWIGVectorCaptureInfo jarg1_, long jarg2, CaptureInfo jarg2_);
  public final static native int SWIGVectorCaptureInfo_size(long jarg1, SWIGVectorCaptureInfo jarg1_);
  public final static native long SWIGVectorCaptureInfo_at(long jarg1, SWIGVectorCaptureInfo jarg1_, int jarg2);
  public final static native long new_SWIGVectorCaptureInfo();
  /**
   * A delete_ entry takes the address alone, with no proxy parameter. By the time a proxy frees
   * its own native object, there is no later work in the call for a keep-alive reference to
   * protect.
   */
  public final static native void delete_SWIGVectorCaptureInfo(long jarg1);

  /**
   * SWIGVectorPoint is the argument of Renderer_addPointsToSelectionDrawing, which receives the
   * whole container as one address and proxy pair rather than one Point per call.
   */
  public final static native void SWIGVectorPoint_push_back(long jarg1, SWIGVectorPoint jarg1_, long jarg2, Point jarg2_);
  public final static native int SWIGVectorPoint_size(long jarg1, SWIGVectorPoint jarg1_);
  public final static native long SWIGVectorPoint_at(long jarg1, SWIGVectorPoint jarg1_, int jarg2);
  public final static native long new_SWIGVectorPoint();
  public final static native void delete_SWIGVectorPoint(long jarg1);

  public final static native void SWIGRectangleList_push_back(long jarg1, SWIGRectangleList jarg1_, long jarg2, Rectangle jarg2_);
  public final static native int SWIGRectangleList_size(long jarg1, SWIGRectangleList jarg1_);
  public final static native long SWIGRectangleList_at(long jarg1, SWIGRectangleList jarg1_, int jarg2);
  public final static native long new_SWIGRectangleList();
  public final static native void delete_SWIGRectangleList(long jarg1);

  public final static native void SWIGVectorPendingStroke_push_back(long jarg1, SWIGVectorPendingStroke jarg1_, long jarg2, PendingStroke jarg2_);
  public final static native int SWIGVectorPendingStroke_size(long jarg1, SWIGVectorPendingStroke jarg1_);
  public final static native long SWIGVectorPendingStroke_at(long jarg1, SWIGVectorPendingStroke jarg1_, int jarg2);
  public final static native long new_SWIGVectorPendingStroke();
  public final static native void delete_SWIGVectorPendingStroke(long jarg1);

  /**
   * A Filter container is the last argument of Renderer_draw__SWIG_0. Overloads 1 and 2 of that
   * entry drop it, so the container can be left out when no filters are wanted.
   */
  public final static native void SWIGVectorFilter_push_back(long jarg1, SWIGVectorFilter jarg1_, long jarg2, Filter jarg2_);
  public final static native int SWIGVectorFilter_size(long jarg1, SWIGVectorFilter jarg1_);
  public final static native long SWIGVectorFilter_at(long jarg1, SWIGVectorFilter jarg1_, int jarg2);
  public final static native long new_SWIGVectorFilter();
  public final static native void delete_SWIGVectorFilter(long jarg1);

  public final static native void SWIGVectorGestureCandidate_push_back(long jarg1, SWIGVectorGestureCandidate jarg1_, long jarg2, GestureCandidate jarg2_);
  public final static native int SWIGVectorGestureCandidate_size(long jarg1, SWIGVectorGestureCandidate jarg1_);
  public final static native long SWIGVectorGestureCandidate_at(long jarg1, SWIGVectorGestureCandidate jarg1_, int jarg2);
  public final static native long new_SWIGVectorGestureCandidate();
  public final static native void delete_SWIGVectorGestureCandidate(long jarg1);

  public final static native void SWIGVectorInkUpdate_push_back(long jarg1, SWIGVectorInkUpdate jarg1_, long jarg2, InkUpdate jarg2_);
  public final static native int SWIGVectorInkUpdate_size(long jarg1, SWIGVectorInkUpdate jarg1_);
  public final static native long SWIGVectorInkUpdate_at(long jarg1, SWIGVectorInkUpdate jarg1_, int jarg2);
  public final static native long new_SWIGVectorInkUpdate();
  public final static native void delete_SWIGVectorInkUpdate(long jarg1);

  /**
   * Unlike the object containers above, push_back here takes the element as a plain long with no
   * proxy. There is no Java object to keep alive for the element. The same plain long type appears
   * wherever a tag value crosses this class, for example Layout_hasTag, Filter_tag_set and
   * InkUpdate_tagId_set.
   */
  public final static native void SWIGVectorTagId_push_back(long jarg1, SWIGVectorTagId jarg1_, long jarg2);
  public final static native int SWIGVectorTagId_size(long jarg1, SWIGVectorTagId jarg1_);
  public final static native long SWIGVectorTagId_at(long jarg1, SWIGVectorTagId jarg1_, int jarg2);
  public final static native long new_SWIGVectorTagId();
  public final static native void delete_SWIGVectorTagId(long jarg1);

  /**
   * Elements of this container cross as Java strings: push_back takes a String and _at returns
   * one. They are converted at the boundary, and nothing is wrapped in a proxy afterwards.
   */
  public final static native void SWIGVectorAtkStringType_push_back(long jarg1, SWIGVectorAtkStringType jarg1_, String jarg2);
  public final static native int SWIGVectorAtkStringType_size(long jarg1, SWIGVectorAtkStringType jarg1_);
  public final static native String SWIGVectorAtkStringType_at(long jarg1, SWIGVectorAtkStringType jarg1_, int jarg2);
  public final static native long new_SWIGVectorAtkStringType();
  public final static native void delete_SWIGVectorAtkStringType(long jarg1);

  /**
   * An EngineError is built from an int alone and is read back through getMessage, a String, and
   * getErrorId, an int. Whether the id read back equals the int passed to new_EngineError is
   * decided in native code.
   */
  public final static native long new_EngineError(int jarg1);
  public final static native String EngineError_getMessage(long jarg1, EngineError jarg1_);
  public final static native int EngineError_getErrorId(long jarg1, EngineError jarg1_);
  public final static native void delete_EngineError(long jarg1);

  /**
   * Context has a delete_ entry but no new_ entry, so its addresses come only from the two
   * getInstance overloads. Those take no Context pair and act as factories. Overload 0 takes an
   * extra Object after the byte[] and the long; overload 1 stops at the long. Each __SWIG_n suffix
   * binds to its own native symbol.
   */
  public final static native void delete_Context(long jarg1);
  public final static native long Context_getInstance__SWIG_0(byte[] jarg1, long jarg2, Object jarg3);
  public final static native long Context_getInstance__SWIG_1(byte[] jarg1, long jarg2);
  /**
   * Counts, limits and limit setters all use Java long, a signed 64-bit value. The names are not
   * symmetric: the user-object limit is read with getUserObjectLimit and written with
   * setUserObjectCountLimit, and the handwriting-context readers have no get prefix. Each spelling
   * binds only to its own symbol.
   */
  public final static native long Context_getUserObjectCount(long jarg1, Context jarg1_);
  public final static native long Context_getUserObjectLimit(long jarg1, Context jarg1_);
  public final static native void Context_setUserObjectCountLimit(long jarg1, Context jarg1_, long jarg2);
  public final static native long Context_userHandwritingContextCount(long jarg1, Context jarg1_);
  public final static native long Context_userHandwritingContextLimit(long jarg1, Context jarg1_);
  public final static native void Context_setUserHandwritingContextCountLimit(long jarg1, Context jarg1_, long jarg2);

  /**
   * Each addAlternate call supplies one String with a float beside it; clear takes only the
   * object. new_InputCharacter__SWIG_1 builds a new native object from an existing InputCharacter
   * pair, whose proxy must stay reachable through the call.
   */
  public final static native void InputCharacter_clear(long jarg1, InputCharacter jarg1_);
  public final static native void InputCharacter_addAlternate(long jarg1, InputCharacter jarg1_, String jarg2, float jarg3);
  public final static native long new_InputCharacter__SWIG_0();
  public final static native long new_InputCharacter__SWIG_1(long jarg1, InputCharacter jarg1_);
  public final static native void delete_InputCharacter(long jarg1);

  /**
   * A caller reads getType first and then calls the reader for that kind of value. Each reader is
   * a separate native call on the same address, and what a reader returns for a value of a
   * different kind is decided natively.
   */
  public final static native int Json_getType(long jarg1, Json jarg1_);
  public final static native String Json_getStringValue(long jarg1, Json jarg1_);
  /**
   * Two numeric readers exist: getNumberValue returns a double, and getIntegerValue returns a
   * long. A double represents every integer exactly only up to 9007199254740992 (2^53), while a
   * long reaches 9223372036854775807. Large integers therefore keep their exact value only through
   * getIntegerValue and createInteger.
   */
  public final static native double Json_getNumberValue(long jarg1, Json jarg1_);
  public final static native boolean Json_getBooleanValue(long jarg1, Json jarg1_);
  /**
   * Object entries are addressed by String key. getObjectEntryValue returns a bare address to wrap
   * as Json. putObjectEntry takes the key and a Json pair, and removeObjectEntry takes only the
   * key.
   */
  public final static native long Json_getObjectEntryValue(long jarg1, Json jarg1_, String jarg2);
  public final static native void Json_putObjectEntry(long jarg1, Json jarg1_, String jarg2, long jarg3, Json jarg3_);
  public final static native void Json_removeObjectEntry(long jarg1, Json jarg1_, String jarg2);
  /**
   * Array positions are Java ints counted from 0, with getArrayLength as the upper bound.
   * insertArrayValueAt takes the position before the value pair, so the argument order is position
   * first, then value.
   */
  public final static native int Json_getArrayLength(long jarg1, Json jarg1_);
  public final static native long Json_getArrayValueAt(long jarg1, Json jarg1_, int jarg2);
  public final static native void Json_insertArrayValueAt(long jarg1, Json jarg1_, int jarg2, long jarg3, Json jarg3_);
  public final static native void Json_removeArrayValueAt(long jarg1, Json jarg1_, int jarg2);
  public final static native long Json_getStringValueAsTimestamp(long jarg1, Json jarg1_);
  public final static native long Json_getIntegerValue(long jarg1, Json jarg1_);
  /**
   * The create entries take no Json address, so they act as static factories. Each returns a bare
   * address of a new value: null, a String, a double, a boolean, an empty-argument object or
   * array, a timestamp built from a long, or an integer built from a long.
   */
  public final static native long Json_createNull();
  public final static native long Json_createString(String jarg1);
  public final static native long Json_createNumber(double jarg1);
  public final static native long Json_createBoolean(boolean jarg1);
  public final static native long Json_createObject();
  public final static native long Json_createArray();
  /**
   * Json_parse takes the whole text as one String and returns a bare address. How text that is not
   * valid JSON is reported is decided in native code.
   */
  public final static native long Json_parse(String jarg1);
  public final static native long Json_createStringFromTimestamp(long jarg1);
  public final static native long Json_createInteger(long jarg1);
  /**
   * new_Json is the only new_ entry for Json, and it takes an existing Json pair. Other values
   * come from the create factories, parse, and readers such as getObjectEntryValue.
   */
  public final static native long new_Json(long jarg1, Json jarg1_);
  public final static native void delete_Json(long jarg1);

  /**
   * The six float fields each have their own _set and _get entry. Reading a whole parallelogram
   * therefore costs six native calls, and setting one field leaves the other five unchanged.
   */
  public final static native void Parallelogram_x_set(long jarg1, Parallelogram jarg1_, float jarg2);
  public final static native float Parallelogram_x_get(long jarg1, Parallelogram jarg1_);
  public final static native void Parallelogram_y_set(long jarg1, Parallelogram jarg1_, float jarg2);
  public final static native float Parallelogram_y_get(long jarg1, Parallelogram jarg1_);
  public final static native void Parallelogram_ux_set(long jarg1, Parallelogram jarg1_, float jarg2);
  public final static native float Parallelogram_ux_get(long jarg1, Parallelogram jarg1_);
  public final static native void Parallelogram_uy_set(long jarg1, Parallelogram jarg1_, float jarg2);
  public final static native float Parallelogram_uy_get(long jarg1, Parallelogram jarg1_);
  public final static native void Parallelogram_vx_set(long jarg1, Parallelogram jarg1_, float jarg2);
  public final static native float Parallelogram_vx_get(long jarg1, Parallelogram jarg1_);
  public final static native void Parallelogram_vy_set(long jarg1, Parallelogram jarg1_, float jarg2);
  public final static native float Parallelogram_vy_get(long jarg1, Parallelogram jarg1_);
  public final static native long new_Parallelogram();
  public final static native void delete_Parallelogram(long jarg1);

  /**
   * Endpoints are read as bare addresses that must be wrapped as Point before use, and are written
   * from Point pairs. There are no direct float accessors for the coordinates here.
   */
  public final static native long LineSegment_getP1(long jarg1, LineSegment jarg1_);
  public final static native long LineSegment_getP2(long jarg1, LineSegment jarg1_);
  public final static native void LineSegment_setP1(long jarg1, LineSegment jarg1_, long jarg2, Point jarg2_);
  public final static native void LineSegment_setP2(long jarg1, LineSegment jarg1_, long jarg2, Point jarg2_);
  public final static native long new_LineSegment();
  public final static native void delete_LineSegment(long jarg1);

  /**
   * Three float fields and two int fields use _set/_get pairs. The two endpoints use getP1/getP2
   * and setP1/setP2 in the same address-and-pair form as LineSegment. Each field read is its own
   * native call.
   */
  public final static native void EndpointEllipticArc_rx_set(long jarg1, EndpointEllipticArc jarg1_, float jarg2);
  public final static native float EndpointEllipticArc_rx_get(long jarg1, EndpointEllipticArc jarg1_);
  public final static native void EndpointEllipticArc_ry_set(long jarg1, EndpointEllipticArc jarg1_, float jarg2);
  public final static native float EndpointEllipticArc_ry_get(long jarg1, EndpointEllipticArc jarg1_);
  public final static native void EndpointEllipticArc_phi_set(long jarg1, EndpointEllipticArc jarg1_, float jarg2);
  public final static native float EndpointEllipticArc_phi_get(long jarg1, EndpointEllipticArc jarg1_);
  public final static native void EndpointEllipticArc_fA_set(long jarg1, EndpointEllipticArc jarg1_, int jarg2);
  public final static native int EndpointEllipticArc_fA_get(long jarg1, EndpointEllipticArc jarg1_);
  public final static native void EndpointEllipticArc_fS_set(long jarg1, EndpointEllipticArc jarg1_, int jarg2);
  public final static native int EndpointEllipticArc_fS_get(long jarg1, EndpointEllipticArc jarg1_);
  public final static native long EndpointEllipticArc_getP1(long jarg1, EndpointEllipticArc jarg1_);
  public final static native long EndpointEllipticArc_getP2(long jarg1, EndpointEllipticArc jarg1_);
  public final static native void EndpointEllipticArc_setP1(long jarg1, EndpointEllipticArc jarg1_, long jarg2, Point jarg2_);
  public final static native void EndpointEllipticArc_setP2(long jarg1, EndpointEllipticArc jarg1_, long jarg2, Point jarg2_);
  public final static native long new_EndpointEllipticArc();
  public final static native void delete_EndpointEllipticArc(long jarg1);

  /**
   * Seven float fields, each with its own _set/_get pair, and no Point accessors. A
   * CenterEllipticArc pair is the input of Layout_makeArc overloads 3 to 5.
   * LayoutItemArc_getCenterParametrization is the reading side for arcs in a layout.
   */
  public final static native void CenterEllipticArc_cx_set(long jarg1, CenterEllipticArc jarg1_, float jarg2);
  public final static native float CenterEllipticArc_cx_get(long jarg1, CenterEllipticArc jarg1_);
  public final static native void CenterEllipticArc_cy_set(long jarg1, CenterEllipticArc jarg1_, float jarg2);
  public final static native float CenterEllipticArc_cy_get(long jarg1, CenterEllipticArc jarg1_);
  public final static native void CenterEllipticArc_rx_set(long jarg1, CenterEllipticArc jarg1_, float jarg2);
  public final static native float CenterEllipticArc_rx_get(long jarg1, CenterEllipticArc jarg1_);
  public final static native void CenterEllipticArc_ry_set(long jarg1, CenterEllipticArc jarg1_, float jarg2);
  public final static native float CenterEllipticArc_ry_get(long jarg1, CenterEllipticArc jarg1_);
  public final static native void CenterEllipticArc_phi_set(long jarg1, CenterEllipticArc jarg1_, float jarg2);
  public final static native float CenterEllipticArc_phi_get(long jarg1, CenterEllipticArc jarg1_);
  public final static native void CenterEllipticArc_startAngle_set(long jarg1, CenterEllipticArc jarg1_, float jarg2);
  public final static native float CenterEllipticArc_startAngle_get(long jarg1, CenterEllipticArc jarg1_);
  public final static native void CenterEllipticArc_sweepAngle_set(long jarg1, CenterEllipticArc jarg1_, float jarg2);
  public final static native float CenterEllipticArc_sweepAngle_get(long jarg1, CenterEllipticArc jarg1_);
  public final static native long new_CenterEllipticArc();
  public final static native void delete_CenterEllipticArc(long jarg1);

  /**
   * A HorizontalLineSet has getters only, so its values are fixed once new_HorizontalLineSet has
   * run. The constructor takes two floats, two ints and two floats, the same type sequence as the
   * six getters in declared order.
   */
  public final static native float HorizontalLineSet_y0_get(long jarg1, HorizontalLineSet jarg1_);
  public final static native float HorizontalLineSet_dy_get(long jarg1, HorizontalLineSet jarg1_);
  public final static native int HorizontalLineSet_count_get(long jarg1, HorizontalLineSet jarg1_);
  public final static native int HorizontalLineSet_first_get(long jarg1, HorizontalLineSet jarg1_);
  public final static native float HorizontalLineSet_x1_get(long jarg1, HorizontalLineSet jarg1_);
  public final static native float HorizontalLineSet_x2_get(long jarg1, HorizontalLineSet jarg1_);
  public final static native long new_HorizontalLineSet(float jarg1, float jarg2, int jarg3, int jarg4, float jarg5, float jarg6);
  public final static native void delete_HorizontalLineSet(long jarg1);

  /**
   * VerticalLineSet has the same read-only shape as HorizontalLineSet, with x and y exchanged in
   * the getter names. Its constructor takes the same float, float, int, int, float, float
   * sequence. Both set types feed GuideData constructors.
   */
  public final static native float VerticalLineSet_x0_get(long jarg1, VerticalLineSet jarg1_);
  public final static native float VerticalLineSet_dx_get(long jarg1, VerticalLineSet jarg1_);
  public final static native int VerticalLineSet_count_get(long jarg1, VerticalLineSet jarg1_);
  public final static native int VerticalLineSet_first_get(long jarg1, VerticalLineSet jarg1_);
  public final static native float VerticalLineSet_y1_get(long jarg1, VerticalLineSet jarg1_);
  public final static native float VerticalLineSet_y2_get(long jarg1, VerticalLineSet jarg1_);
  public final static native long new_VerticalLineSet(float jarg1, float jarg2, int jarg3, int jarg4, float jarg5, float jarg6);
  public final static native void delete_VerticalLineSet(long jarg1);

  /**
   * InkStroke's readers include a long timestamp, four boolean flags about its first and last
   * points, and an int sample count. The same group of six reads is declared again under
   * LayoutItemStroke, LayoutItemLine and LayoutItemPoint, each under its own symbol.
   */
  public final static native long InkStroke_getTimestamp(long jarg1, InkStroke jarg1_);
  public final static native boolean InkStroke_isFirstPointIncluded(long jarg1, InkStroke jarg1_);
  public final static native boolean InkStroke_isLastPointIncluded(long jarg1, InkStroke jarg1_);
  public final static native boolean InkStroke_isFirstPointPenDown(long jarg1, InkStroke jarg1_);
  public final static native boolean InkStroke_isLastPointPenUp(long jarg1, InkStroke jarg1_);
  public final static native int InkStroke_getSampleCount(long jarg1, InkStroke jarg1_);
  public final static native boolean InkStroke_isPointArrayCompatible(long jarg1, InkStroke jarg1_);
  public final static native long InkStroke_getPointArray(long jarg1, InkStroke jarg1_);
  /**
   * The float, int32 and int64 compatibility checks each take an int argument. The point-array
   * check takes none, and getPointArray returns a bare address.
   */
  public final static native boolean InkStroke_isFloatArrayCompatible(long jarg1, InkStroke jarg1_, int jarg2);
  public final static native boolean InkStroke_isInt32ArrayCompatible(long jarg1, InkStroke jarg1_, int jarg2);
  public final static native boolean InkStroke_isInt64ArrayCompatible(long jarg1, InkStroke jarg1_, int jarg2);
  /**
   * The only constructor here builds a new stroke from an existing InkStroke pair. Strokes also
   * come as bare addresses from LayoutItemStroke_getInkStroke, PendingStroke_stroke_get and
   * InkSampler.
   */
  public final static native long new_InkStroke__SWIG_0(long jarg1, InkStroke jarg1_);
  public final static native long InkStroke_getPath(long jarg1, InkStroke jarg1_);
  public final static native void delete_InkStroke(long jarg1);

  /**
   * GlyphLines holds two float fields. It is passed as a pair to new_Glyph__SWIG_1 and to
   * TypesetItem_setGlyphGeometry, together with a Parallelogram pair.
   */
  public final static native void GlyphLines_baseline_set(long jarg1, GlyphLines jarg1_, float jarg2);
  public final static native float GlyphLines_baseline_get(long jarg1, GlyphLines jarg1_);
  public final static native void GlyphLines_x_height_set(long jarg1, GlyphLines jarg1_, float jarg2);
  public final static native float GlyphLines_x_height_get(long jarg1, GlyphLines jarg1_);
  public final static native long new_GlyphLines();
  public final static native void delete_GlyphLines(long jarg1);

  /**
   * This holder has a float field and a String label field, each with a _set/_get pair. Its label
   * crosses as a Java String, so reading it converts the native text on every call.
   */
  public final static native void IGlyph_getAlternateAt_result_t_p_set(long jarg1, IGlyph_getAlternateAt_result_t jarg1_, float jarg2);
  public final static native float IGlyph_getAlternateAt_result_t_p_get(long jarg1, IGlyph_getAlternateAt_result_t jarg1_);
  public final static native void IGlyph_getAlternateAt_result_t_label_set(long jarg1, IGlyph_getAlternateAt_result_t jarg1_, String jarg2);
  public final static native String IGlyph_getAlternateAt_result_t_label_get(long jarg1, IGlyph_getAlternateAt_result_t jarg1_);
  public final static native long new_IGlyph_getAlternateAt_result_t();
  public final static native void delete_IGlyph_getAlternateAt_result_t(long jarg1);

  /**
   * Glyph's getters return a String label, bare addresses for its parallelogram and lines, and an
   * int alternate count. Glyph_getAlternateAt takes an index from 0 up to that count, exclusive.
   */
  public final static native String Glyph_getLabel(long jarg1, Glyph jarg1_);
  public final static native long Glyph_getParallelogram(long jarg1, Glyph jarg1_);
  public final static native boolean Glyph_hasLines(long jarg1, Glyph jarg1_);
  public final static native long Glyph_getLines(long jarg1, Glyph jarg1_);
  public final static native int Glyph_getAlternateCount(long jarg1, Glyph jarg1_);
  public final static native long Glyph_getAlternateAt(long jarg1, Glyph jarg1_, int jarg2);
  /**
   * Three constructors, all starting with an InputCharacter pair and ending with a String.
   * Overload 0 takes a plain long with no proxy in the middle. Overload 1 takes a Parallelogram
   * pair and a GlyphLines pair. Overload 2 takes only the Parallelogram pair.
   */
  public final static native long new_Glyph__SWIG_0(long jarg1, InputCharacter jarg1_, long jarg2, String jarg3);
  public final static native long new_Glyph__SWIG_1(long jarg1, InputCharacter jarg1_, long jarg2, Parallelogram jarg2_, long jarg3, GlyphLines jarg3_, String jarg4);
  public final static native long new_Glyph__SWIG_2(long jarg1, InputCharacter jarg1_, long jarg2, Parallelogram jarg2_, String jarg3);
  /**
   * hasSlices and hasLines are the checks that go with getSlices and getLines. What a getter
   * returns when its check is false is decided in native code, so callers test first.
   */
  public final static native boolean Glyph_hasSlices(long jarg1, Glyph jarg1_);
  public final static native long Glyph_getSlices(long jarg1, Glyph jarg1_);
  public final static native void delete_Glyph(long jarg1);

  /**
   * Four float fields, each with its own _set/_get pair, read and written one native call at a
   * time.
   */
  public final static native void GlyphSlices_left_set(long jarg1, GlyphSlices jarg1_, float jarg2);
  public final static native float GlyphSlices_left_get(long jarg1, GlyphSlices jarg1_);
  public final static native void GlyphSlices_right_set(long jarg1, GlyphSlices jarg1_, float jarg2);
  public final static native float GlyphSlices_right_get(long jarg1, GlyphSlices jarg1_);
  public final static native void GlyphSlices_top_set(long jarg1, GlyphSlices jarg1_, float jarg2);
  public final static native float GlyphSlices_top_get(long jarg1, GlyphSlices jarg1_);
  public final static native void GlyphSlices_bottom_set(long jarg1, GlyphSlices jarg1_, float jarg2);
  public final static native float GlyphSlices_bottom_get(long jarg1, GlyphSlices jarg1_);
  public final static native long new_GlyphSlices();
  public final static native void delete_GlyphSlices(long jarg1);

  /**
   * Most colors in InkStyle are ints: color, fillColor, textDecorationColor and
   * textDecorationBackgroundColor. backgroundColor is the exception and is a long. Code that moves
   * a color between fields converts explicitly between int and long.
   */
  public final static native void InkStyle_FontWeight_set(long jarg1, InkStyle jarg1_, int jarg2);
  public final static native int InkStyle_FontWeight_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_FontSize_set(long jarg1, InkStyle jarg1_, float jarg2);
  public final static native float InkStyle_FontSize_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_FontLineHeight_set(long jarg1, InkStyle jarg1_, float jarg2);
  public final static native float InkStyle_FontLineHeight_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_color_set(long jarg1, InkStyle jarg1_, int jarg2);
  public final static native int InkStyle_color_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_width_set(long jarg1, InkStyle jarg1_, float jarg2);
  public final static native float InkStyle_width_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_fillColor_set(long jarg1, InkStyle jarg1_, int jarg2);
  public final static native int InkStyle_fillColor_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_textDecorationColor_set(long jarg1, InkStyle jarg1_, int jarg2);
  public final static native int InkStyle_textDecorationColor_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_textDecorationBackgroundColor_set(long jarg1, InkStyle jarg1_, int jarg2);
  public final static native int InkStyle_textDecorationBackgroundColor_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_textDecorationWidth_set(long jarg1, InkStyle jarg1_, float jarg2);
  public final static native float InkStyle_textDecorationWidth_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_backgroundColor_set(long jarg1, InkStyle jarg1_, long jarg2);
  public final static native long InkStyle_backgroundColor_get(long jarg1, InkStyle jarg1_);
  /**
   * Arrow types cross as Java Strings and arrow sizes as floats, with separate begin and end
   * fields. Each field has its own native call.
   */
  public final static native void InkStyle_beginArrowType_set(long jarg1, InkStyle jarg1_, String jarg2);
  public final static native String InkStyle_beginArrowType_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_beginArrowSize_set(long jarg1, InkStyle jarg1_, float jarg2);
  public final static native float InkStyle_beginArrowSize_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_endArrowType_set(long jarg1, InkStyle jarg1_, String jarg2);
  public final static native String InkStyle_endArrowType_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_endArrowSize_set(long jarg1, InkStyle jarg1_, float jarg2);
  public final static native float InkStyle_endArrowSize_get(long jarg1, InkStyle jarg1_);
  /**
   * These seven style settings cross as raw byte[] rather than String, so no String conversion
   * happens at the boundary. The caller chooses the byte encoding, and each getter returns a new
   * Java array holding the native bytes.
   */
  public final static native void InkStyle_setFontFamily(long jarg1, InkStyle jarg1_, byte[] jarg2);
  public final static native void InkStyle_setFontStyle(long jarg1, InkStyle jarg1_, byte[] jarg2);
  public final static native void InkStyle_setFontVariant(long jarg1, InkStyle jarg1_, byte[] jarg2);
  public final static native void InkStyle_setSmoothing(long jarg1, InkStyle jarg1_, byte[] jarg2);
  public final static native void InkStyle_setBrush(long jarg1, InkStyle jarg1_, byte[] jarg2);
  public final static native void InkStyle_setFillStyle(long jarg1, InkStyle jarg1_, byte[] jarg2);
  public final static native void InkStyle_setTextDecorationStyle(long jarg1, InkStyle jarg1_, byte[] jarg2);
  public final static native byte[] InkStyle_getFontFamily(long jarg1, InkStyle jarg1_);
  public final static native byte[] InkStyle_getFontStyle(long jarg1, InkStyle jarg1_);
  public final static native byte[] InkStyle_getFontVariant(long jarg1, InkStyle jarg1_);
  public final static native byte[] InkStyle_getSmoothing(long jarg1, InkStyle jarg1_);
  public final static native byte[] InkStyle_getBrush(long jarg1, InkStyle jarg1_);
  public final static native byte[] InkStyle_getFillStyle(long jarg1, InkStyle jarg1_);
  public final static native byte[] InkStyle_getTextDecorationStyle(long jarg1, InkStyle jarg1_);
  public final static native long new_InkStyle();
  public final static native void delete_InkStyle(long jarg1);

  /**
   * TypesetData items are indexed from 0 up to getItemCount, exclusive, and getItemAt returns a
   * bare address for each one.
   */
  public final static native int TypesetData_getItemCount(long jarg1, TypesetData jarg1_);
  public final static native long TypesetData_getItemAt(long jarg1, TypesetData jarg1_, int jarg2);
  /**
   * The only constructor builds from an existing TypesetData pair. Instances otherwise come from
   * Content_getTypesetData, and Content_applyTypesetData consumes one.
   */
  public final static native long new_TypesetData(long jarg1, TypesetData jarg1_);
  public final static native void delete_TypesetData(long jarg1);

  /**
   * LayerIterator uses the isAtEnd/next protocol: a caller tests isAtEnd, reads the current layer
   * through the getters, then calls next, which returns nothing. There is no new_ entry, so
   * iterator addresses come from other calls.
   */
  public final static native boolean LayerIterator_isAtEnd(long jarg1, LayerIterator jarg1_);
  public final static native void LayerIterator_next(long jarg1, LayerIterator jarg1_);
  public final static native String LayerIterator_getId(long jarg1, LayerIterator jarg1_);
  public final static native long LayerIterator_getBackgroundColor(long jarg1, LayerIterator jarg1_);
  /**
   * The background color is written as an int but read back as a long, so a value read and written
   * back needs an explicit narrowing cast.
   */
  public final static native void LayerIterator_setBackgroundColor(long jarg1, LayerIterator jarg1_, int jarg2);
  /**
   * remove acts on the layer the iterator currently stands on. Where the iterator stands
   * afterwards is decided in native code.
   */
  public final static native void LayerIterator_remove(long jarg1, LayerIterator jarg1_);
  public final static native int LayerIterator_getItemCount(long jarg1, LayerIterator jarg1_);
  public final static native long LayerIterator_getItems(long jarg1, LayerIterator jarg1_);
  public final static native long LayerIterator_getExtent(long jarg1, LayerIterator jarg1_);
  public final static native void delete_LayerIterator(long jarg1);

  /**
   * LayoutItemIterator follows the same isAtEnd/next protocol as LayerIterator. Its one
   * constructor builds from an existing LayoutItemIterator pair.
   */
  public final static native boolean LayoutItemIterator_isAtEnd(long jarg1, LayoutItemIterator jarg1_);
  public final static native void LayoutItemIterator_next(long jarg1, LayoutItemIterator jarg1_);
  public final static native long LayoutItemIterator_getExtent(long jarg1, LayoutItemIterator jarg1_);
  public final static native long new_LayoutItemIterator__SWIG_0(long jarg1, LayoutItemIterator jarg1_);
  public final static native void delete_LayoutItemIterator(long jarg1);

  /**
   * GuideData is built from either a VerticalLineSet or a HorizontalLineSet pair, each with or
   * without a trailing int. Its readers give the type and purpose as ints and return the line sets
   * as bare addresses.
   */
  public final static native int GuideData_type_get(long jarg1, GuideData jarg1_);
  public final static native int GuideData_purpose_get(long jarg1, GuideData jarg1_);
  public final static native long new_GuideData__SWIG_0(long jarg1, VerticalLineSet jarg1_);
  public final static native long new_GuideData__SWIG_1(long jarg1, VerticalLineSet jarg1_, int jarg2);
  public final static native long new_GuideData__SWIG_2(long jarg1, HorizontalLineSet jarg1_);
  public final static native long new_GuideData__SWIG_3(long jarg1, HorizontalLineSet jarg1_, int jarg2);
  public final static native long GuideData_getVerticalLineSet(long jarg1, GuideData jarg1_);
  public final static native long GuideData_getHorizontalLineSet(long jarg1, GuideData jarg1_);
  public final static native void delete_GuideData(long jarg1);

  /**
   * GuideIterator follows the isAtEnd/next protocol. getId returns a String, getData returns a
   * bare address for the current guide's data, and remove acts on the current guide.
   */
  public final static native boolean GuideIterator_isAtEnd(long jarg1, GuideIterator jarg1_);
  public final static native void GuideIterator_next(long jarg1, GuideIterator jarg1_);
  public final static native String GuideIterator_getId(long jarg1, GuideIterator jarg1_);
  public final static native long GuideIterator_getData(long jarg1, GuideIterator jarg1_);
  public final static native void GuideIterator_remove(long jarg1, GuideIterator jarg1_);
  public final static native long new_GuideIterator__SWIG_0(long jarg1, GuideIterator jarg1_);
  public final static native void delete_GuideIterator(long jarg1);

  /**
   * TypesetItem has the same label, parallelogram and lines readers as Glyph, plus ints for type
   * and first and last decoration. It is a separate type with its own symbols.
   */
  public final static native String TypesetItem_getLabel(long jarg1, TypesetItem jarg1_);
  public final static native long TypesetItem_getParallelogram(long jarg1, TypesetItem jarg1_);
  public final static native boolean TypesetItem_hasLines(long jarg1, TypesetItem jarg1_);
  public final static native long TypesetItem_getLines(long jarg1, TypesetItem jarg1_);
  public final static native int TypesetItem_getAlternateCount(long jarg1, TypesetItem jarg1_);
  /**
   * getData returns nothing; it receives a Java Object and a long along with the item.
   * setPrimitiveData has the same Object and long parameters in the same order.
   */
  public final static native void TypesetItem_getData(long jarg1, TypesetItem jarg1_, Object jarg2, long jarg3);
  public final static native int TypesetItem_getFirstDecoration(long jarg1, TypesetItem jarg1_);
  public final static native int TypesetItem_getLastDecoration(long jarg1, TypesetItem jarg1_);
  public final static native int TypesetItem_getType(long jarg1, TypesetItem jarg1_);
  /**
   * setGlyphGeometry takes a Parallelogram pair and a GlyphLines pair in one call. Both proxies
   * stay reachable until it returns.
   */
  public final static native void TypesetItem_setGlyphGeometry(long jarg1, TypesetItem jarg1_, long jarg2, Parallelogram jarg2_, long jarg3, GlyphLines jarg3_);
  public final static native void TypesetItem_setPrimitiveData(long jarg1, TypesetItem jarg1_, Object jarg2, long jarg3);
  public final static native long new_TypesetItem(long jarg1, TypesetItem jarg1_);
  public final static native void delete_TypesetItem(long jarg1);

  /**
   * Three String fields, url, transformId and mimeType, each with a _set/_get pair. The rectangle
   * is read as a bare address and written from a Rectangle pair.
   */
  public final static native void LayoutObjectData_url_set(long jarg1, LayoutObjectData jarg1_, String jarg2);
  public final static native String LayoutObjectData_url_get(long jarg1, LayoutObjectData jarg1_);
  public final static native void LayoutObjectData_transformId_set(long jarg1, LayoutObjectData jarg1_, String jarg2);
  public final static native String LayoutObjectData_transformId_get(long jarg1, LayoutObjectData jarg1_);
  public final static native void LayoutObjectData_mimeType_set(long jarg1, LayoutObjectData jarg1_, String jarg2);
  public final static native String LayoutObjectData_mimeType_get(long jarg1, LayoutObjectData jarg1_);
  public final static native long LayoutObjectData_getRectangle(long jarg1, LayoutObjectData jarg1_);
  public final static native void LayoutObjectData_setRectangle(long jarg1, LayoutObjectData jarg1_, long jarg2, Rectangle jarg2_);
  public final static native long new_LayoutObjectData();
  public final static native void delete_LayoutObjectData(long jarg1);

  /**
   * Three int fields. A GuidePositioning pair is the extra argument of Content_addGuide overloads
   * 2 and 3.
   */
  public final static native void GuidePositioning_zeroIndexedLine_set(long jarg1, GuidePositioning jarg1_, int jarg2);
  public final static native int GuidePositioning_zeroIndexedLine_get(long jarg1, GuidePositioning jarg1_);
  public final static native void GuidePositioning_lineBeginning_set(long jarg1, GuidePositioning jarg1_, int jarg2);
  public final static native int GuidePositioning_lineBeginning_get(long jarg1, GuidePositioning jarg1_);
  public final static native void GuidePositioning_lineEnd_set(long jarg1, GuidePositioning jarg1_, int jarg2);
  public final static native int GuidePositioning_lineEnd_get(long jarg1, GuidePositioning jarg1_);
  public final static native long new_GuidePositioning();
  public final static native void delete_GuidePositioning(long jarg1);

  /**
   * The LayoutItem base type has only getExtent and delete_. Its subtypes below each declare their
   * own readers and their own delete_ entries.
   */
  public final static native long LayoutItem_getExtent(long jarg1, LayoutItem jarg1_);
  public final static native void delete_LayoutItem(long jarg1);

  /**
   * Besides the six stroke reads, LayoutItemStroke gives its style and path as bare addresses, its
   * classes as a String, and its InkStroke as a bare address to wrap as InkStroke.
   */
  public final static native long LayoutItemStroke_getTimestamp(long jarg1, LayoutItemStroke jarg1_);
  public final static native boolean LayoutItemStroke_isFirstPointIncluded(long jarg1, LayoutItemStroke jarg1_);
  public final static native boolean LayoutItemStroke_isLastPointIncluded(long jarg1, LayoutItemStroke jarg1_);
  public final static native boolean LayoutItemStroke_isFirstPointPenDown(long jarg1, LayoutItemStroke jarg1_);
  public final static native boolean LayoutItemStroke_isLastPointPenUp(long jarg1, LayoutItemStroke jarg1_);
  public final static native int LayoutItemStroke_getSampleCount(long jarg1, LayoutItemStroke jarg1_);
  public final static native long LayoutItemStroke_getStyle(long jarg1, LayoutItemStroke jarg1_);
  public final static native String LayoutItemStroke_getClasses(long jarg1, LayoutItemStroke jarg1_);
  public final static native long LayoutItemStroke_getInkStroke(long jarg1, LayoutItemStroke jarg1_);
  public final static native long LayoutItemStroke_getPath(long jarg1, LayoutItemStroke jarg1_);
  public final static native void delete_LayoutItemStroke(long jarg1);

  /**
   * LayoutItemLine has the six stroke reads plus a line segment address, first and last decoration
   * ints, style, classes and path.
   */
  public final static native long LayoutItemLine_getTimestamp(long jarg1, LayoutItemLine jarg1_);
  public final static native boolean LayoutItemLine_isFirstPointIncluded(long jarg1, LayoutItemLine jarg1_);
  public final static native boolean LayoutItemLine_isLastPointIncluded(long jarg1, LayoutItemLine jarg1_);
  public final static native boolean LayoutItemLine_isFirstPointPenDown(long jarg1, LayoutItemLine jarg1_);
  public final static native boolean LayoutItemLine_isLastPointPenUp(long jarg1, LayoutItemLine jarg1_);
  public final static native int LayoutItemLine_getSampleCount(long jarg1, LayoutItemLine jarg1_);
  public final static native long LayoutItemLine_getLineSegment(long jarg1, LayoutItemLine jarg1_);
  public final static native int LayoutItemLine_getFirstDecoration(long jarg1, LayoutItemLine jarg1_);
  public final static native int LayoutItemLine_getLastDecoration(long jarg1, LayoutItemLine jarg1_);
  public final static native long LayoutItemLine_getStyle(long jarg1, LayoutItemLine jarg1_);
  public final static native String LayoutItemLine_getClasses(long jarg1, LayoutItemLine jarg1_);
  public final static native long LayoutItemLine_getPath(long jarg1, LayoutItemLine jarg1_);
  public final static native void delete_LayoutItemLine(long jarg1);

  /**
   * LayoutItemArc exposes both arc forms: getEndPointParametrization and getCenterParametrization
   * each return a bare address. It has no timestamp or sample reads.
   */
  public final static native long LayoutItemArc_getEndPointParametrization(long jarg1, LayoutItemArc jarg1_);
  public final static native long LayoutItemArc_getCenterParametrization(long jarg1, LayoutItemArc jarg1_);
  public final static native int LayoutItemArc_getFirstDecoration(long jarg1, LayoutItemArc jarg1_);
  public final static native int LayoutItemArc_getLastDecoration(long jarg1, LayoutItemArc jarg1_);
  public final static native long LayoutItemArc_getStyle(long jarg1, LayoutItemArc jarg1_);
  public final static native String LayoutItemArc_getClasses(long jarg1, LayoutItemArc jarg1_);
  public final static native long LayoutItemArc_getPath(long jarg1, LayoutItemArc jarg1_);
  public final static native void delete_LayoutItemArc(long jarg1);

  /**
   * LayoutItemPoint has the six stroke reads and getPoint, which returns a bare address to wrap as
   * Point.
   */
  public final static native long LayoutItemPoint_getTimestamp(long jarg1, LayoutItemPoint jarg1_);
  public final static native boolean LayoutItemPoint_isFirstPointIncluded(long jarg1, LayoutItemPoint jarg1_);
  public final static native boolean LayoutItemPoint_isLastPointIncluded(long jarg1, LayoutItemPoint jarg1_);
  public final static native boolean LayoutItemPoint_isFirstPointPenDown(long jarg1, LayoutItemPoint jarg1_);
  public final static native boolean LayoutItemPoint_isLastPointPenUp(long jarg1, LayoutItemPoint jarg1_);
  public final static native int LayoutItemPoint_getSampleCount(long jarg1, LayoutItemPoint jarg1_);
  public final static native long LayoutItemPoint_getPoint(long jarg1, LayoutItemPoint jarg1_);
  public final static native long LayoutItemPoint_getStyle(long jarg1, LayoutItemPoint jarg1_);
  public final static native String LayoutItemPoint_getClasses(long jarg1, LayoutItemPoint jarg1_);
  public final static native long LayoutItemPoint_getPath(long jarg1, LayoutItemPoint jarg1_);
  public final static native void delete_LayoutItemPoint(long jarg1);

  /**
   * A layout guide has a style address, a classes String, an id String and a data address.
   */
  public final static native long LayoutItemGuide_getStyle(long jarg1, LayoutItemGuide jarg1_);
  public final static native String LayoutItemGuide_getClasses(long jarg1, LayoutItemGuide jarg1_);
  public final static native String LayoutItemGuide_getId(long jarg1, LayoutItemGuide jarg1_);
  public final static native long LayoutItemGuide_getData(long jarg1, LayoutItemGuide jarg1_);
  public final static native void delete_LayoutItemGuide(long jarg1);

  /**
   * A decoration has a style address, an int point count, an int decoration type and a path
   * address.
   */
  public final static native long LayoutItemDecoration_getStyle(long jarg1, LayoutItemDecoration jarg1_);
  public final static native int LayoutItemDecoration_getPointCount(long jarg1, LayoutItemDecoration jarg1_);
  public final static native int LayoutItemDecoration_getDecorationType(long jarg1, LayoutItemDecoration jarg1_);
  public final static native long LayoutItemDecoration_getPath(long jarg1, LayoutItemDecoration jarg1_);
  public final static native void delete_LayoutItemDecoration(long jarg1);

  /**
   * LayoutIterator uses a different protocol from LayerIterator: hasNext is tested and next
   * returns the next item's address. Mixing the two patterns skips or repeats items.
   */
  public final static native long LayoutIterator_getExtent(long jarg1, LayoutIterator jarg1_);
  public final static native boolean LayoutIterator_styleChanged(long jarg1, LayoutIterator jarg1_);
  public final static native boolean LayoutIterator_groupChanged(long jarg1, LayoutIterator jarg1_);
  /**
   * The one constructor builds from a Selection pair. Selection_iterator also returns an iterator
   * address without a constructor call.
   */
  public final static native long new_LayoutIterator__SWIG_1(long jarg1, Selection jarg1_);
  public final static native int LayoutIterator_getType(long jarg1, LayoutIterator jarg1_);
  public final static native boolean LayoutIterator_hasNext(long jarg1, LayoutIterator jarg1_);
  public final static native long LayoutIterator_next(long jarg1, LayoutIterator jarg1_);
  public final static native void LayoutIterator_remove(long jarg1, LayoutIterator jarg1_);
  public final static native void delete_LayoutIterator(long jarg1);

  /**
   * A holder for two int fields, fromGlyph and toGlyph, each with a _set/_get pair.
   * LayoutItemString_getStyleRangeAt returns a bare address of this kind of result.
   */
  public final static native void ILayoutItemString_getStyleRangeAt_result_t_fromGlyph_set(long jarg1, ILayoutItemString_getStyleRangeAt_result_t jarg1_, int jarg2);
  public final static native int ILayoutItemString_getStyleRangeAt_result_t_fromGlyph_get(long jarg1, ILayoutItemString_getStyleRangeAt_result_t jarg1_);
  public final static native void ILayoutItemString_getStyleRangeAt_result_t_toGlyph_set(long jarg1, ILayoutItemString_getStyleRangeAt_result_t jarg1_, int jarg2);
  public final static native int ILayoutItemString_getStyleRangeAt_result_t_toGlyph_get(long jarg1, ILayoutItemString_getStyleRangeAt_result_t jarg1_);
  public final static native long new_ILayoutItemString_getStyleRangeAt_result_t();
  public final static native void delete_ILayoutItemString_getStyleRangeAt_result_t(long jarg1);

  /**
   * ActiveArea has a String id and an int index that can be rewritten. getFieldCount takes one
   * int, and getFieldNameAt takes two ints, with the second counting from 0 up to the count,
   * exclusive.
   */
  public final static native String ActiveArea_getId(long jarg1, ActiveArea jarg1_);
  public final static native int ActiveArea_getIndex(long jarg1, ActiveArea jarg1_);
  public final static native void ActiveArea_setIndex(long jarg1, ActiveArea jarg1_, int jarg2);
  /**
   * setExtent takes its argument as a bare long with no proxy. If that long belongs to a proxy,
   * the caller must keep the proxy reachable itself until the call returns.
   */
  public final static native void ActiveArea_setExtent(long jarg1, ActiveArea jarg1_, long jarg2);
  public final static native long ActiveArea_getExtent(long jarg1, ActiveArea jarg1_);
  public final static native int ActiveArea_getFieldCount(long jarg1, ActiveArea jarg1_, int jarg2);
  public final static native String ActiveArea_getFieldNameAt(long jarg1, ActiveArea jarg1_, int jarg2, int jarg3);
  public final static native void ActiveArea_setCustomAttribute(long jarg1, ActiveArea jarg1_, String jarg2, String jarg3);
  public final static native String ActiveArea_getCustomAttribute(long jarg1, ActiveArea jarg1_, String jarg2);
  public final static native void ActiveArea_removeCustomAttribute(long jarg1, ActiveArea jarg1_, String jarg2);
  public final static native int ActiveArea_getCustomAttributeCount(long jarg1, ActiveArea jarg1_);
  public final static native void ActiveArea_setCustomAttributeAsFloat(long jarg1, ActiveArea jarg1_, String jarg2, float jarg3);
  /**
   * The typed custom-attribute getters each take an extra value of their result type after the
   * key: a float for the float reader and a long for the int64 reader. String attributes have no
   * such extra value.
   */
  public final static native float ActiveArea_getCustomAttributeAsFloat(long jarg1, ActiveArea jarg1_, String jarg2, float jarg3);
  public final static native void ActiveArea_setCustomAttributeAsInt64(long jarg1, ActiveArea jarg1_, String jarg2, long jarg3);
  public final static native long ActiveArea_getCustomAttributeAsInt64(long jarg1, ActiveArea jarg1_, String jarg2, long jarg3);
  public final static native long new_ActiveArea(long jarg1, ActiveArea jarg1_);
  public final static native void delete_ActiveArea(long jarg1);

  /**
   * Glyphs in a string are indexed from 0 up to getGlyphCount, exclusive. Styles are indexed
   * separately, from 0 up to getStyleCount, exclusive, and that same index selects a style's
   * address, its classes String and its range address.
   */
  public final static native String LayoutItemString_getLabel(long jarg1, LayoutItemString jarg1_);
  public final static native int LayoutItemString_getGlyphCount(long jarg1, LayoutItemString jarg1_);
  public final static native long LayoutItemString_getGlyphAt(long jarg1, LayoutItemString jarg1_, int jarg2);
  public final static native boolean LayoutItemString_isGlyphSelected(long jarg1, LayoutItemString jarg1_, int jarg2);
  public final static native int LayoutItemString_getStyleCount(long jarg1, LayoutItemString jarg1_);
  public final static native long LayoutItemString_getStyleAt(long jarg1, LayoutItemString jarg1_, int jarg2);
  public final static native String LayoutItemString_getStyleClassesAt(long jarg1, LayoutItemString jarg1_, int jarg2);
  public final static native long LayoutItemString_getStyleRangeAt(long jarg1, LayoutItemString jarg1_, int jarg2);
  public final static native void delete_LayoutItemString(long jarg1);

  /**
   * LayoutItemObject has the same set of custom-attribute entries as ActiveArea and LayoutGroup.
   * They are declared separately for each type, and each binds to its own symbol.
   */
  public final static native String LayoutItemObject_getUrl(long jarg1, LayoutItemObject jarg1_);
  public final static native long LayoutItemObject_getData(long jarg1, LayoutItemObject jarg1_);
  public final static native long LayoutItemObject_getTransform(long jarg1, LayoutItemObject jarg1_);
  public final static native void LayoutItemObject_setCustomAttribute(long jarg1, LayoutItemObject jarg1_, String jarg2, String jarg3);
  public final static native String LayoutItemObject_getCustomAttribute(long jarg1, LayoutItemObject jarg1_, String jarg2);
  public final static native void LayoutItemObject_removeCustomAttribute(long jarg1, LayoutItemObject jarg1_, String jarg2);
  public final static native int LayoutItemObject_getCustomAttributeCount(long jarg1, LayoutItemObject jarg1_);
  public final static native void LayoutItemObject_setCustomAttributeAsFloat(long jarg1, LayoutItemObject jarg1_, String jarg2, float jarg3);
  public final static native float LayoutItemObject_getCustomAttributeAsFloat(long jarg1, LayoutItemObject jarg1_, String jarg2, float jarg3);
  public final static native void LayoutItemObject_setCustomAttributeAsInt64(long jarg1, LayoutItemObject jarg1_, String jarg2, long jarg3);
  public final static native long LayoutItemObject_getCustomAttributeAsInt64(long jarg1, LayoutItemObject jarg1_, String jarg2, long jarg3);
  public final static native void delete_LayoutItemObject(long jarg1);

  /**
   * LayoutGroup is a tree node. It reads its children by index from 0 up to getChildGroupCount,
   * exclusive, its parent as a bare address, and its own position within the parent.
   * appendChildGroup takes no arguments and returns the new child's address.
   */
  public final static native long LayoutGroup_getExtent(long jarg1, LayoutGroup jarg1_);
  public final static native boolean LayoutGroup_isLayer(long jarg1, LayoutGroup jarg1_);
  public final static native int LayoutGroup_getChildGroupCount(long jarg1, LayoutGroup jarg1_);
  public final static native long LayoutGroup_getChildGroupAt(long jarg1, LayoutGroup jarg1_, int jarg2);
  public final static native long LayoutGroup_getParentGroup(long jarg1, LayoutGroup jarg1_);
  public final static native int LayoutGroup_getIndexInParentGroup(long jarg1, LayoutGroup jarg1_);
  /**
   * Children can be removed by index or by a LayoutGroup pair. setChildGroupIndex moves a given
   * child pair to an int position.
   */
  public final static native void LayoutGroup_removeChildGroupAt(long jarg1, LayoutGroup jarg1_, int jarg2);
  public final static native void LayoutGroup_removeChildGroup(long jarg1, LayoutGroup jarg1_, long jarg2, LayoutGroup jarg2_);
  public final static native long LayoutGroup_appendChildGroup(long jarg1, LayoutGroup jarg1_);
  public final static native void LayoutGroup_setChildGroupIndex(long jarg1, LayoutGroup jarg1_, long jarg2, LayoutGroup jarg2_, int jarg3);
  public final static native long LayoutGroup_getBox(long jarg1, LayoutGroup jarg1_);
  /**
   * setBox takes a bare long, while getBox returns one. A value read from one group can be handed
   * straight to another without wrapping.
   */
  public final static native void LayoutGroup_setBox(long jarg1, LayoutGroup jarg1_, long jarg2);
  public final static native void LayoutGroup_setCustomAttribute(long jarg1, LayoutGroup jarg1_, String jarg2, String jarg3);
  public final static native String LayoutGroup_getCustomAttribute(long jarg1, LayoutGroup jarg1_, String jarg2);
  public final static native void LayoutGroup_removeCustomAttribute(long jarg1, LayoutGroup jarg1_, String jarg2);
  public final static native int LayoutGroup_getCustomAttributeCount(long jarg1, LayoutGroup jarg1_);
  public final static native void LayoutGroup_setCustomAttributeAsFloat(long jarg1, LayoutGroup jarg1_, String jarg2, float jarg3);
  public final static native float LayoutGroup_getCustomAttributeAsFloat(long jarg1, LayoutGroup jarg1_, String jarg2, float jarg3);
  public final static native void LayoutGroup_setCustomAttributeAsInt64(long jarg1, LayoutGroup jarg1_, String jarg2, long jarg3);
  public final static native long LayoutGroup_getCustomAttributeAsInt64(long jarg1, LayoutGroup jarg1_, String jarg2, long jarg3);
  /**
   * addToGroup and removeFromGroup take a whole Selection pair, so membership changes for
   * everything the selection holds in one native call.
   */
  public final static native void LayoutGroup_addToGroup(long jarg1, LayoutGroup jarg1_, long jarg2, Selection jarg2_);
  public final static native void LayoutGroup_removeFromGroup(long jarg1, LayoutGroup jarg1_, long jarg2, Selection jarg2_);
  public final static native void delete_LayoutGroup(long jarg1);

  /**
   * Logger overload 0 takes an int and two longs; overload 1 drops the last long. Logger_getLogger
   * takes no arguments and returns an address. The prefix entries take plain longs with no
   * proxies.
   */
  public final static native long new_Logger__SWIG_0(int jarg1, long jarg2, long jarg3);
  public final static native long new_Logger__SWIG_1(int jarg1, long jarg2);
  public final static native void Logger_setLevel(long jarg1, Logger jarg1_, int jarg2);
  public final static native void Logger_prefix_enable(long jarg1, Logger jarg1_, long jarg2);
  public final static native void Logger_prefix_disable(long jarg1, Logger jarg1_, long jarg2);
  public final static native void Logger_set_prefix(long jarg1, Logger jarg1_, long jarg2);
  public final static native long Logger_prefix_filter(long jarg1, Logger jarg1_);
  /**
   * indent overload 0 takes an int and overload 1 takes none; both return an int.
   */
  public final static native int Logger_indent__SWIG_0(long jarg1, Logger jarg1_, int jarg2);
  public final static native int Logger_indent__SWIG_1(long jarg1, Logger jarg1_);
  public final static native long Logger_timestamp(long jarg1, Logger jarg1_);
  public final static native long Logger_getLogger();
  /**
   * print takes two ints and the message as raw byte[], so no String conversion happens at the
   * boundary, and the caller chooses the encoding.
   */
  public final static native void Logger_print(long jarg1, Logger jarg1_, int jarg2, int jarg3, byte[] jarg4);
  public final static native void delete_Logger(long jarg1);

  /**
   * LogIndenter is built from a Logger pair, with or without an int, and has no entries besides
   * delete_.
   */
  public final static native long new_LogIndenter__SWIG_0(long jarg1, Logger jarg1_, int jarg2);
  public final static native long new_LogIndenter__SWIG_1(long jarg1, Logger jarg1_);
  public final static native void delete_LogIndenter(long jarg1);

  /**
   * Four float fields and one long field, each with its own _set/_get pair. The long field is the
   * only one wider than 32 bits.
   */
  public final static native void CaptureInfo_x_set(long jarg1, CaptureInfo jarg1_, float jarg2);
  public final static native float CaptureInfo_x_get(long jarg1, CaptureInfo jarg1_);
  public final static native void CaptureInfo_y_set(long jarg1, CaptureInfo jarg1_, float jarg2);
  public final static native float CaptureInfo_y_get(long jarg1, CaptureInfo jarg1_);
  public final static native void CaptureInfo_f_set(long jarg1, CaptureInfo jarg1_, float jarg2);
  public final static native float CaptureInfo_f_get(long jarg1, CaptureInfo jarg1_);
  public final static native void CaptureInfo_w_set(long jarg1, CaptureInfo jarg1_, float jarg2);
  public final static native float CaptureInfo_w_get(long jarg1, CaptureInfo jarg1_);
  public final static native void CaptureInfo_t_set(long jarg1, CaptureInfo jarg1_, long jarg2);
  public final static native long CaptureInfo_t_get(long jarg1, CaptureInfo jarg1_);
  public final static native long new_CaptureInfo();
  public final static native void delete_CaptureInfo(long jarg1);

  /**
   * A Point comes from no arguments, from two floats, or from a CaptureInfo pair. Its coordinates
   * are read with getX and getY; no setters are declared here.
   */
  public final static native long new_Point__SWIG_0();
  public final static native long new_Point__SWIG_1(float jarg1, float jarg2);
  public final static native long new_Point__SWIG_2(long jarg1, CaptureInfo jarg1_);
  /**
   * translate and rotate return nothing and act on the Point's address, while normalized and
   * middle return a bare address for a result.
   */
  public final static native void Point_translate(long jarg1, Point jarg1_, float jarg2, float jarg3);
  public final static native void Point_rotate(long jarg1, Point jarg1_, float jarg2);
  public final static native float Point_length(long jarg1, Point jarg1_);
  public final static native float Point_lengthSquared(long jarg1, Point jarg1_);
  public final static native float Point_angle(long jarg1, Point jarg1_);
  public final static native long Point_normalized(long jarg1, Point jarg1_);
  public final static native long Point_middle(long jarg1, Point jarg1_, long jarg2, Point jarg2_);
  public final static native float Point_norm(long jarg1, Point jarg1_);
  /**
   * almostEqual takes three floats and no Point, so it is a plain numeric helper. almostEquals
   * compares two Point pairs with a float as the last argument.
   */
  public final static native boolean Point_almostEqual(float jarg1, float jarg2, float jarg3);
  public final static native boolean Point_almostEquals(long jarg1, Point jarg1_, long jarg2, Point jarg2_, float jarg3);
  /**
   * Point_Undefined_get takes no arguments and returns an address. isUndefined and isDefined are
   * separate native calls on a Point.
   */
  public final static native long Point_Undefined_get();
  public final static native boolean Point_isUndefined(long jarg1, Point jarg1_);
  public final static native boolean Point_isDefined(long jarg1, Point jarg1_);
  public final static native float Point_getX(long jarg1, Point jarg1_);
  public final static native float Point_getY(long jarg1, Point jarg1_);
  public final static native void delete_Point(long jarg1);

  /**
   * One free function is overloaded over five geometry types, each paired with a Transform, and
   * each returns a bare address. Overload numbers 0 to 4 are here, and number 5, for Extent,
   * follows the Extent group.
   */
  public final static native long mapped__SWIG_0(long jarg1, Point jarg1_, long jarg2, Transform jarg2_);
  public final static native long mapped__SWIG_1(long jarg1, CaptureInfo jarg1_, long jarg2, Transform jarg2_);
  public final static native long mapped__SWIG_2(long jarg1, Line jarg1_, long jarg2, Transform jarg2_);
  public final static native long mapped__SWIG_3(long jarg1, Rectangle jarg1_, long jarg2, Transform jarg2_);
  public final static native long mapped__SWIG_4(long jarg1, Path jarg1_, long jarg2, Transform jarg2_);

  /**
   * A Transform is built from no arguments, four floats or six floats. The number of floats picks
   * the overload, and each overload has its own native symbol.
   */
  public final static native long new_Transform__SWIG_0();
  public final static native long new_Transform__SWIG_1(float jarg1, float jarg2, float jarg3, float jarg4);
  public final static native long new_Transform__SWIG_2(float jarg1, float jarg2, float jarg3, float jarg4, float jarg5, float jarg6);
  /**
   * translate, scale, rotate and the shear entries each return a bare long after acting on a
   * Transform pair. translate and rotate have overloads taking floats or a Point pair.
   */
  public final static native long Transform_translate__SWIG_0(long jarg1, Transform jarg1_, float jarg2, float jarg3);
  public final static native long Transform_translate__SWIG_1(long jarg1, Transform jarg1_, long jarg2, Point jarg2_);
  public final static native long Transform_scale(long jarg1, Transform jarg1_, float jarg2, float jarg3);
  public final static native long Transform_rotate__SWIG_0(long jarg1, Transform jarg1_, float jarg2);
  public final static native long Transform_rotate__SWIG_1(long jarg1, Transform jarg1_, float jarg2, float jarg3, float jarg4);
  public final static native long Transform_rotate__SWIG_2(long jarg1, Transform jarg1_, float jarg2, long jarg3, Point jarg3_);
  public final static native long Transform_shear(long jarg1, Transform jarg1_, float jarg2, float jarg3);
  public final static native long Transform_shearX(long jarg1, Transform jarg1_, float jarg2, float jarg3);
  public final static native long Transform_shearY(long jarg1, Transform jarg1_, float jarg2, float jarg3);
  /**
   * multiply and multiplied both take a second Transform pair and both return a long; invert and
   * inverted both take only the transform and return a long. Each name binds to its own symbol,
   * and the differences between them lie in native code.
   */
  public final static native long Transform_multiply(long jarg1, Transform jarg1_, long jarg2, Transform jarg2_);
  public final static native long Transform_multiplied(long jarg1, Transform jarg1_, long jarg2, Transform jarg2_);
  public final static native long Transform_invert(long jarg1, Transform jarg1_);
  public final static native long Transform_inverted(long jarg1, Transform jarg1_);
  public final static native boolean Transform_invertible(long jarg1, Transform jarg1_);
  public final static native boolean Transform_isIdentity(long jarg1, Transform jarg1_);
  public final static native void Transform_setIdentity(long jarg1, Transform jarg1_);
  /**
   * map takes two floats and returns a bare address. The component readers, xScale through yShear,
   * each return one float per native call.
   */
  public final static native long Transform_map(long jarg1, Transform jarg1_, float jarg2, float jarg3);
  public final static native float Transform_xScale(long jarg1, Transform jarg1_);
  public final static native float Transform_yScale(long jarg1, Transform jarg1_);
  public final static native float Transform_xTranslate(long jarg1, Transform jarg1_);
  public final static native float Transform_yTranslate(long jarg1, Transform jarg1_);
  public final static native float Transform_xShear(long jarg1, Transform jarg1_);
  public final static native float Transform_yShear(long jarg1, Transform jarg1_);
  public final static native void delete_Transform(long jarg1);

  /**
   * Line stores its two ends as Point fields. They are set from Point pairs and read as bare
   * addresses, like the other point fields in this class.
   */
  public final static native void Line_p1_set(long jarg1, Line jarg1_, long jarg2, Point jarg2_);
  public final static native long Line_p1_get(long jarg1, Line jarg1_);
  public final static native void Line_p2_set(long jarg1, Line jarg1_, long jarg2, Point jarg2_);
  public final static native long Line_p2_get(long jarg1, Line jarg1_);
  public final static native long new_Line__SWIG_0();
  public final static native long new_Line__SWIG_1(long jarg1, Point jarg1_, long jarg2, Point jarg2_);
  public final static native void Line_translate(long jarg1, Line jarg1_, float jarg2, float jarg3);
  public final static native float Line_length(long jarg1, Line jarg1_);
  public final static native float Line_lengthSquared(long jarg1, Line jarg1_);
  public final static native float Line_angle(long jarg1, Line jarg1_);
  public final static native long Line_center(long jarg1, Line jarg1_);
  public final static native boolean Line_intersects(long jarg1, Line jarg1_, long jarg2, Line jarg2_);
  public final static native long Line_intersection(long jarg1, Line jarg1_, long jarg2, Line jarg2_);
  /**
   * orthogonalProjection overload 0 takes a Point pair and a boolean; overload 1 drops the
   * boolean.
   */
  public final static native long Line_orthogonalProjection__SWIG_0(long jarg1, Line jarg1_, long jarg2, Point jarg2_, boolean jarg3);
  public final static native long Line_orthogonalProjection__SWIG_1(long jarg1, Line jarg1_, long jarg2, Point jarg2_);
  public final static native float Line_distanceTo(long jarg1, Line jarg1_, long jarg2, Point jarg2_);
  public final static native long Line_Undefined_get();
  public final static native boolean Line_isUndefined(long jarg1, Line jarg1_);
  public final static native boolean Line_isDefined(long jarg1, Line jarg1_);
  public final static native void delete_Line(long jarg1);

  /**
   * A Rectangle is built from no arguments or from four floats. Its corners and center are read as
   * bare addresses, and its edges, width and height as floats.
   */
  public final static native long new_Rectangle__SWIG_0();
  public final static native long new_Rectangle__SWIG_1(float jarg1, float jarg2, float jarg3, float jarg4);
  public final static native long Rectangle_getTopLeft(long jarg1, Rectangle jarg1_);
  public final static native long Rectangle_getTopRight(long jarg1, Rectangle jarg1_);
  public final static native long Rectangle_getBottomLeft(long jarg1, Rectangle jarg1_);
  public final static native long Rectangle_getBottomRight(long jarg1, Rectangle jarg1_);
  public final static native long Rectangle_getCenter(long jarg1, Rectangle jarg1_);
  public final static native long Rectangle_united(long jarg1, Rectangle jarg1_, long jarg2, Rectangle jarg2_);
  public final static native boolean Rectangle_contains__SWIG_0(long jarg1, Rectangle jarg1_, long jarg2, Point jarg2_);
  public final static native boolean Rectangle_contains__SWIG_1(long jarg1, Rectangle jarg1_, float jarg2, float jarg3);
  public final static native boolean Rectangle_intersects(long jarg1, Rectangle jarg1_, long jarg2, Rectangle jarg2_);
  public final static native long Rectangle_intersected(long jarg1, Rectangle jarg1_, long jarg2, Rectangle jarg2_);
  /**
   * translate, inset and add act on the Rectangle and return nothing. united and intersected
   * return a bare address for a result.
   */
  public final static native void Rectangle_translate(long jarg1, Rectangle jarg1_, float jarg2, float jarg3);
  public final static native void Rectangle_inset(long jarg1, Rectangle jarg1_, float jarg2, float jarg3);
  public final static native float Rectangle_getLeft(long jarg1, Rectangle jarg1_);
  public final static native float Rectangle_getTop(long jarg1, Rectangle jarg1_);
  public final static native float Rectangle_getRight(long jarg1, Rectangle jarg1_);
  public final static native float Rectangle_getBottom(long jarg1, Rectangle jarg1_);
  public final static native void Rectangle_add(long jarg1, Rectangle jarg1_, long jarg2, Rectangle jarg2_);
  public final static native long Rectangle_Undefined_get();
  public final static native boolean Rectangle_isUndefined(long jarg1, Rectangle jarg1_);
  public final static native boolean Rectangle_isDefined(long jarg1, Rectangle jarg1_);
  public final static native float Rectangle_getWidth(long jarg1, Rectangle jarg1_);
  public final static native float Rectangle_getHeight(long jarg1, Rectangle jarg1_);
  public final static native void delete_Rectangle(long jarg1);

  /**
   * An Extent is built from no arguments, from a bare long with no proxy, or from four floats.
   * Extent_set mirrors the last two forms with a bare long or four floats.
   */
  public final static native long new_Extent__SWIG_0();
  public final static native long new_Extent__SWIG_1(long jarg1);
  public final static native long new_Extent__SWIG_2(float jarg1, float jarg2, float jarg3, float jarg4);
  public final static native void Extent_set__SWIG_0(long jarg1, Extent jarg1_, long jarg2);
  public final static native void Extent_set__SWIG_1(long jarg1, Extent jarg1_, float jarg2, float jarg3, float jarg4, float jarg5);
  public final static native float Extent_getWidth(long jarg1, Extent jarg1_);
  public final static native float Extent_getHeight(long jarg1, Extent jarg1_);
  public final static native float Extent_getXMin(long jarg1, Extent jarg1_);
  public final static native float Extent_getYMin(long jarg1, Extent jarg1_);
  public final static native float Extent_getXMax(long jarg1, Extent jarg1_);
  public final static native float Extent_getYMax(long jarg1, Extent jarg1_);
  public final static native boolean Extent_contains__SWIG_0(long jarg1, Extent jarg1_, long jarg2, Extent jarg2_);
  public final static native boolean Extent_contains__SWIG_1(long jarg1, Extent jarg1_, float jarg2, float jarg3);
  public final static native boolean Extent_contains__SWIG_2(long jarg1, Extent jarg1_, long jarg2, Point jarg2_);
  /**
   * empty and valid are two separate checks with separate symbols. How they differ is decided in
   * native code, so callers use the one their logic needs.
   */
  public final static native boolean Extent_empty(long jarg1, Extent jarg1_);
  public final static native boolean Extent_valid(long jarg1, Extent jarg1_);
  /**
   * intersectsStrict and intersects both take an Extent pair and return booleans; they are
   * distinct native entries.
   */
  public final static native boolean Extent_intersectsStrict(long jarg1, Extent jarg1_, long jarg2, Extent jarg2_);
  public final static native boolean Extent_intersects(long jarg1, Extent jarg1_, long jarg2, Extent jarg2_);
  public final static native void Extent_add__SWIG_0(long jarg1, Extent jarg1_, long jarg2, Extent jarg2_);
  public final static native void Extent_add__SWIG_1(long jarg1, Extent jarg1_, float jarg2, float jarg3);
  /**
   * Unlike Rectangle's translate and inset, which return nothing, Extent's translate and inset
   * return a bare long, as mapped does.
   */
  public final static native long Extent_translate(long jarg1, Extent jarg1_, float jarg2, float jarg3);
  public final static native long Extent_inset(long jarg1, Extent jarg1_, float jarg2, float jarg3);
  public final static native long Extent_mapped(long jarg1, Extent jarg1_, long jarg2, Transform jarg2_);
  public final static native void delete_Extent(long jarg1);

  /**
   * This overload completes the mapped family for Extent. It takes an Extent pair and a Transform
   * pair and returns a bare address.
   */
  public final static native long mapped__SWIG_5(long jarg1, Extent jarg1_, long jarg2, Transform jarg2_);

  /**
   * EXTENT_EMPTY_get takes no arguments and returns an address. It sits before the Path entries
   * but belongs to no Path object.
   */
  public final static native long EXTENT_EMPTY_get();
  /**
   * A Path is built from no arguments or from an existing Path pair. clear takes only the path.
   */
  public final static native long new_Path__SWIG_0();
  public final static native long new_Path__SWIG_1(long jarg1, Path jarg1_);
  public final static native void Path_clear(long jarg1, Path jarg1_);
  /**
   * startAt, lineTo and endTo each accept a CaptureInfo pair, a Point pair, or two floats. moveTo
   * accepts only a CaptureInfo pair. The input form picks the overload.
   */
  public final static native void Path_startAt__SWIG_0(long jarg1, Path jarg1_, long jarg2, CaptureInfo jarg2_);
  public final static native void Path_moveTo(long jarg1, Path jarg1_, long jarg2, CaptureInfo jarg2_);
  public final static native void Path_startAt__SWIG_1(long jarg1, Path jarg1_, long jarg2, Point jarg2_);
  public final static native void Path_startAt__SWIG_2(long jarg1, Path jarg1_, float jarg2, float jarg3);
  public final static native void Path_lineTo__SWIG_0(long jarg1, Path jarg1_, long jarg2, CaptureInfo jarg2_);
  public final static native void Path_lineTo__SWIG_1(long jarg1, Path jarg1_, long jarg2, Point jarg2_);
  public final static native void Path_lineTo__SWIG_2(long jarg1, Path jarg1_, float jarg2, float jarg3);
  public final static native void Path_endTo__SWIG_0(long jarg1, Path jarg1_, long jarg2, CaptureInfo jarg2_);
  public final static native void Path_endTo__SWIG_1(long jarg1, Path jarg1_, long jarg2, Point jarg2_);
  public final static native void Path_endTo__SWIG_2(long jarg1, Path jarg1_, float jarg2, float jarg3);
  public final static native void Path_close(long jarg1, Path jarg1_);
  /**
   * Path points are indexed from 0 up to getLength, exclusive, through Path_get. getFront and
   * getBack return the two ends as bare addresses without an index.
   */
  public final static native int Path_getLength(long jarg1, Path jarg1_);
  public final static native long Path_get(long jarg1, Path jarg1_, int jarg2);
  public final static native long Path_getFront(long jarg1, Path jarg1_);
  public final static native long Path_getBack(long jarg1, Path jarg1_);
  public final static native boolean Path_empty(long jarg1, Path jarg1_);
  public final static native boolean Path_compareFloat(long jarg1, Path jarg1_, float jarg2, float jarg3);
  public final static native boolean Path_closed(long jarg1, Path jarg1_);
  public final static native float Path_getDistance(long jarg1, Path jarg1_);
  public final static native float Path_getClosingDistance(long jarg1, Path jarg1_);
  public final static native long Path_getBoundingRect(long jarg1, Path jarg1_);
  public final static native boolean Path_surrounds(long jarg1, Path jarg1_, long jarg2, Point jarg2_);
  public final static native boolean Path_hasPointsInside(long jarg1, Path jarg1_, long jarg2, Rectangle jarg2_);
  public final static native float Path_getMinDistance(long jarg1, Path jarg1_, long jarg2, Path jarg2_);
  public final static native long Path_centroid__SWIG_0(long jarg1, Path jarg1_);
  public final static native long Path_getConvexHull(long jarg1, Path jarg1_);
  public final static native boolean Path_strokeFinished(long jarg1, Path jarg1_);
  /**
   * fromLine, fromRectangle and fromExtent take a geometry pair and no Path, so they act as
   * factories returning a new Path address.
   */
  public final static native long Path_fromLine(long jarg1, Line jarg1_);
  public final static native long Path_fromRectangle(long jarg1, Rectangle jarg1_);
  public final static native long Path_fromExtent(long jarg1, Extent jarg1_);
  public final static native long Path_centroid__SWIG_1(long jarg1, SWIGVectorCaptureInfo jarg1_);
  public final static native long Path_points(long jarg1, Path jarg1_);
  public final static native void delete_Path(long jarg1);

  /**
   * A ViewTransform is built from two floats. setDPI returns a boolean, and transform and
   * itransform return bare addresses.
   */
  public final static native long new_ViewTransform(float jarg1, float jarg2);
  public final static native void delete_ViewTransform(long jarg1);
  public final static native boolean ViewTransform_setDPI(long jarg1, ViewTransform jarg1_, float jarg2, float jarg3);
  public final static native long ViewTransform_transform(long jarg1, ViewTransform jarg1_);
  public final static native long ViewTransform_itransform(long jarg1, ViewTransform jarg1_);
  /**
   * fitToWidth takes an Extent pair, four floats and two ints, and no ViewTransform, so it is
   * called without an instance and returns a bare address.
   */
  public final static native long ViewTransform_fitToWidth(long jarg1, Extent jarg1_, float jarg2, float jarg3, float jarg4, float jarg5, int jarg6, int jarg7);
  public final static native long ViewTransform_imap__SWIG_0(long jarg1, ViewTransform jarg1_, float jarg2, float jarg3);
  public final static native long ViewTransform_imap__SWIG_1(long jarg1, ViewTransform jarg1_, long jarg2, Point jarg2_);
  public final static native float ViewTransform_mapX(long jarg1, ViewTransform jarg1_, float jarg2);
  public final static native float ViewTransform_mapY(long jarg1, ViewTransform jarg1_, float jarg2);
  public final static native long ViewTransform_map__SWIG_0(long jarg1, ViewTransform jarg1_, float jarg2, float jarg3);
  public final static native long ViewTransform_map__SWIG_1(long jarg1, ViewTransform jarg1_, long jarg2, Point jarg2_);
  public final static native void ViewTransform_zoomAt(long jarg1, ViewTransform jarg1_, long jarg2, Point jarg2_, float jarg3);
  /**
   * fitTo overloads take an Extent pair followed by four, three or two ints. Each overload drops
   * the last int of the previous one.
   */
  public final static native void ViewTransform_fitTo__SWIG_0(long jarg1, ViewTransform jarg1_, long jarg2, Extent jarg2_, int jarg3, int jarg4, int jarg5, int jarg6);
  public final static native void ViewTransform_fitTo__SWIG_1(long jarg1, ViewTransform jarg1_, long jarg2, Extent jarg2_, int jarg3, int jarg4, int jarg5);
  public final static native void ViewTransform_fitTo__SWIG_2(long jarg1, ViewTransform jarg1_, long jarg2, Extent jarg2_, int jarg3, int jarg4);
  public final static native void ViewTransform_verticalScrollTo(long jarg1, ViewTransform jarg1_, long jarg2, Extent jarg2_, int jarg3, int jarg4);
  public final static native void ViewTransform_pan(long jarg1, ViewTransform jarg1_, long jarg2, Point jarg2_);
  public final static native float ViewTransform_scaleX(long jarg1, ViewTransform jarg1_);
  public final static native float ViewTransform_scaleY(long jarg1, ViewTransform jarg1_);
  public final static native float ViewTransform_zoomScale(long jarg1, ViewTransform jarg1_);
  public final static native void ViewTransform_setZoomScale(long jarg1, ViewTransform jarg1_, float jarg2);
  public final static native long ViewTransform_zoomOffset(long jarg1, ViewTransform jarg1_);
  public final static native void ViewTransform_setZoomOffset__SWIG_0(long jarg1, ViewTransform jarg1_, long jarg2, Point jarg2_);
  public final static native void ViewTransform_setZoomOffset__SWIG_1(long jarg1, ViewTransform jarg1_, float jarg2, float jarg3);
  public final static native float ViewTransform_dpiX(long jarg1, ViewTransform jarg1_);
  public final static native float ViewTransform_dpiY(long jarg1, ViewTransform jarg1_);
  /**
   * Listeners cross as plain Java references, not address pairs. Removal passes the listener
   * object given to addListener.
   */
  public final static native void ViewTransform_addListener(long jarg1, ViewTransform jarg1_, IViewTransformListener jarg2);
  public final static native void ViewTransform_removeListener(long jarg1, ViewTransform jarg1_, IViewTransformListener jarg2);

  /**
   * Three fields: a long tagId, an int action and an int flags, each with its own _set/_get pair.
   */
  public final static native void InkUpdate_tagId_set(long jarg1, InkUpdate jarg1_, long jarg2);
  public final static native long InkUpdate_tagId_get(long jarg1, InkUpdate jarg1_);
  public final static native void InkUpdate_action_set(long jarg1, InkUpdate jarg1_, int jarg2);
  public final static native int InkUpdate_action_get(long jarg1, InkUpdate jarg1_);
  public final static native void InkUpdate_flags_set(long jarg1, InkUpdate jarg1_, int jarg2);
  public final static native int InkUpdate_flags_get(long jarg1, InkUpdate jarg1_);
  public final static native long new_InkUpdate();
  public final static native void delete_InkUpdate(long jarg1);

  /**
   * A Layout is built from no arguments, with overload 0, or from an existing Layout pair, with
   * overload 1 further down. Tags are plain longs: addTag returns one, and hasTag, updateTag and
   * removeTag take one first.
   */
  public final static native long new_Layout__SWIG_0();
  public final static native boolean Layout_hasTag(long jarg1, Layout jarg1_, long jarg2);
  public final static native long Layout_tags(long jarg1, Layout jarg1_, String jarg2);
  /**
   * addTag overload 0 takes a Selection pair, a String and a Json pair. Overload 1 drops the Json
   * and overload 2 drops the String too.
   */
  public final static native long Layout_addTag__SWIG_0(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_, String jarg3, long jarg4, Json jarg4_);
  public final static native long Layout_addTag__SWIG_1(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_, String jarg3);
  public final static native long Layout_addTag__SWIG_2(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_);
  public final static native void Layout_updateTag__SWIG_0(long jarg1, Layout jarg1_, long jarg2, long jarg3, Selection jarg3_, long jarg4, Json jarg4_);
  public final static native void Layout_updateTag__SWIG_1(long jarg1, Layout jarg1_, long jarg2, long jarg3, Selection jarg3_);
  public final static native void Layout_removeTag(long jarg1, Layout jarg1_, long jarg2);
  public final static native void Layout_addInkListener(long jarg1, Layout jarg1_, IInkListener jarg2);
  public final static native void Layout_removeInkListener(long jarg1, Layout jarg1_, IInkListener jarg2);
  public final static native void Layout_addLayoutListener(long jarg1, Layout jarg1_, ILayoutListener jarg2);
  public final static native void Layout_removeLayoutListener(long jarg1, Layout jarg1_, ILayoutListener jarg2);
  public final static native long Layout_getViewPort(long jarg1, Layout jarg1_);
  public final static native void Layout_setViewPort(long jarg1, Layout jarg1_, long jarg2, Rectangle jarg2_);
  public final static native long Layout_resolveStyle(long jarg1, Layout jarg1_, int jarg2, String jarg3);
  public final static native void Layout_applyStyle(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_, String jarg3);
  /**
   * addLayoutItem takes a LayoutItem pair with an optional String, and addStroke takes an
   * InkStroke pair with one or two Strings. All of them return bare addresses.
   */
  public final static native long Layout_addLayoutItem__SWIG_0(long jarg1, Layout jarg1_, long jarg2, LayoutItem jarg2_, String jarg3);
  public final static native long Layout_addLayoutItem__SWIG_1(long jarg1, Layout jarg1_, long jarg2, LayoutItem jarg2_);
  public final static native long Layout_addStroke__SWIG_0(long jarg1, Layout jarg1_, long jarg2, InkStroke jarg2_, String jarg3, String jarg4);
  public final static native long Layout_addStroke__SWIG_1(long jarg1, Layout jarg1_, long jarg2, InkStroke jarg2_, String jarg3);
  /**
   * addObject overloads shrink one parameter at a time from the end. Overload 0 has two booleans,
   * overload 1 one, overload 2 ends after the second trailing String, and overload 3 after the
   * first.
   */
  public final static native long Layout_addObject__SWIG_0(long jarg1, Layout jarg1_, String jarg2, String jarg3, long jarg4, Rectangle jarg4_, String jarg5, String jarg6, boolean jarg7, boolean jarg8);
  public final static native long Layout_addObject__SWIG_1(long jarg1, Layout jarg1_, String jarg2, String jarg3, long jarg4, Rectangle jarg4_, String jarg5, String jarg6, boolean jarg7);
  public final static native long Layout_addObject__SWIG_2(long jarg1, Layout jarg1_, String jarg2, String jarg3, long jarg4, Rectangle jarg4_, String jarg5, String jarg6);
  public final static native long Layout_addObject__SWIG_3(long jarg1, Layout jarg1_, String jarg2, String jarg3, long jarg4, Rectangle jarg4_, String jarg5);
  public final static native void Layout_removeObject(long jarg1, Layout jarg1_, String jarg2, long jarg3);
  public final static native void Layout_extractObject(long jarg1, Layout jarg1_, String jarg2, String jarg3);
  public final static native void Layout_addGuide__SWIG_0(long jarg1, Layout jarg1_, String jarg2, String jarg3, String jarg4);
  public final static native void Layout_addGuide__SWIG_1(long jarg1, Layout jarg1_, String jarg2, String jarg3);
  public final static native boolean Layout_hasMetadata(long jarg1, Layout jarg1_, long jarg2);
  public final static native long Layout_metadata(long jarg1, Layout jarg1_, long jarg2);
  public final static native void Layout_setMetadata(long jarg1, Layout jarg1_, long jarg2, long jarg3, Json jarg3_);
  public final static native void Layout_addLayer(long jarg1, Layout jarg1_, String jarg2);
  public final static native void Layout_removeLayer(long jarg1, Layout jarg1_, String jarg2);
  public final static native void Layout_setLayerColor(long jarg1, Layout jarg1_, String jarg2, int jarg3);
  public final static native void Layout_moveSelectionToLayer(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_, String jarg3);
  public final static native void Layout_bringToFront(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_);
  public final static native void Layout_pushToBack(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_);
  public final static native void Layout_stackUnder(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_, long jarg3, Selection jarg3_);
  public final static native void Layout_stackAbove(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_, long jarg3, Selection jarg3_);
  public final static native void Layout_clear(long jarg1, Layout jarg1_);
  public final static native long Layout_getAllSelection(long jarg1, Layout jarg1_);
  public final static native void Layout_erase(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_);
  /**
   * The two transform overloads have unrelated shapes. Overload 0 applies a Transform pair to a
   * Selection pair and returns nothing; overload 1 takes one String and returns a bare address.
   */
  public final static native void Layout_transform__SWIG_0(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_, long jarg3, Transform jarg3_);
  public final static native long Layout_transform__SWIG_1(long jarg1, Layout jarg1_, String jarg2);
  public final static native long Layout_createGlyphsFromLabel__SWIG_0(long jarg1, Layout jarg1_, long jarg2, SWIGVectorGlyphLines jarg2_, long jarg3, SWIGVectorParallelogram jarg3_, String jarg4);
  public final static native long Layout_createGlyphsFromLabel__SWIG_1(long jarg1, Layout jarg1_, long jarg2, SWIGVectorParallelogram jarg2_, String jarg3);
  public final static native long Layout_findGroupUsingCustomAttribute(long jarg1, Layout jarg1_, String jarg2, String jarg3, String jarg4);
  /**
   * makeStroke takes either an InkStroke pair or a Path pair, and makePoint and makeString take a
   * Point or Glyph pair. Each takes a String last and returns a bare address.
   */
  public final static native long Layout_makeStroke__SWIG_0(long jarg1, Layout jarg1_, long jarg2, InkStroke jarg2_, String jarg3);
  public final static native long Layout_makeStroke__SWIG_1(long jarg1, Layout jarg1_, long jarg2, Path jarg2_, String jarg3);
  /**
   * makeLine overload 0 takes two Point pairs, a String and two booleans; overload 1 drops one
   * boolean and overload 2 both. makeArc repeats this shrinking twice: overloads 0 to 2 start with
   * a Point pair and five floats, overloads 3 to 5 with a CenterEllipticArc pair.
   */
  public final static native long Layout_makeLine__SWIG_0(long jarg1, Layout jarg1_, long jarg2, Point jarg2_, long jarg3, Point jarg3_, String jarg4, boolean jarg5, boolean jarg6);
  public final static native long Layout_makeLine__SWIG_1(long jarg1, Layout jarg1_, long jarg2, Point jarg2_, long jarg3, Point jarg3_, String jarg4, boolean jarg5);
  public final static native long Layout_makeLine__SWIG_2(long jarg1, Layout jarg1_, long jarg2, Point jarg2_, long jarg3, Point jarg3_, String jarg4);
  public final static native long Layout_makePoint(long jarg1, Layout jarg1_, long jarg2, Point jarg2_, String jarg3);
  public final static native long Layout_makeArc__SWIG_0(long jarg1, Layout jarg1_, long jarg2, Point jarg2_, float jarg3, float jarg4, float jarg5, float jarg6, float jarg7, String jarg8, boolean jarg9, boolean jarg10);
  public final static native long Layout_makeArc__SWIG_1(long jarg1, Layout jarg1_, long jarg2, Point jarg2_, float jarg3, float jarg4, float jarg5, float jarg6, float jarg7, String jarg8, boolean jarg9);
  public final static native long Layout_makeArc__SWIG_2(long jarg1, Layout jarg1_, long jarg2, Point jarg2_, float jarg3, float jarg4, float jarg5, float jarg6, float jarg7, String jarg8);
  public final static native long Layout_makeArc__SWIG_3(long jarg1, Layout jarg1_, long jarg2, CenterEllipticArc jarg2_, String jarg3, boolean jarg4, boolean jarg5);
  public final static native long Layout_makeArc__SWIG_4(long jarg1, Layout jarg1_, long jarg2, CenterEllipticArc jarg2_, String jarg3, boolean jarg4);
  public final static native long Layout_makeArc__SWIG_5(long jarg1, Layout jarg1_, long jarg2, CenterEllipticArc jarg2_, String jarg3);
  public final static native long Layout_makeString(long jarg1, Layout jarg1_, long jarg2, Glyph jarg2_, String jarg3);
  public final static native long new_Layout__SWIG_1(long jarg1, Layout jarg1_);
  public final static native long Layout_getLayoutGroup(long jarg1, Layout jarg1_, String jarg2);
  public final static native long Layout_page(long jarg1, Layout jarg1_);
  public final static native boolean Layout_valid(long jarg1, Layout jarg1_);
  /**
   * These two ids come back as BigInteger, the only return type in this class that is not a
   * primitive, a String, a byte[] or an address. A BigInteger can hold values above
   * Long.MAX_VALUE, 9223372036854775807, which a Java long cannot.
   */
  public final static native BigInteger Layout_getInkStrokeId(long jarg1, Layout jarg1_, long jarg2, InkStroke jarg2_);
  public final static native BigInteger Layout_getStrokeId(long jarg1, Layout jarg1_, long jarg2, LayoutItemStroke jarg2_);
  public final static native void delete_Layout(long jarg1);

  /**
   * Content_DEFAULT_LAYER_NAME_get returns a String on every call, through native code.
   * new_Content takes no arguments, and Content_page returns the owning page as a bare address.
   */
  public final static native String Content_DEFAULT_LAYER_NAME_get();
  public final static native long new_Content();
  public final static native void Content_addListener(long jarg1, Content jarg1_, IContentListener jarg2);
  public final static native void Content_removeListener(long jarg1, Content jarg1_, IContentListener jarg2);
  public final static native void Content_addConfigurationSearchDir(long jarg1, Content jarg1_, String jarg2);
  public final static native void Content_clearSearchPath(long jarg1, Content jarg1_);
  /**
   * process takes a String, and isProcessPending takes one to ask about. disableAutoProcess
   * overload 0 takes a boolean and overload 1 none.
   */
  public final static native void Content_process(long jarg1, Content jarg1_, String jarg2);
  public final static native void Content_cancelProcessing(long jarg1, Content jarg1_);
  public final static native void Content_enableAutoProcess(long jarg1, Content jarg1_);
  public final static native void Content_disableAutoProcess__SWIG_0(long jarg1, Content jarg1_, boolean jarg2);
  public final static native void Content_disableAutoProcess__SWIG_1(long jarg1, Content jarg1_);
  public final static native boolean Content_isProcessPending(long jarg1, Content jarg1_, String jarg2);
  /**
   * getTypesetData takes a String and a Selection pair and returns an address. applyTypesetData
   * takes a TypesetData pair and two Selection pairs and returns a boolean.
   */
  public final static native long Content_getTypesetData(long jarg1, Content jarg1_, String jarg2, long jarg3, Selection jarg3_);
  public final static native boolean Content_applyTypesetData(long jarg1, Content jarg1_, long jarg2, TypesetData jarg2_, long jarg3, Selection jarg3_, long jarg4, Selection jarg4_);
  /**
   * addGuide overloads 0 to 3 take two Strings and a GuideData pair. Overloads 2 and 3 add a
   * GuidePositioning pair, and overloads 0 and 2 end with a further String. Overload 4 takes two
   * Strings only and returns a boolean.
   */
  public final static native void Content_addGuide__SWIG_0(long jarg1, Content jarg1_, String jarg2, String jarg3, long jarg4, GuideData jarg4_, String jarg5);
  public final static native void Content_addGuide__SWIG_1(long jarg1, Content jarg1_, String jarg2, String jarg3, long jarg4, GuideData jarg4_);
  public final static native void Content_addGuide__SWIG_2(long jarg1, Content jarg1_, String jarg2, String jarg3, long jarg4, GuideData jarg4_, long jarg5, GuidePositioning jarg5_, String jarg6);
  public final static native void Content_addGuide__SWIG_3(long jarg1, Content jarg1_, String jarg2, String jarg3, long jarg4, GuideData jarg4_, long jarg5, GuidePositioning jarg5_);
  public final static native void Content_removeGuide(long jarg1, Content jarg1_, String jarg2);
  public final static native boolean Content_hasGuide(long jarg1, Content jarg1_, String jarg2);
  public final static native long Content_getGuide(long jarg1, Content jarg1_, String jarg2);
  public final static native boolean Content_addGuide__SWIG_4(long jarg1, Content jarg1_, String jarg2, String jarg3);
  public final static native long Content_getGuides(long jarg1, Content jarg1_, String jarg2);
  public final static native void Content_addContentField(long jarg1, Content jarg1_, String jarg2, int jarg3);
  /**
   * configure takes four, three, two or one Strings across overloads 0 to 3, each dropping the
   * last String of the previous one.
   */
  public final static native void Content_configure__SWIG_0(long jarg1, Content jarg1_, String jarg2, String jarg3, String jarg4, String jarg5);
  public final static native void Content_configure__SWIG_1(long jarg1, Content jarg1_, String jarg2, String jarg3, String jarg4);
  public final static native void Content_configure__SWIG_2(long jarg1, Content jarg1_, String jarg2, String jarg3);
  public final static native void Content_configure__SWIG_3(long jarg1, Content jarg1_, String jarg2);
  public final static native boolean Content_valid(long jarg1, Content jarg1_);
  public final static native boolean Content_addContentFieldFromOtherContentField(long jarg1, Content jarg1_, String jarg2, String jarg3);
  public final static native boolean Content_removeContentField(long jarg1, Content jarg1_, String jarg2);
  public final static native boolean Content_hasContentField(long jarg1, Content jarg1_, String jarg2);
  public final static native boolean Content_addItems(long jarg1, Content jarg1_, String jarg2, long jarg3, Selection jarg3_);
  public final static native boolean Content_removeItems(long jarg1, Content jarg1_, String jarg2, long jarg3, Selection jarg3_);
  public final static native boolean Content_clearField(long jarg1, Content jarg1_, String jarg2);
  /**
   * Active areas can be counted and read by index from 0 up to getActiveAreaCount, exclusive, or
   * looked up by String id. addActiveArea takes a bare long and a String and returns an address.
   */
  public final static native int Content_getActiveAreaCount(long jarg1, Content jarg1_);
  public final static native boolean Content_activeAreaExist(long jarg1, Content jarg1_, String jarg2);
  public final static native long Content_addActiveArea(long jarg1, Content jarg1_, long jarg2, String jarg3);
  public final static native long Content_getActiveArea(long jarg1, Content jarg1_, String jarg2);
  public final static native boolean Content_removeActiveArea(long jarg1, Content jarg1_, String jarg2);
  public final static native long Content_getActiveAreaAt(long jarg1, Content jarg1_, int jarg2);
  /**
   * setGestureConfiguration follows the same shrinking pattern as configure, from four Strings in
   * overload 0 down to none in overload 4.
   */
  public final static native void Content_setGestureConfiguration__SWIG_0(long jarg1, Content jarg1_, String jarg2, String jarg3, String jarg4, String jarg5);
  public final static native void Content_setGestureConfiguration__SWIG_1(long jarg1, Content jarg1_, String jarg2, String jarg3, String jarg4);
  public final static native void Content_setGestureConfiguration__SWIG_2(long jarg1, Content jarg1_, String jarg2, String jarg3);
  public final static native void Content_setGestureConfiguration__SWIG_3(long jarg1, Content jarg1_, String jarg2);
  public final static native void Content_setGestureConfiguration__SWIG_4(long jarg1, Content jarg1_);
  public final static native int Content_getFieldCount(long jarg1, Content jarg1_, int jarg2);
  public final static native String Content_getFieldName(long jarg1, Content jarg1_, int jarg2, int jarg3);
  public final static native long Content_tagId(long jarg1, Content jarg1_, String jarg2);
  public final static native long Content_getFieldInput(long jarg1, Content jarg1_, String jarg2);
  public final static native void Content_sync(long jarg1, Content jarg1_);
  public final static native long Content_page(long jarg1, Content jarg1_);
  public final static native void delete_Content(long jarg1);

  /**
   * A Selection is built from a Page, a Layout, a Content or another Selection pair. clone also
   * returns a new address from a Selection.
   */
  public final static native long new_Selection__SWIG_0(long jarg1, Page jarg1_);
  public final static native long new_Selection__SWIG_1(long jarg1, Layout jarg1_);
  public final static native long new_Selection__SWIG_2(long jarg1, Content jarg1_);
  public final static native long new_Selection__SWIG_3(long jarg1, Selection jarg1_);
  public final static native long Selection_clone(long jarg1, Selection jarg1_);
  public final static native long Selection_getLayout(long jarg1, Selection jarg1_);
  public final static native long Selection_selectNone(long jarg1, Selection jarg1_);
  public final static native long Selection_selectAll(long jarg1, Selection jarg1_);
  /**
   * Each select overload 0 takes a trailing int that overload 1 drops. For example,
   * selectLayer__SWIG_0 takes a String and an int, and selectLayer__SWIG_1 the String alone. The
   * select entries and combine return bare addresses.
   */
  public final static native long Selection_selectLayer__SWIG_0(long jarg1, Selection jarg1_, String jarg2, int jarg3);
  public final static native long Selection_selectLayer__SWIG_1(long jarg1, Selection jarg1_, String jarg2);
  public final static native long Selection_selectLayoutGroup__SWIG_0(long jarg1, Selection jarg1_, long jarg2, LayoutGroup jarg2_, int jarg3);
  public final static native long Selection_selectLayoutGroup__SWIG_1(long jarg1, Selection jarg1_, long jarg2, LayoutGroup jarg2_);
  public final static native long Selection_selectTag__SWIG_0(long jarg1, Selection jarg1_, long jarg2, int jarg3);
  public final static native long Selection_selectTag__SWIG_1(long jarg1, Selection jarg1_, long jarg2);
  public final static native long Selection_selectLayoutItem__SWIG_0(long jarg1, Selection jarg1_, long jarg2, LayoutItem jarg2_, int jarg3);
  public final static native long Selection_selectLayoutItem__SWIG_1(long jarg1, Selection jarg1_, long jarg2, LayoutItem jarg2_);
  public final static native long Selection_selectPolygon__SWIG_0(long jarg1, Selection jarg1_, long jarg2, Point jarg2_, int jarg3, int jarg4);
  public final static native long Selection_selectPolygon__SWIG_1(long jarg1, Selection jarg1_, long jarg2, Point jarg2_, int jarg3);
  public final static native long Selection_selectRectangle__SWIG_0(long jarg1, Selection jarg1_, long jarg2, Rectangle jarg2_, int jarg3);
  public final static native long Selection_selectRectangle__SWIG_1(long jarg1, Selection jarg1_, long jarg2, Rectangle jarg2_);
  public final static native long Selection_selectInkItemByType__SWIG_0(long jarg1, Selection jarg1_, int jarg2, int jarg3);
  public final static native long Selection_selectInkItemByType__SWIG_1(long jarg1, Selection jarg1_, int jarg2);
  public final static native long Selection_adjustToStrokeBoundaries(long jarg1, Selection jarg1_, float jarg2);
  public final static native long Selection_combine__SWIG_0(long jarg1, Selection jarg1_, long jarg2, Selection jarg2_, int jarg3);
  public final static native long Selection_combine__SWIG_1(long jarg1, Selection jarg1_, long jarg2, Selection jarg2_);
  public final static native long Selection_tags(long jarg1, Selection jarg1_, String jarg2);
  public final static native long Selection_getExtent(long jarg1, Selection jarg1_);
  /**
   * isEmpty and getInkItemsCount are separate native calls. A caller that needs both pays two
   * crossings.
   */
  public final static native boolean Selection_isEmpty(long jarg1, Selection jarg1_);
  public final static native int Selection_getInkItemsCount(long jarg1, Selection jarg1_);
  public final static native long Selection_iterator(long jarg1, Selection jarg1_);
  public final static native void Selection_setMode(long jarg1, Selection jarg1_, int jarg2);
  public final static native boolean Selection_intersects(long jarg1, Selection jarg1_, long jarg2, Selection jarg2_);
  public final static native void delete_Selection(long jarg1);

  /**
   * A Document is built from a String, from an existing Document pair, or from no arguments.
   * Listeners cross as plain references, like all listener entries here.
   */
  public final static native long new_Document__SWIG_0(String jarg1);
  public final static native long new_Document__SWIG_1(long jarg1, Document jarg1_);
  public final static native long new_Document__SWIG_2();
  public final static native void Document_addListener(long jarg1, Document jarg1_, IDocumentListener jarg2);
  public final static native void Document_removeListener(long jarg1, Document jarg1_, IDocumentListener jarg2);
  public final static native long Document_getMetadata(long jarg1, Document jarg1_);
  public final static native void Document_setMetadata(long jarg1, Document jarg1_, long jarg2, Json jarg2_);
  public final static native String Document_getFilePath(long jarg1, Document jarg1_);
  public final static native boolean Document_isModified(long jarg1, Document jarg1_);
  public final static native int Document_getNumberOfPages(long jarg1, Document jarg1_);
  public final static native boolean Document_hasPages(long jarg1, Document jarg1_);
  /**
   * getPage takes either an int index or a String. Page indexes run from 0 up to getNumberOfPages,
   * exclusive; for 3 pages the valid indexes are 0, 1 and 2.
   */
  public final static native long Document_getPage__SWIG_0(long jarg1, Document jarg1_, int jarg2);
  public final static native long Document_getPage__SWIG_1(long jarg1, Document jarg1_, String jarg2);
  public final static native long Document_addPage(long jarg1, Document jarg1_);
  public final static native long Document_addPageAt(long jarg1, Document jarg1_, int jarg2);
  public final static native void Document_movePage(long jarg1, Document jarg1_, int jarg2, int jarg3);
  public final static native boolean Document_removeFirstPage(long jarg1, Document jarg1_);
  public final static native boolean Document_removePageAt(long jarg1, Document jarg1_, int jarg2);
  public final static native boolean Document_removeLastPage(long jarg1, Document jarg1_);
  public final static native int Document_indexOfPage(long jarg1, Document jarg1_, long jarg2, Page jarg2_);
  public final static native void Document_importPage(long jarg1, Document jarg1_, long jarg2, Page jarg2_);
  /**
   * Document save, saveAs and saveToTemp return nothing, while move, remove and existsOnFileSystem
   * return booleans. Page_save and Page_saveToTemp differ from Document's and return booleans.
   */
  public final static native void Document_save(long jarg1, Document jarg1_);
  public final static native void Document_saveAs(long jarg1, Document jarg1_, String jarg2);
  public final static native void Document_saveToTemp(long jarg1, Document jarg1_);
  public final static native boolean Document_move(long jarg1, Document jarg1_, String jarg2);
  public final static native void Document_discardUnSavedChanges(long jarg1, Document jarg1_);
  public final static native boolean Document_existsOnFileSystem(long jarg1, Document jarg1_);
  public final static native boolean Document_remove(long jarg1, Document jarg1_);
  public final static native void Document_setStyleSheet(long jarg1, Document jarg1_, String jarg2);
  public final static native void Document_setStyleSheetFromString(long jarg1, Document jarg1_, String jarg2);
  public final static native String Document_getStyleSheet(long jarg1, Document jarg1_);
  public final static native boolean Document_callbackPending(long jarg1, Document jarg1_);
  public final static native void Document_sync(long jarg1, Document jarg1_);
  public final static native void Document_setAutoCleanUp(long jarg1, Document jarg1_, boolean jarg2);
  public final static native void Document_addObject(long jarg1, Document jarg1_, String jarg2, String jarg3, boolean jarg4);
  public final static native void Document_removeObject(long jarg1, Document jarg1_, String jarg2);
  public final static native boolean Document_containsObject(long jarg1, Document jarg1_, String jarg2);
  public final static native void Document_extractObject(long jarg1, Document jarg1_, String jarg2, String jarg3);
  public final static native void delete_Document(long jarg1);

  /**
   * A Page is built from no arguments or from another Page pair. Page_document returns the owning
   * document as a bare address.
   */
  public final static native long new_Page__SWIG_0();
  public final static native long new_Page__SWIG_1(long jarg1, Page jarg1_);
  public final static native long Page_document(long jarg1, Page jarg1_);
  public final static native String Page_getStyleSheet(long jarg1, Page jarg1_);
  public final static native void Page_setStyleSheetFromFile(long jarg1, Page jarg1_, String jarg2);
  public final static native void Page_setStyleSheetFromString(long jarg1, Page jarg1_, String jarg2);
  public final static native void Page_addListener(long jarg1, Page jarg1_, IPageListener jarg2);
  public final static native void Page_removeListener(long jarg1, Page jarg1_, IPageListener jarg2);
  public final static native long Page_metadata(long jarg1, Page jarg1_);
  public final static native void Page_setMetadata(long jarg1, Page jarg1_, long jarg2, Json jarg2_);
  public final static native boolean Page_saveToTemp(long jarg1, Page jarg1_);
  public final static native boolean Page_save(long jarg1, Page jarg1_);
  /**
   * paste takes a bare long with no proxy. undo and redo each have a can- check, and all of them
   * return booleans.
   */
  public final static native boolean Page_paste(long jarg1, Page jarg1_, long jarg2);
  public final static native boolean Page_preventUndo(long jarg1, Page jarg1_);
  public final static native boolean Page_canUndo(long jarg1, Page jarg1_);
  public final static native boolean Page_undo(long jarg1, Page jarg1_);
  public final static native boolean Page_canRedo(long jarg1, Page jarg1_);
  public final static native boolean Page_redo(long jarg1, Page jarg1_);
  public final static native long Page_getLayout(long jarg1, Page jarg1_);
  public final static native long Page_getContent(long jarg1, Page jarg1_);
  public final static native boolean Page_valid(long jarg1, Page jarg1_);
  public final static native String Page_getId(long jarg1, Page jarg1_);
  public final static native void delete_Page(long jarg1);

  /**
   * PendingStroke overload 0 takes an int, an InkStroke pair, a String, an InkStyle pair, two
   * plain longs and a String. Overload 1 drops the last String and overload 2 also drops the last
   * long.
   */
  public final static native long new_PendingStroke__SWIG_0(int jarg1, long jarg2, InkStroke jarg2_, String jarg3, long jarg4, InkStyle jarg4_, long jarg5, long jarg6, String jarg7);
  public final static native long new_PendingStroke__SWIG_1(int jarg1, long jarg2, InkStroke jarg2_, String jarg3, long jarg4, InkStyle jarg4_, long jarg5, long jarg6);
  public final static native long new_PendingStroke__SWIG_2(int jarg1, long jarg2, InkStroke jarg2_, String jarg3, long jarg4, InkStyle jarg4_, long jarg5);
  public final static native void PendingStroke_pendingId_set(long jarg1, PendingStroke jarg1_, int jarg2);
  public final static native int PendingStroke_pendingId_get(long jarg1, PendingStroke jarg1_);
  /**
   * The stroke and style fields are written from pairs and read back as bare addresses. The other
   * fields are plain values: an int, Strings, a long and two booleans.
   */
  public final static native void PendingStroke_stroke_set(long jarg1, PendingStroke jarg1_, long jarg2, InkStroke jarg2_);
  public final static native long PendingStroke_stroke_get(long jarg1, PendingStroke jarg1_);
  public final static native void PendingStroke_styleSelector_set(long jarg1, PendingStroke jarg1_, String jarg2);
  public final static native String PendingStroke_styleSelector_get(long jarg1, PendingStroke jarg1_);
  public final static native void PendingStroke_style_set(long jarg1, PendingStroke jarg1_, long jarg2, InkStyle jarg2_);
  public final static native long PendingStroke_style_get(long jarg1, PendingStroke jarg1_);
  public final static native void PendingStroke_tempRenderingId_set(long jarg1, PendingStroke jarg1_, long jarg2);
  public final static native long PendingStroke_tempRenderingId_get(long jarg1, PendingStroke jarg1_);
  public final static native void PendingStroke_layer_set(long jarg1, PendingStroke jarg1_, String jarg2);
  public final static native String PendingStroke_layer_get(long jarg1, PendingStroke jarg1_);
  public final static native void PendingStroke_hasBeenAdded_set(long jarg1, PendingStroke jarg1_, boolean jarg2);
  public final static native boolean PendingStroke_hasBeenAdded_get(long jarg1, PendingStroke jarg1_);
  public final static native void PendingStroke_discarded_set(long jarg1, PendingStroke jarg1_, boolean jarg2);
  public final static native boolean PendingStroke_discarded_get(long jarg1, PendingStroke jarg1_);
  public final static native void delete_PendingStroke(long jarg1);

  /**
   * An InkSampler is built from a Layout pair. Its pen calls return ints rather than the booleans
   * of the Tool family, so callers test the result as a number.
   */
  public final static native long new_InkSampler(long jarg1, Layout jarg1_);
  public final static native int InkSampler_penDown(long jarg1, InkSampler jarg1_, long jarg2, CaptureInfo jarg2_, String jarg3, long jarg4, InkStyle jarg4_);
  public final static native int InkSampler_penMove(long jarg1, InkSampler jarg1_, long jarg2, CaptureInfo jarg2_);
  public final static native int InkSampler_penUp(long jarg1, InkSampler jarg1_, long jarg2, CaptureInfo jarg2_);
  public final static native int InkSampler_penAbort(long jarg1, InkSampler jarg1_);
  public final static native void InkSampler_addListener(long jarg1, InkSampler jarg1_, IInkSamplerListener jarg2);
  public final static native void InkSampler_removeListener(long jarg1, InkSampler jarg1_, IInkSamplerListener jarg2);
  public final static native int InkSampler_getStrokeCount(long jarg1, InkSampler jarg1_);
  /**
   * detachStrokeAt and getStrokeAt take the same int index and both return an address;
   * getStrokeCount bounds that index. They bind to distinct symbols, and their differences lie in
   * native code.
   */
  public final static native long InkSampler_detachStrokeAt(long jarg1, InkSampler jarg1_, int jarg2);
  public final static native long InkSampler_getStrokeAt(long jarg1, InkSampler jarg1_, int jarg2);
  public final static native boolean InkSampler_clearStrokes(long jarg1, InkSampler jarg1_);
  public final static native void InkSampler_setViewTransform(long jarg1, InkSampler jarg1_, long jarg2, Transform jarg2_);
  public final static native void delete_InkSampler(long jarg1);

  /**
   * new_Filter takes a plain long, a Selection pair and an int, in the same order as its three
   * fields: tag, selection and action.
   */
  public final static native long new_Filter(long jarg1, long jarg2, Selection jarg2_, int jarg3);
  public final static native void Filter_tag_set(long jarg1, Filter jarg1_, long jarg2);
  public final static native long Filter_tag_get(long jarg1, Filter jarg1_);
  public final static native void Filter_selection_set(long jarg1, Filter jarg1_, long jarg2, Selection jarg2_);
  public final static native long Filter_selection_get(long jarg1, Filter jarg1_);
  public final static native void Filter_action_set(long jarg1, Filter jarg1_, int jarg2);
  public final static native int Filter_action_get(long jarg1, Filter jarg1_);
  public final static native void delete_Filter(long jarg1);

  /**
   * A Renderer is built from a Layout pair, with an optional boolean in overload 0. setView takes
   * the view as a plain Java reference.
   */
  public final static native long new_Renderer__SWIG_0(long jarg1, Layout jarg1_, boolean jarg2);
  public final static native long new_Renderer__SWIG_1(long jarg1, Layout jarg1_);
  public final static native void delete_Renderer(long jarg1);
  public final static native long Renderer_layout(long jarg1, Renderer jarg1_);
  public final static native void Renderer_setView(long jarg1, Renderer jarg1_, IPageView jarg2);
  /**
   * Capture strokes are handed over as PendingStroke pairs for add, update, remove and delayed
   * remove. addCaptureStroke returns a long.
   */
  public final static native long Renderer_addCaptureStroke(long jarg1, Renderer jarg1_, long jarg2, PendingStroke jarg2_);
  public final static native void Renderer_updateCaptureStroke(long jarg1, Renderer jarg1_, long jarg2, PendingStroke jarg2_);
  public final static native void Renderer_removeCaptureStroke(long jarg1, Renderer jarg1_, long jarg2, PendingStroke jarg2_);
  public final static native void Renderer_delayedRemoveCaptureStroke(long jarg1, Renderer jarg1_, long jarg2, PendingStroke jarg2_);
  public final static native void Renderer_beginTempUpdate(long jarg1, Renderer jarg1_);
  public final static native void Renderer_endTempUpdate(long jarg1, Renderer jarg1_);
  /**
   * addTemporaryStroke takes a LayoutItem pair with an optional Transform pair and returns a long.
   * updateTemporaryStroke and removeTemporaryStroke take a plain long of that same type as their
   * first argument.
   */
  public final static native long Renderer_addTemporaryStroke__SWIG_0(long jarg1, Renderer jarg1_, long jarg2, LayoutItem jarg2_, long jarg3, Transform jarg3_);
  public final static native long Renderer_addTemporaryStroke__SWIG_1(long jarg1, Renderer jarg1_, long jarg2, LayoutItem jarg2_);
  public final static native void Renderer_updateTemporaryStroke__SWIG_0(long jarg1, Renderer jarg1_, long jarg2, long jarg3, LayoutItem jarg3_, long jarg4, Transform jarg4_);
  public final static native void Renderer_updateTemporaryStroke__SWIG_1(long jarg1, Renderer jarg1_, long jarg2, long jarg3, LayoutItem jarg3_);
  public final static native void Renderer_removeTemporaryStroke(long jarg1, Renderer jarg1_, long jarg2);
  public final static native void Renderer_notifySelectionDraw(long jarg1, Renderer jarg1_, long jarg2, Selection jarg2_);
  public final static native void Renderer_addPointsToSelectionDrawing(long jarg1, Renderer jarg1_, long jarg2, SWIGVectorPoint jarg2_);
  public final static native void Renderer_clearSelectionDrawing(long jarg1, Renderer jarg1_);
  public final static native void Renderer_setInkRubber(long jarg1, Renderer jarg1_, long jarg2, Path jarg2_);
  public final static native void Renderer_resetInkRubber(long jarg1, Renderer jarg1_);
  public final static native boolean Renderer_drawInkRubber(long jarg1, Renderer jarg1_);
  public final static native long Renderer_getInkRubberOutline(long jarg1, Renderer jarg1_);
  public final static native void Renderer_addDisplayLayer(long jarg1, Renderer jarg1_, String jarg2);
  public final static native void Renderer_removeDisplayLayer(long jarg1, Renderer jarg1_, String jarg2);
  public final static native void Renderer_clearDisplayLayer(long jarg1, Renderer jarg1_);
  public final static native void Renderer_setCutSelection(long jarg1, Renderer jarg1_, long jarg2, Selection jarg2_);
  /**
   * draw overload 0 takes an Extent pair, a plain Object and a Filter container pair. Overload 1
   * drops the container and overload 2 the Object too. drawTemporaries and drawCapture shrink the
   * same way. commitDraw takes a bare long.
   */
  public final static native long Renderer_draw__SWIG_0(long jarg1, Renderer jarg1_, long jarg2, Extent jarg2_, Object jarg3, long jarg4, SWIGVectorFilter jarg4_);
  public final static native long Renderer_draw__SWIG_1(long jarg1, Renderer jarg1_, long jarg2, Extent jarg2_, Object jarg3);
  public final static native long Renderer_draw__SWIG_2(long jarg1, Renderer jarg1_, long jarg2, Extent jarg2_);
  public final static native void Renderer_commitDraw(long jarg1, Renderer jarg1_, long jarg2);
  public final static native void Renderer_drawTemporaries__SWIG_0(long jarg1, Renderer jarg1_, long jarg2, Extent jarg2_, Object jarg3);
  public final static native void Renderer_drawTemporaries__SWIG_1(long jarg1, Renderer jarg1_, long jarg2, Extent jarg2_);
  public final static native void Renderer_drawCapture__SWIG_0(long jarg1, Renderer jarg1_, long jarg2, Extent jarg2_, Object jarg3);
  public final static native void Renderer_drawCapture__SWIG_1(long jarg1, Renderer jarg1_, long jarg2, Extent jarg2_);
  public final static native boolean Renderer_hasTemporaryStrokes(long jarg1, Renderer jarg1_);
  public final static native boolean Renderer_hasCaptureStrokes(long jarg1, Renderer jarg1_);

  /**
   * A ModelLock can be built over a Page, a Document, a Layout or a Content, each through its own
   * overload. The lock has no entries besides construction and delete_.
   */
  public final static native long new_ModelLock__SWIG_0(long jarg1, Page jarg1_);
  public final static native long new_ModelLock__SWIG_1(long jarg1, Document jarg1_);
  public final static native long new_ModelLock__SWIG_2(long jarg1, Layout jarg1_);
  public final static native long new_ModelLock__SWIG_3(long jarg1, Content jarg1_);
  public final static native void delete_ModelLock(long jarg1);

  /**
   * Tool has delete_ but no new_, so tool addresses come from Pen, Selector, Eraser or SmartPen
   * constructors. setViewtransform is spelled with a lowercase t, unlike the reader viewTransform,
   * and each binds only under its exact spelling.
   */
  public final static native void delete_Tool(long jarg1);
  public final static native int Tool_getType(long jarg1, Tool jarg1_);
  public final static native void Tool_setRenderer(long jarg1, Tool jarg1_, long jarg2, Renderer jarg2_);
  public final static native void Tool_setViewtransform(long jarg1, Tool jarg1_, long jarg2, ViewTransform jarg2_);
  public final static native void Tool_setLayout(long jarg1, Tool jarg1_, long jarg2, Layout jarg2_);
  public final static native String Tool_getStyleSelector(long jarg1, Tool jarg1_);
  public final static native void Tool_setStyleSelector(long jarg1, Tool jarg1_, String jarg2);
  public final static native long Tool_style(long jarg1, Tool jarg1_);
  /**
   * Tool pen calls return booleans. penMove overload 0 takes one CaptureInfo pair and overload 1 a
   * CaptureInfo container pair.
   */
  public final static native boolean Tool_penDown(long jarg1, Tool jarg1_, long jarg2, CaptureInfo jarg2_);
  public final static native boolean Tool_penMove__SWIG_0(long jarg1, Tool jarg1_, long jarg2, CaptureInfo jarg2_);
  public final static native boolean Tool_penMove__SWIG_1(long jarg1, Tool jarg1_, long jarg2, SWIGVectorCaptureInfo jarg2_);
  public final static native boolean Tool_penUp(long jarg1, Tool jarg1_, long jarg2, CaptureInfo jarg2_);
  public final static native boolean Tool_penAbort(long jarg1, Tool jarg1_);
  public final static native void Tool_restrictToLayer(long jarg1, Tool jarg1_, String jarg2);
  public final static native String Tool_getRestrictedLayer(long jarg1, Tool jarg1_);
  public final static native boolean Tool_isPenDown(long jarg1, Tool jarg1_);
  public final static native long Tool_viewTransform(long jarg1, Tool jarg1_);
  public final static native long Tool_renderer(long jarg1, Tool jarg1_);
  /**
   * smooth takes no Tool address. It works from a Layout pair and a PendingStroke pair and returns
   * an address, so it can be called without a tool.
   */
  public final static native long Tool_smooth(long jarg1, Layout jarg1_, long jarg2, PendingStroke jarg2_);

  /**
   * Pen constructors take a Layout pair with an optional ViewTransform pair and Renderer pair,
   * shrinking from the end. Pen declares its own pen calls under Pen_ names plus getInkSampler,
   * which returns an address.
   */
  public final static native long new_Pen__SWIG_0(long jarg1, Layout jarg1_, long jarg2, ViewTransform jarg2_, long jarg3, Renderer jarg3_);
  public final static native long new_Pen__SWIG_1(long jarg1, Layout jarg1_, long jarg2, ViewTransform jarg2_);
  public final static native long new_Pen__SWIG_2(long jarg1, Layout jarg1_);
  public final static native void delete_Pen(long jarg1);
  public final static native int Pen_getType(long jarg1, Pen jarg1_);
  public final static native boolean Pen_penDown(long jarg1, Pen jarg1_, long jarg2, CaptureInfo jarg2_);
  public final static native boolean Pen_penMove__SWIG_0(long jarg1, Pen jarg1_, long jarg2, CaptureInfo jarg2_);
  public final static native boolean Pen_penMove__SWIG_1(long jarg1, Pen jarg1_, long jarg2, SWIGVectorCaptureInfo jarg2_);
  public final static native boolean Pen_penUp(long jarg1, Pen jarg1_, long jarg2, CaptureInfo jarg2_);
  public final static native boolean Pen_penAbort(long jarg1, Pen jarg1_);
  public final static native long Pen_getInkSampler(long jarg1, Pen jarg1_);

  /**
   * The circle radius is read through a native call each time; nothing here stores it in Java.
   */
  public final static native float Selector_CIRCLE_SELECTION_RADIUS_get();
  /**
   * Selector constructors shrink like Pen's. Selection tool and selection mode are ints with
   * getters and setters, and eraseSelection takes an optional boolean.
   */
  public final static native long new_Selector__SWIG_0(long jarg1, Layout jarg1_, long jarg2, ViewTransform jarg2_, long jarg3, Renderer jarg3_);
  public final static native long new_Selector__SWIG_1(long jarg1, Layout jarg1_, long jarg2, ViewTransform jarg2_);
  public final static native long new_Selector__SWIG_2(long jarg1, Layout jarg1_);
  public final static native void delete_Selector(long jarg1);
  public final static native int Selector_getType(long jarg1, Selector jarg1_);
  public final static native void Selector_setLayout(long jarg1, Selector jarg1_, long jarg2, Layout jarg2_);
  public final static native boolean Selector_penDown(long jarg1, Selector jarg1_, long jarg2, CaptureInfo jarg2_);
  public final static native boolean Selector_penMove__SWIG_0(long jarg1, Selector jarg1_, long jarg2, CaptureInfo jarg2_);
  public final static native boolean Selector_penMove__SWIG_1(long jarg1, Selector jarg1_, long jarg2, SWIGVectorCaptureInfo jarg2_);
  public final static native boolean Selector_penUp(long jarg1, Selector jarg1_, long jarg2, CaptureInfo jarg2_);
  public final static native boolean Selector_penAbort(long jarg1, Selector jarg1_);
  public final static native void Selector_setCurrentSelectionTool(long jarg1, Selector jarg1_, int jarg2);
  public final static native int Selector_getCurrentSelectionTool(long jarg1, Selector jarg1_);
  public final static native void Selector_setCurrentSelectionMode(long jarg1, Selector jarg1_, int jarg2);
  public final static native int Selector_getCurrentSelectionMode(long jarg1, Selector jarg1_);
  public final static native void Selector_eraseSelection__SWIG_0(long jarg1, Selector jarg1_, boolean jarg2);
  public final static native void Selector_eraseSelection__SWIG_1(long jarg1, Selector jarg1_);
  public final static native void Selector_selectNone(long jarg1, Selector jarg1_);
  public final static native void Selector_selectAll(long jarg1, Selector jarg1_);
  public final static native void Selector_selectInverse(long jarg1, Selector jarg1_);
  public final static native long Selector_selection(long jarg1, Selector jarg1_);

  /**
   * Eraser constructors shrink like Pen's. Of the pen calls, Eraser declares only penUp under its
   * own name, plus an int eraser mode with a getter and setter.
   */
  public final static native long new_Eraser__SWIG_0(long jarg1, Layout jarg1_, long jarg2, ViewTransform jarg2_, long jarg3, Renderer jarg3_);
  public final static native long new_Eraser__SWIG_1(long jarg1, Layout jarg1_, long jarg2, ViewTransform jarg2_);
  public final static native long new_Eraser__SWIG_2(long jarg1, Layout jarg1_);
  public final static native void delete_Eraser(long jarg1);
  public final static native int Eraser_getType(long jarg1, Eraser jarg1_);
  public final static native boolean Eraser_penUp(long jarg1, Eraser jarg1_, long jarg2, CaptureInfo jarg2_);
  public final static native void Eraser_setEraserMode(long jarg1, Eraser jarg1_, int jarg2);
  public final static native int Eraser_getEraserMode(long jarg1, Eraser jarg1_);

  /**
   * A Transaction opens over a Page, a Layout or a Content, each with an optional trailing int.
   * rollback, commit and commitAsGhost take only the transaction, and none of them is
   * delete_Transaction, so the native object is still freed through delete_ afterwards.
   */
  public final static native long new_Transaction__SWIG_0(long jarg1, Page jarg1_, int jarg2);
  public final static native long new_Transaction__SWIG_1(long jarg1, Page jarg1_);
  public final static native long new_Transaction__SWIG_2(long jarg1, Layout jarg1_, int jarg2);
  public final static native long new_Transaction__SWIG_3(long jarg1, Layout jarg1_);
  public final static native long new_Transaction__SWIG_4(long jarg1, Content jarg1_, int jarg2);
  public final static native long new_Transaction__SWIG_5(long jarg1, Content jarg1_);
  public final static native void delete_Transaction(long jarg1);
  public final static native void Transaction_rollback(long jarg1, Transaction jarg1_);
  public final static native void Transaction_commit(long jarg1, Transaction jarg1_);
  public final static native void Transaction_commitAsGhost(long jarg1, Transaction jarg1_);

  /**
   * new_GestureCandidate takes an int, an int and a float, the same type order as its intent, type
   * and score fields.
   */
  public final static native long new_GestureCandidate(int jarg1, int jarg2, float jarg3);
  public final static native void GestureCandidate_intent_set(long jarg1, GestureCandidate jarg1_, int jarg2);
  public final static native int GestureCandidate_intent_get(long jarg1, GestureCandidate jarg1_);
  public final static native void GestureCandidate_type_set(long jarg1, GestureCandidate jarg1_, int jarg2);
  public final static native int GestureCandidate_type_get(long jarg1, GestureCandidate jarg1_);
  public final static native void GestureCandidate_score_set(long jarg1, GestureCandidate jarg1_, float jarg2);
  public final static native float GestureCandidate_score_get(long jarg1, GestureCandidate jarg1_);
  public final static native void delete_GestureCandidate(long jarg1);

  /**
   * A GestureProcessor is built from a Layout pair. Its ten delay settings are ints with matching
   * readers that drop the get prefix, and tapRadius is a float.
   */
  public final static native long new_GestureProcessor(long jarg1, Layout jarg1_);
  public final static native void delete_GestureProcessor(long jarg1);
  public final static native void GestureProcessor_addListener(long jarg1, GestureProcessor jarg1_, IGestureListener jarg2);
  public final static native void GestureProcessor_removeListener(long jarg1, GestureProcessor jarg1_, IGestureListener jarg2);
  public final static native void GestureProcessor_setGestureDecisionDelay(long jarg1, GestureProcessor jarg1_, int jarg2);
  public final static native int GestureProcessor_gestureDecisionDelay(long jarg1, GestureProcessor jarg1_);
  public final static native void GestureProcessor_setGestureFastDecisionDelay(long jarg1, GestureProcessor jarg1_, int jarg2);
  public final static native int GestureProcessor_gestureFastDecisionDelay(long jarg1, GestureProcessor jarg1_);
  public final static native void GestureProcessor_setEraseGestureDecisionDelay(long jarg1, GestureProcessor jarg1_, int jarg2);
  public final static native int GestureProcessor_eraseGestureDecisionDelay(long jarg1, GestureProcessor jarg1_);
  public final static native void GestureProcessor_setEraseGestureDelay(long jarg1, GestureProcessor jarg1_, int jarg2);
  public final static native int GestureProcessor_eraseGestureDelay(long jarg1, GestureProcessor jarg1_);
  public final static native void GestureProcessor_setTapGestureDelay(long jarg1, GestureProcessor jarg1_, int jarg2);
  public final static native int GestureProcessor_tapGestureDelay(long jarg1, GestureProcessor jarg1_);
  public final static native void GestureProcessor_setTapContextGestureDelay(long jarg1, GestureProcessor jarg1_, int jarg2);
  public final static native int GestureProcessor_tapContextGestureDelay(long jarg1, GestureProcessor jarg1_);
  public final static native void GestureProcessor_setAddStrokesCooldownGestureDecisionDelay(long jarg1, GestureProcessor jarg1_, int jarg2);
  public final static native int GestureProcessor_addStrokesCooldownGestureDecisionDelay(long jarg1, GestureProcessor jarg1_);
  public final static native void GestureProcessor_setOverwriteAndInsertGestureDecisionDelay(long jarg1, GestureProcessor jarg1_, int jarg2);
  public final static native int GestureProcessor_overwriteAndInsertGestureDecisionDelay(long jarg1, GestureProcessor jarg1_);
  public final static native void GestureProcessor_setTapGestureDecisionDelay(long jarg1, GestureProcessor jarg1_, int jarg2);
  public final static native int GestureProcessor_tapGestureDecisionDelay(long jarg1, GestureProcessor jarg1_);
  public final static native void GestureProcessor_setLongPressGestureDelay(long jarg1, GestureProcessor jarg1_, int jarg2);
  public final static native int GestureProcessor_longPressGestureDelay(long jarg1, GestureProcessor jarg1_);
  public final static native void GestureProcessor_setTapRadius(long jarg1, GestureProcessor jarg1_, float jarg2);
  public final static native float GestureProcessor_tapRadius(long jarg1, GestureProcessor jarg1_);
  public final static native void GestureProcessor_setGestureCandidateListener(long jarg1, GestureProcessor jarg1_, IGestureCandidateListener jarg2);
  /**
   * enableIntent and disableIntent take two ints and return booleans, while enableType and
   * disableType take two ints and return nothing. Each has a matching is-check with the same two
   * ints.
   */
  public final static native boolean GestureProcessor_enableIntent(long jarg1, GestureProcessor jarg1_, int jarg2, int jarg3);
  public final static native boolean GestureProcessor_disableIntent(long jarg1, GestureProcessor jarg1_, int jarg2, int jarg3);
  public final static native void GestureProcessor_enableTapWithoutContext(long jarg1, GestureProcessor jarg1_);
  public final static native void GestureProcessor_disableTapWithoutContext(long jarg1, GestureProcessor jarg1_);
  public final static native void GestureProcessor_enableLongPressWithoutContext(long jarg1, GestureProcessor jarg1_);
  public final static native void GestureProcessor_disableLongPressWithoutContext(long jarg1, GestureProcessor jarg1_);
  public final static native void GestureProcessor_enableUnselectedShapes(long jarg1, GestureProcessor jarg1_);
  public final static native void GestureProcessor_disableUnselectedShapes(long jarg1, GestureProcessor jarg1_);
  public final static native void GestureProcessor_enableTapOnWord(long jarg1, GestureProcessor jarg1_);
  public final static native void GestureProcessor_disableTapOnWord(long jarg1, GestureProcessor jarg1_);
  public final static native boolean GestureProcessor_isIntentEnabled(long jarg1, GestureProcessor jarg1_, int jarg2, int jarg3);
  public final static native void GestureProcessor_enableType(long jarg1, GestureProcessor jarg1_, int jarg2, int jarg3);
  public final static native void GestureProcessor_disableType(long jarg1, GestureProcessor jarg1_, int jarg2, int jarg3);
  public final static native boolean GestureProcessor_isTypeEnabled(long jarg1, GestureProcessor jarg1_, int jarg2, int jarg3);
  /**
   * setDetectionSensitivity takes an int and a float and returns a boolean. detectionSensitivity
   * takes the same int and returns the float.
   */
  public final static native boolean GestureProcessor_setDetectionSensitivity(long jarg1, GestureProcessor jarg1_, int jarg2, float jarg3);
  public final static native float GestureProcessor_detectionSensitivity(long jarg1, GestureProcessor jarg1_, int jarg2);
  public final static native long GestureProcessor_inkSampler(long jarg1, GestureProcessor jarg1_);
  public final static native long GestureProcessor_layout(long jarg1, GestureProcessor jarg1_);
  public final static native boolean GestureProcessor_isGesturePending(long jarg1, GestureProcessor jarg1_);
  public final static native void GestureProcessor_sync(long jarg1, GestureProcessor jarg1_);
  public final static native void GestureProcessor_terminate(long jarg1, GestureProcessor jarg1_);

  /**
   * SmartPen overload 0 takes Layout, Content, GestureProcessor, ViewTransform and Renderer pairs.
   * Overload 1 drops the Renderer and overload 2 the ViewTransform too. SmartPen declares penUp,
   * getType and gestureProcessor under its own names.
   */
  public final static native long new_SmartPen__SWIG_0(long jarg1, Layout jarg1_, long jarg2, Content jarg2_, long jarg3, GestureProcessor jarg3_, long jarg4, ViewTransform jarg4_, long jarg5, Renderer jarg5_);
  public final static native long new_SmartPen__SWIG_1(long jarg1, Layout jarg1_, long jarg2, Content jarg2_, long jarg3, GestureProcessor jarg3_, long jarg4, ViewTransform jarg4_);
  public final static native long new_SmartPen__SWIG_2(long jarg1, Layout jarg1_, long jarg2, Content jarg2_, long jarg3, GestureProcessor jarg3_);
  public final static native int SmartPen_getType(long jarg1, SmartPen jarg1_);
  public final static native boolean SmartPen_penUp(long jarg1, SmartPen jarg1_, long jarg2, CaptureInfo jarg2_);
  public final static native long SmartPen_gestureProcessor(long jarg1, SmartPen jarg1_);
  public final static native void delete_SmartPen(long jarg1);

  /**
   * Each upcast takes a derived address alone and returns the address to use with the base type's
   * entries. Under C++ multiple inheritance the two addresses can differ, so the derived address
   * is not passed to base entries directly.
   */
  public final static native long Glyph_SWIGUpcast(long jarg1);

  public final static native long LayoutItemStroke_SWIGUpcast(long jarg1);

  public final static native long LayoutItemLine_SWIGUpcast(long jarg1);

  public final static native long LayoutItemArc_SWIGUpcast(long jarg1);

  public final static native long LayoutItemPoint_SWIGUpcast(long jarg1);

  public final static native long LayoutItemGuide_SWIGUpcast(long jarg1);

  public final static native long LayoutItemDecoration_SWIGUpcast(long jarg1);

  public final static native long LayoutItemString_SWIGUpcast(long jarg1);

  /**
   * Upcasts exist for each of the eight LayoutItem subtypes declared above, so any of them can
   * reach LayoutItem_getExtent through its converted address.
   */
  public final static native long LayoutItemObject_SWIGUpcast(long jarg1);

  public final static native long Pen_SWIGUpcast(long jarg1);

  public final static native long Selector_SWIGUpcast(long jarg1);

  public final static native long Eraser_SWIGUpcast(long jarg1);

  /**
   * SmartPen's upcast is the last of the four tool upcasts, for Pen, Selector, Eraser and
   * SmartPen, which convert those addresses in the same way as the item upcasts.
   */
  public final static native long SmartPen_SWIGUpcast(long jarg1);
}
