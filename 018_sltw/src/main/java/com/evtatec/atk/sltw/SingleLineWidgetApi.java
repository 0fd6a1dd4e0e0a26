package com.evtatec.atk.sltw;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.core.ui.IStroker;
import com.evtatec.atk.text.CandidateInfo;

import java.util.List;

/**
 * This is the widget contract callers see: configuration, appearance, text editing, candidates,
 * stroke input, scrolling, selection and listeners. Every listener callback receives the widget
 * itself as its first argument, so one listener instance can be shared across several widgets and
 * still tell them apart.
 */
public interface SingleLineWidgetApi {

    // Gesture IDs (used to enable/disable)

    int ALL_GESTURES = -1;
    /**
     * Each gesture ID is a distinct single bit, so IDs can be combined with | and tested with &
     * without overlapping. For example, GESTURE_ERASE | GESTURE_SELECT is 32 | 64 = 96.
     * ALL_GESTURES is -1, which in two's complement has every bit set, so it overlaps with every
     * ID here. These are compile-time constants that Java copies into calling classes, so changing
     * a value also means recompiling every caller.
     */
    int GESTURE_SINGLE_TAP = 1;
    int GESTURE_LONG_PRESS = 1 << 1;
    int GESTURE_RETURN = 1 << 3;
    int GESTURE_ERASE = 1 << 5;
    int GESTURE_SELECT = 1 << 6;
    int GESTURE_UNDERLINE = 1 << 7;
    int GESTURE_JOIN = 1 << 8;
    int GESTURE_INSERT = 1 << 9;
    int GESTURE_OVERWRITE = 1 << 10;

    // Error codes

    int NO_ERROR = 0;
    /**
     * Error codes rise by one from NO_ERROR (0). They are plain values, not bits, so compare them
     * with == rather than masking. Like the gesture IDs, they are inlined into callers at compile
     * time.
     */
    int ERROR_INVALID_CERTIFICATE = 1;
    int ERROR_INVALID_API_KEY = 2;
    int ERROR_CANNOT_LOAD_RESOURCE = 3;
    int ERROR_CANNOT_CREATE_USER_LEXICON_RESOURCE = 4;
    int ERROR_CANNOT_CREATE_SUBSET_KNOWLEDGE_RESOURCE = 5;
    int ERROR_CANNOT_SET_PROPERTY = 6;

    // Global

    boolean registerCertificate(byte[] bytes);

    void setStrokeLayerType(int layerType);
    int getStrokeLayerType();

    void setInkColor(int color);
    int getInkColor();

    void setInkWidth(float inkWidth);
    float getInkWidth();

    void setInkEffect(IStroker.Stroking inkEffect);
    IStroker.Stroking getInkEffect();

    void setLongPressDelay(int delay);
    int getLongPressDelay();

    /**
     * Word and character candidate lists are sized separately, matching getWordCandidates and
     * getCharacterCandidates.
     */
    void setWordCandidateListSize(int n);
    int getWordCandidateListSize();

    void setCharacterCandidateListSize(int n);
    int getCharacterCandidateListSize();

    void setSpeedQualityCompromise(int speedQuality);
    int getSpeedQualityCompromise();

    void setUserLexicon(List<String> userLexicon);
    List<String> getUserLexicon();

    /**
     * gestureID takes the GESTURE_ constants or ALL_GESTURES declared above.
     */
    void enableGesture(int gestureID);
    void disableGesture(int gestureID);
    boolean isGestureEnabled(int gestureID);

    // Appearance

    void setTypeface(Typeface tf);
    Typeface getTypeface();

    /**
     * Sets the text size for the different elements managed by the SingleLineWidget: <ul>
     * <li><em>text</em></li>
     * <li><em>handwritings</em></li>
     * <li><em>word candidates</em></li>
     * <li><em>character candidates</em></li>
     * </ul>
     * This method is a shortcut for {@link #setTextSizes(float[])}.
     *
     * @param size the text size for all elements
     *
     * @see #setTextSizes(float[])
     */
    void setTextSize(float size);
    /**
     * Sets the text size for each of the different elements managed by the SingleLineWidget: <br>
     * <code>[TEXT, HANDWRITING, WORD_CAND, CHAR_CAND] = [0, 1, 2, 3]</code><br>
     * Using <code>textSizes[SingleLineWidget.TEXT]=textSize</code> val can be used to retrieve the corresponding text
     * size.
     *
     * @param sizes the new text sizes (size must be at least {@link SingleLineWidget#TEXT_SIZE_COUNT}.)
     */
    void setTextSizes(float[] sizes);
    /**
     * Gets the text sizes.
     *
     * @return the array of the text size for each of the different elements managed by the <em>SingleLineWidget</em>.
     *
     * @see #setTextSizes(float[])
     */
    float[] getTextSizes();

