package com.rj.payinjoy.domain

import com.rj.payinjoy.domain.util.Decimals
import com.rj.payinjoy.domain.util.Numbers

/**
 * A plain number with up to three decimals, e.g. 1234.5 -> "1234.5"; with [dollarFormat]
 * the thousands are grouped ("1,234.5").
 */
fun Double.formatToReal(dollarFormat: Boolean = false, unit: String = ""): String = Numbers.format(this, -1, dollarFormat, unit)

/**
 * Money: grouped thousands and two decimals, e.g. 1234.5 -> "1,234.50".
 */
fun Double.formatToDollar(unit: String = ""): String = Numbers.format(this, 2, true, unit)

/**
 * Money without trailing zeros: grouped thousands and up to three decimals, e.g. 1234.5 -> "1,234.5".
 */
fun Double.formatToRealDollar(unit: String = ""): String = Numbers.format(this, -1, true, unit)

/**
 * A plain number with a "+" before positive values when [showSign] is set, then [suffix].
 */
fun Double.formatToString(showSign: Boolean = true, suffix: String = ""): String =
    (if (showSign && this > 0) "+" else "") + Numbers.format(this, unit = suffix)

/**
 * Marks the text up for RichTextView, in the markup the ui writes by hand too:
 * <rich color=[color] size=[size] bold=true>text</rich>, size in sp (0 keeps the view's size).
 */
fun String.toRichText(color: String, size: Int = 0, bold: Boolean = false): String {
    return "<rich color=$color${if (size > 0) " size=$size" else ""}${if (bold) " bold=true" else ""}>$this</rich>"
}

fun String?.emptyToNull(): String? = if (isNullOrEmpty()) null else this

fun String?.toNoNull(): String = this ?: ""

fun <T> T.isIn(vararg items: T): Boolean = items.contains(this)

infix fun Int.isIn(items: IntArray): Boolean = items.contains(this)

/**
 * Removes the items from [fromIndex] to the end and returns them.
 */
fun <T> MutableList<T>.removeRange(fromIndex: Int): List<T> {
    val tail = subList(fromIndex, size)
    return tail.toList().also { tail.clear() }
}

fun Double.multiply(other: Int): Double = Decimals.from(this).multiply(other).toDouble()

fun Double.divide(other: Int): Double = Decimals.from(this).divide(other).toDouble()
