// Stand-in for Firebase Performance's ConfigResolver: an empty singleton (the real SDK is not served here).
package com.google.firebase.perf.config;

public final class ConfigResolver {

  private static final ConfigResolver INSTANCE = new ConfigResolver();

  private ConfigResolver() {
  }

  public static ConfigResolver getInstance() {
    return INSTANCE;
  }
}
