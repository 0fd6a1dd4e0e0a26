/*
 * Draws the baseline as line arrays split between a solid paint and a dashed paint. Each setter
 * marks the geometry dirty and invalidates, and onDraw rebuilds the arrays through computeLines
 * only when they are dirty, so several setters before one frame cost a single rebuild. Dashes come
 * from a repeating bitmap shader whose tile is one pixel tall, and every dashed segment
 * computeLines builds is horizontal.
 */
package com.evtatec.atk.text.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

public class BaselineView extends View
{
	private static final String TAG = "BaselineView";
	
    /**
     * Dash pattern in bitmap pixels: 10 drawn, 5 empty, so the tile is 15 pixels wide.
     */
    private static final int[] INTERVALS = { 10, 5 };
    
    public BaselineView(Context context)
    {
        super(context);
        
        mSolidPaint = new Paint();
        mSolidPaint.setAntiAlias(true);
        mSolidPaint.setStyle(Paint.Style.STROKE);

        mDashBitmap = Bitmap.createBitmap(INTERVALS[0] + INTERVALS[1], 1, Bitmap.Config.ARGB_8888);
        mDashBitmapShader = new BitmapShader(mDashBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
        mDashPaint = new Paint();
        mDashPaint.setAntiAlias(true);
        mDashPaint.setStyle(Paint.Style.STROKE);
        mDashPaint.setShader(mDashBitmapShader);
    }
    
    /**
     * Clears the tile to transparent and paints pixels 0 to 9, so the shader repeats 10 coloured
     * and 5 clear pixels along x.
     */
    public void setColor(int color)
    {
        mSolidPaint.setColor(color);
        mDashBitmap.eraseColor(0);
        for (int x = 0; x < INTERVALS[0]; x++)
        {
            mDashBitmap.setPixel(x, 0, color);
        }
        setNeedsUpdate();
    }

    public int getColor()
    {
    	return mSolidPaint.getColor();
    }

    /**
     * Kept separately because computeLines insets the top and bottom lines by half of it.
     */
    public void setThickness(float thickness)
    {
    	mThickness = thickness;
        mSolidPaint.setStrokeWidth(thickness);
        mDashPaint.setStrokeWidth(thickness);
        setNeedsUpdate();
    }

    public float getThickness()
    {
    	return mThickness;
    }
    
    /**
     * Keeps the array reference and reads it as consecutive (x1, x2) pairs, one per gap; start and
     * end bound the dashed line.
     */
    public void setSpaces(float[] spaces, float start, float end)
    {
    	mSpaces = spaces;
    	mBaselineStart = start;
    	mBaselineEnd = end;
        setNeedsUpdate();
    }

    public void setTransientSpaceVisible(boolean value)
    {
    	mTransientSpaceVisible = value;
        setNeedsUpdate();
    }

    /**
     * Builds arrays of 4 floats per line for Canvas.drawLines. Each pair before the last gives a
     * dashed top segment from the running x to x1, then a solid U of three lines down, across and
     * up. The last pair is drawn only when the transient space is visible, as two solid sides with
     * a dashed bottom. Example: {20,40,60,80} with it hidden gives 6*4-12=12 solid and 2*4=8 dash
     * floats: dash start to 20.5, U from 20.5 to 39.5, dash 39.5 to end.
     */
    private void computeLines()
    {
    	if (mSpaces == null)
    	{
    		mSolidLines = null;
    		mDashLines = null;
    		return;
    	}
    	
   		// With no spaces, a single dashed line runs from start to end in 4 floats.
   		if (mSpaces.length == 0)
    	{
    		mSolidLines = null;
    		mDashLines = new float[4];
    	}
    	else if (mTransientSpaceVisible)
    	{
    		mSolidLines = new float[6 * mSpaces.length - 4];
    		mDashLines = new float[2 * mSpaces.length + 8];
    	}
    	else
    	{
    		mSolidLines = new float[6 * mSpaces.length - 12];
    		mDashLines = new float[2 * mSpaces.length];
    	}

    	int solidLineIndex = 0;
    	int dashLineIndex = 0;

    	float x = mBaselineStart;
        // Half the thickness keeps the stroke inside the view at its top and bottom edges.
        float y1 = mThickness/2;
        float y2 = getHeight() - mThickness/2;
        for (int i = 0; i < mSpaces.length; i += 2)
        {
            float x1 = mSpaces[i];
            float x2 = mSpaces[i + 1];
            // Moves both ends half a pixel toward each other whichever way the pair runs, e.g.
            // (40,20) becomes (39.5,20.5).
            if (x1 < x2)
        	{
        		x1 += 0.5f;
        		x2 -= 0.5f;
        	}
        	else
        	{
        		x1 -= 0.5f;
        		x2 += 0.5f;
        	}
            
            if (i < mSpaces.length - 2)
            {
            	mDashLines[dashLineIndex++] = x;
            	mDashLines[dashLineIndex++] = y1;
            	mDashLines[dashLineIndex++] = x1;
            	mDashLines[dashLineIndex++] = y1;

            	mSolidLines[solidLineIndex++] = x1;
            	mSolidLines[solidLineIndex++] = y1;
            	mSolidLines[solidLineIndex++] = x1;
            	mSolidLines[solidLineIndex++] = y2;
            	mSolidLines[solidLineIndex++] = x1;
            	mSolidLines[solidLineIndex++] = y2;
            	mSolidLines[solidLineIndex++] = x2;
            	mSolidLines[solidLineIndex++] = y2;

            	mSolidLines[solidLineIndex++] = x2;
            	mSolidLines[solidLineIndex++] = y2;
            	mSolidLines[solidLineIndex++] = x2;
            	mSolidLines[solidLineIndex++] = y1;

            	x = x2;
            }
            else if (mTransientSpaceVisible)
            {
            	mDashLines[dashLineIndex++] = x;
            	mDashLines[dashLineIndex++] = y1;
            	mDashLines[dashLineIndex++] = x1;
            	mDashLines[dashLineIndex++] = y1;

            	mSolidLines[solidLineIndex++] = x1;
            	mSolidLines[solidLineIndex++] = y1;
            	mSolidLines[solidLineIndex++] = x1;
            	mSolidLines[solidLineIndex++] = y2;

               	mDashLines[dashLineIndex++] = x1;
               	mDashLines[dashLineIndex++] = y2;
            	mDashLines[dashLineIndex++] = x2;
            	mDashLines[dashLineIndex++] = y2;

            	mSolidLines[solidLineIndex++] = x2;
            	mSolidLines[solidLineIndex++] = y2;
            	mSolidLines[solidLineIndex++] = x2;
            	mSolidLines[solidLineIndex++] = y1;

            	x = x2;
            }
        }
        // Closing segment from the end of the last drawn gap, or from mBaselineStart when none was
        // drawn, to mBaselineEnd.
        mDashLines[dashLineIndex++] = x;
        mDashLines[dashLineIndex++] = y1;
        mDashLines[dashLineIndex++] = mBaselineEnd;
        mDashLines[dashLineIndex++] = y1;
    }

    
    // Redraw
    private void setNeedsUpdate()
    {
        this.mNeedsUpdate = true;
        this.invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // y2 depends on getHeight, so the lines must be rebuilt after a resize.
        this.mNeedsUpdate = true;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
    	// A null mSpaces leaves both arrays null, so nothing is drawn.
    	if (this.mNeedsUpdate)
        {
            this.mNeedsUpdate = false;
            computeLines();
        }
        if (mSolidLines != null)
        	canvas.drawLines(mSolidLines, 0, mSolidLines.length, mSolidPaint);
        if (mDashLines != null)
        	canvas.drawLines(mDashLines, 0, mDashLines.length, mDashPaint);
    }

    private Paint mSolidPaint;
    private float[] mSolidLines;
    private Paint mDashPaint;
    private float[] mDashLines;
    private Bitmap mDashBitmap;
    private BitmapShader mDashBitmapShader;
    private float[] mSpaces;
    private float mBaselineStart;
    private float mBaselineEnd;
    private boolean mTransientSpaceVisible;
    private float mThickness;
    private boolean mNeedsUpdate;
}
