package com.rj.payinjoy.data.cache.dp

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * The local cache: the signed-in user and the IM users met in chats.
 */
@Database(entities = [UserEntity::class, ImUserEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun userDao(): UserDao

    abstract fun imDao(): IMUserDao

    companion object {
        private lateinit var db: AppDatabase

        fun init(context: Context) {
            // The profile is read on the main thread (UserManager.user), so main-thread queries are allowed.
            db = Room.databaseBuilder(context, AppDatabase::class.java, "payinjoy.db").allowMainThreadQueries().build()
        }

        val userDao: UserDao
            get() = db.userDao()

        val imDao: IMUserDao
            get() = db.imDao()
    }
}
