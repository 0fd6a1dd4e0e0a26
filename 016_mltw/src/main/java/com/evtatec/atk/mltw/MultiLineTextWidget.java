package com.evtatec.atk.mltw;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.widget.RelativeLayout;

import com.evtatec.atk.inw.InkWidget;
import com.evtatec.atk.inw.renderer.Renderer;
import com.evtatec.atk.inw.renderer.SimpleRenderer;
import com.evtatec.atk.inw.stroker.SimpleStroker;
import com.evtatec.atk.itc.SmartStroke;
import com.evtatec.atk.itc.SmartWord;
import com.evtatec.atk.mltw.config.Config;
import com.evtatec.atk.mltw.input.InputView;
import com.evtatec.atk.mltw.input.stroking.StrokeLayout;
import com.evtatec.atk.mltw.input.stroking.StrokeUserParams;
import com.evtatec.atk.mltw.model.Stroke;
import com.evtatec.atk.mltw.model.Word;
import com.evtatec.atk.mltw.model.controller.ExpandController;
import com.evtatec.atk.mltw.model.controller.InkController;
import com.evtatec.atk.mltw.model.controller.ModeController;
import com.evtatec.atk.mltw.model.controller.PageController;
import com.evtatec.atk.mltw.model.controller.ScrollController;
import com.evtatec.atk.mltw.model.helper.LocaleHelper;
import com.evtatec.atk.mltw.model.helper.PageHelper;
import com.evtatec.atk.mltw.model.listeners.OnAutoScrollListener;
import com.evtatec.atk.mltw.model.listeners.OnConfigureListener;
import com.evtatec.atk.mltw.model.listeners.OnExpandListener;
import com.evtatec.atk.mltw.model.listeners.OnGestureDetectedListener;
import com.evtatec.atk.mltw.model.listeners.OnModeChangedListener;
import com.evtatec.atk.mltw.model.listeners.OnRecognitionListener;
import com.evtatec.atk.mltw.model.listeners.OnSelectionChangedListener;
import com.evtatec.atk.mltw.model.listeners.OnTextChangedListener;
import com.evtatec.atk.mltw.model.listeners.OnUserScrollListener;
import com.evtatec.atk.mltw.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * The Multi-line Text Widget content view to handle a multi-line text.
 * <p>
 * Under the hood, it wraps an {@link InkWidget} inside an {@link InputView} to which features like
 * correction marks handling, scrolling, etc. are added.
 * </p>
 */
public class MultiLineTextWidget extends RelativeLayout
{
  private static final String TAG = MultiLineTextWidget.class.getSimpleName();

  private InputView mInputView;
  private PageController mPageController;
  private PageHelper mPageHelper;
  private ScrollController mScrollController;
  private ExpandController mExpandController;
  private ModeController mModeController;
  private InkController mInkController;

  /**
   * -1 means no height has been requested yet.
   */
  private int mRequestedHeight = -1;
  private boolean mReleased;

  public MultiLineTextWidget(Context context) {
    this(context, null, 0);
  }

