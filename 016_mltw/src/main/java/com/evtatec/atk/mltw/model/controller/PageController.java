/*
 * Couples a handwriting page interpreter and its current page to the input view. It builds the
 * stroke and word factories, owns the page, and receives the page's recognition, text, ink and
 * gesture callbacks, reposting most of them onto the main looper and passing each to a registered
 * listener list. Layout edits such as line breaks, spaces, joins, insertion points and reflows are
 * staged in a PageLayoutController and then pushed to the page in one replaceWords call through
 * replace(). A text change passes through a line break update, the text listeners, word list
 * filtering and the ModeController, and mode changes come back through onModeChange to drive
 * selection, scrolling and the insertion view. The constructor must be followed by initialize
 * before page callbacks or edits arrive; release ends use, and a shared released flag makes
 * runnables that are still queued return early.
 */
package com.evtatec.atk.mltw.model.controller;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;

import com.evtatec.atk.itc.IPageInterpreterListener;
import com.evtatec.atk.itc.ISmartPageChangeListener;
import com.evtatec.atk.itc.ISmartPageGestureListener;
import com.evtatec.atk.itc.ISmartPageRecognitionListener;
import com.evtatec.atk.itc.PageInterpreter;
import com.evtatec.atk.itc.SmartPage;
import com.evtatec.atk.itc.SmartStroke;
import com.evtatec.atk.itc.SmartWord;
import com.evtatec.atk.itc.StrokeFactory;
import com.evtatec.atk.itc.WordFactory;
import com.evtatec.atk.itc.WordRange;
import com.evtatec.atk.mltw.input.InputView;
import com.evtatec.atk.mltw.input.guideline.GuidelineView;
import com.evtatec.atk.mltw.input.stroking.SmartStrokeFactory;
import com.evtatec.atk.mltw.input.stroking.StrokeUserParams;
import com.evtatec.atk.mltw.input.stroking.StrokeUserParamsFactory;
import com.evtatec.atk.mltw.model.Stroke;
import com.evtatec.atk.mltw.model.Word;
import com.evtatec.atk.mltw.model.helper.LineBreaksHelper;
import com.evtatec.atk.mltw.model.helper.PageHelper;
import com.evtatec.atk.mltw.model.listeners.OnConfigureListener;
import com.evtatec.atk.mltw.model.listeners.OnGestureDetectedListener;
import com.evtatec.atk.mltw.model.listeners.OnModeChangedListener;
import com.evtatec.atk.mltw.model.listeners.OnRecognitionListener;
import com.evtatec.atk.mltw.model.listeners.OnSelectionChangedListener;
import com.evtatec.atk.mltw.model.listeners.OnTextChangedListener;
import com.evtatec.atk.mltw.util.Logger;
import com.evtatec.atk.mltw.util.SafeHandler;
import com.evtatec.atk.mltw.util.SmartWordUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Implements the interpreter, page recognition, page change, page gesture, mode and guideline
 * listener interfaces itself, so this one object is what the constructor and createPage register
 * for interpreter, page and guideline events.
 */
