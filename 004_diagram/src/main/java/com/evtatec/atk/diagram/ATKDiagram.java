/*
 * Converts strings across the native boundary: one method sends the string's bytes in the platform
 * default charset, the other decodes the returned bytes as UTF-8.
 */
package com.evtatec.atk.diagram;

import java.io.UnsupportedEncodingException;

class ATKDiagram {

  /**
   * implementation provided by ATKDiagramJNI
   */
  public static String convertFromString(String convertFromString) {
    return ATKDiagramJNI.convertFromString(convertFromString.getBytes());
  }

  /**
  * implementation provided by ATKDiagramJNI
  */
  public static String convertToString(String convertToString) {
    try {
      return new String(ATKDiagramJNI.convertToString(convertToString), "UTF-8");
    } catch (UnsupportedEncodingException e) {
      // Every Java platform must support UTF-8, so this branch is not reached in practice.
      return null;
    }
  }

}
