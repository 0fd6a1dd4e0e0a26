package com.evtatec.atk.itc;

import java.util.concurrent.ConcurrentHashMap;

/*
 * Helper class dedicated to handle IUserParams global references. It uses an 'int' to uniquely identify an
 * IUserParams object and keeps a reference to it until it is removed.
 */
public final class UserParamsGrefHelper {
	private static final ConcurrentHashMap<Integer, Object> idUserParamsMap = new ConcurrentHashMap<Integer, Object>();
	private static Integer upId = 0;

	public static synchronized int addUserParams(Object upObject) {
		try {
			if (idUserParamsMap.put(upId, upObject) != null) 
				return upId;
		}
		catch (NullPointerException e) {
			// ConcurrentHashMap rejects null values, so a null upObject is not stored and gets -1.
			return -1;
		}
		// Ids count up from 0: the first call returns 0 and leaves upId at 1.
		upId++;
		return upId-1; 
	}

	public static Object getUserParams(int id) {
		return idUserParamsMap.get(id);
	}
	
	public static Object removeUserParams(int id) {
		return idUserParamsMap.remove(id);	
	}
	
}
