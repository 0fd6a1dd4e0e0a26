/*
 * Receives drawing callbacks from the stylus-core geometry renderer and turns each primitive into
 * StrokeItems. Each item gets a stroker, a renderer, the current brush color, width and dash flag,
 * and a Bundle of tags naming the item kind and source class. beginModelDrawUpdate empties the
 * collected items, the draw calls append to them, and endModelDrawUpdate hands a copy to the
 * RecognizerCore. A currentTask state, set by the temporary and constraint begin/end calls,
 * decides whether draws are skipped and how constraint strokes look.
 */
package com.evtatec.atk.gew.renderer;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import com.evtatec.atk.gew.GeometryWidgetApiDefines.GWConstraintOrigin;
import com.evtatec.atk.gew.GeometryWidgetApiDefines.GWItemType;
import com.evtatec.atk.gew.debug.Debug;
import com.evtatec.atk.gew.recognition.RecognizerCore;
import com.evtatec.atk.gew.view.item.StrokeItem;
import com.evtatec.atk.inw.factory.RendererFactory;
import com.evtatec.atk.inw.factory.StrokerFactory;
import com.evtatec.atk.inw.renderer.Renderer.RendererType;
import com.evtatec.atk.inw.stroker.Stroker;
import com.evtatec.atk.inw.stroker.Stroker.StrokerType;
import com.evtatec.atk.styluscore.ArcPrimitive;
import com.evtatec.atk.styluscore.ConstraintInfo;
import com.evtatec.atk.styluscore.GeometryRendererDelegate;
import com.evtatec.atk.styluscore.IInkStorable;
import com.evtatec.atk.styluscore.LinePrimitive;
import com.evtatec.atk.styluscore.ParameterizedBrush;
import com.evtatec.atk.styluscore.Path;
import com.evtatec.atk.styluscore.Point;
import com.evtatec.atk.styluscore.PointPrimitive;
import com.evtatec.atk.styluscore.Stroke;

import java.util.ArrayList;
import java.util.List;

public class RendererDelegate extends GeometryRendererDelegate {

	/**
	 * Gates the Log.d calls in the begin/end callbacks.
	 */
	private static final boolean debugEnabled = Debug.forcedOff;

	/**
	 * Receives the finished item list at each endModelDrawUpdate.
	 */
	private final RecognizerCore recognizer;

	public RendererDelegate(final RecognizerCore recognizer) {
		super();

		this.recognizer = recognizer;
	}

	@Override
	public boolean init() {
		return true;
	}

	@Override
	public void release() {}

	@Override
	public void setBrush(final ParameterizedBrush brush) {
		// Brush channels are scaled from the 0 to 1 range to 0 to 255 and truncated; for example,
		// red 0.5 becomes (int) 127.5 = 127. These values apply to every StrokeItem created
		// afterwards, until the next setBrush.
		this.color = Color.argb((int) (brush.color().alpha() * 255), (int) (brush.color().red() * 255),
				(int) (brush.color().green() * 255), (int) (brush.color().blue() * 255));
		this.width = brush.width();
		// style 5 is the dashed brush style
		this.dashed = brush.brush().getStyle() == 5;
	}

	@Override
	public void setBackgroundColor( final com.evtatec.atk.styluscore.Color color ) {

	}

	@Override
	public void beginModelDrawUpdate() {
		if (debugEnabled) {
			Log.d("RendererDelegate", "beginModelDrawUpdate");
		}

		// Drops the items of the previous pass, so each model draw update rebuilds the full item
		// set from scratch.
		items.clear();
	}

	@Override
	public void endModelDrawUpdate() {
		if (debugEnabled) {
			Log.d("RendererDelegate", "endModelDrawUpdate");
		}


		// A copy is passed, so the recognizer's list is not emptied when the next
		// beginModelDrawUpdate clears items.
		List<StrokeItem> bindedItems = new ArrayList<StrokeItem>(this.items);
		this.recognizer.updateResult(bindedItems);
	}

	@Override
	public void beginTemporaryDraw() {

		if (debugEnabled) {
			Log.d("RendererDelegate", "beginTemporaryDraw");
		}

		// While this task is set, drawPendingStroke and the primitive draw methods add nothing.
		currentTask = RendererTask.RendererTaskTemp;
	}

	@Override
	public void endTemporaryDraw() {
		if (debugEnabled) {
			Log.d("RendererDelegate", "endTemporaryDraw");
		}

		currentTask = RendererTask.RendererTaskDefault;
	}

	@Override
	public void beginConstraintDraw( final ConstraintInfo info ) {
		if (debugEnabled) {
			Log.d("RendererDelegate", "beginConstraintDraw");
		}
		// The info is kept after endConstraintDraw resets the task, but it is read only while the
		// task is RendererTaskConstraint.
		currentTask = RendererTask.RendererTaskConstraint;
		constraintInfo = info;
	}

	@Override
	public void endConstraintDraw() {

		if (debugEnabled) {
			Log.d("RendererDelegate", "endConstraintDraw");
		}

		currentTask = RendererTask.RendererTaskDefault;

	}

