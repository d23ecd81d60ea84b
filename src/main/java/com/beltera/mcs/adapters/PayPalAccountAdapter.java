package com.beltera.mcs.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.interfaces.ProgressCallback;
import com.beltera.mcs.model.PayPalAccount;
import com.beltera.mcs.utils.OnDotAppUtils;

import util.AgentHooks;

import java.util.List;

/**
 * The Class PayPalAccountAdapter.
 *
 */
public class PayPalAccountAdapter extends RecyclerView.Adapter {

  /**
   * Shows registered accounts and keeps at most one selected. The selected row shows the remove
   * row and an up chevron. Removal is only reported to the listener by position; this adapter
   * never removes entries itself.
   */
  private LayoutInflater inflater;
  private Context context;
  private List<PayPalAccount> accounts;
  private ProgressCallback listener;

  /**
   * The Constructor.
   *
   * @param context the context of the activity.
   * @param accounts the accounts the initial data.
   */
  public PayPalAccountAdapter(final Context context, final List<PayPalAccount> accounts) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.accounts = accounts;
  }

  /**
   * Notify of the removal request.
   *
   * @param position the position of the item that wants to be removed.
   */
  private void notifyRemove(final int position) {
    // setListener must have been called before any remove click. The position is passed as the
    // progress value.
    listener.onProgressChanged(position);
  }

  /**
   * On remove clicked.
   *
   * @param position the position of the item that wants to be removed.
   * @param removeButton the view that wrapped the remove button.
   */
  private void onRemoveRowClicked(final int position, final View removeButton) {
    notifyRemove(position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    bindHolder((PayPalAccountViewHolder) holder, position);
  }

  public class PayPalAccountViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    TextView emailText;
    TextView removeButtonText;
    LinearLayout emailRow;
    LinearLayout removeRow;
    ImageView chevronIcon;

    PayPalAccountViewHolder(View itemView) {
      super(itemView);
      emailRow = itemView.findViewById(R.ViewIds.paypal_email_row);
      emailText = itemView.findViewById(R.ViewIds.paypal_email_text);
      removeRow = itemView.findViewById(R.ViewIds.paypal_remove_row);
      removeButtonText = itemView.findViewById(R.ViewIds.paypal_remove_button_text);
      chevronIcon = itemView.findViewById(R.ViewIds.chevron_icon_for_paypal_email);
      // Only the email row handles clicks; onClick is left empty.
      AgentHooks.setTracedClickListener(emailRow, this::onEmailRowClicked);
    }

    /**
     * On clicked.
     *
     * @param v the view that was clicked.
     */
    private void onEmailRowClicked(final View v) {
      // Clicking an expanded row collapses it. Clicking a collapsed row clears every other
      // selection first, keeping a single expanded row.
      if (getAdapterPosition() == RecyclerView.NO_POSITION) {
        return;
      }
      if (removeRow.getVisibility() == View.VISIBLE) {
        accounts.get(getAdapterPosition()).setSelected(false);
      } else {
        for(PayPalAccount account : accounts) {
          account.setSelected(false);
        }
        accounts.get(getAdapterPosition()).setSelected(true);
      }
      // A full refresh is needed because another row's chevron and remove row may also change.
      notifyDataSetChanged();
      // Focus is re-sent so a screen reader stays on this row after the refresh.
      if (OnDotAppUtils.isAccessibilityEnabled(context)) {
        emailRow.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        emailRow.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        emailRow.setFocusable(true);
        emailRow.setFocusableInTouchMode(true);
      }
    }

    @Override
    public void onClick(View v) {

    }
  }

  @Override
  public int getItemCount() {
    return accounts.size();
  }

  /**
   * Creates a view holder.
   *
   * @param parent the parent the view group that holds the template holders.
   * @param viewType the view type of the item.
   * @return the {@link PayPalAccountViewHolder}
   */
  public PayPalAccountViewHolder createHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.paypal_registered_email_list_item, parent, false);
    return new PayPalAccountViewHolder(view);
  }

  /**
   * Binds data to a view holder.
   *
   * @param holder the view holder that wants to bind the data.
   * @param position the position of the view holder.
   */
  public void bindHolder(PayPalAccountViewHolder holder, final int position) {
    PayPalAccount selectedAccount = accounts.get(position);
    holder.emailText.setText(selectedAccount.getEmail());

    String email = accounts.get(position).getEmail();
    if (email != null && !TextUtils.isEmpty(email)) {
      String[] splitEmail = email.split("@");
      if (splitEmail != null && splitEmail.length > 1) {
        String firstLetter = splitEmail[0].substring(0, 1);
        if (firstLetter != null && splitEmail[1] != null) {
          holder.emailRow.setContentDescription(
              new StringBuilder()
                  .append(context.getString(R.string.accessibility_read_email_prefix))
                  .append(firstLetter.toUpperCase())
                  .append(XorStringDecoder.decode("{\u001c}", 91))
                  .append(splitEmail[1])
                  .toString()
          );
        }
      }
    }

    if (accounts.get(position).isSelected()) {
      holder.chevronIcon.setImageResource(R.drawable.ic_chevron_up);
      holder.removeRow.setVisibility(View.VISIBLE);
    } else {
      holder.chevronIcon.setImageResource(R.drawable.ic_chevron_down);
      holder.removeRow.setVisibility(View.GONE);
    }

    // Rebound on every bind so the captured position matches the row's current position.
    AgentHooks.setTracedClickListener(holder.removeButtonText, view -> onRemoveRowClicked(position, view));
  }

  /**
   * Setter the remove change listener.
   *
   * @param listener the change listener.
   */
  public void setListener(final ProgressCallback listener) {
    this.listener = listener;
  }

  /**
   * Setter of the data set.
   *
   * @param accounts the accounts data set.
   */
  public void setAccounts(List<PayPalAccount> accounts) {
    // The given list is kept as is, and selection flags are later set on its items.
    this.accounts = accounts;
    notifyDataSetChanged();
  }
}
