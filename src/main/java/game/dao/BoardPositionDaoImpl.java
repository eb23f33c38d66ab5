/*
 * Room's implementation of BoardPositionDao for BoardPosition rows. insert writes the whole list
 * inside one blocking transaction, through an adapter that binds each entity to a nine-column
 * INSERT OR REPLACE. getAll runs a SELECT through CoroutinesRoom, which suspends the caller. It
 * reads each column by name and rebuilds the entities with nullable and boolean columns restored.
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

import game.model.BoardPosition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class BoardPositionDaoImpl implements BoardPositionDao {
  private final RoomDatabase __db;

  /**
   * The adapter compiles its statement once and rebinds it for each entity in the list.
   */
  private final EntityInsertionAdapter<BoardPosition> __insertionAdapterOfBoardPosition;

  public BoardPositionDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBoardPosition = new EntityInsertionAdapter<BoardPosition>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The nine placeholders follow the column list, and bind fills them by the same 1-based
        // indexes.
        return "INSERT OR REPLACE INTO `BoardPosition` (`boardPrimaryId`,`color`,`x`,`y`,`nextNormalPosition`,`nextFinalPathPosition`,`isSafePostion`,`isDestination`,`isDeadPosition`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BoardPosition entity) {
        statement.bindLong(1, entity.getBoardPrimaryId());
        // The nullable Integer fields (color and the two next positions) are stored as SQL NULL
        // when absent, and read back as null in getAll.
        if (entity.getColor() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getColor());
        }
        statement.bindDouble(3, entity.getX());
        statement.bindDouble(4, entity.getY());
        if (entity.getNextNormalPosition() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getNextNormalPosition());
        }
        if (entity.getNextFinalPathPosition() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getNextFinalPathPosition());
        }
        // SQLite has no boolean type, so the three flags are stored as 1 or 0.
        statement.bindLong(7, entity.isSafePosition() ? 1 : 0);
        statement.bindLong(8, entity.isDestination() ? 1 : 0);
        statement.bindLong(9, entity.isDeadPosition() ? 1 : 0);
      }
    };
  }

  @Override
  public void insert(final List<BoardPosition> positions) {
    // insert blocks, so it refuses to run inside a suspending transaction, where it could not
    // share that transaction's connection.
    __db.assertNotSuspendingTransaction();
    // All rows go in one transaction. If any row throws, setTransactionSuccessful is skipped and
    // endTransaction rolls back every row. An empty list commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBoardPosition.insert(positions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object getAll(final Continuation<? super List<BoardPosition>> $completion) {
    final String _sql = "SELECT * FROM BoardPosition";
    // A pooled query with 0 bind arguments, returned to the pool in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Cancelling the calling coroutine cancels the running SQLite query through this signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is opened for the read. The callable runs on Room's query
    // executor, and the result resumes $completion.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BoardPosition>>() {
      @Override
      @NonNull
      public List<BoardPosition> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so their order in the table does not matter; a missing
          // column throws.
          final int _cursorIndexOfBoardPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardPrimaryId");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
          final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
          final int _cursorIndexOfNextNormalPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "nextNormalPosition");
          final int _cursorIndexOfNextFinalPathPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "nextFinalPathPosition");
          final int _cursorIndexOfIsSafePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "isSafePostion");
          final int _cursorIndexOfIsDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "isDestination");
          final int _cursorIndexOfIsDeadPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeadPosition");
          // Sized to the row count; an empty table gives an empty list.
          final List<BoardPosition> _result = new ArrayList<BoardPosition>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BoardPosition _item;
            final int _tmpBoardPrimaryId = _cursor.getInt(_cursorIndexOfBoardPrimaryId);
            // A NULL column becomes a null Integer, not 0.
            final Integer _tmpColor = _cursor.isNull(_cursorIndexOfColor) ? null : _cursor.getInt(_cursorIndexOfColor);
            final float _tmpX = _cursor.getFloat(_cursorIndexOfX);
            final float _tmpY = _cursor.getFloat(_cursorIndexOfY);
            final Integer _tmpNextNormalPosition = _cursor.isNull(_cursorIndexOfNextNormalPosition) ? null : _cursor.getInt(_cursorIndexOfNextNormalPosition);
            final Integer _tmpNextFinalPathPosition = _cursor.isNull(_cursorIndexOfNextFinalPathPosition) ? null : _cursor.getInt(_cursorIndexOfNextFinalPathPosition);
            // Any nonzero value reads as true, matching the 1 or 0 that insert writes.
            final boolean _tmpIsSafePosition = _cursor.getInt(_cursorIndexOfIsSafePosition) != 0;
            final boolean _tmpIsDestination = _cursor.getInt(_cursorIndexOfIsDestination) != 0;
            final boolean _tmpIsDeadPosition = _cursor.getInt(_cursorIndexOfIsDeadPosition) != 0;
            // The arguments follow the constructor's order, not the column order in the cursor.
            _item = new BoardPosition(_tmpBoardPrimaryId, _tmpColor, _tmpX, _tmpY, _tmpNextNormalPosition, _tmpNextFinalPathPosition, _tmpIsSafePosition, _tmpIsDestination, _tmpIsDeadPosition);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released even if reading a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // BoardPosition needs no type converters; all its columns map to SQLite types directly.
    return Collections.emptyList();
  }
}
