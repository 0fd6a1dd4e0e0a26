package com.evtatec.atk.core;

import java.util.List;

/**
 * The Selection object defines a set of LayoutItems of a layout.
 */
public class Selection implements Iterable<LayoutItem> {
	/**
	 * Native selection address. Zero after delete().
	 */
	private transient long swigCPtr;
	/**
	 * Protected, unlike in Renderer, so subclasses can read or change ownership.
	 */
	protected transient boolean swigCMemOwn;

	public Selection(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(Selection obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void finalize() {
		delete();
	}

	/**
	 * Frees only when owned, and only once. The pointer is always zeroed afterwards.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				ATKCoreJNI.delete_Selection(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	/**
	 * Constructs a selection for the given page.
	 *
	 * @param page The page.
	 */
	public Selection(Page page) {
		this(ATKCoreJNI.new_Selection__SWIG_0(Page.getCPtr(page), page), true);
	}

	/**
	 * Constructs a selection for the given layout.
	 *
	 * @param layout The layout.
	 */
	public Selection(Layout layout) {
		this(ATKCoreJNI.new_Selection__SWIG_1(Layout.getCPtr(layout), layout), true);
	}

	/**
	 * Constructs a selection for the given content.
	 *
	 * @param content The content.
	 */
	public Selection(Content content) {
		this(ATKCoreJNI.new_Selection__SWIG_2(Content.getCPtr(content), content), true);
	}

	/**
	 * Constructs a selection from a selection.
	 *
	 * @param other The selection.
	 */
	public Selection(Selection other) {
		// Builds an owned native copy of other. clone() below gives an owned copy of this.
		this(ATKCoreJNI.new_Selection__SWIG_3(Selection.getCPtr(other), other), true);
	}

	/**
	 * Clones the selection.
	 *
	 * @return The cloned selection.
	 */
	@Override
	public Selection clone() {
		return new Selection(ATKCoreJNI.Selection_clone(swigCPtr, this), true);
	}

	/**
	 * Gets the attached layout.
	 *
	 * @return The layout
	 */
	public Layout getLayout() {
		// Each call returns a new owning Layout wrapper.
		return new Layout(ATKCoreJNI.Selection_getLayout(swigCPtr, this), true);
	}

	/**
	 * Clears the selection.
	 *
	 * @return The selection object.
	 */
	public Selection selectNone() {
		// The result is wrapped with ownership false. Its delete() or finalizer only zeroes its
		// pointer and never frees native memory. The same holds for every select, adjust and
		// combine method below.
		return new Selection(ATKCoreJNI.Selection_selectNone(swigCPtr, this), false);
	}

	/**
	 * Selects all items in the current layout.
	 *
	 * @return The selection object.
	 */
	public Selection selectAll() {
		return new Selection(ATKCoreJNI.Selection_selectAll(swigCPtr, this), false);
	}

	/**
	 * Selects items from the given layer using the requested mode.
	 *
	 * @param type The layer name.
	 * @param op The selection type.
	 * @return The selection object.
	 */
	public Selection selectLayer(String type, Selection.Mode op) {
		// op is turned into its int value before the call, so a null mode throws
		// NullPointerException on the Java side.
		return new Selection(ATKCoreJNI.Selection_selectLayer__SWIG_0(swigCPtr, this, type, op.swigValue()), false);
	}

	/**
	 * Selects items from the given layer.
	 *
	 * @param type The layer name.
	 * @return The selection object.
	 */
	public Selection selectLayer(String type) {
		return new Selection(ATKCoreJNI.Selection_selectLayer__SWIG_1(swigCPtr, this, type), false);
	}

	/**
	 * Selects items from the given layout group using the requested mode.
	 *
	 * @param layoutGroup The layout group.
	 * @param op The selection type.
	 * @return The selection object.
	 */
	public Selection selectLayoutGroup(LayoutGroup layoutGroup, Selection.Mode op) {
		return new Selection(ATKCoreJNI.Selection_selectLayoutGroup__SWIG_0(swigCPtr, this, LayoutGroup.getCPtr(layoutGroup), layoutGroup, op.swigValue()), false);
	}

	/**
	 * Selects items from the given layout group.
	 *
	 * @param layoutGroup The layout group.
	 * @return The selection object.
	 */
	public Selection selectLayoutGroup(LayoutGroup layoutGroup) {
		return new Selection(ATKCoreJNI.Selection_selectLayoutGroup__SWIG_1(swigCPtr, this, LayoutGroup.getCPtr(layoutGroup), layoutGroup), false);
	}

	/**
	 * Selects items with the given tag identifier using the requested mode.
	 *
	 * @param id Tag identifier.
	 * @param op The selection type.
	 * @return The selection object.
	 */
	public Selection selectTag(long id, Selection.Mode op) {
		return new Selection(ATKCoreJNI.Selection_selectTag__SWIG_0(swigCPtr, this, id, op.swigValue()), false);
	}

	/**
	 * Selects items with the given tag identifier.
	 *
	 * @param id Tag identifier.
	 * @return The selection object.
	 */
	public Selection selectTag(long id) {
		return new Selection(ATKCoreJNI.Selection_selectTag__SWIG_1(swigCPtr, this, id), false);
	}

	/**
	 * Selects a layout item using a selection mode.
	 *
	 * @param item The layout item to select.
	 * @param mod The selection type.
	 * @return The selection object.
	 */
	public Selection selectLayoutItem(LayoutItem item, Selection.Mode mod) {
		return new Selection(ATKCoreJNI.Selection_selectLayoutItem__SWIG_0(swigCPtr, this, LayoutItem.getCPtr(item), item, mod.swigValue()), false);
	}

	/**
	 * Selects a layout item.
	 *
	 * @param item The layout item to select.
	 * @return The selection object.
	 */
	public Selection selectLayoutItem(LayoutItem item) {
		return new Selection(ATKCoreJNI.Selection_selectLayoutItem__SWIG_1(swigCPtr, this, LayoutItem.getCPtr(item), item), false);
	}

	/**
	 * Selects all items within the given polygon using the requested mode.
	 *
	 * @param polygon The polygon vertices.
	 * @param points The number of points in the polygon's vertex array.
	 * @param op The selection type.
	 * @return The selection object.
	 */
	public Selection selectPolygon(Point polygon, int points, Selection.Mode op) {
		// Only one Point pointer is passed. points is the vertex count supplied with it.
		return new Selection(ATKCoreJNI.Selection_selectPolygon__SWIG_0(swigCPtr, this, Point.getCPtr(polygon), polygon, points, op.swigValue()), false);
	}

	/**
	 * Selects all items within the given polygon.
	 *
	 * @param polygon The polygon vertices.
	 * @param points The number of points in the polygon's vertex array.
	 * @return The selection object.
	 */
	public Selection selectPolygon(Point polygon, int points) {
		return new Selection(ATKCoreJNI.Selection_selectPolygon__SWIG_1(swigCPtr, this, Point.getCPtr(polygon), polygon, points), false);
	}

	/**
	 * Selects all items within the given rectangle area using the requested mode.
	 *
	 * @param area the rectangle area.
	 * @param op The selection type.
	 * @return The selection object.
	 */
	public Selection selectRectangle(Rectangle area, Selection.Mode op) {
		return new Selection(ATKCoreJNI.Selection_selectRectangle__SWIG_0(swigCPtr, this, Rectangle.getCPtr(area), area, op.swigValue()), false);
	}

	/**
	 * Selects all items within the given rectangle area.
	 *
	 * @param area the rectangle area.
	 * @return The selection object.
	 */
	public Selection selectRectangle(Rectangle area) {
		return new Selection(ATKCoreJNI.Selection_selectRectangle__SWIG_1(swigCPtr, this, Rectangle.getCPtr(area), area), false);
	}

	/**
	 * Selects ink items by the type using the requested mode.
	 *
	 * @param type The item type.
	 * @param mod The selection type.
	 * @return The selection object.
	 */
	public Selection selectInkItemByType(VO_INK_T type, Selection.Mode mod) {
		return new Selection(ATKCoreJNI.Selection_selectInkItemByType__SWIG_0(swigCPtr, this, type.swigValue(), mod.swigValue()), false);
	}

	/**
	 * Selects ink items by the type.
	 *
	 * @param type The item type.
	 * @return The selection object.
	 */
	public Selection selectInkItemByType(VO_INK_T type) {
		return new Selection(ATKCoreJNI.Selection_selectInkItemByType__SWIG_1(swigCPtr, this, type.swigValue()), false);
	}

	/**
	 * Adjusts the selection to stroke boundaries.
	 *
	 * @param more_factor The ratio used for the adjustment.
	 * @return The selection object.
	 */
	public Selection adjustToStrokeBoundaries(float more_factor) {
		return new Selection(ATKCoreJNI.Selection_adjustToStrokeBoundaries(swigCPtr, this, more_factor), false);
	}

	/**
	 * Combines a selection into this.
	 *
	 * @param _from The selection to be merge.
	 * @param _selectionMode The selection mode.
	 * @return The selection object.
	 */
	public Selection combine(Selection _from, Selection.Mode _selectionMode) {
		return new Selection(ATKCoreJNI.Selection_combine__SWIG_0(swigCPtr, this, Selection.getCPtr(_from), _from, _selectionMode.swigValue()), false);
	}

	/**
	 * Combines a selection into this.
	 *
	 * @param _from The selection to be merge.
	 * @return The selection object.
	 */
	public Selection combine(Selection _from) {
		return new Selection(ATKCoreJNI.Selection_combine__SWIG_1(swigCPtr, this, Selection.getCPtr(_from), _from), false);
	}

	/**
	 * Gets the currently selected tags of the given kind.
	 *
	 * @param kind The tag kind.
	 * @return The tags found.
	 */
	public List<Long> tags(String kind) {
		// Returns an owned native vector of tag ids, exposed as List<Long>.
		return new SWIGVectorTagId(ATKCoreJNI.Selection_tags(swigCPtr, this, kind), true);
	}

	/**
	 * Gets the current selection geometric bounding box.
	 *
	 * @return The bounding box.
	 */
	public Extent getExtent() {
		return new Extent(ATKCoreJNI.Selection_getExtent(swigCPtr, this), true);
	}

	/**
	 * Is the selection empty.
	 *
	 * @return True if the current selection is empty, false otherwise.
	 */
	public boolean isEmpty() {
		return ATKCoreJNI.Selection_isEmpty(swigCPtr, this);
	}

	/**
	 * Gets the number of ink items in the current selection.
	 *
	 * @return The number of items.
	 */
	public int getInkItemsCount() {
		return ATKCoreJNI.Selection_getInkItemsCount(swigCPtr, this);
	}

	/**
	 * Iterate over the selected layout items in the current selection.
	 *
	 * @return An iterator.
	 */
	@Override
	public LayoutIterator iterator() {
		// Each call creates a new owned native iterator. Separate calls do not share a position.
		return new LayoutIterator(ATKCoreJNI.Selection_iterator(swigCPtr, this), true);
	}

	/**
	 * Sets the selection geometric mode.
	 *
	 * @param mode The selection mode.
	 */
	public void setMode(Selection.GeometricMode mode) {
		// GeometricMode values are 0 for EXACT and 1 for INTERSECTING, taken from the implicit
		// numbering.
		ATKCoreJNI.Selection_setMode(swigCPtr, this, mode.swigValue());
	}

	/**
	 * Does the selection intersect another selection?
	 *
	 * @param other The other selection.
	 * @return `True` if the two selections intersect, `false` otherwise.
	 */
	public boolean intersects(Selection other) {
		return ATKCoreJNI.Selection_intersects(swigCPtr, this, Selection.getCPtr(other), other);
	}

	/**
	 * Defines the set of supported selection kinds.
	 */
	public enum Mode {
		/**
		 * Replaces the current selection.
		 */
		SET(0),
		/**
		 * Union with the current selection.
		 */
		UNION(1),
		/**
		 * Intersection with the current selection.
		 */
		INTERSECTION(2),
		/**
		 * Difference with the current selection.
		 */
		DIFFERENCE(3);

		/**
		 * This integer, not the ordinal, is what crosses into the native layer.
		 */
		public final int swigValue() {
			return swigValue;
		}

		/**
		 * Fast path: when constants are numbered densely from 0, the value is also the index
		 * (UNION: index 1, value 1). Otherwise it falls back to a linear scan. Unknown values
		 * throw IllegalArgumentException.
		 */
		public static Mode swigToEnum(int swigValue) {
			Mode[] swigValues = Mode.class.getEnumConstants();
			if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
				return swigValues[swigValue];
			for (Mode swigEnum : swigValues)
				if (swigEnum.swigValue == swigValue)
					return swigEnum;
			throw new IllegalArgumentException("No enum " + Mode.class + " with value " + swigValue);
		}

		/**
		 * Implicit numbering continues from the previous constant. A constant added without a
		 * value after DIFFERENCE(3) would get 4.
		 */
		Mode() {
			this.swigValue = SwigNext.next++;
		}

		/**
		 * The explicit value resets the counter for the constants that follow. Values must stay
		 * unique or swigToEnum returns the first match.
		 */
		Mode(int swigValue) {
			this.swigValue = swigValue;
			SwigNext.next = swigValue+1;
		}

		Mode(Selection.Mode swigEnum) {
			this.swigValue = swigEnum.swigValue;
			SwigNext.next = this.swigValue+1;
		}

		private final int swigValue;

		// Enum constructors cannot touch the enum's own static fields, hence the holder class.
		private static class SwigNext {
			private static int next = 0;
		}
	}

	/**
	 * Defines the set of supported selection geometric modes.
	 */
	public enum GeometricMode {
		/**
		 * Selects items exactly as provided by the selection shape.
		 */
		EXACT,
		/**
		 * Selects items intersecting with the provided selection shape.
		 */
		INTERSECTING;

		public final int swigValue() {
			return swigValue;
		}

		/**
		 * Both constants use the no-argument constructor, so their values equal their ordinals and
		 * the fast path always applies.
		 */
		public static GeometricMode swigToEnum(int swigValue) {
			GeometricMode[] swigValues = GeometricMode.class.getEnumConstants();
			if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
				return swigValues[swigValue];
			for (GeometricMode swigEnum : swigValues)
				if (swigEnum.swigValue == swigValue)
					return swigEnum;
			throw new IllegalArgumentException("No enum " + GeometricMode.class + " with value " + swigValue);
		}

		/**
		 * Takes the value from this enum's own counter, starting at 0. The holder is separate from
		 * Mode's.
		 */
		GeometricMode() {
			this.swigValue = SwigNext.next++;
		}

		GeometricMode(int swigValue) {
			this.swigValue = swigValue;
			SwigNext.next = swigValue+1;
		}

		GeometricMode(Selection.GeometricMode swigEnum) {
			this.swigValue = swigEnum.swigValue;
			SwigNext.next = this.swigValue+1;
		}

		private final int swigValue;

		// Enum constructors cannot touch the enum's own static fields, hence the holder class.
		private static class SwigNext {
			private static int next = 0;
		}
	}

}
