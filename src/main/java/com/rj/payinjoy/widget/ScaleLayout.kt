/*
 * Forces a ConstraintLayout to a fixed width-to-height ratio taken from the scaleRatio attribute.
 * The constructor parses a string such as "H,16:9" into the side to derive (scaleType) and a
 * multiplier (scaleValue). onMeasure then measures normally, derives one side from the other and
 * measures again. Any malformed or non-positive ratio leaves the layout measured as a plain
 * ConstraintLayout.
 */
package com.rj.payinjoy.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.rj.payinjoy.R

/**
 * 约束的比例布局 宽高比是定值
 * 仅内部受约束的高度或宽度
 */
class ScaleLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0): ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * A scaleType of -1, the default, or any other value means no ratio is applied.
     */
    companion object {
        private const val SCALE_W = 1 // 宽等比率
        private const val SCALE_H = 2 // 高等比率
    }

    // 比例类型
    private var scaleType = -1
    // 比例值
    private var scaleValue = 0.0

    init {
        context.obtainStyledAttributes(attrs, R.styleable.ScaleLayout).apply {
            getString(R.styleable.ScaleLayout_scaleRatio).apply {
                if (this != null) {
                    replace(" ", "").apply {
                        // Spaces are stripped first, so "W, 4 : 3" parses, and any comma or colon
                        // parts beyond the first two are ignored.
                        if (contains(",") && contains(":")) {
                            split(",").apply {
                                if (size >= 2) {
                                    get(0).apply {
                                        scaleType = when {
                                            this.equals("W", ignoreCase = true) -> SCALE_W
                                            this.equals("H", ignoreCase = true) -> SCALE_H
                                            else -> -1
                                        }
                                    }
                                    get(1).apply {
                                        if (scaleType != -1 && this.contains(":")) {
                                            split(":").apply {
                                                if (size >= 2) {
                                                    var a = 0.0
                                                    var b = 0.0
                                                    // A NumberFormatException leaves the unparsed side
                                                    // at 0, and the positive check below then rejects
                                                    // it.
                                                    try {
                                                        get(0).apply {
                                                            a = this.toDouble()
                                                        }
                                                        get(1).apply {
                                                            b = this.toDouble()
                                                        }
                                                    } catch (e: Exception) {
                                                    }
                                                    if (a > 0 && b > 0) {
                                                        // Both forms read a:b as width:height. "W,4:3" gives
                                                        // 4/3, so the width is the height times 1.33.
                                                        // "H,16:9" gives 9/16 = 0.5625, so a 320px width
                                                        // yields a 180px height.
                                                        scaleValue = when (scaleType) {
                                                            SCALE_W -> a / b
                                                            SCALE_H -> b / a
                                                            else -> 0.0
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The TypedArray is recycled only after all attribute reads are done.
            recycle()
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // This first pass gives the natural size, and the ratio is applied to one of its sides.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (scaleType != -1 && scaleValue > 0) {
            when(scaleType) {
                SCALE_W -> {
                    // Measuring again with EXACTLY specs, rather than only setting the dimension,
                    // makes the children lay out against the final ratio-adjusted size. toInt
                    // truncates the fractional part of the derived side.
                    super.onMeasure(View.MeasureSpec.makeMeasureSpec((measuredHeight * scaleValue).toInt(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY))
                }
                SCALE_H -> {
                    super.onMeasure(View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec((measuredWidth * scaleValue).toInt(), View.MeasureSpec.EXACTLY))
                }
            }
        }
    }
}
