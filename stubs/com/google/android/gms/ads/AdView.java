/* Stand-in for the mobile ads SDK, which is not served here: every load is answered with a test ad. */
package com.google.android.gms.ads;

/** The banner: the app never calls it (showAllimages' banner methods are unused). */
public class AdView {
    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest adRequest) {
    }
}
