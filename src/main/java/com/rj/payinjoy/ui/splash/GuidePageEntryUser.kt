/*
 * A banner page for the user guide. It works like the manager page but inflates the plain guide
 * layout and sets only a main picture and a text picture, with no header or footer. The indicator
 * is set only when given. The btnUseNow button is shown and bound to onButtonClick only when a
 * callback is passed, which GuideFragment does for its third page.
 */
package com.rj.payinjoy.ui.splash

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageView
import com.kelin.banner.SimpleBannerEntry
import com.rj.payinjoy.R

class GuidePageEntryUser(
        private val imgRes: Int,
        private val textImage: Int,
        private val indicator: Int? = null,
        private val onButtonClick: (() -> Unit)? = null
) : SimpleBannerEntry<Int>() {

    override fun getImageUrl(): String {
        return ""
    }

    override fun onCreateView(parent: ViewGroup): View {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_guide_page, parent, false)
        view.findViewById<AppCompatImageView>(R.id.ivGuideImage).setImageResource(imgRes)
        view.findViewById<AppCompatImageView>(R.id.ivGuideText).setImageResource(textImage)
        indicator?.let {
            view.findViewById<AppCompatImageView>(R.id.ivIndicator).setImageResource(it)
        }
        onButtonClick?.let { onClick ->
            view.findViewById<Button>(R.id.btnUseNow).apply {
                this.visibility = View.VISIBLE
                setOnClickListener { onClick.invoke() }
            }
        }
        return view
    }
}
