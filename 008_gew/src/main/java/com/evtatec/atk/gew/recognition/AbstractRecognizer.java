/*
 * Defines the contract a geometry recognizer implements. It is configured from a configuration
 * string, resources and a certificate, fed pen down, move, up and abort events, asked to update
 * its result from a list of strokes, and can be cleared and unloaded. Results and state changes go
 * back through the RecognizerListener held in the protected listener field, which subclasses read
 * directly. setListener replaces that field, and nothing here checks it for null.
 */
package com.evtatec.atk.gew.recognition;

import android.graphics.PointF;

import com.evtatec.atk.gew.view.item.IStrokeItem;

import java.util.List;

/**
 * Abstract class for Geometry Widget recognizer.
 */
public abstract class AbstractRecognizer{

    protected RecognizerListener listener;

    public abstract boolean configure(String recognizerConfiguration, String[] resources, byte[] certificate);

    public void setListener(RecognizerListener listener) {
        this.listener = listener;
    }

    public abstract void unload();

    public abstract void penDown();

    public abstract void penMove(PointF point);

    public abstract void penUp(IStrokeItem stroke);

    public abstract void penAbort();


    public abstract void updateResult(List tempStrokes);

    public abstract void clear(boolean force);

    public abstract boolean isEmpty();

    public abstract boolean isBusy();

    public interface RecognizerListener{

        void recoConfigurationBegin();

        void recoConfigurationEnd(boolean success);

        void recoCertificateException(String message);

        void onRecognitionBegin();

        void onRecognitionEnd();

        void erasedGestureDone(boolean gestureDetected);

        void itemSelected(SelectionItemInfos itemInfos);

        void itemDeselected(SelectionItemInfos itemInfos);

        void addConvertedViews(List views);


    }

}
