/*
 * Maps the symbol ≃ to ≈ and returns every other symbol unchanged.
 */
package com.evtatec.atk.maw.util;

public abstract class SymbolNormalizer {
  public static String normalize(String symbol) {
    if (symbol.equals("≃")) {
     return "≈";
    }

    return symbol;
  }
}
