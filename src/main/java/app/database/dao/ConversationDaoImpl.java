/*
 * Stores and reads conversation rows through Room. The constructor builds statement adapters bound
 * to the given database. insert and delete run those adapters inside a write transaction on Room's
 * coroutine executor. findByTopicId runs a pooled, cancellable query and maps each cursor row back
 * into a ConversationEntity. Every column is a nullable string, so each bind and each read checks
 * for null and uses SQL NULL in its place.
 */
package app.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.dalrarix.network.params.ConversationEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class ConversationDaoImpl implements ConversationDao {
  public final RoomDatabase database;

  // Writes with INSERT OR REPLACE, so inserting an entity whose id is already stored replaces that
  // row instead of failing.
  public final EntityInsertionAdapter<ConversationEntity> insertAdapter;

  public final EntityDeletionOrUpdateAdapter<ConversationEntity> deleteAdapter;

  public final EntityDeletionOrUpdateAdapter<ConversationEntity> updateAdapter;

  public ConversationDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<ConversationEntity>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `conversations` (`id`,`topicId`,`createTime`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final ConversationEntity entity) {
        // Placeholders are 1-based and follow the INSERT column list: 1 is id, 2 is topicId, 3 is
        // createTime. A null field is bound with bindNull rather than passed to bindString.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getTopicId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTopicId());
        }
        if (entity.getCreateTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCreateTime());
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<ConversationEntity>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `conversations` WHERE `id` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final ConversationEntity entity) {
        // Rows are matched by id only. A null id binds NULL, and id = NULL is never true in SQL,
        // so such an entity deletes nothing.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<ConversationEntity>(database) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 3 set the new values and placeholder 4 selects the row. Both id
        // placeholders come from the same getter, so a row is updated in place and keeps its id.
        // OR ABORT makes a constraint conflict fail the statement.
        return "UPDATE OR ABORT `conversations` SET `id` = ?,`topicId` = ?,`createTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final ConversationEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getTopicId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTopicId());
        }
        if (entity.getCreateTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCreateTime());
        }
        if (entity.getId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getId());
        }
      }
    };
  }

  // Returns no converter classes, since every column here is a plain string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final List<? extends ConversationEntity> entities,
      final Continuation<? super Unit> $completion) {
    // The true flag runs the callable as a write transaction on Room's executor, and the call
    // suspends the caller's coroutine until it finishes.
    return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          insertAdapter.insert(entities);
          // Reached only if every row was written. If insert throws, endTransaction runs without
          // this mark and the batch rolls back, so three entities are stored all together or not
          // at all.
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final List<? extends ConversationEntity> entities,
      final Continuation<? super Unit> $completion) {
    return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // Runs the DELETE once per entity. An id with no stored row removes nothing and raises
          // no error.
          deleteAdapter.handleMultiple(entities);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object findByTopicId(final String topicId,
      final Continuation<? super List<ConversationEntity>> $completion) {
    final String _sql = "SELECT * FROM conversations WHERE topicId = ?";
    // Takes a pooled query object sized for one argument. The finally block in call returns it
    // with release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null topicId binds NULL, and topicId = NULL matches no row, so the result is an empty
    // list.
    if (topicId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, topicId);
    }
    final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
    // false opens no transaction for this read. The cancellation signal lets Room abort the query
    // when the calling coroutine is cancelled.
    return androidx.room.CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<ConversationEntity>>() {
      @Override
      public List<ConversationEntity> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, _cancellationSignal);
        try {
          // Column positions are looked up once per query, not per row, and a missing column
          // throws at once.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTopicId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
          final int _cursorIndexOfCreateTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final List<ConversationEntity> _result = new ArrayList<ConversationEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ConversationEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTopicId;
            if (_cursor.isNull(_cursorIndexOfTopicId)) {
              _tmpTopicId = null;
            } else {
              _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
            }
            final String _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
            }
            _item = new ConversationEntity(_tmpId,_tmpTopicId,_tmpCreateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs whether mapping succeeds or throws, so neither the cursor nor the pooled query is
          // left open.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
