/*
 * Keeps Java objects in a static map keyed by integer id; Segment.getUserParams turns ids returned
 * by native code back into objects here.
 */
package com.evtatec.atk.styluscore;

import java.util.concurrent.ConcurrentHashMap;

public final class UserParamsGrefHelper {
  private static final ConcurrentHashMap<Integer, Object> idUserParamsMap = new ConcurrentHashMap<Integer, Object>();
  private static Integer upId = 0;

  public static synchronized int addUserParams(Object uP) {
    // A free slot advances the counter: storing at 0 makes upId 1 and returns 0.
    if(idUserParamsMap.put(upId, uP) != null) {
      return upId;
    } else {
      upId++;
      return upId-1;
    }
  }

  public static Object getUserParams(int upId) {
    return idUserParamsMap.get(upId);
  }

  public static Object removeUserParams(int upId) {
    return idUserParamsMap.remove(upId);
  }
}
