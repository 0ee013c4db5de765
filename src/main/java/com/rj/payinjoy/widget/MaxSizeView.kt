package com.rj.payinjoy.widget

import android.content.res.TypedArray
import android.view.View
import com.rj.payinjoy.R

/**
 * A view whose measured size is capped by maxWidth and maxHeight (0 means no cap).
 */
interface MaxSizeView {

    fun setMaxWidth(maxWidth: Int)

    fun setMaxHeight(maxHeight: Int)

    /** The view's own measuring, run with the capped specs. */
    fun onRealMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int)

    companion object {

        /** Reads the caps from the MaxSizeView attributes and recycles the array. */
        fun parserStyleable(t: TypedArray, view: MaxSizeView) {
            view.setMaxWidth(t.getDimensionPixelSize(R.styleable.MaxSizeView_android_maxWidth, 0))
            view.setMaxHeight(t.getDimensionPixelSize(R.styleable.MaxSizeView_android_maxHeight, 0))
            t.recycle()
        }

        fun measureSize(maxWidth: Int, maxHeight: Int, widthSpec: Int, heightSpec: Int, view: MaxSizeView) {
            view.onRealMeasure(cap(widthSpec, maxWidth), cap(heightSpec, maxHeight))
        }

        private fun cap(spec: Int, max: Int): Int {
            if (max <= 0) return spec
            val size = View.MeasureSpec.getSize(spec)
            return when (View.MeasureSpec.getMode(spec)) {
                View.MeasureSpec.UNSPECIFIED -> View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST)
                else -> View.MeasureSpec.makeMeasureSpec(minOf(size, max), View.MeasureSpec.getMode(spec))
            }
        }
    }
}
