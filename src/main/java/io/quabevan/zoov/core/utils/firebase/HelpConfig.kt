/*
 * Groups help settings parsed from JSON: a chatbot switch, article ids and a FAQ article list, all
 * nullable so absent keys stay null.
 */
package io.quabevan.zoov.core.utils.firebase

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The Parcelize plugin generates the Parcelable code, so instances can travel in a Bundle or
 * Intent.
 */
@Parcelize
data class HelpConfig(
    @SerializedName("chatbot_disabled")
    val chatbotDisabled: Boolean?,
    @SerializedName("onboarding_tutorial_article_id")
    val onboardingTutorialArticleId: Long?,
    @SerializedName("faq_articles")
    val faqArticles: List<FAQArticle>?,
    @SerializedName("emergency_end_trip_article_id")
    val emergencyEndTripArticle: Long?,
) : Parcelable
