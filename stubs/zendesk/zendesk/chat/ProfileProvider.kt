// Stand-in of the Zendesk SDK for local runs and tests, written from the app's calls (the SDK is not
// served here): only the members the app calls, doing plain work.
package zendesk.chat

import com.zendesk.service.ZendeskCallback
import zendesk.core.Http

/** Keeps the chat visitor's details. */
class ProfileProvider internal constructor() {

    @Volatile private var visitor: VisitorInfo? = null

    /** Stores [visitorInfo]; [callback], if any, gets onSuccess on the main thread. */
    fun setVisitorInfo(visitorInfo: VisitorInfo, callback: ZendeskCallback<Void>?) {
        visitor = visitorInfo
        if (callback != null) Http.onMain { callback.onSuccess(null) }
    }

    fun getVisitorInfo(): VisitorInfo? = visitor
}

/** The chat visitor's name, email and phone number (each may be null). */
class VisitorInfo private constructor(val name: String?, val email: String?, val phoneNumber: String?) {

    class Builder internal constructor() {
        private var name: String? = null
        private var email: String? = null
        private var phoneNumber: String? = null

        fun withName(name: String?): Builder = apply { this.name = name }

        fun withEmail(email: String?): Builder = apply { this.email = email }

        fun withPhoneNumber(phoneNumber: String?): Builder = apply { this.phoneNumber = phoneNumber }

        fun build(): VisitorInfo = VisitorInfo(name, email, phoneNumber)
    }

    override fun toString() = "VisitorInfo(name=$name, email=$email, phoneNumber=$phoneNumber)"

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
