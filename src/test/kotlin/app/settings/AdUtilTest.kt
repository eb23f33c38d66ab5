/*
 * Checks, under Robolectric, that the ad helpers release the caller's close callback when no ad is
 * loaded, when ads are switched off, and when a manager has nothing to show; each test counts
 * those callbacks in a local counter.
 */
package app.settings

import game.offline.free.ludo.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdUtilTest {
    /**
     * A getter, so each use builds a fresh MainActivity that has not been created, rather than
     * sharing one.
     */
    private val activity get() = Robolectric.buildActivity(MainActivity::class.java).get()

    @Test
    fun withoutLoadedAdEveryCallerGoesOn() {
        var closed = 0
        AdUtil.showAd(activity, { closed++ })
        // The reload after the first call finds no ad either, so the second caller goes on too.
        AdUtil.showAd(activity, { closed++ })
        assertEquals(2, closed)
    }

    @Test
    fun disabledOrMissingAdStillReleasesTheCaller() {
        var closed = 0
        AdUtil.adsDisabled = true
        AdUtil.showAd(activity, { closed++ }, loadAgain = false)
        assertEquals(1, closed)
        // Showing an ad while ads are disabled also switches the flag back to false.
        assertFalse(AdUtil.adsDisabled)

        val loaded = mutableListOf<Boolean>()
        InterstitialAdManager().showAd(activity, { closed++ }, { loaded.add(it) }, false)
        assertEquals(2, closed)
        InterstitialAdManager().loadAd("unit", activity, { loaded.add(it) })
        // In the test environment this load reports failure once through its callback.
        assertEquals(listOf(false), loaded)
    }
}
