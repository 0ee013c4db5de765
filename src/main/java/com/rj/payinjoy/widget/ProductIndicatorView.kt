/*
 * Shows a row of product tabs that acts as a banner's page indicator through Pageable. setProducts
 * rebuilds one child per product, and setCurrentPage shows the underline only on the child whose
 * index equals the page. Clicks report that same index, so the child order must match the page
 * order.
 */
package com.rj.payinjoy.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.kelin.banner.page.Pageable
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.model.ProductInfo
import com.rj.payinjoy.util.dp2px
import com.rj.payinjoy.util.setVisibleOrInvisible

class ProductIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): LinearLayout(context, attrs, defStyleAttr), Pageable {

    private var onItemClickListener: ((Int) -> Unit)? = null

    fun setOnItemClickListener(l: (Int) -> Unit) {
        onItemClickListener = l
    }

    fun setProducts(products: List<ProductInfo>) {
        this.removeAllViews()
        products.forEachIndexed { i, product ->
            val item = LayoutInflater.from(context).inflate(R.layout.layout_product_indicator, this, false)
            item.apply {
                val contentLayoutMgp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Every item after the first gets a 16dp left gap, so the row starts flush with no
                // leading space.
                if (i > 0) {
                    contentLayoutMgp.leftMargin = 16.dp2px
                }
                // The cast requires the shape resource to be a GradientDrawable, and
                // Color.parseColor throws IllegalArgumentException if the product's color string
                // is invalid.
                val gd = AppCompatResources.getDrawable(context, R.drawable.shape_rounded_rectangle_theme_3r) as GradientDrawable
                gd.setColor(Color.parseColor(product.productNo.color))
                findViewById<TextView>(R.id.tvProductIcon).apply {
                    // The icon and the underline each get a new drawable built from gd's shared
                    // state, so both show the tinted color.
                    background = gd.constantState?.newDrawable()
                    text = product.productNo.iconText
                }
                findViewById<TextView>(R.id.tvProductIndicatorLine).apply {
                    background = gd.constantState?.newDrawable()
                    // Only the first underline starts shown, which matches page 0 before any
                    // setCurrentPage call.
                    setVisibleOrInvisible(i == 0)
                }
                findViewById<TextView>(R.id.tvProductName).apply {
                    text = product.name
                    setTextColor(Color.parseColor(product.productNo.color))
                }
                setOnClickListener {
                    // The listener receives the captured index i, not the product.
                    onItemClickListener?.invoke(i)
                }
                this@ProductIndicatorView.addView(this, contentLayoutMgp)
            }
        }
    }

    override fun setCurrentPage(curPage: Int) {
        if (this.childCount > 0) {
            for (i in 0 until childCount) {
                val item = this.getChildAt(i)
                item.findViewById<TextView>(R.id.tvProductIndicatorLine).apply {
                    // A curPage outside 0 until childCount leaves every underline hidden.
                    setVisibleOrInvisible(i == curPage)
                }
            }
        }
    }

    override fun setTotalPage(totalPage: Int) {
    }
}
