/*
 * Schedules a one-off job that needs any network connection; when the job runs it drains the
 * recorded ad statistics and writes each line to the log. Because takeRecorded deletes what it
 * returns, a later run reports only lines recorded since.
 */
package com.privolor.keyboard.theme.supercolor.helper.stats;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import com.privolor.keyboard.theme.supercolor.ads.AdStatsTracker;

/**
 * Reports the recorded ad statistics, each once.
 */
public class StatisticsJobService extends JobService {

    private static final String TAG = "StatisticsJobService";
    static final int JOB_ID = 1;

    public static void start(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Scheduling again with the same JOB_ID replaces a pending job, so repeated starts leave a
        // single job.
        scheduler.schedule(new JobInfo.Builder(JOB_ID, new ComponentName(context, StatisticsJobService.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build());
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        for (String statistic : AdStatsTracker.takeRecorded(this)) {
            Log.i(TAG, statistic);
        }
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
