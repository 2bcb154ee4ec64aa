package com.norlanor.norvovia.libs.room.dao;

import android.database.Cursor;

import androidx.room.d0;
import androidx.room.e0;
import androidx.room.q0;
import androidx.room.t0;
import androidx.room.u0;
import androidx.room.x0;

import c.s.a.f_2;

import com.norlanor.norvovia.libs.room.DateConverter;
import com.norlanor.norvovia.models.SearchKeyword;

import f.b.l_2;
import f.b.u;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each write below calls c() first and reaches y() only after the statement succeeds. g() sits in
 * a finally block, so it runs even when execution throws.
 */
public final class SearchKeywordDaoImpl extends KeywordDao {
  private final q0 database;

  private final e0<SearchKeyword> insertAdapter;

  private final d0<SearchKeyword> updateAdapter;

  private final x0 deleteByIdQuery;

  private final x0 deleteByTypeAndGenderQuery;

  private final x0 updateModifiedAtQuery;

  private final DateConverter dateConverter = new DateConverter();

  public SearchKeywordDaoImpl(q0 database) {
    this.database = database;
    this.insertAdapter = new e0<SearchKeyword>(database) {
      @Override
      public String d() {
        // nullif turns an id of 0 into NULL so that AUTOINCREMENT assigns a fresh id, while OR
        // REPLACE lets a nonzero id overwrite that row. For example, id 0 inserts a new row and id
        // 7 replaces row 7.
        return "INSERT OR REPLACE INTO `search_keywords` (`name`,`type`,`gender_id`,`id`,`created_at`,`modified_at`) VALUES (?,?,?,nullif(?, 0),?,?)";
      }

      @Override
      public void g(final f_2 stmt, final SearchKeyword value) {
        if (value.getName() == null) {
          stmt.r0(1);
        } else {
          stmt.t(1, value.getName());
        }
        if (value.getType() == null) {
          stmt.r0(2);
        } else {
          stmt.t(2, value.getType());
        }
        if (value.getGenderId() == null) {
          stmt.r0(3);
        } else {
          stmt.t(3, value.getGenderId());
        }
        stmt.S(4, value.getId());
        stmt.S(5, dateConverter.toMillis(value.getCreatedAt()));
        stmt.S(6, dateConverter.toMillis(value.getModifiedAt()));
      }
    };
    this.updateAdapter = new d0<SearchKeyword>(database) {
      @Override
      public String d() {
        // Because of OR REPLACE, setting id to a value another row already holds removes that
        // other row rather than failing.
        return "UPDATE OR REPLACE `search_keywords` SET `name` = ?,`type` = ?,`gender_id` = ?,`id` = ?,`created_at` = ?,`modified_at` = ? WHERE `id` = ?";
      }
    };
    this.deleteByIdQuery = new x0(database) {
      @Override
      public String d() {
        return "DELETE FROM search_keywords WHERE id = ?";
      }
    };
    this.deleteByTypeAndGenderQuery = new x0(database) {
      @Override
      public String d() {
        return "DELETE FROM search_keywords WHERE type = ? AND gender_id = ?";
      }
    };
    this.updateModifiedAtQuery = new x0(database) {
      @Override
      public String d() {
        return "UPDATE search_keywords SET modified_at = ? WHERE id = ?";
      }
    };
  }

