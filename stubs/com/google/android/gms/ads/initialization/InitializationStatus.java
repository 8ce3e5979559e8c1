// Stand-in for the Google Mobile Ads SDK, which no registry serves: the status that
// OnInitializationCompleteListener receives (the app reads nothing from it).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
