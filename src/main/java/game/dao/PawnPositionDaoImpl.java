/*
 * Stores and reads the saved pawn rows of games through one Room database. insertAll writes a
 * whole list in one transaction with INSERT OR REPLACE, and getByGameId reads back every row of
 * one game as PawnPosition objects.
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

import game.model.PawnPosition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PawnPositionDaoImpl implements PawnPositionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PawnPosition> __insertionAdapterOfPawnPosition;

  public PawnPositionDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPawnPosition = new EntityInsertionAdapter<PawnPosition>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE deletes any stored row that clashes with the new one on a unique key and then
        // inserts the new one, so saving a pawn again overwrites its square instead of failing.
        return "INSERT OR REPLACE INTO `PawnPosition` (`gameId`,`pawnId`,`playerId`,`pawnBoardPostion`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PawnPosition entity) {
        statement.bindLong(1, entity.getGameId());
        statement.bindLong(2, entity.getPawnId());
        statement.bindString(3, entity.getPlayerId());
        statement.bindLong(4, entity.getPawnBoardPosition());
      }
    };
  }

  @Override
  public Object insertAll(final List<PawnPosition> pawns, final Continuation<? super Unit> $completion) {
    // Runs on Room's transaction executor and writes the list row by row in its own order. If any
    // row throws, setTransactionSuccessful is skipped and none of the list is kept.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPawnPosition.insert(pawns);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getByGameId(final int gameId, final Continuation<? super List<PawnPosition>> $completion) {
    final String _sql = "SELECT * FROM PawnPosition WHERE gameId = ?";
    // Taken from Room's pool with one argument slot, bound to gameId now, and released in the
    // finally once the cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, gameId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PawnPosition>>() {
      @Override
      @NonNull
      public List<PawnPosition> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
          final int _cursorIndexOfPawnId = CursorUtil.getColumnIndexOrThrow(_cursor, "pawnId");
          final int _cursorIndexOfPlayerId = CursorUtil.getColumnIndexOrThrow(_cursor, "playerId");
          final int _cursorIndexOfPawnBoardPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "pawnBoardPostion");
          // Sized to the row count. A game with no saved pawns gives an empty list, and with no
          // ORDER BY the rows come back in no set order.
          final List<PawnPosition> _result = new ArrayList<PawnPosition>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PawnPosition _item = new PawnPosition(_cursor.getInt(_cursorIndexOfGameId),
                _cursor.getInt(_cursorIndexOfPawnId), _cursor.getString(_cursorIndexOfPlayerId),
                _cursor.getInt(_cursorIndexOfPawnBoardPosition));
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
   * Empty: the four columns are ints and a String, which need no type converter.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
