// Stand-in for the Facebook Audience Network SDK, whose served AAR loads its code from a DEX at run
// time, which the JVM cannot: the error that AdListener.onError receives.
package com.facebook.ads;

public class AdError {

    private final String errorMessage;

    /** The error code is taken for the SDK's signature only; the app reads just the message. */
    public AdError(int errorCode, String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
