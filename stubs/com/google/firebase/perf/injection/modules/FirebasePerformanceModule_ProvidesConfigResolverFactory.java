// Stand-in for Firebase Performance's Dagger-generated FirebasePerformanceModule_ProvidesConfigResolverFactory: asks the module each time (the real SDK is not served here).
package com.google.firebase.perf.injection.modules;

import com.google.firebase.perf.config.ConfigResolver;

public final class FirebasePerformanceModule_ProvidesConfigResolverFactory implements javax.inject.Provider<ConfigResolver> {

  private final FirebasePerformanceModule module;

  private FirebasePerformanceModule_ProvidesConfigResolverFactory(FirebasePerformanceModule module) {
    this.module = module;
  }

  public static FirebasePerformanceModule_ProvidesConfigResolverFactory create(FirebasePerformanceModule module) {
    return new FirebasePerformanceModule_ProvidesConfigResolverFactory(module);
  }

  @Override
  public ConfigResolver get() {
    return module.providesConfigResolver();
  }
}
