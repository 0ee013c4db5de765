/*
 * Room row type for im_users, keyed by username stored in the userId column.
 */
package com.rj.payinjoy.data.cache.dp

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "im_users")
class ImUserEntity(
    @PrimaryKey
    @ColumnInfo(name = "userId")
    val username: String,
    val nickname: String,
    val avatar: String //头像名称。
)
