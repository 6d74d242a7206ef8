/*
 * Stores, replaces, deletes and reads the rows of the conversations table through Room; all four
 * calls are suspend functions. Callers run them from a coroutine.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalrarix.network.params.ConversationEntity

/**
 * The conversations of a topic; ConversationDaoImpl implements it for AppDatabase.
 */
@Dao
interface ConversationDao {
    /**
     * OnConflictStrategy.REPLACE removes any row with the same primary key and then inserts the
     * new one, so saving a conversation twice keeps one row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entities: List<@JvmWildcard ConversationEntity>)

    /**
     * Room matches each entity to delete by its primary key, and it skips entities that have no
     * row.
     */
    @Delete
    suspend fun delete(entities: List<@JvmWildcard ConversationEntity>)

    /**
     * Returns an empty list, not null, when the topic has no conversations.
     */
    @Query("SELECT * FROM conversations WHERE topicId = ?")
    suspend fun findByTopicId(topicId: String): List<ConversationEntity>
}
