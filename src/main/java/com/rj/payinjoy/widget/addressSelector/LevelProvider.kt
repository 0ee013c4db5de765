package com.rj.payinjoy.widget.addressSelector

/**
 * @param <L1> 级别1
 * @param <L2> 级别2
 * @param <L3> 级别3
 * @param <L4> 级别4
 */
interface LevelProvider<L1, L2, L3, L4> {
    /**
     * Each level is requested with the item chosen at the level above. Results are delivered
     * through receiver, which may be null.
     */
    fun provideL1(receiver: LevelReceiver<L1>?)

    fun provideL2(l1: L1, receiver: LevelReceiver<L2>?)

    fun provideL3(l2: L2, receiver: LevelReceiver<L3>?)

    fun provideL4(l3: L3, receiver: LevelReceiver<L4>?)

    /**
     * @param <LEVEL> 数据接收器类型
     */
    interface LevelReceiver<LEVEL> {
        fun receive(areas: MutableList<out LEVEL>)
    }
}
