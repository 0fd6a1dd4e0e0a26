package com.evtatec.atk.stubs.engine;

import static com.evtatec.atk.stubs.engine.ShadowATKCoreJNI.put;

import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.core.GestureType;
import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.Rectangle;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.atk.math.Beautify;
import com.evtatec.atk.math.IMathPenListener;
import com.evtatec.atk.math.IUnitListener;
import com.evtatec.atk.math.MathPen;
import com.evtatec.atk.math.MathSolver;
import com.evtatec.atk.math.MathTree;
import com.evtatec.atk.math.Node;
import com.evtatec.atk.math.SWIGNodeList;
import com.evtatec.atk.math.SWIGSymbolRectanglesList;
import com.evtatec.atk.math.Update;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Engine stand-in for com.evtatec.atk.math.ATKMathJNI. The math pen is a core smart pen (one
 * {@link CoreTool}) on the page's layout that puts each stroke in the page's math fields and has
 * them recognized; trees, nodes, solving, beautifying and updating follow {@link MathModel}.
 */
@Implements(className = "com.evtatec.atk.math.ATKMathJNI", isInAndroidSdk = false)
public class ShadowATKMathJNI {

    /** The page each math pen writes on. */
    private static final Map<CoreTool, CorePage> PEN_PAGES = new WeakHashMap<>();

    private static <T> T get(long handle) {
        return Handles.get(handle);
    }

    // ---- MathPen: a smart pen whose strokes go to the page's math fields

    @Implementation
    protected static long new_MathPen__SWIG_4(long page, Page page_, String selector, long vt, ViewTransform vt_) {
        CorePage p = get(page);
        CoreTool pen = new CoreTool(CoreTool.SMART_PEN, p.layout, null);
        pen.gestures = new CoreGestures(p.layout);
        pen.viewTransform = get(vt);
        pen.styleSelector = selector;
        synchronized (PEN_PAGES) {
            PEN_PAGES.put(pen, p);
        }
        return put(pen);
    }

    @Implementation
    protected static long MathPen_SWIGUpcast(long pen) {
        return pen;
    }

    @Implementation
    protected static int MathPen_getType(long pen, MathPen pen_) {
        return Handles.<CoreTool>get(pen).kind;
    }

    @Implementation
    protected static void MathPen_setPenListener(long pen, MathPen pen_, IMathPenListener listener) {
        // the engine asks it about writing sessions; the stand-in commits each stroke
    }

    @Implementation
    protected static boolean MathPen_penDown(long pen, MathPen pen_, long capture, CaptureInfo capture_) {
        CoreTool tool = get(pen);
        CorePage page = page(tool);
        if (page != null && page.document != null) {
            // the ink takes the style sheet's stroke and ink rules
            tool.style = MathModel.style(page.document.styleSheet, "stroke", "ink");
        }
        return tool.penDown(get(capture));
    }

    @Implementation
    protected static boolean MathPen_penMove(long pen, MathPen pen_, long capture, CaptureInfo capture_) {
        List<CoreValues.Point> points = new ArrayList<>();
        points.add(get(capture));
        return Handles.<CoreTool>get(pen).penMove(points);
    }

    @Implementation
    protected static boolean MathPen_penUp(long pen, MathPen pen_, long capture, CaptureInfo capture_) {
        CoreTool tool = get(pen);
        CorePage page = page(tool);
        List<CoreItem> before = tool.layout.items();
        boolean done = tool.penUp(get(capture));
        List<CoreItem> added = tool.layout.items();
        added.removeAll(before);
        if (page == null || added.isEmpty()) {
            return done;
        }
        // an erase gesture the listeners left to the engine: the stroke and what it crosses go
        Rules.Stroke stroke = added.get(0).path.stroke();
        List<CoreItem> erased = new ArrayList<>();
        for (CoreItem item : before) {
            CoreValues.Box b = item.box();
            if (Rules.erases(stroke, b.xMin, b.yMin, b.xMax, b.yMax)) {
                erased.add(item);
            }
        }
        if (!erased.isEmpty() && tool.gestures.isEnabled(GestureType.STRIKE_THROUGH)) {
            erased.addAll(added);
            tool.layout.erase(erased);
        } else {
            for (CoreContent.Field field : page.content.fields.values()) {
                field.items.addAll(added);
            }
        }
        page.content.process(null);
        return done;
    }

    private static CorePage page(CoreTool pen) {
        synchronized (PEN_PAGES) {
            return PEN_PAGES.get(pen);
        }
    }

    @Implementation
    protected static boolean MathPen_penAbort(long pen, MathPen pen_) {
        return Handles.<CoreTool>get(pen).penAbort();
    }

    @Implementation
    protected static void delete_MathPen(long pen) {
        Handles.remove(pen);
    }

    // ---- MathTree and Node

