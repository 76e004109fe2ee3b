package com.zentero.mobile.connect.checkout.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.zentero.mobile.connect.R

/**
 * Gives the logos that the library ships for payment brands.
 */
internal class ImageLoader private constructor(private val context: Context) {

    /**
     * Returns the brand's logo, or null when the library has none for that brand.
     */
    fun getImage(brand: String): Bitmap? =
        LOGOS[brand]?.let { BitmapFactory.decodeResource(context.resources, it) }

    companion object {
        private val LOGOS = mapOf(
            "PIX_VA" to R.drawable.opp_logo_pix_va,
            "OXXO_VA" to R.drawable.opp_logo_oxxo_va
        )

        /**
         * The loader holds nothing but the application context, so each call may build a new one.
         */
        fun getInstance(context: Context): ImageLoader = ImageLoader(context.applicationContext)
    }
}
