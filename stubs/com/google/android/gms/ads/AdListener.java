// Stand-in for Google Mobile Ads' AdListener: no ad network here, so it is never called by an ad.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {}

    public void onAdFailedToLoad(int errorCode) {}
}
