/*
 * Checks that after initialisation the remote config helper answers from its default values: the
 * two listed flags read true and an unknown key reads false.
 */
package app.settings

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteConfigHelperTest {
    @Test
    fun answersTheBundledDefaults() {
        RemoteConfigHelper.instance.initRemoteConfig()
        assertTrue(RemoteConfigHelper.instance.getBoolean("useAge"))
        assertTrue(RemoteConfigHelper.instance.getBoolean("isBottomAdEnabled"))
        assertFalse(RemoteConfigHelper.instance.getBoolean("unknownFlag"))
    }
}
