/*
 * Holds the in-memory state of one Ludo game: board geometry, players, pawns, whose turn it is and
 * the finishing order, all loaded from GameRepository by initGame on a background pool. pathData
 * and gameInfo are lateinit and assigned only in initGame, which also sets the first
 * currentPlayerId, so most calls must wait for it. A turn goes like this: calculateDiceResult
 * stores rollResult, getClickablePawns lists the current player's pawns that have a destination,
 * pickPawnToMove chooses one for a computer player, and movePawn moves it in place.
 * switchToNextPlayer then advances to the next box still in playerIdByBox. Finishers are recorded
 * by setGameWinnerAndGetWinnerPosition, and the UI observes the gameState and currentPlayerBox
 * LiveData.
 */
package app.setup

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.board.LudoBoard
import app.db.LogTags
import app.resources.MapUtils
import app.resources.MedalKind
import app.settings.AppRuntimeException
import app.settings.ThreadPools
import logging.Logger
import common.MapHelper
import game.model.BoardPosition
import game.model.GameData
import game.model.PawnAndBoardPosition
import game.model.PawnPosition
import game.model.PlayerGameSettingsWithPlayerDetails
import game.offline.free.ludo.data.LudoDatabase
import java.util.Random
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reporting.LoggerFactory
import serialization.JsonSerializer
import storage.GameRepository
import turn.TurnManager

class GameViewModel(ludoDatabase: LudoDatabase) {

    private val repository: GameRepository = GameRepository(ludoDatabase)
    private val tag = "GameViewModel"
    private var gameOver: Boolean = false
    /**
     * Last value from calculateDiceResult. movePawn reads this stored value instead of taking one,
     * so calculateDiceResult must run before movePawn in each turn.
     */
    private var rollResult: Int = 0
    private val currentPlayerBox: MutableLiveData<Int> = MutableLiveData()
    /**
     * Starts at 0 and is posted as 1 once initGame has loaded players, pawns and game info.
     */
    private val gameState: MutableLiveData<Int> = MutableLiveData()

    private lateinit var pathData: LudoBoard
    private lateinit var currentPlayerId: String
    private var gameId: Int = 0
    private lateinit var gameInfo: GameData

    private var players: List<PlayerGameSettingsWithPlayerDetails> = emptyList()
    /**
     * Flat list of every pawn in the game. pawnsByPlayerId holds these same objects, so the
     * in-place edits made by movePawn and findFreeBoardPosition show up in both views.
     */
    private var pawns: List<PawnAndBoardPosition> = emptyList()
    // playerId -> boxId
    private val boxByPlayerId = HashMap<String, Int>()

    // boxId -> playerId (only for active turn/playable boxes)
    private val playerIdByBox = HashMap<Int, String>()

    /**
     * One list per player. It is filled in initGame, and getPlayerPawns hands out a toList copy of
     * it.
     */
    private val pawnsByPlayerId: HashMap<String, MutableList<PawnAndBoardPosition>> = HashMap()
    private val turnManager = TurnManager()

    init {
        gameState.value = 0
    }

    /**
     * Cycles through the boxes as 1 → 2 → 3 → 4 → 1. Any other id, including 0, maps to 1.
     */
    private fun nextBox(currentBoxId: Int): Int {
        return when (currentBoxId) {
            1 -> 2
            2 -> 3
            3 -> 4
            else -> 1
        }
    }

    /**
     * Throws until rebuildBoxMaps has run, which also happens when playerId belongs to no loaded
     * player.
     */
    fun getPlayerBox(playerId: String): Int =
        boxByPlayerId[playerId]
            ?: throw AppRuntimeException("Player box mapping not present, playerId = $playerId")

    /**
     * Uses the current player's box, not the pawn owner's. In findUsingAI these match because its
     * pawns come from filterPawnsById on the current player.
     */
    private fun findMovePosition(
        pawnAndBoardPosition: PawnAndBoardPosition,
        diceResult: Int
    ): BoardPosition? {
        return pathData.getDestination(
            pawnAndBoardPosition.boardPosition,
            diceResult,
            getPlayerBox(currentPlayerId)
        )
    }

