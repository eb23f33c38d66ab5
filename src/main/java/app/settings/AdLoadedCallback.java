package app.settings;

/** Told whether an interstitial ad load succeeded. */
public interface AdLoadedCallback {
  void onAdLoaded(boolean loaded);
}
