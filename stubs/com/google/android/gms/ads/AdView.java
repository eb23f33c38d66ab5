// Stand-in for Google Mobile Ads' AdView: an empty FrameLayout that loads nothing and remembers the last request (the real SDK is not served here).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

  private volatile AdRequest lastAdRequest;

  public AdView(Context context) {
    super(context);
  }

  public AdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** Loads nothing; only keeps the request so a test can see one was made. */
  public void loadAd(AdRequest adRequest) {
    lastAdRequest = adRequest;
  }

  /** The request passed to the latest loadAd call, or null if none was made. */
  public AdRequest getLastAdRequest() {
    return lastAdRequest;
  }
}
