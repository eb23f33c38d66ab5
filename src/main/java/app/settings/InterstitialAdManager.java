package app.settings;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds at most one loaded ad; both callbacks are replaced by each loadAd or showAd call, so only
 * the latest caller hears results.
 */
final class InterstitialAdManager {

  private boolean shouldShowAd = true;
  private InterstitialAd interstitialAd;
  private AdClosedCallback closedCallback;
  private AdLoadedCallback loadedCallback;
  private boolean adFailed;

  private final FullScreenContentCallback adListener = new FullScreenContentCallback() {
    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdDismissedFullScreenContent() {
      // Dropping the ad here means a later showAd goes straight to the closed callback until a new
      // load stores one.
      interstitialAd = null;
      // Resets the reload flag to true whatever the last showAd passed.
      shouldShowAd = true;

      AdClosedCallback adClosedCallback = closedCallback;
      if (adClosedCallback != null) {
        adClosedCallback.onAdClosed();
      }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
      Intrinsics.checkNotNullParameter(adError, "adError");
      adFailed = true;
      interstitialAd = null;
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
  };

  public InterstitialAdManager() {
  }

  /**
   * Loads an interstitial ad.
   *
   * @param adUnitId The ad unit ID.
   * @param context The context from which the ad will be loaded.
   * @param callback The callback for ad loading.
   */
  public void loadAd(String adUnitId, Context context, AdLoadedCallback callback) {
    Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(callback, "callback");

    // Replaces any earlier callback, so an older pending load reports to this caller.
    loadedCallback = callback;
    AdRequest adRequest = new AdRequest.Builder().build();
    Intrinsics.checkNotNullExpressionValue(adRequest, "Builder().build()");
    InterstitialAd.load(context, adUnitId, adRequest, new InterstitialAdLoadCallback() {
      @Override
      public void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        super.onAdFailedToLoad(loadAdError);
        AdLoadedCallback adLoadedCallback = loadedCallback;
        if (adLoadedCallback != null) {
          // A failed load also fires the closed callback, so a caller waiting on showAd is not
          // left hanging.
          adLoadedCallback.onAdLoaded(false);
        }
        AdClosedCallback adClosedCallback = closedCallback;
        if (adClosedCallback != null) {
          adClosedCallback.onAdClosed();
        }
      }

      @Override
      public void onAdLoaded(InterstitialAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        super.onAdLoaded(ad);
        AdLoadedCallback adLoadedCallback = loadedCallback;
        if (adLoadedCallback != null) {
          // The loaded callback runs before the ad is stored, so it cannot yet show it.
          adLoadedCallback.onAdLoaded(true);
        }
        interstitialAd = ad;
        ad.setFullScreenContentCallback(adListener);
      }
    });
    // An ad stored before this load keeps the listener too.
    if (this.interstitialAd != null) {
      this.interstitialAd.setFullScreenContentCallback(this.adListener);
    }
  }

  /**
   * Shows the ad if one is loaded, otherwise calls the closed callback right away.
   *
   * @param activity The activity from which the ad will be shown.
   * @param adClosedCallback The callback for after the ad is closed or when no ad is available.
   * @param adLoadedCallback The callback for ad loading.
   * @param shouldShowAd Whether to load a new ad afterwards.
   */
  public void showAd(
      Activity activity,
      AdClosedCallback adClosedCallback,
      AdLoadedCallback adLoadedCallback,
      boolean shouldShowAd
  ) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(adClosedCallback, "adClosedCallback");
    Intrinsics.checkNotNullParameter(adLoadedCallback, "adLoadedCallback");
    // Stored before showing so the listener's close handler reaches this caller.
    closedCallback = adClosedCallback;
    loadedCallback = adLoadedCallback;
    this.shouldShowAd = shouldShowAd;
    if (interstitialAd != null) {
      AdUtil.INSTANCE.setAdsDisabled(true);
      interstitialAd.show(activity);
    } else {
      AdUtil.INSTANCE.setAdsDisabled(false);
      // With no ad, the closed callback runs at once, before any reload starts.
      adClosedCallback.onAdClosed();
    }
    // The parameter controls reloading, not showing; the reload runs whether or not an ad was
    // shown.
    if (shouldShowAd) {
      Context baseContext = activity.getBaseContext();
      Intrinsics.checkNotNullExpressionValue(baseContext, "activity.baseContext");
      loadAd("ca-app-pub-0000000000000000/0000000000", baseContext, adLoadedCallback);
    }
  }
}
