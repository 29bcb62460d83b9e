/*
 * Robolectric tests of startup cover SplashScreen's storage request and its dialogs, remote ad
 * settings copied into AdConfig, HomeActivity's buttons and back handling, ThankActivity,
 * MainActivity's page titles and icons, the Setting page and RatingDialog. Static state outlives a
 * test, so AdConfig's String fields, InterstitialAds.interstitialFailed and the
 * "remote.config.file" property are captured before each test and restored in tearDown. Time moves
 * by idling the paused main looper. Navigation is checked by taking the next started intent from
 * the shadow and building that activity with next(), which also checks its class.
 */
package com.lanrira.likeevideostatus;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import com.lanrira.likeevideostatus.Activity.HomeActivity;
import com.lanrira.likeevideostatus.Activity.MainActivity;
import com.lanrira.likeevideostatus.Activity.SplashScreen;
import com.lanrira.likeevideostatus.Activity.ThankActivity;
import app.gallery.core.AdConfig;
import app.gallery.core.InterstitialAds;
import app.gallery.core.RatingDialog;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1-5, 13, 14 and Home's part of 15: splash, remote ad settings, Home, Thank, main tabs, Setting page, rating. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    /**
     * A fresh directory for the remote properties file written by the config test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Public static String fields of AdConfig mapped to their values before the test, written back
     * by reflection in tearDown.
     */
    private final Map<Field, Object> adConfig = new HashMap<>();
    /**
     * Read when JUnit builds the test instance, before setUp and before any test changes it.
     */
    private final boolean interstitialFailed = InterstitialAds.interstitialFailed;
    /**
     * Null when the property was unset, which tearDown turns into clearing it.
     */
    private final String remoteConfigFile = System.getProperty("remote.config.file");

    @Before public void setUp() throws Exception {
        TestSupport.useLocalBackend();
        for (Field f : AdConfig.class.getFields()) if (f.getType() == String.class) adConfig.put(f, f.get(null));
    }

    @After public void tearDown() throws Exception {
        // System.setProperty rejects a null value, so an unset property is cleared instead.
        if (remoteConfigFile == null) System.clearProperty("remote.config.file");
        else System.setProperty("remote.config.file", remoteConfigFile);
        InterstitialAds.interstitialFailed = interstitialFailed;
        // set(null, value) works because the captured fields are static.
        for (Map.Entry<Field, Object> e : adConfig.entrySet()) e.getKey().set(null, e.getValue());
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by ms and runs every task that falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Builds the activity the given one started, after checking it is of the expected class. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent, so each call consumes one start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static HomeActivity home() {
        TestSupport.grantStorage();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // 4000 ms is enough for the splash delay; grantingStorageLeadsFromSplashToHome shows Home
        // is not started after 3900 but is after 4000.
        idle(4000);
        return next(splash, HomeActivity.class);
    }

    private static MainActivity main() {
        HomeActivity home = home();
        home.startImage.performClick();
        MainActivity main = next(home, MainActivity.class);
        // A short idle lets MainActivity's pages finish setting up before tests use them.
        idle(100);
        return main;
    }

    private static void offline(Context context) {
        // A null active network makes the app see itself as offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs work the click posted to the main looper before the test inspects the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String storeLink(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Returns the text of the intent wrapped in the chooser, where the store link is expected.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Answers the screen's pending permission request as the system does, every permission alike. */
    private static void answer(SplashScreen splash, int result) {
        // The permission request shows up as a started activity, and reading it here consumes it.
        Intent request = shadowOf(splash).getNextStartedActivity();
        String[] asked = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[asked.length];
        Arrays.fill(results, result);
        // The reply echoes the requested names with every result set to the given value, in the
        // extras the framework uses for permission results.
        shadowOf(splash).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test public void grantingStorageLeadsFromSplashToHome() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        TestSupport.grantStorage();
        answer(splash, PERMISSION_GRANTED);
        assertEquals("Permission is Granted.", ShadowToast.getTextOfLatestToast());
        // Nothing is started at 3900 ms; the next 100 ms reach the 4000 ms delay.
        idle(3900);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        idle(100);
        next(splash, HomeActivity.class);
        // The splash finishes itself after starting Home.
        assertTrue(splash.isFinishing());
    }

    private static SplashScreen refused(boolean rationale) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The rationale flag on both storage permissions decides what follows a refusal: true
        // gives the "Permission Required" dialog, false the settings dialog.
        pm.setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, rationale);
        pm.setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, rationale);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        answer(splash, PERMISSION_DENIED);
        return splash;
    }

    @Test public void refusingStorageShowsRationaleOrSettingsDialog() {
        // A rationale is due: Yes asks again, No closes.
        SplashScreen splash = refused(true);
        assertEquals("Permission Required", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // Yes asks again, and this second request is refused as well.
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        answer(splash, PERMISSION_DENIED);
        // Splash stays open while the dialog waits for an answer.
        assertFalse(splash.isFinishing());
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());

        // "Don't ask again": Settings opens this app's details page, Cancel closes.
        splash = refused(false);
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        // Settings opens this package's details page.
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + splash.getPackageName(), settings.getDataString());
        assertFalse(splash.isFinishing());
        // A new refused splash is needed because the previous one has moved on to Settings.
        splash = refused(false);
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());

        // An interrupted request (no results) grants nothing: the settings dialog again, no Home.
        splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // A cancelled result with null data carries no permission results.
        shadowOf(splash).receiveResult(shadowOf(splash).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        idle(4000);
        assertNotEquals("Permission is Granted.", ShadowToast.getTextOfLatestToast());
        // The settings dialog shows and Home is never started, even after the full delay.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }

    @Test public void remoteConfigValuesEndUpInAdConfig() throws Exception {
        // Defaults captured before any remote values are loaded.
        String nativeId = AdConfig.nativeAdUnitId, interId = AdConfig.interstitialAdUnitId;
        TestSupport.grantStorage();
        InterstitialAds.interstitialFailed = false;
        // With no property set there are no remote values: nothing loads, no interstitial is
        // attempted, and the ids stay at their defaults.
        System.clearProperty("remote.config.file");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        idle(100);
        assertFalse(splash.isLoading || InterstitialAds.interstitialFailed);
        assertEquals(nativeId, AdConfig.nativeAdUnitId);
        assertEquals(interId, AdConfig.interstitialAdUnitId);

        File values = TestSupport.write(tmp.getRoot(), "remote.properties",
                "Google_Inter=inter-1\nGoogle_native=native-1\nFb_Nattive=fb-native-1\nplaystore_link=market://x\n");
        System.setProperty("remote.config.file", values.getPath());
        splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        idle(100);
        assertTrue(splash.isLoading);
        assertTrue(InterstitialAds.interstitialFailed); // the interstitial load started (and found no fill)
        assertEquals("native-1", AdConfig.nativeAdUnitId);
        assertEquals("inter-1", AdConfig.interstitialAdUnitId);
        assertEquals("fb-native-1", AdConfig.nativePlacementId);
        assertEquals("market://x", AdConfig.playStoreLink);
    }

    @Test public void homeStartShareAndRate() {
        HomeActivity home = home();
        home.startImage.performClick();
        next(home, MainActivity.class);
        home.shareLayout.performClick();
        assertTrue(storeLink(shadowOf(home).getNextStartedActivity())
                .contains("https://play.google.com/store/apps/details?id=" + home.getPackageName()));
        home.rateLayout.performClick();
        // Rate opens the market URI for this package.
        assertEquals("market://details?id=" + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
        // With activity checking on, starting an intent that nothing can handle fails, so the
        // second Rate takes the no-store path.
        shadowOf(home.getApplication()).checkActivities(true);
        home.rateLayout.performClick();
        assertEquals("You don't have Google Play Store installed", ShadowToast.getTextOfLatestToast());
    }

    @Test public void homeBackGoesToThankOnlineAndAsksToExitOffline() {
        HomeActivity home = home();
        // While online, back opens ThankActivity instead of asking.
        home.onBackPressed();
        next(home, ThankActivity.class);
        offline(home);
        home.onBackPressed();
        // Offline, back shows the exit dialog instead.
        assertTrue(home.exitDialog.isShowing());
        home.exitDialog.findViewById(R.id.tv_no).performClick();
        // No closes the dialog and Home stays open.
        assertFalse(home.exitDialog.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        home.exitDialog.findViewById(R.id.tv_yes).performClick();
        assertTrue(home.isFinishing());
    }

    @Test public void homeNativeAdFallsBackToContent() {
        HomeActivity home = home();
        View content = home.findViewById(R.id.rl_layout);
        // The content view becomes visible while the large ad template and the ad placeholder stay
        // hidden.
        assertTrue(TestSupport.waitFor(() -> content.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, home.findViewById(R.id.lytTempBig).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.fl_adplaceholder).getVisibility());
    }

    @Test public void thankYesClosesNoReturnsHomeOfflineShowsNoNetwork() {
        HomeActivity home = home();
        home.onBackPressed();
        // Peeking keeps the intent so that more ThankActivity instances can be built from it
        // later.
        Intent intent = shadowOf(home).peekNextStartedActivity();
        ThankActivity thank = next(home, ThankActivity.class);
        thank.noButton.performClick();
        next(thank, HomeActivity.class);
        // No returns to Home and finishes Thank.
        assertTrue(thank.isFinishing());
        thank = Robolectric.buildActivity(ThankActivity.class, intent).setup().get();
        thank.yesButton.performClick();
        assertTrue(thank.isFinishing());
        offline(home);
        thank = Robolectric.buildActivity(ThankActivity.class, intent).setup().get();
        // Offline, Thank shows its content and hides the ad template.
        assertEquals(View.VISIBLE, thank.findViewById(R.id.rl_layout).getVisibility());
        assertEquals(View.GONE, thank.findViewById(R.id.lytTempBig).getVisibility());
        SplashScreen.moreAppsItems = null; // opened without the splash in this process
        thank = Robolectric.buildActivity(ThankActivity.class, intent).setup().get();
        // With moreAppsItems null the "more apps" text is hidden.
        assertEquals(View.GONE, thank.moreText.getVisibility());
    }

    private static int icon(ImageView view) {
        // The resource id the drawable was made from, so icons can be compared by id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test public void mainPagesSetTitleAndIcon() {
        MainActivity main = main();
        // Page index 2 is the download page, shown with the download title and icon.
        MainActivity.viewPager.setCurrentItem(2);
        assertEquals("My Download", main.toolbar.getTitle().toString());
        assertEquals(R.drawable.download, icon(main.downloadIcon));
        main.settingIcon.performClick();
        // The setting icon switches to page 3 and the download icon returns to its other drawable.
        assertEquals(3, MainActivity.viewPager.getCurrentItem());
        assertEquals("Setting", main.toolbar.getTitle().toString());
        assertEquals(R.drawable.settings, icon(main.settingIcon));
        assertEquals(R.drawable.download_a, icon(main.downloadIcon));
    }

    private static MainActivity settingPage() {
        MainActivity main = main();
        main.settingIcon.performClick();
        // Lets the Setting page create its views before tests click inside it.
        idle(100);
        return main;
    }

    @Test public void settingPageSharesAndOpensRating() {
        MainActivity main = settingPage();
        main.findViewById(R.id.share_app).performClick();
        // Share on the Setting page carries a store link containing this package's id.
        assertTrue(storeLink(shadowOf(main).getNextStartedActivity()).contains("id=" + main.getPackageName()));
        main.findViewById(R.id.rate_us).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RatingDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private static RatingDialog rating(MainActivity main) {
        main.findViewById(R.id.rate_us).performClick();
        return (RatingDialog) ShadowDialog.getLatestDialog();
    }

    @Test public void ratingDialogLabelsStoreAndDismiss() {
        MainActivity main = settingPage();
        RatingDialog dialog = rating(main);
        dialog.ratingBar.setRating(1);
        assertEquals("Bad", dialog.reviewText.getText().toString());
        dialog.ratingBar.setRating(5);
        // Ratings 1 and 5 give these labels as the bar changes.
        assertEquals("Grate !!!", dialog.reviewText.getText().toString());
        dialog.okButton.performClick();
        // OK at five stars opens the market page, stores 1 under "firsttime" and closes the
        // dialog.
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(main).getInt("firsttime", 0));
        assertFalse(dialog.isShowing());

        dialog = rating(main);
        dialog.ratingBar.setRating(3);
        // OK at three stars starts nothing and only thanks the user.
        dialog.okButton.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("Thanks For Rating", ShadowToast.getTextOfLatestToast());
        dialog = rating(main);
        // The not button just closes the dialog.
        dialog.notButton.performClick();
        assertFalse(dialog.isShowing());
    }
}
