/*
 * Drives the CarouselController from getInstance against a ViewPager that the test builds and
 * places inside a bare FrameLayout. It then gives the controller one card and reads back which
 * tiles it made visible. A second test builds the educational screen through a subclass whose
 * attachBaseContext only sets the base context, and clicks its continue button.
 */
package com.beltera.mcs.views.carousel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.beltera.mcs.MCSApplication;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.views.carousel.tiles.CarouselTiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

/**
 * The home carousel: its tiles come from res/raw/carousel_config, in the configured order, and a
 * tile shows only while it applies to the user's cards. Its educational screen is left by its continue
 * button (the screen is attached without the language look-up that stops BaseActivity.attachBaseContext).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MCSApplication.class)
public class CarouselControllerTest {

    @Test
    public void showsTheConfiguredTilesThatApplyToTheCards() {
        // Set first, so anything that reads MCSApplicationInstance during initialize or setCards
        // sees the Robolectric application.
        MCSApplicationInstance.setApplicationContext(RuntimeEnvironment.getApplication());
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        ViewPager pager = new ViewPager(host);
        // The pager carries the carousel_view_pager id inside root, and the test later checks that
        // it was given an adapter once the cards were set.
        pager.setId(R.id.carousel_view_pager);
        root.addView(pager);
        CarouselController carousel = CarouselController.getInstance();
        carousel.initialize(true, host, root);

        OndotCard card = new OndotCard();
        card.setcardId("4001");
        // The card is both added and passed as the whole card list. With this single card, exactly
        // one tile, TileApplyCard, must be visible, and TilePaymentPayoff must stay hidden.
        carousel.addCard(card);
        carousel.setCards(host, Collections.singletonList(card));

        assertEquals(1, carousel.getTileCount());
        CarouselTiles apply = carousel.findVisibleTileByName("TileApplyCard");
        assertNotNull(apply);
        assertEquals("Apply for a new card", apply.getTitle());
        assertNull(carousel.findVisibleTileByName("TilePaymentPayoff"));
        assertNotNull(pager.getAdapter());
    }

    public static class Educational extends EducationalActivity {
        @Override
        protected void attachBaseContext(Context newBase) {
            // Writing mBase by reflection gives the activity the base context that getString and
            // new views need, without calling any superclass attachBaseContext.
            ReflectionHelpers.setField(ContextWrapper.class, this, "mBase", newBase);
        }
    }

    @Test
    public void continueLeavesTheEducationalScreen() {
        // The activity is only built, not set up, so onClick runs on a screen whose lifecycle
        // never started. The view passed in needs nothing but the continue id.
        Educational screen = Robolectric.buildActivity(Educational.class).get();
        View continueButton = new View(screen);
        continueButton.setId(R.id.button_educational_continue);

        screen.onClick(continueButton);

        // isFinishing is true once finish has been called on the activity.
        assertTrue(screen.isFinishing());
    }
}
