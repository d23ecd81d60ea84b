package com.beltera.mcs.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;

import util.AgentHooks;

import java.util.List;

/**
 * Lists merchant transaction controls, one row each, with an allow toggle and an optional
 * expandable description. While the enabled flag is false, row clicks and description toggles do
 * nothing, and rows are drawn at 40% opacity.
 */
public class MerchantPreferenceAdapter extends BaseAdapter {

  private List<MerchantTransactionControl> items;
  private Activity activity;
  private boolean enabled;

  /**
   * The Constructor.
   *
   * @param activity the activity the parent activity.
   * @param enabled the enabled for the adapter.
   * @param items the items the initial data.
   */
  public MerchantPreferenceAdapter(Activity activity, boolean enabled,
      List<MerchantTransactionControl> items) {
    this.activity = activity;
    this.enabled = enabled;
    this.items = items;
  }

  /**
   * Sets the enabled.
   *
   * @param enabled The state of the enabled.
   */
  public void setEnabled(final boolean enabled) {
    this.enabled = enabled;
  }

  /**
   * Sets the check item.
   *
   * @param position the position that wants to set.
   * @param buttonView the button view that needs to modify.
   * @param isChecked the check value.
   */
  private void setItemChecked(final int position, final CompoundButton buttonView,
      final boolean isChecked) {
    MerchantTransactionControl item = items.get(position);
    item.setTransactionsAllowed(isChecked);
  }

  @Override
  public boolean areAllItemsEnabled() {
    // Reports false whenever the adapter is disabled, whatever the base class says.
    return enabled && super.areAllItemsEnabled();
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int i) {
    // No item objects or ids are exposed, so callers must work by position.
    return null;
  }

  @Override
  public long getItemId(int i) {
    return 0;
  }

  @Override
  public View getView(int position, View view, ViewGroup viewGroup) {
    View rowView = view;
    ViewHolder vh;

    if (rowView == null) {
      vh = new ViewHolder();

      rowView = activity.getLayoutInflater()
          .inflate(R.layout.row_merchant_transaction_preference, null);

      vh.checkbox = rowView.findViewById(R.ViewIds.checkbox);
      vh.toggleShowDescription = rowView.findViewById(R.ViewIds.toggle_show_merchant_description);
      vh.label = rowView.findViewById(R.ViewIds.label);
      vh.description = rowView.findViewById(R.ViewIds.label2);

      rowView.setTag(vh);
    } else {
      vh = (ViewHolder) rowView.getTag();
    }

    // alertsEnabled doubles as the collapsed flag: true shows the description on a single line.
    vh.description.setSingleLine(items.get(position).isAlertsEnabled());
    if (TextUtils.isEmpty(items.get(position).getDescription())) {
      vh.toggleShowDescription.setVisibility(View.GONE);
      vh.description.setVisibility(View.GONE);
    } else {
      bindToggle(vh, position);
      bindDescription(vh, position);
    }
    vh.label.setText(items.get(position).getName());

    vh.checkbox.setTag(items.get(position));
    // The listener is detached before setChecked so rebinding a recycled row doesn't fire the
    // previous binding's listener and overwrite that item's transactionsAllowed.
    vh.checkbox.setOnCheckedChangeListener(null);
    vh.checkbox.setChecked(items.get(position).isTransactionsAllowed());
    vh.checkbox.setContentDescription(items.get(position).getName());
    vh.checkbox.setOnCheckedChangeListener(
        (compoundButton, b) -> setItemChecked(position, compoundButton, b));
    // The allow toggle can only be changed while notifications are on for this item.
    vh.checkbox.setEnabled(items.get(position).isNotificationsEnabled());

    // The toggle is never tapped directly; it flips only through the row click, which checks the
    // enabled flag first.
    vh.toggleShowDescription.setEnabled(false);

    View rowArea = rowView.findViewById(R.ViewIds.relativeLayout1);
    AgentHooks.setTracedClickListener(rowArea,
        v -> onRowClicked(vh, rowArea, v));

    // The spoken suffix on the label and the description's accessibility importance follow the
    // toggle state.
    if (vh.toggleShowDescription.isChecked()) {
      vh.label.setContentDescription(items.get(position).getName()
          + XorStringDecoder.decode("('kffgm}}jt?2W{`t{}9nzl=jp dzsekb'~`o|\"", 6));
      vh.description.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
    } else {
      vh.label.setContentDescription(items.get(position).getName()
          + XorStringDecoder.decode("69\u007fcl|p{%%lc\0*3%$,j?-=n;?q1<897'+<z-58)q", 56));
      vh.description.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }
    rowView.setAlpha(enabled ? 1.0f : 0.4f);
    return rowView;
  }

  /**
   * Bind a toggle.
   */
  private void bindToggle(final ViewHolder vh, final int position) {
    // Detached for the same reason as the checkbox listener: setChecked must not trigger a toggle
    // on rebind.
    vh.toggleShowDescription.setOnCheckedChangeListener(null);
    vh.toggleShowDescription.setVisibility(View.VISIBLE);
    vh.toggleShowDescription.setChecked(items.get(position).isAlertsEnabled());

    vh.toggleShowDescription.setOnCheckedChangeListener(
        (toggle, enabled) -> onDescriptionToggled(vh, position, toggle, enabled));
  }

  /**
   * On description toggled.
   *
   * @param vh the view holder.
   * @param position the position of the item being modified.
   * @param toggle the toggle indicating the change.
   * @param enabled {@code true} to show the description on a single line, {@code false} otherwise.
   */
  private void onDescriptionToggled(final ViewHolder vh, final int position,
      @SuppressWarnings("unused") final CompoundButton toggle, final boolean enabled) {
    if (this.enabled) {
      vh.description.setSingleLine(enabled);
      // Every item is collapsed first, so at most one description is expanded at a time. Only the
      // chosen row can end up with alertsEnabled false.
      for (MerchantTransactionControl control : items) {
        control.setAlertsEnabled(true);
      }
      items.get(position).setAlertsEnabled(enabled);
      // Rebinds all rows so the others visibly collapse.
      notifyDataSetChanged();
    }
  }

  /**
   * On a row clicked.
   *
   * @param vh the view holder wrapping the row.
   * @param v the clickable area of the row.
   * @param view the view passed to the click listener.
   */
  private void onRowClicked(final ViewHolder vh, final View v,
      @SuppressWarnings("unused") final View view) {
    if (enabled) {
      vh.toggleShowDescription.toggle();
      v.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }
  }

  /**
   * Bind description.
   *
   * @param vh the view holder.
   * @param position the position of the item to bind.
   */
  private void bindDescription(final ViewHolder vh, final int position) {
    if (!TextUtils.isEmpty(items.get(position).getDescription())) {
      vh.description.setVisibility(View.VISIBLE);
      vh.description.setText(items.get(position).getDescription());
    }
    // Text shorter than the number_of_caracters resource has nothing to expand. It is forced
    // single-line, its toggle is hidden and alertsEnabled is pinned to true.
    if (vh.description.getText().length() < activity.getResources()
        .getInteger(R.integer.number_of_caracters)) {
      vh.description.setSingleLine(true);
      items.get(position).setAlertsEnabled(true);
      vh.toggleShowDescription.setVisibility(View.GONE);
    }
  }

  /**
   * The view holder wrapper.
   *
   */
  static class ViewHolder {
    protected ToggleButton checkbox;
    protected ToggleButton toggleShowDescription;
    protected TextView label;
    protected TextView description;
  }
}
