/*
 * A fixed permission row: construction inflates the item layout and fills its icon, name and
 * description from the PermissionItemView attributes in one pass. No member changes them
 * afterwards, so a different row needs a new view.
 */
package com.rj.payinjoy.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.rj.payinjoy.R

class PermissionItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        inflate(context, R.layout.layout_permission_item, this)
        // An unset string gives empty text.
        val t = context.obtainStyledAttributes(attrs, R.styleable.PermissionItemView)
        findViewById<AppCompatImageView>(R.id.ivPermissionItemIcon).apply {
            // A missing icon attribute gives resource id 0.
            setImageResource(t.getResourceId(R.styleable.PermissionItemView_piTypeIcon, 0))
        }
        findViewById<TextView>(R.id.tvPermissionName).apply {
            text = t.getString(R.styleable.PermissionItemView_piName)
        }
        findViewById<TextView>(R.id.tvPermissionDesc).apply {
            text = t.getString(R.styleable.PermissionItemView_piSummary)
        }
        // Recycled only after all three values have been read.
        t.recycle()
    }
}
