/*
 * Holds the card number; position's @Expose disables both Gson directions.
 */
package com.rj.payinjoy.domain.argument

import com.google.gson.annotations.Expose

data class DeleteCreditCardReq(
    @Expose(deserialize = false,serialize = false) val position :Int,
    var cardNo: String
)
