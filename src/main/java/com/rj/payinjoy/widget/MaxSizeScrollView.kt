/*
 * A ScrollView whose size can be capped by a maximum width and height read from the MaxSizeView
 * attributes, with measuring routed through MaxSizeView.measureSize.
 */
package com.rj.payinjoy.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import com.rj.payinjoy.R

class MaxSizeScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr), MaxSizeView {

    /**
     * Initializers run before init, so these zeros are assigned first and a limit set during init
     * is not overwritten.
     */
    private var maxWidth = 0
    private var maxHeight = 0

    override fun setMaxWidth(maxWidth: Int) {
        this.maxWidth = maxWidth
    }

    override fun setMaxHeight(maxHeight: Int) {
        this.maxHeight = maxHeight
    }

    init {
        MaxSizeView.parserStyleable(
            context.obtainStyledAttributes(attrs, R.styleable.MaxSizeView), this
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        MaxSizeView.measureSize(maxWidth, maxHeight, widthMeasureSpec, heightMeasureSpec, this)
    }

    override fun onRealMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
