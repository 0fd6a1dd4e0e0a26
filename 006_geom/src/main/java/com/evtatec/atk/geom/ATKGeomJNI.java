/*
 * Declares the raw native entry points behind the geometry wrappers and loads the libraries that
 * implement them. Instance calls take the native object address as the first long argument,
 * usually followed by the Java wrapper itself. Object arguments arrive as an address plus their
 * wrapper. The static initializer runs clinit once, when the class is first used, so the libraries
 * are loaded before any native method here can run. Names ending in __SWIG_0 and __SWIG_1 are the
 * separate native entries behind one overloaded wrapper method.
 */
package com.evtatec.atk.geom;

import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.Point;
import com.evtatec.atk.core.Renderer;
import com.evtatec.atk.core.SWIGVectorCaptureInfo;

import java.util.Locale;

/**
 * Package-private, so only classes in this package reach these entries.
 */
class ATKGeomJNI {
  /**
   * Returns the address of a newly allocated native parameters object, which the
   * GeometryParameters no-argument constructor takes ownership of.
   */
  public final static native long new_GeometryParameters();
  /**
   * The wrappers' delete() calls this at most once per owned address and never with 0.
   */
  public final static native void delete_GeometryParameters(long jarg1);
  /**
   * The wrapper is passed next to its own address so the Java object stays referenced while the
   * native call runs; the int constraints argument is handed through unchanged.
   */
  public final static native void GeometryParameters_enableImplicitDetection(long jarg1, GeometryParameters jarg1_, int jarg2);
  public final static native void GeometryParameters_disableImplicitDetection(long jarg1, GeometryParameters jarg1_, int jarg2);
  public final static native int GeometryParameters_implicitDetected(long jarg1, GeometryParameters jarg1_);
  public final static native void GeometryParameters_enableExplicitDetection(long jarg1, GeometryParameters jarg1_, int jarg2);
  public final static native void GeometryParameters_disableExplicitDetection(long jarg1, GeometryParameters jarg1_, int jarg2);
  public final static native int GeometryParameters_explicitDetected(long jarg1, GeometryParameters jarg1_);
  public final static native void GeometryParameters_enableImplicitDisplay(long jarg1, GeometryParameters jarg1_, int jarg2);
  public final static native void GeometryParameters_disableImplicitDisplay(long jarg1, GeometryParameters jarg1_, int jarg2);
  public final static native int GeometryParameters_implicitDisplayed(long jarg1, GeometryParameters jarg1_);
  public final static native void GeometryParameters_enableExplicitDisplay(long jarg1, GeometryParameters jarg1_, int jarg2);
  public final static native void GeometryParameters_disableExplicitDisplay(long jarg1, GeometryParameters jarg1_, int jarg2);
  public final static native int GeometryParameters_explicitDisplayed(long jarg1, GeometryParameters jarg1_);
  public final static native void GeometryParameters_setValue__SWIG_0(long jarg1, GeometryParameters jarg1_, int jarg2, boolean jarg3);
  public final static native boolean GeometryParameters_setValue__SWIG_1(long jarg1, GeometryParameters jarg1_, int jarg2, float jarg3);
  /**
   * Boolean and float readers are separate native entries, chosen in the wrapper by the type of
   * the parameter enum passed.
   */
  public final static native boolean GeometryParameters_value__SWIG_0(long jarg1, GeometryParameters jarg1_, int jarg2);
  public final static native float GeometryParameters_value__SWIG_1(long jarg1, GeometryParameters jarg1_, int jarg2);
  /**
   * The two trailing longs are addresses of native floats, not Java values, and are 0 when the
   * float wrapper is null.
   */
  public final static native void GeometryParameters_valueRange(long jarg1, GeometryParameters jarg1_, int jarg2, long jarg3, long jarg4);
  public final static native boolean GeometryParameters_isDisplayEnabled(long jarg1, GeometryParameters jarg1_, int jarg2, boolean jarg3, float jarg4);
  /**
   * Each style list has clear, add and read entries; the read entry returns the address of a
   * native string vector.
   */
  public final static native void GeometryParameters_clearPrimitiveStyles(long jarg1, GeometryParameters jarg1_);
  public final static native void GeometryParameters_addPrimitiveStyles(long jarg1, GeometryParameters jarg1_, String jarg2);
  public final static native long GeometryParameters_primitiveStyles(long jarg1, GeometryParameters jarg1_);
  public final static native void GeometryParameters_clearSameConstraintsColors(long jarg1, GeometryParameters jarg1_);
  public final static native void GeometryParameters_addSameConstraintsColors(long jarg1, GeometryParameters jarg1_, String jarg2);
  public final static native long GeometryParameters_sameConstraintsColors(long jarg1, GeometryParameters jarg1_);
  /**
   * The second parameters object is given as address 0 when it is null.
   */
  public final static native boolean GeometryParameters_requireDocModelUpdate(long jarg1, GeometryParameters jarg1_, long jarg2, GeometryParameters jarg3);
  /**
   * Builds the native component for the page's address and returns its address, which
   * GeometryComponent then owns.
   */
  public final static native long new_GeometryComponent(long jarg1, Page jarg1_);
  public final static native void delete_GeometryComponent(long jarg1);
  public final static native void GeometryComponent_init(long jarg1, GeometryComponent jarg1_);
  public final static native void GeometryComponent_setRenderer(long jarg1, GeometryComponent jarg1_, long jarg2, Renderer jarg2_);
  public final static native void GeometryComponent_setResDir(long jarg1, GeometryComponent jarg1_, String jarg2);
  public final static native String GeometryComponent_getResDir(long jarg1, GeometryComponent jarg1_);
  /**
   * Static entries with no object argument that return string values from the native library.
   */
  public final static native String GeometryComponent_CONTENT_FIELD();
  public final static native String GeometryComponent_DEFAULT_ACTIVE_AREA();
  public final static native void GeometryComponent_setParameters(long jarg1, GeometryComponent jarg1_, long jarg2, GeometryParameters jarg2_);
  public final static native long GeometryComponent_parameters(long jarg1, GeometryComponent jarg1_);
  /**
   * Each pen event carries its capture data as the address of the native CaptureInfo plus that
   * wrapper.
   */
  public final static native void GeometryComponent_penDown(long jarg1, GeometryComponent jarg1_, long jarg2, CaptureInfo jarg2_);
  public final static native void GeometryComponent_penUp(long jarg1, GeometryComponent jarg1_, long jarg2, CaptureInfo jarg2_);
  public final static native void GeometryComponent_penMove__SWIG_0(long jarg1, GeometryComponent jarg1_, long jarg2, CaptureInfo jarg2_);
  /**
   * Batch form of penMove taking the address of a native vector of capture infos.
   */
  public final static native void GeometryComponent_penMove__SWIG_1(long jarg1, GeometryComponent jarg1_, long jarg2, SWIGVectorCaptureInfo jarg2_);
  public final static native void GeometryComponent_penAbort(long jarg1, GeometryComponent jarg1_);
  /**
   * Only the transform's address is passed, with no wrapper beside it.
   */
  public final static native void GeometryComponent_updateScaleView(long jarg1, GeometryComponent jarg1_, long jarg2);
  public final static native void GeometryComponent_setValue(long jarg1, GeometryComponent jarg1_, long jarg2, float jarg3);
  public final static native void GeometryComponent_setLabel(long jarg1, GeometryComponent jarg1_, long jarg2, String jarg3);
  /**
   * The listener crosses as a Java object rather than an address, so native code receives the
   * object itself.
   */
  public final static native void GeometryComponent_setListener(long jarg1, GeometryComponent jarg1_, IGeometryListener jarg2);
  public final static native void GeometryComponent_clear__SWIG_0(long jarg1, GeometryComponent jarg1_, boolean jarg2);
  public final static native void GeometryComponent_clear__SWIG_1(long jarg1, GeometryComponent jarg1_);
  public final static native void GeometryComponent_undo(long jarg1, GeometryComponent jarg1_);
  public final static native void GeometryComponent_redo(long jarg1, GeometryComponent jarg1_);
  public final static native boolean GeometryComponent_canUndo(long jarg1, GeometryComponent jarg1_);
  public final static native boolean GeometryComponent_canRedo(long jarg1, GeometryComponent jarg1_);
  public final static native boolean GeometryComponent_isEmpty(long jarg1, GeometryComponent jarg1_);
  public final static native void GeometryComponent_sync(long jarg1, GeometryComponent jarg1_);
  /**
   * Paths arrive as raw bytes rather than as a String.
   */
  public final static native void GeometryComponent_startRecord(long jarg1, GeometryComponent jarg1_, byte[] jarg2);
  public final static native void GeometryComponent_startPlay(long jarg1, GeometryComponent jarg1_, byte[] jarg2);
  public final static native void GeometryComponent_buildSelections(long jarg1, GeometryComponent jarg1_);
  public final static native long GeometryComponent_getSelection(long jarg1, GeometryComponent jarg1_, int jarg2);
  /**
   * Takes a path address, a Point wrapper, the centre, two radii and two angles, and returns an
   * address; no instance wrapper is passed.
   */
  public final static native long PathUtils_addSampledArc(long path, Point jarg2_, float center_x, float center_y, float radiusX, float radiusY, float angle1, float angle2);
  /**
   * Allocation and release of a native PathUtils object by address.
   */
  public final static native long new_PathUtils();
  public final static native void delete_PathUtils(long jarg1);

