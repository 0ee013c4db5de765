package com.rj.payinjoy.domain.util

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 用于缓解浮点误差的小数
 */
class Decimals private constructor(private var content: BigDecimal) {

    companion object {

        /**
         * The text first becomes a Double, then its string form is wrapped, so precision is capped
         * at what a Double can hold.
         */
        fun from(number: String): Decimals {
            val target = Numbers.parseDouble(number).toString()
            val decimal = target.toBigDecimal()
            return Decimals(decimal)
        }

        fun from(number: Int): Decimals {
            val decimal = number.toBigDecimal()
            return Decimals(decimal)
        }

        fun from(number: Long): Decimals {
            val decimal = number.toBigDecimal()
            return Decimals(decimal)
        }

        fun from(number: Float): Decimals {
            return Decimals(number.toBigDecimal())
        }

        /**
         * Kotlin's toBigDecimal goes through the number's string form, so 0.1 is held as 0.1 and
         * not as its binary expansion.
         */
        fun from(number: Double): Decimals {
            return Decimals(number.toBigDecimal())
        }

        /**
         * The copy shares the immutable BigDecimal, so later arithmetic on either wrapper leaves
         * the other unchanged.
         */
        fun from(number: Decimals): Decimals = Decimals(number.content)

    }

    /**
     * Mutates in place: val a = from(1); a.add(2) leaves a holding 3.
     */
    fun add(number: Int): Decimals {
        content = content.add(number.toBigDecimal())
        return this
    }

    fun add(number: Long): Decimals {
        content = content.add(number.toBigDecimal())
        return this
    }

    fun add(number: Double): Decimals {
        content = content.add(number.toBigDecimal())
        return this
    }

    fun add(number: Float): Decimals {
        content = content.add(number.toBigDecimal())
        return this
    }

    fun add(number: Decimals): Decimals {
        content = content.add(number.content)
        return this
    }

    fun subtract(number: Int): Decimals {
        content = content.subtract(number.toBigDecimal())
        return this
    }

    fun subtract(number: Long): Decimals {
        content = content.subtract(number.toBigDecimal())
        return this
    }

    fun subtract(number: Double): Decimals {
        content = content.subtract(number.toBigDecimal())
        return this
    }

    fun subtract(number: Float): Decimals {
        content = content.subtract(number.toBigDecimal())
        return this
    }

    fun subtract(number: Decimals): Decimals {
        content = content.subtract(number.content)
        return this
    }

    fun multiply(number: Int): Decimals {
        content = content.multiply(number.toBigDecimal())
        return this
    }

    fun multiply(number: Long): Decimals {
        content = content.multiply(number.toBigDecimal())
        return this
    }

    fun multiply(number: Double): Decimals {
        content = content.multiply(number.toBigDecimal())
        return this
    }

    fun multiply(number: Float): Decimals {
        content = content.multiply(number.toBigDecimal())
        return this
    }

    fun multiply(number: Decimals): Decimals {
        content = content.multiply(number.content)
        return this
    }

    /**
     * Quotients keep 10 decimal places with half-up rounding, e.g. 1 / 3 gives 0.3333333333, and a
     * zero divisor throws ArithmeticException.
     */
    fun divide(number: Int): Decimals {
        content = content.divide(number.toBigDecimal(), 10, RoundingMode.HALF_UP)
        return this
    }

    fun divide(number: Long): Decimals {
        content = content.divide(number.toBigDecimal(), 10, RoundingMode.HALF_UP)
        return this
    }

    fun divide(number: Double): Decimals {
        content = content.divide(number.toBigDecimal(), 10, RoundingMode.HALF_UP)
        return this
    }

    fun divide(number: Float): Decimals {
        content = content.divide(number.toBigDecimal(), 10, RoundingMode.HALF_UP)
        return this
    }

    fun divide(number: Decimals): Decimals {
        content = content.divide(number.content, 10, RoundingMode.HALF_UP)
        return this
    }

    fun toDouble(): Double {
        return content.toDouble()
    }

    fun toFloat(): Float {
        return content.toFloat()
    }

    /**
     * Drops any fractional part without rounding, so 2.9 becomes 2.
     */
    fun toLong(): Long {
        return content.toLong()
    }

    /**
     * Uses BigDecimal's own text form, which can include trailing zeros from division such as
     * 0.5000000000.
     */
    override fun toString(): String {
        return content.toString()
    }


}
