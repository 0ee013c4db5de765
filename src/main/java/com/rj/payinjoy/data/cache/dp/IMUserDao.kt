/*
 * Room access to the im_users table: inserts replace any row with the same userId, getAll is
 * observed as LiveData, and get reads one row directly.
 */
package com.rj.payinjoy.data.cache.dp

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface IMUserDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(user: ImUserEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(users: MutableList<ImUserEntity>)

    @Query("select * from im_users")
    fun getAll(): LiveData<MutableList<ImUserEntity>>

    /**
     * Returns null when no row has this userId.
     */
    @Query("select * from im_users where userId=:username")
    fun get(username: String): ImUserEntity?

    @Query("DELETE FROM im_users")
    fun clear();
}
