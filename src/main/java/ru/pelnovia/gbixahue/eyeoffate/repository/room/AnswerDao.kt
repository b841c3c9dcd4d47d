/*
 * Room access to the answers table: reads every row, inserts one or many entities, and deletes one
 * entity.
 */
package ru.pelnovia.gbixahue.eyeoffate.repository.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AnswerDao {
    @Query("SELECT * FROM ${AnswerEntity.TB_NAME}")
    fun getAllAnswers() : List<AnswerEntity>

    /**
     * REPLACE overwrites an existing row with the same id instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg answer: AnswerEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(answer: AnswerEntity)

    @Delete
    fun deleteAnswer(entity: AnswerEntity)
}
