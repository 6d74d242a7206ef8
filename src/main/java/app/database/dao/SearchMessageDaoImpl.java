/*
 * Persists and loads SearchMessage rows in the search_message table through Room, with every
 * suspending method wrapping its work in a Callable handed to CoroutinesRoom.execute together with
 * the caller's continuation. The constructor builds three entity adapters (insert, delete, update)
 * and one shared delete-by-id statement over the same RoomDatabase, and the write methods reuse
 * them. Each write begins a transaction, marks it successful only after the statement returns and
 * ends it in a finally block, so a thrown exception leaves the table unchanged. Reads bind their
 * arguments up front, then run the query with a cancellation signal and map each cursor row back
 * into a SearchMessage, turning content, citation and highlight back into objects with
 * DBConverters. The column order in the insert and update SQL must match the bind indexes used for
 * them, and the read side looks columns up by name.
 */
package app.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.dalrarix.network.bean.SearchMessage;
import com.dalrarix.network.database.DBConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

/**
 * Implements SearchMessageDao by holding one database handle plus prebuilt adapters. All fields
 * are final and set only in the constructor, so an instance can be shared by every caller of the
 * DAO.
 */
public final class SearchMessageDaoImpl implements SearchMessageDao {
  /**
   * The database every adapter and query runs against; it also supplies the transaction calls used
   * by each write method.
   */
  public final RoomDatabase __db;

  /**
   * Writes whole rows for insertMessage and insertAll, binding all 31 columns from a
   * SearchMessage.
   */
  public final EntityInsertionAdapter<SearchMessage> __insertionAdapterOfSearchMessage;

  /**
   * Deletes rows by id for deleteMessage and deleteAll; only the entity's id is read.
   */
  public final EntityDeletionOrUpdateAdapter<SearchMessage> __deletionAdapterOfSearchMessage;

  /**
   * Rewrites every column of the row whose id matches the entity, used by updateMessage.
   */
  public final EntityDeletionOrUpdateAdapter<SearchMessage> __updateAdapterOfSearchMessage;

