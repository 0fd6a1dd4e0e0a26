/*
 * Mutable stroke style holding a packed ARGB colour int, an ink width and a dashed flag. The
 * constructor sets all three and setters change them later. GeometryWidget hands these objects to
 * and from its view controller for brush parameters.
 */
package com.evtatec.atk.gew;

/**
 * Encapsulate the ink settings for the public method call to gets/sets the primitive style.
 */
public class GWBrush {

    public GWBrush(int argb, float inkWidth, boolean inkDashed){
        this.argb = argb;
        this.inkWidth = inkWidth;
        this.inkDashed = inkDashed;
    }
    public int getInkColorARGB() {
        return argb;
    }

    public void setArgb(int argb) {
        this.argb = argb;
    }


    public float getInkWidth() {
        return inkWidth;
    }

    public void setInkWidth(float inkWidth) {
        this.inkWidth = inkWidth;
    }

    public boolean getInkDashed() {
        return inkDashed;
    }

    public void setInkDashed(boolean inkDashed) {
        this.inkDashed = inkDashed;
    }

    private int argb;
    private float inkWidth;
    private boolean inkDashed;

}
