/*
 * Exposes a guideline fraction for a ConstraintLayout form, read once in the constructor from
 * formGuidelinePercent. It is 0.31 when that attribute is missing or when no attribute set is
 * passed, and it cannot change afterwards.
 */
package com.rj.payinjoy.widget.formview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.rj.payinjoy.R

class FormLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): ConstraintLayout(context, attrs, defStyleAttr) {

    val guidelinePercent: Float

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.FormLayout).apply {
                guidelinePercent = getFloat(R.styleable.FormLayout_formGuidelinePercent, 0.31f)
                recycle()
            }
        } else {
            guidelinePercent = 0.31f
        }
    }


}
