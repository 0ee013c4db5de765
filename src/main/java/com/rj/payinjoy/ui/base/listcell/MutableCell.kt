package com.rj.payinjoy.ui.base.listcell

/**
 * A cell that knows whether it is the last row of its group, for styling the last row apart.
 */
abstract class MutableCell(val isLast: Boolean) : SimpleCell()
