// Stand-in for the Google Mobile Ads SDK, which no registry serves: a request that carries
// nothing, since no ad ever loads.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
