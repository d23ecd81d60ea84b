/*
 * An empty RuntimeException subclass; its only constructor is the implicit one, which takes no
 * arguments.
 */
package com.beltera.mcs.dynamicworkflow.data.utils;

public class JsonUtils$ParseException extends RuntimeException {
}
