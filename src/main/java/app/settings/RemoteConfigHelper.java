package app.settings;

import game.offline.free.ludo.R;

import jb.Intrinsics;

/**
 * Helper class for working with Firebase Remote Config.
 */
public final class RemoteConfigHelper {

  public static final RemoteConfigHelper instance = new RemoteConfigHelper();

  private RemoteConfigHelper() {
  }

  public boolean getBoolean(String key) {
    Intrinsics.e(key, "key");
    // Fetched on each call; returns whatever value the config holds at that moment.
    com.google.firebase.remoteconfig.a_2 remoteConfig = x9.a_2.a(j9.a_2.a);
    return remoteConfig.k(key);
  }

  public void initRemoteConfig() {
    com.google.firebase.remoteconfig.a_2 remoteConfig =
        x9.a_2.a(j9.a_2.a);
    w9.l_2 configSettings =
        x9.a_2.b(RemoteConfigSettingsInit.instance);
    // The bundled XML is applied before the settings and the two calls after it.
    remoteConfig.w(R.xml.firebase_remote_configs);
    remoteConfig.v(configSettings);
    remoteConfig.g();
    remoteConfig.h();
  }
}
