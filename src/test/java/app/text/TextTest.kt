/*
 * Checks four helpers: IniFile section lookup and line splitting, ConvertingIterator's conversion
 * and its remove guard, BackoffPolicy's delay with default and with set values, and
 * CallbackForwarder handing an event to its listener.
 */
package app.text

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class TextTest {
    @Test
    fun iniFileValuesAndLines() {
        val ini = IniFile()
        ini.sections.add(Setting().apply { name = "Main"; values.add("a=1") })
        assertEquals(listOf("a=1"), ini.getValues("Main"))
        assertTrue(ini.getValues("Other").isEmpty())
        // The line splits at the first = only, trims the space or tab around key and value, and
        // drops everything after the ;.
        assertArrayEquals(arrayOf("key", "a value"), ini.parseLine(" key = a value ; note"))
        assertArrayEquals(arrayOf("key", "x=y"), ini.parseLine("key\t=x=y"))
        // A line without = is expected to throw with code 202.
        assertEquals(202, assertThrows(AppException::class.java) { ini.parseLine("no separator") }.code)
    }

    @Test
    fun convertingIteratorSkipsNullsAndGuardsRemove() {
        val source = mutableListOf("a", null, "b")
        fun iterate(readOnly: Boolean) = object : ConvertingIterator<String, String>(source.iterator(), readOnly) {
            override fun convert(input: String) = input.uppercase()
        }
        val readOnly = iterate(true)
        // Nulls come through as null rather than being passed to convert, whose parameter is a
        // non-null String.
        assertEquals(listOf("A", null, "B"), readOnly.asSequence().toList())
        assertThrows(UnsupportedOperationException::class.java) { readOnly.remove() }
        // With readOnly false, remove takes out the element last returned, here the first one, in
        // the source list itself.
        iterate(false).run { next(); remove() }
        assertEquals(listOf(null, "b"), source)
    }

    @Test
    fun backoffDelaysWithAndWithoutSettings() {
        val policy = BackoffPolicy()
        assertEquals(333, policy.getInterval())
        // With no settings the interval is 333, and the expected delay for 100 is 333 + 4 × 166 +
        // 100 = 1097.
        assertEquals(333 + 4 * 166 + 100L, policy.computeDelay(100))
        policy.interval = 50
        policy.attempts = 2
        // After setting interval 50 and attempts 2, the expected delay is 50 + 4 × 2 + 100 = 158,
        // so the set values take the place of 333 and 166.
        assertEquals(50 + 4 * 2 + 100L, policy.computeDelay(100))
    }

    @Test
    fun callbackForwarderHandsEventsToItsListener() {
        val events = mutableListOf<List<Any?>>()
        CallbackForwarder("session", "token") { kind, source, value -> events += listOf(kind, source, value) }
            .forwardEvent(3, "s1", "v")
        // Exactly one event is expected, with the kind and source as passed and an empty string in
        // the value slot.
        assertEquals(listOf(listOf(3, "s1", "")), events)
    }
}
