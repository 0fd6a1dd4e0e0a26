/*
 * Wraps two native handwriting recognizers that share one set of knowledge resources. The sync
 * pair (mInputSync, mRecognizerSync) is limited to one candidate at each level and gives live
 * results. The main pair (mInput, mRecognizer) is sized by maxWordCandidates, can carry a
 * completion predictor, and gives final results. The constructor wires each recognizer to its
 * input and applies the settings, and attachResources and detachResources act on both recognizers
 * together. dispose releases every native object, and shouldConfigure tells the caller whether the
 * attached resource paths differ from a requested list.
 */
package com.evtatec.atk.scw.hwr;

import com.evtatec.engine.Engine;
import com.evtatec.engine.FloatStructuredInput;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.Pointer;
import com.evtatec.internal.engine.UInt8;
import com.evtatec.prediction.Predictor;
import com.evtatec.text.SpeedQualityCompromise;
import com.evtatec.text.StructuredInputRecognizer;

import java.util.Arrays;

public class RecognizerInstance
{
	// Disable space in label
	private static final int	DISABLE_SPACE_IN_LABEL_ID	= 0x012D006F;

	private static final MSBResource[]	EMPTY_RESOURCES	= new MSBResource[0];

	/**
	 * Caller-chosen key; RecognizerPool matches on it, together with the settings, to decide
	 * whether an instance can be reused.
	 */
	private int		mId;
	
	private FloatStructuredInput	mInputSync;
	private StructuredInputRecognizer mRecognizerSync;
	
	private FloatStructuredInput	mInput;
	private Predictor mPredictor;
	private StructuredInputRecognizer mRecognizer;
	
	private int mNumCompletionWord;
	private int mMaxWordCandidates;
	private boolean mAutoSpaceEnabled;
	private int mSpeedQualityCompromise;
	
	/**
	 * Resources currently attached to both recognizers; never null, the shared empty array stands
	 * for none attached.
	 */
	private MSBResource[]	mResources;
	/**
	 * Set by shouldConfigure: reset to 0 on each call and set to 3 when an attached resource
	 * reports no path.
	 */
	private int mErrorCode;

	public RecognizerInstance(int id, boolean autoSpaceEnabled, int numCompletionWord, int maxWordCandidates, int speedQualityCompromise, Engine engine)
	{
		mId = id;
		
		// Recognizer used for getting real-time result 
		mInputSync = FloatStructuredInput.create(engine);
		mRecognizerSync = StructuredInputRecognizer.create(engine);
		mRecognizerSync.setTextCandidateListSize(1);
		mRecognizerSync.setWordCandidateListSize(1);
		mRecognizerSync.setCharacterCandidateListSize(1);
		mRecognizerSync.setSource(mInputSync);
		
		// Recognizer used for getting final result (including candidates)
		mInput = FloatStructuredInput.create(engine);

		// With no completion words requested, mPredictor stays null, which hasCompletion reports,
		// and nothing is attached to mRecognizer further down.
		if(numCompletionWord > 0)
		{
			mPredictor = Predictor.create(engine);
			mPredictor.setWordCompletionCandidateListSize(numCompletionWord);
			// Only completion candidates are requested; next-word prediction gets a list size of
			// zero.
			mPredictor.setWordPredictionCandidateListSize(0);
		}
		mRecognizer = StructuredInputRecognizer.create(engine);
		mRecognizer.setTextCandidateListSize(1);
		mRecognizer.setWordCandidateListSize(maxWordCandidates);
		mRecognizer.setCharacterCandidateListSize(1);
		mRecognizer.setSource(mInput);

		// Must run after both recognizers exist, since it writes the property into each of them.
		setAutoSpaceEnabled(engine, autoSpaceEnabled);
		// A negative value leaves the engine's default speed/quality trade-off; only the main
		// recognizer gets this setting, the sync one does not.
		if(speedQualityCompromise >= 0)
			mRecognizer.setSpeedQualityCompromise(SpeedQualityCompromise.make(speedQualityCompromise));
		if(numCompletionWord > 0)
			mRecognizer.attach(mPredictor);
		
		mNumCompletionWord = numCompletionWord;
		mMaxWordCandidates = maxWordCandidates;
		mSpeedQualityCompromise = speedQualityCompromise;
		
		mResources = EMPTY_RESOURCES;
	}
	
