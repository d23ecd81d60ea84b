/*
 * Extends a view's saved state with a map of named Bundles, so several independent parts can store
 * their own data alongside the parent state. writeToParcel writes the parent state, then the entry
 * count, then all keys, then all Bundles in matching order. The private parcel constructor reads
 * them back in that same order, so the two must change together. The class-loader variant of
 * CREATOR passes the given loader through to the parent state.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;

public class ExtendableSavedState extends androidx.customview.view.AbsSavedState
{
    public static final Creator<ExtendableSavedState> CREATOR = new ClassLoaderCreator<>()
    {
        @Override
        public ExtendableSavedState createFromParcel(Parcel source)
        {
            return new ExtendableSavedState(source, null);
        }

        @Override
        public ExtendableSavedState createFromParcel(Parcel source, ClassLoader loader)
        {
            return new ExtendableSavedState(source, loader);
        }

        @Override
        public ExtendableSavedState[] newArray(int size)
        {
            return new ExtendableSavedState[size];
        }
    };

    public final SimpleArrayMap<String, Bundle> states;

    private ExtendableSavedState(Parcel in, ClassLoader loader)
    {
        super(in, loader);
        // The count written first sizes both arrays, since readStringArray and readTypedArray fill
        // caller-supplied arrays that must match the written length.
        int n = in.readInt();

        String[] keys = new String[n];
        in.readStringArray(keys);

        Bundle[] values = new Bundle[n];
        in.readTypedArray(values, Bundle.CREATOR);

        states = new SimpleArrayMap<>(n);
        for (int i = 0; i < n; ++i)
            states.put(keys[i], values[i]);
    }

    public ExtendableSavedState(Parcelable superState)
    {
        super(superState);
        // The map starts empty; callers fill it through the public states field before the state
        // is written.
        states = new SimpleArrayMap<>();
    }

    @Override
    public String toString()
    {
        return "ExtendableSavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " states=" + states
                + "}";
    }

    @Override
    public void writeToParcel(Parcel destination, int flags)
    {
        super.writeToParcel(destination, flags);

        int n = states.size();
        destination.writeInt(n);

        // Keys and values are split into parallel arrays by index, so keys[i] pairs with values[i]
        // when the constructor rebuilds the map.
        String[] keys = new String[n];
        Bundle[] values = new Bundle[n];
        for (int i = 0; i < n; ++i)
        {
            keys[i] = states.keyAt(i);
            values[i] = states.valueAt(i);
        }

        destination.writeStringArray(keys);
        destination.writeTypedArray(values, 0);
    }
}