    /**
     * Sets the text color for the different elements managed by the SingleLineWidget: <ul>
     * <li><em>text</em></li>
     * <li><em>handwritings</em></li>
     * <li><em>word candidates</em></li>
     * <li><em>character candidates</em></li>
     * </ul>
     * The text color is {@link ColorStateList#valueOf(int) derived} from the specified primary color.
     *
     * @param primaryColor a color
     *
     * @see #setTextColors(ColorStateList)
     */
    void setTextColor(int primaryColor);

    /**
     * Sets the text color for each of the different elements managed by the SingleLineWidget: <br>
     * <code>[TEXT_COLOR,HANDWRITING_COLOR,WORD_CAND_COLOR,...]=[0,1,2,...]</code><br>
     * Using <code>textColors.getColorForState([SingleLineWidget.TEXT_COLOR],Color.BLACK)=textColor </code> val can be
     * used to retrieve the corresponding text color.
     *
     * @param colors the new text colors (size must be at least {@link SingleLineWidget#TEXT_COLOR_COUNT}.).
     *
     * @see ColorStateList
     */
    void setTextColors(ColorStateList colors);
    /**
     * Gets the text colors.
     *
     * @return the array of the text color for each of the different elements managed by the SingleLineWidget.
     *
     * @see #setTextColors(ColorStateList)
     */
    ColorStateList getTextColors();

    /**
     * Sets the text margin for the text line.
     *
     * @param textMargin the new text margin
     */
    void setTextMargin(float textMargin);
    /**
     * Gets the text margin for the text line.
     *
     * @return the text margin
     */
    float getTextMargin();

    /**
     * The writing area background can be set from a Drawable, a color int or a resource ID. Only
     * the Drawable form has a getter.
     */
    void setWritingAreaBackground(Drawable background);
    void setWritingAreaBackgroundColor(int backgroundColor);
    void setWritingAreaBackgroundResource(int backgroundResId);
    Drawable getWritingAreaBackground();

    /**
     * Sets the horizontal line position (as a ratio of the control height)
     *
     * @param topPadding a size percentage <br>
     *        eg: <ul>
     *        <li>{@code 0     } for no top margin</li>
     *        <li>{@code 0.1f  } for a size equal to 10% of the control height</li>
     *        <li>{@code -0.25f} for a size equal to -25% of the control height (ie a negative size)</li>
     *        </ul>
     *
     * @see #setBaselineThickness(float)
     * @see #setBaselineColor(int)
     */
    void setBaselinePosition(float topPadding);
    /**
     * Gets the horizontal line position.
     *
     * @return the position of the horizontal line (as a ratio of the control height)
     */
    float getBaselinePosition();

    /**
     * Sets the horizontal line thickness.
     *
     * @param thickness a size percentage <br>
     *
     * @see #setBaselinePosition(float)
     * @see #setBaselineColor(int)
     */
    void setBaselineThickness(float thickness);
    /**
     * Gets the horizontal line thickness.
     *
     * @return the horizontal line thickness
     */
    float getBaselineThickness();

    /**
     * Sets the horizontal line color.
     *
     * @param color a color
     *
     * <br>
     *
     * @see #setBaselinePosition(float)
     * @see #setBaselineThickness(float)
     */
    void setBaselineColor(int color);
    /**
     * Gets the horizontal line color.
     *
     * @return the horizontal line color
     */
    int getBaselineColor();

