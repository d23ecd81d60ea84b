/*
 * Builds PDF pages through the inherited adapter and, when building a page throws, returns a plain
 * page inflated from view_pdf_page instead, so one failed page does not break the pager.
 */
package com.beltera.mcs.views.statements;

import android.content.Context;
import android.view.ViewGroup;

import com.beltera.mcs.R;

import es.voghdev.pdfviewpager.library.adapter.d_2;

public class PdfPageAdapter extends d_2 {
    public PdfPageAdapter(Context context, String filePath) {
        super(context, filePath);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try {
            return super.instantiateItem(container, position);
        }catch (Exception ex)
        {
            return inflater.inflate(R.layout.view_pdf_page, container, false);
        }
    }
}
