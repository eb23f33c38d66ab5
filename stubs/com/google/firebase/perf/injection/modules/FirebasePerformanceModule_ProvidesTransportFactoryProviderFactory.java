// Stand-in for Firebase Performance's Dagger-generated FirebasePerformanceModule_ProvidesTransportFactoryProviderFactory: asks the module each time (the real SDK is not served here).
package com.google.firebase.perf.injection.modules;

import com.google.android.datatransport.TransportFactory;
import com.google.firebase.inject.Provider;

public final class FirebasePerformanceModule_ProvidesTransportFactoryProviderFactory implements javax.inject.Provider<Provider<TransportFactory>> {

  private final FirebasePerformanceModule module;

  private FirebasePerformanceModule_ProvidesTransportFactoryProviderFactory(FirebasePerformanceModule module) {
    this.module = module;
  }

  public static FirebasePerformanceModule_ProvidesTransportFactoryProviderFactory create(FirebasePerformanceModule module) {
    return new FirebasePerformanceModule_ProvidesTransportFactoryProviderFactory(module);
  }

  @Override
  public Provider<TransportFactory> get() {
    // A null from the module is returned here, whereas Dagger's generated factory throws on it.
    return module.providesTransportFactoryProvider();
  }
}
