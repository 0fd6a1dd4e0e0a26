package com.evtatec.atk.math.widget.views.grid;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

/**
 * Layout of the writing grid: one horizontal guide line plus font and spacing sizes derived from
 * the line interval. Every lookup by y returns that single line.
 */
public class GridParam {

  protected static final float NO_LINE = -1;

  private static final String TAG = "GridParam";
  private static final boolean DBG = false;

  public static final int BORDER_LINE_COLOR = 0xffc0c0c0;

  private static final float LINE_SLIDE = 0.25F;
  private static final float FONT_HEIGHT_CJK_FACTOR = 0.9F;
  private static final float COVER_FONT_HEIGHT_CJK_FACTOR = 1.6F;
  private static final float FONT_HEIGHT_FACTOR = 0.65F;
  private static final float COVER_FONT_HEIGHT_FACTOR = 1.6F;

  private static final float LINE_LEFT = 0.05F;
  private static final float LINE_WIDTH = 0.9F;
  private static final int HORIZONTAL_LINE_COLOR = 0xffc4dff6;
  private static final int VERTICAL_LINE_COLOR = 0xffffbaba;

  private float fontHeightCJK = -1;
  private float fontHeight = -1;

  private int lineHeight = 0;

  private Line hLine = new Line();
  private float oneLineCoverLineY;
  private float twoLineCoverLineY1;
  private float twoLineCoverLineY2;
  private float pageRightLimit;
  private final PointF pageNumberLoc = new PointF();

  /** The rect of cover text */
  private RectF textCoverFrame;

  private final boolean isReady;

  private float barYStroke;
  private int barNbStroke;

  private final int gridheight = -1;
  private float sessionStartY;
  private float sessionStopY;

  private final RectF tmpRect = new RectF();

  private final boolean coverOneLine;
  private boolean mIsCover;

  /**
   * default constructor
   */
  public GridParam() {
    // Session bounds are reset before anything else, so the first stroke sets them. isReady is
    // final and is only ever false.
    initParagraphLines();
    coverOneLine =  true;
    isReady = false;
  }

  /**
   * Set the grid horizontal line
   * @param gridwidth the width of the grid
   * @param baseline the location of the baseline
   * @param midlineshift the vshift of the midline to the baseline
   */
  public void setHLines(final int gridwidth, final float baseline, final float midlineshift) {
    // The line runs from 5% to 95% of the width. For example, a width of 1000 gives x from 50 to
    // 950.
    final float lefthlimit = gridwidth * LINE_LEFT;
    final float righthlimit = gridwidth * (LINE_LEFT + LINE_WIDTH);
    final float yOneLine;
    // The line sits a fifteenth of the midline shift below the baseline. For example, a shift of
    // 30 lowers it by 2.
    final float offset = midlineshift / 15.0f;
    yOneLine = baseline + offset;
    hLine = new Line(lefthlimit, yOneLine, righthlimit, yOneLine, true, HORIZONTAL_LINE_COLOR);
  }

  public boolean buildGrid(int gridwidth, int gridheight) {
    final float lefthlimit = gridwidth * LINE_LEFT;
    final float righthlimit = gridwidth * (LINE_LEFT + LINE_WIDTH);
    final float yOneLine;
    // Integer arithmetic truncates before the float conversion. For example, a height of 500 gives
    // 300 and a height of 7 gives 4.
    yOneLine = (gridheight * 3) / 5;
    hLine = new Line(lefthlimit, yOneLine, righthlimit, yOneLine, true, HORIZONTAL_LINE_COLOR);
    // The page right limit follows the right end of the line: 950 for a width of 1000.
    pageRightLimit = (hLine == null) ? 0.0f : hLine.mStopX;
    return true;
  }

  /**
   * @return true if is ready, otherwise false
   */
  public boolean isReady() {
    return isReady;
  }

  public int getVLineColor() {
    return VERTICAL_LINE_COLOR;
  }

  public int getHLineColor() {
    return HORIZONTAL_LINE_COLOR;
  }

  /**
   * Reset the vertical bounds of the current paragraph session.
   */
  public void initParagraphLines() {
    sessionStartY = Float.MAX_VALUE;
    sessionStopY = Float.MIN_VALUE;
  }

  protected void resetParagraphLines() {
  }

  public boolean discardNewParagraphLines() {
    return false;
  }

  private void addParagraphLineCursive(float centerY, float right, boolean forceNewParagraph) {
    // The center is lifted a quarter of the line height before the lookup. For example, an
    // interval of 40 lifts it by 10.
    centerY -= LINE_SLIDE * lineHeight;
    getLineFromYPosition(centerY);
  }

  private boolean addParagraphLineStroke(float barY, float top, float bottom) {
    boolean changed = false;
    sessionStartY = Math.min(sessionStartY, top);
    sessionStopY = Math.max(sessionStopY, bottom);
    barY -= LINE_SLIDE * lineHeight;
    return false;
  }

