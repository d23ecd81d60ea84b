/*
 * Calls DeepLinkRouter.openLandingPage with a view intent made from a link and a source extra. It
 * then reads the next started intent from the activity's shadow and checks that intent's target
 * class, data and extra.
 */
package com.beltera.mcs.views.deeplink;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.beltera.mcs.views.LandingPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Deep links: a link opened without a session leads to the card services' landing page, which gets
 * the link and its extras.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkRouterTest {

    @Test
    public void aLinkWithoutSessionOpensTheLandingPageWithIt() {
        // setup runs the activity through to resumed, so it can start another activity.
        // Robolectric records that start for the shadow instead of launching it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Uri link = Uri.parse("cardservices://open?card=4001");
        Intent opened = new Intent(Intent.ACTION_VIEW, link).putExtra("source", "mail");

        DeepLinkRouter.openLandingPage(activity, opened);

        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LandingPageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(link, started.getData());
        assertEquals("mail", started.getStringExtra("source"));
    }
}
