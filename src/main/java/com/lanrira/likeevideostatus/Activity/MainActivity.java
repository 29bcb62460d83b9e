/*
 * Hosts four tabs in a ViewPager fed by the inner TabPagerAdapter, with four icon views whose
 * clicks jump to pages 0 to 3. onCreate stores the activity and the pager in static fields so
 * other classes can reach them. It also makes sure a folder named after the app exists under the
 * public Downloads directory. Page changes are handed to MainPageChangeListener, and
 * updateTabIcons resets the four icons to their "_a" drawables.
 */
package com.lanrira.likeevideostatus.Activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanrira.likeevideostatus.R;

import app.ads.MainPageChangeListener;
import app.gallery.ads.MainTabsFragment;
import app.telnenor.HomeTabsFragment;
import app.telnenor.OnlineFragment;
import app.telnenor.SettingsFragment;

import java.io.File;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    public Toolbar toolbar;
    /**
     * This holds the app name read from resources in onCreate and is static, so other classes can
     * build paths to the same Downloads subfolder.
     */
    public static String folderName;
    public ImageView downloadIcon, settingIcon, whatsappIcon, homeIcon, searchIcon;
    /**
     * This is static and is overwritten by each onCreate, so it refers to the pager of the most
     * recently created MainActivity.
     */
    public static ViewPager viewPager;

    public static boolean isRatingShown = false;

    public static int tabCount = 0;
    public ProgressBar progressBar;
    public TabPagerAdapter pagerAdapter;

    /**
     * This is set at the start of onCreate, so it points to the latest instance even after that
     * instance finishes.
     */
    public static MainActivity instance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;
        viewPager = findViewById(R.id.main_container);
        progressBar = findViewById(R.id.progressBar);
        downloadIcon = findViewById(R.id.imgDownload);
        settingIcon = findViewById(R.id.imgSetting);
        homeIcon = findViewById(R.id.cat_icon);
        whatsappIcon = findViewById(R.id.whatsapp_icon);
        searchIcon = findViewById(R.id.img_search);


        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Videos");
        setSupportActionBar(toolbar);

        folderName = getResources().getString(R.string.app_name);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), folderName);
        if (!folder.exists()) {
            // mkdir creates only the last path segment, so the public Downloads directory must
            // already exist for this to succeed.
            folder.mkdir();
        }
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), folderName);
        if (!file.exists()) {
            file.mkdir();
        }
        progressBar.setVisibility(View.GONE);

        homeIcon.setOnClickListener(this);
        whatsappIcon.setOnClickListener(this);
        settingIcon.setOnClickListener(this);
        downloadIcon.setOnClickListener(this);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // Fragments and titles are appended in pairs, so index i in both lists describes the same
        // page; the indices 0 to 3 used in onClick depend on this order.
        pagerAdapter.fragments.add(new OnlineFragment());
        pagerAdapter.titles.add("Home");
        pagerAdapter.fragments.add(new MainTabsFragment());
        pagerAdapter.titles.add("Whatsapp");
        pagerAdapter.fragments.add(new HomeTabsFragment());
        pagerAdapter.titles.add("Download");
        pagerAdapter.fragments.add(new SettingsFragment());
        pagerAdapter.titles.add("Setting");
        viewPager.setAdapter(pagerAdapter);
        // With four pages, a limit of 3 keeps every page alive whichever one is selected.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new MainPageChangeListener(this));
    }

    /**
     * Sets each of the four icons to its "_a" drawable, whatever page is current.
     */
    public final void updateTabIcons() {
        downloadIcon.setImageDrawable(getResources().getDrawable(R.drawable.download_a));
        settingIcon.setImageDrawable(getResources().getDrawable(R.drawable.settings_a));
        whatsappIcon.setImageDrawable(getResources().getDrawable(R.drawable.whatsapp_a));
        homeIcon.setImageDrawable(getResources().getDrawable(R.drawable.home_a));
    }

    @Override
    public void onBackPressed() {
        // Only this activity finishes, returning to whatever lies below it in the task.
        finish();
    }

    @Override
    public void onClick(View view) {
        // Ids outside these four cases, such as the search icon's, fall through and change
        // nothing.
        switch (view.getId()) {
            case R.id.cat_icon:
                viewPager.setCurrentItem(0);
                break;
            case R.id.whatsapp_icon:
                viewPager.setCurrentItem(1);
                break;
            case R.id.imgDownload:
                viewPager.setCurrentItem(2);
                break;
            case R.id.imgSetting:
                viewPager.setCurrentItem(3);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Keeps two parallel lists that the caller fills after construction and before the pager
     * adapter is attached.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public ArrayList<Fragment> fragments;
        public ArrayList<String> titles;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments = new ArrayList<>();
            titles = new ArrayList<>();
        }

        @Override
        public Fragment getItem(int position) {
            // The position must be below fragments.size(), or ArrayList throws
            // IndexOutOfBoundsException.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object){
            // POSITION_NONE tells the ViewPager that every item has changed, so each
            // notifyDataSetChanged call destroys and re-instantiates the pages instead of keeping
            // them in place.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // This reads titles by the same index as fragments, so the two lists must be the same
            // length.
            return titles.get(position);
        }
    }
}
