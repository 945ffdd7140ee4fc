// Stand-in of the Zendesk SDK for local runs and tests, written from the app's calls (the SDK is not
// served here): only the members the app calls, doing plain work.
package zendesk.core

/** Who the requests are sent for. */
interface Identity

/** A user known only by the name and email they gave (both may be null). */
class AnonymousIdentity private constructor(val name: String?, val email: String?) : Identity {

    class Builder {
        private var name: String? = null
        private var email: String? = null

        fun withNameIdentifier(name: String?): Builder = apply { this.name = name }

        fun withEmailIdentifier(email: String?): Builder = apply { this.email = email }

        fun build(): AnonymousIdentity = AnonymousIdentity(name, email)
    }

    override fun toString() = "AnonymousIdentity(name=$name, email=$email)"
}
