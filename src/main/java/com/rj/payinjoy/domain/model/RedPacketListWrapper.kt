/*
 * Wraps a list of red packet records in one object and holds nothing else.
 */
package com.rj.payinjoy.domain.model

data class RedPacketListWrapper(
  val list: List<RedPacketInfo>,
)
