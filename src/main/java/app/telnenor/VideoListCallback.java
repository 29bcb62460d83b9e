/*
 * Applies one page of the video list reply to the fragment. The reply's totals and page size are
 * copied into the fragment's fields, and the page is appended to the running datumList_new. The
 * page is then shuffled and either replaces the adapter's items (first page) or is appended to
 * them (later pages). Finally loading is cleared, lastPage is set and progress is hidden; a
 * missing body or a failed call goes through loadFailed instead.
 */
package app.telnenor;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.lanrira.likeevideostatus.Model.VideoList;

import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class VideoListCallback implements Callback<VideoList> {
    private final VideoListFragment fragment;
    private final boolean firstPage;

    @Override
    public void onResponse(@NonNull Call<VideoList> call, @NonNull Response<VideoList> response) {

        Log.e("mmmm.....", ".................2222...........response :: " + response);
        VideoList data = response.body();

        if (data != null) {
            fragment.totalRecords = data.getTotalRecords();
            Log.e("mmmm.....", ".Load_data.......total111 :: " + fragment.totalRecords);
            Integer recordsPerPage = data.getRecordsPage();
            Integer totalRecords = data.getTotalRecords();
            Integer totalPages = data.getTotalPages();
            fragment.totalPages = data.getTotalPages();
            fragment.datumList = data.getData();
            fragment.pageSize = recordsPerPage;
            Log.e("mmmm.....", "....data :: " + recordsPerPage + " Page  .....  " + totalRecords + " Total  .....  " + totalPages + " Total Pages");
            Log.e("mmmm.....", ".Load_data.......datumList :: " + fragment.datumList.size());
            Log.e("mmmm.....", ".Load_data.......isFirstPage :: " + firstPage);
            // datumList_new collects every page received, in arrival order and unshuffled, because
            // the elements are copied in before the shuffle below.
            fragment.datumList_new.addAll(fragment.datumList);
            Log.e("datumList_new.....", ".Load_data.......datumList_new :: " + fragment.datumList_new.size());
            // An empty page adds nothing, but loading is still cleared and the dialog dismissed
            // below.
            if (fragment.datumList.isEmpty()) {
                Log.e("mmmm.....", ".Load_data....... else if........................");
            }
            else {
                if(!firstPage)
                {
                    Log.e("datumList_new::::::::", "datumList::1111111:::" + fragment.datumList.size());
                    Log.e("datumList_new::::::::", "datumList_new:::11111111111::" + fragment.datumList_new.size());

                    Collections.shuffle(fragment.datumList);
                    VideoListFragment.VideoAdapter adapter = fragment.adapter;
                    // The start index comes from getItemCount, which counts the ad row. For
                    // example, with adPosition 6, 4 items show 4 rows; adding 10 gives 14 items
                    // and 15 rows, so rows 4 through 14, the ad row included, are reported as
                    // inserted.
                    int start = adapter.getItemCount();
                    adapter.items.addAll(fragment.datumList);
                    adapter.notifyItemRangeInserted(start, adapter.getItemCount() - start);

                } else {
                    Log.e("datumList_new::::::::", "datumList::000000000:::" + fragment.datumList.size());
                    Log.e("datumList_new::::::::", "datumList_new::0000000000:::" + fragment.datumList_new.size());
                    Collections.shuffle(fragment.datumList);
                    // The adapter now holds this very list object. Later pages reassign
                    // fragment.datumList, so they append to this first page's list through
                    // adapter.items.
                    fragment.adapter.items =fragment.datumList;
                    Log.e("llll....", ".........list :: "+fragment.adapter.items.size());

                    fragment.adapter.notifyDataSetChanged();
                }

            }

            fragment.loading = false;
            // Paging ends once the page just requested is the last one; for example, currentPage 3
            // of totalPages 3 sets lastPage.
            fragment.lastPage = fragment.currentPage ==totalPages;
            fragment.progressBar.setVisibility(View.GONE);
            if (fragment.loadingDialog !=null && fragment.loadingDialog.isShowing()) {
                fragment.loadingDialog.dismiss();
            }
        } else {
            fragment.loadFailed();
        }
    }

    VideoListCallback(VideoListFragment fragment, boolean firstPage) {
        this.fragment = fragment;
        this.firstPage = firstPage;
    }


    @Override
    public void onFailure(@NonNull Call<VideoList> call, @NonNull Throwable t) {
        call.cancel();
        Log.e("llll.....", "...Load_data...................call :: " + call);
        Log.e("llll.....", ".......Load_data..................t :: " + t);
        fragment.loadFailed();
    }
}
