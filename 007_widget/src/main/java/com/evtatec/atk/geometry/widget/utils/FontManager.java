/*
 * Keeps a static cache from names to Typefaces, which initializeFromAssets fills from every file
 * in the assets fonts folder. getTypeface looks a family up there first and otherwise falls back
 * to a platform typeface of that family. Call initializeFromAssets before getTypeface, or asset
 * fonts will not be found.
 */
package com.evtatec.atk.geometry.widget.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.Log;

import com.evtatec.atk.geometry.widget.debug.Debug;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public abstract class FontManager
{
  private static final String TAG = "FontManager";
  private static final boolean DBG = Debug.DBG_ENABLED;
  private static final String FONTS_FOLDER = "fonts";
  private static HashMap<String, Typeface> typefaceMap = new HashMap<String, Typeface>();

  public static Typeface getTypeface(String fontFamily)
  {
    Typeface typeface = typefaceMap.get(fontFamily);
    if(typeface == null)
    {
      if (DBG) Log.i(TAG, "Another font is used as a replacement of: " + fontFamily);
      // The fallback is not stored in the map, so each miss for the same family calls
      // Typeface.create again; a null result is passed straight to the caller.
      typeface = Typeface.create(fontFamily, Typeface.NORMAL);
      if(typeface == null)
      {
        if (DBG) Log.i(TAG, "Fail to load the font or a replacement for the family: " + fontFamily);
      }
    }
    return typeface;
  }

  public static void initializeFromAssets(Context context)
  {
    AssetManager assetManager = context.getResources().getAssets();
    String[] fontList;
    try
    {
      fontList = assetManager.list(FONTS_FOLDER);
    }
    catch (IOException e)
    {
      if (DBG) Log.d(TAG, "Fail to list fonts");
      // If listing fails, the map is left as it was and no font is registered.
      return;
    }

    for (String fileName : fontList)
    {
      String fontFilePathName = FONTS_FOLDER + File.separatorChar + fileName;

      Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontFilePathName);

      if (typeface != null)
      {
        // The key is the file name up to its first dot, so "Hand.Bold.ttf" is registered as
        // "Hand". A name with no dot makes substring throw, and a repeated key replaces the
        // earlier typeface.
        String typefaceName = fileName.substring(0, fileName.indexOf('.'));
        //TODO Check if a typeface is already registered with that name (add a warning)
        typefaceMap.put(typefaceName, typeface);
      }
    }
  }
}
