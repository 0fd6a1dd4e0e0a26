/*
 * Drives the SmartGuide popup under Robolectric and checks what its menus show and what they
 * report. The helper draws two strokes into a "text" field and makes a SmartGuideComponent. It
 * wires a SmartGuide to the component as its listener and sets an Actions recorder as the prompter
 * action listener. Tests click views that they reach through the guide's private fields by
 * reflection. They then check button labels, the strings recorded in actions, and whether the
 * guide's PopupWindow shows. The main looper is idled wherever the guide's work is posted rather
 * than run at once.
 */
package com.evtatec.atk.ui;

import static com.evtatec.atk.core.DocumentTest.draw;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.evtatec.atk.core.Content;
import com.evtatec.atk.core.ContentFieldType;
import com.evtatec.atk.core.Document;
import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.Layout;
import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.Pen;
import com.evtatec.atk.core.Selection;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.atk.text.CandidateInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmartGuideTest {

    /**
     * JUnit makes a new test instance for each test method, so this log starts empty every time.
     * Actions appends to it, and so does the overridden changeShapeCandidate in the shape test.
     */
    private final List<String> actions = new ArrayList<>();
    /**
     * Set by guideOverAField and read afterwards by the typeset-and-delete test to count ink
     * items.
     */
    private Layout layout;
    private SmartGuideComponent component;

    /**
     * getDeclaredField looks only at the runtime class itself, so each name passed must be
     * declared directly in SmartGuide. A renamed field throws NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /**
     * Only direct Button children are collected, in child order, and nested groups are not
     * searched. This is why the shape test walks each menu row separately.
     */
    private static List<String> labels(ViewGroup group) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof Button) {
                labels.add(((Button) group.getChildAt(i)).getText().toString());
            }
        }
        return labels;
    }

    /** A field of two strokes, recognized, under the guide an app places over a view. */
    private SmartGuide guideOverAField() {
        // setup() takes the activity through create, start and resume, so the anchor set below is
        // attached to a live window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout anchor = new FrameLayout(activity);
        activity.setContentView(anchor);
        Page page = new Document().addPage();
        layout = page.getLayout();
        draw(new Pen(layout), 10, 10, 12, 40);
        draw(new Pen(layout), 20, 10, 40, 30, 25, 40);
        Content content = page.getContent();
        content.addContentField("text", ContentFieldType.TEXT);
        content.addItems("text", layout.getAllSelection());

        // component is kept in the field so the tests can read the prompter box after a candidate
        // change.
        component = new SmartGuideComponent(page, new ViewTransform(160, 160));
        SmartGuide guide = new SmartGuide(activity, anchor, component);
        // Without this registration the component's updates would not reach the guide's views.
        component.setSmartGuideListener(guide);
        component.setPrompterActionListener(new Actions());
        // The two swig values are combined with a bitwise OR as a mask, enabling the Typeset and
        // Delete items that the more-menu test clicks.
        component.setAvailableActions(SmartGuideMoreActions.Typeset.swigValue() | SmartGuideMoreActions.Delete.swigValue());
        // The extent spans x 10 to 40 and y 10 to 40, which covers both strokes drawn above.
        assertTrue(component.activateText("prompter", "text", new Extent(10, 10, 40, 40)));
        content.process("text");
        // Runs the UI work posted by processing, so the prompter is built before the guide is
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return guide;
    }

    @Test
    public void recognizedWordShowsWithItsCandidatesAndAChosenCandidateChangesIt() throws Exception {
        SmartGuide guide = guideOverAField();
        assertTrue(((PopupWindow) field(guide, "mSmartGuideWindow")).isShowing());
        View prompter = (View) field(guide, "mContentPrompterView");
        LinearLayout words = prompter.findViewById(R.id.text_linear_horizontal_layout);
        assertEquals(List.of("1o"), labels(words));

        // The last child of the word row is clicked, here the word's only button, which opens the
        // candidate menu.
        words.getChildAt(words.getChildCount() - 1).performClick();
        LinearLayout candidates = ((View) field(guide, "mContentTextMenuView")).findViewById(R.id.text_menu_linear_layout);
        // Candidates are listed in index order, so index 1 is "l0".
        assertEquals(List.of("1o", "l0"), labels(candidates));
        candidates.getChildAt(1).performClick();
        // the guide closes the shown prompter and shows it again 50 ms later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // The recorded string is "change", the field id, the chosen label and its index.
        assertEquals(List.of("change text l0 1"), actions);
        assertEquals("l0", component.currentPrompterBox().words().get(0).label());
        // The same row object, read again, shows the new label, so the prompter views are reused
        // across the close and reshow.
        assertEquals(List.of("l0"), labels(words));
        assertTrue(((PopupWindow) field(guide, "mSmartGuideWindow")).isShowing());
    }

    @Test
    public void theShapeMenuListsTheShapeCandidatesAndAChosenOneChangesTheShape() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout anchor = new FrameLayout(activity);
        activity.setContentView(anchor);
        Page page = new Document().addPage();
        // Two candidates, the second marked as selected.
        List<ShapeCandidate> shapes = List.of(shape("circle", false), shape("ellipse", true));
        // The anonymous subclass supplies fixed candidates and records the change, so no shape ink
        // has to be drawn or recognized.
        component = new SmartGuideComponent(page, new ViewTransform(160, 160)) {
            @Override
            public List<ShapeCandidate> candidateLabelsForShape() {
                return shapes;
            }

            @Override
            public void changeShapeCandidate(ShapeCandidate shape, int newSelectedIndex) {
                actions.add("change shape " + shape.getLabel() + " " + newSelectedIndex);
            }
        };
        SmartGuide guide = new SmartGuide(activity, anchor, component);
        // what the engine reports once a stroke is recognized as a shape
        guide.smartGuideModelShapeUpdated(new Extent(10, 10, 40, 40), PrompterShapeSupport.Ellipse, false, false, true, false);
        shadowOf(Looper.getMainLooper()).idle();

        View prompter = (View) field(guide, "mContentPrompterView");
        ((LinearLayout) prompter.findViewById(R.id.text_linear_horizontal_layout)).getChildAt(0).performClick();
        LinearLayout menu = ((View) field(guide, "mContentShapeMenuView")).findViewById(R.id.shape_menu_linear_layout);
        List<String> rows = new ArrayList<>();
        // Each menu row is itself a group holding buttons, so labels are gathered row by row.
        for (int i = 0; i < menu.getChildCount(); i++) {
            rows.addAll(labels((ViewGroup) menu.getChildAt(i)));
        }
        // The lowercase candidate labels are shown capitalized, followed by the set-as-doodle
        // entry taken from resources.
        assertEquals(List.of("Circle", "Ellipse", activity.getString(R.string.set_as_doodle)), rows);

        menu.getChildAt(0).performClick();
        assertEquals(List.of("change shape circle 0"), actions);
        // No idling is done before this check, so the window closes during the click itself.
        assertFalse(((PopupWindow) field(guide, "mSmartGuideWindow")).isShowing());
    }

    /**
     * Builds a candidate whose label and selected flag come from the arguments instead of the
     * values passed to the constructor.
     */
    private static ShapeCandidate shape(String label, boolean selected) {
        return new ShapeCandidate(0, false) {
            @Override
            public String getLabel() {
                return label;
            }

            @Override
            public boolean getSelected() {
                return selected;
            }
        };
    }

    /**
     * The more menu view is only reached after the R.id.more click, so the two clicks must stay in
     * this order.
     */
    private static void choose(SmartGuide guide, int action) throws Exception {
        ((View) field(guide, "mContentPrompterView")).findViewById(R.id.more).performClick();
        ((View) field(guide, "mContentMoreMenuView")).findViewById(action).performClick();
    }

    @Test
    public void theMoreMenuTypesetsTheFieldThenDeletesIt() throws Exception {
        SmartGuide guide = guideOverAField();
        choose(guide, R.id.select_typeset);
        // After typesetting, the page holds one ink item in place of the two drawn strokes.
        assertEquals(1, layout.getAllSelection().getInkItemsCount());
        choose(guide, R.id.select_delete);
        assertTrue(layout.getAllSelection().isEmpty());
        // typesetText and deleteBox both receive the field id "text", in click order.
        assertEquals(List.of("typeset text", "delete text"), actions);
        // Closing the window is posted, so the looper is idled before checking it.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((PopupWindow) field(guide, "mSmartGuideWindow")).isShowing());
    }

    /**
     * Only typesetText, deleteBox and changeTextCandidate record anything. Every other callback
     * does nothing or returns null or false.
     */
    private class Actions implements IPrompterActionListener {
        public void typesetText(String uid) {
            actions.add("typeset " + uid);
        }

        public void typesetShape(String uid, Selection selection) {
        }

        public void typesetActiveArea(String contentFieldId) {
        }

        public HashMap<String, String> copy(String contentFieldId) {
            return null;
        }

        public OptionValues getOptionValue(String contentFieldId, int option) {
            return null;
        }

        public boolean setValueForOption(String contentFieldId, String mOptionValue, int mOptionPosition) {
            return false;
        }

        public void deleteBox(String contentFieldId) {
            actions.add("delete " + contentFieldId);
        }

        public void changeTextCandidate(String contentFieldId, CandidateInfo candidate, int candidateIndex) {
            // Looks up the chosen label by its index in the candidate's label list.
            actions.add("change " + contentFieldId + " " + candidate.getLabels().get(candidateIndex) + " " + candidateIndex);
        }

        public void changeShapeCandidate(String contentFieldId, Selection root, int candidateIndex) {
        }

        public void changeStyle(String contentFieldId, int typeSet) {
        }

        public void changeAnalyzerType(String contentFieldId, Selection selectionPrompter, ContentFieldType newType) {
        }
    }
}
