/*
 * Converts a paged client-invitation response into a MyClientListResp by turning each invitation
 * bean into a client item and keeping the result's isEmpty flag.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.apidata.PageSearchResult
import com.rj.payinjoy.data.apidata.UmsMemberInvitationListBean
import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.data.core.PageableResult
import com.rj.payinjoy.domain.model.MyClientListResp
import com.rj.payinjoy.domainimpl.mapToClientItem

import io.reactivex.functions.Function

internal object QueryMyClientListItemsMapper: Function<HttpResult<PageSearchResult<PageableResult<UmsMemberInvitationListBean>>>,MyClientListResp?> {
    override fun apply(httpResult: HttpResult<PageSearchResult<PageableResult<UmsMemberInvitationListBean>>>): MyClientListResp? {
        val bean =  httpResult.data
        // A missing payload gives null rather than an empty response.
        if(bean == null)return null
        // The beans come from the nested page's list; map keeps their order and count.
        val itemBeans = bean.page.list
        val items = itemBeans.map { itemBean->
            itemBean.mapToClientItem()
        }
        // The isEmpty flag comes from the search result, not from the size of the mapped items.
        return MyClientListResp(bean.isEmpty,items)
    }
}
