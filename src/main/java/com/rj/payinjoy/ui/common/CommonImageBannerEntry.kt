package com.rj.payinjoy.ui.common

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.kelin.banner.SimpleBannerEntry
import com.rj.payinjoy.util.netWork

/**
 * A banner page that shows one image; its value is the data behind the image.
 */
class CommonImageBannerEntry<T>(private val data: T, private val imageUrl: String) : SimpleBannerEntry<T>() {

    override fun onCreateView(parent: ViewGroup): View = AppCompatImageView(parent.context).apply { netWork(imageUrl) }

    override fun getImageUrl(): String = imageUrl

    override fun getValue(): T = data
}
