package com.rj.payinjoy.domain.argument

//添加/修改用户备注请求参数
data class RemarkNameReq(
    val memberId: Long,// 用户ID
    val remark: String,// 备注名
)
