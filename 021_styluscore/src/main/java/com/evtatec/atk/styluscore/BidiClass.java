/*
 * Integer codes for text-direction classes, numbered in order from ON = 0 up to PDF = 18, each
 * constant one greater than the one before it.
 */
package com.evtatec.atk.styluscore;

public final class BidiClass {
  public final static int ON = 0;
  public final static int L = ON + 1;
  public final static int R = L + 1;
  public final static int AN = R + 1;
  public final static int EN = AN + 1;
  public final static int AL = EN + 1;
  public final static int NSM = AL + 1;
  public final static int CS = NSM + 1;
  public final static int ES = CS + 1;
  public final static int ET = ES + 1;
  public final static int BN = ET + 1;
  public final static int S = BN + 1;
  public final static int WS = S + 1;
  public final static int B = WS + 1;
  public final static int RLO = B + 1;
  public final static int RLE = RLO + 1;
  public final static int LRO = RLE + 1;
  public final static int LRE = LRO + 1;
  public final static int PDF = LRE + 1;
  /**
   * N is an alias with the same value 0 as ON, so the two cannot appear as separate switch cases.
   */
  public final static int N = BidiClass.ON;
}
