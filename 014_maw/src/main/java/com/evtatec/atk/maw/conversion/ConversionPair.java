/*
 * Mutable record of one conversion step: the ink field before and after, whether each side was
 * solved, two trigonometry flags and an integer angle unit; UndoRedoStack keeps these objects as
 * its history entries.
 */
package com.evtatec.atk.maw.conversion;

import com.evtatec.atk.styluscore.InkField;

/**
 * Class containing informations from conversion
 */
public final class ConversionPair {
  private int angleUnit;
  private InkField from;
  private InkField to;
  private boolean fromSolved;
  private boolean toSolved;
  private boolean trigoSolved;
  private boolean trigoUsed;

  public InkField getFrom() {
    return from;
  }

  public void setFrom(InkField from) {
    this.from = from;
  }

  public InkField getTo() {
    return to;
  }

  public void setTo(InkField to) {
    this.to = to;
  }

  public boolean getFromSolved() {
    return fromSolved;
  }

  public void setFromSolved(boolean fromSolved) {
    this.fromSolved = fromSolved;
  }

  public boolean getToSolved() {
    return toSolved;
  }

  public void setToSolved(boolean toSolved) {
    this.toSolved = toSolved;
  }

  public boolean getTrigoSolved() {
    return trigoSolved;
  }

  public void setTrigoSolved(boolean trigoSolved) {
    this.trigoSolved = trigoSolved;
  }

  public int getAngleUnit() {
    return angleUnit;
  }

  public void setAngleUnit(int angleUnit) {
    this.angleUnit = angleUnit;
  }

  /**
   * Reads selectedLabel() from both from and to, so both must be set before this is called or it
   * throws a NullPointerException.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("[")
      .append("From : ").append(this.from.selectedLabel())
      .append(" \tTo : ").append(this.to.selectedLabel())
      .append(" \tFromSolved : ").append(this.fromSolved).append("\tToSolved : ").append(this.toSolved)
      .append(" \tAngleUnit : ").append(this.angleUnit)
      .append(" \tIsTrigoUsed : ").append(this.trigoUsed)
      .append("]");
    return sb.toString();
  }

}
