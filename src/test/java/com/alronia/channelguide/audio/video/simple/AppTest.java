/*
 * Drives the app end to end under Robolectric with the Launch helpers. Each test starts at the
 * launcher screen, taps rows, and runs the main looper so the stubbed database reads and
 * interstitial callbacks arrive. It then checks what the screens show, start and log. The expected
 * names and urls follow the JSON file the database stub reads. The ad stubs and the screens write
 * the log lines that are counted.
 */
package com.alronia.channelguide.audio.video.simple;

import static com.alronia.channelguide.audio.video.simple.Launch.click;
import static com.alronia.channelguide.audio.video.simple.Launch.idle;
import static com.alronia.channelguide.audio.video.simple.Launch.rows;
import static com.alronia.channelguide.audio.video.simple.Launch.start;
import static com.alronia.channelguide.audio.video.simple.Launch.tap;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.VideoView;

import com.alronia.channelguide.audio.video.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * This is the exact line the interstitial stub logs when show() finds a loaded ad, so counting
     * it counts interstitials actually shown.
     */
    private static final String FIXED_UNIT = "shown: ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    private static long logged(String message) {
        // Counts exact matches only. Robolectric resets ShadowLog between tests, so each test
        // counts from zero.
        return ShadowLog.getLogs().stream().filter(log -> log.msg.equals(message)).count();
    }

    @Test
    public void startOpensTheCategoryListInTheApp() {
        Activity screen = start();
        assertTrue(screen instanceof CategoryListActivitySimple);
        assertTrue(screen.getApplication() instanceof App_Meramurshid998i87u67);
        assertEquals(" Collection", App_Meramurshid998i87u67.getTag());
    }

    @Test
    public void categoryListShowsEachCategoryInTheDatabasesOrderThenClosesItsDialogAndLoadsTheBanner() {
        Activity screen = start();
        // start() has already idled, so the posted read has run. The rows follow the key order
        // that DataSnapshot.getChildren gives.
        assertEquals(asList("News", "Sport", "Music"), rows(screen));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, logged("banner loaded"));

        // A screen closed before its data arrives no longer listens for it.
        ListView closed = Robolectric.buildActivity(CategoryListActivitySimple.class).create().destroy().get().findViewById(R.id.list);
        // Runs the read that create posted. The adapter stays null only if destroy removed the
        // listener, because Query's posted task skips listeners that are no longer registered.
        idle();
        assertNull(closed.getAdapter());
    }

    @Test
    public void unreadableDatabaseIsLoggedAndClosesTheLoadingDialog() {
        // Query reads this property on every read, so the missing file makes FileReader throw and
        // the listener gets onCancelled instead of data. The finally block clears the property so
        // later tests read the default file.
        System.setProperty("database.file", "target/no-such-database.json");
        try {
            start();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(1, logged("Failed to read value."));
        } finally {
            System.clearProperty("database.file");
        }
    }

    @Test
    public void tappingACategoryOpensItsVideosByNumber() {
        Activity screen = start();
        // Row index 1 is Sport. The started intent must carry the Integer 2 under category, not
        // the index 1.
        click(screen, 1);
        Intent videos = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoListActivity_Yali89iuddd.class.getName(), videos.getComponent().getClassName());
        assertEquals(Integer.valueOf(2), videos.getExtras().get("category"));
    }

    @Test
    public void videoListShowsOnlyTheVideosWhoseCategoryIsThatNumber() {
        // Row 0 is News, whose videos must be exactly these two, in key order.
        assertEquals(asList("Channel One", "World Report"), rows(tap(start(), 0)));
        // Music's only video stores its category as the text "3".
        assertEquals(Collections.emptyList(), rows(tap(start(), 2)));

        // Unlike the category screen, the video screen has an adapter right after create. After
        // destroy and idle it must still be empty, so no read was delivered.
        Intent news = new Intent().putExtra("category", 1);
        ListView closed = Robolectric.buildActivity(VideoListActivity_Yali89iuddd.class, news).create().destroy().get().findViewById(R.id.list);
        idle();
        assertEquals(0, closed.getAdapter().getCount());
    }

    @Test
    public void tappingAVideoOpensThePlayerAfterALoadedInterstitialElseAtOnce() {
        Activity screen = tap(start(), 0);
        // The interstitial loaded while open idled, so tapping World Report shows it. The player
        // waits until idle runs the stub's posted onAdClosed.
        click(screen, 1);
        assertEquals(1, logged(FIXED_UNIT));
        assertNull(shadowOf(screen).getNextStartedActivity());
        idle();
        assertEquals("http://localhost/world.mp4", shadowOf(screen).getNextStartedActivity().getStringExtra("url_video"));

        // show() cleared the loaded flag and the test expects no reload, so this tap logs nothing
        // more and starts the player at once.
        click(screen, 0);
        assertEquals(1, logged(FIXED_UNIT));
        assertEquals("http://localhost/one.mp4", shadowOf(screen).getNextStartedActivity().getStringExtra("url_video"));
    }

    @Test
    public void displayInterstitialShowsOnlyALoadedOne() {
        CategoryListActivitySimple categories = (CategoryListActivitySimple) start();
        categories.displayInterstitial();
        // The second call finds the ad no longer loaded, so only one show is logged.
        categories.displayInterstitial();
        assertEquals(1, logged(FIXED_UNIT));

        VideoListActivity_Yali89iuddd videos = (VideoListActivity_Yali89iuddd) tap(categories, 0);
        // The video screen's own interstitial is counted too, which brings the total to 2.
        videos.displayInterstitial();
        videos.displayInterstitial();
        assertEquals(2, logged(FIXED_UNIT));
        // Running the posted onAdClosed must start the player with the first video's url, though
        // no row was tapped.
        idle();
        assertEquals("http://localhost/one.mp4", shadowOf(videos).getNextStartedActivity().getStringExtra("url_video"));
    }

    @Test
    public void playerPlaysTheTappedVideosUrlOncePrepared() {
        Activity player = tap(tap(start(), 0), 0);
        VideoView video = player.findViewById(R.id.surface_view);
        assertEquals("http://localhost/one.mp4", shadowOf(video).getVideoPath());
        assertFalse(video.isPlaying());
        // The shadow never prepares media itself, so the test calls the listener by hand. Passing
        // null requires the listener to ignore its MediaPlayer argument.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertTrue(video.isPlaying());
    }
}
