/*
 * Runs the app's startup on the main screen. It shows the dashboard first, then works on an IO
 * coroutine: it counts launches and starts remote config. On the first launch only, it seeds the
 * database with board cell positions and eight players. Seeding measures the board on the main
 * thread once its container is laid out, then stores the board's top offset and inserts the rows.
 * In parallel, the stored age decides whether a date-of-birth picker is shown or the ad SDK is
 * initialised with that age.
 */
package game.offline.free.ludo

import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import androidx.datastore.preferences.core.edit
import androidx.core.view.doOnLayout
import androidx.datastore.preferences.core.emptyPreferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.board.LudoBoard
import base.BaseApplication
import app.dashboard.DashboardFragment
import game.offline.free.ludo.data.LudoDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import logging.AppLog
import game.offline.free.ludo.models.Player
import res.PlayerColors
import app.settings.AdUtil
import app.settings.DatePickerFragment
import app.settings.PrefKeys
import app.settings.PreferenceKeys
import app.settings.RemoteConfigHelper
import app.settings.ThreadPools
import app.ui.base.ActivityHost
import base.util.BaseDataStoreData
import util.LaunchCounter
import util.UiUtil
import java.io.IOException
import kotlin.coroutines.resume

class MainActivity : ActivityHost() {

    override val layoutResId: Int = R.layout.activity_main
    override val containerId: Int = R.id.fl_container

    /**
     * Ages below this route to the date-of-birth picker instead of ad initialisation, but only
     * when the show-dialog flag is also true.
     */
    private val minimumAge: Int = 15

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dashboard is shown before any background work, so it does not wait for counting or
        // seeding.
        showDashboard()
        AppLog.attach(this)
        lifecycleScope.launch(Dispatchers.IO) {

            val launchCount = LaunchCounter.getLaunchCount()
            // A count of 0 means no earlier launch has recorded itself, so seeding happens only on
            // that launch; the count is incremented either way.
            val isFirstLaunch = launchCount == 0
            if (isFirstLaunch) {
                addInitialDataIfNotPresent()
            }
            LaunchCounter.setLaunchCount(launchCount + 1)
            RemoteConfigHelper.instance.initRemoteConfig()
        }

