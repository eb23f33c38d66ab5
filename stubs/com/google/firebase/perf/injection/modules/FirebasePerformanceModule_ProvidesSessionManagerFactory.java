// Stand-in for Firebase Performance's Dagger-generated FirebasePerformanceModule_ProvidesSessionManagerFactory: asks the module each time (the real SDK is not served here).
package com.google.firebase.perf.injection.modules;

import com.google.firebase.perf.session.SessionManager;

public final class FirebasePerformanceModule_ProvidesSessionManagerFactory implements javax.inject.Provider<SessionManager> {

  private final FirebasePerformanceModule module;

  private FirebasePerformanceModule_ProvidesSessionManagerFactory(FirebasePerformanceModule module) {
    this.module = module;
  }

  public static FirebasePerformanceModule_ProvidesSessionManagerFactory create(FirebasePerformanceModule module) {
    return new FirebasePerformanceModule_ProvidesSessionManagerFactory(module);
  }

  @Override
  public SessionManager get() {
    return module.providesSessionManager();
  }
}
