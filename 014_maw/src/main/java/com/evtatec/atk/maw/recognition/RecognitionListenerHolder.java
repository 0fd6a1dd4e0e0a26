/*
 * Declares the listener interface that CallbackDispatcher drives, one method per message code, and
 * a base class that holds a single listener reference for subclasses.
 */
package com.evtatec.atk.maw.recognition;

import com.evtatec.atk.maw.conversion.ConversionPair;
import com.evtatec.atk.maw.view.grid.Point2D;
import com.evtatec.atk.styluscore.InkField;
import com.evtatec.atk.styluscore.InkRange;

import java.util.List;

public abstract class RecognitionListenerHolder
{
    public interface RecognitionListener
    {
        // Recognition results
        void onResult(ConversionPair result);
        void onGridCell(Point2D cell);
        void onListUpdated(List<RecognitionState> items);
        void onTextRecognized(String code);

        // Ink state changes
        void onFieldChanged(InkField field);
        void onFieldCleared(InkField field);
        void onCompleted();
        void onCleared();

        // Generic events
        void onStarted();
        void onTextChanged(String text);
        void onFlagChanged(boolean flag);
        void onBooleanChanged(boolean state);

        /**
         * Takes a boxed Boolean, so a null flag can reach listeners, unlike the boolean parameters
         * above.
         */
        void onFlagReady(Boolean flag);
        void onEraseGesture(InkRange range);
    }

    protected RecognitionListener callback = null;

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setCallback(RecognitionListener listener)
    {
        this.callback = listener;
    }
}
