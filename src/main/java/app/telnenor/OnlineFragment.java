/*
 * Shows server categories as the tabs of a ViewPager. onCreateView binds the views, creates
 * apiInterface and enqueues a token request whose TokenCallback holds this fragment. The callback
 * then fetches the categories and sets a CategoryAdapter on viewPager and tabLayout, reading those
 * public fields directly. A no-internet panel follows a connectivity check, and its reload button
 * repeats the token request only when a network is available. Each category page is a
 * VideoListFragment built from that category's index number.
 */
package app.telnenor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanrira.likeevideostatus.Model.APIClient;
import com.lanrira.likeevideostatus.Model.APIInterface;
import com.lanrira.likeevideostatus.Model.CatList;
import com.lanrira.likeevideostatus.R;

import java.util.List;

public class OnlineFragment extends Fragment {

    public ProgressBar progressBar;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public CategoryAdapter categoryAdapter;
    public APIInterface apiInterface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_online, container, false);

        // ADJUST_PAN moves the window instead of resizing it when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        progressBar = view.findViewById(R.id.progressBar);
        viewPager = view.findViewById(R.id.frameLayout);
        tabLayout = view.findViewById(R.id.tabs);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });
        // Kept in a field because TokenCallback makes the category request through
        // onlineFragment.apiInterface.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        // This is enqueued before the connectivity check below and regardless of its result. If it
        // fails, the callback does nothing for this fragment, so the pager stays empty.
        apiInterface.doGetTokan().enqueue(new TokenCallback(this));
        final LinearLayout no_internet = view.findViewById(R.id.no_internet);
        view.findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // With a network, the panel is hidden and a new token request starts. Without one,
                // the panel stays visible and nothing is sent.
                if (isNetworkAvailable()) {
                    apiInterface.doGetTokan().enqueue(new TokenCallback(
                            OnlineFragment.this));
                    no_internet.setVisibility(View.GONE);
                    return;
                }
                no_internet.setVisibility(View.VISIBLE);
            }
        });
        // Sets the panel's starting visibility from the same check the reload button uses.
        if (!isNetworkAvailable()) {
            no_internet.setVisibility(View.VISIBLE);
        } else {
            no_internet.setVisibility(View.GONE);
        }
        return view;
    }

    public boolean isNetworkAvailable() {
        // getActiveNetworkInfo gives null when there is no active network, so that case counts as
        // offline before the connected and available flags are read.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
    }

    /**
     * One page per category. The page count and the titles come from the list given by
     * TokenCallback.
     */
    public class CategoryAdapter extends FragmentPagerAdapter {
        public List<CatList.Datum> catgaryList;

        public CategoryAdapter(FragmentManager fragmentManager, int tabCount, List<CatList.Datum> list) {
            super(fragmentManager);
            this.catgaryList = list;
        }

        @Override
        public int getCount() {
            return this.catgaryList.size();
        }

        @Override
        public Fragment getItem(int position) {

            // The category's index number is passed as a string, for example index 3 becomes "3".
            return VideoListFragment.newInstance(String.valueOf(this.catgaryList.get(position).getIndexNumber()));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.catgaryList.get(position).getCategory();
        }
    }


}
