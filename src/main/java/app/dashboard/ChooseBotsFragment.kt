package app.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import logging.Logger
import app.settings.AdClosedCallback
import app.settings.AdUtil
import app.settings.AnalyticsLogger
import app.settings.ThreadPools
import app.setup.GameSetupViewModel
import app.tracking.GameStartTracker
import app.ui.dialog.BaseBindingFragment
import bot.compose.botSelectionFullScreen
import game.offline.free.ludo.R
import game.offline.free.ludo.data.LudoDatabase
import kotlinx.coroutines.launch

class ChooseBotsFragment : BaseBindingFragment(), View.OnClickListener {
    private val logTag: String = "ChooseBotsFragment"

    /**
     * Set by selectBotCount before the ad is shown and read by startSelectedGame after the ad
     * closes; while it is null, closing the ad starts nothing.
     */
    private var botCount: Int? = null
    private lateinit var gameSetupViewModel: GameSetupViewModel

    override fun getLayoutId() = R.layout.fragment_choose_bots

    override fun initViews(view: View) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each onCreate builds a new view model over the app database, so the seat setup and game
        // id it holds belong to this fragment instance.
        val db = LudoDatabase.provider.getDatabase(requireContext())
        gameSetupViewModel = GameSetupViewModel(db)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle ends, even if the
            // fragment itself stays on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme {
                    // The screen reports the chosen count through this lambda; picking three, for
                    // example, calls selectBotCount(3).
                    botSelectionFullScreen(
                        botCountListener = { botCount ->
                            selectBotCount(botCount)
                        },
                    )
                }
            }
        }
    }

    override fun onClick(view: View) {
    }

    private fun addNewGameFragment() {
        // The save, tracking and navigation run in order inside one coroutine on the defaultDb
        // scope, so the result screen gets the game id only after saveSetup has returned.
        ThreadPools.instance.defaultDb.launch {
            Logger.log(logTag, "before  new game insert")
            gameSetupViewModel.saveSetup()
            GameStartTracker.onNewGameStarted()
            Logger.log(logTag, "after insert  new game and integrating fragment")
            navigator?.showFragment(ResultFragments.newInstance(gameSetupViewModel.gameId))
        }
    }

    /**
     * Runs when the ad shown by selectBotCount closes, so a game never starts before the ad is
     * dismissed.
     */
    private val adListener: AdClosedCallback = object : AdClosedCallback {
        override fun onAdClosed() {
            ThreadPools.instance.heavyTaskDb.launch {
                // The game id is loaded before startSelectedGame sets up the seats and saves them,
                // so the later save and navigation use that id.
                gameSetupViewModel.loadGameId()
                startSelectedGame()
            }
        }
    }

    private fun startSelectedGame() {
        if (botCount != null) {
            // Counts 1 to 4 set up the seats and start a game. Any other value only yields an
            // empty tag, and that empty tag is still logged below.
            val tag = when (botCount) {
                1 -> {
                    gameSetupViewModel.setupHumanVsComputer()
                    addNewGameFragment()
                    "ONE_BOT"
                }

                2 -> {
                    gameSetupViewModel.setupHumanWithTwoComputers()
                    addNewGameFragment()
                    "TWO_BOT"
                }

                3 -> {
                    gameSetupViewModel.setupHumanWithThreeComputers()
                    addNewGameFragment()
                    "THREE_BOT"
                }

                4 -> {
                    gameSetupViewModel.setupFourComputers()
                    addNewGameFragment()
                    "FOUR_BOT"
                }

                else -> ""
            }

            // This runs right after addNewGameFragment launches its coroutine, so the selection is
            // logged without waiting for the save to finish.
            AnalyticsLogger.instance.logItemSelected("COMPUTER", tag)
        }
    }

    private fun selectBotCount(botCount: Int) {
        this.botCount = botCount
        // Zero goes back without an ad; a count of 2, for example, is stored and an ad is shown,
        // and the game starts only from adListener once it closes.
        if (botCount == 0) {
            navigator?.popBackStack()
        } else {
            AdUtil.showAd(
                getBaseActivity()!!, adListener
            )
        }
    }

    companion object
}
