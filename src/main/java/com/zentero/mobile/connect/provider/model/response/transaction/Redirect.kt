package com.zentero.mobile.connect.provider.model.response.transaction

import androidx.annotation.Keep

/**
 * Where the shopper is sent to pay, and the parameters that come with it.
 */
@Keep
data class Redirect(
    val shortUrl: String?,
    val parameters: List<Parameter>?
) {
    @Keep
    data class Parameter(val name: String, val value: String)
}
