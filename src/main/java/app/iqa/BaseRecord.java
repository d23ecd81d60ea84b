/*
 * Empty serializable base type; subclasses inherit only Java serialization support.
 */
package app.iqa;

import java.io.Serializable;

public class BaseRecord implements Serializable {}
