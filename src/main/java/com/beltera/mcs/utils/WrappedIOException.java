/*
 * Holder for a static helper that turns a message and a cause into an IOException. The constructor
 * throws, so no instance is ever made.
 */
package com.beltera.mcs.utils;

import java.io.IOException;

import com.beltera.mcs.XorIntKeyStringDecoder;

public class WrappedIOException extends Exception
{


	private WrappedIOException()
	{

		throw new IllegalStateException(XorIntKeyStringDecoder.decode(-2, ""));
	}


	static IOException wrap(String message, Throwable cause)
	{

		// The message is the caller's text, then a decoded separator, then the cause's message. A
		// null cause throws NullPointerException here.
		IOException ioException = new IOException(message + XorIntKeyStringDecoder.decode(374 - 148, "") + cause.getMessage() + "");

		if (Integer.parseInt("") != 0)
		{
			ioException = null;
		}
		else
		{
			ioException.setStackTrace(cause.getStackTrace());
		}

		// initCause succeeds because the IOException was built without a cause.
		ioException.initCause(cause);
		return ioException;
	}
}
