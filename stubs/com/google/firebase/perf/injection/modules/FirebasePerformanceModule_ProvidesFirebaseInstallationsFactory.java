// Stand-in for Firebase Performance's Dagger-generated FirebasePerformanceModule_ProvidesFirebaseInstallationsFactory: asks the module each time (the real SDK is not served here).
package com.google.firebase.perf.injection.modules;

import com.google.firebase.installations.FirebaseInstallationsApi;

public final class FirebasePerformanceModule_ProvidesFirebaseInstallationsFactory implements javax.inject.Provider<FirebaseInstallationsApi> {

  private final FirebasePerformanceModule module;

  private FirebasePerformanceModule_ProvidesFirebaseInstallationsFactory(FirebasePerformanceModule module) {
    this.module = module;
  }

  public static FirebasePerformanceModule_ProvidesFirebaseInstallationsFactory create(FirebasePerformanceModule module) {
    return new FirebasePerformanceModule_ProvidesFirebaseInstallationsFactory(module);
  }

  @Override
  public FirebaseInstallationsApi get() {
    return module.providesFirebaseInstallations();
  }
}
