/*
 * Returns the given context cast to AppConstants via AppModule. A context that is not an
 * AppConstants throws ClassCastException, and null throws NullPointerException.
 */
package di;

import android.content.Context;

import com.lanteza.AppConstants;
import inject.Provider2;
import dagger.internal.Preconditions;

public final class ApplicationProvider implements Provider2 {
    public static AppConstants provideApplication(Context context) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideApplication(context));
    }
}
