package com.valsafen.journalwithafingerprintlock;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valsafen.journalwithafingerprintlock.activity.DiaryCalendarActivity;
import com.zalvovio.LoadGiftApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.net.Socket;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app list against the feed's stand-in (stubs/applist), served on this machine's port 80. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    private Process server;

    private void serve(File folder) throws Exception {
        server = new ProcessBuilder("python3", "-m", "http.server", "80", "--bind", "127.0.0.1", "--directory",
                folder.getPath()).redirectErrorStream(true).redirectOutput(new File("target/applist.log")).start();
        for (int i = 0; i < 100; i++) {
            try (Socket socket = new Socket("127.0.0.1", 80)) {
                return;
            } catch (Exception e) {
                Thread.sleep(100);
            }
        }
    }

    @After
    public void stop() throws Exception {
        if (server != null) {
            server.destroy();
            server.waitFor();
        }
    }

    /** Opens More Apps from the unlocked calendar's menu and waits until the loader has handed on the feed. */
    private ActivityController<LoadGiftApp> openMoreApps() throws Exception {
        DiaryCalendarActivity calendar = Ui.startCalendar();
        shadowOf(calendar).clickMenuItem(R.id.more_apps);
        Intent intent = shadowOf(calendar).getNextStartedActivity();
        return loaded(Robolectric.buildActivity(LoadGiftApp.class, intent).setup());
    }

    private ActivityController<LoadGiftApp> loaded(ActivityController<LoadGiftApp> screen) throws Exception {
        for (int i = 0; i < 200 && screen.get().getSupportLoaderManager().hasRunningLoaders(); i++) {
            Thread.sleep(50);
            Ui.idle();
        }
        return screen;
    }

    private ListView list(LoadGiftApp activity) {
        return (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private int imageWidth(ImageView image) throws Exception {
        for (int i = 0; i < 200 && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 48; i++) {
            Thread.sleep(50);
            Ui.idle();
        }
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void listsTheEnabledAppsAndOpensTheStore() throws Exception {
        serve(new File("stubs/applist"));
        LoadGiftApp activity = openMoreApps().get();
        assertEquals("Try Our more Best Apps", activity.getSupportActionBar().getTitle());
        ListView list = list(activity);
        assertEquals(2, list.getAdapter().getCount());
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("Weather", ((TextView) second.findViewById(R.id.app_name)).getText().toString());
        assertEquals("The week's forecast", ((TextView) second.findViewById(R.id.app_desc)).getText().toString());
        assertEquals(32, imageWidth((ImageView) second.findViewById(R.id.image)));

        list.performItemClick(second, 1, 1);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.example.weather", market.getDataString());
    }

    @Test
    public void aRecreatedScreenLoadsTheListAgainAfterAFailureAndListsEachAppOnce() throws Exception {
        ActivityController<LoadGiftApp> screen = openMoreApps();
        assertNull(list(screen.get()).getAdapter());
        serve(new File("stubs/applist"));
        assertEquals(2, list(loaded(screen.recreate()).get()).getAdapter().getCount());
        assertEquals(2, list(loaded(screen.recreate()).get()).getAdapter().getCount());
    }

    @Test
    public void offlineShowsAToastAndNoList() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LoadGiftApp activity = openMoreApps().get();
        assertEquals("Connect To internet", ShadowToast.getTextOfLatestToast());
        assertNull(list(activity).getAdapter());
    }

    @Test
    public void anEntryWithoutStatusGivesNoList() throws Exception {
        File folder = Files.createTempDirectory("applist").toFile();
        new File(folder, "raw").mkdir();
        try (FileWriter feed = new FileWriter(new File(folder, "raw/apps"))) {
            feed.write("[{\"app_name\": \"Notes\", \"app_url\": \"com.example.notes\", \"short_desc\": \"Notes\", \"image_url\": \"\"}]");
        }
        serve(folder);
        LoadGiftApp activity = openMoreApps().get();
        assertNull(list(activity).getAdapter());
    }
}
