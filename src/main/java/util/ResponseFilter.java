/*
 * Predicate that decides whether a response builder is accepted.
 */
package util;

public interface ResponseFilter
{
	boolean accept(ResponseBuilder builder);
}
