package com.rj.payinjoy.domain.croe.repo

/**
 * 数据仓库 抽象层，包括: 远程数据 和 本地数据 ，业务逻辑等
 */
interface Repo {

    /**
     * Each Type carries a fixed Int code. The three codes are distinct, so a code maps back to one
     * Type.
     */
    enum class Type(val code: Int) {
        /**鉴权服务*/
        AUTH(240),

        /**逻辑服务*/
        LOGIC(241),

        /**更新服务 */
        UPDATE(242)
    }
}
