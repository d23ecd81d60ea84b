/*
 * Unchecked exception with no message or cause; only its type carries meaning.
 */
package com.beltera.mcs.utils;

public class DeviceSettings$ArrayOutOfBoundsException extends RuntimeException
{


	public DeviceSettings$ArrayOutOfBoundsException()
	{
		

	}
}