    /**
     * Sets the horizontal scrollbar for the text line.
     *
     * @param scrollbar the new scrollbar
     *
     * @see #setScrollbarResource(int)
     * @see #setScrollbarMask(Drawable)
     * @see #setScrollbarMaskResource(int)
     * @see #setScrollbarBackground(Drawable)
     * @see #setScrollbarBackgroundResource(int)
     */
    void setScrollbar(Drawable scrollbar);
    void setScrollbarResource(int scrollbarResId);
    Drawable getScrollbar();

    /**
     * Sets the mask for the horizontal scrollbar.
     *
     * @param scrollbar the new scrollbar mask
     */
    void setScrollbarMask(Drawable scrollbar);
    void setScrollbarMaskResource(int scrollbarResId);
    Drawable getScrollbarMask();

    /**
     * Sets the scrollbar background for the horizontal scrollbar.
     *
     * @param background the new scrollbar background
     */
    void setScrollbarBackground(Drawable background);
    void setScrollbarBackgroundResource(int scrollbarBackgroundResId);
    Drawable getScrollbarBackground();

    /**
     * The left and right arrows are set independently, and each takes either a Drawable or a
     * resource ID.
     */
    void setLeftScrollArrow(Drawable arrow);
    void setLeftScrollArrowResource(int arrowResId);
    Drawable getLeftScrollArrow();
    void setRightScrollArrow(Drawable arrow);
    void setRightScrollArrowResource(int arrowResId);
    Drawable getRightScrollArrow();

    /**
     * Sets the margins for the cursor.
     * <br>
     * The margins are expressed as a ratio of the control height.
     * <br>
     * A positive value will push the insertion cursor bar towards the center of the writing area. A negative one will
     * make it extend outside of the writing area.
     *
     * @param topMargin the top margin of the insertion cursor
     * @param bottomMargin the bottom margin of the insertion cursor
     */
    void setCursorMargins(float topMargin, float bottomMargin);
    /**
     * Gets the top margin for the cursor. The margin is expressed as a ratio of the control height.
     *
     * @return the top margin of the insertion cursor
     */
    float getCursorTopMargin();
    /**
     * Gets the bottom margin for the cursor. The margin is expressed as a ratio of the control height.
     *
     * @return the bottom margin of the insertion cursor
     */
    float getCursorBottomMargin();

    /**
     * Sets the insertion cursor drawable.
     *
     * @param cursor the new cursor
     *
     * @see #setCursorResource(int)
     */
    void setCursor(Drawable cursor);
    void setCursorResource(int cursorResId);
    Drawable getCursor();

    // Auto-scroll

    /**
     * Sets the element margin for triggering auto scroll.
     *
     * @param margin the margin for auto scroll (a ratio of the control height)
     */
    void setAutoScrollMargin(float margin);
    /**
     * Gets the element margin for triggering auto scroll.
     *
     * @return the margin for auto scroll (a ratio of the control height)
     */
    float getAutoScrollMargin();

    /**
     * Enables the auto-scroll feature.
     *
     * @param autoScroll true to enable auto-scroll, false otherwise.
     */
    void setAutoScrollEnabled(boolean autoScroll);
    /**
     * Determines whether the auto-scroll feature is enabled.
     *
     * @return true when the auto-scroll feature is enabled, false otherwise.
     */
    boolean isAutoScrollEnabled();

    /**
     * Sets the delay in milliseconds before auto-scroll is triggered after a stroke is added.
     *
     * @param delay the delay in milliseconds
     */
    void setAutoScrollDelay(int delay);
    /**
     * Sets the delays in millisecond before triggering auto-scroll. <br>
     * The two delays set the bounds of the range of possible delays. The actual auto-scroll delay value will be
     * computed based on the fill state of the writing area. The closer the writing area is to be filled, the closer the
     * delay value will be to the smallest of the two delays.
     *
     * @param delayStart the delay used when the writing area is nearly empty
     * @param delayEnd the delay used when the writing area is nearly full
     */
    void setAutoScrollDelays(int delayStart, int delayEnd);
    /**
     * Gets the delay in milliseconds for auto-scroll when the writing area is nearly empty.
     *
     * @return the delay in milliseconds
     */
    int getAutoScrollDelayWhenNearlyEmpty();
    /**
     * Gets the delay in milliseconds for auto-scroll when the writing area is nearly full.
     *
     * @return the delay in milliseconds
     */
    int getAutoScrollDelayWhenNearlyFull();

