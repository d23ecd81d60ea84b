/*
 * An unchecked exception; methods that throw it need no throws clause.
 */
package com.beltera.mcs.dcs.api.volley;

public class DcsVolleyRequestString$IOException extends RuntimeException {
}
