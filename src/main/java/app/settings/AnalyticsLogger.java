/*
 * Sends analytics events and user properties through one FirebaseAnalytics handle created when the
 * class loads. Callers fill a map from newParams and pass it to logEvent, or call logItemSelected;
 * null arguments throw before Firebase is reached.
 */
package app.settings;

import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ParametersBuilder;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Logger for Firebase analytics.
 */
public final class AnalyticsLogger {

  public static final int maxParams = 8;
  public static final AnalyticsLogger instance = new AnalyticsLogger();
  private static FirebaseAnalytics analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);

  private AnalyticsLogger() {
  }

  /**
   * Returns a fresh, empty map on each call, so callers never share parameter state.
   */
  public HashMap<String, String> newParams() {
    return new HashMap<>();
  }

  /**
   * The item id becomes the event name, and the screen name is sent twice, under screen_name and
   * group_id.
   */
  public void logItemSelected(String screenName, String itemId) {
    Intrinsics.checkNotNullParameter(screenName, "screenName");
    Intrinsics.checkNotNullParameter(itemId, "itemId");
    ParametersBuilder params = new ParametersBuilder();
    params.param("screen_name", screenName);
    params.param("group_id", screenName);
    analytics.logEvent(itemId, params.getBundle());
  }

  public void logEvent(String eventName, HashMap<String, String> hashMap) {
    Intrinsics.checkNotNullParameter(eventName, "eventName");
    Intrinsics.checkNotNullParameter(hashMap, "hashMap");
    ParametersBuilder params = new ParametersBuilder();
    // Every entry is sent as a string parameter; an empty map logs the event with no parameters.
    for (Map.Entry<String, String> entry : hashMap.entrySet()) {
      params.param(entry.getKey(), entry.getValue());
    }
    analytics.logEvent(eventName, params.getBundle());
  }

  public void setUserProperty(String key, String value) {
    Intrinsics.checkNotNullParameter(key, "key");
    Intrinsics.checkNotNullParameter(value, "value");
    analytics.setUserProperty(key, value);
  }
}
