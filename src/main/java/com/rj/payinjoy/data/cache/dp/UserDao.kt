/*
 * Room access to the user table, where the row with the largest userId counts as the current one;
 * get reads it directly, observable as LiveData.
 */
package com.rj.payinjoy.data.cache.dp

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface UserDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(user: UserEntity)

    @Query("select * from user where userId=(select max(userId) from user)")
    fun get(): UserEntity?

    @Query("DELETE FROM user")
    fun clear()

    @Query("select * from user where userId=(select max(userId) from user)")
    fun observable(): LiveData<UserEntity?>
}
