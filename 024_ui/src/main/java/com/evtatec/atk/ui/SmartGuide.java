/*
 * Shows a recognition prompter and its drop-down menus as two popup windows placed over an anchor
 * view, and forwards the user's choices back to a SmartGuideComponent. Update callbacks from the
 * component store the new block extent, word box or shape, then post work to a main-looper
 * Handler. That work dismisses any visible prompter, retries every 50 ms until it is hidden,
 * rebuilds the prompter's buttons and shows it just above the block. Clicking a prompter button
 * opens the shape, word or "more" menu at the block's top edge, shifted right to the clicked
 * button. Menu clicks call the component to change a candidate, typeset or delete, and then close
 * the menu. Text updates also arm a java.util.Timer that runs a SmartGuideHideTask after
 * SMART_GUIDE_MS_BEFORE_HIDE ms; opening a menu or clearing the guide cancels it.
 */
package com.evtatec.atk.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.evtatec.atk.core.ContentFieldType;
import com.evtatec.atk.core.Extent;

import java.util.List;
import java.util.Timer;

public class SmartGuide implements ISmartGuideComponentListener {
    private static final String TAG = "SmartGuide";

    private static final boolean DBG = false;

    private static final int TAG_BUTTON_TYPE = 0;
    private static final int TAG_INDEX = 1;

    /**
     * Delay in milliseconds passed to Timer.schedule in startSmartGuideHideTimer.
     */
    private static int SMART_GUIDE_MS_BEFORE_HIDE = 3000;
    /**
     * Button padding in density-independent units; it is multiplied by DisplayMetrics.density to
     * get pixels, so a density of 2.0 gives (int)(14.0 * 2.0) = 28 px on each side.
     */
    private static double SMART_GUIDE_BUTTON_PADDING = 14.0;

    private Context mContext;
    private PopupWindow mSmartGuideWindow;
    private PopupWindow mMenuWindow;

    private PrompterWord mPrompterWord;
    private PrompterBox mPrompterBox;
    /**
     * Shape candidates last fetched from the component. The index in a SELECT_SHAPE menu row's tag
     * is a position in this list, so the list must not change between building the shape menu and
     * handling its click.
     */
    private List<ShapeCandidate> mPrompterShapeCandidate;
    private PrompterShapeSupport mPrompterShape;

    private LayoutInflater mInflater;

    /**
     * When true, updateTextCandidates appends a "set as doodle" row to the word menu; set from the
     * candidateOptions flag of each text update.
     */
    private boolean mCandidateOptions;
    /**
     * Read through getUseTimer; switching it from true to false cancels any pending hide timer.
     */
    private boolean mUseTimer;
    private Timer mTimer;
    private SmartGuideHideTask mClearSmartGuideTask;

    /**
     * Screen position of the prompter popup, computed in showPrompter from the block extent and
     * the anchor's screen position.
     */
    private int mSmartGuideWindowX;
    private int mSmartGuideWindowY;

    /**
     * Menu position: mMenuWindowX and mMenuWindowY are the block's top-left corner on screen, and
     * mMenuWindowOffsetX is the x of the last clicked button within its window, added to X so the
     * menu opens under that button.
     */
    private int mMenuWindowX;
    private int mMenuWindowOffsetX;
    private int mMenuWindowY;

    private View mContentPrompterView;
    private View mContentShapeMenuView;
    private View mContentTextMenuView;
    private View mContentMoreMenuView;

    private View mAnchor;

    private SmartGuideComponent mSmartGuideComponent;

    /**
     * Last block extent in the anchor's pixel coordinates. It is kept so changeVisibility can
     * re-show the prompter with showPrompter(null) without a new extent.
     */
    private Rect mExtent;

    /**
     * Bound to the context's main looper; every window and view change is posted through it,
     * because the listener callbacks may arrive on another thread.
     */
    private Handler mMainHandler;

    private View.OnClickListener mMainButtonListener;
    private View.OnClickListener mMoreMenuListener;
    private View.OnClickListener mShapeListener;
    private View.OnClickListener mTextListener;

