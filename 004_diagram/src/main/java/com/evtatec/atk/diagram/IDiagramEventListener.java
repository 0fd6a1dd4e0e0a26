/*
 * Callbacks for diagram sessions, selection changes and errors.
 */
package com.evtatec.atk.diagram;

public interface IDiagramEventListener {
  void sessionStart(String sessionId);
  void sessionEnd(String sessionId);
  void selectionModified();
  void onError(String blockId);
}