	@Override
	public void beginLayerDraw(final String layerId) {

		if (debugEnabled) {
			Log.d("RendererDelegate", "beginLayerDraw");
		}
	}

	@Override
	public void endLayerDraw(final String layerId) {

		if (debugEnabled) {
			Log.d("RendererDelegate", "endLayerDraw");
		}
	}

	@Override
	public void drawPendingStroke( final Stroke stroke, final long itemId) {

		// Pending strokes are recorded as plain items in the default task and as constraint items
		// in the constraint task. They are dropped during a temporary draw.
		switch (this.currentTask) {
		case RendererTaskDefault: {

			// Build path
			final Path path = stroke.path();

			// Build paths
			final List<Path> paths = new ArrayList<Path>();
			paths.add(path);

			// Create Drawable
			final List<StrokeItem> drawables = createStrokeItems(paths, itemId, Stroker.StrokerType.StrokerTypeSimple, RendererType.RendererTypeSimple);

			final Bundle extras = new Bundle();
			extras.putString(GWItemType.class.getSimpleName(), GWItemType.GWItemOther.toString());
			addItemsWithExtras(drawables, extras, stroke.getClass().getSimpleName());

			break;
		}

		case RendererTaskTemp:
			break;

		case RendererTaskConstraint: {
			StrokerType meanStrokerType = StrokerType.StrokerTypeSimple;
			RendererType meanRendererType = RendererType.RendererTypeSimple;
			boolean dotted = false;

			// With no constraint info, the stroke keeps the simple stroker, and the constraint
			// type and origin tags are left out below.
			if (this.currentTask == RendererTask.RendererTaskConstraint && this.constraintInfo != null) {
				// Types 64 and 128 both switch to the straight stroker; only 64 also marks the
				// stroke dotted. Any other type keeps the simple stroker.
				if (this.constraintInfo.getMType() == 64)
				{
					meanStrokerType = Stroker.StrokerType.StrokerTypeStraight;
					dotted = true;
				} else if (this.constraintInfo.getMType() == 128) {
					meanStrokerType = Stroker.StrokerType.StrokerTypeStraight;
				}
			}

			Path path = stroke.path();
			List<Path> paths = new ArrayList<Path>();
			paths.add(path);

			final List<StrokeItem> drawables = createStrokeItems(paths, itemId, meanStrokerType, meanRendererType);

			if (dotted) {
				// Applied after createStrokeItems, so width 1 and a filled renderer override the
				// brush width for dotted constraint strokes.
				for (StrokeItem cDrawable : drawables) {
					cDrawable.setWidth(1.f);

					cDrawable.getRenderer().setFilled(true);
				}
			}

			final Bundle extras = new Bundle();
			extras.putString(GWItemType.class.getSimpleName(), GWItemType.GWItemConstraint.toString());
			if (constraintInfo != null) {
				// The tags record the numeric constraint type under the info class name plus
				// "-type", and whether the constraint is explicit or implicit.
				extras.putString(constraintInfo.getClass().getSimpleName() + "-type", String.valueOf(constraintInfo.getMType()));
				extras.putString(GWConstraintOrigin.class.getSimpleName(), constraintInfo.getMExplicit() ? GWConstraintOrigin.GWConstraintExplicit.toString() : GWConstraintOrigin.GWConstriantInplicit.toString());
			}
			addItemsWithExtras(drawables, extras, stroke.getClass().getSimpleName());

			break;
		}

		default:
			break;
		}
	}

	@Override
	public void drawLine( final LinePrimitive line, final long itemId) {
		// Lines, points, arcs and centers are all skipped during a temporary draw. Outside it they
		// are added the same way in default and constraint tasks; only the kind tag differs per
		// method.
		if (this.currentTask == RendererTask.RendererTaskTemp) {
			return;
		}

		// Build path
		final Path path = line.path();

		// Build paths
		final List<Path> paths = new ArrayList<Path>();
		paths.add(path);

		// Create Drawable
		final List<StrokeItem> drawables = createStrokeItems(paths, itemId, Stroker.StrokerType.StrokerTypeSimple, RendererType.RendererTypeSimple);

		final Bundle extras = new Bundle();
		extras.putString(GWItemType.class.getSimpleName(), GWItemType.GWItemOther.toString());
		addItemsWithExtras(drawables, extras, line.getClass().getSimpleName());
	}

	@Override
	public void drawPoint( final PointPrimitive point, final long itemId) {
		if (this.currentTask == RendererTask.RendererTaskTemp) {
			return;
		}

		// Build path
		final Path path = point.path();

		// Build paths
		final List<Path> paths = new ArrayList<Path>();
		paths.add(path);

		// Create Drawable
		final List<StrokeItem> drawables = createStrokeItems(paths, itemId, Stroker.StrokerType.StrokerTypeSimple, RendererType.RendererTypeSimple);

		final Bundle extras = new Bundle();
		extras.putString(GWItemType.class.getSimpleName(), GWItemType.GWItemPoint.toString());
		addItemsWithExtras(drawables, extras, point.getClass().getSimpleName());
	}

