/*
 * Upserts and reads Player rows (id, name) through one Room database. The upsertion adapter pairs
 * a plain insert with an update keyed on id, and getByIds builds its IN list to match the number
 * of ids passed.
 */
package game.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import game.offline.free.ludo.models.Player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PlayerDaoImpl implements PlayerDao {
  private final RoomDatabase __db;

  private final EntityUpsertionAdapter<Player> __upsertionAdapterOfPlayer;

  public PlayerDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Upsert tries the INSERT first. The INSERT has no conflict clause, so a stored id raises a
    // unique-key error, which the adapter catches before running the UPDATE. For example, with
    // (Red, Ann) stored, upserting (Red, Bob) fails the insert and then sets the name to Bob where
    // id is Red, keeping the row rather than deleting it.
    this.__upsertionAdapterOfPlayer = new EntityUpsertionAdapter<Player>(new EntityInsertionAdapter<Player>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `Player` (`id`,`name`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Player entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getName());
      }
    }, new EntityDeletionOrUpdateAdapter<Player>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `Player` SET `id` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Player entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getName());
        // The id is bound twice: SET writes it back unchanged, and WHERE picks the row to rename.
        statement.bindString(3, entity.getId());
      }
    });
  }

  @Override
  public Object insertAll(final List<Player> players, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All players are upserted in list order inside one transaction, so an error on any of
          // them rolls back the whole list.
          __upsertionAdapterOfPlayer.upsert(players);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getByIds(final List<String> ids, final Continuation<? super List<Player>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Player WHERE id IN (");
    final int _inputSize = ids.size();
    // One placeholder per id: three ids give IN (?,?,?) and an argument count of 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in list order. A duplicate id still matches its row only once, and an id with
    // no stored row returns nothing for it.
    for (String _item : ids) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Player>>() {
      @Override
      @NonNull
      public List<Player> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // Rows come back in the database's order, not in the order of ids, so callers match them
          // by id as GameRepository.loadPlayers does.
          final List<Player> _result = new ArrayList<Player>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Player _item = new Player(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName));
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
   * Empty: both columns are Strings, which need no type converter.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
