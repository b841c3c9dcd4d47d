/*
 * Room database of answer entities, shared through one cached instance. getInstance returns the
 * cached database, or builds one named answer_database on the application context under a
 * class-level lock. destroyInstance clears the reference, so the next call builds a new one.
 */
package ru.pelnovia.gbixahue.eyeoffate.repository.room

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [AnswerEntity::class], version = 1, exportSchema = false)
abstract class AnswersDb : RoomDatabase() {

    abstract fun answerDao() : AnswerDao

    companion object {

        private var instance: AnswersDb? = null

        fun getInstance(context: Context): AnswersDb {
            return instance ?: synchronized(AnswersDb::class) {
                // Destructive migration means a schema version change with no migration drops and
                // recreates the tables, and stored answers are lost.
                instance = Room.databaseBuilder(
                    context.applicationContext,
                    AnswersDb::class.java,
                    "answer_database"
                )
                    .fallbackToDestructiveMigration()
                    .addCallback(object : RoomDatabase.Callback() {})
                    .build()
                instance
            } ?: throw NullPointerException()
        }

        fun destroyInstance() {
            instance = null
        }
    }
}
