/*
 * Builds the game's start screen. Every tap goes through onClick, which stores the tapped view and
 * then either handles it at once (settings, share) or shows an ad first and handles it when the ad
 * closes. handleClick then turns the stored view id into navigation, the sound toggle, sharing or
 * resuming the last game, plays a touch sound and logs the choice. Sound clips are loaded in
 * onCreate and released in onDestroy. The sound and history icons are set from stored preferences
 * read off the UI thread, then updated on the UI context.
 */
package app.dashboard

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import app.settings.AdClosedCallback
import app.settings.AdUtil
import app.settings.AnalyticsLogger
import app.settings.PrefKeys
import app.settings.PreferenceKeys
import app.settings.SoundPlayer
import app.settings.ThreadPools
import app.ui.dialog.BaseBindingFragment
import base.util.BaseDataStoreData
import game.offline.free.ludo.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DashboardFragment : BaseBindingFragment(), View.OnClickListener {
    companion object {
        const val GONE = 8

        fun create(): DashboardFragment = DashboardFragment()
    }

    /**
     * Holds the last tapped view so handleClick can still read it after an ad closes. It is reset
     * to null once the click is handled.
     */
    private var clickedView: View? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_dashboard
    }


    /**
     * All six tappable views share this fragment as their listener. The sound and history icons
     * are then set from stored values.
     */
    override fun initViews(view: View) {
        view.findViewById<ImageView>(R.id.iv_computer).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.iv_local).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.iv_mix).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.ll_setting).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.ll_share).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.historyIv).setOnClickListener(this)
        checkSoundSettings()
        initView()
    }

    /**
     * Runs handleClick when the ad is closed, so the click acts on whatever clickedView held when
     * showAd was called.
     */
    private val onDoneCallback = AdClosedCallback { handleClick() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sounds are loaded once per fragment instance and released in onDestroy. handleClick's
        // touch sound relies on that pairing.
        registerSounds()
    }

    override fun onDestroy() {
        super.onDestroy()
        SoundPlayer.getInstance().release()
    }

    override fun onClick(view: View?) {
        // This must be stored before showAd, because the ad callback reads it later.
        clickedView = view
        // Settings and share are handled right away, without an ad
        if (view?.id == R.id.ll_setting || clickedView?.id == R.id.ll_share) {
            handleClick()
            return
        }

        // All other ids (the three mode tiles and the history icon) wait for the ad callback
        // before acting.
        AdUtil.showAd(getBaseActivity()!!, onDoneCallback)
    }

    /**
     * Flips the stored sound flag: enabled writes false and disabled writes true.
     */
    private fun changeSoundSettings() {
        ThreadPools.instance.ioDb.launch {
            val key = PrefKeys.instance.gameSoundKey
            if (PreferenceKeys.isSoundEnabled()) {
                BaseDataStoreData.storeValue(key, false)
            } else {
                BaseDataStoreData.storeValue(key, true)
            }
            // Reading the flag again after the write makes the icon show the value just stored.
            checkSoundSettings()
        }
    }


    private fun checkSoundSettings() {
        // Reads the flag first, then switches to uiContext to set the drawable. If the view is
        // already gone, iv is null and nothing changes.
        lifecycleScope.launch {
            val isSoundEnabled = PreferenceKeys.isSoundEnabled()
            withContext(ThreadPools.instance.uiContext) {
                val iv = view?.findViewById<ImageView>(R.id.iv_sound)
                if (isSoundEnabled) {
                    iv?.setImageResource(R.drawable.speaker_on)
                } else {
                    iv?.setImageResource(R.drawable.speaker_off)
                }
            }
        }
    }

    private fun registerSounds() {
        val rawSoundIds = listOf(
            R.raw.clear,
            R.raw.congrats,
            R.raw.desination_reached,
            R.raw.diceroll,
            R.raw.game_win,
            R.raw.kill_alter,
            R.raw.touch,
            R.raw.token_move,
            R.raw.win
        )

        val soundPlayer = SoundPlayer.getInstance()
        soundPlayer.loadSounds(requireContext(), rawSoundIds)
    }

    private fun initView() {
        // Hide the resume button when no previous game was stored
        viewLifecycleOwner.lifecycleScope.launch(ThreadPools.instance.ioContext) {
            val lastGameId = BaseDataStoreData.getFromLocalStorage(PrefKeys.instance.lastGameIdKey)
                .first()
            if (lastGameId == null) {
                withContext(ThreadPools.instance.uiContext) {
                    val ic = view?.findViewById<ImageView>(R.id.historyIv)
                    ic?.visibility = GONE
                }
            }
        }
    }

    private fun handleClick() {
        SoundPlayer.getInstance().play(R.raw.touch)
        // Ids not listed here give an empty action string, which is still logged.
        val action = when (clickedView?.id) {
            R.id.iv_local -> {
                getNavigator()?.replaceInDefaultContainer(ChoosePlayerFragment())
                "LOCAL"
            }

            R.id.iv_computer -> {
                getNavigator()?.replaceInDefaultContainer(ChooseBotsFragment())
                "COMPUTER"
            }

            R.id.iv_mix -> {
                getNavigator()?.replaceInDefaultContainer(MixFinalFragment())
                "MIX"
            }

            R.id.ll_share -> {
                shareApp()
                "SHARE"
            }

            R.id.ll_setting -> {
                changeSoundSettings()
                "MUSIC"
            }

            R.id.historyIv -> {
                openLastGame()
                "HISTORY"
            }

            else -> ""
        }

        AnalyticsLogger.instance.logItemSelected("DASHBOARD", action)
        // Clearing the view means a later callback with no new tap falls to the empty action.
        clickedView = null
    }

    private fun openLastGame() {
        lifecycleScope.launch {
            // Falls back to invalidId when nothing is stored, and that id is still passed to
            // ResultFragments.
            val id = BaseDataStoreData.getFromLocalStorageWithDefault(
                PrefKeys.instance.lastGameIdKey,
                PrefKeys.instance.invalidId
            )
            Log.i("Game", "resuming game id $id")
            getNavigator()?.showFragment(ResultFragments.newInstance(id))
        }
    }

    private fun shareApp() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            context?.getString(R.string.share_app_msg) + " \n http://play.google.com/store/apps/details?id=" + context!!.packageName
        )
        // The chooser starts only if some activity can take a plain-text send. Otherwise this tap
        // only plays the sound and logs.
        if (shareIntent.resolveActivity(context!!.packageManager) != null) {
            startActivity(Intent.createChooser(shareIntent, "Share App with "))
        }
    }
}
