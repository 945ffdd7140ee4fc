package io.quabevan.zoov.search

import io.quabevan.zoov.map.MapJobs
import io.quabevan.zoov.utils.SearchHistoryHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The search history: the last three places picked, newest first, each once. */
@RunWith(RobolectricTestRunner::class)
class SearchHistoryRulesTest {

    private val context get() = RuntimeEnvironment.getApplication()

    private fun pick(name: String) {
        SearchHistoryHelper.add(context, MapJobs.place(2.35, 48.85, name))
        Thread.sleep(1_100) // each pick its own time stamp: the history keeps them to the second
    }

    private fun shown() = SearchHistoryHelper.get(context).map { it.place.postalAddress?.addressPrimary }

    @Test
    fun keepsTheLastThreeNewestFirst() {
        listOf("Pont Neuf", "Place du Louvre", "25 Rue des Archives", "10 Rue de Rivoli").forEach(::pick)
        assertEquals(listOf("10 Rue de Rivoli", "25 Rue des Archives", "Place du Louvre"), shown())
    }

    @Test
    fun aPlacePickedAgainMovesFirstOnce() {
        listOf("Pont Neuf", "Place du Louvre", "Pont Neuf").forEach(::pick)
        assertEquals(listOf("Pont Neuf", "Place du Louvre"), shown())
    }
}
