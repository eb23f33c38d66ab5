// Stand-in for Firebase Performance's Dagger-generated FirebasePerformance_Factory: builds a new FirebasePerformance from its providers (the real SDK is not served here).
package com.google.firebase.perf;

import com.google.android.datatransport.TransportFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import javax.inject.Provider;

/** A plain javax.inject.Provider (not dagger.internal.Factory), so DoubleCheck.provider takes it as one. */
public final class FirebasePerformance_Factory implements Provider<FirebasePerformance> {

  private final Provider<FirebaseApp> firebaseAppProvider;
  private final Provider<com.google.firebase.inject.Provider<RemoteConfigComponent>>
      remoteConfigComponentProvider;
  private final Provider<FirebaseInstallationsApi> firebaseInstallationsApiProvider;
  private final Provider<com.google.firebase.inject.Provider<TransportFactory>>
      transportFactoryProvider;
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;
  private final Provider<ConfigResolver> configResolverProvider;
  private final Provider<SessionManager> sessionManagerProvider;

  private FirebasePerformance_Factory(
      Provider<FirebaseApp> firebaseAppProvider,
      Provider<com.google.firebase.inject.Provider<RemoteConfigComponent>>
          remoteConfigComponentProvider,
      Provider<FirebaseInstallationsApi> firebaseInstallationsApiProvider,
      Provider<com.google.firebase.inject.Provider<TransportFactory>> transportFactoryProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<ConfigResolver> configResolverProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.firebaseAppProvider = firebaseAppProvider;
    this.remoteConfigComponentProvider = remoteConfigComponentProvider;
    this.firebaseInstallationsApiProvider = firebaseInstallationsApiProvider;
    this.transportFactoryProvider = transportFactoryProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.configResolverProvider = configResolverProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static FirebasePerformance_Factory create(
      Provider<FirebaseApp> firebaseAppProvider,
      Provider<com.google.firebase.inject.Provider<RemoteConfigComponent>>
          remoteConfigComponentProvider,
      Provider<FirebaseInstallationsApi> firebaseInstallationsApiProvider,
      Provider<com.google.firebase.inject.Provider<TransportFactory>> transportFactoryProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<ConfigResolver> configResolverProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new FirebasePerformance_Factory(firebaseAppProvider, remoteConfigComponentProvider,
        firebaseInstallationsApiProvider, transportFactoryProvider, remoteConfigManagerProvider,
        configResolverProvider, sessionManagerProvider);
  }

  @Override
  public FirebasePerformance get() {
    return new FirebasePerformance(firebaseAppProvider.get(), remoteConfigComponentProvider.get(),
        firebaseInstallationsApiProvider.get(), transportFactoryProvider.get(),
        remoteConfigManagerProvider.get(), configResolverProvider.get(),
        sessionManagerProvider.get());
  }
}
