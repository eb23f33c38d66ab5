// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings: only the minimum fetch interval (the real SDK is not served here).
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigSettings {

  private final long minimumFetchIntervalInSeconds;

  private FirebaseRemoteConfigSettings(Builder builder) {
    this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
  }

  public long getMinimumFetchIntervalInSeconds() {
    return minimumFetchIntervalInSeconds;
  }

  public static final class Builder {

    /** Twelve hours, the real SDK's default. */
    private long minimumFetchIntervalInSeconds = 12L * 60 * 60;

    public Builder() {
    }

    public Builder setMinimumFetchIntervalInSeconds(long duration) {
      this.minimumFetchIntervalInSeconds = duration;
      return this;
    }

    public FirebaseRemoteConfigSettings build() {
      return new FirebaseRemoteConfigSettings(this);
    }
  }
}
