package app.telnenor;

import android.util.Log;

import com.google.android.material.tabs.TabLayout;
import com.lanrira.likeevideostatus.Model.CatList;
import com.lanrira.likeevideostatus.Model.Tokan;

import java.util.List;

import r.d;
import r.f_2;
import r.g0;

/**
 * Two-step load: fetch a token, then send it as a bearer credential to fetch categories and fill
 * the pager.
 */
public class TokenCallback implements f_2<Tokan> {
    public final OnlineFragment onlineFragment;

    @Override
    public void a(d<Tokan> call, g0<Tokan> response) {
        // Only the 200 case continues. Otherwise response.a.e is logged and no categories are
        // shown.
        if (response.a.d == 200) {
            Tokan tokan = response.b;
            // The header value has the form "Bearer <token>", e.g. token abc gives "Bearer abc".
            String tokan1 = "Bearer " + tokan.token;
            Log.e("llll.....", ".........Load_Cat....tokan1 received");
            onlineFragment.apiInterface.doGetCatList(tokan1).T(new f_2<CatList>() {
                @Override
                public void a(d<CatList> d, g0<CatList> response) {
                    if (response.a.d == 200) {
                        Log.e("llll.....", "....Cat...response :: " + response);
                        CatList catList = response.b;
                        Log.e("llll.....", "....tot_cat :: " + catList.getTotalCategory());
                        List<CatList.Datum> catgaryList = catList.getData();
                        Log.e("llll.....", "....CatList.....catgaryList :: " + catgaryList);
                        // An empty list leaves whatever adapter the pager already had.
                        if (!catgaryList.isEmpty()) {
                            if (catgaryList.size() > 0) {
                                onlineFragment.i().v();
                                Log.e("catgaryList", "catgaryList:::::::::" + catgaryList);
                                Log.e("catgaryList", "catgaryList.size():::::::::" + catgaryList.size());
                                OnlineFragment.CategoryAdapter categoryAdapter = onlineFragment.categoryAdapter =
                                        onlineFragment.new CategoryAdapter(onlineFragment.l(), onlineFragment.tabLayout.getTabCount(), catgaryList);
                                onlineFragment.viewPager.setAdapter(categoryAdapter);
                                onlineFragment.viewPager.b(new TabLayout.h_2(onlineFragment.tabLayout));
                                // Called after setAdapter so the tabs are built from the category
                                // titles.
                                onlineFragment.tabLayout.setupWithViewPager(onlineFragment.viewPager);
                                onlineFragment.tabLayout.setSmoothScrollingEnabled(true);
                            }
                        }
                    } else {
                        Log.e("llll.....", "....Catlist...response :: " + response.a.e);
                    }
                }

                @Override
                public void b(d<CatList> d, Throwable t) {
                    // No retry happens here. A new load starts only from the reload button or a
                    // new view.
                    d.cancel();
                    Log.e("llll.....", ".........CatList...................call :: " + d);
                    Log.e("llll.....", "..........CatList..................t :: " + t);
                }

            });

        } else {
            Log.e("llll.....", "....token...response :: " + response.a.e);
        }
    }

    /**
     * Token failures produce no output. The offline panel reflects only the connectivity check.
     */
    @Override
    public void b(d<Tokan> call, Throwable t) {


    }
    public TokenCallback(OnlineFragment onlineFragment) {
        this.onlineFragment = onlineFragment;
    }
}
