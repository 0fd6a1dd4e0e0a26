/*
 * Holds one process-wide engine, its resource cache and up to three RecognizerInstance slots keyed
 * by id. getInstance builds the singleton lazily. getRecognizerInstance reuses a slot whose id and
 * settings match, or replaces it when the settings differ. The static semaphore methods give
 * callers a single-permit lock over the pool, and they do nothing before an instance exists.
 */
package com.evtatec.atk.scw.hwr;

import android.content.Context;

import com.evtatec.atk.styluscore.EngineFactory;
import com.evtatec.engine.Engine;

import java.util.concurrent.Semaphore;

public class RecognizerPool
{
	private Engine	mEngine;
	private MSBResourceCache mResourceCache;
	private RecognizerInstance[] mRecognizers;
	
	private static RecognizerPool	mInstance	= null;
	
	public static RecognizerPool getInstance(Context context, byte certificate[])
	{
		if (mInstance == null)
		{
			Engine engine = EngineFactory.createEngine(context, certificate, 26528700);
			// On failure mInstance stays null, so a later call tries to create the engine again.
			if (engine == null)
			{
				return null;
			}
			else
			{
				mInstance = new RecognizerPool(context, engine);
			}
		}
		return mInstance;
	}
	
	private Semaphore mSemaphore;
	private RecognizerPool(Context context, Engine engine)
	{
		mEngine = engine;
		mResourceCache = new MSBResourceCache(context, engine);
		mRecognizers = new RecognizerInstance[3];
		mSemaphore = new Semaphore(1);
	}
	
	public MSBResourceCache getResourceCache()
	{
		return mResourceCache;
	}
	
	public RecognizerInstance getRecognizerInstance(int id, boolean autoSpaceEnabled, int numCompletionWord, int maxWordCandidates, int speedQualityCompromise)
	{
		for(int i = 0; i < mRecognizers.length; i++)
		{
			RecognizerInstance recognizer = mRecognizers[i];
			if(recognizer != null && recognizer.getId() == id)
			{
				// Any differing setting means the instance cannot be reused; its slot is freed and
				// a new instance is built in the first empty slot.
				boolean equalSettings = recognizer.isAutoSpaceEnabled() == autoSpaceEnabled
									 && recognizer.getNumCompletionWord() == numCompletionWord
                                     && recognizer.getMaxWordCandidates() == maxWordCandidates
                                     && recognizer.getSpeedQualityCompromise() == speedQualityCompromise;
				if(equalSettings)
					return recognizer;
				else
				{
					destroyRecognizerInstance(i);
					break;
				}
			}
		}
		// Example: the slots hold ids 1, 2 and 3 and id 4 is requested; nothing matches and no
		// slot is free, so null is returned.
		return createRecognizerInstance(id, autoSpaceEnabled, numCompletionWord, maxWordCandidates, speedQualityCompromise);
	}
	
	private RecognizerInstance createRecognizerInstance(int id, boolean autoSpaceEnabled, int numCompletionWord, int maxWordCandidates, int speedQualityCompromise)
	{
		for(int i = 0; i < mRecognizers.length; i++)
		{
			if(mRecognizers[i] == null)
			{
				mRecognizers[i] = new RecognizerInstance(id, autoSpaceEnabled, numCompletionWord, maxWordCandidates, speedQualityCompromise, mEngine);
				return mRecognizers[i];
			}
		}
		return null;
	}
	
	/**
	 * Detaches resources before disposing, since dispose itself does not detach them.
	 */
	private void destroyRecognizerInstance(int i)
	{
		mRecognizers[i].detachResources();
		mRecognizers[i].dispose();
		mRecognizers[i] = null;
	}
	
	public static void acquireUninterruptibly()
	{
		if (mInstance != null)
		{
			mInstance.mSemaphore.acquireUninterruptibly();
		}
	}
	
	/**
	 * Returns false when no instance exists as well as when the permit is already taken.
	 */
	public static boolean tryAcquire()
	{
		if (mInstance != null)
		{
			return mInstance.mSemaphore.tryAcquire();
		}
		return false;
	}
	
	public static void release()
	{
		if (mInstance != null)
		{
			mInstance.mSemaphore.release();
		}
	}
}
