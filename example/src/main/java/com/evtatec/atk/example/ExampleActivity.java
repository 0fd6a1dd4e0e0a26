/*
 * A demo activity that builds a scrolling vertical column and, for each widget class of the
 * library, adds the widget with a status line under it through place. Each add method then sets
 * that line in one of two ways. Some ask registerCertificate and write the boolean answer at once.
 * Others register a configure listener and call configure, so the line is rewritten from the
 * callbacks. Text listeners later overwrite the line with recognized text, and getStatusLines
 * reads the lines back in placement order.
 */
package com.evtatec.atk.example;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evtatec.atk.gew.GeometryWidget;
import com.evtatec.atk.gew.GeometryWidgetApi;
import com.evtatec.atk.core.MyScriptFragment;
import com.evtatec.atk.core.ui.DocumentRenderingView;
import com.evtatec.atk.diagram.widget.DiagramWidget;
import com.evtatec.atk.inw.InkWidget;
import com.evtatec.atk.maw.MathWidget;
import com.evtatec.atk.maw.MathWidgetApi;
import com.evtatec.atk.mltw.MultiLineTextWidget;
import com.evtatec.atk.mltw.model.listeners.OnConfigureListener;
import com.evtatec.atk.mltw.model.listeners.OnTextChangedListener;
import com.evtatec.atk.scw.SingleCharWidget;
import com.evtatec.atk.scw.SingleCharWidgetApi;
import com.evtatec.atk.scw.controller.MainController;
import com.evtatec.atk.sltw.SingleLineWidget;
import com.evtatec.atk.sltw.SingleLineWidgetApi;
import com.evtatec.atk.sltw.SingleLineTextWidget;
import com.evtatec.atk.sltw.SingleLineTextWidgetApi;
import com.evtatec.atk.sltw.SingleLineTextWidgetStyleable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The example app: places each widget of the library with a status line under it. Each widget is
 * configured with the certificate bytes the app is given, and its status line shows the answer.
 */
public class ExampleActivity extends Activity {

    /** The certificate the app is given; none is shipped, so every widget shows its refusal. */
    public static byte[] certificate = new byte[0];

    /**
     * Each widget's fixed height in density-independent pixels, turned into pixels in place: at
     * xhdpi, where density is 2.0, 120 dp gives 240 px.
     */
    private static final int WIDGET_HEIGHT_DP = 120;

    /**
     * Set in onCreate before any add method runs, because place adds every widget and status line
     * to it.
     */
    private LinearLayout mColumn;
    /**
     * Filled by place in the order widgets are added, so it matches the on-screen order top to
     * bottom.
     */
    private final List<TextView> mStatusLines = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mColumn = new LinearLayout(this);
        mColumn.setOrientation(LinearLayout.VERTICAL);
        // The column sits in a ScrollView because twelve widgets of 120 dp each, plus their status
        // lines, are taller than most screens.
        ScrollView scroll = new ScrollView(this);
        scroll.addView(mColumn);
        setContentView(scroll);

