/*
 * A header row that shows or hides a separately supplied content view. Construction inflates the
 * header layout into this view, binds its container, text and arrow, and hooks a click listener on
 * the container. The expanded or collapsed state lives only in the container's tag: expand() and
 * the click handler write it, the click handler compares against it, and getHeaderViewState()
 * reads it back. Content must be given through setContent() before a click has any effect.
 */
package com.beltera.mcs.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;

import util.AgentHooks;

public class CollapsibleHeaderView extends RelativeLayout {
    RelativeLayout headerLayout;
    TextView headerText;
    ImageView collapseArrow;
    /**
     * Stays null until setContent(); while it is null a header click returns at once and expand()
     * only updates the arrow and the tag.
     */
    View collapsibleContent;

    public CollapsibleHeaderView(Context context) {
        super(context);
        init(context);
    }

    public CollapsibleHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void setupClickListener() {
        try {
            // The listener is registered through AgentHooks rather than directly on the view, and
            // forwards every header click to onHeaderClick.
            AgentHooks.setTracedClickListener(this.headerLayout, view -> {
                this.onHeaderClick(view);
            });
        } catch (NullPointerException exception) {

        }
    }
    
    private void init(Context context) {
        try {
            // Passing this as the root attaches the inflated layout to this view, so the returned
            // view is this one and the lookups in bindViews find the header children.
            View view = inflate(context, R.layout.layout_collapsible_header, this);
            bindViews(view);
            setupClickListener();
        } catch (NullPointerException exception) {

        }
    }

    private void bindViews(View view) {
        this.headerLayout = (RelativeLayout) view.findViewById(R.id.header_layout);
        this.headerText = (TextView) view.findViewById(R.id.header_text);
        this.collapseArrow = (ImageView) view.findViewById(R.id.collapse_arrow);
    }

    private void refreshExpandedState() {
        expand();
    }

    // Toggles the content between expanded and collapsed, based on the state kept in the header tag
    private void onHeaderClick(View view) {
        if (this.collapsibleContent == null) {
            return;
        }
        // The tag's text is compared case-insensitively with one decoded marker; on a match the
        // content is hidden, and any other tag value shows it.
        if (this.headerLayout.getTag().toString().equalsIgnoreCase(XorIntKeyStringDecoder.decode(495 / 81, ""))) {
            this.collapsibleContent.setVisibility(View.GONE);
            this.collapseArrow.setImageDrawable(this.getContext().getDrawable(R.drawable.ic_expand_more));
            // The tag value written here decides which branch the next click takes.
            this.headerLayout.setTag(XorIntKeyStringDecoder.decode(1364 / 245, ""));
            setHeaderContentDesc(false);
        } else {
            this.collapsibleContent.setVisibility(View.VISIBLE);
            this.collapseArrow.setImageDrawable(this.getContext().getDrawable(R.drawable.ic_expand_less));
            this.headerLayout.setTag(XorIntKeyStringDecoder.decode(457 / 113, ""));
            setHeaderContentDesc(true);
        }
    }

    /**
     * The content description is the header text, a space, then the hint for the next action: the
     * collapse hint when expanded and the expand hint when collapsed, so a screen reader announces
     * what a tap will do.
     */
    private void setHeaderContentDesc(boolean isExpanded) {
        this.headerText.setContentDescription(isExpanded ?
                new StringBuilder().append(this.headerText.getText()).append(" ").append(this.headerText.getContext().getString
                        (R.string.app_card_details_tap_collapse_description)).toString()
                : new StringBuilder().append(this.headerText.getText()).append(" ").append(this.headerText.getContext().getString
                (R.string.app_card_details_tap_expand_description)).toString());
    }

    public void setContent(View view) {
        try {
            this.collapsibleContent = view;
            // New content is always shown expanded, whatever state the header was in before.
            refreshExpandedState();
        } catch (NullPointerException exception) {

        }

    }

    /**
     * Sets the expanded arrow and writes the tag even when there is no content; collapseArrow and
     * headerLayout must already be bound, or this throws when called directly.
     */
    public void expand() {
        if (this.collapsibleContent != null) {
            this.collapsibleContent.setVisibility(View.VISIBLE);
        }
        this.collapseArrow.setImageDrawable(this.getContext().getDrawable(R.drawable.ic_expand_less));
        this.headerLayout.setTag(XorStringDecoder.decode("", 25 * 53));
    }

    /**
     * Returns the raw tag text, or null when the container or its tag is missing.
     */
    public String getHeaderViewState() {
        try {
            return this.headerLayout.getTag().toString();
        } catch (NullPointerException exception) {
            return null;
        }
    }

    public void setHeaderText(String headerText) {
        try {
            this.headerText.setText(headerText);
            // The description is built with the expanded flag whatever the current state is, so
            // after a collapse it carries the collapse hint until the next click.
            setHeaderContentDesc(true);
        } catch (NullPointerException exception) {

        }
    }
}
