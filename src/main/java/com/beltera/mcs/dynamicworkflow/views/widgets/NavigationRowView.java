/*
 * Tappable row that inflates a navigation item layout, shows a label and forwards taps on its
 * parent layout to a NavigationListener. The click target is registered through AgentHooks with
 * this view as its listener, so onClick calls onNavigate with the row and its navigation type.
 * Taps that come before a listener is set are dropped.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.common.constant.NavigationType;
import com.beltera.mcs.dynamicworkflow.views.widgets.clickableviews.ItemClickableView;
import com.beltera.mcs.dynamicworkflow.views.widgets.listener.NavigationListener;

import util.AgentHooks;

import app.secure.StringUtils;

public class NavigationRowView extends LinearLayout implements View.OnClickListener, ItemClickableView {
	private NavigationListener itemClickListener;
	private TextView labelView;
	/**
	 * No method in this class changes this value, so every tap reports this type.
	 */
	private NavigationType navigationType = NavigationType.NAVIGATION_TYPE_MANAGE_FUNDING_ACCOUNT;

	public NavigationRowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public NavigationRowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public NavigationRowView(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context context) {
		View parentView;
		char c;
		View view;
		parentView = View.inflate(context, R.layout.row_navigation_item, this);
		if (Integer.parseInt("0") != 0) {
			view = null;
			c = 14;
		} else {
			view = findViewById(R.ViewIds.layout_parent);
			c = 7;
		}
		if (c != 0) {
			AgentHooks.setOnClickListener(view, this);
		}
		// The label view is looked up by its id as named in the layout.
		this.labelView = (TextView) parentView.findViewById(R.ViewIds.labe1);
	}

	@Override
	public Object getValue() {
		// The row holds no value, so getValue always returns null.
		return null;
	}

	@Override
	public View getView() {
		return this;
	}

	@Override
	public void onClick(View v) {
		if (this.itemClickListener != null) {
			// The third argument is always null here.
			this.itemClickListener.onNavigate(this, this.navigationType, null);
		}
	}

	@Override
	public void setItemClickListener(NavigationListener listener) {
		try {
			this.itemClickListener = listener;
		} catch (NavigationRowView$IOException e) {
		}
	}

	@Override
	public void setValue(Object value) {
		try {
			// Only String values change the label; all other types are ignored.
			if (!(value instanceof String)) {
				return;
			}

			String stringValue = (String) value;

			// When StringUtils reports the string empty, the label keeps its current text.
			if (!StringUtils.isEmpty(stringValue)) {
				this.labelView.setText(stringValue);
			}
		} catch (NavigationRowView$IOException e) {
		}
	}

}
