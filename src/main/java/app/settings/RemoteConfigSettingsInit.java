package app.settings;

import ib.Function1;

import jb.Intrinsics;

import wa.Unit;

final class RemoteConfigSettingsInit extends jb.n_2 implements Function1 {

  public static final RemoteConfigSettingsInit instance = new RemoteConfigSettingsInit();

  RemoteConfigSettingsInit() {
    super(1);
  }

  /**
   * Adapts the generic one-argument call to configure and returns Unit.
   */
  @Override
  public Object C(Object obj) {
    configure((w9.l_2.b_2) obj);
    return Unit.INSTANCE;
  }

  public final void configure(w9.l_2.b_2 settings) {
    Intrinsics.e(settings, "$this$remoteConfigSettings");
    // 3600 seconds, that is one hour.
    long fetchTimeSeconds = 3600L;
    settings.e(fetchTimeSeconds);
  }
}
