/*
 * Declares a final class with no members, so it holds nothing and can't be subclassed.
 */
package com.evtatec.atk.gew.config;

public final class Config {
}
