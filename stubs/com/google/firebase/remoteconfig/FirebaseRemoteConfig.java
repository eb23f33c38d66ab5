// Stand-in for Firebase Remote Config's FirebaseRemoteConfig: answers only from the in-app defaults, nothing is fetched (the real SDK is not served here).
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;

public final class FirebaseRemoteConfig {

  /** The strings the real SDK reads as true; anything else is false. */
  private static final Pattern TRUE_PATTERN =
      Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

  private final Map<String, String> defaults = new ConcurrentHashMap<>();

  FirebaseRemoteConfig() {
  }

  /** The default for key read as a boolean; false for an unknown key. */
  public boolean getBoolean(String key) {
    String value = defaults.get(key);
    return value != null && TRUE_PATTERN.matcher(value).matches();
  }

  /**
   * Reads a defaults XML resource ({@code <defaultsMap><entry><key/><value/></entry>...}) with the
   * application's resources and adds its entries to the defaults.
   */
  public Task<Void> setDefaultsAsync(int resourceId) {
    try {
      Context context = currentApplication();
      if (context == null) {
        return Tasks.forException(new IllegalStateException("No application to read resources"));
      }
      try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
        defaults.putAll(parseDefaults(parser));
      }
      return Tasks.forResult(null);
    } catch (Exception e) {
      return Tasks.forException(e);
    }
  }

  /** Nothing is fetched, so the settings have no effect. */
  public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    return Tasks.forResult(null);
  }

  /** Nothing remote: completes at once. */
  public Task<Void> fetch() {
    return Tasks.forResult(null);
  }

  /** Nothing fetched, so nothing new is activated. */
  public Task<Boolean> activate() {
    return Tasks.forResult(false);
  }

  private static Map<String, String> parseDefaults(XmlPullParser parser) throws Exception {
    Map<String, String> entries = new HashMap<>();
    String tag = null;
    String key = null;
    String value = null;
    int eventType = parser.getEventType();
    while (eventType != XmlPullParser.END_DOCUMENT) {
      if (eventType == XmlPullParser.START_TAG) {
        tag = parser.getName();
      } else if (eventType == XmlPullParser.END_TAG) {
        if ("entry".equals(parser.getName())) {
          if (key != null && value != null) {
            entries.put(key, value);
          }
          key = null;
          value = null;
        }
        tag = null;
      } else if (eventType == XmlPullParser.TEXT) {
        if ("key".equals(tag)) {
          key = parser.getText();
        } else if ("value".equals(tag)) {
          value = parser.getText();
        }
      }
      eventType = parser.next();
    }
    return entries;
  }

  /** The stand-in has no FirebaseApp, so it asks ActivityThread for the application. */
  private static Context currentApplication() throws ReflectiveOperationException {
    Class<?> activityThread = Class.forName("android.app.ActivityThread");
    return (Context) activityThread.getMethod("currentApplication").invoke(null);
  }
}
