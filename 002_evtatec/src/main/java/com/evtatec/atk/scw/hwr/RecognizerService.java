/*
 * Contract for a recognizer backend: it runs recognition on an MSBInput either blocking or in the
 * background, reports readiness, errors and superimposed mode, and delivers configuration, result
 * and cancel events through RecognizerServiceListener.
 */
package com.evtatec.atk.scw.hwr;

public interface RecognizerService
{
	void setEnableInputDump       (boolean enabled);
	
	void runAsync                 (MSBInput input);
	RecognizerServiceResult runSync(MSBInput input);
	void cancel                   ();
	
	int getGestureCount           ();
	int getGestureType            ();
	
	int getErrorCode              ();
	boolean isReady               ();
	boolean isSuperimposed        ();
	
	MSBResource getAlphabetKnowledgeResource();
	MSBResource getSubsetKnowledgeResource();
	
	public interface RecognizerServiceListener
	{
		void onRecognizerServiceConfigured(boolean success);
		void onRecognizerServiceResult(RecognizerServiceResult res);
		void onRecognizerServiceCancel();
	}
}
