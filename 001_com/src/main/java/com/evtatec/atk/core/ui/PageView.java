package com.evtatec.atk.core.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.Log;

import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.core.CenterEllipticArc;
import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.Glyph;
import com.evtatec.atk.core.GuideData;
import com.evtatec.atk.core.GuideType;
import com.evtatec.atk.core.HorizontalLineSet;
import com.evtatec.atk.core.IPageView;
import com.evtatec.atk.core.InkDecorationType;
import com.evtatec.atk.core.InkStroke;
import com.evtatec.atk.core.InkStyle;
import com.evtatec.atk.core.LayoutGroup;
import com.evtatec.atk.core.LayoutItemArc;
import com.evtatec.atk.core.LayoutItemDecoration;
import com.evtatec.atk.core.LayoutItemLine;
import com.evtatec.atk.core.LayoutItemObject;
import com.evtatec.atk.core.LayoutItemPoint;
import com.evtatec.atk.core.LayoutItemString;
import com.evtatec.atk.core.LayoutItemStroke;
import com.evtatec.atk.core.LineSegment;
import com.evtatec.atk.core.Parallelogram;
import com.evtatec.atk.core.Point;
import com.evtatec.atk.core.Rectangle;
import com.evtatec.atk.core.SWIGVectorGlyph;
import com.evtatec.atk.core.Transform;
import com.evtatec.atk.core.TransformUtils;
import com.evtatec.atk.core.VerticalLineSet;
import com.evtatec.atk.core.ui.IStroker.Stroking;
import com.evtatec.atk.core.ui.utils.FontManager;

import java.util.List;

/**
 * An implementation of {@link IPageView} interface that draws objects using
 * standard Android {@link Canvas}
 */
public class PageView implements IPageView<CustomContext> {
	/**
	 * Tag for debugging
	 */
	private static final String TAG = "PageView";

	/**
	 * Selection color
	 */
	private static final int SELECTION_FILL_COLOR = Color.argb(128, 68, 170, 223);

	/**
	 * Selection edge color
	 */
	private static final int SELECTION_STROKE_COLOR = Color.argb(255, 68, 170, 223);
	/**
	 * Selection edge width
	 */
	private static final float SELECTION_STROKE_WIDTH = 0.5f;

	/**
	 * Solid fill style
	 */
	private static final String SOLID_FILL_STYLE = "solid";

	/**
	 * Dash stroke style
	 */
	private static final String DASH_STROKE_STYLE = "dash";

	/**
	 * The dash pattern is 2 units on, then 2 units off, measured in canvas units.
	 */
	private static final PathEffect DASH_PATH_EFFECT = new DashPathEffect(new float[] { 2, 2 }, 0);

	/**
	 * Arrow standard size
	 */
	private static final float ARROW_HEAD_LENGTH = 3.0f;
	/**
	 * The head reaches 3 units back from the tip and spreads 2 units to each side of the line.
	 */
	private static final float ARROW_HEAD_WIDTH = 4.0f;

	/**
	 * Updatable rendering iface to progress invalidate requests
	 */
	private IUpdatableRendering mUpdatableRendering;

	/**
	 * Temporary variable to convert ATK Path to Android path
	 */
	private AndroidStroker mAndroidStroker;
	/**
	 * This path, the arrow path, the bounds rects, the matrix and the paint are shared scratch
	 * state reused by every draw call, so one instance must not draw from two threads at once.
	 */
	private Path mAndroidPath;

	/**
	 * Temporary variable to paint arrow
	 */
	private Path mArrowPath;

	private RectF mClipBounds = new RectF();
	private RectF mBoundsF = new RectF();

	/**
	 * Temporary variable to resize glyph
	 */
	private Matrix mPathMatrix;

	/**
	 * Drawing brush
	 */
	private Paint mBrushPaint;