    // Auto-typeset

    /**
     * Enables the auto-typeset feature.
     *
     * @param autoTypeset true to enable auto-typeset, false otherwise.
     */
    void setAutoTypesetEnabled(boolean autoTypeset);
    /**
     * Determines whether the auto-typeset feature is enabled.
     *
     * @return true when the auto-typeset feature is enabled, false otherwise.
     */
    boolean isAutoTypesetEnabled();

    /**
     * Sets the delay in milliseconds before auto-typeset is triggered after a stroke is added.
     *
     * @param delay the delay in milliseconds
     */
    void setAutoTypesetDelay(int delay);
    /**
     * Sets the delays in millisecond before triggering auto-typeset. <br>
     * The two delays set the bounds of the range of possible delays.
     *
     * @param delayWhenNearlyEmpty the delay used when the writing area is nearly empty
     * @param delayWhenNearlyFull the delay used when the writing area is nearly full
     */
    void setAutoTypesetDelays(int delayWhenNearlyEmpty, int delayWhenNearlyFull);
    /**
     * Gets the delay in milliseconds for auto-typeset when the writing area is nearly empty.
     *
     * @return the delay in milliseconds
     */
    int getAutoTypesetDelayWhenNearlyEmpty();
    /**
     * Gets the delay in milliseconds for auto-typeset when the writing area is nearly full.
     *
     * @return the delay in milliseconds
     */
    int getAutoTypesetDelayWhenNearlyFull();

    // Features

    /**
     * Enables the transient space feature.
     * <p>
     * The transient space is a space character that is inserted at the cursor location and that is deleted as soon as a
     * character is inserted at the cursor location.
     *
     * @param transientSpace true to enable transient space, false otherwise.
     */
    void setTransientSpaceEnabled(boolean transientSpace);
    /**
     * Checks whether the transient space feature is enabled.
     *
     * @return true when the transient space feature is enabled, false otherwise.
     */
    boolean isTransientSpaceEnabled();

    // Text

    /**
     * Clears the text recognized by the SingleLineWidget and the current search path.
     */
    void clear();

    /**
     * Sets the text of the SingleLineWidget to the specified text.
     * <p>
     * The cursor will be moved to character offset 0.
     *
     * @param text to set
     */
    void setText(String text);
    /**
     * Gets the text of the SingleLineWidget.
     *
     * @return the text
     */
    String getText();

    /**
     * Replaces a range of characters with the specified text.
     *
     * @param start the first character offset of the range
     * @param end the character offset ending the range
     * @param text the replacement text
     *
     * @return false if no characters have been changed, true otherwise.
     */
    boolean replaceCharacters(int start, int end, String text);

    // Candidates

    /**
     * Gets a word candidate list for the specified character range.
     *
     * @param index the absolute character index
     *
     * @return the candidate information or null when no candidates are found
     */
    CandidateInfo getWordCandidates(int index);
    /**
     * Gets a character candidate list for the specified character index.
     *
     * @param index the absolute character index
     *
     * @return the candidate information or null when no candidates are found
     */
    CandidateInfo getCharacterCandidates(int index);

    // Strokes

    void addStroke(List<CaptureInfo> packets);
    /**
     * Strokes arrive either whole, as a list of packets through addStroke, or one packet at a time
     * through these calls. penAbort takes no packet.
     */
    void penDown(CaptureInfo packet);
    void penUp(CaptureInfo packet);
    void penMove(CaptureInfo packet);
    void penAbort();

    // Configuration

    void clearSearchPath();
    /**
     * clear() is documented to reset the search path as well as the text, so directories added
     * here are gone after a clear() and have to be added again.
     */
    void addSearchDir(String path);

    /** @throws RuntimeException thrown when {@link #isDisposed()} returns true */
    void configure(String resourcesPath, String configFile);

    // Error & disposal

    /**
     * @see #getErrorString()
     */
    int getErrorCode();
    /**
     * @see #getErrorCode()
     */
    String getErrorString();

    /**
     * Disposes of the current engine and all associated resources. once disposed methods are expected to fail and
     * {@link #isDisposed()} to return true
     */
    void dispose();
    /**
     * Indicates if the current engine has been disposed of
     *
     * @see #dispose()
     */
    boolean isDisposed();

