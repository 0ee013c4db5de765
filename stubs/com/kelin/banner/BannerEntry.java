// Stand-in for the Banner library (com.kelin.banner, not served): one page of a BannerView.
package com.kelin.banner;

import android.view.View;
import android.view.ViewGroup;

public interface BannerEntry<T> {
    /** Builds the page's view; BannerView adds it to the pager. */
    View onCreateView(ViewGroup parent);

    String getImageUrl();

    /** The data behind the page, handed to the page listeners. */
    T getValue();
}
