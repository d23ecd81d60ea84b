package com.beltera.mcs.api.connector;

import android.content.Context;

import com.beltera.mcs.interfaces.ResponseCallback;

/** Sends a plain payload and hands the parsed value of the answer to the callback. */
public interface RequestSender {

    void send(Context context, ResponseCallback callback);
}
