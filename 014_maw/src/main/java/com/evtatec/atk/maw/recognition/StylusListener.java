/*
 * Receives stylus input-method events and forwards them to the RecognizerCore: the configuration
 * outcome, erase gestures, recognition updates and flow markers. markConfiguring sets the
 * configuring flag, and isConfiguring reports it. The flag is cleared when configuration ends or
 * when a recognition update is passed on.
 */
package com.evtatec.atk.maw.recognition;

import android.util.Log;

import com.evtatec.atk.maw.debug.BuildFlags;
import com.evtatec.atk.styluscore.InkDebug;
import com.evtatec.atk.styluscore.InkField;
import com.evtatec.atk.styluscore.InkRange;
import com.evtatec.atk.styluscore.InputMethod;
import com.evtatec.atk.styluscore.InputMethodListener;

public final class StylusListener
    extends InputMethodListener
{
	public interface ReadyCallback
	{
		void onReady();
	}
	public interface InputCallback
	{
		void onStart();
		void onFieldChanged(InkField field);
		void onFinished();
	}
	public interface ResultCallback
	{
		void onCompleted();
		void onText(String text);
		void onStatusChanged(boolean value);
	}

	private static final boolean debug = BuildFlags.enableTracing;

	private final RecognizerCore recognizer;

	private InkField field = new InkField();
    private boolean configuring = false;

	protected StylusListener(RecognizerCore rec)
	{
		this.recognizer = rec;
	}
    @Override
    public final void configured(InputMethod m, int e)
    {
        if (debug == true) Log.i("StylusListener", "Engine configured !");

        this.configuring = false;
        // A code of 0 counts as success; any other value goes to configurationError.
        if (e == 0) {
            if (debug == true) Log.d("StylusListener", "Engine configuration correct");
            recognizer.configurationEnd(true);
        }
        else {
            if (debug == true) Log.d("StylusListener", "Engine configuration error:" + e);
            recognizer.configurationError();
        }
        if (debug == true) InkDebug.enable(0xffff);
    }
    @Override
    public final void eraseGesture(InputMethod m, InkRange range)
    {
        if (debug == true) Log.i("StylusListener", "Erase Gesture");
        // The recognizer is told before the base class handles the gesture.
        recognizer.erasedGestureDone(range);
        super.eraseGesture(m, range);
    }
	@Override
	public final void update(InputMethod m)
	{
		// The field is stored even when the checks below return early.
		this.field = m.field();
		// shift is true only when the modifiers equal 64 exactly; any other value gives false.
		boolean shift = ((this.field.inkLayout().modifiers() == 64) ? true : false);
		// Recognition is passed on only once no strokes are pending and the top-level segment's
		// range lies inside tag range 1; otherwise configuring keeps its value.
		if (!this.field.pendingStrokes().isEmpty()) return;
		InkRange topRange = this.field.tagRange(1);
		if(!topRange.contains(this.field.topLevelSegment().inkRange())) return;
		if (debug == true) Log.d("StylusListener", "Update");
		this.recognizer.recoDone(this.field, shift);
		this.configuring = false;
	}
	@Override
	public final void flowSync(InputMethod m, int i)
	{
		recognizer.setFlowMarker(i);
	}
	protected final void markConfiguring()
	{
		this.configuring = true;
	}
    public final boolean isConfiguring()
    {
        return this.configuring;
    }
}
