/*
 * Runs the Downloads screens under Robolectric against real files written to the test download
 * folder. Each test saves files under chosen names, opens MainActivity on its download page, and
 * drives the grids, menus and viewer activities by clicking their views. Intents that a screen
 * starts are taken from the shadow's queue and used to build the next activity, so every step also
 * checks the extras one screen hands to the next. setUp resets the static path and FileScanner
 * lists, because static state carries over between tests in the same run.
 */
package com.lanrira.likeevideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import app.ads2.GalleryFragment;
import app.ads2.VideoImageFragment;
import app.gallery.core.AdConfig;
import app.gallery.core.FileScanner;
import app.telnenor.HomeTabsFragment;
import com.google.android.exoplayer2.Player;
import com.google.android.material.tabs.TabLayout;
import com.lanrira.likeevideostatus.Activity.MainActivity;
import com.lanrira.likeevideostatus.Activity.SplashScreen;
import com.lanrira.likeevideostatus.Down.DownImageView;
import com.lanrira.likeevideostatus.Down.DownPlayer;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** Jobs 11 and 12: the Downloads tabs (MainActivity page 3), GalleryFragment's menu, DownImageView and DownPlayer. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    /**
     * Set by openDownloads; started() reads the launched intents from it.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Both helpers run before any activity is built.
        TestSupport.grantStorage();
        TestSupport.useLocalBackend();
        // What SplashScreen sets before any Downloads screen is reached; FileScanner's lists outlive a test.
        SplashScreen.downloadPath = "/" + Environment.DIRECTORY_DOWNLOADS + "/"
                + RuntimeEnvironment.getApplication().getString(R.string.app_name);
        FileScanner.images.clear();
        FileScanner.videos.clear();
    }

    /** Saved files (each a 1x1 PNG, which is all the viewers decode), newest first as FileScanner sorts them. */
    private static File[] save(String... names) throws Exception {
        File[] files = new File[names.length];
        TestSupport.downloadDir().mkdirs();
        for (int i = 0; i < names.length; i++) {
            files[i] = new File(TestSupport.downloadDir(), names[i]);
            Files.write(files[i].toPath(), Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC"));
            // Each later name is 10,000 ms older. With three names the times are 1,000,000,000,
            // 999,990,000 and 999,980,000, so the first name is the newest.
            files[i].setLastModified(1_000_000_000L - i * 10_000L);
        }
        return files;
    }

    /** MainActivity, as Home's Start opens it, turned to its "My Download" page. */
    private void openDownloads() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.downloadIcon.performClick();
        // The page scrolls in, then HomeTabsFragment rebuilds itself once visible.
        HomeTabsFragment home = (HomeTabsFragment) main.pagerAdapter.getItem(2);
        // Waits until both grids are attached and laid out with rows, so that row() below finds
        // view holders.
        assertTrue(TestSupport.waitFor(() -> home.getUserVisibleHint()
                && laidOut(AdConfig.videoRecycler) && laidOut(AdConfig.imageRecycler)));
    }

    private static boolean laidOut(RecyclerView grid) {
        // A grid counts as laid out once it is attached with no pending layout and has at least
        // one child. An empty adapter passes without any children.
        return grid.isAttachedToWindow() && !grid.isLayoutRequested()
                && (grid.getAdapter().getItemCount() == 0 || grid.getChildCount() > 0);
    }

    private static RecyclerView.ViewHolder row(RecyclerView grid, int i) {
        return grid.findViewHolderForAdapterPosition(i);
    }

    /**
     * True once every page in the pager has a drawable. Pages are cast to ImageView, so the pager
     * must hold only image pages.
     */
    private static boolean loaded(ViewGroup pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (((ImageView) pager.getChildAt(i)).getDrawable() == null) {
                return false;
            }
        }
        return true;
    }

    private Intent started() {
        return shadowOf(main).getNextStartedActivity();
    }

    private static void assertChooser(Intent chooser, String type, String stream) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, and that inner intent carries
        // the type and stream.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        // Only the suffix is compared, because the stream is a content URI whose prefix comes from
        // the provider.
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(stream));
    }

    /** Taps Yes on the confirmation dialog (android or androidx AlertDialog). */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Idling before the click lets the dialog finish showing. Idling after it runs whatever
        // the Yes handler posts.
        shadowOf(Looper.getMainLooper()).idle();
        // button1 is the positive button in both dialog kinds, so one id works for both.
        dialog.findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadsTabsListSavedFiles() throws Exception {
        // Only the .mp4 reaches the video tab and only the .jpg reaches the image tab. The .txt
        // appears in neither, as the counts of 1 below show.
        save("clip.mp4", "photo.jpg", "notes.txt");
        openDownloads();
        assertEquals("My Download", main.toolbar.getTitle().toString());
        TabLayout tabs = ((HomeTabsFragment) main.pagerAdapter.getItem(2)).tabLayout;
        assertEquals("Videos", tabs.getTabAt(0).getText());
        assertEquals("Image", tabs.getTabAt(1).getText());
        VideoImageFragment.VideoAdapter.VideoViewHolder video =
                (VideoImageFragment.VideoAdapter.VideoViewHolder) row(AdConfig.videoRecycler, 0);
        assertEquals("clip.mp4", video.nameText.getText().toString());
        assertEquals(1, AdConfig.videoAdapter.getItemCount());
        GalleryFragment.ImageAdapter.ImageViewHolder image =
                (GalleryFragment.ImageAdapter.ImageViewHolder) row(AdConfig.imageRecycler, 0);
        assertEquals("photo.jpg", image.nameText.getText().toString());
        assertEquals(1, AdConfig.imageAdapter.getItemCount());

        // Eight images with the ad slot at 4: one ad row, and every image shows once.
        save("1.jpg", "2.jpg", "3.jpg", "4.jpg", "5.jpg", "6.jpg", "7.jpg");
        // Cleared so the image list is filled again from disk with all eight images when the page
        // is rebuilt.
        FileScanner.images.clear();
        openDownloads();
        // The fragment that owns the grid is found from the recycler. Notifying afterwards makes
        // the adapter recount with the ad slot.
        FragmentManager.<GalleryFragment>findFragment(AdConfig.imageRecycler).adPosition = 4;
        AdConfig.imageAdapter.notifyDataSetChanged();
        // Eight images plus one ad row gives 9.
        assertEquals(9, AdConfig.imageAdapter.getItemCount());
        Set<String> names = new HashSet<>();
        for (int i = 0; i < 9; i++) {
            // Holders are created and bound directly rather than taken from the layout, so rows
            // off screen are checked too.
            RecyclerView.ViewHolder holder = AdConfig.imageAdapter.createViewHolder(AdConfig.imageRecycler,
                    AdConfig.imageAdapter.getItemViewType(i));
            AdConfig.imageAdapter.bindViewHolder(holder, i);
            // Only index 4 may be an ad holder; every other index must be an image holder.
            assertEquals("row " + i, i == 4, holder instanceof GalleryFragment.ImageAdapter.AdViewHolder);
            if (i != 4) {
                names.add(((GalleryFragment.ImageAdapter.ImageViewHolder) holder).nameText.getText().toString());
            }
        }
        // Eight distinct names show that no image was dropped or repeated around the ad row.
        assertEquals(8, names.size());
    }

    @Test
    public void galleryMenuOpensSharesAndDeletes() throws Exception {
        File[] files = save("a.jpg", "b.jpg");
        openDownloads();
        // Row 1 is b.jpg, the older of the two files.
        row(AdConfig.imageRecycler, 1).itemView.findViewById(R.id.more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        PopupMenu.OnMenuItemClickListener listener = shadowOf(menu).getOnMenuItemClickListener();
        listener.onMenuItemClick(menu.getMenu().findItem(R.id.open));
        Intent open = started();
        assertEquals(DownImageView.class.getName(), open.getComponent().getClassName());
        // pos is the index of the tapped row.
        assertEquals(1, open.getIntExtra("pos", -1));
        listener.onMenuItemClick(menu.getMenu().findItem(R.id.share));
        assertChooser(started(), "image/*", "b.jpg");
        listener.onMenuItemClick(menu.getMenu().findItem(R.id.delete));
        confirm();
        assertFalse(files[1].exists());
        assertTrue(files[0].exists());
        // The grid recounts to one after the delete, so the adapter saw the removal.
        assertEquals(1, AdConfig.imageRecycler.getAdapter().getItemCount());
        assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downImageViewPagesSharesAndDeletes() throws Exception {
        File[] files = save("a.jpg", "b.jpg", "c.jpg");
        openDownloads();
        ((GalleryFragment.ImageAdapter.ImageViewHolder) row(AdConfig.imageRecycler, 1)).itemLayout.performClick();
        DownImageView viewer = Robolectric.buildActivity(DownImageView.class, started()).setup().get();
        assertEquals("b.jpg", viewer.titleText.getText().toString());
        // Page 2 is c.jpg, so the title, share and delete that follow all act on it.
        viewer.viewPager.setCurrentItem(2);
        // Let the pages' images load first, as they have by the time a user taps Delete.
        assertTrue(TestSupport.waitFor(() -> loaded(viewer.viewPager)));
        assertEquals("c.jpg", viewer.titleText.getText().toString());
        viewer.shareButton.performClick();
        assertChooser(shadowOf(viewer).getNextStartedActivity(), "image/*", "c.jpg");
        viewer.deleteButton.performClick();
        confirm();
        assertFalse(files[2].exists());
        // Both the static list and the grid's adapter drop to two, so the viewer's delete reaches
        // the grid too.
        assertEquals(2, FileScanner.images.size());
        assertEquals(2, AdConfig.imageAdapter.getItemCount());
        // The viewer closes itself once the delete is done.
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void tappedVideoPlaysMovesOnAndClosesAfterLast() throws Exception {
        File[] files = save("a.mp4", "b.mp4", "c.mp4");
        openDownloads();
        ((VideoImageFragment.VideoAdapter.VideoViewHolder) row(AdConfig.videoRecycler, 1)).itemLayout.performClick();
        Intent intent = started();
        assertEquals(1, intent.getIntExtra("pos", -1));
        String stored = main.getSharedPreferences("video_array", 0).getString("video_array", "");
        // The whole list is stored, not just the tapped file, so the neighbours on both sides are
        // present.
        assertTrue(stored.contains("a.mp4") && stored.contains("c.mp4"));

        // Only created here, so the scroll hook below is in place before start, resume and visible
        // lay out the list and set up the first page.
        ActivityController<DownPlayer> controller = Robolectric.buildActivity(DownPlayer.class, intent).create();
        DownPlayer player = controller.get();
        // Each page the player turns to: its file and the states its new player reports.
        List<String> played = new ArrayList<>();
        List<Object> players = new ArrayList<>();
        List<Integer> states = new ArrayList<>();
        // A dynamic proxy implements every listener method at once, and only state changes are
        // recorded.
        Player.EventListener recorder = (Player.EventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {Player.EventListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onPlayerStateChanged")) {
                        states.add((Integer) args[1]);
                    }
                    // equals answers by identity; every other call returns null.
                    return method.getName().equals("equals") ? proxy == args[0] : null;
                });
        player.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Runs before the player's own scroll listener: look once that one has set up the page.
                view.post(() -> {
                    // Every new player instance marks a new page, so each page is recorded once
                    // although onScrolled fires many times.
                    if (!players.contains(player.exoPlayer)) {
                        players.add(player.exoPlayer);
                        played.add(new File(player.videoPath).getName());
                        player.exoPlayer.addListener(recorder);
                    }
                });
            }
        });
        // Laying out the list starts page 1 playing. From there the player moves through the pages
        // and closes on its own.
        controller.start().resume().visible();
        assertTrue(TestSupport.waitFor(player::isFinishing));
        // Playback starts at the tapped b.mp4, so a.mp4 never plays.
        assertEquals(Arrays.asList("b.mp4", "c.mp4"), played);
        // Each page reports buffering (2), ready (3) and ended (4). b ends and scrolls on; c ends
        // as the last page and the activity finishes.
        assertEquals(Arrays.asList(2, 3, 4, 2, 3, 4), states);
    }

    @Test
    public void downPlayerSharesAndDeletesVideo() throws Exception {
        File[] files = save("a.mp4");
        openDownloads();
        ((VideoImageFragment.VideoAdapter.VideoViewHolder) row(AdConfig.videoRecycler, 0)).itemLayout.performClick();
        DownPlayer player = Robolectric.buildActivity(DownPlayer.class, started()).setup().get();
        player.currentHolder.shareButton.performClick();
        assertChooser(shadowOf(player).getNextStartedActivity(), "video/*", "a.mp4");
        // In DownPlayer this button deletes, as the confirmation and the missing file after it
        // show.
        player.currentHolder.downloadButton.performClick();
        confirm();
        assertFalse(files[0].exists());
        // The video grid ends up empty, since a.mp4 was its only file.
        assertEquals(0, AdConfig.videoAdapter.getItemCount());
        assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast());
    }
}
