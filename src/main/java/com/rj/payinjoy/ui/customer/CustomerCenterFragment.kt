/*
 * Loads the customer-center response through API.LOGIC.getCustomerCenterData and flattens its help
 * groups into list cells. The id, page and size arguments are not used. The loaded response, kept
 * as initialData, also drives the click handlers: chat user names for the service and tutor
 * entries, and tutorial links for the course entry. When no tutor is known, onBindTutor asks for
 * one in a dialog and binds it through the API. It then stores the returned name in initialData,
 * so later taps go straight to chat.
 */
package com.rj.payinjoy.ui.customer

import com.rj.payinjoy.Navigator
import com.rj.payinjoy.core.AppModule
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.model.CustomerCenterResp
import com.rj.payinjoy.ui.base.listcell.Cell
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter
import com.rj.payinjoy.ui.base.presenter.ItemListFragmentPresenter
import com.rj.payinjoy.ui.customer.cell.CustomerCenterQACell
import com.rj.payinjoy.ui.customer.cell.CustomerCenterQAGroupTitleCell
import com.rj.payinjoy.util.StyleHelper
import io.reactivex.Observable

class CustomerCenterFragment: ItemListFragmentPresenter<CustomerCenterDelegate, CustomerCenterDelegate.Callback, Any, Cell, CustomerCenterResp>() {

    override fun getApiObservable(id: Any, page: Int, size: Int): Observable<CustomerCenterResp> {
        return API.LOGIC.getCustomerCenterData()
    }

    /**
     * Groups with an empty qaList are skipped, so a title never appears without items under it.
     * For a group of three items the list gains one title cell and three QA cells, and only the
     * third is flagged as last (index 2 == lastIndex).
     */
    override fun transformUIData(page: Int, itemList: MutableList<Cell>, data: CustomerCenterResp) {
        data.helpList.forEach { group ->
            if (group.qaList.isNotEmpty()) {
                itemList.add(CustomerCenterQAGroupTitleCell(group.groupName))
                val qaCellList = mutableListOf<Cell>()
                group.qaList.forEachIndexed { index, qaItem ->
                    qaCellList.add(CustomerCenterQACell(qaItem, index == group.qaList.lastIndex))
                }
                itemList.addAll(qaCellList)
            }
        }
    }

    // At this screen the initial request id is the default object
    override val initialRequestId: Any by lazy { CommonFragmentPresenter.defaultAny }

    override val viewCallback: CustomerCenterDelegate.Callback by lazy { CustomerCenterDelegateCallback() }

    private inner class CustomerCenterDelegateCallback: ItemListDelegateCallbackImpl(), CustomerCenterDelegate.Callback {
        override fun onOnlineCustomerServiceClick() {
            // Nothing happens if the data hasn't loaded or it has no service user name.
            val chatName = initialData?.customerServiceImUsername
            chatName?.let {
                Navigator.jumpToChatPage(requireActivity(), it)
            }
        }

        override fun onMyTutorClick() {
            initialData?.let { it ->
                // get chat name from initialData, if not null, jump to chat page, else show BindTutorDialog
                it.myTeacherImUsername?.let { chatName ->
                    Navigator.jumpToChatPage(requireActivity(), chatName)
                    // This returns from onMyTutorClick itself, so the bind dialog also opens when
                    // initialData is still null, not only when the tutor name is missing.
                    return
                }
            }
            onBindTutor()
        }

        override fun onNoticeClick() {
            Navigator.jumpToNoticeListPage(requireActivity())
        }

        override fun onCourseClick() {
            // Does nothing until the initial data has loaded.
            val customerCenterResp = initialData ?: return
            customerCenterResp.h5LinkDto.let {
                // When AppModule.isUserRole is true the page opens jaTutorialUrl, otherwise
                // xfTutorialUrl, with a fixed title either way.
                Navigator.jumpToCommonWeb(requireActivity(), if (AppModule.isUserRole()) {
                    customerCenterResp.h5LinkDto.jaTutorialUrl } else {
                    customerCenterResp.h5LinkDto.xfTutorialUrl}, "教程")
            }
        }

        override fun onFeedbackClick() {
            Navigator.jumpToFeedbackPage(requireActivity())
        }
    }

    private fun onBindTutor() {
        StyleHelper.showBindTutorDialog(requireActivity()) {
            // The value entered in the dialog is passed to request. On success the returned id is
            // used as the tutor's chat name: it is cached in initialData, then its chat page
            // opens.
            ProxyFactory.createIdProxy<String, String> { API.LOGIC.bindTutor(it) }.onSuccess { id, _ ->
                initialData?.myTeacherImUsername = id
                Navigator.jumpToChatPage(requireActivity(), id)
            }
                .request(it)
        }
    }
}
