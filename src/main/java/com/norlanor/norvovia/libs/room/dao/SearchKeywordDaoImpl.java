/*
 * Reads and writes SearchKeyword rows in the search_keywords table on behalf of KeywordDao. Writes
 * go through one insertion adapter, one update adapter and three shared statements that are built
 * once in the constructor and reused across calls. Each read instead acquires a pooled
 * RoomSQLiteQuery and binds it at call time. Most methods return an RxJava Single or Maybe that
 * does nothing until subscribed and repeats its work on every subscription, while updateModifiedAt
 * runs at once on the calling thread. One DateConverter turns the created_at and modified_at Date
 * fields into the stored long values and back.
 */
package com.norlanor.norvovia.libs.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norlanor.norvovia.libs.room.DateConverter;
import com.norlanor.norvovia.models.SearchKeyword;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each write below calls beginTransaction() first and reaches setTransactionSuccessful() only
 * after the statement succeeds. endTransaction() sits in a finally block, so it runs even when
 * execution throws.
 */
public final class SearchKeywordDaoImpl extends KeywordDao {
  /**
   * Every statement, transaction and query in this class runs on this database.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter<SearchKeyword> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<SearchKeyword> updateAdapter;

  private final SharedSQLiteStatement deleteByIdQuery;

  private final SharedSQLiteStatement deleteByTypeAndGenderQuery;

  private final SharedSQLiteStatement updateModifiedAtQuery;

  /**
   * One instance serves both the write bindings and the row mapping, so dates are converted the
   * same way in both directions.
   */
  private final DateConverter dateConverter = new DateConverter();

