/*
 * Supplies the HttpResponse held by the implementing object.
 */
package util;

public interface ResponseSource
{
	HttpResponse getResponse();
}
