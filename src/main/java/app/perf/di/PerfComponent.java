/*
 * Builds the object graph that yields one FirebasePerformance instance from a
 * FirebasePerformanceModule. The Builder collects the module, build() checks that it was supplied
 * and passes it to the private constructor, which wires every provider in initialize(). Each
 * dependency provider is created from the module, then all seven are handed to
 * FirebasePerformance_Factory, and getFirebasePerformance() reads through that last provider.
 */
package app.perf.di;

import com.google.android.datatransport.TransportFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.FirebasePerformance_Factory;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.injection.components.FirebasePerformanceComponent;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule_ProvidesConfigResolverFactory;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule_ProvidesFirebaseAppFactory;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule_ProvidesFirebaseInstallationsFactory;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule_ProvidesRemoteConfigComponentFactory;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule_ProvidesRemoteConfigManagerFactory;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule_ProvidesSessionManagerFactory;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule_ProvidesTransportFactoryProviderFactory;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PerfComponent implements FirebasePerformanceComponent {
  /**
   * Each provider field is set once in initialize() and read only there, when it is handed to
   * FirebasePerformance_Factory.create.
   */
  private Provider<FirebaseApp> appProvider;

  private Provider<com.google.firebase.inject.Provider<RemoteConfigComponent>> remoteConfigProvider;

  private Provider<FirebaseInstallationsApi> firebaseInstallationsProvider;

  private Provider<com.google.firebase.inject.Provider<TransportFactory>> transportProvider;

  private Provider<RemoteConfigManager> remoteConfigManagerProvider;

  private Provider<ConfigResolver> configResolverProvider;

  private Provider<SessionManager> sessionManagerProvider;

  /**
   * Wrapped in DoubleCheck, so the first get() creates the FirebasePerformance and every later
   * get() on this component returns that same instance; the seven dependency providers are not
   * wrapped here.
   */
  private Provider<FirebasePerformance> firebasePerformanceProvider;

  private PerfComponent(FirebasePerformanceModule perfModule) {
    initialize(perfModule);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The seven module providers must be assigned before the last statement because their current
   * field values are passed to FirebasePerformance_Factory.create, and moving that call earlier
   * would pass null fields. Nothing is resolved here: each create call only builds a provider, and
   * the dependencies are obtained when get() first runs.
   */
  private void initialize(final FirebasePerformanceModule perfModule) {
    this.appProvider = FirebasePerformanceModule_ProvidesFirebaseAppFactory.create(perfModule);
    this.remoteConfigProvider = FirebasePerformanceModule_ProvidesRemoteConfigComponentFactory.create(perfModule);
    this.firebaseInstallationsProvider = FirebasePerformanceModule_ProvidesFirebaseInstallationsFactory.create(perfModule);
    this.transportProvider = FirebasePerformanceModule_ProvidesTransportFactoryProviderFactory.create(perfModule);
    this.remoteConfigManagerProvider = FirebasePerformanceModule_ProvidesRemoteConfigManagerFactory.create(perfModule);
    this.configResolverProvider = FirebasePerformanceModule_ProvidesConfigResolverFactory.create(perfModule);
    this.sessionManagerProvider = FirebasePerformanceModule_ProvidesSessionManagerFactory.create(perfModule);
    this.firebasePerformanceProvider = DoubleCheck.provider(FirebasePerformance_Factory.create(appProvider, remoteConfigProvider,
		firebaseInstallationsProvider,
		transportProvider, remoteConfigManagerProvider, configResolverProvider,
		sessionManagerProvider));
  }

  @Override
  public FirebasePerformance getFirebasePerformance() {
    // The first call creates the whole chain, so an exception thrown by a module method surfaces
    // here rather than in build().
    return firebasePerformanceProvider.get();
  }

  public static final class Builder {
    private FirebasePerformanceModule perfModule;

    private Builder() {
    }

    /**
     * perfModule stays null unless module() was called before build(); it goes to
     * Preconditions.checkBuilderRequirement together with FirebasePerformanceModule.class before
     * the component is constructed.
     */
    public FirebasePerformanceComponent build() {
      // Throws IllegalStateException naming FirebasePerformanceModule when module() was never
      // called, so no component is built without its module.
      Preconditions.checkBuilderRequirement(perfModule, FirebasePerformanceModule.class);
      return new PerfComponent(perfModule);
    }

    public Builder module(FirebasePerformanceModule perfModule) {
      // Rejects null at once with a NullPointerException, so perfModule can be null at build()
      // only when module() was skipped; a second call replaces the earlier module.
      this.perfModule = Preconditions.checkNotNull(perfModule);
      return this;
    }
  }
}