    fun getCurrentPlayerPawns(): List<PawnAndBoardPosition> =
        getPlayerPawns(currentPlayerId)

    fun getRollResult(): Int = rollResult

    fun calculateDiceResult(): Int {
        rollResult = turnManager.calculateDiceResult(
            playerId = currentPlayerId,
            pawns = pawns,
            pathData = pathData
        )

        return rollResult
    }

    /**
     * Ids that are not among the current player's pawns are dropped without error.
     */
    private fun filterPawnsById(pawnIds: List<Int>): List<PawnAndBoardPosition> {
        return (
                pawnsByPlayerId[currentPlayerId] ?: throw AppRuntimeException("No player pawns for $currentPlayerId")
                ).filter { pawnIds.contains(it.pawnPosition.pawnId) }
    }

    private fun getPlayerPawns(playerId: String): List<PawnAndBoardPosition> {
        return (
                pawnsByPlayerId[playerId] ?: throw AppRuntimeException("No player pawns for $playerId")
                ).toList()
    }

    fun getGameState(): MutableLiveData<Int> = gameState

    fun getPlayers(): List<PlayerGameSettingsWithPlayerDetails> = players

    /**
     * Lists the places filled so far, in the order winner, runner-up, third, fourth, as (medal
     * kind, box id) pairs. For example, with only a winner in box 3 the result is [(WINNER, 3)].
     */
    fun getPlayerStatusBoxes(): List<Pair<Int, Int>> {
        val boxesWithRank: MutableList<Pair<Int, Int>> = mutableListOf()
        gameInfo.winnerPlayerId?.also {
            boxesWithRank.add(Pair(MedalKind.WINNER, getPlayerBox(it)))
        }
        gameInfo.runnerUpPlayerId?.also {
            boxesWithRank.add(Pair(MedalKind.RUNNER_UP, getPlayerBox(it)))
        }
        gameInfo.thirdPlayerId?.also {
            boxesWithRank.add(Pair(MedalKind.THIRD, getPlayerBox(it)))
        }
        gameInfo.fourthPlayerId?.also {
            boxesWithRank.add(Pair(MedalKind.FOURTH, getPlayerBox(it)))
        }
        return boxesWithRank
    }

    /**
     * Matches on boardPrimaryId only and skips pawns standing on safe positions, so the result
     * holds only the other players' pawns that can be hit there.
     */
    fun findOpponentPawnsAt(
        finalBoardPosition: BoardPosition,
        playerId: String
    ): List<PawnAndBoardPosition> {
        return pawns.filter {
            it.pawnPosition.playerId != playerId &&
                    it.boardPosition.boardPrimaryId == finalBoardPosition.boardPrimaryId &&
                    it.boardPosition.isSafePosition == false
        }
    }

    fun getPathData(): LudoBoard = pathData

    fun getPawnById(pawnId: Int): PawnAndBoardPosition {
        return pawns.find { it.pawnPosition.pawnId == pawnId }
            ?: throw NullPointerException("for pawnId = $pawnId pawn is null")
    }

    /**
     * Takes the first dead slot of the pawn owner's box that no pawn occupies and moves the pawn
     * there in memory, both boardPosition and pawnPosition.pawnBoardPosition, which is what gets
     * saved. Returns null when every dead slot is taken.
     */
    fun findFreeBoardPosition(pawnAndBoardPosition: PawnAndBoardPosition): BoardPosition? {

        val deadPositions = pathData.getDeadPositions(getPlayerBox(pawnAndBoardPosition.pawnPosition.playerId))

        for (deadPos in deadPositions) {

            // Every pawn is checked, including the one passed in, so a pawn already on a dead slot
            // does not get its own slot back.
            val occupied = pawns.any {
                it.boardPosition.boardPrimaryId == deadPos.boardPrimaryId
            }

            if (!occupied) {
                pawnAndBoardPosition.boardPosition = deadPos   // update in memory
                pawnAndBoardPosition.pawnPosition.pawnBoardPosition = deadPos.boardPrimaryId
                return deadPos
            }
        }

        return null
    }

