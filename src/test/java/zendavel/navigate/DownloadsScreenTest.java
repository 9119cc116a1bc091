/*
 * Checks ui_vue under Robolectric, using real files written to the package-named folder on
 * external storage that vue_main downloads into. Each test first empties FileProvider's cache,
 * then creates files with set modification times to fix their order. The screen is then opened
 * through the browser's download button, so it receives the same intent. The RecyclerView is laid
 * out by hand so that its rows exist, and rows, options views and dialog items are clicked
 * directly.
 */
package zendavel.navigate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calralia.ares.musica.online.R;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The downloads screen's jobs, opened as the browser's download button opens it. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsScreenTest {
    private static final String PACKAGE = "com.calralia.ares.musica.online";
    /**
     * The expected FileProvider URI prefix: authority "<package>.provider", root name
     * "external_files", then the folder name and the file name.
     */
    private static final String CONTENT = "content://" + PACKAGE + ".provider/external_files/" + PACKAGE + "/";

    /**
     * The package-named folder that the browser downloads into.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), PACKAGE);

    /**
     * FileProvider keeps each authority's roots in a static cache, while Robolectric gives every
     * test a new external storage folder.
     */
    @Before
    public void forgetTheProviderRoots() throws ReflectiveOperationException {
        // Reads the private sCache field by reflection and empties it; otherwise a root cached by
        // an earlier test would still point at that test's storage folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private File download(String name, long lastModified) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        // createNewFile must succeed, and the time set here decides the row order.
        assertTrue(file.createNewFile());
        file.setLastModified(lastModified);
        return file;
    }

    /** Opens the screen as the browser's download button does. */
    private static ui_vue open() {
        vue_main browser = Robolectric.buildActivity(vue_main.class).setup().get();
        shadowOf(browser).clearNextStartedActivities();
        browser.mViewDownload.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen is built with the intent that the download button started.
        Intent intent = shadowOf(browser).getNextStartedActivity();
        ui_vue screen = Robolectric.buildActivity(ui_vue.class, intent).setup().get();
        layOut(screen);
        return screen;
    }

    private static void layOut(ui_vue screen) {
        // The RecyclerView binds rows only after it is measured and laid out; 480 by 800 leaves
        // room for every row these tests use.
        screen.rvFile.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.rvFile.layout(0, 0, 480, 800);
    }

    private static View row(ui_vue screen, int position) {
        // Only laid-out rows have a holder, so call layOut again after the list changes.
        RecyclerView.ViewHolder holder = screen.rvFile.findViewHolderForAdapterPosition(position);
        return holder.itemView;
    }

    private static String shownNames(ui_vue screen) {
        StringBuilder names = new StringBuilder();
        // Names are joined with spaces in adapter order, for example "new.mp3 middle.mp3 old.mp3".
        for (int i = 0; i < screen.rvFile.getAdapter().getItemCount(); i++) {
            names.append(((TextView) row(screen, i).findViewById(R.id.item_file_name)).getText()).append(' ');
        }
        return names.toString().trim();
    }

    private static AlertDialog openOptions(ui_vue screen, int position) {
        // The options view's click opens an AlertDialog, taken here as the latest one shown.
        row(screen, position).findViewById(R.id.item_file_options).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Times of 1,000,000, 3,000,000 and 2,000,000 ms give the rows new, middle, old, the reverse
     * of FileUtils' ascending order.
     */
    @Test
    public void listsTheDownloadsNewestFirst() throws IOException {
        download("old.mp3", 1_000_000L);
        download("new.mp3", 3_000_000L);
        download("middle.mp3", 2_000_000L);
        ui_vue screen = open();
        assertNotNull(screen.mAdsViewContainer);
        assertEquals("new.mp3 middle.mp3 old.mp3", shownNames(screen));
    }

    /**
     * With no folder, the screen still opens, with zero rows.
     */
    @Test
    public void noDownloadFolderGivesAnEmptyList() {
        assertFalse(folder.exists());
        assertEquals(0, open().rvFile.getAdapter().getItemCount());
    }

    /**
     * Rows are newest first, so row 0 is notes.zzq and row 1 is song.mp3. Taps alternate across
     * rows: the 1st and 3rd tap try the interstitial and start nothing, while the 2nd and 4th open
     * the file, with type audio/mpeg for .mp3 and no type for the unknown extension.
     */
    @Test
    public void tapsAlternateBetweenAnInterstitialAndTheViewer() throws IOException {
        download("song.mp3", 1_000_000L);
        download("notes.zzq", 2_000_000L);
        ui_vue screen = open();
        row(screen, 1).performClick();
        assertEquals(1, ShadowLog.getLogsForTag("showinter").size());
        assertNull(shadowOf(screen).getNextStartedActivity());

        row(screen, 1).performClick();
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(CONTENT + "song.mp3"), view.getData());
        assertEquals("audio/mpeg", view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        row(screen, 0).performClick();
        row(screen, 0).performClick();
        Intent unknown = shadowOf(screen).getNextStartedActivity();
        assertEquals(Uri.parse(CONTENT + "notes.zzq"), unknown.getData());
        assertNull(unknown.getType());
        assertEquals(2, ShadowLog.getLogsForTag("showinter").size());
    }

    @Test
    public void optionsShareDeleteAndCancel() throws IOException {
        download("a.mp3", 1_000_000L);
        File b = download("b.mp3", 2_000_000L);
        download("c.mp3", 3_000_000L);
        ui_vue screen = open();

        AlertDialog dialog = openOptions(screen, 1);
        assertEquals(screen.getString(R.string.v_title), ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        shadowOf(dialog.getListView()).performItemClick(0);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("audio/*", share.getType());
        assertEquals(Uri.parse(CONTENT + "b.mp3"), share.getParcelableExtra(Intent.EXTRA_STREAM));

        dialog = openOptions(screen, 1);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(b.exists());

        dialog = openOptions(screen, 1);
        shadowOf(dialog.getListView()).performItemClick(1);
        assertFalse(b.exists());
        layOut(screen);
        assertEquals("c.mp3 a.mp3", shownNames(screen));
    }

    /**
     * The action bar shows the up arrow, and picking the home item finishes the screen.
     */
    @Test
    public void upButtonClosesTheScreen() {
        ui_vue screen = open();
        ActionBar bar = screen.getSupportActionBar();
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }
}
