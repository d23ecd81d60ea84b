/*
 * View callbacks delivering a loaded list of strings, or signalling the empty case.
 */
package com.beltera.mcs.dcs.cardissuance.views.interfaces;

import java.util.List;

public interface StringListListener extends BaseView {
    void onStringListLoaded(List<String> list);
    void onEmpty();
}