    // scrolling

    /** scroll delta to horizontally scroll the contents of the widget **/
    int getWritingAreaScrollX();

    /** scroll delta to vertically scroll the contents of the widget **/
    int getWritingAreaScrollY();

    /**
     * These are the cursor counterparts of smoothScrollTo(int) and scrollTo(int), and take no
     * index.
     */
    void smoothScrollToCursor();

    void scrollToCursor();

    /**
     * Smoothly scrolls the view so that the specified character offset is positioned at the cursor location when
     * possible. The insertion cursor horizontal position is specified by
     * {@link SingleLineWidget#CURSOR_POSITION_XPath}.
     *
     * @param index the character offset
     *
     * @see #scrollTo(int)
     * @see #centerTo(int)
     */
    void smoothScrollTo(int index);
    /**
     * Scrolls the view so that the specified character offset is positioned at the cursor location when possible. The
     * insertion cursor horizontal position is specified by {@link SingleLineWidget#CURSOR_POSITION_XPath}.
     *
     * @param index the character offset
     *
     * @see #smoothScrollTo(int)
     * @see #centerTo(int)
     */
    void scrollTo(int index);

    /**
     * Smoothly scrolls the view so that the specified character offset is positioned in the visible area. If the area
     * was already in view, it will not scroll.
     *
     * @param index the character offset
     *
     * @see #scrollTo(int)
     * @see #centerTo(int)
     */
    void smoothCenterTo(int index);
    /**
     * Scrolls the view so that the specified character offset is positioned in the visible area. If the area was
     * already in view, it will not scroll.
     *
     * @param index the character offset
     *
     * @see #smoothScrollTo(int)
     * @see #scrollTo(int)
     */
    void centerTo(int index);

    /**
     * Checks whether a scrollbar is currently being dragged or the fling gesture has not yet settled.
     *
     * @return true while the user is interacting with the scrollbar, false otherwise.
     */
    boolean isUserScrolling();

    // selection state

    /**
     * Moves the cursor to the specified index
     *
     * @param index the character offset
     *
     * @see #getCursorIndex()
     * @see #moveCursorToVisibleIndex()
     */
    void setCursorIndex(int index);
    /**
     * Returns the current index of the cursor.
     *
     * @return the cursor index or a negative value if invalid
     *
     * @see #setCursorIndex(int)
     * @see #moveCursorToVisibleIndex()
     */
    int getCursorIndex();
    /**
     * Moves the cursor to a visible character offset. If the cursor is already in a visible character offset, it is not
     * moved. Otherwise, the cursor is moved to the nearest char offset, favoring positions on the left of the visible
     * writing area.
     * <p>
     * The method {@link #scrollTo(int)} or {@link #centerTo(int)} needs to be called prior to calling this method to
     * determine the visible area.
     *
     * @see #setCursorIndex(int)
     * @see #getCursorIndex()
     */
    boolean moveCursorToVisibleIndex();

    /**
     * Clears the selection.
     * <p>
     * Note that this function does not change the text recognized by the widget.
     */
    void clearSelection();

    /**
     * Selects a word.
     * <p>
     * Use {@link #selectCharacter(int)} to select a character. Use {@link #clearSelection()} to clear the selection.
     *
     * @param charIndex the character offset
     *
     * @see #clearSelection()
     * @see #selectCharacter(int)
     */
    void selectWord(int charIndex);
    /**
     * Selects a character.
     * <p>
     * Use {@link #selectWord(int)} to select a word. Use {@link #clearSelection()} to clear the selection.
     *
     * @param charIndex the character offset
     *
     * @see #clearSelection()
     * @see #selectWord(int)
     */
    void selectCharacter(int charIndex);

    /**
     * Returns the selection index. If the cursor is on the left of the selection, returns
     * {@link #getCursorIndex()} + 1. Otherwise, returns {@link #getCursorIndex()}.
     *
     * @return the selection index.
     */
    int getSelectionIndex();

    // Listeners

    void setOnTextChangedListener(OnTextChangedListener listener);

