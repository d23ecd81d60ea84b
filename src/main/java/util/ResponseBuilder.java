/*
 * Fluent builder for a response whose setters return the builder for chaining and whose send
 * delivers what was built.
 */
package util;

import java.util.List;
import java.util.Map;

public interface ResponseBuilder
{
	ResponseBuilder withBody (String body);
	ResponseBuilder withCause (Throwable cause);
	ResponseBuilder withCode (int code);
	ResponseBuilder withHeaders (Map<String, List<String>> headers);
	@Deprecated
	ResponseBuilder withException (Exception exception);
	ResponseBuilder withMessage (String message);
	ResponseBuilder withParams (Map<String, List<String>> params);

	void send();
}
