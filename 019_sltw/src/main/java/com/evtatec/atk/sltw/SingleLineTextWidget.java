/*
 * Turns handwritten strokes into one scrollable line of text, drawn as a FrameLayout over an
 * InkScrollView with a cursor, two handles and two scroll arrows. The text is held in two
 * TextLineModel halves: leftText holds everything before the insertion point and takes all new
 * strokes, and rightText holds what follows while an insert window is open. setInsertionMode
 * splits the text into the two halves, and transferModelText merges them back, sometimes at the
 * end of a close animation. Each stroke goes to leftText and the recognizer. commitInkField then
 * resends leftText as a new field tagged with an incremented strokeVersion, and onFieldChanged
 * applies a result only if the version reported through onFlow still matches. Four DelayedEvents
 * do the follow-up work after strokes and edits: auto scroll, auto typeset, auto layout and
 * transient space. Scroll requests made before the view has a width are stored and posted later
 * from onSizeChanged or transferModelText.
 */
package com.evtatec.atk.sltw;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TimingLogger;
import android.view.Gravity;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evtatec.atk.inw.InkWidget;
import com.evtatec.atk.inw.InkWidgetApi;
import com.evtatec.atk.sltw.animation.PointAnimation;
import com.evtatec.atk.sltw.controller.ScrollController;
import com.evtatec.atk.sltw.controller.LineFillCalculator;
import com.evtatec.atk.sltw.controller.CursorPositionController;
import com.evtatec.atk.sltw.controller.HandleViewController;
import com.evtatec.atk.sltw.controller.HandleDragController;
import com.evtatec.atk.sltw.controller.CursorViewController;
import com.evtatec.atk.sltw.layout.LayoutController;
import com.evtatec.atk.sltw.layout.SegmentLayout;
import com.evtatec.atk.sltw.recognizer.HandwritingRecognizer;
import com.evtatec.atk.sltw.field.FieldBuilder;
import com.evtatec.atk.sltw.field.StylusCoreHelper;
import com.evtatec.atk.sltw.stroke.GuideBox;
import com.evtatec.atk.sltw.stroke.RenderedStroke;
import com.evtatec.atk.sltw.stroke.Word;
import com.evtatec.atk.sltw.stroke.WordLayout;
import com.evtatec.atk.sltw.f.caret.SpaceBoundaryTracker;
import com.evtatec.atk.sltw.f.caret.TextLineModel;
import com.evtatec.atk.sltw.util2.DisplayMetricsUtils;
import com.evtatec.atk.sltw.util.ArabicShaper;
import com.evtatec.atk.sltw.util.DelayedEvent;
import com.evtatec.atk.sltw.util.StrokeFileLoader;
import com.evtatec.atk.sltw.view.InkScrollView;
import com.evtatec.atk.sltw.view.RulerView;
import com.evtatec.atk.styluscore.Char;
import com.evtatec.atk.styluscore.InkField;
import com.evtatec.atk.styluscore.InkItem;
import com.evtatec.atk.styluscore.ItfWriter;
import com.evtatec.atk.styluscore.Segment;
import com.evtatec.atk.styluscore.StringUtils;
import com.evtatec.atk.styluscore.VoTimeStamp;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements every helper's listener interface, so the ink widget, scroller, handles, arrows,
 * recognizer, text model and stroke loader all call back into this one instance. That instance
 * keeps all of their shared state in its own fields.
 */
