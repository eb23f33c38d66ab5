/*
 * Tests three dashboard actions. The settings item flips the stored sound preference and the
 * speaker icon, and SoundPlayer plays only while sound is on. Share starts a chooser around a
 * plain-text send whose text ends with the app's store link. Opening a menu item logs exactly one
 * analytics event, carrying the dashboard as screen and group.
 */
package app.dashboard

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.media.SoundPool
import android.view.View
import android.widget.ImageView
import app.settings.PrefKeys
import app.settings.SoundPlayer
import base.util.BaseDataStoreData
import com.google.firebase.Firebase
import com.google.firebase.analytics.AnalyticsKt
import game.offline.free.ludo.MainActivity
import game.offline.free.ludo.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSoundPool
import testing.launchApp
import testing.settle
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class DashboardFragmentTest {
    /**
     * True only when both the stored preference and the icon resource agree with on.
     */
    private fun soundShown(activity: MainActivity, on: Boolean): Boolean {
        val stored = runBlocking { BaseDataStoreData.getFromLocalStorage(PrefKeys.instance.gameSoundKey).first() }
        val icon = shadowOf(activity.findViewById<ImageView>(R.id.iv_sound).drawable).createdFromResId
        return stored == on && icon == if (on) R.drawable.speaker_on else R.drawable.speaker_off
    }

    @Test
    fun settingFlipsSoundAndPlayerFollowsIt() {
        val activity = launchApp()
        // The private soundPool is read by reflection so that Robolectric's shadow of it can
        // report which resources were played.
        val pool = SoundPlayer::class.java.getDeclaredField("soundPool")
            .apply { isAccessible = true }.get(SoundPlayer.getInstance()) as SoundPool
        val played = Shadow.extract<ShadowSoundPool>(pool)

        // The test expects the first tap to switch sound off.
        activity.findViewById<View>(R.id.ll_setting).performClick()
        waitUntil("sound off") { soundShown(activity, on = false) }
        SoundPlayer.getInstance().play(R.raw.diceroll)
        // One second gives a queued playback time to happen, so its absence means the sound was
        // suppressed.
        settle(1000)
        assertFalse(played.wasResourcePlayed(R.raw.diceroll))

        activity.findViewById<View>(R.id.ll_setting).performClick()
        waitUntil("sound on") { soundShown(activity, on = true) }
        SoundPlayer.getInstance().play(R.raw.diceroll)
        // With sound back on, the same call must reach the pool.
        waitUntil("dice sound") { played.wasResourcePlayed(R.raw.diceroll) }
    }

    @Test
    fun shareOpensChooserWithStoreLink() {
        val activity = launchApp()
        // One handler for a plain-text send is registered so that the share intent has somewhere
        // to resolve.
        shadowOf(activity.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_SEND).setType("text/plain"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.mail"; name = "com.mail.Send" } })

        activity.findViewById<View>(R.id.ll_share).performClick()

        // The shadow records started activities instead of launching them; the first one is the
        // chooser.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The wrapped send intent sits in EXTRA_INTENT.
        @Suppress("DEPRECATION") val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith(activity.getString(R.string.share_app_msg)))
        // The message comes first and the store link for the app's package last.
        assertTrue(text, text.endsWith("play.google.com/store/apps/details?id=game.offline.free.ludo"))
    }

    @Test
    fun tapLogsItsItemOnce() {
        val activity = launchApp()
        val analytics = AnalyticsKt.getAnalytics(Firebase)
        // Events logged at launch are counted first so that only this tap's events are compared.
        val before = analytics.loggedEvents.size

        activity.findViewById<View>(R.id.iv_local).performClick()
        waitUntil("local screen") { activity.supportFragmentManager.findFragmentById(R.id.fl_container) is ChoosePlayerFragment }
        // Extra time lets any second log of the same tap arrive before counting.
        settle(500)

        val logged = analytics.loggedEvents.drop(before)
        assertEquals(listOf("LOCAL"), logged.map { it.name })
        // The event carries "DASHBOARD" as both screen_name and group_id.
        assertEquals("DASHBOARD", logged[0].params.getString("screen_name"))
        assertEquals("DASHBOARD", logged[0].params.getString("group_id"))
    }
}
