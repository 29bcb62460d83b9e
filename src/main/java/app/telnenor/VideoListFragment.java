/*
 * Shows one category of videos as a two-column grid that loads further pages as the user scrolls
 * to the end, with one native ad row placed at a random even position. loadData raises currentPage
 * and starts the request chain with a token request. The callbacks in this package write page
 * results and totals back into the fragment's package-private fields, and loadFailed undoes the
 * page increase. The nested adapter maps grid rows to list items around the ad row, and tapping a
 * video stores the whole list in shared preferences before opening the player.
 */
package app.telnenor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.gson.Gson;
import com.lanrira.likeevideostatus.Activity.MainPlayer;
import com.lanrira.likeevideostatus.Activity.SplashScreen;
import com.lanrira.likeevideostatus.Model.APIClient;
import com.lanrira.likeevideostatus.Model.APIInterface;
import com.lanrira.likeevideostatus.Model.Datum;
import com.lanrira.likeevideostatus.Model.Tokan;
import com.lanrira.likeevideostatus.R;

import app.gallery.core.AdConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import retrofit2.Call;

public class VideoListFragment extends Fragment {
    RecyclerView videoRecyclerView;
    List<Datum> videos= new ArrayList<>();
    VideoAdapter adapter;
    APIInterface apiService;
    String categoryId;
    ProgressBar progressBar;
    /**
     * True while a page request is in flight; the scroll listener starts no new request until a
     * callback clears it.
     */
    boolean loading= false;
    /**
     * Set from each reply when currentPage equals totalPages; after that, scrolling loads nothing
     * more.
     */
    boolean lastPage= false;
    LinearLayoutManager layoutManager;
    /**
     * Number of the page last requested. loadData raises it before the request and loadFailed
     * lowers it again.
     */
    int currentPage=0;
    Dialog loadingDialog;
    /**
     * The most recent page as received, which VideoListCallback shuffles before showing.
     */
    List<Datum> datumList= new ArrayList<>();
    List<Datum> datumList_new= new ArrayList<>();
    /**
     * Records per page from the last reply. The grid must hold at least this many rows before
     * scrolling asks for more.
     */
    int pageSize=0;
    Integer totalRecords,totalPages;
    boolean isFirstPageLoaded= false;
    /**
     * Row index of the ad, set once in onCreate. It also serves as the ad row's view type, which
     * never clashes with the video type 1 because it is at least 4.
     */
    private int adPosition = -1;
    /**
     * The native ad currently shown; NativeAdLoadedListener destroys it when a newer one arrives.
     */
    UnifiedNativeAd nativeAd;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Random random = new Random();
        // nextInt(8) + 3 gives 3 to 10, and odd values are bumped up, so the ad sits at 4, 6, 8 or
        // 10; for example, 7 becomes 8.
        adPosition = random.nextInt(8) + 3;
        if((adPosition & 1) !=0){
            adPosition++ ;
        }
    }
    @Nullable @Override public View onCreateView(@NonNull final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.list_online, container, false);
        // The category id comes from the "key" argument that newInstance stores.
        categoryId = getArguments().getString("key");
        apiService = APIClient.getClient().create(APIInterface.class);
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setContentView(R.layout.data_progress);
        // The back key cannot cancel the dialog, so only VideoListCallback or loadFailed close it.
        loadingDialog.setCancelable(false);
        progressBar = v.findViewById(R.id.progress);
        // The progress bar shows only while there is nothing yet to display.
        if(videos.isEmpty()){
            progressBar.setVisibility(View.VISIBLE);
        }else {
            progressBar.setVisibility(View.GONE);
        }
        videoRecyclerView = v.findViewById(R.id.recycle_view1);
        layoutManager = new GridLayoutManager(getContext(), 2);
        videoRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with the videos list itself as its items, until the first page
        // replaces them.
        adapter= new VideoAdapter(getActivity(), videos);
        videoRecyclerView.setAdapter(adapter);
        Log.e("List",""+videos);

        // Paging state is reset each time the view is created, so a recreated view starts again
        // from page 1.
        loading = false;
        lastPage = false;
        isFirstPageLoaded = false;
        currentPage=0;

        // Adds the scroll listener to RecyclerView
        videoRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener () {
            @Override public void onScrolled(@NonNull RecyclerView rv, int dx,int dy) {
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                // More is loaded when three things hold: the last visible row reaches the end of
                // the grid, the grid holds at least a full page, and no request is running nor is
                // the last page reached. For example, with 20 rows, 6 visible from row 14 gives
                // 20, which triggers a load.
                Boolean shouldLoadMore = (
                        (pastVisibleItems >= -1) &&
                                (visibleItemCount + pastVisibleItems >= totalItemCount) &&
                                (totalItemCount >= pageSize) &&
                                ( !loading && ! lastPage ));

                Log.e("llll1.....", "...@@@@....." +
                        "shouldLoadMore :: " + shouldLoadMore);

                if (shouldLoadMore) {
                    // Loads the next page while pages are left
                    if(totalPages>=currentPage) {
                        loadingDialog.show();
                        loadData(false);
                    }
                }

            }});
        final ConnectivityManager conMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        // Nothing is requested without an available connection, and the progress bar stays as set
        // above.
        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
            if (!isFirstPageLoaded) {
                loadData(true);

            } else {

                progressBar.setVisibility(View.GONE);
                Collections.shuffle(adapter.items);
                adapter.notifyDataSetChanged();
            }
        }
        final SearchView searchView = v.findViewById(R.id.searchView);
        final ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
        // Closing clears both the focus and the typed query without submitting it.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.clearFocus();
                searchView.setQuery("", false);
            }
        });
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchView.onActionViewExpanded();
                Log.e("searchView:::", "searchView::::");
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning true marks a non-empty query as handled, so SearchView takes no
                // default action; an empty query is left to the default.
                if (!query.isEmpty()) {
                    return true;
                }
                return false;
            }

            @Override public boolean onQueryTextChange(String query) {
                return false;
            }
        });
        return v;
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Creates the fragment for one category id, which onCreateView reads back under "key".
     */
    public static Fragment newInstance(String id) {
        Log.e("oooo...", ".;................id :: "+id);
        Fragment fragment = new VideoListFragment();
        Bundle args = new Bundle();
        args.putString("key", id);
        fragment.setArguments(args);
        return fragment;
    }


    public void loadData(boolean isFirstPage) {
        // loading goes true at once, so scroll events during the request do not start another one.
        isFirstPageLoaded = true;
        loading = true;
        // The page number is raised before the request (for example, 0 to 1 on the first load)
        // because the callbacks read currentPage to build the request and to set lastPage;
        // loadFailed lowers it again.
        currentPage = currentPage+1;
        Log.e("mmm1.....", ".....###....Load_data.......mCurrentPage............cat_ID :: "+categoryId);
        Log.e("mmm1.....", "....###.....Load_data...................mCurrentPage :: "+currentPage);
        Call<Tokan> call = apiService.doGetTokan();
        // The token request's callback carries this fragment and the first-page flag, which
        // SongUrlCallback and VideoListCallback later read through it.
        call.enqueue(new TokenCallback(this,isFirstPage));
    }

    /**
     * Ends a request that brought no page: loading is cleared, the progress bar and dialog go, and
     * the next scroll asks for the same page again.
     */
    void loadFailed() {
        loading = false;
        currentPage = currentPage - 1;
        progressBar.setVisibility(View.GONE);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }



    /**
     * Binds the list items to grid rows, inserting one ad row at adPosition once the list is
     * longer than adPosition.
     */
    class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final Context context;
        /**
         * VideoListCallback replaces this list outright with the first page and appends later
         * pages to it.
         */
        List<Datum> items;

        VideoAdapter(FragmentActivity context, List<Datum> items) {
            this.context = context;
            this.items = items;
        }

        public void updateData(List<Datum> newItems) {
            // newItems is copied into a new list, so later changes to the caller's list do not
            // reach the adapter.
            this.items = new ArrayList<>();
            this.items.addAll(newItems);
            notifyDataSetChanged();
            Log.e("SearchList","old ::"+this.items);
            Log.e("SearchList","new ::"+newItems.size());
        }

        @Override
        public int getItemViewType(int position) {
            Log.e("mmm.....","........iii..........."+adPosition);
            // Only the row at adPosition gets the ad type, and only when there are more than
            // adPosition items.
            return (items.size() > adPosition &&
                    items.size() > 0 && position == adPosition) ?
                    adPosition:1;
        }
        @Override
        public int getItemCount() {
            if(items.isEmpty()){
                return 0;
            }else {

                Log.e("mmm...", "..............size.........." + items.size());
                // Once there are more than adPosition items, one extra row is counted for the ad;
                // for example, 10 items with adPosition 6 give 11 rows. With adPosition items or
                // fewer, the count equals the list size.
                return items.size()<=adPosition ?
                        items.size(): items.size() > 1? items.size() + 1 : items.size(); }
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // With adPosition items or fewer there is no ad slot and every row gets a video holder;
            // past that the ad slot gets the ad holder, as getItemCount counts it.
            if(items.size()<=adPosition){
                return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_list, parent, false));
            }
            else {
                if (viewType==adPosition) {
                    final View nativeAdLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_layout, parent, false);
                    return new AdViewHolder(nativeAdLayout);
                } else {
                    return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_list, parent, false));
                }
            }
        }


        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof VideoViewHolder) {
                int pos = position;
                // Rows after the ad row are shifted back by one; for example, with adPosition 6,
                // row 7 shows item 6. Without an ad row, no position exceeds adPosition, so
                // nothing shifts.
                if (items != null && items.size() > 0 && position > adPosition) {
                    pos = position - 1;
                }
                // The click captures the item index rather than the row, and it matches the item's
                // index in the JSON saved below.
                final int itemPos = pos;
                com.bumptech.glide.RequestBuilder thumbnailRequest = com.bumptech.glide.Glide.with(context)
                        .load(items.get(pos).getThumb()).centerCrop();
                ((VideoViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String name = items.get(itemPos).getTitle();

                        Gson gson = new Gson();
                        // The whole current list is saved as JSON under "video_array" before the
                        // player starts, and apply writes it in the background.
                        String itemsJson = gson.toJson(items);
                        SharedPreferences pref = context.getSharedPreferences("video_array", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("video_array", itemsJson);
                        editor.apply();
                        Log.e("===kkk===", "pos:::"+itemPos);
                        Log.e("===kkk===", "NAME:::"+name);
                        Log.e("===kkk===", "cat_ID+++++"+categoryId);
                        Log.e("===kkk===","mCurrentPage:::"+currentPage);

                        Intent intent = new Intent(context, MainPlayer.class);
                        // totalItemCount and totalpage111 both carry totalPages, and pos is the
                        // item index into the saved list.
                        intent.putExtra("totalItemCount",totalPages);
                        intent.putExtra("pageSize", pageSize);
                        intent.putExtra("totalpage111", totalPages);
                        intent.putExtra("currentPage",currentPage);
                        intent.putExtra("cat_id",categoryId);
                        intent.putExtra("pos", itemPos);
                        intent.putExtra("down",1);
                        intent.putExtra("NAME",name);


                        context.startActivity(intent);
                    }
                });
                thumbnailRequest.into(((VideoViewHolder) holder).thumbnail);
                Log.e(".........>>>",items.get(pos).getVideo());
                String title= items.get(pos).getTitle();
                ((VideoViewHolder) holder).titleView.setText(title);
                Log.e(">>>>>>....", "Name" + items.get(pos).getTitle());
                Log.e(">>>>>>....","path"+items.get(pos).getVideo());
            }
            else if (holder instanceof AdViewHolder) {
                // the ad is loaded when the AdViewHolder is created
            }
        }

        class VideoViewHolder extends RecyclerView.ViewHolder {
            ImageView thumbnail;
            TextView titleView;
            RelativeLayout itemLayout; // clicking it opens the player
            public VideoViewHolder(View view) {
                super(view);
                itemLayout = view.findViewById(R.id.item);
                thumbnail =  view.findViewById(R.id.vvr);
                titleView = view.findViewById(R.id.name);
            }
        }

        class AdViewHolder extends RecyclerView.ViewHolder {
            final View root;
            FrameLayout adContainer;
            FrameLayout bigAdContainer;
            NativeAdLayout nativeAdContainer;
            LinearLayout adsLayout;
            Space space;


            public AdViewHolder(View view) {
                super(view);
                adContainer = itemView.findViewById(R.id.fl_adplaceholder);
                adsLayout = itemView.findViewById(R.id.ads);
                bigAdContainer = itemView.findViewById(R.id.lytTempBig);
                nativeAdContainer = itemView.findViewById(R.id.native_ad_container);
                space = itemView.findViewById(R.id.space);
                root = view;
                // The spacer is a fifth of the screen height; for example, a 1920 px screen gives
                // 384 px.
                ViewGroup.LayoutParams spaceParams = space.getLayoutParams();
                spaceParams.height = SplashScreen.screenHeight / 5;
                spaceParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                space.setLayoutParams(spaceParams);
                final ConnectivityManager conMgr;
                NetworkInfo activeNetwork = null;
                // Any exception while reading the connection leaves activeNetwork null, which
                // counts as offline.
                try {
                    conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    activeNetwork = conMgr.getActiveNetworkInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                boolean intternet = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
                // An ad is requested for each ad holder created. The big placeholder shows until
                // NativeAdLoadedListener or AdFailureListener decides which container stays.
                if (intternet) {
                    // show the placeholder and load a native ad
                    bigAdContainer.setVisibility(View.VISIBLE);
                    AdLoader.Builder builder = new AdLoader.Builder(context, AdConfig.nativeAdUnitId);
                    builder.forUnifiedNativeAd(new NativeAdLoadedListener(VideoListFragment.this, this));
                    AdLoader adLoader = builder.withAdListener(new AdFailureListener(this)).build();
                    AdRequest.Builder requestBuilder = new AdRequest.Builder();
                    requestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                    adLoader.loadAd(requestBuilder.build());
                } else {
                    // When offline, the whole ads layout is hidden and no ad request is made.
                    bigAdContainer.setVisibility(View.GONE);
                    adsLayout.setVisibility(View.GONE);
                }
            }
        }
    }



}
