package com.zentero.mobile.connect.provider;

import android.content.Context;

/**
 * The payment provider of one server mode, as handed to the processors.
 */
public class OppPaymentProvider {

    private final ProviderMode providerMode;

    public OppPaymentProvider(Context context, ProviderMode providerMode) {
        this.providerMode = providerMode;
    }

    public ProviderMode getProviderMode() {
        return providerMode;
    }
}
