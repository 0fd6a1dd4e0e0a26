package com.evtatec.engine;

import com.evtatec.atk.stubs.engine.Rules;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the outside recognition SDK's structured input: units of strings, strokes and
 * characters, kept as given, in the order given (the recognizer's input ranges index into it).
 */
public final class FloatStructuredInput extends EngineObject {

    /**
     * Stand-in plumbing, not SDK API: one unit as the recognizer reads it. Each component is a
     * String (text), a Rules.Stroke (ink) or a String[] (a character's alternates, best first).
     */
    public static final class Unit {
        public final InputUnit type;
        public final List<Object> components = new ArrayList<>();

        Unit(InputUnit type) {
            this.type = type;
        }
    }

    private final List<Unit> units = new ArrayList<>();
    private Unit current;

    private FloatStructuredInput(Engine engine) {
        super(engine);
    }

    public static FloatStructuredInput create(Engine engine) {
        return new FloatStructuredInput(engine);
    }

    public void clear(boolean keepSettings) {
        units.clear();
        current = null;
    }

    /** The text rule reads bounding boxes only, so the resolution changes nothing. */
    public void setCoordinateResolution(float resolution) {
    }

    public void startInputUnit(InputUnit type) {
        current = new Unit(type);
    }

    public void endInputUnit(InputUnit type) {
        units.add(current);
        current = null;
    }

    public void addString(String string) {
        current.components.add(string);
    }

    public void addStroke(IFloatStroke stroke) {
        float[] x = new float[stroke.getPointCount()];
        float[] y = new float[x.length];
        for (int i = 0; i < x.length; i++) {
            x[i] = stroke.getX(i);
            y[i] = stroke.getY(i);
        }
        current.components.add(new Rules.Stroke(x, y));
    }

    public void addCharacter(InputCharacter character) {
        current.components.add(character.alternates());
    }

    /** Stand-in plumbing, not SDK API: the units the recognizer reads. */
    public List<Unit> units() {
        return Collections.unmodifiableList(units);
    }

    /** Writes the input as text: one line per unit and per component. */
    public void store(String path) {
        try (Writer out = new FileWriter(path)) {
            for (Unit unit : units) {
                out.write("unit " + unit.type + "\n");
                for (Object component : unit.components) {
                    if (component instanceof Rules.Stroke) {
                        Rules.Stroke s = (Rules.Stroke) component;
                        StringBuilder line = new StringBuilder("stroke");
                        for (int i = 0; i < s.x.length; i++) {
                            line.append(' ').append(s.x[i]).append(',').append(s.y[i]);
                        }
                        out.write(line + "\n");
                    } else if (component instanceof String[]) {
                        out.write("character " + String.join(" ", (String[]) component) + "\n");
                    } else {
                        out.write("string " + component + "\n");
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot store input to " + path, e);
        }
    }
}
