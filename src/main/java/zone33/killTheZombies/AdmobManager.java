package zone33.killTheZombies;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

/**
 * Places a bottom-centred smart banner in a RelativeLayout and keeps one interstitial. All view
 * work is posted with runOnUiThread, so these methods can be called from any thread.
 */
public class AdmobManager {
	  private static final String ADMOB_BANNER_ID="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	  private static final String ADMOB_INTERSTITIAL_ID="ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";

	  private int mLayoutId;         //layout on which the admob ad is placed. Usually you should have a Frame-/RelativeLauyout on top of your root layout
	  private Activity mActivity;    //the activity which runs the app. Only Classes inheriting from Activity have a runOnUiThread function.
	  private AdView mAdView;
	  private RelativeLayout mParentLayout;       //Link to the layout defined with mLayoutId (see above)
	  private InterstitialAd mInterstitialAd;
	  private RelativeLayout.LayoutParams mAdLayoutParams; //LayoutParams define the way the views are aligned in it's parent.

	  
	  public AdmobManager(Activity pActivity, final int pLayoutID)
	  {
	    mAdView = null;
	    mLayoutId = pLayoutID;        //save the id for later use with the runnables.
	    mActivity = pActivity;
	    // pLayoutID must name a RelativeLayout in the activity's current content view. Any other
	    // view type fails this cast, and a missing one fails later when the banner is added.
	    mParentLayout = (RelativeLayout) mActivity.findViewById(mLayoutId);  //get and store a pointer to the layout
	    
	    //Set the LayoutParams to align the banner ad at the bottom of the layout, horizontally centered
	    mAdLayoutParams = new RelativeLayout.LayoutParams(
	          RelativeLayout.LayoutParams.WRAP_CONTENT,
	          RelativeLayout.LayoutParams.WRAP_CONTENT);
	    
	    mAdLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	    mAdLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
	  }
	  
	  // Methods to work with the banner ads and the interstial ads
	  public void loadNewAd() 
	  {
	    mActivity.runOnUiThread(new Runnable() {
	      @Override
	      public void run() {
	        // The banner is created once and reused, so repeated calls only request a new ad.
	        if(mAdView == null)
	        {
	          mAdView = new AdView(mActivity, AdSize.SMART_BANNER, ADMOB_BANNER_ID);  //create the adView depending on the String in ADMOB_BANNER_ID
	          mParentLayout.addView(mAdView, mAdLayoutParams);
	        }
	        
	        if (mAdView != null){
	          AdRequest adRequest = new AdRequest();
	          mAdView.loadAd(adRequest);
	        }
	      }
	    });
	  }

	  public void show()
	  {
	    // Only creates a banner when none exists. Since hide() discards it, show() after hide()
	    // builds and loads a new one. The check runs on the UI thread, after a hide queued before.
	    mActivity.runOnUiThread(new Runnable() {
	      @Override
	      public void run() {
	        if(mAdView == null)
	        {
	          loadNewAd();  //if there is no mAdview, create one!
	        }
	      }
	    });
	    //TODO:add some code to unhide the adview if it was hidden before, otherwise show will do nothing here!
	  }

	  public void hide()
	  {
	    if(mAdView != null)
	    {
	      // This check runs on the calling thread. The null check inside run() keeps two queued
	      // hides from removing the same view twice.
	      if(mAdView.getParent() != null)  //ad is only in the layout if it has a parent container
	      {
	        mActivity.runOnUiThread(new Runnable() {
	            @Override
	            public void run() {
	              if(mAdView != null)
	              {
	                mAdView.setVisibility(View.GONE);
	                // The banner is removed and dropped, not just hidden, so the next show() costs
	                // a new view and a new ad request.
	                mParentLayout.removeView(mAdView);
	                mAdView = null;
	              }
	            }
	          });
	      }
	    }
	    //TODO:add some code to just hide the mAdview if that is not very processor intensive!
	  }

	  // Loads the interstitial ad in the background.
	  public void loadInterstitialAd()
	  {
	    mActivity.runOnUiThread( new Runnable() {
	        @Override
	        public void run() {
	            if(mInterstitialAd == null)
	            {
	              mInterstitialAd = new InterstitialAd(mActivity, ADMOB_INTERSTITIAL_ID);
	            }

	            AdRequest adRequest = new AdRequest();
	            if (mInterstitialAd != null){
	              mInterstitialAd.loadAd(adRequest);
	            }
	          }
	     });
	  }

	  // Show the interstitial ad if it's ready, otherwise start loading it
	  public void showInterstitialAd()
	  {
	    mActivity.runOnUiThread( new Runnable() {
	        @Override
	        public void run() {
	            // Shows nothing until loadInterstitialAd() has been called at least once. If the
	            // ad is not ready, this call only starts a load.
	            if(mInterstitialAd != null)
	            {
	              if(mInterstitialAd.isReady())
	              {
	                mInterstitialAd.show();
	                // On presentation the next interstitial starts loading, so one can be ready
	                // for the following call.
	                mInterstitialAd.setAdListener(new AdListener() {

	                    @Override
	                    public void onReceiveAd(Ad ad) {
	                    }

	                    @Override
	                    public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
	                    }

	                    @Override
	                    public void onPresentScreen(Ad ad) {
	                      loadInterstitialAd();
	                    }

	                    @Override
	                    public void onDismissScreen(Ad ad) {
	                    }

	                    @Override
	                    public void onLeaveApplication(Ad ad) {
	                    }
	                });
	              }
	              else{
	                loadInterstitialAd();
	              }
	            }
	          }
	    });
	  }
}
