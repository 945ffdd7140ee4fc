// Stand-in of the Stripe Android SDK for local runs and tests, written from the app's calls (the SDK is not
// served here): only the members the app calls. It contacts no outside host, and every payment,
// confirmation, 3-D Secure, PaymentSheet, Google Pay or PayPal result answers "not paid" (canceled)
// unless a test's own call sets the outcome in [com.stripe.android.StandIn].
package com.stripe.android

/** 3-D Secure 2 settings; the stand-in only keeps them. */
class PaymentAuthConfig private constructor(val stripe3ds2Config: Stripe3ds2Config?) {

    class Builder {
        private var config: Stripe3ds2Config? = null
        fun set3ds2Config(config: Stripe3ds2Config): Builder = apply { this.config = config }
        fun build(): PaymentAuthConfig = PaymentAuthConfig(config)
    }

    class Stripe3ds2Config private constructor(val timeout: Int, val uiCustomization: Stripe3ds2UiCustomization?) {
        class Builder {
            private var timeout = 5
            private var uiCustomization: Stripe3ds2UiCustomization? = null
            fun setTimeout(timeout: Int): Builder = apply { this.timeout = timeout }
            fun setUiCustomization(uiCustomization: Stripe3ds2UiCustomization): Builder = apply { this.uiCustomization = uiCustomization }
            fun build(): Stripe3ds2Config = Stripe3ds2Config(timeout, uiCustomization)
        }
    }

    class Stripe3ds2UiCustomization private constructor(val labelCustomization: Stripe3ds2LabelCustomization?) {
        class Builder {
            private var labelCustomization: Stripe3ds2LabelCustomization? = null
            fun setLabelCustomization(labelCustomization: Stripe3ds2LabelCustomization): Builder = apply { this.labelCustomization = labelCustomization }
            fun build(): Stripe3ds2UiCustomization = Stripe3ds2UiCustomization(labelCustomization)
        }
    }

    class Stripe3ds2LabelCustomization private constructor(val textFontSize: Int) {
        class Builder {
            private var textFontSize = 0
            fun setTextFontSize(fontSize: Int): Builder = apply { this.textFontSize = fontSize }
            fun build(): Stripe3ds2LabelCustomization = Stripe3ds2LabelCustomization(textFontSize)
        }
    }

    companion object {
        @Volatile private var instance: PaymentAuthConfig? = null

        @JvmStatic
        fun init(config: PaymentAuthConfig) {
            instance = config
        }
    }
}
