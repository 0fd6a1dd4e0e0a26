/*
 * Ordered list of InterpretedCharacter values that can be built from text, from a list, or from
 * appended pieces, and read back as one string.
 */
package com.evtatec.atk.maw.solver;

import java.util.ArrayList;
import java.util.List;

public class InterpretedString
{  
  public InterpretedString(){};
  public InterpretedString(final String text)
  {
    // substring(i,i+1) slices UTF-16 units, so "ab" gives two transient characters with no ink,
    // and hasString returns "ab" again.
    for(int i=0; i < text.length(); ++i){
      final String string = text.substring(i,i+1);
      final InterpretedCharacter character = new InterpretedCharacter(string, null);
      chars.add(character);
    }
  }
  
  public InterpretedString(final List list)
  {
    chars.addAll(list);
  }
  
  public String hasString()
  {
    String result = new String();
    for(final InterpretedCharacter character: (List<InterpretedCharacter>) chars){
      result += character.asString();
    }
    return result;
  }
  
  /**
   * Returns the live backing list, so callers see and can change its contents.
   */
  public List getChars(){ return chars; }
  
  public void append(InterpretedString interpretedString){
    for(InterpretedCharacter character: (List<InterpretedCharacter>) interpretedString.getChars()){
      chars.add(character);
    }
  }

  public void append(final InterpretedCharacter character)
  {
    chars.add(character);
  }

  private final List chars = new ArrayList();
}
