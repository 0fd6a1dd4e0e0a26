/*
 * Callbacks handed to the native component through GeometryComponent.setListener: undo/redo state,
 * length, angle and label edits at a position with an id, character boxes for text, and
 * recognition start and end.
 */
package com.evtatec.atk.geom;

public interface IGeometryListener {
  public void undoRedoState();
  public void startEditLengthValue(float value, com.evtatec.atk.core.Point pos, long id);
  public void startEditAngleValue(float value, com.evtatec.atk.core.Point pos, long id);
  public void startEditLabel(String text, com.evtatec.atk.core.Point pos, long id);
  public java.util.List<com.evtatec.atk.core.Rectangle> getCharacterBoundingBoxes(String text, com.evtatec.atk.core.InkStyle style);
  public void recognitionBegin();
  public void recognitionEnd();
}
