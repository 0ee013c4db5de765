/*
 * Status code with info text; data class equality compares both.
 */
package com.rj.payinjoy.domain.model

data class OrderStatus(val code:Int,val info:String)
