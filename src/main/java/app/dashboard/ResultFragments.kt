/*
 * Runs one game of Ludo on screen: it sizes the board from the display, creates a view for every
 * pawn the view model reports, and plays each turn as a chain of callbacks. A tap on a die (or an
 * automatic roll for a computer player) rolls through the view model. handleDiceNumber then moves
 * the only movable pawn, highlights several for a human, or lets the view model pick for a
 * computer. onPawnClicked animates the returned path step by step, then animateKillMoveIfPossible
 * handles captures and winners before startNextPlayerGame re-posts the current box, which
 * onCurrentPlayerBoxChanged turns into the next roll. onCreate must compute cellSize and create
 * the view model before initViews runs, and the dice are wired only after initGame calls back.
 */
package app.dashboard

import android.annotation.SuppressLint
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.resources.BoardRenderer
import app.resources.DiceImages
import app.resources.MedalKind
import app.settings.AppRuntimeException
import app.settings.PrefKeys
import app.settings.RemoteConfigHelper
import app.settings.SoundPlayer
import app.settings.ThreadPools
import app.setup.GameViewModel
import app.ui.dialog.BaseBindingFragment
import app.ui.dialog.GenericDialogFragment.ButtonClickListener
import base.BaseApplication
import base.util.BaseDataStoreData
import base.util.ViewUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import game.model.BoardPosition
import game.model.PawnAndBoardPosition
import game.model.PlayerGameSettingsWithPlayerDetails
import game.offline.free.ludo.R
import game.offline.free.ludo.data.LudoDatabase
import game.offline.free.ludo.views.PawnView
import java.io.IOException
import kotlinx.android.synthetic.main.fragment_new_game.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Game screen fragment; its positive dialog button leaves for the dashboard and its negative
 * button does nothing.
 */
class ResultFragments : BaseBindingFragment(), ButtonClickListener {
    /**
     * Created in initGameData from onCreate, so it is set before initViews or any observer touches
     * it.
     */
    private lateinit var gameViewModel: GameViewModel
    /**
     * Read from the "gameID" argument in onCreate; stays 0 when the fragment has no arguments.
     */
    private var gameId = 0

    /**
     * Epoch milliseconds from System.currentTimeMillis; starting at 0 lets the first pawn tap
     * through.
     */
    private var lastPawnClickTime = 0L // Track last click time
    /**
     * Screen height in pixels; elevation is y / boardHeight so lower pawns draw above higher ones,
     * e.g. y 900 on a 1800 px screen gives elevation 0.5.
     */
    private var boardHeight: Float = 0f
    /**
     * Loaded from a dimension resource in initGameData and passed to initGame.
     */
    private var spacing: Float = 0f
    private var boardOffset: Float = 0f
    /**
     * Width of one board square: (screen width minus 20 dp) / 15, since the board is 15 squares
     * across.
     */
    private var cellSize: Float = 0f
    /**
     * Height of a pawn view (1.75 squares); also the vertical span that stacked pawns are spread
     * over in resizePawns.
     */
    private var pawnSize: Float = 0f
    /**
     * Keyed by pawnId and filled by addPawnView; every click, highlight, resize and capture looks
     * pawns up here.
     */
    private val pawnMap: HashMap<Int, PawnView> // Keep references to pawns
            = HashMap<Int, PawnView>()

