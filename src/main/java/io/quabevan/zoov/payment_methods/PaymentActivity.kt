/*
 * Runs the payment screen. It asks PaymentFactory for Google Pay and PayPal helpers at
 * construction and registers their launchers in onCreate. It then shows the Compose PaymentApp
 * with an inflated error-message view laid over it. Results arriving in onActivityResult are
 * logged and re-emitted on a shared flow, so collectors of paymentResult get the request code,
 * result code and intent. The window is marked secure from onResume until onDestroy clears the
 * flag.
 */
package io.quabevan.zoov.payment_methods

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material3.Scaffold
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.lifecycleScope
import io.quabevan.ui.compose.theme.MyApplicationTheme
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.payment.IGooglePay
import io.quabevan.zoov.payment.IPaypal
import io.quabevan.zoov.payment.PaymentFactory
import io.ui_components.databinding.InclueErrorMessageComposeBinding
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class PaymentActivity : ComponentActivity() {

    /**
     * paymentResult reads this lazy value during construction, so the flow exists from the start,
     * and paymentResult and createResultFlow share one instance.
     */
    private val resultFlowLazy = lazy {
        MutableSharedFlow<ActivityPaymentResultData>()
    }

    /**
     * With default MutableSharedFlow settings there is no replay, so only collectors active when a
     * result is emitted receive it.
     */
    val paymentResult: SharedFlow<ActivityPaymentResultData> = createResultFlow()
    private fun createResultFlow(): MutableSharedFlow<ActivityPaymentResultData> = resultFlowLazy.value

    var paypal : IPaypal ? = null
    var googlePay : IGooglePay ? = null

    /**
     * Runs during construction, before onCreate, so the helpers already exist when their launchers
     * are registered there.
     */
    init {
        googlePay = PaymentFactory.createGooglePay()
        paypal = PaymentFactory.createPaypal()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Logs true only for RESULT_OK; every other result code, including cancellation, logs
        // false.
        ZoovLog.PAYMENT.i(
            "Setup payment method result: ${
                when (resultCode) {
                    RESULT_OK -> {
                        true
                    }

                    else -> {
                        false
                    }
                }
            } ; ${data?.extras}"
        )

        // emit is a suspend call, so it runs in a coroutine bound to the activity's lifecycle.
        lifecycleScope.launch {
            createResultFlow()
                .emit(ActivityPaymentResultData(requestCode, data, resultCode))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        googlePay?.initGooglePayLauncher(this)
        paypal?.initPayPalLauncher(this)
        // If the extra is absent, this defaults to false.
        val addPayment = intent.getBooleanExtra("extra_add_payment", false)

        setContent {
            MyApplicationTheme(false, false) {
                BoxWithConstraints {
                    Scaffold(
                        containerColor = Color.White,
                    ) {
                        PaymentApp(addPayment)
                    }
                    // Declared after the Scaffold in the same box, so it is drawn on top of the
                    // payment content.
                    AndroidView(factory = { context -> InclueErrorMessageComposeBinding.inflate(LayoutInflater.from(context)).root })
                }
            }
        }
    }

    /**
     * FLAG_SECURE applies from onResume until the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onResume() {
        super.onResume()
        // Block screenshots and screen recording while the payment screen is in front
        window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}
