package com.evtatec.atk.stubs.engine;

import android.os.Handler;
import android.os.Looper;

import com.evtatec.atk.core.IPageView;
import com.evtatec.atk.core.InkStroke;
import com.evtatec.atk.core.InkStyle;
import com.evtatec.atk.core.Point;
import com.evtatec.atk.geom.IGeometryListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Engine stand-in: a geometry component on a page (ATKGeomJNI's GeometryComponent). It keeps the
 * stroke being drawn, turns each finished stroke into an item of the page's {@link GeomScene} by
 * the shape rule, reports to the IGeometryListener the Java side hands it (recognition begin/end,
 * undo/redo state, edits), and asks the renderer's view to draw again.
 * <ul>
 * <li>A tap (Rules.isTap) on a line asks to edit its length value, on an ellipse or a point its
 * label; a tap elsewhere is a point when DotRecognition is set.</li>
 * <li>Any other stroke is a line or an ellipse (Rules.isEllipse).</li>
 * </ul>
 */
public final class GeomComponent {

    /** GeometryParameters: booleans and floats by their enum values, constraint masks, styles. */
    public static final class Parameters {
        public static final int DOT_RECOGNITION = 1;

        public final boolean[] booleans = new boolean[2];
        public final float[] floats = new float[11];
        public final int[] masks = new int[4]; // implicit/explicit detection, implicit/explicit display
        public final List<String> primitiveStyles = new ArrayList<>();
        public final List<String> sameConstraintsColors = new ArrayList<>();

        public Parameters copy() {
            Parameters p = new Parameters();
            System.arraycopy(booleans, 0, p.booleans, 0, booleans.length);
            System.arraycopy(floats, 0, p.floats, 0, floats.length);
            System.arraycopy(masks, 0, p.masks, 0, masks.length);
            p.primitiveStyles.addAll(primitiveStyles);
            p.sameConstraintsColors.addAll(sameConstraintsColors);
            return p;
        }
    }

    /** IPageView.invalidate flags: the document and the capture. */
    private static final int DOCUMENT = 1, CAPTURE = 4;

    public final CorePage page;
    public final GeomScene scene;
    public volatile IGeometryListener listener;
    public volatile CoreRenderer renderer;
    public Parameters parameters = new Parameters();
    /** The stroke being drawn, or null. */
    public volatile CoreValues.Path capture;

    public GeomComponent(CorePage page) {
        this.page = page;
        this.scene = GeomScene.of(page);
    }

    /** Takes a copy of the parameters; new primitive styles redraw the items. */
    public void setParameters(Parameters p) {
        boolean restyle = !p.primitiveStyles.equals(parameters.primitiveStyles);
        parameters = p.copy();
        scene.primitiveStyles = parameters.primitiveStyles;
        if (restyle) {
            invalidate(DOCUMENT | CAPTURE);
        }
    }

    // ---- capture

    public void penDown(float x, float y) {
        CoreValues.Path path = new CoreValues.Path();
        path.points.add(new CoreValues.Point(x, y));
        capture = path;
        invalidate(CAPTURE);
    }

    public void penMove(float x, float y) {
        CoreValues.Path path = capture;
        if (path != null) {
            path.points.add(new CoreValues.Point(x, y));
            invalidate(CAPTURE);
        }
    }

    public void penUp(float x, float y) {
        CoreValues.Path path = capture;
        if (path == null) {
            return;
        }
        path.points.add(new CoreValues.Point(x, y));
        capture = null;
        Rules.Stroke stroke = path.stroke();
        IGeometryListener l = listener;
        if (l != null) {
            l.recognitionBegin();
        }
        boolean changed = true;
        if (Rules.isTap(stroke)) {
            GeomScene.Item item = scene.hit(x, y);
            changed = false;
            if (item != null) {
                edit(item, x, y);
            } else if (parameters.booleans[Parameters.DOT_RECOGNITION]) {
                scene.addPoint(x, y);
                changed = true;
            }
        } else {
            scene.add(stroke);
        }
        if (l != null) {
            l.recognitionEnd();
        }
        if (changed) {
            changed();
        } else {
            invalidate(CAPTURE);
        }
    }

    public void penAbort() {
        capture = null;
        invalidate(CAPTURE);
    }

    private void edit(GeomScene.Item item, float x, float y) {
        IGeometryListener l = listener;
        if (l == null) {
            return;
        }
        if (item.kind == GeomScene.Kind.LINE) {
            l.startEditLengthValue(item.value, new Point(x, y), item.id);
        } else {
            l.startEditLabel(item.label, new Point(x, y), item.id);
        }
    }

    /** Draws the stroke being drawn, if any, through the view (a renderer's drawCapture). */
    public void drawCapture(IPageView<Object> view, Object canvas) {
        CoreValues.Path path = capture;
        if (path != null) {
            view.draw(new InkStroke(Handles.put(path), true), new InkStyle(Handles.put(scene.itemStyle()), true),
                    new int[0], canvas, null);
        }
    }

    // ---- model changes

    public void setValue(long id, float value) {
        if (scene.edit(id, value, null)) {
            changed();
        }
    }

    public void setLabel(long id, String label) {
        if (scene.edit(id, null, label)) {
            changed();
        }
    }

    public void clear(boolean allowUndo) {
        scene.clear(allowUndo);
        changed();
    }

    public void undo() {
        if (scene.undo()) {
            changed();
        }
    }

    public void redo() {
        if (scene.redo()) {
            changed();
        }
    }

    private void changed() {
        IGeometryListener l = listener;
        if (l != null) {
            l.undoRedoState();
        }
        invalidate(DOCUMENT | CAPTURE);
    }

    /** Asks the renderer's view to draw again, from the main loop as the engine's renders arrive. */
    private void invalidate(int flags) {
        new Handler(Looper.getMainLooper()).post(() -> {
            CoreRenderer r = renderer;
            IPageView<?> view = r == null ? null : r.view;
            if (view != null) {
                view.invalidate(flags);
            }
        });
    }
}
