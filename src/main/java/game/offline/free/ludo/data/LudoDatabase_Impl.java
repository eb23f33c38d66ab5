/*
 * Implements the Room database for the Ludo game: it hands out one lazily created DAO of each
 * kind, all bound to this database object, and defines the five-table schema (Player, GameData,
 * PlayerGameSettings, BoardPosition, PawnPosition) at version 1. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops and validates these tables and forwards create, open
 * and destructive-migration events to registered callbacks. The invalidation tracker watches the
 * same five table names, so observers are told after writes to any of them. clearAllTables empties
 * every table in one transaction and then compacts the file; no auto migrations or specs are
 * declared.
 */
package game.offline.free.ludo.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import game.dao.BoardPositionDao;
import game.dao.BoardPositionDaoImpl;
import game.dao.GameDataDao;
import game.dao.GameDataDaoImpl;
import game.dao.PawnPositionDao;
import game.dao.PawnPositionDaoImpl;
import game.dao.PlayerDao;
import game.dao.PlayerDaoImpl;
import game.dao.PlayerGameSettingsDao;
import game.dao.PlayerGameSettingsDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete subclass of LudoDatabase that fills in its abstract DAO getters and the Room setup
 * hooks; every DAO it builds receives this instance as its database.
 */
public final class LudoDatabase_Impl extends LudoDatabase {

  /**
   * Cached DAO, null until the first call to its getter; volatile so a thread that sees it
   * non-null also sees a fully constructed object, which the unlocked fast path in the getter
   * relies on.
   */
  private volatile PlayerDao playerDao;

  private volatile PlayerGameSettingsDao playerGameSettingsDao;

  private volatile PawnPositionDao pawnPositionDao;

  private volatile GameDataDao gameDataDao;

  private volatile BoardPositionDao boardPositionDao;

  /**
   * Double-checked creation: the first check avoids locking once the DAO exists, the lock
   * serialises first use, and the second check stops two threads that both saw null from each
   * building an instance, so one object is kept per database.
   */
  @Override
  public BoardPositionDao getBoardPositionDao() {
    if (boardPositionDao != null) {
      return boardPositionDao;
    } else {
      synchronized(this) {
        if(boardPositionDao == null) {
          // The DAO keeps a reference to this database and runs its queries through it.
          boardPositionDao = new BoardPositionDaoImpl(this);
        }
        return boardPositionDao;
      }
    }
  }

  /**
   * Same double-checked, lock-on-this creation as getBoardPositionDao, caching one
   * GameDataDaoImpl.
   */
  @Override
  public GameDataDao getGameDataDao() {
    if (gameDataDao != null) {
      return gameDataDao;
    } else {
      synchronized(this) {
        if(gameDataDao == null) {
          gameDataDao = new GameDataDaoImpl(this);
        }
        return gameDataDao;
      }
    }
  }

  /**
   * Same lazy single-instance pattern, caching one PawnPositionDaoImpl per database object.
   */
  @Override
  public PawnPositionDao getPawnPositionDao() {
    if (pawnPositionDao != null) {
      return pawnPositionDao;
    } else {
      synchronized(this) {
        if(pawnPositionDao == null) {
          pawnPositionDao = new PawnPositionDaoImpl(this);
        }
        return pawnPositionDao;
      }
    }
  }

  /**
   * Same lazy single-instance pattern, caching one PlayerDaoImpl per database object.
   */
  @Override
  public PlayerDao getPlayerDao() {
    if (playerDao != null) {
      return playerDao;
    } else {
      synchronized(this) {
        if(playerDao == null) {
          playerDao = new PlayerDaoImpl(this);
        }
        return playerDao;
      }
    }
  }

  /**
   * Same lazy single-instance pattern, caching one PlayerGameSettingsDaoImpl per database object.
   */
  @Override
  public PlayerGameSettingsDao getPlayerGameSettingsDao() {
    if (playerGameSettingsDao != null) {
      return playerGameSettingsDao;
    } else {
      synchronized(this) {
        if(playerGameSettingsDao == null) {
          playerGameSettingsDao = new PlayerGameSettingsDaoImpl(this);
        }
        return playerGameSettingsDao;
      }
    }
  }

