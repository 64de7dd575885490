/*
 * Runs the settings screen: the user picks one of five colour themes, flips the location and angle
 * switches, or taps the lock to buy an item through IabHelper. Every choice is committed at once
 * through the shared editor in evviria, and the static fields are reloaded first. A purchase runs
 * as a chain of async callbacks: buyApp, then onActivityResult, then the purchase listener, then
 * consumeItem, the inventory query and finally the consume listener. On success that last step
 * swaps the lock image and stores ispurchage. The listeners are static, so they reach the helper
 * and lock image through static fields.
 */
package com.evviria.ArahKiblat;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evviria.ArahKiblat.util.IabHelper;
import com.evviria.ArahKiblat.util.IabResult;
import com.evviria.ArahKiblat.util.Inventory;
import com.evviria.ArahKiblat.util.Purchase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class setting extends Activity implements View.OnClickListener {
	/**
	 * Static so the static listeners can reach it; created in onCreate and disposed and set to
	 * null in onDestroy.
	 */
	static IabHelper mHelper;
	ImageView imgViewGreen, imgViewBrown, imgViewOrange, imgViewSilver,
			imgViewBlue, imgViewAppbg;
	AdView mAdView;
	ImageView imgViewAngle, imgViewLocation;
	RelativeLayout rlGreen, rlBrown, rlOrange, rlSilver, rlBlue, rlLock;
	/**
	 * Static because the static consume listener swaps its image when a purchase has been
	 * consumed.
	 */
	static ImageView imgViewLock;
	String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
	private static final String TAG = "com.ebookfrenzy.inappbilling";
	/**
	 * The product id bought in buyApp, matched in the purchase listener and looked up in the
	 * inventory.
	 */
	static final String ITEM_SKU = "com.hambamuslim.arahkiblat";

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		imgViewAppbg = (ImageView) findViewById(R.id.imgviewappbg);
		imgViewLocation = (ImageView) findViewById(R.id.imgviewlocation);
		imgViewAngle = (ImageView) findViewById(R.id.imgviewqiblaangle);
		imgViewGreen = (ImageView) findViewById(R.id.imgviewgreen);
		imgViewBrown = (ImageView) findViewById(R.id.imgviewbrown);
		imgViewOrange = (ImageView) findViewById(R.id.imgvieworange);
		imgViewSilver = (ImageView) findViewById(R.id.imgviewsilver);
		imgViewBlue = (ImageView) findViewById(R.id.imgviewblue);
		rlGreen = (RelativeLayout) findViewById(R.id.rlgreen);
		rlBrown = (RelativeLayout) findViewById(R.id.rlbrown);
		rlOrange = (RelativeLayout) findViewById(R.id.rlorange);
		rlSilver = (RelativeLayout) findViewById(R.id.rlsilver);
		rlBlue = (RelativeLayout) findViewById(R.id.rlblue);
		rlLock = (RelativeLayout) findViewById(R.id.rllock);
		imgViewLock = (ImageView) findViewById(R.id.imgviewlock);
		rlGreen.setOnClickListener(this);
		rlBrown.setOnClickListener(this);
		rlOrange.setOnClickListener(this);
		rlSilver.setOnClickListener(this);
		rlBlue.setOnClickListener(this);
		rlLock.setOnClickListener(this);
		// Must run before the ad check and the theme switch below, because both read the static
		// fields that loadData fills.
		evviria.loadData(setting.this);

		mAdView = (AdView) findViewById(R.id.adView);
		// Ads are requested only while ispurchage is false; the ad view stays in the layout either
		// way.
		if (!evviria.ispurchage) {
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
		}
		mHelper = new IabHelper(setting.this, base64EncodedPublicKey);

		// Setup finishes asynchronously and its result is only logged; nothing records whether
		// billing is ready.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
					Log.i("duainfotechtesting", "Failed:-" + result);
				} else {
					Log.i("duainfotechtesting", "set up OK");
				}
			}
		});
		// Marks the saved theme's swatch and sets the matching background; for example, code 5
		// checks the blue swatch but uses theme1bg. Any value outside 1 to 5 marks no swatch and
		// keeps the layout's background.
		switch (evviria.themeCode) {
		case 1:
			imgViewGreen.setBackgroundResource(R.drawable.circlecheck);
			imgViewAppbg.setBackgroundResource(R.drawable.appbg);
			break;
		case 2:
			imgViewBrown.setBackgroundResource(R.drawable.circlecheck);
			imgViewAppbg.setBackgroundResource(R.drawable.theme2bg);
			break;
		case 3:
			imgViewOrange.setBackgroundResource(R.drawable.circlecheck);
			imgViewAppbg.setBackgroundResource(R.drawable.theme3bg);
			break;
		case 4:
			imgViewSilver.setBackgroundResource(R.drawable.circlecheck);
			imgViewAppbg.setBackgroundResource(R.drawable.theme4bg);
			break;
		case 5:
			imgViewBlue.setBackgroundResource(R.drawable.circlecheck);
			imgViewAppbg.setBackgroundResource(R.drawable.theme1bg);
			break;

		default:
			break;
		}
		if (evviria.isLocation)
			imgViewLocation.setBackgroundResource(R.drawable.on);
		else
			imgViewLocation.setBackgroundResource(R.drawable.off);
		if (evviria.isAngle)
			imgViewAngle.setBackgroundResource(R.drawable.on);
		else
			imgViewAngle.setBackgroundResource(R.drawable.off);
		imgViewLocation.setOnClickListener(this);
		imgViewAngle.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The helper handles the result of the purchase flow started in buyApp with request code
		// 10001; results it does not claim go to the superclass.
		if (!mHelper.handleActivityResult(requestCode, resultCode, data))
			super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * A failed purchase returns quietly, and a purchase whose SKU differs from ITEM_SKU is
	 * ignored; only a matching one moves on to consumption.
	 */
	static IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			if (result.isFailure()) {
				return;
			} else if (purchase.getSku().equals(ITEM_SKU)) {
				consumeItem();
			}
		}
	};

	/**
	 * Consuming starts with an inventory query, because consumeAsync needs the Purchase object
	 * that the inventory holds.
	 */
	public static void consumeItem() {
		mHelper.queryInventoryAsync(mReceivedInventoryListener);
	}

	static IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {

			// A failed query is dropped silently, so the chain ends and ispurchage stays
			// unchanged.
			if (result.isFailure()) {
			} else {
				mHelper.consumeAsync(inventory.getPurchase(ITEM_SKU),
						mConsumeFinishedListener);
			}
		}
	};
	// mConsumeFinishedListener
	static IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {

			// Only a successful consume unlocks: the flag is committed, but the static
			// evviria.ispurchage keeps its old value until loadData runs again, so ads stop only
			// on a later onCreate.
			if (result.isSuccess()) {
				imgViewLock.setBackgroundResource(R.drawable.unlockbg);
				evviria.qiblaDirectionEditor.putBoolean("ispurchage", true);
				evviria.qiblaDirectionEditor.commit();
			}
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mHelper != null)
			mHelper.dispose();
		// Cleared after dispose so the next onCreate starts from a new helper instead of a
		// disposed one.
		mHelper = null;
	}

	@Override
	public void onClick(View v) {
		imgViewAppbg = (ImageView) findViewById(R.id.imgviewappbg);
		// Reloaded on every click so locationTag and angleTag match the last commit; without this,
		// a second toggle would read a stale tag and repeat the first change.
		evviria.loadData(setting.this);
		switch (v.getId()) {
		// Each theme case checks one swatch, unchecks the other four, sets the background and
		// commits the new themeCode (1 to 5), matching the mapping used in onCreate.
		case R.id.rlgreen:
			imgViewGreen.setBackgroundResource(R.drawable.circlecheck);
			imgViewBrown.setBackgroundResource(R.drawable.circleuncheck);
			imgViewOrange.setBackgroundResource(R.drawable.circleuncheck);
			imgViewSilver.setBackgroundResource(R.drawable.circleuncheck);
			imgViewBlue.setBackgroundResource(R.drawable.circleuncheck);
			imgViewAppbg.setBackgroundResource(R.drawable.appbg);
			evviria.qiblaDirectionEditor.putInt("themeCode", 1);
			evviria.qiblaDirectionEditor.commit();
			break;
		case R.id.rlbrown:
			imgViewGreen.setBackgroundResource(R.drawable.circleuncheck);
			imgViewBrown.setBackgroundResource(R.drawable.circlecheck);
			imgViewOrange.setBackgroundResource(R.drawable.circleuncheck);
			imgViewSilver.setBackgroundResource(R.drawable.circleuncheck);
			imgViewBlue.setBackgroundResource(R.drawable.circleuncheck);
			imgViewAppbg.setBackgroundResource(R.drawable.theme2bg);
			evviria.qiblaDirectionEditor.putInt("themeCode", 2);
			evviria.qiblaDirectionEditor.commit();
			break;
		case R.id.rlorange:
			imgViewGreen.setBackgroundResource(R.drawable.circleuncheck);
			imgViewBrown.setBackgroundResource(R.drawable.circleuncheck);
			imgViewOrange.setBackgroundResource(R.drawable.circlecheck);
			imgViewSilver.setBackgroundResource(R.drawable.circleuncheck);
			imgViewBlue.setBackgroundResource(R.drawable.circleuncheck);
			imgViewAppbg.setBackgroundResource(R.drawable.theme3bg);
			evviria.qiblaDirectionEditor.putInt("themeCode", 3);
			evviria.qiblaDirectionEditor.commit();
			break;
		case R.id.rlsilver:
			imgViewGreen.setBackgroundResource(R.drawable.circleuncheck);
			imgViewBrown.setBackgroundResource(R.drawable.circleuncheck);
			imgViewOrange.setBackgroundResource(R.drawable.circleuncheck);
			imgViewSilver.setBackgroundResource(R.drawable.circlecheck);
			imgViewBlue.setBackgroundResource(R.drawable.circleuncheck);
			imgViewAppbg.setBackgroundResource(R.drawable.theme4bg);
			evviria.qiblaDirectionEditor.putInt("themeCode", 4);
			evviria.qiblaDirectionEditor.commit();
			break;
		case R.id.rlblue:
			imgViewGreen.setBackgroundResource(R.drawable.circleuncheck);
			imgViewBrown.setBackgroundResource(R.drawable.circleuncheck);
			imgViewOrange.setBackgroundResource(R.drawable.circleuncheck);
			imgViewSilver.setBackgroundResource(R.drawable.circleuncheck);
			imgViewBlue.setBackgroundResource(R.drawable.circlecheck);
			imgViewAppbg.setBackgroundResource(R.drawable.theme1bg);
			evviria.qiblaDirectionEditor.putInt("themeCode", 5);
			evviria.qiblaDirectionEditor.commit();
			break;

		case R.id.imgviewlocation:
			// The switch flips on the tag, not the boolean, and both are written together so they
			// stay in step. Example: tag 1 writes isLocation false and tag 2 and shows off; the
			// next click reads 2 and writes true and 1.
			if (evviria.locationTag == 1) {
				evviria.qiblaDirectionEditor.putBoolean("isLocation", false);
				evviria.qiblaDirectionEditor.putInt("locationTag", 2);
				evviria.qiblaDirectionEditor.commit();
				imgViewLocation.setBackgroundResource(R.drawable.off);
			} else {
				evviria.qiblaDirectionEditor.putBoolean("isLocation", true);
				evviria.qiblaDirectionEditor.putInt("locationTag", 1);
				evviria.qiblaDirectionEditor.commit();
				imgViewLocation.setBackgroundResource(R.drawable.on);
			}
			break;
		case R.id.imgviewqiblaangle:
			// Same two-state flip as location: tag 1 turns the angle off and stores 2, and any
			// other value turns it on and stores 1.
			if (evviria.angleTag == 1) {
				evviria.qiblaDirectionEditor.putBoolean("isAngle", false);
				evviria.qiblaDirectionEditor.putInt("angleTag", 2);
				evviria.qiblaDirectionEditor.commit();
				imgViewAngle.setBackgroundResource(R.drawable.off);
			} else {
				evviria.qiblaDirectionEditor.putBoolean("isAngle", true);
				evviria.qiblaDirectionEditor.putInt("angleTag", 1);
				evviria.qiblaDirectionEditor.commit();
				imgViewAngle.setBackgroundResource(R.drawable.on);
			}
			break;
		case R.id.rllock:
			// The lock area starts the purchase chain.
			buyApp();
			break;
		default:
			break;
		}

	}

	/**
	 * Request code 10001 is what handleActivityResult later matches, and the last argument is an
	 * extra string handed to the helper with the request.
	 */
	public void buyApp() {
		mHelper.launchPurchaseFlow(setting.this, ITEM_SKU, 10001,
				mPurchaseFinishedListener, "mypurchasetoken");
	}
}
