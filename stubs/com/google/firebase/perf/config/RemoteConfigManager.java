// Stand-in for Firebase Performance's RemoteConfigManager: an empty singleton (the real SDK is not served here).
package com.google.firebase.perf.config;

public final class RemoteConfigManager {

  private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

  private RemoteConfigManager() {
  }

  public static RemoteConfigManager getInstance() {
    return INSTANCE;
  }
}
