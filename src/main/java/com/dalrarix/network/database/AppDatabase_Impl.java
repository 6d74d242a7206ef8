package com.dalrarix.network.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import c6.b_2;
import c6.d_2;

import app.database.dao.ConversationDao;
import app.database.dao.ConversationDaoImpl;
import app.database.dao.SearchMessageDao;
import app.database.dao.SearchMessageDaoImpl;
import app.database.dao.TopicMessageDao;
import app.database.dao.TopicMessageDaoImpl;

import e6.g_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for three tables: search_message, topic_message and conversations. The CREATE
 * statements, the expected columns in g and the table list in createInvalidationTracker describe
 * the same schema, so a change to one must be made in all three.
 */
public final class AppDatabase_Impl extends AppDatabase {
  public volatile SearchMessageDao searchMessageDao;

  public volatile TopicMessageDao topicMessageDao;

  public volatile ConversationDao conversationDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 3 is the schema version handed to the delegate.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void a(final g_2 db) {
        // search_message has 31 columns. The map in g holds one entry for each, and its initial
        // capacity of 31 is only a sizing hint.
        db.y("CREATE TABLE IF NOT EXISTS `search_message` (`id` TEXT NOT NULL, `conversationId` TEXT, `chatId` TEXT, `parentId` TEXT, `role` TEXT NOT NULL, `content` TEXT, `citation` TEXT, `highlight` TEXT, `depth` INTEGER NOT NULL, `activeChildId` TEXT, `sequenceNumber` INTEGER NOT NULL, `createTime` TEXT NOT NULL, `updateTime` TEXT NOT NULL, `deleted` INTEGER NOT NULL, `isAnswerEnd` INTEGER NOT NULL, `isStoped` INTEGER NOT NULL, `finalHtmlHeight` INTEGER NOT NULL, `status` INTEGER NOT NULL, `html` TEXT, `articleId` TEXT, `markdownContent` TEXT, `mode` TEXT, `engineType` TEXT, `model` TEXT, `filter` TEXT, `outputHtml` INTEGER, `totalCiteNum` INTEGER NOT NULL, `outputStyle` TEXT, `topicId` TEXT, `topicName` TEXT, `outputTheme` TEXT, PRIMARY KEY(`id`))");
        db.y("CREATE TABLE IF NOT EXISTS `topic_message` (`id` TEXT NOT NULL, `conversationId` TEXT, `parentId` TEXT, `role` TEXT NOT NULL, `content` TEXT, `citation` TEXT, `highlight` TEXT, `depth` INTEGER NOT NULL, `activeChildId` TEXT, `sequenceNumber` INTEGER NOT NULL, `createTime` TEXT NOT NULL, `updateTime` TEXT NOT NULL, `deleted` INTEGER NOT NULL, `isAnswerEnd` INTEGER NOT NULL, `isStoped` INTEGER NOT NULL, `finalHtmlHeight` INTEGER NOT NULL, `status` INTEGER NOT NULL, `html` TEXT, `articleId` TEXT, `markdownContent` TEXT, PRIMARY KEY(`id`))");
        db.y("CREATE TABLE IF NOT EXISTS `conversations` (`id` TEXT NOT NULL, `topicId` TEXT NOT NULL, `createTime` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.y("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row with id 42 stores this hash literal. It must stay identical to the first hash
        // string passed after the delegate below.
        db.y("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7b876ba5fd2dfb317fcc75b7cbd6436f')");
      }

      // Drops all three tables, then passes db to every registered callback.
      @Override
      public void b(final g_2 db) {
        db.y("DROP TABLE IF EXISTS `search_message`");
        db.y("DROP TABLE IF EXISTS `topic_message`");
        db.y("DROP TABLE IF EXISTS `conversations`");
        // The field is read once into a local so the null check and the loop see the same list.
        // mCallbacks may be null when no callbacks were registered.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.b(db);
          }
        }
      }

      @Override
      public void c(final g_2 db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.a(db);
          }
        }
      }

      // mDatabase is assigned before x(db) and the callbacks run, so both see it already set.
      @Override
      public void d(final g_2 db) {
        mDatabase = db;
        x(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.c(db);
          }
        }
      }

      @Override
      public void e(final g_2 db) {
      }

      @Override
      public void f(final g_2 db) {
        b_2.b(db);
      }

      // Checks the tables one at a time against their expected description. It returns at the
      // first mismatch, so later tables are not checked. The message holds both the expected and
      // the found form.
      @Override
      public RoomOpenHelper.ValidationResult g(final g_2 db) {
        final HashMap<String, d_2.a_2> _columnsSearchMessage = new HashMap<String, d_2.a_2>(31);
        // Across these entries, the third argument is true exactly where the CREATE statement says
        // NOT NULL. The fourth argument is 1 only for id, the PRIMARY KEY. Edits on either side
        // must keep this correspondence.
        _columnsSearchMessage.put("id", new d_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsSearchMessage.put("conversationId", new d_2.a_2("conversationId", "TEXT", false, 0, null, 1));
        _columnsSearchMessage.put("chatId", new d_2.a_2("chatId", "TEXT", false, 0, null, 1));
        _columnsSearchMessage.put("parentId", new d_2.a_2("parentId", "TEXT", false, 0, null, 1));
        _columnsSearchMessage.put("role", new d_2.a_2("role", "TEXT", true, 0, null, 1));
        _columnsSearchMessage.put("content", new d_2.a_2("content", "TEXT", false, 0, null, 1));
        _columnsSearchMessage.put("citation", new d_2.a_2("citation", "TEXT", false, 0, null, 1));
        _columnsSearchMessage.put("highlight", new d_2.a_2("highlight", "TEXT", false, 0, null, 1));
        _columnsSearchMessage.put("depth", new d_2.a_2("depth", "INTEGER", true, 0, null, 1));
        _columnsSearchMessage.put("activeChildId", new d_2.a_2("activeChildId", "TEXT", false, 0, null, 1));
        _columnsSearchMessage.put("sequenceNumber", new d_2.a_2("sequenceNumber", "INTEGER", true, 0, null, 1));
        _columnsSearchMessage.put("createTime", new d_2.a_2("createTime", "TEXT", true, 0, null, 1));
        _columnsSearchMessage.put("updateTime", new d_2.a_2("updateTime", "TEXT", true, 0, null, 1));
        _columnsSearchMessage.put("deleted", new d_2.a_2("deleted", "INTEGER", true, 0, null, 1));
        _columnsSearchMessage.put("isAnswerEnd", new d_2.a_2("isAnswerEnd", "INTEGER", true, 0, null, 1));
        _columnsSearchMessage.put("isStoped", new d_2.a_2("isStoped", "INTEGER", true, 0, null, 1));
        _columnsSearchMessage.put("finalHtmlHeight", new d_2.a_2("finalHtmlHeight", "INTEGER", true, 0, null, 1));
        _columnsSearchMessage.put("status", new d_2.a_2("status", "INTEGER", true, 0, null, 1));
        _columnsSearchMessage.put("html", new d_2.a_2("html", "TEXT", false, 0, null, 1));
        _columnsSearchMessage.put("articleId", new d_2.a_2("articleId", "TEXT", false, 0, null, 1));
        _columnsSearchMessage.put("markdownContent", new d_2.a_2("markdownContent", "TEXT", false, 0, null, 1));
        _columnsSearchMessage.put("mode", new d_2.a_2("mode", "TEXT", false, 0, null, 1));
        _columnsSearchMessage.put("engineType", new d_2.a_2("engineType", "TEXT", false, 0, null, 1));
        _columnsSearchMessage.put("model", new d_2.a_2("model", "TEXT", false, 0, null, 1));
        _columnsSearchMessage.put("filter", new d_2.a_2("filter", "TEXT", false, 0, null, 1));
        // outputHtml is the one INTEGER column here that may be null, matching its CREATE
        // definition without NOT NULL.
        _columnsSearchMessage.put("outputHtml", new d_2.a_2("outputHtml", "INTEGER", false, 0, null, 1));
        _columnsSearchMessage.put("totalCiteNum", new d_2.a_2("totalCiteNum", "INTEGER", true, 0, null, 1));
        _columnsSearchMessage.put("outputStyle", new d_2.a_2("outputStyle", "TEXT", false, 0, null, 1));
        _columnsSearchMessage.put("topicId", new d_2.a_2("topicId", "TEXT", false, 0, null, 1));
        _columnsSearchMessage.put("topicName", new d_2.a_2("topicName", "TEXT", false, 0, null, 1));
        _columnsSearchMessage.put("outputTheme", new d_2.a_2("outputTheme", "TEXT", false, 0, null, 1));
        // No foreign keys or indices are declared. Adding one to the CREATE statement without
        // adding it here makes the comparison fail.
        final HashSet<d_2.c_2> _foreignKeysSearchMessage = new HashSet<d_2.c_2>(0);
        final HashSet<d_2.e_2> _indicesSearchMessage = new HashSet<d_2.e_2>(0);
        final d_2 _infoSearchMessage = new d_2("search_message", _columnsSearchMessage, _foreignKeysSearchMessage, _indicesSearchMessage);
        final d_2 _existingSearchMessage = d_2.a(db, "search_message");
        if (!_infoSearchMessage.equals(_existingSearchMessage)) {
          // The message names the entity class so a mismatch can be traced to the bean it maps.
          return new RoomOpenHelper.ValidationResult(false, "search_message(com.dalrarix.network.bean.SearchMessage).\n"
                  + " Expected:\n" + _infoSearchMessage + "\n"
                  + " Found:\n" + _existingSearchMessage);
        }
        // topic_message is search_message without 11 columns (31 - 20 = 20 remain): chatId, mode,
        // engineType, model, filter, outputHtml, totalCiteNum, outputStyle, topicId, topicName and
        // outputTheme.
        final HashMap<String, d_2.a_2> _columnsTopicMessage = new HashMap<String, d_2.a_2>(20);
        _columnsTopicMessage.put("id", new d_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsTopicMessage.put("conversationId", new d_2.a_2("conversationId", "TEXT", false, 0, null, 1));
        _columnsTopicMessage.put("parentId", new d_2.a_2("parentId", "TEXT", false, 0, null, 1));
        _columnsTopicMessage.put("role", new d_2.a_2("role", "TEXT", true, 0, null, 1));
        _columnsTopicMessage.put("content", new d_2.a_2("content", "TEXT", false, 0, null, 1));
        _columnsTopicMessage.put("citation", new d_2.a_2("citation", "TEXT", false, 0, null, 1));
        _columnsTopicMessage.put("highlight", new d_2.a_2("highlight", "TEXT", false, 0, null, 1));
        _columnsTopicMessage.put("depth", new d_2.a_2("depth", "INTEGER", true, 0, null, 1));
        _columnsTopicMessage.put("activeChildId", new d_2.a_2("activeChildId", "TEXT", false, 0, null, 1));
        _columnsTopicMessage.put("sequenceNumber", new d_2.a_2("sequenceNumber", "INTEGER", true, 0, null, 1));
        _columnsTopicMessage.put("createTime", new d_2.a_2("createTime", "TEXT", true, 0, null, 1));
        _columnsTopicMessage.put("updateTime", new d_2.a_2("updateTime", "TEXT", true, 0, null, 1));
        _columnsTopicMessage.put("deleted", new d_2.a_2("deleted", "INTEGER", true, 0, null, 1));
        _columnsTopicMessage.put("isAnswerEnd", new d_2.a_2("isAnswerEnd", "INTEGER", true, 0, null, 1));
        _columnsTopicMessage.put("isStoped", new d_2.a_2("isStoped", "INTEGER", true, 0, null, 1));
        _columnsTopicMessage.put("finalHtmlHeight", new d_2.a_2("finalHtmlHeight", "INTEGER", true, 0, null, 1));
        _columnsTopicMessage.put("status", new d_2.a_2("status", "INTEGER", true, 0, null, 1));
        _columnsTopicMessage.put("html", new d_2.a_2("html", "TEXT", false, 0, null, 1));
        _columnsTopicMessage.put("articleId", new d_2.a_2("articleId", "TEXT", false, 0, null, 1));
        _columnsTopicMessage.put("markdownContent", new d_2.a_2("markdownContent", "TEXT", false, 0, null, 1));
        final HashSet<d_2.c_2> _foreignKeysTopicMessage = new HashSet<d_2.c_2>(0);
        final HashSet<d_2.e_2> _indicesTopicMessage = new HashSet<d_2.e_2>(0);
        final d_2 _infoTopicMessage = new d_2("topic_message", _columnsTopicMessage, _foreignKeysTopicMessage, _indicesTopicMessage);
        final d_2 _existingTopicMessage = d_2.a(db, "topic_message");
        if (!_infoTopicMessage.equals(_existingTopicMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "topic_message(com.dalrarix.network.bean.TopicMessage).\n"
                  + " Expected:\n" + _infoTopicMessage + "\n"
                  + " Found:\n" + _existingTopicMessage);
        }
        // Every conversations column is NOT NULL, so all three entries pass true.
        final HashMap<String, d_2.a_2> _columnsConversations = new HashMap<String, d_2.a_2>(3);
        _columnsConversations.put("id", new d_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsConversations.put("topicId", new d_2.a_2("topicId", "TEXT", true, 0, null, 1));
        _columnsConversations.put("createTime", new d_2.a_2("createTime", "TEXT", true, 0, null, 1));
        final HashSet<d_2.c_2> _foreignKeysConversations = new HashSet<d_2.c_2>(0);
        final HashSet<d_2.e_2> _indicesConversations = new HashSet<d_2.e_2>(0);
        final d_2 _infoConversations = new d_2("conversations", _columnsConversations, _foreignKeysConversations, _indicesConversations);
        final d_2 _existingConversations = d_2.a(db, "conversations");
        if (!_infoConversations.equals(_existingConversations)) {
          return new RoomOpenHelper.ValidationResult(false, "conversations(com.dalrarix.network.params.ConversationEntity).\n"
                  + " Expected:\n" + _infoConversations + "\n"
                  + " Found:\n" + _existingConversations);
        }
        // Reached only when all three tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7b876ba5fd2dfb317fcc75b7cbd6436f", "2a45154171a083b7d5287dc3750c4d20");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.a(config.a)
        .c(config.b)
        .b(_openCallback)
        .a();
    final SupportSQLiteOpenHelper _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views. Only the three named tables are tracked, so a new table
    // has to be listed here as well.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "search_message","topic_message","conversations");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converters its implementation reports as required.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SearchMessageDao.class, SearchMessageDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TopicMessageDao.class, TopicMessageDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ConversationDao.class, ConversationDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared. The set is empty and is created fresh on every call.
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<b6.a_2> getAutoMigrations(
      final Map<Class<Object>, Object> autoMigrationSpecs) {
    // No auto-migrations are declared, so this list is always empty.
    final List<b6.a_2> _autoMigrations = new ArrayList<b6.a_2>();
    return _autoMigrations;
  }

  /**
   * Double-checked lazy creation on this. The field is volatile, so at most one DAO instance
   * exists per database, and a reader never sees one that is only partly built. The other two DAO
   * getters follow the same pattern.
   */
  @Override
  public SearchMessageDao searchMessageDao() {
    if (searchMessageDao != null) {
      return searchMessageDao;
    } else {
      synchronized(this) {
        if(searchMessageDao == null) {
          searchMessageDao = new SearchMessageDaoImpl(this);
        }
        return searchMessageDao;
      }
    }
  }

  @Override
  public TopicMessageDao topicMessageDao() {
    if (topicMessageDao != null) {
      return topicMessageDao;
    } else {
      synchronized(this) {
        if(topicMessageDao == null) {
          topicMessageDao = new TopicMessageDaoImpl(this);
        }
        return topicMessageDao;
      }
    }
  }

  @Override
  public ConversationDao conversationDao() {
    if (conversationDao != null) {
      return conversationDao;
    } else {
      synchronized(this) {
        if(conversationDao == null) {
          conversationDao = new ConversationDaoImpl(this);
        }
        return conversationDao;
      }
    }
  }
}
