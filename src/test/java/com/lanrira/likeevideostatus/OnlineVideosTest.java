/*
 * Robolectric tests drive the online screens against a local StatusServer that serves
 * TestSupport.CATALOG. They cover the category tabs of MainActivity's first page, the offline
 * panel and its reload, one category's paged grid, and MainPlayer's paging, playback, download and
 * share. setUp points the app at the local backend, grants storage and starts the server before
 * any screen is built, and tearDown stops whatever server the field holds. Results that arrive
 * later are awaited with TestSupport.waitFor on a condition, or with settle when nothing visible
 * should change. The "video_array" shared preference carries the video list into MainPlayer.
 */
package com.lanrira.likeevideostatus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.ads.PlayerTokenCallback;
import app.telnenor.OnlineFragment;
import app.telnenor.TokenCallback;
import app.telnenor.VideoListFragment;
import backend.StatusServer;
import com.google.gson.Gson;
import com.lanrira.likeevideostatus.Activity.MainActivity;
import com.lanrira.likeevideostatus.Activity.MainPlayer;
import com.lanrira.likeevideostatus.Activity.SplashScreen;
import com.lanrira.likeevideostatus.Model.APIClient;
import com.lanrira.likeevideostatus.Model.APIInterface;
import com.lanrira.likeevideostatus.Model.Datum;
import com.lanrira.likeevideostatus.Model.Tokan;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;
import okhttp3.OkHttpClient;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class OnlineVideosTest {
    /**
     * Gives each test a fresh directory for catalogs it writes, and the directory is removed
     * afterwards.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Tests that restart the server assign the new instance here, so tearDown stops the one that
     * is actually running.
     */
    private StatusServer server;
    /**
     * The connected network as it was in setUp, which offline(false) puts back after offline(true)
     * cleared it.
     */
    private NetworkInfo wifi;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before public void setUp() throws Exception {
        // Runs before the server starts and before any activity is built, so the first request
        // already goes to the local backend.
        TestSupport.useLocalBackend();
        TestSupport.grantStorage();
        SplashScreen.appName = app.getString(R.string.app_name); // what the launcher sets before any other screen
        // Must be running before online() builds MainActivity, because its first page asks for the
        // categories while it sets up.
        server = StatusServer.start(TestSupport.CATALOG);
        // Captured before any test goes offline, so it always holds the connected network's info.
        wifi = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    @After public void tearDown() {
        server.stop();
    }

    /** Gives a request that changes nothing on screen time to come back (1 s of clock). */
    private static void settle() {
        // A one-element array lets the lambda count its calls, which a captured local variable
        // cannot.
        int[] steps = {0};
        // The condition is false for its first nine checks and true on the tenth, so only the
        // steps waitFor takes matter and its result is ignored.
        TestSupport.waitFor(() -> ++steps[0] == 10);
    }

    /** MainActivity's first page, as the app shows it. */
    private OnlineFragment online() {
        // setup() takes the activity through create, start and resume, so the pager's fragments
        // exist when the next line reads them.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Relies on the online page being entry 0 of the pager adapter's fragment list; the cast
        // fails if that order changes.
        return (OnlineFragment) main.pagerAdapter.fragments.get(0);
    }

    private void offline(boolean off) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection, and false restores the saved
        // info.
        shadowOf(cm).setActiveNetworkInfo(off ? null : wifi);
    }

    @Test public void categoriesBecomeTabs() {
        OnlineFragment online = online();
        // Tabs are added only when the category list comes back, so the test waits; the catalog
        // has two categories.
        assertTrue(TestSupport.waitFor(() -> online.tabLayout.getTabCount() == 2));
        assertEquals("Latest", online.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Funny", online.tabLayout.getTabAt(1).getText().toString());
        // The pager must hold one page per tab.
        assertEquals(2, online.viewPager.getAdapter().getCount());
    }

    @Test public void offlineShowsPanelAndReloadRetries() throws Exception {
        // Stopping the server and clearing the network means the first load fails whichever check
        // the app makes first.
        server.stop();
        offline(true);
        OnlineFragment online = online();
        View panel = online.getView().findViewById(R.id.no_internet);
        View reload = online.getView().findViewById(R.id.reload);
        assertEquals(View.VISIBLE, panel.getVisibility());
        reload.performClick();
        // A reload while still offline leaves the panel shown.
        assertEquals(View.VISIBLE, panel.getVisibility());
        offline(false);
        // Reassigned so that tearDown stops this new server and not the stopped one.
        server = StatusServer.start(TestSupport.CATALOG);
        reload.performClick();
        // The panel hides as soon as the click is handled, while the tabs only follow once the
        // request returns.
        assertEquals(View.GONE, panel.getVisibility());
        assertTrue(TestSupport.waitFor(() -> online.tabLayout.getTabCount() == 2));
    }

    @Test public void refusedTokenGetsNoList() throws Exception {
        // A token the server never issued, passed to the callbacks as if the token endpoint had
        // answered with it.
        Tokan forged = new Tokan();
        forged.token = "not-issued";
        OnlineFragment online = online();
        assertTrue(TestSupport.waitFor(() -> online.tabLayout.getTabCount() == 2));
        // Kept so that assertSame can prove the refused category call installed no new adapter.
        Object tabs = online.viewPager.getAdapter();
        new TokenCallback(online).onResponse(null, Response.success(forged)); // catlist answers 401
        settle();
        assertSame(tabs, online.viewPager.getAdapter());
        // the player's next-page chain: the list call answers 401 and adds nothing; the issued token adds the page
        MainPlayer player = openPlayer(funnyPage(), 9);
        // Names page 2 as the page the player's callback should ask for.
        player.currentPage = 2;
        new PlayerTokenCallback(player, false).onResponse(null, Response.success(forged));
        settle();
        // Still 10 because the list call made with the forged token added nothing.
        assertEquals(10, player.adapter.getItemCount());
        // Fetches a genuine token synchronously through the app's own Retrofit client.
        Response<Tokan> issued = APIClient.getClient().create(APIInterface.class).doGetTokan().execute();
        player.currentPage = 2; // the refused page is asked again, as the next scroll near the end does
        new PlayerTokenCallback(player, false).onResponse(null, issued);
        // The 10 videos already held plus page 2's 10 give 20.
        assertTrue(TestSupport.waitFor(() -> player.adapter.getItemCount() == 20));
        Set<String> titles = new HashSet<>();
        for (Datum video : player.videoList) titles.add(video.getTitle());
        // Twenty distinct titles show that page 2 did not repeat page 1.
        assertEquals(20, titles.size());
        // the videos already shown keep their places: each page's title and Share are those of its position
        for (int i = 0; i < 10; i++) assertEquals("Funny " + (i + 1), player.videoList.get(i).getTitle());
        assertEquals(player.videoList.get(player.currentIndex).getTitle(), player.currentHolder.titleText.getText().toString());
        // The shared file is named after the video in the current page, so "Funny 10.mp4" proves
        // Share used index 9 and not an entry shifted by the appended page.
        player.currentHolder.shareButton.performClick();
        assertTrue(TestSupport.waitFor(() -> shadowOf(player).peekNextStartedActivity() != null));
        Intent chooser = shadowOf(player).getNextStartedActivity();
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("Funny 10.mp4", uri.getLastPathSegment());
    }

    /** The "Funny" tab's grid (category index 2, 25 videos in pages of 10). */
    private RecyclerView funnyGrid(OnlineFragment online) {
        // The pager keeps one child fragment per category, so two are expected before searching.
        assertTrue(TestSupport.waitFor(() -> online.getChildFragmentManager().getFragments().size() == 2));
        Fragment funny = null;
        for (Fragment f : online.getChildFragmentManager().getFragments()) {
            // Each grid fragment carries its category under the "key" argument.
            if ("2".equals(f.getArguments().getString("key"))) funny = f;
        }
        RecyclerView grid = funny.getView().findViewById(R.id.recycle_view1);
        // Waits until the first page of 10 has arrived.
        assertTrue(TestSupport.waitFor(() -> grid.getAdapter().getItemCount() >= 10));
        return grid;
    }

    private static String title(RecyclerView grid, int pos) {
        // Creates and binds a fresh holder for the position, so a title can be read even when that
        // row is off screen; rows without a name view, such as the ad, give null.
        RecyclerView.ViewHolder holder = grid.getAdapter().createViewHolder(grid, grid.getAdapter().getItemViewType(pos));
        grid.getAdapter().bindViewHolder(holder, pos);
        TextView name = holder.itemView.findViewById(R.id.name);
        return name == null ? null : name.getText().toString();
    }

    @Test public void scrollingLoadsNextPagesUntilTheLast() {
        ByteArrayOutputStream httpLog = new ByteArrayOutputStream(); // where OkHttp logs off a phone
        StreamHandler handler = new StreamHandler(httpLog, new SimpleFormatter());
        // Attaching a handler to OkHttpClient's java.util.logging logger collects any request
        // logging into httpLog for the check below.
        Logger.getLogger(OkHttpClient.class.getName()).addHandler(handler);
        RecyclerView grid = funnyGrid(online());
        RecyclerView.Adapter<?> adapter = grid.getAdapter();
        // Each scroll to the end loads one more page: 10 + 10 = 20, then 20 + 5 = 25, all 25
        // videos.
        int[] expected = {20, 25};
        for (int size : expected) {
            grid.scrollToPosition(adapter.getItemCount() - 1);
            // size + 1 because one adapter row is the ad.
            assertTrue(TestSupport.waitFor(() -> adapter.getItemCount() == size + 1));
            grid.scrollToPosition(adapter.getItemCount() - 1);
            // Scrolling again and settling lets the new rows bind before they are compared.
            settle();
            for (int i = 0; i < grid.getChildCount(); i++) {
                RecyclerView.ViewHolder row = grid.getChildViewHolder(grid.getChildAt(i));
                TextView name = row.itemView.findViewById(R.id.name);
                // Each row on screen must show the title that a fresh bind of its position gives,
                // so recycled rows carry no stale title.
                if (name != null) assertEquals(title(grid, row.getAdapterPosition()), name.getText().toString());
            }
        }
        handler.flush();
        // No authorization header value may appear in OkHttp's log output.
        assertFalse(httpLog.toString().contains("Bearer "));
        // Nor in any Android log message; the message itself is used as the failure text.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) assertFalse(item.msg, item.msg.contains("Bearer "));
        // One more scroll after the last page must not ask for a further page.
        grid.scrollToPosition(adapter.getItemCount() - 1);
        settle();
        // 25 videos plus the single ad row.
        assertEquals(26, adapter.getItemCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading dialog of page 3 is gone, no page 4 asked
        // past 10 items one row is the ad (an even position from 4 to 10); the other rows show every video once
        Set<String> titles = new HashSet<>();
        int ads = 0;
        for (int pos = 0; pos < adapter.getItemCount(); pos++) {
            // View type 1 is a video row, and every other type is counted as the ad.
            if (adapter.getItemViewType(pos) != 1) {
                ads++;
                assertTrue(pos >= 4 && pos <= 10 && pos % 2 == 0);
                assertNull(title(grid, pos));
            } else {
                titles.add(title(grid, pos));
            }
        }
        assertEquals(1, ads);
        // 25 distinct titles over the non-ad rows means each video appears exactly once.
        assertEquals(25, titles.size());
    }

    /** A category's grid alone, as OnlineFragment's pager holds it. */
    private View grid(String category) {
        // A fresh MainActivity hosts the fragment directly, outside OnlineFragment's tab flow.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment grid = VideoListFragment.newInstance(category);
        // commitNow makes the fragment create its view before getView is called.
        main.getSupportFragmentManager().beginTransaction().add(grid, category).commitNow();
        // The progress view is returned because its hiding marks the end of the load.
        return grid.getView().findViewById(R.id.progress);
    }

    @Test public void refusedOrEmptyPageEndsTheLoad() throws Exception {
        // The progress view must still hide after the 404.
        View progress = grid("9"); // no such category: the list answers 404
        assertTrue(TestSupport.waitFor(() -> progress.getVisibility() == View.GONE));
        server.stop();
        // A catalog with one empty category; the field is reassigned so that tearDown stops this
        // server.
        server = StatusServer.start(TestSupport.write(tmp.getRoot(), "catalog.json",
                "{\"recordsPerPage\": 10, \"categories\": [{\"index\": 3, \"name\": \"Empty\", \"videos\": []}]}"));
        View empty = grid("3");
        // A page with no videos must end the load as well.
        assertTrue(TestSupport.waitFor(() -> empty.getVisibility() == View.GONE));
    }

    @Test public void tappingAVideoOpensThePlayerOnIt() throws Exception {
        OnlineFragment online = online();
        RecyclerView grid = funnyGrid(online);
        // Clicks the item view of the second row, at adapter position 1.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item).performClick();
        // The player is started by the grid's host activity, MainActivity.
        Intent intent = shadowOf(online.getActivity()).getNextStartedActivity();
        assertEquals(MainPlayer.class.getName(), intent.getComponent().getClassName());
        // The default of -1 would make the JSON lookup below fail if the extra were missing.
        int pos = intent.getIntExtra("pos", -1);
        String json = app.getSharedPreferences("video_array", 0).getString("video_array", "");
        // "pos" indexes the list saved under "video_array", so the entry it names must carry the
        // tapped row's title.
        assertEquals(title(grid, 1), new JSONArray(json).getJSONObject(pos).getString("Title"));
        // Building the player from that same intent checks that it opens on the tapped video.
        MainPlayer player = Robolectric.buildActivity(MainPlayer.class, intent).setup().get();
        assertEquals(1, player.currentIndex);
        assertEquals(title(grid, 1), player.currentHolder.titleText.getText().toString());
    }

    /** The first page of "Funny" (10 of 25 videos). */
    private static Datum[] funnyPage() {
        // Ten videos that differ only by title, "Funny 1" to "Funny 10", matching page 1 of the
        // catalog's Funny category.
        Datum[] videos = new Datum[10];
        for (int i = 0; i < videos.length; i++) {
            videos[i] = new Datum();
            videos[i].title = "Funny " + (i + 1);
            videos[i].video = "http://127.0.0.1:1133/files/clip1.mp4";
            videos[i].thumb = "http://127.0.0.1:1133/files/thumb1.png";
        }
        return videos;
    }

    /** Opens the player as VideoListFragment does. */
    private MainPlayer openPlayer(Datum[] videos, int pos) {
        // commit() writes synchronously, so the player can read the list during setup.
        app.getSharedPreferences("video_array", 0).edit().putString("video_array", new Gson().toJson(videos)).commit();
        // The extras open category "2" on page 1 of 3, with NAME set to the title at pos.
        Intent intent = new Intent(app, MainPlayer.class).putExtra("pos", pos).putExtra("cat_id", "2")
                .putExtra("currentPage", 1).putExtra("totalpage111", 3).putExtra("NAME", videos[pos].title);
        MainPlayer player = Robolectric.buildActivity(MainPlayer.class, intent).setup().get();
        // Waits until the player has moved to pos and created its player instance.
        assertTrue(TestSupport.waitFor(() -> player.currentIndex == pos && player.player != null));
        return player;
    }

    @Test public void pageInViewPlaysAndEndedMovesToTheNext() throws Exception {
        Datum[] videos = funnyPage();
        videos[0].video = "http://127.0.0.1:1133/files/gone.mp4"; // only its downloaded copy can play
        // A file named after the title in the download directory is the local copy the player
        // falls back to.
        TestSupport.write(TestSupport.downloadDir(), "Funny 1.mp4", "local copy");
        MainPlayer player = openPlayer(videos, 0);
        MainPlayer.VideoAdapter.VideoViewHolder first = player.currentHolder;
        assertTrue(TestSupport.waitFor(() -> player.currentIndex == 1)); // READY, then ENDED moved on
        // The first page's progress bar was hidden once playback became ready.
        assertEquals(View.INVISIBLE, first.progressBar.getVisibility());
        assertEquals("Funny 2", player.currentHolder.titleText.getText().toString());
    }

    @Test public void endedNearTheEndLoadsTheNextPageOnce() {
        MainPlayer player = openPlayer(funnyPage(), 8);
        // Starting at index 8, the end of that video moves to index 9, near the end of the ten,
        // which fetches page 2 for a total of 20.
        assertTrue(TestSupport.waitFor(() -> player.currentIndex == 9 && player.adapter.getItemCount() == 20));
        settle();
        // Two extra settles give any duplicate request time to land before the counts are checked.
        settle();
        // Still 2, so page 2 was fetched only once.
        assertEquals(2, player.currentPage);
        Set<String> titles = new HashSet<>();
        for (Datum video : player.videoList) titles.add(video.getTitle());
        assertEquals(20, titles.size());
    }

    @Test public void tapTogglesPlayPause() {
        MainPlayer player = openPlayer(funnyPage(), 9);
        MainPlayer.VideoAdapter.VideoViewHolder page = player.currentHolder;
        page.container.performClick();
        // The state after the first tap is read rather than assumed; the test only requires that
        // each later tap flips it.
        boolean first = player.player.getPlayWhenReady();
        page.container.performClick();
        assertEquals(!first, player.player.getPlayWhenReady());
        // The play icon shows while paused: if the first tap left playback on, the second paused
        // it and the icon is visible.
        assertEquals(first ? View.VISIBLE : View.GONE, page.playIcon.getVisibility());
        page.container.performClick();
        assertEquals(first, player.player.getPlayWhenReady());
    }

    @Test public void downloadSavesOnceThenSaysAlreadyDownloaded() throws Exception {
        MainPlayer player = openPlayer(funnyPage(), 9);
        File file = new File(TestSupport.downloadDir(), "Funny 10.mp4");
        player.currentHolder.downloadButton.performClick();
        // The download button hides once the file is saved.
        assertTrue(TestSupport.waitFor(() -> player.currentHolder.downloadButton.getVisibility() == View.GONE));
        // The saved bytes must equal the served clip exactly.
        assertArrayEquals(Files.readAllBytes(new File("src/test/resources/backend/clip1.mp4").toPath()),
                Files.readAllBytes(file.toPath()));
        // A second click finds the existing file and only shows a toast.
        player.currentHolder.downloadButton.performClick();
        assertEquals("This Video Already Downloaded", ShadowToast.getTextOfLatestToast());
    }

    @Test public void shareDownloadsThenShares() {
        MainPlayer player = openPlayer(funnyPage(), 9);
        player.currentHolder.shareButton.performClick();
        assertTrue(TestSupport.waitFor(() -> shadowOf(player).peekNextStartedActivity() != null));
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("video/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The video is shared as a content URI under the app's provider authority, not as a file
        // path.
        assertTrue(uri.toString().startsWith("content://com.lanrira.likeevideostatus.provider/"));
        // Share saves the video to the download directory before sharing it.
        assertTrue(new File(TestSupport.downloadDir(), "Funny 10.mp4").exists());
    }

    @Test public void failedDownloadOrShareSavesAndSharesNothing() {
        Datum[] videos = funnyPage();
        videos[9].video = "http://127.0.0.1:1133/files/gone.mp4"; // the server answers 404
        MainPlayer player = openPlayer(videos, 9);
        File file = new File(TestSupport.downloadDir(), "Funny 10.mp4");
        player.currentHolder.downloadButton.performClick();
        // The failure is reported by toast, which arrives after the request answers.
        assertTrue(TestSupport.waitFor(() -> "Download Failed".equals(ShadowToast.getTextOfLatestToast())));
        // No partial file is left behind, and the button stays visible so the user can try again.
        assertFalse(file.exists());
        assertEquals(View.VISIBLE, player.currentHolder.downloadButton.getVisibility());
        // Cleared so the wait below sees only the toast from Share.
        ShadowToast.reset();
        player.currentHolder.shareButton.performClick();
        assertTrue(TestSupport.waitFor(() -> "Download Failed".equals(ShadowToast.getTextOfLatestToast())));
        // No chooser is started when the download fails.
        assertNull(shadowOf(player).getNextStartedActivity());
        assertFalse(file.exists());
    }
}
