/*
 * Backs GameDataDao with SQL on one Room database: a blocking insert that returns the new row id,
 * plus a suspending update and a suspending lookup by id. The insert and update adapters built in
 * the constructor share bindPlayerIds, so arguments 2 to 6 carry the five player ids in the same
 * order in both statements. Each write runs in a transaction that rolls back if it throws. The
 * read closes its cursor and returns its pooled query in a finally block.
 */
package game.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import game.model.GameData;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class GameDataDaoImpl implements GameDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GameData> __insertionAdapterOfGameData;

  private final EntityDeletionOrUpdateAdapter<GameData> __updateAdapterOfGameData;

  public GameDataDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGameData = new EntityInsertionAdapter<GameData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // An id of 0 is bound as NULL through nullif, so SQLite assigns the key and
        // insertAndReturnId returns it. Any other id, such as 7, is inserted as given, and OR
        // ABORT fails the insert if that id is already stored.
        return "INSERT OR ABORT INTO `GameData` (`id`,`currentPlayerId`,`winnerPlayerId`,`runnerUpPlayerId`,`thirdPlayerId`,`fourthPlayerId`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final GameData entity) {
        statement.bindLong(1, entity.getId());
        bindPlayerIds(statement, entity);
      }
    };
    this.__updateAdapterOfGameData = new EntityDeletionOrUpdateAdapter<GameData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `GameData` SET `id` = ?,`currentPlayerId` = ?,`winnerPlayerId` = ?,`runnerUpPlayerId` = ?,`thirdPlayerId` = ?,`fourthPlayerId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final GameData entity) {
        statement.bindLong(1, entity.getId());
        bindPlayerIds(statement, entity);
        // Argument 7 fills the WHERE clause with the same id that SET writes at argument 1, so the
        // row keeps its id. The count of changed rows that handle returns is dropped, so an id
        // with no stored row updates nothing and raises no error.
        statement.bindLong(7, entity.getId());
      }
    };
  }

  /**
   * Binds the five nullable player ids to arguments 2..6, in column order.
   */
  private static void bindPlayerIds(final SupportSQLiteStatement statement, final GameData entity) {
    final String[] _ids = {entity.getCurrentPlayerId(), entity.getWinnerPlayerId(),
        entity.getRunnerUpPlayerId(), entity.getThirdPlayerId(), entity.getFourthPlayerId()};
    // The argument index is _i + 2: a null winnerPlayerId at _i = 1 becomes bindNull(3), and a set
    // one becomes bindString(3, id).
    for (int _i = 0; _i < _ids.length; _i++) {
      if (_ids[_i] == null) {
        statement.bindNull(_i + 2);
      } else {
        statement.bindString(_i + 2, _ids[_i]);
      }
    }
  }

  @Override
  public long insert(final GameData gameData) {
    // Fails at once when this thread is already inside a suspending Room transaction, where this
    // blocking transaction is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfGameData.insertAndReturnId(gameData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object update(final GameData gameData, final Continuation<? super Unit> $completion) {
    // The true flag runs the callable as a transaction on Room's transaction executor, so the
    // calling thread, the main one included, is not blocked.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfGameData.handle(gameData);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getById(final int id, final Continuation<? super GameData> $completion) {
    final String _sql = "SELECT * FROM GameData WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    // Cancelling the calling coroutine signals this object, which aborts the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<GameData>() {
      @Override
      public GameData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each index is looked up by name and throws if the column is missing, so a table
          // without one of these six columns fails here rather than reading the wrong column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCurrentPlayerId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPlayerId");
          final int _cursorIndexOfWinnerPlayerId = CursorUtil.getColumnIndexOrThrow(_cursor, "winnerPlayerId");
          final int _cursorIndexOfRunnerUpPlayerId = CursorUtil.getColumnIndexOrThrow(_cursor, "runnerUpPlayerId");
          final int _cursorIndexOfThirdPlayerId = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdPlayerId");
          final int _cursorIndexOfFourthPlayerId = CursorUtil.getColumnIndexOrThrow(_cursor, "fourthPlayerId");
          final GameData _result;
          // Only the first row is read; with the id matched exactly, no row means no stored game
          // and the result is null, which GameRepository.loadGameInfo turns into an exception.
          if (_cursor.moveToFirst()) {
            _result = new GameData(_cursor.getInt(_cursorIndexOfId),
                _cursor.isNull(_cursorIndexOfCurrentPlayerId) ? null : _cursor.getString(_cursorIndexOfCurrentPlayerId),
                _cursor.isNull(_cursorIndexOfWinnerPlayerId) ? null : _cursor.getString(_cursorIndexOfWinnerPlayerId),
                _cursor.isNull(_cursorIndexOfRunnerUpPlayerId) ? null : _cursor.getString(_cursorIndexOfRunnerUpPlayerId),
                _cursor.isNull(_cursorIndexOfThirdPlayerId) ? null : _cursor.getString(_cursorIndexOfThirdPlayerId),
                _cursor.isNull(_cursorIndexOfFourthPlayerId) ? null : _cursor.getString(_cursorIndexOfFourthPlayerId));
          } else {
            _result = null;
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
   * Empty because every column maps to an int or a String, which need no type converter.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
