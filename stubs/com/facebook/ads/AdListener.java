// Stand-in for the Facebook Audience Network SDK, whose served AAR loads its code from a DEX at run
// time, which the JVM cannot: the callbacks of an ad (the stand-in never calls them, since no ad
// ever loads).
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
