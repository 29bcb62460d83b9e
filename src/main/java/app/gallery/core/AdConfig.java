/*
 * Static holder for the shared recycler views and adapters, which GalleryFragment sets and
 * ImageMenuClickListener reads to refresh after a delete, plus ad unit and placement ids. The
 * native unit id feeds each AdViewHolder's loader and the interstitial id feeds InterstitialAds.
 */
package app.gallery.core;

import androidx.recyclerview.widget.RecyclerView;

public class AdConfig {

    public static RecyclerView videoRecycler,imageRecycler;
    public static RecyclerView.Adapter videoAdapter,imageAdapter;
    public static String playStoreLink;
    public static String packageName;


    public static String interstitialPlacementId = "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID";
    public static String nativePlacementId = "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID";
    public static String nativeBannerPlacementId = "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID";


    // google ads
    public static String interstitialAdUnitId = "ca-app-pub-3940256099942544/1033173712";
    public static String nativeAdUnitId = "ca-app-pub-3940256099942544/2247696110";

}
