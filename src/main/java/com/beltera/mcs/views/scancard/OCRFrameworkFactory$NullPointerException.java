/*
 * Unchecked exception that declares no fields, constructors or methods.
 */
package com.beltera.mcs.views.scancard;

public class OCRFrameworkFactory$NullPointerException extends RuntimeException {
}
