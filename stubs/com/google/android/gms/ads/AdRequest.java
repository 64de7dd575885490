// Stand-in for the ad library's request: it carries nothing, as the stand-in AdView asks no network.
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
