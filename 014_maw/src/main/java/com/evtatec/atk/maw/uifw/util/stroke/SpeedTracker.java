package com.evtatec.atk.maw.uifw.util.stroke;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class is used to keep statistics on the speed with which strokes are drawn.
 *
 */
public final class SpeedTracker
{
  // Possible states for the object:
  private final int STATE_IDLE = 0;
  /**
   * Samples are stored only in this state; STATE_IDLE ignores addSample.
   */
  private final int STATE_SAMPLING = 1;
  
  // The minimum number of samples necessary for the speed to be assumed reliable:
  private final float minSamples = 10;
  
  // The current state:
  private int state;
  
  // Stores the current speed statistics:
  private final SpeedStats stats;
  
  // Temporary list of samples used to compute statistics:
  private final ArrayList samples;
  
  // Defines the speed statistics:
  public final class SpeedStats implements Serializable
  {
    public SpeedStats()
    {
      reset();
    }
    
    public final void reset()
    {
      min = 0;
      max = 0;
      count = 0;
      // The average is zeroed here because finish accumulates into it.
      average = 0;
    }
    
    public float min;
    public float max;
    public int count;
    public float average;
  }
  
  public SpeedTracker()
  {
    state = STATE_IDLE;
    stats = new SpeedStats();
    samples = new ArrayList();
  }
  
  public final SpeedStats getStats()
  {
    // Returns the live object, which later calls to start, addSample and finish change.
    return stats;
  }
  
  /**
   * Call this at the beginning of a stroke to pass to the sampling state.
   */
  public final void start()
  {
    state = STATE_SAMPLING;
    // Statistics from the previous stroke are discarded when a new stroke starts.
    stats.reset();
    samples.clear();
  }
  
  /**
   * Call this at the end of the stroke to pass back to the idle state.
   */
  public final void finish()
  {
    // the last four samples are left out of the average
    for (int i = 0; i < samples.size() - 4; i++)
    {
      // The average covers every sample except the last four: with 14 stored samples, the first 10
      // are averaged.
      stats.average += (Float)samples.get(i);
    }
    if (samples.size() > 4)
      stats.average /= samples.size() - 4;
    state = STATE_IDLE;
    // The count includes the four samples left out of the average.
    stats.count = samples.size();
    samples.clear();
  }
  
  /**
   * Add a speed sample to the object. Nothing will be stored if the object
   * is not in the sampling state, and a value already sampled is not stored
   * again.
   * 
   * @param sample
   *          The speed sample to be added.
   */
  public final void addSample(float sample)
  {
    switch (state)
    {
    case STATE_IDLE:
      return;
    case STATE_SAMPLING:
      if (samples.size() == 0)
      {
        stats.min = sample;
        stats.max = sample;
      }
      else
      {
        // Min and max are updated before the duplicate check, but a duplicate cannot change them.
        if (stats.min > sample)
        {
          stats.min = sample;
        }
        if (stats.max < sample)
        {
          stats.max = sample;
        }
      }
      // Duplicate check is a linear scan, so each add costs time proportional to the number of
      // samples kept.
      for (Iterator iter = samples.iterator(); iter.hasNext();)
      {
        float current = ((Float)iter.next()).floatValue();
        if (current == sample)
          return;
      }
      samples.add(new Float(sample));
      break;
    }
  }
  
  /**
   * Get the current reliability of measured speed.
   * 
   * @return A boolean value: if true, the speed measurements can be assumed
   * to be reliable.
   */
  public final boolean isReliable()
  {
    switch (state)
    {
    case STATE_IDLE:
      // True only after finish, and only if min < max and more than 10 distinct samples were kept.
      return (stats.min < stats.max) && (stats.count > minSamples);
    }
    return false;
  }
}
