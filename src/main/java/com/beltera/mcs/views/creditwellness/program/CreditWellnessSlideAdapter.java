package com.beltera.mcs.views.creditwellness.program;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.utils.TextSpanHelper;
import com.beltera.mcs.views.creditwellness.program.model.ProgramOption;

import java.util.List;

public class CreditWellnessSlideAdapter extends PagerAdapter {

    List<ProgramOption> slides;
    private Context context;

    public CreditWellnessSlideAdapter(Context context, List<ProgramOption> slides) {
        this.context = context;
        this.slides = slides;
    }

    @Override
    public int getCount() {
        try {
            return slides.size();
        } catch (ArrayIndexOutOfBoundsException e) {
            return 0;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(XorIntKeyStringDecoder.decode(117, "97.7,.\u00045383augq"));
        View viewItem = layoutInflater.inflate(R.layout.item_credit_wellness_programs_slide,container,false);
        ImageView imageView = viewItem.findViewById(R.id.im_slider);
        TextView textView = viewItem.findViewById(R.id.slide_description_textView);
        bindSlide(position, imageView, textView);
        container.addView(viewItem);
        return viewItem;
    }

    private void bindSlide(int adapterPosition, ImageView imageView, TextView textView) {
        try {
            TextSpanHelper.highlightSuperscript(textView, slides.get(adapterPosition).getLabel(), context.getString(R.string.app_credit_scrore_fico_score_registered));
            imageView.setImageResource(slides.get(adapterPosition).getCode());
        } catch (ArrayIndexOutOfBoundsException e) {

        }
    }
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        try {
            container.removeView((View) object);
        } catch (ArrayIndexOutOfBoundsException e) {}
    }
}
