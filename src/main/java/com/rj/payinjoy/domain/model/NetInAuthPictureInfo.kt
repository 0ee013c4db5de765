package com.rj.payinjoy.domain.model

// 13项
data class NetInAuthPictureInfo (
    val accPermit: NetInAuthPicture?,
    val cashier: NetInAuthPicture?,
    val doorHead: NetInAuthPicture?,
    val idBack: NetInAuthPicture?,
    val idFront: NetInAuthPicture?,
    val idInHand: NetInAuthPicture?,
    val inside: NetInAuthPicture?,
    val settleCard: NetInAuthPicture?,
    val settleCardBack: NetInAuthPicture?,
    val socialCredit: NetInAuthPicture?,
    val leaseContract: NetInAuthPicture?,
    val cooperationAgreement: NetInAuthPicture?,
    val accountAuthLetter: NetInAuthPicture?
)
