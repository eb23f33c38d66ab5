// Stand-in for Firebase Performance's Dagger-generated FirebasePerformanceModule_ProvidesRemoteConfigManagerFactory: asks the module each time (the real SDK is not served here).
package com.google.firebase.perf.injection.modules;

import com.google.firebase.perf.config.RemoteConfigManager;

public final class FirebasePerformanceModule_ProvidesRemoteConfigManagerFactory implements javax.inject.Provider<RemoteConfigManager> {

  private final FirebasePerformanceModule module;

  private FirebasePerformanceModule_ProvidesRemoteConfigManagerFactory(FirebasePerformanceModule module) {
    this.module = module;
  }

  public static FirebasePerformanceModule_ProvidesRemoteConfigManagerFactory create(FirebasePerformanceModule module) {
    return new FirebasePerformanceModule_ProvidesRemoteConfigManagerFactory(module);
  }

  @Override
  public RemoteConfigManager get() {
    return module.providesRemoteConfigManager();
  }
}
