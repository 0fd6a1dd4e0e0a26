package com.evtatec.atk.sltw.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Shader;
import android.view.View;

import com.evtatec.atk.sltw.layout.LayoutController;
import com.evtatec.atk.sltw.stroke.Word;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Draws a ruler: a dashed line along the top, with solid brackets down and along the bottom around
 * each space segment and the selected range. Geometry is rebuilt only in onDraw, and only after
 * markDirty.
 */
public final class RulerView extends View {
	
	/**
	 * Dash tile in pixels: the first 10 take the line colour and the next 5 stay transparent, so
	 * the shader repeats 10 on, 5 off along x.
	 */
	private static final int[] tileDimensions = new int[] { 10, 5 };
	
	private final class Segment {
		public float start;
		public float end;
	}
	
	private float strokeWidth;
	private Paint linePaint;
	private Paint shaderPaint;
	
	private Bitmap patternBitmap;
	private BitmapShader patternShader;
	
	private boolean useSegments;
	private float startOffset;
	private float stepSize;
	private int repeatCount;
	private float trailingGap;
	
	LayoutController rangeModel;
	private LayoutController secondaryModel;
	private float secondaryOffset;
	
	private ArrayList<Segment> primarySegments;
	private ArrayList<Segment> secondarySegments;
	
	private boolean hasRange;
	private float rangeStart;
	private float rangeEnd;
	
	private boolean dirty;
	private float[] shaderPoints;
	private List<PointF> points;
	private int shaderCount;
	
	private float[] linePoints;
	private int lineCount;
	