  /**
   * Deletes every row from all five tables but keeps the tables themselves; the invalidation
   * tracker should then notify observers of these tables.
   */
  @Override
  public void clearAllTables() {
    // Blocking disk work, so Room's main-thread guard runs before the database is opened.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The five deletes share one transaction: if any statement throws, setTransactionSuccessful
      // is skipped and endTransaction rolls all of them back. Order of deletes does not matter
      // here, since no table declares foreign keys.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Player`");
      _db.execSQL("DELETE FROM `GameData`");
      _db.execSQL("DELETE FROM `PlayerGameSettings`");
      _db.execSQL("DELETE FROM `BoardPosition`");
      _db.execSQL("DELETE FROM `PawnPosition`");
      super.setTransactionSuccessful();
    } finally {
      // Runs whether the deletes succeeded or not, committing or rolling back first, because the
      // checkpoint and VACUUM below cannot do their work inside an open transaction.
      super.endTransaction();
      // A full WAL checkpoint copies logged pages into the main file so VACUUM works on current
      // data; the returned cursor is closed at once since only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction; if the caller had already opened an outer one, the
      // nested endTransaction leaves it active and compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * No shadow tables and no views exist in this schema, so both maps are empty and only the five
   * real table names are tracked.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Player","GameData","PlayerGameSettings","BoardPosition","PawnPosition");
  }

