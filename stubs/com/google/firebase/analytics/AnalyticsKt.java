// Stand-in for Firebase Analytics' Kotlin extension Firebase.analytics (compiled form): one shared FirebaseAnalytics (the real SDK is not served here).
package com.google.firebase.analytics;

import com.google.firebase.Firebase;

public final class AnalyticsKt {

  private static final FirebaseAnalytics ANALYTICS = new FirebaseAnalytics();

  private AnalyticsKt() {
  }

  public static FirebaseAnalytics getAnalytics(Firebase receiver) {
    return ANALYTICS;
  }
}
