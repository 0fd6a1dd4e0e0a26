/*
 * Empty interface with no methods, so implementing it only tags a type.
 */
package com.evtatec.atk.maw.listener;

public interface Marker {}
