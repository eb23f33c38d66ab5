// Stand-in for Firebase Performance's Dagger-generated FirebasePerformanceModule_ProvidesRemoteConfigComponentFactory: asks the module each time (the real SDK is not served here).
package com.google.firebase.perf.injection.modules;

import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

public final class FirebasePerformanceModule_ProvidesRemoteConfigComponentFactory implements javax.inject.Provider<Provider<RemoteConfigComponent>> {

  private final FirebasePerformanceModule module;

  private FirebasePerformanceModule_ProvidesRemoteConfigComponentFactory(FirebasePerformanceModule module) {
    this.module = module;
  }

  public static FirebasePerformanceModule_ProvidesRemoteConfigComponentFactory create(FirebasePerformanceModule module) {
    return new FirebasePerformanceModule_ProvidesRemoteConfigComponentFactory(module);
  }

  @Override
  public Provider<RemoteConfigComponent> get() {
    // A null from the module is returned here, whereas Dagger's generated factory throws on it.
    return module.providesRemoteConfigComponent();
  }
}