        // This starts its own lifecycleScope coroutine, so the age check runs alongside the IO
        // work above rather than after it.
        handleUserAgeForAds()
    }

    private fun showDashboard() {
        navigator?.replaceFragment(DashboardFragment())
    }

    private fun addInitialDataIfNotPresent() {
        ThreadPools.instance.getDefaultDb().launch {
            // Cell size: screen width minus a 20dp margin, split into 15 columns
            val cellSize = (Resources.getSystem().displayMetrics.widthPixels -
                    UiUtil.dpToPx(this@MainActivity, 20f)) / 15f
            // This centres the 15-cell board vertically in its container. For example, a
            // 1080px-wide screen at density 3 has a 60px margin, so cellSize = (1080 - 60) / 15 =
            // 68px. A container 1400px tall then gives top = (1400 - 1020) / 2 = 190px.
            val top = ((boardContainerHeight()) - (15f * cellSize)) / 2f
            // The left offset comes from a dimension resource, while the top offset depends on the
            // measured container height.
            val start = (resources.getDimension(R.dimen.space_10))
            ThreadPools.instance.getHeavyTaskDb().launch {
                // The computed top offset is persisted under the box-top key before the board rows
                // are written.
                BaseDataStoreData.getDataStore(BaseApplication.getContext()).edit {
                    it[PrefKeys.instance.getLudoBoxTopYKey()] = top
                }
                val board =
                    LudoBoard(start, top, cellSize)
                // Cell positions are inserted before the players, because seedPlayers runs next in
                // the same coroutine.
                LudoDatabase.provider.getDatabase(this@MainActivity).getBoardPositionDao()
                    .insert(board.getBoardPositions())
                seedPlayers()
            }
        }
    }

    // The container has a height only once it is laid out, and this seeding may run before the
    // first layout pass, so the height is read when the container has been laid out.
    private suspend fun boardContainerHeight(): Int = withContext(Dispatchers.Main) {
        // The coroutine stays suspended until doOnLayout fires; if the container is already laid
        // out, the callback runs at once.
        suspendCancellableCoroutine { continuation ->
            findViewById<FrameLayout>(R.id.fl_container).doOnLayout { continuation.resume(it.height) }
        }
    }

    private fun handleUserAgeForAds() {
        lifecycleScope.launch {
            // An IOException while reading becomes empty preferences, so a missing or unreadable
            // age falls back to 0. Other exceptions propagate. first() takes only the current
            // value.
            val age = BaseDataStoreData.getDataStore(BaseApplication.getContext()).data
                .catch {
                    if (it is IOException) emit(emptyPreferences()) else throw it
                }
                .map { it[PrefKeys.instance.getAgeInYearsKey()] }
                .first() ?: 0
            val showDialog = PreferenceKeys.updateAgeTriesAndShowDobDialog()
            verifyAgeRequirement(age, showDialog)
        }
    }

    private fun verifyAgeRequirement(age: Int, showDialog: Boolean) {
        Log.e(AppLog.tag(), "min age = $age and showDialog $showDialog")
        AppLog.flush()
        // For example, age 0 with showDialog true opens the picker. Age 0 with showDialog false
        // still initialises ads with 0. Age 18 always goes to ad initialisation.
        if (age < minimumAge && showDialog)
            showDobPicker()
        else
            ThreadPools.instance.getHeavyTaskDb().launch {
                AdUtil.initialiseAdSdk(age, this@MainActivity)
            }

    }

    private suspend fun seedPlayers() {
        // Eight players are created, each given the same color name for both constructor
        // arguments.
        val players= mutableListOf<Player>()
        players.add(Player(PlayerColors.colorName1(), PlayerColors.colorName1()))
        players.add(Player(PlayerColors.colorName2(), PlayerColors.colorName2()))
        players.add(Player(PlayerColors.colorName3(), PlayerColors.colorName3()))
        players.add(Player(PlayerColors.colorName4(), PlayerColors.colorName4()))
        players.add(Player(PlayerColors.colorName5(), PlayerColors.colorName5()))
        players.add(Player(PlayerColors.colorName6(), PlayerColors.colorName6()))
        players.add(Player(PlayerColors.colorName7(), PlayerColors.colorName7()))
        players.add(Player(PlayerColors.colorName8(), PlayerColors.colorName8()))
        LudoDatabase.provider.getDatabase(this@MainActivity).getPlayerDao().insertAll(players)
    }

    private fun showDobPicker() {
        Log.e(
            AppLog.tag(),
            "state = " + lifecycle.currentState.name + " and state " + lifecycle.currentState.isAtLeast(
                Lifecycle.State.RESUMED
            )
        )
        // If the activity is not usable or not yet resumed, this path neither shows the picker nor
        // initialises ads.
        if (UiUtil.isUsable(this) && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            val dobDialog = DatePickerFragment.newInstance()
            // Because the dialog cannot be cancelled, the user must use the picker to close it;
            // the dismiss listener is attached after show().
            dobDialog.isCancelable = false
            dobDialog.show(supportFragmentManager, DatePickerFragment.getTag())
            dobDialog.setDismissListener {
                lifecycleScope.launch(ThreadPools.instance.getIoContext()) {
                    // After the dialog closes, the age is read again with the same fallback to 0,
                    // then used to initialise ads with the application context.
                    val age = BaseDataStoreData.getDataStore(BaseApplication.getContext()).data
                        .catch {
                            if (it is IOException) emit(emptyPreferences()) else throw it
                        }
                        .map { it[PrefKeys.instance.getAgeInYearsKey()] }
                        .first() ?: 0
                    AdUtil.initialiseAdSdk(age, applicationContext)
                }
            }
        }
    }
}
