/*
 * Nullable notice record, serializable so whole instances can be passed around.
 */
package com.rj.payinjoy.domain.model

import java.io.Serializable

class NoticeItem(
    val noticeId: Long?,//公告id
    val noticeName: String?,  //公告名
    val noticeContent: String?, //公告内容
    val isRead: Boolean?,  //是否已读
    val isForce: Boolean?, //是否强制
    val createTime: Long?  //创建时间
) : Serializable {
    /**
     * Computed once at construction; ignores isRead, isForce and createTime.
     */
    val isNotEmpty = noticeId != null && noticeName != null && noticeContent != null
}
