/*
 * Holds a typed list's selection, visible range, filter, sort, grouping, highlight and expanded
 * ids, and parcels them for ParcelCreator id 12, whose default case reads the fields back in
 * exactly the order writeToParcel writes them. equals and hashCode cover the same eight fields, so
 * entries that compare equal also hash alike.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Objects;

import app.parcel.ParcelCreator;

/** The state of a type's list: selection, visible range, filter, order, grouping, highlight and expanded ids. */
public final class TypeEntry implements Parcelable {
    public static final Parcelable.Creator<TypeEntry> CREATOR = new ParcelCreator(12);

    public int selectedPosition;
    public int firstVisiblePosition;
    public int lastVisiblePosition;
    public String filterText;
    public String sortOrder;
    public String groupBy;
    public String highlightId;
    public List<String> expandedIds;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TypeEntry)) return false;
        TypeEntry other = (TypeEntry) o;
        // Objects.equals lets a null string or null list match only another null.
        return selectedPosition == other.selectedPosition
                && firstVisiblePosition == other.firstVisiblePosition
                && lastVisiblePosition == other.lastVisiblePosition
                && Objects.equals(filterText, other.filterText)
                && Objects.equals(sortOrder, other.sortOrder)
                && Objects.equals(groupBy, other.groupBy)
                && Objects.equals(highlightId, other.highlightId)
                && Objects.equals(expandedIds, other.expandedIds);
    }

    @Override
    public int hashCode() {
        return Objects.hash(selectedPosition, firstVisiblePosition, lastVisiblePosition,
                filterText, sortOrder, groupBy, highlightId, expandedIds);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order, or adding a field, needs the same change in ParcelCreator's default
        // case, or every later field is read from the wrong place.
        dest.writeInt(selectedPosition);
        dest.writeInt(firstVisiblePosition);
        dest.writeInt(lastVisiblePosition);
        dest.writeString(filterText);
        dest.writeString(sortOrder);
        dest.writeString(groupBy);
        dest.writeString(highlightId);
        dest.writeStringList(expandedIds);
    }
}
