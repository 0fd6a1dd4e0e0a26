/*
 * Keeps at most one Android TimingLogger per SCWTimer kind in one shared map, so a stage is timed
 * by calling startTimer, then addStepToTimer for each split, then dumpTimer to write the splits
 * and drop the timer. Starting a timer that already exists keeps the first start time, and steps
 * or dumps for a timer that was never started do nothing.
 */
package com.evtatec.atk.scw.timing;

import android.util.TimingLogger;

import java.util.HashMap;
import java.util.Map;

public final class TimerManager  {

    private static final String TAG = TimerManager.class.getSimpleName();
    private static final String TIMING_TAG = "SCWTimer";
    private static final boolean DBG = false;

    public enum SCWTimer {
        STROKE_DRAW_END,
        REPLACE_CHARACTERS,
        SET_TEXT,
        CONFIGURATION,
        RECOGNITION
    }

    private static TimerManager sInstance;

    private Map<SCWTimer, TimingLogger> mTimers;

    private TimerManager() {
        super();
        mTimers = new HashMap<SCWTimer, TimingLogger>();
    }

    public static TimerManager getInstance() {
        if (sInstance == null) {
            sInstance = new TimerManager();
        }
        return sInstance;
    }

    public final void startTimer(SCWTimer timerType) {
        if (hasTimer(timerType)) {
            return;
        }
        // The label is the enum name in lower case, so SET_TEXT logs as "set_text" under the
        // shared tag.
        TimingLogger timingLogger = new TimingLogger(TIMING_TAG, timerType.name().toLowerCase());
        mTimers.put(timerType, timingLogger);
    }

    public final void addStepToTimer(SCWTimer timerType, String stepName) {
        TimingLogger timingLogger = mTimers.get(timerType);
        if (timingLogger != null) {
            timingLogger.addSplit(stepName);
        }
    }

    public final void dumpTimer(SCWTimer timerType) {
        TimingLogger timingLogger = mTimers.get(timerType);
        if (timingLogger != null) {
            timingLogger.dumpToLog();
            // Removing the timer after the dump lets the next startTimer begin a fresh
            // measurement.
            mTimers.remove(timerType);
        }
    }

    private boolean hasTimer(SCWTimer timerType) {
        if (mTimers.get(timerType) != null) {
            return true;
        }
        return false;
    }


}
