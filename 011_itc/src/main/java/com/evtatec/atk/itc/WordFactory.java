/*
 * Wraps a native word factory that builds SmartWord objects from labels, existing words,
 * transforms and byte arrays, with each call forwarding swigCPtr and this to a JNI layer.
 * Construction makes sure a character box factory is set on the native side, taking one from
 * ServiceLoader or from reflection when none is present. User parameter objects never go to native
 * directly: each is registered in UserParamsGrefHelper, and native receives its int id instead.
 * createTypeSetWord with boxes and createMixWord copy their list into a SWIG native list and, in a
 * finally block, refill the caller's list from it.
 */
package com.evtatec.atk.itc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

/**
 * The WordFactory class is in charge of creating SmartWord objects.
 */
public class WordFactory {
	private long swigCPtr;
	protected boolean swigCMemOwn;


	protected WordFactory(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
		// swigCPtr must be assigned before this point because this query already goes to native
		// through it.
		ICharBoxFactory defaultCharBoxFactory = getCharBoxFactory();
		// no char box factory set yet: instantiate a default one here
		if(defaultCharBoxFactory == null) {
			// Look for a service located in our own package
	    	ServiceLoader<ICharBoxFactory> charBoxFactoryLoader = ServiceLoader.load(ICharBoxFactory.class);
	    	Iterator<ICharBoxFactory> charBoxFactoryIterator = charBoxFactoryLoader.iterator();
			// Uses the runtime class's package, so for a subclass in another package the services
			// are matched against that package instead.
			Package ourPkg = this.getClass().getPackage();
	    	while(charBoxFactoryIterator.hasNext()) {
	    		ICharBoxFactory factory = charBoxFactoryIterator.next();
				// Only the first matching service in ServiceLoader's iteration order is taken;
				// implementations from other packages are skipped.
				if(factory.getClass().getPackage().equals(ourPkg))
				{
					defaultCharBoxFactory = factory;
					break;
				}
	    	}
	    	if(defaultCharBoxFactory == null) {
	    		try {
					// Fallback by reflection on a fixed class name; any failure, such as a missing
					// class or a constructor error, is swallowed and leaves the factory null.
					defaultCharBoxFactory = (ICharBoxFactory)Class.forName("com.evtatec.atk.itc.CharBoxFactory").newInstance();
				} catch (Throwable e) {
				}
	    	}
	    	// Checked only when the JVM runs with assertions enabled; otherwise a null factory is
	    	// passed on to setCharBoxFactory.
	    	assert(defaultCharBoxFactory != null);
	    	this.setCharBoxFactory(defaultCharBoxFactory);
		}
	 }

	public ICharBoxFactory getCharBoxFactory() {
	        return InteractiveTextComponentManualJNI.WordFactory_getCharBoxFactory(swigCPtr, this);
	}

