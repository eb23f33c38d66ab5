/*
 * Checks the preference helpers against the data store: sound is on by default and then follows
 * the stored flag, and the date-of-birth prompt is offered only on the first two tries, while
 * every try is still counted.
 */
package app.settings

import base.util.BaseDataStoreData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferenceKeysTest {
    @Test
    fun soundIsOnUntilSwitchedOff() = runBlocking {
        assertTrue(PreferenceKeys.isSoundEnabled())
        BaseDataStoreData.storeValue(PrefKeys.instance.gameSoundKey, false)
        assertFalse(PreferenceKeys.isSoundEnabled())
        BaseDataStoreData.storeValue(PrefKeys.instance.gameSoundKey, true)
        assertTrue(PreferenceKeys.isSoundEnabled())
    }

    @Test
    fun dobDialogIsOfferedOnlyOnTheFirstTwoTries() = runBlocking {
        // Four calls in a row: only the first two answer true, and the stored try count ends at 4,
        // one per call.
        assertEquals(listOf(true, true, false, false), List(4) { PreferenceKeys.updateAgeTriesAndShowDobDialog() })
        assertEquals(4, BaseDataStoreData.getFromLocalStorage(PrefKeys.instance.ageSetTriesKey).first())
    }
}
