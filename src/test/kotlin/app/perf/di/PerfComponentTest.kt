/*
 * Builds PerfComponent from a FirebasePerformanceModule and checks that its FirebasePerformance
 * belongs to the given app and is the same instance on each read. Building without the module
 * throws IllegalStateException.
 */
package app.perf.di

import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PerfComponentTest {
    @Test
    fun componentBuildsOneInitializerFromItsModule() {
        // A separately named app with minimal options, so it stands apart from the default app.
        val options = FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("ludo").build()
        val app = FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), options, "perf")
        // Only the app is given; the other module inputs are null or return null.
        val component = PerfComponent.builder().module(FirebasePerformanceModule(app, null, { null }, { null })).build()

        val performance = component.firebasePerformance
        assertSame(app, performance.firebaseApp)
        assertSame(performance, component.firebasePerformance)
    }

    @Test
    fun componentNeedsItsModule() {
        assertThrows(IllegalStateException::class.java) { PerfComponent.builder().build() }
    }
}