    fun getPawns(): List<PawnAndBoardPosition> = pawns

    /**
     * Unlike findOpponentPawnsAt, this includes the current player's pawns and pawns on safe
     * positions.
     */
    fun getPawnsAt(finalBoardPosition: BoardPosition): List<PawnAndBoardPosition> {

        return pawns.filter {
            it.boardPosition.boardPrimaryId == finalBoardPosition.boardPrimaryId
        }
    }

    /**
     * The maps are not cleared, only overwritten. Boxes of players who already hold a place are
     * then removed from playerIdByBox. Example: four players with the winner in box 2 leaves boxes
     * 1, 3 and 4 in turn.
     */
    private fun rebuildBoxMaps() {
        players.forEach {
            boxByPlayerId[it.playerGameSettings.playerId] = it.playerGameSettings.boxId
            playerIdByBox[it.playerGameSettings.boxId] = it.playerGameSettings.playerId
        }
        // remove finished boxes from active-turn map
        getPlayerStatusBoxes().forEach { (_, finishedBox) ->
            playerIdByBox.remove(finishedBox)
        }
    }

    /**
     * Only ever sets gameOver to true and never resets it.
     */
    private fun updateGameOver() {
        if (playerIdByBox.isEmpty()) {
            gameOver = true
        }
    }

    fun initGame(
        originX: Float,
        originY: Float,
        cellSize: Float,
        gameId: Int,
        loadingCallback: () -> Unit
    ) {
        this.gameId = gameId
        // launch returns at once, so the fields below are set on the pool thread. That is why
        // LiveData is updated with postValue, and why loadingCallback is the signal that loading
        // has finished.
        ThreadPools.instance.heavyTaskDb.launch {
            pathData = LudoBoard(
                originX,
                originY,
                cellSize
            )

            players = repository.loadPlayers(gameId)
            for (result in players) {
                // Each player gets an empty list first, so getPlayerPawns does not throw for a
                // player with no pawns. Pawns whose playerId matches no player are skipped by the
                // ?.add below.
                pawnsByPlayerId[result.playerGameSettings.playerId] = mutableListOf()
            }

            pawns = repository.loadPawns(gameId)

            for (x in pawns) {
                pawnsByPlayerId[x.pawnPosition.playerId]?.add(x)
            }
            Log.i("Game", "g 1")

            gameInfo = repository.loadGameInfo(gameId)
            Log.i("Game", "g 2")

            // When no turn has been saved yet, the first loaded player starts and that choice is
            // saved right away.
            if (gameInfo.currentPlayerId == null) {
                if (players.isNotEmpty()) {
                    gameInfo.currentPlayerId = players.get(0).playerGameSettings.playerId
                    repository.saveGameInfo(gameInfo)
                } else {
                    Logger.warn(tag, "playerSettings is empty")

                }
            } else {
                Logger.info(
                    tag,
                    "game info " + JsonSerializer().toJson(gameInfo)
                )
            }
            // Throws when there are no players and no saved current player.
            currentPlayerId = gameInfo.currentPlayerId
                ?: throw NullPointerException("gameInfo.currentPlayerId  is null")
            // The box maps must be built before updateGameOver and postCurrentPlayerBox, since
            // both read them.
            rebuildBoxMaps()
            updateGameOver()
            postCurrentPlayerBox()
            gameState.postValue(1)
            loadingCallback()
        }
    }

    fun isCurrentPlayerComputer(): Boolean {
        // Returns false when currentPlayerId matches no loaded player.
        return players.find { it.playerGameSettings.playerId == this.currentPlayerId }?.playerGameSettings?.isComputer ?: false
    }

    fun isGameOver(): Boolean = gameOver

