package com.evtatec.atk.core.ui;

import com.evtatec.atk.core.Extent;

/**
 * Takes the engine's invalidations from PageView: all of the page, or one extent; flags as in
 * InvalidateType.
 */
public interface IUpdatableRendering {
  void invalidate(int invalidateType);

  void invalidate(Extent area, int invalidateType);
}
