/*
 * Lets the user pick two, three or four local players, edit their names and start a game. Count
 * buttons go through onClick, which records the clicked view and reshapes the name fields and
 * pawns. The next button loads a game id on a database pool, then shows an ad whose close callback
 * runs handleNextClick. The shared players list is filled by the gamePlayers observer, then
 * padded, renamed from the text fields and trimmed before being saved.
 */
package app.dashboard

import android.content.Context
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.resources.DefaultNames
import app.settings.AdClosedCallback
import app.settings.AdUtil
import app.settings.AnalyticsLogger
import app.settings.ThreadPools
import app.setup.GameSetupViewModel
import app.ui.dialog.BaseBindingFragment
import app.util.NavigationUtil
import game.offline.free.ludo.R
import game.offline.free.ludo.data.LudoDatabase
import game.offline.free.ludo.models.Player
import game.offline.free.ludo.views.PawnView
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChoosePlayerFragment : BaseBindingFragment(), View.OnClickListener {

    override fun getLayoutId(): Int
        = R.layout.fragment_choose_player

    private lateinit var gameSetupViewModel: GameSetupViewModel
    /**
     * Defaults to four and is changed only by the count buttons; openGameFragment pads and trims
     * players to this value.
     */
    private var playerCount = 4

    /**
     * Read again by handleNextClick after the ad closes, to confirm that next was still the last
     * click.
     */
    private var lastClickedView: View? = null
    private var players: ArrayList<Player> = ArrayList()
    /**
     * Passed to AdUtil.showAd; its onAdClosed routes back into handleNextClick on this fragment.
     */
    private val listener = PlayerSetupListener(this)
    private val TAG = "ChoosePlayerFragment"

    class PlayerSetupListener(private val fragment: ChoosePlayerFragment) : AdClosedCallback {
        override fun onAdClosed() {
            fragment.handleNextClick()
        }
    }

    /**
     * Zero-based index into the four name fields; the default name is used only when the view or
     * field is missing, and any index past 3 gives an empty string.
     */
    private fun readPlayerName(index: Int): String = when (index) {
        0 -> view?.findViewById<EditText>(R.id.et_player_one)?.text?.toString()
            ?: DefaultNames.player1Name()

        1 -> view?.findViewById<EditText>(R.id.et_player_two)?.text?.toString()
            ?: DefaultNames.player2Name()

        2 -> view?.findViewById<EditText>(R.id.et_player_three)?.text?.toString()
            ?: DefaultNames.player3Name()

        3 -> view?.findViewById<EditText>(R.id.et_player_four)?.text?.toString()
            ?: DefaultNames.player4Name()

        else -> ""
    }

    private fun resetGameSetup() {

        gameSetupViewModel.fetchFourPlayers()
    }

    private fun handleNextClick() {
        // If a count button was tapped while the ad was showing, lastClickedView is no longer
        // iv_next and the game does not open.
        if (lastClickedView?.id == R.id.iv_next) {
            openGameFragment()
        }
    }

    private fun openGameFragment() {
        Log.i("Game", "3")
        ThreadPools.instance.getDefaultDb().launch {
            Log.i("Game", "4")
            // Fill up with default players until the chosen count is reached
            while (players.size < playerCount) {
                // Placeholder names are the prefix plus the current size, so with one player
                // loaded the next one gets the prefix plus 1.
                players.add(Player(DefaultNames.newPlayerPrefix() + players.size, ""))
            }
            // Every entry is renamed, so any entry past the fourth gets an empty name before the
            // trim below drops it.
            for (i in players.indices) {
                players[i].name = (readPlayerName(i))
            }
            // For example, four fetched players with playerCount 2 keep only the first two.
            players = ArrayList(players.subList(0, playerCount))

            // Setup, insert and save run in this order on one coroutine; the result screen then
            // opens with the game id loaded earlier in onClick.
            gameSetupViewModel.setupFromPlayers(players)
            gameSetupViewModel.insertPlayers(players)
            gameSetupViewModel.saveSetup()
            Log.i("Game", "5")
            navigator?.showFragment(ResultFragments.newInstance(gameSetupViewModel.gameId))
        }
    }

    private fun updatePlayerCountViews() {
        // Resets all fields and pawns to the four-player layout first, so each branch below only
        // hides or swaps what it needs.
        requireView().findViewById<PawnView>(R.id.pawn_player_two).visibility = (View.VISIBLE)
        requireView().findViewById<PawnView>(R.id.pawn_player_two_opposite).visibility = (View.GONE)
        requireView().findViewById<EditText>(R.id.et_player_two).visibility = (View.VISIBLE)
        requireView().findViewById<PawnView>(R.id.pawn_player_three).visibility = (View.VISIBLE)
        requireView().findViewById<EditText>(R.id.et_player_three).visibility = (View.VISIBLE)
        requireView().findViewById<PawnView>(R.id.pawn_player_four).visibility = (View.VISIBLE)
        requireView().findViewById<EditText>(R.id.et_player_four).visibility = (View.VISIBLE)

        requireView().findViewById<EditText>(R.id.et_player_two).apply {
            // The M check picks the theme-aware getColor overload on versions that have it.
            background.setColorFilter(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) resources.getColor(
                    R.color.second_player_color,
                    context.theme
                )
                else resources.getColor(R.color.second_player_color),
                PorterDuff.Mode.SRC_ATOP
            )
        }
        val playerCountType: String
        when (lastClickedView?.id) {
            // Two players use the opposite pawn slot and recolour the second field with the third
            // player colour; the regular second pawn becomes INVISIBLE, so it keeps its space.
            R.id.tv_two -> {
                playerCount = 2
                requireView().findViewById<EditText>(R.id.et_player_two).apply {
                    background.setColorFilter(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) resources.getColor(
                            R.color.third_player_color,
                            context.theme
                        )
                        else resources.getColor(R.color.third_player_color),
                        PorterDuff.Mode.SRC_ATOP
                    )
                }
                requireView().findViewById<PawnView>(R.id.pawn_player_two_opposite).visibility = (View.VISIBLE)
                requireView().findViewById<PawnView>(R.id.pawn_player_two).visibility = (View.INVISIBLE)
                requireView().findViewById<PawnView>(R.id.pawn_player_three).visibility = (View.GONE)
                requireView().findViewById<EditText>(R.id.et_player_three).visibility = (View.GONE)
                requireView().findViewById<PawnView>(R.id.pawn_player_four).visibility = (View.GONE)
                requireView().findViewById<EditText>(R.id.et_player_four).visibility = (View.GONE)
                playerCountType = "TWO_PLAYERS"
            }

            R.id.tv_three -> {
                playerCount = 3
                requireView().findViewById<PawnView>(R.id.pawn_player_four).visibility = (View.GONE)
                requireView().findViewById<EditText>(R.id.et_player_four).visibility = (View.GONE)
                playerCountType = "THREE_PLAYERS"
            }

            R.id.tv_four -> {
                playerCount = 4
                playerCountType = "FOUR_PLAYERS"
            }

            else -> playerCountType = "FOUR_PLAYERS"
        }
        // A click with no matching id leaves playerCount unchanged but is still logged as four
        // players.
        AnalyticsLogger.instance.logItemSelected("LOCAL", playerCountType)
    }


    private fun bindPlayerName(index: Int, player: Player) {
        // One-based, unlike readPlayerName, so the observer passes index plus one; an index
        // outside 1 to 4 or a missing view returns without binding.
        val textView: TextView = when (index) {
            1 -> view?.findViewById<EditText>(R.id.et_player_one) ?: return
            2 -> view?.findViewById<EditText>(R.id.et_player_two) ?: return
            3 -> view?.findViewById<EditText>(R.id.et_player_three) ?: return
            4 -> view?.findViewById<EditText>(R.id.et_player_four) ?: return
            else -> return
        }
        textView.text = player.name
    }

    override fun initViews(view: View) {
        // Fetches four stored players, whose names reach the fields through the observer
        // registered below.
        resetGameSetup()
        view.findViewById<TextView>(R.id.tv_two).setOnClickListener(this)
        view.findViewById<TextView>(R.id.tv_three).setOnClickListener(this)
        view.findViewById<TextView>(R.id.tv_four).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.iv_next).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            navigator?.popAllBackStack()
        }
        view.setOnClickListener { activity?.let { NavigationUtil.navigateBack(it) } }

        // Each emission replaces the players reference with the emitted list and rewrites the name
        // fields.
        gameSetupViewModel.gamePlayers.observe(this@ChoosePlayerFragment) { list ->
            players = list as ArrayList<Player>
            list.forEachIndexed { index, player ->
                bindPlayerName(index + 1, player)
            }

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Built with the app database; the other methods all use this instance, so it has to be
        // set before they run.
        gameSetupViewModel =
            GameSetupViewModel(LudoDatabase.provider.getDatabase(requireContext()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onClick(view: View?) {
        // Stored before branching because updatePlayerCountViews and the ad close callback both
        // read it.
        lastClickedView = view
        if (view?.id != R.id.iv_next) {
            updatePlayerCountViews()
        } else {
            // The game id is loaded before the ad is shown because openGameFragment later passes
            // it to the result screen.
            ThreadPools.instance.getHeavyTaskDb().launch {
                Log.i("Game", "1")
                gameSetupViewModel.loadGameId()
                Log.i("Game", "2")
                // openGameFragment is reached only through the listener's onAdClosed, after this
                // ad call.
                withContext(ThreadPools.instance.getDefaultContext()) {
                    AdUtil.showAd(getBaseActivity()!!, listener)
                }

            }
        }


    }
}
