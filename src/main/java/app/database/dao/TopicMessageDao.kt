/*
 * Stores the messages of topic conversations in the topic_message table through Room. Messages are
 * written in bulk or one at a time, with the new row ID returned. They are updated and deleted by
 * primary key, and read per conversation in time order.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.dalrarix.network.bean.TopicMessage

/**
 * The messages of topic conversations; TopicMessageDaoImpl implements it for AppDatabase.
 */
@Dao
interface TopicMessageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(messages: List<@JvmWildcard TopicMessage>)

    /**
     * Returns the SQLite row ID of the new row. REPLACE first removes any row with the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAndReturnId(message: TopicMessage): Long

    @Delete
    suspend fun delete(messages: List<@JvmWildcard TopicMessage>)

    @Update
    suspend fun update(message: TopicMessage)

    /**
     * Oldest message first. The list is empty when the conversation has no messages.
     */
    @Query("SELECT * FROM topic_message WHERE conversationId = ? ORDER BY createTime")
    suspend fun findByConversationId(conversationId: String): List<TopicMessage>
}