  /**
   * Builds the SQLite open helper whose callback is a RoomOpenHelper, so every create, open and
   * migration of the file passes through the delegate defined here.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) is schema version 1. The two hash strings passed after the delegate are the
    // identity hashes RoomOpenHelper compares with the value stored in room_master_table to detect
    // a file built for another schema.
    final RoomOpenHelper _openHelperDelegate = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets this run against a file that already has some tables. Text ids form
        // the Player key; GameData and BoardPosition use AUTOINCREMENT integer keys, and
        // boolean-like fields are stored as INTEGER NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Player` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GameData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `currentPlayerId` TEXT, `winnerPlayerId` TEXT, `runnerUpPlayerId` TEXT, `thirdPlayerId` TEXT, `fourthPlayerId` TEXT)");
        // The composite key (playerId, gameId) allows one settings row per player per game;
        // inserting the same pair twice clashes under whatever conflict rule the DAO uses.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PlayerGameSettings` (`playerId` TEXT NOT NULL, `boxId` INTEGER NOT NULL, `gameId` INTEGER NOT NULL, `isComputer` INTEGER NOT NULL, `isLuckPlayer` INTEGER NOT NULL, PRIMARY KEY(`playerId`, `gameId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BoardPosition` (`boardPrimaryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `color` INTEGER, `x` REAL NOT NULL, `y` REAL NOT NULL, `nextNormalPosition` INTEGER, `nextFinalPathPosition` INTEGER, `isSafePostion` INTEGER NOT NULL, `isDestination` INTEGER NOT NULL, `isDeadPosition` INTEGER NOT NULL)");
        // Keyed by (pawnId, gameId), so each pawn id has one stored board position per game, with
        // pawnBoardPostion as an integer reference.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PawnPosition` (`gameId` INTEGER NOT NULL, `pawnId` INTEGER NOT NULL, `playerId` TEXT NOT NULL, `pawnBoardPostion` INTEGER NOT NULL, PRIMARY KEY(`pawnId`, `gameId`))");
        // Room's bookkeeping table: row id 42 stores the identity hash written on creation, which
        // is later checked on open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b9a106f3e56d03b3188d128c2bd95b5')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Player`");
        _db.execSQL("DROP TABLE IF EXISTS `GameData`");
        _db.execSQL("DROP TABLE IF EXISTS `PlayerGameSettings`");
        _db.execSQL("DROP TABLE IF EXISTS `BoardPosition`");
        _db.execSQL("DROP TABLE IF EXISTS `PawnPosition`");
        // mCallbacks stays null when the builder registered no callbacks; the indexed loop calls
        // them in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened connection is stored before the tracker is initialised and callbacks run,
        // since both may use the database.
        mDatabase = _db;
        // Prepares invalidation tracking on this connection so later writes to the five tables can
        // be reported to observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // After migrations, removes any FTS content-sync triggers Room created; the tables here
        // are plain, not full-text tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares each entity's expected table layout with the one found in the database.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each expected column is given as name, SQL type, notNull, primary-key position and
        // default; position 0 means not in the key, 1 and up give the order within the key.
        // Player's id is at position 1 and name at 0.
        final HashMap<String, TableInfo.Column> _columnsPlayer = new HashMap<String, TableInfo.Column>(2);
        _columnsPlayer.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayer.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayer = new TableInfo("Player", _columnsPlayer, _foreignKeysPlayer, _indicesPlayer);
        // TableInfo.read inspects the live table, and equals compares columns, foreign keys and
        // indices against the expected description.
        final TableInfo _existingPlayer = TableInfo.read(_db, "Player");
        // The first mismatch returns a failure carrying both descriptions, so later tables are not
        // checked and the message names only that table.
        if (! _infoPlayer.equals(_existingPlayer)) {
          return new RoomOpenHelper.ValidationResult(false, "Player(game.offline.free.ludo.models.Player).\n"
                  + " Expected:\n" + _infoPlayer + "\n"
                  + " Found:\n" + _existingPlayer);
        }
        // GameData's five player-id columns are nullable TEXT, matching the CREATE statement where
        // they lack NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsGameData = new HashMap<String, TableInfo.Column>(6);
        _columnsGameData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameData.put("currentPlayerId", new TableInfo.Column("currentPlayerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameData.put("winnerPlayerId", new TableInfo.Column("winnerPlayerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameData.put("runnerUpPlayerId", new TableInfo.Column("runnerUpPlayerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameData.put("thirdPlayerId", new TableInfo.Column("thirdPlayerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameData.put("fourthPlayerId", new TableInfo.Column("fourthPlayerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGameData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGameData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGameData = new TableInfo("GameData", _columnsGameData, _foreignKeysGameData, _indicesGameData);
        final TableInfo _existingGameData = TableInfo.read(_db, "GameData");
        if (! _infoGameData.equals(_existingGameData)) {
          return new RoomOpenHelper.ValidationResult(false, "GameData(game.offline.free.ludo.data.models.GameData).\n"
                  + " Expected:\n" + _infoGameData + "\n"
                  + " Found:\n" + _existingGameData);
        }
        final HashMap<String, TableInfo.Column> _columnsPlayerGameSettings = new HashMap<String, TableInfo.Column>(5);
        _columnsPlayerGameSettings.put("playerId", new TableInfo.Column("playerId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerGameSettings.put("boxId", new TableInfo.Column("boxId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 2 after playerId at 1 matches PRIMARY KEY(playerId, gameId); swapping the
        // positions would fail validation against tables created above.
        _columnsPlayerGameSettings.put("gameId", new TableInfo.Column("gameId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerGameSettings.put("isComputer", new TableInfo.Column("isComputer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerGameSettings.put("isLuckPlayer", new TableInfo.Column("isLuckPlayer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayerGameSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayerGameSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayerGameSettings = new TableInfo("PlayerGameSettings", _columnsPlayerGameSettings, _foreignKeysPlayerGameSettings, _indicesPlayerGameSettings);
        final TableInfo _existingPlayerGameSettings = TableInfo.read(_db, "PlayerGameSettings");
        if (! _infoPlayerGameSettings.equals(_existingPlayerGameSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "PlayerGameSettings(game.offline.free.ludo.data.models.PlayerGameSettings).\n"
                  + " Expected:\n" + _infoPlayerGameSettings + "\n"
                  + " Found:\n" + _existingPlayerGameSettings);
        }
        final HashMap<String, TableInfo.Column> _columnsBoardPosition = new HashMap<String, TableInfo.Column>(9);
        // The autoincrement key is compared like any integer primary key, with notNull true and
        // position 1.
        _columnsBoardPosition.put("boardPrimaryId", new TableInfo.Column("boardPrimaryId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardPosition.put("color", new TableInfo.Column("color", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardPosition.put("x", new TableInfo.Column("x", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardPosition.put("y", new TableInfo.Column("y", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardPosition.put("nextNormalPosition", new TableInfo.Column("nextNormalPosition", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardPosition.put("nextFinalPathPosition", new TableInfo.Column("nextFinalPathPosition", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardPosition.put("isSafePostion", new TableInfo.Column("isSafePostion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardPosition.put("isDestination", new TableInfo.Column("isDestination", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardPosition.put("isDeadPosition", new TableInfo.Column("isDeadPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBoardPosition = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBoardPosition = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBoardPosition = new TableInfo("BoardPosition", _columnsBoardPosition, _foreignKeysBoardPosition, _indicesBoardPosition);
        final TableInfo _existingBoardPosition = TableInfo.read(_db, "BoardPosition");
        if (! _infoBoardPosition.equals(_existingBoardPosition)) {
          return new RoomOpenHelper.ValidationResult(false, "BoardPosition(game.offline.free.ludo.data.models.BoardPosition).\n"
                  + " Expected:\n" + _infoBoardPosition + "\n"
                  + " Found:\n" + _existingBoardPosition);
        }
        final HashMap<String, TableInfo.Column> _columnsPawnPosition = new HashMap<String, TableInfo.Column>(4);
        // gameId comes first among the columns but sits at key position 2, because the table's key
        // is (pawnId, gameId) and pawnId is position 1.
        _columnsPawnPosition.put("gameId", new TableInfo.Column("gameId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPawnPosition.put("pawnId", new TableInfo.Column("pawnId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPawnPosition.put("playerId", new TableInfo.Column("playerId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPawnPosition.put("pawnBoardPostion", new TableInfo.Column("pawnBoardPostion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPawnPosition = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPawnPosition = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPawnPosition = new TableInfo("PawnPosition", _columnsPawnPosition, _foreignKeysPawnPosition, _indicesPawnPosition);
        final TableInfo _existingPawnPosition = TableInfo.read(_db, "PawnPosition");
        if (! _infoPawnPosition.equals(_existingPawnPosition)) {
          return new RoomOpenHelper.ValidationResult(false, "PawnPosition(game.offline.free.ludo.data.models.PawnPosition).\n"
                  + " Expected:\n" + _infoPawnPosition + "\n"
                  + " Found:\n" + _existingPawnPosition);
        }
        // Reached only when all five tables matched their expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5b9a106f3e56d03b3188d128c2bd95b5", "fbb6656a4003c1908587bfbadd78f177");
    // The database file name and context come from the builder's configuration; the RoomOpenHelper
    // becomes the SQLite callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelperDelegate)
        .build();
    // The builder's configured factory decides which SQLite implementation backs the helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * The schema declares no automatic migrations, so the supplied spec map is not read and the list
   * is empty.
   */
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  /**
   * No auto-migration spec classes are needed, matching the empty migration list above.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _specsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _specsSet;
  }

  /**
   * Maps each DAO interface to the type converters its implementation uses, so Room can check that
   * the builder supplied them before any DAO runs.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _daosMap = new HashMap<Class<?>, List<Class<?>>>();
    _daosMap.put(PlayerDao.class, PlayerDaoImpl.getRequiredConverters());
    _daosMap.put(PlayerGameSettingsDao.class, PlayerGameSettingsDaoImpl.getRequiredConverters());
    _daosMap.put(PawnPositionDao.class, PawnPositionDaoImpl.getRequiredConverters());
    _daosMap.put(GameDataDao.class, GameDataDaoImpl.getRequiredConverters());
    _daosMap.put(BoardPositionDao.class, BoardPositionDaoImpl.getRequiredConverters());
    return _daosMap;
  }
}
