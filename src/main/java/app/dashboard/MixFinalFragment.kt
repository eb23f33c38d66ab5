/*
 * Lets the player pick how many humans and bots take part through two spinners, logging each pick
 * to analytics, and handles the back and next buttons. A button tap first shows an ad; only when
 * the ad closes does the fragment pop the back stack or, for next, build and save the custom game
 * on the database coroutine scope and open the result screen with its id. The chosen counts and
 * the tapped view are kept in fields shared between the spinner listener, the click handler and
 * the ad callback.
 */
package app.dashboard

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import app.settings.AdClosedCallback
import app.settings.AdUtil
import app.settings.AnalyticsLogger
import app.settings.ThreadPools
import app.setup.GameSetupViewModel
import app.ui.dialog.BaseBindingFragment
import game.offline.free.ludo.R
import game.offline.free.ludo.data.LudoDatabase
import kotlinx.coroutines.launch

class MixFinalFragment : BaseBindingFragment(), OnItemSelectedListener, View.OnClickListener {
    /**
     * Starts at 0 and is set back to 0 whenever the human count changes, because the bot list is
     * rebuilt then.
     */
    private var botCount = 0
    private var humanCount = 1
    /**
     * Remembers which button was tapped, since the ad callback receives no view and must route by
     * this id later.
     */
    private var clickedView: View? = null

    /**
     * Set in onAttach, so it is ready before initViews or any click can use it.
     */
    private lateinit var gameSetupViewModel: GameSetupViewModel
    override fun getLayoutId(): Int {
        return R.layout.fragment_mix_final
    }

    override fun initViews(view: View) {
        setSpinnerValues()
        requireView().findViewById<Spinner>(R.id.sp_number_of_bots).onItemSelectedListener = this
        requireView().findViewById<Spinner>(R.id.sp_number_of_players).onItemSelectedListener = this
        requireView().findViewById<ImageView>(R.id.iv_back)
            .setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_next)
            .setOnClickListener(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        gameSetupViewModel = GameSetupViewModel(LudoDatabase.provider.getDatabase(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setSpinnerValues() {
        val humansAdapter = ArrayAdapter.createFromResource(
            requireActivity(),
            R.array.number_of_humans, android.R.layout.simple_spinner_item
        )
        humansAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        requireView().findViewById<Spinner>(R.id.sp_number_of_players).adapter = humansAdapter
        val botsAdapter = ArrayAdapter.createFromResource(
            requireActivity(),
            R.array.number_of_bots, android.R.layout.simple_spinner_item
        )
        botsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        requireView().findViewById<Spinner>(R.id.sp_number_of_bots).adapter = botsAdapter
    }

    override fun onClick(view: View?) {
        if (view == null) return
        clickedView = view
        // Navigation is deferred to adClosedCallback; getBaseActivity() must be non-null here or
        // the !! throws.
        AdUtil.showAd(getBaseActivity()!!, adClosedCallback)

    }

    private val adClosedCallback = object : AdClosedCallback {
        override fun onAdClosed() {
            handleNavigationClick()
        }
    }

    private fun handleNavigationClick() {
        // A null clickedView or any other id matches no branch, so closing the ad then does
        // nothing.
        when (clickedView?.id) {
            R.id.iv_back -> {
                getNavigator()?.popBackStack()
            }

            R.id.iv_next -> {
                // Order matters here: the game id is loaded first, so the seats set up next and
                // the pawns saved with them carry it, and only then is it read for the next screen.
                ThreadPools.instance.defaultDb.launch {
                    gameSetupViewModel.loadGameId()
                    gameSetupViewModel.setupCustomGame(botCount, humanCount)
                    gameSetupViewModel.saveSetup()
                    getNavigator()?.showFragment(
                        ResultFragments.newInstance(gameSetupViewModel.gameId)
                    )
                }
            }
        }
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val selectedText = parent?.getItemAtPosition(position)?.toString()
        // Position 0 is skipped, so choosing the first entry changes neither count nor logs an
        // event.
        if (position != 0) {
            // A value of -1 marks the count not picked in this event; choosing 2 humans logs
            // humans "2" and bots "-1".
            var eventId = ""
            var human = -1
            var bots = -1
            when (parent?.id) {
                R.id.sp_number_of_players -> {
                    eventId = "NUMBER_OF_HUMANS"
                    // The bot spinner gets a new list below, so any earlier bot pick is dropped.
                    botCount = 0
                    requireView().findViewById<TextView>(R.id.humans_selected_label)
                        .visibility = View.VISIBLE
                    view?.let {
                        // The count is read from the selected row's text, which must parse as a
                        // whole number or toInt throws.
                        humanCount = (view as TextView).text.toString().toInt()
                    }
                    // Fewer bot options are offered as more humans are chosen: 4 humans gives
                    // no_bot, 3 gives one_bot, 2 gives two_bots, and 1 or any other value keeps
                    // the full number_of_bots list.
                    val botsArr = when (humanCount) {
                        4 -> R.array.no_bot
                        3 -> R.array.one_bot
                        2 -> R.array.two_bots
                        else -> R.array.number_of_bots
                    }
                    // context!! throws if the fragment is detached when a selection arrives.
                    requireView().findViewById<Spinner>(R.id.sp_number_of_bots).adapter =
                        ArrayAdapter.createFromResource(
                            context!!,
                            botsArr, android.R.layout.simple_list_item_1
                        )
                    human = humanCount
                }

                R.id.sp_number_of_bots -> {
                    eventId = "NUMBER_OF_BOTS"
                    view?.let {
                        // Only this branch changes botCount, so a bot pick leaves humanCount as
                        // chosen before.
                        botCount = (view as TextView).text.toString().toInt()
                    }
                    requireView().findViewById<TextView>(R.id.bots_selected_label)
                        .visibility = View.VISIBLE
                    bots = botCount
                }
            }
            AnalyticsLogger.instance.logEvent(eventId, AnalyticsLogger.instance.newParams().apply {
                put("item_id", eventId)
                put("item_name", eventId)
                put("screen_name", "MIX")
                put("group_id", "MIX")
                put("mix_bots_counts", bots.toString())
                put("mix_humans_counts", human.toString())
            })
        }
    }

    /**
     * Clearing the selection leaves both counts at their last values.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }


}