  /**
   * Override this method to set the EOL behavior.
   */
  protected float getNextLine(final float y) {
    // getLineFromYPosition always returns the same line, so newLine is always its start y. NO_LINE
    // comes back only when y is already on it.
    final float newLine = getLinePosition(y + lineHeight);

    // if y == newLine, then an end of line has been reached
    return (y == newLine ? NO_LINE : newLine);
  }

  protected boolean needAddLine(float y) {
    return false;
  }

  private float getLinePosition(float y) {
    return getLineFromYPosition(y - lineHeight * 0.25f).mStartY;
  }

  protected Line getLine(final float y) {
    return getLineFromYPosition(y - lineHeight * 0.25f);
  }

  private Line getLineFromYPosition(final float y){
    return hLine;
  }

  public void invalidateParagraphLines(View view){
  }

  /**
   * Get the bounding rect of a horizontal line (baseline)
   * @param minX Minimum horizontal value
   * @param maxX Maximum horizontal value
   * @return The coordinates float[]{x1, y1, x2, y2} of the line (rect found)
   */
  public float[] getHLinePoints(float minX, float maxX) {
    final float[] hlinepts = new float[4];
    // When the line is hidden, all four entries stay 0.
    if (hLine.mVisibility) {
    hlinepts[0] = Math.max(hLine.mStartX, minX);
    hlinepts[1] = hLine.mStartY;
    hlinepts[2] = Math.min(hLine.mStopX, maxX);
    hlinepts[3] = hLine.mStopY;
    }
    return hlinepts;
  }

  /**
   * Returns the Chinese / Japanese / Korean cover font height
   */
  public float getCJKCoverFontHeight() {
    // This is -1.6 until setInterval has run, because the font height starts at -1.
    return fontHeightCJK * COVER_FONT_HEIGHT_CJK_FACTOR;
  }

  /**
   * Returns the Chinese / Japanese / Korean font height
   */
  public float getCJKFontHeight() {
    return fontHeightCJK;
  }

  /**
   * Returns the cover font height
   */
  public float getCoverFontHeight() {
    return fontHeight * COVER_FONT_HEIGHT_FACTOR;
  }

  /**
   * Returns the font Height
   */
  public float getFontHeight() {
    return fontHeight;
  }

  public static int getLineHeight(Context context) {
    return loadLineHeightMM(context);
  }

  private static int loadLineHeightMM(Context context) {
    return 0;
  }

  /**
   * Returns the width of a space character
   */
  public float getSpaceWidth() {
    // The space width is 30% of the line height. For example, an interval of 40 gives 12.
    return lineHeight * 0.3f;
  }

  public void setInterval(int interval) {
    lineHeight = interval;
    // For example, an interval of 40 gives a font height of 26 and a CJK height of 36.
    fontHeight = interval * FONT_HEIGHT_FACTOR;
    fontHeightCJK = interval * FONT_HEIGHT_CJK_FACTOR;
  }

  public float getInterval() {
    // In cover mode the interval is the gap between the two cover lines. Otherwise it is the line
    // height.
    return mIsCover ? (twoLineCoverLineY2 - twoLineCoverLineY1) : lineHeight;
  }

  public float getPageRightLimit() {
    return pageRightLimit;
  }

  /**
   * return the pageNumber location
   *
   * @return the pageNumber location
   */
  public PointF getPageNbLoc() {
    // This returns the internal instance, so a caller that changes it changes this object's value.
    return pageNumberLoc;
  }

  /**
   * return the yPosition of the first line of the page.
   *
   * @return the yPosition of the first line of the page
   */
  public float getFirstYLine() {
    if (mIsCover) {
      // coverOneLine is final and set to true, so cover mode always uses the one-line position.
      return coverOneLine ? oneLineCoverLineY : twoLineCoverLineY1;
    }
    return hLine.mStartY;
  }

  /**
   * return the width of horizontal lines of the grid
   *
   * @return the width of horizontal lines of the grid
   */
  public short getLineWidth() {
    // The fraction is dropped by the short cast. For example, a line from 50 to 950 gives 900.
    return (short) (hLine.mStopX - hLine.mStartX);
  }

  /**
   * return the rect of cover text
   *
   * @return the rect of cover text, or null if not available.
   */
  public RectF getCoverTextFrame() {
    return textCoverFrame;
  }

  public int countLine() {
    return 1;
  }

  public void setIsCover(boolean isCover){
    mIsCover = isCover;
  }

  public float getOneLineCoverLineY() {
    return oneLineCoverLineY;
  }

  public float getTwoLineCoverLineY1() {
    return twoLineCoverLineY1;
  }

  public float getTwoLineCoverLineY2() {
    return twoLineCoverLineY2;
  }

  public boolean isCoverOneLine() {
    return coverOneLine;
  }

  private void pushParagraphs() {
  }

  /** The pen moves on the screen. */
  public void penMove() {
  }

  /** The pen has been lifted from the screen. */
  public void penUp() {
  }

  /** The pen has touched the screen. */
  public void penDown() {
    pushParagraphs();
  }

  /** The pen has been disabled. */
  public void penDisable() {
  }
}
