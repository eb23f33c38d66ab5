// Stand-in for Firebase Performance's FirebasePerformance: measures nothing, only keeps what it was built with (the real SDK is not served here).
package com.google.firebase.perf;

import com.google.android.datatransport.TransportFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

public class FirebasePerformance {

  private final FirebaseApp firebaseApp;
  private final Provider<RemoteConfigComponent> remoteConfigComponentProvider;
  private final FirebaseInstallationsApi firebaseInstallationsApi;
  private final Provider<TransportFactory> transportFactoryProvider;
  private final RemoteConfigManager remoteConfigManager;
  private final ConfigResolver configResolver;
  private final SessionManager sessionManager;

  /**
   * Unlike the real FirebasePerformance, whose constructor uses these arguments to set up
   * configuration and session handling, this stub's constructor only stores them.
   */
  public FirebasePerformance(
      FirebaseApp firebaseApp,
      Provider<RemoteConfigComponent> remoteConfigComponentProvider,
      FirebaseInstallationsApi firebaseInstallationsApi,
      Provider<TransportFactory> transportFactoryProvider,
      RemoteConfigManager remoteConfigManager,
      ConfigResolver configResolver,
      SessionManager sessionManager) {
    this.firebaseApp = firebaseApp;
    this.remoteConfigComponentProvider = remoteConfigComponentProvider;
    this.firebaseInstallationsApi = firebaseInstallationsApi;
    this.transportFactoryProvider = transportFactoryProvider;
    this.remoteConfigManager = remoteConfigManager;
    this.configResolver = configResolver;
    this.sessionManager = sessionManager;
  }

  public FirebaseApp getFirebaseApp() {
    return firebaseApp;
  }

  public Provider<RemoteConfigComponent> getRemoteConfigComponentProvider() {
    return remoteConfigComponentProvider;
  }

  public FirebaseInstallationsApi getFirebaseInstallationsApi() {
    return firebaseInstallationsApi;
  }

  public Provider<TransportFactory> getTransportFactoryProvider() {
    return transportFactoryProvider;
  }

  public RemoteConfigManager getRemoteConfigManager() {
    return remoteConfigManager;
  }

  public ConfigResolver getConfigResolver() {
    return configResolver;
  }

  public SessionManager getSessionManager() {
    return sessionManager;
  }
}
