/*
 * Builds a two-page tabbed pager inside this fragment. onCreateView fills the inner TabAdapter's
 * parallel lists with a VideoImageFragment and a GalleryFragment plus their titles, sets the
 * adapter on the ViewPager and then links the TabLayout, whose tabs take their labels from
 * getPageTitle. The pages are children of this fragment. Each time the fragment becomes visible it
 * detaches and reattaches itself, which rebuilds its view, and on resume the adapter is notified
 * of changes.
 */
package app.telnenor;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanrira.likeevideostatus.R;

import app.ads2.GalleryFragment;
import app.ads2.VideoImageFragment;

import java.util.ArrayList;

public class HomeTabsFragment extends Fragment {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_wp_and_down, container, false);
        this.viewPager = view.findViewById(R.id.container);
        this.tabLayout = view.findViewById(R.id.tabs);
        // The child fragment manager is used because the pages are nested inside this fragment
        // rather than in the activity.
        this.adapter = new TabAdapter(getChildFragmentManager());
        VideoImageFragment videoImageFragment = new VideoImageFragment();
        // Each fragment is added right before its title, so index 0 is "Videos" and index 1 is
        // "Image".
        adapter.fragments.add(videoImageFragment);
        adapter.titles.add("Videos");
        GalleryFragment imageFragment = new GalleryFragment();
        adapter.fragments.add(imageFragment);
        adapter.titles.add("Image");
        viewPager.setAdapter(adapter);
        // This comes after setAdapter, so the tabs are created from the two titles already in the
        // adapter.
        tabLayout.setupWithViewPager(this.viewPager);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
            // Detach and reattach this fragment so its content is rebuilt
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
            Log.i("IsRefresh", "Yes");
        }
    }
    /**
     * Pager adapter backed by two parallel lists. The page count comes from fragments, so a
     * fragment without a title would throw in getPageTitle(position).
     */
    public class TabAdapter extends FragmentPagerAdapter {
        /**
         * getItem and getCount read only this list.
         */
        public ArrayList<Fragment> fragments = new ArrayList();
        public ArrayList<String> titles = new ArrayList();

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }

        public TabAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }
    }

    @Override
    public void onResume() {
        // Tell the pager adapter that its data has changed
        viewPager.getAdapter().notifyDataSetChanged();
        super.onResume();
    }
}
