// Stand-in for the Braintree Android SDK 5 (Maven Central serves only 4.x, another API): the device
// data collector with the members this library calls. It sends nothing anywhere: the device data it
// collects is a new correlation id, as JSON.
@file:Suppress("UNUSED_PARAMETER")

package com.braintreepayments.api.datacollector

import android.content.Context
import java.util.UUID

class DataCollector(context: Context, authorization: String) {

    fun collectDeviceData(context: Context, request: DataCollectorRequest, callback: (DataCollectorResult) -> Unit) {
        val correlationId = UUID.randomUUID().toString().replace("-", "")
        callback(DataCollectorResult.Success("{\"correlation_id\":\"$correlationId\"}"))
    }
}

class DataCollectorRequest(val hasUserLocationConsent: Boolean)

sealed class DataCollectorResult {
    class Success(val deviceData: String) : DataCollectorResult()
    class Failure(val error: Exception) : DataCollectorResult()
}
