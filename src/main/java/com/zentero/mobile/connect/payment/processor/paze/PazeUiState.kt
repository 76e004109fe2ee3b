/*
 * Screen state for the Paze flow; isProcessing marks a pending callback request.
 */
package com.zentero.mobile.connect.payment.processor.paze

data class PazeUiState(val isProcessing: Boolean = false)
