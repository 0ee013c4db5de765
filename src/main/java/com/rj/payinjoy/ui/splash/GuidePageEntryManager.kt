/*
 * A banner page for the manager guide. It inflates the manager layout and fills its header,
 * footer, main picture and text picture from drawable ids. The indicator image is set only when
 * one is given. The btnUseNow button is made visible and wired to onButtonClick only when a
 * callback is given, which GuideFragment does for its third page alone.
 */
package com.rj.payinjoy.ui.splash

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageView
import com.kelin.banner.SimpleBannerEntry
import com.rj.payinjoy.R

class GuidePageEntryManager(
        private val imgRes: Int,
        private val textImage: Int,
        private val headerImage: Int,
        private val footerImage: Int,
        private val indicator: Int? = null,
        private val onButtonClick: (() -> Unit)? = null
) : SimpleBannerEntry<Int>() {

    override fun getImageUrl(): String {
        return ""
    }

    override fun onCreateView(parent: ViewGroup): View {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_guide_page_manager, parent, false)
        view.findViewById<AppCompatImageView>(R.id.ivSplashBgHeader).setImageResource(headerImage)
        view.findViewById<AppCompatImageView>(R.id.ivSplashBgFooter).setImageResource(footerImage)
        view.findViewById<AppCompatImageView>(R.id.ivGuideImage).setImageResource(imgRes)
        view.findViewById<AppCompatImageView>(R.id.ivGuideText).setImageResource(textImage)
        indicator?.let {
            view.findViewById<AppCompatImageView>(R.id.ivIndicator).setImageResource(it)
        }
        // The button is touched only here, so with no callback it keeps its inflated state.
        onButtonClick?.let { onClick ->
            view.findViewById<Button>(R.id.btnUseNow).apply {
                this.visibility = View.VISIBLE
                setOnClickListener { onClick.invoke() }
            }
        }
        return view
    }
}
