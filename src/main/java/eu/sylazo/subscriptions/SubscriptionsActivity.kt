/*
 * Hosts the subscription list screen. onCreate initialises the optional Google Pay and PayPal
 * launchers and copies intent extras into the view model. It then refreshes the data, so the first
 * load uses those settings. success() returns the user's subscription benefits and customer to the
 * caller with RESULT_OK.
 */
package eu.sylazo.subscriptions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import eu.sylazo.subscriptions.ui.list.ListSubscriptionViewModel
import io.quabevan.zoov.payment.IGooglePay
import io.quabevan.zoov.payment.IPaypal
import io.quabevan.zoov.payment.PaymentFactory
import java.io.Serializable

class SubscriptionsActivity : AppCompatActivity() {

    private val viewModel: ListSubscriptionViewModel by viewModels()

    /**
     * The factories may return null; the safe calls in onCreate then skip that payment provider.
     */
    var googlePay: IGooglePay? = PaymentFactory.createGooglePay()
    var paypal: IPaypal? = PaymentFactory.createPaypal()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        googlePay?.initGooglePayLauncher(this)
        paypal?.initPayPalLauncher(this)

        // Extras are applied only when present; a null string becomes empty, and missing extras
        // leave the view model's own defaults.
        if (intent.hasExtra("extra_product_retrieval")) {
            viewModel.setProductRetrieval(intent.getStringExtra("extra_product_retrieval") ?: "")
        }
        if (intent.hasExtra("extra_can_subscribe")) {
            viewModel.setCanSubscribe(intent.getBooleanExtra("extra_can_subscribe", false))
        }
        viewModel.refreshData()
        setContentView(R.layout.activity_subscriptions)
    }

    /**
     * With no current state, the benefits extra becomes an empty array. The cast selects the
     * Serializable putExtra overload. The activity is not finished here.
     */
    fun success() {
        val intent = Intent().apply {
            putExtra(
                "extra_benefits",
                (viewModel.liveDataState.value?.userSubscriptions?.map { it.benefit } ?: emptyList())
                    .toTypedArray() as Serializable,
            )
            putExtra("extra_customer", viewModel.liveDataState.value?.customer)
        }
        setResult(Activity.RESULT_OK, intent)
    }
}
