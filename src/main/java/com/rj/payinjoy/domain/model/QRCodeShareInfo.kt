package com.rj.payinjoy.domain.model

import java.io.Serializable

/**
 * 收款码首页 获取收款码分享信息
 */
data class QRCodeShareInfo(
    /**
     * 分享链接
     */
    val shareUrl: String,
    /**
     * 收款码链接
     */
    val qrCodeUrl: String,
    /**
     * 背景颜色列表
     */
    val backgroundList: List<QRCodeBgInfo>
) : Serializable
