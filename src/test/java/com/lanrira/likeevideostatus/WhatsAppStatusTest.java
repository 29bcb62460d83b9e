/*
 * Tests the WhatsApp status pages on Robolectric. Each test writes files into the emulated
 * WhatsApp status folder and opens a fresh MainActivity on the Videos or Images tab. It then
 * checks the grids, the image viewer and the video player started from them. The helpers share the
 * field main: statusTabs() sets it, and openViewer()/openPlayer() read the intent that activity
 * started. Waiting always goes through TestSupport.waitFor(), and dialogs are answered by pressing
 * their positive button.
 */
package com.lanrira.likeevideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.gallery.ads.MainTabsFragment;
import app.gallery.ads.PhotosFragment;
import app.gallery.ads.StatusVideoFragment;
import com.lanrira.likeevideostatus.Activity.MainActivity;
import com.lanrira.likeevideostatus.Activity.NewVideoPlayer;
import com.lanrira.likeevideostatus.Whatsapp.Image_Activity;
import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 9 and 10: the WhatsApp status tabs, the image viewer and the status-video player. */
@RunWith(RobolectricTestRunner.class)
public class WhatsAppStatusTest {

    /**
     * Replaced by each statusTabs() call, so it always refers to the most recently built
     * MainActivity.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Runs before any activity is built, because the status and download folders depend on the
        // storage root set here.
        TestSupport.grantStorage();
        TestSupport.useLocalBackend();
    }

    /** MainActivity's WhatsApp page, on the given status tab (0 Videos, 1 Images). */
    private MainTabsFragment statusTabs(int tab) {
        // Builds a new activity, and so new fragments, on every call. Tests call photos() or
        // videos() again after changing the folder instead of refreshing the old fragments.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.whatsappIcon.performClick();
        // Relies on the WhatsApp page being entry 1 of the pager adapter's fragment list.
        MainTabsFragment tabs = (MainTabsFragment) main.pagerAdapter.fragments.get(1);
        tabs.tabLayout.getTabAt(tab).select();
        // Runs the main-thread work that the tab selection posted, so the tab's fragment exists
        // before callers read it.
        shadowOf(Looper.getMainLooper()).idle();
        return tabs;
    }

    private PhotosFragment photos() {
        // Tab 1 (Images) is PhotosFragment at index 1, and tab 0 (Videos) is StatusVideoFragment
        // at index 0 of the same list.
        return (PhotosFragment) statusTabs(1).tabsAdapter.fragments.get(1);
    }

    private StatusVideoFragment videos() {
        StatusVideoFragment videos = (StatusVideoFragment) statusTabs(0).tabsAdapter.fragments.get(0);
        // Waits for the progress bar to hide once loading ends. The result is ignored, so after
        // the timeout the checks run on whatever has loaded.
        TestSupport.waitFor(() -> videos.progressBar.getVisibility() == View.GONE);
        return videos;
    }

    /** Puts status files in WhatsApp/Media/.Statuses, each holding its own name. */
    private static void statuses(String... names) throws Exception {
        for (String name : names) {
            // Each file's content is its own name, so read() can show which status was copied
            // where.
            TestSupport.write(TestSupport.statusDir(), name, name);
        }
    }

    private static void noStatuses() {
        for (File f : TestSupport.statusDir().listFiles()) {
            // Deletes only the folder's direct children and keeps the folder itself.
            f.delete();
        }
    }

    private static String read(File dir, String name) throws Exception {
        // Decodes with the default charset, matching TestSupport.write().
        return new String(Files.readAllBytes(new File(dir, name).toPath()));
    }

