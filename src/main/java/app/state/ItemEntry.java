/*
 * Holds one item kind's selection and scroll offset, parceled as two ints that ParcelCreator id 11
 * reads back in the same order.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

/** The state of one kind of item: its selected position and scroll offset. */
public final class ItemEntry implements Parcelable {
    public static final Parcelable.Creator<ItemEntry> CREATOR = new ParcelCreator(11);

    public int selectedPosition;
    public int scrollOffset;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ItemEntry)) return false;
        ItemEntry other = (ItemEntry) o;
        return selectedPosition == other.selectedPosition && scrollOffset == other.scrollOffset;
    }

    @Override
    public int hashCode() {
        // Equal entries give equal hashes; for example, position 2 and offset 5 give 31*2+5 = 67.
        return 31 * selectedPosition + scrollOffset;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(selectedPosition);
        dest.writeInt(scrollOffset);
    }
}
