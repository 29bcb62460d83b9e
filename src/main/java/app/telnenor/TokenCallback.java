/*
 * Retrofit callback for the auth-token request that serves two callers, chosen by the constructor
 * that built it. The OnlineFragment variant turns a 200 token into a bearer header, requests the
 * category list and, if the list is not empty, sets a CategoryAdapter and links the tabs. The
 * VideoListFragment variant passes the header to SongUrlCallback through onVideoListToken, and its
 * failures call loadFailed. Each constructor sets one of onlineFragment and fragment and sets the
 * other to null, and onResponse picks the path by testing fragment.
 */
package app.telnenor;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.lanrira.likeevideostatus.Model.APIClient;
import com.lanrira.likeevideostatus.Model.APIInterface;
import com.lanrira.likeevideostatus.Model.CatList;
import com.lanrira.likeevideostatus.Model.SongUrlResponse;
import com.lanrira.likeevideostatus.Model.Tokan;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TokenCallback implements Callback<Tokan> {
    public final OnlineFragment onlineFragment;
    final VideoListFragment fragment;
    /**
     * Set only by the VideoListFragment constructor. It is false for the OnlineFragment variant.
     */
    final boolean firstPage;

    @Override
    public void onResponse(Call<Tokan> call, Response<Tokan> response) {
        // Only the 200 case continues. Otherwise response.message() is logged and no categories are
        // shown.
        if (fragment != null) onVideoListToken(call, response); else if (response.code() == 200) {
            Tokan tokan = response.body();
            // A token "abc" gives the header "Bearer abc".
            String authHeader = "Bearer " + tokan.token;
            Log.e("llll.....", ".........Load_Cat....tokan1 received");
            onlineFragment.apiInterface.doGetCatList(authHeader).enqueue(new Callback<CatList>() {
                @Override
                public void onResponse(Call<CatList> call, Response<CatList> response) {
                    if (response.code() == 200) {
                        Log.e("llll.....", "....Cat...response :: " + response);
                        CatList catList = response.body();
                        Log.e("llll.....", "....tot_cat :: " + catList.getTotalCategory());
                        List<CatList.Datum> catgaryList = catList.getData();
                        Log.e("llll.....", "....CatList.....catgaryList :: " + catgaryList);
                        if (!catgaryList.isEmpty()) {
                            if (catgaryList.size() > 0) {
                                Log.e("catgaryList", "catgaryList:::::::::" + catgaryList);
                                Log.e("catgaryList", "catgaryList.size():::::::::" + catgaryList.size());
                                // The adapter is also stored in onlineFragment.categoryAdapter and
                                // uses that fragment's child fragment manager, because the pages
                                // are nested in it.
                                OnlineFragment.CategoryAdapter categoryAdapter = onlineFragment.categoryAdapter =
                                        onlineFragment.new CategoryAdapter(onlineFragment.getChildFragmentManager(), onlineFragment.tabLayout.getTabCount(), catgaryList);
                                onlineFragment.viewPager.setAdapter(categoryAdapter);
                                // Keeps the selected tab in step as the user swipes between pages.
                                onlineFragment.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(onlineFragment.tabLayout));
                                // Rebuilds the tabs from the adapter, so each tab shows its
                                // category name.
                                onlineFragment.tabLayout.setupWithViewPager(onlineFragment.viewPager);
                                onlineFragment.tabLayout.setSmoothScrollingEnabled(true);
                            }
                        }
                    } else {
                        Log.e("llll.....", "....Catlist...response :: " + response.message());
                    }
                }

                @Override
                public void onFailure(Call<CatList> call, Throwable t) {
                    // A failed category call leaves the pager unchanged and is only logged.
                    call.cancel();
                    Log.e("llll.....", ".........CatList...................call :: " + call);
                    Log.e("llll.....", "..........CatList..................t :: " + t);
                }

            });

        } else {
            Log.e("llll.....", "....token...response :: " + response.message());
        }
    }

    /**
     * A failed token request ends a video list's load. For the categories nothing is shown: the
     * offline panel reflects only the connectivity check.
     */
    @Override
    public void onFailure(Call<Tokan> call, Throwable t) {
        // Only the video list variant reacts to a failure.
        if (fragment != null) fragment.loadFailed();

    }
    /**
     * Category variant. fragment is null, so onResponse takes the category path.
     */
    public TokenCallback(OnlineFragment onlineFragment) {
        this.onlineFragment = onlineFragment;
        this.fragment = null; this.firstPage = false;
    }

    /** The VideoListFragment variant: the token goes on to the provider link (SongUrlCallback). */
    void onVideoListToken(@NonNull Call<Tokan> call, @NonNull Response<Tokan> response) {
        // Only a 200 response goes on to the next step. Any other code is logged, and the chain
        // stops here, ending the load.
        if (response.code() == 200) {
            Tokan data = response.body();

            String authHeader = "Bearer " + data.token;
            Log.e("mmm.....", ".........Load_data....Tokenstr received");

            Call<SongUrlResponse> linksCall;
            // The links come from the separate video client. The header is not sent with this call
            // but is handed to SongUrlCallback.
            APIInterface apiService = APIClient.getClientForVideo();
            linksCall = apiService.URL_RESPONSE_CALL();
            // SongUrlCallback gets this callback together with the header.
            linksCall.enqueue(new SongUrlCallback(this,authHeader));
        }
        else
        {
            Log.e("mmmm.....", "..frg..token...response :: " + response.message());
            fragment.loadFailed();
        }
    }

    /**
     * Video list variant. onlineFragment is null, so only onVideoListToken and loadFailed use this
     * instance.
     */
    TokenCallback(VideoListFragment fragment, boolean firstPage) {
        this.fragment = fragment;
        this.firstPage = firstPage;
        this.onlineFragment = null;
    }
}
