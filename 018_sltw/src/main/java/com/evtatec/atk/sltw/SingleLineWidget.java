/*
 * Wraps a handwriting-recognition controller in an Android FrameLayout that holds a horizontally
 * scrolling writing area and, overlaid at the bottom, a row made of two arrows and a scrollbar.
 * Ink captured by the writing view reaches the controller as pen events. The controller answers
 * through callbacks that this class either turns into view updates (cursor, baseline, glyph text,
 * scroll bounds and offset) or forwards to client listeners registered through the widget API.
 * Scrolling runs both ways: the scroll view reports offsets to the controller and the scrollbar,
 * and the controller's scroll callbacks move the scroll view. No controller exists until
 * registerCertificate succeeds, and dispose drops it again; while it is absent, most API methods
 * throw IllegalStateException and the forwarding callbacks stay silent.
 */
package com.evtatec.atk.sltw;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.core.ui.IStroker;
import com.evtatec.atk.sltw.controller.SingleLineController;
import com.evtatec.atk.text.CandidateInfo;
import com.evtatec.atk.text.common.config.Config;
import com.evtatec.atk.text.common.controller.TextController;
import com.evtatec.atk.text.common.util.DimensionHelper;
import com.evtatec.atk.text.common.util.TypesetHelper;
import com.evtatec.atk.text.common.util.TypesetInfo;
import com.evtatec.atk.text.common.view.InkCaptureView;
import com.evtatec.atk.text.common.view.ScrollArrowView;
import com.evtatec.atk.text.common.view.ScrollView;
import com.evtatec.atk.text.common.view.ScrollbarView;
import com.evtatec.atk.text.common.view.WritingView;

import java.util.List;

/**
 * {@link SingleLineWidget} is a widget able to recognize handwritten text.
 * The widget is scrollable and has a scrollbar.
 * 
 * The widget encapsulates a controller, which must be instantiated with a
 * valid certificate through {@link #registerCertificate(byte[])}.
 * The controller is kept up to date by the widget and the user must use
 * the widget API to interact with it.
 */
