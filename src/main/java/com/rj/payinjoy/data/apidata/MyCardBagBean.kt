package com.rj.payinjoy.data.apidata

// 卡包
data class MyCardBagBean(
     val creditCards: List<BankCardBean>?,  //贷记卡列表
     val debitCards: List<BankCardBean>?,  //借记卡
)
