/*
 * Defines the SQLite schema and setup for two tables, search_keywords and body_types. i() builds
 * the open callback, whose a() issues the CREATE TABLE statements and the room_master_table row
 * and whose g() compares each stored table with the expected column descriptions. i() then hands
 * that callback, with fields of the configuration, to configuration.a.a to get the helper it
 * returns. getDao() creates one SearchKeywordDao_Impl per database on first use, and n() lists
 * converter classes for each DAO interface.
 */
package com.norvovia.data.sources.local;

import androidx.room.i_2;
import androidx.room.o_2;
import androidx.room.s_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.BodyTypeDao;
import dao.BodyTypeDao_Impl;
import dao.SearchKeywordDao;
import dao.SearchKeywordDao_Impl;
import x3.g_2;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Created at most once by getDao; volatile so the unlocked null check there sees a fully built
   * instance published by another thread.
   */
  private volatile SearchKeywordDao _searchKeywordDao;

  // Tracks changes on the database tables
  @Override
  protected o_2 h() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new o_2(this, _shadowTablesMap, _viewTables, "search_keywords","body_types");
  }

  // Deletes all rows of every table
  @Override
  public void f() {
    super.c();
    final z3.b_2 _db = super.l().c0();
    try {
      // The two DELETE statements sit between super.e() and super.z(), and super.j() runs in the
      // finally block even when a delete throws.
      super.e();
      // DELETE without WHERE removes every row but, in SQLite, keeps the AUTOINCREMENT counters in
      // sqlite_sequence, so new ids continue after the old highest ones.
      _db.C("DELETE FROM `search_keywords`");
      _db.C("DELETE FROM `body_types`");
      super.z();
    } finally {
      super.j();
      // The checkpoint and VACUUM come after j() in the finally block, since SQLite refuses VACUUM
      // inside an open transaction; VACUUM is skipped whenever k0() returns true.
      _db.d0("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.k0()) {
        _db.C("VACUUM");
      }
    }
  }

  @Override
  protected z3.c_2 i(final i_2 configuration) {
    final s_2 _openCallback = new s_2(configuration, new s_2.a_2(3) {
      @Override
      public void a(final z3.b_2 _db) {
        // IF NOT EXISTS leaves an existing table and its rows untouched. All six search_keywords
        // columns are NOT NULL, while in body_types only id is declared as the key and the other
        // columns accept NULL.
        _db.C("CREATE TABLE IF NOT EXISTS `search_keywords` (`name` TEXT NOT NULL, `type` TEXT NOT NULL, `gender_id` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created_at` INTEGER NOT NULL, `modified_at` INTEGER NOT NULL)");
        _db.C("CREATE TABLE IF NOT EXISTS `body_types` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `height` INTEGER, `weight` INTEGER, `created_at` INTEGER, `modified_at` INTEGER)");
        _db.C("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed key 42 keeps room_master_table at one row; the stored
        // string is the same one passed as the first string argument after this callback.
        _db.C("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ae5f4002eaf72412244f64db073984e5')");
      }

      @Override
      public void b(final z3.b_2 _db) {
        _db.C("DROP TABLE IF EXISTS `search_keywords`");
        _db.C("DROP TABLE IF EXISTS `body_types`");
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(final z3.b_2 _db) {
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(final z3.b_2 _db) {
        AppDatabase_Impl.this.a = _db;
        AppDatabase_Impl.this.s(_db);
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(final z3.b_2 _db) {
      }

      @Override
      public void f(final z3.b_2 _db) {
        x3.c_2.a(_db);
      }

      // Checks that the existing tables match the expected schema
      @Override
      protected s_2.b_2 g(final z3.b_2 _db) {
        // These descriptions mirror the CREATE statements in a(). The boolean is true for every
        // search_keywords column and false for every body_types column, matching their NOT NULL
        // clauses, and the number after it is 1 only for id, the primary-key column.
        final HashMap<String, g_2.a_2> _columnsSearchKeywords = new HashMap<String, g_2.a_2>(6);
        _columnsSearchKeywords.put("name", new g_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsSearchKeywords.put("type", new g_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsSearchKeywords.put("gender_id", new g_2.a_2("gender_id", "TEXT", true, 0, null, 1));
        _columnsSearchKeywords.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsSearchKeywords.put("created_at", new g_2.a_2("created_at", "INTEGER", true, 0, null, 1));
        _columnsSearchKeywords.put("modified_at", new g_2.a_2("modified_at", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysSearchKeywords = new HashSet(0);
        final HashSet _indicesSearchKeywords = new HashSet(0);
        final g_2 _infoSearchKeywords = new g_2("search_keywords", _columnsSearchKeywords, _foreignKeysSearchKeywords, _indicesSearchKeywords);
        final g_2 _existingSearchKeywords = g_2.a(_db, "search_keywords");
        // search_keywords is checked first and a mismatch returns at once, so body_types is
        // compared only when the first table matches; the message shows both the expected and the
        // found description.
        if (!_infoSearchKeywords.equals(_existingSearchKeywords)) {
          return new s_2.b_2(false, "search_keywords(com.norvovia.data.sources.local.models.SearchKeyword).\n"
                  + " Expected:\n" + _infoSearchKeywords + "\n"
                  + " Found:\n" + _existingSearchKeywords);
        }
        final HashMap<String, g_2.a_2> _columnsBodyTypes = new HashMap<String, g_2.a_2>(5);
        _columnsBodyTypes.put("id", new g_2.a_2("id", "INTEGER", false, 1, null, 1));
        _columnsBodyTypes.put("height", new g_2.a_2("height", "INTEGER", false, 0, null, 1));
        _columnsBodyTypes.put("weight", new g_2.a_2("weight", "INTEGER", false, 0, null, 1));
        _columnsBodyTypes.put("created_at", new g_2.a_2("created_at", "INTEGER", false, 0, null, 1));
        _columnsBodyTypes.put("modified_at", new g_2.a_2("modified_at", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysBodyTypes = new HashSet(0);
        final HashSet _indicesBodyTypes = new HashSet(0);
        final g_2 _infoBodyTypes = new g_2("body_types", _columnsBodyTypes, _foreignKeysBodyTypes, _indicesBodyTypes);
        final g_2 _existingBodyTypes = g_2.a(_db, "body_types");
        if (!_infoBodyTypes.equals(_existingBodyTypes)) {
          return new s_2.b_2(false, "body_types(com.norvovia.data.sources.local.models.BodyTypeEntity).\n"
                  + " Expected:\n" + _infoBodyTypes + "\n"
                  + " Found:\n" + _existingBodyTypes);
        }
        return new s_2.b_2(true, null);
      }
    }, "ae5f4002eaf72412244f64db073984e5", "f803db7bea4ccab5a7f42c3b2e82bde3");
    final z3.c_2.b_2 _sqliteConfig = z3.c_2.b_2.a(configuration.b).c(configuration.c).b(_openCallback).a();
    final z3.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public SearchKeywordDao getDao() {
    // The fast path reads the volatile field without locking; the second null check under
    // synchronized(this) stops two threads that both saw null from creating two instances.
    if (_searchKeywordDao != null) {
      return _searchKeywordDao;
    } else {
      synchronized(this) {
        if(_searchKeywordDao == null) {
          _searchKeywordDao = new SearchKeywordDao_Impl(this);
        }
        return _searchKeywordDao;
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> n() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Both DAO interfaces are listed, each with the list from its own _Impl class.
    _typeConvertersMap.put(SearchKeywordDao.class, SearchKeywordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BodyTypeDao.class, BodyTypeDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
