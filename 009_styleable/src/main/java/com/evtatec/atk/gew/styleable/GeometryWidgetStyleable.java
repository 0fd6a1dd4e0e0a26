package com.evtatec.atk.gew.styleable;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.evtatec.atk.gew.GeometryWidget;

/**
 * A GeometryWidget configured from R.styleable.GeometryWidget XML attributes, with constant
 * defaults for any attribute that is not set.
 */
public final class GeometryWidgetStyleable extends GeometryWidget {

// ---------------------------------------------------
// Private constants
// ---------------------------------------------------
	private final static int VAL_LEFT = 1;

	private static final String TAG = "GeometryWidgetStyleable";
	private static final boolean DBG = false;

	private static final int DEFAULT_INK_COLOR = Color.parseColor("#FF4B5775");
	private static final int DEFAULT_INK_THICKNESS = 2;
	private static final boolean DEFAULT_INK_DASHED = false;
	private static final int DEFAULT_BACKGROUND_COLOR = Color.WHITE;

// ---------------------------------------------------
// Private members
// ---------------------------------------------------
	private Resources resources;

	private TypedArray styleAttributes;

// ---------------------------------------------------
// Constructors
// ---------------------------------------------------
	public GeometryWidgetStyleable(Context context) {
		// With null attrs, every attribute falls back to its default value.
		this(context, null);
	}

	public GeometryWidgetStyleable(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GeometryWidgetStyleable(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// get all styleable attributes and apply them
		init(context, attrs);
	}

// ---------------------------------------------------
// Public methods
// ---------------------------------------------------
	public void setBackgroundDrawable() {
		// background: default or custom style
		Drawable backgroundDrawable = resources.getDrawable(R.drawable.millimeter_background);
		// A drawable from the style replaces the millimeter default; without one, the default is
		// kept.
		if (styleAttributes.hasValue(R.styleable.GeometryWidget_backgroundDrawable))
			backgroundDrawable = styleAttributes.getDrawable(R.styleable.GeometryWidget_backgroundDrawable);
		setBackgroundDrawable(backgroundDrawable);
	}

// ---------------------------------------------------
// Private methods
// ---------------------------------------------------
	private void init(Context context, AttributeSet attrs) {
		// Kept for loading the default background drawable.
		resources = context.getResources();
		
		// get styleable attributes
		styleAttributes = context.obtainStyledAttributes(attrs, R.styleable.GeometryWidget);
		{
			// ink color: default or custom style
			final int inkColor = styleAttributes.getColor(R.styleable.GeometryWidget_inkColor, DEFAULT_INK_COLOR);
			setInkColor(inkColor);
			// ink thickness: default or custom style
			final int inkThickness = styleAttributes.getInteger(R.styleable.GeometryWidget_inkThickness, DEFAULT_INK_THICKNESS);
			setInkThickness(inkThickness);
			// ink dashed: default or custom style
			final boolean inkDashed = styleAttributes.getBoolean(R.styleable.GeometryWidget_inkDashed, DEFAULT_INK_DASHED);
			setInkDashed(inkDashed);
			// background color: default or custom style
			final int backgroundColor = styleAttributes.getColor(R.styleable.GeometryWidget_backgroundColor, DEFAULT_BACKGROUND_COLOR);
			// setBackgroundDrawable below replaces this color background; it is skipped when a
			// color is given without a drawable.
			setBackgroundColor(backgroundColor);
			// background drawable: default or custom style
			if (!styleAttributes.hasValue(R.styleable.GeometryWidget_backgroundColor)
					|| styleAttributes.hasValue(R.styleable.GeometryWidget_backgroundDrawable))
				setBackgroundDrawable();

			// palm rejection: default or custom style
			final boolean palmRejectionEnabled = styleAttributes.getBoolean(R.styleable.GeometryWidget_palmRejectionEnabled, true);
			setPalmRejectionEnabled(palmRejectionEnabled);
			// Handedness is only set when palm rejection is on; when it is off, the widget's
			// current handedness stays as it is.
			if (palmRejectionEnabled) {
				// left handed palm rejection: default or custom style
				if (styleAttributes.hasValue(R.styleable.GeometryWidget_palmRejectionHandType)) {
					// When the attribute is present, any value other than VAL_LEFT counts as
					// right-handed.
					final int val = styleAttributes.getInt(R.styleable.GeometryWidget_palmRejectionHandType, VAL_LEFT);
					setPalmRejectionLeftHanded(val == VAL_LEFT);
				}
				else {
					// With no hand type given, palm rejection defaults to right-handed.
					setPalmRejectionLeftHanded(false);
				}
			}
		}
	}


}
