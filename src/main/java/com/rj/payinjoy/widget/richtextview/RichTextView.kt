/*
 * setText sends markup strings through parse. Parse walks each rich tag in order and appends the
 * decoded text around and inside it. It lays the spans from the tag's attributes over the inner
 * text only. A clickable attribute adds a LinkSpan and switches on link movement so that taps
 * reach it.
 */
package com.rj.payinjoy.widget.richtextview

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView that shows the rich-text markup built by toRichText:
 * `<rich color=#RRGGBB size=18 bold=true clickable=link>text</rich>` (every attribute optional;
 * size in sp). Taps on a clickable part go to the link click listener with its link.
 */
class RichTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    private companion object {
        /**
         * The lazy match makes each tag end at the nearest closing tag, so tags do not nest;
         * DOT_MATCHES_ALL lets the inner text span lines.
         */
        val RICH = Regex("<rich\\s*([^>]*)>(.*?)</rich>", RegexOption.DOT_MATCHES_ALL)
        /**
         * Values may be quoted or bare but cannot hold spaces or quotes.
         */
        val ATTR = Regex("(\\w+)=[\"']?([^\\s\"']+)[\"']?")
        val ENTITY = Regex("&#x([0-9a-fA-F]+);")
    }

    private var onLinkClick: ((String) -> Unit)? = null

    fun setOnLinkClickListener(listener: (String) -> Unit) {
        onLinkClick = listener
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // Only a plain String that contains a tag is parsed; spanned text and tagless strings pass
        // through unchanged.
        if (text is String && text.contains("<rich")) super.setText(parse(text), BufferType.SPANNABLE)
        else super.setText(text, type)
    }

    /**
     * Hex character entities become characters; for example, &#x41; becomes A.
     */
    private fun decode(s: String) = ENTITY.replace(s) { String(Character.toChars(it.groupValues[1].toInt(16))) }

    private fun parse(markup: String): CharSequence {
        val builder = SpannableStringBuilder()
        var end = 0
        for (match in RICH.findAll(markup)) {
            builder.append(decode(markup.substring(end, match.range.first)))
            val start = builder.length
            builder.append(decode(match.groupValues[2]))
            ATTR.findAll(match.groupValues[1]).forEach { attr ->
                val value = attr.groupValues[2]
                // Unknown attributes, sizes that are not positive whole numbers, and bold values
                // other than true add nothing; Color.parseColor throws on a colour it cannot read.
                val span: Any? = when (attr.groupValues[1]) {
                    "color" -> ForegroundColorSpan(Color.parseColor(value))
                    "size" -> value.toIntOrNull()?.takeIf { it > 0 }?.let { AbsoluteSizeSpan(it, true) }
                    "bold" -> if (value == "true") StyleSpan(Typeface.BOLD) else null
                    "clickable" -> LinkSpan(value).also { movementMethod = LinkMovementMethod.getInstance() }
                    else -> null
                }
                span?.let { builder.setSpan(it, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            }
            // The next plain run starts just after the closing tag.
            end = match.range.last + 1
        }
        return builder.append(decode(markup.substring(end)))
    }

    private inner class LinkSpan(private val link: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            onLinkClick?.invoke(link)
        }
    }
}
