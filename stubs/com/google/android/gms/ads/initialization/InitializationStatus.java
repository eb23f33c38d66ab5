// Stand-in for Google Mobile Ads' InitializationStatus: carries nothing (the real SDK is not served here).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
