package com.beltera.mcs.utils;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.database.DatabaseHelper;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The country and region look-ups query their providers (subscriber countries, subscriber regions); each provider
 * stops as it is created, where SQLCipher's native library does not load (DatabaseHelper).
 */
@RunWith(RobolectricTestRunner.class)
public class CountryRegionLookupTest {

    @Test
    public void theLookUpsQueryTheirProviders() {
        Context context = RuntimeEnvironment.getApplication();
        MCSApplicationInstance.setApplicationContext(context);

        assertStopsInTheDatabase(() -> OnDotAppUtils.getCountryName(context, "840", "United States"));
        assertStopsInTheDatabase(() -> OnDotAppUtils.getLatLngForId(context, 7, "Home"));
    }

    private static void assertStopsInTheDatabase(ThrowingRunnable lookUp) {
        UnsatisfiedLinkError stop = assertThrows(UnsatisfiedLinkError.class, lookUp);
        assertTrue(Arrays.stream(stop.getStackTrace()).anyMatch(at -> at.getClassName().equals(DatabaseHelper.class.getName())));
    }
}
