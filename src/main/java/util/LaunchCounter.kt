package util

import androidx.datastore.preferences.core.intPreferencesKey
import base.util.BaseDataStoreData
import kotlinx.coroutines.flow.first

/**
 * How many times the app has started, kept in the preferences store; 0 until the first start
 * has been counted.
 */
object LaunchCounter {
    private val launchCountKey = intPreferencesKey("LAUNCH_COUNT")

    suspend fun getLaunchCount(): Int = BaseDataStoreData.getFromLocalStorage(launchCountKey).first() ?: 0

    suspend fun setLaunchCount(count: Int) {
        BaseDataStoreData.storeValue(launchCountKey, count)
    }
}
