package com.evtatec.atk.mltw.config;

import android.content.res.ColorStateList;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * General constants
 */
public final class Config {

	public final class Widget {
		
		/**
		 * Default widget height, in dp. To get the height in pixels, use
		 * {@link Math#round(float)} on the return value of
		 * {@link Config#getPxFromDp(float, DisplayMetrics)}<br/>
		 * <br/>
		 * Value: <code>800</code>
		 */
		public static final int HEIGHT =  800;
		
		private Widget() {}
	}
	
	/**
	 * Both values are dp: on a display with density 2, GAP becomes 200 px and FIRST becomes 300 px
	 * through getPxFromDp.
	 */
	public static final class Guideline {
		
		/**
		 * Guideline gaps, in dp value convert it with <code>Config.getPxFromDp(value)
		 * </code>
		 */
		public static final float GAP = 100f;
		
		/**
		 * Guideline first line gap, in dp value convert it with <code>Config.getPxFromDp(value)
		 * </code>
		 */
		public static final float FIRST = 150f;
		
		private Guideline(){}			
	}
	
	public static final class Insertion {
				
		/**
		 * The length of the fading out animation for the guideline in the insertion
		 * zone.
		 */
		public static final long FADING_DURATION = 400;
		
		/**
		 * Maximal alpha of the line drawn inside the insertion zone.
		 */
		public static final int ALPHA_MAX = 255;
		
		/**
		 * The thickness of the horizontal line used for showing the insertion position.
		 */
		public static final float LINE_THICKNESS = 2.f;
		
		private Insertion() {}
	}
	
	/**
	 * With a line height of 100 px, the inter-line space is 0.3 * 100 = 30 px and the join space
	 * is 1.5 * 0.3 * 100 = 45 px.
	 */
	public static final class Reflow {

		/**
		 * Horizontal padding for the first ink line on the left of the screen.
		 */
		public static final float PADDING = 15.f;
		
		/**
		 * Ratio for inter-line space computation.<br/>
		 * <i>space_between_ink_lines = LEADING_RATIO * line_height</i>
		 */
		public static final float LEADING_RATIO = .3f;
		
		/**
		 * Ratio for the inter-word space computation, when a JOIN gesture is done.<br/>
		 * <i>join_space = JOIN_SPACE_RATIO * LEADING_RATIO * line_height</i>
		 */
		public static final float JOIN_SPACE_RATIO = 1.5f;
		
		private Reflow() {}
	}
	
	/**
	 * On a 1000 px high view, RATIO 0.6 puts the bottom reference at 600 px, while the top
	 * reference is the middle at 500 px.
	 */
	public static final class Scroll {

		/**
		 * The duration (in ms) during which the scroll is animated: when doing a
		 * gesture that returns the focus to the ink zone, the application
		 * automatically scrolls to show the text edition at the right place.
		 */
		public static final int DURATION = 400;
		
		/**
		 * The delay (in ms) during which the scroll is blocked: when doing a
		 * gesture that returns the focus to the ink zone, this delay ensures user
		 * has time to finish its stroke without being disturbed by the scrolling.
		 */
		public static final int DELAY = 400;
		
		/**
		 * The ratio of the view height used to determine the bottom reference of 
		 * the area used to check whether the focus is lost. Please note the top
		 * reference is the middle of the view.
		 */
		public static final float RATIO = 0.6f;
		
		private Scroll() {}
	}
	
	/**
	 * Durations are in ms. BLEND_RATIO must stay within [0.0, 1.0].
	 */
	public static final class Stroking {
		
		/**
		 * Thickness of an ink stroke (in pixels).
		 */
		public static final float WIDTH = 5.f;
		
		/**
		 * Maximum of points in a pending stroke.
		 */
		public static final int POINTS_MAX = 2000;
		
		/**
		 * Duration of the blink animation of the pending strokes (in ms).
		 */
		public static final long BLINK_ANIM_DURATION = 800;
		
		/**
		 * Duration of the disappearing animation of the pending strokes (in ms).
		 */
		public static final long FADE_ANIM_DURATION = 500;
		
		/**
		 * The ink color is obtained by blending the specified color with the
		 * embossed color. BLEND_RATIO controls the opacity of the ink color
		 * (resulting shade) w.r.t pending strokes color (original color) and
		 * embossed color.<br/>
		 * Range: [0.0, 1.0]<br/>
		 * Default value: 0.8 
		 */
		public static final double BLEND_RATIO = 0.8;
		
		/**
		 * The duration (in ms) after the last stroke before pen lift
		 * is assumed
		 */
		public static final long STROKE_DELAY = 1000;

		private Stroking() {}
	}
	
	/**
	 * Colors are ARGB ints with alpha 0xff, so they are fully opaque.
	 */
	public static final class Ink {
		
		private Ink() {}
		
		/**
		 * Thickness of the ink (in pixels).
		 */
		public static final float WIDTH =  3.f;
		
		/**
		 * Default color of the ink.
		 */
		public static final int COLOR_DEFAULT = 0xff000000;
		
		/**
		 * Color of ink when it is selected.
		 */
		public static final int COLOR_SELECTED = 0xff33b5e5;
		
		/**
		 * Color of ink when it is highlighted.
		 */
		public static final int COLOR_HIGHLIGHTED = 0xff9b9b9b;
		
		/**
		 * Default tainted color for the ink color state list.
		 * @return the ColorStateList
		 */
		public static ColorStateList getDefaultColor() {
			// ColorStateList uses the first state set that matches. The empty set matches every
			// state, so it must stay last as the fallback, or selected ink would never turn blue.
			int[][] states = new int[][] {
				    new int[]{ android.R.attr.state_selected},
				    new int[]{ }
			};
			// colors[i] goes with states[i]; both arrays must keep the same length and order.
			int[] colors = new int[] {
				    COLOR_SELECTED,
				    COLOR_DEFAULT
			};
			return new ColorStateList(states, colors);
		}

	}
	
	/**
	 * FREEZE_TIMEOUT is in ms. RTL_LOCALES holds a bare language code as well as language_country
	 * codes.
	 */
	public static final class Reco {

		/**
		 * Timeout (in ms) after a gesture to freeze recognition.
		 */
		public static final int FREEZE_TIMEOUT = 650;
		
		/**
		 * List of right-to-left (RTL) locales
		 */
		public static final String[] RTL_LOCALES = {"ar", "fa_IR", "ur_PK", "he_IL"};
		
		private Reco() {}
		
	}
	
	private Config() {}
	
	/**
	 * Computes the pixel value for a dp value.
	 * @param dpValue the dp value to convert
	 * @param displayMetrics the {@link DisplayMetrics} of the current display/context
	 * @return the pixel value
	 */
	public static float getPxFromDp(float dpValue, DisplayMetrics displayMetrics) {
		// COMPLEX_UNIT_DIP multiplies by displayMetrics.density, so 100 dp at density 1.5 gives
		// 150 px. The result is a float; round it when a whole pixel size is needed.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, displayMetrics);
	}
	
}
