package com.zentero.mobile.connect.provider

/**
 * The payment server a payment goes to; HttpUtils takes the base URL of each from a setting.
 */
enum class ProviderMode { TEST, LIVE }
