/*
 * Wraps one ImageBannerInfo as a banner entry, so the banner library's view, image URL and value
 * all come from that one object.
 */
package com.rj.payinjoy.ui.main.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.kelin.banner.SimpleBannerEntry
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.model.ImageBannerInfo
import com.rj.payinjoy.util.netWork

/**
 * 首页广告数据实体
 */
class HomeBannerEntry(val data: ImageBannerInfo) : SimpleBannerEntry<String>() {

    /**
     * The view is inflated with attachToRoot false, so the banner container adds it itself; the
     * layout's root must be an AppCompatImageView or the cast throws.
     */
    override fun onCreateView(parent: ViewGroup): View {
        return (
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_home_image_banner, parent, false)
                        as AppCompatImageView)
            .apply {
                netWork(data.imageUrl, R.drawable.img_place_holder_width)
            }
    }

    override fun getImageUrl(): String = data.imageUrl

    override fun getValue(): String = data.bannerUrl

}
