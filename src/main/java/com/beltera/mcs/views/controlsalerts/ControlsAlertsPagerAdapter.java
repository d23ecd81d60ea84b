/*
 * Supplies the pages of a ViewPager2, one fragment per ControlAlertKey in a list the adapter owns.
 * Each page's item id is the ordinal of its key's type, so a page is tracked by type rather than
 * by position, and containsItem must agree with getItemId. setItems diffs the old list against the
 * new one and dispatches only the resulting inserts, removals, moves and changes. When a change
 * arrives with a payload, the fragment already showing that type is found and handed the new data
 * instead of being rebuilt.
 */
package com.beltera.mcs.views.controlsalerts;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import com.beltera.mcs.views.controlsalerts.model.ControlAlertKey;

import java.util.ArrayList;
import java.util.List;

public class ControlsAlertsPagerAdapter extends FragmentStateAdapter {

    /**
     * Kept as the activity, not its fragment manager, because both the superclass and the lookup
     * in bindPayloads need that activity's support fragment manager.
     */
    private final FragmentActivity fragmentManager;

    /**
     * Passed unchanged to every fragment this adapter creates.
     */
    private final String fragmentTag;

    /**
     * The single list that every adapter callback reads; setItems replaces its contents in place.
     */
    private final List<ControlAlertKey> items;

    public ControlsAlertsPagerAdapter(
            @NonNull FragmentActivity fragmentManager,
            @NonNull String fragmentTag
    ) {
        super(fragmentManager);
        this.items = new ArrayList<>();
        this.fragmentManager = fragmentManager;
        this.fragmentTag = fragmentTag;
    }

    public List<ControlAlertKey> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull FragmentViewHolder holder, int position, @NonNull List<Object> payloads) {
        this.bindPayloads(holder, position, payloads);
    }

    /**
     * A non-empty payload list means the item was reported as changed with a payload. If the
     * fragment for that id is already attached, it receives the new data directly, for example
     * type ordinal 2 looks up tag "f2". Otherwise, or for a full rebind, the superclass binds
     * normally.
     */
    public void bindPayloads(
            @NonNull FragmentViewHolder holder,
            int position,
            @NonNull List<Object> payloads
    ) {
        if (!payloads.isEmpty()) {
            // FragmentStateAdapter tags its fragments with "f" + item id
            final String tag = "f"
                    + holder.getItemId();
            final Fragment fragment = this.fragmentManager
                    .getSupportFragmentManager()
                    .findFragmentByTag(tag);

            if (fragment != null) {
                ((ControlsAlertsFragment)fragment)
                        .updateData(
                                this.items
                                        .get(position)
                                        .getData()
                        );

                return;
            }
        }

        super.onBindViewHolder(holder, position, payloads);
    }

    public void setItems(final List<ControlAlertKey> controlsAlerts) {
        // The diff must be computed while items still holds the old entries, before they are
        // cleared below.
        final ControlsAlertsDiffCallback controlsAlertsDiffCallback = new ControlsAlertsDiffCallback(
                this.items,
                controlsAlerts
        );
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(controlsAlertsDiffCallback);

        this.items
                .clear();

        this.items
                .addAll(controlsAlerts);

        // Dispatched only after the list holds the new entries, so callbacks triggered by these
        // notifications read the new data.
        diffResult
                .dispatchUpdatesTo(this);
    }

    /**
     * Called by FragmentStateAdapter only when no fragment exists yet for the item's id. The
     * page's type and data come from the key at this position.
     */
    @NonNull
    @Override
    public Fragment createFragment(int position) {
        final ControlsAlertsFragment.Type type = this.items.get(position).getType();

        return ControlsAlertsFragment.newInstance(
                type,
                this.fragmentTag,
                this.items
                        .get(position)
                        .getData()
        );
    }

    /**
     * Ids are distinct only while each type appears at most once in the list.
     */
    @Override
    public long getItemId(int position) {
        return this.items
                .get(position)
                .getType()
                .ordinal();
    }

    /**
     * FragmentStateAdapter uses this to decide which existing fragments to keep after the data
     * changes. It does a linear scan with the same ordinal rule as getItemId.
     */
    @Override
    public boolean containsItem(long itemId) {
        for (final ControlAlertKey item : this.items) {
            if (item.getType().ordinal() == itemId) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int getItemCount() {
        try {
            return this.items.size();
        } catch (final Exception exception) {
            return 0;
        }
    }
}
