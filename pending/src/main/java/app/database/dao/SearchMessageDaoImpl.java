package app.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.a0_2;
import androidx.room.d0_2;
import androidx.room.j_2;
import androidx.room.k_2;
import androidx.room.w_2;

import com.dalrarix.network.bean.SearchMessage;
import com.dalrarix.network.database.DBConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import ok.y_2;

/**
 * Data access for the `search_message` table. Each method has the shape of a Kotlin suspend
 * function: the last argument is the Continuation, and the Object return carries either the result
 * or the suspension.
 */
public final class SearchMessageDaoImpl implements SearchMessageDao {
  public final w_2 __db;

  /**
   * The SQL for each of these four members is fixed in the constructor.
   */
  public final k_2<SearchMessage> __insertionAdapterOfSearchMessage;

  public final j_2<SearchMessage> __deletionAdapterOfSearchMessage;

  public final j_2<SearchMessage> __updateAdapterOfSearchMessage;

  public final d0_2 __preparedStmtOfDeleteById;

  public SearchMessageDaoImpl(w_2 __db) {
    super();
    this.__db=__db;
    this.__insertionAdapterOfSearchMessage=new k_2<SearchMessage>(__db) {
      @Override
      public String e() {
        // If this insert conflicts with a unique constraint, SQLite's REPLACE deletes the old row
        // and writes a new one. Every column is then overwritten, and fields that are null on the
        // entity become NULL rather than keeping their old values.
        return "INSERT OR REPLACE INTO `search_message` (`id`,`conversationId`,`chatId`,`parentId`,`role`,`content`,`citation`,`highlight`,`depth`,`activeChildId`,`sequenceNumber`,`createTime`,`updateTime`,`deleted`,`isAnswerEnd`,`isStoped`,`finalHtmlHeight`,`status`,`html`,`articleId`,`markdownContent`,`mode`,`engineType`,`model`,`filter`,`outputHtml`,`totalCiteNum`,`outputStyle`,`topicId`,`topicName`,`outputTheme`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Bind positions must match the column order in the SQL above, 1 through 31. Adding,
      // removing or moving a column means changing the SQL, both binders and the reader in
      // getMessages together.
      @Override
      public void i(e6.j_2 statement, SearchMessage entity) {
        if (entity.getId() == null) {
          statement.L0(1);
        } else {
          statement.z(1, entity.getId());
        }
        if (entity.getConversationId() == null) {
          statement.L0(2);
        } else {
          statement.z(2, entity.getConversationId());
        }
        if (entity.getChatId() == null) {
          statement.L0(3);
        } else {
          statement.z(3, entity.getChatId());
        }
        if (entity.getParentId() == null) {
          statement.L0(4);
        } else {
          statement.z(4, entity.getParentId());
        }
        if (entity.getRole() == null) {
          statement.L0(5);
        } else {
          statement.z(5, entity.getRole());
        }
        // content, citation and highlight are stored as strings produced by DBConverters. A null
        // result is written as SQL NULL, and getMessages passes that null back to the matching
        // string-to-object converter.
        final String _tmp = DBConverters.INSTANCE.serializeContent(entity.getContent());
        if (_tmp == null) {
          statement.L0(6);
        } else {
          statement.z(6, _tmp);
        }
        final String _tmp_1 = DBConverters.INSTANCE.serializeReferenceItems(entity.getCitation());
        if (_tmp_1 == null) {
          statement.L0(7);
        } else {
          statement.z(7, _tmp_1);
        }
        final String _tmp_2 = DBConverters.INSTANCE.serializeStringList(entity.getHighlight());
        if (_tmp_2 == null) {
          statement.L0(8);
        } else {
          statement.z(8, _tmp_2);
        }
        // depth, sequenceNumber, finalHtmlHeight, status and totalCiteNum are primitive ints and
        // are bound with no null branch.
        statement.b0(9, entity.getDepth());
        if (entity.getActiveChildId() == null) {
          statement.L0(10);
        } else {
          statement.z(10, entity.getActiveChildId());
        }
        statement.b0(11, entity.getSequenceNumber());
        if (entity.getCreateTime() == null) {
          statement.L0(12);
        } else {
          statement.z(12, entity.getCreateTime());
        }
        if (entity.getUpdateTime() == null) {
          statement.L0(13);
        } else {
          statement.z(13, entity.getUpdateTime());
        }
        // Primitive booleans are stored as 1 or 0. The reader treats any non-zero value as true.
        final int _tmp_3 = entity.getDeleted() ? 1 : 0;
        statement.b0(14, _tmp_3);
        final int _tmp_4 = entity.isAnswerEnd() ? 1 : 0;
        statement.b0(15, _tmp_4);
        final int _tmp_5 = entity.isStoped() ? 1 : 0;
        statement.b0(16, _tmp_5);
        statement.b0(17, entity.getFinalHtmlHeight());
        statement.b0(18, entity.getStatus());
        if (entity.getHtml() == null) {
          statement.L0(19);
        } else {
          statement.z(19, entity.getHtml());
        }
        if (entity.getArticleId() == null) {
          statement.L0(20);
        } else {
          statement.z(20, entity.getArticleId());
        }
        if (entity.getMarkdownContent() == null) {
          statement.L0(21);
        } else {
          statement.z(21, entity.getMarkdownContent());
        }
        if (entity.getMode() == null) {
          statement.L0(22);
        } else {
          statement.z(22, entity.getMode());
        }
        if (entity.getEngineType() == null) {
          statement.L0(23);
        } else {
          statement.z(23, entity.getEngineType());
        }
        if (entity.getModel() == null) {
          statement.L0(24);
        } else {
          statement.z(24, entity.getModel());
        }
        if (entity.getFilter() == null) {
          statement.L0(25);
        } else {
          statement.z(25, entity.getFilter());
        }
        // outputHtml is the only nullable Boolean. Null must stay SQL NULL, apart from false, so
        // the 1/0 mapping runs only when a value is present.
        final Integer _tmp_6;
        if (entity.getOutputHtml() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = (entity.getOutputHtml() ? 1 : 0);
        }
        if (_tmp_6 == null) {
          statement.L0(26);
        } else {
          statement.b0(26, _tmp_6);
        }
        statement.b0(27, entity.getTotalCiteNum());
        if (entity.getOutputStyle() == null) {
          statement.L0(28);
        } else {
          statement.z(28, entity.getOutputStyle());
        }
        if (entity.getTopicId() == null) {
          statement.L0(29);
        } else {
          statement.z(29, entity.getTopicId());
        }
        if (entity.getTopicName() == null) {
          statement.L0(30);
        } else {
          statement.z(30, entity.getTopicName());
        }
        if (entity.getOutputTheme() == null) {
          statement.L0(31);
        } else {
          statement.z(31, entity.getOutputTheme());
        }
      }
    };
    // Deletes match on id alone. An entity whose id is null binds NULL, and such a row is never
    // removed this way.
    this.__deletionAdapterOfSearchMessage=new j_2<SearchMessage>(__db) {
      @Override
      public String e() {
        return "DELETE FROM `search_message` WHERE `id` = ?";
      }

      @Override
      public void i(e6.j_2 statement, SearchMessage entity) {
        if (entity.getId() == null) {
          statement.L0(1);
        } else {
          statement.z(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfSearchMessage=new j_2<SearchMessage>(__db) {
      @Override
      public String e() {
        // UPDATE OR ABORT makes SQLite undo this statement's changes if it hits a constraint. A
        // null id means `id = NULL` is never true, so no row is updated.
        return "UPDATE OR ABORT `search_message` SET `id` = ?,`conversationId` = ?,`chatId` = ?,`parentId` = ?,`role` = ?,`content` = ?,`citation` = ?,`highlight` = ?,`depth` = ?,`activeChildId` = ?,`sequenceNumber` = ?,`createTime` = ?,`updateTime` = ?,`deleted` = ?,`isAnswerEnd` = ?,`isStoped` = ?,`finalHtmlHeight` = ?,`status` = ?,`html` = ?,`articleId` = ?,`markdownContent` = ?,`mode` = ?,`engineType` = ?,`model` = ?,`filter` = ?,`outputHtml` = ?,`totalCiteNum` = ?,`outputStyle` = ?,`topicId` = ?,`topicName` = ?,`outputTheme` = ? WHERE `id` = ?";
      }

      // Positions 1–31 match the SET list in order, and 32 binds the WHERE clause. A column added
      // here must also be added to the insert binder and to getMessages.
      @Override
      public void i(e6.j_2 statement, SearchMessage entity) {
        if (entity.getId() == null) {
          statement.L0(1);
        } else {
          statement.z(1, entity.getId());
        }
        if (entity.getConversationId() == null) {
          statement.L0(2);
        } else {
          statement.z(2, entity.getConversationId());
        }
        if (entity.getChatId() == null) {
          statement.L0(3);
        } else {
          statement.z(3, entity.getChatId());
        }
        if (entity.getParentId() == null) {
          statement.L0(4);
        } else {
          statement.z(4, entity.getParentId());
        }
        if (entity.getRole() == null) {
          statement.L0(5);
        } else {
          statement.z(5, entity.getRole());
        }
        final String _tmp = DBConverters.INSTANCE.serializeContent(entity.getContent());
        if (_tmp == null) {
          statement.L0(6);
        } else {
          statement.z(6, _tmp);
        }
        final String _tmp_1 = DBConverters.INSTANCE.serializeReferenceItems(entity.getCitation());
        if (_tmp_1 == null) {
          statement.L0(7);
        } else {
          statement.z(7, _tmp_1);
        }
        final String _tmp_2 = DBConverters.INSTANCE.serializeStringList(entity.getHighlight());
        if (_tmp_2 == null) {
          statement.L0(8);
        } else {
          statement.z(8, _tmp_2);
        }
        statement.b0(9, entity.getDepth());
        if (entity.getActiveChildId() == null) {
          statement.L0(10);
        } else {
          statement.z(10, entity.getActiveChildId());
        }
        statement.b0(11, entity.getSequenceNumber());
        if (entity.getCreateTime() == null) {
          statement.L0(12);
        } else {
          statement.z(12, entity.getCreateTime());
        }
        if (entity.getUpdateTime() == null) {
          statement.L0(13);
        } else {
          statement.z(13, entity.getUpdateTime());
        }
        final int _tmp_3 = entity.getDeleted() ? 1 : 0;
        statement.b0(14, _tmp_3);
        final int _tmp_4 = entity.isAnswerEnd() ? 1 : 0;
        statement.b0(15, _tmp_4);
        final int _tmp_5 = entity.isStoped() ? 1 : 0;
        statement.b0(16, _tmp_5);
        statement.b0(17, entity.getFinalHtmlHeight());
        statement.b0(18, entity.getStatus());
        if (entity.getHtml() == null) {
          statement.L0(19);
        } else {
          statement.z(19, entity.getHtml());
        }
        if (entity.getArticleId() == null) {
          statement.L0(20);
        } else {
          statement.z(20, entity.getArticleId());
        }
        if (entity.getMarkdownContent() == null) {
          statement.L0(21);
        } else {
          statement.z(21, entity.getMarkdownContent());
        }
        if (entity.getMode() == null) {
          statement.L0(22);
        } else {
          statement.z(22, entity.getMode());
        }
        if (entity.getEngineType() == null) {
          statement.L0(23);
        } else {
          statement.z(23, entity.getEngineType());
        }
        if (entity.getModel() == null) {
          statement.L0(24);
        } else {
          statement.z(24, entity.getModel());
        }
        if (entity.getFilter() == null) {
          statement.L0(25);
        } else {
          statement.z(25, entity.getFilter());
        }
        final Integer _tmp_6;
        if (entity.getOutputHtml() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = (entity.getOutputHtml() ? 1 : 0);
        }
        if (_tmp_6 == null) {
          statement.L0(26);
        } else {
          statement.b0(26, _tmp_6);
        }
        statement.b0(27, entity.getTotalCiteNum());
        if (entity.getOutputStyle() == null) {
          statement.L0(28);
        } else {
          statement.z(28, entity.getOutputStyle());
        }
        if (entity.getTopicId() == null) {
          statement.L0(29);
        } else {
          statement.z(29, entity.getTopicId());
        }
        if (entity.getTopicName() == null) {
          statement.L0(30);
        } else {
          statement.z(30, entity.getTopicName());
        }
        if (entity.getOutputTheme() == null) {
          statement.L0(31);
        } else {
          statement.z(31, entity.getOutputTheme());
        }
        // Position 32 is the WHERE placeholder and takes the same id as position 1. The row is
        // matched by the entity's current id, and the SET writes that id back unchanged, so this
        // update can never move a row to a new key.
        if (entity.getId() == null) {
          statement.L0(32);
        } else {
          statement.z(32, entity.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteById=new d0_2(__db) {
      @Override
      public String e() {
        // This matches the WHERE clause of the deletion adapter but takes a raw id, so no entity
        // is needed.
        final String _query = "DELETE FROM search_message WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertMessage(final SearchMessage message,
      final Continuation<? super Long> $completion) {
    // The write runs inside the Callable. _result is returned only after the call at 366. If the
    // adapter throws, that call is skipped and the finally still runs.
    return androidx.room.f_2.b(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.e();
        try {
          final Long _result = __insertionAdapterOfSearchMessage.k(message);
          __db.C();
          return _result;
        } finally {
          __db.i();
        }
      }
    }, $completion);
  }

  /**
   * The whole list is written between one pair of calls at 381 and 387, not one pair per element.
   */
  @Override
  public Object insertAll(final List<? extends SearchMessage> messages,
      final Continuation<? super y_2> $completion) {
    return androidx.room.f_2.b(__db, true, new Callable<y_2>() {
      @Override
      public y_2 call() throws Exception {
        __db.e();
        try {
          __insertionAdapterOfSearchMessage.j(messages);
          __db.C();
          return y_2.a;
        } finally {
          __db.i();
        }
      }
    }, $completion);
  }

  /**
   * The update matches the row by the entity's id, bound at position 32. An entity whose id is in
   * no row changes nothing.
   */
  @Override
  public Object updateMessage(final SearchMessage message,
      final Continuation<? super y_2> $completion) {
    return androidx.room.f_2.b(__db, true, new Callable<y_2>() {
      @Override
      public y_2 call() throws Exception {
        __db.e();
        try {
          __updateAdapterOfSearchMessage.j(message);
          __db.C();
          return y_2.a;
        } finally {
          __db.i();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteMessage(final SearchMessage message,
      final Continuation<? super y_2> $completion) {
    return androidx.room.f_2.b(__db, true, new Callable<y_2>() {
      @Override
      public y_2 call() throws Exception {
        __db.e();
        try {
          __deletionAdapterOfSearchMessage.j(message);
          __db.C();
          return y_2.a;
        } finally {
          __db.i();
        }
      }
    }, $completion);
  }

  /**
   * The list is deleted between one pair of calls at 435 and 441. Elements with a null id match no
   * row.
   */
  @Override
  public Object deleteAll(final List<? extends SearchMessage> messages,
      final Continuation<? super y_2> $completion) {
    return androidx.room.f_2.b(__db, true, new Callable<y_2>() {
      @Override
      public y_2 call() throws Exception {
        __db.e();
        try {
          __deletionAdapterOfSearchMessage.k(messages);
          __db.C();
          return y_2.a;
        } finally {
          __db.i();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteById(final String id, final Continuation<? super y_2> $completion) {
    return androidx.room.f_2.b(__db, true, new Callable<y_2>() {
      @Override
      public y_2 call() throws Exception {
        // Arguments are bound before the outer try. An exception from binding therefore skips the
        // finally at 468.
        final e6.j_2 _stmt = __preparedStmtOfDeleteById.b();
        if (id == null) {
          _stmt.L0(1);
        } else {
          _stmt.z(1, id);
        }
        try {
          __db.e();
          try {
            _stmt.G();
            __db.C();
            return y_2.a;
          } finally {
            __db.i();
          }
        } finally {
          __preparedStmtOfDeleteById.h(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getMessages(final String conversationId, final String engineType, final String tag,
      final Continuation<? super List<SearchMessage>> $completion) {
    // createTime is a String column, so this sorts as text, not by time. The order is
    // chronological only when every value has the same fixed-width format; "9" sorts after "10".
    final String _sql = "SELECT * FROM search_message WHERE conversationId = ? AND engineType = ? AND `filter` = ? ORDER BY createTime";
    // The statement is built and bound on the calling thread, before the Callable, so the
    // arguments are fixed when the method is called.
    final a0_2 _statement = a0_2.d(_sql, 3);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.L0(_argIndex);
    } else {
      _statement.z(_argIndex, conversationId);
    }
    _argIndex = 2;
    if (engineType == null) {
      _statement.L0(_argIndex);
    } else {
      _statement.z(_argIndex, engineType);
    }
    _argIndex = 3;
    if (tag == null) {
      _statement.L0(_argIndex);
    } else {
      _statement.z(_argIndex, tag);
    }
    final CancellationSignal _cancellationSignal = c6.b_2.a();
    return androidx.room.f_2.a(__db, false, _cancellationSignal, new Callable<List<SearchMessage>>() {
      @Override
      public List<SearchMessage> call() throws Exception {
        // The cursor is closed in the finally, so it is released even if a converter throws
        // partway through the rows.
        final Cursor _cursor = c6.b_2.c(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name before the loop, not per row. They do not
          // depend on the order of `SELECT *`.
          final int _cursorIndexOfId = c6.a_2.e(_cursor, "id");
          final int _cursorIndexOfConversationId = c6.a_2.e(_cursor, "conversationId");
          final int _cursorIndexOfChatId = c6.a_2.e(_cursor, "chatId");
          final int _cursorIndexOfParentId = c6.a_2.e(_cursor, "parentId");
          final int _cursorIndexOfRole = c6.a_2.e(_cursor, "role");
          final int _cursorIndexOfContent = c6.a_2.e(_cursor, "content");
          final int _cursorIndexOfCitation = c6.a_2.e(_cursor, "citation");
          final int _cursorIndexOfHighlight = c6.a_2.e(_cursor, "highlight");
          final int _cursorIndexOfDepth = c6.a_2.e(_cursor, "depth");
          final int _cursorIndexOfActiveChildId = c6.a_2.e(_cursor, "activeChildId");
          final int _cursorIndexOfSequenceNumber = c6.a_2.e(_cursor, "sequenceNumber");
          final int _cursorIndexOfCreateTime = c6.a_2.e(_cursor, "createTime");
          final int _cursorIndexOfUpdateTime = c6.a_2.e(_cursor, "updateTime");
          final int _cursorIndexOfDeleted = c6.a_2.e(_cursor, "deleted");
          final int _cursorIndexOfIsAnswerEnd = c6.a_2.e(_cursor, "isAnswerEnd");
          final int _cursorIndexOfIsStoped = c6.a_2.e(_cursor, "isStoped");
          final int _cursorIndexOfFinalHtmlHeight = c6.a_2.e(_cursor, "finalHtmlHeight");
          final int _cursorIndexOfStatus = c6.a_2.e(_cursor, "status");
          final int _cursorIndexOfHtml = c6.a_2.e(_cursor, "html");
          final int _cursorIndexOfArticleId = c6.a_2.e(_cursor, "articleId");
          final int _cursorIndexOfMarkdownContent = c6.a_2.e(_cursor, "markdownContent");
          final int _cursorIndexOfMode = c6.a_2.e(_cursor, "mode");
          final int _cursorIndexOfEngineType = c6.a_2.e(_cursor, "engineType");
          final int _cursorIndexOfModel = c6.a_2.e(_cursor, "model");
          final int _cursorIndexOfFilter = c6.a_2.e(_cursor, "filter");
          final int _cursorIndexOfOutputHtml = c6.a_2.e(_cursor, "outputHtml");
          final int _cursorIndexOfTotalCiteNum = c6.a_2.e(_cursor, "totalCiteNum");
          final int _cursorIndexOfOutputStyle = c6.a_2.e(_cursor, "outputStyle");
          final int _cursorIndexOfTopicId = c6.a_2.e(_cursor, "topicId");
          final int _cursorIndexOfTopicName = c6.a_2.e(_cursor, "topicName");
          final int _cursorIndexOfOutputTheme = c6.a_2.e(_cursor, "outputTheme");
          // The list is sized from the row count, so a query with no matches returns an empty
          // list, never null.
          final List<SearchMessage> _result = new ArrayList<SearchMessage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SearchMessage _item;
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
            final int _tmpDepth;
            // Primitive int columns are read with no isNull check, unlike the String and Boolean
            // columns.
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
            // Any non-zero stored value reads back as true, not only the 1 this class writes.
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
            // This restores the three states written at 149: NULL reads back as null, 0 as false,
            // and any other integer as true.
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
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.g();
        }
      }
    }, $completion);
  }

  @Override
  public Object getFinalHtmlHeight(final String id, final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT finalHtmlHeight FROM search_message WHERE id = ?";
    final a0_2 _statement = a0_2.d(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.L0(_argIndex);
    } else {
      _statement.z(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = c6.b_2.a();
    return androidx.room.f_2.a(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = c6.b_2.c(__db, _statement, false, null);
        try {
          final Integer _result;
          // Only the first row is read. Index 0 is the single selected column.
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
          _statement.g();
        }
      }
    }, $completion);
  }

  // This DAO needs no extra type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
