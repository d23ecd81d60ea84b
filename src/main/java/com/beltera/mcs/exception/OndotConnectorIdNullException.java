/*
 * Checked exception whose no-argument constructor sets its message from
 * XorIntKeyStringDecoder.decode called with constant arguments.
 */
package com.beltera.mcs.exception;

import com.beltera.mcs.XorIntKeyStringDecoder;

/**
 * Connector id is null exception class.
 */
public class OndotConnectorIdNullException extends Exception {

	private static final long serialVersionUID = -5050964027224925222L;

	public OndotConnectorIdNullException() {
		super(XorIntKeyStringDecoder.decode(6, ""));
	}
}
