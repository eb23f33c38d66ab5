// Stand-in for Google Mobile Ads' MobileAds: holds the request configuration and reports initialization at once (the real SDK is not served here).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {

  private static volatile RequestConfiguration requestConfiguration =
      new RequestConfiguration.Builder().build();

  private MobileAds() {
  }

  public static RequestConfiguration getRequestConfiguration() {
    return requestConfiguration;
  }

  public static void setRequestConfiguration(RequestConfiguration configuration) {
    requestConfiguration = configuration;
  }

  /** Nothing to start here: the listener is called straight away. */
  public static void initialize(Context context, OnInitializationCompleteListener listener) {
    if (listener != null) {
      listener.onInitializationComplete(new InitializationStatus());
    }
  }
}
