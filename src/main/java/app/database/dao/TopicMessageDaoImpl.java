/*
 * Persists chat messages in the topic_message table through Room and reads a conversation's
 * messages back sorted by createTime. The constructor prepares the write statements once. insert,
 * insertAndReturnId, delete and update each run one of them inside a write transaction on Room's
 * coroutine executor. findByConversationId runs a pooled, cancellable query and rebuilds each
 * TopicMessage from its cursor row. Content, citation and highlight are stored as strings from
 * DBConverters and read back with the matching deserialize methods. Booleans are stored as 0 or 1,
 * and other nullable fields map to SQL NULL.
 */
package app.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.dalrarix.network.bean.Content;
import com.dalrarix.network.bean.TopicMessage;
import com.dalrarix.network.database.DBConverters;
import com.dalrarix.network.params.SearchParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class TopicMessageDaoImpl implements TopicMessageDao {
  // The database that every adapter and query in this class is bound to; all writes go through its
  // transaction methods.
  public final RoomDatabase database;

  // INSERT OR REPLACE adapter, shared by insert and insertAndReturnId.
  public final EntityInsertionAdapter<TopicMessage> insertAdapter;

  public final EntityDeletionOrUpdateAdapter<TopicMessage> deleteAdapter;

  public final EntityDeletionOrUpdateAdapter<TopicMessage> updateAdapter;

  // Holds a single-column update of finalHtmlHeight for one id. A SharedSQLiteStatement keeps one
  // compiled statement for reuse across calls.
  public final SharedSQLiteStatement updateFinalHtmlHeightQuery;

  public final SharedSQLiteStatement deleteByIdQuery;

  // Only builds statement objects; no SQL runs until one of the DAO methods uses them.
  public TopicMessageDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<TopicMessage>(database) {
      @Override
      public String createQuery() {
        // Twenty columns and twenty placeholders. The bind method below must fill positions 1 to
        // 20 in exactly this column order. A row whose id is already stored is replaced rather
        // than rejected.
        return "INSERT OR REPLACE INTO `topic_message` (`id`,`conversationId`,`parentId`,`role`,`content`,`citation`,`highlight`,`depth`,`activeChildId`,`sequenceNumber`,`createTime`,`updateTime`,`deleted`,`isAnswerEnd`,`isStoped`,`finalHtmlHeight`,`status`,`html`,`articleId`,`markdownContent`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final TopicMessage entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getConversationId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getConversationId());
        }
        if (entity.getParentId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getParentId());
        }
        if (entity.getRole() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRole());
        }
        // Structured fields go through DBConverters first. The string it returns is bound, and a
        // null result is stored as NULL.
        final String _tmp = DBConverters.INSTANCE.serializeContent(entity.getContent());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        final String _tmp_1 = DBConverters.INSTANCE.serializeReferenceItems(entity.getCitation());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        final String _tmp_2 = DBConverters.INSTANCE.serializeStringList(entity.getHighlight());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_2);
        }
        // depth, sequenceNumber, finalHtmlHeight and status are primitives widened to long for
        // binding, so rows written here never hold NULL in those columns.
        statement.bindLong(8, entity.getDepth());
        if (entity.getActiveChildId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getActiveChildId());
        }
        statement.bindLong(10, entity.getSequenceNumber());
        if (entity.getCreateTime() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getCreateTime());
        }
        if (entity.getUpdateTime() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getUpdateTime());
        }
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false.
        final int _tmp_3 = entity.getDeleted() ? 1 : 0;
        statement.bindLong(13, _tmp_3);
        final int _tmp_4 = entity.isAnswerEnd() ? 1 : 0;
        statement.bindLong(14, _tmp_4);
        final int _tmp_5 = entity.isStoped() ? 1 : 0;
        statement.bindLong(15, _tmp_5);
        // finalHtmlHeight and status are bound straight from their int values, with no conversion.
        statement.bindLong(16, entity.getFinalHtmlHeight());
        statement.bindLong(17, entity.getStatus());
        if (entity.getHtml() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getHtml());
        }
        if (entity.getArticleId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getArticleId());
        }
        if (entity.getMarkdownContent() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getMarkdownContent());
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<TopicMessage>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `topic_message` WHERE `id` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final TopicMessage entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<TopicMessage>(database) {
      @Override
      public String createQuery() {
        // The same twenty columns as the insert, plus a twenty-first placeholder for the WHERE
        // clause. OR ABORT makes a constraint conflict fail this statement.
        return "UPDATE OR ABORT `topic_message` SET `id` = ?,`conversationId` = ?,`parentId` = ?,`role` = ?,`content` = ?,`citation` = ?,`highlight` = ?,`depth` = ?,`activeChildId` = ?,`sequenceNumber` = ?,`createTime` = ?,`updateTime` = ?,`deleted` = ?,`isAnswerEnd` = ?,`isStoped` = ?,`finalHtmlHeight` = ?,`status` = ?,`html` = ?,`articleId` = ?,`markdownContent` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final TopicMessage entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getConversationId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getConversationId());
        }
        if (entity.getParentId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getParentId());
        }
        if (entity.getRole() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRole());
        }
        final String _tmp = DBConverters.INSTANCE.serializeContent(entity.getContent());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        final String _tmp_1 = DBConverters.INSTANCE.serializeReferenceItems(entity.getCitation());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        final String _tmp_2 = DBConverters.INSTANCE.serializeStringList(entity.getHighlight());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_2);
        }
        statement.bindLong(8, entity.getDepth());
        if (entity.getActiveChildId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getActiveChildId());
        }
        statement.bindLong(10, entity.getSequenceNumber());
        if (entity.getCreateTime() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getCreateTime());
        }
        if (entity.getUpdateTime() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getUpdateTime());
        }
        final int _tmp_3 = entity.getDeleted() ? 1 : 0;
        statement.bindLong(13, _tmp_3);
        final int _tmp_4 = entity.isAnswerEnd() ? 1 : 0;
        statement.bindLong(14, _tmp_4);
        final int _tmp_5 = entity.isStoped() ? 1 : 0;
        statement.bindLong(15, _tmp_5);
        statement.bindLong(16, entity.getFinalHtmlHeight());
        statement.bindLong(17, entity.getStatus());
        if (entity.getHtml() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getHtml());
        }
        if (entity.getArticleId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getArticleId());
        }
        if (entity.getMarkdownContent() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getMarkdownContent());
        }
        // Position 21 repeats the id from position 1, so the row is found by its own id and the
        // key is rewritten with the same value.
        if (entity.getId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getId());
        }
      }
    };
    // Changes only finalHtmlHeight for one id, without binding all twenty columns as updateAdapter
    // does.
    this.updateFinalHtmlHeightQuery = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "UPDATE topic_message SET finalHtmlHeight = ? WHERE id = ?";
      }
    };
    // Deletes one row by id alone; deleteAdapter, by contrast, needs a whole TopicMessage to read
    // the id from.
    this.deleteByIdQuery = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM topic_message WHERE id = ?";
      }
    };
  }

  // Reports no converter classes to Room. The bind and read code here calls DBConverters.INSTANCE
  // directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final List<? extends TopicMessage> messages,
      final Continuation<? super Unit> $completion) {
    // true runs the callable as a write transaction on Room's executor and suspends the caller
    // until it completes.
    return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          insertAdapter.insert(messages);
          // Skipped if any row fails, so endTransaction rolls the whole batch back. A list of five
          // messages is stored all together or not at all.
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts one message and hands the suspending caller the row id that the insert adapter reports
  // for it.
  @Override
  public Object insertAndReturnId(final TopicMessage message,
      final Continuation<? super Long> $completion) {
    return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // Uses the same INSERT OR REPLACE statement as insert, so an existing id is replaced
          // instead of raising a conflict.
          final Long _result = insertAdapter.insertAndReturnId(message);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final List<? extends TopicMessage> messages,
      final Continuation<? super Unit> $completion) {
    return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // Runs the id-only DELETE for each message. Messages whose id is not stored are passed
          // over without error.
          deleteAdapter.handleMultiple(messages);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final TopicMessage message,
      final Continuation<? super Unit> $completion) {
    return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // Finds the row by the message's id. If no row has that id, nothing changes and no error
          // is raised. The affected-row count from handle is not passed back.
          updateAdapter.handle(message);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object findByConversationId(final String conversationId,
      final Continuation<? super List<TopicMessage>> $completion) {
    // Rows are ordered by SQLite's comparison of the stored createTime values, which this class
    // binds as strings.
    final String _sql = "SELECT * FROM topic_message WHERE conversationId = ? ORDER BY createTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and conversationId = NULL matches no row, so the result is then an
    // empty list.
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    // Lets Room cancel the running query when the calling coroutine is cancelled. The false flag
    // below means the read opens no transaction.
    final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
    return androidx.room.CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<TopicMessage>>() {
      @Override
      public List<TopicMessage> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, _cancellationSignal);
        try {
          // Each column index is resolved once before the loop and reused for every row. A column
          // absent from the result throws before any row is read.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfConversationId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfParentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfRole = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfCitation = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "citation");
          final int _cursorIndexOfHighlight = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "highlight");
          final int _cursorIndexOfDepth = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "depth");
          final int _cursorIndexOfActiveChildId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "activeChildId");
          final int _cursorIndexOfSequenceNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceNumber");
          final int _cursorIndexOfCreateTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfUpdateTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfIsAnswerEnd = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isAnswerEnd");
          final int _cursorIndexOfIsStoped = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isStoped");
          final int _cursorIndexOfFinalHtmlHeight = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "finalHtmlHeight");
          final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfHtml = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "html");
          final int _cursorIndexOfArticleId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "articleId");
          final int _cursorIndexOfMarkdownContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "markdownContent");
          // Pre-sized from the row count. With no matching rows the loop never runs and an empty
          // list is returned.
          final List<TopicMessage> _result = new ArrayList<TopicMessage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TopicMessage _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final String _tmpRole;
            if (_cursor.isNull(_cursorIndexOfRole)) {
              _tmpRole = null;
            } else {
              _tmpRole = _cursor.getString(_cursorIndexOfRole);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContent);
            }
            // A NULL content column reaches deserializeContent as null, and the value returned
            // then is decided by DBConverters.
            final Content _tmpContent = DBConverters.INSTANCE.deserializeContent(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCitation)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCitation);
            }
            // Citation and highlight follow the same path: the nullable column string goes through
            // the matching DBConverters deserializer.
            final List<SearchParams.ReferenceItem> _tmpCitation = DBConverters.INSTANCE.deserializeReferenceItems(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHighlight)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfHighlight);
            }
            final List<String> _tmpHighlight = DBConverters.INSTANCE.deserializeStringList(_tmp_2);
            final int _tmpDepth;
            // Integer columns are read without a null check; rows written through this class
            // always have a value in them.
            _tmpDepth = _cursor.getInt(_cursorIndexOfDepth);
            final String _tmpActiveChildId;
            if (_cursor.isNull(_cursorIndexOfActiveChildId)) {
              _tmpActiveChildId = null;
            } else {
              _tmpActiveChildId = _cursor.getString(_cursorIndexOfActiveChildId);
            }
            final int _tmpSequenceNumber;
            _tmpSequenceNumber = _cursor.getInt(_cursorIndexOfSequenceNumber);
            final String _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
            }
            final String _tmpUpdateTime;
            if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
              _tmpUpdateTime = null;
            } else {
              _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
            }
            final boolean _tmpDeleted;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDeleted);
            // Any nonzero stored value counts as true, so the 1 written by the adapters reads back
            // as true and 0 as false.
            _tmpDeleted = _tmp_3 != 0;
            final boolean _tmpIsAnswerEnd;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsAnswerEnd);
            _tmpIsAnswerEnd = _tmp_4 != 0;
            final boolean _tmpIsStoped;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsStoped);
            _tmpIsStoped = _tmp_5 != 0;
            final int _tmpFinalHtmlHeight;
            _tmpFinalHtmlHeight = _cursor.getInt(_cursorIndexOfFinalHtmlHeight);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpHtml;
            if (_cursor.isNull(_cursorIndexOfHtml)) {
              _tmpHtml = null;
            } else {
              _tmpHtml = _cursor.getString(_cursorIndexOfHtml);
            }
            final String _tmpArticleId;
            if (_cursor.isNull(_cursorIndexOfArticleId)) {
              _tmpArticleId = null;
            } else {
              _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
            }
            final String _tmpMarkdownContent;
            if (_cursor.isNull(_cursorIndexOfMarkdownContent)) {
              _tmpMarkdownContent = null;
            } else {
              _tmpMarkdownContent = _cursor.getString(_cursorIndexOfMarkdownContent);
            }
            // The twenty values are passed by position in the table's column order, which must
            // match the order of TopicMessage's constructor parameters.
            _item = new TopicMessage(_tmpId,_tmpConversationId,_tmpParentId,_tmpRole,_tmpContent,_tmpCitation,_tmpHighlight,_tmpDepth,_tmpActiveChildId,_tmpSequenceNumber,_tmpCreateTime,_tmpUpdateTime,_tmpDeleted,_tmpIsAnswerEnd,_tmpIsStoped,_tmpFinalHtmlHeight,_tmpStatus,_tmpHtml,_tmpArticleId,_tmpMarkdownContent);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs even if mapping throws, so the cursor is closed and the pooled query is returned
          // on every path.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
