package app.settings

import android.util.Log
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import base.util.BaseDataStoreData
import base.BaseApplication
import java.io.IOException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import logging.AppLog

/**
 * PreferenceKeys provides utility methods to interact with user preferences,
 * such as reading whether in-app sound is enabled and counting the tries
 * of the date-of-birth dialog.
 */
object PreferenceKeys {
    suspend fun isSoundEnabled(): Boolean {
        val key = PrefKeys.instance.gameSoundKey
        return BaseDataStoreData.getDataStore(BaseApplication.instance).data
            .catch { exception ->
                // A read failure falls back to empty preferences; anything else is rethrown
                if (exception !is IOException) throw exception
                emit(emptyPreferences())
            }
            .map { preferences -> preferences[key] }
            .firstOrNull() ?: true
    }

    suspend fun updateAgeTriesAndShowDobDialog(): Boolean = withContext(ThreadPools.instance.ioContext) {
        val ageSetTriesKey = PrefKeys.instance.ageSetTriesKey
        val retriesCount = BaseDataStoreData.getDataStore(BaseApplication.instance).data
            .catch { exception ->
                if (exception !is IOException) throw exception
                emit(emptyPreferences())
            }
            .map { preferences -> preferences[ageSetTriesKey] }
            .firstOrNull() ?: 0
        val currentTries = retriesCount + 1
        // The incremented count is saved before deciding, so every call counts as a try, even when
        // the dialog is not shown.
        BaseDataStoreData.getDataStore(BaseApplication.instance).edit { preferences ->
            preferences[ageSetTriesKey] = currentTries
        }
        Log.e(AppLog.tag(), "tires = $retriesCount")
        // Uses the count from before this call: calls with 0 and 1 earlier tries return true, and
        // the third and later calls return false.
        val showDobDialogState = (retriesCount < 2)
        Log.e(AppLog.tag(), "tires value = $showDobDialogState")
        showDobDialogState
    }
}