	private void setAutoSpaceEnabled(Engine engine, boolean autoSpaceEnabled)
	{
		mAutoSpaceEnabled = autoSpaceEnabled;
		UInt8 disableSpaceValue = new UInt8();
		// The native property is a disable flag, so the value is inverted: autoSpaceEnabled true
		// writes 0, false writes 1.
		disableSpaceValue.set(autoSpaceEnabled ? 0 : 1);
		Library.setProperty(engine.getNativeReference(), mRecognizer.getNativeReference(), DISABLE_SPACE_IN_LABEL_ID, new Pointer(disableSpaceValue));
		Library.setProperty(engine.getNativeReference(), mRecognizerSync.getNativeReference(), DISABLE_SPACE_IN_LABEL_ID, new Pointer(disableSpaceValue));
	}
	
	/**
	 * Null checks make a second call harmless, and the getters return null afterwards. Resources
	 * are not detached here, which is why RecognizerPool calls detachResources first.
	 */
	public void dispose()
	{
		if(mInput != null)
		{
			mInput.dispose();
			mInput = null;
		}
		if(mInputSync != null)
		{
			mInputSync.dispose();
			mInputSync = null;
		}
		if(mPredictor != null)
		{
			mPredictor.dispose();
			mPredictor = null;
		}
		if(mRecognizer != null)
		{
			mRecognizer.dispose();
			mRecognizer = null;
		}
		if(mRecognizerSync != null)
		{
			mRecognizerSync.dispose();
			mRecognizerSync = null;
		}
	}
	
	/**
	 * Compares paths as unordered lists: both sides are sorted, so current {b, a} against
	 * requested {a, b} gives false, while duplicates count, so {a, a} against {a} gives true. The
	 * caller's array is cloned so sorting leaves it untouched.
	 */
	public boolean shouldConfigure(String[] resourcePaths)
	{
		String[] currentResourcePaths = new String[mResources.length];
		String[] resourcePathsCopy = resourcePaths.clone();
		mErrorCode = 0;
		for(int i = 0; i < mResources.length; i++)
		{
			if (mResources[i].getPath() != null)
			{
				currentResourcePaths[i] = mResources[i].getPath();
			}
			else
			{
				mErrorCode = 3;
			}	
		}
		Arrays.sort(currentResourcePaths);
		Arrays.sort(resourcePathsCopy);
		
		boolean equals = Arrays.equals(currentResourcePaths, resourcePathsCopy);
		if(!equals)
			return true;
		return false;
	}
	
	/**
	 * Attaches each resource to both recognizers and records the array; the previously recorded
	 * set is overwritten without detachFrom, so only this array is detached by the next
	 * detachResources call.
	 */
	public void attachResources(MSBResource[] resources)
	{
		for(MSBResource resource : resources)
		{
			resource.attachTo(mRecognizer);
			resource.attachTo(mRecognizerSync);
		}
		mResources = resources;
	}
	
	public void detachResources()
	{
		for(MSBResource resource : mResources)
		{
			resource.detachFrom(mRecognizer);
			resource.detachFrom(mRecognizerSync);
		}
		mResources= EMPTY_RESOURCES;
	}
	
	/**
	 * True as soon as any attached resource is superimposed; false when none is attached.
	 */
	public boolean isSuperimposed()
	{
		for (MSBResource resource : mResources)
		{
			if(resource.isSuperimposed())
				return true;
		}
		return false;
	}
	
	public int getId()
	{
		return mId;
	}
	
	public int getErrorCode()
	{
		return mErrorCode;
	}
	
	public FloatStructuredInput getInput()
	{
		return mInput;
	}
	
	public FloatStructuredInput getInputSync()
	{
		return mInputSync;
	}
	
	public StructuredInputRecognizer getRecognizer()
	{
		return mRecognizer;
	}
	
	public StructuredInputRecognizer getRecognizerSync()
	{
		return mRecognizerSync;
	}
	
	public boolean hasCompletion()
	{
		return mPredictor != null;
	}
	
	public int getNumCompletionWord()
	{
		return mNumCompletionWord;
	}
	
	public int getMaxWordCandidates()
	{
		return mMaxWordCandidates;
	}
	
	public boolean isAutoSpaceEnabled()
	{
		return mAutoSpaceEnabled;
	}
	
	public int getSpeedQualityCompromise()
	{
		return mSpeedQualityCompromise;
	}
	
	/**
	 * Returns the first attached resource flagged as alphabet knowledge, or null;
	 * getSubsetKnowledgeResource works the same way for subset knowledge.
	 */
	public MSBResource getAlphabetKnowledgeResource()
	{
		for (MSBResource resource : mResources)
		{
			if (resource.isAlphabetKnowledge())
				return resource;
		}
		return null;
	}

	public MSBResource getSubsetKnowledgeResource()
	{
		for (MSBResource resource : mResources)
		{
			if (resource.isSubsetKnowledge())
				return resource;
		}
		return null;
	}
}