    /**
     * Gives the current player the first empty place. For example, if a winner is already set,
     * this call records RUNNER_UP. Only the fourth-place branch saves gameInfo here; the other
     * places stay in memory until addGameClosingInfo saves them.
     */
    fun setGameWinnerAndGetWinnerPosition(): Pair<Int, Int> {
        var medalKind: Int
        if (gameInfo.winnerPlayerId == null) {
            gameInfo.winnerPlayerId = currentPlayerId
            medalKind = MedalKind.WINNER
        } else if (gameInfo.runnerUpPlayerId == null) {
            gameInfo.runnerUpPlayerId = currentPlayerId
            medalKind = MedalKind.RUNNER_UP
        } else if (gameInfo.thirdPlayerId == null) {
            gameInfo.thirdPlayerId = currentPlayerId
            medalKind = MedalKind.THIRD
        } else {
            gameInfo.fourthPlayerId = currentPlayerId
            medalKind = MedalKind.FOURTH
            ThreadPools.instance.highPriorityDb.launch {
                repository.saveGameInfo(gameInfo)
            }
        }
        // remove finished player from active turn map
        playerIdByBox.remove(getPlayerBox(currentPlayerId))
        // After the last active box is removed, gameOver turns true and postCurrentPlayerBox stops
        // posting.
        updateGameOver()
        return Pair(medalKind, getPlayerBox(currentPlayerId))
    }

    fun postCurrentPlayerBox() {
        if(gameOver == false) {
            currentPlayerBox.postValue(getPlayerBox(currentPlayerId))
        }
    }

    /**
     * Finds the next active player by stepping through the boxes. With four boxes, an active box
     * is found within four steps, which can be the current box again if it is still active.
     * Example: current box 2 with boxes 1 and 4 active steps 3 → 4 and leaves count at 2.
     */
    fun switchToNextPlayer() {
        var next: String? = null
        var count = 0
        var currentBoxId = getPlayerBox(currentPlayerId)

        // walk the boxes in turn order until one still belongs to an active player
        while (next == null && count++ < 10) {
            currentBoxId = nextBox(currentBoxId)
            next = playerIdByBox[currentBoxId]
        }

        // A match stops the loop with count at most 4. count only gets past 6 when the loop runs
        // out, which leaves it at 11, so this warning comes just before the throw below.
        if (count > 6) {
            LoggerFactory.getLogger(LogTags.GAME)
                .warn("count an 6 = $count and $currentBoxId and $playerIdByBox")
        }
        currentPlayerId = next ?: throw NullPointerException("player id is null")
    }

    fun getCurrentPlayerBox(): MutableLiveData<Int> = currentPlayerBox

    fun getCurrentPlayerId(): String = currentPlayerId

    private fun getPawnInfos(pawns: List<PawnAndBoardPosition>): List<PawnPosition> {
        return pawns.map { it.pawnPosition }
    }

    /**
     * When the roll gives no destination, it returns an empty list and leaves the pawn untouched.
     * Otherwise it returns the positions passed through and moves the pawn in memory. Captures are
     * not handled here; findOpponentPawnsAt and findFreeBoardPosition deal with them separately.
     */
    fun movePawn(pawnId: Int): List<BoardPosition> {

        val pawnAndBoardPosition = getPawnById(pawnId)
        var currentPlayerBoxId = getPlayerBox(currentPlayerId)
        val finalPosition = pathData.getDestination(
            pawnAndBoardPosition.boardPosition,
            this.rollResult,
            currentPlayerBoxId
        )

        if (finalPosition == null) {
            return emptyList()
        } else {
            val allPossibleMovePositions = pathData.getReachablePositions(
                pawnAndBoardPosition.boardPosition,
                rollResult,
                currentPlayerBoxId
            )
            pawnAndBoardPosition.pawnPosition.pawnBoardPosition = finalPosition.boardPrimaryId
            pawnAndBoardPosition.boardPosition = finalPosition
            return allPossibleMovePositions
        }
    }

    /**
     * Saves the game info, with the current turn, before the pawn positions.
     */
    suspend fun addGameClosingInfo() {
        // Guards against closing before initGame has loaded gameInfo and set currentPlayerId.
        if(!this::gameInfo.isInitialized) {
            return
        }
        if(this::currentPlayerId.isInitialized) {
            gameInfo.currentPlayerId = currentPlayerId
        }
        repository.saveGameInfo(gameInfo)
        repository.saveClosingInfo(getPawnInfos(pawns))
    }