public class PageController implements IPageInterpreterListener,
        ISmartPageRecognitionListener, ISmartPageChangeListener, ISmartPageGestureListener, ModeController.ModeListener, GuidelineView.GuidelineListener
{
    private static final String TAG = PageController.class.getSimpleName();

    /**
     * Passed on each configure call to the interpreter's private static preConfigure method, which
     * is reached by reflection.
     */
    private static final long MLTW_PRODUCT_ID = 87391444;

    /*****************************SDK OBJ, OWNED AND RELEASED BY CONTROLLER******************************/
    private PageInterpreter             mPageInterpreter;
    /**
     * The factories form a chain: the stroke user params factory wraps the ink widget's stroker,
     * the stroke factory is built on it, and both the smart stroke factory and the word factory
     * are built on the stroke factory.
     */
    private StrokeUserParamsFactory     mStrokeUserParamsFactory;
    private StrokeFactory               mStrokeFactory;
    private SmartStrokeFactory          mSmartStrokeFactory;
    /**
     * The word factory is shared by every page that createPage builds; release deletes it
     * explicitly, while the other three factories are only set to null.
     */
    private WordFactory                 mWordFactory;
    /*****************************************************************************************************/

    /************************************************HELPERS**********************************************/
    private PageHelper                      mPageHelper;
    /*****************************************************************************************************/

    /************************************************CONTROLLERS******************************************/
    private PageLayoutController mPageLayoutController;
    /**
     * The mode, scroll and expand controllers come from initialize, and the layout controller
     * above is built there, so all four are null between the constructor and initialize and again
     * after release.
     */
    private ModeController      mModeController;
    private ScrollController    mScrollController;
    private ExpandController    mExpandController;
    /*****************************************************************************************************/

    /************************************************VIEWS************************************************/
    private InputView   mInputView;
    /*****************************************************************************************************/

    private Handler     mHandler;

    /*****************************************LISTENERS***************************************************/
    private final List<OnTextChangedListener>           mTextListeners;
    private final List<OnConfigureListener>             mConfigurationListeners;
    private final List<OnRecognitionListener>           mRecognitionListeners;
    private final List<OnGestureDetectedListener>       mGestureListeners;
    private final List<OnSelectionChangedListener>      mSelectionListeners;
    private final List<OnModeChangedListener>           mModeListeners;
    /*****************************************************************************************************/

    private boolean mReleased;

    /**
     * Steps run in a fixed order: the factories must exist before createPage builds the page with
     * the word factory, and the interpreter must exist because createPage sets the new page on it.
     */
    public PageController(InputView inputView)
    {
        Logger.log(1, false, TAG, "PageController constructor");

        PageInterpreter.enableDebug(0);

        Context context = inputView.getContext();
        mInputView = inputView;

        // callbacks are posted on the main looper
        mHandler = SafeHandler.get(context.getMainLooper());

        // Copy-on-write lists: each notification loop walks a snapshot, so a listener that adds or
        // removes listeners while being notified does not disturb the loop in progress.
        mTextListeners = new CopyOnWriteArrayList<OnTextChangedListener>();
        mConfigurationListeners = new CopyOnWriteArrayList<OnConfigureListener>();

        mRecognitionListeners = new CopyOnWriteArrayList<OnRecognitionListener>();

        mGestureListeners = new CopyOnWriteArrayList<OnGestureDetectedListener>();
        mSelectionListeners = new CopyOnWriteArrayList<OnSelectionChangedListener>();
        mModeListeners = new CopyOnWriteArrayList<OnModeChangedListener>();

        // Each factory takes the one built before it, so these four lines cannot be reordered.
        mStrokeUserParamsFactory = new StrokeUserParamsFactory(mInputView.getInkWidget().getStroker());
        mStrokeFactory = new StrokeFactory(mStrokeUserParamsFactory);

        mSmartStrokeFactory = new SmartStrokeFactory(mInputView.getInkWidget(), mStrokeFactory);
        mWordFactory = new WordFactory(mStrokeFactory);

        // create the Interpreter
        mPageInterpreter = new PageInterpreter(context);
        mPageInterpreter.setPageInterpreterListener(this);

        // create the page with the word factory
        createPage(null);

        // Default gesture settings
        mPageInterpreter.setGestureDefaultProcessing(3, true);
        mPageInterpreter.setGestureDefaultProcessing(4, true);
        // Only types 3 and 4 above keep the interpreter's default processing; this call and the
        // five after it turn it off for the other listed types.
        mPageInterpreter.setGestureDefaultProcessing(5, false);
        mPageInterpreter.setGestureDefaultProcessing(8, false);
        mPageInterpreter.setGestureDefaultProcessing(1, false);
        mPageInterpreter.setGestureDefaultProcessing(2, false);
        mPageInterpreter.setGestureDefaultProcessing(6, false);
        mPageInterpreter.setGestureDefaultProcessing(7, false);

        // Guideline changes from the view reach the interpreter through onGuidelinesSet; release
        // removes this registration again.
        mInputView.getGuidelineView().setGuidelineListener(this);
    }

    /**
     * Must run after the constructor and before any page callback or edit method, since those use
     * the helper, the layout controller and the mode, scroll and expand controllers set here; it
     * also clears the released flag, so the posted callbacks act again.
     */
    public void initialize(PageHelper pageHelper, ModeController modeController, ScrollController scrollController, ExpandController expandController)
    {
        Logger.log(1, false, TAG, "initialize");
        mPageHelper = pageHelper;

        // Built here rather than in the constructor because it needs the page helper, which only
        // arrives with this call; it shares the constructor's word factory.
        mPageLayoutController = new PageLayoutController(mInputView, mWordFactory, mPageHelper);

        mModeController = modeController;
        mScrollController = scrollController;
        mExpandController = expandController;
        mReleased = false;
    }

    /**
     * A second call returns at once because of the flag. Teardown goes page first, then
     * interpreter, then word factory: the page's three listeners are detached and the page is
     * unset on the interpreter before the page is deleted.
     */
    public void release()
    {
        Logger.log(1, false, TAG, "release");
        if(mReleased)
        {
            return;
        }

        // Set before any teardown so that runnables still waiting on the handler see it and return
        // without touching the fields set to null below.
        mReleased = true;

        SmartPage smartPage = mPageInterpreter.getPage();
        smartPage.setSmartPageRecognitionListener(null);
        smartPage.setSmartPageGestureListener(null);
        smartPage.setSmartPageChangeListener(null);
        mPageInterpreter.setPage(null);
        smartPage.delete();

        // delete Interpreter and listener
        mPageInterpreter.setPageInterpreterListener(null);
        mPageInterpreter.delete();
        mPageInterpreter = null;

        // Only the word factory gets an explicit delete; the smart stroke, stroke and user params
        // factories are just set to null.
        mWordFactory.delete();

        mWordFactory = null;
        mSmartStrokeFactory = null;
        mStrokeFactory = null;
        mStrokeUserParamsFactory = null;

        mPageHelper = null;

        mModeController = null;
        mScrollController = null;
        mExpandController = null;
        mPageLayoutController = null;
        // Unregistered before mInputView is set to null, because the guideline view is reached
        // through the input view.
        mInputView.getGuidelineView().setGuidelineListener(null);
        mInputView = null;
        mHandler = null;
    }

    public SmartStrokeFactory getSmartStrokeFactory()
    {
        return mSmartStrokeFactory;
    }

    public Handler getHandler()
    {
        return mHandler;
    }

    /********************************PUBLIC ACCESS TO OWNED SDK OBJECTS********************************/
    public boolean hasPage()
    {
        // After release mPageInterpreter is null, so this returns false instead of failing.
        return mPageInterpreter != null && mPageInterpreter.getPage() != null;
    }

    /**
     * Returns null after release, or when the interpreter currently has no page set.
     */
    public SmartPage getPage()
    {
        if(mPageInterpreter == null)
            return null;
        return mPageInterpreter.getPage();
    }

    /***************************************************PAGE***********************************************/

    public void clearPage()
    {
        Logger.log(1, false, TAG, "clearPage");
        // Clears the current page in place; the page object is kept, so its three listeners stay
        // attached.
        mPageInterpreter.getPage().clear();
    }

    public byte[] savePage()
    {
        Logger.log(1, false, TAG, "savePage");
        // The bytes can later be passed to loadPage(byte[]), which rebuilds a page from them
        // through createPage.
        return mPageInterpreter.getPage().toByteArray();
    }

    /**
     * Deletes the current page and builds a new one from the bytes; because the model is non-null,
     * createPage then reports every loaded word as added text through textChange.
     */
    public void loadPage(byte[] model)
    {
        Logger.log(1, false, TAG, "loadPage byte[]");
        releasePage();
        createPage(model);
    }

    public void loadPage(List<Path> paths, RectF contentBox)
    {
        Logger.log(1, false, TAG, "loadPage List<Path>");

        // Each smart stroke built from the paths and contentBox is added to the page and its user
        // params are added to the stroke layout, so both hold the same strokes; an empty list adds
        // nothing.
        List<SmartStroke> smartStrokes = mSmartStrokeFactory.createSmartStrokes(paths, contentBox);
        for (SmartStroke s : smartStrokes)
        {
            mPageInterpreter.getPage().addStroke(s);
            mInputView.getStrokeLayout().addStroke((StrokeUserParams) s.getUserParams());
        }
    }

    public void loadPage(List<Stroke> strokes)
    {
        Logger.log(1, false, TAG, "loadPage List<Stroke>");
        // Null or empty input returns before the factory is called; otherwise every stroke goes to
        // both the page and the stroke layout, as in the path overload.
        if (strokes == null || strokes.isEmpty())
        {
            return;
        }

        List<SmartStroke> smartStrokes = mSmartStrokeFactory.createSmartStrokes(strokes);
        for (SmartStroke s : smartStrokes)
        {
            mPageInterpreter.getPage().addStroke(s);
            mInputView.getStrokeLayout().addStroke((StrokeUserParams) s.getUserParams());
        }
    }

    /**
     * A null model gives an empty page and a non-null model a page restored from saved bytes; in
     * both cases the three page listeners are set before the page is handed to the interpreter.
     */
    private void createPage(byte[] model)
    {
        Logger.log(1, false, TAG, "createPage");

        SmartPage smartPage;
        if (model == null)
        {
            smartPage = new SmartPage(mWordFactory);
        }
        else
        {
            smartPage = new SmartPage(mWordFactory, model);
        }

        smartPage.setSmartPageRecognitionListener(this);
        smartPage.setSmartPageGestureListener(this);
        smartPage.setSmartPageChangeListener(this);
        mPageInterpreter.setPage(smartPage);

        // Skipped for a new empty page, so the constructor's createPage(null) posts no textChange,
        // whose runnable needs the helper and controllers that only initialize supplies.
        if (model != null)
        {
            // notify the loaded words as added text
            textChange(smartPage, smartPage.getWords(), new ArrayList<SmartWord>());
        }

    }

    /**
     * Performs the same detach, unset and delete steps as the page part of release, but the
     * interpreter and factories stay alive so that createPage can follow.
     */
    private void releasePage()
    {
        Logger.log(1, false, TAG, "releasePage");
        SmartPage smartPage = mPageInterpreter.getPage();
        smartPage.setSmartPageRecognitionListener(null);
        smartPage.setSmartPageGestureListener(null);
        smartPage.setSmartPageChangeListener(null);
        mPageInterpreter.setPage(null);
        smartPage.delete();
    }

    /**
     * Force a replace of the strokes.
     */
    public void refreshPage()
    {
        Logger.log(1, false, TAG, "refreshPage");
        // The strokes of each word, then the pending strokes, then the drawing strokes are posted
        // through inkChange as additions with a null removal list, so the stroke layout receives
        // every stroke the page holds; replace(true) then pushes whatever the layout controller
        // has staged.
        SmartPage smartPage = mPageInterpreter.getPage();
        List<SmartWord> smartWords = smartPage.getWords();
        for (SmartWord w : smartWords)
        {
            List<SmartStroke> smartStrokes = w.getStrokes();
            inkChange(smartPage, smartStrokes, null); // handle addition and deletion of strokes
        }

        List<SmartStroke> smartStrokes = smartPage.getPendingStrokes();
        inkChange(smartPage, smartStrokes, null); // handle addition and deletion of strokes

        smartStrokes = smartPage.getDrawingStrokes();
        inkChange(smartPage, smartStrokes, null); // handle addition and deletion of strokes

        replace(true);
    }

    /***************************************************CONFIGURE******************************************/
    public void addOnConfigureListener(OnConfigureListener listener)
    {
        // Null is ignored. The list accepts the same listener twice, which is then notified once
        // per entry; the other add methods in this class follow the same rule.
        if (listener != null)
        {
            mConfigurationListeners.add(listener);
        }
    }

    public void removeOnConfigureListener(OnConfigureListener listener)
    {
        if (listener != null)
        {
            // Removes only the first matching entry, so a listener that was added twice must be
            // removed twice.
            mConfigurationListeners.remove(listener);
        }
    }

    public void configure(String locale, List<String> resourceFiles, List<String> lexiconFiles, byte[] flags)
    {
        Logger.log(1, false, TAG, "configure " + locale);
        try
        {
            // preConfigure is looked up as a static method taking a long and invoked with a null
            // receiver; any failure, including the method not being found, is only logged and
            // configuration still goes ahead.
            Method method = PageInterpreter.class.getDeclaredMethod("preConfigure", long.class);
            method.setAccessible(true);
            method.invoke(null, MLTW_PRODUCT_ID);
        }
        catch (Throwable e)
        {
            Logger.log(4, false, TAG, "Pre-configuration failed");
        }
        // The screen density in dpi is read from the input view's display metrics and passed to
        // the interpreter together with the locale, the resource and lexicon file lists and the
        // flags.
        int dpi = mInputView.getContext().getResources().getDisplayMetrics().densityDpi;
        mPageInterpreter.configure(locale, resourceFiles, lexiconFiles, flags, dpi, 650);
    }
    
    /**
     * Notifies configure listeners directly on the calling thread, unlike configureBegin and
     * configureEnd, which post to the main looper first.
     */
    public void failConfig(int errorCode){
        Logger.log(1, false, TAG, "failConfig");
        for (OnConfigureListener listener : mConfigurationListeners)
        {
            listener.onConfigureFailed(errorCode);
        }
    }

    @Override
    public void configureBegin(PageInterpreter pageInterpreter)
    {
        Logger.log(1, false, TAG, "configureBegin");
        // Posted to the main looper so listeners run on that thread; the released check inside
        // drops the event if release ran between posting and running.
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if(mReleased)
                {
                    return;
                }

                for (OnConfigureListener listener : mConfigurationListeners)
                {
                    listener.onConfigureBegin();
                }
            }
        });
    }

    @Override
    public void configureEnd(PageInterpreter pageInterpreter, final boolean error, String nlpLanguage)
    {
        Logger.log(1, false, TAG, "configureEnd");
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if(mReleased)
                {
                    return;
                }

                // On error each listener gets the code from the interpreter's recognition error,
                // read when the runnable runs on the main looper rather than when configureEnd was
                // called.
                if (!error)
                {
                    for (OnConfigureListener listener : mConfigurationListeners)
                    {
                        listener.onConfigureEnd();
                    }
                }
                else
                {
                    for (OnConfigureListener listener : mConfigurationListeners)
                    {
                        listener.onConfigureFailed(mPageInterpreter.getRecognitionError().getErrorCode());
                    }
                }
            }
        });
    }

    /*************************************************RECOGNITION******************************************/
    public void addOnRecognitionListener(OnRecognitionListener listener)
    {
        if (listener != null)
        {
            mRecognitionListeners.add(listener);
        }
    }

    public void removeOnRecognitionListener(OnRecognitionListener listener)
    {
        if (listener != null)
        {
            mRecognitionListeners.remove(listener);
        }
    }

    @Override
    public void recognizerBegin(final SmartPage page)
    {
        // Posted at the front of the queue, so this begin notification runs ahead of runnables
        // already waiting, such as earlier text or ink changes; listeners hear of it before the
        // stroke layout restyles the pending strokes.
        mHandler.postAtFrontOfQueue(new Runnable()
        {
            @Override
            public void run()
            {
                if (mReleased)
                {
                    return;
                }

                Logger.log(1, false, TAG, "recognizerBegin");

                for (OnRecognitionListener listener : mRecognitionListeners)
                {
                    listener.onRecognitionBegin();
                }

                // update strokes style
                mInputView.getStrokeLayout().recognizerBegin(page.getPendingStrokes());

            }
        });
    }

    @Override
    public void recognizerIntermediate(SmartPage page)
    {
        // nothing to do
    }

    @Override
    public void recognizerEnd(final SmartPage page)
    {
        // Posted in normal queue order. Listeners hear the end first, then the stroke layout
        // restyles and the layout controller clears its replaced words.
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (mReleased)
                {
                    return;
                }

                Logger.log(1, false, TAG, "recognizerEnd");

                for (OnRecognitionListener listener : mRecognitionListeners)
                {
                    listener.onRecognitionEnd();
                }

                // update strokes style
                mInputView.getStrokeLayout().recognizerEnd();

                // clear old replaced words
                mPageLayoutController.clearReplacedWords();
            }
        });
    }

    /*************************************************TEXT CHANGE******************************************/
    public void addOnTextChangedListener(OnTextChangedListener listener)
    {
        if (listener != null)
        {
            mTextListeners.add(listener);
        }
    }

    public void removeOnTextChangedListener(OnTextChangedListener listener)
    {
        if (listener != null)
        {
            mTextListeners.remove(listener);
        }
    }

    /**
     * Called when words change (recognition or correction). Updates line breaks,
     * notifies text listeners and then updates the mode.
     */
    @Override
    public void textChange(final SmartPage smartPage, final List<SmartWord> addedWords, final List<SmartWord> removedWords)
    {
        // The page's word lists are captured by the runnable and only read and copied once it runs
        // on the main looper. Within it the order is: log, copy, line break update, text
        // listeners, filtering, mode controller, then selection or scrolling.
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (mReleased)
                {
                    return;
                }

                // Log changes
                Logger.log(1, false, TAG, mPageHelper.getTextChangeLog(smartPage, addedWords, removedWords));

                Logger.log(2, false, TAG, "Added");
                for (SmartWord w : addedWords)
                {
                    Logger.log(1, false, TAG, "\t" + SmartWordUtil.toString(w));
                }

                Logger.log(2, false, TAG, "Removed");
                for (SmartWord w : removedWords)
                {
                    Logger.log(1, false, TAG, "\t" + SmartWordUtil.toString(w));
                }

                Logger.log(2, false, TAG, "Words");
                for (SmartWord w : smartPage.getWords())
                {
                    Logger.log(1, false, TAG, "\t" + SmartWordUtil.toString(w));
                }

                // Copy lists because they may be modified below
                List<SmartWord> addedWordsCopy = new ArrayList<SmartWord>(addedWords);
                List<SmartWord> removedWordsCopy = new ArrayList<SmartWord>(removedWords);

                // Update layout controller before updating mode
                updateLineBreaks(removedWordsCopy, addedWordsCopy); // Update line breaks

                // Get edited text and notify listeners
                for (OnTextChangedListener listener : mTextListeners)
                {
                    // Text listeners get the helper's editable text, built after the line break
                    // update above; the copies were passed to that update, while the original
                    // lists are passed alongside them to filterSmartWords below.
                    listener.onTextChanged(mPageHelper.getEditableText());
                }

                // Filter the words lists
                mPageHelper.filterSmartWords(removedWords, addedWords, removedWordsCopy, addedWordsCopy);

                // Handle mode
                mModeController.textChange(removedWordsCopy, addedWordsCopy);

                // Scroll
                if (!mModeController.isLocked())
                {
                    // Runs after the mode controller has processed the filtered lists, so the mode
                    // and selected word checked here already reflect this change; nothing here
                    // runs while the mode controller is locked.
                    if (mModeController.isCorrectionMode())
                    {
                        selectWord(mModeController.getSelectedWord());
                    }

                    if (mModeController.isWritingMode())
                    {
                        mScrollController.triggerAutoScroll(400);
                        mExpandController.triggerExpand(400);
                    }
                }
            }
        });
    }

    /**
     * LineBreaksHelper.transfer returns a word or null from the removed and added lists. For a
     * word, that word's line and every line below it are reflowed, anchored on the previous word,
     * and the staged result is pushed to the page with replace(false); null means nothing is laid
     * out again.
     */
    private void updateLineBreaks(List<SmartWord> removedSmartWords, List<SmartWord> addedSmartWords)
    {
        Logger.log(1, false, TAG, "updateLineBreaks");

        SmartWord smartWord = LineBreaksHelper.transfer(removedSmartWords, addedSmartWords, mPageHelper);
        if(smartWord != null)
        {
            List<SmartWord> line = mPageHelper.getSmartWordsInLine(smartWord);
            List<SmartWord> below = mPageHelper.getSmartWordsBelow(smartWord);
            List<SmartWord> swords = new ArrayList<SmartWord>(line);
            swords.addAll(below);
            // Laid out from the previous word's line, so the word's line breaks count from there.
            mPageLayoutController.reflow(swords, mPageHelper.getPreviousSmartWord(smartWord), false);
            replace(false);
        }
    }

    /**
     * Pushes what the layout controller has staged as removed and added words to the page in a
     * single replaceWords call, after logging both lists and the page's current words. Most layout
     * edits in this class end here; replaceWord calls the page directly instead.
     */
    private void replace(boolean textChangeIfEmpty)
    {
        Logger.log(1, false, TAG, "replace " + textChangeIfEmpty);
        SmartPage smartPage = mPageInterpreter.getPage();

        List<SmartWord> addedWords = mPageLayoutController.getAddedWords();
        List<SmartWord> removedWords = mPageLayoutController.getRemovedWords();

        Logger.log(2, false, TAG, "Added");
        for (SmartWord w : addedWords)
        {
            Logger.log(1, false, TAG, "\t" + SmartWordUtil.toString(w));
        }

        Logger.log(2, false, TAG, "Removed");
        for (SmartWord w : removedWords)
        {
            Logger.log(1, false, TAG, "\t" + SmartWordUtil.toString(w));
        }

        Logger.log(2, false, TAG, "Words");
        for (SmartWord w : smartPage.getWords())
        {
            Logger.log(1, false, TAG, "\t" + SmartWordUtil.toString(w));
        }

        smartPage.replaceWords(removedWords, addedWords);
    }

    /**
     * Force a replace of the word with the candidate at the given index
     *
     */
    public void replaceWord(SmartWord smartWord, int index)
    {
        Logger.log(1, false, TAG, "replaceWord " + smartWord.getSelectedCandidate() + " index=" + index);

        // An index of -1 returns after only the log line, so nothing changes; the log line already
        // reads the word, so smartWord must not be null.
        if(index == -1)
        {
            return;
        }

        // Correction mode is posted with the word's index taken before the word is swapped out.
        mModeController.postCorrectionMode(mPageHelper.getSmartWordIndex(smartWord));

        // The new word keeps the old word's spaceBefore and is swapped into both the layout
        // controller and the page, without going through replace().
        SmartWord newSmartWord = mWordFactory.createWordWithSelectedCandidate(smartWord, index, smartWord.getSpaceBefore());
        mPageLayoutController.replaceWord(smartWord, newSmartWord);
        mPageInterpreter.getPage().replaceWord(smartWord, newSmartWord);
    }

    /**
     * Force a line break inside, before or after a word
     * @param smartWord at which the line break is inserted
     * @param relativeIndex of the insert action
     */
    public void insertLineBreak(SmartWord smartWord, int relativeIndex)
    {
        // For a word whose selected candidate has length 5, a relativeIndex of 0 or less breaks
        // before the word, 5 or more breaks after it, and 2 splits it at position 2 with the break
        // carried by the right part.
        Logger.log(1, false, TAG, "insertLineBreak");

        if(relativeIndex <= 0)
        {
            insertLineBreakBefore(smartWord);
        }
        else if (relativeIndex >= smartWord.getSelectedCandidate().length())
        {
            insertLineBreakAfter(smartWord);
        }
        else
        {
            insertLineBreakInside(smartWord, relativeIndex);
        }
    }

    private void insertLineBreakInside(SmartWord smartWord, int relativeIndex)
    {
        Logger.log(1, false, TAG, "insertLineBreakInside");
        // The left part keeps the original spaceBefore and any line breaks the original carried;
        // the right part gets spaceBefore 1 and a line break of its own.
        SmartWord smartWord1 = mWordFactory.createSubWord(smartWord, 0, relativeIndex, smartWord.getSpaceBefore());
        LineBreaksHelper.transfer(smartWord, smartWord1);
        SmartWord smartWord2 = mWordFactory.createSubWord(smartWord, relativeIndex, smartWord.getCharLabels().size(), 1);
        LineBreaksHelper.add(smartWord2);

        // Only the left part enters the layout controller directly; the right part reaches it
        // through the reflow below, at the front of the list of following words.
        mPageLayoutController.removeWord(smartWord);
        mPageLayoutController.addWord(smartWord1);

        // Computed before replace() changes the page: a word at index 10 split at 2 gives 12, the
        // index handed to correction mode at the end.
        int index = mPageHelper.getSmartWordIndex(smartWord) + relativeIndex;

        List<SmartWord> swords = mPageHelper.getSmartWordsAfter(smartWord, false);
        swords.add(0, smartWord2);
        mPageLayoutController.reflow(swords, smartWord, false);

        replace(true);
        mModeController.postCorrectionMode(index);
    }

    private void insertLineBreakBefore(SmartWord smartWord)
    {
        Logger.log(1, false, TAG, "insertLineBreakBefore");
        LineBreaksHelper.add(smartWord);

        // A word at index 10 with one space before it gives 9, the index handed to correction mode
        // after the replace.
        int index = mPageHelper.getSmartWordIndex(smartWord) - smartWord.getSpaceBefore();

        List<SmartWord> swords = mPageHelper.getSmartWordsAfter(smartWord, false);
        // The word is put at the front of the reflow list, so it is laid out together with the
        // words after it, starting from itself.
        swords.add(0, smartWord);
        mPageLayoutController.reflow(swords, smartWord, false);

        replace(true);
        mModeController.postCorrectionMode(index);
    }

    private void insertLineBreakAfter(SmartWord smartWord)
    {
        Logger.log(1, false, TAG, "insertLineBreakAfter");

        // With no next word the call does nothing at all. Otherwise the break is stored on the
        // next word, the words after smartWord are reflowed from smartWord, and correction mode
        // gets the next word's index minus its spaces before.
        SmartWord nextSmartWord = mPageHelper.getNextSmartWord(smartWord);
        if (nextSmartWord != null)
        {
            LineBreaksHelper.add(nextSmartWord);

            int index = mPageHelper.getSmartWordIndex(nextSmartWord) - nextSmartWord.getSpaceBefore();

            mPageLayoutController.reflow(mPageHelper.getSmartWordsAfter(smartWord, false), smartWord, false);

            replace(true);
            mModeController.postCorrectionMode(index);
        }
    }

    /**
     * Force an insert of a space inside the word: the word is cut in two and
     * the following words are moved.
     */
    public void insertSpace(SmartWord smartWord, int relativeIndex)
    {
        Logger.log(1, false, TAG, "insertSpace " + smartWord.getSelectedCandidate() + " index=" + relativeIndex);

        // The two parts come from the page's own word factory rather than from the field.
        SmartPage smartPage = mPageInterpreter.getPage();
        WordFactory wordFactory = smartPage.getWordFactory();

        int index = mPageHelper.getSmartWordIndex(smartWord) + relativeIndex;

        mPageLayoutController.removeWord(smartWord);

        // Cut as in the line break case: the left part keeps the spaceBefore and line breaks, and
        // the right part gets spaceBefore 1.
        SmartWord left = wordFactory.createSubWord(smartWord, 0, relativeIndex, smartWord.getSpaceBefore());
        // transfer line breaks to left word
        LineBreaksHelper.transfer(smartWord, left);
        mPageLayoutController.addWord(left);

        SmartWord right = wordFactory.createSubWord(smartWord, relativeIndex, smartWord.getCharLabels().size(), 1);
        // The original word's average character width is how far each following word on the line
        // is pushed: with a width of 20, every such word moves 20 units along x.
        float dx = mPageHelper.getAverageCharWidth(smartWord);

        // get words on same line and below
        List<SmartWord> lineWords = mPageLayoutController.getLineWordsAfterCut(smartWord, right);
        List<SmartWord> belowWords = mPageLayoutController.getBelowWordsAfterCut(smartWord, right);

        // The line words are shifted by dx in both branches; only when the cut leaves words below
        // does a reflow also run over them plus the original word's lines below, with the flag
        // true.
        if (belowWords.isEmpty())
        {
            for (SmartWord w : lineWords)
            {
                mPageLayoutController.moveWord(w, w.getSpaceBefore(), dx, 0.0f);
            }
        }
        else
        {
            for (SmartWord w : lineWords)
            {
                mPageLayoutController.moveWord(w, w.getSpaceBefore(), dx, 0.0f);
            }

            belowWords.addAll(mPageHelper.getSmartWordsBelow(smartWord));
            mPageLayoutController.reflow(belowWords, smartWord, true);
        }

        replace(false);
        mModeController.postCorrectionMode(index);
    }

    /**
     * Force a removal of the space before or after the word by joining it
     * with its neighbour.
     */
    public void removeSpace(SmartWord smartWord, int relativeIndex)
    {
        Logger.log(1, false, TAG, "removeSpace " + smartWord.getSelectedCandidate() + " index=" + relativeIndex);

        // A relativeIndex of 0 or less joins the previous word with this one, and anything larger
        // joins this word with the next; if the needed neighbour is missing, nothing happens.
        SmartWord smartWord1 = relativeIndex <= 0 ? mPageHelper.getPreviousSmartWord(smartWord) : smartWord;
        SmartWord smartWord2 = relativeIndex <= 0 ? smartWord : mPageHelper.getNextSmartWord(smartWord);

        if (smartWord1 != null && smartWord2 != null)
        {
            // Taken from the second word of the pair before the join changes the layout, and
            // handed to correction mode after the replace.
            int index = mPageHelper.getSmartWordIndex(smartWord2);
            joinWords(smartWord1, smartWord2);
            replace(true);
            mModeController.postCorrectionMode(index);
        }
    }

    private void joinWords(SmartWord w1, SmartWord w2)
    {
        Logger.log(1, false, TAG, "joinWords " + w1.getSelectedCandidate() + " and " + w2.getSelectedCandidate());

        // Across lines no word is shifted directly: the second word loses its line breaks, and the
        // first word's line and all lines below it are reflowed from the first word.
        if (!mPageHelper.areSmartWordsOnSameLine(w1, w2))
        {
            // remove line breaks if any
            if (LineBreaksHelper.getLineBreaksCount(w2) > 0)
            {
                LineBreaksHelper.remove(w2);
            }

            List<SmartWord> swords = mPageHelper.getSmartWordsInLine(w1);
            swords.addAll(mPageHelper.getSmartWordsBelow(w1));

            mPageLayoutController.reflow(swords, w1, false);
        }
        else
        {
            WordFactory wordFactory = mPageInterpreter.getPage().getWordFactory();

            // The start of w2 minus the end of w1 is the gap between the two words on their shared
            // line.
            float right = mPageHelper.getSmartWordStartBound(w2);
            float left = mPageHelper.getSmartWordEndBound(w1);

            float dx = right - left;
            float dxc = mPageHelper.getAverageCharWidth(w2);

            // joined smartwords fit or not in a connected space
            if (dx <= dxc * 1.5f)
            {
                // For a gap of at most 1.5 average characters, w2 is replaced by a copy shifted
                // left by the whole gap with spaceBefore 0, and moveLineWords shifts the line by
                // the same amount; a gap of 30 with width 25 (limit 37.5) moves left by 30.
                mPageLayoutController.removeWord(w2);
                mPageLayoutController.addWord(wordFactory.createMovedWord(w2, -dx, 0.0f, 0));
                mPageLayoutController.moveLineWords(w2, -dx, 0.0f);
            }
            else
            {
                // A wider gap is narrowed to one average character: a gap of 60 with width 25
                // gives dx of -35, so w2 keeps its spaceBefore and it and its line words move left
                // by 35, leaving a gap of 25.
                dx = dxc - dx;

                mPageLayoutController.moveWord(w2, w2.getSpaceBefore(), dx, 0.0f);
                mPageLayoutController.moveLineWords(w2, dx, 0.0f);
            }
        }
    }

    /**
     * Force a reflow of all the words
     */
    public void reflow()
    {
        // Reflows every word with no anchor and the flag true, pushes the result to the page, and
        // then returns to writing mode.
        Logger.log(1, false, TAG, "reflow");

        mPageLayoutController.reflow(mPageHelper.getSmartWords(), null, true);
        replace(false);

        mModeController.setWritingMode();
    }

    /**
     * Force a reflow of the following lines (including the current line)
     * the reflow method does not enforced SDK changes so we need to replace words afterwards
     */
    public void reflow(SmartWord smartWord)
    {
        Logger.log(1, false, TAG, "reflow from " + smartWord.getSelectedCandidate());

        // Selects the same words as updateLineBreaks, its line plus all lines below, but the
        // reflow is anchored on smartWord itself rather than on its previous word.
        List<SmartWord> line = mPageHelper.getSmartWordsInLine(smartWord);
        List<SmartWord> below = mPageHelper.getSmartWordsBelow(smartWord);
        List<SmartWord> swords = new ArrayList<SmartWord>(line);
        swords.addAll(below);

        mPageLayoutController.reflow(swords, smartWord, false);
        replace(false);

        mModeController.setWritingMode();
    }

    /********************************************SELECTION*****************************************/
    public void addOnSelectionChangedListener(OnSelectionChangedListener listener)
    {
        if (listener != null)
        {
            mSelectionListeners.add(listener);
        }
    }

    public void removeOnSelectionChangedListener(OnSelectionChangedListener listener)
    {
        if (listener != null)
        {
            mSelectionListeners.remove(listener);
        }
    }

    /*********************************************MODE*********************************************/
    public void addOnModeChangedListener(OnModeChangedListener listener)
    {
        if (listener != null)
        {
            mModeListeners.add(listener);
        }
    }

    public void removeOnModeChangedListener(OnModeChangedListener listener)
    {
        if (listener != null)
        {
            mModeListeners.remove(listener);
        }
    }

    public void setWritingMode()
    {
        mModeController.setWritingMode();
    }

    public void setCorrectionMode(SmartWord smartWord)
    {
        // A null word does not change the mode; it only unselects every word's strokes and sends
        // null to the selection listeners.
        if (smartWord == null)
        {
            selectWord(null);
        }
        else
        {
            // The mode controller receives the word as its index in the helper, not as the word
            // object.
            mModeController.setCorrectionMode(mPageHelper.getSmartWordIndex(smartWord));
        }
    }

    public void setInsertionMode(SmartWord smartWord, int relativeIndex)
    {
        // Inserting at or past the end of the last word on the page becomes a switch to writing
        // mode, and the insertion view is left untouched.
        if(mPageHelper.isLastSmartWordInPage(smartWord) && relativeIndex >= smartWord.getSelectedCandidate().length())
        {
            Logger.log(1, false, TAG, "setInsertionMode after last word => writing mode");
            mModeController.setWritingMode();
            return;
        }

        // Cleared before one of the three helpers adds its anchor; the staged layout is then
        // pushed by replace(false) and the view is shown.
        mInputView.getInsertionView().clear();

        if(relativeIndex <= 0)
        {
            setInsertionModeBefore(smartWord);
        }
        else if (relativeIndex >= smartWord.getSelectedCandidate().length())
        {
            setInsertionModeAfter(smartWord);
        }
        else
        {
            setInsertionModeInside(smartWord, relativeIndex);
        }

        replace(false);

        mInputView.getInsertionView().show();
    }

    private void setInsertionModeBefore(SmartWord smartWord)
    {
        Logger.log(1, false, TAG, "setInsertionModeBefore \"" + smartWord.getSelectedCandidate() + "\"");

        mInputView.getInsertionView().addBefore(smartWord);

        // The word itself is included, unlike in setInsertionModeAfter, where only the words after
        // it are reflowed.
        List<SmartWord> swords = mPageHelper.getSmartWordsAfter(smartWord, false);
        swords.add(0, smartWord);

        // reflow on same line
        mPageLayoutController.reflow(swords, smartWord, true);

        mModeController.setInsertionModeBefore(smartWord);

    }

    private void setInsertionModeAfter(SmartWord smartWord)
    {
        Logger.log(1, false, TAG, "setInsertionModeAfter \"" + smartWord.getSelectedCandidate() + "\"");

        mInputView.getInsertionView().addAfter(smartWord);

        List<SmartWord> swords = mPageHelper.getSmartWordsAfter(smartWord, false);

        // reflow on same line
        mPageLayoutController.reflow(swords, smartWord, true);

        mModeController.setInsertionModeAfter(smartWord);
    }

    private void setInsertionModeInside(SmartWord smartWord, int relativeIndex)
    {
        Logger.log(1, false, TAG, "setInsertionModeInside \"" + smartWord.getSelectedCandidate() + "\" at " + relativeIndex);

        WordFactory wordFactory = mPageInterpreter.getPage().getWordFactory();

        // The insertion view is anchored at relativeIndex before the word is split, while the
        // original word is still on the page.
        mInputView.getInsertionView().addAt(smartWord, relativeIndex);

        // cut the words according to the relative index
        SmartWord left = wordFactory.createSubWord(smartWord, 0, relativeIndex, smartWord.getSpaceBefore());
        SmartWord right = wordFactory.createSubWord(smartWord, relativeIndex, smartWord.getCharLabels().size(), 1);

        // transfer line feeds to left word
        LineBreaksHelper.transfer(smartWord, left);

        // remove smartWord and add the left part
        mPageLayoutController.removeWord(smartWord);
        mPageLayoutController.addWord(left);

        // reflow on same line
        List<SmartWord> swords = mPageHelper.getSmartWordsAfter(smartWord, false);
        swords.add(0, right);
        mPageLayoutController.reflow(swords, smartWord, true);

        // Neither half is on the page yet; both reach it only through replace(false) in
        // setInsertionMode after this returns.
        mModeController.setInsertionModeBetween(left, right);
    }

    @Override
    public void onModeChange(final int oldMode, final int newMode)
    {
        // Posted to the main looper. The old mode is undone first: leaving 0 cancels auto scroll,
        // leaving 1 for another mode clears the selection, and leaving 2 hides the insertion view.
        // Then entering 1 selects the mode controller's word, and only after that are mode
        // listeners told.
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (mReleased)
                {
                    return;
                }

                Logger.log(1, false, TAG, "onModeChange from " + oldMode + " to " + newMode);

                // Handle old mode
                switch (oldMode)
                {
                case 0:
                {
                    mScrollController.cancelAutoScroll();
                    break;
                }
                case 1:
                {
                    // A change from 1 to 1 keeps the selection here and reselects below, so a
                    // newly selected word takes over from the old one.
                    if (newMode != 1)
                    {
                        selectWord(null);
                    }
                    break;
                }
                case 2:
                {
                    mInputView.getInsertionView().hide();
                    break;
                }
                default:
                    break;
                }

                // Handle new mode
                if (newMode == 1)
                {
                    selectWord(mModeController.getSelectedWord());
                }

                // notify listeners
                for (OnModeChangedListener listener : mModeListeners)
                {
                    listener.onModeChanged(oldMode, newMode);
                }

            }
        });
    }

    /**
     * Marks the strokes of the matching word selected and those of every other word unselected, so
     * null unselects them all. Listeners get the mapped Word only when the helper returns one
     * whose start is not -1; otherwise they get null.
     */
    private void selectWord(SmartWord smartWord)
    {
        Logger.log(1, false, TAG, "selectWord \"" + (smartWord == null ? "null" : smartWord.getSelectedCandidate()) + "\"");
        for (SmartWord sw : mPageHelper.getSmartWords())
        {
            if (sw.equals(smartWord))
            {
                selectWordStrokes(sw, true);

                // With auto scroll enabled, the view is centred on the selected word.
                if (mScrollController.isAutoScrollEnabled())
                {
                    mScrollController.centerTo(sw);
                }
            }
            else
            {
                selectWordStrokes(sw, false);
            }
        }

        Word word = smartWord == null ? null : mPageHelper.getWord(smartWord);

        // notify listeners if word selection is valid
        for (OnSelectionChangedListener listener : mSelectionListeners)
        {
            listener.onSelectionChanged((word != null && word.getStart() != -1) ? word : null);
        }

        mInputView.getStrokeLayout().postInvalidate();
    }

    private void selectWordStrokes(SmartWord tw, boolean select)
    {
        Logger.log(1, false, TAG, (select ? "Selecting " : "Unselecting ") + tw.getStrokes().size() + " strokes for word \"" + tw.getSelectedCandidate() + "\"");
        for (SmartStroke s : tw.getStrokes())
        {
            StrokeUserParams sup = null;
            // Strokes without user params are skipped and keep no selection flag.
            if ((sup = (StrokeUserParams) s.getUserParams()) != null)
            {
                sup.setSelected(select);
            }
        }
    }

    /*********************************************INK*********************************************/
    @Override
    public void inkChange(final SmartPage smartPage, final List<SmartStroke> addedStrokes, final List<SmartStroke> removedStrokes)
    {
        // Removals are applied before additions, and a null removal list, as refreshPage passes,
        // is skipped. Strokes without user params never reach the stroke layout, which is redrawn
        // once at the end.
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (mReleased)
                {
                    return;
                }

                // Log changes
                Logger.log(1, false, TAG, "inkChange (" + addedStrokes.size() + " strokes added, " + (removedStrokes == null ? null : removedStrokes.size()) + " strokes removed)");

                if (removedStrokes != null)
                {
                    for (SmartStroke s : removedStrokes)
                    {
                        StrokeUserParams sup = null;
                        if ((sup = (StrokeUserParams) s.getUserParams()) != null)
                        {
                            mInputView.getStrokeLayout().removeStroke(sup);
                        }
                    }
                }

                if (addedStrokes != null)
                {
                    for (SmartStroke s : addedStrokes)
                    {
                        StrokeUserParams sup = null;
                        if ((sup = (StrokeUserParams) s.getUserParams()) != null)
                        {
                            mInputView.getStrokeLayout().addStroke(sup);

                        }
                    }
                }

                mInputView.getStrokeLayout().postInvalidate();
            }
        });
    }

    /*********************************************GESTURE*********************************************/
    public void addOnGestureDetectedListener(OnGestureDetectedListener listener)
    {
        if (listener != null)
        {
            mGestureListeners.add(listener);
        }
    }

    public void removeOnGestureDetectedListener(OnGestureDetectedListener listener)
    {
        if (listener != null)
        {
            mGestureListeners.remove(listener);
        }
    }

    public void setGestureEnabled(int type, boolean enabled)
    {
        Logger.log(1, false, TAG, "setGestureEnabled gesture=" + type + " enabled=" + enabled);
        mPageInterpreter.setGestureEnabled(type, enabled);
    }

    public boolean isGestureEnabled(int type)
    {
        return mPageInterpreter.isGestureEnabled(type);
    }

    /**
     * Erase and overwrite gestures are only logged; no gesture listener hears of them.
     */
    @Override
    public void eraseGesture(SmartPage page, List<SmartStroke> strokes, WordRange wordRange)
    {
        Logger.log(1, false, TAG, "eraseGesture");
        // Nothing to do here.
    }

    @Override
    public void overwriteGesture(SmartPage page, WordRange wordRange)
    {
        Logger.log(1, false, TAG, "overwriteGesture");
        // Nothing to do by default.
    }

    @Override
    public void singleTapGesture(final SmartPage page, final List<SmartStroke> strokes, final float x, final float y)
    {
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (mReleased)
                {
                    return;
                }

                Logger.log(1, false, TAG, "singleTapGesture");

                // The tap is looked up again on the page at x and y. Only a range of exactly one
                // word with one begin and one end index is reported, and a negative begin index is
                // clamped to 0, so -1 becomes 0.
                WordRange wordRange = mPageInterpreter.getPage().getWordRangeAt(x, y);
                if (wordRange != null && wordRange.getWords().size() == 1
                        && wordRange.getBegin().size() == 1 && wordRange.getEnd().size() == 1)
                {
                    Word word = mPageHelper.getWord(wordRange.getWords().get(0));
                    int charIdx = Math.max(0, wordRange.getBegin().get(0));

                    for (OnGestureDetectedListener listener : mGestureListeners)
                    {
                        listener.onSingleTapGesture(word, charIdx);
                    }
                }
                else
                {
                    Logger.log(4, false, TAG,  "singleTapGesture : Invalid word range.");
                }
            }
        });
    }

    @Override
    public void returnGesture(SmartPage page, List<SmartStroke> strokes, final float x, final SmartWord nearestWord, final int charIndex)
    {
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (mReleased)
                {
                    return;
                }

                // nearestWord is read for the log, so it must not be null; each listener gets the
                // helper's Word for it and the charIndex unchanged, as in the insert and join
                // gestures below.
                Logger.log(1, false, TAG, "returnGesture nearest=\"" + nearestWord.getSelectedCandidate() + "\" charIndex="+charIndex);

                for (OnGestureDetectedListener listener : mGestureListeners)
                {
                    listener.onReturnGesture(mPageHelper.getWord(nearestWord), charIndex);
                }
            }
        });
    }

    @Override
    public void insertGesture(SmartPage page, List<SmartStroke> strokes, final float x, final SmartWord nearestWord, final int charIndex)
    {
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (mReleased)
                {
                    return;
                }

                Logger.log(1, false, TAG, "onInsertGesture nearest=\"" + nearestWord.getSelectedCandidate() + "\" charIndex="+charIndex);

                for (OnGestureDetectedListener listener : mGestureListeners)
                {
                    listener.onInsertGesture(mPageHelper.getWord(nearestWord), charIndex);
                }
            }
        });
    }

    @Override
    public void joinGesture(SmartPage page, List<SmartStroke> strokes, final float x, final SmartWord nearestWord, final int charIndex)
    {
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (mReleased)
                {
                    return;
                }

                Logger.log(1, false, TAG, "onJoinGesture nearest=\"" + nearestWord.getSelectedCandidate() + "\" charIndex="+charIndex);

                for (OnGestureDetectedListener listener : mGestureListeners)
                {
                    listener.onJoinGesture(mPageHelper.getWord(nearestWord), charIndex);
                }
            }
        });
    }

    @Override
    public void underlineGesture(SmartPage page, List<SmartStroke> strokes, final WordRange wordRange)
    {
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (mReleased)
                {
                    return;
                }

                Logger.log(1, false, TAG, "underlineGesture");

                if (wordRange == null)
                {
                    Logger.log(4, false, TAG, "underlineGesture : Invalid word range.");
                    return;
                }

                int size1 = wordRange.getWords().size();
                int size2 = wordRange.getBegin().size();
                int size3 = wordRange.getEnd().size();

                // The words, begin and end lists must all be the same size. Equal empty lists pass
                // this check, and listeners then get an empty word list.
                if(size1 != size2 || size1 != size3)
                {
                    Logger.log(4, false, TAG, "underlineGesture : Invalid word range.");
                }
                else
                {
                    List<Word> words = new ArrayList<Word>();
                    for (SmartWord w : wordRange.getWords())
                    {
                        words.add(mPageHelper.getWord(w));
                    }

                    for (OnGestureDetectedListener listener : mGestureListeners)
                    {
                        listener.onUnderlineGesture(words);
                    }
                }
            }
        });
    }

    @Override
    public void selectionGesture(SmartPage page, List<SmartStroke> strokes, final WordRange wordRange)
    {
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (mReleased)
                {
                    return;
                }

                Logger.log(1, false, TAG, "selectionGesture");

                if (wordRange == null)
                {
                    Logger.log(4, false, TAG, "selectionGesture : Invalid word range.");
                    return;
                }

                int size1 = wordRange.getWords().size();
                int size2 = wordRange.getBegin().size();
                int size3 = wordRange.getEnd().size();

                // Same size check as underlineGesture, with the same outcome for empty lists.
                if(size1 != size2 || size1 != size3)
                {
                    Logger.log(4, false, TAG, "selectionGesture : Invalid word range.");
                }
                else
                {
                    List<Word> words = new ArrayList<Word>();
                    for (SmartWord w : wordRange.getWords())
                    {
                        words.add(mPageHelper.getWord(w));
                    }

                    for (OnGestureDetectedListener listener : mGestureListeners)
                    {
                        listener.onSelectionGesture(words);
                    }
                }
            }
        });
    }

    /**
     * Called directly rather than posted, so the interpreter receives the guidelines on the thread
     * the guideline view calls from.
     */
    @Override
    public void onGuidelinesSet(int first, int gap, int lineCount){
        mPageInterpreter.setGuidelines(first, gap, lineCount);
    }
}
