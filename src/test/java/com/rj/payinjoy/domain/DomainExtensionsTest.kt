/*
 * Pins the exact strings that the number-formatting and rich-text markup extensions produce.
 */
package com.rj.payinjoy.domain

import org.junit.Assert.assertEquals
import org.junit.Test

class DomainExtensionsTest {

    @Test
    fun moneyIsGroupedWithTwoDecimalsAndPlainNumbersDropTrailingZeros() {
        assertEquals("1,234,567.50元", 1234567.5.formatToDollar("元"))
        assertEquals("0.00", 0.0.formatToDollar())
        // 123456 / 10000 = 12.3456, which is shown rounded to three decimals.
        assertEquals("12.346万", 123456.0.divide(10000).formatToReal(unit = "万"))
        assertEquals("1,234.5", 1234.5.formatToRealDollar())
        // formatToString puts a plus sign before a positive value, unlike formatToDollar below.
        assertEquals("+0.6%", 0.6.formatToString(suffix = "%"))
        assertEquals("0.60%", 0.6.formatToDollar("%"))
        assertEquals("19.8", 9.9.multiply(2).formatToReal())
    }

    @Test
    fun richTextMarksColourSizeAndBold() {
        assertEquals("<rich color=#333333 size=18 bold=true>2 个</rich>", "2 个".toRichText("#333333", 18, true))
        // When size and bold are left out, their attributes are left out of the tag.
        assertEquals("<rich color=#ED0404>直接支付</rich>", "直接支付".toRichText("#ED0404"))
    }
}
