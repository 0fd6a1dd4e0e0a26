/*
 * Declares the native bridge for a diagram ink component: a package-private holder of static
 * native methods that become callable once the libraries loaded in the static initializer are
 * bound. Each native object is addressed by a long handle. Calls named new_ return a handle and
 * delete_ calls take one back. Every other call takes the handle first, usually followed by the
 * Java object it belongs to, as in DiagramConfig_gridX(handle, config). The methods are grouped by
 * the type they serve: two configuration types, the component, a pen, an eraser and a recognition
 * listener, plus string conversions and upcasts.
 */
package com.evtatec.atk.diagram;

import com.evtatec.atk.core.ActiveArea;
import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.core.Content;
import com.evtatec.atk.core.GestureProcessor;
import com.evtatec.atk.core.Layout;
import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.Point;
import com.evtatec.atk.core.Renderer;
import com.evtatec.atk.core.SWIGVectorCaptureInfo;
import com.evtatec.atk.core.Selection;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.atk.text.CandidateInfo;
import com.evtatec.atk.ui.ITypesetListener;
import com.evtatec.atk.ui.SmartGuideComponent;

import java.util.Locale;

/**
 * Package-private, so only classes in com.evtatec.atk.diagram can reach these entry points; it has
 * only static members and keeps no Java state of its own.
 */
class ATKDiagramJNI
{
    /**
     * Runs once, when the JVM first initializes this class, which happens before any of the static
     * native methods below can be invoked, so the libraries are loaded before the first native
     * call needs them.
     */
    static
    {
        // Loading goes through a public method, so it can also be triggered directly; a repeat
        // call does no harm because System.loadLibrary does nothing for a library already loaded
        // by the same class loader.
        clinit();
    }

    /**
     * Loads the native libraries in a fixed sequence and ends the process if any one of them
     * cannot be loaded. The order matters because a library can fail to link when the libraries it
     * depends on are not yet in the process; the shared C++ runtime goes first and ATKDiagram goes
     * last.
     */
    public static void clinit()
    {
        try
        {
            String platform = System.getProperty("java.vm.name").toLowerCase(Locale.US);
            // Android runtimes report Dalvik here, so only there are the C++ runtime and engine
            // libraries loaded explicitly; on any other VM these nine loads are skipped and only
            // the four ATK libraries below are requested.
            if ("dalvik".equals (platform))
            {
                // System.loadLibrary maps the bare name to the platform file name, here
                // libc++_shared.so on Android, and searches the app's library path for it.
                System.loadLibrary("c++_shared");
                // The engine libraries follow in a fixed order; moving one of them ahead of a
                // library it links against can make its load fail with UnsatisfiedLinkError.
                System.loadLibrary("MyScriptEngine.CPP");
                System.loadLibrary("MyScriptInk.CPP");
                System.loadLibrary("MyScriptDocument.CPP");
                System.loadLibrary("MyScriptGesture.CPP");
                System.loadLibrary("MyScriptPrediction.CPP");
                System.loadLibrary("MyScriptShape.CPP");
                System.loadLibrary("MyScriptText.CPP");
                System.loadLibrary("MyScriptAnalyzer.CPP");
            }
            // The four ATK libraries are loaded on every platform, in the order core, text, shared
            // UI, then diagram.
            System.loadLibrary("ATKCore");
            System.loadLibrary("ATKText");
            System.loadLibrary("ATKSharedUI");
            System.loadLibrary("ATKDiagram");
        }
        catch (UnsatisfiedLinkError e) {
            // A failed load is reported on stderr with the error message, followed by its stack
            // trace.
            System.err.println("!! Native code library failed to load !!\n" + e);
            e.printStackTrace();
            // Exits with status -1, which shows as 255 on POSIX systems, instead of rethrowing.
            // The whole process ends, not just the current thread, so no caller can catch the
            // failure and carry on without the libraries.
            System.exit(-1);
        }
    }

