package app.settings;

/** Called once an interstitial ad has been closed, or straight away when there is no ad to show. */
public interface AdClosedCallback {
  void onAdClosed();
}
