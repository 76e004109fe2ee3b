/*
 * Rebuilds the app.state parcelables from a Parcel, with the creator's id choosing the type: 10
 * gives a ViewState, 11 an ItemEntry and any other id a TypeEntry. Each case reads fields in the
 * order they were written, and newArray makes arrays of the same type.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.state.ItemEntry;
import app.state.ItemKind;
import app.state.TypeEntry;
import app.state.ViewState;

/** Creator of the app.state parcelables, chosen by id: 10 ViewState, 11 ItemEntry, 12 TypeEntry. */
public final class ParcelCreator<T> implements Parcelable.Creator<T> {
    public final int id;

    public ParcelCreator(int id) {
        this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T createFromParcel(Parcel in) {
        switch (id) {
            case 10: {
                ViewState state = new ViewState();
                // A count comes first, then that many kind and entry pairs. A kind below zero
                // stands for a null key; otherwise it is an ItemKind ordinal, so 0 gives LIST and
                // 1 gives DETAIL, and any larger value throws.
                for (int i = in.readInt(); i > 0; i--) {
                    int kind = in.readInt();
                    state.itemStates.put(kind < 0 ? null : ItemKind.values()[kind],
                            in.readParcelable(ItemEntry.class.getClassLoader()));
                }
                // Type keys come back as serialized Class objects, each followed by its TypeEntry.
                for (int i = in.readInt(); i > 0; i--) {
                    state.typeStates.put((Class<?>) in.readSerializable(),
                            in.readParcelable(TypeEntry.class.getClassLoader()));
                }
                state.label = in.readString();
                state.version = in.readInt();
                return (T) state;
            }
            case 11: {
                ItemEntry entry = new ItemEntry();
                entry.selectedPosition = in.readInt();
                entry.scrollOffset = in.readInt();
                return (T) entry;
            }
            // Any id other than 10 or 11 lands here, reading in TypeEntry.writeToParcel's order.
            default: {
                TypeEntry entry = new TypeEntry();
                entry.selectedPosition = in.readInt();
                entry.firstVisiblePosition = in.readInt();
                entry.lastVisiblePosition = in.readInt();
                entry.filterText = in.readString();
                entry.sortOrder = in.readString();
                entry.groupBy = in.readString();
                entry.highlightId = in.readString();
                entry.expandedIds = in.createStringArrayList();
                return (T) entry;
            }
        }
    }

    @Override
    public T[] newArray(int size) {
        return (T[]) (id == 10 ? new ViewState[size] : id == 11 ? new ItemEntry[size] : new TypeEntry[size]);
    }
}
