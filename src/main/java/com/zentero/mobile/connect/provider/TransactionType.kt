/*
 * Lists the transaction kinds; Transaction parcels the constant by its name.
 */
package com.zentero.mobile.connect.provider

enum class TransactionType { ASYNC }
