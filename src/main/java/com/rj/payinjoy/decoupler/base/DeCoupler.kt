package com.rj.payinjoy.decoupler.base

/**
 * 不带分页器的解耦者接口
 */
interface DeCoupler<DATA> : IdDeCoupler<Any, DATA>
