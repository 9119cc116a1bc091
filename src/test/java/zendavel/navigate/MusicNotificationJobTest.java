/*
 * Checks that launching vue_main schedules the daily notification job exactly once with a one-day
 * interval, and that running that job through PlatformJobService posts a single notification
 * titled with the app name whose tap opens vue_main. Each test starts from a fresh JobManager:
 * setup destroys any earlier singleton, resets JobConfig and reruns MusicApplication.onCreate, and
 * teardown destroys the manager again, so scheduled jobs never carry over from one test to the
 * next.
 */
package zendavel.navigate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobParameters;
import android.content.Context;
import android.os.PersistableBundle;

import com.calralia.ares.musica.online.R;
import com.evernote.android.job.JobConfig;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.v21.PlatformJobService;
import com.google.common.util.concurrent.MoreExecutors;

import java.lang.reflect.Method;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The daily notification, scheduled by a launch and run as the platform runs it. */
@RunWith(RobolectricTestRunner.class)
public class MusicNotificationJobTest {

    /** JobManager is a process-wide singleton: forget the one an earlier test's app made. */
    private static void destroyJobManager() throws ReflectiveOperationException {
        // destroy is not public, so reflection reaches it; JobConfig.reset also drops config that
        // a test set, such as the direct executor.
        Method destroy = JobManager.class.getDeclaredMethod("destroy");
        destroy.setAccessible(true);
        destroy.invoke(JobManager.instance());
        JobConfig.reset();
    }

    @Before
    public void startJobManagerForThisApp() throws ReflectiveOperationException {
        // The singleton may still hold an earlier test's app, so it is destroyed here and onCreate
        // is run again to make it for this one.
        destroyJobManager();
        // Set after the reset and before onCreate, so the new manager closes its job database
        // after each use.
        JobConfig.setCloseDatabase(true);
        ((MusicApplication) RuntimeEnvironment.getApplication()).onCreate();
    }

    @After
    public void stopJobManager() throws ReflectiveOperationException {
        destroyJobManager();
    }

    private static Set<JobRequest> scheduled() {
        return JobManager.instance().getAllJobRequestsForTag(MusicNotificationJob.TAG);
    }

    @Test
    public void everyLaunchKeepsOneDailyJob() {
        // Two launches must still leave one request, so scheduling on launch has to keep or
        // replace the job, not add another.
        Robolectric.buildActivity(vue_main.class).setup();
        Robolectric.buildActivity(vue_main.class).setup();
        assertEquals(1, scheduled().size());
        assertEquals(TimeUnit.DAYS.toMillis(1), scheduled().iterator().next().getIntervalMs());
    }

    @Test
    public void theJobPostsANotificationThatOpensTheBrowser() {
        Robolectric.buildActivity(vue_main.class).setup();
        int id = scheduled().iterator().next().getJobId();
        // A direct executor runs the job inside onStartJob on this thread, so the notification
        // already exists when the asserts run.
        JobConfig.setExecutorService(MoreExecutors.newDirectExecutorService());
        Robolectric.setupService(PlatformJobService.class).onStartJob(new JobParameters(null, null, id,
                new PersistableBundle(), null, null, 0, false, false, false, null, null, null));

        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(vue_main.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
