/*
 * Reports the start, end and intermediate stages of recognition on a SmartPage.
 */
package com.evtatec.atk.itc;

public interface ISmartPageRecognitionListener {

	public void recognizerBegin(SmartPage source);

	public void recognizerEnd(SmartPage source);

	public void recognizerIntermediate(SmartPage source);
}
