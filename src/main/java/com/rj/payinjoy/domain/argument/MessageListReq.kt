/*
 * Declares a request class with no properties or members.
 */
package com.rj.payinjoy.domain.argument

class MessageListReq
