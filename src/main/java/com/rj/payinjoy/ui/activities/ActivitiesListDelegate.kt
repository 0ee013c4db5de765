/*
 * Declares the delegate and callback types for the activities list, with no members of their own.
 */
package com.rj.payinjoy.ui.activities

import com.rj.payinjoy.ui.activities.cell.ActivitiesListCell
import com.rj.payinjoy.ui.base.delegate.ItemListDelegate

class ActivitiesListDelegate : ItemListDelegate<ActivitiesListDelegate.Callback, ActivitiesListCell>() {
    interface Callback : ItemListDelegateCallback<ActivitiesListCell>
}
