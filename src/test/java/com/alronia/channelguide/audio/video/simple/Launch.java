/*
 * Runs the app under Robolectric from its launcher activity and prints each screen, tapping the
 * rows the taps property lists. AppTest uses its static helpers too. open builds and resumes an
 * activity, then idles the main looper so the posted database read arrives. tap chains click, idle
 * and open on the intent the screen started.
 */
package com.alronia.channelguide.audio.video.simple;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.alronia.channelguide.audio.video.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: runs the app in Robolectric, its host here, as a phone would, and prints each screen.
 * mvn -q test -Dtest=Launch [-Dtaps=0,0] [-Ddatabase.file=other.json] taps the listed rows in turn.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void run() {
        Activity screen = start();
        print(screen);
        // An unset property gives one empty entry, which the blank check skips, as it does empty
        // entries in "0,,1". A non-number throws NumberFormatException.
        for (String row : System.getProperty("taps", "").split(",")) {
            if (!row.isBlank()) {
                // Clearing first leaves only the lines this tap caused.
                ShadowLog.clear();
                screen = tap(screen, Integer.parseInt(row.trim()));
                ShadowLog.getLogsForTag("InterstitialAd").forEach(log -> System.out.println("interstitial " + log.msg));
                print(screen);
            }
        }
    }

    /** Opens the activity that the manifest marks as launcher. */
    static Activity start() {
        Context app = RuntimeEnvironment.getApplication();
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Opens the activity that the Intent names and lets the main looper run, so that its data arrives. */
    static Activity open(Intent intent) {
        try {
            Class<?> type = Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start, postCreate, resume and visible.
            Activity screen = Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
            idle();
            return screen;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static void idle() {
        // Runs the tasks due on the main looper, where the database and interstitial stubs post
        // their callbacks. Until then, reads and ad events stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows that the screen's ListView shows once the window has run the layout passes it asked for. */
    static List<String> rows(Activity screen) {
        // ListView makes child views only in a layout pass, and getChildCount counts only those,
        // so rows below the visible area are left out.
        idle();
        ListView list = screen.findViewById(R.id.list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    /** Taps a row as a person would, without letting the main looper run. */
    static void click(Activity screen, int row) {
        ListView list = screen.findViewById(R.id.list);
        // Passes the row's view, position and id. The view is null unless that row has been laid
        // out.
        list.performItemClick(list.getChildAt(row), row, row);
    }

    /** Taps a row, lets the main looper run, and opens the activity that the screen started. */
    static Activity tap(Activity screen, int row) {
        click(screen, row);
        idle();
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // screen is opened once.
        return open(shadowOf(screen).getNextStartedActivity());
    }

    static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        VideoView video = screen.findViewById(R.id.surface_view);
        // Screens without the player's VideoView are printed as lists.
        if (video == null) {
            rows(screen).forEach(row -> System.out.println("  " + row));
            return;
        }
        System.out.println("  video: " + shadowOf(video).getVideoPath());
        shadowOf(video).getOnPreparedListener().onPrepared(null); // the host reports the media prepared
        System.out.println("  playing: " + video.isPlaying());
    }
}
