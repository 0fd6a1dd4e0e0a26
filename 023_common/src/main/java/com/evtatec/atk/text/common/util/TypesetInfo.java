/*
 * Wraps a native typesetting object reached through the pointer cptr, and every accessor passes
 * cptr to a matching static native call. The public constructor builds the object from text, size,
 * margin, baseline, alignment and locale. Whole-text values such as scroll bounds and baseline
 * extent are read back from the native side. Per-glyph geometry is written with setGeometry and
 * read with the index accessors, for indexes below getGlyphCount. cmemOwn decides whether dispose
 * frees the native object, and dispose zeroes cptr in every case.
 */
package com.evtatec.atk.text.common.util;

public class TypesetInfo
{
    public TypesetInfo(String text, float textSize, float textMargin, float baseline, boolean rightAlign, String locale)
    {
        // The native side allocates the object here and this instance owns it, so dispose will
        // free it.
        cptr = native_create(text, textSize, textMargin, baseline, rightAlign, locale);
        cmemOwn = true;
    }

    /**
     * Wraps a pointer made elsewhere; with cmemOwn false, dispose only forgets the pointer and
     * leaves freeing it to its owner.
     */
    private TypesetInfo(long cptr, boolean cmemOwn)
    {
        this.cptr = cptr;
        this.cmemOwn = cmemOwn;
    }

    /**
     * Runs on garbage collection as a fallback; the nonzero check skips objects already disposed,
     * because dispose sets cptr to 0.
     */
    @Override
    protected void finalize()
    {
        if (cptr != 0)
        {
    	    dispose();
        }
    }

    /**
     * Frees the native object only when this instance owns it, then zeroes cptr whatever the
     * ownership, so finalize will not dispose it again. Any getter called afterwards passes 0 to
     * the native code.
     */
    public void dispose()
    {
        if(this.cmemOwn)
        {
            native_destroy(this.cptr);
        }
        this.cptr = 0;
    }
    
    public int getToken()
    {
    	return native_token(this.cptr);
    }

    public String getText()
    {
        return native_text(this.cptr);
    }
    
    public float getTextSize()
    {
    	return native_textSize(this.cptr);
    }
    
    public float getTextMargin()
    {
    	return native_textMargin(this.cptr);
    }
    
    public float getBaseline()
    {
    	return native_baseline(this.cptr);
    }

    public boolean isRightAligned()
    {
    	return native_rightAlign(this.cptr);
    }
    
    public float getLeftScrollBound()
    {
    	return native_leftScrollBound(this.cptr);
    }
    
    public float getRightScrollBound()
    {
    	return native_rightScrollBound(this.cptr);
    }
    
    public float getScrollOffsetX()
    {
    	return native_scrollOffsetX(this.cptr);
    }
    
    public float getScrollOffsetY()
    {
    	return native_scrollOffsetY(this.cptr);
    }
    
    public float getBaselineStart()
    {
    	return native_baselineStart(this.cptr);
    }
    
    public float getBaselineEnd()
    {
    	return native_baselineEnd(this.cptr);
    }
    
    public float[] getBaselineSpaces()
    {
    	return native_baselineSpaces(this.cptr);
    }
    
    public int getGlyphCount()
    {
    	return native_glyphCount(this.cptr);
    }

    /**
     * Stores the box, baseline, x-height and two cursor positions for the glyph at index; left,
     * top, right, bottom, baseline, xHeight, cursorBefore and cursorAfter read the same fields
     * back.
     */
    public void setGeometry(int index, float left, float top, float right, float bottom, float baseline, float xHeight, float cursorBefore, float cursorAfter)
    {
        native_setGeometry(this.cptr, index, left, top, right, bottom, baseline, xHeight, cursorBefore, cursorAfter);
    }

    /**
     * Returns one glyph's text; GlyphView sums these lengths in glyph order to map glyphs onto
     * character ranges of getText.
     */
    public String label(int index)
    {
        return native_glyphLabel(this.cptr, index);
    }
    
    public float left(int index)
    {
        return native_glyphLeft(this.cptr, index);
    }

    public float top(int index)
    {
        return native_glyphTop(this.cptr, index);
    }

    public float right(int index)
    {
        return native_glyphRight(this.cptr, index);
    }

    public float bottom(int index)
    {
        return native_glyphBottom(this.cptr, index);
    }

    public float baseline(int index)
    {
        return native_glyphBaseline(this.cptr, index);
    }

    public float xHeight(int index)
    {
        return native_glyphXHeight(this.cptr, index);
    }

    public float cursorBefore(int index)
    {
        return native_glyphCursorBefore(this.cptr, index);
    }

    public float cursorAfter(int index)
    {
        return native_glyphCursorAfter(this.cptr, index);
    }

    // Native methods
    private static native long native_create(String text, float textSize, float textMargin, float baseline, boolean rightAlign, String locale);
    private static native void native_destroy(long cptr);
    private static native String native_text(long cptr);
    private static native int native_glyphCount(long cptr);
    private static native void native_setGeometry(long cptr, int glyphIndex, float left, float top, float right, float bottom, float baseline, float xHeight, float cursorBefore, float cursorAfter);
    private static native String native_glyphLabel(long cptr, int glyphIndex);
    private static native float native_glyphLeft(long cptr, int glyphIndex);
    private static native float native_glyphTop(long cptr, int glyphIndex);
    private static native float native_glyphRight(long cptr, int glyphIndex);
    private static native float native_glyphBottom(long cptr, int glyphIndex);
    private static native float native_glyphBaseline(long cptr, int glyphIndex);
    private static native float native_glyphXHeight(long cptr, int glyphIndex);
    private static native float native_glyphCursorBefore(long cptr, int glyphIndex);
    private static native float native_glyphCursorAfter(long cptr, int glyphIndex);
    private static native int native_token(long cptr);
    private static native float native_textSize(long cptr);
    private static native float native_textMargin(long cptr);
    private static native float native_baseline(long cptr);
    private static native boolean native_rightAlign(long cptr);
    private static native float native_leftScrollBound(long cptr);
    private static native float native_rightScrollBound(long cptr);
    private static native float native_scrollOffsetX(long cptr);
    private static native float native_scrollOffsetY(long cptr);
    private static native float native_baselineStart(long cptr);
    private static native float native_baselineEnd(long cptr);
    private static native float[] native_baselineSpaces(long cptr);
    
	/**
	 * Native address of the typesetting object, 0 once disposed; every native call receives it.
	 */
	private long cptr;
    /**
     * True when dispose must free the native object, false for a pointer owned elsewhere.
     */
    private boolean cmemOwn;
}
