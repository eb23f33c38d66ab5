/*
 * Hands out the one preferences DataStore and reads and writes typed keys in it. getDataStore
 * keeps the store and the application context it was built for under a lock. The helpers reach the
 * store through BaseApplication.instance, so they work only after Application.onCreate has run.
 */
package base.util

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStoreFile
import base.BaseApplication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The app's one preferences store ("settings"). DataStore allows a single instance per file, so
 * the store is created once for the running application and handed to every caller.
 */
object BaseDataStoreData {
    private const val STORE_NAME = "settings"
    /**
     * The application context the current store was built for. Keeping the application context
     * rather than the caller's context means no activity is held.
     */
    private var owner: Context? = null
    private var dataStore: DataStore<Preferences>? = null

    @Synchronized
    fun getDataStore(context: Context): DataStore<Preferences> {
        val application = context.applicationContext
        // Compared by identity: calls from any activity resolve to the same application object, so
        // the store is built only once. A different application object gets a new store.
        if (owner !== application) {
            dataStore = PreferenceDataStoreFactory.create {
                application.preferencesDataStoreFile(STORE_NAME)
            }
            owner = application
        }
        // Never null here, since the branch above assigns a store whenever owner did not match.
        return dataStore!!
    }

    suspend fun <T> storeValue(key: Preferences.Key<T>, value: T) {
        // Suspends until DataStore has written the edited preferences to disk.
        getDataStore(BaseApplication.instance).edit { it[key] = value }
    }

    /**
     * Emits again on every change to the store; emits null while the key has never been stored.
     */
    fun <T> getFromLocalStorage(key: Preferences.Key<T>): Flow<T?> =
        getDataStore(BaseApplication.instance).data.map { it[key] }

    /**
     * Takes only the current value. For example, for a key that was never stored, first() sees
     * null, so default is returned.
     */
    suspend fun <T> getFromLocalStorageWithDefault(key: Preferences.Key<T>, default: T): T =
        getFromLocalStorage(key).map { it ?: default }.first()
}
