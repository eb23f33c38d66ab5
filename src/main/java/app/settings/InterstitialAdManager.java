package app.settings;

import android.app.Activity;
import android.content.Context;

import jb.Intrinsics;

/**
 * Holds at most one loaded ad; both callbacks are replaced by each loadAd or showAd call, so only
 * the latest caller hears results.
 */
final class InterstitialAdManager {

  private boolean shouldShowAd = true;
  private j5.a_2 interstitialAd;
  private AdClosedCallback closedCallback;
  private AdLoadedCallback loadedCallback;
  private boolean adFailed;

  private final y4.k_2 adListener = new y4.k_2() {
    @Override
    public void a() {
    }

    @Override
    public void b() {
      // Dropping the ad here means a later showAd goes straight to the closed callback until a new
      // load stores one.
      interstitialAd = null;
      // Resets the reload flag to true whatever the last showAd passed.
      shouldShowAd = true;

      AdClosedCallback adClosedCallback = closedCallback;
      if (adClosedCallback != null) {
        adClosedCallback.a();
      }
    }

    @Override
    public void c(y4.a_2 adError) {
      Intrinsics.e(adError, "p0");
      adFailed = true;
      interstitialAd = null;
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
    }
  };

  public InterstitialAdManager() {
  }

  /**
   * Loads an interstitial ad.
   *
   * @param addId The ad unit ID.
   * @param context The context from which the ad will be loaded.
   * @param ad The callback for ad loading.
   */
  public void loadAd(String addId, Context context, AdLoadedCallback ad) {
    Intrinsics.e(addId, "addId");
    Intrinsics.e(context, "context");
    Intrinsics.e(ad, "ad");

    // Replaces any earlier callback, so an older pending load reports to this caller.
    loadedCallback = ad;
    y4.f_2 adRequest = new y4.f_2.a_2().c();
    Intrinsics.d(adRequest, "Builder().build()");
    j5.a_2.b(context, addId, adRequest, new j5.b_2() {
      @Override
      public void a(y4.l_2 p0) {
        Intrinsics.e(p0, "p0");
        super.a(p0);
        AdLoadedCallback adLoadedCallback = loadedCallback;
        if (adLoadedCallback != null) {
          // A failed load also fires the closed callback, so a caller waiting on showAd is not
          // left hanging.
          adLoadedCallback.a(false);
        }
        AdClosedCallback adClosedCallback = closedCallback;
        if (adClosedCallback != null) {
          adClosedCallback.a();
        }
      }

      @Override
      public void b(j5.a_2 ad) {
        Intrinsics.e(ad, "p0");
        super.b(ad);
        AdLoadedCallback adLoadedCallback = loadedCallback;
        if (adLoadedCallback != null) {
          // The loaded callback runs before the ad is stored, so it cannot yet show it.
          adLoadedCallback.a(true);
        }
        interstitialAd = ad;
      }
    });
    // The listener goes onto the ad stored at this moment, not onto the one passed to b above.
    j5.a_2 interstitialAd = this.interstitialAd;
    if (interstitialAd != null) {
      interstitialAd.c(this.adListener);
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
    Intrinsics.e(activity, "activity");
    Intrinsics.e(adClosedCallback, "adClosedCallback");
    Intrinsics.e(adLoadedCallback, "adLoadedCallback");
    // Stored before showing so the listener's close handler reaches this caller.
    closedCallback = adClosedCallback;
    loadedCallback = adLoadedCallback;
    this.shouldShowAd = shouldShowAd;
    if (interstitialAd != null) {
      AdUtil.instance.setAdsDisabled(true);
      j5.a_2 interstitialAd = this.interstitialAd;
      if (interstitialAd != null) {
        interstitialAd.e(activity);
      }
    } else {
      AdUtil.instance.setAdsDisabled(false);
      // With no ad, the closed callback runs at once, before any reload starts.
      adClosedCallback.a();
    }
    // The parameter controls reloading, not showing; the reload runs whether or not an ad was
    // shown.
    if (shouldShowAd) {
      Context baseContext = activity.getBaseContext();
      Intrinsics.d(baseContext, "activity.baseContext");
      loadAd("ca-app-pub-0000000000000000/0000000000", baseContext, adLoadedCallback);
    }
  }
}
