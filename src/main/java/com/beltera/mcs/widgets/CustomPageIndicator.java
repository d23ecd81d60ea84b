package com.beltera.mcs.widgets;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.views.CardDetailFragmentActivity;

import util.AgentHooks;

import java.util.ArrayList;
import java.util.List;

/**
 * This is custom indicator view class to show little dots related to the pages of a ViewPager.
 * The dot of the selected page is highlighted.
 */
public class CustomPageIndicator extends LinearLayout implements OnPageChangeListener {
    ViewPager viewPager;
    OnPageChangeListener pageChangeListener;
    OnItemClickListener itemClickListener;
    LinearLayout container;
    Context context;
    List<ImageView> indicators;
    private boolean arrowVisible = false;
    private boolean itemDisabledForAccessibility = false;

    int normalIconRes = R.drawable.page_indicator_icon;

    int selectedIconRes = R.drawable.page_indicator_selected_icon;
    ImageView rightArrow, leftArrow;

    public CustomPageIndicator(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public CustomPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public CustomPageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void updateArrows(int position) {
        if (!arrowVisible) return;
        leftArrow.setVisibility(View.VISIBLE);
        rightArrow.setVisibility(View.VISIBLE);

        if (position >= viewPager.getAdapter().getCount() - 1) {
            rightArrow.setVisibility(View.INVISIBLE);
        }
        if (position <= 0) {
            leftArrow.setVisibility(View.INVISIBLE);
        }
    }

    private View.OnClickListener buttonDotListenr = v -> {
        int index = 1;
        if (Integer.parseInt("0") == 0) {
            index = (int) v.getTag();
        }
        if (itemClickListener != null) {
            itemClickListener.onIndexSelected(index);
        }
        viewPager.setCurrentItem(index%4);
    };

    private void onPreviousClicked(View v) {
        int index = getViewPager().getCurrentItem();
        if (index > 0) {
            getViewPager().setCurrentItem(--index);
        } else if (index == 0) {
            getViewPager().setCurrentItem(index);
        }
        if (itemClickListener != null) {
            itemClickListener.onIndexSelected(index);
        }
    }

    private void onNextClicked(View v) {
        int index = 1;
        if (Integer.parseInt("0") == 0) {
            index = getViewPager().getCurrentItem() + 1;
        }
        if (Integer.parseInt("0") == 0) {
            getViewPager().setCurrentItem(index);
        }
        if (itemClickListener != null) {
            itemClickListener.onIndexSelected(index);
        }
    }

    public void updateIndicators() {
        if (viewPager == null || viewPager.getAdapter() == null) return;
        container.removeAllViews();
        indicators.clear();
        int pageCount = viewPager.getAdapter().getCount() <= 4 ? viewPager.getAdapter().getCount() : 4;
        for (int pos = 0; pos < pageCount; pos++) {
            final ImageView indicator = new ImageView(context);
            if (pos < pageCount - 1)
                indicator.setPadding(0, 0, 30, 0);
            indicator.setImageResource(normalIconRes);
            if (Integer.parseInt("0") == 0) {
                indicator.setTag(pos);
            }
            AgentHooks.setTracedClickListener(indicator, buttonDotListenr);
            if (itemDisabledForAccessibility) {
                indicator.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            } else {
                indicator.setContentDescription(context.getString(R.string.of_page_for_page_indicator) +
                        " " + (pos + 1) + " " + getContext().getString(R.string.of_for_page_indicator) + " " + pageCount);
            }
            if (Integer.parseInt("0") == 0) {
                indicators.add(indicator);
            }
            if (viewPager.getAdapter().getCount() > 1) {
                container.addView(indicator);
            }
        }
        if (!arrowVisible) {
            leftArrow.setVisibility(View.INVISIBLE);
            rightArrow.setVisibility(View.INVISIBLE);
        }
        AgentHooks.setTracedClickListener(leftArrow, this::onPreviousClicked);
        AgentHooks.setTracedClickListener(rightArrow, this::onNextClicked);
        updateArrows(viewPager.getCurrentItem());
        setCurrentItem(viewPager.getCurrentItem());
    }

    void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                XorStringDecoder.decode("'-4!:$\u000e;=297#=+", 47 * 37));
        if (inflater != null) {
            inflater.inflate(R.layout.view_pager_indicator, this);
            container = findViewById(R.id.pager_indicator_container);
            rightArrow = findViewById(R.id.rightArrow);
            leftArrow = findViewById(R.id.leftArrow);
            if (context instanceof CardDetailFragmentActivity) {
                LinearLayout.LayoutParams params= new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                if (Integer.parseInt("0") == 0)
                    params.setMargins(0, 0, 0, 0);
                this.findViewById(R.id.indicator_layout).setLayoutParams(params);
            }
            if (Integer.parseInt("0") == 0) {
                indicators = new ArrayList<>();
            }
        }
    }

    public OnPageChangeListener getOnPageChangeListener() {
        return pageChangeListener;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(i);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(i, v, i2);
        }
    }

    @Override
    public void onPageSelected(int j) {
        if (Integer.parseInt("0") == 0) {
            setCurrentItem(j);
        }
        updateArrows(j);
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(j);
        }
    }

    public void setArrowVisible(boolean visible) {
        try {
            this.arrowVisible = visible;
        } catch (CustomPageIndicator$IOException e) {
        }
    }

    void setCurrentItem(int pos) {
        if (viewPager == null || viewPager.getAdapter() == null) return;
        if (pos < 4) {
            int pageCount = viewPager.getAdapter().getCount() <= 4 ? viewPager.getAdapter().getCount() : 4;
            for (int i = 0; i < pageCount; i++) {
                final ImageView indicator = indicators.get(i);
                if (indicator != null) {
                    if (i == pos) {
                        indicator.setImageResource(selectedIconRes);
                        indicator.setColorFilter(ContextCompat.getColor(context, R.color.color_app_icon_image), PorterDuff.Mode.SRC_IN);
                    } else {
                        indicator.setImageResource(normalIconRes);
                        indicator.setColorFilter(ContextCompat.getColor(context, R.color.color_tools_image), PorterDuff.Mode.SRC_IN);
                    }
                }
            }
        } else {
            try {
                final ImageView indicator = indicators.get(3);
                if (indicator != null) {
                    indicator.setImageResource(selectedIconRes);
                    indicator.setColorFilter(ContextCompat.getColor(context, R.color.color_app_icon_image), PorterDuff.Mode.SRC_IN);
                }
            } catch (Exception e) {
                AppLogger logger = new AppLogger();
                logger.logDebug(XorStringDecoder.decode("paqErz{oexDzj}9;", 414 / 138),
                        new StringBuilder().append(XorStringDecoder.decode("322Vfgye\"9", 4 - -12)).append(e.getMessage()).toString());
            }
        }


    }

    public void setIsItemDisableForADA(boolean itemDisabled) {
        try {
            this.itemDisabledForAccessibility = itemDisabled;
        } catch (CustomPageIndicator$IOException e) {
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        try {
            this.itemClickListener = itemClickListener;
        } catch (CustomPageIndicator$IOException e) {
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener pageChangeListener) {
        try {
            this.pageChangeListener = pageChangeListener;
        } catch (CustomPageIndicator$IOException e) {
        }
    }

    public void setViewPager(ViewPager viewPager) {
        try {
            this.viewPager = viewPager;
            this.viewPager.addOnPageChangeListener(this);
        } catch (CustomPageIndicator$IOException e) {
        }
    }

    public interface OnItemClickListener {
        void onIndexSelected(int index);
    }
}
