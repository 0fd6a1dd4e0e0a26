/*
 * Holds optional ink, background, palm rejection and typeface settings for the geometry widget as
 * getter and setter pairs. Every field is a boxed type or object that starts out null, so a getter
 * returns null until its setter has been called. That lets a reader tell an unset value from false
 * or 0. The int and boolean setters take primitives, so they can't reset a field back to null;
 * only setTypeface can.
 */
package com.evtatec.atk.gew;

import android.graphics.Typeface;

public class GeometryWidgetSettings {


    private Integer inkColor;
    private Integer backgroundColor;
    private Integer inkThickness;
    private Boolean inkDashed;
    private Boolean palmRejection;
    private Boolean palmRejectionLeftHanded;
    private Typeface typeface;

    /**
     * Returns Boolean rather than boolean so that null can mean not set; unboxing the result
     * straight into a boolean throws NullPointerException while the field is still null.
     */
    public Boolean isPalmRejection() {
        return palmRejection;
    }

    public void setPalmRejection(boolean useFilter) {
        this.palmRejection = useFilter;
    }

    public Boolean isPalmRejectionLeftHanded() {
        return palmRejectionLeftHanded;
    }

    public void setPalmRejectionLeftHanded(boolean palmRejectionLeftHanded) {
        this.palmRejectionLeftHanded = palmRejectionLeftHanded;
    }

    public Integer getInkColor() {
        return inkColor;
    }

    public void setInkColor(int color) {
        this.inkColor = color;
    }

    public Integer getInkThickness() {
        return inkThickness;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public Integer getBackgroundColor() {
        return backgroundColor;
    }

    public void setInkThickness(int thickness) {
        this.inkThickness = thickness;
    }

    public Boolean getInkDashed()
    {
        return inkDashed;
    }

    public void setInkDashed(boolean dashed)
    {
        this.inkDashed = dashed;
    }

    public Typeface getTypeface()
    {
        return typeface;
    }

    public void setTypeface(Typeface typeface)
    {
        this.typeface = typeface;
    }


}
