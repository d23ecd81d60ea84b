package com.torrator.android.dyscan;

public final class CardSuccessNotifier implements Runnable {
    public final DyScanView view;
    public final CreditCard card;

    public CardSuccessNotifier(DyScanView view, CreditCard card) {
        this.view = view;
        this.card = card;
    }

    @Override
    public void run() {
        this.view.successListener.onSuccess(this.card);
    }
}
