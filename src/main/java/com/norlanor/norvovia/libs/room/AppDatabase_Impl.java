/*
 * Builds and opens the SQLite database behind AppDatabase, whose schema is one search_keywords
 * table plus the room_master_table bookkeeping table. createOpenHelper wraps an anonymous
 * RoomOpenHelper.Delegate in the helper the configured factory produces. That helper runs
 * createAllTables and onCreate for a new file, then onValidateSchema to compare the live table
 * with the expected one, then onOpen, which stores the connection in the inherited mDatabase and
 * starts the invalidation tracker. keywordDao hands out one shared DAO per database instance, and
 * clearAllTables empties the table off the main thread.
 */
package com.norlanor.norvovia.libs.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.norlanor.norvovia.libs.room.dao.KeywordDao;
import com.norlanor.norvovia.libs.room.dao.SearchKeywordDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Created lazily by keywordDao(). It is volatile so that the unsynchronized read at the top
 * of that method sees a fully built instance.
 */
public final class AppDatabase_Impl extends AppDatabase {
  private volatile KeywordDao searchKeywordDao;

  @Override
  public KeywordDao keywordDao() {
    if (searchKeywordDao != null) {
      return searchKeywordDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have built the DAO between the
        // unlocked read and entering this block; with this second check at most one
        // SearchKeywordDaoImpl is ever assigned.
        if(searchKeywordDao == null) {
          searchKeywordDao = new SearchKeywordDaoImpl(this);
        }
        return searchKeywordDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both maps are empty because there are no FTS shadow tables and no views, so search_keywords
    // is the only table whose writes notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "search_keywords");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) sets schema version 1. The first hash string after the delegate is the identity
    // hash that RoomOpenHelper checks against the row in room_master_table, and it is the same
    // literal createAllTables writes there, so both must change together.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // Column names, types, NOT NULL flags and the id primary key must stay in step with the
        // descriptors built in onValidateSchema(). If they drift apart, the check there fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_keywords` (`name` TEXT NOT NULL, `type` TEXT NOT NULL, `gender_id` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created_at` INTEGER NOT NULL, `modified_at` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps room_master_table at one row under this fixed id, so running the
        // create step again overwrites the stored hash instead of failing on the primary key.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b131b02680e20c107a0b6cd66c5eff8d')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Only search_keywords is dropped here and room_master_table is left in place. The
        // callbacks, when the list is not null, are called after the drop.
        _db.execSQL("DROP TABLE IF EXISTS `search_keywords`");
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(final SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // The connection is stored before the tracker is initialized on it, and user callbacks run
        // last, so they see a database that is already wired up.
        AppDatabase_Impl.this.mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // Column arguments are name, declared type, NOT NULL flag and primary-key position; id is
        // the only column with position 1 and all others have 0, matching the single-column key in
        // createAllTables.
        final HashMap<String, TableInfo.Column> _columnsSearchKeywords = new HashMap<String, TableInfo.Column>(6);
        _columnsSearchKeywords.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsSearchKeywords.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsSearchKeywords.put("gender_id", new TableInfo.Column("gender_id", "TEXT", true, 0, null, 1));
        _columnsSearchKeywords.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSearchKeywords.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
        _columnsSearchKeywords.put("modified_at", new TableInfo.Column("modified_at", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchKeywords = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchKeywords = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchKeywords = new TableInfo("search_keywords", _columnsSearchKeywords, _foreignKeysSearchKeywords, _indicesSearchKeywords);
        final TableInfo _existingSearchKeywords = TableInfo.read(_db, "search_keywords");
        // TableInfo.read inspects the live table, and equals compares name, columns, foreign keys
        // and indices. On a mismatch RoomOpenHelper refuses to open the database and throws with
        // this expected-versus-found message.
        if (!_infoSearchKeywords.equals(_existingSearchKeywords)) {
          return new RoomOpenHelper.ValidationResult(false, "search_keywords(com.norlanor.norvovia.models.SearchKeyword).\n"
                  + " Expected:\n" + _infoSearchKeywords + "\n"
                  + " Found:\n" + _existingSearchKeywords);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b131b02680e20c107a0b6cd66c5eff8d", "5f72d9dc28f761f01dfb1343495b0bea");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread. Because endTransaction sits in finally, a failed delete
    // is rolled back and the transaction still closes.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `search_keywords`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full checkpoint moves write-ahead-log content into the main file, and its cursor is
      // closed at once. SQLite cannot VACUUM inside a transaction, so VACUUM is skipped when a
      // caller had an outer transaction open: endTransaction here only ends the nested level and
      // inTransaction() stays true.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _result = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO builds its own DateConverter, so no converter instances have to be supplied for it.
    _result.put(KeywordDao.class, SearchKeywordDaoImpl.requiredConverters());
    return _result;
  }
}
