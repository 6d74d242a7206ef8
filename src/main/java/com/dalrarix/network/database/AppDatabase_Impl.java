/*
 * Sets up a Room database over three tables and hands out data access objects for them.
 * createOpenHelper wires a RoomOpenHelper delegate, whose hooks create, drop, check and open the
 * schema, into the SQLite helper made by the configured factory. onOpen stores the open database
 * in mDatabase and starts invalidation tracking over the tables named in
 * createInvalidationTracker. Each DAO getter builds its implementation on first call and returns
 * that same object afterwards, and clearAllTables empties every table in one transaction before
 * compacting the file. No automatic migrations or migration specs are declared.
 */
package com.dalrarix.network.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import app.database.dao.ConversationDao;
import app.database.dao.ConversationDaoImpl;
import app.database.dao.SearchMessageDao;
import app.database.dao.SearchMessageDaoImpl;
import app.database.dao.TopicMessageDao;
import app.database.dao.TopicMessageDaoImpl;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for three tables: search_message, topic_message and conversations. The CREATE
 * statements, the expected columns in onValidateSchema and the table list in createInvalidationTracker describe
 * the same schema, so a change to one must be made in all three.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Lazily created DAO; volatile so the getter's unlocked first read sees a fully constructed
   * object once another thread has set it.
   */
  public volatile SearchMessageDao searchMessageDao;

  /**
   * Set once by topicMessageDao(), under the lock on this database.
   */
  public volatile TopicMessageDao topicMessageDao;

  /**
   * Set once by conversationDao(), in the same way.
   */
  public volatile ConversationDao conversationDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 3 given to the delegate is the schema version. The first of the two hash strings passed
    // after the delegate is the identity hash and must equal the value written into
    // room_master_table in createAllTables; Room compares the stored value with it when opening.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // search_message has 31 columns. The map in onValidateSchema holds one entry for each, and its initial
        // capacity of 31 is only a sizing hint.
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_message` (`id` TEXT NOT NULL, `conversationId` TEXT, `chatId` TEXT, `parentId` TEXT, `role` TEXT NOT NULL, `content` TEXT, `citation` TEXT, `highlight` TEXT, `depth` INTEGER NOT NULL, `activeChildId` TEXT, `sequenceNumber` INTEGER NOT NULL, `createTime` TEXT NOT NULL, `updateTime` TEXT NOT NULL, `deleted` INTEGER NOT NULL, `isAnswerEnd` INTEGER NOT NULL, `isStoped` INTEGER NOT NULL, `finalHtmlHeight` INTEGER NOT NULL, `status` INTEGER NOT NULL, `html` TEXT, `articleId` TEXT, `markdownContent` TEXT, `mode` TEXT, `engineType` TEXT, `model` TEXT, `filter` TEXT, `outputHtml` INTEGER, `totalCiteNum` INTEGER NOT NULL, `outputStyle` TEXT, `topicId` TEXT, `topicName` TEXT, `outputTheme` TEXT, PRIMARY KEY(`id`))");
        // topic_message keeps the leading search_message columns except chatId and omits the ten
        // trailing ones from mode to outputTheme, leaving 20 columns, the same count as its
        // validation map.
        db.execSQL("CREATE TABLE IF NOT EXISTS `topic_message` (`id` TEXT NOT NULL, `conversationId` TEXT, `parentId` TEXT, `role` TEXT NOT NULL, `content` TEXT, `citation` TEXT, `highlight` TEXT, `depth` INTEGER NOT NULL, `activeChildId` TEXT, `sequenceNumber` INTEGER NOT NULL, `createTime` TEXT NOT NULL, `updateTime` TEXT NOT NULL, `deleted` INTEGER NOT NULL, `isAnswerEnd` INTEGER NOT NULL, `isStoped` INTEGER NOT NULL, `finalHtmlHeight` INTEGER NOT NULL, `status` INTEGER NOT NULL, `html` TEXT, `articleId` TEXT, `markdownContent` TEXT, PRIMARY KEY(`id`))");
        // Every conversations column is NOT NULL, so each has notNull true in the validation map;
        // changing one means changing both.
        db.execSQL("CREATE TABLE IF NOT EXISTS `conversations` (`id` TEXT NOT NULL, `topicId` TEXT NOT NULL, `createTime` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one row for this fixed id, so rerunning createAllTables after
        // dropAllTables, which leaves room_master_table in place, overwrites the stored hash
        // rather than failing.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7b876ba5fd2dfb317fcc75b7cbd6436f')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `search_message`");
        db.execSQL("DROP TABLE IF EXISTS `topic_message`");
        db.execSQL("DROP TABLE IF EXISTS `conversations`");
        // Reads mCallbacks once into a local so the null check and the loop use the same list;
        // each callback hears about the destruction only after all three drops have run.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        // With no registered callbacks this does nothing; otherwise each one receives the same
        // database in list order.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // mDatabase is assigned before internalInitInvalidationTracker(db) and the callbacks run, so both see it already set.
      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Column arguments are name, declared type, notNull, position in the primary key, default
        // value and creation source. For example role is TEXT NOT NULL, so notNull is true and its
        // position is 0; id is the primary key, so its position is 1; content is nullable TEXT, so
        // notNull is false. No column has a default.
        final HashMap<String, TableInfo.Column> _columnsSearchMessage = new HashMap<String, TableInfo.Column>(31);
        _columnsSearchMessage.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsSearchMessage.put("conversationId", new TableInfo.Column("conversationId", "TEXT", false, 0, null, 1));
        _columnsSearchMessage.put("chatId", new TableInfo.Column("chatId", "TEXT", false, 0, null, 1));
        _columnsSearchMessage.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, 1));
        _columnsSearchMessage.put("role", new TableInfo.Column("role", "TEXT", true, 0, null, 1));
        _columnsSearchMessage.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsSearchMessage.put("citation", new TableInfo.Column("citation", "TEXT", false, 0, null, 1));
        _columnsSearchMessage.put("highlight", new TableInfo.Column("highlight", "TEXT", false, 0, null, 1));
        _columnsSearchMessage.put("depth", new TableInfo.Column("depth", "INTEGER", true, 0, null, 1));
        _columnsSearchMessage.put("activeChildId", new TableInfo.Column("activeChildId", "TEXT", false, 0, null, 1));
        _columnsSearchMessage.put("sequenceNumber", new TableInfo.Column("sequenceNumber", "INTEGER", true, 0, null, 1));
        _columnsSearchMessage.put("createTime", new TableInfo.Column("createTime", "TEXT", true, 0, null, 1));
        _columnsSearchMessage.put("updateTime", new TableInfo.Column("updateTime", "TEXT", true, 0, null, 1));
        _columnsSearchMessage.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
        _columnsSearchMessage.put("isAnswerEnd", new TableInfo.Column("isAnswerEnd", "INTEGER", true, 0, null, 1));
        _columnsSearchMessage.put("isStoped", new TableInfo.Column("isStoped", "INTEGER", true, 0, null, 1));
        _columnsSearchMessage.put("finalHtmlHeight", new TableInfo.Column("finalHtmlHeight", "INTEGER", true, 0, null, 1));
        _columnsSearchMessage.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsSearchMessage.put("html", new TableInfo.Column("html", "TEXT", false, 0, null, 1));
        _columnsSearchMessage.put("articleId", new TableInfo.Column("articleId", "TEXT", false, 0, null, 1));
        _columnsSearchMessage.put("markdownContent", new TableInfo.Column("markdownContent", "TEXT", false, 0, null, 1));
        _columnsSearchMessage.put("mode", new TableInfo.Column("mode", "TEXT", false, 0, null, 1));
        _columnsSearchMessage.put("engineType", new TableInfo.Column("engineType", "TEXT", false, 0, null, 1));
        _columnsSearchMessage.put("model", new TableInfo.Column("model", "TEXT", false, 0, null, 1));
        _columnsSearchMessage.put("filter", new TableInfo.Column("filter", "TEXT", false, 0, null, 1));
        // outputHtml is the only INTEGER column here whose notNull flag is false, matching the
        // INTEGER without NOT NULL in the CREATE statement.
        _columnsSearchMessage.put("outputHtml", new TableInfo.Column("outputHtml", "INTEGER", false, 0, null, 1));
        _columnsSearchMessage.put("totalCiteNum", new TableInfo.Column("totalCiteNum", "INTEGER", true, 0, null, 1));
        _columnsSearchMessage.put("outputStyle", new TableInfo.Column("outputStyle", "TEXT", false, 0, null, 1));
        _columnsSearchMessage.put("topicId", new TableInfo.Column("topicId", "TEXT", false, 0, null, 1));
        _columnsSearchMessage.put("topicName", new TableInfo.Column("topicName", "TEXT", false, 0, null, 1));
        _columnsSearchMessage.put("outputTheme", new TableInfo.Column("outputTheme", "TEXT", false, 0, null, 1));
        // Both sets are empty, so the existing table must also have no foreign keys or indices, or
        // the comparison below fails.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchMessage = new TableInfo("search_message", _columnsSearchMessage, _foreignKeysSearchMessage, _indicesSearchMessage);
        // TableInfo.read describes the table as it exists in the file; if it differs from the
        // expected layout, validation stops here and the later tables are not checked. The message
        // names the entity class and prints both descriptions, which is what to compare when a
        // schema mismatch is reported.
        final TableInfo _existingSearchMessage = TableInfo.read(db, "search_message");
        if (!_infoSearchMessage.equals(_existingSearchMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "search_message(com.dalrarix.network.bean.SearchMessage).\n"
                  + " Expected:\n" + _infoSearchMessage + "\n"
                  + " Found:\n" + _existingSearchMessage);
        }
        // Capacity 20 is the topic_message column count; again only id has primary key position 1.
        final HashMap<String, TableInfo.Column> _columnsTopicMessage = new HashMap<String, TableInfo.Column>(20);
        _columnsTopicMessage.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTopicMessage.put("conversationId", new TableInfo.Column("conversationId", "TEXT", false, 0, null, 1));
        _columnsTopicMessage.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, 1));
        _columnsTopicMessage.put("role", new TableInfo.Column("role", "TEXT", true, 0, null, 1));
        _columnsTopicMessage.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsTopicMessage.put("citation", new TableInfo.Column("citation", "TEXT", false, 0, null, 1));
        _columnsTopicMessage.put("highlight", new TableInfo.Column("highlight", "TEXT", false, 0, null, 1));
        _columnsTopicMessage.put("depth", new TableInfo.Column("depth", "INTEGER", true, 0, null, 1));
        _columnsTopicMessage.put("activeChildId", new TableInfo.Column("activeChildId", "TEXT", false, 0, null, 1));
        _columnsTopicMessage.put("sequenceNumber", new TableInfo.Column("sequenceNumber", "INTEGER", true, 0, null, 1));
        _columnsTopicMessage.put("createTime", new TableInfo.Column("createTime", "TEXT", true, 0, null, 1));
        _columnsTopicMessage.put("updateTime", new TableInfo.Column("updateTime", "TEXT", true, 0, null, 1));
        _columnsTopicMessage.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
        _columnsTopicMessage.put("isAnswerEnd", new TableInfo.Column("isAnswerEnd", "INTEGER", true, 0, null, 1));
        _columnsTopicMessage.put("isStoped", new TableInfo.Column("isStoped", "INTEGER", true, 0, null, 1));
        _columnsTopicMessage.put("finalHtmlHeight", new TableInfo.Column("finalHtmlHeight", "INTEGER", true, 0, null, 1));
        _columnsTopicMessage.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsTopicMessage.put("html", new TableInfo.Column("html", "TEXT", false, 0, null, 1));
        _columnsTopicMessage.put("articleId", new TableInfo.Column("articleId", "TEXT", false, 0, null, 1));
        _columnsTopicMessage.put("markdownContent", new TableInfo.Column("markdownContent", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTopicMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTopicMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTopicMessage = new TableInfo("topic_message", _columnsTopicMessage, _foreignKeysTopicMessage, _indicesTopicMessage);
        final TableInfo _existingTopicMessage = TableInfo.read(db, "topic_message");
        if (!_infoTopicMessage.equals(_existingTopicMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "topic_message(com.dalrarix.network.bean.TopicMessage).\n"
                  + " Expected:\n" + _infoTopicMessage + "\n"
                  + " Found:\n" + _existingTopicMessage);
        }
        // For conversations all three columns are notNull, and only id is part of the primary key.
        final HashMap<String, TableInfo.Column> _columnsConversations = new HashMap<String, TableInfo.Column>(3);
        _columnsConversations.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsConversations.put("topicId", new TableInfo.Column("topicId", "TEXT", true, 0, null, 1));
        _columnsConversations.put("createTime", new TableInfo.Column("createTime", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConversations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConversations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConversations = new TableInfo("conversations", _columnsConversations, _foreignKeysConversations, _indicesConversations);
        final TableInfo _existingConversations = TableInfo.read(db, "conversations");
        if (!_infoConversations.equals(_existingConversations)) {
          return new RoomOpenHelper.ValidationResult(false, "conversations(com.dalrarix.network.params.ConversationEntity).\n"
                  + " Expected:\n" + _infoConversations + "\n"
                  + " Found:\n" + _existingConversations);
        }
        // Reached only when all three tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7b876ba5fd2dfb317fcc75b7cbd6436f", "2a45154171a083b7d5287dc3750c4d20");
    // The file name comes from the Room configuration and _openCallback receives the helper's
    // open, create and upgrade events, so every schema hook above runs through the helper returned
    // here.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The concrete helper comes from whatever factory the configuration carries, so this class
    // does not fix the SQLite implementation.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no shadow tables or views; only the three listed
    // names are observed for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "search_message","topic_message","conversations");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database allows main-thread queries, since
    // the deletes and VACUUM can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction, so a failure in any of them leaves all tables
      // unchanged.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `search_message`");
      _db.execSQL("DELETE FROM `topic_message`");
      _db.execSQL("DELETE FROM `conversations`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even when a delete throws. Afterwards a full WAL checkpoint copies
      // logged pages into the main file, and the cursor is closed at once since only its side
      // effect matters.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller already had an
      // outer one open, and the file is then not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each entry pairs a DAO interface with the list its implementation reports, so adding a DAO
    // means adding an entry here.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SearchMessageDao.class, SearchMessageDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TopicMessageDao.class, TopicMessageDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ConversationDao.class, ConversationDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<androidx.room.migration.Migration> getAutoMigrations(
      final Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
    // Like getRequiredAutoMigrationSpecs, this returns a fresh empty collection on each call, so
    // this class contributes no automatic migration steps.
    final List<androidx.room.migration.Migration> _autoMigrations = new ArrayList<androidx.room.migration.Migration>();
    return _autoMigrations;
  }

  @Override
  public SearchMessageDao searchMessageDao() {
    // Double-checked locking: the unlocked read is the fast path, and the second check under the
    // lock on this database stops two threads from each creating an implementation. All three
    // getters lock the same object, so they also wait on each other during first creation.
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
