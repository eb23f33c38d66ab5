package app.db;

import game.offline.free.ludo.data.LudoDatabase;

/**
 * Returns the shared {@link LudoDatabase} instance; the receiver is not used.
 */
public final class DatabaseAccess {

    /**
     * Every caller gets LudoDatabase.getInstance(), whatever LogTags value it passes, even null.
     */
    public static final LudoDatabase getDatabase(LogTags logTag) {
        return LudoDatabase.getInstance();
    }
}