	@Override
	public void drawArc( final ArcPrimitive arc, final long itemId) {
		if (this.currentTask == RendererTask.RendererTaskTemp) {
			return;
		}

		// Build path
		final Path path = arc.path();

		// Build paths
		final List<Path> paths = new ArrayList<Path>();
		paths.add(path);

		// Create Drawable
		final List<StrokeItem> drawables = createStrokeItems(paths, itemId, Stroker.StrokerType.StrokerTypeSimple, RendererType.RendererTypeSimple);

		final Bundle extras = new Bundle();
		extras.putString(GWItemType.class.getSimpleName(), GWItemType.GWItemTypeArc.toString());
		addItemsWithExtras(drawables, extras, arc.getClass().getSimpleName());
	}

	@Override
	public void drawCenter( final PointPrimitive center, final long itemId) {
		if (this.currentTask == RendererTask.RendererTaskTemp) {
			return;
		}

		final int WIDTH = 1;
		final int STROKERSIZE = 5;
		final int color = Color.rgb(160, 160, 160);

		// Create a cross path
		final Path path = center.path();

		final List<Path> paths = new ArrayList<Path>();

		// The bounding rectangle's x and y anchor the cross, which reaches STROKERSIZE to each
		// side. For x 100 and y 50, the two segments run from (95,45) to (105,55) and from (95,55)
		// to (105,45).
		float startX = path.boundingRect().getX();
		float startY = path.boundingRect().getY();
		final Path crossOne = new Path();
		crossOne.startAt(startX - STROKERSIZE, startY - STROKERSIZE); // begin with a moveto
		crossOne.lineTo(startX + STROKERSIZE, startY + STROKERSIZE);

		final Path crossTwo = new Path();
		crossTwo.startAt(startX - STROKERSIZE, startY + STROKERSIZE); // begin with a moveto
		crossTwo.lineTo(startX + STROKERSIZE, startY - STROKERSIZE);

		paths.add(crossOne);
		paths.add(crossTwo);

		// Create Drawable
		final List<StrokeItem> drawables = createStrokeItems(paths, itemId, Stroker.StrokerType.StrokerTypeSimple, RendererType.RendererTypeSimple);
		// Set some renderer properties
		for (final StrokeItem _drawable : drawables) {
			// Set after createStrokeItems, so the grey color and width 1 replace the current brush
			// values for both segments; the dash flag still comes from the brush.
			_drawable.setColor(color);
			_drawable.setWidth(WIDTH);
		}

		final Bundle extras = new Bundle();
		extras.putString(GWItemType.class.getSimpleName(), GWItemType.GWItemOther.toString());
		addItemsWithExtras(drawables, extras, center.getClass().getSimpleName());
	}

	/**
	 * Produces one StrokeItem per path, in path order, all sharing the same itemId; the center
	 * cross therefore yields two items with one id.
	 */
	private List<StrokeItem> createStrokeItems(final List<Path> paths, final long itemId, final Stroker.StrokerType strokerType, final RendererType rendereType) {

		final List<StrokeItem> drawables = new ArrayList<StrokeItem>();

		for (final Path path : paths) {
			drawables.add(createStrokeItem(path, itemId, strokerType, rendereType));
		}

		return drawables;
	}

	private StrokeItem createStrokeItem(final Path path, final long itemId, final Stroker.StrokerType strokerType, final RendererType rendererType) {

		final StrokeItem drawable = new StrokeItem(itemId);

		// Every path element becomes a point with a fixed pressure of 1, in element order.
		for (int j = 0; j < path.elementCount(); j++) {
			final Point point = path.elementAt(j);
			drawable.addPoint(point.x(), point.y(), 1.f);
		}

		drawable.setStroker(StrokerFactory.createStroker(strokerType));

		drawable.setRenderer(RendererFactory.createRenderer(rendererType));

		drawable.setColor(this.color);
		drawable.setWidth(this.width);
		drawable.setDashed(this.dashed);

		return drawable;
	}

	/**
	 * Each item gets the shared extras copied in, plus the source object's class name under the
	 * IInkStorable simple-name key. It is then appended to items for the current pass.
	 */
	private void addItemsWithExtras(final List<StrokeItem> items, final Bundle extras, final String oldClass) {
		for (StrokeItem cItem : items) {

			cItem.getExtraData().putAll(extras);
			cItem.getExtraData().putString(IInkStorable.class.getSimpleName(), oldClass);
		}

		this.items.addAll(items);
	}

	/**
	 * Items collected since the last beginModelDrawUpdate; they are only added until that call
	 * clears them.
	 */
	private List items = new ArrayList<StrokeItem>();
	/**
	 * Brush state from the last setBrush, copied into each new StrokeItem by createStrokeItem.
	 */
	private int color;
	private float width;
	private boolean dashed;

	private enum RendererTask {
		RendererTaskDefault, RendererTaskTemp, RendererTaskConstraint
	}

	/**
	 * Starts in the default task, and each end call returns it there.
	 */
	RendererTask currentTask = RendererTask.RendererTaskDefault;
	ConstraintInfo constraintInfo;
}
