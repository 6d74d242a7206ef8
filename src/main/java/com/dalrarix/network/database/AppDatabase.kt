/*
 * Defines the Room database holding search messages, topic messages and conversations, and hands
 * out one shared instance that is built lazily on the first getInstance call. The schema is at
 * version 3. Older files are upgraded by running the hand-written migrations in order, so a
 * version-1 file runs MIGRATION_1_2 and then MIGRATION_2_3. AppGlobals.appContext must be set
 * before the first getInstance call, because the builder reads it at that moment.
 */
package com.dalrarix.network.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.database.dao.ConversationDao
import app.database.dao.SearchMessageDao
import app.database.dao.TopicMessageDao
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.network.bean.SearchMessage
import com.dalrarix.network.bean.TopicMessage
import com.dalrarix.network.params.ConversationEntity

/**
 * Only the migrations passed to addMigrations can upgrade an older file. With autoMigrations empty
 * and no fallback configured, Room fails to open a file that has no migration path. Raising
 * version therefore needs a matching Migration.
 */
@Database(
    entities = [
        SearchMessage::class,
        TopicMessage::class,
        ConversationEntity::class,
    ],
    version = 3,
    autoMigrations = []
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun searchMessageDao(): SearchMessageDao
    abstract fun topicMessageDao(): TopicMessageDao
    abstract fun conversationDao(): ConversationDao

    companion object {
        /**
         * The lazy block runs only on first access, by which time the companion has initialized
         * MIGRATION_1_2 and MIGRATION_2_3, even though they are declared below it. Kotlin's
         * default lazy is synchronized, so concurrent first calls still build a single instance.
         */
        private val databaseLazy = lazy {
            val context: Context = AppGlobals.appContext
            Room.databaseBuilder(
                context,
                AppDatabase::class.java,
                "dalrarix_dbs"
            )
                .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
                .build()
        }

        fun getInstance(): AppDatabase = databaseLazy.value

        private val MIGRATION_1_2 = object : Migration(1, 2) {
            // The column types and nullability in these CREATE TABLE statements must match what
            // Room derives from TopicMessage and ConversationEntity. Room checks the migrated
            // schema against its entities and throws on any mismatch.
            override fun migrate(db: SupportSQLiteDatabase) {
                // Step 1: Create topic_message and conversations table.
                db.execSQL(
                    """
                            CREATE TABLE IF NOT EXISTS `topic_message` (
                                `id` TEXT NOT NULL PRIMARY KEY,
                                `conversationId` TEXT,
                                `parentId` TEXT,
                                `role` TEXT NOT NULL,
                                `content` TEXT,
                                `citation` TEXT,
                                `highlight` TEXT,
                                `depth` INTEGER NOT NULL,
                                `activeChildId` TEXT,
                                `sequenceNumber` INTEGER NOT NULL,
                                `createTime` TEXT NOT NULL,
                                `updateTime` TEXT NOT NULL,
                                `deleted` INTEGER NOT NULL,
                                `isAnswerEnd` INTEGER NOT NULL,
                                `isStoped` INTEGER NOT NULL,
                                `finalHtmlHeight` INTEGER NOT NULL,
                                `status` INTEGER NOT NULL,
                                `html` TEXT,
                                `articleId` TEXT,
                                `markdownContent` TEXT
                            )
                        """.trimIndent()
                )

                db.execSQL(
                    """
                            CREATE TABLE IF NOT EXISTS `conversations` (
                                `id` TEXT NOT NULL PRIMARY KEY,
                                `topicId` TEXT NOT NULL,
                                `createTime` TEXT NOT NULL
                            )
                        """.trimIndent()
                )

                // Step 2: Alter existing search_message table
                db.execSQL("ALTER TABLE search_message ADD COLUMN topicId TEXT")
                // SQLite adds one column per ALTER TABLE statement. Existing rows get NULL in both
                // new columns.
                db.execSQL("ALTER TABLE search_message ADD COLUMN topicName TEXT")
            }
        }

        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Existing search_message rows get NULL in outputTheme.
                db.execSQL("ALTER TABLE search_message ADD COLUMN outputTheme TEXT DEFAULT NULL")
            }
        }
    }

}
