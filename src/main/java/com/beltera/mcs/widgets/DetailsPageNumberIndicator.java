/*
 * Shows the ViewPager position as "current/total" text between a left arrow and a right arrow.
 * initViews inflates the layout and binds rightArrow, leftArrow and pageText; updateIndicators
 * formats the text from the pager's current item, while setCurrentItem formats it from the
 * position it is given. Both first clear the text. Then, when an adapter with at least one page
 * exists, they make both arrows visible and hide the left arrow on the first page and the right
 * arrow on the last. The context, viewPager and arrow fields belong to CustomPageIndicator.
 */
package com.beltera.mcs.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;

public class DetailsPageNumberIndicator extends CustomPageIndicator {

    /**
     * Bound in initViews; both update methods clear it before anything else, so they need
     * initViews to have succeeded.
     */
    TextView pageText;

    public DetailsPageNumberIndicator(Context context) {
        super(context);
        // context is assigned after super returns, and initViews then reads it to get the system
        // service.
        this.context = context;
        initViews();
    }

    public DetailsPageNumberIndicator(Context context, AttributeSet attrs) {
        super(context,attrs);
        this.context = context;
        initViews();
    }

    public DetailsPageNumberIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    @Override
    public void updateIndicators() {
        // Cleared first, so the text stays empty when there is no pager, no adapter or zero pages.
        this.pageText.setText("");
        ViewPager viewPager = this.viewPager;
        if (viewPager != null && viewPager.getAdapter() != null && this.viewPager.getAdapter().getCount() > 0) {
            ImageView leftArrowView = this.leftArrow;
            int parseInt = Integer.parseInt("0");
            String str = "6";
            int offset = 0;
            ViewPager pager = null;
            CustomPageIndicator indicator;
            String str1;
            int state;
            // parseInt is 0, so the else branch runs: the left arrow is made visible and state
            // becomes 14, which makes the next branch show the right arrow.
            if (parseInt != 0) {
                state = 10;
                str1 = "0";
                indicator = null;
            } else {
                // Both arrows are reset before the end checks below.
                leftArrowView.setVisibility(View.VISIBLE);
                indicator = this;
                state = 14;
                str1 = "6";
            }
            if (state != 0) {
                indicator.rightArrow.setVisibility(View.VISIBLE);
                str1 = "0";
                state = 0;
            } else {
                state += 13;
            }
            TextView textView;
            StringBuilder stringBuilder;
            // str1 is "0" here, so the else branch builds the text, and each following state or
            // str check picks the branch that appends the page number and then "/".
            if (Integer.parseInt(str1) != 0) {
                state += 14;
                textView = null;
                stringBuilder = null;
            } else {
                textView = this.pageText;
                stringBuilder = new StringBuilder();
                state += 6;
                str1 = "6";
            }
            int currentItem;
            if (state != 0) {
                currentItem = this.viewPager.getCurrentItem();
                str1 = "0";
                state = 0;
            } else {
                state += 8;
                currentItem = 1;
            }
            if (Integer.parseInt(str1) != 0) {
                state += 11;
                str = str1;
            } else {
                // The pager index is zero-based, so it is shown plus one: current item 2 of 5
                // pages gives "3/5".
                stringBuilder.append(currentItem + 1);
                state += 15;
            }
            if (state != 0) {
                stringBuilder.append("/");
                str = "0";
            } else {
                offset = state + 15;
            }
            PagerAdapter adapter;
            if (Integer.parseInt(str) != 0) {
                offset += 5;
                adapter = null;
            } else {
                adapter = this.viewPager.getAdapter();
                offset += 13;
            }
            // offset is 13 after the adapter branch, so the text is always set to the built
            // string, never to null.
            textView.setText(offset != 0 ? stringBuilder.append(adapter.getCount()).toString() : null);
            if (this.viewPager.getCurrentItem() == 0) {
                // View.INVISIBLE keeps the arrow's space so the text does not shift.
                this.leftArrow.setVisibility(View.INVISIBLE);
            }
            ViewPager currentPager = this.viewPager;
            int position;
            if (Integer.parseInt("0") != 0) {
                position = 1;
            } else {
                position = currentPager.getCurrentItem();
                pager = this.viewPager;
            }
            // With a single page both tests pass and both arrows are hidden, leaving only "1/1".
            if (position == pager.getAdapter().getCount() - 1) {
                this.rightArrow.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The system-service name comes from XorIntKeyStringDecoder.decode with key -93; if the
     * service is null, nothing is inflated and all three view fields stay unset.
     */
    @Override
    void initViews() {
        Context context = this.context;
        String str = "0";
        int key;
        int state;
        if (Integer.parseInt("0") != 0) {
            key = 1;
            state = 13;
        } else {
            key = -93;
            state = 2;
        }
        DetailsPageNumberIndicator owner = null;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(state != 0
                ? XorIntKeyStringDecoder.decode(key, "oe|ir|Vcejao{uc") : null);
        if (layoutInflater != null) {
            layoutInflater.inflate(R.layout.view_pager_number_indicator, this);
            int parseInt = Integer.parseInt("0");
            String str1 = "20";
            String str2;
            DetailsPageNumberIndicator finder;
            DetailsPageNumberIndicator target;
            int step;
            // With parseInt 0, each branch below takes the path that binds a view: rightArrow
            // first, then leftArrow, then pageText, all found on this.
            if (parseInt != 0) {
                step = 14;
                str2 = "0";
                finder = null;
                target = null;
            } else {
                finder = this;
                target = finder;
                str2 = "20";
                step = 9;
            }
            ImageView rightArrowView;
            if (step != 0) {
                rightArrowView = (ImageView) finder.findViewById(R.id.rightArrow);
                step = 0;
                str2 = "0";
            } else {
                step += 8;
                rightArrowView = null;
            }
            int nextStep;
            DetailsPageNumberIndicator leftFinder;
            if (Integer.parseInt(str2) != 0) {
                nextStep = step + 9;
                leftFinder = null;
                str1 = str2;
            } else {
                target.rightArrow = rightArrowView;
                nextStep = step + 13;
                leftFinder = this;
                target = leftFinder;
            }
            ImageView leftArrowView;
            if (nextStep != 0) {
                leftArrowView = (ImageView) leftFinder.findViewById(R.id.leftArrow);
            } else {
                str = str1;
                leftArrowView = null;
            }
            if (Integer.parseInt(str) == 0) {
                target.leftArrow = leftArrowView;
                owner = this;
                target = owner;
            }
            // owner was set to this just above because str stays "0"; the cast needs pagerText to
            // be a TextView.
            target.pageText = (TextView) owner.findViewById(R.id.pagerText);
        }
    }

    /**
     * Same steps as updateIndicators, but the text and arrows follow the position argument rather
     * than the pager's current item. For example, position 0 of 4 pages gives "1/4" with the left
     * arrow hidden.
     */
    @Override
    void setCurrentItem(int position) {
        this.pageText.setText("");
        ViewPager viewPager = this.viewPager;
        if (viewPager != null && viewPager.getAdapter() != null && this.viewPager.getAdapter().getCount() > 0) {
            ImageView leftArrowView = this.leftArrow;
            String str = "0";
            int parseInt = Integer.parseInt("0");
            String str1 = "13";
            int offset = 0;
            ViewPager pager = null;
            int state;
            String str2;
            CustomPageIndicator indicator;
            if (parseInt != 0) {
                state = 11;
                str2 = "0";
                indicator = null;
            } else {
                leftArrowView.setVisibility(View.VISIBLE);
                state = 10;
                indicator = this;
                str2 = "13";
            }
            if (state != 0) {
                indicator.rightArrow.setVisibility(View.VISIBLE);
                str2 = "0";
                state = 0;
            } else {
                state += 13;
            }
            TextView textView;
            StringBuilder stringBuilder;
            if (Integer.parseInt(str2) != 0) {
                state += 12;
                textView = null;
                stringBuilder = null;
            } else {
                textView = this.pageText;
                stringBuilder = new StringBuilder();
                state += 5;
                str2 = "13";
            }
            int pageNumber;
            if (state != 0) {
                // state is 5 here, so this branch runs; offset then becomes 14, which appends "/"
                // and reads the adapter count.
                pageNumber = position + 1;
                str2 = "0";
            } else {
                offset = state + 5;
                pageNumber = 1;
            }
            String separator;
            if (Integer.parseInt(str2) != 0) {
                offset += 14;
                separator = null;
                str1 = str2;
            } else {
                stringBuilder.append(pageNumber);
                offset += 14;
                separator = "/";
            }
            if (offset != 0) {
                stringBuilder.append(separator);
                pager = this.viewPager;
            } else {
                str = str1;
            }
            if (Integer.parseInt(str) == 0) {
                stringBuilder.append(pager.getAdapter().getCount());
            }
            textView.setText(stringBuilder.toString());
            if (position == 0) {
                this.leftArrow.setVisibility(View.INVISIBLE);
            }
            // The arrow checks also use position, so a position outside 0 to count-1 leaves both
            // arrows visible.
            if (position == this.viewPager.getAdapter().getCount() - 1) {
                this.rightArrow.setVisibility(View.INVISIBLE);
            }
        }
    }
}
