package com.zentero.mobile.connect.provider

import com.google.gson.Gson
import com.zentero.mobile.connect.payment.processor.braintree.BraintreeCheckoutInfo
import com.zentero.mobile.connect.provider.model.response.BraintreeCheckoutInfoResponse
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Requests to the payment server. Its base URL for each provider mode is read from the system
 * property zentero.server.test or zentero.server.live. A non-2xx answer or an I/O failure throws.
 */
object HttpUtils {

    private fun baseUrl(providerMode: ProviderMode): String =
        System.getProperty("zentero.server." + providerMode.name.lowercase())
            ?: throw IOException("No payment server URL set for $providerMode")

    fun getPaypalPayFastClientToken(
        providerMode: ProviderMode,
        checkoutId: String,
        paymentBrand: String
    ): BraintreeCheckoutInfo {
        val json = sendGetRequest("${baseUrl(providerMode)}/checkouts/$checkoutId/braintree?paymentBrand=$paymentBrand")
        return Gson().fromJson(json, BraintreeCheckoutInfoResponse::class.java).toBraintreeCheckoutInfo()
    }

    /**
     * The status text that the status URL answers.
     */
    fun sendPayToStatusRequest(url: String): String = sendGetRequest(url)

    fun sendGetRequest(url: String): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            if (connection.responseCode !in 200..299) {
                throw IOException("HTTP ${connection.responseCode} from $url")
            }
            return connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }
}
