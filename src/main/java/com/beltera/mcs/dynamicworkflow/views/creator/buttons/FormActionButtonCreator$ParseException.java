/*
 * An unchecked exception that adds nothing to RuntimeException and is built without a message.
 */
package com.beltera.mcs.dynamicworkflow.views.creator.buttons;

public class FormActionButtonCreator$ParseException extends RuntimeException {
}