        // The order of these twelve calls fixes the order of the widgets and of the lines
        // getStatusLines returns, since each method calls place exactly once.
        addInkWidget();
        addGeometryWidget();
        addEngineContext();
        addMultiLineTextWidget();
        addSingleLineWidget();
        addDiagramWidget();
        addGeometryWidgetOnCore();
        addMathWidget();
        addSingleCharWidget();
        addMathWidgetOnCore();
        addSingleLineTextWidget();
        addMainController();
    }

    private void addInkWidget() {
        InkWidget inkWidget = new InkWidget(this);
        final TextView status = place(inkWidget, "InkWidget: ready, draw a stroke");
        // The anonymous listener keeps its own stroke count, so the counter belongs to this one
        // widget.
        inkWidget.setOnStrokeDrawListener(new InkWidget.OnStrokeDrawListener() {
            private int strokes;

            @Override
            public boolean shouldBeginDraw(InkWidget widget, float x, float y, int pointerId, long eventTime, boolean stylus) {
                // Accepting every touch start, finger or stylus, lets any pointer begin a stroke.
                return true;
            }

            @Override
            public void onStrokeDrawBegin(InkWidget widget) {
            }

            @Override
            public void onStrokeDrawEnd(InkWidget widget) {
                // Only finished strokes are counted, and cancelled strokes leave the count alone;
                // the point count is read from the widget after each stroke ends.
                strokes++;
                status.setText("InkWidget: " + strokes + " stroke(s) captured, " + widget.getStrokePoints().length + " points in the last");
            }

            @Override
            public void onStrokeDrawCancel(InkWidget widget) {
            }

            @Override
            public void onStrokeDraw(InkWidget widget, float x, float y) {
            }
        });
    }

    private void addEngineContext() {
        DocumentRenderingView pageView = new DocumentRenderingView(this, null);
        TextView status = place(pageView, "Engine context: starting");
        MyScriptFragment engine = new MyScriptFragment();
        // commitNow adds the headless fragment at once, so it is attached before setCertificate is
        // called on the next line, whereas a plain commit would run later.
        getFragmentManager().beginTransaction().add(engine, MyScriptFragment.MYSCRIPT_FRAGMENT_TAG).commitNow();
        engine.setCertificate(certificate, 0);
        // The status is decided right after setCertificate, from whether the fragment now has a
        // context; a null context is read as a refusal.
        status.setText(engine.getMyScriptContext() == null
                ? "Engine context: certificate refused, no engine"
                : "Engine context: ready");
    }

    private void addDiagramWidget() {
        DiagramWidget diagramWidget = new DiagramWidget(this);
        TextView status = place(diagramWidget, "DiagramWidget");
        // The boolean from registerCertificate picks the status at once, with no listener
        // involved.
        if (diagramWidget.registerCertificate(certificate)) {
            status.setText("DiagramWidget: certificate accepted, draw a diagram");
        } else {
            status.setText("DiagramWidget: certificate refused, the widget stays closed");
        }
    }

    private void addGeometryWidget() {
        final GeometryWidget geometryWidget = new GeometryWidget(this);
        final TextView status = place(geometryWidget, "GeometryWidget: configuring");
        // The listener is set before configure is called, so a configuration that ends inside
        // configure still reaches it.
        geometryWidget.setOnConfigureListener(new GeometryWidgetApi.OnConfigureListener() {
            @Override
            public void onConfigurationBegin() {
            }

            @Override
            public void onConfigurationEnd(boolean success) {
                // On failure the widget's error string is read when the callback runs and appended
                // to the line.
                status.setText(success ? "GeometryWidget: configured, draw lines and ellipses"
                        : "GeometryWidget: configuration failed: " + geometryWidget.getErrorString());
            }
        });
        geometryWidget.configure(this, new String[0], certificate);
    }

    private void addMultiLineTextWidget() {
        MultiLineTextWidget widget = new MultiLineTextWidget(this);
        final TextView status = place(widget, "MultiLineTextWidget: configuring");
        // Of the three callbacks, only the failure path carries an int error code, which is shown
        // as is.
        widget.addOnConfigureListener(new OnConfigureListener() {
            @Override
            public void onConfigureBegin() {
                status.setText("MultiLineTextWidget: configuring");
            }

            @Override
            public void onConfigureEnd() {
                status.setText("MultiLineTextWidget: configured, write some text");
            }

            @Override
            public void onConfigureFailed(int code) {
                status.setText("MultiLineTextWidget: configuration refused, error " + code);
            }
        });
        // Every text change replaces the configuration message with the whole current text in
        // quotes.
        widget.addOnTextChangedListener(new OnTextChangedListener() {
            @Override
            public void onTextChanged(Editable text) {
                status.setText("MultiLineTextWidget: \"" + text + "\"");
            }
        });
        widget.configure("en_US", Collections.singletonList("en_US-ak-cur.res"), Collections.<String>emptyList(),
                certificate);
    }

    /** The geometry widget on the core engine (007, com.evtatec.atk.geometry.widget). */
    private void addGeometryWidgetOnCore() {
        // The fully qualified name is needed because GeometryWidget is already imported from the
        // gew package.
        com.evtatec.atk.geometry.widget.GeometryWidget geometryWidget =
                new com.evtatec.atk.geometry.widget.GeometryWidget(this);
        TextView status = place(geometryWidget, "GeometryWidget (core): registering the certificate");
        boolean accepted = geometryWidget.registerCertificate(certificate);
        status.setText("GeometryWidget (core): certificate " + (accepted ? "accepted" : "refused"));
    }

    private void addSingleLineWidget() {
        SingleLineWidget singleLineWidget = new SingleLineWidget(this);
        final TextView status = place(singleLineWidget, "SingleLineWidget: registering the certificate");
        // On refusal the method returns before attaching a text listener, so the refusal message
        // stays on the line.
        if (!singleLineWidget.registerCertificate(certificate)) {
            status.setText("SingleLineWidget: certificate refused, no recognition");
            return;
        }
        status.setText("SingleLineWidget: certificate accepted, write a line");
        // The text listener is attached only after the certificate is accepted, and then
        // overwrites the acceptance message with each text.
        singleLineWidget.setOnTextChangedListener(new SingleLineWidgetApi.OnTextChangedListener() {
            @Override
            public void onTextChanged(SingleLineWidgetApi widget, String text, boolean userChange) {
                status.setText("SingleLineWidget: " + text);
            }
        });
    }

    private void addMathWidget() {
        final MathWidget mathWidget = new MathWidget(this);
        final TextView status = place(mathWidget, "MathWidget: configuring");
        // The begin callback resets the line, so a repeated configuration shows "configuring"
        // again until it ends.
        mathWidget.setOnConfigureListener(new MathWidgetApi.OnConfigureListener() {
            @Override
            public void onConfigurationBegin() {
                status.setText("MathWidget: configuring");
            }

            @Override
            public void onConfigurationEnd(boolean success) {
                // On failure the error string is read from the widget when the callback runs.
                status.setText(success ? "MathWidget: configured, write an expression"
                        : "MathWidget: configuration refused (" + mathWidget.getErrorString() + ")");
            }
        });
        mathWidget.configure(this, new String[0], certificate, 0);
    }

    private void addSingleCharWidget() {
        SingleCharWidget singleCharWidget = new SingleCharWidget(this);
        final TextView status = place(singleCharWidget, "SingleCharWidget: registering the certificate");
        if (!singleCharWidget.registerCertificate(certificate)) {
            status.setText("SingleCharWidget: certificate refused, no recognition");
            return;
        }
        status.setText("SingleCharWidget: certificate accepted, write characters");
        // Both onTextChanged overloads write the same line, so whichever one the widget calls
        // updates the status.
        singleCharWidget.setOnTextChangedListener(new SingleCharWidgetApi.OnTextChangedListener() {
            @Override
            public void onTextChanged(SingleCharWidgetApi widget, String text, boolean userInteraction) {
                status.setText("SingleCharWidget: " + text);
            }

            @Override
            public void onTextChanged(String text, boolean snapshot) {
                status.setText("SingleCharWidget: " + text);
            }
        });
    }

    private void addMathWidgetOnCore() {
        com.evtatec.atk.math.widget.MathWidget mathWidget = new com.evtatec.atk.math.widget.MathWidget(this);
        TextView status = place(mathWidget, "MathWidget (core): registering");
        // A single registerCertificate call decides between the two messages.
        status.setText(mathWidget.registerCertificate(certificate) ? "MathWidget (core): certificate registered, write a formula"
                : "MathWidget (core): certificate refused");
    }

    private void addSingleLineTextWidget() {
        // Declared as the base type but built as the styleable subclass; it is final so the
        // listener can read its error code and error string.
        final SingleLineTextWidget widget = new SingleLineTextWidgetStyleable(this);
        final TextView status = place(widget, "SingleLineTextWidget: configuring");
        widget.setOnConfigureListener(new SingleLineTextWidgetApi.OnConfigureListener() {
            @Override
            public void onConfigureBegin() {
            }

            @Override
            public void onConfigureEnd(boolean success) {
                // A failure shows both the numeric code and the string from the widget.
                status.setText(success ? "SingleLineTextWidget: configured, write a line"
                        : "SingleLineTextWidget: configuration refused (error " + widget.getErrorCode() + ": "
                        + widget.getErrorString() + ")");
            }
        });
        widget.configure("en_US", new String[] {"en_US-ak-cur.res"}, null, certificate);
    }

    /** The older single-char widget (002): MainController's ink view under its InkWidget. */
    private void addMainController() {
        final MainController controller = new MainController(this);
        // The FrameLayout stacks both views in one box, and the ink widget is added second, so it
        // is drawn above the model view and gets touches first.
        FrameLayout views = new FrameLayout(this);
        views.addView(controller.getInkModelView());
        views.addView(controller.getInkWidget());
        final TextView status = place(views, "MainController: configuring");
        controller.setOnConfigureListener(new SingleCharWidgetApi.OnConfigureListener() {
            @Override
            public void onConfigureBegin() {
                status.setText("MainController: configuring");
            }

            @Override
            public void onConfigureEnd(boolean success) {
                status.setText(success ? "MainController: configured, write characters"
                        : "MainController: configuration refused, error " + controller.getErrorCode());
            }
        });
        // Only the two-argument overload updates the status; the three-argument one is left empty.
        controller.setOnTextChangedListener(new SingleCharWidgetApi.OnTextChangedListener() {
            @Override
            public void onTextChanged(SingleCharWidgetApi widget, String text, boolean userInteraction) {
            }

            @Override
            public void onTextChanged(String text, boolean intermediate) {
                status.setText("MainController: " + text);
            }
        });
        controller.configureLocal(0, "en_US", new String[] {"en_US-ak-iso.res"}, certificate);
    }

    /** Adds a widget and a status line under it; returns the status line. */
    private TextView place(View widget, String status) {
        // Converts the dp height to pixels; with the test's xhdpi qualifier, 120 × 2.0 gives 240
        // px.
        float density = getResources().getDisplayMetrics().density;
        // A light fill shows each widget's bounds, including widgets that draw nothing.
        widget.setBackgroundColor(Color.rgb(245, 245, 240));
        // Full column width and a fixed pixel height, so widgets with no content still take their
        // share of space.
        mColumn.addView(widget, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (WIDGET_HEIGHT_DP * density)));
        TextView line = new TextView(this);
        line.setText(status);
        line.setTextColor(Color.BLACK);
        // Added after the widget, so it sits directly under it in the column.
        mColumn.addView(line);
        mStatusLines.add(line);
        return line;
    }

    /** The status lines, top to bottom. */
    public List<String> getStatusLines() {
        // Copies the current texts into a new list, so later status changes do not change a list
        // already returned.
        List<String> lines = new ArrayList<>();
        for (TextView line : mStatusLines) {
            lines.add(line.getText().toString());
        }
        return lines;
    }
}