    /** The names on the rows of a short grid, once every row is laid out. */
    private static Set<String> shown(RecyclerView list, int nameId) {
        // Only holds when every item has a laid-out child, so this suits grids short enough for
        // all rows to fit on screen.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount());
        // A set ignores row order, and duplicate names collapse into one entry.
        Set<String> names = new HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(nameId)).getText().toString());
        }
        return names;
    }

    /** The row's holder once the grid has laid out its latest data. */
    private static <T> T row(RecyclerView list, int position) {
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        // The unchecked cast lands on the caller's variable, so a wrong holder type fails there.
        // After the timeout this is null.
        return (T) list.findViewHolderForAdapterPosition(position);
    }

    /** The dialog the click opened; confirm() presses its Save/Delete button. */
    private static Dialog dialogAfter(View button) {
        button.performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static void confirm(Dialog dialog) {
        // android.R.id.button1 is the dialog's positive button. Idling afterwards lets the save or
        // delete it starts post its result.
        dialog.findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void imagesTabListsStatusImagesOrSaysNoImageWhenFolderEmpty() throws Exception {
        // c.mp4 sits in the same folder, so the expected set also proves that videos stay off the
        // Images tab.
        statuses("a.jpg", "b.png", "c.mp4");
        PhotosFragment photos = photos();
        assertEquals(Set.of("a.jpg", "b.png"), shown(photos.recyclerView, R.id.name));
        noStatuses();
        // A fresh fragment reads the now-empty folder, which keeps its directory.
        photos = photos();
        assertEquals(View.VISIBLE, photos.emptyText.getVisibility());
        assertEquals("No Image !", photos.emptyText.getText().toString());
    }

    /** Taps the first thumbnail of the Images tab and opens the viewer it asks for. */
    private Image_Activity openViewer() throws Exception {
        statuses("a.jpg");
        PhotosFragment photos = photos();
        ((PhotosFragment.PhotoAdapter.PhotoHolder) row(photos.recyclerView, 0)).thumbnail.performClick();
        // Takes the intent the thumbnail tap started from main; the queue is consumed, so a second
        // call would not return it again.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Image_Activity.class.getName(), intent.getComponent().getClassName());
        // Starting the viewer with that same intent gives it exactly the extras the tap sent.
        return Robolectric.buildActivity(Image_Activity.class, intent).setup().get();
    }

    @Test
    public void imageSaveCopiesOnceThenSaysItExists() throws Exception {
        Image_Activity viewer = openViewer();
        assertEquals(View.VISIBLE, viewer.downloadButton.getVisibility());
        // Both dialogs open before either is confirmed, so the second confirmation meets a file
        // that already exists. This checks that the existence test happens on confirmation, not
        // when the dialog opens.
        Dialog first = dialogAfter(viewer.downloadButton);
        Dialog second = dialogAfter(viewer.downloadButton);
        confirm(first);
        assertEquals("a.jpg", read(TestSupport.downloadDir(), "a.jpg"));
        assertEquals(View.GONE, viewer.downloadButton.getVisibility());
        confirm(second);
        assertEquals("File Alrady Exits.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void imageShareSendsChooserAndWhatsAppShareToastsWhenMissing() throws Exception {
        Image_Activity viewer = openViewer();
        viewer.shareButton.performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        // The stream URI must end with the status's file name.
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("a.jpg"));

        viewer.shareWhatsappButton.performClick();
        assertEquals("com.whatsapp", shadowOf(viewer).getNextStartedActivity().getPackage());
        // With checkActivities(true), Robolectric only starts activities that resolve. No WhatsApp
        // is installed, so the next start fails and the app shows its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        viewer.shareWhatsappButton.performClick();
        assertEquals("whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videosTabListsStatusVideosOrSaysNoVideosWhenFolderMissing() throws Exception {
        // Only the .mp4 files should be listed, and their names appear without the extension.
        statuses("v1.mp4", "v2.mp4", "a.jpg");
        StatusVideoFragment videos = videos();
        assertEquals(Set.of("v1", "v2"), shown(videos.recyclerView, R.id.tv_name));
        noStatuses();
        // File.delete() only removes an empty directory, which is why noStatuses() runs first. The
        // assertion makes sure the folder is really gone.
        assertTrue(TestSupport.statusDir().delete());
        videos = videos();
        assertEquals(View.VISIBLE, videos.emptyView.getVisibility());
        assertEquals("No videos!", videos.emptyView.getText().toString());
    }

    /** Creates and binds every row as the grid would; checks only adPosition holds the ad, returns the names shown. */
    private static Set<String> namesAroundAdRow(RecyclerView list, int adPosition, Class<?> adHolder, int nameId) {
        // The raw wildcard-free type lets the loop call createViewHolder and bindViewHolder with
        // any view type.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        Set<String> names = new HashSet<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Creating and binding each holder directly covers every position, including rows off
            // screen, without waiting for layout.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // Fails with "row i" unless the ad holder appears exactly at adPosition and nowhere
            // else.
            assertEquals("row " + i, i == adPosition, adHolder.isInstance(holder));
            if (i != adPosition) {
                // Names go into a set, so a status bound twice lowers the count that callers
                // check.
                names.add(((TextView) holder.itemView.findViewById(nameId)).getText().toString());
            }
        }
        return names;
    }

    @Test
    public void pastTheAdSlotOneAdRowIsAddedAndEveryStatusShowsOnce() throws Exception {
        // Eight statuses with the ad slot at 4: ten or fewer still get the ad row they count.
        for (int i = 0; i < 8; i++) {
            // Creates 8 images (p0–p7) and 8 videos (v0–v7).
            statuses("p" + i + ".jpg", "v" + i + ".mp4");
        }
        PhotosFragment photos = photos();
        // PhotosFragment.adPosition is static, while the video fragment's adPosition is per
        // instance. Both are set after loading and then followed by notifyDataSetChanged().
        PhotosFragment.adPosition = 4;
        photos.adapter.notifyDataSetChanged();
        // 8 images plus one ad row give 9 items.
        assertEquals(9, photos.adapter.getItemCount());
        assertEquals(8, namesAroundAdRow(photos.recyclerView, 4, PhotosFragment.PhotoAdapter.AdHolder.class, R.id.name).size());
        StatusVideoFragment videos = videos();
        videos.adPosition = 4;
        videos.videoAdapter.notifyDataSetChanged();
        assertEquals(9, videos.videoAdapter.getItemCount());
        assertEquals(8, namesAroundAdRow(videos.recyclerView, 4,
                StatusVideoFragment.VideoAdapter.AdViewHolder.class, R.id.tv_name).size());

        for (int i = 8; i < 11; i++) {
            // Adds p8–p10 and v8–v10, making 11 of each.
            statuses("p" + i + ".jpg", "v" + i + ".mp4");
        }
        // A fresh fragment may set its own ad slot, so the ad position is read back rather than
        // assumed to be 4.
        photos = photos();
        // 11 statuses plus one ad row give 12 items.
        assertEquals(12, photos.adapter.getItemCount());
        assertEquals(11, namesAroundAdRow(photos.recyclerView, PhotosFragment.adPosition,
                PhotosFragment.PhotoAdapter.AdHolder.class, R.id.name).size());
        videos = videos();
        assertEquals(12, videos.videoAdapter.getItemCount());
        assertEquals(11, namesAroundAdRow(videos.recyclerView, videos.adPosition,
                StatusVideoFragment.VideoAdapter.AdViewHolder.class, R.id.tv_name).size());
        // Runs any main-thread work the direct binds posted before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gridSaveCopiesVideoOnceThenSaysItExists() throws Exception {
        statuses("v1.mp4");
        StatusVideoFragment videos = videos();
        StatusVideoFragment.VideoAdapter.VideoViewHolder holder = row(videos.recyclerView, 0);
        // The share button stays hidden until the video has been saved.
        assertEquals(View.GONE, holder.shareButton.getVisibility());
        // A status gone before Save is tapped (they expire) leaves no copy that passes for saved.
        assertTrue(new File(TestSupport.statusDir(), "v1.mp4").delete());
        confirm(dialogAfter(holder.saveButton));
        assertFalse(new File(TestSupport.downloadDir(), "v1.mp4").exists());
        // Confirming the save of a file that no longer exists leaves no copy and shows the failure
        // toast.
        assertEquals("Failed to Save!", ShadowToast.getTextOfLatestToast());
        // Recreates the status so the same, still-bound holder can save it this time.
        statuses("v1.mp4");
        Dialog first = dialogAfter(holder.saveButton);
        Dialog second = dialogAfter(holder.saveButton);
        confirm(first);
        assertEquals("v1.mp4", read(TestSupport.downloadDir(), "v1.mp4"));
        // The holder is fetched again because the grid rebinds after the save, and the earlier
        // holder may show stale state.
        holder = row(videos.recyclerView, 0);
        assertEquals(View.VISIBLE, holder.shareButton.getVisibility());
        confirm(second);
        assertEquals("File Alrady Exits.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Taps the second (last) video of the Videos tab and opens the player it asks for. The player
     * stand-in reads a file through at once: the tapped video gets READY, then ENDED closes the
     * player after this last page, which stays in view.
     */
    private NewVideoPlayer openPlayer() throws Exception {
        statuses("v1.mp4", "v2.mp4");
        StatusVideoFragment videos = videos();
        // Position 1 is the second and last video. Its shown name is recorded so the player can be
        // checked against it.
        StatusVideoFragment.VideoAdapter.VideoViewHolder holder = row(videos.recyclerView, 1);
        String tapped = holder.nameText.getText().toString();
        holder.thumbnail.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NewVideoPlayer.class.getName(), intent.getComponent().getClassName());
        // The pos extra must equal the tapped position, 1.
        assertEquals(1, intent.getIntExtra("pos", -1));
        assertEquals(3, intent.getIntExtra("down", 0));
        NewVideoPlayer player = Robolectric.buildActivity(NewVideoPlayer.class, intent).setup().get();
        // Waits for the player to finish itself after the video ends, as described above.
        assertTrue(TestSupport.waitFor(player::isFinishing));
        assertEquals(View.INVISIBLE, player.currentHolder.progressBar.getVisibility());
        assertEquals(tapped, player.currentHolder.videoName.getText().toString());
        return player;
    }

    @Test
    public void tappedVideoPlaysInPlayerAndPlayPauseToggles() throws Exception {
        NewVideoPlayer player = openPlayer();
        // exoPlayer is static on NewVideoPlayer, so it is read without the activity instance.
        assertTrue(NewVideoPlayer.exoPlayer.getPlayWhenReady());
        // Each tap on the play button flips playWhenReady.
        player.currentHolder.playButton.performClick();
        assertFalse(NewVideoPlayer.exoPlayer.getPlayWhenReady());
        player.currentHolder.playButton.performClick();
        assertTrue(NewVideoPlayer.exoPlayer.getPlayWhenReady());
    }

    @Test
    public void playerSaveCopiesVideoThenSaysAlreadyDownloaded() throws Exception {
        NewVideoPlayer player = openPlayer();
        String name = player.currentHolder.videoName.getText() + ".mp4";
        // The player's download button saves at once, with no confirmation dialog.
        player.currentHolder.downloadButton.performClick();
        assertEquals(name, read(TestSupport.downloadDir(), name));
        assertEquals(View.GONE, player.currentHolder.downloadButton.getVisibility());
        player.currentHolder.downloadButton.performClick();
        assertEquals("Video Already Downloaded!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playerDeleteAfterConfirmationRemovesTheVideo() throws Exception {
        NewVideoPlayer player = openPlayer();
        // The status file is found from the shown name plus ".mp4".
        File file = new File(TestSupport.statusDir(), player.currentHolder.videoName.getText() + ".mp4");
        assertTrue(file.exists());
        confirm(dialogAfter(player.currentHolder.deleteButton));
        assertFalse(file.exists());
        // Of the two videos only one row remains, so the adapter's count drops from 2 to 1.
        assertEquals(1, player.adapter.getItemCount());
        assertEquals("Video Delete Successfully", ShadowToast.getTextOfLatestToast());
    }
}
