package app.perf.di;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.remoteconfig.c_2;

import k4.g_2;

import m9.d_2;
import m9.f_2;
import m9.h_2;

import y7.e_2;

public final class PerfComponent implements l9.b_2 {
  private va.a_2<e_2> appProvider;

  private va.a_2<c9.b_2<c_2>> remoteConfigProvider;

  private va.a_2<d9.e_2> clockProvider;

  private va.a_2<c9.b_2<g_2>> transportProvider;

  private va.a_2<RemoteConfigManager> remoteConfigManagerProvider;

  private va.a_2<com.google.firebase.perf.config.a_2> configResolverProvider;

  private va.a_2<SessionManager> sessionManagerProvider;

  private va.a_2<k9.e_2> perfInitializerProvider;

  /**
   * The constructor is private, so instances come only from Builder.build().
   */
  private PerfComponent(m9.a_2 perfModule) {
    initialize(perfModule);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final m9.a_2 perfModule) {
    this.appProvider = m9.c_2.a(perfModule);
    this.remoteConfigProvider = m9.e_2.a(perfModule);
    this.clockProvider = d_2.a(perfModule);
    this.transportProvider = h_2.a(perfModule);
    this.remoteConfigManagerProvider = f_2.a(perfModule);
    this.configResolverProvider = m9.b_2.a(perfModule);
    this.sessionManagerProvider = m9.g_2.a(perfModule);
    // This line must stay last in initialize(): it reads the seven providers assigned above as
    // arguments, and a field not yet assigned would be passed as null.
    this.perfInitializerProvider = ha.a_2.a(k9.g_2.a(appProvider, remoteConfigProvider,
		clockProvider,
		transportProvider, remoteConfigManagerProvider, configResolverProvider,
		sessionManagerProvider));
  }

  @Override
  public k9.e_2 a() {
    return perfInitializerProvider.get();
  }

  public static final class Builder {
    private m9.a_2 perfModule;

    private Builder() {
    }

    /**
     * perfModule stays null unless module() was called before build(); it goes to ha.b_2.a
     * together with m9.a_2.class before the component is constructed.
     */
    public l9.b_2 build() {
      ha.b_2.a(perfModule, m9.a_2.class);
      return new PerfComponent(perfModule);
    }

    public Builder module(m9.a_2 perfModule) {
      this.perfModule = ha.b_2.b(perfModule);
      return this;
    }
  }
}
