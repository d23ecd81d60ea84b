/*
 * WorkManager worker that reads a one-time flag from its input data under a shared key and logs
 * it. It then asks the shared location holder to prepare and afterwards to request a location. The
 * application instance is initialised in the constructor, before doWork runs. doWork reports
 * success after both holder calls return, without checking any outcome.
 */
package com.beltera.mcs.location.workmanager;

import android.content.Context;

import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.logger.AppLogger;

/**
 * LocationWorker class extends Worker and requests the location in background.
 */

public class LocationWorker extends Worker {
    /**
     * Public key under which the one-time flag is read from the input data. It is set once in the
     * static initializer, so whatever builds the input must use this same value.
     */
    public static String inputKey;
    static {
        inputKey = XorStringDecoder.decode("wqgu|V~bah|Peavr`pe", -92);
    }
    private final AppLogger logger;

    public LocationWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        // Initialize the application instance
        MCSApplicationInstance.a(context.getApplicationContext());

        logger = new AppLogger();
    }

    @Override
    public Result doWork() {
        Data data = getInputData();
        // Defaults to false when the key is absent from the input data.
        boolean isOneTimeRequest = data.getBoolean(inputKey, false);
        logger.logError(XorIntKeyStringDecoder.decode(0x4, "`jQhzb"), new StringBuilder().append(XorIntKeyStringDecoder.decode(1053, "Qq|aukljRiuclx+6-}{qcf3czd|85:hh|lk\u0014(/&6\u00106#)=/8lwn")).append(isOneTimeRequest).toString());
        // prepare is called before requestLocation on the same singleton, and this order is kept
        // on every run.
        LocationWorkManagerHolder.getInstance().prepare();
        LocationWorkManagerHolder.getInstance().requestLocation(isOneTimeRequest);

        logger.logError(XorIntKeyStringDecoder.decode(0x6, "bh_fx`"), XorIntKeyStringDecoder.decode(0x4, "Hjef|`ee[b|duc2)4s\u007fyqjr;krlt"));

        // Returns success unconditionally, so WorkManager is never asked by this method to retry
        // the work.
        return Result.success();
    }

}
