// Stand-in for the Banner library (com.kelin.banner, not served): an indicator that follows a pager's pages.
package com.kelin.banner.page;

public interface Pageable {
    void setCurrentPage(int curPage);

    void setTotalPage(int totalPage);
}
