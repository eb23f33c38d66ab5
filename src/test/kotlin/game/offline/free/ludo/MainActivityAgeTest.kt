/*
 * Checks how MainActivity holds the ad SDK back until it knows the user's age. With no stored age,
 * the first two starts show the date-of-birth dialog without starting ads. Picking a date stores
 * the age, sets the analytics property, closes the dialog and starts ads. The third start, or a
 * stored adult age, starts ads without asking. Each test first initialises remote config and
 * resets the ad request configuration, so the rating check reads as not started.
 */
package game.offline.free.ludo

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.widget.TextView
import app.settings.AgeCalculator
import app.settings.DatePickerFragment
import app.settings.PrefKeys
import app.settings.RemoteConfigHelper
import base.util.BaseDataStoreData
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.Firebase
import com.google.firebase.analytics.AnalyticsKt
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testing.launchApp
import testing.settle
import testing.waitUntil
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class MainActivityAgeTest {
    /** The ad SDK marks its start by applying the "G" rating (remote config's useAge is true). */
    private fun adSdkStarted() = MobileAds.getRequestConfiguration().maxAdContentRating == "G"

    /**
     * The date picker fragment if it is currently added under its tag, otherwise null.
     */
    private fun dobDialog(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentByTag(DatePickerFragment.getTag()) as DatePickerFragment?

    @Before
    fun adSdkNotStarted() {
        RemoteConfigHelper.instance.initRemoteConfig()
        MobileAds.setRequestConfiguration(RequestConfiguration.Builder().build())
    }

    @Test
    fun firstStartAsksBirthDateThenStartsAds() {
        val activity = launchApp()
        val dialog = dobDialog(activity)!!
        val binding = dialog.genericDialogBinding
        assertEquals("set date of birth", binding.titleText.text.toString())
        assertEquals("pick", binding.positiveButton.text.toString())
        val dateText = dialog.requireView().findViewById<TextView>(R.id.date_text)
        settle(300)
        // While the dialog is open, ads have not started.
        assertFalse(adSdkStarted())

        val before = System.currentTimeMillis()
        binding.positiveButton.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // The picker allows no date later than the moment it was opened.
        assertTrue(picker.datePicker.maxDate in before..System.currentTimeMillis())
        assertEquals(R.style.dialogTheme, picker.context.themeResId)
        picker.updateDate(2000, Calendar.MARCH, 5)
        // Confirming 5 March 2000 makes the app store the age and start ads.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("ad SDK start") { adSdkStarted() }

        // The expected age is computed with the same calculator the app uses, so the check holds
        // whatever today's date is.
        val age = AgeCalculator.instance.yearsSince(Calendar.getInstance().apply { set(2000, Calendar.MARCH, 5) }.timeInMillis)
        // The date text shows day/month/year without leading zeros.
        assertEquals("5/3/2000", dateText.text.toString())
        assertEquals(age, runBlocking { BaseDataStoreData.getFromLocalStorage(PrefKeys.instance.ageInYearsKey).first() })
        assertEquals(age.toString(), AnalyticsKt.getAnalytics(Firebase).userProperties["AGE"])
        assertNull(dobDialog(activity))
    }

    @Test
    fun thirdStartWithoutAgeStartsAdsAtOnce() {
        // The first and second starts each show the dialog.
        repeat(2) { assertTrue(dobDialog(launchApp()) != null) }
        assertFalse(adSdkStarted())
        val third = launchApp()
        waitUntil("ad SDK start") { adSdkStarted() }
        assertNull(dobDialog(third))
    }

    @Test
    fun storedAdultAgeNeverAsks() {
        // A stored age of 30 makes the app skip the dialog.
        runBlocking { BaseDataStoreData.storeValue(PrefKeys.instance.ageInYearsKey, 30) }
        val activity = launchApp()
        waitUntil("ad SDK start") { adSdkStarted() }
        assertNull(dobDialog(activity))
    }
}
