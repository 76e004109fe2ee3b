/*
 * Wraps a PaymentError in an exception whose message is the error's message.
 */
package com.zentero.mobile.connect.exception

class PaymentException(val error: PaymentError) : Exception(error.errorMessage)
