/*
 * Stateless helpers for listing a folder's plain files by age, deleting one file and hiding the
 * soft keyboard.
 */
package zendavel.navigate;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FileUtils {

    /**
     * The files of the folder, oldest first by last change, or null when the folder does not
     * exist.
     */
    public static List<File> listFiles(String folder) {
        // The filter drops subfolders; listFiles returns null when the path is missing or is not a
        // folder, and callers must handle that null.
        File[] found = new File(folder).listFiles(File::isFile);
        if (found == null) {
            return null;
        }
        List<File> files = new ArrayList<>(Arrays.asList(found));
        // Ascending: times of 3,000,000 and 1,000,000 ms come back with the 1,000,000 file first.
        Collections.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        return files;
    }

    public static boolean deleteFile(File file) {
        return file.delete();
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // When nothing has focus, a fresh view keeps the token lookup from failing on null.
            view = new View(activity);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