    companion object {
        // Stores the id under the same "gameID" key that onCreate reads back.
        fun newInstance(gameId: Int): ResultFragments {
            val fragment = ResultFragments()
            val bundle = Bundle()
            bundle.putInt("gameID", gameId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int
        = R.layout.fragment_new_game

    /**
     * The base class hook; the actual setup lives in the private overload below.
     */
    override fun initViews(view: View) {
        Log.i("Game", "onViewManaged game id $gameId")
        initViews()
    }

    /**
     * layoutBoardViews depends on cellSize from onCreate. Pawns are added when the observed game
     * state becomes 1, and the rest of setup waits for initGame on an IO coroutine.
     */
    private fun initViews() {
        Log.i("Game", "initViews game id $gameId")
        layoutBoardViews()
        observeGameState()
        // The board's top offset defaults to 0 when it is unset or the store cannot be read.
        // Other read errors are rethrown.
        lifecycleScope.launch(Dispatchers.IO) {
            // Takes only the first stored snapshot; a missing key also yields 0f.
            val boardTopY: Float = BaseDataStoreData.getDataStore(BaseApplication.instance).data
                .catch { exception ->
                    if (exception is IOException) emit(emptyPreferences())
                    else throw exception
                }
                .map { preferences -> preferences[PrefKeys.instance.ludoBoxTopYKey] }
                .first() ?: 0f

            // The callback returns to the UI context because it renders views; dice listeners and
            // the current-box observer are attached only here, so no roll or turn switch can start
            // before the game is initialised.
            gameViewModel
                .initGame(spacing, boardTopY, cellSize, gameId) {
                    lifecycleScope.launch(ThreadPools.instance.uiContext) {
                        BoardRenderer.apply(
                            requireContext(),
                            cellSize,
                            ludoBoardContainerFl
                        )

                        BoardRenderer.applyBottom(
                            requireContext(),
                            cellSize,
                            gameViewModel,
                            gameContainerCl
                        )

                        setDiceListeners()
                        observeCurrentPlayerBox()
                    }
                }

            // Remember the game that was opened last
            BaseDataStoreData.getDataStore(BaseApplication.instance).edit { preferences ->
                preferences[PrefKeys.instance.lastGameIdKey] = gameId
            }
        }

        // Waits one second; showBannerAd then drops the request if the fragment is no longer
        // resumed.
        lifecycleScope.launch {
            delay(1000)
            showBannerAd()
        }
    }

    /**
     * Only a pawn landing on a destination square can block the turn switch: the switch then goes
     * ahead only if the current player has finished. A null position always allows it.
     * startNextPlayerGame treats false as "same player keeps the turn".
     */
    private fun isMoveAllowed(currentPosition: BoardPosition?): Boolean {
        val isDestinationReached: Boolean = currentPosition?.isDestination == true

        if (isDestinationReached) {
            return gameViewModel.isCurrentPlayerFinished()
        }

        return true
    }

    /**
     * Loads an ad only while the fragment is at least RESUMED, into one of two banner views chosen
     * by a remote config flag.
     */
    private fun showBannerAd() {
        val isActive: Boolean = lifecycle.currentState
            .isAtLeast(Lifecycle.State.RESUMED)

        if (isActive.not()) {
            return
        }

        val adRequest: AdRequest = AdRequest.Builder().build()
        // A true "isBottomAdEnabled" value selects bottomAdView, and anything else selects
        // bottomAdViewAlt.
        val adView: AdView = if (RemoteConfigHelper.instance.getBoolean("isBottomAdEnabled")) {
            bottomAdView
        } else {
            bottomAdViewAlt
        }

        adView
            .apply {
                isVisible = true
                loadAd(adRequest)
            }
    }

    /**
     * Called at the start of every pawn tap so a roll can move only one pawn; it also stops the
     * highlight animation started by highlightPawn.
     */
    private fun disablePawnClicks() {
        pawnMap.values.forEach { pawn ->
            pawn.isClickable = false
            pawn.stopAnimation()
        }
    }

    /**
     * The die is made unclickable at once so a second tap cannot roll again. The roll and the list
     * of movable pawns are computed on IO, and the die animation starts on the calling thread
     * while that coroutine waits.
     */
    private fun onDiceClicked(dice: View) {
        dice.isClickable = false
        playSound(R.raw.diceroll)

        lifecycleScope.launch(Dispatchers.IO) {
            val diceNum: Int = gameViewModel.calculateDiceResult()
            val pawns: List<Int> = gameViewModel.getClickablePawns(diceNum)

            // Gives the rolling animation 700 ms to play before handleDiceNumber swaps in the
            // result face.
            delay(700)
            handleDiceNumber(
                number = diceNum,
                diceView = dice as ImageView,
                pawns = pawns
            )
        }

        // Start animation
        val diceImageView: ImageView = (dice as ImageView)
        // Clears the face image so the animated background behind it shows.
        diceImageView.setImageResource(0)
        diceImageView.setBackgroundResource(R.drawable.dice_animation)
        val diceAnimation: AnimationDrawable? = diceImageView
            .run {
                // A background that is not an AnimationDrawable gives null, and the die then just
                // stays blank until the result is shown.
                background as? AnimationDrawable
            }
        diceAnimation?.start()
    }

    private fun playKillSound(){
        playSound(R.raw.kill_alter)
    }

    /**
     * Plays on every intermediate step. On the final step it plays only when the square is neither
     * a destination nor safe, because playDestinationSound covers those.
     */
    private fun playMoveSound(
        currentPos: BoardPosition,
        isLastTurn: Boolean
    ) {
        if (isLastTurn.not() || (currentPos.isDestination.not() && currentPos.isSafePosition.not())) {
            playSound(R.raw.token_move)
        }
    }

    /**
     * The safe check comes first, so a square that is both safe and a destination plays the
     * "clear" sound; an ordinary square plays nothing.
     */
    private fun playDestinationSound(currentPos: BoardPosition) {
        val rawId: Int = if (currentPos.isSafePosition) {
            R.raw.clear
        } else if (currentPos.isDestination) {
            R.raw.desination_reached
        } else {
            return
        }

        playSound(rawId)
    }

    private fun playSound(rawId: Int) {
        SoundPlayer.getInstance().play(rawId)
    }

    /**
     * Only the WINNER medal gets the game-win sound; every other medal value plays the shorter win
     * sound.
     */
    private fun playWinSound(medal: Int) {
        playSound(
            if (medal == MedalKind.WINNER) {
                R.raw.game_win
            } else {
                R.raw.win
            }
        )
    }

    /**
     * Re-lays out the pawns sharing a square with any of the current player's pawns, undoing or
     * redoing stacking after a move.
     */
    private fun resizeAllPawns() {
        gameViewModel.getCurrentPlayerPawns()
            .forEach { pawn: PawnAndBoardPosition ->
                val pawnPos: BoardPosition = pawn.boardPosition

                resizePawns(gameViewModel.getPawnsAt(pawnPos))
            }
    }

    /**
     * Counts pawns per board position and re-lays out only positions holding more than one. For
     * example, three pawns on P and one on Q give {P=3, Q=1}, so only P is resized.
     */
    private fun resizeStackedPawns() {
        val map: HashMap<BoardPosition, Int> = HashMap()
        gameViewModel.getPawns()
            .forEach {
                val pawnPos: BoardPosition = it.boardPosition

                val count: Int = (map[pawnPos] ?: 0)
                    .plus(other = 1)

                map[pawnPos] = count
            }

        map.forEach { entry: Map.Entry<BoardPosition, Int> ->
            if (entry.value > 1) {
                val pawnPos: BoardPosition = entry.key

                resizePawns(gameViewModel.getPawnsAt(pawnPos))
            }
        }
    }

    /**
     * Lays out all pawns sharing one square. A lone pawn goes back to full size on the square; a
     * group shrinks each pawn by 1/size and arranges them two per row.
     */
    private fun resizePawns(currentPawnPosGroup: List<PawnAndBoardPosition>) {
        if (currentPawnPosGroup.isEmpty()) {
            return
        }

        lifecycleScope.launch {
            if (currentPawnPosGroup.size == 1) {
                val pawnId: Int = currentPawnPosGroup[0].pawnPosition.pawnId
                val pawnView: PawnView = getPawnView(pawnId)

                pawnView.animate()
                    .apply {
                        x(currentPawnPosGroup[0].boardPosition.x)
                        // Lifts the 1.75-square-tall view by 0.75 square so its bottom sits one
                        // square below the position's y.
                        y(currentPawnPosGroup[0].boardPosition.y - cellSize * 0.75f)
                        scaleX(1f)
                        scaleY(1f)
                    }
                return@launch
            }

            // Example with 3 pawns and cellSize 68: pawnSize 119, rowStep about 39.7, leftX = x -
            // 17, rightX = x + 17. Pawn 0 is placed left and pawn 1 right on the first row, and
            // pawn 2 left one row lower, each at scale 1/3.
            val total: Float = currentPawnPosGroup.size.toFloat()
            val rowStep: Float = pawnSize / total
            val leftX: Float = currentPawnPosGroup[0]
                .boardPosition
                .x - cellSize / 4
            val rightX: Float = cellSize / 2 + leftX

            // Stacked pawns are laid out two per row
            var pawnX = 0f
            var pawnY: Float = currentPawnPosGroup[0].boardPosition.y - cellSize * 0.75f

            currentPawnPosGroup
                .indices
                .forEach { i: Int ->
                    if (i % 2 == 1) {
                        pawnX = rightX
                    } else {
                        pawnX = leftX
                        // The first row stays at the base y; each later even index starts a new
                        // row.
                        if (i != 0) {
                            pawnY += rowStep
                        }
                    }
                    val pawnId: Int = currentPawnPosGroup[i].pawnPosition.pawnId
                    val pawnView: PawnView = getPawnView(pawnId)

                    pawnView.setScaleDownBy(total)
                    pawnView.animate()
                        .apply {
                            scaleX(1f / total)
                            scaleY(1f / total)
                            x(pawnX)
                            y(pawnY)
                            withEndAction { }
                        }
                }
        }
    }

    /**
     * Each die routes taps to onDiceClicked with itself, so the same path serves all four players.
     */
    private fun setDiceListeners() {
        firstPlayerDice
            .setOnClickListener {
                onDiceClicked(firstPlayerDice)
            }

        secondPlayerDice
            .setOnClickListener {
                onDiceClicked(secondPlayerDice)
            }

        thirdPlayerDice
            .setOnClickListener {
                onDiceClicked(thirdPlayerDice)
            }

        fourthPlayerDice
            .setOnClickListener {
                onDiceClicked(fourthPlayerDice)
            }
    }

    /**
     * Runs after addAllPawns in onGameStateChanged, over every view then in pawnMap.
     */
    private fun setPawnClickListeners() {
        pawnMap.values.forEach { pawnView: PawnView ->
            pawnView.setOnClickListener { view: View ->
                onPawnClicked(view as PawnView)
            }
            // setOnClickListener makes a view clickable; a pawn takes taps only while highlighted.
            pawnView.isClickable = false
        }
    }

    /**
     * An unknown id throws AppRuntimeException instead of returning null.
     */
    private fun getPawnView(pawnId: Int): PawnView {
        return pawnMap[pawnId]
            ?: throw AppRuntimeException("Pawn not available for pawnId = $pawnId")
    }

    private fun updatePlayerNames() {
        gameViewModel.getPlayers()
            .forEach { details: PlayerGameSettingsWithPlayerDetails ->
                updatePlayerName(playerDetails = details)
            }
    }

    /**
     * A player row with no player, or a box id outside 1 to 4, leaves the name labels unchanged.
     */
    private fun updatePlayerName(playerDetails: PlayerGameSettingsWithPlayerDetails) {
        val player = playerDetails.player
            ?: return

        val txtView: TextView = when (playerDetails.playerGameSettings.boxId) {
            1 -> playerName1
            2 -> playerName2
            3 -> playerName3
            4 -> playerName4
            else -> return
        }
        txtView.text = player.name
    }

    /**
     * The observer is bound to the fragment's own lifecycle, so it lives from onCreate-time setup
     * until the fragment is destroyed.
     */
    private fun observeGameState() {
        gameViewModel.getGameState().observe(this, this::onGameStateChanged)
    }

    /**
     * Only state 1 builds the board; null and other values are ignored. Pawns must be in pawnMap
     * before listeners are attached and stacks resized.
     */
    private fun onGameStateChanged(gameState: Int?) {
        if (gameState != 1) {
            return
        }

        addAllPawns()
        updatePlayerNames()
        setPawnClickListeners()
        updateBoardState()
    }

    /**
     * Restores a board that was loaded mid-game: stacked pawns are regrouped, medals are redrawn,
     * and the end dialog is shown if the game is already over.
     */
    private fun updateBoardState() {
        resizeStackedPawns()
        updateWinners()
    }

    private fun observeCurrentPlayerBox() {
        gameViewModel.getCurrentPlayerBox().observe(this, this::onCurrentPlayerBoxChanged)
    }

    /**
     * Reacts only while resumed. Box 1 to 4 selects that player's die and die box; any other value
     * selects none, leaving every die dimmed and hidden.
     */
    private fun onCurrentPlayerBoxChanged(playerBox: Int?) {
        val isActive: Boolean = lifecycle.currentState
            .isAtLeast(Lifecycle.State.RESUMED)

        if (isActive.not()) {
            return
        }

        val diceItems: MutableList<ImageView> = ArrayList()
        val activeDice: ImageView?
        val activeDiceBox: ImageView?

        if (playerBox == 1) {
            activeDice = firstPlayerDice
            activeDiceBox = firstPlayerDiceBox
        } else if (playerBox == 2) {
            activeDice = secondPlayerDice
            activeDiceBox = secondPlayerDiceBox
        } else if (playerBox == 3) {
            activeDice = thirdPlayerDice
            activeDiceBox = thirdPlayerDiceBox
        } else if (playerBox == 4) {
            activeDice = fourthPlayerDice
            activeDiceBox = fourthPlayerDiceBox
        } else {
            activeDice = null
            activeDiceBox = null
        }

        // All dice are dimmed and made unclickable first, then the active one is restored below.
        firstPlayerDice
            .dimDiceView()
        secondPlayerDice
            .dimDiceView()
        thirdPlayerDice
            .dimDiceView()
        fourthPlayerDice
            .dimDiceView()

        diceItems.apply {
            add(firstPlayerDiceBox)
            add(secondPlayerDiceBox)
            add(thirdPlayerDiceBox)
            add(fourthPlayerDiceBox)
        }

        // A die box that is already showing stays out of the hide list, so it neither disappears
        // nor slides in again.
        if (activeDiceBox != null && activeDiceBox.isVisible) {
            diceItems.remove(activeDiceBox)
        }

        diceItems.forEach { diceView: ImageView -> hideDiceView(diceView = diceView) }

        // Reduces to "the box exists and is hidden": only then does it slide in and become
        // visible.
        if ((activeDiceBox == null || !activeDiceBox.isVisible) && activeDiceBox != null) {
            val slideAnimation: Animation =
                AnimationUtils.loadAnimation(activeDiceBox.context, R.anim.left_right)
            activeDiceBox.startAnimation(slideAnimation)
            activeDiceBox.isVisible = true
        }

        activeDice?.apply {
            isVisible = true
            isClickable = true
            alpha = 1f
        }

        // A computer turn rolls automatically through the same path as a tap; with no die for the
        // box this throws.
        val isComputerTurn: Boolean = gameViewModel.isCurrentPlayerComputer()
        if (isComputerTurn) {
            if (activeDice == null) {
                throw NullPointerException("Dice view is null")
            }

            onDiceClicked(activeDice)
        }

        // Saves after every turn change, on the database pool.
        saveGameState()
    }

    /**
     * Greyed to 15% opacity and not tappable; onCurrentPlayerBoxChanged restores full opacity only
     * for the active die.
     */
    private fun ImageView.dimDiceView() {
        alpha = 0.15f
        isClickable = false
    }

    /**
     * Clears any running slide animation so the hidden box does not keep animating; null is
     * ignored.
     */
    private fun hideDiceView(diceView: View?) {
        if (diceView == null) {
            return
        }

        diceView.clearAnimation()
        diceView.isVisible = false
    }

    /**
     * Registers the view in pawnMap first, then sizes it one square wide by 1.75 squares tall and
     * places it at its board position, lifted by 0.75 square like every other pawn placement.
     */
    private fun addPawnView(pawn: PawnAndBoardPosition) {
        val pawnView = PawnView(requireContext())
        pawnMap.put(pawn.pawnPosition.pawnId, pawnView)

        pawnView.id = View.generateViewId()
        pawnView.pawnId = pawn.pawnPosition.pawnId
        pawnView.setStartCircularIndex(gameViewModel.getPlayerBox(pawn.pawnPosition.playerId))

        pawnView.layoutParams = ConstraintLayout.LayoutParams(cellSize.toInt(), (cellSize * 1.75).toInt())

        pawnView.startX = pawn.boardPosition.x
        pawnView.startY = pawn.boardPosition.y - cellSize * 0.75f

        pawnView.x = pawnView.startX
        pawnView.y = pawnView.startY

        pawnView.animate().x(pawnView.startX).y(pawnView.startY).start()

        pawnView.setOnClickListener { v: View? ->
            onPawnClicked(v as PawnView)
        }
        // setOnClickListener makes a view clickable; a pawn takes taps only while highlighted.
        pawnView.isClickable = false

        gameContainerCl
            .addView(pawnView)
    }

    /**
     * Creates one view per pawn the view model reports, adding each to gameContainerCl.
     */
    private fun addAllPawns() {
        gameViewModel.getPawns().forEach { pawn: PawnAndBoardPosition ->
            addPawnView(pawn = pawn)
        }
    }

    /**
     * Runs once a pawn has landed. With a null position, play passes on normally. Opponent pawns
     * on the square are each moved to the position the view model returns for them, and their
     * animation end calls startNextPlayerGame with skipNextTurn true, so the capturing player
     * keeps the turn. Without a capture, the landing square is re-stacked and a winner is checked
     * before the turn moves on.
     */
    private suspend fun animateKillMoveIfPossible(
        currentPos: BoardPosition?,
        currentPlayerId: String
    ) {
        if (currentPos == null) {
            startNextPlayerGame(false, false)
            return
        }

        val targets: List<PawnAndBoardPosition> = gameViewModel
            .findOpponentPawnsAt(currentPos, currentPlayerId)
        val hasTargets: Boolean = targets.isNotEmpty()

        if (hasTargets) {
            playKillSound()

            targets.forEach { target: PawnAndBoardPosition ->
                val killedPawnFreeBoardPos: BoardPosition? = gameViewModel
                    .findFreeBoardPosition(target)

                // A target with no returned position is left where it is and starts no follow-up.
                if (killedPawnFreeBoardPos != null) {
                    val pawnView: PawnView = pawnMap[target.pawnPosition.pawnId]
                        ?: throw NullPointerException("killed pawn must be not null")

                    pawnView.animatePawnToPosition(
                        currentPawnPos = killedPawnFreeBoardPos
                    ) {
                        val extraTurn: Boolean = gameViewModel.getRollResult() == 6
                        startNextPlayerGame(
                            skipNextTurn = true,
                            extraTurn = extraTurn,
                            currentPos = currentPos
                        )
                    }
                }
            }
        } else {
            playMoveSound(
                currentPos = currentPos,
                isLastTurn = true
            )

            resizePawns(gameViewModel.getPawnsAt(currentPos))

            // When the game is over, the state is saved and the end dialog shown, and no next turn
            // is started.
            if (hasPendingWinner()) {
                saveGameStateSuspend()
                showGameEndedPopUp()
            } else {
                playDestinationSound(currentPos)
                // A roll of 6 sets extraTurn, so startNext keeps the same player.
                startNextPlayerGame(
                    skipNextTurn = false,
                    extraTurn = gameViewModel.getRollResult() == 6,
                    currentPos = currentPos
                )
            }
        }
    }

    /**
     * One animation straight to the target square at full scale, then onEnd with that square.
     */
    @SuppressLint("Recycle")
    private fun PawnView.animatePawnToPosition(
        currentPawnPos: BoardPosition,
        onEnd: (BoardPosition) -> Unit
    ) {
        elevation = currentPawnPos.y / boardHeight

        animate().apply {
            x(currentPawnPos.x)
            y(currentPawnPos.y - cellSize * 0.75f)
            scaleX(1f)
            scaleY(1f)
            withEndAction {
                setScaleDownBy(1f)
                onEnd(currentPawnPos)
            }
        }
    }

    /**
     * Walks the pawn along poses one step at a time, each step's end action starting the next. For
     * [A, B, C]: move to A, then B, then C (the last, so the destination rule applies to its
     * sound), and then step 3 ends the chain. The nested calls pass a callback that launches
     * animateKillMoveIfPossible, so the landing is handled there. poses must not be empty, since
     * step 0 would then reach last() on an empty list and throw.
     */
    @SuppressLint("Recycle")
    private fun animatePawnMovement(
        currentPlayerId: String,
        pawnView: PawnView,
        poses: List<BoardPosition>,
        step: Int,
        onEnd: (BoardPosition) -> Unit
    ) {
        if (step < poses.size) {
            pawnView.elevation = poses[step].y / boardHeight

            pawnView.animate().apply {
                x(poses[step].x)
                y(poses[step].y - cellSize * 0.75f)
                scaleX(1f)
                scaleY(1f)
                withEndAction {
                    playMoveSound(
                        currentPos = poses[step],
                        isLastTurn = step == poses.lastIndex
                    )

                    pawnView.setScaleDownBy(1f)
                    animatePawnMovement(
                        currentPlayerId = currentPlayerId,
                        pawnView = pawnView,
                        poses = poses,
                        step = step + 1
                    ) { endPos: BoardPosition ->
                        lifecycleScope.launch {
                            animateKillMoveIfPossible(
                                currentPos = endPos,
                                currentPlayerId = currentPlayerId
                            )
                        }
                    }
                }
            }
        } else {
            val lastPos: BoardPosition = poses
                .last()

            onEnd(lastPos)
        }
    }

    /**
     * Makes the pawn tappable, returns it to full scale, and starts its highlight animation once
     * the scaling ends.
     */
    @SuppressLint("Recycle")
    private fun PawnView.highlightPawn() {
        isClickable = true

        animate().apply {
            scaleX(1f)
            scaleY(1f)
            withEndAction {
                startAnimation()
            }
        }
    }

    /**
     * Four home boxes of 6×6 squares in the corners and a 3×3 centre, so 6 + 3 + 6 matches the
     * 15-square width.
     */
    private fun layoutBoardViews() {
        firstPlayerBox.layoutParams = FrameLayout.LayoutParams(
            (cellSize * 6).toInt(),
            (cellSize * 6).toInt(),
            Gravity.START or Gravity.TOP
        )

        secondPlayerBox.layoutParams = FrameLayout.LayoutParams(
            (cellSize * 6).toInt(),
            (cellSize * 6).toInt(),
            Gravity.END or Gravity.TOP
        )

        thirdPlayerBox.layoutParams = FrameLayout.LayoutParams(
            (cellSize * 6).toInt(),
            (cellSize * 6).toInt(),
            Gravity.END or Gravity.BOTTOM
        )

        fourthPlayerBox.layoutParams = FrameLayout.LayoutParams(
            (cellSize * 6).toInt(),
            (cellSize * 6).toInt(),
            Gravity.START or Gravity.BOTTOM
        )

        centerView.layoutParams = FrameLayout.LayoutParams(
            (cellSize * 3).toInt(),
            (cellSize * 3).toInt(),
            Gravity.CENTER
        )
    }

    /**
     * Records a winner only when the current player has just finished. It returns true if that
     * ends the game; otherwise it shows the player's medal and returns false. The pair holds the
     * medal first and the box id second.
     */
    private fun hasPendingWinner(): Boolean {
        if (gameViewModel.isCurrentPlayerFinished()) {
            val winnerPosition: Pair<Int, Int> = gameViewModel.setGameWinnerAndGetWinnerPosition()
            val medal: Int = winnerPosition.first
            val winnerBoxId: Int = winnerPosition.second

            if (gameViewModel.isGameOver()) {
                return true
            }

            showWinnerMedal(
                medal = medal,
                posId = winnerBoxId
            )
        }

        return false
    }

    /**
     * Suspending counterpart of saveGameState that runs on the caller's coroutine, so the save
     * finishes before the end dialog is requested.
     */
    private suspend fun saveGameStateSuspend() {
        gameViewModel.addGameClosingInfo()
    }

    /**
     * Stops the rolling animation and shows the rolled face. With no movable pawn the turn passes
     * (isMoveAllowed(null) is true), even on a 6. A single movable pawn moves automatically.
     * Several movable pawns are highlighted for a human, or the view model picks one for a
     * computer.
     */
    private fun handleDiceNumber(number: Int, diceView: ImageView, pawns: List<Int>?) {
        lifecycleScope.launch(Dispatchers.Main) {
            (diceView.background as? AnimationDrawable)?.stop()
            diceView.setBackgroundResource(0)
            diceView.setImageResource(DiceImages.getDiceImage(number))

            if (pawns.isNullOrEmpty()) {
                startNextPlayerGame(false, false)
            } else if (pawns.size == 1) {
                pawnMap[pawns[0]]?.apply {
                    onPawnClicked(this)
                }
            } else if (!gameViewModel.isCurrentPlayerComputer()) {
                pawns.forEach { pawnId: Int ->
                    pawnMap[pawnId]?.apply {
                        highlightPawn()
                    }
                }
            } else {
                val pawnId: Int = gameViewModel.pickPawnToMove(
                    pawns,
                    number,
                    gameViewModel.getCurrentPlayerId()
                )
                pawnMap[pawnId]?.let { pawnView: PawnView ->
                    onPawnClicked(pawnView)
                }
            }
        }
    }

    /**
     * Runs in onCreate before any view exists; the view model is built directly on the database.
     */
    private fun initGameData() {
        val database: LudoDatabase = LudoDatabase.provider.getDatabase(requireContext())
        this.gameViewModel = GameViewModel(database)

        computeBoardSize()
        spacing = resources.getDimension(R.dimen.space_10)
        boardOffset = ((boardHeight - 0 - (cellSize * 15f)) / 2f)
    }

    /**
     * Example: a 1080 px wide screen where 20 dp is 60 px gives cellSize (1080 - 60) / 15 = 68 and
     * pawnSize 119.
     */
    private fun computeBoardSize() {
        val metrics: DisplayMetrics = resources.displayMetrics

        boardHeight = metrics.heightPixels.toFloat()

        val boardWidth: Float = metrics.widthPixels - ViewUtils.dpToPx(context, 20f)
        cellSize = boardWidth / 15f
        pawnSize = cellSize * 1.75f
    }

    /**
     * Fire-and-forget on the database pool; the caller does not wait for the save.
     */
    private fun saveGameState() {
        Log.i("Game", "check storing game id $gameId")
        ThreadPools.instance.defaultDb.launch { gameViewModel.addGameClosingInfo() }
    }

    /**
     * Posted to the main thread and shown only while the fragment is still active, so a late call
     * after leaving is dropped.
     */
    private fun showGameEndedPopUp() {
        lifecycleScope.launch(Dispatchers.Main) {
            if (ViewUtils.isFragmentActive(this@ResultFragments)) {
                GameEndedDialogFragment.newInstance()
                    .show(childFragmentManager, GameEndedDialogFragment.dialogTag)
            }
        }
    }

    /**
     * Redraws a medal for every finished player, then shows the end dialog if no game remains to
     * play.
     */
    private fun updateWinners() {
        gameViewModel.getPlayerStatusBoxes().forEach { (medal: Int, posId: Int) ->
            showWinnerMedal(medal = medal, posId = posId)
        }

        if (gameViewModel.isGameOver()) {
            showGameEndedPopUp()
        }
    }

    /**
     * Draws a 4-square medal inside the finished player's home box. Box 1 is at (1, 1) squares,
     * box 2 at (10, 1), box 3 at (10, 10), and any other id at (1, 10). With cellSize 68, box 2's
     * medal sits at x 680, y 68 and is 272 px wide. Unknown medal values draw nothing.
     */
    private fun showWinnerMedal(medal: Int, posId: Int) {
        if (context == null) {
            return
        }

        val medalDrawableId: Int = when (medal) {
            MedalKind.WINNER -> R.drawable.gold
            MedalKind.RUNNER_UP -> R.drawable.silver
            MedalKind.THIRD -> R.drawable.bronze
            else -> return
        }

        lifecycleScope.launch(Dispatchers.Main) {
            playWinSound(medal = medal)

            val medalSize: Int = (cellSize * 4).toInt()
            val medalImageView: ImageView = ImageView(context)
            val medalX: Float
            val medalY: Float

            if (posId == 1) {
                medalX = cellSize
                medalY = cellSize
            } else if (posId == 2) {
                medalX = 10 * cellSize
                medalY = cellSize
            } else if (posId == 3) {
                medalX = 10 * cellSize
                medalY = 10 * cellSize
            } else {
                medalX = cellSize
                medalY = 10 * cellSize
            }

            medalImageView.x = medalX
            medalImageView.y = medalY
            medalImageView.isVisible = true
            medalImageView.setImageResource(medalDrawableId)
            medalImageView.layoutParams = FrameLayout.LayoutParams(
                medalSize,
                medalSize
            )

            val container: FrameLayout? = ludoBoardContainerFl
            container?.addView(medalImageView)
        }
    }

    /**
     * After 400 ms on IO it re-stacks the current player's pawns. It then switches player unless
     * the turn is being kept, and re-posts the current box so onCurrentPlayerBoxChanged shows the
     * die of whoever is now current (the same player again when no switch happened).
     */
    private fun startNextPlayerGame(
        skipNextTurn: Boolean,
        extraTurn: Boolean,
        currentPos: BoardPosition? = null
    ) {
        fun startNext() {
            // The turn stays with the current player after a capture, a 6, or a destination
            // landing blocked by isMoveAllowed.
            if (skipNextTurn || extraTurn || isMoveAllowed(currentPos).not()) {
                return
            }

            gameViewModel.switchToNextPlayer()
        }


        fun startPendingBotIfFound() {
            gameViewModel.postCurrentPlayerBox()
        }

        lifecycleScope.launch(Dispatchers.IO) {
            resizeAllPawns()
            delay(timeMillis = 400)

            startNext()
            startPendingBotIfFound()
        }
    }

    /**
     * Disables every pawn before the debounce check, so even an ignored tap clears the highlights.
     * The pawn's starting square is re-stacked before movePawn changes the model, then the
     * returned path is animated on the main thread.
     */
    fun onPawnClicked(pawnView: PawnView) {
        disablePawnClicks()

        // Ignore clicks that follow each other within 500 ms
        if ((System.currentTimeMillis() - lastPawnClickTime) < 500L) {
            return
        }

        lastPawnClickTime = System.currentTimeMillis()
        lifecycleScope.launch(Dispatchers.IO) {
            delay(100)

            // Read before movePawn so it is the square the pawn is leaving.
            val activePosition: BoardPosition = gameViewModel.getPawnById(
                pawnView.pawnId
            ).boardPosition

            resizePawns(gameViewModel.getPawnsAt(activePosition))

            val activePositionPoses: List<BoardPosition> = gameViewModel
                .movePawn(pawnView.pawnId)
            val playerId: String = gameViewModel.getCurrentPlayerId()

            withContext(Dispatchers.Main) {
                animatePawnMovement(
                    currentPlayerId = playerId,
                    pawnView = pawnView,
                    poses = activePositionPoses,
                    step = 0
                ) { endPos: BoardPosition ->
                    lifecycleScope.launch(Dispatchers.IO) {
                        animateKillMoveIfPossible(
                            currentPos = endPos,
                            currentPlayerId = playerId
                        )
                    }
                }
            }
        }
    }

    /**
     * initGameData must run here, after the id is read, so cellSize and the view model exist
     * before initViews lays out the board.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as AppCompatActivity?)?.supportActionBar?.hide()
        // A missing bundle keeps the current value, 0 by default.
        gameId = arguments?.getInt("gameID") ?: gameId
        Log.i("Game", "startfrag game id $gameId")
        initGameData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Shows the action bar that onCreate hid, so it is visible again when the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        (activity as AppCompatActivity?)?.supportActionBar?.show()
    }

    override fun onNegativeClick(tag: String) {
    }

    /**
     * Replaces this screen with the dashboard; nothing happens when navigator is null.
     */
    override fun onPositiveClick(tag: String) {
        navigator?.replaceFragment(DashboardFragment.create())
    }
}
