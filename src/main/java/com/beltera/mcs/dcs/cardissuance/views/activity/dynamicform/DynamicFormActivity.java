package com.beltera.mcs.dcs.cardissuance.views.activity.dynamicform;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dcs.cardissuance.controller.FormController;
import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.DynamicFormResponse;
import com.beltera.mcs.dcs.cardissuance.manager.CardIssuanceJourneyManager;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;
import com.beltera.mcs.dcs.cardissuance.views.fragment.dynamicform.FormPageFragment;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DynamicFormListener;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.FormFieldListener;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.VoidCallback;
import com.beltera.mcs.dcs.cardissuance.views.utils.MaskedTextWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DynamicFormActivity extends DcsBaseActivity implements DynamicFormListener,
        VoidCallback {

    Map<Integer, Integer> fieldToPageIndex;
    FragmentTransaction fragmentTransaction;
    Map<Integer, DynamicFormResponse.InputField> formFields;
    Map<Integer, String> pageTitles;
    List<FormPageFragment> pages;
    FragmentManager fragmentManager;
    private FormController controller;
    private boolean onFirstPage = false;

    private void showPageTitle(String title) {
        setUpHeader(title, DCS_DISCARD_POPUP.SHOW);
    }

    private String readFormIdExtra() {
        String string;
        int parseInt = Integer.parseInt("0");
        ArrayList arrayList;
        Intent intent;
        String s = null;
        if (parseInt != 0) {
            intent = null;
        } else {
            intent = getIntent();
            s = "6,!$6\u0007:55(80+_hf\\hlus";
        }
        arrayList = (ArrayList) intent.getSerializableExtra(XorStringDecoder.decode(s, 9 * 27));
        if (arrayList != null && !arrayList.isEmpty()) {
            string = ((Integer) arrayList.get(0)).toString();
        } else {
            string = null;
        }
        return string;
    }

    private void addPage(int i, DynamicFormResponse.Content content) {
        DynamicFormResponse.InputField[] inputFields = content.getInputFields();
        ArrayList arrayList = new ArrayList();
        for (int i4 = 0; i4 < inputFields.length; i4++) {
            DynamicFormResponse.InputField inputField = inputFields[i4];
            this.fieldToPageIndex.put(Integer.valueOf(inputField.getId()), Integer.valueOf(i));
            this.pageTitles.put(Integer.valueOf(i), content.getPageTitle());
            arrayList.add(inputField);
        }
        FormPageFragment formPageFragment = new FormPageFragment();
        formPageFragment.setPageTitle(content.getPageTitle());
        formPageFragment.setFields(arrayList);
        formPageFragment.setFieldListener(new FormFieldListener() {
            @Override
            public void onFieldChanged(String str, DynamicFormResponse.InputField inputField) {
                setFieldValue(str, inputField);
            }

            @Override
            public void onFieldValidated(String str, DynamicFormResponse.InputField inputField) {
                storeFieldValue(str, inputField);
            }
        });
        this.pages.add(formPageFragment);
    }

    private void initForm(DynamicFormResponse.Content[] contentArr) {
        this.formFields = new HashMap();
        this.fieldToPageIndex = new HashMap();
        this.pageTitles = new LinkedHashMap();
        this.fragmentManager = getSupportFragmentManager();
        this.fragmentTransaction = this.fragmentManager.beginTransaction();
        this.pages = new ArrayList();
        for (int i2 = 0; i2 < contentArr.length; i2++) {
            addPage(i2, contentArr[i2]);
        }
        this.onFirstPage = true;
        showPageTitle(this.pages.get(0).getPageTitle());
        this.fragmentTransaction.replace(R.id.dynamicFormFragmentContainer, this.pages.get(0)).commit();
    }
    public void onFormSubmit() {
        this.controller.setProcessType(readFormIdExtra());
    }

    @Override
    public void setUpScreen() {
        this.controller = new FormController(this, this);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(
                XorStringDecoder.decode("48#4))\u00016.'.\"0 4", -40));
        View view = layoutInflater.inflate(R.layout.activity_dynamic_form, null);
        setDcsContentView(view);
        showPageTitle("");
    }

    public void goToNextPage() {
        // The first page is not on the back stack, so the entry count is the current page index.
        int i = this.fragmentManager.getBackStackEntryCount();
        FormPageFragment formPageFragment = this.pages.get(i);
        if (!formPageFragment.validate(this.formFields)) {
            return;
        }
        this.onFirstPage = false;
        if (i == this.pages.size() - 1) {
            submitForm();
            return;
        }
        FormPageFragment nextPage = this.pages.get(i + 1);
        showPageTitle(nextPage.getPageTitle());
        this.fragmentManager.beginTransaction().replace(R.id.dynamicFormFragmentContainer, nextPage).addToBackStack(null).commit();
    }

    public void setFieldValue(String str, DynamicFormResponse.InputField inputField) {
        if (!TextUtils.isEmpty(inputField.getTextPresentationFormat())) {
            str = MaskedTextWatcher.stripMaskLiterals(str, inputField.getTextPresentationFormat());
        }
        inputField.setMetaValue(str);
        int i = inputField.getId();
        if (TextUtils.isEmpty(str)) {
            this.formFields.remove(Integer.valueOf(i));
        } else {
            this.formFields.put(Integer.valueOf(i), inputField);
        }
    }

    @Override
    public void onContentLoaded(DynamicFormResponse.Content[] contentArr) {
        initForm(contentArr);
    }

    public void submitForm() {
        if (Integer.parseInt("0") != 0) {
            return;
        }
        this.controller.submit(this.formFields, this.fieldToPageIndex, this.pageTitles);
    }

    public void storeFieldValue(String str, DynamicFormResponse.InputField inputField) {
        if (TextUtils.isEmpty(str)) {
            this.formFields.remove(Integer.valueOf(inputField.getId()));
        } else {
            int i = inputField.getId();
            inputField.setMetaValue(str);
            this.formFields.put(Integer.valueOf(i), inputField);
        }
    }

    @Override
    public void onFormSubmitResult(BaseDcsResponse baseDcsResponse) {
        CardIssuanceJourneyManager.getInstance().onClose(this, this);
    }

    @Override
    public void onBackPressed() {
        if (this.onFirstPage) {
            showDiscardPopup(this);
            return;
        }
        super.onBackPressed();
        FragmentManager manager = this.fragmentManager;
        if (manager != null) {
            int i = manager.getBackStackEntryCount();
            showPageTitle(this.pages.get(i).getPageTitle());
            if (i == 0) {
                this.onFirstPage = true;
            }
        }
    }

    @Override
    public void onComplete() {
        dismissDcsLoadingView();
    }

}
