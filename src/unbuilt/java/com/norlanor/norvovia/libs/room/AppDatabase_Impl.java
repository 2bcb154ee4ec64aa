package com.norlanor.norvovia.libs.room;

import androidx.room.a1.g_2;
import androidx.room.b0;
import androidx.room.i0;
import androidx.room.s0;

import c.s.a.b_2;
import c.s.a.c_2;

import com.norlanor.norvovia.libs.room.dao.KeywordDao;
import com.norlanor.norvovia.libs.room.dao.SearchKeywordDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Created lazily by searchKeywordDao(). It is volatile so that the unsynchronized read at the top
 * of that method sees a fully built instance.
 */
public final class AppDatabase_Impl extends AppDatabase {
  private volatile KeywordDao searchKeywordDao;

  @Override
  public KeywordDao searchKeywordDao() {
    if (searchKeywordDao != null) {
      return searchKeywordDao;
    } else {
      synchronized(this) {
        // The field is checked again under the lock, so two threads that both pass the first check
        // still create only one DAO.
        if(searchKeywordDao == null) {
          searchKeywordDao = new SearchKeywordDaoImpl(this);
        }
        return searchKeywordDao;
      }
    }
  }

  @Override
  protected i0 e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // search_keywords is the only table listed here; the maps for shadow tables and views are
    // empty.
    return new i0(this, _shadowTablesMap, _viewTables, "search_keywords");
  }

  @Override
  protected c_2 f(b0 configuration) {
    final s0 _openCallback = new s0(configuration, new s0.a(1) {
      @Override
      public void a(final b_2 _db) {
        // Column names, types, NOT NULL flags and the id primary key must stay in step with the
        // descriptors built in g(). If they drift apart, the check there fails.
        _db.s("CREATE TABLE IF NOT EXISTS `search_keywords` (`name` TEXT NOT NULL, `type` TEXT NOT NULL, `gender_id` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created_at` INTEGER NOT NULL, `modified_at` INTEGER NOT NULL)");
        _db.s("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash literal is the same as the first string passed after the callback below, so
        // change both together.
        _db.s("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b131b02680e20c107a0b6cd66c5eff8d')");
      }

      @Override
      public void b(final b_2 _db) {
        // Only search_keywords is dropped here and room_master_table is left in place. The entries
        // of h, when the list is not null, are called after the drop.
        _db.s("DROP TABLE IF EXISTS `search_keywords`");
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(final b_2 _db) {
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(final b_2 _db) {
        AppDatabase_Impl.this.a_4 = _db;
        AppDatabase_Impl.this.p(_db);
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(final b_2 _db) {
      }

      @Override
      public void f(final b_2 _db) {
        androidx.room.a1.c_2.a(_db);
      }

      @Override
      protected s0.b_2 g(final b_2 _db) {
        final HashMap<String, g_2.a> _columnsSearchKeywords = new HashMap<String, g_2.a>(6);
        // Every column is flagged non-null to match NOT NULL in the CREATE TABLE. Only id carries
        // 1 in the fourth argument, matching its PRIMARY KEY.
        _columnsSearchKeywords.put("name", new g_2.a("name", "TEXT", true, 0, null, 1));
        _columnsSearchKeywords.put("type", new g_2.a("type", "TEXT", true, 0, null, 1));
        _columnsSearchKeywords.put("gender_id", new g_2.a("gender_id", "TEXT", true, 0, null, 1));
        _columnsSearchKeywords.put("id", new g_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsSearchKeywords.put("created_at", new g_2.a("created_at", "INTEGER", true, 0, null, 1));
        _columnsSearchKeywords.put("modified_at", new g_2.a("modified_at", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysSearchKeywords = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesSearchKeywords = new HashSet<g_2.d_2>(0);
        final g_2 _infoSearchKeywords = new g_2("search_keywords", _columnsSearchKeywords, _foreignKeysSearchKeywords, _indicesSearchKeywords);
        final g_2 _existingSearchKeywords = g_2.a(_db, "search_keywords");
        // Any difference between the expected and existing table yields a false result. Its
        // message holds both descriptions so they can be compared.
        if (!_infoSearchKeywords.equals(_existingSearchKeywords)) {
          return new s0.b_2(false, "search_keywords(com.norlanor.norvovia.models.SearchKeyword).\n"
                  + " Expected:\n" + _infoSearchKeywords + "\n"
                  + " Found:\n" + _existingSearchKeywords);
        }
        return new s0.b_2(true, null);
      }
    }, "b131b02680e20c107a0b6cd66c5eff8d", "5f72d9dc28f761f01dfb1343495b0bea");
    final c_2.b_2 _sqliteConfig = c_2.b_2.a(configuration.b)
        .c(configuration.c)
        .b(_openCallback)
        .a();
    final c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> k() {
    final HashMap<Class<?>, List<Class<?>>> _result = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO declares no extra converters, so the list registered for it is empty.
    _result.put(KeywordDao.class, SearchKeywordDaoImpl.requiredConverters());
    return _result;
  }
}