  public SearchKeywordDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<SearchKeyword>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, and a NULL id makes SQLite pick the next
        // AUTOINCREMENT value. For example, a keyword with id 0 becomes a new row, while one with
        // id 7 is stored under id 7 and replaces any existing row with that id through OR REPLACE.
        return "INSERT OR REPLACE INTO `search_keywords` (`name`,`type`,`gender_id`,`id`,`created_at`,`modified_at`) VALUES (?,?,?,nullif(?, 0),?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final SearchKeyword value) {
        // A null field binds SQL NULL; because the three text columns are NOT NULL with no
        // default, SQLite then rejects the row with a constraint error instead of replacing.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getGenderId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGenderId());
        }
        stmt.bindLong(4, value.getId());
        stmt.bindLong(5, dateConverter.toMillis(value.getCreatedAt()));
        stmt.bindLong(6, dateConverter.toMillis(value.getModifiedAt()));
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<SearchKeyword>(database) {
      @Override
      public String createQuery() {
        // Parameters 4 and 7 both carry getId(), so the row matched by id keeps that same id while
        // every other column is overwritten.
        return "UPDATE OR REPLACE `search_keywords` SET `name` = ?,`type` = ?,`gender_id` = ?,`id` = ?,`created_at` = ?,`modified_at` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final SearchKeyword value) {
        stmt.bindString(1, value.getName());
        stmt.bindString(2, value.getType());
        stmt.bindString(3, value.getGenderId());
        stmt.bindLong(4, value.getId());
        stmt.bindLong(5, dateConverter.toMillis(value.getCreatedAt()));
        stmt.bindLong(6, dateConverter.toMillis(value.getModifiedAt()));
        stmt.bindLong(7, value.getId());
      }
    };
    this.deleteByIdQuery = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // A shared statement compiles its SQL once; callers acquire it, bind it and release it so
        // the next call can reuse it.
        return "DELETE FROM search_keywords WHERE id = ?";
      }
    };
    this.deleteByTypeAndGenderQuery = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM search_keywords WHERE type = ? AND gender_id = ?";
      }
    };
    this.updateModifiedAtQuery = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "UPDATE search_keywords SET modified_at = ? WHERE id = ?";
      }
    };
  }

  public static List<Class<?>> requiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Single<Long> insert(final SearchKeyword keyword) {
    // Each subscription performs a new insert in its own transaction and emits the row id from
    // insertAndReturnId, which for an id of 0 is the newly assigned one.
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          long _result = insertAdapter.insertAndReturnId(keyword);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> deleteById(final long id) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement is handed back through release() in the finally block, after
        // endTransaction(), so it is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = deleteByIdQuery.acquire();
        // The id is bound before the transaction opens. The emitted count is the number of rows
        // removed: 1 when the id exists, 0 otherwise.
        _stmt.bindLong(1, id);
        database.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          deleteByIdQuery.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> countByTypeAndGender(final String type, final String genderId) {
    final String _sql = "SELECT COUNT(*) FROM search_keywords WHERE type = ? AND gender_id = ?";
    // The query is acquired and bound when this method is called, not on subscription, so every
    // subscription reruns it with the same arguments. It goes back to the pool only in finalize
    // below, once the callable is garbage-collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, type);
    _statement.bindString(2, genderId);
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // COUNT(*) without GROUP BY yields exactly one row, so the 0 fallback only covers a
          // cursor with no row at all.
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Deletes all keywords of the given type and gender; emits the number of removed rows.
  @Override
  public Single<Integer> deleteByTypeAndGender(final String type, final String genderId) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteByTypeAndGenderQuery.acquire();
        // Null arguments bind SQL NULL, and type = NULL is never true in SQL, so a null type or
        // genderId deletes nothing and the Single emits 0.
        if (type == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, type);
        }
        if (genderId == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, genderId);
        }
        database.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          deleteByTypeAndGenderQuery.release(_stmt);
        }
      }
    });
  }

  @Override
  public void updateModifiedAt(final long id, final Date now) {
    // Runs synchronously and blocks the calling thread. An id that matches no row updates nothing,
    // and the row count from executeUpdateDelete is not returned.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateModifiedAtQuery.acquire();
    _stmt.bindLong(1, dateConverter.toMillis(now));
    _stmt.bindLong(2, id);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateModifiedAtQuery.release(_stmt);
    }
  }

  @Override
  public Single<List<SearchKeyword>> findByTypeAndGender(final String type, final String gender) {
    // Newest modification comes first, so a keyword touched through updateModifiedAt moves to the
    // front of this list. As with the delete, a null type or gender matches no row and yields an
    // empty list.
    final String _sql = "SELECT * FROM search_keywords WHERE type = ? AND gender_id = ? ORDER BY modified_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (type == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, type);
    }
    if (gender == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, gender);
    }
    return Single.fromCallable(new Callable<List<SearchKeyword>>() {
      @Override
      public List<SearchKeyword> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are located by name once, before the loop, so the column order of SELECT *
          // does not matter; a missing column throws instead of reading the wrong field.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfGenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "gender_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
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
            // The constructor takes only the three text fields, and id and both dates are set
            // afterwards. Those three are read with getLong without a null check, which the NOT
            // NULL columns permit.
            _item = new SearchKeyword(_tmpName,_tmpType,_tmpGenderId);
            final long _tmpId;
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
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<SearchKeyword> findByNameTypeAndGender(final String name, final String type,
      final String gender) {
    // LIMIT 1 stops at the first match. With no ORDER BY, SQLite decides which of several
    // duplicate matches is returned.
    final String _sql = "SELECT * FROM search_keywords WHERE name = ? AND type = ? AND gender_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (name == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, name);
    }
    if (type == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, type);
    }
    if (gender == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, gender);
    }
    // Maybe.fromCallable treats a null return as completion without a value, so no matching row
    // ends the Maybe empty rather than with an error.
    return Maybe.fromCallable(new Callable<SearchKeyword>() {
      @Override
      public SearchKeyword call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfGenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "gender_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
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
            // Mapped the same way as in findByTypeAndGender: text fields go through the
            // constructor, then the id and the converted dates go through setters.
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
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
