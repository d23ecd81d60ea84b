/*
 * An unchecked exception type that adds no fields, constructors or methods.
 */
package com.beltera.mcs.push.router;

public class SilentPushRouter$Exception extends RuntimeException {
}
