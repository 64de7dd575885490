// Part of the in-app billing stand-in (see IabHelper): the purchases held and not yet consumed.
package com.evviria.ArahKiblat.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
	Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

	public Purchase getPurchase(String sku) {
		return mPurchaseMap.get(sku);
	}
}
