package com.rj.payinjoy.domain.tools

/**
 * @Description 为[Boolean]扩展三目运算
 */

/**
 * @receiver Boolean 初始条件
 * @return Yes<T> 如果条件为true则返回一个Yes<T>，否则返回一个空的Yes<T>
 */
fun <T> Boolean.yes(t: T): Yes<T> = if (this) Yes<T>(t) else Yes()

/**
 * @receiver Yes<T> 前一个yes对应else条件的操作
 * @param t T? 条件为false时的操作
 * @return T 返回结果值
 */
fun <T> Yes<T>.no(t: T): T = this.t ?: t

/**
 * @receiver Boolean 初始条件
 * @return Not<T> 如果条件内容为false则正常返回，否则新建一个空的Not<T>
 */
fun <T> Boolean.no(t: T): Not<T> = if (!this) Not<T>(t) else Not()

/**
 * @receiver Not<T> 前一个no对应else条件的操作
 * @param t T? 条件为true时的操作
 * @return T 返回结果值
 */
fun <T> Not<T>.yes(t: T): T = this.t ?: t
