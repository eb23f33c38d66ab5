// Stand-in for Firebase Remote Config's Kotlin extensions (compiled form): Firebase.remoteConfig and remoteConfigSettings { } (the real SDK is not served here).
package com.google.firebase.remoteconfig;

import com.google.firebase.Firebase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RemoteConfigKt {

  private static final FirebaseRemoteConfig REMOTE_CONFIG = new FirebaseRemoteConfig();

  private RemoteConfigKt() {
  }

  public static FirebaseRemoteConfig getRemoteConfig(Firebase receiver) {
    return REMOTE_CONFIG;
  }

  public static FirebaseRemoteConfigSettings remoteConfigSettings(
      Function1<? super FirebaseRemoteConfigSettings.Builder, Unit> init) {
    FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
    init.invoke(builder);
    return builder.build();
  }
}
