/*
 * Decodes one image from a stream and, on each createBackground call, cuts out the part that lies
 * under a view rectangle given in page units. The constructor fixes dpi and units, which convert
 * image pixels to page size. createBackground maps the view rectangle into image pixels and picks
 * one of three cases: a plain crop, a white bitmap with the overlapping part pasted in, or a blank
 * white bitmap. The produced bitmap stays in a field until recycle frees it along with the source
 * image.
 */
package com.evtatec.atk.gew.view.background;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.Log;

import com.evtatec.atk.gew.debug.Debug;

import java.io.InputStream;

public class ImageBackgroundRenderer extends BackgroundRenderer
{
  private static final boolean debug = Debug.forcedOff;
  
  /**
   * Decoded once in the constructor; if decoding fails it is null, and createBackground then
   * throws.
   */
  Bitmap sourceImage;
  
  /**
   * Bitmap from the most recent createBackground call; each call replaces it.
   */
  Bitmap viewImage;
  
  public ImageBackgroundRenderer(InputStream imageInputStream, float units, int dpi)
  {
    if (debug) {
      Log.d("ImageBackgroundRenderer", "ImageBackgroundRenderer");
    }
    if ((imageInputStream == null) || (units <= 0.0F) || (dpi <= 0)) {
      throw new IllegalArgumentException();
    }
    sourceImage = BitmapFactory.decodeStream(imageInputStream);
    setDpi(dpi);
    setUnits(units);
  }
  
  @Override
  public void recycle()
  {
    if (debug) {
      Log.d("ImageBackgroundRenderer", "freeMemory");
    }
    if (sourceImage != null) {
      sourceImage.recycle();
    }
    if (viewImage != null) {
      viewImage.recycle();
    }
  }
  
  @Override
  public Background createBackground(int page, int dpi, RectF viewRect)
  {
    int width;
    int height;
    
    Background result;
    
    if (debug) {
      Log.d("ImageBackgroundRenderer", "createBackground");
    }
    if (sourceImage == null) {
      throw new IllegalStateException();
    }
    // image size in pixels converted to page units (25.4 mm per inch)
    int pageWidthInPx = (int)(25.4F * sourceImage.getWidth() * units / this.dpi);
    int pageHeightInPx = (int)(25.4F * sourceImage.getHeight() * units / this.dpi);
    
    RectF pageRect = new RectF(0.0F, 0.0F, pageWidthInPx, pageHeightInPx);
    
    RectF sceneRect = new RectF(0.0F, 0.0F, sourceImage.getWidth(), sourceImage.getHeight());
    
    Matrix viewMatrix = new Matrix();
    // START scales uniformly and aligns the top-left corners, so the matrix turns page units into
    // source pixels, and mapping viewRect through it gives the view in image pixel coordinates.
    viewMatrix.setRectToRect(pageRect, sceneRect, Matrix.ScaleToFit.START);
    RectF viewRectInScene = new RectF();
    viewMatrix.mapRect(viewRectInScene, viewRect);
    if (sceneRect.contains(viewRectInScene))
    {
      if (debug) {
        Log.d("ImageBackgroundRenderer", "scene contains view rectangle");
      }
      // Edges are truncated separately, so left 2.7 and right 5.2 give a width of 5 - 2 = 3
      // pixels.
      int sourcePixelLeft = (int)viewRectInScene.left;
      int sourcePixelTop = (int)viewRectInScene.top;
      width = (int)viewRectInScene.right - sourcePixelLeft;
      height = (int)viewRectInScene.bottom - sourcePixelTop;
      
      viewImage = Bitmap.createBitmap(sourceImage, sourcePixelLeft, sourcePixelTop, width, height);
    }
    else
    {
      RectF intersectRectInScene = new RectF(sceneRect);
      // The overlap must span at least one whole pixel after truncation; otherwise the crop below
      // would have zero width or height.
      if (intersectRectInScene.intersect(viewRectInScene)
          && ((int)intersectRectInScene.right > (int)intersectRectInScene.left)
          && ((int)intersectRectInScene.bottom > (int)intersectRectInScene.top))
      {
        if (debug) {
          Log.d("ImageBackgroundRenderer", "view rectangle intersects scene");
        }
        int sourcePixelLeft = (int)intersectRectInScene.left;
        int sourcePixelTop = (int)intersectRectInScene.top;
        int intersectWidth = (int)intersectRectInScene.right - sourcePixelLeft;
        int intersectHeight = (int)intersectRectInScene.bottom - sourcePixelTop;
        
        Bitmap sourceIntersectImage = Bitmap.createBitmap(sourceImage, sourcePixelLeft, sourcePixelTop, intersectWidth, intersectHeight);
        
        // The overlap's pixels go into an int array so they can be written at an offset into the
        // larger view bitmap.
        int[] pixels = new int[intersectWidth * intersectHeight];
        sourceIntersectImage.getPixels(pixels, 0, intersectWidth, 0, 0, intersectWidth, intersectHeight);
        
        sourcePixelLeft = (int)viewRectInScene.left;
        sourcePixelTop = (int)viewRectInScene.top;
        
        width = (int)viewRectInScene.right - sourcePixelLeft;
        height = (int)viewRectInScene.bottom - sourcePixelTop;
        
        viewImage = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        // -1 is opaque white in ARGB, so any area outside the image stays white.
        viewImage.eraseColor(-1);
        
        // place the visible part of the image inside the white view bitmap
        int dstPixelLeft = (int)intersectRectInScene.left - (int)viewRectInScene.left;
        int dstPixelTop = (int)intersectRectInScene.top - (int)viewRectInScene.top;
        
        // Example: a view starting at x = -10 in image pixels, with the overlap starting at 0,
        // puts the copied pixels 10 columns in.
        viewImage.setPixels(pixels, 0, intersectWidth, dstPixelLeft, dstPixelTop, intersectWidth, intersectHeight);
      }
      else
      {
        // No overlap of at least one whole pixel, so the result is a blank white bitmap of the view size.
        if (debug) {
          Log.d("ImageBackgroundRenderer", "no intersection between view rectangle and scene");
        }
        int sourcePixelLeft = (int)viewRectInScene.left;
        int sourcePixelTop = (int)viewRectInScene.top;
        width = (int)viewRectInScene.right - sourcePixelLeft;
        height = (int)viewRectInScene.bottom - sourcePixelTop;
        
        viewImage = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        viewImage.eraseColor(-1);
      }
    }
    result = new Background();
    result.setImage(viewImage);
    // The rectangle starts at the origin and is sized in bitmap pixels, not page units.
    RectF rect = new RectF(0.0F, 0.0F, width, height);
    result.setRect(rect);
    
    return result;
  }
}
