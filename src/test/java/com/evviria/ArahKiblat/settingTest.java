/*
 * Robolectric tests that drive the settings screen through the app's launcher activity and check
 * what each click shows and what survives a reopen. Each open() builds a fresh activity, and saved
 * preferences last for the whole test, so a second open() shows what the first one saved. Views
 * are read through shown(), the drawable resource behind a background, and adAskedFor(). The
 * billing paid flag is static, hence the reset after each test.
 */
package com.evviria.ArahKiblat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.TextView;

import com.evviria.ArahKiblat.util.IabHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class settingTest {
	/**
	 * Order matters: index i is the circle of theme i, matching the rows and backgrounds arrays
	 * used below.
	 */
	static final int[] CIRCLES = { R.id.imgviewgreen, R.id.imgviewbrown, R.id.imgvieworange,
			R.id.imgviewsilver, R.id.imgviewblue };

	/** Starts the app as Android does: the launcher activity that the manifest names. */
	static Activity open() throws Exception {
		Intent start = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.evviria.ArahKiblat");
		// The class name comes from the manifest's launch intent, so the tests follow whichever
		// activity the manifest marks as launcher.
		Class<? extends Activity> launcher = Class.forName(start.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup() takes the activity through create, start and resume, so the screen is laid out
		// before it is returned.
		return Robolectric.buildActivity(launcher, start).setup().get();
	}

	static int shown(Activity screen, int id) {
		return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
	}

	static boolean adAskedFor(Activity screen) {
		// The AdView in this build sets the text "Ad" in loadAd, so any text at all means loadAd
		// was called.
		return ((TextView) screen.findViewById(R.id.adView)).length() > 0;
	}

	@After
	public void storeAnswersUnpaidAgain() {
		// mPaid is static and JUnit fixes no test order, so without this reset a paid answer would
		// carry into later tests.
		IabHelper.setPaid(false);
	}

	/** The app's start command (README): a new user's screen, printed. */
	@Test
	public void startShowsTheSavedSettings() throws Exception {
		Activity screen = open();
		Resources res = screen.getResources();
		String shows = "checked theme:";
		for (int circle : CIRCLES)
			if (shown(screen, circle) == R.drawable.circlecheck)
				shows += " " + res.getResourceEntryName(circle);
		shows += ", background: " + res.getResourceEntryName(shown(screen, R.id.imgviewappbg))
				+ ", location: " + res.getResourceEntryName(shown(screen, R.id.imgviewlocation))
				+ ", qibla angle: " + res.getResourceEntryName(shown(screen, R.id.imgviewqiblaangle))
				+ ", ad asked for: " + adAskedFor(screen);
		System.out.println(shows);
		assertEquals("checked theme: imgviewgreen, background: appbg, location: on, qibla angle: on, "
				+ "ad asked for: true", shows);
		assertEquals("set up OK", ShadowLog.getLogsForTag("duainfotechtesting").get(0).msg);
	}

	/** Each row checks its own circle alone, shows its background, and is saved. */
	@Test
	public void pickingAThemeChecksItsCircleAndIsSaved() throws Exception {
		int[] rows = { R.id.rlgreen, R.id.rlbrown, R.id.rlorange, R.id.rlsilver, R.id.rlblue };
		int[] backgrounds = { R.drawable.appbg, R.drawable.theme2bg, R.drawable.theme3bg,
				R.drawable.theme4bg, R.drawable.theme1bg };
		Activity screen = open();
		// Row i stores theme code i + 1: clicking rlorange (i = 2) should give themeCode 3 and
		// theme3bg, while rlblue (i = 4) gives 5 and theme1bg.
		for (int theme = 0; theme < 5; theme++) {
			screen.findViewById(rows[theme]).performClick();
			for (int circle = 0; circle < 5; circle++)
				assertEquals(circle == theme ? R.drawable.circlecheck : R.drawable.circleuncheck,
						shown(screen, CIRCLES[circle]));
			assertEquals(backgrounds[theme], shown(screen, R.id.imgviewappbg));
			Activity reopened = open();
			// Checked after the reopen, since the static themeCode must then hold the saved
			// choice.
			assertEquals(theme + 1, evviria.themeCode);
			assertEquals(R.drawable.circlecheck, shown(reopened, CIRCLES[theme]));
			assertEquals(backgrounds[theme], shown(reopened, R.id.imgviewappbg));
		}
	}

	/** Each switch turns off, then on again by its saved tag, and reopens as saved. */
	@Test
	public void switchesFlipAndAreSaved() throws Exception {
		Activity screen = open();
		for (int toggle : new int[] { R.id.imgviewlocation, R.id.imgviewqiblaangle }) {
			screen.findViewById(toggle).performClick();
			assertEquals(R.drawable.off, shown(screen, toggle));
			assertEquals(R.drawable.off, shown(open(), toggle));
			// The second click must bring back on, so each toggle ends the loop in the state it
			// started from.
			screen.findViewById(toggle).performClick();
			assertEquals(R.drawable.on, shown(screen, toggle));
			assertEquals(R.drawable.on, shown(open(), toggle));
		}
	}

	/** Paid (a test's own call): once bought, reopening asks for no ad. */
	@Test
	public void buyingUnlocksTheAppAndDropsTheAd() throws Exception {
		IabHelper.setPaid(true);
		Activity screen = open();
		screen.findViewById(R.id.rllock).performClick();
		assertEquals(R.drawable.unlockbg, shown(screen, R.id.imgviewlock));
		assertFalse(adAskedFor(open()));
		assertTrue(evviria.ispurchage);
	}

	/** Unpaid, as the billing stand-in ships: the purchase fails and nothing changes. */
	@Test
	public void unpaidPurchaseChangesNothing() throws Exception {
		Activity screen = open();
		screen.findViewById(R.id.rllock).performClick();
		// This only checks that the lock image is not unlockbg, whatever it shows instead.
		assertNotEquals(R.drawable.unlockbg, shown(screen, R.id.imgviewlock));
		assertTrue(adAskedFor(open()));
		assertFalse(evviria.ispurchage);
	}
}