    @Implementation
    protected static long new_MathTree__SWIG_0() {
        return put(new MathModel.Tree(null));
    }

    @Implementation
    protected static long new_MathTree__SWIG_1(long page, Page page_) {
        return put(new MathModel.Tree(get(page)));
    }

    @Implementation
    protected static boolean MathTree_parse(long tree, MathTree tree_, String fieldName) {
        MathModel.Tree t = get(tree);
        t.root = t.page == null ? null : MathModel.parse(t.page, fieldName);
        return t.root != null;
    }

    @Implementation
    protected static long MathTree_getRootNode(long tree, MathTree tree_) {
        return put(Handles.<MathModel.Tree>get(tree).root);
    }

    @Implementation
    protected static long MathTree_getNodesList(long tree, MathTree tree_) {
        return put(new ArrayList<>(Handles.<MathModel.Tree>get(tree).symbols()));
    }

    @Implementation
    protected static void MathTree_setNodesTree(long tree, MathTree tree_, long node, Node node_) {
        Handles.<MathModel.Tree>get(tree).root = get(node);
    }

    @Implementation
    protected static void delete_MathTree(long tree) {
        Handles.remove(tree);
    }

    @Implementation
    protected static int SWIGNodeList_size(long list, SWIGNodeList list_) {
        return Handles.<List<?>>get(list).size();
    }

    @Implementation
    protected static long SWIGNodeList_at(long list, SWIGNodeList list_, int index) {
        return put(Handles.<List<?>>get(list).get(index));
    }

    @Implementation
    protected static void delete_SWIGNodeList(long list) {
        Handles.remove(list);
    }

    @Implementation
    protected static String Node_getLabel(long node, Node node_) {
        return Handles.<MathModel.Node>get(node).label;
    }

    @Implementation
    protected static int Node_getLabelLength(long node, Node node_) {
        return Handles.<MathModel.Node>get(node).label.length();
    }

    @Implementation
    protected static boolean Node_isTransient(long node, Node node_) {
        return Handles.<MathModel.Node>get(node).isTransient;
    }

    @Implementation
    protected static long Node_getBoundingBox(long node, Node node_) {
        return put(Handles.<MathModel.Node>get(node).box.copy());
    }

    @Implementation
    protected static long Node_getBoundingBoxBeautified(long node, Node node_) {
        return put(Handles.<MathModel.Node>get(node).beautified.copy());
    }

    @Implementation
    protected static float Node_getBaseline(long node, Node node_) {
        return Handles.<MathModel.Node>get(node).box.yMax;
    }

    @Implementation
    protected static float Node_getMidlineShift(long node, Node node_) {
        return Handles.<MathModel.Node>get(node).box.height() / 2;
    }

    @Implementation
    protected static void delete_Node(long node) {
        Handles.remove(node);
    }

    // ---- Export, MathSolver, Beautify, Update

    @Implementation
    protected static String Export_exportMath(long node, Node node_, int format) {
        return MathModel.export(get(node), format);
    }

    @Implementation
    protected static long new_MathSolver() {
        return put(new Object());
    }

    @Implementation
    protected static void MathSolver_setUnitListener(long solver, MathSolver solver_, IUnitListener listener) {
        // no rule of the stand-in uses an angle unit, so it is never reported as used
    }

    @Implementation
    protected static long MathSolver_solve__SWIG_0(long solver, MathSolver solver_, long tree, MathTree tree_,
            int precision, String decSep, int angleUnit, int roundingMode) {
        return put(MathModel.solve(Handles.<MathModel.Tree>get(tree).root));
    }

    @Implementation
    protected static void delete_MathSolver(long solver) {
        Handles.remove(solver);
    }

    @Implementation
    protected static long new_Beautify() {
        return put(new Object());
    }

    @Implementation
    protected static long Beautify_beautifyField(long beautify, Beautify beautify_, long tree, MathTree tree_,
            long symbolRects, SWIGSymbolRectanglesList symbolRects_, long dstRect, Rectangle dstRect_) {
        MathModel.Tree t = get(tree);
        MathModel.Tree b = new MathModel.Tree(t.page);
        b.root = t.root == null ? null : MathModel.beautify(t.root);
        return put(b);
    }

    @Implementation
    protected static void delete_Beautify(long beautify) {
        Handles.remove(beautify);
    }

    @Implementation
    protected static long new_Update(long page, Page page_) {
        return put(new MathModel.Tree(get(page)));
    }

    @Implementation
    protected static boolean Update_updateDocModel__SWIG_0(long update, Update update_, long tree, MathTree tree_,
            String fieldName, boolean skipInkUndo) {
        return MathModel.update(Handles.<MathModel.Tree>get(update).page, Handles.<MathModel.Tree>get(tree).root, fieldName);
    }

    @Implementation
    protected static void delete_Update(long update) {
        Handles.remove(update);
    }
}
