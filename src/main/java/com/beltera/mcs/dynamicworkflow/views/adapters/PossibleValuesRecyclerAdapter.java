package com.beltera.mcs.dynamicworkflow.views.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dynamicworkflow.data.model.parameterValues.ValueItem;
import com.beltera.mcs.dynamicworkflow.data.utils.TextToDrawable;
import com.beltera.mcs.dynamicworkflow.views.formatters.PatternInputFilter;
import com.beltera.mcs.dynamicworkflow.views.widgets.RadioListItem;
import com.beltera.mcs.interfaces.PairCallback;
import com.beltera.mcs.widgets.CustomEditText;

import util.AgentHooks;

import java.text.DecimalFormat;
import java.util.List;

public class PossibleValuesRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String headerText;
    private boolean headerBold = false;
    private Context context;
    private List<ValueItem> items;

    public PossibleValuesRecyclerAdapter(Context context, List<ValueItem> data) {
        this.context = context;
        this.items = data;
    }

    private ValueItem getItem(int position) {
        ValueItem valueItem = null;
        try {
            valueItem = items.get(toDataIndex(position));
        } catch (PossibleValuesRecyclerAdapter$ArrayOutOfBoundsException e) {
        }
        return valueItem;
    }

    private int toDataIndex(int position) {
        try {
            if (!TextUtils.isEmpty(headerText)) {
                return position - 1;
            } else {
                return position;
            }
        } catch (PossibleValuesRecyclerAdapter$ArrayOutOfBoundsException e) {
            return 0;
        }
    }

    public View createItemView(ViewGroup mParent, int viewType)
    {
        View view = null;
        try {
            if (viewType == -1) {
                // header
                view = LayoutInflater.from(mParent.getContext())
                        .inflate(R.layout.radio_button_list_header, mParent, false);
            } else {
                // data
                view = new RadioListItem(mParent.getContext());
            }
        } catch (PossibleValuesRecyclerAdapter$ArrayOutOfBoundsException e) {
        }
        return view;
    }

    public String getHeaderText() {
        return headerText;
    }

    public void setHeaderText(String headerText) {
        try {
            this.headerText = headerText;
        } catch (PossibleValuesRecyclerAdapter$ArrayOutOfBoundsException e) {
        }
    }

    public void setItems(List<ValueItem> items) {
        try {
            this.items = items;
        } catch (PossibleValuesRecyclerAdapter$ArrayOutOfBoundsException e) {
        }
    }

    public void setHeaderBold(boolean headerBold) {
        try {
            this.headerBold = headerBold;
        } catch (PossibleValuesRecyclerAdapter$ArrayOutOfBoundsException e) {
        }
    }

    public List<ValueItem> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        int itemCount = 0;
        boolean isEmpty = items.isEmpty();
        if (!isEmpty) {
            boolean isHeaderEmpty = TextUtils.isEmpty(headerText);
            if (isHeaderEmpty) {
                itemCount = items.size();
            } else {
                itemCount = items.size() + 1;
            }
        }
        return itemCount;
    }

    @Override
    public long getItemId(int position) {
        if (position == 0) {
            try {
                boolean empty = TextUtils.isEmpty(headerText);
                if (!empty) {
                    return -1;
                } else {
                    return 0;
                }
            } catch (PossibleValuesRecyclerAdapter$ArrayOutOfBoundsException e) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && !TextUtils.isEmpty(headerText)) {
            return -1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bindHeader();
        } else {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            final ValueItem data = getItem(pos);
            itemHolder.itemView.setTag(data);
            boolean isUserInputAllowed = data.isUserInputAllowed();
            if (isUserInputAllowed) {
                itemHolder.titleView.setVisibility(View.GONE);
                itemHolder.subtitleView.setVisibility(View.VISIBLE);
                itemHolder.subtitleView.setHint(data.getDisplayLabel());
                itemHolder.editLayout.setVisibility(View.VISIBLE);
                itemHolder.inputEditText.setVisibility(View.VISIBLE);
                itemHolder.inputEditText.setTag(data);
                itemHolder.inputEditText.setText(data.getOptionalValue());
                if (!TextUtils.isEmpty(data.getOptionalValue())) {
                    itemHolder.inputEditText.setSelection(data.getOptionalValue().length());
                }
                if (data.getInputType().equalsIgnoreCase(XorStringDecoder.decode("bwqv`hdq", 25 + 8))) {
                    itemHolder.inputEditText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    itemHolder.inputEditText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                    if (data.getSymbol() != null) {
                        itemHolder.inputEditText.setCompoundDrawablesWithIntrinsicBounds(TextToDrawable.createTextDrawable(context, data.getSymbol()), null, null, null);
                    }
                    itemHolder.inputEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    itemHolder.inputEditText.setFilters(new InputFilter[]{new PatternInputFilter()});

                    boolean isInputErrorEmpty = TextUtils.isEmpty(data.getInputError());
                    if (!isInputErrorEmpty) {
                        itemHolder.inputLayout.setError(data.getInputError());
                    } else {
                        itemHolder.inputLayout.setError(null);
                    }
                    itemHolder.inputEditText.setTag(data);
                    boolean selected = data.isSelected();
                    if (selected) {
                        itemHolder.inputEditText.requestFocusFromTouch();
                    }
                }


            } else {
                itemHolder.titleView.setVisibility(View.GONE);
                itemHolder.subtitleView.setVisibility(View.GONE);
                itemHolder.inputEditText.setVisibility(View.GONE);
                itemHolder.editLayout.setVisibility(View.GONE);
            }

            boolean displayLabelEmpty = TextUtils.isEmpty(data.getDisplayLabel());
            if (!displayLabelEmpty) {
                itemHolder.titleView.setVisibility(View.VISIBLE);
                itemHolder.titleView.setText(data.getDisplayLabel());
                itemHolder.titleView.setContentDescription(data.getDisplayLabel());
            } else {
                itemHolder.titleView.setVisibility(View.GONE);
            }

            boolean itemDataSubTitleEmpty = TextUtils.isEmpty(data.getSubTitle());
            if (!itemDataSubTitleEmpty) {
                itemHolder.subtitleView.setVisibility(View.VISIBLE);
                itemHolder.subtitleView.setText(data.getSubTitle());
                itemHolder.subtitleView.setContentDescription(data.getSubTitle());
            } else {
                itemHolder.subtitleView.setVisibility(View.GONE);
            }

            boolean empty = TextUtils.isEmpty(data.getValue());
            if (!empty) {
                itemHolder.valueView.setVisibility(View.VISIBLE);
                itemHolder.valueView.setText(data.getValue());
                itemHolder.valueView.setContentDescription(data.getValue());
            } else {
                itemHolder.valueView.setVisibility(View.GONE);
            }

            boolean selected = data.isSelected();
            if (selected) {
                itemHolder.selectionIcon.setImageDrawable(context.getDrawable(R.drawable.ic_radio_on));
                itemHolder.selectionIcon.setColorFilter(ContextCompat.getColor(context, R.color.color_app_icon_image), PorterDuff.Mode.SRC_IN);
                itemHolder.selectionIcon
                        .setContentDescription(data.getDisplayLabel()
                                + XorStringDecoder.decode("%,", 22 + 21)
                                + context.getString(R.string.app_selected_check_box_ada_text));
            } else {
                itemHolder.selectionIcon.setImageDrawable(context.getDrawable(R.drawable.ic_radio_off));
                itemHolder.selectionIcon.setColorFilter(ContextCompat.getColor(context, R.color.color_app_icon_image), PorterDuff.Mode.SRC_IN);
                itemHolder.selectionIcon
                        .setContentDescription(data.getDisplayLabel()
                                + XorStringDecoder.decode("*%", 1178 / 251)
                                + context.getString(R.string.app_unselected_check_box_ada_text));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup mParent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        try {
            if (viewType == -1) {
                // header
                vh = new HeaderViewHolder(createItemView(mParent, viewType));
            } else {
                vh = new ItemViewHolder(createItemView(mParent, viewType));
            }
        } catch (PossibleValuesRecyclerAdapter$ArrayOutOfBoundsException e) {
        }
        return vh;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView headerView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            headerView = itemView.findViewById(R.id.textViewHeader);
        }

        private void bindHeader() {
            boolean empty = TextUtils.isEmpty(headerText);
            if (!empty) {
                headerView.setText(headerText);
                headerView.setContentDescription(headerText);
                if (headerBold) {
                    headerView.setTypeface(headerView.getTypeface(), Typeface.BOLD);
                }
            }
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView selectionIcon;
        private TextView titleView;
        private TextView subtitleView;
        private TextView valueView;
        private RelativeLayout editLayout;
        private TextInputLayout inputLayout;
        private CustomEditText inputEditText;
        View.OnFocusChangeListener focusListener = (v, hasFocus) -> onFocusChanged(v, hasFocus);

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.label1);
            subtitleView = itemView.findViewById(R.id.label2);
            valueView = itemView.findViewById(R.id.label3);
            selectionIcon = itemView.findViewById(R.id.item_selection);
            editLayout = itemView.findViewById(R.id.layout_edit_text);
            inputLayout = itemView.findViewById(R.id.text_input_layout);
            inputEditText = itemView.findViewById(R.id.text_input1);
            AgentHooks.setOnFocusChangeListener(inputEditText, focusListener);
            AgentHooks.setOnClickListener(itemView, view -> onItemClicked(view));
        }

        private void hideKeyboard(View view) {
            Context context = view.getContext();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(XorIntKeyStringDecoder.decode(79, "&>!''\u000b83#06>"));
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        private void onFocusChanged(View v, boolean hasFocus) {
            if (hasFocus) {
                onItemClicked(v);
            } else if (!hasFocus && !TextUtils.isEmpty(((TextView) v).getText())) {
                try {
                    CustomEditText editText = (CustomEditText) v;
                    double value = 1;
                    if (Integer.parseInt("0") != 0) {
                    } else {
                        value = Double.parseDouble(editText.getText().toString());
                    }
                    DecimalFormat myformat = new DecimalFormat(XorStringDecoder.decode("(<#>?", 44 - 33));
                    String formatedText = myformat.format(value);
                    editText.setText(formatedText);
                    editText.setSelection(editText.getText().length());
                } catch (Exception e) {
                }
            }
        }

        private void onItemClicked(View v) {
            ValueItem item = selectItem(v);
            Object object = context;
            if (object instanceof PairCallback) {
                ((PairCallback) context).onResult(v, item.getKey());
            }
        }

        private ValueItem selectItem(View view) {
            try {
                ValueItem item = (ValueItem) view.getTag();
                boolean selected = item.isSelected();
                if (!selected) {
                    for (int i = 0; i < items.size(); i++) {
                        ValueItem itemdata = items.get(i);
                        itemdata.setSelected(false);

                        if (itemdata.getKey().equalsIgnoreCase(item.getKey())) {
                            view.requestFocus();
                            itemdata.setSelected(true);
                        } else {
                            boolean userInputAllowed = itemdata.isUserInputAllowed();
                            if (userInputAllowed) {
                                if (itemdata.getInputType().equalsIgnoreCase(XorStringDecoder.decode("zoinxp|9", 36 + 21))) {
                                    itemdata.setOptionalValue("");
                                }
                            }
                            hideKeyboard(view);
                        }
                    }
                    notifyDataSetChanged();
                }
                return item;
            } catch (PossibleValuesRecyclerAdapter$ArrayOutOfBoundsException e) {
                return null;
            }
        }
    }
}
