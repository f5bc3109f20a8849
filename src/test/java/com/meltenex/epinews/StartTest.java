/*
 * Boots the app through its manifest launcher against the local backend and waits until the home
 * news list has items. It then renders the window to target/start.png and writes the shown texts
 * to target/start.txt. The final check fails unless more than three texts are visible.
 */
package com.meltenex.epinews;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.epinews.application.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: Bootstrap, then the launcher MainActivity with the home feed; leaves target/start.png and target/start.txt. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void startsOnTheHomeFeedFromTheBackend() throws Exception {
        // startLauncher sets up the manifest's content providers first, and the launcher it
        // resolves must be MainActivity.
        Activity activity = startLauncher();
        assertEquals(MainActivity.class, activity.getClass());
        RecyclerView list = waitForView(activity, R.id.news_list);
        // The list view can exist before its adapter is filled, so this wait needs both a non-null
        // adapter and at least one item.
        waitFor("the home feed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        // Frames pass, so that Picasso, which waits for the first layout of each picture (fit()), draws them.
        for (int frame = 0; frame < 40; frame++) {
            // Each pass moves the main looper's clock 50 ms ahead and sleeps 20 ms of real time,
            // so 40 passes give about two seconds of posted work and real time for background
            // image loads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // The quality argument of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = visibleTexts(root);
        String shown = String.join("\n", texts);
        System.out.println("Visible texts of the first screen:\n" + shown);
        Files.write(Paths.get("target/start.txt"), shown.getBytes(StandardCharsets.UTF_8));
        // The joined text is the failure message, so a failing run shows what was on screen.
        assertTrue(shown, texts.size() > 3);
    }
}
