// Stand-in for the Banner library (com.kelin.banner, not served): a ViewPager over BannerEntry pages.
package com.kelin.banner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.kelin.banner.BannerEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through BannerEntry views; each page is built by its entry when the pager asks for it and
 * is handed, with its position, to the click listener. setEntries swaps the pages, jumps to the
 * first and reports it as selected. With start and more than one page, it posts a turn every 5
 * seconds that wraps back to the first after the last; attaching reposts that turn and detaching
 * cancels it. getItemPosition returns POSITION_NONE, so notifyDataSetChanged rebuilds every page.
 */
public class BannerView extends ViewPager {
    private static final long PLAY_INTERVAL_MS = 5000;
    private final List<BannerEntry<?>> entries = new ArrayList<>();
    private OnPageChangeListener pageChangeListener;
    private OnPageClickListener pageClickListener;
    private boolean playing;
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            setCurrentItem((getCurrentItem() + 1) % entries.size());
            postDelayed(this, PLAY_INTERVAL_MS);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return entries.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                final BannerEntry<?> entry = entries.get(position);
                View page = entry.onCreateView(container);
                page.setOnClickListener(v -> {
                    if (pageClickListener != null) pageClickListener.onPageClick(entry, position);
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }
        });
        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                if (pageChangeListener != null) pageChangeListener.onPageSelected(entries.get(position), position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) pageChangeListener.onPageScrollStateChanged(state);
            }
        });
    }

    /** Shows the pages and starts turning them every few seconds. */
    public void setEntries(List<? extends BannerEntry<?>> items) {
        setEntries(items, true);
    }

    /**
     * Shows the pages from the first one, which the page change listener hears of as selected;
     * with start the pages turn by themselves every few seconds, back to the first after the last.
     */
    public void setEntries(List<? extends BannerEntry<?>> items, boolean start) {
        removeCallbacks(nextPage);
        entries.clear();
        entries.addAll(items);
        getAdapter().notifyDataSetChanged();
        setCurrentItem(0, false);
        if (!entries.isEmpty() && pageChangeListener != null) pageChangeListener.onPageSelected(entries.get(0), 0);
        playing = start && entries.size() > 1;
        if (playing) postDelayed(nextPage, PLAY_INTERVAL_MS);
    }

    /** Selects the page to show in the centre, between the side pages. */
    public void selectCenterPage(int position) {
        if (position >= 0 && position < entries.size()) setCurrentItem(position, false);
    }

    /** Leaves sideDp on each side, where the neighbouring pages show. */
    public void setShowLeftAndRightPage(int sideDp) {
        int side = (int) (sideDp * getResources().getDisplayMetrics().density);
        setPadding(side, getPaddingTop(), side, getPaddingBottom());
        setClipToPadding(false);
    }

    public void setOnPageChangedListener(OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(nextPage);
        if (playing) postDelayed(nextPage, PLAY_INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int index, float positionOffset, int positionOffsetPixels);

        void onPageSelected(BannerEntry<?> entry, int index);

        void onPageScrollStateChanged(int state);
    }

    public interface OnPageClickListener {
        void onPageClick(BannerEntry<?> bannerItem, int position);
    }
}