public class SingleLineTextWidget extends FrameLayout implements InkWidgetApi.OnStrokeDrawListener,
        SingleLineTextWidgetApi, PointAnimation.PointAnimationListener, HandleDragController.HandleDragListener, HandleViewController.HandleClickListener,
        HandleViewController.HandleDragListener, HandleViewController.HandleBoundsChecker, ScrollController.HideListener,
        ScrollController.SettleListener, ScrollController.ScrollListener, HandwritingRecognizer.StrokeSource,
        HandwritingRecognizer.StateListener, HandwritingRecognizer.GestureListener,
        HandwritingRecognizer.FieldListener, TextLineModel.ModelListener, StrokeFileLoader.StrokeLoadListener,
        InkScrollView.ZoomListener {
    private static final String TAG = "TextWidget";
    // 0 = insertion mode, 1 = correction mode
    private int editMode;
    // 0 = idle, 1 = opening the insert window, 2 = closing the insert window
    private int animationState;
    /**
     * Time stamps taken at pen down and at pen up. Both are passed in when onStrokeDrawEnd builds
     * the finished stroke from the ink widget.
     */
    private VoTimeStamp strokeStartTime;
    private VoTimeStamp strokeEndTime;
    /**
     * True while the overlay shows a provisional space after the text end. The transient space
     * timer recomputes it, and onStrokeDrawEnd clears it after using it to pick the element index
     * where a stroke start is recorded.
     */
    private boolean transientSpaceActive;
    /**
     * Set by onStrokeDraw when a stroke in progress enters the transient space range.
     * onStrokeDrawEnd then records savedIndex and records the stroke start at committedCount
     * rather than committedCount + 1. The transient space timer resets it.
     */
    private boolean firstStrokeDrawn;
    /**
     * Value the transient space takes when leftText is empty, checked before the isolated and
     * insertion mode cases.
     */
    private boolean transientSpaceVisibleWhenEmpty;
    private int savedIndex;
    /**
     * Set by configure for the Chinese and Japanese locales it lists. It makes the transient space
     * rule depend on the last character, and it is kept across instance state save and restore.
     */
    private boolean isCJLanguage;
    /**
     * Tracks space boundaries over leftText and is used only outside box mode. There it records
     * stroke starts at pen up, and it reformats recognizer results before they reach the models.
     */
    private SpaceBoundaryTracker fieldUpdater;
    /**
     * Read only by isAtEnd, which returns false while this is off.
     */
    private boolean hoverEnabled;
    /**
     * Set at pen down. It is cleared by the auto scroll, typeset and layout passes, by gesture
     * callbacks and by a cancelled stroke; while it is set, canDrag and canStartDrag return false.
     */
    private boolean inputBlocked;
    /**
     * Set together with inputBlocked at pen down, but auto scroll does not clear it; only layout
     * passes, gesture callbacks and a cancelled stroke do. While it is set, isAtEnd returns false.
     */
    private boolean drawGestureBlocked;
    /**
     * True for a scroll started by an arrow drag (beginUserScroll(true)) and false for a scroller
     * drag. isUserScrolling counts it only while the scroller still moves, and endUserScroll reads
     * it to report arrow versus scrollbar use before resetting it.
     */
    private boolean userScrolling;
    /**
     * Chosen in configure from the engine resources. When true, text goes into guide boxes, and
     * most early returns taken in isolated mode are skipped because they test isIsolatedMode() &&
     * !boxingMode.
     */
    private boolean boxingMode;
    /**
     * Rectangle covering the whole widget, rebuilt in onSizeChanged. It serves as the single guide
     * box in isolated continuous mode and is saved with the instance state.
     */
    private GuideBox guideBoxFrame;
    /**
     * Text measure and direction state shared by both layouts and the cursor. Its ascent is used
     * as the baseline when fields are built, and its vertical offset is given to the recognizer.
     */
    private SegmentLayout textMetrics;
    /**
     * Stroke and guide box settings shared with the ink widget, both layouts and the stroke
     * loader: margins, gap, item width, padding, colors, width and caps.
     */
    private com.evtatec.atk.sltw.stroke.layout.SegmentLayout inkStyle;
    /**
     * Text before the insertion point, or all text in correction mode. Strokes, recognition,
     * cursor offsets and element lookups all work on this half.
     */
    private TextLineModel leftText;
    /**
     * Text after the insertion point while the insert window is open. In the widget's overall
     * index its offsets start at leftText's length; for example, with 5 chars on the left, overall
     * index 7 is offset 2 here.
     */
    private TextLineModel rightText;
    private LayoutController leftLayout;
    private LayoutController rightLayout;
    /**
     * Requests that words be typeset again on the next typeset or layout pass. setTextSizes and
     * the erase gesture set it, and it is cleared once a pass has laid out the left words.
     */
    private boolean needsTypeset;
    /**
     * Requests a relayout. The auto layout pass clears it, and the typeset pass clears it only
     * after laying out the right words with layoutWords.
     */
    private boolean needsLayout;
    private HandwritingRecognizer recognizer;
    /**
     * Makes onRecognitionBegin and onRecognitionEnd come in pairs: it is set at the first pen down
     * of a run and cleared by endRecognition.
     */
    private boolean recognitionActive;
    private StylusCoreHelper fieldSynchronizer;
    /**
     * Fill ratios bounding the interpolation of both the auto scroll and the stroke-end typeset
     * delays; the defaults are 0.2 and 0.8.
     */
    private float[] autoScrollRatios;
    /**
     * Auto scroll delays at the low and high fill ratio, 3200 ms and 600 ms by default, so a
     * fuller line scrolls sooner.
     */
    private int[] autoScrollDelays;
    /**
     * Typeset delays at the low and high fill ratio, 1000 ms and 3600 ms by default. configure
     * passes the smaller of the two to the recognizer.
     */
    private int[] autoTypesetDelays;
    /**
     * Computes a fill ratio over leftLayout, which feeds both delay interpolations.
     */
    private LineFillCalculator lineFillCalculator;
    /**
     * Page view showing the text segments of both layouts, the transient space range and the guide
     * box pattern.
     */
    private RulerView selectionOverlay;
    private InkWidget inkWidget;
    private ScrollController scroller;
    private CursorViewController cursorOverlay;
    private HandleViewController insertHandle;
    private HandleViewController cursorHandle;
    private CursorPositionController cursorModel;
    private HandleDragController scrollArrows;
    private SingleLineTextWidgetApi.OnTextChangedListener textChangedListener;
    private SingleLineTextWidgetApi.OnCursorHandleDragListener cursorHandleDragListener;
    private SingleLineTextWidgetApi.OnInsertHandleDragListener insertHandleDragListener;
    private SingleLineTextWidgetApi.OnInsertHandleClickedListener insertHandleClickedListener;
    private SingleLineTextWidgetApi.OnSelectionChangedListener selectionChangedListener;
    private SingleLineTextWidgetApi.OnConfigureListener configureListener;
    private SingleLineTextWidgetApi.OnRecognitionListener recognitionListener;
    private SingleLineTextWidgetApi.OnGestureListener gestureListener;
    private SingleLineTextWidgetApi.OnUserScrollListener userScrollListener;
    private SingleLineTextWidgetApi.OnInsertionWindowListener insertionWindowListener;
    /**
     * Text and flag last sent to OnTextChangedListener. notifyTextChanged compares against them to
     * suppress repeated callbacks.
     */
    private String previousText;
    private boolean lastNotifyFlag;
    /**
     * Index last reported during a cursor handle drag, so onCursorHandleDrag fires only when the
     * index under the handle changes.
     */
    private int lastCursorHandleIndex;
    /**
     * Selection last sent to OnSelectionChangedListener. updateSuggestions compares the new range,
     * candidates and variant against these four fields.
     */
    private int selectionStart;
    private int selectionEnd;
    private String[] selectionCandidates;
    private int selectedCandidate;
    /**
     * 20 dp. An insert window move or close shorter than this skips the animation.
     */
    private float snapThreshold;
    /**
     * Distance between the scroller anchor and the insert window edge. setInsertionMode and insert
     * handle drags adjust it, and onHidden restores it.
     */
    private float insertWindowOffset;
    /**
     * 50 dp. setInsertionMode keeps at least this much, plus 5 px, between the split point and the
     * window edge.
     */
    private float insertWindowMinDistance;
    /**
     * 100 dp each, used as the left and right margins of the visible band that cursor scrolling
     * keeps the cursor inside. They also serve as the cursor handle limits.
     */
    private float scrollTopMargin;
    private float scrollBottomMargin;
    /**
     * Drag distances beyond which a finished user scroll, or a cursor handle drag to the text end,
     * is reported as overscrolling. Both default to half the screen width.
     */
    private float userOverscrollThreshold;
    private float handleOverscrollThreshold;
    /**
     * Incremented on every field commit and every flow marker insertion. A recognizer result is
     * applied only if its reported version equals this counter when the posted work runs.
     */
    private int strokeVersion;
    /**
     * Version last reported through onFlow. onFieldChanged captures it when a result arrives.
     */
    private int recognitionVersion;
    /**
     * Scroll request stored while the view has no width or the insert window animates.
     * runPendingScrollAction posts it later.
     */
    private Runnable pendingScrollAction;
    /**
     * The runnable last posted, kept so that a newer scroll request can remove it from the queue
     * before it runs.
     */
    private Runnable lastScrollAction;
    /**
     * True from posting lastScrollAction until that runnable runs or is removed.
     */
    private boolean scrollActionPending;
    /**
     * Set when replaceCharacters inserts a single char accepted by ArabicShaper.isDevanagariMark.
     * The next settled result with the layout timer pending then commits and refreshes before
     * firing the layout.
     */
    private boolean spaceInsertPending;
    /**
     * Handed to the recognizer only inside configure, so a change takes effect at the next
     * configure.
     */
    private boolean prefixRecognitionEnabled;
    /**
     * True between pen down and pen up or cancel. ensureCursorVisible and scrollToIndex ignore
     * requests while it is set.
     */
    private boolean drawingInProgress;
    /**
     * Handler set by _setHandler. onFieldChanged uses it when getHandler() gives none.
     */
    private Handler fallbackHandler;
    /**
     * Scheduled after strokes with a delay from computeAutoScrollDelay, or fired at once after
     * layout passes. It scrolls to the insertion point with animation, re-evaluates the transient
     * space and unblocks dragging.
     */
    private DelayedEvent autoScrollTimer = new DelayedEvent("auto scroll",
            new DelayedEvent.DelayedEventListener() {
        @Override
        public final void onEventFired(DelayedEvent timer) {
            // Isolated continuous mode never auto-scrolls; the timer cancels itself instead.
            if (isIsolatedMode() && !boxingMode) {
                timer.cancel();
                return;
            }
            if (internalListener != null) {
            }
            scrollToInsertionPoint(true);
            transientSpaceTimer.fireNow();
            inputBlocked = false;
        }
    });
    /**
     * Typesets recognized words after a pause in writing. It acts only while the recognizer is
     * active and holds no pending input, and every run that reaches the end calls markPending on
     * itself, whatever was done.
     */
    private DelayedEvent autoTypesetTimer = new DelayedEvent("auto typeset",
            new DelayedEvent.DelayedEventListener() {
        @Override
        public final void onEventFired(DelayedEvent timer) {
            if (!recognizer.isActive()) {
                timer.cancel();
                return;
            }
            if (isIsolatedMode() && !boxingMode) {
                Log.d(TAG, "Isolated mode, canceling auto-typeset event");
                timer.cancel();
                return;
            }
            boolean hasPendingInput = recognizer.hasPendingInput();
            boolean layoutUpdated = false;
            boolean layoutUpdated2 = false;
            // The left words are laid out when a typeset was requested or a frozen word exists.
            if (!hasPendingInput && (needsTypeset || leftLayout.hasFrozenWord())) {
                // In insertion mode, or when the layout timer is pending with left-side changes,
                // the words go through layoutWords; otherwise reflow is used.
                boolean resetTimer = isInsertionMode()
                        || (autoLayoutTimer.isPending() && leftLayout.hasPendingChanges());

                // A text size must exist before any layout. ensureTextSize picks one from the
                // current words the first time only.
                ensureTextSize();

                if (resetTimer) {
                    if (internalListener != null) {
                    }
                    if (internalListener != null) {
                    }

                    leftLayout.layoutWords(needsTypeset);
                } else {
                    if (internalListener != null) {
                    }

                    leftLayout.reflow(needsTypeset);
                }

                layoutUpdated = true;
                // The left layout changed, so leftText is sent to the recognizer again under a new
                // version.
                commitInkField(false);
            }
            // The right words are laid out with layoutWords only when the layout timer has pending
            // right-side changes and box mode is off. Only that path lets needsLayout be cleared
            // below.
            if (!hasPendingInput && (needsTypeset || rightLayout.hasFrozenWord())) {
                boolean resetTimer = autoLayoutTimer.isPending() && rightLayout.hasPendingChanges();

                ensureTextSize();

                if (resetTimer && !boxingMode) {
                    rightLayout.layoutWords(needsTypeset || needsLayout);
                    layoutUpdated2 = true;
                } else {
                    rightLayout.reflow(needsTypeset);
                }

                layoutUpdated = true;
            }

            // After any layout, correction mode shows the cursor handle again. Insertion mode
            // outside box mode fires an auto scroll now unless one is already scheduled, and box
            // mode reschedules the scroll by the fill ratio.
            if (layoutUpdated) {
                if (!isInsertionMode()) {
                    revealCursorHandleAfterInteraction();
                }
                else if (!autoScrollTimer.isScheduled() && !boxingMode) {
                    autoScrollTimer.fireNow();
                }
                else if (boxingMode) {
                    float fillRatio = lineFillCalculator.computeFillRatio();
                    autoScrollTimer.scheduleAfter(computeAutoScrollDelay(fillRatio));
                }

                needsTypeset = false;
                selectionOverlay.refreshSegments();
                transientSpaceTimer.fireNow();
                inputBlocked = false;
                drawGestureBlocked = false;
            }

            if (layoutUpdated2) {
                needsLayout = false;
            }

            timer.markPending();
        }
    });
    /**
     * Relayouts pending changes after a pause; its default delay is 3000 ms, set in initialize.
     * When a typeset is also pending and a frozen word exists, it lays the words out through
     * layoutWords and clears needsTypeset as well.
     */
    private DelayedEvent autoLayoutTimer = new DelayedEvent("auto layout",
            new DelayedEvent.DelayedEventListener() {
        @Override
        public final void onEventFired(DelayedEvent timer) {
            if (!recognizer.isActive()) {
                timer.cancel();
                return;
            }
            if (isIsolatedMode() && !boxingMode) {
                timer.cancel();
                return;
            }
            boolean hasPendingInput = recognizer.hasPendingInput();
            boolean layoutUpdated = false;
            boolean typesetDeferred = false;
            // Left words are relaid out when needsLayout is set or the left layout has pending
            // changes, and never while the recognizer holds input.
            if (!hasPendingInput && (needsLayout || leftLayout.hasPendingChanges())) {
                // Here resetTimer means the typeset timer is pending and the left layout has a
                // frozen word. Only in that case is a text size chosen and layoutWords used;
                // otherwise the layout restarts from the start.
                boolean resetTimer = autoTypesetTimer.isPending() && leftLayout.hasFrozenWord();
                if (resetTimer) {
                    ensureTextSize();
                }

                if (resetTimer) {
                    if (internalListener != null) {
                    }
                    if (internalListener != null) {
                    }

                    leftLayout.layoutWords(needsLayout || needsTypeset);
                    typesetDeferred = true;
                }
                else {
                    if (internalListener != null) {
                    }

                    leftLayout.layoutFromStart();
                }

                layoutUpdated = true;
                commitInkField(false);
            }
            // The right half is checked only for pending changes; needsLayout alone does not
            // relayout it.
            if (!hasPendingInput && rightLayout.hasPendingChanges()) {
                boolean resetTimer = autoTypesetTimer.isPending() && rightLayout.hasFrozenWord();
                if (resetTimer) {
                    ensureTextSize();
                }

                if (resetTimer) {
                    rightLayout.layoutWords(false);
                }
                else {
                    rightLayout.layoutFromStart();
                }

                layoutUpdated = true;
            }

            // Same follow-up as the typeset pass, except that in insertion mode the auto scroll
            // fires whenever none is scheduled, box mode included.
            if (layoutUpdated) {
                if (!isInsertionMode()) {
                    revealCursorHandleAfterInteraction();
                }
                else if (!autoScrollTimer.isScheduled()) {
                    autoScrollTimer.fireNow();
                }
                needsLayout = false;
                selectionOverlay.refreshSegments();
                transientSpaceTimer.fireNow();
                inputBlocked = false;
                drawGestureBlocked = false;
            }

            if (typesetDeferred) {
                needsTypeset = false;
            }
            timer.markPending();
        }
    });
    /**
     * Decides whether a provisional space should follow the last word, then draws that range on
     * the overlay or clears it. Callers that change text, size, typeface, direction or the insert
     * handle state fire it at once.
     */
    private DelayedEvent transientSpaceTimer = new DelayedEvent("transient space reset",
            new DelayedEvent.DelayedEventListener() {
        @Override
        public final void onEventFired(DelayedEvent timer) {
            // Only the last visual word matters. With no words, or with a trailing space or break,
            // there is no space to offer.
            Word[] wordList = leftLayout.getVisualWords();
            Word lastWord;
            if (wordList.length == 0) {
                lastWord = null;
            } else {
                lastWord = wordList[wordList.length - 1];
            }
            boolean writingWithoutSpace;

            if (lastWord != null && !lastWord.isSpaceOrBreak()) {
                // lastDirection is true when the last word runs in the layout's direction.
                boolean lastDirection = lastWord.isRtl() == leftLayout.isRightToLeft();
                Char pendingChar = lastWord.getLastChar();
                // Outside CJ locales this is true for any non-space last word. In CJ locales it is
                // true when the word runs against the layout, or runs with it and ends in none of:
                // a CJ char, CJK punctuation, a Thai digit, letter or punctuation, or a digit. For
                // example, a Latin word ending in 'a' gets the space, while a word ending in a Han
                // char does not.
                writingWithoutSpace = !isCJLanguage
                        || (!lastWord.isSpaceOrBreak()
                                && !pendingChar.isCJCharacter() && !pendingChar.isCJKPunctuation()
                                && !pendingChar.isThaiDigit() && !pendingChar.isThaiLetter()
                                && !pendingChar.isThaiPunctuation() && !pendingChar.isDigit()
                                && lastDirection)
                        || (isCJLanguage && !lastDirection);
            } else {
                writingWithoutSpace = false;
            }

            // The first matching case wins. Dragging the insert handle or a right-to-left layout
            // hides the space, empty text follows transientSpaceVisibleWhenEmpty, isolated mode
            // hides it, and only insertion mode uses writingWithoutSpace.
            if (insertHandle.isDragging()) {
                transientSpaceActive = false;
            } else if (leftLayout.isRightToLeft()) {
                transientSpaceActive = false;
            } else if (leftText.isEmpty()) {
                transientSpaceActive = transientSpaceVisibleWhenEmpty;
            } else if (isIsolatedMode()) {
                transientSpaceActive = false;
            } else if (isInsertionMode()) {
                transientSpaceActive = writingWithoutSpace;
            } else {
                transientSpaceActive = false;
            }

            // The range starts at the content edge and is one space advance wide; for example, an
            // edge at 400 px with a 30 px advance covers 400 to 430.
            if (transientSpaceActive) {
                float spaceStart = leftLayout.getContentEdge();
                selectionOverlay.setRange(spaceStart, spaceStart + textMetrics.getSpaceAdvance());
            } else {
                selectionOverlay.clearRange();
            }
            // Reset so that onStrokeDraw can notice the next stroke crossing the range.
            firstStrokeDrawn = false;
        }
    });
    /**
     * One insert window session for OnDataTrackingListener. setInsertionMode opens it when text
     * remains after the split, and closeInsertWindowTracking closes it, reporting how much
     * leftText grew in between.
     */
    private boolean insertWindowOpen;
    private int insertWindowStartIndex;
    private int insertWindowEndIndex;
    private OnDataTrackingListener dataTrackingListener;
    private InternalListener internalListener;

    /**
     * Every constructor runs initialize, which builds all helpers and child views. guideBoxFrame
     * stays null until onSizeChanged or a restore.
     */
    public SingleLineTextWidget(Context context) {
        super(context);
        initialize(context);
    }

    public SingleLineTextWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public SingleLineTextWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle myState = new Bundle();
        myState.putParcelable("instanceState", super.onSaveInstanceState());
        myState.putBoolean("isBoxingMode", this.boxingMode);
        myState.putBoolean("isCJLanguage", this.isCJLanguage);
        if (guideBoxFrame == null) {
            guideBoxFrame = new GuideBox(new RectF(), false);
        }

        myState.putParcelable("defaultGuideBoxFrame", this.guideBoxFrame.getFrame());
        return myState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            this.boxingMode = bundle.getBoolean("isBoxingMode");
            this.isCJLanguage = bundle.getBoolean("isCJLanguage");

            RectF frame = (RectF) bundle.getParcelable("defaultGuideBoxFrame");
            this.guideBoxFrame = new GuideBox(frame, false);
            super.onRestoreInstanceState(bundle.getParcelable("instanceState"));
        } else {
            this.drawingInProgress = false;
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * Converts the defaults from dp into pixels for this display, then wires the helpers. A single
     * InkScrollView supplies the panes, page view, cursor layer and ink widget, and the widget
     * registers itself as a listener on each helper.
     */
    private void initialize(Context context) {
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int widthPixels = metrics.widthPixels;

        autoScrollRatios = new float[2];
        autoScrollRatios[0] = 0.2f;
        autoScrollRatios[1] = 0.8f;

        autoScrollDelays = new int[2];
        autoScrollDelays[0] = 3200;
        autoScrollDelays[1] = 600;

        autoTypesetDelays = new int[2];
        autoTypesetDelays[0] = 1000;
        autoTypesetDelays[1] = 3600;

        // All dp sizes below go through dpToPx with these metrics; on a screen where 20 dp is 40
        // px, each dp value simply doubles.
        snapThreshold = DisplayMetricsUtils.dpToPx(20.0F, metrics);

        // 20% of the screen width, for example 216 px on a 1080 px screen. onHidden
        // restores this value.
        insertWindowOffset = 0.2f * widthPixels;

        insertWindowMinDistance = DisplayMetricsUtils.dpToPx(50.0F, metrics);

        scrollTopMargin = DisplayMetricsUtils.dpToPx(100.0F, metrics);

        scrollBottomMargin = DisplayMetricsUtils.dpToPx(100.0F, metrics);

        // Half the screen width, for example 540 px on a 1080 px screen.
        userOverscrollThreshold = 0.5f * widthPixels;
        handleOverscrollThreshold = 0.5f * widthPixels;

        // Only the layout timer gets a fixed delay here; the scroll and typeset timers are
        // scheduled per stroke with computed delays.
        autoLayoutTimer.setDelay(3000);
        boxingMode = false;

        InkScrollView linesWidget = new InkScrollView(context);
        float idleScrollDelay = DisplayMetricsUtils.dpToPx(40.0F, metrics);

        this.scroller = new ScrollController(linesWidget);
        scroller.setPinchListener(this);
        scroller.setSettleListener(this);
        scroller.setScrollListener(this);
        // The start offset is the margin that scrollToIndex keeps before an element, and it also
        // reduces the step of each arrow repeat.
        scroller.setStartOffset(idleScrollDelay);
        scroller.setHideListener(this);
        scroller.setPanelVisible(false);
        scroller.setSecondaryOffset(DisplayMetricsUtils.dpToPx(50.0F, metrics));

        textMetrics = new SegmentLayout(metrics);
        // Both layouts share one text measure and one ink style, so size, direction and box
        // settings apply to both halves alike.
        inkStyle = new com.evtatec.atk.sltw.stroke.layout.SegmentLayout(textMetrics, metrics, InkScrollView.getMaxSize());

        leftText = new TextLineModel(new WordLayout(), metrics);
        leftText.setListener(this);
        leftText.setListener(linesWidget.getLeftPane());

        float extend = DisplayMetricsUtils.dpToPx(50.0F, metrics);

        leftLayout = new LayoutController(textMetrics, inkStyle, leftText);
        leftLayout.setExtent(extend);
        // Either layout may grow to 32768 px wide.
        leftLayout.setMaxWidth(32768.0F);
        leftLayout.setViewport(scroller);

        lineFillCalculator = new LineFillCalculator(leftLayout);

        rightText = new TextLineModel(new WordLayout(), metrics);
        rightText.setListener(linesWidget.getRightPane());

        rightLayout = new LayoutController(textMetrics, inkStyle, rightText);
        rightLayout.setMaxWidth(32768.0F);
        selectionOverlay = linesWidget.getPageView();
        // The page view takes leftLayout as its range model and rightLayout as its secondary
        // model, so it draws both halves.
        selectionOverlay.setRangeModel(leftLayout);
        selectionOverlay.setSecondaryModel(rightLayout);

        cursorOverlay = new CursorViewController(linesWidget.getCursorLayer());
        cursorModel = new CursorPositionController(leftLayout);

        inkWidget = linesWidget.getInkWidget();
        inkStyle.applyStroker(inkWidget);
        inkWidget.setOnStrokeDrawListener(this);
        inkStyle.setWidget(inkWidget);

        ImageView rightHandleWidget = new ImageView(context);
        rightHandleWidget.setScaleType(ImageView.ScaleType.MATRIX);

        // The insert handle does not hide itself and also reports clicks; the cursor handle below
        // hides itself and is kept within the two scroll margins.
        insertHandle = new HandleViewController("insert", rightHandleWidget);
        insertHandle.setAutoHide(false);
        insertHandle.setActive(false);
        insertHandle.setDragListener(this);
        insertHandle.setClickListener(this);

        ImageView leftHandleWidget = new ImageView(context);
        leftHandleWidget.setScaleType(ImageView.ScaleType.MATRIX);

        cursorHandle = new HandleViewController("cursor", leftHandleWidget);
        cursorHandle.setLimits(scrollTopMargin, scrollBottomMargin);
        cursorHandle.setAutoHide(true);
        cursorHandle.setActive(false);
        cursorHandle.setDragListener(this);
        cursorHandle.setBoundsChecker(this);

        ImageView leftArrowView = new ImageView(context);
        ImageView rightArrowView = new ImageView(context);

        FrameLayout.LayoutParams leftParams =
                new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);

        FrameLayout.LayoutParams rightParams =
                new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);

        leftParams.gravity = Gravity.BOTTOM | Gravity.START;
        rightParams.gravity = Gravity.BOTTOM | Gravity.END;
        // The arrows sit at the bottom-start and bottom-end corners. Their drag and repeat
        // callbacks come back to this widget.
        scrollArrows = new HandleDragController(leftArrowView, rightArrowView);
        scrollArrows.setListener(this);

        // FrameLayout draws children in the order they are added, so the arrows and both handles
        // appear above the writing area.
        addView(linesWidget, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(leftArrowView, leftParams);
        addView(rightArrowView, rightParams);
        addView(rightHandleWidget, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(leftHandleWidget, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // Mean of horizontal and vertical dpi, given to the recognizer as its scale; for example,
        // (400 + 420) / 2 = 410.
        float scaleFactor = (metrics.xdpi + metrics.ydpi) / 2.0F;

        recognizer = new HandwritingRecognizer(textMetrics.getVerticalOffset(), scaleFactor);
        recognizer.setStrokeSource(this);
        recognizer.setStateListener(this);
        recognizer.setFieldListener(this);
        recognizer.setGestureListener(this);

        fieldSynchronizer = new StylusCoreHelper(inkStyle, leftText);
        fieldUpdater = new SpaceBoundaryTracker(leftText);

        drawingInProgress = false;
        fallbackHandler = null;

        // The cursor starts hidden until there is text to place it in.
        hideCursor();
    }

    /**
     * Opens the insert window at an overall index. rightText is first merged back into leftText,
     * then the text is split again at index, so rightText afterwards holds everything after index.
     * Returns false in isolated continuous mode, in box mode unless index is the left text end,
     * for an out-of-range index, or when the element there refuses insertion.
     */
    @Override
    public boolean setInsertionMode(int index) {
        if (isIsolatedMode() && !boxingMode) {
            return false;
        }
        if (boxingMode && index != leftText.getTextLength()) {
            return false;
        }

        // Valid indexes run from 0 to the combined length inclusive; with 5 + 3 chars, 8 appends
        // and 9 is rejected.
        int textLength = leftText.getTextLength() + rightText.getTextLength();
        if (index < 0 || index > textLength) {
            Log.e(TAG, "Unable to set insertion mode at index " + index);
            return false;
        }

        // Already inserting at this very index: nothing to redo.
        if (editMode == 0 && index == getInsertIndex()) {
            return true;
        }

        Word element = leftText.getElementAtOffset(index);
        if (element != null && !element.isInsertable(leftLayout.isRightToLeft())) {
            return false;
        }

        editMode = 0;
        // Any earlier session is closed for tracking before the split, so its count uses the
        // length from before the merge.
        closeInsertWindowTracking();
        leftLayout.mergeModel(rightText);
        // x2 is the horizontal position of the split point, where the window opens.
        float x2 = leftLayout.splitModel(index, rightLayout);

        // A new tracking session starts only when text remains after the split. Its start is the
        // left length right after splitting.
        if (!insertWindowOpen && !rightText.isEmpty()) {
            insertWindowOpen = true;
            insertWindowStartIndex = leftText.getTextLength();

            if (dataTrackingListener != null) {
                dataTrackingListener.onDataTrackingInsertWindowOpen();
            }
        }

        // Keeps at least insertWindowMinDistance between the split and the window edge.
        // Left-to-right example with a 100 px minimum: anchor 1000 and offset 216 give an edge at
        // 784; a split at 800 is only 16 px away, so the window start becomes 800 + 100 + 5 = 905
        // and the offset 1000 - 905 = 95.
        float windowEdge = x2;
        if (textMetrics.isRightToLeft()) {
            if (Math.abs(windowEdge - (scroller.getAnchorPosition() + insertWindowOffset)) < insertWindowMinDistance) {
                insertWindowOffset =
                        windowEdge - insertWindowMinDistance - 5.0F - scroller.getAnchorPosition();
            }
        } else if (Math.abs(windowEdge - (scroller.getAnchorPosition() - insertWindowOffset)) < insertWindowMinDistance) {
            float windowStart = windowEdge + insertWindowMinDistance + 5.0F;
            insertWindowOffset = scroller.getAnchorPosition() - windowStart;
        }

        moveInsertWindow(x2, true);

        // Inside the text, auto scroll is cancelled when the split lies within the start offset of
        // the scroller end, and fired now otherwise. At the text end it is scheduled by the fill
        // ratio.
        if (index < textLength) {
            if (Math.abs(x2 - scroller.getEndOffset()) < scroller.getStartOffset()) {
                autoScrollTimer.cancel();
            } else {
                autoScrollTimer.fireNow();
            }
        } else {
            float fillRatio = lineFillCalculator.computeFillRatio();
            autoScrollTimer.scheduleAfter(computeAutoScrollDelay(fillRatio));
        }

        // leftText now ends at the split, so the field is recommitted.
        commitInkField(false);
        selectionOverlay.refreshSegments();
        transientSpaceTimer.fireNow();
        hideCursor();
        return true;
    }

    @Override
    public void setCorrectionMode() {
        if (recognizer == null) {
            return;
        }
        if (isIsolatedMode() && !boxingMode) {
            return;
        }
        if (editMode == 1) {
            return;
        }

        editMode = 1;
        autoScrollTimer.cancel();
        autoLayoutTimer.markPending();

        closeInsertWindowTracking();
        leftText.setSelected(null);
        rightText.setSelected(null);
        hideInsertWindow(true);
    }

    /**
     * Completes closing the insert window: rightText is merged into leftText and the field is
     * recommitted. It runs directly when no close animation plays, and from onEndPosition
     * otherwise.
     */
    private void transferModelText() {
        leftLayout.mergeModel(rightText);

        commitInkField(false);

        selectionOverlay.refreshSegments();
        transientSpaceTimer.fireNow();

        // A scroll deferred while the window animated runs now, before the cursor handle is
        // placed.
        runPendingScrollAction();
        revealCursorHandleAfterInteraction();
    }

    public boolean isInsertionMode() {
        return editMode == 0;
    }

    /**
     * Reported by the recognizer, so it can change with each configure.
     */
    public boolean isIsolatedMode() {
        return recognizer.isAkIso();
    }

    /**
     * -1 in correction mode. Otherwise the insertion point is the end of leftText, because
     * rightText starts right after it.
     */
    public int getInsertIndex() {
        if (!isInsertionMode()) {
            return -1;
        }
        return leftText.getTextLength();
    }

    /**
     * Scroller callback for a hidden window. It switches to correction mode, restores the 20%
     * default offset and informs the insertion window listener.
     */
    public final void onHidden() {
        this.setCorrectionMode();

        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        this.insertWindowOffset = 0.2F * displayMetrics.widthPixels;
        if (this.insertionWindowListener != null) {
            this.insertionWindowListener.onInsertionWindowDidClosed();
        }
    }

    @Override
    public void setOnInsertionWindowListener(
            SingleLineTextWidgetApi.OnInsertionWindowListener listener) {
        insertionWindowListener = listener;
    }

    /**
     * Places the insert handle and window for a split at offset, or hides them when rightText is
     * empty. The window edge lies insertWindowOffset before the scroller anchor, or after it for
     * right-to-left text.
     */
    private void moveInsertWindow(float offset, boolean animate) {
        if (rightText.isEmpty()) {
            insertHandle.setActive(false);
            scroller.setSecondaryVisible(false);
            scroller.setPanelVisible(false);
        } else {
            float windowEdge;
            if (this.textMetrics.isRightToLeft()) {
                windowEdge = scroller.getAnchorPosition() + insertWindowOffset;
            } else {
                windowEdge = scroller.getAnchorPosition() - insertWindowOffset;
            }

            // An offset within snapThreshold of the edge has nothing to animate; with a 40 px
            // threshold, a split 30 px away jumps there directly.
            if (Math.abs(offset - windowEdge) < snapThreshold) {
                animate = false;
            }

            // The handle becomes the scroller's offset source during the move. animationState 1
            // marks an opening animation, which onEndPosition only resets to idle.
            if (animate) {
                scroller.setOffsetSource(this.insertHandle);
                float jumpSize = Math.abs(scroller.getAnchorPosition() - offset);
                float endOffset = insertWindowOffset;
                Animation animation =
                        new PointAnimation(this, offset, offset, jumpSize, endOffset);
                animation.setDuration(400L);
                animation.setInterpolator(new OvershootInterpolator(1.0F));
                animationState = 1;
                clearAnimation();
                startAnimation(animation);
            } else {
                // Without animation the handle is placed at once in view coordinates, that is, the
                // edge minus the current scroll.
                cancelInsertWindowAnimation();
                insertHandle.setPosition(windowEdge - this.scroller.getCurrentScroll());
                scroller.setDragPositions(offset, insertWindowOffset);
            }

            insertHandle.setActive(true);
            scroller.setSecondaryVisible(true);
            scroller.setPanelVisible(true);
            // The right layout is justified to its new window position.
            this.rightLayout.justify();
        }
    }

    /**
     * Closes the insert window. The scroller stops following the insert handle, and with empty
     * rightText the window is only hidden; otherwise it is merged at once or after a closing
     * animation.
     */
    private void hideInsertWindow(boolean animate) {
        this.scroller.setOffsetSource(null);
        if (this.rightText.isEmpty()) {
            this.insertHandle.setActive(false);
            this.scroller.setSecondaryVisible(false);
            this.scroller.setPanelVisible(false);
        } else {
            float fromY = this.scroller.getHomePosition();
            float toY = this.scroller.getWindowPosition();
            float earlyEndOffset = this.leftLayout.getContentEdge();
            // The close animation is skipped when the window is within snapThreshold of home or
            // lies before it. In that case the right text is merged back immediately instead of in
            // onEndPosition.
            if (Math.abs(fromY - toY) < this.snapThreshold) {
                animate = false;
            }
            // A window lying before its home position is also closed without animation.
            if (toY < fromY) {
                animate = false;
            }

            if (!animate) {
                this.cancelInsertWindowAnimation();
                this.insertHandle.setActive(false);
                this.scroller.setSecondaryVisible(false);
                this.scroller.setPanelVisible(false);
                this.transferModelText();
            } else {
                float jumpSize = Math.abs(this.scroller.getAnchorPosition() - toY);
                float endOffset = Math.abs(this.scroller.getAnchorPosition() - earlyEndOffset);
                // Animates from the home position toward the left content edge. transferModelText
                // is deferred to onEndPosition because animationState is 2.
                Animation animation = new PointAnimation(this, fromY, earlyEndOffset, jumpSize, endOffset);
                animation.setDuration(400L);
                animation.setInterpolator(new AccelerateInterpolator());
                this.animationState = 2;
                this.clearAnimation();
                this.startAnimation(animation);
            }
        }
    }

    /**
     * Puts animationState back to idle, so isInsertWindowAnimating turns false and deferred scroll
     * requests can run again.
     */
    private void cancelInsertWindowAnimation() {
        this.animationState = 0;
        this.clearAnimation();
    }

    /**
     * PointAnimation callbacks. Each step moves the scroller drag positions, then offsets or
     * places the insert handle by the window position minus the scroll taken before the step.
     */
    public final void onStartPosition(float x, float y) {
        float oldScroll = this.scroller.getCurrentScroll();
        this.scroller.setDragPositions(x, y);
        this.insertHandle.offsetPosition(this.scroller.getWindowPosition() - oldScroll);
    }

    public final void onPositionChanged(float x, float y) {
        float oldScroll = this.scroller.getCurrentScroll();
        this.scroller.setDragPositions(x, y);
        this.insertHandle.setPosition(this.scroller.getWindowPosition() - oldScroll);
    }

    /**
     * At the end of a closing animation (state 2) the window is hidden and rightText is merged.
     * Either way the state returns to idle.
     */
    public final void onEndPosition(float x, float y) {
        float oldScroll = this.scroller.getCurrentScroll();
        this.scroller.setDragPositions(x, y);
        this.insertHandle.setPosition(this.scroller.getWindowPosition() - oldScroll);
        if (this.animationState == 2) {
            this.insertHandle.setActive(false);
            this.scroller.setSecondaryVisible(false);
            this.scroller.setPanelVisible(false);
            this.transferModelText();
        }

        this.animationState = 0;
    }

    private boolean isInsertWindowAnimating() {
        return this.animationState != 0;
    }

    @Override
    public void setOnTextChangedListener(SingleLineTextWidgetApi.OnTextChangedListener listener) {
        this.textChangedListener = listener;
    }

    @Override
    public void setText(String newText) {
        // Replaces the whole text. Newlines become the layout placeholder char, and
        // notifyTextChanged turns them back, so listeners see the text as given.
        if (newText != null) {
            newText = newText.replace('\n', SegmentLayout.getPlaceholderChar());
        }

        String oldText = leftText.getText() + rightText.getText();

        // Even an equal string is rebuilt when the recognizer reports that its field changed.
        final boolean fileLoaded = recognizer.hasFieldChanged();

        if (!oldText.equals(newText) || fileLoaded) {
            // In isolated mode, leftText is cleared quietly and extendWithCandidates is called
            // with the new length and 10. The guide box pattern is redrawn only if that call
            // reports a change.
            if (this.isIsolatedMode()) {
                this.leftText.clearAllQuietly();
                this.rightText.clearAll();

                int textLength = newText == null ? 0 : newText.length();

                boolean updated = this.leftText.extendWithCandidates(textLength, this.inkStyle, 10);
                if (updated) {
                    updateGuideBoxPattern();
                }
            } else {
                this.leftText.clearAll();
                this.rightText.clearAll();
            }

            String locale = recognizer.getLocale();

            float verticalOffset = textMetrics.getVerticalOffset();
            float baseline = textMetrics.getCurrentAscent();
            // The measured flag follows whether a current text size exists, with 0 counting as
            // unmeasured.
            if (textMetrics.getCurrentTextSize() != 0.0) {
                textMetrics.setMeasured(true);
            } else {
                textMetrics.setMeasured(false);
            }

            int elementCount;
            InkField inField;

            // Non-empty text gets a field built from laid-out char boxes and grapheme positions,
            // placed at the layout start. Null or empty text gets an empty field carrying only the
            // current guide boxes.
            if (newText != null && newText.length() != 0) {
                elementCount = newText.length();
                List spans = StringUtils.graphemesPositions(newText);

                inField = FieldBuilder.createFromCharBoxesWithItems(newText, locale, verticalOffset, baseline,
                        textMetrics.layoutText(newText, locale, leftLayout.getStartPosition(),
                                leftText.getSpans(), spans),
                        leftText.getSpans(), spans);
            } else {
                elementCount = 0;
                inField = FieldBuilder.createField(verticalOffset, leftText.getSpans());
            }

            // The built field is written into the models using the ink style gap, before it is
            // committed back to the recognizer.
            fieldSynchronizer.synchronize(inField, inkStyle.getGap());

            // The commit is flagged true when the new string differs from the old one.
            boolean isAppended = oldText != null && !oldText.equals(newText);
            commitInkField(isAppended);

            // Update bidi and justify
            leftLayout.updateBidiLevels();
            leftLayout.justify();
            // Clamps the cursor to the new length; a cursor at 9 with a 4-char text moves to 4.
            if (this.cursorModel.getCursorIndex() > elementCount) {
                this.cursorModel.setCursorIndex(elementCount);
            }
        }

        // The overlay and transient space are refreshed even when nothing changed. Scrolling
        // follows only where the widget scrolls at all, that is, outside isolated continuous mode.
        selectionOverlay.refreshSegments();
        transientSpaceTimer.fireNow();
        if (!isIsolatedMode() || boxingMode) {
            if (isInsertionMode()) {
                scrollToInsertionPoint(false);
            } else {
                revealCursorHandleAfterInteraction();
            }
        }

        // Outside box mode the space boundaries are gathered from the new text.
        if (!boxingMode) {
            this.fieldUpdater.collectBoundaries();
        }
    }

    @Override
    public void replaceCharacters(int startIndex, int endIndex, String newChars) {
        String oldText = leftText.getText();
        int leftLength = leftText.getTextLength();

        // Optimization for selection change notifications.
        if (startIndex >= 0 && startIndex <= endIndex && leftLength > startIndex && endIndex <= leftLength) {
            String oldChars = oldText.substring(startIndex, endIndex);
            if (oldChars.equals(newChars)) {
                return;
            }
        }

        int length = leftText.getTextLength() + rightText.getTextLength();

        // Validate indices
        if (startIndex < 0) {
            startIndex = 0;
        } else if (startIndex > length) {
            startIndex = length;
        }
        if (endIndex < 0) {
            endIndex = 0;
        } else if (endIndex > length) {
            endIndex = length;
        }
        if (startIndex > endIndex) {
            Log.e(TAG, "Unable to replace characters in invalid range " + startIndex + "-" + endIndex);
            return;
        }
        if (newChars != null) {
            newChars = newChars.replace('\n', SegmentLayout.getPlaceholderChar());
        }

        ensureTextSize();
        String locale = recognizer.getLocale();

        if (endIndex <= leftLength) {
            replaceInLayout(leftLayout, startIndex, endIndex, newChars, locale);
        } else if (startIndex >= leftLength) {
            replaceInLayout(rightLayout, startIndex - leftLength, endIndex - leftLength, newChars, locale);
        } else {
            // A spanning range is split. With leftLength 5, start 3, end 7 and "abcd", the left
            // half gets "ab" for 3..5 and the right half "cd" for 0..2; with only "a", the left
            // gets "a" and the right range is deleted.
            String leftSelection = null;
            String rightSelection = null;
            if (newChars != null) {
                int leftSpace = leftLength - startIndex;
                if (newChars.length() >= leftSpace) {
                    leftSelection = newChars.substring(0, leftSpace);
                    rightSelection = newChars.substring(leftSpace);
                } else {
                    leftSelection = newChars;
                }
            }

            replaceInLayout(leftLayout, startIndex, leftLength, leftSelection, locale);
            replaceInLayout(rightLayout, 0, endIndex - leftLength, rightSelection, locale);
        }

        // The content size is refreshed before scrolling, so the scroller knows the new text edge.
        scroller.setContentSize(leftLayout.getContentEdge());

        commitInkField(false);

        selectionOverlay.refreshSegments();
        transientSpaceTimer.fireNow();
        if (!isIsolatedMode()) {
            if (isInsertionMode()) {
                scrollToInsertionPoint(false);
            } else {
                revealCursorHandleAfterInteraction();
            }
        }

        // A deletion in Arabic relays out at once. Inserting one char accepted by isDevanagariMark
        // defers layout until the next settled recognition result, through spaceInsertPending.
        if ((newChars == null || newChars.length() == 0) && "ar".equals(locale)) {
            autoLayoutTimer.fireNow();
        } else if (newChars != null && newChars.length() == 1 && ArabicShaper.isDevanagariMark(
                newChars
                        .charAt(0))) {
            autoLayoutTimer.markPending();
            spaceInsertPending = true;
        }
    }

    /**
     * Applies one replacement inside a single layout, with indexes local to that layout. Empty
     * text deletes and an empty range inserts; otherwise, when newChars is one of the labels of
     * the word at the range, that label is chosen instead of replacing the text.
     */
    private void replaceInLayout(LayoutController layout, int startIndex, int endIndex,
                                 String newChars, String locale) {
        TextLineModel model = layout.getWordList();
        if (newChars == null || newChars.length() == 0) {
            layout.deleteText(startIndex, endIndex);
            return;
        }

        if (startIndex == endIndex) {
            layout.insertText(startIndex, newChars, locale);
            return;
        }

        Word word;
        if (boxingMode) {
            word = model.findElementByIndex(startIndex);
        } else {
            word = model.findElementByRange(startIndex, endIndex);
        }

        // Box mode searches for the label at the position inside the word, that is, the start
        // minus the word's offset in leftText. Continuous mode searches among the whole word's
        // labels, and -1 means not found.
        int newLabelIdx = (word == null) ? -1 : boxingMode ?
                word.indexOfLabelAt(startIndex - leftText.getElementStartOffset(word), newChars) :
                word.indexOfLabel(newChars);

        // With no word found or an unknown replacement, the text is deleted and newChars inserted
        // in its place.
        if (word == null || newLabelIdx == -1) {
            layout.deleteText(startIndex, endIndex);
            layout.insertText(startIndex, newChars, locale);
        } else {
            if (boxingMode) {
                word.setForced(true);
                layout.replaceElementAt(word, startIndex, newLabelIdx, newChars);
            } else {
                // Continuous mode typesets the word again only when another label is chosen or the
                // word carries strokes, after flagging it as forced.
                if (newLabelIdx != word.getIndex() || word.hasStrokes()) {
                    word.setForced(true);
                    layout.typesetWord(word, newLabelIdx);
                }
            }
        }
    }

    /**
     * Sends the combined text with placeholders turned back into newlines. Repeated calls with the
     * same text and flag send nothing: two commits of "hello" with false give one callback, while
     * a flag flip alone sends again.
     */
    private void notifyTextChanged(boolean isAppended) {
        String text = leftText.getText() + rightText.getText();
        String algoAddrText = text.replace(SegmentLayout.getPlaceholderChar(), '\n');
        boolean changed = !algoAddrText.equals(previousText) || isAppended != this.lastNotifyFlag;
        previousText = algoAddrText;
        this.lastNotifyFlag = isAppended;

        if (textChangedListener != null && changed) {
            textChangedListener.onTextChanged(algoAddrText, isAppended);
        }
    }

    @Override
    public void setCursorIndex(int index) {
        cursorModel.setCursorIndex(index);

        if ((!isIsolatedMode() || boxingMode)) {
            if (!isInsertionMode() && !isInsertWindowAnimating()) {
                revealCursorHandleAfterInteraction();
            }
        }

        if (!(cursorHandle.isPulsing() || scroller.isDragging() || scrollArrows.isHandleDragging())) {
            if (boxingMode && leftText.hasMultipleStrokes()) {
                leftText.selectCandidate(index);
            } else {
                leftText.selectAtOffset(index);
            }
        }
    }

    @Override
    public int getCursorIndex() {
        return cursorModel.getCursorIndex();
    }

    /**
     * Adjusts the cursor to the nearest visible index if necessary.
     *
     * @return true if the cursor moved, false if it was already at a valid
     * index.
     */
    @Override
    public boolean moveCursorToVisibleIndex() {
        boolean cursorMoved = false;
        // A zero width means the view is not laid out yet, so nothing moves.
        float scrollWidth = scroller.getViewWidth();
        if (scrollWidth != 0.0F) {
            int indexEnd = leftText.getTextLength() + rightText.getTextLength();
            cursorModel.updateCursorX();
            float curScroll = scroller.getCurrentScroll();
            float cursorX = cursorModel.getCursorX();
            float leftLimit = curScroll + scrollTopMargin;
            float rightLimit = curScroll + scrollWidth - scrollBottomMargin;
            int cursorIndex = cursorModel.getCursorIndex();
            int correctIndex = cursorIndex;

            // With scroll 0, width 1000 and 200 px margins the visible band is 200..800. A cursor
            // at x 900, with room to scroll forward, moves to the offset found at x 800.
            if (cursorX < leftLimit && isScrollableBackward()) {
                correctIndex = leftText.getOffsetAtX(leftLimit, boxingMode);
            } else if (cursorX > rightLimit && isScrollableForward()) {
                correctIndex = leftText.getOffsetAtX(rightLimit, boxingMode);
            } else if (cursorIndex < 0) {
                correctIndex = 0;
            } else if (cursorIndex > (indexEnd)) {
                correctIndex = indexEnd;
            }

            if (correctIndex != cursorIndex) {
                setCursorIndex(correctIndex);
                cursorMoved = true;
            }
        }

        return cursorMoved;
    }

    // Shows the cursor and its handle at the current cursor position, or hides
    // them when the text is empty or the cursor position cannot be measured.
    private void revealCursorHandleAfterInteraction() {
        if (leftText.isEmpty() || !cursorModel.updateCursorX()) {
            hideCursor();
            return;
        }

        float curScroll = scroller.getCurrentScroll();
        float cursorX = cursorModel.getCursorX();
        cursorOverlay.setHorizontalPosition(cursorX);
        cursorOverlay.setVisible(true);

        // While the user scrolls, the handle is positioned but left inactive.
        boolean enabled = !isUserScrolling();
        // Handle positions are in view coordinates: a cursor at x 1200 with scroll 1000 puts the
        // handle at 200.
        cursorHandle.setPosition(cursorX - curScroll);
        cursorHandle.setActive(enabled);
    }

    private void hideCursor() {
        cursorOverlay.setVisible(false);
        cursorHandle.setActive(false);
    }

    /**
     * Fits the cursor to the baseline offset and ascent, then puts the handle at the cursor's
     * bottom. It is called after size, typeface, margin and baseline changes.
     */
    private void updateCursorLayout() {
        float verticalOffset = textMetrics.getVerticalOffset();
        float ascent = textMetrics.getAscent();
        cursorOverlay.updateLayout(verticalOffset, ascent);
        cursorHandle.setPosition(cursorOverlay.getBottom());
    }

    @Override
    public void setOnSelectionChangedListener(
            SingleLineTextWidgetApi.OnSelectionChangedListener listener) {
        this.selectionChangedListener = listener;
    }

    /**
     * Stores the new selection and notifies only on a change. A change is a differing range or
     * variant, or candidate arrays that differ by identity, nullness, length or any element.
     */
    private void updateSuggestions(final String[] newSelection, final int newStart, int newEnd,
                                   int newVariant) {
        boolean
                selectionChanged = (newStart != this.selectionStart)
                || (newEnd != this.selectionEnd)
                || (newVariant != this.selectedCandidate);
        if (!selectionChanged) {
            String[] selectionA = this.selectionCandidates;
            String[] selectionB = newSelection;
            if (selectionB != selectionA) {
                if (selectionB == null || selectionA == null || selectionB.length !=
                        selectionA.length) {
                    selectionChanged = true;
                } else {
                    // Element-wise check; for example, ["cat","cot"] against ["cat","cut"] differs
                    // at index 1.
                    for (int i = 0; i < selectionB.length; i++) {
                        String oldSticker = selectionA[i];
                        String newSticker = selectionB[i];
                        if (!newSticker.equals(oldSticker)) {
                            selectionChanged = true;
                            break;
                        }
                    }
                }
            }
        }

        this.selectionStart = newStart;
        this.selectionEnd = newEnd;
        this.selectionCandidates = newSelection;
        this.selectedCandidate = newVariant;

        if (this.selectionChangedListener != null & selectionChanged) {
            this.selectionChangedListener.onSelectionChanged(newStart, newEnd, newSelection,
                    newVariant);
        }
    }

    /**
     * Offers the labels of one box within a word as candidates. The range starts at the word's
     * offset in leftText plus the box index and spans the current label's length; the variant is
     * that label's position in the list, and all three stay -1 when the box has no labels.
     */
    public final void onGuideBoxSelected(GuideBox guideBox, Word element) {
        int indexAtRect = element.indexOfGuideBox(guideBox);

        cursorModel.updateCursorX();

        String[] selectionArray = element.getLabelsAt(indexAtRect);
        int startIndex = -1;
        int endIndex = -1;
        int defIndex = -1;

        if (selectionArray != null) {
            startIndex = leftText.getElementStartOffset(element) + indexAtRect;

            String label = element.getLabelAt(indexAtRect);
            endIndex = startIndex + label.length();

            for (int i = 0; i < selectionArray.length; i++) {
                if (selectionArray[i].equals(label)) {
                    defIndex = i;
                    break;
                }
            }
        }

        updateSuggestions(selectionArray, startIndex, endIndex, defIndex);
    }

    /**
     * Ignored in box mode, where onGuideBoxSelected handles selection. A null word reports null
     * candidates with the range 0..0.
     */
    public final void onWordSelected(Word element) {
        if (boxingMode) {
            return;
        }

        int startIndex = 0;
        int endIndex = 0;
        int defIndex = 0;
        String[] selectionArray = null;

        if (element != null) {
            // Duplicate labels are dropped, keeping first positions, so ["the","thy","the"]
            // becomes ["the","thy"]. The variant is the current label's index, or 0 when it is not
            // found.
            String[] strings = element.getLabels();
            ArrayList<String> list = new ArrayList<String>(strings.length);

            for (int i = 0; i < strings.length; i++) {
                boolean contains = false;
                for (String s : list) {
                    if (s.equals(strings[i])) {
                        contains = true;
                        break;
                    }
                }
                if (!contains) {
                    list.add(strings[i]);
                }
            }

            selectionArray = list.toArray(new String[list.size()]);

            String labelAt = element.getLabel();

            for (int i = 0; i < selectionArray.length; i++) {
                if (selectionArray[i].equals(labelAt)) {
                    defIndex = i;
                    break;
                }
            }

            startIndex = leftText.getElementStartOffset(element);
            endIndex = startIndex + labelAt.length();
        }

        updateSuggestions(selectionArray, startIndex, endIndex, defIndex);
    }

    /**
     * The public scroll calls map onto three helpers: to the cursor, to an index, or centered on
     * an index. The smooth variants animate.
     */
    @Override
    public void smoothScrollToCursor() {
        ensureCursorVisible(true);
    }

    @Override
    public void scrollToCursor() {
        ensureCursorVisible(false);
    }

    @Override
    public void smoothScrollTo(int index) {
        this.scrollToIndex(index, true);
    }

    @Override
    public void scrollTo(int index) {
        this.scrollToIndex(index, false);
    }

    @Override
    public void smoothCenterTo(int index) {
        this.centerOnIndex(index, true);
    }

    @Override
    public void centerTo(int index) {
        this.centerOnIndex(index, false);
    }

    /**
     * Scrolls just far enough to bring the cursor into the band between the two margins. It acts
     * only in correction mode, and not while drawing, while the user scrolls, or in isolated
     * continuous mode; without a width or during a window animation the request is deferred.
     */
    private void ensureCursorVisible(final boolean end) {
        if (drawingInProgress) {
            return;
        }

        if (isIsolatedMode() && !boxingMode) {
            return;
        }

        if (isInsertionMode()) {
            return;
        }

        if (isUserScrolling()) {
            return;
        }

        final float scrollWidth = this.scroller.getViewWidth();

        if (scrollWidth != 0.0F && !this.isInsertWindowAnimating()) {
            // An earlier posted scroll is removed first so it cannot override this one. The
            // pending flag is cleared only if the removal succeeded.
            if (this.scrollActionPending) {
                boolean removed = this.removeCallbacks(this.lastScrollAction);
                if (removed) {
                    this.scrollActionPending = false;
                }
            }

            this.cursorModel.updateCursorX();
            float currentScroll = this.scroller.getCurrentScroll();
            float cursorX = this.cursorModel.getCursorX();
            float leftSide = currentScroll + this.scrollTopMargin;
            float rightSide = currentScroll + scrollWidth - this.scrollBottomMargin;
            float position = currentScroll;
            // With width 1000 and margins 200: at scroll 0, a cursor at 900 gives 900 - 800 = 100;
            // at scroll 300, a cursor at 150 gives -50, which scrollToPosition clamps.
            if (cursorX < leftSide && this.isScrollableBackward()) {
                position = cursorX - this.scrollTopMargin;
            } else if (cursorX > rightSide && this.isScrollableForward()) {
                position = cursorX - (scrollWidth - this.scrollBottomMargin);
            }

            if (position != currentScroll) {
                this.scrollToPosition(position, end);
            }
        } else {
            this.pendingScrollAction = new Runnable() {
                @Override
                public void run() {
                    ensureCursorVisible(end);
                    scrollActionPending = false;
                }
            };
        }
    }

    /**
     * Scrolls so that the element at index sits the start offset from the leading edge.
     * Left-to-right, x 500 with offset 80 gives scroll 420; right-to-left, it lands the same
     * distance from the right side.
     */
    private void scrollToIndex(final int index, final boolean animate) {
        if (isIsolatedMode() && !boxingMode) {
            return;
        }

        if (isUserScrolling()) {
            return;
        }

        if (drawingInProgress) {
            return;
        }

        final float scrollWidth = scroller.getViewWidth();

        if (scrollWidth != 0.0F && !isInsertWindowAnimating()) {
            if (scrollActionPending) {
                boolean removed = removeCallbacks(lastScrollAction);
                if (removed) {
                    scrollActionPending = false;
                }
            }

            float xPos = leftText.getElementTop(index);

            final float targetScroll;
            if (leftLayout.isRightToLeft()) {
                targetScroll = xPos - (scrollWidth - scroller.getStartOffset());
            } else {
                targetScroll = xPos - scroller.getStartOffset();
            }

            scrollToPosition(targetScroll, animate);
        } else {
            pendingScrollAction = new Runnable() {
                @Override
                public void run() {
                    scrollToIndex(index, animate);
                    scrollActionPending = false;
                }
            };
        }
    }

    /**
     * Centers the element at index; x 1500 in a 1000 px view gives scroll 1000. Unlike
     * scrollToIndex, it does not check drawingInProgress.
     */
    private void centerOnIndex(final int index, final boolean animate) {
        if (isIsolatedMode() && !boxingMode) {
            return;
        }

        if (isUserScrolling()) {
            return;
        }

        final float scrollWidth = scroller.getViewWidth();

        if (scrollWidth != 0.0F && !isInsertWindowAnimating()) {
            if (scrollActionPending) {
                boolean removed = removeCallbacks(lastScrollAction);
                if (removed) {
                    scrollActionPending = false;
                }
            }

            float xPos = leftText.getElementTop(index);

            final float targetScroll = xPos - scrollWidth / 2.0F;
            scrollToPosition(targetScroll, animate);
        } else {
            pendingScrollAction = new Runnable() {
                @Override
                public void run() {
                    centerOnIndex(index, animate);
                    scrollActionPending = false;
                }
            };
        }
    }

    /**
     * With no width the request is deferred. Otherwise the content size is updated and the
     * scroller calls snapToEnd when animating and snapToStart when not.
     */
    private void scrollToInsertionPoint(final boolean animate) {
        if (this.getWidth() == 0) {
            this.pendingScrollAction = new Runnable() {
                @Override
                public void run() {
                    scrollToInsertionPoint(animate);
                    scrollActionPending = false;
                }
            };
        } else {
            if (this.scrollActionPending) {
                boolean removed = this.removeCallbacks(this.lastScrollAction);
                if (removed) {
                    this.scrollActionPending = false;
                }
            }

            this.updateScrollExtent();
            if (animate) {
                this.scroller.snapToEnd();
            } else {
                this.scroller.snapToStart();
            }

        }
    }

    /**
     * Clamps the target to the scroller bounds and scrolls there. The cursor handle is placed
     * against the clamped value, so it matches the final position even during a smooth scroll.
     */
    private void scrollToPosition(final float position, final boolean animate) {
        if (this.getWidth() == 0) {
            this.pendingScrollAction = new Runnable() {
                @Override
                public void run() {
                    scrollToPosition(position, animate);
                    scrollActionPending = false;
                }
            };
        } else {
            if (this.scrollActionPending) {
                boolean removed = this.removeCallbacks(this.lastScrollAction);
                if (removed) {
                    this.scrollActionPending = false;
                }
            }

            this.updateScrollExtent();
            float clamped = this.scroller.clampToBounds(position);
            if (animate) {
                this.scroller.smoothScrollTo(clamped);
            } else {
                this.scroller.jumpTo(clamped);
            }

            float cursorX = this.cursorModel.getCursorX();
            this.cursorHandle.setPosition(cursorX - clamped);
        }
    }

    /**
     * Each scrollability check first pushes the current content edge to the scroller, so the
     * answer reflects the latest layout.
     */
    private boolean isScrollableBackward() {
        this.updateScrollExtent();
        return this.scroller.canScrollBackward();
    }

    public final void updateScrollExtent() {
        this.scroller.setContentSize(this.leftLayout.getContentEdge());
    }

    private boolean isScrollableForward() {
        this.updateScrollExtent();
        return this.scroller.canScrollForward();
    }

    /**
     * True when the scroller's drag distance exceeds threshold, measured after refreshing the
     * content size.
     */
    private boolean isOverscrolled(float threshold) {
        this.updateScrollExtent();
        float scrollDistance = this.scroller.getDragDistance();
        return scrollDistance > threshold;
    }

    @Override
    public void setOnUserScrollListener(SingleLineTextWidgetApi.OnUserScrollListener listener) {
        this.userScrollListener = listener;
    }

    @Override
    public boolean isUserScrolling() {
        return this.scroller.isDragging() || this.scrollArrows.isHandleDragging() ||
                (this.userScrolling) && this.scroller.isScrolling();
    }

    /**
     * Hides the cursor and its handle for the length of the scroll and tells the listener.
     */
    private void beginUserScroll(boolean manual) {
        this.userScrolling = manual;
        this.updateScrollExtent();
        this.cursorOverlay.setShown(false);
        this.cursorHandle.setActive(false);
        if (this.userScrollListener != null) {
            this.userScrollListener.onUserScrollBegin();
        }

    }

    /**
     * Shows the cursor again, reselects at its index, then reports whether the scroll ended
     * overscrolled. It never does when the scroller end equals the leading space; in insertion
     * mode it does at the scroll limit, and otherwise past userOverscrollThreshold.
     */
    private void endUserScroll() {
        this.cursorOverlay.setShown(true);
        int cursorIndex = this.cursorModel.getCursorIndex();
        if (this.boxingMode) {
            this.leftText.selectCandidate(cursorIndex);
        } else {
            this.leftText.selectAtOffset(cursorIndex);
        }

        boolean isOverscrolling;
        if (this.scroller.getEndOffset() == this.leftLayout.getLeadingSpace()) {
            isOverscrolling = false;
        } else if (this.isInsertionMode()) {
            this.updateScrollExtent();
            isOverscrolling = (this.scroller.getScrollLimit()) == this.scroller.getCurrentScroll();
        } else {
            isOverscrolling = this.isOverscrolled(this.userOverscrollThreshold);
        }

        if (this.userScrollListener != null) {
            this.userScrollListener.onUserScrollEnd(isOverscrolling);
        }

        // userScrolling still tells an arrow scroll from a scrollbar one here; it is reset only
        // afterwards.
        if (this.dataTrackingListener != null) {
            if (this.userScrolling) {
                this.dataTrackingListener.onDataTrackingScrollArrowUsed();
            } else {
                this.dataTrackingListener.onDataTrackingScrollbarUsed();
            }
        }

        this.userScrolling = false;
        if (!this.isInsertionMode()) {
            this.revealCursorHandleAfterInteraction();
        }
    }

    private void notifyUserScroll() {
        if (this.userScrollListener != null) {
            this.userScrollListener.onUserScroll();
        }

    }

    public void setOnConfigureListener(SingleLineTextWidgetApi.OnConfigureListener listener) {
        this.configureListener = listener;
    }

    /**
     * Passes the locale and resources to the recognizer, then sets direction, merge rules and the
     * CJ flag from the locale. It rebuilds space glyphs and bidi levels and finally chooses box or
     * continuous mode from the engine resources.
     */
    @Override
    public void configure(String locale, String[] engineResources, String[] userResources,
                          byte[] userDictLockCode) {
        String safeLocale = locale;
        // "iw" is Java's legacy code for Hebrew, so iw_IL is treated as he_IL.
        if (locale.equals("iw_IL")) {
            safeLocale = "he_IL";
        }
        // The shorter typeset delay, 1000 ms by default, goes to the recognizer.
        int minDelay = Math.min(this.autoTypesetDelays[0], this.autoTypesetDelays[1]);
        this.recognizer.configure(this.getId(), safeLocale, engineResources, userResources,
                userDictLockCode, minDelay, this.prefixRecognitionEnabled, this.getContext());
        // Arabic, Persian, Hebrew and Urdu locales run right-to-left, and the scroller is reversed
        // for them.
        boolean rightToLeft = safeLocale.equals("ar") || safeLocale.equals("fa_IR") || safeLocale.equals("he_IL") || safeLocale.equals("ur_PK");
        this.textMetrics.setRightToLeft(rightToLeft);
        this.scroller.setReversed(rightToLeft);
        if (safeLocale.equals("hi_IN")) {
            this.fieldSynchronizer.setMergeChars(true);
        } else {
            this.fieldSynchronizer.setMergeChars(false);
        }

        if (safeLocale.equals("ar")) {
            this.fieldSynchronizer.setMergeWords(true);
        } else {
            this.fieldSynchronizer.setMergeWords(false);
        }

        this.isCJLanguage = safeLocale.equals("zh_CN") || safeLocale.equals("zh_TW") ||
                safeLocale.equals("zh_HK") ||
                safeLocale.equals("zh_TR") || safeLocale.equals("ja_JP");
        this.leftLayout.createSpaceGlyphs();
        this.rightLayout.createSpaceGlyphs();
        this.leftLayout.updateBidiLevels();
        this.rightLayout.updateBidiLevels();

        // A layout runs at once with the new glyphs, and an open insert window is repositioned
        // without animation.
        autoLayoutTimer.fireNow();
        if (isInsertionMode()) {
            moveInsertWindow(0.0F, false);
        }
        boolean isIsoResources = HandwritingRecognizer.containsAkIso(engineResources);
        if (isIsoResources) {
            this.transientSpaceTimer.fireNow();
        }

        // Box mode needs isolated resources that are neither the Devanagari nor the Tamil variant.
        // Switching mode in either direction clears both halves of the text.
        boolean oldMode = this.boxingMode;
        this.boxingMode = isIsoResources && !HandwritingRecognizer.containsDevanagariAkIso(engineResources)
                && !HandwritingRecognizer.containsTamilAkIso(engineResources);
        if (oldMode != this.boxingMode) {
            // Changing display mode, clearing text.
            this.leftText.clearAll();
            this.rightText.clearAll();
        }
        // Isolated resources without box mode get the single full-widget guide box and no cursor.
        if (isIsoResources && !this.boxingMode) {
            this.hideCursor();
            this.installContinuousMode();
        } else {
            if (isInsertionMode()) {
                scrollToInsertionPoint(false);
            } else {
                revealCursorHandleAfterInteraction();
            }
            if (this.boxingMode) {
                this.installBoxMode();
            } else {
                this.installContinuousMode();
            }
        }

    }

    /**
     * Recognizer callbacks around configuration, forwarded as begin and end to the configure
     * listener.
     */
    public final void onFieldRefresh() {
        if (this.configureListener != null) {
            this.configureListener.onConfigureBegin();
        }

    }

    public final void onConfigured(final boolean success) {
        if (this.configureListener != null) {
            this.configureListener.onConfigureEnd(success);
        }

    }

    public void releaseEngine() {
        this.recognizer.release();
    }

    @Override
    public int getErrorCode() {
        return this.recognizer.getStatusCode();
    }

    @Override
    public String getErrorString() {
        return recognizer.getStatusMessage();
    }

    public void setOnRecognitionListener(SingleLineTextWidgetApi.OnRecognitionListener listener) {
        this.recognitionListener = listener;
    }

    /**
     * Pairs with the begin sent in onStrokeDrawBegin; only the first call after a begin notifies.
     */
    private void endRecognition() {
        if (this.recognitionActive) {
            this.recognitionActive = false;
            if (this.recognitionListener != null) {
                this.recognitionListener.onRecognitionEnd();
            }

        }
    }

    @Override
    public void setOnGestureListener(SingleLineTextWidgetApi.OnGestureListener listener) {
        this.gestureListener = listener;
    }

    /**
     * Gesture callbacks post their work to the view's queue and end by clearing both input blocks.
     * x is turned into an offset in leftText; a tap also cancels auto scroll before posting.
     */
    public final void onSingleTap(final float x) {
        this.autoScrollTimer.cancel();
        this.post(new Runnable() {
            @Override
            public void run() {
                if (!isInsertionMode()) {
                    revealCursorHandleAfterInteraction();
                }

                if (gestureListener != null) {
                    int offset = leftText.getOffsetAtX(x, boxingMode);
                    gestureListener.onSingleTapGesture(offset);
                }

                inputBlocked = false;
                drawGestureBlocked = false;
            }
        });
    }

    public final void onInsert(final float x) {
        this.post(new Runnable() {
            @Override
            public void run() {
                if (gestureListener != null) {
                    int offset;
                    if (boxingMode) {
                        offset = leftText.getOffsetAtX(x, true);
                    } else {
                        offset = leftText.getOffsetAtX(x, boxingMode);
                    }
                    gestureListener.onInsertGesture(offset);
                }

                inputBlocked = false;
                drawGestureBlocked = false;
            }
        });
    }

    public final void onJoin(final float x) {
        this.post(new Runnable() {
            @Override
            public void run() {
                if (dataTrackingListener != null) {
                    dataTrackingListener.onDataTrackingJoinGesture();
                }

                if (gestureListener != null) {
                    int offset = leftText.getOffsetAtX(x, boxingMode);
                    gestureListener.onJoinGesture(offset);
                }

                inputBlocked = false;
                drawGestureBlocked = false;
            }
        });
    }

    public final void onReturn(final float x) {
        this.post(new Runnable() {
            @Override
            public void run() {
                if (gestureListener != null) {
                    int offset = leftText.getOffsetAtX(x, boxingMode);
                    gestureListener.onReturnGesture(offset);
                }

                inputBlocked = false;
                drawGestureBlocked = false;
            }
        });
    }

    /**
     * Requests a typeset: the typeset timer fires now if it is already pending and is marked
     * pending otherwise, and the layout timer is scheduled.
     */
    public final void onErase() {
        this.post(new Runnable() {
            @Override
            public void run() {
                if (dataTrackingListener != null) {
                    dataTrackingListener.onDataTrackingEraseGesture();
                }

                selectionOverlay.refreshSegments();
                needsTypeset = true;

                if (autoTypesetTimer.isPending()) {
                    autoTypesetTimer.fireNow();
                } else {
                    autoTypesetTimer.markPending();
                }
                autoLayoutTimer.schedule();

                inputBlocked = false;
                drawGestureBlocked = false;
            }
        });
    }

    /**
     * Marks a typeset pending without requesting a full retypeset.
     */
    public final void onOverwrite() {
        this.post(new Runnable() {
            @Override
            public void run() {
                if (dataTrackingListener != null) {
                    dataTrackingListener.onDataTrackingOverwriteGesture();
                }

                selectionOverlay.refreshSegments();
                autoTypesetTimer.markPending();

                inputBlocked = false;
                drawGestureBlocked = false;
            }
        });
    }

    /**
     * Reports the whole word at x as a range, or nothing when no word is there. onUnderline below
     * does the same for underlining.
     */
    public final void onSelection(final float x) {
        this.post(new Runnable() {
            @Override
            public void run() {
                if (gestureListener != null) {
                    Word segment = leftText.findElementAtX(x, false);

                    if (segment != null) {
                        int startOffset = leftText.getElementStartOffset(segment);
                        int endOffset = leftText.getElementEndOffset(segment);
                        gestureListener.onSelectionGesture(startOffset, endOffset);
                    }
                }

                inputBlocked = false;
                drawGestureBlocked = false;
            }
        });
    }

    public final void onUnderline(final float x) {
        this.post(new Runnable() {
            @Override
            public void run() {
                if (gestureListener != null) {
                    Word segment = leftText.findElementAtX(x, false);

                    if (segment != null) {
                        int startOffset = leftText.getElementStartOffset(segment);
                        int endOffset = leftText.getElementEndOffset(segment);
                        gestureListener.onUnderlineGesture(startOffset, endOffset);
                    }
                }

                inputBlocked = false;
                drawGestureBlocked = false;
            }
        });
    }

    /**
     * Below the low ratio this returns the first delay, above the high ratio the second; between
     * them it interpolates linearly and rounds. With the defaults, fill 0.5 gives 3200 + (600 -
     * 3200) * 0.3 / 0.6 = 1900 ms.
     */
    private int computeAutoScrollDelay(float scrollSpeed) {
        if (scrollSpeed < this.autoScrollRatios[0]) {
            return this.autoScrollDelays[0];
        } else if (scrollSpeed > this.autoScrollRatios[1]) {
            return this.autoScrollDelays[1];
        } else {
            int delta = this.autoScrollDelays[1] - this.autoScrollDelays[0];
            float scrollSpan = this.autoScrollRatios[1] - this.autoScrollRatios[0];
            return Math.round((float) this.autoScrollDelays[0] + (float) delta *
                    (scrollSpeed - this.autoScrollRatios[0]) / scrollSpan);
        }
    }

    public void setOnCursorHandleDragListener(SingleLineTextWidgetApi.OnCursorHandleDragListener listener) {
        this.cursorHandleDragListener = listener;
    }

    public void setOnInsertHandleDragListener(SingleLineTextWidgetApi.OnInsertHandleDragListener listener) {
        this.insertHandleDragListener = listener;
    }

    @Override
    public void setOnInsertHandleClickedListener(
            SingleLineTextWidgetApi.OnInsertHandleClickedListener listener) {
        this.insertHandleClickedListener = listener;
    }

    @Override
    public boolean isCursorHandleDragging() {
        return this.cursorHandle.isDragging();
    }

    @Override
    public boolean isInsertHandleDragging() {
        return this.insertHandle.isDragging();
    }

    /**
     * For the cursor handle, char positions are computed for hit testing and the cursor hides. For
     * the insert handle, the transient space is re-evaluated, and it turns off whenever the insert
     * handle reports dragging.
     */
    public final void onDragStart(HandleViewController handle) {
        handle.setAnchorPosition(this.scroller.getViewWidth());
        if (handle == this.cursorHandle) {
            this.cursorModel.computeCharInfos();
            this.cursorOverlay.setShown(false);

            if (this.cursorHandleDragListener != null) {
                this.cursorHandleDragListener.onCursorHandleDragBegin();
            }
        } else if (handle == this.insertHandle) {
            this.transientSpaceTimer.fireNow();
            if (this.insertHandleDragListener != null) {
                this.insertHandleDragListener.onInsertHandleDragBegin();
            }
        }

        handle.setAnchorPosition(this.scroller.getViewWidth());
    }

    /**
     * The cursor handle settles, stops measuring and selects at the final index. The insert handle
     * stays active only when the scroller is at its end, in which case the window offset is taken
     * from the scroller padding.
     */
    public final void onDragEnd(HandleViewController handle) {
        if (handle == this.cursorHandle) {
            handle.animateToPosition();
            this.cursorModel.stopMeasuring();
            this.cursorOverlay.setShown(true);
            int cursorIndex = this.cursorModel.getCursorIndex();
            if (boxingMode) {
                leftText.selectCandidate(cursorIndex);
            } else {
                leftText.selectAtOffset(cursorIndex);
            }

            Word[] wordCollection = leftLayout.getVisualWords();
            Word lastWord;
            if (wordCollection.length == 0) {
                lastWord = null;
            } else {
                lastWord = wordCollection[wordCollection.length - 1];
            }

            // The text end is the end offset of the last visual word when it runs with the layout,
            // else its start offset, and 0 with no words.
            int maxOffset;
            if (lastWord != null) {
                if (lastWord.isRtl() == leftLayout.isRightToLeft()) {
                    maxOffset = leftText.getElementEndOffset(lastWord);
                } else {
                    maxOffset = leftText.getElementStartOffset(lastWord);
                }
            } else {
                maxOffset = 0;
            }

            // Releasing the cursor at the text end while dragged past handleOverscrollThreshold is
            // reported as true.
            boolean atRightEdge = cursorIndex == maxOffset && this.isOverscrolled(this.handleOverscrollThreshold);
            if (this.cursorHandleDragListener != null) {
                this.cursorHandleDragListener.onCursorHandleDragEnd(atRightEdge);
            }
        } else if (handle == this.insertHandle) {
            handle.animateToPosition();
            boolean atRightEdge = !this.scroller.isAtEnd();
            this.insertHandle.setActive(!atRightEdge);
            if (!atRightEdge) {
                this.insertWindowOffset = this.scroller.getPadding();
                this.transientSpaceTimer.fireNow();
            }
            if (this.insertHandleDragListener != null) {
                this.insertHandleDragListener.onInsertHandleDragEnd(atRightEdge);
            }
        }

    }

    /**
     * delta is added to the current scroll to get a content x. For the cursor handle, the listener
     * hears only index changes.
     */
    public final void onDragMove(HandleViewController handle, float delta) {
        if (handle == this.cursorHandle) {
            float curScroll = this.scroller.getCurrentScroll();
            float cursorEdge = curScroll + delta;
            int newIndex = this.cursorModel.getIndexForX(cursorEdge);
            if (this.lastCursorHandleIndex != newIndex) {
                this.lastCursorHandleIndex = newIndex;
                if (this.cursorHandleDragListener != null) {
                    this.cursorHandleDragListener.onCursorHandleDrag(newIndex);
                }
            }
        } else if (handle == this.insertHandle) {
            // Dragging the insert handle back past the content edge (past it to the right in
            // right-to-left text) closes the window. Unless the scroller is at its end the window
            // is held at the content edge; the padding is the distance from the anchor, so anchor
            // 1000 and edge 700 give 300.
            float cursorEdge = this.scroller.getCurrentScroll() + delta;
            float initialEdge = this.leftLayout.getContentEdge();
            boolean closing = this.leftLayout.isRightToLeft() && cursorEdge > initialEdge
                    || !this.leftLayout.isRightToLeft() && cursorEdge < initialEdge;

            if (closing) {
                this.hideInsertWindow(true);
            }

            float target = cursorEdge;
            if (!this.scroller.isAtEnd()) {
                target = initialEdge;
            }

            float padding = Math.abs(this.scroller.getAnchorPosition() - target);
            this.scroller.setPadding(padding);
            handle.setPosition(this.scroller.getWindowPosition() - this.scroller.getCurrentScroll());
        }
    }

    /**
     * When the cursor handle's content x passes the content edge in the text direction, the view
     * scrolls one space width that way instead of moving the cursor. The selection is cleared
     * first.
     */
    public final void onDragMoveAnimated(HandleViewController handle, float delta) {
        if (handle == this.cursorHandle) {
            this.leftText.setSelected(null);
            float initialEdge = this.leftLayout.getContentEdge();
            float curScroll = this.scroller.getCurrentScroll();
            boolean atContentEnd = this.leftLayout.isRightToLeft() && curScroll + delta < initialEdge;
            boolean atContentStart = !this.leftLayout.isRightToLeft() && curScroll + delta > initialEdge;
            if (atContentEnd) {
                this.scrollToPosition(curScroll - this.textMetrics.getSpaceWidth(), true);
            } else if (atContentStart) {
                this.scrollToPosition(curScroll + this.textMetrics.getSpaceWidth(), true);
            } else {
                this.onDragMove(handle, delta);
            }
        }

    }

    public final void onHandleClick(HandleViewController handle) {
        if (handle == this.insertHandle && this.insertHandleClickedListener != null) {
            this.insertHandleClickedListener.onInsertHandleClicked();
        }

    }

    public final boolean isLeftAllowed() {
        return this.isScrollableBackward();
    }

    public final boolean isRightAllowed() {
        return this.isScrollableForward();
    }

    /**
     * Drawing starts only when the widget is enabled and the pen is not on a scroll arrow. The
     * arrows are hit-tested in view coordinates, so the scroll is subtracted from penWidth.
     */
    @Override
    public boolean shouldBeginDraw(InkWidget widget, float penWidth, float penHeight, int toolType,
                                   long time, boolean secondary) {
        return this.isEnabled() &&
                !this.scrollArrows.isTouchOnHandle(penWidth - this.scroller.getCurrentScroll(),
                        penHeight);
    }

    /**
     * Pen down stops every timer and any scroll, blocks dragging and hides the cursor. It starts a
     * recognition run if none is active and tells the recognizer.
     */
    public void onStrokeDrawBegin(InkWidget widget) {
        strokeStartTime = new VoTimeStamp();
        this.drawingInProgress = true;
        this.autoScrollTimer.cancel();
        this.autoTypesetTimer.cancel();
        this.autoLayoutTimer.cancel();
        this.transientSpaceTimer.cancel();
        this.inputBlocked = true;
        this.drawGestureBlocked = true;
        this.scroller.stopScroll();
        this.scroller.setDisabled(true);
        if (!this.recognitionActive) {
            this.recognitionActive = true;
            if (this.recognitionListener != null) {
                this.recognitionListener.onRecognitionBegin();
            }
        }

        this.hideCursor();
        this.recognizer.penDown();
    }

    /**
     * Builds the finished stroke, records where a new word may begin, and adds the stroke to
     * leftText and the recognizer. In insertion mode it schedules the typeset, with 1500 ms in box
     * mode; correction mode only marks a typeset pending and schedules the layout.
     */
    public void onStrokeDrawEnd(InkWidget widget) {
        this.drawingInProgress = false;
        boolean rightSpace;
        strokeEndTime = new VoTimeStamp();
        RenderedStroke stroke = com.evtatec.atk.sltw.stroke.layout.SegmentLayout.fromWidget(widget, strokeStartTime,
                strokeEndTime);
        // rightSpace is true when the stroke's trailing side (its left edge in right-to-left text)
        // is not before the transient space range.
        if (textMetrics.isRightToLeft()) {
            rightSpace = !selectionOverlay.isBeforeRange(stroke.getBounds().left);
        } else {
            rightSpace = !selectionOverlay.isBeforeRange(stroke.getBounds().right);
        }

        // atRightEdge needs at least one element and all elements committed.
        int elementCount = leftText.getElementCount();
        int committedCount = leftText.getCommittedElementCount();
        boolean atRightEdge = elementCount != 0 && elementCount == committedCount;

        if (!this.boxingMode) {
            if (!transientSpaceActive && atRightEdge && !leftText.hasUnrecognizedStrokes()) {
                this.fieldUpdater.addStrokeStart(stroke, committedCount);
            } else if (transientSpaceActive && rightSpace) {
                // A stroke that touched the space range starts at committedCount, and one that did
                // not starts one element later.
                if (firstStrokeDrawn) {
                    this.fieldUpdater.addStrokeStart(stroke, committedCount);
                } else {
                    this.fieldUpdater.addStrokeStart(stroke, committedCount + 1);
                }
            }
        }

        // savedIndex marks the end of the last element for stroke-into-space cases and is -1
        // otherwise; onFieldChanged reads it.
        if (this.firstStrokeDrawn) {
            this.savedIndex = leftText.getElementEndOffset(leftText.getLastElement());
        } else {
            this.savedIndex = -1;
        }

        this.transientSpaceActive = false;
        this.scroller.setDisabled(false);
        leftText.addStroke(stroke);
        recognizer.addStroke(stroke);

        if (this.isInsertionMode()) {
            float autoScrollFactor = this.lineFillCalculator.computeFillRatio();
            int typesetDelay;
            if (this.boxingMode) {
                typesetDelay = 1500;
            } else {
                this.autoScrollTimer.scheduleAfter(this.computeAutoScrollDelay(autoScrollFactor));
                // With the defaults, fill 0.5 gives 1000 + 2600 * 0.3 / 0.6 = 2300 ms. The typeset
                // waits longer as the line fills, while the scroll comes sooner (1900 ms).
                typesetDelay = autoScrollFactor < autoScrollRatios[0] ? autoTypesetDelays[0]
                        : autoScrollFactor > autoScrollRatios[1] ? autoTypesetDelays[1]
                        : Math.round(autoTypesetDelays[0]
                        + (autoTypesetDelays[1] - autoTypesetDelays[0]) * (autoScrollFactor - autoScrollRatios[0])
                        / (autoScrollRatios[1] - autoScrollRatios[0]));
            }
            autoTypesetTimer.scheduleAfter(typesetDelay);
        } else {
            autoTypesetTimer.markPending();
            autoLayoutTimer.schedule();
        }
        // The live ink is cleared without a redraw, since the stroke has been handed to leftText.
        widget.clearWithoutInvalidate();
    }

    /**
     * A cancelled stroke unblocks input, ends the recognition run, re-enables scrolling and sends
     * the recognizer a pen up.
     */
    public void onStrokeDrawCancel(InkWidget widget) {
        this.drawingInProgress = false;
        this.inputBlocked = false;
        this.drawGestureBlocked = false;
        this.endRecognition();
        this.scroller.setDisabled(false);
        this.recognizer.penUp();
    }

    /**
     * The first pen point inside the transient space range hides it and marks the stroke as drawn
     * into it.
     */
    public void onStrokeDraw(InkWidget widget, float penWidth, float penHeight) {
        if (!firstStrokeDrawn && selectionOverlay.isInsideRange(penWidth)) {
            selectionOverlay.clearRange();
            firstStrokeDrawn = true;
        }
    }

    /**
     * Sends leftText to the recognizer as a new field. In isolated box mode the candidates are
     * first extended to the text length. The stroke flag goes to the field builder, and the
     * listener flag is true while strokes are pending or unrecognized.
     */
    private void commitInkField(boolean stroke) {
        float baseline = textMetrics.getCurrentAscent();
        if (this.isIsolatedMode() && this.boxingMode) {
            int length = this.leftText.getText().length();

            boolean updated = this.leftText.extendWithCandidates(length, this.inkStyle, 10);
            if (updated) {
                updateGuideBoxPattern();
            }
        }
        InkField inField =
                FieldBuilder.buildLine(leftText, Segment
                        .getBaselineUndefined(), baseline, stroke);
        // Every committed field gets a new version, appended as a flow marker after its pending
        // strokes. onFlow stores the version the recognizer reports back, and onFieldChanged
        // compares it against this counter.
        strokeVersion++;
        InkItem flowItem = InkItem.createFlowMarker(strokeVersion);

        List pendingStrokes = inField.pendingStrokes();
        pendingStrokes.add(flowItem);
        inField.setPendingStrokes(pendingStrokes);

        recognizer.setField(inField);
        final boolean hasPendingStrokes = StylusCoreHelper.hasPendingStrokes(inField);
        boolean changed;
        if (this.isIsolatedMode()) {
            changed = hasPendingStrokes || !this.leftText.isFullyRecognized();
        } else {
            changed = hasPendingStrokes || leftText.hasUnrecognizedStrokes();
        }
        notifyTextChanged(changed);

        // Outside box mode, boundaries are gathered only in insertion mode with nothing pending,
        // and cleared otherwise.
        if (!this.boxingMode) {
            if (this.isInsertionMode() && !changed && !this.boxingMode) {
                this.fieldUpdater.collectBoundaries();
            } else {
                this.fieldUpdater.clearBoundaries();
            }
        }

        // With both halves empty the measured size is dropped, so the next words choose a size
        // again.
        if (leftText.isEmpty() && rightText.isEmpty()) {
            this.resetTextMeasure();
        }
    }

    /**
     * Stores the version the recognizer reports for the field it is working on.
     */
    public final void onFlow(int version) {
        this.recognitionVersion = version;
    }

    /**
     * Applies a recognizer result on the view's handler, or on the fallback handler, and drops it
     * if neither exists. The version from the last onFlow is captured now and compared with
     * strokeVersion when the post runs; after a further commit strokeVersion has moved on, say to
     * 7, and a result flowed at 6 is ignored.
     */
    public final void onFieldChanged(final InkField result) {
        Handler handler = null;
        try {
            handler = getHandler();
        } catch (NullPointerException npe) {
            // Falls back to the handler set with _setHandler().
        }
        if (handler == null) {
            handler = fallbackHandler;
        }
        if (handler == null) {
            return;
        }

        final int version = recognitionVersion;
        final boolean boxed = boxingMode;

        handler.post(new Runnable() {
            @Override
            public void run() {
                // Cancel if another recognition request is pending.
                if (version != strokeVersion) {
                    return;
                }

                // With no strokes left, a result holding any item for which is(4) holds, or still
                // holding pending strokes, is discarded.
                boolean noTextLeft = leftText.getStrokeTotal() == 0;
                if (noTextLeft) {
                    boolean skipResult = false;
                    for (Object entry : result.items()) {
                        if (((InkItem) entry).is(4)) {
                            skipResult = true;
                            break;
                        }
                    }
                    if (!skipResult) {
                        skipResult = StylusCoreHelper.hasPendingStrokes(result);
                    }
                    if (skipResult) {
                        return;
                    }
                }

                boolean userDeletionPending = false;

                // Outside isolated mode, a result holding any item for which is(1) holds is
                // discarded.
                for (Object entry : result.items()) {
                    if (((InkItem) entry).is(1)) {
                        userDeletionPending = true;
                        break;
                    }
                }
                if (userDeletionPending && !isIsolatedMode()) {
                    return;
                }

                InkField updatedField = result;

                // Outside box mode, the boundary tracker reformats the result before it is
                // synchronized into the models.
                if (!boxed) {
                    updatedField = fieldUpdater.formatField(result);
                }

                final boolean layoutChanged = fieldSynchronizer.synchronizeChanged(updatedField, boxed);

                leftLayout.updateBidiLevels();
                leftLayout.justify();

                if (layoutChanged) {
                    updateGuideBoxPattern();
                }

                boolean hasPendingInput = StylusCoreHelper.hasPendingStrokes(updatedField);
                boolean changed;
                if (isIsolatedMode()) {
                    changed = hasPendingInput || !leftText.isFullyRecognized();
                } else {
                    changed = hasPendingInput || leftText.hasUnrecognizedStrokes();
                }
                // Once nothing is pending, an element end saved at pen up is replaced.
                if (!changed && savedIndex != -1) {
                    leftText.replaceElementAt(savedIndex, inkStyle);
                }
                notifyTextChanged(changed);

                if (boxingMode) {
                    if (leftText.hasMultipleStrokes()) {
                        leftText.selectCandidate(cursorModel.getCursorIndex());
                    }
                } else {
                    leftText.selectAtOffset(cursorModel.getCursorIndex());
                }

                // With no pending input the recognition run ends and pending timers fire. A
                // pending mark insert first commits and refreshes, so the layout sees the updated
                // field.
                if (!hasPendingInput) {
                    endRecognition();

                    if (leftText.isEmpty() && rightText.isEmpty()) {
                        resetTextMeasure();
                    }
                    if (autoTypesetTimer.isPending()) {
                        autoTypesetTimer.fireNow();
                    }
                    if (autoLayoutTimer.isPending()) {
                        if (spaceInsertPending) {
                            commitInkField(false);
                            selectionOverlay.refreshSegments();
                            transientSpaceTimer.fireNow();
                            if (!isIsolatedMode()) {
                                if (isInsertionMode()) {
                                    scrollToInsertionPoint(false);
                                } else {
                                    revealCursorHandleAfterInteraction();
                                }
                            }
                            spaceInsertPending = false;
                        }
                        autoLayoutTimer.fireNow();
                    }
                }
            }
        });
    }

    private void resetTextMeasure() {
        this.textMetrics.setMeasured(false);
    }

    /**
     * Chooses a text size once. Box mode calls selectTextSize(2); otherwise words are sampled with
     * their bottoms until the measure is ready, and the cursor layout follows a successful choice.
     */
    private void ensureTextSize() {
        if (!this.textMetrics.isReady()) {
            if (this.boxingMode) {
                textMetrics.selectTextSize(2);
            } else {
                int wordCount = this.leftText.getElementCount();

                for (int i = 0; i < wordCount && !this.textMetrics.isReady(); ++i) {
                    Word segment = this.leftText.getElement(i);
                    String sample = segment.getLabel();
                    float baseline = segment.getBottom();
                    this.textMetrics.selectTextSizeFor(sample, baseline);
                }
            }

            if (this.textMetrics.isReady()) {
                this.updateCursorLayout();
            }
        }
    }

    /**
     * Reaching either pinch limit cancels the stroke in progress; only pinch-in reports a gesture.
     */
    public final void onPinchInLimit() {
        this.inkWidget.cancel();
        if (this.gestureListener != null) {
            this.gestureListener.onPinchGesture();
        }

    }

    public final void onPinchOutLimit() {
        this.inkWidget.cancel();
    }

    public final void onSettled() {
        // While an arrow is held, ending the scroll waits for onDragEnd.
        if (this.userScrolling && !this.scrollArrows.isHandleDragging()) {
            this.endUserScroll();
        }

    }

    public final void onSettleStart() {
        if (this.userScrolling) {
            this.notifyUserScroll();
        }

    }

    /**
     * A scroller drag is a user scroll with userScrolling false, which endUserScroll reports as
     * scrollbar use.
     */
    public final void onDragStart() {
        this.beginUserScroll(false);
    }

    public final void onScrollbarTouchEnd() {
        this.endUserScroll();
    }

    public final void onDragMove() {
        this.notifyUserScroll();
    }

    public final void onSnapEnd() {
        // A scroll by gesture or hover needs nothing from the widget.
    }

    /**
     * Dragging is allowed when the widget is enabled, not in isolated continuous mode, and no
     * stroke is blocking input.
     */
    public final boolean canDrag() {
        return this.isEnabled() && (!this.isIsolatedMode() ||
                this.isIsolatedMode() && this.boxingMode) && !this.inputBlocked;
    }

    /**
     * Same mode gate, plus hoverEnabled and no blocked draw gesture.
     */
    public final boolean isAtEnd() {
        return this.isEnabled() && (!this.isIsolatedMode() ||
                this.isIsolatedMode() && this.boxingMode) && !this.drawGestureBlocked &&
                this.hoverEnabled;
    }

    /**
     * An arrow drag closes the insert window at once and starts an arrow user scroll.
     */
    public final void onDragBegin() {
        this.hideInsertWindow(false);
        this.beginUserScroll(true);
    }

    public final void onDragEnd() {
        // If a scroll is still moving, onSettled ends it instead.
        if (!this.scroller.isScrolling()) {
            this.endUserScroll();
        }

    }

    /**
     * Each repeat moves one view width less the start offset; width 1000 with offset 80 moves 920.
     */
    public final void onLeftHandleRepeat() {
        float currentScroll = this.scroller.getCurrentScroll();
        float newScroll = currentScroll - (this.scroller.getViewWidth() - this.scroller.getStartOffset());
        this.scroller.smoothScrollTo(newScroll);
    }

    public final void onRightHandleRepeat() {
        float currentScroll = this.scroller.getCurrentScroll();
        float newScroll = currentScroll + (this.scroller.getViewWidth() - this.scroller.getStartOffset());
        this.scroller.smoothScrollTo(newScroll);
    }

    /**
     * Like canDrag, but also false while the scroller is already being dragged.
     */
    public final boolean canStartDrag() {
        return this.isEnabled() && (!this.isIsolatedMode() ||
                this.isIsolatedMode() && this.boxingMode) && !this.scroller.isDragging() &&
                !this.inputBlocked;
    }

    /**
     * Rebuilds the full-widget guide box. In isolated continuous mode it replaces leftText's boxes
     * and inserts a flow marker, so results for the old box are dropped. Handle limits and anchors
     * follow the new size, then a scroll deferred for lack of width runs.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.guideBoxFrame = new GuideBox(new RectF(0.0F, 0.0F, w, h), false);

        if (!this.boxingMode && this.isIsolatedMode()) {
            List<GuideBox> newSpans = new ArrayList<GuideBox>(1);
            newSpans.add(this.guideBoxFrame);
            this.leftText.clearGuideBoxes();
            this.leftText.addGuideBoxes(newSpans);

            this.strokeVersion++;
            this.recognizer.insertFlowMarker(this.strokeVersion);
        }

        this.insertHandle.setBottomLimit(h);
        this.cursorHandle.setBottomLimit(h);

        this.scroller.setHandleHeight(this.insertHandle.getBottom());
        this.insertHandle.setAnchorPosition((float) w);
        this.cursorHandle.setAnchorPosition((float) w);
        this.updateCursorLayout();

        this.runPendingScrollAction();
    }

    /**
     * Posts the stored request and remembers it as lastScrollAction, so a newer request can remove
     * it before it runs.
     */
    private void runPendingScrollAction() {
        if (this.pendingScrollAction != null) {
            this.scrollActionPending = true;
            this.lastScrollAction = this.pendingScrollAction;
            this.post(this.pendingScrollAction);
            this.pendingScrollAction = null;
        }
    }

    /**
     * Each stroke from a file is added to leftText after its delay on the view's handler. Without
     * a handler the stroke is dropped.
     */
    public final void onStrokeLoaded(final RenderedStroke stroke, final int delay) {
        Handler handler = null;
        try {
            handler = getHandler();
        } catch (NullPointerException npe) {
            // No handler available; the stroke is dropped.
        }
        if (handler == null) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                leftText.addStroke(stroke);
            }
        }, delay);
    }

    /**
     * A new typeface changes the space width and the ascent, so the transient space and the cursor
     * are refreshed.
     */
    @Override
    public void setTypeface(Typeface tf) {
        this.textMetrics.setTypeface(tf);
        this.transientSpaceTimer.fireNow();
        this.updateCursorLayout();
    }

    @Override
    public void setTextSize(float textSize) {
        this.setTextSizes(new float[]{textSize});
    }

    /**
     * Null or empty input falls back to the default sizes. Each size is clamped to 40..300 dp; on
     * a screen where 1 dp is 2 px, a 60 px request becomes 80 px.
     */
    @Override
    public void setTextSizes(float[] textSizes) {
        if (textSizes == null || textSizes.length == 0) {
            textSizes = DisplayMetricsUtils.dpArrayToPx(
                    getResources().getDisplayMetrics());
        }

        float[] newSizes = new float[textSizes.length];
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float minSize = DisplayMetricsUtils.dpToPx(40.0F, metrics);
        float maxSize = DisplayMetricsUtils.dpToPx(300.0F, metrics);
        for (int i = 0; i < textSizes.length; ++i) {
            if (textSizes[i] < minSize) {
                newSizes[i] = minSize;
            } else if (textSizes[i] > maxSize) {
                newSizes[i] = maxSize;
            } else {
                newSizes[i] = textSizes[i];
            }
        }
        // Sorting makes equal sets compare equal regardless of order, and an unchanged set returns
        // before any relayout.
        Arrays.sort(newSizes);

        if (Arrays.equals(newSizes, this.textMetrics.getTextSizes())) {
            return;
        }

        this.textMetrics.setTextSizes(newSizes);
        this.transientSpaceTimer.fireNow();
        this.updateCursorLayout();

        // New sizes trigger an immediate typeset of every word.
        this.needsTypeset = true;
        this.autoTypesetTimer.fireNow();
    }

    @Override
    public void setTextColor(int color) {
        this.inkStyle.setHighlightColors(color, color);
    }

    @Override
    public void setTextColor(ColorStateList color) {
        // Text uses the default color normally and the selected-state color when selected.
        int defaultColor = color.getDefaultColor();
        int sCol = color.getColorForState(SELECTED_STATE_SET, defaultColor);
        this.inkStyle.setHighlightColors(defaultColor, sCol);
    }

    @Override
    public void setWritingAreaBackgroundColor(int color) {
        this.scroller.setBackground(new ColorDrawable(color));
    }

    @Override
    public void setWritingAreaBackgroundResource(int resId) {
        if (resId == 0) {
            this.scroller.setBackground((Drawable) null);
        } else {
            this.scroller.setBackground(this.getResources().getDrawable(resId));
        }
    }

    /**
     * Clears the guide boxes in both halves. In isolated mode it installs the single full-widget
     * box, with a flow marker when a frame exists, then redraws the pattern.
     */
    private void installContinuousMode() {
        clearGuideBoxes();

        if (this.isIsolatedMode() && this.guideBoxFrame != null) {
            List<GuideBox> newSpans = new ArrayList<GuideBox>(1);
            newSpans.add(this.guideBoxFrame);
            this.leftText.addGuideBoxes(newSpans);
            this.strokeVersion++;
            this.recognizer.insertFlowMarker(this.strokeVersion);
        }

        this.updateGuideBoxPattern();
    }

    private void clearGuideBoxes() {
        this.leftText.clearGuideBoxes();
        this.rightText.clearGuideBoxes();
    }

    /**
     * With strokes present, the existing boxes are replaced through replaceGuideBoxes, which
     * reports whether anything changed. Otherwise fresh boxes from inkStyle.getBoxes(50) are
     * installed; any change inserts a flow marker and redraws the pattern.
     */
    private void installBoxMode() {
        new TimingLogger("TextWidget", "installBoxMode timer");
        boolean updated;
        if (leftText.getStrokeCount() > 0) {
            updated = leftText.replaceGuideBoxes(inkStyle.getBoxes(50), inkStyle);
        } else {
            clearGuideBoxes();
            leftText.addGuideBoxes(inkStyle.getBoxes(50));
            updated = true;
        }

        if (updated) {
            strokeVersion++;
            recognizer.insertFlowMarker(strokeVersion);
        }

        if (updated) {
            updateGuideBoxPattern();
        }
    }

    @Override
    public void setBoxMask(int number, int startIndex, boolean displayed) {
        this.leftText.offsetElements(number, startIndex, displayed);
    }

    /**
     * Only ColorDrawable and NinePatchDrawable are accepted, and other types throw. Box mode
     * reinstalls the boxes afterwards.
     */
    public void setBoxesResource(int boxesResId) throws IllegalArgumentException {
        if (boxesResId == 0) {
            this.scroller.setEdgeDrawable((Drawable) null);
        } else {
            Drawable resDrawable = this.getResources().getDrawable(boxesResId);
            if (!(resDrawable instanceof ColorDrawable) &&
                    !(resDrawable instanceof NinePatchDrawable)) {
                throw new IllegalArgumentException(
                        "Guide boxes resources should be NinePatchDrawable or ColorDrawable");
            }

            this.scroller.setEdgeDrawable(this.getResources().getDrawable(boxesResId));
        }

        if (this.boxingMode) {
            installBoxMode();
        }
    }

    /**
     * Nothing happens unless at least one of the five values differs; box mode then reinstalls the
     * boxes.
     */
    public void setBoxesConfiguration(int left, int top, int gap, int itemWidth, int height) {
        if (left != inkStyle.getLeftMargin() || top != inkStyle.getTopMargin() ||
                gap != inkStyle.getGap() || itemWidth != inkStyle.getItemWidth() ||
                height != inkStyle.getHeight()) {
            inkStyle.setLeftMargin(left);
            inkStyle.setTopMargin(top);
            inkStyle.setGap(gap);
            inkStyle.setItemWidth(itemWidth);
            inkStyle.setHeight(height);
            if (boxingMode) {
                this.installBoxMode();
            }
        }
    }

    /**
     * Each margin is clamped to 0..30 dp before the cursor is laid out again.
     */
    @Override
    public void setCursorMargins(float up, float bottom) {
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        float maxUp = DisplayMetricsUtils.dpToPx(30.0F, metrics);
        float maxBottom = DisplayMetricsUtils.dpToPx(30.0F, metrics);
        float newUp;
        if (up < 0.0F) {
            newUp = 0.0F;
        } else if (up > maxUp) {
            newUp = maxUp;
        } else {
            newUp = up;
        }
        float newBottom;
        if (bottom < 0.0F) {
            newBottom = 0.0F;
        } else if (bottom > maxBottom) {
            newBottom = maxBottom;
        } else {
            newBottom = bottom;
        }
        this.cursorOverlay.setOffsets(newUp, newBottom);
        this.updateCursorLayout();
    }

    @Override
    public void setCursorResource(int resId) {
        if (resId == 0) {
            this.cursorOverlay.setDrawable(null);
        } else {
            this.cursorOverlay.setDrawable(this.getResources().getDrawable(resId));
        }
    }

    @Override
    public void setCursorHandleResource(int resId) {
        if (resId == 0) {
            this.cursorHandle.setDrawable((Drawable) null);
        } else {
            this.cursorHandle.setDrawable(this.getResources().getDrawable(resId));
        }
    }

    @Override
    public void setInsertHandleResource(int resId) {
        if (resId == 0) {
            this.insertHandle.setDrawable((Drawable) null);
        } else {
            this.insertHandle.setDrawable(this.getResources().getDrawable(resId));
        }
    }

    @Override
    public void setScrollbarResource(int resId) {
        if (resId == 0) {
            this.scroller.setScrollbarDrawable(null);
        } else {
            this.scroller.setScrollbarDrawable(this.getResources().getDrawable(resId));
        }
    }

    @Override
    public void setScrollbarMask(int resId) {
        if (resId == 0) {
            this.scroller.setScrollbarMask(null);
        } else {
            this.scroller.setScrollbarMask(this.getResources().getDrawable(resId));
        }
    }

    @Override
    public void setScrollbarBackground(int resId) {
        if (resId == 0) {
            this.scroller.setCenterDrawable(null);
        } else {
            this.scroller.setCenterDrawable(this.getResources().getDrawable(resId));
        }
    }

    @Override
    public void setScrollArrowLeftResource(int resId) {
        if (resId == 0) {
            this.scrollArrows.setLeftDrawable((Drawable) null);
        } else {
            this.scrollArrows.setLeftDrawable(this.getResources().getDrawable(resId));
        }
    }

    @Override
    public void setScrollArrowRightResource(int resId) {
        if (resId == 0) {
            this.scrollArrows.setRightDrawable(null);
        } else {
            this.scrollArrows.setRightDrawable(this.getResources().getDrawable(resId));
        }
    }

    /**
     * Only types 0, 1 and 2 are accepted; other values are logged and ignored.
     */
    @Override
    public void setInkEffect(int effectType) {
        boolean valid = effectType == 0
                || effectType == 1
                || effectType == 2;
        if (!valid) {
            Log.e(TAG, "Invalid ink effect type " + effectType);
            return;
        }
        this.inkStyle.setStrokerType(effectType);
        this.inkStyle.applyStroker(this.inkWidget);
    }

    @Override
    public void setInkColor(int color) {
        this.setInkColor(ColorStateList.valueOf(color));
    }

    /**
     * The live ink uses the selected-state color, while stored strokes get both colors.
     */
    @Override
    public void setInkColor(ColorStateList color) {
        int defaultColor = color.getDefaultColor();
        int selectedColor = color.getColorForState(SELECTED_STATE_SET, defaultColor);
        this.inkStyle.setStrokeColors(defaultColor, selectedColor);
        this.inkWidget.setStrokeColor(selectedColor);
    }

    /**
     * Width is clamped to 1..10 dp and applied to both stored and live ink.
     */
    @Override
    public void setInkWidth(float width) {
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        float minWidth = DisplayMetricsUtils.dpToPx(1.0F, metrics);
        float maxWidth = DisplayMetricsUtils.dpToPx(10.0F, metrics);
        float newWidth;
        if (width < minWidth) {
            newWidth = minWidth;
        } else if (width > maxWidth) {
            newWidth = maxWidth;
        } else {
            newWidth = width;
        }

        this.inkStyle.setStrokeWidth(newWidth);
        this.inkWidget.setStrokeWidth(newWidth);
    }

    @Override
    public void setInkCapResources(int startTailResId, int endTailResId) {
        Drawable startTail = this.getResources().getDrawable(startTailResId);
        Drawable endTail = this.getResources().getDrawable(endTailResId);
        if (!(startTail instanceof BitmapDrawable)) {
            Log.e(TAG, "Ink start cap resource must be a bitmap!");
        } else if (!(endTail instanceof BitmapDrawable)) {
            Log.e(TAG, "Ink end cap resource must be a bitmap!");
        } else {
            // The current caps are resource bitmaps shared through the drawable cache, so they are
            // not recycled; if either resource is not a bitmap, nothing changes.
            Bitmap startBitmap = ((BitmapDrawable) startTail).getBitmap();
            Bitmap endBitmap = ((BitmapDrawable) endTail).getBitmap();
            this.inkStyle.setStrokeCaps(startBitmap, endBitmap);
            this.inkWidget.setStrokeCaps(startBitmap, endBitmap);
        }

    }

    /**
     * Negative positions become 0. The layout timer fires at once to place the words on the new
     * baseline.
     */
    @Override
    public void setBaselinePosition(float position) {
        if (position < 0.0F) {
            position = 0.0F;
        }

        this.textMetrics.setVerticalOffset(position);
        this.scroller.setBaselinePosition(position);
        this.autoLayoutTimer.fireNow();

        this.updateCursorLayout();
    }

    @Override
    public void setBaselineThickness(float thickness) {
        // Thickness is clamped to 1..5.
        if (thickness < 1.0F) {
            thickness = 1.0F;
        } else if (thickness > 5.0F) {
            thickness = 5.0F;
        }

        this.scroller.setBaselineThickness(thickness);
    }

    @Override
    public void setBaselineColor(int color) {
        this.scroller.setBaselineColor(color);
    }

    /**
     * Configures hover detection.
     *
     * @param set true if hover shall be detected, false otherwise
     */
    public void setHoverEnabled(boolean set) {
        this.hoverEnabled = set;
    }

    @Override
    public void setAutoHideHandleEnabled(boolean set) {
        this.cursorHandle.setAutoHide(set);
    }

    @Override
    public void setAutoHideHandleDelay(int millis) {
        // Delay is clamped to 100..10000 ms.
        if (millis < 100) {
            millis = 100;
        } else if (millis > 10000) {
            millis = 10000;
        }

        this.cursorHandle.setAnimationDelay(millis);
    }

    @Override
    public void setAutoScrollEnabled(boolean set) {
        this.autoScrollTimer.setEnabled(set);
    }

    /**
     * Sets only the first delay, the one used at low fill; setAutoTypesetDelay sets the second
     * delay instead.
     */
    @Override
    public void setAutoScrollDelay(int millis) {
        this.setAutoScrollDelays(millis, this.autoScrollDelays[1]);
    }

    @Override
    public void setAutoScrollDelays(int fastMillis, int slowMillis) {
        this.autoScrollDelays[0] = clampScrollDelay(fastMillis);
        this.autoScrollDelays[1] = clampScrollDelay(slowMillis);
    }

    /**
     * Clamps to 250..10000 ms, so 100 becomes 250. clampTypesetDelay applies the same range.
     */
    private static int clampScrollDelay(int millis) {
        if (millis < 250) {
            millis = 250;
        } else if (millis > 10000) {
            millis = 10000;
        }

        return millis;
    }

    /**
     * Sets the scroller's start offset, clamped to 0..400 dp.
     */
    @Override
    public void setAutoScrollMargin(float margin) {
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        float minMargin = DisplayMetricsUtils.dpToPx(0.0F, metrics);
        float maxMargin = DisplayMetricsUtils.dpToPx(400.0F, metrics);
        float newMargin;
        if (margin < minMargin) {
            newMargin = minMargin;
        } else if (margin > maxMargin) {
            newMargin = maxMargin;
        } else {
            newMargin = margin;
        }

        this.scroller.setStartOffset(newMargin);
    }

    @Override
    public void setAutoTypesetEnabled(boolean set) {
        this.autoTypesetTimer.setEnabled(set);
    }

    @Override
    public void setAutoTypesetDelay(int millis) {
        this.setAutoTypesetDelays(this.autoTypesetDelays[0], millis);
    }

    @Override
    public void setAutoTypesetDelays(int fastMillis, int slowMillis) {
        this.autoTypesetDelays[0] = clampTypesetDelay(fastMillis);
        this.autoTypesetDelays[1] = clampTypesetDelay(slowMillis);
    }

    private static int clampTypesetDelay(int millis) {
        if (millis < 250) {
            millis = 250;
        } else if (millis > 10000) {
            millis = 10000;
        }

        return millis;
    }

    @Override
    public void setTransientSpaceEnabled(boolean set) {
        this.transientSpaceTimer.setEnabled(set);
    }

    /**
     * With empty text the transient space is re-evaluated at once, so the change shows
     * immediately.
     */
    @Override
    public void setTransientSpaceVisibleWhenEmpty(boolean visible) {
        this.transientSpaceVisibleWhenEmpty = visible;
        if (leftText.isEmpty()) {
            transientSpaceTimer.fireNow();
        }
    }

    @Override
    public void setInsertWindowColor(int color) {
        this.scroller.setInsertWindowColor(color);
    }

    /**
     * Loads strokes from external storage; each one arrives through onStrokeLoaded.
     */
    public void _readItf(String filename) {
        StrokeFileLoader loader = new StrokeFileLoader(this.inkStyle);
        loader.setListener(this);
        loader.loadFromExternalStorage(filename);
    }

    /**
     * Writes leftText, with the recognizer configuration, to external storage as an ITF file named
     * by local time in the form yyyyMMdd-HHmmss.itf, and returns the path.
     */
    public String _writeModel() {
        float verticalOffset = this.textMetrics.getVerticalOffset();
        float baseline = this.textMetrics.getCurrentAscent();
        InkField inField =
                FieldBuilder.buildLine(this.leftText, verticalOffset, baseline, false);
        File externalFilesDir = Environment.getExternalStorageDirectory();
        StringBuilder filenameBuilder =
                new StringBuilder(externalFilesDir.getAbsolutePath());
        filenameBuilder.append(File.separator);
        filenameBuilder.append(new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.getDefault())
                .format(new Date()));
        filenameBuilder.append(".itf");
        String filename = filenameBuilder.toString();
        ItfWriter itfWriter = new ItfWriter();
        itfWriter.setConfig(this.recognizer.getConfig());
        itfWriter.setField(inField);
        itfWriter.write(filename);
        return filename;
    }

    public void _enablePrefixRecognition(boolean enabled) {
        this.prefixRecognitionEnabled = enabled;
    }

    /**
     * Passing false removes the pinch listener, so the pinch limits stop being reported.
     */
    public void _enablePinchGestureDetection(boolean enabled) {
        this.scroller.setPinchListener(enabled ? this : null);
    }

    public void _setAutoLayoutEnabled(boolean enabled) {
        autoLayoutTimer.setEnabled(enabled);
    }

    public void _setAutoLayoutDelay(int millis) {
        autoLayoutTimer.setDelay(millis);
    }

    /**
     * The auto scroll delay and the stroke-end typeset delay both interpolate between these two
     * ratios.
     */
    public void _setAutoScrollRatios(float startRatio, float endRatio) {
        this.autoScrollRatios[0] = startRatio;
        this.autoScrollRatios[1] = endRatio;
    }

    public void _setUserOverscrollThreshold(float px) {
        this.userOverscrollThreshold = px;
    }

    public void _setHandleOverscrollThreshold(float px) {
        this.handleOverscrollThreshold = px;
    }

    /**
     * Later setInsertionMode adjustments, insert handle drags and onHidden overwrite this value.
     */
    public void _setInsertWindowMargin(float px) {
        this.insertWindowOffset = px;
    }

    /**
     * Only onFieldChanged uses this handler, when the view's own is missing.
     */
    public void _setHandler(Handler handler) {
        this.fallbackHandler = handler;
    }

    /**
     * Returns leftText's guide boxes.
     */
    public final List<GuideBox> getStrokeParts() {
        return this.leftText.getSpans();
    }

    public void setOnDataTrackingListener(OnDataTrackingListener listener) {
        this.dataTrackingListener = listener;
    }

    /**
     * Reports how much leftText grew during the session; start 10 and end 14 report 4, and a
     * negative count is reported as 0.
     */
    private void closeInsertWindowTracking() {
        if (this.insertWindowOpen) {
            this.insertWindowOpen = false;
            this.insertWindowEndIndex = this.leftText.getTextLength();
            if (this.dataTrackingListener != null) {
                int numberOfCharactersInserted =
                        this.insertWindowEndIndex - this.insertWindowStartIndex;
                if (numberOfCharactersInserted < 0) {
                    numberOfCharactersInserted = 0;
                }

                this.dataTrackingListener
                        .onDataTrackingInsertWindowClose(numberOfCharactersInserted);
            }
        }
    }

    /**
     * In box mode with several strokes, the pattern comes from the first two boxes, inset by the
     * padding. Boxes [100,200] and [220,320] with padding 5 give start 105, width 90 and gap 30,
     * keeping the 120 px period; otherwise the ink style margins are used.
     */
    private void updateGuideBoxPattern() {
        if (this.boxingMode && this.leftText.hasMultipleStrokes()) {
            GuideBox leftSpan = this.leftText.getSpan(0);
            GuideBox rightSpan = this.leftText.getSpan(1);
            float xBoxesLeft = leftSpan.getFrame().left;
            float boxWidth = leftSpan.getFrame().width();
            float gap = rightSpan.getFrame().left - leftSpan.getFrame().right;

            this.selectionOverlay
                    .setPattern(xBoxesLeft + this.inkStyle
                                    .getPadding(), boxWidth - 2.0F * this.inkStyle.getPadding(),
                            gap + 2.0F * this.inkStyle.getPadding(), this.leftText.getStrokeCount(),
                            !this.boxingMode);
        } else {
            this.selectionOverlay
                    .setPattern(this.inkStyle.getLeftMargin() + this.inkStyle
                                    .getPadding(),
                            this.inkStyle.getItemWidth() - 2.0F * this.inkStyle.getPadding(),
                            this.inkStyle.getGap() + 2.0F * this.inkStyle.getPadding(),
                            this.leftText.getStrokeCount(), !this.boxingMode);
        }

    }

    // Checked during auto-scroll and layout passes; declares no callbacks.
    public interface InternalListener {}

    /**
     * Usage callbacks for gestures, insert window sessions and scroll controls. Every call site
     * checks the listener for null, so it is optional.
     */
    public interface OnDataTrackingListener {
        void onDataTrackingJoinGesture();

        void onDataTrackingEraseGesture();

        void onDataTrackingOverwriteGesture();

        void onDataTrackingInsertWindowOpen();

        void onDataTrackingInsertWindowClose(int insertedCount);

        void onDataTrackingScrollbarUsed();

        void onDataTrackingScrollArrowUsed();
    }
}