    /**
     * There is one setter per gesture ID above, in the same order. Each listener type is declared
     * at the bottom of this interface.
     */
    void setOnSingleTapGestureListener(OnSingleTapGestureListener listener);
    void setOnLongPressGestureListener(OnLongPressGestureListener listener);
    void setOnReturnGestureListener(OnReturnGestureListener listener);
    void setOnEraseGestureListener(OnEraseGestureListener listener);
    void setOnSelectGestureListener(OnSelectGestureListener listener);
    void setOnUnderlineGestureListener(OnUnderlineGestureListener listener);
    void setOnJoinGestureListener(OnJoinGestureListener listener);
    void setOnInsertGestureListener(OnInsertGestureListener listener);
    void setOnOverwriteGestureListener(OnOverwriteGestureListener listener);

    void setOnConfiguredListener(OnConfiguredListener listener);

    void setOnPenDownListener(OnPenDownListener listener);
    void setOnPenUpListener(OnPenUpListener listener);
    void setOnPenMoveListener(OnPenMoveListener listener);
    void setOnPenAbortListener(OnPenAbortListener listener);

    void setOnUserScrollBeginListener(OnUserScrollBeginListener listener);
    void setOnUserScrollEndListener(OnUserScrollEndListener listener);
    void setOnUserScrollListener(OnUserScrollListener listener);

    /**
     * The listener receives the widget and the new text. userChange separates changes flagged as
     * coming from the user from the rest.
     */
    interface OnTextChangedListener {
        void onTextChanged(SingleLineWidgetApi sltv, String text, boolean userChange);
    }

    interface OnSingleTapGestureListener {
        void onSingleTapGesture(SingleLineWidgetApi sltv, int charIndex);
    }

    interface OnLongPressGestureListener {
        void onLongPressGesture(SingleLineWidgetApi sltv, int charIndex);
    }

    interface OnReturnGestureListener {
        void onReturnGesture(SingleLineWidgetApi sltv, int charIndex);
    }

    /**
     * Range gestures (erase, select, underline, join, overwrite) report a beginIndex and an
     * endIndex. Point gestures (single tap, long press, return, insert) report a single charIndex.
     */
    interface OnEraseGestureListener {
        void onEraseGesture(SingleLineWidgetApi sltv, int beginIndex, int endIndex);
    }

    interface OnSelectGestureListener {
        void onSelectGesture(SingleLineWidgetApi sltv, int beginIndex, int endIndex);
    }

    interface OnUnderlineGestureListener {
        void onUnderlineGesture(SingleLineWidgetApi sltv, int beginIndex, int endIndex);
    }

    interface OnJoinGestureListener {
        void onJoinGesture(SingleLineWidgetApi sltv, int beginIndex, int endIndex);
    }

    interface OnInsertGestureListener {
        void onInsertGesture(SingleLineWidgetApi sltv, int charIndex);
    }

    interface OnOverwriteGestureListener {
        void onOverwriteGesture(SingleLineWidgetApi sltv, int beginIndex, int endIndex);
    }

    interface OnConfiguredListener {
        void onConfigured(SingleLineWidgetApi sltv, boolean success);
    }

    /**
     * The pen listeners mirror penDown, penUp, penMove and penAbort, and each receives a
     * CaptureInfo packet except the abort one.
     */
    interface OnPenDownListener {
        void onPenDown(SingleLineWidgetApi sltv, CaptureInfo packet);
    }

    interface OnPenUpListener {
        void onPenUp(SingleLineWidgetApi sltv, CaptureInfo packet);
    }

    interface OnPenMoveListener {
        void onPenMove(SingleLineWidgetApi sltv, CaptureInfo packet);
    }

    /**
     * Unlike the other pen callbacks, this one carries no packet, matching penAbort(), which takes
     * none.
     */
    interface OnPenAbortListener {
        void onPenAbort(SingleLineWidgetApi sltv);
    }

    /**
     * isUserScrolling() covers scrollbar drags and flings that have not settled. The begin, end
     * and ongoing scroll listeners are separate, so each must be registered on its own.
     */
    interface OnUserScrollBeginListener {
        void onUserScrollBegin(SingleLineWidgetApi sltv);
    }

    interface OnUserScrollEndListener {
        void onUserScrollEnd(SingleLineWidgetApi sltv);
    }

    interface OnUserScrollListener {
        void onUserScroll(SingleLineWidgetApi sltv);
    }
}
