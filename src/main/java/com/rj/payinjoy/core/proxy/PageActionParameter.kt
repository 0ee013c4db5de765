package com.rj.payinjoy.core.proxy

/**
 * The action of a paged request, with the page it asks for.
 */
class PageActionParameter(action: LoadAction, val pages: Pages) : ActionParameter(action) {

    /**
     * page counts from 1, size is the number of items per page.
     */
    class Pages(val page: Int, val size: Int)
}
