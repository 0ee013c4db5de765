/*
 * Shows the first-run guide as a three-page banner, with one of two artwork sets chosen by
 * AppModule.isManagerRole(). onCreate reads the next step from the arguments through GuideHelper.
 * onCreateView builds the banner fully transparent, and onResume fades it in over 500 ms. The
 * button on the last page records that the guide has been opened and hands the stored next step to
 * SplashHelper. Back presses move the banner one page back before the finish check applies.
 */
package com.rj.payinjoy.ui.splash

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import com.kelin.banner.BannerEntry
import com.kelin.banner.view.BannerView
import com.rj.payinjoy.R
import com.rj.payinjoy.core.AppModule
import com.rj.payinjoy.tools.FinishHelper
import com.rj.payinjoy.ui.base.BaseFragment
import com.rj.payinjoy.util.setVisibleOrGone

class GuideFragment : BaseFragment() {

    private lateinit var rootView: View

    /**
     * Read once when the fragment is constructed. The page set, the header visibility and the
     * background colour all follow this value.
     */
    private val isManagerRole = AppModule.isManagerRole()
    private val finishHelper = FinishHelper.createInstance()

    /**
     * Builds three pages for either role. Only the third page gets onButtonClick, which makes its
     * button visible. It is also given no indicator, so no indicator image is set on it.
     */
    private fun getGuideEntries(): List<BannerEntry<*>> {
        if (isManagerRole) {
            return listOf(
                    GuidePageEntryManager(
                            R.drawable.img_guide_page_1_image_manager,
                            R.drawable.img_guide_page_1_text_manager,
                            R.drawable.img_guide_page_bg_header_manager1,
                            R.drawable.img_guide_page_bg_footer_manager1,
                            R.drawable.img_guide_page_indicator_manager1
                    ),
                    GuidePageEntryManager(
                            R.drawable.img_guide_page_2_image_manager,
                            R.drawable.img_guide_page_2_text_manager,
                            R.drawable.img_guide_page_bg_header_manager2,
                            R.drawable.img_guide_page_bg_footer_manager2,
                            R.drawable.img_guide_page_indicator_manager2
                    ),
                    GuidePageEntryManager(
                            R.drawable.img_guide_page_3_image_manager,
                            R.drawable.img_guide_page_3_text_manager,
                            R.drawable.img_guide_page_bg_header_manager3,
                            R.drawable.img_guide_page_bg_footer_manager3,
                            onButtonClick = { onOpenTheApp() }
                    )
            )
        } else {
            return listOf(
                    GuidePageEntryUser(
                            R.drawable.img_guide_page_1_image,
                            R.drawable.img_guide_page_1_text,
                            R.drawable.img_guide_page_indicator1
                    ),
                    GuidePageEntryUser(
                            R.drawable.img_guide_page_2_image,
                            R.drawable.img_guide_page_2_text,
                            R.drawable.img_guide_page_indicator2
                    ),
                    GuidePageEntryUser(
                            R.drawable.img_guide_page_3_image,
                            R.drawable.img_guide_page_3_text,
                            onButtonClick = { onOpenTheApp() }
                    )
            )
        }
    }

    /**
     * Assigned in onCreate and read by onOpenTheApp, so the guide button must not fire before
     * onCreate has run.
     */
    private lateinit var nextAction: SplashHelper.NextAction

    /**
     * Records the not-first-open flag first, then passes the stored next action to SplashHelper
     * together with the host activity.
     */
    private fun onOpenTheApp() {
        GuideHelper.setNotFirstOpen(context)
        SplashHelper.handleNextAction(requireActivity(), nextAction)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        nextAction = GuideHelper.getNextAction(arguments)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_guide_page, container, false)
        // The splash header image is hidden for managers, whose pages set their own header and
        // footer images.
        rootView.findViewById<AppCompatImageView>(R.id.ivSplashBgHeader).setVisibleOrGone(!isManagerRole)
        rootView.setBackgroundColor(
                if (isManagerRole) Color.parseColor("#FFFFFF")
                else Color.parseColor("#313235")
        )
        // Kept transparent until the fade-in that onResume starts.
        rootView.alpha = 0f
        val bvGuide = rootView.findViewById<BannerView>(R.id.bvGuide)
        bvGuide.setEntries(getGuideEntries(), false)
        return rootView
    }

    override fun onResume() {
        super.onResume()
        ViewCompat.animate(rootView).alpha(1f).setDuration(500).start()
    }

    override fun onInterceptBackPressed(): Boolean {
        val bvGuide = requireView().findViewById<BannerView>(R.id.bvGuide)
        val currentItem = bvGuide.currentItem
        // Example: on the third page (index 2), back moves to index 1 with animation and the press
        // is consumed. On index 0, the decision falls to finishHelper.
        if (currentItem > 0) {
            requireView().findViewById<BannerView>(R.id.bvGuide)
                    .setCurrentItem(currentItem - 1, true)
            return true
        }
        // Returning true consumes the press, so it goes through only when finishHelper.canFinish()
        // returns true.
        return !finishHelper.canFinish()
    }
}
