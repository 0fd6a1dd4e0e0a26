/*
 * Shows typeset text in a TextView and recolours it glyph by glyph. setText(TypesetInfo) copies
 * each glyph's label and geometry out of the native object into GlyphInfo records, then shows the
 * text as a SpannableString. setGlyphRangeState maps glyphs to character ranges by summing label
 * lengths and replaces the colour span of each covered glyph. It reads mTypesetText, so
 * setText(TypesetInfo) must run first.
 */
package com.evtatec.atk.text.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.TextView;

import com.evtatec.atk.text.common.util.DimensionHelper;
import com.evtatec.atk.text.common.util.TypesetInfo;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class GlyphView extends TextView
{
	public static final int GLYPH_STATE_DEFAULT = 0;
	public static final int GLYPH_STATE_SELECTED = 1;
	public static final int GLYPH_SATE_HIDDEN = 2;
	
    public GlyphView(Context context)
    {
        super(context);
        init();
    }

    public GlyphView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public GlyphView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }
    
    private void init()
    {
    	mGlyphInfos = new CopyOnWriteArrayList<GlyphInfo>();
    }
    
    public float getTextAscent()
    {
    	// Before the paint or text size is known, returns a fallback that DimensionHelper derives
    	// from 80 and the display metrics.
    	if (getPaint() == null || getTextSize() == 0)
    	{
    		// Paint or text size not known yet: return a default estimate
        	DisplayMetrics metrics = getResources().getDisplayMetrics();
        	return DimensionHelper.getDimension(80.0f, metrics);
    	}
    	else
    	{
    		// Paint.ascent is negative above the baseline, so it is negated.
    		return - getPaint().ascent();
    	}
    }

    /**
     * Copies a glyph's values once at construction; state and span record the colour last applied
     * by setGlyphRangeState.
     */
    private class GlyphInfo
    {
    	public final String label;
    	public final float left;
    	public final float top;
    	public final float right;
    	public final float bottom;
    	public final float baseline;
    	public final float xHeight;
    	public final float cursorBefore;
    	public final float cursorAfter;
    	
    	public int state;
    	public ForegroundColorSpan span;
    	
    	public GlyphInfo(TypesetInfo typesetInfo, int index)
    	{
			this.label = typesetInfo.label(index);
			this.left = typesetInfo.left(index);
			this.top = typesetInfo.top(index);
			this.right = typesetInfo.right(index);
			this.bottom = typesetInfo.bottom(index);
			this.baseline = typesetInfo.baseline(index);
			this.xHeight = typesetInfo.xHeight(index);
			this.cursorBefore = typesetInfo.cursorBefore(index);
			this.cursorAfter = typesetInfo.cursorAfter(index);
			this.state = GLYPH_STATE_DEFAULT;
    	}

    	@Override
		public String toString()
    	{
    		// A null Locale applies no localisation, so decimals always use a period.
    		return String.format((Locale) null, "'%s' left=%.1f top=%.1f right=%.1f bottom=%.1f baseline=%.1f xHeight=%.1f cursorBefore=%.1f cursorAfter=%.1f", 
    								label, left, top, right, bottom, baseline, xHeight, cursorBefore, cursorAfter);
    	}
    	
    	/**
    	 * Formats the geometry as a setGeometry call line with float literals and the label as a
    	 * trailing comment.
    	 */
    	public String toSourceCode(int index)
    	{
    		return String.format((Locale) null, "info.glyphInfoAt(%d).setGeometry(%.1ff, %.1ff, %.1ff, %.1ff, %.1ff, %.1ff, %.1ff, %.1ff);   // \"%s\"",
    									index, left, top, right, bottom, baseline, xHeight, cursorBefore, cursorAfter, label);
    	}
    }

    private List<GlyphInfo> mGlyphInfos;
    
    public void setText(TypesetInfo typesetInfo)
    {
    	mGlyphInfos.clear();
    	int glyphCount = typesetInfo.getGlyphCount();
    	for (int i = 0; i < glyphCount; ++i)
    	{
    		mGlyphInfos.add(new GlyphInfo(typesetInfo, i));
    	}
    	
    	mTypesetText = new SpannableString(typesetInfo.getText());
    	setText(mTypesetText);
    }
    
    /**
     * Applies newState to each glyph lying wholly inside [start, end) and leaves glyphs that are
     * only partly inside unchanged. Example: labels "a", "bc", "d" start at 0, 1 and 3, so [0, 2)
     * changes only "a" and [1, 3) only "bc".
     */
    public void setGlyphRangeState(int start, int end, int newState)
    {
    	if (start < 0 || start > mTypesetText.length() ||
    		end < 0 || end > mTypesetText.length())
    	{
    		Log.e(TAG, "Glyph range [" + start + "-" + end + "] out of bounds");
    		return;
    	}
    	
    	final int defaultColor = getTextColors().getDefaultColor();
    	// The selected colour comes from the text colour list for the selected state, falling back
    	// to the default colour.
    	final int selectedColor = getTextColors().getColorForState(SELECTED_STATE_SET, defaultColor);

    	int index = 0;
    	for (GlyphInfo glyphInfo : mGlyphInfos)
    	{
    		int glyphLength = glyphInfo.label.length();
    		if (start <= index && index + glyphLength <= end)
    		{
    			// The previous span is removed first so that spans do not pile up on the same
    			// glyph.
    			if (glyphInfo.span != null)
    			{
    				mTypesetText.removeSpan(glyphInfo.span);
    			}
    			
    			ForegroundColorSpan span;
    			if (newState == GLYPH_STATE_SELECTED)
    			{
    				span = new ForegroundColorSpan(selectedColor);
    			}
    			else if (newState == GLYPH_SATE_HIDDEN)
    			{
    				// Colour 0 is fully transparent, so a hidden glyph keeps its space but is not
    				// seen.
    				span = new ForegroundColorSpan(0);
    			}
    			else
    			{
    				span = null;
    			}

    			mTypesetText.setSpan(span, index, index + glyphLength, 0);
    			glyphInfo.state = newState;
    			glyphInfo.span = span;
    		}
    		
    		index += glyphLength;
    	}

    	// Setting the same spannable again makes the TextView show the changed spans.
    	setText(mTypesetText);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
    	super.onDraw(canvas);
    }
    
	private SpannableString mTypesetText;

    private final static String TAG = "GlyphView";
}
