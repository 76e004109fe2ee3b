package com.zentero.mobile.connect.checkout.dialog.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * The text view of the library's layouts; it behaves as a plain TextView.
 */
class CheckoutTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs)
