/*
 * A RuntimeException subclass that declares nothing of its own.
 */
package com.beltera.mcs.widgets;

public class MCSCustomDialog$Exception extends RuntimeException {
}
