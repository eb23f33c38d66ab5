package app.board;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Room migration from schema version 1 to version 2.
 * It makes no changes to the schema.
 */
public final class BoardMigration extends Migration {

    public BoardMigration() {
        // Only moves the version from 1 to 2, so existing tables open unchanged.
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
    }
}
