/*
 * Draws a single label stretched to fill the view's whole rectangle. A label whose first character
 * is the square root sign is drawn as a path built from the slice value, and any other label is
 * drawn as its font outline. configure must be called before the first draw, because onDraw reads
 * the stored label and style values, and the paint is rebuilt from those values on every draw.
 */
package com.evtatec.atk.math.widget.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;

import com.evtatec.atk.math.widget.utils.FontManager;

/**
 * view that can be configured with character parameters
 */
public class CharacterView extends View {

    private static final String TAG = "CharacterView";

    // label

    private String mLabel;

    private String mFontFamily;

    private String mFontStyle;

    private float mFontSize;

    private float mStrokeWidth;

    private int mColor;

    // used to build the square root path
    private float mSlice;

    private Paint mBrushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Path mPath = new Path();

    private Matrix mPathMatrix = new Matrix();

    public CharacterView(final Context context) {
        super(context);
    }

    public void configure(final String label, final float slice, final String fontFamily, final String fontStyle,
            final float fontSize,
            final float strokeWidth, final int color) {

        mLabel = label;
        mSlice = slice;

        mFontFamily = fontFamily;
        mFontStyle = fontStyle;
        mFontSize = fontSize;
        mStrokeWidth = strokeWidth;
        mColor = color;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        _draw(canvas);
    }

    private void _draw(final Canvas canvas) {
        // draw the label fitted to the view bounds
        _preparePaint(mBrushPaint, mFontFamily, mFontStyle, mFontSize, mStrokeWidth, mColor);
        // The target box is the view's own size, placed at its local origin.
        final RectF boundingBox = new RectF(0, 0, getWidth(), getHeight());

        // Only the first character is tested, and it is read directly, so the label must be
        // non-empty.
        if ('\u221A' == mLabel.charAt(0)) {
            _drawSquareRoot(boundingBox, canvas);
        } else {
            _drawStandardGlyph(mLabel, boundingBox, canvas);
        }

    }

    private static final int SQUARE_ROOT = 0x221A;

    private void _drawSquareRoot(final RectF boundingBox, final Canvas canvas) {

        final Path pathSqrt = SquareRootPathBuilder.getSquareRootPath(boundingBox, mSlice);

        canvas.drawPath(pathSqrt, mBrushPaint);
    }

    private void _drawStandardGlyph(final String label, final RectF boundingBox, final Canvas canvas) {

        // The text outline is taken at origin 0,0, and its real ink bounds are then measured, so
        // font bearings and baseline offsets are removed before fitting.
        mBrushPaint.getTextPath(label, 0, label.length(), 0, 0, mPath);

        final RectF srcPathBox = new RectF();
        mPath.computeBounds(srcPathBox, true);

        mPathMatrix.reset();
        // FILL scales x and y independently, so the glyph fills the view exactly: a 10 by 20
        // outline in a 40 by 40 view is stretched 4 times wide and 2 times high.
        mPathMatrix.setRectToRect(srcPathBox, boundingBox, Matrix.ScaleToFit.FILL);
        mPath.transform(mPathMatrix);

        canvas.drawPath(mPath, mBrushPaint);
    }

    private static void _preparePaint(final Paint mPaint, final String mFontFamily, final String mFontStyle,
            final float mFontSize,
            final float mStrokeWidth, final int mColor) {
        mPaint.setStyle(Style.FILL);
        final Typeface mTypeface = FontManager.getTypeface(mFontFamily, mFontStyle);
        mPaint.setTypeface(mTypeface);
        mPaint.setTextSize(mFontSize);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setColor(mColor);
    }
}
