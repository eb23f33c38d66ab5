/*
 * Room database exposing five DAOs, opened once per process and shared through a static field.
 * Callers go through provider.getDatabase, which reads the field without locking and enters the
 * synchronized openDatabase only while it is still null; there the field is checked again before
 * the builder runs.
 */
package game.offline.free.ludo.data;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.board.BoardMigration;
import game.dao.BoardPositionDao;
import game.dao.GameDataDao;
import game.dao.PawnPositionDao;
import game.dao.PlayerDao;
import game.dao.PlayerGameSettingsDao;

public abstract class LudoDatabase extends RoomDatabase {

    public abstract BoardPositionDao getBoardPositionDao();

    public abstract GameDataDao getGameDataDao();

    public abstract PawnPositionDao getPawnPositionDao();

    public abstract PlayerDao getPlayerDao();

    public abstract PlayerGameSettingsDao getPlayerGameSettingsDao();

    /**
     * Volatile so a database stored by one thread is seen fully built by threads reading it
     * without the lock.
     */
    private static volatile LudoDatabase instance;

    public static final DatabaseProvider provider = new DatabaseProvider();

    public static final LudoDatabase getInstance() {
        return instance;
    }

    public static final void setInstance(LudoDatabase database) {
        instance = database;
    }

    public static final class DatabaseProvider {

        private final LudoDatabase openDatabase(Context context) {
            synchronized (this) {
                // Another thread may have opened the database while this one waited for the lock.
                if (getInstance() != null) {
                    return getInstance();
                }
                // The application context keeps the long-lived database from holding on to an
                // activity passed in.
                Context applicationContext = context.getApplicationContext();
                // BoardMigration is registered so Room can apply it when an existing ludo_database
                // file has an older schema.
                LudoDatabase localDatabaseInstance = Room.databaseBuilder(applicationContext, LudoDatabase.class, "ludo_database")
                        .addMigrations(new BoardMigration())
                        .build();
                // Storing it before the lock is released lets later getDatabase calls return
                // without locking.
                setInstance(localDatabaseInstance);
                return localDatabaseInstance;
            }
        }

        private DatabaseProvider() {
        }
        public final LudoDatabase getDatabase(Context context) {
            LudoDatabase localInstance = getInstance();
            if (localInstance == null) {
                localInstance = openDatabase(context);
            }
            return localInstance;
        }

    }

}
