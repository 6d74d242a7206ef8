/*
 * Keeps search answers in the search_message table through Room. Rows are written one at a time or
 * as a list, updated and deleted by entity or by id. They are read back per conversation, engine
 * and filter, oldest first. A separate query fetches the stored HTML height of one answer.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.dalrarix.network.bean.SearchMessage

/**
 * The search answers kept on the device; SearchMessageDaoImpl implements it for AppDatabase.
 */
@Dao
interface SearchMessageDao {
    /**
     * Returns the SQLite row ID of the inserted row. With REPLACE, an answer whose key already
     * exists is deleted and inserted again, so that row ID can change.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMessage(message: SearchMessage): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(messages: List<@JvmWildcard SearchMessage>)

    @Update
    suspend fun updateMessage(message: SearchMessage)

    @Delete
    suspend fun deleteMessage(message: SearchMessage)

    @Delete
    suspend fun deleteAll(messages: List<@JvmWildcard SearchMessage>)

    @Query("DELETE FROM search_message WHERE id = ?")
    suspend fun deleteById(id: String)

    /**
     * The tag argument binds to the filter column. The column name is back-quoted because FILTER
     * is an SQL keyword in SQLite. Rows come back in ascending createTime, and the list is empty
     * when nothing matches.
     */
    @Query("SELECT * FROM search_message WHERE conversationId = ? AND engineType = ? AND `filter` = ? ORDER BY createTime")
    suspend fun getMessages(conversationId: String, engineType: String, tag: String): List<SearchMessage>

    /**
     * Null when no row has this id, or when that row's finalHtmlHeight is NULL.
     */
    @Query("SELECT finalHtmlHeight FROM search_message WHERE id = ?")
    suspend fun getFinalHtmlHeight(id: String): Int?
}
