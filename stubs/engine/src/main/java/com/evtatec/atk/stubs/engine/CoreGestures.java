package com.evtatec.atk.stubs.engine;

import com.evtatec.atk.core.GestureGeometry;
import com.evtatec.atk.core.GestureType;
import com.evtatec.atk.core.IGestureListener;
import com.evtatec.atk.core.PendingStroke;
import com.evtatec.atk.core.Selection;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Engine stand-in: a gesture processor on a layout (GestureProcessor). By the gesture rule
 * (Rules.isTap, Rules.erases) a stroke is a tap or an erase of the items it is drawn across; it
 * reports these to the IGestureListener objects handed to it, an erase only while its type
 * (strike-through) is enabled. Nothing else is a gesture.
 */
public final class CoreGestures {

    public final CoreLayout layout;
    public final List<IGestureListener> listeners = new ArrayList<>();
    /** The types disabled (GestureType values, in any context); the others are enabled. */
    public final Set<Integer> disabled = new HashSet<>();

    public CoreGestures(CoreLayout layout) {
        this.layout = layout;
    }

    /** Reports the stroke when it is a gesture; true when a listener applied it. */
    public boolean process(CoreValues.Path path) {
        Rules.Stroke stroke = path.stroke();
        List<PendingStroke> strokes = new ArrayList<>();
        strokes.add(new PendingStroke(Handles.put(path), true));
        boolean applied = false;
        if (Rules.isTap(stroke)) {
            CoreValues.Point p = path.points.get(0);
            for (IGestureListener listener : new ArrayList<>(listeners)) {
                applied |= listener.tapGesture(GestureType.TAP, GestureGeometry.POINT, strokes, p.x, p.y, "");
            }
            return applied;
        }
        if (!isEnabled(GestureType.STRIKE_THROUGH)) {
            return false;
        }
        CoreSelection erased = new CoreSelection(layout);
        for (CoreItem item : layout.items()) {
            CoreValues.Box b = item.box();
            if (Rules.erases(stroke, b.xMin, b.yMin, b.xMax, b.yMax)) {
                erased.items.add(item);
            }
        }
        if (erased.items.isEmpty()) {
            return false;
        }
        for (IGestureListener listener : new ArrayList<>(listeners)) {
            applied |= listener.eraseGesture(GestureType.STRIKE_THROUGH, GestureGeometry.LINE, strokes,
                    new Selection(Handles.put(erased), true), "");
        }
        return applied;
    }

    public boolean isEnabled(GestureType type) {
        return !disabled.contains(type.swigValue());
    }
}
