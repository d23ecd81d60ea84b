/*
 * An unchecked exception that adds no members to RuntimeException.
 */
package com.beltera.mcs.views.usermgmt;

public class PwdGuideLinesAdapter$ArrayOutOfBoundsException extends RuntimeException {
}
