// Stand-in for Google Mobile Ads' FullScreenContentCallback: every method does nothing unless overridden (the real SDK is not served here).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

  public void onAdClicked() {
  }

  public void onAdDismissedFullScreenContent() {
  }

  public void onAdFailedToShowFullScreenContent(AdError adError) {
  }

  public void onAdImpression() {
  }

  public void onAdShowedFullScreenContent() {
  }
}
