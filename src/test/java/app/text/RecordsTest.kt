/*
 * Round-trips each record type through DataStream and checks the fields that come back, including
 * negative values and the flag edge cases of BlobRecord. It then checks TaggedRecord's encode and
 * decode through its data, and how BitString packs values into a DataEncoder and rejects bad
 * input.
 */
package app.text

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test

class RecordsTest {
    /** Writes the record, then reads its type byte and its fields into [copy], as a reader of the stream does. */
    private fun <T : BaseRecord> readBack(record: BaseRecord, copy: T): T {
        val input = DataStream(DataStream().also(record::writeFields).toByteArray())
        copy.type = input.readBytes(1)[0].toInt()
        copy.readFields(input)
        assertEquals(record.type, copy.type)
        // An empty remainder proves readFields took exactly the bytes writeFields wrote, no more
        // and no fewer.
        assertEquals(0, input.readRemainingBytes().size)
        return copy
    }

    @Test
    fun recordsWrittenAndReadBack() {
        // Values such as -5 and -2 check that the sign survives the write and the read.
        assertEquals(-5L, readBack(DataRecord(-5), DataRecord()).value)
        assertEquals(7L, readBack(LongValue().apply { value = 7 }, LongValue()).value)
        readBack(LongPair(1, -2), LongPair()).run { assertEquals(listOf(1L, -2L), listOf(first, second)) }
        readBack(TripleLong(1, 2, 3), TripleLong()).run { assertEquals(listOf(1L, 2L, 3L), listOf(firstValue, secondValue, thirdValue)) }
        readBack(TimedPayload(9, byteArrayOf(1, 2)), TimedPayload()).run {
            assertEquals(9L, timestamp)
            assertArrayEquals(byteArrayOf(1, 2), payload)
        }
        assertEquals(11L, readBack(LongValueRecord().apply { value = 11 }, LongValueRecord()).value)
        // An offset of 300 does not fit in a single byte, and an index of -1 is read back as a
        // negative number.
        readBack(BlobRecord(300, 5, -1, byteArrayOf(4, 5), true), BlobRecord()).run {
            assertEquals(listOf(300L, 5L, -1L), listOf(offset, length, index.toLong()))
            assertArrayEquals(byteArrayOf(4, 5), data)
        }
    }

    @Test
    fun blobRecordWithoutLengthAndWithIndexZero() {
        // Read back twice: a record read without the length flag writes no length either.
        readBack(readBack(BlobRecord(-1, -1, 0, byteArrayOf(6), false), BlobRecord()), BlobRecord()).run {
            // Neither hasLength nor hasIndex is expected to be set after the double read, while
            // the offset -1 and the index 0 still come back.
            assertFalse(hasLength() || hasIndex())
            assertEquals(listOf(-1L, 0L), listOf(offset, index.toLong()))
            assertArrayEquals(byteArrayOf(6), data)
        }
    }

    @Test
    fun taggedRecordDecodesAllThreeFields() {
        // encode() fills data from the three fields, and decode() on a fresh record rebuilds them
        // from that data alone.
        val record = TaggedRecord().apply { sequence = 3; limit = 4; timeout = 5; encode() }
        val copy = TaggedRecord().apply { setData(record.data); decode() }
        assertEquals(listOf(3L, 4L, 5L), listOf(copy.sequence, copy.limit, copy.timeout))
    }

    @Test
    fun bitStringWritesThreeBitsAndRejectsEmptyOrOutOfRange() {
        val encoder = DataEncoder()
        // Each BitString adds three bits, high bit first: 5 is 101 and 6 is 110, so with two zero
        // bits of padding the single byte is 0b10111000.
        BitString(byteArrayOf(5)).writeTo(encoder)
        BitString(byteArrayOf(6)).writeTo(encoder)
        assertArrayEquals(byteArrayOf(0b1011_1000.toByte()), encoder.toByteArray())
        for (bad in listOf(byteArrayOf(), byteArrayOf(8))) {
            // Both an empty array and 8, which needs four bits, are expected to throw with code
            // 445.
            assertEquals(445, assertThrows(AppException::class.java) { BitString(bad).writeTo(encoder) }.code)
        }
    }
}
