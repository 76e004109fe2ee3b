/*
 * Checks under Robolectric that a ViewState survives a round trip through a Parcel with equal
 * value and hash. It also checks that item states are made once per kind and the type state once,
 * and then reused.
 */
package app.state

import android.os.Parcel
import app.errors.StateException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewStateTest {
    @Test
    fun viewStateGoesThroughParcel() {
        val state = ViewState().apply { label = "inbox"; version = 2 }
        state.itemState(ItemKind.DETAIL).scrollOffset = 40
        state.typeState().apply { filterText = "f"; expandedIds = listOf("1", "2") }
        val parcel = Parcel.obtain()
        state.writeToParcel(parcel, 0)
        // The parcel must be rewound to its start before the creator reads it, or reading would
        // begin past the written data.
        parcel.setDataPosition(0)
        val copy = ViewState.CREATOR.createFromParcel(parcel)
        assertEquals(state, copy)
        assertEquals(state.hashCode(), copy.hashCode())
        // The selected position was never set, so the copy is expected to hold the default -1 next
        // to the offset of 40.
        assertEquals(listOf(-1, 40), copy.itemState(ItemKind.DETAIL).run { listOf(selectedPosition, scrollOffset) })
    }

    @Test
    fun itemStateIsMadeOncePerKindAndNeedsAKind() {
        val state = ViewState()
        assertSame(state.itemState(ItemKind.LIST), state.itemState(ItemKind.LIST))
        assertSame(state.typeState(), state.typeState())
        // Merely asking for an item state and the type state is expected to make this state differ
        // from a fresh one.
        assertNotEquals(ViewState(), state)
        // A null kind is expected to throw StateException rather than create a state.
        assertThrows(StateException::class.java) { state.itemState(null) }
    }
}