	/**
	 * @param ur an updatable rendering iface to progress invalidate requests
	 */
	public PageView(IUpdatableRendering ur)
	{
		// The zero width and felt-pen stroking are placeholders that configurePaint overwrites.
		mAndroidStroker = new AndroidStroker(0.0f, Stroking.FELT_PEN);
		mAndroidPath = new Path();
		mArrowPath = new Path();
		mUpdatableRendering = ur;

		mPathMatrix = new Matrix();

		mBrushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	/**
	 * Configure drawing brush
	 * @param style style to use
	 */

	private void configurePaint(InkStyle style)
	{
		this.configurePaint(style, false);
	}

	/**
	 * Configure drawing brush
	 * @param style style to use
	 * @param updateFont tells if we want to use the font to draw (true if we
	 *        want to draw text, false otherwise)
	 */
	private void configurePaint(InkStyle style, boolean updateFont)
	{
		// Style widths are halved before use, so a style width of 4 becomes a stroke width of 2 on
		// the paint and in the stroker.
		final float webToAndroidScaling = 2.0f;

		// get the width
		final float strokeWidth = style.getWidth() / webToAndroidScaling;
		mBrushPaint.setStrokeWidth(strokeWidth);
		mAndroidStroker.setWidth(strokeWidth);

		// get the stroking method
		Stroking stroking = mAndroidStroker.getStroking(style.getBrush());
		mAndroidStroker.setStroking(stroking);

		// get the smoothing level
		String smoothing = style.getSmoothing();
		// Assuming "Low" etc. means there is some smoothing
		mAndroidStroker.setSmooth(!"None".equalsIgnoreCase(smoothing));

		// Configure ink style
		mBrushPaint.setStyle(mAndroidStroker.isFill() ? Style.FILL : Style.STROKE);
		// Only text drawing sets the typeface and size; other callers leave the previous font
		// settings on the paint.
		if (updateFont) {
			mBrushPaint.setTypeface(FontManager.getTypeface(style.getFontFamily(), style.getFontStyle()));
			mBrushPaint.setTextSize(style.getFontSize());
		}

		mBrushPaint.setColor(style.getColor());
	}

	@Override
	public void draw(int id, CustomContext context)
	{
		// empty method
	}

	/**
	 * Draw a path
	 * 
	 * @param path to draw
	 * @param style style to use
	 * @param ids Group IDs the path is part of. Identifiers are in ascending
	 *        order. Id is int.
	 * @param context context to use
	 * @param transform to apply
	 */
	private void draw(com.evtatec.atk.core.Path path, InkStyle style, int[] ids, CustomContext context, Transform transform)
	{
		Canvas canvas = context.canvas;
		configurePaint(style);
		com.evtatec.atk.core.Path pathToDraw = transform != null ?  TransformUtils.mapped(path, transform) : path;
		mAndroidStroker.stroke(pathToDraw, mAndroidPath);

		final String brushType = style.getBrush();
		// The path effect is set on every call because the paint is shared, so a dash from an
		// earlier item would otherwise carry over.
		mBrushPaint.setPathEffect(brushType.contains(DASH_STROKE_STYLE) ? DASH_PATH_EFFECT : null);
		canvas.drawPath(mAndroidPath, mBrushPaint);

		final String fillStyle = style.getFillStyle();
		// The fill is drawn after the stroke on the same path, so it covers the inner half of the
		// stroke width. It also leaves the paint in fill style with the fill color.
		if (SOLID_FILL_STYLE.equals(fillStyle)) {
			mBrushPaint.setStyle(Style.FILL);
			mBrushPaint.setColor(style.getFillColor());
			canvas.drawPath(mAndroidPath, mBrushPaint);
		}
	}

	/**
	 * Draw ink stroke
	 * @param inkStroke to draw
	 * @param style style to use
	 * @param ids Group IDs the path is part of. Identifiers are in ascending
	 *        order. Id is int.
	 * @param context context to use
	 * @param transform to apply
	 */
	@Override
	public void draw(InkStroke inkStroke, InkStyle style, int[] ids, CustomContext context, Transform transform) {
		// This view takes ownership of the item and deletes its native object even if drawing
		// throws, so callers must not use it after the call.
		try {
			draw(inkStroke.getPath(), style, ids, context, transform);
		} finally {
			inkStroke.delete();
		}
	}

	/**
	 * Draw ink stroke
	 * @param itemStroke to draw
	 * @param style style to use
	 * @param ids Group IDs the path is part of. Identifiers are in ascending
	 *        order. Id is int.
	 * @param context context to use
	 * @param transform to apply
	 */
	@Override
	public void draw(LayoutItemStroke itemStroke, InkStyle style, int[] ids, CustomContext context, Transform transform) {
		try {
			draw(itemStroke.getPath(), style, ids, context, transform);
		} finally {
			itemStroke.delete();
		}
	}

	/**
	 * Draw line element
	 * @param itemLine to draw
	 * @param style style to use
	 * @param ids Group IDs the path is part of. Identifiers are in ascending
	 *        order. Id is int.
	 * @param context context to use
	 * @param transform to apply
	 */
	@Override
	public void draw(LayoutItemLine itemLine, InkStyle style, int[] ids, CustomContext context, Transform transform) {
		try {
			final int color = style.getColor();
			// A fully transparent line is skipped, and the finally block still deletes the item.
			if (Color.alpha(color) == 0) {
				return;
			}

			final String brushType = style.getBrush();
			mBrushPaint.setColor(color);
			mBrushPaint.setPathEffect(brushType.contains(DASH_STROKE_STYLE) ? DASH_PATH_EFFECT : null);
			mBrushPaint.setStrokeWidth(style.getWidth()/2.0f);
			mBrushPaint.setStyle(Style.STROKE);
			mBrushPaint.setStrokeCap(Cap.ROUND);

			LineSegment lineSegment = itemLine.getLineSegment();
			Point p1 = lineSegment.getP1();
			Point p2 = lineSegment.getP2();
			if (null != transform) {
				p1 = TransformUtils.mapped(p1, transform);
				p2 = TransformUtils.mapped(p2, transform);
			}

			mAndroidPath.reset();
			mAndroidPath.moveTo(p1.getX(), p1.getY());
			mAndroidPath.lineTo(p2.getX(), p2.getY());
			Canvas canvas = context.canvas;
			canvas.drawPath(mAndroidPath, mBrushPaint);
			// The dash is cleared here so the arrow heads are drawn solid.
			mBrushPaint.setPathEffect(null);

			// This is the direction from p1 to p2. The head at p1 uses this angle plus π so that
			// it points away from p2.
			float angle = (float)(Math.atan2(p2.getY() - p1.getY(), p2.getX() - p1.getX()));
			mBrushPaint.setStrokeWidth(style.getWidth()/2.0f);

			// Both heads go into one path and are drawn with a single call. With no decorations
			// the path stays empty and nothing is drawn.
			mArrowPath.reset();
			if (itemLine.getFirstDecoration() == InkDecorationType.ARROW_HEAD) {
				computeArrow(mArrowPath, p1, angle + (float)(Math.PI),
						ARROW_HEAD_LENGTH, ARROW_HEAD_WIDTH);
			}
			if (itemLine.getLastDecoration() == InkDecorationType.ARROW_HEAD) {
				computeArrow(mArrowPath, p2, angle, ARROW_HEAD_LENGTH, ARROW_HEAD_WIDTH);
			}
			canvas.drawPath(mArrowPath, mBrushPaint);
		} finally {
			itemLine.delete();
		}
	}

	/**
	 * Draw arc element
	 * @param itemArc to draw
	 * @param style style to use
	 * @param ids Group IDs the path is part of. Identifiers are in ascending
	 *        order. Id is int.
	 * @param context context to use
	 * @param transform to apply
	 */
	@Override
	public void draw(LayoutItemArc itemArc, InkStyle style, int [] ids, CustomContext context, Transform transform) {

		try {
			CenterEllipticArc parametrization = itemArc.getCenterParametrization();
			float cx = parametrization.getCx();
			float cy = parametrization.getCy();
			float rx = parametrization.getRx();
			float ry = parametrization.getRy();

			// Only the center is mapped. The radii are multiplied by the scale factors alone.
			if (null != transform) {
				Point pTmp = transform.map(cx, cy);
				cx = pTmp.getX();
				cy = pTmp.getY();
				rx *= transform.xScale();
				ry *= transform.yScale();
			}

			// The bounds are the ellipse box around the center; for example cx=10 and rx=4 give
			// left 6 and right 14.
			float left = cx - rx;
			float top = cy - ry;
			float right = cx + rx;
			float bottom = cy + ry;

			// angles in radians
			final float startAngle = parametrization.getStartAngle();
			final float sweepAngle = parametrization.getSweepAngle();

			mBoundsF.set(left, top, right, bottom);
			mAndroidPath.reset();
			mAndroidPath.addArc(mBoundsF, startAngle, sweepAngle);

			// angles in degrees:
			final float startAngleDegrees = (float)Math.toDegrees(startAngle);
			final float sweepAngleDegrees = (float)Math.toDegrees(sweepAngle);

			final String fillStyle = style.getFillStyle();
			final String brushType = style.getBrush();

			mBrushPaint.setStrokeWidth(style.getWidth()/2.0f);
			mBrushPaint.setStrokeCap(Cap.ROUND);
			mBrushPaint.setPathEffect(brushType.contains(DASH_STROKE_STYLE) ? DASH_PATH_EFFECT : null);

			Canvas canvas = context.canvas;

			// draw fill
			final int fillColor = style.getFillColor();
			// The fill is drawn before the stroke so the outline stays on top. A transparent fill
			// color skips the fill.
			if (SOLID_FILL_STYLE.equals(fillStyle) && Color.alpha(fillColor) != 0) {

				mBrushPaint.setStyle(Style.FILL);
				mBrushPaint.setColor(fillColor);
				canvas.drawArc(mBoundsF, startAngleDegrees, sweepAngleDegrees, true, mBrushPaint);
			}

			// draw stroke
			final int color = style.getColor();
			if (Color.alpha(color) != 0) {

				mBrushPaint.setStyle(Style.STROKE);
				mBrushPaint.setColor(color);
				canvas.drawArc(mBoundsF, startAngleDegrees, sweepAngleDegrees, false, mBrushPaint);
			}

		} finally {
			itemArc.delete();
		}
	}

	/**
	 * Draw point element
	 * @param itemPoint to draw
	 * @param style style to use
	 * @param ids Group IDs the path is part of. Identifiers are in ascending
	 *        order. Id is int.
	 * @param context context to use
	 * @param transform to apply
	 */
	@Override
	public void draw(LayoutItemPoint itemPoint, InkStyle style, int[] ids, CustomContext context, Transform transform) {
		itemPoint.delete();
	}

	/**
	 * Draw string element
	 * @param itemString to draw
	 * @param glyphs to draw
	 * @param styles to use for each char
	 * @param ids Group IDs the path is part of. Identifiers are in ascending
	 *        order. Id is int.
	 * @param context context to use
	 * @param transform to apply
	 */
	@Override
	public void draw(LayoutItemString itemString, List<Glyph> glyphs, List<InkStyle> styles, int[] ids, CustomContext context, Transform transform) {

		try {
			// The counts come from itemString itself, not from the glyphs and styles lists passed
			// in.
			final int glyphCount = itemString.getGlyphCount();
			// Only the first style is used
			final int styleCount = itemString.getStyleCount();

			// With no glyphs or no styles nothing is drawn, and the finally block still releases
			// the string.
			if ((0 == glyphCount) || (0 == styleCount)) {
				Log.e(TAG, "Failed to draw LayoutItemString because of inconsistency of parameters");
				return;
			}

			// The first style is applied to every glyph.
			final InkStyle style = itemString.getStyleAt(0);
			// Styling
			for (int i = 0; i < glyphCount; ++i) {
				Glyph glyph = itemString.getGlyphAt(i);
				try {
					draw(glyph, style, context, transform);
				} finally {
					glyph.delete();
				}
			}
		} finally {
			itemString.delete();
			// The glyph list is cleared and freed only when it is a native vector. Other list
			// types are left untouched.
			if (null != glyphs) {
				if (glyphs instanceof SWIGVectorGlyph) {
					glyphs.clear();
					((SWIGVectorGlyph)glyphs).delete();
				}
			}
		}

	}

	/**
	 * Draw glyph
	 * @param glyph to draw
	 * @param style to use
	 * @param context context to use
	 * @param transform to apply
	 */
	private void draw(Glyph glyph, InkStyle style, CustomContext context, Transform transform) {

		// if the style is totally transparent, don't draw
		if (Color.alpha(style.getColor()) == 0) {
			return;
		}
		Parallelogram parallelogram = glyph.getParallelogram();
		float tx = 0.0f;
		float ty = 0.0f;
		float sx = 1.0f;
		float sy = 1.0f;
		// Only translation and scale are taken from the transform. For example x=10, tx=5, Ux=8
		// and sx=2 give left 25 and right 41.
		if (null != transform) {
			tx = transform.xTranslate();
			ty = transform.yTranslate();
			sx = transform.xScale();
			sy = transform.yScale();
		}

		final float left   = (parallelogram.getX() * sx) + tx;
		final float top    = (parallelogram.getY() * sy) + ty;
		final float right  = left + (parallelogram.getUx() * sx);
		final float bottom = top  + (parallelogram.getVy() * sy);

		RectF to = new RectF(left, top, right, bottom);

		// The font must be set before drawStandardGlyph asks the paint for the text outline.
		configurePaint(style, true);
		drawStandardGlyph(glyph, to, context);
	}

	/**
	 * Draw a text glyph
	 * @param glyph to draw
	 * @param to rect to copy the glyph into
	 * @param context context to use
	 */
	private void drawStandardGlyph(Glyph glyph, RectF to, CustomContext context) {

		String label = glyph.getLabel();
		mAndroidPath.reset();
		// The outline is built at the origin and then stretched to fill the target box with FILL,
		// so the aspect ratio is not kept. For example, bounds 10×20 mapped into 30×20 scale x by
		// 3 and leave y unchanged.
		mBrushPaint.getTextPath(label, 0, label.length(), 0, 0, mAndroidPath);
		mAndroidPath.computeBounds(mBoundsF, true);
		mPathMatrix.reset();
		mPathMatrix.setRectToRect(mBoundsF, to, Matrix.ScaleToFit.FILL);
		mAndroidPath.transform(mPathMatrix);

		Canvas canvas = context.canvas;
		canvas.drawPath(mAndroidPath, mBrushPaint);
	}

	/**
	 * Draw ink object element
	 * @param itemObject to draw
	 * @param filename filename of the object to draw
	 * @param type media type of the object to draw
	 * @param rectangle the bounding rectangle of the object to draw
	 * @param transform transformation to use to apply to the object to draw
	 * @param context context to use
	 */
	@Override
	public void draw(LayoutItemObject itemObject, String filename, String type,
			Rectangle rectangle, Transform transform, CustomContext context) {
		try {
			if (type.contains("image")) {
			}
		} finally {
			itemObject.delete();
		}
	}

	/**
	 * Draw rectangle
	 * @param rect rectangle of the object to draw
	 * @param style style to use
	 * @param ids Group IDs the path is part of. Identifiers are in ascending
	 *        order. Id is int.
	 * @param context context to use
	 */
	@Override
	public void draw(Rectangle rect, InkStyle style, int[] ids, CustomContext context) {
		final int color = style.getColor();
		// A fully transparent style draws nothing.
		if (Color.alpha(color) == 0) {
			return;
		}

		configurePaint(style);
		mBoundsF.set(rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom());

		Canvas canvas = context.canvas;
		canvas.drawRect(mBoundsF, mBrushPaint);
	}

	/**
	 * Draw a guide
	 * @param guideData
	 * @param style
	 * @param context
	 */
	@Override
	public void draw(GuideData guideData, InkStyle style, CustomContext context)
	{
		try {
			Canvas canvas = context.canvas;
			Extent extent = context.extent;
			configurePaint(style);

			GuideType type = guideData.getType();
			if (type == GuideType.HORIZONTAL_LINE_SET)
			{
				HorizontalLineSet hlineset = guideData.getHorizontalLineSet();
				// Lines are clipped horizontally to the visible extent.
				float x1 = Math.max(hlineset.getX1(), extent.getXMin());
				float x2 = Math.min(hlineset.getX2(), extent.getXMax());
				float y0 = hlineset.getY0();
				float dy = hlineset.getDy();
				int count = hlineset.getCount();
				int first = hlineset.getFirst();
				// A positive count draws exactly count lines starting at first. Otherwise lines
				// run down to the bottom of the extent; for example y0=0, dy=10 and yMax=95 give
				// last 9.
				int last  = count > 0 ? first+count-1 : (int)((extent.getYMax()-y0)/dy);
				for (int i=first; i<=last; ++i)
				{
					// Line i sits at y0 + i*dy; for example y0=5, dy=10 and i=2 give y 25.
					float y = y0 + i*dy;
					canvas.drawLine(x1, y, x2, y, mBrushPaint);
				}
			}
			else if (type == GuideType.VERTICAL_LINE_SET)
			{
				VerticalLineSet vlineset = guideData.getVerticalLineSet();
				float y1 = Math.max(vlineset.getY1(), extent.getYMin());
				float y2 = Math.min(vlineset.getY2(), extent.getYMax());
				float x0 = vlineset.getX0();
				float dx = vlineset.getDx();
				int count = vlineset.getCount();
				int first = vlineset.getFirst();
				// This follows the same rule as the horizontal case, using the right edge of the
				// extent.
				int last  = count > 0 ? first+count-1 : (int)((extent.getXMax()-x0)/dx);
				for (int i=first; i<=last; ++i)
				{
					float x = x0 + i*dx;
					canvas.drawLine(x, y1, x, y2, mBrushPaint);
				}
			}
		} finally {
			guideData.delete();
		}
	}

	/**
	 * Draw decoration
	 * @param decoration to draw
	 * @param style to use
	 * @param ids Group IDs the path is part of. Identifiers are in ascending
	 *        order. Id is int.
	 * @param context context to use
	 * @param transform to apply
	 */
	@Override
	public void draw(LayoutItemDecoration decoration, InkStyle style, int[] ids, CustomContext context, Transform transform) {

		try {
			final String fillStyle = style.getFillStyle();
			com.evtatec.atk.core.Path path = transform != null ?
					TransformUtils.mapped(decoration.getPath(), transform) : decoration.getPath();
			Canvas canvas = context.canvas;
			switch (decoration.getDecorationType()) {
			case TEXT_DECORATION_UNDERLINED:
			case TEXT_DECORATION_DOUBLE_UNDERLINED:
			case TEXT_DECORATION_CIRCLED:
			case TEXT_DECORATION_FRAMED:
				{
					final int color = style.getTextDecorationColor();
					if (Color.alpha(color) > 0) {
						// configurePaint sets the paint to the style color, so the decoration
						// color must be applied after it.
						configurePaint(style);
						mBrushPaint.setColor(color);
						mAndroidStroker.stroke(path, mAndroidPath);
						canvas.drawPath(mAndroidPath, mBrushPaint);
					}
				}
				break;
			case FILL_AREA_DECORATION:
				{
					final int fillColor = style.getFillColor();
					if (SOLID_FILL_STYLE.equals(fillStyle) && Color.alpha(fillColor) > 0) {
						// Polyline stroking traces the outline as a polygon to fill, not as a
						// brush shape. The stroker keeps this setting until the next
						// configurePaint.
						mAndroidStroker.setStroking(Stroking.POLYLINE);
						mAndroidStroker.stroke(path, mAndroidPath);

						mBrushPaint.setStyle(Style.FILL);
						mBrushPaint.setColor(fillColor);
						canvas.drawPath(mAndroidPath, mBrushPaint);
					}
				}
				break;
			}
		} finally {
			decoration.delete();
		}
	}

	/**
	 * Draw a path (lasso or sloppy) in selection
	 * @param path to draw
	 * @param context context to use
	 */
	@Override
	public void drawSelection(com.evtatec.atk.core.Path path, CustomContext context)
	{
		Canvas canvas = context.canvas;

		mAndroidPath.reset();

		CaptureInfo ci = path.get(0);
		mAndroidPath.moveTo(ci.getX(), ci.getY());

		int n = path.getLength();
		for (int i=1; i < n; ++i)
		{
			ci = path.get(i);
			mAndroidPath.lineTo(ci.getX(), ci.getY());
		}

		// close() joins the last vertex added back to the first point.
		mAndroidPath.close();

		// The translucent fill goes first, then the opaque dashed edge is drawn over it.
		mBrushPaint.setStyle(Style.FILL);
		mBrushPaint.setColor(SELECTION_FILL_COLOR);
		canvas.drawPath(mAndroidPath, mBrushPaint);

		mBrushPaint.setStrokeWidth(SELECTION_STROKE_WIDTH);
		mBrushPaint.setStyle(Style.STROKE);
		mBrushPaint.setColor(SELECTION_STROKE_COLOR);
		mBrushPaint.setPathEffect(DASH_PATH_EFFECT);
		canvas.drawPath(mAndroidPath, mBrushPaint);
	}

	/**
	 * Compute the arrow
	 * @param pathArrow
	 * @param p tip of the arrow
	 * @param angle
	 * @param headLength
	 * @param headWidth
	 */
	private void computeArrow(Path pathArrow, Point p, float angle, float headLength, float headWidth) {

		// v is the unit vector along the arrow. (-vY, vX) is perpendicular to it.
		Point v = new Point((float)(Math.cos(angle)), (float)(Math.sin(angle)));
		final float vX = v.getX();
		final float vY = v.getY();

		final float pX = p.getX();
		final float pY = p.getY();

		Point s = new Point(pX, pY);

		final float w = 0.5f*headWidth;

		// Worked example with angle 0 and a tip at (10,0): the first corner is (7,-2), the path
		// runs to the tip, then to (7,2). The result is an open V, drawn as a stroke.
		float sX = s.getX() - headLength * vX - w * (-1 * vY);
		float sY = s.getY() - headLength * vY - w * vX;

		pathArrow.moveTo(sX, sY);
		pathArrow.lineTo(pX, pY);

		sX += headWidth * (-1 * vY);
		sY += headWidth * vX;

		pathArrow.lineTo(sX, sY);
	}

	/**
	 * Layout group changed
	 * @param group to draw
	 * @param context context to use
	 */
	@Override
	public void groupChanged(LayoutGroup group, CustomContext context) {
		try {
			Canvas canvas = context.canvas;
			Rectangle rect = group.getBox();
			float width = rect.getWidth();
			float height = rect.getHeight();

			// This restores the clip saved by the previous active block before handling the next
			// group. The flag keeps save and restore calls paired.
			if (context.needCanvasRestore) {
				canvas.restore();
				context.needCanvasRestore = false;
			}

			try {
				final String blockType = group.getCustomAttribute("type");
				final boolean isActiveBlock = "ActiveBlock".equals(blockType);
				// Only a group whose type is ActiveBlock and whose size is positive gets a box and
				// a clip.
				if ((width > 0) && (height > 0) && isActiveBlock) {
					final float left  = rect.getLeft();
					final float upper = rect.getTop();
					final float right = rect.getRight();
					final float lower = rect.getBottom();

					// Fill color
					final String fillColor = group.getCustomAttribute("Color");
					// An empty Color attribute means no fill.
					if (!fillColor.isEmpty()) {
						// The color is stored as a decimal number and cast to int, so values above
						// Integer.MAX_VALUE wrap into ARGB; for example 4294901760 becomes
						// 0xFFFF0000.
						final long color = Long.parseLong(fillColor);
						mBrushPaint.setStyle(Style.FILL);
						mBrushPaint.setColor((int)color);
						canvas.drawRect(left, upper, right, lower, mBrushPaint);
					}

					// Line color
					mBrushPaint.setStyle(Style.STROKE);
					mBrushPaint.setStrokeWidth(.25f);
					mBrushPaint.setColor(Color.GRAY);
					canvas.drawRect(left, upper, right, lower, mBrushPaint);

					// The canvas is saved before clipping so the next groupChanged can restore it.
					// Drawing after this point is confined to the block box.
					canvas.save();
					mClipBounds.set(left, upper, right, lower);
					canvas.clipRect(mClipBounds);
					context.needCanvasRestore = true;
				}
			} catch (Exception e) {
				// Do nothing
			}
		} finally {
			group.delete();
		}
	}


	@Override
	public void invalidate(int flags) {
		// With no updatable rendering, invalidation requests are dropped.
		if (mUpdatableRendering != null) {
			mUpdatableRendering.invalidate(flags);
		}
	}

	@Override
	public void invalidate(Extent extent, int flags) {
		if (mUpdatableRendering != null) {
			mUpdatableRendering.invalidate(extent, flags);
		}
	}
}
