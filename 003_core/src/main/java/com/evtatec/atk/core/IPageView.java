package com.evtatec.atk.core;

import java.util.List;

/**
 * {@code IPageView} is an interface written in Java that an application must implement in order to build its own Renderer to draw the contents of a Page on a Canvas.
 */
public interface IPageView<T> {
  /**
   * Draw modes passed as th to draw(int, T) and as flags to invalidate.
   */
  int DEFAULT = 0, TEMPORARY = 1, IN_SELECTION = 2;
  /**
   * Draws the page on a canvas.
   * @param th draw mode : DEFAULT (0) or TEMPORARY (1)
   * @param canvas object of the specific platform (Windows, Android, iOS) to be drawn on
   */
  void draw(final int th, final T canvas);

  /**
   * Draws the stroke geometry with the specified style.
   * A stroke represents the atomic drawing object in the ongoing page.
   */
  void draw(final LayoutItemStroke stroke, final InkStyle style, final int[] ids, final T canvas, Transform transform);

  /**
   * Draws the stroke geometry with the specified style.
   * A stroke represents the atomic drawing object in the ongoing page.
   */
  void draw(final InkStroke stroke, final InkStyle style, final int[] ids, final T canvas, Transform transform);

  /**
   * Draws the line geometry with the specified style.
   * A line represents a shape that has been recognized from a set of strokes through the use of FieldConfig (from Configuration class).
   */
  void draw(final LayoutItemLine line, final InkStyle style, final int[] ids, final T canvas, Transform transform);

  /**
   * Draws the arc geometry with the specified style.
   * An arc represents a shape that has been recognized from a set of strokes through the use of FieldConfig (from Configuration class).
   */
  void draw(final LayoutItemArc arc, final InkStyle style, final int[] ids, final T canvas, Transform transform);

  /**
   * Five overloads share this parameter shape, so a call with an untyped null first argument is
   * ambiguous and needs a cast.
   */
  void draw(final LayoutItemPoint point, final InkStyle style, final int[] ids, final T canvas, final Transform transform);

  /**
   * Glyphs and their ink styles arrive as separate lists, alongside the string item.
   */
  void draw(final LayoutItemString string, final List<Glyph> glyphs, final List<InkStyle> inkStyleList, final int[] ids, final T canvas, final Transform transform);

  /**
   * Unlike the other item overloads, this one passes bounds and transform before the canvas, which
   * comes last.
   */
  void draw(final LayoutItemObject item, final String filename, final String type, final Rectangle renderBounds, final Transform transform, final T canvas);

  /**
   * The rectangle overload takes no transform.
   */
  void draw(final Rectangle rectangle, final InkStyle style, final int[] ids, final T canvas);

  /**
   * Draws the guide geometry with the specified style.
   */
  void draw(final GuideData guide, final InkStyle style, final T canvas);

  /**
   * Decorations use the same argument order as strokes, lines and arcs.
   */
  void draw(final LayoutItemDecoration decoration, final InkStyle style, final int[] ids, final T canvas, final Transform transform);

  /**
   * The selection outline gets only a path and canvas, with no ink style or transform.
   */
  void drawSelection(final Path path, final T canvas);

  /**
   * Signals to the application that an area of the page needs to be refreshed (depending on the mode specified).
   */
  void invalidate(final int flags);
  /**
   * Signals to the application that an area of the page needs to be refreshed (depending on the mode specified).
   */
  void invalidate(final Extent area, final int flags);

  /**
   * Notify the application that hide/show value has changed and the group needs repaint.
   *
   * @param group layoutGroup whose visibility has changed
   * @param canvas object of the specific platform (Windows, Android, iOS) to be drawn on
   */
  void groupChanged(final com.evtatec.atk.core.LayoutGroup group, final T canvas);
}
