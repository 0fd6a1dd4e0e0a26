/*
 * Keeps loaded resources, found by path, with a running byte total checked against a limit (64 MiB
 * by default), and hands them out for recognizer use. getResources first calls flush to make room,
 * then returns the cached object for each path or loads and registers a new one.
 * getUserLexiconResource builds a compiled lexicon from a word list and keys it by a hash of the
 * words. Eviction disposes only resources that are unattached and not among the paths being
 * requested, least recently used first.
 */
package com.evtatec.atk.scw.hwr;

import android.content.Context;
import android.util.Log;

import com.evtatec.atk.scw.config.Config;
import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.text.Lexicon;
import com.evtatec.text.Resource;
import com.evtatec.text.SubsetKnowledge;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;

public class MSBResourceCache
{
  private static final boolean DBG = false;
  private static final String TAG = "MSBResourceCache";

  private Context mContext;
  private Engine mEngine;
  private ArrayList<MSBResource> mResources;
  /**
   * Sum of getSize over cached resources; user lexicons add 0 because they are created with size
   * 0.
   */
  private int mTotalSize;
  private int mMaxSize;

  public MSBResourceCache(Context context, Engine engine)
  {
    mContext = context;
    mEngine = engine;
    mResources = new ArrayList<MSBResource>();
    mTotalSize = 0;
    // by default, set the maximum cache size to 64 Mb
    mMaxSize = 64 * 1024 * 1024;
  }

  public void setMaxResourcesSize(int maxSize)
  {
    mMaxSize = maxSize;
  }

  private void cacheResource(final MSBResource resource)
  {
    // Membership is by object identity, since MSBResource does not override equals, so caching the
    // same instance twice counts its size once.
    if (!mResources.contains(resource))
    {
      mResources.add(resource);
      mTotalSize += resource.getSize();
    }
  }

  private void uncacheResource(final MSBResource resource)
  {
    if (mResources.contains(resource))
    {
      mResources.remove(resource);
      mTotalSize -= resource.getSize();
    }
  }

  private boolean hasResource(final String path)
  {
    for (MSBResource resource : mResources)
    {
      if (resource.getPath().equals(path))
      {
        return true;
      }
    }
    return false;
  }

  private MSBResource getResource(final String path)
  {
    for (MSBResource resource : mResources)
    {
      if (resource.getPath().equals(path))
      {
        return resource;
      }
    }
    return null;
  }

