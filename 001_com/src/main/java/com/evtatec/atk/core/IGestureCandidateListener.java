package com.evtatec.atk.core;

/**
 * Listener on gesture candidates, handed to the engine by GestureProcessor.setGestureCandidateListener.
 */
public interface IGestureCandidateListener {
}
