/*
 * Pairs a smart-guide button kind with an index; the one-argument constructor sets index to -1
 * when no index applies.
 */
package com.evtatec.atk.ui;

class SmartGuideEvent {

  enum SmartGuideButtons {
    SELECT_SHAPE,
    SELECT_TEXT,
    SELECT_DOODLE,
    SELECT_MORE
  }
  public SmartGuideButtons type;
  public int index;

  SmartGuideEvent(SmartGuideButtons atype, int aindex) {
    type = atype;
    index = aindex;
  }

  SmartGuideEvent(SmartGuideButtons atype) {
    type = atype;
    index = -1;
  }

}
