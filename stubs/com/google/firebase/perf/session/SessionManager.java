// Stand-in for Firebase Performance's SessionManager: an empty singleton (the real SDK is not served here).
package com.google.firebase.perf.session;

public final class SessionManager {

  private static final SessionManager INSTANCE = new SessionManager();

  private SessionManager() {
  }

  public static SessionManager getInstance() {
    return INSTANCE;
  }
}
