package app.settings;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

import jb.Intrinsics;

/**
 * Logger for Firebase analytics.
 */
public final class AnalyticsLogger {

  public static final int maxParams = 8;
  public static final AnalyticsLogger instance = new AnalyticsLogger();
  /**
   * Created once when the class loads and shared by every call.
   */
  private static FirebaseAnalytics analytics = c8.a_2.a(j9.a_2.a);

  private AnalyticsLogger() {
  }

  public HashMap<String, String> newParams() {
    return new HashMap<>();
  }

  public void logItemSelected(String screenName, String itemId) {
    Intrinsics.e(screenName, "screenName");
    Intrinsics.e(itemId, "itemId");
    c8.b_2 params = new c8.b_2();
    params.b("screen_name", screenName);
    // The screen name is sent under both keys.
    params.b("group_id", screenName);
    // The item id becomes the event name itself.
    analytics.a(itemId, params.a());
  }

  public void logEvent(String eventName, HashMap<String, String> hashMap) {
    Intrinsics.e(eventName, "eventName");
    Intrinsics.e(hashMap, "hashMap");
    c8.b_2 params = new c8.b_2();
    // Every entry is copied as a string parameter; an empty map logs the event with none.
    for (Map.Entry<String, String> entry : hashMap.entrySet()) {
      params.b(entry.getKey(), entry.getValue());
    }
    analytics.a(eventName, params.a());
  }

  public void setUserProperty(String key, String value) {
    Intrinsics.e(key, "key");
    Intrinsics.e(value, "value");
    analytics.b(key, value);
  }
}
