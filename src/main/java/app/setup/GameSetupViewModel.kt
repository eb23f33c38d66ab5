/*
 * Builds the seating of a Ludo game in memory and writes it to the database. loadGameId inserts a
 * game row first to get gameId. One of the setup methods then clears both buffers and fills
 * playerSettings with a player id and a box for each seat. saveSetup turns each seat into four
 * pawns at that box's starting values and stores settings and pawns. Separately, fetchFourPlayers
 * loads stored players into gamePlayers for observers.
 */
package app.setup

import androidx.lifecycle.MutableLiveData
import game.dao.PawnPositionDao
import game.dao.PlayerDao
import game.dao.PlayerGameSettingsDao
import game.model.GameData
import game.model.PawnPosition
import game.model.PlayerGameSettings
import game.offline.free.ludo.data.LudoDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import game.offline.free.ludo.models.Player
import resources.AppResources
import app.settings.ThreadPools

class GameSetupViewModel(private val ludoDatabase: LudoDatabase) {

    val TAG = "GameViewModel"
    /**
     * Seats chosen by the last setup call and read by saveSetup. The capacity is only a starting
     * size, and the list grows past it.
     */
    private val playerSettings = ArrayList<PlayerGameSettings>(2)

    private val pawns = ArrayList<PawnPosition>(8)

    val playerGameSettingsDao: PlayerGameSettingsDao = ludoDatabase.playerGameSettingsDao

    /**
     * Starts as an empty list, so observers see a non-null value before fetchFourPlayers
     * completes.
     */
    val gamePlayers = MutableLiveData<List<Player>>(ArrayList())


    val pawnPositionDao:PawnPositionDao = ludoDatabase.pawnPositionDao
    val playerDao:PlayerDao = ludoDatabase.playerDao


    // Initial position value for pawn [index] of the box [boxId].
    private fun getDeadPosition(index:Int, boxId:Int):Int{
        // Each box owns four consecutive values starting at 76 + 4 × (boxId − 1), so box 2 with
        // index 1 gives 81. Any boxId other than 1 to 3 falls to the 88–91 block, and any index
        // above 2 gets the last value of its block.
        return when(boxId){
            1 -> when(index){
                0 -> 76
                1 -> 77
                2 -> 78
                else -> 79
            }
            2 -> when(index){
                0 -> 80
                1 -> 81
                2 -> 82
                else -> 83
            }
            3 -> when(index){
                0 -> 84
                1 -> 85
                2 -> 86
                else -> 87
            }
            else -> when(index){
                0 -> 88
                1 -> 89
                2 -> 90
                else -> 91
            }
        }
    }

    /**
     * Maps a seat's position in playerSettings to a box. Index 2 gives box 3, and every other
     * index from 3 upward, as well as any negative index, gives box 4.
     */
    private fun getBoxId(index:Int):Int{
        return when(index){
            0 -> 1
            1 -> 2
            2 -> 3
            else -> 4
        }
    }

    /**
     * Stays zero until loadGameId runs. createPlayerSettings copies it into each settings object
     * when the object is built, so loadGameId must be called before any setup method.
     */
    var gameId = 0
        private set

    private fun createPlayerSettings(playerId:String, boxId: Int, isComputer:Boolean = false, isLuckPlayer:Int = 0): PlayerGameSettings {
        return PlayerGameSettings(playerId, boxId, gameId, isComputer, isLuckPlayer)
    }

    private fun appendPawns(list:List<PawnPosition>){
        pawns.addAll(list)
    }

    private fun createPawns(playerId:String, boxId: Int): List<PawnPosition> {
        val playerPawns = ArrayList<PawnPosition>()

        Logger.log(TAG, "game Id $gameId")
        // Pawn numbers continue across players because pawns grows between calls. The first
        // player gets 0–3, the second 4–7, and so on. This holds only while each result is
        // appended before the next call.
        playerPawns.add(PawnPosition(gameId, pawns.size + playerPawns.size, playerId, getDeadPosition(0,boxId)))
        playerPawns.add(PawnPosition(gameId, pawns.size + playerPawns.size, playerId, getDeadPosition(1,boxId)))
        playerPawns.add(PawnPosition(gameId, pawns.size + playerPawns.size, playerId, getDeadPosition(2,boxId)))
        playerPawns.add(PawnPosition(gameId, pawns.size + playerPawns.size, playerId, getDeadPosition(3,boxId)))
        return playerPawns
    }

