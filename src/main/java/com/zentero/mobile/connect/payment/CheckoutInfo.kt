package com.zentero.mobile.connect.payment

/**
 * The checkout configuration passed to ITransactionListener.paymentConfigRequestSucceeded.
 */
class CheckoutInfo