  public MultiLineTextWidget(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MultiLineTextWidget(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    // In the layout editor no ink engine or controller is created, so every field stays null. Only
    // a plain white background is shown, and the background overrides fall back to this view
    // itself.
    if (isInEditMode()) {
      setBackgroundDrawable(null);
      setBackground(new ColorDrawable(Color.WHITE));
      return;
    }

    Logger.log(1, false, TAG, "MultiLineTextWidget constructor");

    StrokeLayout strokeLayout = new StrokeLayout(context, attrs);

    InkWidget inkWidget = new InkWidget(context, attrs);

    mInputView = new InputView(context, attrs);

    mInkController = new InkController();

    inkWidget.setOnStrokeDrawListener(mInkController);

    inkWidget.setRenderer(new SimpleRenderer());
    inkWidget.setStroker(new SimpleStroker());
    inkWidget.setStrokeCaps(null, null);

    mInputView.initialize(inkWidget, strokeLayout);

    mPageController = new PageController(mInputView);
    mScrollController = new ScrollController();
    mExpandController = new ExpandController();
    mModeController = new ModeController(mPageController, this);
    mPageHelper = new PageHelper();

    // initialize() and addView() must come before applyStyle(). Every setter called there reaches
    // into mInputView and its children, and the background overrides do nothing while mInputView
    // is null.
    initialize();

    addView(mInputView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

    applyStyle(context, attrs);
  }

  private void initialize() {
    Logger.log(1, false, TAG, "initialize");
    // The helper gets its page before the controllers are initialized, because they all receive
    // this helper and rely on it.
    mPageHelper.setPage(mPageController.getPage());

    mPageController.initialize(mPageHelper, mModeController, mScrollController, mExpandController);
    mInkController.initialize(mInputView, mPageController, mScrollController);
    mScrollController.initialize(mInputView, mPageHelper);
    mExpandController.initialize(mInputView);
    mModeController.initialize(mPageHelper);

    mInputView.getInsertionView().initialize(mPageHelper);

    mReleased = false;
  }

  /**
   * This method must be called when the widget won't be used anymore.
   */
  public void release() {
    Logger.log(1, false, TAG, "release");
    // Set the flag first so that runnables already queued on the page controller's handler see it
    // and return before touching controllers that are being released below.
    mReleased = true;
    // Detach the ink controller as stroke listener before it is released, so no stroke callback
    // reaches it afterwards.
    mInputView.getInkWidget().setOnStrokeDrawListener(null);
    mModeController.release();
    // Auto scroll and expand are cancelled before their controllers are released, so no running
    // animation outlives them.
    mScrollController.cancelAutoScroll();
    mScrollController.release();
    mExpandController.cancelExpand();
    mExpandController.release();
    mInkController.release();
    mPageController.release();
    mInputView.release();
  }

  private void applyStyle(Context context, AttributeSet attrs) {
    // Load resources
    Resources res = context.getResources();
    DisplayMetrics metrics = res.getDisplayMetrics();

    // The attribute indices used below are positions in R.styleable.mltw. The array is recycled
    // once all values have been read.
    TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.mltw);

    // Clear any background set through the superclass first; the resolved background then goes to
    // the inner view.
    setBackgroundDrawable(null);

    // Background
    Drawable background = attributes.getDrawable(0);
    if (background == null)
      background = new ColorDrawable(Color.WHITE);
    setBackground(background);

    // Scrollbar
    Drawable scrollbar = attributes.getDrawable(3);
    if (scrollbar == null)
      scrollbar = res.getDrawable(R.drawable.mltw_scrollbar_selector);
    setScrollbar(scrollbar);

    // Scrollbar background
    Drawable scrollbarBackground = attributes.getDrawable(4);
    if (scrollbarBackground == null)
      scrollbarBackground = res.getDrawable(R.drawable.mltw_scrollbar_background);
    setScrollbarBackground(scrollbarBackground);

    // Ink color
    if (attributes.hasValue(1))
      setInkColor(attributes.getColorStateList(1));
    else
      setInkColor(Config.Ink.getDefaultColor());

    // Ink thickness
    float defaultSize = Config.getPxFromDp(3, metrics);
    setInkThickness(attributes.getDimension(2, defaultSize));

    // Guidelines
    int margin = (int) Config.getPxFromDp(100, metrics);
    int marginFirst = (int) Config.getPxFromDp(150, metrics);
    margin = attributes.getDimensionPixelOffset(7, margin);
    marginFirst = attributes.getDimensionPixelOffset(8,
            marginFirst);
    setGuidelines(marginFirst, margin);
    Drawable guidelineDrawable = attributes.getDrawable(6);
    if (guidelineDrawable == null)
      guidelineDrawable = res.getDrawable(R.drawable.mltw_guideline);
    setGuidelineDrawable(guidelineDrawable);

    // Insertion
    Drawable insertionDrawable = attributes.getDrawable(5);
    if (insertionDrawable == null)
      insertionDrawable = res.getDrawable(R.drawable.mltw_insertion);
    setInsertionDrawable(insertionDrawable);

    attributes.recycle();
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    if (isInEditMode())
      return;
    Logger.log(1, false, TAG, "onSizeChanged h=" + h);
    // mRequestedHeight starts at -1, so until setInputViewHeight is called the current height
    // wins. After setInputViewHeight(800) on a 600px tall widget, a resize keeps 800 instead of
    // shrinking the input view back to 600.
    int requestedHeight = Math.max(mRequestedHeight, getHeight());
    mInputView.ensureMinimumHeight(requestedHeight, getHeight());
  }

  // -----------------------------------------------------------------------------------------------
  // Public API
  // -----------------------------------------------------------------------------------------------
  /**
   * Configure the widget with the given user parameters.
   *
   * @param locale ISO code of the language to use
   * @param resources asset names of resources to load
   * @param lexicon asset names of lexicons to load
   * @param certificate certificate bytes to use
   */
  public void configure(final String locale, final List<String> resources, final List<String> lexicon,
      final byte[] certificate) {
    // configure() fails at once on a released widget, whereas every other posted call silently
    // does nothing after release.
    if (mReleased)
      throw new IllegalStateException("This widget has been released, you can't call configure() "
          + "after release().");

    // Every model change is posted to the page controller's handler and runs there later. The
    // mReleased check is repeated inside the runnable because release() may run between the post
    // and its execution; a late runnable then does nothing.
    mPageController.getHandler().post(new Runnable() {
      @Override
      public void run() {
        if (mReleased)
          return;

        Logger.log(1, false, TAG, "configure locale=" + locale);

        // When the locale is unavailable the failure is reported through the page controller, and
        // neither the locale helper nor the page is configured.
        if (!LocaleHelper.isAvailable(locale)) {
          mPageController.failConfig(6);
          return;
        }

        LocaleHelper.setLocale(locale);
        mPageController.configure(locale, resources, lexicon, certificate);
      }
    });
  }

  /**
   * Get the current recognized text.
   *
   * @return text
   */
  public String getText() {
    Logger.log(1, false, TAG, "getText");
    return mPageHelper.getEditableText().toString();
  }

  /**
   * Get the {@link Word} objects, which define the smallest {@link Stroke} groups and the text
   * counterpart.
   *
   * @return Words
   */
  public List<Word> getWords() {
    Logger.log(1, false, TAG, "getWords");
    return mPageHelper.getWords();
  }

  /**
   * Correct a given word with the given new text.
   *
   * @param word word to correct
   * @param text new text
   */
  public void replaceWord(final Word word, final String text) {
    mPageController.getHandler().post(new Runnable() {
      @Override
      public void run() {
        if (mReleased)
          return;

        // Each word-based call first maps the public Word to its SmartWord, and acts only if the
        // word is valid for the page and the mapping exists.
        SmartWord smartWord = mPageHelper.getSmartWord(word);
        if (mPageHelper.isValidWord(word) && smartWord != null) {
          // indexOf gives -1 when the text is not one of the word's candidates, and that value is
          // passed on unchanged as the selection.
          int selection = word.getCandidates().indexOf(text);
          mPageController.replaceWord(smartWord, selection);
        }
      }
    });
  }

  /**
   * Insert a line break at the given index for the given word.
   *
   * @param word word to break
   * @param index character index
   */
  public void insertLineBreak(final Word word, final int index) {
    mPageController.getHandler().post(new Runnable() {
      @Override
      public void run() {
        if (mReleased)
          return;
        SmartWord smartWord = mPageHelper.getSmartWord(word);
        if (mPageHelper.isValidWord(word) && smartWord != null) {
          mPageController.insertLineBreak(smartWord, index);
        }
      }
    });
  }

  /**
   * Insert a space at the given index for the given word.
   *
   * @param word word to split
   * @param adjustedIndex character index
   */
  public void insertSpace(final Word word, final int adjustedIndex) {
    mPageController.getHandler().post(new Runnable() {
      @Override
      public void run() {
        if (mReleased)
          return;
        SmartWord smartWord = mPageHelper.getSmartWord(word);
        if (mPageHelper.isValidWord(word) && smartWord != null) {
          // A space is inserted only strictly inside the word. For a 5-character candidate,
          // indices 1 to 4 are accepted; 0, 5 and anything outside that range are silently
          // ignored.
          if (adjustedIndex > 0 && adjustedIndex < smartWord.getSelectedCandidate().length()) {
            Logger.log(1, false, TAG, "insertSpace index=" + (word.getStart() + adjustedIndex));
            mPageController.insertSpace(smartWord, adjustedIndex);
          }
        }
      }
    });
  }

  /**
   * Remove a space at the given index for the given word.
   *
   * @param word word to merge
   * @param adjustedIndex character index
   */
  public void removeSpace(final Word word, final int adjustedIndex) {
    mPageController.getHandler().post(new Runnable() {
      @Override
      public void run() {
        if (mReleased)
          return;
        SmartWord smartWord = mPageHelper.getSmartWord(word);
        if (mPageHelper.isValidWord(word) && smartWord != null) {
          // Only remove a space at the word boundaries, not inside the word
          if (adjustedIndex <= 0 || adjustedIndex >= smartWord.getSelectedCandidate().length()) {
            Logger.log(1, false, TAG, "removeSpace index=" + (word.getStart() + adjustedIndex));
            mPageController.removeSpace(smartWord, adjustedIndex);
          } else {
            // Indices strictly inside the word, such as 1 to 4 for a 5-character candidate, only
            // produce this log line; nothing changes.
            Logger.log(1, false, TAG, "removeSpace at a character index");
          }
        }
      }
    });
  }

  /**
   * Reflow all the words of the page.
   */
  public void reflow() {
    mPageController.getHandler().post(new Runnable() {
      @Override
      public void run() {
        if (mReleased)
          return;
        Logger.log(1, false, TAG, "reflow");
        mPageController.reflow();
      }
    });
  }

  /**
   * Reflow the page from the given word.
   */
  public void reflow(final Word word) {
    mPageController.getHandler().post(new Runnable() {
      @Override
      public void run() {
        if (mReleased)
          return;
        SmartWord smartWord = mPageHelper.getSmartWord(word);
        if (mPageHelper.isValidWord(word) && smartWord != null) {
          Logger.log(1, false, TAG, "reflow from " + word.getText());
          mPageController.reflow(smartWord);
        }
      }
    });
  }

  /**
   * Pass into writing mode.
   */
  public void setWritingMode() {
    mPageController.getHandler().post(new Runnable() {
      @Override
      public void run() {
        if (mReleased)
          return;
        Logger.log(1, false, TAG, "setWritingMode");
        mPageController.setWritingMode();
      }
    });
  }

  /**
   * Set the correction mode for a given word.
   *
   * @param word word to correct
   */
  public void setCorrectionMode(final Word word) {
    mPageController.getHandler().post(new Runnable() {
      @Override
      public void run() {
        if (mReleased)
          return;
        SmartWord smartWord = mPageHelper.getSmartWord(word);
        // Unlike the other word-based calls, an unknown or invalid word is not ignored here;
        // correction mode is set with null instead.
        if (mPageHelper.isValidWord(word) && smartWord != null) {
          Logger.log(1, false, TAG, "setCorrectionMode " + word.getText());
          mPageController.setCorrectionMode(smartWord);
        } else {
          Logger.log(1, false, TAG, "setCorrectionMode null");
          mPageController.setCorrectionMode(null);
        }
      }
    });
  }

  /**
   * Set the insertion mode for a given word.
   *
   * @param word word on which to insert
   * @param index character index (relative to the word)
   */
  public void setInsertionMode(final Word word, final int index) {
    mPageController.getHandler().post(new Runnable() {
      @Override
      public void run() {
        if (mReleased)
          return;
        SmartWord smartWord = mPageHelper.getSmartWord(word);
        if (mPageHelper.isValidWord(word) && smartWord != null) {
          Logger.log(1, false, TAG, "setInsertionMode index=" + (word.getStart() + index));
          mPageController.setInsertionMode(smartWord, index);
        }
      }
    });
  }

  /**
   * Enable or disable the given gesture.
   *
   * @param gesture gesture to be enabled or disabled
   * @param enable true to enable
   */
  public void setGestureEnabled(final int gesture, final boolean enable) {
    mPageController.getHandler().post(new Runnable() {
      @Override
      public void run() {
        if (mReleased)
          return;
        mPageController.setGestureEnabled(gesture, enable);
      }
    });
  }

  /**
   * Check if the given gesture is enabled.
   *
   * @param gesture gesture to check
   * @return true if is enabled
   */
  public boolean isGestureEnabled(int gesture) {
    // Read synchronously, so a setGestureEnabled() call still waiting on the handler is not
    // reflected yet.
    return mPageController.isGestureEnabled(gesture);
  }

  /**
   * Set the minimum height (in pixel) of the inner {@link InputView}.
   * <p>
   * Can be used to set an initial size but also to increase the size of the widget during the
   * writing.
   * </p>
   *
   * @param height minimum height in pixel
   */
  public void setInputViewHeight(int height) {
    Logger.log(1, false, TAG, "setInputViewHeight height=" + height);
    mRequestedHeight = height;
    // Applied at once and also remembered, so later size changes keep at least this height.
    mInputView.ensureMinimumHeight(height, getHeight());
  }

  /**
   * Enable or disable auto scroll.
   * <p>
   * If enabled, scroll when the content reach the bottom margin of the widget.
   * </p>
   *
   * @see #setAutoScrollRatio(float)
   */
  public void setAutoScrollEnabled(boolean enable) {
    Logger.log(1, false, TAG, "setAutoScrollEnabled " + enable);
    mScrollController.setAutoScrollEnabled(enable);
  }

  /**
   * Set the bottom margin ratio according to the height of the widget.
   * <p>
   * Used with {@link #setAutoScrollEnabled(boolean)} to determine the scroll trigger.
   * </p>
   *
   * @see #setAutoScrollEnabled(boolean)
   */
  public void setAutoScrollRatio(float ratio) {
    Logger.log(1, false, TAG, "setAutoScrollRatio " + ratio);
    mScrollController.setAutoScrollRatio(ratio);
  }

  /**
   * Scroll the widget to the given word.
   *
   * @param word word to scroll on
   */
  public void scrollTo(final Word word) {
    mPageController.getHandler().post(new Runnable() {
      @Override
      public void run() {
        if (mReleased)
          return;
        SmartWord smartWord = mPageHelper.getSmartWord(word);
        if (mPageHelper.isValidWord(word) && smartWord != null) {
          Logger.log(1, false, TAG, "scrollTo " + word.getText());
          mScrollController.scrollTo(smartWord);
        }
      }
    });
  }

  /**
   * Scroll the Widget to center to the given word vertically.
   *
   * @param word word to scroll on
   */
  public void centerTo(final Word word) {
    mPageController.getHandler().post(new Runnable() {
      @Override
      public void run() {
        if (mReleased)
          return;
        SmartWord smartWord = mPageHelper.getSmartWord(word);
        if (mPageHelper.isValidWord(word) && smartWord != null) {
          Logger.log(1, false, TAG, "centerTo " + word.getText());
          mScrollController.centerTo(smartWord);
        }
      }
    });
  }

  /**
   * Set the expand ratio of the page.
   *
   * @param ratio expand ratio
   */
  public void setExpandRatio(float ratio) {
    Logger.log(1, false, TAG, "setExpandRatio " + ratio);
    mExpandController.setExpandRatio(ratio);
  }

  /**
   * Check if the stroke layout holds no stroke.
   *
   * @return true if there is no stroke
   */
  public boolean isEmpty() {
    // Checks the strokes shown by the stroke layout, not the page model, and runs on the calling
    // thread.
    return mInputView.getStrokeLayout().getStrokes().isEmpty();
  }

  /**
   * Clear the current model of the widget.
   */
  public void clear() {
    mPageController.getHandler().post(new Runnable() {
      @Override
      public void run() {
        if (mReleased)
          return;
        Logger.log(1, false, TAG, "clear");
        // The pending ink is cancelled before clearing, so a stroke being drawn is not added back
        // after the page is emptied.
        mInputView.getInkWidget().cancel();
        mInputView.getInkWidget().clear();
        mInputView.getInsertionView().clear();
        mPageController.clearPage();
        // After clearing, the view scrolls back to the top and returns to writing mode, whatever
        // mode was active.
        mInputView.getScrollView().scrollTo(0, 0);
        mModeController.setWritingMode();
      }
    });
  }

  /**
   * Save the current page as a byte array.
   *
   * @return bytes, or null if there is no page
   */
  public byte[] save() {
    Logger.log(1, false, TAG, "saveModel");
    // mPageController is null only in the layout editor. There, and when no page exists, null is
    // returned; load(byte[]) ignores a null model.
    if (mPageController != null && mPageController.hasPage())
      return mPageController.savePage();
    else
      return null;
  }

  /**
   * Load a model from the given byte array.
   *
   * @param model byte array as returned by {@link #save()}
   */
  public void load(final byte[] model) {
    mPageController.getHandler().post(new Runnable() {
      @Override
      public void run() {
        if (mReleased)
          return;
        Logger.log(1, false, TAG, "load");
        // A null model is ignored, which covers a state saved while no page existed.
        if (model == null)
          return;

        mPageController.loadPage(model);
        // initialize() must come after loadPage(): it points the page helper at the page now held
        // by the controller and rewires every controller to it. Refreshing before this would work
        // on the old helper state. It also resets mReleased, which was just checked to be false.
        initialize();
        mPageController.refreshPage();

        mModeController.setWritingMode();
      }
    });
  }

  /**
   * Load a list of {@link Path} as page.
   *
   * @param paths paths to load
   * @param bounds bounds of the content
   */
  public void load(final List<Path> paths, final RectF bounds) {
    mPageController.getHandler().post(new Runnable() {
      @Override
      public void run() {
        if (mReleased)
          return;
        Logger.log(1, false, TAG, "load Path");
        mPageController.loadPage(paths, bounds);
      }
    });
  }

  /**
   * Load a list of other {@link Stroke}.
   *
   * @param strokes strokes to load
   */
  public void load(final List<Stroke> strokes) {
    mPageController.getHandler().post(new Runnable() {
      @Override
      public void run() {
        if (mReleased)
          return;
        Logger.log(1, false, TAG, "load Strokes");
        mPageController.loadPage(strokes);
      }
    });
  }

  /**
   * Get the current strokes.
   *
   * @return strokes list
   */
  public List<Stroke> getStrokes() {
    // Runs on the calling thread and builds new Stroke objects with fresh PointF copies, so
    // changing the result does not change the page. Each stroke's user params must be a
    // StrokeUserParams.
    List<Stroke> data = new ArrayList<>();
    List<SmartStroke> strokes;

    strokes = mPageController.getPage().getStrokes();
    for (SmartStroke s : strokes) {
      StrokeUserParams stkup = (StrokeUserParams) s.getUserParams();
      Renderer renderer = stkup.getRenderer();

      int currentColor = renderer.getColor();
      float strokeWidth = renderer.getWidth();

      float[] x = s.getX();
      float[] y = s.getY();

      // Only the first getPointsCount() entries of the x and y arrays are read.
      int count = s.getPointsCount();

      PointF[] points = new PointF[count];

      for (int j = 0; j < count; j++)
        points[j] = new PointF(x[j], y[j]);

      data.add(new Stroke(points, strokeWidth, currentColor));
    }

    return data;
  }

  /**
   * Extract the ink strokes and render as a {@link Bitmap}.
   *
   * @param includeBackground true to include the background drawable
   * @param cropBottom true to crop the bitmap to the ink bounds (with a margin of 10dp), if there
   *                   is any ink
   * @return bitmap with ink strokes
   */
  public Bitmap getImage(boolean includeBackground, boolean cropBottom) {
    Logger.log(1, false, TAG, "getImage withBackground=" + includeBackground
        + " exactHeight=" + cropBottom);
    Bitmap b;

    DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
    int margin = Math.round(Config.getPxFromDp(10, metrics));

    StrokeLayout layout = mInputView.getStrokeLayout();
    Rect bounds = layout.getBounds();

    // Cropping is skipped when there is no ink, because the bounds are empty then.
    boolean crop = cropBottom && !bounds.isEmpty();

    // When cropping, the bitmap is the ink bounds plus the margin on every side. With a 20px
    // margin and 300x100 bounds it is 340x140. Otherwise it takes the widget width and the full
    // stroke layout height, which can exceed the visible height.
    int width = crop ? margin + bounds.width() + margin : getWidth();
    int height = crop ? margin + bounds.height() + margin : layout.getHeight();

    b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas c = new Canvas(b);
    Drawable background = mInputView.getBackground();

    // The background is drawn before the ink so the strokes appear on top of it.
    if (background != null && includeBackground)
      background.draw(c);

    // Shift the ink so that the top-left corner of its bounds lands at (margin, margin).
    if (crop)
      c.translate(margin - bounds.left, margin - bounds.top);
    layout.drawInto(c);

    return b;
  }

  /**
   * Clear highlighted words.
   *
   * @see #highlightWord(Word)
   */
  public void clearHighlightedWords() {
    // Runs immediately on the calling thread, unlike highlightWord(), which is posted.
    // postInvalidate() allows the redraw request from any thread.
    for (SmartWord w : mPageHelper.getSmartWords()) {
      for (SmartStroke s : w.getStrokes()) {
        StrokeUserParams params = (StrokeUserParams) s.getUserParams();
        params.setHighlighted(false);
      }
    }
    mInputView.getStrokeLayout().postInvalidate();
  }

  /**
   * Highlight a given word. The highlight state is contained into the affected strokes
   * user parameters (see {@link com.evtatec.atk.mltw.input.stroking.StrokeUserParams}).
   * <p>
   * Multiple words can be highlighted at a time.
   * </p>
   * <p>
   * To clear the highlight, use {@link #clearHighlightedWords()}.
   * </p>
   *
   * @param word word to highlight
   */
  public void highlightWord(final Word word) {
    mPageController.getHandler().post(new Runnable() {
      @Override
      public void run() {
        if (mReleased)
          return;
        SmartWord smartWord = mPageHelper.getSmartWord(word);
        if (mPageHelper.isValidWord(word) && smartWord != null) {
          Logger.log(1, false, TAG, "highlightWord " + word.getText());
          for (SmartStroke s : smartWord.getStrokes()) {
            StrokeUserParams params = (StrokeUserParams) s.getUserParams();
            params.setHighlighted(true);
          }
          mInputView.getStrokeLayout().postInvalidate();
        }
      }
    });
  }

  /**
   * Set the given {@link OnTouchListener} on the inner {@link InputView}.
   * <p>
   * Can be used to know where the user interact and to react on it (for example to dismiss a
   * keyboard).
   * </p>
   *
   * @param l listener
   */
  public void setOnTouchListener(OnTouchListener l) {
    mInputView.setOnTouchListener(l);
  }

  /**
   * Enable or disable this view for user interactions.
   *
   * @param enabled true for enable
   */
  public void setEnabled(boolean enabled) {
    // Enabled state lives in the ink controller, and isEnabled() reports that state.
    mInkController.setEnabled(enabled);
  }

  public boolean isEnabled() {
    return mInkController.isEnabled();
  }

  /**
   * Set guidelines style.
   *
   * @param marginFirst top margin for the first available line
   * @param margin top margin between two available lines
   */
  public void setGuidelines(int marginFirst, int margin) {
    Logger.log(1, false, TAG, "setGuidelines first=" + marginFirst + " gap=" + margin);
    mInputView.getGuidelineView().setGuidelines(marginFirst, margin);
  }

  /**
   * Set a {@link Drawable} for line guidelines.
   *
   * @param drawable drawable to fill the lines
   */
  public void setGuidelineDrawable(Drawable drawable) {
    mInputView.getGuidelineView().setDrawable(drawable);
  }

  /**
   * Set the current color to use for drawing ink strokes.
   *
   * @param color ARGB color to use
   */
  public void setInkColor(int color) {
    setInkColor(ColorStateList.valueOf(color));
  }

  /**
   * Set the current {@link ColorStateList} to use for drawing ink strokes.
   * <p>
   * It allows to define ink color for selected strokes using the
   * {@link android.R.attr#state_selected} attribute.
   * </p>
   *
   * @param colors color state list to use
   */
  public void setInkColor(ColorStateList colors) {
    // A null list is ignored and the current colors stay.
    if (colors == null)
      return;

    int colorDefault = colors.getDefaultColor();
    // The live ink color is the "selected" state color, falling back to the default color when the
    // list defines none. The stroke layout receives the whole list so it can color strokes by
    // state.
    int colorSelected = colors.getColorForState(SELECTED_STATE_SET, colorDefault);

    mInputView.getInkWidget().setStrokeColor(colorSelected);
    mInputView.getStrokeLayout().setColors(colors);
  }

  /**
   * Set the default ink stroke width in pixels.
   *
   * @param width stroke width in pixels
   */
  public void setInkThickness(float width) {
    mInputView.getInkWidget().setStrokeWidth(width);
  }

  /**
   * Enable or disable animations for drawing strokes.
   *
   * @param enabled true to enable animations
   */
  public void setInkAnimationEnabled(boolean enabled) {
    mInputView.getStrokeLayout().setAnimationsEnabled(enabled);
  }

  /**
   * Set a custom {@link Drawable} for the insertion caret.
   *
   * @param drawable drawable to use as insertion caret
   */
  public void setInsertionDrawable(Drawable drawable) {
    mInputView.getInsertionView().setDrawable(drawable);
  }

  // -----------------------------------------------------------------------------------------------
  // View background management
  // -----------------------------------------------------------------------------------------------
  @SuppressLint("NewApi")
  @SuppressWarnings("deprecation")
  @Override
  public void setBackground(Drawable background) {
    // Outside the editor the background always goes to the inner InputView and this view keeps
    // none, so it is drawn once under the ink. Calls made before mInputView exists are dropped;
    // applyStyle sets the background again afterwards.
    if (isInEditMode())
      super.setBackground(background);
    else if (mInputView != null) {
      super.setBackgroundDrawable(null);
      mInputView.setBackground(background);
    }
  }

  @Override
  public void setBackgroundDrawable(Drawable d) {
    if (isInEditMode())
      super.setBackgroundDrawable(d);
    else if (mInputView != null) {
      super.setBackgroundDrawable(null);
      mInputView.setBackgroundDrawable(d);
    }
  }

  @Override
  public void setBackgroundColor(int color) {
    if (isInEditMode())
      super.setBackgroundColor(color);
    else if (mInputView != null) {
      super.setBackgroundDrawable(null);
      mInputView.setBackgroundColor(color);
    }
  }

  @Override
  public void setBackgroundResource(int resid) {
    // 0 and -1 are treated as "no resource" and ignored, so the current background stays.
    if (resid == 0 || resid == -1)
      return;
    else if (isInEditMode())
      super.setBackgroundResource(resid);
    else if (mInputView != null) {
      super.setBackgroundDrawable(null);
      mInputView.setBackgroundResource(resid);
    }
  }

  /**
   * Set the scrollbar pattern drawable.
   *
   * @param drawable the drawable to use as the scrollbar pattern
   */
  public void setScrollbar(Drawable drawable) {
    mInputView.getScrollbarView().setPatternDrawable(drawable);
    // The guideline view is given the pattern's intrinsic width, or 0 when there is no drawable.
    mInputView.getGuidelineView().setScrollbarWidth(drawable != null
        ? drawable.getIntrinsicWidth() : 0);
  }

  /**
   * Set the scrollbar pattern using a resource id.
   *
   * @param resid the resource id to load the drawable from
   * @see #setScrollbar(Drawable)
   */
  public void setScrollbar(int resid) {
    // A resource id of 0 or -1 yields no drawable, which removes the pattern and sets the width to
    // 0.
    Drawable drawable = (resid != 0 && resid != -1 ? getResources().getDrawable(resid) : null);
    mInputView.getScrollbarView().setPatternDrawable(drawable);
    mInputView.getGuidelineView().setScrollbarWidth(drawable != null
        ? drawable.getIntrinsicWidth() : 0);
  }

  /**
   * Set the scrollbar background drawable.
   *
   * @param drawable the drawable to use as the scrollbar background
   */
  public void setScrollbarBackground(Drawable drawable) {
    mInputView.getScrollbarView().setBackgroundDrawable(drawable);
    mInputView.getGuidelineView().setScrollbarBackgroundWidth(drawable != null
        ? drawable.getIntrinsicWidth() : 0);
  }

  /**
   * Set the scrollbar background using a resource id.
   *
   * @param resid the resource id to load the drawable from
   * @see #setScrollbarBackground(Drawable)
   */
  public void setScrollbarBackground(int resid) {
    // A resource id of 0 or -1 yields no drawable, which removes the background and sets the width
    // to 0.
    Drawable drawable = (resid != 0 && resid != -1 ? getResources().getDrawable(resid) : null);
    mInputView.getScrollbarView().setBackgroundDrawable(drawable);
    mInputView.getGuidelineView().setScrollbarBackgroundWidth(drawable != null
        ? drawable.getIntrinsicWidth() : 0);
  }

  public void addOnConfigureListener(OnConfigureListener l) {
    mPageController.addOnConfigureListener(l);
  }

  public void removeOnConfigureListener(OnConfigureListener l) {
    mPageController.removeOnConfigureListener(l);
  }

  public void addOnRecognitionListener(OnRecognitionListener l) {
    mPageController.addOnRecognitionListener(l);
  }

  public void removeOnRecognitionListener(OnRecognitionListener l) {
    mPageController.removeOnRecognitionListener(l);
  }

  public void addOnTextChangedListener(OnTextChangedListener l) {
    mPageController.addOnTextChangedListener(l);
  }

  public void removeOnTextChangedListener(OnTextChangedListener l) {
    mPageController.removeOnTextChangedListener(l);
  }

  public void addOnGestureDetectedListener(OnGestureDetectedListener l) {
    mPageController.addOnGestureDetectedListener(l);
  }

  public void removeOnGestureDetectedListener(OnGestureDetectedListener l) {
    mPageController.removeOnGestureDetectedListener(l);
  }

  public void addOnSelectionChangedListener(OnSelectionChangedListener l) {
    mPageController.addOnSelectionChangedListener(l);
  }

  public void removeOnSelectionChangedListener(OnSelectionChangedListener l) {
    mPageController.removeOnSelectionChangedListener(l);
  }

  public void addOnModeChangedListener(OnModeChangedListener l) {
    mPageController.addOnModeChangedListener(l);
  }

  public void removeOnModeChangedListener(OnModeChangedListener l) {
    mPageController.removeOnModeChangedListener(l);
  }

  public void addOnAutoScrollListener(OnAutoScrollListener l) {
    mScrollController.addOnAutoScrollListener(l);
  }

  public void removeOnAutoScrollListener(OnAutoScrollListener l) {
    mScrollController.removeOnAutoScrollListener(l);
  }

  public void addOnUserScrollListener(OnUserScrollListener l) {
    mInputView.addOnUserScrollListener(l);
  }

  public void removeOnUserScrollListener(OnUserScrollListener l) {
    mInputView.removeOnUserScrollListener(l);
  }

  public void setOnExpandListener(OnExpandListener l) {
    mExpandController.setOnExpandListener(l);
  }

  // -----------------------------------------------------------------------------------------------
  // Instance state management
  // -----------------------------------------------------------------------------------------------
  @Override
  protected Parcelable onSaveInstanceState() {
    Logger.log(1, false, TAG, "onSaveInstanceState");
    Parcelable superState = super.onSaveInstanceState();
    // save() runs on the calling thread and may return null; restoring such a state loads nothing.
    return new MLTWSavedState(superState, save());
  }

  @Override
  protected void onRestoreInstanceState(Parcelable state) {
    Logger.log(1, false, TAG, "onRestoreInstanceState");
    // The cast assumes the state was produced by onSaveInstanceState() above.
    MLTWSavedState savedState = (MLTWSavedState) state;
    super.onRestoreInstanceState(savedState.getSuperState());

    load(savedState.getModel());
  }

  // Children state is not saved, the page model is saved with the widget itself
  @Override
  protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
    // Only this view's own state is stored. The children are not frozen because the whole page
    // model travels in MLTWSavedState, and restoring it rebuilds them.
    dispatchFreezeSelfOnly(container);
  }

  @Override
  protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
    dispatchThawSelfOnly(container);
  }
}
