/*
 * Callback contract through which card-related work reports back to a screen. It covers refresh,
 * card or map data, progress and loading state, messages, errors, visibility, title and detail
 * text, cancellation and a boolean result.
 */
package com.beltera.mcs.interfaces;

import com.beltera.mcs.model.OndotCard;

import java.util.Map;

public interface CardCallback {
    void onRefresh();

    void showCard(OndotCard ondotCard);

    void showData(Map map);

    void hideProgress();

    void showMessage(String s);

    void setLoading(boolean b);

    void showError(String s);

    void setVisible(boolean b);

    void showTitle(final String title);

    void showDetail(final String detail);

    void onCancel();

    void setActivityLaunched(boolean launched);

    void onResult(boolean result);
}