	public RulerView(Context context) {
		super(context);
		
		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setStyle(Paint.Style.STROKE);
		
		// One pixel tall. CLAMP on y spreads that row over the stroke width, and REPEAT on x tiles
		// the dash.
		patternBitmap = Bitmap.createBitmap(tileDimensions[0] + tileDimensions[1], 1, Bitmap.Config.ARGB_8888);
		patternShader = new BitmapShader(patternBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
		
		shaderPaint = new Paint();
		shaderPaint.setAntiAlias(true);
		shaderPaint.setStyle(Paint.Style.STROKE);
		shaderPaint.setShader(patternShader);
		
		setLineColor(0xff949494);
		setStrokeWidth(2f);
		
		// Initial capacity only. linePoints grows in onDraw, and shaderPoints is reallocated on
		// every rebuild.
		linePoints = new float[400];
		shaderPoints = new float[400];
		
		primarySegments = new ArrayList<Segment>();
		secondarySegments = new ArrayList<Segment>();
		
		points = new ArrayList<PointF>();
		
		useSegments = true;
		dirty = true;
	}
	
	public void setLineColor(int lineColor) {
		linePaint.setColor(lineColor);
		// Erase first so the 5 gap pixels stay transparent after a colour change.
		patternBitmap.eraseColor(0);
		for (int i = 0; i < tileDimensions[0]; i++) {
			patternBitmap.setPixel(i, 0, lineColor);
		}
		invalidate();
	}
	
	public void setStrokeWidth(float strokeWidth) {
		this.strokeWidth = strokeWidth;
		linePaint.setStrokeWidth(strokeWidth);
		shaderPaint.setStrokeWidth(strokeWidth);
		markDirty();
	}
	
	/**
	 * Setting a model does not mark the view dirty. Segments are read from it only by the refresh
	 * methods.
	 */
	public void setRangeModel(LayoutController rangeModel) {
		this.rangeModel = rangeModel;
	}
	
	public void setSecondaryModel(LayoutController secondaryModel) {
		this.secondaryModel = secondaryModel;
	}
	
	/**
	 * Added to every secondary segment's x when segments are collected, so it applies from the
	 * next collect.
	 */
	public void setSecondaryOffset(float secondaryOffset) {
		this.secondaryOffset = secondaryOffset;
	}
	
	/**
	 * Used only when useSegments is false: repeatCount dashes of stepSize, each followed by
	 * trailingGap, starting startOffset from the leading edge.
	 */
	public void setPattern(float startOffset, float stepSize, float trailingGap, int repeatCount, boolean useSegments) {
		this.useSegments = useSegments;
		this.startOffset = startOffset;
		this.stepSize = stepSize;
		this.repeatCount = repeatCount;
		this.trailingGap = trailingGap;
		markDirty();
	}
	
	public void setRange(float start, float end) {
		rangeStart = start;
		rangeEnd = end;
		hasRange = true;
		markDirty();
	}
	
	public void clearRange() {
		rangeStart = 0f;
		rangeEnd = 0f;
		hasRange = false;
		markDirty();
	}
	
	/**
	 * Bounds are exclusive. In right-to-left layouts rangeStart is the larger x, so the test is
	 * mirrored. Always false without a range.
	 */
	public boolean isInsideRange(float x) {
		if (hasRange == false) {
			return false;
		} else if (rangeModel.isRightToLeft()) {
			return rangeEnd < x && x < rangeStart;
		} else {
			return rangeStart < x && x < rangeEnd;
		}
	}
	
	/**
	 * Before follows reading direction: left of rangeStart in left-to-right, right of it in
	 * right-to-left.
	 */
	public boolean isBeforeRange(float x) {
		if (!hasRange) {
			return false;
		}
		if (rangeModel.isRightToLeft()) {
			return x > rangeStart;
		} else {
			return x < rangeStart;
		}
	}
	
	public void refreshSegments() {
		collectSegments(rangeModel, primarySegments, 0f);
		collectSegments(secondaryModel, secondarySegments, secondaryOffset);
		markDirty();
	}
	
	public void refreshSecondarySegments() {
		collectSegments(secondaryModel, secondarySegments, secondaryOffset);
		markDirty();
	}
	
	/**
	 * Only space words without a selected guide box become segments, shifted by offset into this
	 * view's x. The list is cleared first, so a model with no such words leaves it empty.
	 */
	private void collectSegments(LayoutController model, ArrayList<Segment> segments, float offset) {
		segments.clear();
		Word[] words = model.getVisualWords();
		for (int i = 0; i < words.length; i++) {
			Word word = words[i];
			if (word.isSpace() && word.hasSelectedGuideBox() == false) {
				Segment segment = new Segment();
				segment.start = offset + word.getEdgeX(model.isRightToLeft());
				segment.end = offset + word.getOppositeEdgeX(model.isRightToLeft());
				segments.add(segment);
			}
		}
	}
	
	private void addLine(float x1, float y1) {
		linePoints[lineCount++] = x1;
		linePoints[lineCount++] = y1;
	}
	
	private void addPoint(float x1, float y1) {
		points.add(new PointF(x1, y1));
	}
	
	/**
	 * Half the stroke width minus half a pixel keeps a centred stroke from being cut at the view
	 * edge. Width 2 gives 0.5.
	 */
	private float getStrokeInset() {
		return (strokeWidth / 2f) - 0.5f;
	}
	
	private void buildSegmentPoints(List<Segment> segments) {
		/* set the line offset from each point to compensate with the stroke-width and avoid being cut on the views edges */
		float top = getStrokeInset();
		float bottom = getHeight() - (strokeWidth / 2f) - 0.5f;
		float rangeLineYOffset = getHeight();
		// Negated for right-to-left so that start + offset and end - offset still move both ends
		// toward the segment's inside.
		float rangeLineXOffset = rangeModel.isRightToLeft() ? -(strokeWidth / 2f) + 0.5f : getStrokeInset();
		
		int nodeCount = segments.size();
		
		for (int i = 0; i < nodeCount; i++) {
			Segment segment = segments.get(i);
			
			/* start and end points of the segment on the top edge */
			addPoint(segment.start + rangeLineXOffset, top);
			addPoint(segment.end - rangeLineXOffset, top);
			
			/* vertical lines at both segment ends, joined along the bottom edge */
			addLine(segment.start + rangeLineXOffset, 0f);
			addLine(segment.start + rangeLineXOffset, rangeLineYOffset);
			addLine(segment.start + rangeLineXOffset, bottom);
			addLine(segment.end - rangeLineXOffset, bottom);
			addLine(segment.end - rangeLineXOffset, rangeLineYOffset);
			addLine(segment.end - rangeLineXOffset, 0f);
		}
	}
	
	private void markDirty() {
		dirty = true;
		invalidate();
	}
	
	/**
	 * Rebuilds geometry only when dirty. Otherwise it redraws the arrays from the last rebuild.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		if (dirty) {
			dirty = false;
			
			RulerView self = this;
			
			self.points.clear();
			
			// Each segment writes 6 line vertices (12 floats) and the range 4 (8 floats), so (n *
			// 3 + 2) * 4 = 12n + 8. For example, 5 segments need 68 floats.
			int nodesCount = (self.primarySegments.size() + self.secondarySegments.size()) * 3 + 2;
			int requiredCapacity = nodesCount * 4;
			
			// grow the lines array if it is too small
			if (self.linePoints.length < requiredCapacity) {
				// Example: needing 450 gives residual 50 and a new length of 800. An exact
				// multiple such as 800 still gets a further 400.
				int usedResidual = requiredCapacity % 400;
				// round the capacity up to the next multiple of 400
				self.linePoints = new float[requiredCapacity + (400 - usedResidual)];
			}
			
			/* reset the counters */
			self.lineCount = 0;
			self.shaderCount = 0;
			
			/* set the line offset from each point to compensate with the stroke-width and avoid being cut on the views edges */
			float top = self.getStrokeInset();
			
			/* decide the kind of ruler to use */
			if (self.useSegments) {
				/* add node at the start, representing the ruler starting space */
				self.addPoint(self.rangeModel.getLeadingSpace(), top);
				
				/* Add first segments nodes/points */
				self.buildSegmentPoints(self.primarySegments);
				
				/* add range nodes between the segment nodes */
				if (self.hasRange) {
					/* set the line offset from each point to compensate with the stroke-width and avoid being cut on the views edges */
					float topNodeYOffset = self.getStrokeInset();
					float bottomNodeYOffset = self.getHeight() - (self.strokeWidth / 2f) - 0.5f;
					float rangePointYOffset = self.getHeight();
					float rangeLineXOffset = self.rangeModel.isRightToLeft() ? -(self.strokeWidth / 2f) + 0.5f : self.getStrokeInset();
					
					// Points at both range ends, top and bottom, plus two full-height verticals.
					// Unlike a segment, the range gets no bottom edge line.
					self.addPoint(self.rangeStart + rangeLineXOffset, topNodeYOffset);
					
					self.addPoint(self.rangeStart + rangeLineXOffset, bottomNodeYOffset);
					self.addPoint(self.rangeEnd - rangeLineXOffset, bottomNodeYOffset);
					self.addPoint(self.rangeEnd - rangeLineXOffset, topNodeYOffset);
					
					self.addLine(self.rangeStart + rangeLineXOffset, 0f);
					self.addLine(self.rangeStart + rangeLineXOffset, rangePointYOffset);
					
					self.addLine(self.rangeEnd - rangeLineXOffset, rangePointYOffset);
					self.addLine(self.rangeEnd - rangeLineXOffset, 0f);
				}
				
				/* Add second segments nodes/points */
				self.buildSegmentPoints(self.secondarySegments);
				
				/* add node at the end, representing the ruler ending space */
				self.addPoint(self.rangeModel.getTrailingSpace(), top);
			} else {
				/* set the line offset from each point to compensate with the stroke-width and avoid being cut on the views edges */
				float topNodeYOffset = self.getStrokeInset();
				
				/* decide if ruler points must be built from right to left */
				if (self.rangeModel.isRightToLeft()) {
					// Right-to-left starts startOffset in from the measured right edge and steps
					// left. Example: width 300, offset 10, step 20, gap 5 and two repeats give
					// dashes 290 to 270 and 265 to 245.
					float x = self.getMeasuredWidth() - self.startOffset;
					for (int i = 0; i < self.repeatCount; i++) {
						self.addPoint(x, topNodeYOffset);
						x -= self.stepSize;
						self.addPoint(x, topNodeYOffset);
						x -= self.trailingGap;
					}
				} else {
					float x = self.startOffset;
					for (int i = 0; i < self.repeatCount; i++) {
						self.addPoint(x, topNodeYOffset);
						x += self.stepSize;
						self.addPoint(x, topNodeYOffset);
						x += self.trailingGap;
					}
				}
			}
			
			/* compile a shader point list */
			Collections.sort(self.points, new Comparator<PointF>() {
				
				// Ties compare equal, and Collections.sort is stable, so points sharing an x keep
				// the order they were added in. Right-to-left sorts by descending x.
				public int compare(PointF object1, PointF object2) {
					if (object1.x == object2.x) {
						return 0;
					}
					/* Right to left requires inverse order for the shader list */
					if (rangeModel.isRightToLeft()) {
						if (object1.x < object2.x) {
							return +1;
						} else {
							return -1;
						}
					} else {
						if (object1.x < object2.x) {
							return -1;
						} else {
							return +1;
						}
					}
				}
				
			});
			
			// Sized to exactly two floats per point. drawLines joins points 0 to 1, 2 to 3 and so
			// on, and ignores an unpaired last point.
			self.shaderPoints = new float[self.points.size() * 2];
			
			for (Iterator<PointF> iterator = self.points.iterator(); iterator.hasNext();) {
				PointF point = (PointF) iterator.next();
				self.shaderPoints[self.shaderCount++] = point.x;
				self.shaderPoints[self.shaderCount++] = point.y;
			}
		}
		
		// Solid brackets first, then the dashed top line over them.
		canvas.drawLines(linePoints, 0, lineCount, linePaint);
		canvas.drawLines(shaderPoints, 0, shaderCount, shaderPaint);
	}
	
}
