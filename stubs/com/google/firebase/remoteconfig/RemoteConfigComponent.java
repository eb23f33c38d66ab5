// Stand-in for Firebase Remote Config's RemoteConfigComponent: only a type for the performance wiring (the real SDK is not served here).
package com.google.firebase.remoteconfig;

public class RemoteConfigComponent {
}
