package com.evtatec.atk.styluscore;

/**
 * Possible tools for ATK user interface modes
 */
public final class MSATTool {

	// Draw Pen.
	public final static int MSATToolDrawPen = 0;
	
	// SmartPen.
	public final static int MSATToolSmartPen = 1;
	
	// Selection Tool.
	public final static int MSATToolSelection = 2;
	
	// Eraser Tool.
	public final static int MSATToolEraser = 3;
	
	// Hand Tool.
	public final static int MSATToolHand = 4;
}
