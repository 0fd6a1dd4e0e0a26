/*
 * Callbacks a Content reports to: start and end of configuration and of recognition, reported per
 * recognizer type, active area or page. It also receives recognition updates with the changed
 * field type, and errors with an int code.
 */
package com.evtatec.atk.core;

public interface IContentListener {
	void configurationStart(Content object, String recognizerType);
	void configurationEnd(Content object, String recognizerType);
	void recognitionStart(Content object, String recognizerType);
	void recognitionUpdate(Content object, String recognizerType, ContentFieldType update);
	void recognitionEnd(Content object, String recognizerType);
	void recognitionStart(Content object, ActiveArea activearea);
	void recognitionEnd(Content object, ActiveArea activearea);
	void recognitionStart(Content object, Page page);
	void recognitionEnd(Content object, Page page);
	void onError(Content object, String recognizerType, int errorCode);
}
