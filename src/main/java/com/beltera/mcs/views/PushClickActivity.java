package com.beltera.mcs.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;

import com.beltera.mcs.XorStringDecoder;

/**
 * Opened by a button of a card-services notification: closes the notification and opens the card
 * services' first screen with the button's data.
 */
public class PushClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        NotificationManagerCompat.from(this).cancel(intent.getIntExtra(XorStringDecoder.decode("", -41), 0));
        startActivity(new Intent(this, LandingPageActivity.class).putExtras(intent)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }
}
