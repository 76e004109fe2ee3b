package com.zentero.mobile.connect.provider

import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import paymentserver.PaymentServer
import java.io.IOException

class HttpUtilsTest {

    private val server = PaymentServer.start(0).also { System.setProperty("zentero.server.test", it.baseUrl()) }

    @After
    fun stop() = server.stop()

    @Test
    fun readsCheckoutInfoOfAKnownCheckoutAndThrowsForAnUnknownOne() {
        val checkoutId = server.createCheckout("12.50", "AUD")

        val info = HttpUtils.getPaypalPayFastClientToken(ProviderMode.TEST, checkoutId, "PAYPAL_PAYFAST")

        assertEquals("12.50", info.amount)
        assertEquals("AUD", info.currency)
        assertFalse(info.clientToken.isBlank())
        assertThrows(IOException::class.java) {
            HttpUtils.getPaypalPayFastClientToken(ProviderMode.TEST, "unknown", "PAYPAL_PAYFAST")
        }
    }
}
