/*
 * Unchecked exception declared empty, so it carries no message or cause.
 */
package com.beltera.mcs.utils;

public class ObjectSerializer$IOException extends RuntimeException {
}
