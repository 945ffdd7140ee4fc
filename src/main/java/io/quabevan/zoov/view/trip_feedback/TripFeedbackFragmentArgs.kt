/*
 * Carries the arguments of the trip feedback screen between navigation destinations, converting
 * them to and from a Bundle or a SavedStateHandle under keys equal to the property names. The to
 * methods write every field, and the from methods in the companion read them back, so both sides
 * must keep the same key strings. endedTrip and rate are required and non-null, while
 * feedbackTree, requireComment and currentStep fall back to null, false and 1 when their key is
 * absent. Each class-typed value is stored as Parcelable when its declared class implements it,
 * otherwise as Serializable.
 */
package io.quabevan.zoov.view.trip_feedback

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import io.quabevan.zoov.network.model.recovery.Trip
import io.quabevan.zoov.view.trip_feedback.tree.FeedbackTree
import io.quabevan.zoov.zendesk.model.Rate
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * Argumentos de navegación: `endedTrip`, `rate`, `feedbackTree?`, `requireComment?`, `currentStep?`.
 */
data class TripFeedbackFragmentArgs(
    val endedTrip: Trip,
    val rate: Rate,
    val feedbackTree: FeedbackTree? = null,
    val requireComment: Boolean = false,
    val currentStep: Int = 1
) : NavArgs {

    /**
     * Builds a Bundle that fromBundle can read back unchanged; for example
     * TripFeedbackFragmentArgs(trip, rate) yields requireComment false and currentStep 1, which
     * fromBundle restores as the same values.
     */
    fun toBundle(): Bundle {
        val bundle = Bundle()
        // The check runs on the declared class rather than the instance, so the same branch is
        // taken on every call; a class implementing both interfaces is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
            bundle.putParcelable("endedTrip", this.endedTrip as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(Trip::class.java)) {
                throw UnsupportedOperationException("${Trip::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            bundle.putSerializable("endedTrip", this.endedTrip as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(Rate::class.java)) {
            bundle.putParcelable("rate", this.rate as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(Rate::class.java)) {
                throw UnsupportedOperationException("${Rate::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            bundle.putSerializable("rate", this.rate as Serializable)
        }
        // Unlike the two required fields, feedbackTree has no throwing branch: when its class is
        // neither Parcelable nor Serializable the key is simply not written, and fromBundle then
        // leaves it null.
        if (Parcelable::class.java.isAssignableFrom(FeedbackTree::class.java)) {
            bundle.putParcelable("feedbackTree", this.feedbackTree)
        } else if (Serializable::class.java.isAssignableFrom(FeedbackTree::class.java)) {
            bundle.putSerializable("feedbackTree", this.feedbackTree as Serializable?)
        }
        // Primitives are always written, so a round trip keeps an explicit false or step value
        // instead of relying on the readers' defaults.
        bundle.putBoolean("requireComment", this.requireComment)
        bundle.putInt("currentStep", this.currentStep)
        return bundle
    }

    /**
     * Mirrors toBundle key for key and uses the same Parcelable-before-Serializable order, so
     * fromSavedStateHandle can read either form.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val savedStateHandle = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
            savedStateHandle.set("endedTrip", this.endedTrip as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(Trip::class.java)) {
                throw UnsupportedOperationException("${Trip::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            savedStateHandle.set("endedTrip", this.endedTrip as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(Rate::class.java)) {
            savedStateHandle.set("rate", this.rate as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(Rate::class.java)) {
                throw UnsupportedOperationException("${Rate::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            savedStateHandle.set("rate", this.rate as Serializable)
        }
        // Same optional handling as in toBundle: a null tree is stored under the key, and an
        // unsupported class leaves the key out entirely.
        if (Parcelable::class.java.isAssignableFrom(FeedbackTree::class.java)) {
            savedStateHandle.set("feedbackTree", this.feedbackTree)
        } else if (Serializable::class.java.isAssignableFrom(FeedbackTree::class.java)) {
            savedStateHandle.set("feedbackTree", this.feedbackTree as Serializable?)
        }
        savedStateHandle.set("requireComment", this.requireComment)
        savedStateHandle.set("currentStep", this.currentStep)
        return savedStateHandle
    }

    /**
     * Factory readers that validate presence and nullability before building the args, throwing
     * IllegalArgumentException for a missing or null required value.
     */
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): TripFeedbackFragmentArgs {
            // Set before any read so that Parcelable or Serializable values of this module's
            // classes can be unmarshalled with the right class loader.
            bundle.classLoader = TripFeedbackFragmentArgs::class.java.classLoader
            // containsKey separates a missing key from a key mapped to null, which lets the two
            // cases throw different messages.
            if (!bundle.containsKey("endedTrip")) {
                throw IllegalArgumentException("Required argument \"endedTrip\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(Trip::class.java) && !Serializable::class.java.isAssignableFrom(Trip::class.java)) {
                throw UnsupportedOperationException("${Trip::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            // A value of another type under this key fails the cast with ClassCastException rather
            // than the null message.
            val endedTrip = bundle.get("endedTrip") as Trip?
                ?: throw IllegalArgumentException("Argument \"endedTrip\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("rate")) {
                throw IllegalArgumentException("Required argument \"rate\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(Rate::class.java) && !Serializable::class.java.isAssignableFrom(Rate::class.java)) {
                throw UnsupportedOperationException("${Rate::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            val rate = bundle.get("rate") as Rate?
                ?: throw IllegalArgumentException("Argument \"rate\" is marked as non-null but was passed a null value.")
            // Optional: stays null when the key is absent, and a stored null is accepted without
            // error.
            var feedbackTree: FeedbackTree? = null
            if (bundle.containsKey("feedbackTree")) {
                if (!Parcelable::class.java.isAssignableFrom(FeedbackTree::class.java) && !Serializable::class.java.isAssignableFrom(FeedbackTree::class.java)) {
                    throw UnsupportedOperationException("${FeedbackTree::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                feedbackTree = bundle.get("feedbackTree") as FeedbackTree?
            }
            // Bundle.getBoolean returns false for a key holding a non-boolean value, so only
            // presence decides whether the stored value or the default is used.
            var requireComment = false
            if (bundle.containsKey("requireComment")) {
                requireComment = bundle.getBoolean("requireComment")
            }
            // Defaults to step 1; a stored 0 or negative number is passed through as is, since no
            // range is checked.
            var currentStep = 1
            if (bundle.containsKey("currentStep")) {
                currentStep = bundle.getInt("currentStep")
            }
            return TripFeedbackFragmentArgs(endedTrip, rate, feedbackTree, requireComment, currentStep)
        }

        /**
         * Same contract as fromBundle, except that it reads typed nullable values from the handle
         * and needs no class loader.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TripFeedbackFragmentArgs {
            if (!savedStateHandle.contains("endedTrip")) {
                throw IllegalArgumentException("Required argument \"endedTrip\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(Trip::class.java) && !Serializable::class.java.isAssignableFrom(Trip::class.java)) {
                throw UnsupportedOperationException("${Trip::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            val endedTrip = savedStateHandle.get<Trip?>("endedTrip")
                ?: throw IllegalArgumentException("Argument \"endedTrip\" is marked as non-null but was passed a null value")
            if (!savedStateHandle.contains("rate")) {
                throw IllegalArgumentException("Required argument \"rate\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(Rate::class.java) && !Serializable::class.java.isAssignableFrom(Rate::class.java)) {
                throw UnsupportedOperationException("${Rate::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            val rate = savedStateHandle.get<Rate?>("rate")
                ?: throw IllegalArgumentException("Argument \"rate\" is marked as non-null but was passed a null value")
            var feedbackTree: FeedbackTree? = null
            if (savedStateHandle.contains("feedbackTree")) {
                if (!Parcelable::class.java.isAssignableFrom(FeedbackTree::class.java) && !Serializable::class.java.isAssignableFrom(FeedbackTree::class.java)) {
                    throw UnsupportedOperationException("${FeedbackTree::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                feedbackTree = savedStateHandle.get<FeedbackTree?>("feedbackTree")
            }
            // A present key holding null throws here, whereas an absent key gives false; the step
            // value below follows the same rule with default 1.
            val requireComment = if (savedStateHandle.contains("requireComment")) {
                savedStateHandle.get<Boolean?>("requireComment")
                    ?: throw IllegalArgumentException("Argument \"requireComment\" of type boolean does not support null values")
            } else {
                false
            }
            val currentStep = if (savedStateHandle.contains("currentStep")) {
                savedStateHandle.get<Int?>("currentStep")
                    ?: throw IllegalArgumentException("Argument \"currentStep\" of type integer does not support null values")
            } else {
                1
            }
            return TripFeedbackFragmentArgs(endedTrip, rate, feedbackTree, requireComment, currentStep)
        }
    }
}
