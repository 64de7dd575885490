/*
 * Robolectric test of evviria's static settings. The constructor runs only so that the static
 * editor exists; the test then saves two keys with it, checks the raw file, calls loadData and
 * checks the static fields it fills.
 */
package com.evviria.ArahKiblat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class evviriaTest {
	/** The editor writes "settings_pref"; loadData reads what is saved, and its defaults elsewhere. */
	@Test
	public void loadDataReadsSavedValuesAndDefaults() {
		Context context = RuntimeEnvironment.getApplication();
		new evviria(context);
		// commit() writes at once, so the read on the next line already sees the value.
		evviria.qiblaDirectionEditor.putString("latitude", "-6.2").putInt("themeCode", 4).commit();
		assertEquals("-6.2", context.getSharedPreferences("settings_pref", Context.MODE_PRIVATE)
				.getString("latitude", null));
		evviria.loadData(context);
		assertEquals(-6.2, evviria.latitude, 0);
		assertEquals(4, evviria.themeCode);
		// Only latitude and themeCode were saved, so longitude and every field checked below must
		// come from loadData's own fallbacks.
		assertEquals(71.9579, evviria.longitude, 0);
		assertEquals(" ", evviria.cityName);
		assertTrue(evviria.isLocation && evviria.isAngle && evviria.showLocation);
		assertFalse(evviria.ispurchage || evviria.isRateUs);
		assertEquals("1 1 0", evviria.locationTag + " " + evviria.angleTag + " " + evviria.totalPurchaseCount);
	}
}
