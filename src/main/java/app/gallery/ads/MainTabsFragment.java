/*
 * Builds a two-tab screen. onCreateView inflates the layout and fills a TabsPagerAdapter with the
 * video fragment and the image fragment, each with its tab title. It then attaches the adapter to
 * the ViewPager and links the TabLayout to the pager, so the tabs take their labels from
 * getPageTitle and follow the pager's swipes.
 */
package app.gallery.ads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanrira.likeevideostatus.R;

import java.util.ArrayList;

public class MainTabsFragment extends Fragment {

    public TabLayout tabLayout;

    public ViewPager viewPager;
    public TabsPagerAdapter tabsAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_wp_and_down, container, false);

        tabLayout = view.findViewById(R.id.tabs);
        viewPager = view.findViewById(R.id.container);
        // Uses the child fragment manager because the pages are fragments nested inside this one.
        tabsAdapter = new TabsPagerAdapter(getChildFragmentManager());
        tabsAdapter.addFragment(new StatusVideoFragment(), "Videos");

        tabsAdapter.addFragment(new PhotosFragment(), "Images");

        // Both pages are added before setAdapter, so the pager sees a count of two on its first
        // layout.
        viewPager.setAdapter(tabsAdapter);

        tabLayout.setupWithViewPager(viewPager);


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Serves pages and titles by position from two lists that addFragment fills together.
     */
    public class TabsPagerAdapter extends FragmentPagerAdapter {

        /**
         * fragments and titles are parallel lists: index i of each belongs to page i. Only
         * addFragment keeps them aligned, so add to them through it.
         */
        public ArrayList<Fragment> fragments = new ArrayList<>();
        public ArrayList<String> titles = new ArrayList<>();

        public TabsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void addFragment(Fragment newFragment, String frgTitle) {
            fragments.add(newFragment);
            titles.add(frgTitle);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }


    }


}
