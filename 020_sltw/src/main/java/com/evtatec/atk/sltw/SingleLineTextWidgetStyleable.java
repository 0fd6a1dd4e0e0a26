/*
 * Configures a SingleLineTextWidget from Android resources and XML styling. Every constructor
 * hands its arguments to the superclass and then runs init. init applies auto-scroll ratios,
 * delays and distances from integer resources, then drawables, text, ink and baseline settings
 * from the SLTW styleable attributes. Distance resources hold percentages of the screen width in
 * pixels. The TypedArray is read by index and recycled at the end.
 */
package com.evtatec.atk.sltw;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.evtatec.atk.sltw.styleable.R;

public final class SingleLineTextWidgetStyleable extends SingleLineTextWidget
{
	public SingleLineTextWidgetStyleable(Context context)
	{
		super(context);
		// init runs only after super returns, so every setter acts on a fully built base widget.
		// With null attrs, the styled lookups fall back to their defaults or to theme values.
		init(context, null);
	}

	public SingleLineTextWidgetStyleable(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context, attrs);
	}

	public SingleLineTextWidgetStyleable(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs)
	{
		Resources resources = context.getResources();
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SLTW);

		// Width of the current display in pixels, used to turn percentage resources into pixel
		// distances.
		final int screenWidth = resources.getDisplayMetrics().widthPixels;

		// automatic scrolling

		{
			// Integer resources hold percentages, so multiplying by 0.01 gives a fraction: 25
			// becomes 0.25.
			final float leftRatio = resources.getInteger(R.integer.sltw_autoScrollRatioLeft) * 0.01f;
			final float rightRatio = resources.getInteger(R.integer.sltw_autoScrollRatioRight) * 0.01f;

			_setAutoScrollRatios(leftRatio, rightRatio);
		}

		// automatic scrolling delays

		{
			final int leftDelay = resources.getInteger(R.integer.sltw_autoScrollDelayLeft);
			final int rightDelay = resources.getInteger(R.integer.sltw_autoScrollDelayRight);

			setAutoScrollDelays(leftDelay, rightDelay);
		}

		// setting automatic scrolling safety margins in the widget

		{
			// A value of 5 on a 1080-pixel-wide display gives 0.05 × 1080 = 54 pixels.
			final float distance = resources.getInteger(R.integer.sltw_autoScrollMargin) * 0.01f * screenWidth;

			setAutoScrollMargin(distance);
		}

		// insert position

		{
			final float distance = resources.getInteger(R.integer.sltw_insertWindowMargin) * 0.01f * screenWidth;

			_setInsertWindowMargin(distance);
		}

		// overscroll thresholds

		{
			final float distanceA = resources.getInteger(R.integer.sltw_userOverscrollThreshold) * 0.01f * screenWidth;
			final float distanceB = resources.getInteger(R.integer.sltw_handleOverscrollThreshold) * 0.01f * screenWidth;

			_setUserOverscrollThreshold(distanceA);
			_setHandleOverscrollThreshold(distanceB);
		}

		// loading from the style
		
		setWritingAreaBackgroundResource(a.getResourceId(0, R.drawable.sltw_background_xml));
		// Each drawable comes from the attribute at its index, or from the bundled default when
		// that attribute is absent. Index 8 feeds the cursor handle and index 7 the insert handle.
		setScrollbarResource(a.getResourceId(1, R.drawable.sltw_scrollbar_xml));
		setScrollbarMask(a.getResourceId(2, R.drawable.sltw_scrollbar_mask));
		setScrollbarBackground(a.getResourceId(3, R.drawable.sltw_scrollbar_background));
		setScrollArrowLeftResource(a.getResourceId(4, R.drawable.sltw_arrowleft_xml));
		setScrollArrowRightResource(a.getResourceId(5, R.drawable.sltw_arrowright_xml));
		setCursorResource(a.getResourceId(6, R.drawable.sltw_text_cursor_holo_light));
		setCursorHandleResource(a.getResourceId(8, R.drawable.sltw_bottom_handle_xml));
		setInsertHandleResource(a.getResourceId(7, R.drawable.sltw_top_handle_xml));
		setBoxesResource(a.getResourceId(9, R.drawable.sltw_guidebox));

		// These setters run only when the attribute is present, so their fallback arguments never
		// take effect.
		if (a.hasValue(10))
			setTypeface(Typeface.create(a.getString(10), Typeface.NORMAL));

		if (a.hasValue(11))
			setTextColor(a.getColorStateList(11));

		if (a.hasValue(12))
			setTextSize(a.getDimension(12, 0f));

		if (a.hasValue(13))
			setInkColor(a.getColorStateList(13));

		if (a.hasValue(14))
			setInkWidth(a.getDimension(14, 0f));

		// Both the start and end caps are read from index 15, so the same drawable is passed for
		// each.
		final int inkCapStartResId = a.getResourceId(15, R.drawable.sltw_ink_cap);
		final int inkCapEndResId = a.getResourceId(15, R.drawable.sltw_ink_cap);

		setInkCapResources(inkCapStartResId, inkCapEndResId);

		if (a.hasValue(16))
			setBaselinePosition(a.getDimension(16, 0f));

		if (a.hasValue(17))
			setBaselineThickness(a.getDimension(17, 0f));

		if (a.hasValue(18))
			setBaselineColor(a.getColor(18, 0x00000000));

		// Recycling hands the TypedArray back for reuse, so it must stay after the last attribute
		// read.
		a.recycle();
	}
}
