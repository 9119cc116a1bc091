/*
 * Shows one notification each time android-job runs this job, and scheduleJob keeps a single daily
 * periodic request under TAG. The job creator in MusicApplication maps TAG to this class, so it
 * must be registered before the job can run. Each run makes sure the channel exists, builds a
 * notification titled with the app name, and sets it to open vue_main when tapped.
 */
package zendavel.navigate;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;

import com.calralia.ares.musica.online.R;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;

import java.util.concurrent.TimeUnit;

/**
 * A daily job that reminds the user of the app with a notification opening the browser screen.
 */
public class MusicNotificationJob extends Job {
    public static final String TAG = "music_notification_job";
    private static final String CHANNEL_ID = "music";

    /** Every launch replaces the pending request, so there is one job at a time. */
    public static void scheduleJob() {
        // The interval is 86,400,000 ms, which is one day.
        new JobRequest.Builder(TAG)
                .setPeriodic(TimeUnit.DAYS.toMillis(1))
                .setUpdateCurrent(true)
                .build()
                .schedule();
    }

    @NonNull
    @Override
    protected Result onRunJob(@NonNull Params params) {
        Context context = getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O onward; creating the same channel id again on later
        // runs is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across runs.
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, vue_main.class),
                PendingIntent.FLAG_UPDATE_CURRENT);
        // The fixed id TAG.hashCode() makes each day's notification replace the previous one
        // rather than stack beside it.
        manager.notify(TAG.hashCode(), new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.notification_text))
                .setContentIntent(open)
                .setAutoCancel(true)
                .build());
        return Result.SUCCESS;
    }
}