  private MSBResource loadResource(final String path)
  {
    final File file = new File(path);
    // File.length gives 0 for a missing file, in which case loading below is expected to fail and
    // return null.
    final long size = file.length();
    Resource res = null;
    String sk = null;
    // A subset file tagged as gestures-disabled is not read: all characters are enabled except the
    // four listed, and sk stays null.
    if (path.endsWith(".sk") && path.contains(Config.GESTURES_DISABLED_TAG)) {
      SubsetKnowledge sk_obj = SubsetKnowledge.create(mEngine);
      sk_obj.setName(path);
      sk_obj.enableAllCharacters();
      // and disable some characters
      sk_obj.disableCharacter("\uDB80\uDC02");
      sk_obj.disableCharacter("\uDB80\uDC03");
      sk_obj.disableCharacter("\uDB80\uDC04");
      sk_obj.disableCharacter("\uDB80\uDC08");
      res = sk_obj;
    }
    else if (path.endsWith(".sk"))
    {
      try
      {
        // The file text is kept in sk so hasSymbol can search it. readFile joins lines without
        // separators, so line breaks are not enabled characters.
        sk = readFile(path);
        SubsetKnowledge sk_obj = SubsetKnowledge.create(mEngine);
        sk_obj.setName(path);
        sk_obj.disableAllCharacters();
        sk_obj.enableCharacter(sk);
        res = sk_obj;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    else
    {
      try
      {
        res = (Resource) EngineObject.load(mEngine, path);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    // Any load failure is logged by printStackTrace and turned into null for the caller.
    return res != null ? new MSBResource(res, sk, path, size) : null;
  }

  private MSBResource createUserLexiconResource(final String path, final String[] userWords)
  {
    Lexicon lexicon = null;
    try
    {
      lexicon = Lexicon.create(mEngine);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    if (lexicon != null)
    {
      for (String word : userWords)
      {
        lexicon.addWord(word);
      }
    }
    if (lexicon != null)
    {
      lexicon.compile();
      // Size 0 means a user lexicon never adds to the total or reduces the amount flush still has
      // to free.
      return new MSBResource(lexicon, null, path, 0);
    }
    return null;
  }

  public MSBResource[] getResources(final String[] paths)
  {
    // cleanup unused resources
    flush(paths);
    MSBResource[] resources = new MSBResource[paths.length];
    for (int i = 0; i < paths.length; i++)
    {
      // If a path fails, null is returned at once, and resources loaded earlier in the same call
      // stay cached.
      MSBResource resource = hasResource(paths[i]) ?
        getResource(paths[i]) : loadResource(paths[i]);
      if (resource == null)
      {
        Log.e(TAG, "Cannot get resource " + paths[i]);
        return null;
      }
      resources[i] = resource;
      cacheResource(resource);
    }
    return resources;
  }

  public MSBResource getUserLexiconResource(final String[] userWords)
  {
    String hashString = computeUserLexiconHash(userWords);
    if (hashString == null)
    {
      Log.e(TAG, "Cannot compute hash of user lexicon");
      return null;
    }
    // The same words in the same order give the same path, so repeat calls reuse the compiled
    // lexicon.
    String path = "user" + hashString;
    MSBResource resource = hasResource(path) ?
      getResource(path) : createUserLexiconResource(path, userWords);
    if (resource == null)
    {
      Log.e(TAG, "Cannot create user lexicon resource");
      return null;
    }
    cacheResource(resource);
    return resource;
  }

  /**
   * Flush one or more unused resources to meet total size limit.
   * @param paths a list of resources to be loaded
   */
  private void flush(final String[] paths)
  {
    // Only paths not already cached count toward the room needed.
    int inputResourcesSize = 0;
    for (String path : paths)
    {
      if (!hasResource(path))
      {
        inputResourcesSize += new File(path).length();
      }
    }
    // For example, with a 64 MiB limit, 60 MiB cached and 10 MiB requested, 70 is not below 64, so
    // eviction runs. The test is strict, so landing exactly on the limit also triggers it.
    if (verifyResourceLimits(inputResourcesSize))
    {
      return;
    }
    ArrayList<MSBResource> unusedResources = new ArrayList<MSBResource>();
    for (MSBResource resource : mResources)
    {
      // Attached resources and resources requested now are skipped, so nothing about to be
      // returned gets disposed.
      if (!resource.isUsed() && !shouldKeepResource(resource, paths))
      {
        unusedResources.add(resource);
      }
    }
    Collections.sort(unusedResources);
    // Unused resources are disposed oldest first until the freed sizes cover the requested amount
    // or none remain, even if the limit is still exceeded afterwards.
    while (!unusedResources.isEmpty() && inputResourcesSize > 0)
    {
      MSBResource resource = unusedResources.remove(0);
      inputResourcesSize -= resource.getSize();
      uncacheResource(resource);
      resource.dispose();
    }
  }

  private boolean verifyResourceLimits(final long size)
  {
    return mTotalSize + size < mMaxSize;
  }

  private static boolean shouldKeepResource(final MSBResource resource, final String[] paths)
  {
    for (String path : paths)
    {
      if (resource.getPath().equals(path))
      {
        return true;
      }
    }
    return false;
  }

  private static String computeUserLexiconHash(final String[] userWords)
  {
    String result;
    try
    {
      MessageDigest digest = MessageDigest.getInstance("MD5");
      for (String word : userWords)
      {
        byte[] wordBytes = word.getBytes();
        // Each word is preceded by its byte length as four big-endian bytes, so ["ab","c"] and
        // ["a","bc"] hash differently. getBytes uses the platform default charset.
        digest.update(ByteBuffer.allocate(4).putInt(wordBytes.length).array());
        digest.update(wordBytes);
      }
      byte[] hash = digest.digest();
      StringBuilder builder = new StringBuilder();
      // Each byte is written as two zero-padded hex digits, so -128 gives "80" and 5 gives "05".
      for (int b : hash)
      {
        builder.append(String.format("%02x", b & 0xff));
      }
      result = builder.toString();
    }
    catch (NoSuchAlgorithmException e)
    {
      e.printStackTrace();
      result = null;
    }
    return result;
  }

  private String readFile(String filePath) throws IOException
  {
    BufferedReader reader =
      new BufferedReader(new InputStreamReader(new FileInputStream(filePath)));
    try
    {
      String line;
      StringBuilder builder = new StringBuilder();
      while ((line = reader.readLine()) != null)
      {
        builder.append(line);
      }
      return builder.toString();
    }
    finally
    {
      // The reader, and through it the file stream, is closed even when reading throws.
      reader.close();
    }
  }
}