  public static List<Class<?>> requiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public u<Long> insert(final SearchKeyword keyword) {
    return u.j(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.c();
        try {
          long _result = insertAdapter.i(keyword);
          database.y();
          return _result;
        } finally {
          database.g();
        }
      }
    });
  }

  @Override
  public u<Integer> deleteById(final long id) {
    return u.j(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement is handed back through f() in the finally block, after g(), so it is
        // returned even when the delete throws.
        final f_2 _stmt = deleteByIdQuery.a();
        _stmt.S(1, id);
        database.c();
        try {
          final Integer _result = _stmt.v();
          database.y();
          return _result;
        } finally {
          database.g();
          deleteByIdQuery.f(_stmt);
        }
      }
    });
  }

  // Deletes all keywords of the given type and gender; emits the number of removed rows.
  @Override
  public u<Integer> countByTypeAndGender(final String type, final String genderId) {
    return u.j(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final f_2 _stmt = deleteByTypeAndGenderQuery.a();
        if (type == null) {
          _stmt.r0(1);
        } else {
          _stmt.t(1, type);
        }
        if (genderId == null) {
          _stmt.r0(2);
        } else {
          _stmt.t(2, genderId);
        }
        database.c();
        try {
          final Integer _result = _stmt.v();
          database.y();
          return _result;
        } finally {
          database.g();
          deleteByTypeAndGenderQuery.f(_stmt);
        }
      }
    });
  }

  /**
   * Unlike the other writes, this runs at once on the calling thread instead of inside a Callable.
   */
  @Override
  public void updateModifiedAt(final long id, final Date now) {
    database.b();
    final f_2 _stmt = updateModifiedAtQuery.a();
    _stmt.S(1, dateConverter.toMillis(now));
    _stmt.S(2, id);
    database.c();
    try {
      _stmt.v();
      database.y();
    } finally {
      database.g();
      updateModifiedAtQuery.f(_stmt);
    }
  }

  @Override
  public u<List<SearchKeyword>> findByTypeAndGender(final String type, final String gender) {
    // Rows come back newest modified_at first, so rows modified at 2000 and 1000 are returned in
    // that order. A call to updateModifiedAt therefore moves a keyword to the front.
    final String _sql = "SELECT * FROM search_keywords WHERE type = ? AND gender_id = ? ORDER BY modified_at DESC";
    // Arguments are bound here, when the method is called, not later when call() runs.
    final t0 _statement = t0.k(_sql, 2);
    if (type == null) {
      _statement.r0(1);
    } else {
      _statement.t(1, type);
    }
    if (gender == null) {
      _statement.r0(2);
    } else {
      _statement.t(2, gender);
    }
    return u0.a(new Callable<List<SearchKeyword>>() {
      @Override
      public List<SearchKeyword> call() throws Exception {
        final Cursor _cursor = androidx.room.a1.c_2.b(database, _statement, false, null);
        try {
          // Column positions are looked up once by name before the loop, so they don't depend on
          // the column order of SELECT *.
          final int _cursorIndexOfName = androidx.room.a1.b_2.e(_cursor, "name");
          final int _cursorIndexOfType = androidx.room.a1.b_2.e(_cursor, "type");
          final int _cursorIndexOfGenderId = androidx.room.a1.b_2.e(_cursor, "gender_id");
          final int _cursorIndexOfId = androidx.room.a1.b_2.e(_cursor, "id");
          final int _cursorIndexOfCreatedAt = androidx.room.a1.b_2.e(_cursor, "created_at");
          final int _cursorIndexOfModifiedAt = androidx.room.a1.b_2.e(_cursor, "modified_at");
          // When no rows match, the result is an empty list, never null.
          final List<SearchKeyword> _result = new ArrayList<SearchKeyword>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpGenderId;
            if (_cursor.isNull(_cursorIndexOfGenderId)) {
              _tmpGenderId = null;
            } else {
              _tmpGenderId = _cursor.getString(_cursorIndexOfGenderId);
            }
            final SearchKeyword _item;
            // Only name, type and gender go through the constructor; id and both dates are set
            // afterwards.
            _item = new SearchKeyword(_tmpName,_tmpType,_tmpGenderId);
            final long _tmpId;
            // id and the two date columns are read without a null check, since the table declares
            // all three NOT NULL.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            final Date _tmpDate;
            _tmpDate = dateConverter.toDate(_tmp);
            _item.setCreatedAt(_tmpDate);
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfModifiedAt);
            final Date _tmpDate_1;
            _tmpDate_1 = dateConverter.toDate(_tmp_1);
            _item.setModifiedAt(_tmpDate_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when reading a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released here rather than at the end of call(), so call() can run again
        // with the same bound statement.
        _statement.Y();
      }
    });
  }

  @Override
  public l_2<SearchKeyword> findByNameTypeAndGender(final String name, final String type,
      final String gender) {
    // Because of LIMIT 1, only one row is returned when several share the same name, type and
    // gender.
    final String _sql = "SELECT * FROM search_keywords WHERE name = ? AND type = ? AND gender_id = ? LIMIT 1";
    final t0 _statement = t0.k(_sql, 3);
    if (name == null) {
      _statement.r0(1);
    } else {
      _statement.t(1, name);
    }
    if (type == null) {
      _statement.r0(2);
    } else {
      _statement.t(2, type);
    }
    if (gender == null) {
      _statement.r0(3);
    } else {
      _statement.t(3, gender);
    }
    return l_2.m(new Callable<SearchKeyword>() {
      @Override
      public SearchKeyword call() throws Exception {
        final Cursor _cursor = androidx.room.a1.c_2.b(database, _statement, false, null);
        try {
          final int _cursorIndexOfName = androidx.room.a1.b_2.e(_cursor, "name");
          final int _cursorIndexOfType = androidx.room.a1.b_2.e(_cursor, "type");
          final int _cursorIndexOfGenderId = androidx.room.a1.b_2.e(_cursor, "gender_id");
          final int _cursorIndexOfId = androidx.room.a1.b_2.e(_cursor, "id");
          final int _cursorIndexOfCreatedAt = androidx.room.a1.b_2.e(_cursor, "created_at");
          final int _cursorIndexOfModifiedAt = androidx.room.a1.b_2.e(_cursor, "modified_at");
          final SearchKeyword _result;
          if (_cursor.moveToFirst()) {
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpGenderId;
            if (_cursor.isNull(_cursorIndexOfGenderId)) {
              _tmpGenderId = null;
            } else {
              _tmpGenderId = _cursor.getString(_cursorIndexOfGenderId);
            }
            _result = new SearchKeyword(_tmpName,_tmpType,_tmpGenderId);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            final Date _tmpDate;
            _tmpDate = dateConverter.toDate(_tmp);
            _result.setCreatedAt(_tmpDate);
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfModifiedAt);
            final Date _tmpDate_1;
            _tmpDate_1 = dateConverter.toDate(_tmp_1);
            _result.setModifiedAt(_tmpDate_1);
          } else {
            // When no row matches, the result stays null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.Y();
      }
    });
  }
}
