/*
 * Registers a job creator at process start that builds MusicNotificationJob for its tag and
 * returns null for any other tag.
 */
package zendavel.navigate;

import android.app.Application;

import com.evernote.android.job.JobManager;

/**
 * Starts android-job, which makes MusicNotificationJob for its tag.
 */
public class MusicApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        JobManager.create(this).addJobCreator(tag -> MusicNotificationJob.TAG.equals(tag) ? new MusicNotificationJob() : null);
    }
}
