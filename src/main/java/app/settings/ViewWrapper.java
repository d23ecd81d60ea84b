/*
 * Wraps a single View. toString prints the view between a prefix and a closing quote and brace.
 */
package app.settings;

import android.view.View;
import androidx.core.view.a1_2;

/**
 * Holds a View.
 */
public class ViewWrapper {

	public final View viewRef;

	public ViewWrapper(View view) {
		viewRef = view;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder(a1_2.b(4, ""));
		if (Integer.parseInt("") == 0) {
			builder.append(viewRef);
		}
		return builder.append('"').append('}').toString();
	}

}
