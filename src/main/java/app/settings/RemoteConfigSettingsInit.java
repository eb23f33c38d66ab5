/*
 * Supplies the builder block passed to remoteConfigSettings: invoke casts its argument to the
 * settings builder, configures it and returns Unit.
 */
package app.settings;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

final class RemoteConfigSettingsInit extends kotlin.jvm.internal.Lambda implements Function1 {

  public static final RemoteConfigSettingsInit instance = new RemoteConfigSettingsInit();

  RemoteConfigSettingsInit() {
    super(1);
  }

  @Override
  public Object invoke(Object obj) {
    configure((FirebaseRemoteConfigSettings.Builder) obj);
    return Unit.INSTANCE;
  }

  public final void configure(FirebaseRemoteConfigSettings.Builder settings) {
    Intrinsics.checkNotNullParameter(settings, "settings");
    // Fetches within 3600 seconds, one hour, of the last successful one are served from the cache.
    settings.setMinimumFetchIntervalInSeconds(3600L);
  }
}
