package com.rj.payinjoy.domain.util

import java.text.DecimalFormat

object Numbers {

    /**
     * Any parse failure, including blank input and values outside the Short range, yields 0, so
     * callers cannot tell bad input from a real zero.
     */
    fun parseShort(s: String): Short {
        return try {
            // Trimming lets surrounding whitespace parse, so " 12 " gives 12.
            s.trim().toShort()
        } catch (e: Exception) {
            0
        }
    }

    fun parseInt(s: String): Int {
        return try {
            s.trim().toInt()
        } catch (e: Exception) {
            0
        }
    }

    fun parseLong(s: String): Long {
        return try {
            s.trim().toLong()
        } catch (e: Exception) {
            0
        }
    }

    fun parseFloat(s: String): Float {
        return try {
            s.trim().toFloat()
        } catch (e: Exception) {
            0F
        }
    }
    fun parseDouble(s: String): Double {
        return try {
            s.trim().toDouble()
        } catch (e: Exception) {
            0.toDouble()
        }
    }

    /**
     * Use this one when a parse failure must be told apart from a real 0.
     */
    fun parseDoubleOrNull(s: String): Double? {
        return try {
            s.trim().toDouble()
        } catch (e: Exception) {
            null
        }
    }

    fun formatDivision(
        dividend: Int,
        divisor: Int,
    ): String {
        // Division is done in Double, so a zero divisor gives Infinity or NaN instead of
        // throwing.
        return format(dividend.toDouble() / divisor)
    }

    fun formatDivision(
        dividend: Long,
        divisor: Long,
        decimalDigits: Int = -1,
        dollarFormat: Boolean = false,
    ): String {
        return format(dividend.toDouble() / divisor, decimalDigits, dollarFormat)
    }

    fun formatDivision(
        dividend: Float,
        divisor: Float,
        decimalDigits: Int = -1,
    ): String {
        return format(Decimals.from(dividend).divide(divisor), decimalDigits)
    }

    fun format(number: Decimals, decimalDigits: Int = -1, dollarFormat: Boolean = false): String {
        return format(number.toDouble(), decimalDigits, dollarFormat)
    }

    fun format(number: Float, decimalDigits: Int = -1, dollarFormat: Boolean = false): String {
        return format(number.toDouble(), decimalDigits, dollarFormat)
    }

    /**
     * Formats [number] with a fixed number of decimals when [decimalDigits] is positive,
     * up to three decimals when it is negative, and without decimals when it is zero.
     * Returns [defValue] when [number] is null.
     */
    @JvmOverloads
    fun format(
        number: Double?,
        decimalDigits: Int = -1,
        dollarFormat: Boolean = false,
        unit: String = "",
        defValue: String = "-",
    ): String {
        if (number == null) return defValue
        if (decimalDigits > 0) {
            // This uses the default locale, so the grouping and decimal marks follow it; for
            // example, 1234.5 with 2 digits and dollarFormat gives "1,234.50". The unit stays out of
            // the pattern, so a "%" unit is plain text.
            return String.format("%" + (if (dollarFormat) "," else "") + '.' + decimalDigits + 'f', number) + unit
        }
        return StringBuilder().apply {
            // DecimalFormat rounds half-even, so with -1 digits 1.2345 gives "1.234".
            append(DecimalFormat(
                if (decimalDigits < 0) "${if (dollarFormat) ",###" else "0"}.###"
                else "${if (dollarFormat) ",###" else "#"}"
            ).format(number))
            append(unit)
        }.toString()
    }

}