    private suspend fun saveGameInfo(){
        withContext(Dispatchers.IO){
            Logger.log(TAG, "starting insert ")
            // Settings are inserted before pawns, inside one IO block, so the caller suspends
            // until both inserts finish.
            playerGameSettingsDao.insertAll(playerSettings)
            Logger.log(TAG, "first insert ")
            pawnPositionDao.insertAll(pawns)
            Logger.log(TAG, "second insert ")
        }
    }

    fun setupFourComputers(){
        playerSettings.clear()
        pawns.clear()
        playerSettings.add(createPlayerSettings("computer1", 1, true))

        playerSettings.add(createPlayerSettings("computer2", 2, true))

        playerSettings.add(createPlayerSettings("computer3", 3, true))

        playerSettings.add(createPlayerSettings("computer4", 4, true))
    }

    fun setupFromPlayers(players:List<Player>){
        playerSettings.clear()
        pawns.clear()

        // An empty list throws here. A list of one, or of more than four, seats only the first
        // player. Two players sit in boxes 1 and 3.
        playerSettings.add(createPlayerSettings(players[0].id, 1))

        if(players.size == 2){
            playerSettings.add(createPlayerSettings(players[1].id, 3))
        }

        if(players.size == 3){
            playerSettings.add(createPlayerSettings(players[1].id, 2))
            playerSettings.add(createPlayerSettings(players[2].id, 3))
        }

        if(players.size == 4){
            playerSettings.add(createPlayerSettings(players[1].id, 2))
            playerSettings.add(createPlayerSettings(players[2].id, 3))
            playerSettings.add(createPlayerSettings(players[3].id, 4))
        }


    }

    fun setupHumanVsComputer(){
        playerSettings.clear()
        pawns.clear()
        playerSettings.add(createPlayerSettings("human", 1))

        playerSettings.add(createPlayerSettings("computer", 3, true))
    }

    fun setupHumanWithThreeComputers(){

        playerSettings.clear()
        pawns.clear()
        playerSettings.add(createPlayerSettings("human", 1))

        playerSettings.add(createPlayerSettings("computer1", 2, true))

        playerSettings.add(createPlayerSettings("computer2", 3, true))

        playerSettings.add(createPlayerSettings("computer3", 4, true))

    }

    fun setupHumanWithTwoComputers(){
        playerSettings.clear()
        pawns.clear()
        playerSettings.add(createPlayerSettings("human", 1))

        playerSettings.add(createPlayerSettings("computer1", 2, true))

        playerSettings.add(createPlayerSettings("computer2", 3, true))


    }

    fun fetchFourPlayers(){

        // Runs on the main scope, so the assignment to value below happens on the main thread. Ids
        // with no stored player are simply absent from the result.
        ThreadPools.instance.mainScope.launch {
            val ids = listOf(
                AppResources.playerName1,
                AppResources.playerName2,
                AppResources.playerName3,
                AppResources.playerName4)
            // The query gives no order, so the players are put back in the order of their boxes.
            gamePlayers.value = ArrayList(playerDao.getByIds(ids).sortedBy { ids.indexOf(it.id) })
        }

    }


    /**
     * Inserts through the player DAO, and the caller supplies the coroutine context.
     */
    suspend fun insertPlayers(list:List<Player>){
        playerDao.insertAll(list)
    }

    suspend fun saveSetup(){

        // pawns is cleared only by the setup methods, so each saveSetup call appends four
        // more pawns per player.
        playerSettings.forEach {
            appendPawns(createPawns(it.playerId,it.boxId))
        }
        saveGameInfo()
    }

    fun setupCustomGame(computerCount: Int,humanPlayerCount: Int)  {


        playerSettings.clear()
        pawns.clear()
        // Humans take the lowest boxes and computers follow. For example, 1 human and 2 computers
        // give human0 box 1, computer0 box 2 and computer1 box 3. Every seat past the fourth also
        // gets box 4.
        for (i in 0 until humanPlayerCount){
            val boxId = getBoxId(playerSettings.size)
            playerSettings.add(createPlayerSettings("human$i", boxId))
        }

        for (i in 0 until computerCount){
            val boxId = getBoxId(playerSettings.size)
            playerSettings.add(createPlayerSettings("computer$i", boxId, true))
        }
    }

    fun loadGameId(){
        // Every GameData field after the first is passed as null. The Long id the insert returns
        // becomes gameId.
        gameId = ludoDatabase.gameDataDao.insert(GameData(0, null, null, null, null, null)).toInt()
    }



}
