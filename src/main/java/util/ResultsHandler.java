/*
 * Callback that receives a collection of upload entries in one call.
 */
package util;

import java.util.Collection;

public interface ResultsHandler
{
	void handleResults(Collection<UploadEntry> results);
}
