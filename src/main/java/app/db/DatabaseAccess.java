package app.db;

import app.storage.AppDatabase;

/**
 * Returns the shared {@link AppDatabase} instance; the receiver is not used.
 */
public final class DatabaseAccess {

    /**
     * Every caller gets AppDatabase.getInstance(), whatever LogTags value it passes, even null.
     */
    public static final AppDatabase getDatabase(LogTags $this$database) {
        AppDatabase instance = AppDatabase.getInstance();
        return instance;
    }
}
