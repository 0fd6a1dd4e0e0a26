package com.evtatec.atk.stubs.engine;

import static com.evtatec.atk.stubs.engine.ShadowATKCoreJNI.put;

import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.Renderer;
import com.evtatec.atk.core.SWIGVectorCaptureInfo;
import com.evtatec.atk.core.Selection;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.atk.diagram.DiagramComponent;
import com.evtatec.atk.diagram.DiagramConfiguration;
import com.evtatec.atk.diagram.DiagramEraser;
import com.evtatec.atk.diagram.DiagramPen;
import com.evtatec.atk.diagram.IDiagramEventListener;
import com.evtatec.atk.text.CandidateInfo;
import com.evtatec.atk.ui.ITypesetListener;
import com.evtatec.atk.ui.SmartGuideComponent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Engine stand-in for com.evtatec.atk.diagram.ATKDiagramJNI, the native diagram engine: the
 * component is a {@link DiagramModel} on the page's layout, its pen and eraser are core tools
 * ({@link CoreTool}, so the core's Tool natives answer them too) whose pen up goes through the
 * component. Natives no job reaches keep Robolectric's default answer.
 */
@Implements(className = "com.evtatec.atk.diagram.ATKDiagramJNI", isInAndroidSdk = false)
public class ShadowATKDiagramJNI {

    /** The component each diagram tool works for. */
    private static final Map<CoreTool, DiagramModel> MODELS = Collections.synchronizedMap(new WeakHashMap<CoreTool, DiagramModel>());

    static DiagramModel model(long component) {
        return Handles.get(component);
    }

    static DiagramModel.Configuration configuration(long configuration) {
        return Handles.get(configuration);
    }

    static long tool(long component, CoreTool tool) {
        MODELS.put(tool, model(component));
        return put(tool);
    }

    // ---- DiagramComponent: the component on the page, its configuration and its smart guide actions

    @Implementation
    protected static void delete_DiagramConfiguration(long jarg1) {
        Handles.remove(jarg1);
    }

    @Implementation
    protected static int DiagramConfiguration_beautificationMode(long jarg1, DiagramConfiguration jarg1Config) {
        return configuration(jarg1).beautificationMode;
    }

    @Implementation
    protected static void DiagramConfiguration_setBeautificationMode(long jarg1, DiagramConfiguration jarg1Config, int jarg2) {
        configuration(jarg1).beautificationMode = jarg2;
    }

    @Implementation
    protected static boolean DiagramConfiguration_beautificationAuto(long jarg1, DiagramConfiguration jarg1Config) {
        return configuration(jarg1).beautificationAuto;
    }

    @Implementation
    protected static void DiagramConfiguration_setBeautificationAuto(long jarg1, DiagramConfiguration jarg1Config, boolean jarg2) {
        configuration(jarg1).beautificationAuto = jarg2;
    }

    @Implementation
    protected static boolean DiagramConfiguration_recognitionAuto(long jarg1, DiagramConfiguration jarg1Config) {
        return configuration(jarg1).recognitionAuto;
    }

    @Implementation
    protected static void DiagramConfiguration_setRecognitionAuto(long jarg1, DiagramConfiguration jarg1Config, boolean jarg2) {
        configuration(jarg1).recognitionAuto = jarg2;
    }

    @Implementation
    protected static boolean DiagramConfiguration_connectionAuto(long jarg1, DiagramConfiguration jarg1Config) {
        return configuration(jarg1).connectionAuto;
    }

    @Implementation
    protected static void DiagramConfiguration_setConnectionAuto(long jarg1, DiagramConfiguration jarg1Config, boolean jarg2) {
        configuration(jarg1).connectionAuto = jarg2;
    }

    @Implementation
    protected static int DiagramConfiguration_dynamicGuide(long jarg1, DiagramConfiguration jarg1Config) {
        return configuration(jarg1).dynamicGuide;
    }

    @Implementation
    protected static void DiagramConfiguration_setDynamicGuide(long jarg1, DiagramConfiguration jarg1Config, int jarg2) {
        configuration(jarg1).dynamicGuide = jarg2;
    }

    @Implementation
    protected static long new_DiagramComponent(long jarg1, Page jarg1Page) {
        return put(new DiagramModel(Handles.<CorePage>get(jarg1)));
    }

    @Implementation
    protected static void delete_DiagramComponent(long jarg1) {
        Handles.remove(jarg1);
    }

    @Implementation
    protected static boolean DiagramComponent_configure(long jarg1, DiagramComponent jarg1Component, String jarg2, String jarg3, String jarg4) {
        model(jarg1).page.content.configure(jarg3);
        return true;
    }

    @Implementation
    protected static void DiagramComponent_clear(long jarg1, DiagramComponent jarg1Component) {
        model(jarg1).clear();
    }

    @Implementation
    protected static void DiagramComponent_clearSelection(long jarg1, DiagramComponent jarg1Component) {
        model(jarg1).clearSelection();
    }

    @Implementation
    protected static void DiagramComponent_undo(long jarg1, DiagramComponent jarg1Component) {
        model(jarg1).undo(false);
    }

    @Implementation
    protected static void DiagramComponent_redo(long jarg1, DiagramComponent jarg1Component) {
        model(jarg1).undo(true);
    }

    @Implementation
    protected static boolean DiagramComponent_empty(long jarg1, DiagramComponent jarg1Component) {
        return model(jarg1).layout.items().isEmpty();
    }

    @Implementation
    protected static boolean DiagramComponent_hasSelection(long jarg1, DiagramComponent jarg1Component) {
        return model(jarg1).hasSelection();
    }

    @Implementation
    protected static void DiagramComponent_beautify(long jarg1, DiagramComponent jarg1Component) {
        model(jarg1).beautify(false);
    }

    @Implementation
    protected static void DiagramComponent_beautifySelection(long jarg1, DiagramComponent jarg1Component) {
        model(jarg1).beautify(true);
    }

    @Implementation
    protected static void DiagramComponent_recognize(long jarg1, DiagramComponent jarg1Component) {
        model(jarg1).recognize();
    }

    @Implementation
    protected static long DiagramComponent_diagramConfiguration(long jarg1, DiagramComponent jarg1Component) {
        return put(model(jarg1).configuration);
    }

    @Implementation
    protected static void DiagramComponent_setSmartGuideComponent(long jarg1, DiagramComponent jarg1Component, long jarg2, SmartGuideComponent jarg2SmartGuideComponent) {
        model(jarg1).smartGuide = Handles.get(jarg2);
    }

    @Implementation
    protected static void DiagramComponent_setTypesetListener(long jarg1, DiagramComponent jarg1Component, ITypesetListener jarg2) {
        model(jarg1).typesetListener = jarg2;
    }

    @Implementation
    protected static void DiagramComponent_setEventListener(long jarg1, DiagramComponent jarg1Component, IDiagramEventListener jarg2) {
        model(jarg1).events = jarg2;
    }

    @Implementation
    protected static void DiagramComponent_addStroke(long jarg1, DiagramComponent jarg1Component, long jarg2, SWIGVectorCaptureInfo jarg2SWIGVectorCaptureInfo) {
        model(jarg1).addStroke(ShadowATKCoreJNI.points(jarg2));
    }

    @Implementation
    protected static void DiagramComponent_validateStyleSheet(long jarg1, DiagramComponent jarg1Component) {
        DiagramModel m = model(jarg1);
        for (CoreTool tool : m.tools) {
            m.resolveStyle(tool);
        }
    }

    @Implementation
    protected static String DiagramComponent_exportAsSVG(long jarg1, DiagramComponent jarg1Component) {
        return model(jarg1).exportAsSVG();
    }

    @Implementation
    protected static String DiagramComponent_exportAsGraphML(long jarg1, DiagramComponent jarg1Component) {
        return model(jarg1).exportAsGraphML();
    }

    @Implementation
    protected static void DiagramComponent_typesetText(long jarg1, DiagramComponent jarg1Component, String jarg2) {
        model(jarg1).typesetText(jarg2);
    }

    @Implementation
    protected static void DiagramComponent_typesetShape(long jarg1, DiagramComponent jarg1Component, String jarg2, long jarg3, Selection jarg3Selection) {
        model(jarg1).typesetShape(jarg2);
    }

    @Implementation
    protected static void DiagramComponent_deleteBox(long jarg1, DiagramComponent jarg1Component, String jarg2) {
        model(jarg1).deleteBox(jarg2);
    }

    @Implementation
    protected static void DiagramComponent_changeTextCandidate(long jarg1, DiagramComponent jarg1Component, String jarg2, long jarg3, CandidateInfo jarg3CandidateInfo, int jarg4) {
        model(jarg1).changeTextCandidate(jarg2, jarg4);
    }

    // ---- DiagramPen, DiagramEraser: core tools on the component's layout; pen up goes through the component

    @Implementation
    protected static long new_DiagramPen__SWIG_1(long jarg1, DiagramComponent jarg1Component, long jarg2, ViewTransform jarg2ViewTransform, long jarg3, Renderer jarg3Renderer) {
        return tool(jarg1, model(jarg1).pen(Handles.<CoreRenderer>get(jarg3)));
    }

    @Implementation
    protected static void delete_DiagramPen(long jarg1) {
        Handles.remove(jarg1);
    }

    @Implementation
    protected static boolean DiagramPen_penDown(long jarg1, DiagramPen jarg1Diagram, long jarg2, CaptureInfo jarg2CaptureInfo) {
        return ShadowATKCoreJNI.tool(jarg1).penDown(ShadowATKCoreJNI.point(jarg2));
    }

    @Implementation
    protected static boolean DiagramPen_penMove__SWIG_0(long jarg1, DiagramPen jarg1Diagram, long jarg2, CaptureInfo jarg2CaptureInfo) {
        List<CoreValues.Point> points = new ArrayList<>();
        points.add(ShadowATKCoreJNI.point(jarg2));
        return ShadowATKCoreJNI.tool(jarg1).penMove(points);
    }

    @Implementation
    protected static boolean DiagramPen_penMove__SWIG_1(long jarg1, DiagramPen jarg1Diagram, long jarg2, SWIGVectorCaptureInfo jarg2SWIGVectorCaptureInfo) {
        return ShadowATKCoreJNI.tool(jarg1).penMove(ShadowATKCoreJNI.points(jarg2));
    }

    @Implementation
    protected static boolean DiagramPen_penUp(long jarg1, DiagramPen jarg1Diagram, long jarg2, CaptureInfo jarg2CaptureInfo) {
        CoreTool tool = ShadowATKCoreJNI.tool(jarg1);
        return MODELS.get(tool).penUp(tool, ShadowATKCoreJNI.point(jarg2));
    }

    @Implementation
    protected static boolean DiagramPen_penAbort(long jarg1, DiagramPen jarg1Diagram) {
        return ShadowATKCoreJNI.tool(jarg1).penAbort();
    }

    @Implementation
    protected static void DiagramPen_setStyleSelector(long jarg1, DiagramPen jarg1Diagram, String jarg2) {
        CoreTool tool = ShadowATKCoreJNI.tool(jarg1);
        tool.styleSelector = jarg2;
        MODELS.get(tool).resolveStyle(tool);
    }

    @Implementation
    protected static long new_DiagramEraser__SWIG_0(long jarg1, DiagramComponent jarg1Component, long jarg2, ViewTransform jarg2ViewTransform, long jarg3, Renderer jarg3Renderer) {
        return tool(jarg1, model(jarg1).eraser(Handles.<CoreRenderer>get(jarg3)));
    }

    @Implementation
    protected static void delete_DiagramEraser(long jarg1) {
        Handles.remove(jarg1);
    }

    @Implementation
    protected static void DiagramEraser_setStyleSelector(long jarg1, DiagramEraser jarg1Diagram, String jarg2) {
        CoreTool tool = ShadowATKCoreJNI.tool(jarg1);
        tool.styleSelector = jarg2;
        MODELS.get(tool).resolveStyle(tool);
    }

    @Implementation
    protected static boolean DiagramEraser_penDown(long jarg1, DiagramEraser jarg1Diagram, long jarg2, CaptureInfo jarg2CaptureInfo) {
        return ShadowATKCoreJNI.tool(jarg1).penDown(ShadowATKCoreJNI.point(jarg2));
    }

    @Implementation
    protected static boolean DiagramEraser_penMove__SWIG_0(long jarg1, DiagramEraser jarg1Diagram, long jarg2, CaptureInfo jarg2CaptureInfo) {
        List<CoreValues.Point> points = new ArrayList<>();
        points.add(ShadowATKCoreJNI.point(jarg2));
        return ShadowATKCoreJNI.tool(jarg1).penMove(points);
    }

    @Implementation
    protected static boolean DiagramEraser_penMove__SWIG_1(long jarg1, DiagramEraser jarg1Diagram, long jarg2, SWIGVectorCaptureInfo jarg2SWIGVectorCaptureInfo) {
        return ShadowATKCoreJNI.tool(jarg1).penMove(ShadowATKCoreJNI.points(jarg2));
    }

    @Implementation
    protected static boolean DiagramEraser_penUp(long jarg1, DiagramEraser jarg1Diagram, long jarg2, CaptureInfo jarg2CaptureInfo) {
        CoreTool tool = ShadowATKCoreJNI.tool(jarg1);
        return MODELS.get(tool).penUp(tool, ShadowATKCoreJNI.point(jarg2));
    }

    @Implementation
    protected static boolean DiagramEraser_penAbort(long jarg1, DiagramEraser jarg1Diagram) {
        return ShadowATKCoreJNI.tool(jarg1).penAbort();
    }

    @Implementation
    protected static long DiagramPen_SWIGUpcast(long jarg1) {
        return jarg1;
    }

    @Implementation
    protected static long DiagramEraser_SWIGUpcast(long jarg1) {
        return jarg1;
    }
}
