// Stand-in for Google Mobile Ads' InterstitialAd: load never finds an ad and reports a failed load at once (the real SDK is not served here).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {

  /** Code the real SDK uses for "no ad to show". */
  private static final int ERROR_CODE_NO_FILL = 3;

  /** Calls loadCallback.onAdFailedToLoad synchronously, since this stand-in never has an ad. */
  public static void load(
      Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
    loadCallback.onAdFailedToLoad(
        new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"));
  }

  public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

  public abstract void show(Activity activity);
}
