/*
 * An unchecked exception with no members, built only by its implicit no-argument constructor.
 */
package com.beltera.mcs.dcs.api.volley;

public class DcsVolleyRequestHandlerModel$Exception extends RuntimeException {
}
