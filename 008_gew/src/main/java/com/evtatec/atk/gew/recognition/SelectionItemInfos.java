/*
 * Carries one selection or deselection event from the recognizer to its listeners as a message
 * payload. It holds the item id, an int type passed on unchanged, and, for selections only, the
 * engine point; the two-argument constructor leaves the point null.
 */
package com.evtatec.atk.gew.recognition;

import com.evtatec.atk.styluscore.Point;

public class SelectionItemInfos {

	long itemId;
	int type;
	Point point;
		
	public SelectionItemInfos(Point pt, long itemid, int type) {
		this.point = pt;
		this.itemId = itemid;
		this.type = type;
	}
	
	public SelectionItemInfos(long itemid, int type) {
		this.itemId = itemid;
		this.type = type;
	}
	
	public Point getPt() {
		return point;
	}
	public void setPt(Point pt) {
		this.point = pt;
	}
	public long getItemID() {
		return itemId;
	}
	public void setItemID(long itemid) {
		this.itemId = itemid;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
}
