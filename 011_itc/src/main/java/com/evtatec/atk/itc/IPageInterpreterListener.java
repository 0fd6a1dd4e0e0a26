/*
 * Callbacks that bracket configuration of a PageInterpreter; configureEnd also carries an error
 * flag and a message.
 */
package com.evtatec.atk.itc;

public interface IPageInterpreterListener {
	public void configureBegin(PageInterpreter source);
	public void configureEnd(PageInterpreter source, boolean error, String message);

}