    /**
     * Scores each movable pawn. A dead pawn is written 1, then its landing is written 6 for a safe
     * spot, 9 for the destination, or 12 for landing on an unprotected opponent. A pawn leaving a
     * safe spot then has 5 added to its score. MapUtils.maxKey chooses from scoreMap, which is
     * empty when no pawn can move.
     */
    private fun findUsingAI(pawnAndPathList: List<PawnAndBoardPosition>, rollResult: Int, currentPlayerId: String): Int? {

        val possibilityMap =
            HashMap<PawnAndBoardPosition, BoardPosition>()

        // calculate moves only
        for (info in pawnAndPathList) {
            val finalPosition = findMovePosition(info, rollResult)
            if (finalPosition != null) {
                possibilityMap[info] = finalPosition
            }
        }

        val scoreMap = HashMap<Int, Int>()

        // score each movable pawn
        for (pawn in possibilityMap.keys) {

            val finalPosition = possibilityMap[pawn]
            val pawnId = pawn.pawnPosition.pawnId

            scoreMap[pawnId] = 0

            // dead pawn
            if (pawn.boardPosition.isDeadPosition) {
                MapHelper.setValue(scoreMap, pawnId, 1)
            }

            if (finalPosition != null && finalPosition.isSafePosition) {
                MapHelper.setValue(scoreMap, pawnId, 6)
            } else if (finalPosition != null && finalPosition.isDestination) {
                MapHelper.setValue(scoreMap, pawnId, 9)
            } else {
                // attack check
                val opponent = pawns.find {
                    finalPosition != null &&
                            it.pawnPosition.pawnBoardPosition == finalPosition.boardPrimaryId &&
                            it.pawnPosition.playerId != currentPlayerId &&
                            !it.boardPosition.isSafePosition
                }

                if (opponent != null) {
                    MapHelper.setValue(scoreMap, pawnId, 12)
                }
            }

            if (pawn.boardPosition.isSafePosition) {
                MapHelper.addValue(scoreMap, pawnId, 5)
            }

        }

        // return best move
        return MapUtils.maxKey(scoreMap)
    }

    /**
     * Also returns true when the current player has no pawns at all.
     */
    fun isCurrentPlayerFinished(): Boolean {
        return pawns.none {
            it.pawnPosition.playerId == currentPlayerId &&
                    !it.boardPosition.isDestination
        }
    }

    /**
     * The random index is used only when findUsingAI returns null. The method throws when no pawn
     * is clickable.
     */
    fun pickPawnToMove(clickablePawnIds: List<Int>, rollResult: Int, playerId: String): Int {

        if (clickablePawnIds.isEmpty()) {
            throw AppRuntimeException("Empty Clickable Pawns")
        }

        val random = Random()
        val index = random.nextInt(clickablePawnIds.size)
        val selectedPawn = findUsingAI(filterPawnsById(clickablePawnIds), rollResult, playerId)

        return selectedPawn ?: clickablePawnIds[index]
    }

    suspend fun getClickablePawns(rollResult: Int): List<Int> {
        // Runs on the heavy-task pool and reads currentPlayerId once, so every check uses the same
        // player's box. turnManager is told whether that player has no movable pawn.
        return withContext(ThreadPools.instance.heavyTaskContext) {

            val clickablePawns = ArrayList<Int>(4)
            val playerId = currentPlayerId
            val playerPawns = getPlayerPawns(playerId)

            val clickables = playerPawns.filter {
                var result = pathData.getDestination(
                    it.boardPosition,
                    rollResult,
                    getPlayerBox(playerId)
                )

                result != null
            }

            clickablePawns.addAll(clickables.map { it.pawnPosition.pawnId })
            turnManager.setNoClickablePawns(playerId, clickablePawns.isEmpty())
            return@withContext clickablePawns
        }
    }
}
