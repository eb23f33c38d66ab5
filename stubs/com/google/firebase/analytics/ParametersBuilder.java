// Stand-in for Firebase Analytics' ParametersBuilder: collects string parameters into a Bundle (the real SDK is not served here).
package com.google.firebase.analytics;

import android.os.Bundle;

public final class ParametersBuilder {

  private final Bundle bundle = new Bundle();

  public ParametersBuilder() {
  }

  public void param(String key, String value) {
    bundle.putString(key, value);
  }

  public Bundle getBundle() {
    return bundle;
  }
}