    /**
     * Builds a DiagramConfiguration from an existing DiagramConfig handle and its Java object,
     * returning a new handle. delete_DiagramConfiguration is the matching release, after which
     * that handle must not be passed again.
     */
    public final static native long new_DiagramConfiguration(long jarg1, DiagramConfig jarg1Config);
    public final static native void delete_DiagramConfiguration(long jarg1);
    /**
     * Getter and setter pairs for DiagramConfiguration. Each takes the configuration handle and
     * its Java object. Enumerated settings such as beautification mode and dynamic guide cross the
     * boundary as a plain int.
     */
    public final static native int DiagramConfiguration_beautificationMode(long jarg1, DiagramConfiguration jarg1Config);
    public final static native void DiagramConfiguration_setBeautificationMode(long jarg1, DiagramConfiguration jarg1Config, int jarg2);
    /**
     * Boolean switches for automatic beautification, recognition and connection follow. Each has a
     * setter of the same name with a set prefix that takes the new value as its last argument.
     */
    public final static native boolean DiagramConfiguration_beautificationAuto(long jarg1, DiagramConfiguration jarg1Config);
    public final static native void DiagramConfiguration_setBeautificationAuto(long jarg1, DiagramConfiguration jarg1Config, boolean jarg2);
    public final static native boolean DiagramConfiguration_recognitionAuto(long jarg1, DiagramConfiguration jarg1Config);
    public final static native void DiagramConfiguration_setRecognitionAuto(long jarg1, DiagramConfiguration jarg1Config, boolean jarg2);
    public final static native boolean DiagramConfiguration_connectionAuto(long jarg1, DiagramConfiguration jarg1Config);
    public final static native void DiagramConfiguration_setConnectionAuto(long jarg1, DiagramConfiguration jarg1Config, boolean jarg2);
    public final static native int DiagramConfiguration_dynamicGuide(long jarg1, DiagramConfiguration jarg1Config);
    public final static native void DiagramConfiguration_setDynamicGuide(long jarg1, DiagramConfiguration jarg1Config, int jarg2);
    /**
     * Creates a DiagramConfig with no arguments, unlike DiagramConfiguration, which needs a
     * DiagramConfig to start from. The returned long is the handle that every DiagramConfig_ call
     * below expects first.
     */
    public final static native long new_DiagramConfig();
    public final static native void delete_DiagramConfig(long jarg1);
    /**
     * Getters that return long, such as layout and pasteTranslation, hand back a handle to another
     * native object rather than a value. The matching setters take a Layout and a Point for those
     * same settings.
     */
    public final static native long DiagramConfig_layout(long jarg1, DiagramConfig jarg1Config);
    public final static native int DiagramConfig_beautificationMode(long jarg1, DiagramConfig jarg1Config);
    public final static native boolean DiagramConfig_autoBeautification(long jarg1, DiagramConfig jarg1Config);
    /**
     * inkStyle is the only DiagramConfig getter with an extra argument, a String. Like layout, it
     * returns a handle instead of a value.
     */
    public final static native long DiagramConfig_inkStyle(long jarg1, DiagramConfig jarg1Config, String jarg2);
    public final static native boolean DiagramConfig_autoRecognition(long jarg1, DiagramConfig jarg1Config);
    public final static native boolean DiagramConfig_shapesOnlyRecognition(long jarg1, DiagramConfig jarg1Config);
    public final static native boolean DiagramConfig_beautifiedShapeForSelection(long jarg1, DiagramConfig jarg1Config);
    /**
     * Float getters return numeric tuning values one per call. The setters below take the new
     * value as a float, and nothing in Java checks ranges, so a value such as a zoom scale below
     * minZoomScale reaches native code exactly as given.
     */
    public final static native float DiagramConfig_zoomScale(long jarg1, DiagramConfig jarg1Config);
    public final static native float DiagramConfig_minZoomScale(long jarg1, DiagramConfig jarg1Config);
    public final static native float DiagramConfig_maxZoomScale(long jarg1, DiagramConfig jarg1Config);
    public final static native float DiagramConfig_minimalMovement(long jarg1, DiagramConfig jarg1Config);
    public final static native boolean DiagramConfig_overwriteAllowed(long jarg1, DiagramConfig jarg1Config);
    public final static native float DiagramConfig_overwritePercent(long jarg1, DiagramConfig jarg1Config);
    public final static native int DiagramConfig_dynamicGuide(long jarg1, DiagramConfig jarg1Config);
    /**
     * The four show flags and the four guide-line strings form parallel sets: alignment, inner
     * square, square and homothetic. Only the strings have setters; the flags can be read here but
     * not set.
     */
    public final static native boolean DiagramConfig_showAlignmentGuideLines(long jarg1, DiagramConfig jarg1Config);
    public final static native boolean DiagramConfig_showInnerSquareGuideLines(long jarg1, DiagramConfig jarg1Config);
    public final static native boolean DiagramConfig_showSquareGuideLines(long jarg1, DiagramConfig jarg1Config);
    public final static native boolean DiagramConfig_showHomotheticGuideLines(long jarg1, DiagramConfig jarg1Config);
    /**
     * Guide lines come back as Java strings produced on the native side; their format is not
     * defined anywhere in Java.
     */
    public final static native String DiagramConfig_alignmentGuideLine(long jarg1, DiagramConfig jarg1Config);
    public final static native String DiagramConfig_innerSquareGuideLine(long jarg1, DiagramConfig jarg1Config);
    public final static native String DiagramConfig_squareGuideLine(long jarg1, DiagramConfig jarg1Config);
    public final static native String DiagramConfig_homotheticGuideLine(long jarg1, DiagramConfig jarg1Config);
    public final static native boolean DiagramConfig_autoAlignment(long jarg1, DiagramConfig jarg1Config);
    public final static native float DiagramConfig_alignmentDelta(long jarg1, DiagramConfig jarg1Config);
    public final static native boolean DiagramConfig_autoTextInShapeAlignment(long jarg1, DiagramConfig jarg1Config);
    public final static native boolean DiagramConfig_deformationAllowed(long jarg1, DiagramConfig jarg1Config);
    public final static native float DiagramConfig_deformationMinSize(long jarg1, DiagramConfig jarg1Config);
    public final static native float DiagramConfig_deformationDelta(long jarg1, DiagramConfig jarg1Config);
    public final static native float DiagramConfig_deformationGuideDelta(long jarg1, DiagramConfig jarg1Config);
    public final static native boolean DiagramConfig_autoGridAlignment(long jarg1, DiagramConfig jarg1Config);
    public final static native float DiagramConfig_gridX(long jarg1, DiagramConfig jarg1Config);
    public final static native float DiagramConfig_gridY(long jarg1, DiagramConfig jarg1Config);
    public final static native boolean DiagramConfig_autoResize(long jarg1, DiagramConfig jarg1Config);
    public final static native float DiagramConfig_resizePercent(long jarg1, DiagramConfig jarg1Config);
    /**
     * lassoEnabled pairs with DiagramConfig_setLasso, not with a setter named setLassoEnabled.
     */
    public final static native boolean DiagramConfig_lassoEnabled(long jarg1, DiagramConfig jarg1Config);
    public final static native float DiagramConfig_lassoSelectionRatio(long jarg1, DiagramConfig jarg1Config);
    public final static native long DiagramConfig_pasteTranslation(long jarg1, DiagramConfig jarg1Config);
    public final static native float DiagramConfig_linkingDistance(long jarg1, DiagramConfig jarg1Config);
    public final static native float DiagramConfig_anchorSize(long jarg1, DiagramConfig jarg1Config);
    public final static native float DiagramConfig_anchorViewMultiplier(long jarg1, DiagramConfig jarg1Config);
    public final static native boolean DiagramConfig_autoConnection(long jarg1, DiagramConfig jarg1Config);
    public final static native float DiagramConfig_connectorDelta(long jarg1, DiagramConfig jarg1Config);
    public final static native boolean DiagramConfig_connectorLabelsKeepAngle(long jarg1, DiagramConfig jarg1Config);
    public final static native float DiagramConfig_connectorSnappingSize(long jarg1, DiagramConfig jarg1Config);
    public final static native float DiagramConfig_connectorClusteringSize(long jarg1, DiagramConfig jarg1Config);
    public final static native float DiagramConfig_connectorAngleSnappingTolerance(long jarg1, DiagramConfig jarg1Config);
    public final static native float DiagramConfig_connectorMaxAutoExtension(long jarg1, DiagramConfig jarg1Config);
    /**
     * connectorPolicy is an int code, and setConnectorPolicy takes that same int form.
     */
    public final static native int DiagramConfig_connectorPolicy(long jarg1, DiagramConfig jarg1Config);
    public final static native float DiagramConfig_ellipseMinSize(long jarg1, DiagramConfig jarg1Config);
    public final static native float DiagramConfig_ellipseCircleRatio(long jarg1, DiagramConfig jarg1Config);
    public final static native float DiagramConfig_ellipseCircleTransformRatio(long jarg1, DiagramConfig jarg1Config);
    public final static native float DiagramConfig_polygonAngleTolerance(long jarg1, DiagramConfig jarg1Config);
    public final static native float DiagramConfig_rectangleMinSize(long jarg1, DiagramConfig jarg1Config);
    public final static native float DiagramConfig_rectangleSquareRatio(long jarg1, DiagramConfig jarg1Config);
    public final static native float DiagramConfig_rectangleSquareTransformRatio(long jarg1, DiagramConfig jarg1Config);
    public final static native float DiagramConfig_parallelogramMinSize(long jarg1, DiagramConfig jarg1Config);
    public final static native float DiagramConfig_textMinSize(long jarg1, DiagramConfig jarg1Config);
    public final static native float DiagramConfig_textBaseSize(long jarg1, DiagramConfig jarg1Config);
    public final static native float DiagramConfig_textLinkingMultiplier(long jarg1, DiagramConfig jarg1Config);
    public final static native float DiagramConfig_textBorder(long jarg1, DiagramConfig jarg1Config);
    public final static native boolean DiagramConfig_textOnShapeBorderAllowed(long jarg1, DiagramConfig jarg1Config);
    public final static native float DiagramConfig_rhombusMinSize(long jarg1, DiagramConfig jarg1Config);
    public final static native float DiagramConfig_freeDrawMinimumSize(long jarg1, DiagramConfig jarg1Config);
    public final static native float DiagramConfig_replayFactor(long jarg1, DiagramConfig jarg1Config);
    /**
     * Setters take the configuration handle and object, then the new value. For object-valued
     * settings such as layout and paste translation, the value is itself a handle followed by its
     * Java object. Every getter above has a setter here except inkStyle and the four show flags,
     * and the setters follow the getters' order.
     */
    public final static native void DiagramConfig_setLayout(long jarg1, DiagramConfig jarg1Config, long jarg2, Layout jarg2Layout);
    public final static native void DiagramConfig_setBeautificationMode(long jarg1, DiagramConfig jarg1Config, int jarg2);
    public final static native void DiagramConfig_setAutoBeautification(long jarg1, DiagramConfig jarg1Config, boolean jarg2);
    public final static native void DiagramConfig_setAutoRecognition(long jarg1, DiagramConfig jarg1Config, boolean jarg2);
    public final static native void DiagramConfig_setShapesOnlyRecognition(long jarg1, DiagramConfig jarg1Config, boolean jarg2);
    public final static native void DiagramConfig_setBeautifiedShapeForSelection(long jarg1, DiagramConfig jarg1Config, boolean jarg2);
    public final static native void DiagramConfig_setZoomScale(long jarg1, DiagramConfig jarg1Config, float jarg2);
    public final static native void DiagramConfig_setMinZoomScale(long jarg1, DiagramConfig jarg1Config, float jarg2);
    public final static native void DiagramConfig_setMaxZoomScale(long jarg1, DiagramConfig jarg1Config, float jarg2);
    public final static native void DiagramConfig_setMinimalMovement(long jarg1, DiagramConfig jarg1Config, float jarg2);
    public final static native void DiagramConfig_setOverwriteAllowed(long jarg1, DiagramConfig jarg1Config, boolean jarg2);
    public final static native void DiagramConfig_setOverwritePercent(long jarg1, DiagramConfig jarg1Config, float jarg2);
    public final static native void DiagramConfig_setDynamicGuide(long jarg1, DiagramConfig jarg1Config, int jarg2);
    /**
     * The four guide-line setters are the only DiagramConfig setters that return a value, a
     * boolean; every other DiagramConfig setter is void.
     */
    public final static native boolean DiagramConfig_setAlignmentGuideLine(long jarg1, DiagramConfig jarg1Config, String jarg2);
    public final static native boolean DiagramConfig_setInnerSquareGuideLine(long jarg1, DiagramConfig jarg1Config, String jarg2);
    public final static native boolean DiagramConfig_setSquareGuideLine(long jarg1, DiagramConfig jarg1Config, String jarg2);
    public final static native boolean DiagramConfig_setHomotheticGuideLine(long jarg1, DiagramConfig jarg1Config, String jarg2);
    public final static native void DiagramConfig_setAutoAlignment(long jarg1, DiagramConfig jarg1Config, boolean jarg2);
    public final static native void DiagramConfig_setAlignmentDelta(long jarg1, DiagramConfig jarg1Config, float jarg2);
    public final static native void DiagramConfig_setAutoTextInShapeAlignment(long jarg1, DiagramConfig jarg1Config, boolean jarg2);
    public final static native void DiagramConfig_setDeformationAllowed(long jarg1, DiagramConfig jarg1Config, boolean jarg2);
    public final static native void DiagramConfig_setDeformationMinSize(long jarg1, DiagramConfig jarg1Config, float jarg2);
    public final static native void DiagramConfig_setDeformationDelta(long jarg1, DiagramConfig jarg1Config, float jarg2);
    public final static native void DiagramConfig_setDeformationGuideDelta(long jarg1, DiagramConfig jarg1Config, float jarg2);
    public final static native void DiagramConfig_setAutoGridAlignment(long jarg1, DiagramConfig jarg1Config, boolean jarg2);
    public final static native void DiagramConfig_setGridX(long jarg1, DiagramConfig jarg1Config, float jarg2);
    public final static native void DiagramConfig_setGridY(long jarg1, DiagramConfig jarg1Config, float jarg2);
    public final static native void DiagramConfig_setAutoResize(long jarg1, DiagramConfig jarg1Config, boolean jarg2);
    public final static native void DiagramConfig_setResizePercent(long jarg1, DiagramConfig jarg1Config, float jarg2);
    public final static native void DiagramConfig_setLasso(long jarg1, DiagramConfig jarg1Config, boolean jarg2);
    public final static native void DiagramConfig_setLassoSelectionRatio(long jarg1, DiagramConfig jarg1Config, float jarg2);
    /**
     * The translation is passed as a Point handle and object, the same kind of handle that
     * DiagramConfig_pasteTranslation returns.
     */
    public final static native void DiagramConfig_setPasteTranslation(long jarg1, DiagramConfig jarg1Config, long jarg2, Point jarg2Point);
    public final static native void DiagramConfig_setLinkingDistance(long jarg1, DiagramConfig jarg1Config, float jarg2);
    public final static native void DiagramConfig_setAnchorSize(long jarg1, DiagramConfig jarg1Config, float jarg2);
    public final static native void DiagramConfig_setAnchorViewMultiplier(long jarg1, DiagramConfig jarg1Config, float jarg2);
    public final static native void DiagramConfig_setAutoConnection(long jarg1, DiagramConfig jarg1Config, boolean jarg2);
    public final static native void DiagramConfig_setConnectorDelta(long jarg1, DiagramConfig jarg1Config, float jarg2);
    public final static native void DiagramConfig_setConnectorLabelsKeepAngle(long jarg1, DiagramConfig jarg1Config, boolean jarg2);
    public final static native void DiagramConfig_setConnectorSnappingSize(long jarg1, DiagramConfig jarg1Config, float jarg2);
    public final static native void DiagramConfig_setConnectorClusteringSize(long jarg1, DiagramConfig jarg1Config, float jarg2);
    public final static native void DiagramConfig_setConnectorAngleSnappingTolerance(long jarg1, DiagramConfig jarg1Config, float jarg2);
    public final static native void DiagramConfig_setConnectorMaxAutoExtension(long jarg1, DiagramConfig jarg1Config, float jarg2);
    public final static native void DiagramConfig_setConnectorPolicy(long jarg1, DiagramConfig jarg1Config, int jarg2);
    public final static native void DiagramConfig_setEllipseMinSize(long jarg1, DiagramConfig jarg1Config, float jarg2);
    public final static native void DiagramConfig_setEllipseCircleRatio(long jarg1, DiagramConfig jarg1Config, float jarg2);
    public final static native void DiagramConfig_setEllipseCircleTransformRatio(long jarg1, DiagramConfig jarg1Config, float jarg2);
    public final static native void DiagramConfig_setPolygonAngleTolerance(long jarg1, DiagramConfig jarg1Config, float jarg2);
    public final static native void DiagramConfig_setRectangleMinSize(long jarg1, DiagramConfig jarg1Config, float jarg2);
    public final static native void DiagramConfig_setRectangleSquareRatio(long jarg1, DiagramConfig jarg1Config, float jarg2);
    public final static native void DiagramConfig_setRectangleSquareTransformRatio(long jarg1, DiagramConfig jarg1Config, float jarg2);
    public final static native void DiagramConfig_setParallelogramMinSize(long jarg1, DiagramConfig jarg1Config, float jarg2);
    public final static native void DiagramConfig_setTextMinSize(long jarg1, DiagramConfig jarg1Config, float jarg2);
    public final static native void DiagramConfig_setTextBaseSize(long jarg1, DiagramConfig jarg1Config, float jarg2);
    public final static native void DiagramConfig_setTextLinkingMultiplier(long jarg1, DiagramConfig jarg1Config, float jarg2);
    public final static native void DiagramConfig_setTextBorder(long jarg1, DiagramConfig jarg1Config, float jarg2);
    public final static native void DiagramConfig_setTextOnShapeBorderAllowed(long jarg1, DiagramConfig jarg1Config, boolean jarg2);
    public final static native void DiagramConfig_setRhombusMinSize(long jarg1, DiagramConfig jarg1Config, float jarg2);
    public final static native void DiagramConfig_setFreeDrawMinimumSize(long jarg1, DiagramConfig jarg1Config, float jarg2);
    public final static native void DiagramConfig_setReplayFactor(long jarg1, DiagramConfig jarg1Config, float jarg2);
    /**
     * These two convert between a byte array and a Java String inside native code, so the
     * character encoding is chosen there and not by Java's default charset.
     */
    public final static native String convertFromString(byte[] jarg1);
    public final static native byte[] convertToString(String jarg1);
    /**
     * Creates a DiagramComponent bound to a Page handle. The component is the object that the pen,
     * eraser and first recognition listener constructors below take as their first argument.
     */
    public final static native long new_DiagramComponent(long jarg1, Page jarg1Page);
    public final static native void delete_DiagramComponent(long jarg1);
    /**
     * initializeComponent and configure act on an already created component. configure takes three
     * strings and returns a boolean result.
     */
    public final static native void DiagramComponent_initializeComponent(long jarg1, DiagramComponent jarg1Component);
    public final static native boolean DiagramComponent_configure(long jarg1, DiagramComponent jarg1Component, String jarg2, String jarg3, String jarg4);
    public final static native void DiagramComponent_clear(long jarg1, DiagramComponent jarg1Component);
    public final static native void DiagramComponent_clearSelection(long jarg1, DiagramComponent jarg1Component);
    public final static native void DiagramComponent_undo(long jarg1, DiagramComponent jarg1Component);
    public final static native void DiagramComponent_redo(long jarg1, DiagramComponent jarg1Component);
    /**
     * empty and hasSelection are the only boolean queries on the component; the calls around them
     * return nothing.
     */
    public final static native boolean DiagramComponent_empty(long jarg1, DiagramComponent jarg1Component);
    public final static native boolean DiagramComponent_hasSelection(long jarg1, DiagramComponent jarg1Component);
    public final static native void DiagramComponent_beautify(long jarg1, DiagramComponent jarg1Component);
    public final static native void DiagramComponent_beautifySelection(long jarg1, DiagramComponent jarg1Component);
    public final static native void DiagramComponent_recognize(long jarg1, DiagramComponent jarg1Component);
    /**
     * Returns the component's configuration as a long handle rather than as a Java object.
     */
    public final static native long DiagramComponent_diagramConfiguration(long jarg1, DiagramComponent jarg1Component);
    /**
     * Collaborators are attached as a handle plus its object: view transform, renderer and smart
     * guide. Listeners are passed differently, as plain Java interface references with no handle,
     * so native code receives the Java object itself.
     */
    public final static native void DiagramComponent_setViewTransform(long jarg1, DiagramComponent jarg1Component, long jarg2, ViewTransform jarg2ViewTransform);
    public final static native void DiagramComponent_setRenderer(long jarg1, DiagramComponent jarg1Component, long jarg2, Renderer jarg2Renderer);
    public final static native void DiagramComponent_setSmartGuideComponent(long jarg1, DiagramComponent jarg1Component, long jarg2, SmartGuideComponent jarg2SmartGuideComponent);
    public final static native void DiagramComponent_setTypesetListener(long jarg1, DiagramComponent jarg1Component, ITypesetListener jarg2);
    public final static native void DiagramComponent_setEventListener(long jarg1, DiagramComponent jarg1Component, IDiagramEventListener jarg2);
    /**
     * addStroke takes a whole vector of CaptureInfo points in one call, unlike the pen's per-point
     * sequence of penDown, penMove and penUp.
     */
    public final static native void DiagramComponent_addStroke(long jarg1, DiagramComponent jarg1Component, long jarg2, SWIGVectorCaptureInfo jarg2SWIGVectorCaptureInfo);
    public final static native void DiagramComponent_validateStyleSheet(long jarg1, DiagramComponent jarg1Component);
    /**
     * Both exports return the whole diagram as one Java String built on the native side; nothing
     * is written to a file here.
     */
    public final static native String DiagramComponent_exportAsSVG(long jarg1, DiagramComponent jarg1Component);
    public final static native String DiagramComponent_exportAsGraphML(long jarg1, DiagramComponent jarg1Component);
    public final static native void DiagramComponent_typesetText(long jarg1, DiagramComponent jarg1Component, String jarg2);
    /**
     * typesetShape, changeShapeCandidate and changeAnalyzerType each take a String and a Selection
     * handle with its object; changeTextCandidate takes a CandidateInfo in the same position. The
     * trailing int on the three change calls is a plain code that Java does not interpret.
     */
    public final static native void DiagramComponent_typesetShape(long jarg1, DiagramComponent jarg1Component, String jarg2, long jarg3, Selection jarg3Selection);
    public final static native void DiagramComponent_typesetActiveArea(long jarg1, DiagramComponent jarg1Component, String jarg2);
    /**
     * copy takes a String and returns a long handle, not a Java object.
     */
    public final static native long DiagramComponent_copy(long jarg1, DiagramComponent jarg1Component, String jarg2);
    public final static native void DiagramComponent_changeStyle(long jarg1, DiagramComponent jarg1Component, String jarg2, int jarg3);
    public final static native void DiagramComponent_deleteBox(long jarg1, DiagramComponent jarg1Component, String jarg2);
    public final static native void DiagramComponent_changeTextCandidate(long jarg1, DiagramComponent jarg1Component, String jarg2, long jarg3, CandidateInfo jarg3CandidateInfo, int jarg4);
    public final static native void DiagramComponent_changeShapeCandidate(long jarg1, DiagramComponent jarg1Component, String jarg2, long jarg3, Selection jarg3Selection, int jarg4);
    public final static native void DiagramComponent_changeAnalyzerType(long jarg1, DiagramComponent jarg1Component, String jarg2, long jarg3, Selection jarg3Selection, int jarg4);
    /**
     * getOptionValue returns a handle, while setValueForOption takes its value as a String and
     * returns a boolean. Both take a String and an int.
     */
    public final static native long DiagramComponent_getOptionValue(long jarg1, DiagramComponent jarg1Component, String jarg2, int jarg3);
    public final static native boolean DiagramComponent_setValueForOption(long jarg1, DiagramComponent jarg1Component, String jarg2, String jarg3, int jarg4);
    /**
     * Three DiagramPen constructors share a prefix of arguments. The component and view transform
     * appear in every form, a renderer appears in the first and second forms, and a gesture
     * processor appears only in the first. The __SWIG_ suffix distinguishes the forms.
     */
    public final static native long new_DiagramPen__SWIG_0(long jarg1, DiagramComponent jarg1Component, long jarg2, ViewTransform jarg2ViewTransform, long jarg3, Renderer jarg3Renderer, long jarg4, GestureProcessor jarg4GestureProcessor);
    public final static native long new_DiagramPen__SWIG_1(long jarg1, DiagramComponent jarg1Component, long jarg2, ViewTransform jarg2ViewTransform, long jarg3, Renderer jarg3Renderer);
    public final static native long new_DiagramPen__SWIG_2(long jarg1, DiagramComponent jarg1Component, long jarg2, ViewTransform jarg2ViewTransform);
    public final static native void delete_DiagramPen(long jarg1);
    /**
     * init and initGesture are separate calls on an already created pen and take no arguments
     * beyond it.
     */
    public final static native void DiagramPen_init(long jarg1, DiagramPen jarg1Diagram);
    public final static native void DiagramPen_initGesture(long jarg1, DiagramPen jarg1Diagram);
    /**
     * penDown, penMove and penUp each take capture data and return a boolean, and penAbort takes
     * none. penMove has two forms: one CaptureInfo, or a vector of them for several points in a
     * single call.
     */
    public final static native boolean DiagramPen_penDown(long jarg1, DiagramPen jarg1Diagram, long jarg2, CaptureInfo jarg2CaptureInfo);
    public final static native boolean DiagramPen_penMove__SWIG_0(long jarg1, DiagramPen jarg1Diagram, long jarg2, CaptureInfo jarg2CaptureInfo);
    public final static native boolean DiagramPen_penMove__SWIG_1(long jarg1, DiagramPen jarg1Diagram, long jarg2, SWIGVectorCaptureInfo jarg2SWIGVectorCaptureInfo);
    public final static native boolean DiagramPen_penUp(long jarg1, DiagramPen jarg1Diagram, long jarg2, CaptureInfo jarg2CaptureInfo);
    public final static native boolean DiagramPen_penAbort(long jarg1, DiagramPen jarg1Diagram);
    public final static native void DiagramPen_setRenderer(long jarg1, DiagramPen jarg1Diagram, long jarg2, Renderer jarg2Renderer);
    /**
     * renderer, viewTransform and style return handles. The pen has a setter and getter for
     * renderer, view transform and style selector, but layout is set-only and style is get-only.
     */
    public final static native long DiagramPen_renderer(long jarg1, DiagramPen jarg1Diagram);
    public final static native void DiagramPen_setLayout(long jarg1, DiagramPen jarg1Diagram, long jarg2, Layout jarg2Layout);
    /**
     * The restricted layer crosses the boundary as a Java String both when it is passed in and
     * when it is read back.
     */
    public final static native void DiagramPen_restrictToLayer(long jarg1, DiagramPen jarg1Diagram, String jarg2);
    public final static native String DiagramPen_getRestrictedLayer(long jarg1, DiagramPen jarg1Diagram);
    /**
     * getType returns an int code; the eraser has its own getType with the same shape.
     */
    public final static native int DiagramPen_getType(long jarg1, DiagramPen jarg1Diagram);
    public final static native void DiagramPen_setStyleSelector(long jarg1, DiagramPen jarg1Diagram, String jarg2);
    public final static native String DiagramPen_getStyleSelector(long jarg1, DiagramPen jarg1Diagram);
    public final static native long DiagramPen_style(long jarg1, DiagramPen jarg1Diagram);
    /**
     * The setter is spelled setViewtransform with a lowercase t, unlike the viewTransform getter,
     * and callers must use that exact name.
     */
    public final static native void DiagramPen_setViewtransform(long jarg1, DiagramPen jarg1Diagram, long jarg2, ViewTransform jarg2ViewTransform);
    public final static native long DiagramPen_viewTransform(long jarg1, DiagramPen jarg1Diagram);
    public final static native boolean DiagramPen_isPenDown(long jarg1, DiagramPen jarg1Diagram);
    public final static native void DiagramPen_unselect(long jarg1, DiagramPen jarg1Diagram);
    /**
     * The eraser has two constructors: one with a renderer, and one with only the component and
     * view transform. Unlike the pen, it has no form that takes a gesture processor.
     */
    public final static native long new_DiagramEraser__SWIG_0(long jarg1, DiagramComponent jarg1Component, long jarg2, ViewTransform jarg2ViewTransform, long jarg3, Renderer jarg3Renderer);
    public final static native long new_DiagramEraser__SWIG_1(long jarg1, DiagramComponent jarg1Component, long jarg2, ViewTransform jarg2ViewTransform);
    public final static native void delete_DiagramEraser(long jarg1);
    /**
     * The eraser offers the same tool calls as the pen: renderer, view transform, layout, style
     * selector, input events, layer restriction and isPenDown. It has no init, initGesture or
     * unselect.
     */
    public final static native int DiagramEraser_getType(long jarg1, DiagramEraser jarg1Diagram);
    public final static native void DiagramEraser_setRenderer(long jarg1, DiagramEraser jarg1Diagram, long jarg2, Renderer jarg2Renderer);
    public final static native void DiagramEraser_setViewtransform(long jarg1, DiagramEraser jarg1Diagram, long jarg2, ViewTransform jarg2ViewTransform);
    public final static native void DiagramEraser_setLayout(long jarg1, DiagramEraser jarg1Diagram, long jarg2, Layout jarg2Layout);
    public final static native String DiagramEraser_getStyleSelector(long jarg1, DiagramEraser jarg1Diagram);
    public final static native void DiagramEraser_setStyleSelector(long jarg1, DiagramEraser jarg1Diagram, String jarg2);
    public final static native long DiagramEraser_style(long jarg1, DiagramEraser jarg1Diagram);
    /**
     * Eraser input follows the same down, move, up or abort pattern as the pen, with the same
     * single-point and vector forms of penMove, each returning a boolean.
     */
    public final static native boolean DiagramEraser_penDown(long jarg1, DiagramEraser jarg1Diagram, long jarg2, CaptureInfo jarg2CaptureInfo);
    public final static native boolean DiagramEraser_penMove__SWIG_0(long jarg1, DiagramEraser jarg1Diagram, long jarg2, CaptureInfo jarg2CaptureInfo);
    public final static native boolean DiagramEraser_penMove__SWIG_1(long jarg1, DiagramEraser jarg1Diagram, long jarg2, SWIGVectorCaptureInfo jarg2SWIGVectorCaptureInfo);
    public final static native boolean DiagramEraser_penUp(long jarg1, DiagramEraser jarg1Diagram, long jarg2, CaptureInfo jarg2CaptureInfo);
    public final static native boolean DiagramEraser_penAbort(long jarg1, DiagramEraser jarg1Diagram);
    public final static native void DiagramEraser_restrictToLayer(long jarg1, DiagramEraser jarg1Diagram, String jarg2);
    public final static native String DiagramEraser_getRestrictedLayer(long jarg1, DiagramEraser jarg1Diagram);
    public final static native boolean DiagramEraser_isPenDown(long jarg1, DiagramEraser jarg1Diagram);
    public final static native long DiagramEraser_viewTransform(long jarg1, DiagramEraser jarg1Diagram);
    public final static native long DiagramEraser_renderer(long jarg1, DiagramEraser jarg1Diagram);
    /**
     * A recognition listener can be created from a component handle and its object, or from a bare
     * long with no Java object alongside it. delete_DiagramRecognitionListener takes the handle
     * returned by either form.
     */
    public final static native long new_DiagramRecognitionListener__SWIG_0(long jarg1, DiagramComponent jarg1Component);
    public final static native void delete_DiagramRecognitionListener(long jarg1);
    public final static native long new_DiagramRecognitionListener__SWIG_1(long jarg1);
    /**
     * Every listener callback takes the listener handle and object, then a Content handle and
     * object. The configuration events then carry a String.
     */
    public final static native void DiagramRecognitionListener_configurationStart(long jarg1, DiagramRecognitionListener jarg1Diagram, long jarg2, Content jarg2Content, String jarg3);
    public final static native void DiagramRecognitionListener_configurationEnd(long jarg1, DiagramRecognitionListener jarg1Diagram, long jarg2, Content jarg2Content, String jarg3);
    /**
     * recognitionStart and recognitionEnd come in three forms that differ only in their last
     * argument: a String, an ActiveArea, or a Page.
     */
    public final static native void DiagramRecognitionListener_recognitionStart__SWIG_0(long jarg1, DiagramRecognitionListener jarg1Diagram, long jarg2, Content jarg2Content, String jarg3);
    public final static native void DiagramRecognitionListener_recognitionEnd__SWIG_0(long jarg1, DiagramRecognitionListener jarg1Diagram, long jarg2, Content jarg2Content, String jarg3);
    public final static native void DiagramRecognitionListener_recognitionStart__SWIG_1(long jarg1, DiagramRecognitionListener jarg1Diagram, long jarg2, Content jarg2Content, long jarg3, ActiveArea jarg3ActiveArea);
    public final static native void DiagramRecognitionListener_recognitionEnd__SWIG_1(long jarg1, DiagramRecognitionListener jarg1Diagram, long jarg2, Content jarg2Content, long jarg3, ActiveArea jarg3ActiveArea);
    public final static native void DiagramRecognitionListener_recognitionStart__SWIG_2(long jarg1, DiagramRecognitionListener jarg1Diagram, long jarg2, Content jarg2Content, long jarg3, Page jarg3Page);
    public final static native void DiagramRecognitionListener_recognitionEnd__SWIG_2(long jarg1, DiagramRecognitionListener jarg1Diagram, long jarg2, Content jarg2Content, long jarg3, Page jarg3Page);
    /**
     * recognitionUpdate and onError both take a String and an int after the Content.
     */
    public final static native void DiagramRecognitionListener_recognitionUpdate(long jarg1, DiagramRecognitionListener jarg1Diagram, long jarg2, Content jarg2Content, String jarg3, int jarg4);
    public final static native void DiagramRecognitionListener_onError(long jarg1, DiagramRecognitionListener jarg1Diagram, long jarg2, Content jarg2Content, String jarg3, int jarg4);
    /**
     * Converts a pen or eraser handle into a handle for its native base class. A C++ base
     * subobject can sit at a different address from the derived object, so the raw long must not
     * be reused as the base handle without this call.
     */
    public final static native long DiagramPen_SWIGUpcast(long jarg1);
    public final static native long DiagramEraser_SWIGUpcast(long jarg1);
}
