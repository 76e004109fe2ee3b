/*
 * Keeps navigation state in two hash maps, one keyed by ItemKind and one by Class, plus an
 * optional label and an integer version. itemState and typeState look up an entry and create and
 * store one on first access, so callers get back the same mutable entry each later time. equals
 * and hashCode both use all four fields. The no-argument constructor creates empty maps; the int
 * constructor leaves them null until assigned.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.common.Arguments;
import app.errors.StateException;
import app.messages.MessageBuilder;
import app.parcel.ParcelCreator;
import app.text.Strings;

/**
 * Per-kind navigation and filter state, passed around as a {@link Parcelable}.
 */
public final class ViewState implements Parcelable {
	/**
	 * Android uses this to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator<ViewState> CREATOR = new ParcelCreator(10);

	public HashMap<ItemKind, ItemEntry> itemStates;

	public HashMap<Class<?>, TypeEntry> typeStates;

	/**
	 * Optional label for this view; null unless set.
	 */
	public String label;

	public int version;

	public ViewState() {
		this.itemStates = new HashMap<ItemKind, ItemEntry>();
		this.typeStates = new HashMap<Class<?>, TypeEntry>();
		this.label = null;
		this.version = 0;
	}

	/**
	 * Leaves every field at its default, including the maps.
	 */
	public ViewState(int i) {
	}

	/**
	 * A null kind throws StateException; otherwise an absent entry is created with
	 * selectedPosition -1 and scrollOffset 0 and stored before it is returned.
	 */
	public final ItemEntry itemState(ItemKind kind) {
		String detail = Strings.decode("",
				68, 10, 81);
		if (kind == null) {
			throw new StateException(MessageBuilder.build("",
					78, 18, 38, Arguments.wrap(detail)), null);
		}
		HashMap<ItemKind, ItemEntry> states = this.itemStates;
		ItemEntry ret = states.get(kind);
		if (ret == null) {
			ret = new ItemEntry();
			ret.selectedPosition = -1;
			ret.scrollOffset = 0;
			states.put(kind, ret);
		}
		return ret;
	}

	public final TypeEntry typeState() {
		HashMap<Class<?>, TypeEntry> states = this.typeStates;
		// Always keyed by TypeEntry.class, so this method only ever reads or adds that one map
		// entry.
		TypeEntry ret = states.get(TypeEntry.class);
		if (ret == null) {
			ret = new TypeEntry();
			ret.selectedPosition = -1;
			ret.firstVisiblePosition = -1;
			ret.lastVisiblePosition = -1;
			ret.filterText = null;
			ret.sortOrder = null;
			ret.groupBy = null;
			ret.highlightId = null;
			ret.expandedIds = null;
			states.put(TypeEntry.class, ret);
		}
		return ret;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		ViewState viewState = (ViewState) o;

		if (version != viewState.version) {
			return false;
		}
		if (!itemStates.equals(viewState.itemStates)) {
			return false;
		}
		if (!typeStates.equals(viewState.typeStates)) {
			return false;
		}
		// A null label equals only another null label.
		return !(label != null ? !label.equals(viewState.label) : viewState.label != null);

	}

	@Override
	public final int hashCode() {
		// Mixes the same four fields equals compares, so equal states hash alike.
		int result = itemStates.hashCode();
		result = 31 * result + typeStates.hashCode();
		result = 31 * result + (label != null ? label.hashCode() : 0);
		result = 31 * result + version;
		return result;
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		Set<Map.Entry<ItemKind, ItemEntry>> entries = itemStates.entrySet();
		// Each count precedes its entries so a reader knows how many to read back, in this same
		// field order.
		dest.writeInt(itemStates.size());
		for (Map.Entry<ItemKind, ItemEntry> entry : entries) {
			// Stores the enum ordinal, or -1 for a null key, so reordering ItemKind constants
			// changes what stored parcels decode to.
			dest.writeInt(entry.getKey() == null ? -1 : entry.getKey().ordinal());
			dest.writeParcelable(entry.getValue(), flags);
		}

		Set<Map.Entry<Class<?>, TypeEntry>> typeEntries = typeStates.entrySet();
		dest.writeInt(typeStates.size());
		for (Map.Entry<Class<?>, TypeEntry> entry : typeEntries) {
			dest.writeSerializable(entry.getKey());
			dest.writeParcelable(entry.getValue(), flags);
		}

		dest.writeString(this.label);
		dest.writeInt(this.version);
	}
}
