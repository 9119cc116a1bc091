/*
 * Launches vue_main under Robolectric and prints its title and the visible view tree under the
 * content frame, one line per view giving its id name, class and, for a TextView, its text.
 */
package zendavel.navigate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric, its host here (not a test, not in the test run):
 * mvn -q test -Dtest=ShowBrowserScreen launches vue_main and prints the views it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowBrowserScreen {
    @Test
    public void show() {
        vue_main screen = Robolectric.buildActivity(vue_main.class).setup().get();
        System.out.println("Screen " + screen.getClass().getName() + " (" + screen.getTitle() + "):");
        print(screen.getWindow().getDecorView().findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        // A hidden view is skipped together with its whole subtree, so only what is on screen gets
        // listed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A view with no id prints as a dash, because looking up the entry name of NO_ID would
        // throw.
        String id = view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + id + " " + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level adds two spaces, so a TextView inside a LinearLayout inside the
                // content frame prints with four.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
