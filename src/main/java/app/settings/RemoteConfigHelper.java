/*
 * Sets up Firebase Remote Config with defaults from an XML resource and a one-hour minimum fetch
 * interval, then reads boolean flags from it. Keys missing from fetched values fall back to the
 * XML defaults once initRemoteConfig has set them.
 */
package app.settings;

import com.google.firebase.Firebase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.RemoteConfigKt;

import game.offline.free.ludo.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Helper class for working with Firebase Remote Config.
 */
public final class RemoteConfigHelper {

  public static final RemoteConfigHelper instance = new RemoteConfigHelper();

  private RemoteConfigHelper() {
  }

  public boolean getBoolean(String key) {
    Intrinsics.checkNotNullParameter(key, "key");
    FirebaseRemoteConfig remoteConfig = RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE);
    return remoteConfig.getBoolean(key);
  }

  public void initRemoteConfig() {
    FirebaseRemoteConfig remoteConfig =
        RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE);
    FirebaseRemoteConfigSettings configSettings =
        RemoteConfigKt.remoteConfigSettings(RemoteConfigSettingsInit.instance);
    // Each of these calls starts an asynchronous Task and returns without waiting for it.
    remoteConfig.setDefaultsAsync(R.xml.firebase_remote_configs);
    remoteConfig.setConfigSettingsAsync(configSettings);
    remoteConfig.fetch();
    remoteConfig.activate();
  }
}
