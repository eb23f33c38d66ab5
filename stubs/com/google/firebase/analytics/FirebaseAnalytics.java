// Stand-in for Firebase Analytics' FirebaseAnalytics: sends nothing, keeps what is logged so a test can read it (the real SDK is not served here).
package com.google.firebase.analytics;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FirebaseAnalytics {

  /** One logged event: its name and a copy of its parameters (null if none were given). */
  public record LoggedEvent(String name, Bundle params) {
  }

  private final List<LoggedEvent> loggedEvents = new ArrayList<>();
  private final Map<String, String> userProperties = new ConcurrentHashMap<>();

  public FirebaseAnalytics() {
  }

  public void logEvent(String name, Bundle params) {
    LoggedEvent event = new LoggedEvent(name, params == null ? null : new Bundle(params));
    synchronized (loggedEvents) {
      loggedEvents.add(event);
    }
  }

  /** A null value removes the property, as in the real SDK. */
  public void setUserProperty(String name, String value) {
    if (value == null) {
      userProperties.remove(name);
    } else {
      userProperties.put(name, value);
    }
  }

  /** A snapshot of the events logged so far, oldest first. */
  public List<LoggedEvent> getLoggedEvents() {
    synchronized (loggedEvents) {
      return new ArrayList<>(loggedEvents);
    }
  }

  /** A live, thread-safe view of the user properties set so far. */
  public Map<String, String> getUserProperties() {
    return userProperties;
  }
}
