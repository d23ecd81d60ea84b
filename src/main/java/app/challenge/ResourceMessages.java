/*
 * Holds a Context and reads one localized string resource from it each time it is asked.
 */
package app.challenge;

import android.content.Context;

import com.liberty_bank.imobile.R;

public class ResourceMessages {
    Context context;

    ResourceMessages(Context context) {
        this.context = context;
    }

    String getCollectRequiredMessage() {
        return context.getString(R.string.securenow_error_securenow_question_collect_required);
    }

}