  /**
   * Reusable compiled DELETE for deleteById; callers must acquire it, bind it and release it
   * again.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public SearchMessageDaoImpl(RoomDatabase __db) {
    super();
    this.__db=__db;
    // INSERT OR REPLACE means a new row whose key clashes with an existing one replaces that row
    // instead of failing, so insertMessage and insertAll act as upserts.
    this.__insertionAdapterOfSearchMessage=new EntityInsertionAdapter<SearchMessage>(__db) {
      @Override
      public String createQuery() {
        // The 31 placeholders follow the column list in order, and bind() below fills indexes 1 to
        // 31 in that same order; adding a column needs a change in both places.
        return "INSERT OR REPLACE INTO `search_message` (`id`,`conversationId`,`chatId`,`parentId`,`role`,`content`,`citation`,`highlight`,`depth`,`activeChildId`,`sequenceNumber`,`createTime`,`updateTime`,`deleted`,`isAnswerEnd`,`isStoped`,`finalHtmlHeight`,`status`,`html`,`articleId`,`markdownContent`,`mode`,`engineType`,`model`,`filter`,`outputHtml`,`totalCiteNum`,`outputStyle`,`topicId`,`topicName`,`outputTheme`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 1-based placeholders from the entity. Nullable strings become NULL when absent,
      // the three object-valued fields go through DBConverters first, and the numeric and boolean
      // getters are bound with no null check.
      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, SearchMessage entity) {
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
        if (entity.getChatId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getChatId());
        }
        if (entity.getParentId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getParentId());
        }
        if (entity.getRole() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getRole());
        }
        // Content is stored as text. Whatever string the converter returns is bound, and a null
        // result is stored as NULL, so the read side hands deserializeContent the same null.
        final String _tmp = DBConverters.INSTANCE.serializeContent(entity.getContent());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        // Citation is turned into one string before binding; getMessages reverses this with
        // deserializeReferenceItems.
        final String _tmp_1 = DBConverters.INSTANCE.serializeReferenceItems(entity.getCitation());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_1);
        }
        // Highlight is stored as one serialized string, not as separate rows.
        final String _tmp_2 = DBConverters.INSTANCE.serializeStringList(entity.getHighlight());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_2);
        }
        // Depth has no null branch, so the getter's value goes straight into a long placeholder.
        statement.bindLong(9, entity.getDepth());
        if (entity.getActiveChildId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getActiveChildId());
        }
        statement.bindLong(11, entity.getSequenceNumber());
        if (entity.getCreateTime() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getCreateTime());
        }
        if (entity.getUpdateTime() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getUpdateTime());
        }
        // Booleans are stored as integers. For example deleted = true binds 1 and false binds 0,
        // and getMessages maps any nonzero value back to true.
        final int _tmp_3 = entity.getDeleted() ? 1 : 0;
        statement.bindLong(14, _tmp_3);
        final int _tmp_4 = entity.isAnswerEnd() ? 1 : 0;
        statement.bindLong(15, _tmp_4);
        final int _tmp_5 = entity.isStoped() ? 1 : 0;
        statement.bindLong(16, _tmp_5);
        statement.bindLong(17, entity.getFinalHtmlHeight());
        statement.bindLong(18, entity.getStatus());
        if (entity.getHtml() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getHtml());
        }
        if (entity.getArticleId() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getArticleId());
        }
        if (entity.getMarkdownContent() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getMarkdownContent());
        }
        if (entity.getMode() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getMode());
        }
        if (entity.getEngineType() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getEngineType());
        }
        if (entity.getModel() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getModel());
        }
        if (entity.getFilter() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getFilter());
        }
        // outputHtml has three states: null binds NULL, true binds 1 and false binds 0. The
        // intermediate Integer keeps null apart from false, which a plain int could not do.
        final Integer _tmp_6;
        if (entity.getOutputHtml() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = (entity.getOutputHtml() ? 1 : 0);
        }
        if (_tmp_6 == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, _tmp_6);
        }
        statement.bindLong(27, entity.getTotalCiteNum());
        if (entity.getOutputStyle() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getOutputStyle());
        }
        if (entity.getTopicId() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getTopicId());
        }
        if (entity.getTopicName() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getTopicName());
        }
        if (entity.getOutputTheme() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getOutputTheme());
        }
      }
    };
    // Deletion matches on id alone, so two entities with the same id delete the same row whatever
    // their other fields. A null id binds NULL, and in SQL `id = NULL` is never true, so nothing
    // is deleted.
    this.__deletionAdapterOfSearchMessage=new EntityDeletionOrUpdateAdapter<SearchMessage>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `search_message` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, SearchMessage entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    // The update SET list has 31 placeholders and the WHERE clause has a 32nd. UPDATE OR ABORT
    // stops the statement if a constraint is broken, and the surrounding transaction in
    // updateMessage is then ended without being marked successful.
    this.__updateAdapterOfSearchMessage=new EntityDeletionOrUpdateAdapter<SearchMessage>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `search_message` SET `id` = ?,`conversationId` = ?,`chatId` = ?,`parentId` = ?,`role` = ?,`content` = ?,`citation` = ?,`highlight` = ?,`depth` = ?,`activeChildId` = ?,`sequenceNumber` = ?,`createTime` = ?,`updateTime` = ?,`deleted` = ?,`isAnswerEnd` = ?,`isStoped` = ?,`finalHtmlHeight` = ?,`status` = ?,`html` = ?,`articleId` = ?,`markdownContent` = ?,`mode` = ?,`engineType` = ?,`model` = ?,`filter` = ?,`outputHtml` = ?,`totalCiteNum` = ?,`outputStyle` = ?,`topicId` = ?,`topicName` = ?,`outputTheme` = ? WHERE `id` = ?";
      }

      // Binds the same 31 values in the same order as the insert binder, then binds the id a
      // second time for the WHERE clause; the two binders must be changed together.
      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, SearchMessage entity) {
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
        if (entity.getChatId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getChatId());
        }
        if (entity.getParentId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getParentId());
        }
        if (entity.getRole() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getRole());
        }
        final String _tmp = DBConverters.INSTANCE.serializeContent(entity.getContent());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        final String _tmp_1 = DBConverters.INSTANCE.serializeReferenceItems(entity.getCitation());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_1);
        }
        final String _tmp_2 = DBConverters.INSTANCE.serializeStringList(entity.getHighlight());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_2);
        }
        statement.bindLong(9, entity.getDepth());
        if (entity.getActiveChildId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getActiveChildId());
        }
        statement.bindLong(11, entity.getSequenceNumber());
        if (entity.getCreateTime() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getCreateTime());
        }
        if (entity.getUpdateTime() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getUpdateTime());
        }
        final int _tmp_3 = entity.getDeleted() ? 1 : 0;
        statement.bindLong(14, _tmp_3);
        final int _tmp_4 = entity.isAnswerEnd() ? 1 : 0;
        statement.bindLong(15, _tmp_4);
        final int _tmp_5 = entity.isStoped() ? 1 : 0;
        statement.bindLong(16, _tmp_5);
        statement.bindLong(17, entity.getFinalHtmlHeight());
        statement.bindLong(18, entity.getStatus());
        if (entity.getHtml() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getHtml());
        }
        if (entity.getArticleId() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getArticleId());
        }
        if (entity.getMarkdownContent() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getMarkdownContent());
        }
        if (entity.getMode() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getMode());
        }
        if (entity.getEngineType() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getEngineType());
        }
        if (entity.getModel() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getModel());
        }
        if (entity.getFilter() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getFilter());
        }
        final Integer _tmp_6;
        if (entity.getOutputHtml() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = (entity.getOutputHtml() ? 1 : 0);
        }
        if (_tmp_6 == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, _tmp_6);
        }
        statement.bindLong(27, entity.getTotalCiteNum());
        if (entity.getOutputStyle() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getOutputStyle());
        }
        if (entity.getTopicId() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getTopicId());
        }
        if (entity.getTopicName() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getTopicName());
        }
        if (entity.getOutputTheme() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getOutputTheme());
        }
        // Placeholder 32 is the WHERE key. Because it comes from the same getId() as placeholder
        // 1, the row keeps its id while every other column is overwritten.
        if (entity.getId() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getId());
        }
      }
    };
    // One compiled statement is kept for deleteById. Room hands it out through acquire() and takes
    // it back through release(), so repeated deletes avoid preparing the SQL again.
    this.__preparedStmtOfDeleteById=new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM search_message WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one message and resumes the caller with the row id from insertAndReturnId.
   * The true argument to execute marks the work as a write that belongs in a transaction.
   */
  @Override
  public Object insertMessage(final SearchMessage message,
      final Continuation<? super Long> $completion) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Begin, work, mark successful, end: if insertAndReturnId throws, setTransactionSuccessful
        // is skipped and endTransaction rolls the change back before the exception reaches the
        // caller.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfSearchMessage.insertAndReturnId(message);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Inserts the whole list inside one transaction, so if any element fails none of the list is
   * kept. Each element goes through the same INSERT OR REPLACE, so a later element with the same
   * key as an earlier one overwrites it.
   */
  @Override
  public Object insertAll(final List<? extends SearchMessage> messages,
      final Continuation<? super Unit> $completion) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter binds and executes the insert once per element of the list.
          __insertionAdapterOfSearchMessage.insert(messages);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Overwrites the stored row whose id equals message's id. handle() returns a count of changed
   * rows, but it is dropped here, so an id with no stored row changes nothing and raises no error.
   */
  @Override
  public Object updateMessage(final SearchMessage message,
      final Continuation<? super Unit> $completion) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfSearchMessage.handle(message);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Removes the single row keyed by message's id, inside its own transaction.
   */
  @Override
  public Object deleteMessage(final SearchMessage message,
      final Continuation<? super Unit> $completion) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfSearchMessage.handle(message);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Deletes every listed message by id in one transaction, so a failure part way through restores
   * all of them.
   */
  @Override
  public Object deleteAll(final List<? extends SearchMessage> messages,
      final Continuation<? super Unit> $completion) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the bound DELETE once per element; ids that are not stored simply
          // match no row.
          __deletionAdapterOfSearchMessage.handleMultiple(messages);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Deletes by a bare id string without building an entity, reusing the shared prepared statement.
   */
  @Override
  public Object deleteById(final String id, final Continuation<? super Unit> $completion) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction starts. The outer finally
        // releases it after endTransaction has run, whether or not the delete succeeded.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        // A null id binds NULL, and since `id = NULL` matches no row, the call completes with
        // nothing removed.
        if (id == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, id);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Returns every row whose conversationId, engineType and filter all equal the arguments, in
   * ascending createTime order. Matching is exact, and if any argument is null no row can match
   * (`= NULL` is never true), so the list is empty.
   */
  @Override
  public Object getMessages(final String conversationId, final String engineType, final String tag,
      final Continuation<? super List<SearchMessage>> $completion) {
    // The filter column name is back-quoted in the SQL. The method parameter called tag is bound
    // to it at index 3.
    final String _sql = "SELECT * FROM search_message WHERE conversationId = ? AND engineType = ? AND `filter` = ? ORDER BY createTime";
    // Takes a pooled query object sized for three arguments. It is bound here, on the caller's
    // thread, and released in the finally block after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex = 2;
    if (engineType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, engineType);
    }
    _argIndex = 3;
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    // The signal lets Room cancel the running query when the caller's coroutine is cancelled,
    // instead of reading the cursor to the end.
    final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
    // false means this read needs no transaction; the Callable runs the query and builds the list.
    return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SearchMessage>>() {
      @Override
      public List<SearchMessage> call() throws Exception {
        // The third argument false asks for the rows without a copy step, and the cursor is closed
        // in the finally block below.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // SELECT * does not fix column positions, so each index is looked up by name once before
          // the loop; a missing column throws before any row is read.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfConversationId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfChatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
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
          final int _cursorIndexOfMode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
          final int _cursorIndexOfEngineType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "engineType");
          final int _cursorIndexOfModel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfFilter = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "filter");
          final int _cursorIndexOfOutputHtml = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "outputHtml");
          final int _cursorIndexOfTotalCiteNum = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalCiteNum");
          final int _cursorIndexOfOutputStyle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "outputStyle");
          final int _cursorIndexOfTopicId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
          final int _cursorIndexOfTopicName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "topicName");
          final int _cursorIndexOfOutputTheme = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "outputTheme");
          // The list is presized to the cursor's row count, so it holds exactly one entry per row
          // once the loop ends.
          final List<SearchMessage> _result = new ArrayList<SearchMessage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SearchMessage _item;
            // A fresh SearchMessage is filled through setters for each row, so no returned item
            // shares state with another.
            _item = new SearchMessage();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            _item.setConversationId(_tmpConversationId);
            final String _tmpChatId;
            if (_cursor.isNull(_cursorIndexOfChatId)) {
              _tmpChatId = null;
            } else {
              _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
            }
            _item.setChatId(_tmpChatId);
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            _item.setParentId(_tmpParentId);
            final String _tmpRole;
            if (_cursor.isNull(_cursorIndexOfRole)) {
              _tmpRole = null;
            } else {
              _tmpRole = _cursor.getString(_cursorIndexOfRole);
            }
            _item.setRole(_tmpRole);
            // Content is read back as raw text, NULL becoming a Java null, and then handed to
            // deserializeContent. This mirrors serializeContent in the insert binder.
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContent);
            }
            _item.setContent(DBConverters.INSTANCE.deserializeContent(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCitation)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCitation);
            }
            _item.setCitation(DBConverters.INSTANCE.deserializeReferenceItems(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHighlight)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfHighlight);
            }
            _item.setHighlight(DBConverters.INSTANCE.deserializeStringList(_tmp_2));
            // Depth is read with getInt and no null check, matching the insert side where it is
            // always bound as a number.
            final int _tmpDepth;
            _tmpDepth = _cursor.getInt(_cursorIndexOfDepth);
            _item.setDepth(_tmpDepth);
            final String _tmpActiveChildId;
            if (_cursor.isNull(_cursorIndexOfActiveChildId)) {
              _tmpActiveChildId = null;
            } else {
              _tmpActiveChildId = _cursor.getString(_cursorIndexOfActiveChildId);
            }
            _item.setActiveChildId(_tmpActiveChildId);
            final int _tmpSequenceNumber;
            _tmpSequenceNumber = _cursor.getInt(_cursorIndexOfSequenceNumber);
            _item.setSequenceNumber(_tmpSequenceNumber);
            final String _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
            }
            _item.setCreateTime(_tmpCreateTime);
            final String _tmpUpdateTime;
            if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
              _tmpUpdateTime = null;
            } else {
              _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
            }
            _item.setUpdateTime(_tmpUpdateTime);
            // Stored integers become booleans by comparing with zero: 1 gives true, 0 gives false,
            // and any other nonzero value also gives true.
            final boolean _tmpDeleted;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp_3 != 0;
            _item.setDeleted(_tmpDeleted);
            final boolean _tmpIsAnswerEnd;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsAnswerEnd);
            _tmpIsAnswerEnd = _tmp_4 != 0;
            _item.setAnswerEnd(_tmpIsAnswerEnd);
            final boolean _tmpIsStoped;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsStoped);
            _tmpIsStoped = _tmp_5 != 0;
            _item.setStoped(_tmpIsStoped);
            final int _tmpFinalHtmlHeight;
            _tmpFinalHtmlHeight = _cursor.getInt(_cursorIndexOfFinalHtmlHeight);
            _item.setFinalHtmlHeight(_tmpFinalHtmlHeight);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpHtml;
            if (_cursor.isNull(_cursorIndexOfHtml)) {
              _tmpHtml = null;
            } else {
              _tmpHtml = _cursor.getString(_cursorIndexOfHtml);
            }
            _item.setHtml(_tmpHtml);
            final String _tmpArticleId;
            if (_cursor.isNull(_cursorIndexOfArticleId)) {
              _tmpArticleId = null;
            } else {
              _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
            }
            _item.setArticleId(_tmpArticleId);
            final String _tmpMarkdownContent;
            if (_cursor.isNull(_cursorIndexOfMarkdownContent)) {
              _tmpMarkdownContent = null;
            } else {
              _tmpMarkdownContent = _cursor.getString(_cursorIndexOfMarkdownContent);
            }
            _item.setMarkdownContent(_tmpMarkdownContent);
            final String _tmpMode;
            if (_cursor.isNull(_cursorIndexOfMode)) {
              _tmpMode = null;
            } else {
              _tmpMode = _cursor.getString(_cursorIndexOfMode);
            }
            _item.setMode(_tmpMode);
            final String _tmpEngineType;
            if (_cursor.isNull(_cursorIndexOfEngineType)) {
              _tmpEngineType = null;
            } else {
              _tmpEngineType = _cursor.getString(_cursorIndexOfEngineType);
            }
            _item.setEngineType(_tmpEngineType);
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            _item.setModel(_tmpModel);
            final String _tmpFilter;
            if (_cursor.isNull(_cursorIndexOfFilter)) {
              _tmpFilter = null;
            } else {
              _tmpFilter = _cursor.getString(_cursorIndexOfFilter);
            }
            _item.setFilter(_tmpFilter);
            // NULL is checked before getInt so that a missing outputHtml comes back as null rather
            // than false; for example a stored 0 gives false and a stored NULL gives null.
            final Boolean _tmpOutputHtml;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfOutputHtml)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfOutputHtml);
            }
            if (_tmp_6 == null) {
              _tmpOutputHtml = null;
            } else {
              _tmpOutputHtml = _tmp_6 != 0;
            }
            _item.setOutputHtml(_tmpOutputHtml);
            final int _tmpTotalCiteNum;
            _tmpTotalCiteNum = _cursor.getInt(_cursorIndexOfTotalCiteNum);
            _item.setTotalCiteNum(_tmpTotalCiteNum);
            final String _tmpOutputStyle;
            if (_cursor.isNull(_cursorIndexOfOutputStyle)) {
              _tmpOutputStyle = null;
            } else {
              _tmpOutputStyle = _cursor.getString(_cursorIndexOfOutputStyle);
            }
            _item.setOutputStyle(_tmpOutputStyle);
            final String _tmpTopicId;
            if (_cursor.isNull(_cursorIndexOfTopicId)) {
              _tmpTopicId = null;
            } else {
              _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
            }
            _item.setTopicId(_tmpTopicId);
            final String _tmpTopicName;
            if (_cursor.isNull(_cursorIndexOfTopicName)) {
              _tmpTopicName = null;
            } else {
              _tmpTopicName = _cursor.getString(_cursorIndexOfTopicName);
            }
            _item.setTopicName(_tmpTopicName);
            final String _tmpOutputTheme;
            if (_cursor.isNull(_cursorIndexOfOutputTheme)) {
              _tmpOutputTheme = null;
            } else {
              _tmpOutputTheme = _cursor.getString(_cursorIndexOfOutputTheme);
            }
            _item.setOutputTheme(_tmpOutputTheme);
            // Rows are appended in cursor order, so the list keeps the createTime ordering of the
            // query.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query object happen even when mapping throws; the
          // query object must not be used after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Looks up one row's finalHtmlHeight by id. It resumes with null when no row matches, or when
   * the stored value is NULL, and otherwise with the stored integer.
   */
  @Override
  public Object getFinalHtmlHeight(final String id, final Continuation<? super Integer> $completion) {
    // Only one column is selected, so the value is read at cursor index 0 with no lookup by name.
    final String _sql = "SELECT finalHtmlHeight FROM search_message WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
    return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final Integer _result;
          // moveToFirst returns false on an empty result, and the unknown-id case then yields
          // null. If several rows shared an id, only the first would be read.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // This DAO needs no extra type converters.
  public static List<Class<?>> getRequiredConverters() {
    // Returns an immutable empty list. DBConverters is called directly through its INSTANCE field
    // in the binders and in the row mapping above.
    return Collections.emptyList();
  }
}
