// Stand-in for Firebase Performance's Dagger component interface FirebasePerformanceComponent (the real SDK is not served here).
package com.google.firebase.perf.injection.components;

import com.google.firebase.perf.FirebasePerformance;

public interface FirebasePerformanceComponent {

  FirebasePerformance getFirebasePerformance();
}
