// Part of the in-app billing stand-in (see IabHelper): one purchase of one SKU.
package com.evviria.ArahKiblat.util;

public class Purchase {
	String mSku;

	Purchase(String sku) {
		mSku = sku;
	}

	public String getSku() {
		return mSku;
	}
}
