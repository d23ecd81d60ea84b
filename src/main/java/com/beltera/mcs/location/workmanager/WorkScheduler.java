package com.beltera.mcs.location.workmanager;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.beltera.mcs.MCSApplicationInstance;

import java.util.concurrent.TimeUnit;

/** Schedules the location work: a periodic fix, and a one-time fix when a push asks for one. */
public class WorkScheduler {

    static final String PERIODIC_WORK = "mcs-location-periodic";
    static final String ONE_TIME_WORK = "mcs-location-now";
    static final String MESSAGE_KEY = "message";

    private static WorkScheduler instance;

    public static synchronized WorkScheduler getInstance() {
        if (instance == null) {
            instance = new WorkScheduler();
        }
        return instance;
    }

    /**
     * @param intervalMillis   how often to take a fix (at least fifteen minutes)
     * @param policy           0 keeps a periodic work already scheduled, 1 replaces it
     * @param oneTimeTaskExecuted whether a first fix was already taken; if not, one is taken now
     */
    public void schedulePeriodicLocation(long intervalMillis, int policy, boolean oneTimeTaskExecuted) {
        Context context = MCSApplicationInstance.getContext();
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(LocationWorker.class, intervalMillis,
                TimeUnit.MILLISECONDS)
                .setInputData(new Data.Builder().putBoolean(LocationWorker.inputKey, false).build())
                .build();
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(PERIODIC_WORK,
                policy == 1 ? ExistingPeriodicWorkPolicy.UPDATE : ExistingPeriodicWorkPolicy.KEEP, request);
        if (!oneTimeTaskExecuted) {
            enqueueOneTime(context, null);
        }
    }

    /** Takes one fix now, for the push message (JSON) that asked for it. */
    public void scheduleSilentLocation(Context context, String messageJson) {
        enqueueOneTime(context, messageJson);
    }

    private void enqueueOneTime(Context context, String messageJson) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(LocationWorker.class)
                .setInputData(new Data.Builder().putBoolean(LocationWorker.inputKey, true)
                        .putString(MESSAGE_KEY, messageJson).build())
                .build();
        WorkManager.getInstance(context).enqueueUniqueWork(ONE_TIME_WORK, ExistingWorkPolicy.REPLACE, request);
    }
}
