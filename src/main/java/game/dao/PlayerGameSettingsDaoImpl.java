/*
 * Writes and reads the per-player settings rows of games through one Room database. insertAll
 * saves a list in one transaction with INSERT OR REPLACE. getByGameId returns one game's rows
 * sorted by boxId and turns the stored number of isComputer back into a boolean.
 */
package game.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import game.model.PlayerGameSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PlayerGameSettingsDaoImpl implements PlayerGameSettingsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PlayerGameSettings> __insertionAdapterOfPlayerGameSettings;

  public PlayerGameSettingsDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayerGameSettings = new EntityInsertionAdapter<PlayerGameSettings>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE removes any stored row that clashes with the new one on a unique key before
        // inserting, so saving a game's settings again overwrites them instead of failing.
        return "INSERT OR REPLACE INTO `PlayerGameSettings` (`playerId`,`boxId`,`gameId`,`isComputer`,`isLuckPlayer`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PlayerGameSettings entity) {
        statement.bindString(1, entity.getPlayerId());
        statement.bindLong(2, entity.getBoxId());
        statement.bindLong(3, entity.getGameId());
        // SQLite has no boolean column type, so isComputer is stored as 1 for true and 0 for
        // false. isLuckPlayer is already a number and is bound as it is.
        statement.bindLong(4, entity.isComputer() ? 1 : 0);
        statement.bindLong(5, entity.isLuckPlayer());
      }
    };
  }

  @Override
  public Object insertAll(final List<PlayerGameSettings> settings, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each setting is inserted in list order inside the transaction; if one throws, none of
          // the list is kept.
          __insertionAdapterOfPlayerGameSettings.insert(settings);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getByGameId(final int gameId, final Continuation<? super List<PlayerGameSettings>> $completion) {
    // ORDER BY boxId returns boxes stored as 3, 1 and 2 in the order 1, 2, 3, so list position
    // follows box order. Rows sharing a boxId come back in no set order.
    final String _sql = "SELECT * FROM PlayerGameSettings WHERE gameId = ? ORDER BY boxId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, gameId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PlayerGameSettings>>() {
      @Override
      @NonNull
      public List<PlayerGameSettings> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPlayerId = CursorUtil.getColumnIndexOrThrow(_cursor, "playerId");
          final int _cursorIndexOfBoxId = CursorUtil.getColumnIndexOrThrow(_cursor, "boxId");
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
          final int _cursorIndexOfIsComputer = CursorUtil.getColumnIndexOrThrow(_cursor, "isComputer");
          final int _cursorIndexOfIsLuckPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "isLuckPlayer");
          final List<PlayerGameSettings> _result = new ArrayList<PlayerGameSettings>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Any nonzero isComputer reads as true, so a stored 2 would also count as a computer.
            // isLuckPlayer is read back as the same int it was stored as.
            final PlayerGameSettings _item = new PlayerGameSettings(_cursor.getString(_cursorIndexOfPlayerId),
                _cursor.getInt(_cursorIndexOfBoxId), _cursor.getInt(_cursorIndexOfGameId),
                _cursor.getInt(_cursorIndexOfIsComputer) != 0, _cursor.getInt(_cursorIndexOfIsLuckPlayer));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Empty: the columns are Strings, ints and a 0/1 boolean, which need no type converter.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
