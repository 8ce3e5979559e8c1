// Stand-in for the Facebook Audience Network SDK, whose served AAR loads its code from a DEX at run
// time, which the JVM cannot: the error that AdListener.onError receives.
package com.facebook.ads;

public class AdError {

    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