public class SingleLineWidget
  extends FrameLayout
  implements 
    SingleLineWidgetApi, 
    InkCaptureView.OnPenListener,
    TextController.OnTextChangedListener,
    TextController.OnReturnGestureListener,
    TextController.OnEraseGestureListener,
    TextController.OnSelectGestureListener,
    TextController.OnUnderlineGestureListener,
    TextController.OnJoinGestureListener,
    TextController.OnInsertGestureListener,
    TextController.OnOverwriteGestureListener,
    TextController.OnConfiguredListener,
    TextController.OnPenDownListener,
    TextController.OnPenUpListener,
    TextController.OnPenMoveListener,
    TextController.OnPenAbortListener,
    SingleLineController.OnSingleTapAtListener,
    SingleLineController.OnLongPressAtListener,
    SingleLineController.OnScrollListener,
    SingleLineController.OnUserScrollListener,
    SingleLineController.OnBaselineListener,
    SingleLineController.OnCursorListener,
    SingleLineController.OnTypesetListener,
    SingleLineController.OnGlyphViewListener,
    WritingView.OnWritingViewSizeChangedListener,
    ScrollView.OnScrollListener,
    ScrollView.OnUserScrollListener,
    ScrollArrowView.OnScrollArrowTouchListener
{
    /**
     * Log tag, used only when creating the controller throws during certificate registration.
     */
    private static final String TAG = "SingleLineWidget";

    // the widget components
    private WritingView mWritingView;
    /**
     * Holds the writing view and gives it horizontal scrolling. Its offset changes come back
     * through onScroll, which passes them to the controller and the scrollbar, and the drags it
     * sees are filtered by shouldBeginUserScroll.
     */
    private ScrollView mScrollView;
    /**
     * Horizontal row holding the left arrow, the scrollbar and the right arrow. It is added to the
     * widget after the scroll view with bottom gravity, so it overlays the lower edge of the
     * writing area instead of taking space beside it.
     */
    private LinearLayout mScrollbarLayout;
    /**
     * Shows the scroll position: onScroll pushes the x offset into it, and its on-screen rectangle
     * decides in shouldBeginUserScroll whether a drag becomes a user scroll.
     */
    private ScrollbarView mScrollbarView;
    /**
     * The two arrow views share one listener, this widget, and the arrow touch callbacks tell them
     * apart by reference comparison.
     */
    private ScrollArrowView mLeftScrollArrowView;
    private ScrollArrowView mRightScrollArrowView;

    // the controller
    private SingleLineController mController;

    // event listeners
    private SingleLineWidgetApi.OnTextChangedListener mOnTextChangedListener;
    /**
     * Client listeners stored by the set...Listener methods. Each may be null, and every
     * forwarding callback checks for null before calling it, so leaving one unset simply drops
     * that event.
     */
    private SingleLineWidgetApi.OnSingleTapGestureListener mOnSingleTapGestureListener;
    private SingleLineWidgetApi.OnLongPressGestureListener mOnLongPressGestureListener;
    private SingleLineWidgetApi.OnReturnGestureListener mOnReturnGestureListener;
    private SingleLineWidgetApi.OnEraseGestureListener mOnEraseGestureListener;
    private SingleLineWidgetApi.OnSelectGestureListener mOnSelectGestureListener;
    private SingleLineWidgetApi.OnUnderlineGestureListener mOnUnderlineGestureListener;
    private SingleLineWidgetApi.OnJoinGestureListener mOnJoinGestureListener;
    private SingleLineWidgetApi.OnInsertGestureListener mOnInsertGestureListener;
    private SingleLineWidgetApi.OnOverwriteGestureListener mOnOverwriteGestureListener;
    private SingleLineWidgetApi.OnConfiguredListener mOnConfiguredListener;
    private SingleLineWidgetApi.OnPenDownListener mOnPenDownListener;
    private SingleLineWidgetApi.OnPenUpListener mOnPenUpListener;
    private SingleLineWidgetApi.OnPenMoveListener mOnPenMoveListener;
    private SingleLineWidgetApi.OnPenAbortListener mOnPenAbortListener;
    /**
     * The three user-scroll listeners are forwarded without the isDisposed check that guards the
     * gesture, text and pen listeners above them.
     */
    private SingleLineWidgetApi.OnUserScrollBeginListener mOnUserScrollBeginListener;
    private SingleLineWidgetApi.OnUserScrollEndListener mOnUserScrollEndListener;
    private SingleLineWidgetApi.OnUserScrollListener mOnUserScrollListener;

    // internal helpers
    private TypesetHelper mTypesetHelper;

    /** Constructs a SingleLineWidget programmatically. */
    public SingleLineWidget(Context context) {
        super(context);
        // Each constructor ends in initViews, so all child views exist before any API call, while
        // the controller is only created later by registerCertificate.
        initViews(context);
    }

    /** Constructs a SingleLineWidget from a resources XML file. */
    public SingleLineWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attrs reaches only the FrameLayout superclass; the child views are built the same way as
        // in the programmatic constructor.
        initViews(context);
    }

    /** Constructs a SingleLineWidget from a resources XML file. */
    public SingleLineWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // defStyle is likewise passed only to the superclass.
        initViews(context);
    }

    /**
     * Initializes the views and adds them to the {@link SingleLineWidget}.
     */
    private void initViews(Context context) {

        // Initialize the writing view.
        mWritingView = new WritingView(context);
        // Prepares the writing view for single-line use before any listener is attached and before
        // it is placed inside the scroll view.
        mWritingView.initForSingleLineWidget(context);
        // Pen events captured on screen come to this widget's InkCaptureView.OnPenListener
        // methods, which pass them on to the controller once it exists.
        mWritingView.getInkCaptureView().setOnPenListener(this);
        // Size changes of the writing view come back through onWritingViewSizeChanged, which hands
        // them to the controller as scroll content size and to the typeset helper as its width.
        mWritingView.setOnWritingViewSizeChangedListener(this);
        // Gives the scrollable content a large minimum width; the typeset helper starts with the
        // same value below, until onWritingViewSizeChanged reports the measured width.
        mWritingView.setMinimumWidth(32768);

        // Initialize the scroll view and add the writing view to it.
        mScrollView = new ScrollView(context);
        // This widget receives the scroll view's offset updates (onScroll, onScrollFinished) and
        // its user-scroll decisions (shouldBeginUserScroll, onUserScrollBegin, onUserScrollEnd).
        mScrollView.setOnScrollListener(this);
        mScrollView.setOnUserScrollListener(this);
        // The writing view becomes the scroll view's only content, so scrolling moves the writing
        // surface under the visible area.
        mScrollView.addView(mWritingView);

        // Initialize the scrollbar.
        initializeScrollbar(context);

        // Initialize the typeset helper.
        mTypesetHelper = new TypesetHelper();
        // Same starting width as the writing view's minimum width; the helper later receives the
        // real width from onWritingViewSizeChanged while a controller exists.
        mTypesetHelper.setWidth(32768);

        // Finally add views to the SingleLineWidget and set the layer type.
        // The scrollbar is placed at the bottom of the widget.
        addView(mScrollView);
        // Added after the scroll view, so the scrollbar row is drawn above it. MATCH_PARENT width,
        // WRAP_CONTENT height and BOTTOM gravity pin the row along the widget's bottom edge at its
        // natural height.
        addView(mScrollbarLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // The widget itself uses no offscreen layer; the stroke layer type is configured
        // separately on the ink view through setStrokeLayerType.
        setLayerType(View.LAYER_TYPE_NONE, null);
    }

    /** Initializes the controller. */
    private void initController() {
        
        // Set user resources limits.
        mController.setUserObjectCountLimit(0);
        // Runs only from registerCertificate after the controller reports it is registered.
        // Together with the line above, it sets both user resource limits to zero before any
        // listener is attached.
        mController.setUserHandwritingContextCountLimit(0);
        
        // Set the listeners/callbacks.
        mController.setOnStrokeAddedListener(mWritingView);
        // The writing view itself receives stroke add, remove and fade-out events, so the ink on
        // screen follows the controller's strokes without passing through this widget.
        mController.setOnStrokeRemovedListener(mWritingView);
        mController.setOnStrokeFadeOutListener(mWritingView);
        
        // Every other controller event is routed to this widget. Gesture, text, configuration and
        // pen events are forwarded to client listeners, while scroll, baseline, cursor, typeset
        // and glyph events update the child views.
        mController.setOnTextChangedListener(this);
        mController.setOnSingleTapAtListener(this);
        mController.setOnLongPressAtListener(this);
        mController.setOnReturnGestureListener(this);
        mController.setOnEraseGestureListener(this);
        mController.setOnSelectGestureListener(this);
        mController.setOnUnderlineGestureListener(this);
        mController.setOnJoinGestureListener(this);
        mController.setOnInsertGestureListener(this);
        mController.setOnOverwriteGestureListener(this);
        mController.setOnConfiguredListener(this);
        mController.setOnPenDownListener(this);
        mController.setOnPenUpListener(this);
        mController.setOnPenMoveListener(this);
        mController.setOnPenAbortListener(this);
        mController.setOnScrollListener(this);
        mController.setOnUserScrollListener(this);
        mController.setOnBaselineListener(this);
        mController.setOnCursorListener(this);
        mController.setOnTypesetListener(this);
        mController.setOnGlyphViewListener(this);

        // Set other parameters.
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        // Hands the controller the horizontal and vertical dots per inch of the current display.
        mController.setResolution(displayMetrics.xdpi, displayMetrics.ydpi);
        // Scroll margin, transient space width, text margin and baseline position all start from
        // fixed values that DimensionHelper converts using the display metrics. Clients can later
        // change the scroll margin, text margin and baseline position through setAutoScrollMargin,
        // setTextMargin and setBaselinePosition.
        mController.setScrollMargin(DimensionHelper.getDimension(40.0F, displayMetrics));
        mController.setTransientSpaceWidth(DimensionHelper.getDimension(40.0F, displayMetrics));
        // Default text sizes come from Config.TEXT_SIZES converted for this display. The helper
        // then computes x-heights from those sizes with the glyph view's paint, and both arrays go
        // to the controller together, the same pairing setTextSizes uses later.
        float[] textSizes = DimensionHelper.getDimensionArray(Config.TEXT_SIZES, displayMetrics);
        float[] xHeights = mTypesetHelper.computeXHeights(textSizes, mWritingView.getGlyphViewPaint());
        mController.setTextSizes(textSizes, xHeights);
        mController.setTextMargin(DimensionHelper.getDimension(50.0F, displayMetrics));
        mController.setBaselinePosition(DimensionHelper.getDimension(105.0F, displayMetrics));
    }

    /** Initializes the scrollbar views and encapsulates them into the scrollbar layout. */
    private void initializeScrollbar(Context context) {
        mScrollbarView = new ScrollbarView(context);
        
        // Both arrows report to this widget, and onScrollArrowTouchDown and onScrollArrowTouchUp
        // compare the view reference to know which side was touched.
        mLeftScrollArrowView = new ScrollArrowView(context);
        mLeftScrollArrowView.setOnScrollArrowTouchListener(this);
        mRightScrollArrowView = new ScrollArrowView(context);
        mRightScrollArrowView.setOnScrollArrowTouchListener(this);
        
        mScrollbarLayout = new LinearLayout(context);
        // Weights 0, 1, 0 leave each arrow at its content width and give all leftover row width to
        // the scrollbar. In a 480-pixel row with two 40-pixel arrows, the scrollbar spans the 400
        // pixels between them.
        mScrollbarLayout.addView(mLeftScrollArrowView,  new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0));
        mScrollbarLayout.addView(mScrollbarView,        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mScrollbarLayout.addView(mRightScrollArrowView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0));
    }

    /** {@inheritDoc} */
    @Override
    public boolean registerCertificate(byte[] applicationKey) {
        // Starts true, so a call made while a controller already exists returns true without
        // creating a second one.
        boolean ret = true;
        if (mController == null) {
            try {
                // If the controller constructor throws IllegalStateException, mController stays
                // null, the widget remains unregistered and the method returns false after
                // logging.
                mController = new SingleLineController(applicationKey, getContext());
            } catch (IllegalStateException e) {
                Log.e(TAG, "An exception occurred while registering the certificate");
                return false;
            }
            // Success is read from the static isRegistered state, not from the constructor
            // returning. initController runs only when it reports true, and only for the
            // controller just created here, so listeners and defaults are wired once per created
            // controller.
            ret = SingleLineController.isRegistered();
            if (ret) {
                initController();
            }
        }
        return ret;
    }

    /** {@inheritDoc} */
    @Override
    public void setStrokeLayerType(int layerType) {
        // The stroke layer type belongs to the ink view, so this setter and its getter work
        // without a controller, both before registration and after dispose.
        mWritingView.getInkView().setStrokeLayerType(layerType);
    }

    /** {@inheritDoc} */
    @Override
    public int getStrokeLayerType() {
        return mWritingView.getInkView().getStrokeLayerType();
    }

    /** {@inheritDoc} */
    @Override
    public void setInkColor(int inkColor) {
        // Ink color, width and effect go straight to the writing view and, like the other
        // view-only calls in this class, skip the controller check.
        mWritingView.setInkColor(inkColor);
    }

    /** {@inheritDoc} */
    @Override
    public int getInkColor() {
        return mWritingView.getInkColor();
    }

    /** {@inheritDoc} */
    @Override
    public void setInkWidth(float inkWidth) {
        mWritingView.setInkWidth(inkWidth);
    }

    /** {@inheritDoc} */
    @Override
    public float getInkWidth() {
        return mWritingView.getInkWidth();
    }

    /** {@inheritDoc} */
    @Override
    public void setInkEffect(IStroker.Stroking inkEffect) {
        mWritingView.setInkEffect(inkEffect);
    }

    /** {@inheritDoc} */
    @Override
    public IStroker.Stroking getInkEffect() {
        return mWritingView.getInkEffect();
    }

    /** {@inheritDoc} */
    @Override
    public void setLongPressDelay(int delay) {
        // Controller-backed settings throw IllegalStateException whenever mController is null,
        // which means before a successful registerCertificate and after dispose. Most methods
        // below open with this same guard.
        if (mController == null) {
            throw new IllegalStateException();
        }
        // The delay is passed to the controller unchanged; no range is checked here.
        mController.setLongPressDelay(delay);
    }

    /** {@inheritDoc} */
    @Override
    public int getLongPressDelay() {
        if (mController == null) {
            throw new IllegalStateException();
        }
        return mController.getLongPressDelay();
    }

    /** {@inheritDoc} */
    @Override
    public void setWordCandidateListSize(int size) {
        if (mController == null) {
            throw new IllegalStateException();
        }
        mController.setWordCandidateListSize(size);
    }

    /** {@inheritDoc} */
    @Override
    public int getWordCandidateListSize() {
        if (mController == null) {
            throw new IllegalStateException();
        }
        return mController.getWordCandidateListSize();
    }

    /** {@inheritDoc} */
    @Override
    public void setCharacterCandidateListSize(int size) {
        if (mController == null) {
            throw new IllegalStateException();
        }
        mController.setCharacterCandidateListSize(size);
    }

    /** {@inheritDoc} */
    @Override
    public int getCharacterCandidateListSize() {
        if (mController == null) {
            throw new IllegalStateException();
        }
        return mController.getCharacterCandidateListSize();
    }

    /** {@inheritDoc} */
    @Override
    public void setSpeedQualityCompromise(int value) {
        if (mController == null) {
            throw new IllegalStateException();
        }
        mController.setSpeedQualityCompromise(value);
    }

    /** {@inheritDoc} */
    @Override
    public int getSpeedQualityCompromise() {
        if (mController == null) {
            throw new IllegalStateException();
        }
        return mController.getSpeedQualityCompromise();
    }

    /** {@inheritDoc} */
    @Override
    public void setUserLexicon(List<String> wordList) {
        if (mController == null) {
            throw new IllegalStateException();
        }
        // The word list reaches the controller as given, and getUserLexicon returns whatever list
        // the controller hands back.
        mController.setUserLexicon(wordList);
    }

    /** {@inheritDoc} */
    @Override
    public List<String> getUserLexicon() {
        if (mController == null) {
            throw new IllegalStateException();
        }
        return mController.getUserLexicon();
    }

    /** {@inheritDoc} */
    @Override
    public void enableGesture(int gesture) {
        if (mController == null) {
            throw new IllegalStateException();
        }
        // The gesture identifiers are passed through unchanged; which values are valid is decided
        // by the controller.
        mController.enableGesture(gesture);
    }

    /** {@inheritDoc} */
    @Override
    public void disableGesture(int gesture) {
        if (mController == null) {
            throw new IllegalStateException();
        }
        mController.disableGesture(gesture);
    }

    /** {@inheritDoc} */
    @Override
    public boolean isGestureEnabled(int gesture) {
        if (mController == null) {
            throw new IllegalStateException();
        }
        return mController.isGestureEnabled(gesture);
    }

    /** {@inheritDoc} */
    @Override
    public void setTypeface(Typeface typeface) {
        // Only the writing view is touched, yet the controller guard still applies, so this setter
        // and getTypeface throw before registration or after dispose.
        if (mController == null) {
            throw new IllegalStateException();
        }
        mWritingView.setTypeface(typeface);
    }

    /** {@inheritDoc} */
    @Override
    public Typeface getTypeface() {
        if (mController == null) {
            throw new IllegalStateException();
        }
        return mWritingView.getTypeface();
    }

    /** {@inheritDoc} */
    @Override
    public void setTextSize(float textSize) {
        // Wraps the single size in a one-element array, so it follows the setTextSizes path,
        // including the controller check and the x-height computation.
        setTextSizes(new float[] { textSize });
    }

    /** {@inheritDoc} */
    @Override
    public void setTextSizes(float textSizes[]) {
        if (mController == null) {
            throw new IllegalStateException();
        }
        // On every call the x-heights are recomputed from the new sizes with the glyph view's
        // paint, so the controller receives the sizes and the matching x-heights together, just as
        // initController does for the default sizes.
        float[] xHeights = mTypesetHelper.computeXHeights(textSizes, mWritingView.getGlyphViewPaint());
        mController.setTextSizes(textSizes, xHeights);
    }

    /** {@inheritDoc} */
    @Override
    public float[] getTextSizes() {
        if (mController == null) {
            throw new IllegalStateException();
        }
        return mController.getTextSizes();
    }

    /** {@inheritDoc} */
    @Override
    public void setTextColor(int color) {
        // ColorStateList.valueOf builds a list that uses the one color for every view state.
        setTextColors(ColorStateList.valueOf(color));
    }

    /** {@inheritDoc} */
    @Override
    public void setTextColors(ColorStateList textColors) {
        // Text colors live on the writing view only; no controller is needed to set or read them.
        mWritingView.setTextColors(textColors);
    }

    /** {@inheritDoc} */
    @Override
    public ColorStateList getTextColors() {
        return mWritingView.getTextColors();
    }

    /** {@inheritDoc} */
    @Override
    public void setTextMargin(float margin) {
        if (mController == null) {
            throw new IllegalStateException();
        }
        mController.setTextMargin(margin);
    }

    /** {@inheritDoc} */
    @Override
    public float getTextMargin() {
        if (mController == null) {
            throw new IllegalStateException();
        }
        return mController.getTextMargin();
    }

    /** {@inheritDoc} */
    @Override
    public void setWritingAreaBackground(Drawable background) {
        mWritingView.setWritingBackgroundDrawable(background);
    }

    /** {@inheritDoc} */
    @Override
    public void setWritingAreaBackgroundColor(int color) {
        // This sets the writing view's ordinary View background color, whereas the drawable and
        // resource variants go through setWritingBackgroundDrawable.
        mWritingView.setBackgroundColor(color);
    }

    /** {@inheritDoc} */
    @Override
    public void setWritingAreaBackgroundResource(int resid) {
        // The resource id is resolved with getResources().getDrawable before reaching the same
        // setter that setWritingAreaBackground uses.
        mWritingView.setWritingBackgroundDrawable(getResources().getDrawable(resid));
    }

    /** {@inheritDoc} */
    @Override
    public Drawable getWritingAreaBackground() {
        // Returns the writing view's standard View background.
        return mWritingView.getBackground();
    }

    /** {@inheritDoc} */
    @Override
    public void setBaselinePosition(float position) {
        if (mController == null) {
            throw new IllegalStateException();
        }
        mController.setBaselinePosition(position);
    }

    /** {@inheritDoc} */
    @Override
    public float getBaselinePosition() {
        if (mController == null) {
            throw new IllegalStateException();
        }
        return mController.getBaselinePosition();
    }

    /** {@inheritDoc} */
    @Override
    public void setBaselineThickness(float thickness) {
        // The baseline position is held by the controller, while thickness and color are drawing
        // properties stored on the writing view and need no controller.
        mWritingView.setBaselineThickness(thickness);
    }

    /** {@inheritDoc} */
    @Override
    public float getBaselineThickness() {
        return mWritingView.getBaselineThickness();
    }

    /** {@inheritDoc} */
    @Override
    public void setBaselineColor(int color) {
        mWritingView.setBaselineColor(color);
    }

    /** {@inheritDoc} */
    @Override
    public int getBaselineColor() {
        return mWritingView.getBaselineColor();
    }

    /** {@inheritDoc} */
    @Override
    public void setScrollbar(Drawable drawable) {
        // Scrollbar drawable, mask and background are stored on the scrollbar view and need no
        // controller. Each resource variant first resolves its id with getResources().getDrawable.
        mScrollbarView.setScrollbarDrawable(drawable);
    }

    /** {@inheritDoc} */
    @Override
    public void setScrollbarResource(int resid) {
        mScrollbarView.setScrollbarDrawable(getResources().getDrawable(resid));
    }

    /** {@inheritDoc} */
    @Override
    public Drawable getScrollbar() {
        return mScrollbarView.getScrollbarDrawable();
    }

    /** {@inheritDoc} */
    @Override
    public void setScrollbarMask(Drawable maskDrawable) {
        mScrollbarView.setScrollbarMaskDrawable(maskDrawable);
    }

    /** {@inheritDoc} */
    @Override
    public void setScrollbarMaskResource(int resid) {
        mScrollbarView.setScrollbarMaskDrawable(getResources().getDrawable(resid));
    }

    /** {@inheritDoc} */
    @Override
    public Drawable getScrollbarMask() {
        return mScrollbarView.getScrollbarMaskDrawable();
    }

    /** {@inheritDoc} */
    @Override
    public void setScrollbarBackground(Drawable backgroundDrawable) {
        mScrollbarView.setScrollbarBackgroundDrawable(backgroundDrawable);
    }

    /** {@inheritDoc} */
    @Override
    public void setScrollbarBackgroundResource(int resid) {
        mScrollbarView.setScrollbarBackgroundDrawable(getResources().getDrawable(resid));
    }

    /** {@inheritDoc} */
    @Override
    public Drawable getScrollbarBackground() {
        return mScrollbarView.getScrollbarBackgroundDrawable();
    }

    /** {@inheritDoc} */
    @Override
    public void setLeftScrollArrow(Drawable drawable) {
        // Arrow images are set directly on the arrow image views; the resource variants use
        // setImageResource with the id as given.
        mLeftScrollArrowView.setImageDrawable(drawable);
    }

    /** {@inheritDoc} */
    @Override
    public void setLeftScrollArrowResource(int resid) {
        mLeftScrollArrowView.setImageResource(resid);
    }

    /** {@inheritDoc} */
    @Override
    public Drawable getLeftScrollArrow() {
        return mLeftScrollArrowView.getDrawable();
    }

    /** {@inheritDoc} */
    @Override
    public void setRightScrollArrow(Drawable drawable) {
        mRightScrollArrowView.setImageDrawable(drawable);
    }

    /** {@inheritDoc} */
    @Override
    public void setRightScrollArrowResource(int resid) {
        mRightScrollArrowView.setImageResource(resid);
    }

    /** {@inheritDoc} */
    @Override
    public Drawable getRightScrollArrow() {
        return mRightScrollArrowView.getDrawable();
    }

    /** {@inheritDoc} */
    @Override
    public void setCursorMargins(float topMargin, float bottomMargin) {
        // Cursor margins and the cursor image are held by the writing view and its cursor view,
        // while the cursor's position, visibility and blinking are driven by the controller
        // callbacks near the end of the class.
        mWritingView.setCursorMargins(topMargin, bottomMargin);
    }

    /** {@inheritDoc} */
    @Override
    public float getCursorTopMargin() {
        return mWritingView.getCursorTopMargin();
    }

    /** {@inheritDoc} */
    @Override
    public float getCursorBottomMargin() {
        return mWritingView.getCursorBottomMargin();
    }

    /** {@inheritDoc} */
    @Override
    public void setCursor(Drawable drawable) {
        mWritingView.getCursorView().setImageDrawable(drawable);
    }

    /** {@inheritDoc} */
    @Override
    public void setCursorResource(int resid) {
        mWritingView.getCursorView().setImageResource(resid);
    }

    /** {@inheritDoc} */
    @Override
    public Drawable getCursor() {
        return mWritingView.getCursorView().getDrawable();
    }

    /** {@inheritDoc} */
    @Override
    public void setAutoScrollMargin(float margin) {
        if (mController == null) {
            throw new IllegalStateException();
        }
        // The auto-scroll margin is the controller's scroll margin, which initController first set
        // to a scaled default.
        mController.setScrollMargin(margin);
    }

    /** {@inheritDoc} */
    @Override
    public float getAutoScrollMargin() {
        if (mController == null) {
            throw new IllegalStateException();
        }
        return mController.getScrollMargin();
    }

    /** {@inheritDoc} */
    @Override
    public void setAutoScrollEnabled(boolean enable) {
        if (mController == null) {
            throw new IllegalStateException();
        }
        mController.setAutoScrollEnabled(enable);
    }

    /** {@inheritDoc} */
    @Override
    public boolean isAutoScrollEnabled() {
        if (mController == null) {
            throw new IllegalStateException();
        }
        return mController.isAutoScrollEnabled();
    }

    /** {@inheritDoc} */
    @Override
    public void setAutoScrollDelay(int ms) {
        if (mController == null) {
            throw new IllegalStateException();
        }
        // One delay fills both controller delays; for example 300 becomes setAutoScrollDelays(300,
        // 300).
        mController.setAutoScrollDelays(ms, ms);
    }

    /** {@inheritDoc} */
    @Override
    public void setAutoScrollDelays(int ms1, int ms2) {
        if (mController == null) {
            throw new IllegalStateException();
        }
        mController.setAutoScrollDelays(ms1, ms2);
    }

    /** {@inheritDoc} */
    @Override
    public int getAutoScrollDelayWhenNearlyEmpty() {
        if (mController == null) {
            throw new IllegalStateException();
        }
        // The controller's first delay is exposed as the nearly-empty delay and its second as the
        // nearly-full delay.
        return mController.getAutoScrollDelay1();
    }

    /** {@inheritDoc} */
    @Override
    public int getAutoScrollDelayWhenNearlyFull() {
        if (mController == null) {
            throw new IllegalStateException();
        }
        return mController.getAutoScrollDelay2();
    }

    /** {@inheritDoc} */
    @Override
    public void setAutoTypesetEnabled(boolean enable) {
        if (mController == null) {
            throw new IllegalStateException();
        }
        mController.setAutoTypesetEnabled(enable);
    }

    /** {@inheritDoc} */
    @Override
    public boolean isAutoTypesetEnabled() {
        if (mController == null) {
            throw new IllegalStateException();
        }
        return mController.isAutoTypesetEnabled();
    }

    /** {@inheritDoc} */
    @Override
    public void setAutoTypesetDelay(int ms) {
        if (mController == null) {
            throw new IllegalStateException();
        }
        // Same pattern as auto-scroll: a single typeset delay fills both controller delay slots,
        // and the two getters below read the first and second slot.
        mController.setAutoTypesetDelays(ms, ms);
    }

    /** {@inheritDoc} */
    @Override
    public void setAutoTypesetDelays(int ms1, int ms2) {
        if (mController == null) {
            throw new IllegalStateException();
        }
        mController.setAutoTypesetDelays(ms1, ms2);
    }

    /** {@inheritDoc} */
    @Override
    public int getAutoTypesetDelayWhenNearlyEmpty() {
        if (mController == null) {
            throw new IllegalStateException();
        }
        return mController.getAutoTypesetDelay1();
    }

    /** {@inheritDoc} */
    @Override
    public int getAutoTypesetDelayWhenNearlyFull() {
        if (mController == null) {
            throw new IllegalStateException();
        }
        return mController.getAutoTypesetDelay2();
    }

    /** {@inheritDoc} */
    @Override
    public void setTransientSpaceEnabled(boolean enable) {
        if (mController == null) {
            throw new IllegalStateException();
        }
        // Toggles transient space in the controller. Its visibility reaches the baseline view
        // through onSetTransientSpaceVisible.
        mController.setTransientSpaceEnabled(enable);
    }

    /** {@inheritDoc} */
    @Override
    public boolean isTransientSpaceEnabled() {
        if (mController == null) {
            throw new IllegalStateException();
        }
        return mController.isTransientSpaceEnabled();
    }

    /** {@inheritDoc} */
    @Override
    public void clear() {
        if (mController == null) {
            throw new IllegalStateException();
        }
        // Delegated entirely to the controller; this widget updates its views only through the
        // controller callbacks further down.
        mController.clear();
    }

    /** {@inheritDoc} */
    @Override
    public void setText(String text) {
        if (mController == null) {
            throw new IllegalStateException();
        }
        mController.setText(text);
    }

    /** {@inheritDoc} */
    @Override
    public String getText() {
        if (mController == null) {
            throw new IllegalStateException();
        }
        return mController.getText();
    }

    /** {@inheritDoc} */
    @Override
    public boolean replaceCharacters(int start, int end, String newText) {
        if (mController == null) {
            throw new IllegalStateException();
        }
        // The widget API takes an end index, while the controller takes a length. Start 2 with end
        // 5 becomes start 2 with length 3, and an end below start yields a negative length that is
        // passed on unchanged.
        return mController.replaceCharacters(start, end - start, newText);
    }

    /** {@inheritDoc} */
    @Override
    public CandidateInfo getWordCandidates(int index) {
        if (mController == null) {
            throw new IllegalStateException();
        }
        // The index goes to the controller's candidate lookup unchanged, and the returned
        // CandidateInfo is handed to the caller as is.
        return mController.getWordCandidateInfo(index);
    }

    /** {@inheritDoc} */
    @Override
    public CandidateInfo getCharacterCandidates(int index) {
        if (mController == null) {
            throw new IllegalStateException();
        }
        return mController.getCharacterCandidateInfo(index);
    }

    /** {@inheritDoc} */
    @Override
    public void addStroke(List<CaptureInfo> stroke) {
        if (mController == null) {
            throw new IllegalStateException();
        }
        // A whole stroke goes straight to the controller, bypassing the ink capture view that
        // penDown, penMove and penUp use.
        mController.addStroke(stroke);
    }

    /** {@inheritDoc} */
    @Override
    public void penDown(CaptureInfo point) {
        if (mController == null) {
            throw new IllegalStateException();
        }
        // Injected points are handed to the ink capture view, whose pen listener is this widget,
        // instead of straight to the controller. Position, f, w and t are unpacked from the
        // CaptureInfo in that order.
        mWritingView.getInkCaptureView().penDown(point.getX(), point.getY(), point.getF(), point.getW(), point.getT(), false);
    }

    /** {@inheritDoc} */
    @Override
    public void penUp(CaptureInfo point) {
        if (mController == null) {
            throw new IllegalStateException();
        }
        // Same unpacking as penDown, without the trailing boolean argument.
        mWritingView.getInkCaptureView().penUp(point.getX(), point.getY(), point.getF(), point.getW(), point.getT());
    }

    /** {@inheritDoc} */
    @Override
    public void penMove(CaptureInfo point) {
        if (mController == null) {
            throw new IllegalStateException();
        }
        mWritingView.getInkCaptureView().penMove(point.getX(), point.getY(), point.getF(), point.getW(), point.getT());
    }

    /** {@inheritDoc} */
    @Override
    public void penAbort() {
        if (mController == null) {
            throw new IllegalStateException();
        }
        mWritingView.getInkCaptureView().penAbort();
    }

    /** {@inheritDoc} */
    @Override
    public void clearSearchPath() {
        if (mController == null) {
            throw new IllegalStateException();
        }
        // Search-path and configure calls go straight to the controller, and the outcome of a
        // configuration is reported to clients through onConfigured.
        mController.clearSearchPath();
    }

    /** {@inheritDoc} */
    @Override
    public void addSearchDir(String dirName) {
        if (mController == null) {
            throw new IllegalStateException();
        }
        mController.addSearchDir(dirName);
    }

    /** {@inheritDoc} */
    @Override
    public void configure(String name, String options) {
        if (mController == null) {
            throw new IllegalStateException();
        }
        mController.configure(name, options);
    }

    /** {@inheritDoc} */
    @Override
    public int getErrorCode() {
        if (mController == null) {
            throw new IllegalStateException();
        }
        // The error code and error string are read from the controller, so they cannot be queried
        // after dispose.
        return mController.getErrorCode();
    }

    /** {@inheritDoc} */
    @Override
    public String getErrorString() {
        if (mController == null) {
            throw new IllegalStateException();
        }
        return mController.getErrorString();
    }

    /** {@inheritDoc} */
    @Override
    public void dispose() {
        if (mController == null) {
            throw new IllegalStateException();
        }
        // The controller is disposed before the reference is cleared. From then on isDisposed
        // returns true, guarded methods throw, and a second dispose call throws
        // IllegalStateException as well.
        mController.dispose();
        mController = null;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isDisposed() {
        // Also true before any successful registration, since mController starts as null.
        return mController == null;
    }

    /** {@inheritDoc} */
    @Override
    public int getWritingAreaScrollX() {
        // Scroll positions come from the scroll view, not the controller, so they can be read
        // without a registered controller.
        return mScrollView.getCurrentX();
    }

    /** {@inheritDoc} */
    @Override
    public int getWritingAreaScrollY() {
        return mScrollView.getCurrentY();
    }

    /** {@inheritDoc} */
    @Override
    public void smoothScrollToCursor() {
        if (mController == null) {
            throw new IllegalStateException();
        }
        // Scroll commands are delegated to the controller; in this class the scroll view is moved
        // only in onScrollTo and onApplyTypeset.
        mController.smoothScrollToCursor();
    }

    /** {@inheritDoc} */
    @Override
    public void scrollToCursor() {
        if (mController == null) {
            throw new IllegalStateException();
        }
        mController.scrollToCursor();
    }

    /** {@inheritDoc} */
    @Override
    public void smoothScrollTo(int index) {
        if (mController == null) {
            throw new IllegalStateException();
        }
        mController.smoothScrollTo(index);
    }

    /** {@inheritDoc} */
    @Override
    public void scrollTo(int index) {
        if (mController == null) {
            throw new IllegalStateException();
        }
        mController.scrollTo(index);
    }

    /** {@inheritDoc} */
    @Override
    public void smoothCenterTo(int index) {
        if (mController == null) {
            throw new IllegalStateException();
        }
        mController.smoothCenterTo(index);
    }

    /** {@inheritDoc} */
    @Override
    public void centerTo(int index) {
        if (mController == null) {
            throw new IllegalStateException();
        }
        mController.centerTo(index);
    }

    /** {@inheritDoc} */
    @Override
    public boolean isUserScrolling() {
        if (mController == null) {
            throw new IllegalStateException();
        }
        // Reports the controller's view of user scrolling, set through onScrollbarTouchDown and
        // onScrollbarTouchUp in the ScrollView callbacks.
        return mController.isUserScrolling();
    }

    /** {@inheritDoc} */
    @Override
    public void setCursorIndex(int index) {
        if (mController == null) {
            throw new IllegalStateException();
        }
        // The cursor index is owned by the controller; the cursor view is repositioned only in
        // onMoveCursor.
        mController.setCursorIndex(index);
    }

    /** {@inheritDoc} */
    @Override
    public int getCursorIndex() {
        if (mController == null) {
            throw new IllegalStateException();
        }
        return mController.getCursorIndex();
    }

    /** {@inheritDoc} */
    @Override
    public boolean moveCursorToVisibleIndex() {
        if (mController == null) {
            throw new IllegalStateException();
        }
        // The controller decides the new cursor position and whether it moved; the boolean is
        // returned unchanged.
        return mController.moveCursorToVisibleIndex();
    }

    /** {@inheritDoc} */
    @Override
    public void clearSelection() {
        if (mController == null) {
            throw new IllegalStateException();
        }
        mController.clearSelection();
    }

    /** {@inheritDoc} */
    @Override
    public void selectWord(int index) {
        if (mController == null) {
            throw new IllegalStateException();
        }
        mController.selectWord(index);
    }

    /** {@inheritDoc} */
    @Override
    public void selectCharacter(int index) {
        if (mController == null) {
            throw new IllegalStateException();
        }
        mController.selectCharacter(index);
    }

    /** {@inheritDoc} */
    @Override
    public int getSelectionIndex() {
        if (mController == null) {
            throw new IllegalStateException();
        }
        return mController.getSelectionIndex();
    }

    /** {@inheritDoc} */
    @Override
    public void setOnTextChangedListener(SingleLineWidgetApi.OnTextChangedListener l) {
        // Listener setters only store the reference and need no controller. Passing null stops
        // that kind of event from being forwarded.
        mOnTextChangedListener = l;
    }

    /** {@inheritDoc} */
    @Override
    public void setOnSingleTapGestureListener(SingleLineWidgetApi.OnSingleTapGestureListener l) {
        mOnSingleTapGestureListener = l;
    }

    /** {@inheritDoc} */
    @Override
    public void setOnLongPressGestureListener(SingleLineWidgetApi.OnLongPressGestureListener l) {
        mOnLongPressGestureListener = l;
    }

    /** {@inheritDoc} */
    @Override
    public void setOnReturnGestureListener(SingleLineWidgetApi.OnReturnGestureListener l) {
        mOnReturnGestureListener = l;
    }

    /** {@inheritDoc} */
    @Override
    public void setOnEraseGestureListener(SingleLineWidgetApi.OnEraseGestureListener l) {
        mOnEraseGestureListener = l;
    }

    /** {@inheritDoc} */
    @Override
    public void setOnSelectGestureListener(SingleLineWidgetApi.OnSelectGestureListener l) {
        mOnSelectGestureListener = l;
    }

    /** {@inheritDoc} */
    @Override
    public void setOnUnderlineGestureListener(SingleLineWidgetApi.OnUnderlineGestureListener l) {
        mOnUnderlineGestureListener = l;
    }

    /** {@inheritDoc} */
    @Override
    public void setOnJoinGestureListener(SingleLineWidgetApi.OnJoinGestureListener l) {
        mOnJoinGestureListener = l;
    }

    /** {@inheritDoc} */
    @Override
    public void setOnInsertGestureListener(SingleLineWidgetApi.OnInsertGestureListener l) {
        mOnInsertGestureListener = l;
    }

    /** {@inheritDoc} */
    @Override
    public void setOnOverwriteGestureListener(SingleLineWidgetApi.OnOverwriteGestureListener l) {
        mOnOverwriteGestureListener = l;
    }

    /** {@inheritDoc} */
    @Override
    public void setOnConfiguredListener(SingleLineWidgetApi.OnConfiguredListener l) {
        mOnConfiguredListener = l;
    }

    /** {@inheritDoc} */
    @Override
    public void setOnPenDownListener(SingleLineWidgetApi.OnPenDownListener l) {
        mOnPenDownListener = l;
    }

    /** {@inheritDoc} */
    @Override
    public void setOnPenUpListener(SingleLineWidgetApi.OnPenUpListener l) {
        mOnPenUpListener = l;
    }

    /** {@inheritDoc} */
    @Override
    public void setOnPenMoveListener(SingleLineWidgetApi.OnPenMoveListener l) {
        mOnPenMoveListener = l;
    }

    /** {@inheritDoc} */
    @Override
    public void setOnPenAbortListener(SingleLineWidgetApi.OnPenAbortListener l) {
        mOnPenAbortListener = l;
    }

    /** {@inheritDoc} */
    @Override
    public void setOnUserScrollBeginListener(SingleLineWidgetApi.OnUserScrollBeginListener l) {
        mOnUserScrollBeginListener = l;
    }

    /** {@inheritDoc} */
    @Override
    public void setOnUserScrollEndListener(SingleLineWidgetApi.OnUserScrollEndListener l) {
        mOnUserScrollEndListener = l;
    }

    /** {@inheritDoc} */
    @Override
    public void setOnUserScrollListener(SingleLineWidgetApi.OnUserScrollListener l) {
        mOnUserScrollListener = l;
    }

    // implements TextController.OnTextChangedListener
    public void onTextChanged(TextController ctrl, String text, boolean intermediate) {
        // Forwarded only while a listener is set and the widget is not disposed. This widget, not
        // the controller, is passed as the source, and intermediate is passed through as received.
        if (mOnTextChangedListener != null && !isDisposed()) {
            mOnTextChangedListener.onTextChanged(this, text, intermediate);
        }
    }

    // implements SingleLineController.OnSingleTapAtListener
    @Override
    public void onSingleTapAt(SingleLineController ctrl, int index) {
        // The client is notified first; afterwards the capture view's current stroke is cancelled
        // and its ink cleared, even when no listener is set or the widget is disposed, so the tap
        // leaves no ink behind.
        if (mOnSingleTapGestureListener != null && !isDisposed()) {
            mOnSingleTapGestureListener.onSingleTapGesture(this, index);
        }
        // Cancel stroke.
        mWritingView.getInkCaptureView().cancel();
        // Clear the ink view which contains the current stroke.
        mWritingView.getInkCaptureView().clear();
    }

    // implements SingleLineController.OnLongPressAtListener
    @Override
    public void onLongPressAt(SingleLineController ctrl, int index) {
        // Same sequence as onSingleTapAt: notify the client, then cancel and clear the capture
        // view's current stroke.
        if (mOnLongPressGestureListener != null && !isDisposed()) {
            mOnLongPressGestureListener.onLongPressGesture(this, index);
        }
        // Cancel stroke.
        mWritingView.getInkCaptureView().cancel();
        // Clear the ink view which contains the current stroke.
        mWritingView.getInkCaptureView().clear();
    }

    // implements TextController.OnReturnGestureListener
    @Override
    public void onReturnGesture(TextController ctrl, int index) {
        if (mOnReturnGestureListener != null && !isDisposed()) {
            mOnReturnGestureListener.onReturnGesture(this, index);
        }
    }

    // implements TextController.OnEraseGestureListener
    @Override
    public void onEraseGesture(TextController ctrl, int first, int last) {
        // first and last are forwarded exactly as the controller reported them; the select,
        // underline, join and overwrite gestures below follow the same pattern.
        if (mOnEraseGestureListener != null && !isDisposed()) {
            mOnEraseGestureListener.onEraseGesture(this, first, last);
        }
    }

    // implements TextController.OnSelectGestureListener
    @Override
    public void onSelectGesture(TextController ctrl, int first, int last) {
        if (mOnSelectGestureListener != null && !isDisposed()) {
            mOnSelectGestureListener.onSelectGesture(this, first, last);
        }
    }

    // implements TextController.OnUnderlineGestureListener
    @Override
    public void onUnderlineGesture(TextController ctrl, int first, int last) {
        if (mOnUnderlineGestureListener != null && !isDisposed()) {
            mOnUnderlineGestureListener.onUnderlineGesture(this, first, last);
        }
    }

    // implements TextController.OnJoinGestureListener
    @Override
    public void onJoinGesture(TextController ctrl, int first, int last) {
        if (mOnJoinGestureListener != null && !isDisposed()) {
            mOnJoinGestureListener.onJoinGesture(this, first, last);
        }
    }

    // implements TextController.OnInsertGestureListener
    @Override
    public void onInsertGesture(TextController ctrl, int index) {
        if (mOnInsertGestureListener != null && !isDisposed()) {
            mOnInsertGestureListener.onInsertGesture(this, index);
        }
    }

    // implements TextController.OnOverwriteGestureListener
    @Override
    public void onOverwriteGesture(TextController ctrl, int first, int last) {
        if (mOnOverwriteGestureListener != null && !isDisposed()) {
            mOnOverwriteGestureListener.onOverwriteGesture(this, first, last);
        }
    }

    // implements TextController.OnConfiguredListener
    @Override
    public void onConfigured(TextController ctrl, boolean success) {
        // success comes from the controller and is passed to the client as is.
        if (mOnConfiguredListener != null && !isDisposed()) {
            mOnConfiguredListener.onConfigured(this, success);
        }
    }

    // implements TextController.OnPenDownListener
    @Override
    public void onPenDown(TextController ctrl, CaptureInfo captureInfo) {
        // These pen callbacks come from the controller, not from the capture view; the overloads
        // taking an InkCaptureView further down handle the capture side and feed the controller.
        if (mOnPenDownListener != null && !isDisposed()) {
            mOnPenDownListener.onPenDown(this, captureInfo);
        }
    }

    // implements TextController.OnPenUpListener
    @Override
    public void onPenUp(TextController ctrl, CaptureInfo captureInfo) {
        if (mOnPenUpListener != null && !isDisposed()) {
            mOnPenUpListener.onPenUp(this, captureInfo);
        }
    }

    // implements TextController.OnPenMoveListener
    @Override
    public void onPenMove(TextController ctrl, CaptureInfo captureInfo) {
        if (mOnPenMoveListener != null && !isDisposed()) {
            mOnPenMoveListener.onPenMove(this, captureInfo);
        }
    }

    // implements TextController.OnPenAbortListener
    @Override
    public void onPenAbort(TextController ctrl) {
        if (mOnPenAbortListener != null && !isDisposed()) {
            mOnPenAbortListener.onPenAbort(this);
        }
    }

    // implements SingleLineController.OnScrollListener
    @Override
    public void onSetScrollBounds(SingleLineController ctrl, float minX, float maxX) {
        // Float bounds from the controller are truncated to int by the casts, so minX 10.9 and
        // maxX 800.6 become 10 and 800.
        mScrollView.setScrollBounds((int) minX, (int) maxX);
    }

    // implements SingleLineController.OnScrollListener
    @Override
    public void onScrollTo(SingleLineController ctrl, float x, float y, boolean animated) {
        // Coordinates are truncated like the bounds, and animated is passed through to choose an
        // animated or immediate scroll.
        mScrollView.scrollTo((int) x, (int) y, animated);
    }

    // implements SingleLineController.OnUserScrollListener
    @Override
    public void onUserScrollBegin(SingleLineController ctrl) {
        // Begin, end and ongoing user-scroll notifications reach the client whenever the matching
        // listener is set.
        if (mOnUserScrollBeginListener != null) {
            mOnUserScrollBeginListener.onUserScrollBegin(this);
        }
    }

    // implements SingleLineController.OnUserScrollListener
    @Override
    public void onUserScrollEnd(SingleLineController ctrl) {
        if (mOnUserScrollEndListener != null) {
            mOnUserScrollEndListener.onUserScrollEnd(this);
        }
    }

    // implements SingleLineController.OnUserScrollListener
    @Override
    public void onUserScroll(SingleLineController ctrl) {
        if (mOnUserScrollListener != null) {
            mOnUserScrollListener.onUserScroll(this);
        }
    }

    // implements SingleLineController.OnBaselineListener
    @Override
    public void onSetBaselineSpaces(SingleLineController ctrl, float[] xPositions, float minX, float maxX) {
        // Space positions and the baseline extent are passed to the writing view as given.
        mWritingView.setBaselineSpaces(xPositions, minX, maxX);
    }

    // implements SingleLineController.OnBaselineListener
    @Override
    public void onSetTransientSpaceVisible(SingleLineController ctrl, boolean visible) {
        mWritingView.getBaselineView().setTransientSpaceVisible(visible);
    }

    // implements SingleLineController.OnCursorListener
    @Override
    public void onSetCursorVisible(SingleLineController ctrl, boolean visible) {
        // Visibility and blinking are switched on the cursor view itself, while the cursor's x
        // position is set through the writing view in onMoveCursor.
        mWritingView.getCursorView().setVisible(visible);
    }

    // implements SingleLineController.OnCursorListener
    @Override
    public void onSetCursorBlinking(SingleLineController ctrl, boolean blinking) {
        mWritingView.getCursorView().setBlinking(blinking);
    }

    // implements SingleLineController.OnCursorListener
    @Override
    public void onMoveCursor(SingleLineController ctrl, float xPos) {
        mWritingView.setCursorPosition(xPos);
    }

    // implements SingleLineController.OnTypesetListener
    @Override
    public void onTypeset(SingleLineController ctrl, TypesetInfo typesetInfo) {
        // Hands the typeset info and the glyph view's paint to the helper, whose width follows the
        // writing view width reported in onWritingViewSizeChanged.
        mTypesetHelper.typeset(typesetInfo, mWritingView.getGlyphViewPaint());
    }

    // implements SingleLineController.OnTypesetListener
    @Override
    public void onTypesetReq(SingleLineController ctrl, TypesetInfo typesetInfo) {
        // The same TypesetInfo object is returned to the controller as the acknowledgement; when
        // no controller exists, nothing is sent.
        if (mController != null) { // dispose() may have been called
            mController.typesetAck(typesetInfo);
        }
    }

    // implements SingleLineController.OnGlyphViewListener
    @Override
    public void onApplyTypeset(SingleLineController ctrl, TypesetInfo typesetInfo) {
        // Ink is cleared before the glyph text is set. The baseline, scroll bounds and scroll
        // offset are then all taken from the same TypesetInfo, so every view matches the new
        // layout at once.
        mWritingView.clearInkView();
        mWritingView.setGlyphViewText(typesetInfo);
        // Update baseline.
        float[] baselineSpaces = typesetInfo.getBaselineSpaces();
        float baselineMinX = typesetInfo.getBaselineStart();
        float baselineMaxX = typesetInfo.getBaselineEnd();
        float baselinePosition = typesetInfo.getBaseline();
        mWritingView.setBaselinePosition(baselinePosition);
        mWritingView.setBaselineSpaces(baselineSpaces, baselineMinX, baselineMaxX);
        // Update scroll bounds.
        int minX = (int) typesetInfo.getLeftScrollBound();
        int maxX = (int) typesetInfo.getRightScrollBound();
        mScrollView.setScrollBounds(minX, maxX);
        // Update scroll position.
        int offX = (int) typesetInfo.getScrollOffsetX();
        int offY = (int) typesetInfo.getScrollOffsetY();
        // false makes the jump immediate, unlike onScrollTo, which passes on the controller's
        // animated flag.
        mScrollView.scrollTo(offX, offY, false);
    }

    // implements SingleLineController.OnGlyphViewListener
    @Override
    public void onSetGlyphViewRangeState(SingleLineController ctrl, int first, int last, int state) {
        // The range and state are passed to the writing view unchanged.
        mWritingView.setGlyphViewRangeState(first, last, state);
    }

    // implements InkCaptureView.OnPenListener
    @Override
    public boolean canBeginCapture(InkCaptureView ink, float x, float y, boolean isPen) {
        // Capture may begin only while the widget is enabled; the position and pen type are not
        // checked.
        return isEnabled();
    }

    // implements InkCaptureView.OnPenListener
    @Override
    public void onPenDown(InkCaptureView ink, CaptureInfo capture) {
        // Without a controller the point is not forwarded, but scrolling is still stopped.
        if (mController != null) {
            mController.penDown(capture.getX(), capture.getY(), capture.getF(), capture.getW(), capture.getT());
        }
        // Any running scroll halts as soon as the pen touches down.
        mScrollView.stopScrolling();
    }

    // implements InkCaptureView.OnPenListener
    @Override
    public void onPenMove(InkCaptureView ink, CaptureInfo capture) {
        // Moves, ups and aborts reach the controller only while it exists, so after dispose the
        // rest of a stroke is no longer forwarded.
        if (mController != null) {
            mController.penMove(capture.getX(), capture.getY(), capture.getF(), capture.getW(), capture.getT());
        }
    }

    // implements InkCaptureView.OnPenListener
    @Override
    public void onPenUp(InkCaptureView ink, CaptureInfo capture) {
        if (mController != null) {
            mController.penUp(capture.getX(), capture.getY(), capture.getF(), capture.getW(), capture.getT());
        }
    }

    // implements InkCaptureView.OnPenListener
    @Override
    public void onPenAbort(InkCaptureView ink) {
        if (mController != null) {
            mController.penAbort();
        }
    }

    // ScrollView callback: a user scroll starts only on the scrollbar
    @Override
    public boolean shouldBeginUserScroll(ScrollView view, float x, float y) {
        // The scrollbar rectangle is computed in this widget's coordinates as the row's offset
        // plus the scrollbar's offset inside the row. With the row at left 0 and top 400, and the
        // scrollbar at left 40, top 0, width 400 and height 30, a user scroll starts only for 40 <
        // x < 440 and 400 < y < 430.
        int minX = mScrollbarLayout.getLeft() + mScrollbarView.getLeft();
        int minY = mScrollbarLayout.getTop() + mScrollbarView.getTop();
        int maxX = minX + mScrollbarView.getWidth();
        int maxY = minY + mScrollbarView.getHeight();
        // The comparisons are strict, so touches on the exact edges, on the arrows or on the
        // writing area do not start a user scroll. A disabled widget never starts one.
        boolean shouldBeginUserScroll = minX < x && x < maxX && minY < y && y < maxY && isEnabled();
        return shouldBeginUserScroll;
    }

    // ScrollView callback
    @Override
    public void onUserScrollBegin(ScrollView view) {
        if (mController != null) {
            // Without a controller, begin and end are ignored, including the scrollbar's pressed
            // state.
            mController.onScrollbarTouchDown();
            mScrollbarView.setPressed(true);
        }
    }

    // ScrollView callback
    @Override
    public void onUserScrollEnd(ScrollView view) {
        if (mController != null) {
            mController.onScrollbarTouchUp();
            mScrollbarView.setPressed(false);
        }
    }

    // implements ScrollView.OnScrollListener
    @Override
    public void onScroll(ScrollView view, int x, int y) {
        if (mController != null) {
            // The controller gets both offsets, while the scrollbar only takes x, the horizontal
            // position it displays.
            mController.setScrollOffset(x, y);
            mScrollbarView.setScrollOffset(x);
        }
    }

    // implements ScrollView.OnScrollListener
    @Override
    public void onScrollFinished(ScrollView view) {
        if (mController != null) {
            // Tells the controller the scroll view has come to rest, provided the controller still
            // exists.
            mController.onScrollFinished();
        }
    }

    // implements ScrollArrowView.OnScrollArrowTouchListener
    @Override
    public boolean onScrollArrowTouchDown(ScrollArrowView arrowView) {
        // The result is true only when a controller exists, the widget is enabled and the view is
        // one of the two arrows; otherwise no controller method is called and false is returned.
        boolean isEventHandled = false;
        if (mController != null && isEnabled()) {
            if (arrowView == mLeftScrollArrowView) {
                mController.onLeftScrollArrowTouchDown();
                isEventHandled = true;
            }
            // The arrows are distinct views, so at most one of the two branches runs.
            if (arrowView == mRightScrollArrowView) {
                mController.onRightScrollArrowTouchDown();
                isEventHandled = true;
            }
        }
        return isEventHandled;
    }

    // implements ScrollArrowView.OnScrollArrowTouchListener
    @Override
    public boolean onScrollArrowTouchUp(ScrollArrowView arrowView) {
        // Mirrors onScrollArrowTouchDown with the controller's touch-up methods and the same
        // conditions on the return value.
        boolean isEventHandled = false;
        if (mController != null && isEnabled()) {
            if (arrowView == mLeftScrollArrowView) {
                mController.onLeftScrollArrowTouchUp();
                isEventHandled = true;
            }
            if (arrowView == mRightScrollArrowView) {
                mController.onRightScrollArrowTouchUp();
                isEventHandled = true;
            }
        }
        return isEventHandled;
    }

    /**
     * Updates size of viewport (visible area of the writing view).
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The viewport is the whole widget size, including the strip covered by the scrollbar row,
        // because that row overlays the scroll view. It is only passed on while a controller
        // exists.
        super.onSizeChanged(w, h, oldw, oldh);
        if (mController != null) {
            mController.setViewportSize(w, h);
        }
    }

    // implements WritingView.OnWritingViewSizeChangedListener
    @Override
    public void onWritingViewSizeChanged(WritingView view, int w, int h) {
        if (mController != null) {
            // The content size is the writing view's size, and the typeset helper width is
            // replaced with the same width, overriding the initial value from initViews.
            mController.setScrollContentSize(w, h);
            mTypesetHelper.setWidth(w);
        }
    }
}