  // Ensure that ATK library is properly loaded
  public static void clinit() {
    try {
      // Locale.US makes the lower-casing independent of the device locale, so the comparison with
      // "dalvik" behaves the same everywhere.
      final String vmName = System.getProperty("java.vm.name").toLowerCase(Locale.US);
      // On Dalvik the C++ runtime and five engine libraries are loaded explicitly, in this order,
      // before the bindings; other VMs load only the two binding libraries below.
      if("dalvik".equals(vmName)) {
        System.loadLibrary("c++_shared");
        System.loadLibrary("MyScriptEngine.CPP");
        System.loadLibrary("MyScriptInk.CPP");
        System.loadLibrary("MyScriptDocument.CPP");
        System.loadLibrary("MyScriptGesture.CPP");
        System.loadLibrary("MyScriptShape.CPP");
      }

      // Both binding libraries load on every VM, core first.
      System.loadLibrary("ATKCore");
      System.loadLibrary("ATKGeom");
    } catch (UnsatisfiedLinkError e) {
      // A missing library is fatal: the error is printed with its stack trace and the process
      // exits with status -1.
      System.err.println("!! Native code library failed to load !!\n" + e);
      e.printStackTrace();
      System.exit(-1);
    }
  }

  static {
    // Runs at class initialization, before the first native call made through this class.
    clinit();
  }
}