	protected static long getCPtr(WordFactory obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				InteractiveTextComponentJNI.delete_WordFactory(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void setCharBoxFactory(ICharBoxFactory charBoxFactory) {
		InteractiveTextComponentManualJNI.WordFactory_setCharBoxFactory(getCPtr(this), this, charBoxFactory);
	}

	public WordFactory(StrokeFactory strokeFactory) {
		this(InteractiveTextComponentManualJNI.WordFactory_ctor1(StrokeFactory.getCPtr(strokeFactory)), true);
	}
	
	public WordFactory(StrokeFactory strokeFactory, IWordUserParamsFactory wordUserParamsFactory) {
		this(InteractiveTextComponentManualJNI.WordFactory_ctor2(StrokeFactory.getCPtr(strokeFactory), wordUserParamsFactory), true);
	}

	public List<SmartWord> createTypesetWordsFromLabel(String label, String locale, float x, float y, IUserParams defaultCharacterUserParams, int spaceBefore) {
		// Native receives only the int id of the defaults object, which stays in the helper's map
		// until removeUserParams is called with that id. Label and locale are encoded with the
		// platform default charset.
		int upId = UserParamsGrefHelper.addUserParams(defaultCharacterUserParams);
		return InteractiveTextComponentManualJNI.WordFactory_createTypesetWordsFromLabel(swigCPtr, this, label.getBytes(), locale.getBytes(), x, y, upId, spaceBefore);
	}

	public SmartWord createWordWithUserParams(SmartWord word, List<IUserParams> userParams, int spaceBefore) {
		// Ids are added in list order, so upIds.get(i) belongs to userParams.get(i); three params
		// registered on a fresh helper get ids 0, 1 and 2.
		int upSize = userParams.size();
		List<Integer> upIds = new ArrayList<Integer>(upSize);
		for (int i = 0; i < upSize; i++) {
			upIds.add(UserParamsGrefHelper.addUserParams(userParams.get(i)));
		}
		// The caller's list is not refilled here, and the result proxy owns the native word.
		SWIGListInt upIds_temp = new SWIGListInt(upIds);
		long cptr = InteractiveTextComponentManualJNI.WordFactory_createWordWithUserParams(swigCPtr, this, SmartWord.getCPtr(word), SWIGListInt.getCPtr(upIds_temp), upIds_temp, spaceBefore);
		return new SmartWord(cptr, true);
	}

	public SmartWord createCopyOfWord(SmartWord word, int spaceBefore) {
		return new SmartWord(InteractiveTextComponentJNI.WordFactory_createCopyOfWord(swigCPtr, this, SmartWord.getCPtr(word), word, spaceBefore), true);
	}

	public SmartWord createSubWord(SmartWord word, int begin, int end, int spaceBefore) {
		return new SmartWord(InteractiveTextComponentJNI.WordFactory_createSubWord(swigCPtr, this, SmartWord.getCPtr(word), word, begin, end, spaceBefore), true);
	}

	public SmartWord createMovedWord(SmartWord word, float offsetX, float offsetY, int spaceBefore) {
		return new SmartWord(InteractiveTextComponentJNI.WordFactory_createMovedWord(swigCPtr, this, SmartWord.getCPtr(word), word, offsetX, offsetY, spaceBefore), true);
	}

	public SmartWord createScaledWord(SmartWord word, float scaleX, float scaleY, int spaceBefore) {
		return new SmartWord(InteractiveTextComponentJNI.WordFactory_createScaledWord(swigCPtr, this, SmartWord.getCPtr(word), word, scaleX, scaleY, spaceBefore), true);
	}

	public SmartWord createTransformedWord(SmartWord word, Transform transform, int spaceBefore) {
		return new SmartWord(InteractiveTextComponentJNI.WordFactory_createTransformedWord(swigCPtr, this, SmartWord.getCPtr(word), word, Transform.getCPtr(transform), transform, spaceBefore), true);
	}

	public SmartWord createTypeSetWord(SmartWord word, float x, float y, int spaceBefore) {
		return new SmartWord(InteractiveTextComponentJNI.WordFactory_createTypeSetWord__SWIG_0(swigCPtr, this, SmartWord.getCPtr(word), word, x, y, spaceBefore), true);
	}

	public SmartWord createTypeSetWord(SmartWord word, List<Rect> charBoxes, float baseline, float mideline, int spaceBefore) {
		// Native works on a SWIG copy of the boxes; the finally block replaces the caller's list
		// with the copy's contents, so changes made natively become visible to the caller even if
		// the call throws.
		SWIGListRect charBoxes_temp = new SWIGListRect(charBoxes);
		try {
			return new SmartWord(InteractiveTextComponentJNI.WordFactory_createTypeSetWord__SWIG_1(swigCPtr, this, SmartWord.getCPtr(word), word, SWIGListRect.getCPtr(charBoxes_temp), charBoxes_temp, baseline, mideline, spaceBefore), true);
		} finally {
			charBoxes.clear();
			charBoxes.addAll(charBoxes_temp);
		}
	}

	public SmartWord createWordWithSelectedCandidate(SmartWord word, int selectedIndex, int spaceBefore) {
		return new SmartWord(InteractiveTextComponentJNI.WordFactory_createWordWithSelectedCandidate(swigCPtr, this, SmartWord.getCPtr(word), word, selectedIndex, spaceBefore), true);
	}

	public SmartWord createWordFromByteArray(byte[] wordBytes) {
        // Converts the Java bytes into a native char vector, which is then passed by address.
        SWIGVectorChar wordBytesSWIG = InteractiveTextComponent.proxifyVectorChar(wordBytes);
        return new SmartWord(InteractiveTextComponentJNI.WordFactory_createWordFromByteArray(swigCPtr, this, SWIGVectorChar.getCPtr(wordBytesSWIG), wordBytesSWIG), true);

	}

	public SmartWord createMixWord(SmartWord word, List<Integer> charIndexTypeset, int spaceBefore) {
		// Same copy-in, copy-back handling as for the boxes above.
		SWIGListInt charIndexTypeset_temp = new SWIGListInt(charIndexTypeset);
		try {
			return new SmartWord(InteractiveTextComponentJNI.WordFactory_createMixWord(swigCPtr, this, SmartWord.getCPtr(word), word, SWIGListInt.getCPtr(charIndexTypeset_temp), charIndexTypeset_temp, spaceBefore), true);
		} finally {
			charIndexTypeset.clear();
			charIndexTypeset.addAll(charIndexTypeset_temp);
		}
	}

	public StrokeFactory getStrokeFactory() {
		// Returns a new StrokeFactory proxy marked as the owner of the address that native
		// returns.
		return new StrokeFactory(InteractiveTextComponentJNI.WordFactory_getStrokeFactory(swigCPtr, this), true);
	}

}
