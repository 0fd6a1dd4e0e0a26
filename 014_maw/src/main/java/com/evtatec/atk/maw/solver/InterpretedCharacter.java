/*
 * One character of text paired with the ink items it was read from; a null item list marks the
 * character as transient, which isTransient reports.
 */
package com.evtatec.atk.maw.solver;

import java.util.List;

public class InterpretedCharacter
{
  public InterpretedCharacter(final String text, final List inkItems)
  {
    this.text = text;
    this.inkItems = inkItems;
  }
  
  public String asString(){return text;}
  
  public List getInkItemList(){
    return inkItems;
  }
  
  public boolean isTransient(){
    if(inkItems == null){
      return true;
    } else {
      return false;
    }
  }
   
  private String text;
  private List inkItems;
}
