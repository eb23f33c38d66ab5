// Stand-in for Firebase Performance's Dagger-generated FirebasePerformanceModule_ProvidesFirebaseAppFactory: asks the module each time (the real SDK is not served here).
package com.google.firebase.perf.injection.modules;

import com.google.firebase.FirebaseApp;

public final class FirebasePerformanceModule_ProvidesFirebaseAppFactory implements javax.inject.Provider<FirebaseApp> {

  private final FirebasePerformanceModule module;

  private FirebasePerformanceModule_ProvidesFirebaseAppFactory(FirebasePerformanceModule module) {
    this.module = module;
  }

  public static FirebasePerformanceModule_ProvidesFirebaseAppFactory create(FirebasePerformanceModule module) {
    return new FirebasePerformanceModule_ProvidesFirebaseAppFactory(module);
  }

  @Override
  public FirebaseApp get() {
    return module.providesFirebaseApp();
  }
}