    /**
     * Builds both popup windows, inflates the four content layouts once for reuse, and creates the
     * click listeners that route menu choices back to the component. The popups are not shown
     * until an update callback arrives.
     */
    public SmartGuide(Context context, View anchor, SmartGuideComponent smartGuideComponent) {

        // View - Main
        mContext = context;
        mMainHandler = new Handler(context.getMainLooper());
        mAnchor = anchor;
        mSmartGuideComponent = smartGuideComponent;

        // Smart Guide
        mSmartGuideWindow = new PopupWindow(context);
        mSmartGuideWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mSmartGuideWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mSmartGuideWindow.setOutsideTouchable(true);
        mSmartGuideWindow.setTouchable(true);
        // The prompter does not take input focus, so touches outside it still reach the views
        // below while it is visible.
        mSmartGuideWindow.setFocusable(false);
        // Both windows get a non-null, empty background; PopupWindow uses its background to make
        // outside touches dismiss the window on platform versions that require one.
        mSmartGuideWindow.setBackgroundDrawable(new BitmapDrawable());

        // Menu
        mMenuWindow = new PopupWindow(context);
        mMenuWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mMenuWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mMenuWindow.setOutsideTouchable(true);
        mMenuWindow.setTouchable(true);
        // Unlike the prompter, the menu is focusable, so it takes key and touch focus while open.
        mMenuWindow.setFocusable(true);
        mMenuWindow.setBackgroundDrawable(new BitmapDrawable());
        mMenuWindow.setOnDismissListener(new SmartGuideOnMenuDismissListener(this));

        // Inflater
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent and reused for every showing; the menus replace their children
        // each time they open, and the prompter row is rebuilt by updatePrompterButtons.
        mContentPrompterView = mInflater.inflate(R.layout.prompter_layout, null);
        mContentShapeMenuView = mInflater.inflate(R.layout.shape_menu_layout, null);
        mContentMoreMenuView = mInflater.inflate(R.layout.more_menu_layout, null);
        mContentTextMenuView = mInflater.inflate(R.layout.text_menu_layout, null);

        mCandidateOptions = false;
        mUseTimer = true;
        mTimer = null;
        mClearSmartGuideTask = null;

        mSmartGuideWindowX = 0;
        mSmartGuideWindowY = 0;

        mMenuWindowX = 0;
        mMenuWindowY = 0;

        // Create the main button listener
        mMainButtonListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SmartGuideEvent event = (SmartGuideEvent) v.getTag();
                SmartGuideEvent.SmartGuideButtons type = event.type;

                int []location = new int[2];
                v.getLocationInWindow(location);

                mMenuWindowOffsetX = location[0];

                if (type == SmartGuideEvent.SmartGuideButtons.SELECT_SHAPE) {
                    showShapeMenu();
                } else if (type == SmartGuideEvent.SmartGuideButtons.SELECT_MORE) {
                    showMoreMenu();
                } else if (type == SmartGuideEvent.SmartGuideButtons.SELECT_TEXT) {
                    // event.index is the button's position in the prompter row, which counts the
                    // shape button when one is present; showTextMenu converts it to a word index.
                    showTextMenu(event.index);
                }
            }
        };
        // Dispatches "more" menu buttons by view id. Beautify, edit and finish call
        // typesetCurrentBox, like typeset does, and delete passes the component's current prompter
        // id. The menu is dismissed after any click, even when the component has been released.
        mMoreMenuListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int rId = v.getId();

                int []location = new int[2];
                v.getLocationInWindow(location);

                mMenuWindowOffsetX = location[0];

                if (mSmartGuideComponent != null) {
                    if (rId == R.id.select_typeset) {
                        mSmartGuideComponent.typesetCurrentBox();
                    } else if (rId == R.id.select_delete) {
                        mSmartGuideComponent.deleteBox(mSmartGuideComponent.prompterId());
                    } else if (rId == R.id.select_copy) {
                        // TODO
                    } else if (rId == R.id.select_beautify) {
                        mSmartGuideComponent.typesetCurrentBox();
                    } else if (rId == R.id.select_edit) {
                        mSmartGuideComponent.typesetCurrentBox();
                    } else if (rId == R.id.select_finish) {
                        mSmartGuideComponent.typesetCurrentBox();
                    } else if (rId == R.id.select_mathapprox || rId == R.id.select_mathdec ||
                               rId == R.id.select_mathdegrad || rId == R.id.select_mathsolver) {
                        // TODO
                    }
                }

                mMenuWindow.dismiss();

            }
        };
        // Handles rows of the shape menu. Both kinds of row close the prompter as well as the
        // menu, since the chosen shape or doodle replaces what the prompter was showing.
        mShapeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SmartGuideEvent event = (SmartGuideEvent) v.getTag();
                SmartGuideEvent.SmartGuideButtons type = event.type;

                if (mSmartGuideComponent != null) {
                    if (type == SmartGuideEvent.SmartGuideButtons.SELECT_SHAPE) {
                        // index is the row's position, set to the loop index i in
                        // updateShapeCandidates, so it matches mPrompterShapeCandidate as fetched
                        // when the menu was built.
                        int index = event.index;

                        // Assumes index is not out of bounds
                        mSmartGuideComponent.changeShapeCandidate(mPrompterShapeCandidate.get(index),
                                                                  index);

                        mSmartGuideWindow.dismiss();
                    }
                    if (type == SmartGuideEvent.SmartGuideButtons.SELECT_DOODLE) {
                        mSmartGuideComponent.changeCandidateType(PrompterShapeSupport.Drawing,
                                                                 ContentFieldType.SHAPE);

                        mSmartGuideWindow.dismiss();
                    }
                }

                mMenuWindow.dismiss();
            }
        };
        // Handles the word menu. Picking a word candidate keeps the prompter open; only the doodle
        // row dismisses it. index is the label's position in the list returned by
        // candidateLabelsForWord, and mPrompterWord is the word chosen when the menu opened.
        mTextListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SmartGuideEvent event = (SmartGuideEvent) v.getTag();
                SmartGuideEvent.SmartGuideButtons type = event.type;

                if (mSmartGuideComponent != null) {
                    if (type == SmartGuideEvent.SmartGuideButtons.SELECT_TEXT) {
                        int index = event.index;

                        mSmartGuideComponent.changeTextCandidate(mPrompterWord, index);
                    } else if (type == SmartGuideEvent.SmartGuideButtons.SELECT_DOODLE) {
                        mSmartGuideComponent.changeCandidateType(PrompterShapeSupport.Drawing,
                                                                 ContentFieldType.TEXT);

                        mSmartGuideWindow.dismiss();
                    }
                }

                mMenuWindow.dismiss();

            }
        };

        // The "more" button belongs to the inflated layout and is never removed, because
        // updatePrompterButtons only clears the text layout, so its listener and tag are set once
        // here.
        View moreButton = mContentPrompterView.findViewById(R.id.more);
        moreButton.setOnClickListener(mMainButtonListener);
        moreButton.setTag(new SmartGuideEvent(SmartGuideEvent.SmartGuideButtons.SELECT_MORE));
    }

    /**
     * Rebuilds the "more" menu from the component's action bit mask. It hides every button and
     * then shows each action whose bits are all set in the mask; for example, a mask of Typeset |
     * Delete shows only those two buttons.
     */
    private void populateMoreMenu() {
        int actions;

        // If availableActions throws, the method returns before resetMoreMenu, so the menu keeps
        // the buttons from its previous population.
        try {
            actions = mSmartGuideComponent.availableActions();
        } catch (RuntimeException e) {
            return;
        }

        resetMoreMenu();

        // None is checked only after the reset, so a None mask leaves every button hidden.
        if (actions == SmartGuideMoreActions.None.swigValue()) {
            return;
        }

        if ((actions & SmartGuideMoreActions.Typeset.swigValue()) ==
            SmartGuideMoreActions.Typeset.swigValue()) {
            showButtonInMoreMenu(R.id.select_typeset);
        }

        if ((actions & SmartGuideMoreActions.Delete.swigValue()) ==
            SmartGuideMoreActions.Delete.swigValue()) {
            showButtonInMoreMenu(R.id.select_delete);
        }

        if ((actions & SmartGuideMoreActions.Beautify.swigValue()) ==
            SmartGuideMoreActions.Beautify.swigValue()) {
            showButtonInMoreMenu(R.id.select_beautify);
        }

        if ((actions & SmartGuideMoreActions.Copy.swigValue()) ==
            SmartGuideMoreActions.Copy.swigValue()) {
            showButtonInMoreMenu(R.id.select_copy);
        }

        if ((actions & SmartGuideMoreActions.Edit.swigValue()) ==
            SmartGuideMoreActions.Edit.swigValue()) {
            showButtonInMoreMenu(R.id.select_edit);
        }

        if ((actions & SmartGuideMoreActions.Finish.swigValue()) ==
            SmartGuideMoreActions.Finish.swigValue()) {
            showButtonInMoreMenu(R.id.select_finish);
        }

        if ((actions & SmartGuideMoreActions.MathApprox.swigValue()) ==
            SmartGuideMoreActions.MathApprox.swigValue()) {
            showButtonInMoreMenu(R.id.select_mathapprox);
        }

        if ((actions & SmartGuideMoreActions.MathDec.swigValue()) ==
            SmartGuideMoreActions.MathDec.swigValue()) {
            showButtonInMoreMenu(R.id.select_mathdec);
        }

        if ((actions & SmartGuideMoreActions.MathDegRad.swigValue()) ==
            SmartGuideMoreActions.MathDegRad.swigValue()) {
            showButtonInMoreMenu(R.id.select_mathdegrad);
        }

        if ((actions & SmartGuideMoreActions.MathSolver.swigValue()) ==
            SmartGuideMoreActions.MathSolver.swigValue()) {
            showButtonInMoreMenu(R.id.select_mathsolver);
        }
    }

    /**
     * The listener is attached each time a button is shown; setting it again simply replaces the
     * same listener.
     */
    private void showButtonInMoreMenu(int btnId) {
        View btn = mContentMoreMenuView.findViewById(btnId);
        btn.setOnClickListener(mMoreMenuListener);
        btn.setVisibility(View.VISIBLE);
    }

    /**
     * Hides every direct child of the button container, so a button is visible only if the current
     * mask made populateMoreMenu show it again.
     */
    private void resetMoreMenu() {
        ViewGroup container = (ViewGroup) mContentMoreMenuView.findViewById(
            R.id.edition_button_layout);

        for (int i=0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            child.setVisibility(View.GONE);
        }
    }

    /**
     * Drops the component and the cached prompter data but does not dismiss the windows. Click
     * listeners check the component for null and then skip their calls into it.
     */
    public void release() {
        mSmartGuideComponent = null;
        mPrompterWord = null;
        mPrompterBox = null;
        if (mPrompterShapeCandidate != null) {
            mPrompterShapeCandidate.clear();
        }
        mPrompterShape = null;
    }

    /**
     * Synchronized because update callbacks and posted UI work can both reach the timer. A
     * cancelled java.util.Timer cannot schedule again, so every restart cancels the old Timer and
     * creates a new one.
     */
    synchronized void startSmartGuideHideTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mClearSmartGuideTask = new SmartGuideHideTask(this);
        mTimer.schedule(mClearSmartGuideTask, SMART_GUIDE_MS_BEFORE_HIDE);
    }

    /**
     * Cancelling the Timer also ends its thread; clearing the fields lets the next start begin
     * from scratch.
     */
    synchronized void stopSmartGuideHideTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = null;
        mClearSmartGuideTask = null;
    }

    boolean getUseTimer() {
        return mUseTimer;
    }

    /**
     * Only the change from true to false stops the timer; switching it back on does not start one.
     */
    void setUseTimer(boolean useTimer) {
        if (mUseTimer && !useTimer) {
            stopSmartGuideHideTimer();
        }
        mUseTimer = useTimer;
    }


    /**
     * Dismiss the prompter & menu.
     */
    void dismiss() {
        if (mMenuWindow != null) {
            try {
                if (mMenuWindow.isShowing()) {
                    mMenuWindow.dismiss();
                }
            } catch (IllegalArgumentException iae) {

            } catch (Exception e) {

            }
        }

        if (mSmartGuideWindow != null) {
            try {
                if (mSmartGuideWindow.isShowing()) {
                    mSmartGuideWindow.dismiss();
                }
            } catch (IllegalArgumentException iae) {

            } catch (Exception e) {

            }
        }
    }

    /**
     * Highlights a shape-menu row built by updateShapeCandidates, where child 0 is the icon
     * ImageButton and child 1 is the label Button. Rows with fewer than two children are left
     * alone.
     */
    private void selectShapeMenu(LinearLayout container) {
        Resources resources = mContext.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        if (container.getChildCount() < 2) {
            return;
        }

        View firstChildView = container.getChildAt(0);

        ImageButton imageButton = (ImageButton) firstChildView;
        if (imageButton == null) {
            return;
        }
        imageButton.setBackgroundResource(R.drawable.button_selected);
        // Padding is set again after the background change so the highlighted icon keeps the same
        // padding it was given when the row was built.
        int padding = (int)(SMART_GUIDE_BUTTON_PADDING * (double)metrics.density);
        imageButton.setPadding(padding, padding, padding, padding);

        Button button = (Button) container.getChildAt(1);
        if (button == null) {
            return;
        }
        button.setBackgroundResource(R.drawable.button_selected);
    }

    /**
     * Positions and shows the prompter popup. A null extent reuses the stored mExtent, so mExtent
     * must already have been set by an earlier call with a non-null extent.
     */
    private void showPrompter(Extent extent) {
        int menuHeight;

        if (extent != null) {
            mExtent = new Rect((int) extent.getXMin(), (int) extent.getYMin(),
                               (int) extent.getXMax(), (int) extent.getYMax());
        }

        // Rebuilt on every showing so the "more" menu matches the actions currently available.
        populateMoreMenu();

        mContentPrompterView.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
                               ViewGroup.LayoutParams.WRAP_CONTENT);
        menuHeight = mContentPrompterView.getMeasuredHeight();

        mSmartGuideWindow.setContentView(mContentPrompterView);
        // Width is the larger of the block width and twice the prompter height: with a measured
        // height of 120, a 300 px block gives 300 and a 180 px block gives 240.
        mSmartGuideWindow.setWidth(mExtent.width() > 2*menuHeight ? mExtent.width() : 2*menuHeight);

        int[] anchorXY = new int[2];
        mAnchor.getLocationOnScreen(anchorXY);

        //smart guide window
        mSmartGuideWindowX = mExtent.left + anchorXY[0];
        // Subtracting the height places the prompter directly above the block. For example, an
        // anchor at screen y 200, a block top of 500 and a height of 120 give y = 500 - 120 + 200
        // = 580.
        mSmartGuideWindowY = mExtent.top - menuHeight + anchorXY[1];
        //menu window
        mMenuWindowOffsetX = 0;
        mMenuWindowX = mExtent.left + anchorXY[0];
        // The menu's y is the block's top edge on screen, which is the bottom edge of the prompter
        // placed above it.
        mMenuWindowY = mExtent.top + anchorXY[1];

        mSmartGuideWindow.showAtLocation(mAnchor, Gravity.NO_GRAVITY, mSmartGuideWindowX, mSmartGuideWindowY);
    }

    /**
     * Stops the hide timer so the prompter is not hidden while a menu is open; the menu's x is the
     * block's left edge plus the clicked button's x within the prompter window.
     */
    private void showMenu(View menuView) {
        stopSmartGuideHideTimer();
        mMenuWindow.setContentView(menuView);
        mMenuWindow.showAtLocation(mAnchor, Gravity.NO_GRAVITY, mMenuWindowX + mMenuWindowOffsetX, mMenuWindowY);
    }

    private void showShapeMenu() {
        updateShapeCandidates();
        showMenu(mContentShapeMenuView);
    }

    /**
     * For example, with a shape button in the row the word buttons hold indices 1, 2 and 3, so a
     * click on index 2 opens the menu for word 1 of the box.
     */
    private void showTextMenu(int buttonIndex) {
        // When a shape button is shown it takes the first index, so the word index is shifted by one
        updateTextCandidates(mPrompterShape == null || mPrompterShape == PrompterShapeSupport.None ? buttonIndex : buttonIndex - 1);
        showMenu(mContentTextMenuView);
    }

    private void showMoreMenu() {
        showMenu(mContentMoreMenuView);
    }

    /**
     * Rebuilds the shape menu from scratch each time it opens: one row per candidate, then a final
     * doodle row. Returns without changes once the component has been released.
     */
    private void updateShapeCandidates() {
        if (mSmartGuideComponent == null) {
            return;
        }

        Resources resources = mContext.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        LinearLayout candidatesContainerLayout = (LinearLayout) mContentShapeMenuView.findViewById(
            R.id.shape_menu_linear_layout);
        candidatesContainerLayout.removeAllViews();

        int index = 0;

        // getDimension returns the dimension already converted to pixels; it fixes the width of
        // every label button in the menu.
        int menuShapeTextWidth = (int) mContext.getResources().getDimension(R.dimen.prompter_shape_menu_text_width);

        // Fetched again here so the row indices below match the list the shape click handler will
        // read.
        mPrompterShapeCandidate = mSmartGuideComponent.candidateLabelsForShape();

        for (int i = 0; i < mPrompterShapeCandidate.size(); i++) {
            ShapeCandidate candidate = mPrompterShapeCandidate.get(i);

            LinearLayout candidateLayout = new LinearLayout(mContext);
            candidateLayout.setOrientation(LinearLayout.HORIZONTAL);
            candidateLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            ImageButton shapeBtn = new ImageButton(mContext);
            shapeBtn.setLayoutParams(new LinearLayout.LayoutParams(
                                         ViewGroup.LayoutParams.WRAP_CONTENT,
                                         ViewGroup.LayoutParams.WRAP_CONTENT));
            shapeBtn.setBackgroundResource(R.drawable.button);
            int shapeDrawableId = drawableFromShapeMenuLabel(candidate.getLabel());
            // Labels missing from drawableFromShapeMenuLabel give -1, and the icon is then left
            // empty.
            if (shapeDrawableId > 0) {
                shapeBtn.setImageResource(shapeDrawableId);
            }
            // Both child buttons are non-clickable, so touches fall through to the row, whose tag
            // carries the candidate index.
            shapeBtn.setClickable(false);
            int shapePadding = (int)(SMART_GUIDE_BUTTON_PADDING * (double)metrics.density);
            shapeBtn.setPadding(shapePadding, shapePadding, shapePadding, shapePadding);

            Button shapeTextButton = new Button(mContext);
            shapeTextButton.setLayoutParams(new LinearLayout.LayoutParams(menuShapeTextWidth,
                                                                          ViewGroup.LayoutParams.MATCH_PARENT));
            shapeTextButton.setAllCaps(false);
            shapeTextButton.setBackgroundResource(R.drawable.button);
            shapeTextButton.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            shapeTextButton.setTextSize(14);
            shapeTextButton.setSingleLine();
            shapeTextButton.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
            shapeTextButton.setTextColor(mContext.getResources().getColor(R.color.menu_text));
            shapeTextButton.setText(toTitleCase(candidate.getLabel()));
            shapeTextButton.setClickable(false);

            // The row is tagged with the loop index i; the separate index counter also counts rows
            // and equals i inside the loop.
            candidateLayout.setTag(new SmartGuideEvent(SmartGuideEvent.SmartGuideButtons.SELECT_SHAPE, i));
            candidateLayout.setOnClickListener(mShapeListener);
            candidateLayout.setClickable(true);

            candidateLayout.addView(shapeBtn, 0);
            candidateLayout.addView(shapeTextButton, 1);

            candidatesContainerLayout.addView(candidateLayout, index++);

            if (candidate.getSelected()) {
                selectShapeMenu(candidateLayout);
            }
        }

        LinearLayout drawingLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        drawingLayout.setOrientation(LinearLayout.HORIZONTAL);
        drawingLayout.setLayoutParams(linearLayoutParams);

        ImageButton drawingBtn = new ImageButton(mContext);
        drawingBtn.setLayoutParams(new LinearLayout.LayoutParams(
                                       ViewGroup.LayoutParams.WRAP_CONTENT,
                                       ViewGroup.LayoutParams.WRAP_CONTENT));
        drawingBtn.setBackgroundResource(R.drawable.button);
        drawingBtn.setImageResource(R.drawable.drawing_menu);
        drawingBtn.setClickable(false);
        int padding = (int)(SMART_GUIDE_BUTTON_PADDING * (double)metrics.density);
        drawingBtn.setPadding(padding, padding, padding, padding);

        Button drawingTextButton = new Button(mContext);
        drawingTextButton.setLayoutParams(new LinearLayout.LayoutParams(menuShapeTextWidth,
                                                                     ViewGroup.LayoutParams.MATCH_PARENT));
        drawingTextButton.setAllCaps(false);
        drawingTextButton.setBackgroundResource(R.drawable.button);
        drawingTextButton.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        drawingTextButton.setTextSize(14);
        drawingTextButton.setSingleLine();
        drawingTextButton.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        drawingTextButton.setTextColor(mContext.getResources().getColor(R.color.menu_text));
        drawingTextButton.setText(R.string.set_as_doodle);
        drawingTextButton.setClickable(false);

        drawingLayout.setTag(new SmartGuideEvent(SmartGuideEvent.SmartGuideButtons.SELECT_DOODLE));
        drawingLayout.setOnClickListener(mShapeListener);
        drawingLayout.setClickable(true);

        drawingLayout.addView(drawingBtn, 0);
        drawingLayout.addView(drawingTextButton, 1);

        candidatesContainerLayout.addView(drawingLayout, index++);
    }

    /**
     * Capitalizes the first non-whitespace character of each word and lowercases the rest, so
     * "right TRIANGLE" becomes "Right Triangle". Whitespace is kept as it is, and a null input
     * returns null.
     */
    private static String toTitleCase(String word) {
        if (word == null) {
            return null;
        }

        boolean whiteSpace = true;
        StringBuilder builder = new StringBuilder(word);
        int builderLength = builder.length();

        for (int i = 0; i < builderLength; ++i) {
            char currentChar = builder.charAt(i);

            if (whiteSpace) {
                if (!Character.isWhitespace(currentChar)) {
                    // Convert to title case and switch out of whitespace mode.
                    builder.setCharAt(i, Character.toTitleCase(currentChar));
                    whiteSpace = false;
                }
            } else if (Character.isWhitespace(currentChar)) {
                whiteSpace = true;
            } else {
                builder.setCharAt(i, Character.toLowerCase(currentChar));
            }
        }

        return builder.toString();
    }

    /**
     * Fills the word menu with candidate labels for one word of the current box. mPrompterBox must
     * be non-null and selectedWordIndex must be a valid index into its word list.
     */
    private void updateTextCandidates(int selectedWordIndex) {
        if (mSmartGuideComponent == null) {
            return;
        }

        Resources resources = mContext.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        List<PrompterWord> words = mPrompterBox.words();
        mPrompterWord = words.get(selectedWordIndex);
        List<String> candidateLabels = mSmartGuideComponent.candidateLabelsForWord(mPrompterWord);

        LinearLayout candidatesContainerLayout = (LinearLayout) mContentTextMenuView.findViewById(
            R.id.text_menu_linear_layout);
        candidatesContainerLayout.removeAllViews();

        int index = 0;

        for (String label : candidateLabels) {
            Button button = new Button(mContext);
            LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                              ViewGroup.LayoutParams.MATCH_PARENT);
            button.setLayoutParams(layoutParams);
            // The tag index is the label's position in candidateLabels, which is what the text
            // click handler passes to changeTextCandidate.
            button.setTag(new SmartGuideEvent(SmartGuideEvent.SmartGuideButtons.SELECT_TEXT, index));
            button.setAllCaps(false);
            button.setBackgroundResource(R.drawable.button);
            button.setOnClickListener(mTextListener);
            button.setText(label);
            button.setTextColor(mContext.getResources().getColor(R.color.menu_text));
            button.setTextSize(14);
            button.setSingleLine();
            button.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));

            candidatesContainerLayout.addView(button, index++);

            // Every label equal to the word's current label is highlighted, so a repeated label
            // would highlight more than one button.
            if (mPrompterWord.label().equals(label)) {
                button.setBackgroundResource(R.drawable.button_selected);
            }
        }

        if (mCandidateOptions) {
            LinearLayout drawingLayout = new LinearLayout(mContext);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            drawingLayout.setOrientation(LinearLayout.HORIZONTAL);
            drawingLayout.setLayoutParams(linearLayoutParams);

            ImageButton drawingBtn = new ImageButton(mContext);
            drawingBtn.setLayoutParams(new LinearLayout.LayoutParams(
                                           ViewGroup.LayoutParams.WRAP_CONTENT,
                                           ViewGroup.LayoutParams.WRAP_CONTENT));
            drawingBtn.setBackgroundResource(R.drawable.button);
            drawingBtn.setImageResource(R.drawable.drawing_menu);
            // This row uses 10 dp of padding, where the shape menu uses
            // SMART_GUIDE_BUTTON_PADDING.
            int padding = (int)(10 * (double)metrics.density);
            drawingBtn.setPadding(padding, padding, padding, padding);
            drawingBtn.setClickable(false);

            Button drawingTextButton = new Button(mContext);
            drawingTextButton.setLayoutParams(new LinearLayout.LayoutParams(
                                                  ViewGroup.LayoutParams.WRAP_CONTENT,
                                                  ViewGroup.LayoutParams.MATCH_PARENT));
            drawingTextButton.setAllCaps(false);
            drawingTextButton.setBackgroundResource(R.drawable.button);
            drawingTextButton.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            drawingTextButton.setTextSize(14);
            drawingTextButton.setTextColor(mContext.getResources().getColor(R.color.menu_text));
            drawingTextButton.setSingleLine();
            drawingTextButton.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
            drawingTextButton.setText(R.string.set_as_doodle);
            drawingTextButton.setClickable(false);

            drawingLayout.setTag(new SmartGuideEvent(SmartGuideEvent.SmartGuideButtons.SELECT_DOODLE));
            drawingLayout.setOnClickListener(mTextListener);
            drawingLayout.setClickable(true);

            drawingLayout.addView(drawingBtn, 0);
            drawingLayout.addView(drawingTextButton, 1);

            candidatesContainerLayout.addView(drawingLayout, index++);
        }
    }

    /**
     * Maps a shape label to its prompter icon; "right isosceles triangle" shares the isosceles
     * icon and unknown labels return -1. The label must be non-null, because a Java switch on a
     * null String throws NullPointerException.
     */
    private static int drawableFromShapeLabel(String label) {
        switch (label) {
            case "square":
                return R.drawable.square;
            case "rhombus":
                return R.drawable.rhombus;
            case "rectangle":
                return R.drawable.rectangle;
            case "parallelogram":
                return R.drawable.parallelogram;
            case "trapezoid":
                return R.drawable.trapezoid;
            case "quadrilateral":
                return R.drawable.quadrilateral;
            case "right triangle":
                return R.drawable.triangle_rectangle;
            case "triangle":
                return R.drawable.triangle;
            case "isosceles triangle":
                return R.drawable.triangle_isosceles;
            case "right isosceles triangle":
                return R.drawable.triangle_isosceles;
            case "equilateral triangle":
                return R.drawable.triangle_equilateral;
            case "circle":
                return R.drawable.circle;
            case "ellipse":
                return R.drawable.ellipse;
            case "line":
                return R.drawable.line;
            case "arrow":
                return R.drawable.arrow;
            case "double arrow":
                return R.drawable.double_arrow;
            default:
                return -1;
        }
    }

    /**
     * Same label mapping as drawableFromShapeLabel but with the menu variants of the icons,
     * including the shared isosceles icon and -1 for unknown labels.
     */
    private static int drawableFromShapeMenuLabel(String label) {
        switch (label) {
            case "square":
                return R.drawable.square_menu;
            case "rhombus":
                return R.drawable.rhombus_menu;
            case "rectangle":
                return R.drawable.rectangle_menu;
            case "parallelogram":
                return R.drawable.parallelogram_menu;
            case "trapezoid":
                return R.drawable.trapezoid_menu;
            case "quadrilateral":
                return R.drawable.quadrilateral_menu;
            case "right triangle":
                return R.drawable.triangle_rectangle_menu;
            case "triangle":
                return R.drawable.triangle_menu;
            case "isosceles triangle":
                return R.drawable.triangle_isosceles_menu;
            case "right isosceles triangle":
                return R.drawable.triangle_isosceles_menu;
            case "equilateral triangle":
                return R.drawable.triangle_equilateral_menu;
            case "circle":
                return R.drawable.circle_menu;
            case "ellipse":
                return R.drawable.ellipse_menu;
            case "line":
                return R.drawable.line_menu;
            case "arrow":
                return R.drawable.arrow_menu;
            case "double arrow":
                return R.drawable.double_arrow_menu;
            default:
                return -1;
        }
    }

    /**
     * Picks the prompter icon for a shape kind. Polygon and Triangle with a candidate defer to the
     * label map and can return -1, for example for an unlisted label; updatePrompterButtons then
     * calls again with a null candidate to get the generic polygon or triangle icon.
     */
    private static int drawableFromPrompterShapeSupport(PrompterShapeSupport shape,
                                                        ShapeCandidate candidate) {
        if (shape == null) {
            return -1;
        }

        switch (shape) {
            case Circle:
                return R.drawable.circle;

            case Drawing:
                return R.drawable.drawing;

            case Ellipse:
                return R.drawable.ellipse;

            case Parallelogram:
                return R.drawable.parallelogram;

            case Polygon:
                if (candidate != null) {
                    return drawableFromShapeLabel(candidate.getLabel());
                }

                return R.drawable.polygon;

            case Polyline:
                return R.drawable.polyline;

            case Rectangle:
                return R.drawable.rectangle;

            case Rhombus:
                return R.drawable.rhombus;

            case Square:
                return R.drawable.square;

            case Triangle:
                if (candidate != null) {
                    return drawableFromShapeLabel(candidate.getLabel());
                }

                return R.drawable.triangle;
            case Line:
                return R.drawable.line;
            case Arrow:
                return R.drawable.arrow;
            case DoubleArrow:
                return R.drawable.double_arrow;

            case SetToText:
                return R.drawable.set_to_text;

            case SetToShape:
                return R.drawable.set_to_shape;

            default:
                return -1;
        }
    }

    /**
     * Update SmartGuide buttons.
     */
    private void updatePrompterButtons() {
        Resources resources = mContext.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        LinearLayout textLayout = (LinearLayout) mContentPrompterView.findViewById(
            R.id.text_linear_horizontal_layout);
        // Only the text layout is cleared; the "more" button lives elsewhere in the prompter
        // layout and survives the rebuild.
        textLayout.removeViewsInLayout(0, textLayout.getChildCount());

        int index = 0;

        Paint paint = new Paint();

        // A null shape and None are both treated as "no shape", so clearSmartGuide setting None
        // removes the shape button. When a shape is set, the component must not be null, since its
        // candidates are read here.
        if ((mPrompterShape != null) && (mPrompterShape != PrompterShapeSupport.None)) {
            ImageButton selectShapeButton = new ImageButton(mContext);
            selectShapeButton.setBackgroundResource(R.drawable.button_shape);

            int drawableId = -1;
            mPrompterShapeCandidate = mSmartGuideComponent.candidateLabelsForShape();
            // The icon comes from the first candidate marked selected; if none is selected,
            // drawableId stays -1 and the fallback below applies.
            for (ShapeCandidate candidate : mPrompterShapeCandidate) {
                if (candidate.getSelected()) {
                    drawableId = drawableFromPrompterShapeSupport(mPrompterShape, candidate);
                    break;
                }
            }

            // Fallback
            if (drawableId == -1) {
                drawableId = drawableFromPrompterShapeSupport(mPrompterShape, null);
            }

            if (drawableId > 0) {
                selectShapeButton.setImageResource(drawableId);
            }
            selectShapeButton.setOnClickListener(mMainButtonListener);
            selectShapeButton.setTag(new SmartGuideEvent(SmartGuideEvent.SmartGuideButtons.SELECT_SHAPE, index));
            // addView without explicit params gives the button default LinearLayout params, so the
            // cast on the next statement is valid and only the gravity has to change.
            textLayout.addView(selectShapeButton, index++);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) selectShapeButton
                .getLayoutParams();
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            selectShapeButton.setLayoutParams(layoutParams);
            int padding = (int)(SMART_GUIDE_BUTTON_PADDING * (double)metrics.density);
            selectShapeButton.setPadding(padding, padding, padding, padding);
        }

        if (mPrompterBox != null) {
            List<PrompterWord> words = mPrompterBox.words();

            for (PrompterWord word : words) {
                Button button = new Button(mContext);
                button.setTag(new SmartGuideEvent(SmartGuideEvent.SmartGuideButtons.SELECT_TEXT, index));
                button.setText(word.label());
                button.setTextColor(mContext.getResources().getColor(R.color.prompter_text_normal));
                button.setAllCaps(false);
                button.setSingleLine();
                button.setTextSize(13);
                button.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                button.setBackgroundResource(R.drawable.button_transparent);
                button.setOnClickListener(mMainButtonListener);

                // Each button is added before its width is known; its layout params are replaced
                // below once the text has been measured.
                textLayout.addView(button, index);

                paint.setTypeface(button.getTypeface());
                paint.setTextSize(button.getTextSize());
                // Width is the measured label width plus 10 dp of slack; a label 100 px wide at
                // density 2.0 gives 100 + 20 = 120 px.
                int width = (int) paint.measureText(word.label()) + (int)(10 *(double)metrics.density);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,
                                                                                       ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                button.setLayoutParams(layoutParams);

                index++;
            }
        }
    }

    /**
     * Only stores the flag; it takes effect the next time updateTextCandidates builds the word
     * menu.
     */
    private void textCandidateOptions(boolean show) {
        mCandidateOptions = show;
    }

    private void showOrHideMoreButton(boolean visible) {
        View moreButton = mContentPrompterView.findViewById(R.id.more);
        moreButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Handles a text update. The hide timer is stopped at once on the calling thread, and
     * setIsUIReady(true) is reported before the posted work has run.
     */
    @Override
    public void smartGuideTextUpdated(final Extent extent, final PrompterBox smartGuideTextBox,
                                      PrompterWord lastUpdatedWord, boolean alignOnGrid,
                                      final boolean candidateOptions, final boolean showMoreButton,
                                      boolean showPrompter) {
        stopSmartGuideHideTimer();

        if (showPrompter) {

            // Text
            // We have to execute the following methods on UI Thread

            Runnable r = new Runnable() {
                @Override
                public void run() {
                    // While the prompter is still showing, a dismiss is posted and this same
                    // runnable re-posts itself 50 ms later. It shows the new content only once the
                    // old window is hidden, so the prompter is never re-shown at a stale position.
                    if ((mSmartGuideWindow != null) && mSmartGuideWindow.isShowing()) {
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismiss();
                            }
                        });
                        mMainHandler.postDelayed(this, 50);
                    } else {
                        showOrHideMoreButton(showMoreButton);

                        // The new box is stored before updatePrompterButtons reads it. The
                        // candidate option flag is stored after it, and is only read when a word
                        // menu is opened.
                        mPrompterBox = smartGuideTextBox;
                        updatePrompterButtons();
                        textCandidateOptions(candidateOptions);

                        showPrompter(extent);

                        // Only text updates arm the hide timer; shape updates do not.
                        startSmartGuideHideTimer();
                    }
                }
            };
            mMainHandler.post(r);
        }

        mSmartGuideComponent.setIsUIReady(true);
    }

    /**
     * Makes no change to the windows; it only reports to the component that the UI is ready.
     */
    @Override
    public void smartGuideBlockTypeUpdated(String prompterId, Extent boxExtent,
                                           SmartGuideBlockType smartGuideType,
                                           boolean alignOnGrid, boolean showMoreButton,
                                           boolean autoHide) {
        mSmartGuideComponent.setIsUIReady(true);
    }

    /**
     * Uses the same dismiss-and-retry loop as smartGuideTextUpdated but stores only the shape.
     * mPrompterBox keeps its last value, so words from an earlier text update still appear after
     * the shape button.
     */
    @Override
    public void smartGuideModelShapeUpdated(final Extent extent, final PrompterShapeSupport shape,
                                            final boolean showMoreButton, boolean hideText,
                                            boolean showPrompter, boolean autoHide) {
        if (showPrompter) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    if ((mSmartGuideWindow != null) && mSmartGuideWindow.isShowing()) {
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismiss();
                            }
                        });
                        mMainHandler.postDelayed(this, 50);
                    } else {
                        showOrHideMoreButton(showMoreButton);

                        mPrompterShape = shape;
                        updatePrompterButtons();

                        showPrompter(extent);
                    }
                }
            };
            mMainHandler.post(r);
        }

        mSmartGuideComponent.setIsUIReady(true);
    }

    /**
     * Stops the timer at once. The cached data is reset inside the posted runnable, on the same
     * UI-thread pass that dismisses the windows, so a pending rebuild or click never sees
     * half-cleared state.
     */
    @Override
    public void clearSmartGuide() {
        stopSmartGuideHideTimer();

        // Dismiss on the UI thread
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                mPrompterBox = null;
                mPrompterWord = null;
                // Set to None rather than null; updatePrompterButtons treats both as "no shape".
                mPrompterShape = PrompterShapeSupport.None;
                mPrompterShapeCandidate = null;

                dismiss();
            }
        };

        // The fields are cleared together with the window dismissal on the UI thread.
        mMainHandler.post(myRunnable);

        if (mSmartGuideComponent != null) {
            mSmartGuideComponent.setIsUIReady(true);
        }
    }

    /**
     * Ignores the id and clears whatever is shown.
     */
    @Override
    public void clearSmartGuide(String prompterId) {
        clearSmartGuide();
    }

    /**
     * Same effect as clearSmartGuide.
     */
    @Override
    public void clearPrompter() {
        clearSmartGuide();
   }

    /**
     * Showing only re-displays the prompter with the stored extent and existing buttons, and only
     * if an extent has been seen before. It does not restart the hide timer. Hiding dismisses both
     * windows.
     */
    @Override
    public void changeVisibility(final boolean show, boolean withFading) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (show) {
                    if (mExtent != null) {
                        showPrompter(null);
                    }
                } else {
                    dismiss();
                }
            }
        });

        mSmartGuideComponent.setIsUIReady(true);
    }

    /**
     * Makes no change to the windows; it only reports readiness to the component.
     */
    @Override
    public void smartGuidePrompterChanged(boolean show) {
        mSmartGuideComponent.setIsUIReady(true);
    }
}
