package io.quabevan.login

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Host of the sign-up / sign-in flow (res/xml/navigation_login), started by the splash screen
 * through the Features.LOGIN action. It returns no result: the flow ends by finishing it, and the
 * splash then reads the credentials that the code screen saved in the Session.
 */
class LoginActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
    }
}
