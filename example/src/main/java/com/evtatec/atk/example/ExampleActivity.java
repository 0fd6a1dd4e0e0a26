package com.evtatec.atk.example;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evtatec.atk.inw.InkWidget;
import com.evtatec.atk.maw.MathWidget;
import com.evtatec.atk.maw.MathWidgetApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The example app: places each widget of the library with a status line under it. Each widget is
 * configured with the certificate bytes the app is given, and its status line shows the answer.
 */
public class ExampleActivity extends Activity {

    /** The certificate the app is given; none is shipped, so every widget shows its refusal. */
    public static byte[] certificate = new byte[0];

    private static final int WIDGET_HEIGHT_DP = 120;

    private LinearLayout mColumn;
    private final List<TextView> mStatusLines = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mColumn = new LinearLayout(this);
        mColumn.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(mColumn);
        setContentView(scroll);

        addInkWidget();
        addMathWidget();
    }

    private void addInkWidget() {
        InkWidget inkWidget = new InkWidget(this);
        final TextView status = place(inkWidget, "InkWidget: ready, draw a stroke");
        inkWidget.setOnStrokeDrawListener(new InkWidget.OnStrokeDrawListener() {
            private int strokes;

            @Override
            public boolean shouldBeginDraw(InkWidget widget, float x, float y, int pointerId, long eventTime, boolean stylus) {
                return true;
            }

            @Override
            public void onStrokeDrawBegin(InkWidget widget) {
            }

            @Override
            public void onStrokeDrawEnd(InkWidget widget) {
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

    private void addMathWidget() {
        final MathWidget mathWidget = new MathWidget(this);
        final TextView status = place(mathWidget, "MathWidget: configuring");
        mathWidget.setOnConfigureListener(new MathWidgetApi.OnConfigureListener() {
            @Override
            public void onConfigurationBegin() {
                status.setText("MathWidget: configuring");
            }

            @Override
            public void onConfigurationEnd(boolean success) {
                status.setText(success ? "MathWidget: configured, write an expression"
                        : "MathWidget: configuration refused (" + mathWidget.getErrorString() + ")");
            }
        });
        mathWidget.configure(this, new String[0], certificate, 0);
    }

    /** Adds a widget and a status line under it; returns the status line. */
    private TextView place(View widget, String status) {
        float density = getResources().getDisplayMetrics().density;
        widget.setBackgroundColor(Color.rgb(245, 245, 240));
        mColumn.addView(widget, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (WIDGET_HEIGHT_DP * density)));
        TextView line = new TextView(this);
        line.setText(status);
        line.setTextColor(Color.BLACK);
        mColumn.addView(line);
        mStatusLines.add(line);
        return line;
    }

    /** The status lines, top to bottom. */
    public List<String> getStatusLines() {
        List<String> lines = new ArrayList<>();
        for (TextView line : mStatusLines) {
            lines.add(line.getText().toString());
        }
        return lines;
    }
}
