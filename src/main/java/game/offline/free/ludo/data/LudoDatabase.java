package game.offline.free.ludo.data;

import android.content.Context;

import h3.j0_2;
import h3.k0_2;

import app.board.BoardMigration;
import game.dao.BoardPositionDao;
import game.dao.GameDataDao;
import game.dao.PawnPositionDao;
import game.dao.PlayerDao;
import game.dao.PlayerGameSettingsDao;

public abstract class LudoDatabase extends k0_2 {

    public abstract BoardPositionDao getBotDao();

    public abstract GameDataDao getPlayerDao();

    public abstract PawnPositionDao getBoardDao();

    public abstract PlayerDao getHistoryDao();

    public abstract PlayerGameSettingsDao getStatsDao();

    /**
     * Volatile so an instance set by one thread is visible to threads that read it without the
     * lock.
     */
    private static volatile LudoDatabase instance;

    public static final DatabaseProvider provider = new DatabaseProvider();

    public static final LudoDatabase getInstance() {
        return instance;
    }

    public static final void setInstance(LudoDatabase ldInsatnce) {
        instance = ldInsatnce;
    }

    public static final class DatabaseProvider {

        private final LudoDatabase openDatabase(Context context) {
            synchronized (this) {
                // The application context keeps the database from holding on to a short-lived
                // caller context.
                Context applicationContext = context.getApplicationContext();
                // Opens the "ludo_database" file with BoardMigration applied; the result becomes
                // the shared instance.
                LudoDatabase localDatabaseInstance = (LudoDatabase) j0_2.a(applicationContext, LudoDatabase.class, "ludo_database")
                        .b(new BoardMigration())
                        .d();
                setInstance(localDatabaseInstance);
                return localDatabaseInstance;
            }
        }

        private DatabaseProvider() {
        }
        public final LudoDatabase getDatabase(Context context) {
            // A cached instance is returned as is; otherwise the database is opened and cached.
            LudoDatabase localInstance = getInstance();
            if (localInstance == null) {
                localInstance = openDatabase(context);
            }
            return localInstance;
        }

    }

}
