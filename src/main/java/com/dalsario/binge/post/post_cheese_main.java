/*
 * Fragment that posts pictures of a restaurant with a short text to the server as
 * postsaycheesepic. onCreate reads the picture paths and the restaurant id from the arguments.
 * onCreateView builds the layout, shows the pictures in a pager, fills the restaurant name and
 * address and restores a saved draft. onResume sets up the toolbar, whose send button calls
 * postCheese. The reply reaches didFinishLoading or didFailWithError. postSubmitted, set once a
 * postsaycheesepic reply arrives, blocks further sends and stops onDestroyView from saving the
 * text as a draft.
 */
package com.dalsario.binge.post;
import com.dalsario.binge.api_util.ResultData$postcheesePicResult;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.Container.newepxfragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.adapter.MyPagerAdapter;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.RestoSessionUtil;
import com.dalsario.binge.api_util.ResultData;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.api_util.webUtil.fileDataObject;
import com.dalsario.binge.api_util.webUtil.loginTokenInfo;
import com.dalsario.binge.api_util.webUtil.webUtilCallback;
import com.dalsario.binge.cheese.Saycheese_detail_main;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.binge.util.LoadPicUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.dalsario.commonlibrary.util.ImageProcessUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class post_cheese_main extends newepxfragment implements webUtilCallback{

	private String logTag = post_cheese_main.class.getSimpleName();
	
	private ViewPager picturePager;
	private EditText inputText;
	
	private AutoResizeTextView nameText;
	private AutoResizeTextView addressText;
    
	private View optionalView;
	private AutoResizeTextView secondaryText;

    /**
     * Stays -1 until onCreateView reads rid from the arguments; postCheese refuses to send while
     * it is -1.
     */
    private int restaurantId;
    private InputMethodManager inputMethodManager;

	/**
	 * File paths taken from the postcheese argument; each one is shown in the pager and uploaded.
	 */
	private ArrayList<String> picturePaths;
	View rootView;
    private loginTokenInfo loginInfo;
    private Bundle argumentBundle;

    private int initialRestoId;
      
    /**
     * While true, the send button ignores touches, a request failure closes the screen instead of
     * showing an error, and no draft is saved.
     */
    boolean postSubmitted = false;

    //initialize views
    private void initViews(View view)
    {
        picturePager  = (ViewPager)view.findViewById(R.id.cheese_content_view);
        inputText  =  (EditText)view.findViewById(R.id.say_view);

     View backgroundView = view.findViewById(R.id.background);
   
     // Top of the content view, used as the height taken above it by the bar.
     int actionBarHeight = getActivity().getWindow().findViewById(android.R.id.content).getTop();
     // Height left for the pictures and text, scaled on a 320-unit width. A 480x800 screen with a
     // top of 50 gives 800 - 480*170/320 - 50 = 800 - 255 - 50 = 495.
     int picsayHeight = screen_h - screen_w*(90+80)/320 - actionBarHeight;
         
     // The pager gets 0.8 and 0.75 of that height, which is 396 and 371 for 495. The text box gets
     // at least 0.2, which is 99.
     Util_ui.getInstance().modifyViewWidthHeight(picturePager, (int)(0.8*picsayHeight), (int)(0.75*picsayHeight));
  
     inputText.setMinHeight((int)(0.2*picsayHeight));
   
   secondaryText =  (AutoResizeTextView)view.findViewById(R.id.say_second_text);

   AutoResizeTextView atText    = (AutoResizeTextView)view.findViewById(R.id.at_view); 
   
   View atlayout = view.findViewById(R.id.atlayout);
  
   optionalView= view.findViewById(R.id.additionaltextlayout);
   
   ((TextView)view.findViewById(R.id.picsay_option_view)).setVisibility(View.GONE);

   Util_ui.getInstance().adapterView( atText,    screen_w, 60, 20);    

	Util_ui.getInstance().adapterView( atlayout,    screen_w, 310, 90);  

 Util_ui.getInstance().modifyViewMargin(atText, -1, -1,(int)(2*screen_w/320), -1);
	      
      nameText       =(AutoResizeTextView) view.findViewById(R.id.restoName);
      addressText       =(AutoResizeTextView) view.findViewById(R.id.addrText);
      
      // Minimum heights scale with screen width on a 320 base; a 480 px wide screen gives the name
      // 45 px and the address 75 px.
      nameText.setMinHeight(30*screen_w/320);
      addressText.setMinHeight(50*screen_w/320);
      addressText.setMaxLines(3);
      
      // The name and the input share the size derived from 44, and the address and at-text share
      // the one from 40. All are set in pixels.
      int fontSize_3 = Util_ui.getInstance().getTextSizeWithPix(44, screen_w);
      int fontSize = Util_ui.getInstance().getTextSizeWithPix(40,screen_w);

nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize_3);
addressText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

inputText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize_3);

atText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

commonUtil.setBackgroundBitmapRepeat(backgroundView, R.drawable.fullcolorbg);

commonUtil.setBackgroundBitmap(atText, R.drawable.say_cheese_sth_at);
	   
// Typing is capped at 50 characters, the same length postCheese checks.
Util_ui.getInstance().setTextMaxLength(inputText, 50);
    }

    //clear inner storage files
    private void clearPrivateImages()
    {
          // Empties the app's private image directory; only the success path of didFinishLoading
          // calls this.
          ImageProcessUtil.getInstance().emptyPrivateImageDirectory(BellaTixApplication.getInstance().getApplicationContext());
    }   

    //set up toolbar
    @SuppressLint("ClickableViewAccessibility")
    private void setupToolbar()
    {
		// This runs on every onResume, and the setOn...Listener calls replace earlier listeners
		// rather than adding more.
		getLeftButton().setText(R.string.button_back);
		getLeftButton().setBackgroundResource(R.drawable.back_arrow);
		getLeftButton().setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Back closes the activity, then calls pushDelayedPopIndextPage with false and
				// null, as the post-failure path does.
				getActivity().finish();
				BellaTixApplication.getInstance()
				.getRootActivity()
				.pushDelayedPopIndextPage(false, null);			
			}
		});

		getRightButton().setText(R.string.button_send);
		getRightButton().setBackgroundResource(R.drawable.common_button_selector);
		setNavBackground(R.drawable.newtoolbar);
		setMiddleText(getString(R.string.post_cheese_title));

		View.OnTouchListener touchListen = new View.OnTouchListener() {
			public boolean onTouch(View arg0, MotionEvent event) {

				// Touches are swallowed while the progress bar shows or after postSubmitted is
				// set, so one post cannot be sent twice. Lifting the finger restores the normal
				// background and sends.
				if (getProgressbarIsVisibility() || postSubmitted)
					return true;

				if (event.getAction() == MotionEvent.ACTION_DOWN
						|| event.getAction() == MotionEvent.ACTION_MOVE) {
					getRightButton().setBackgroundResource(
							R.drawable.common_button_selector_down);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					getRightButton().setBackgroundResource(
							R.drawable.common_button_selector);
					postCheese();
					return false;
				} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					getRightButton().setBackgroundResource(
							R.drawable.common_button_selector);
				}
				return false;
			}
		};

		getRightButton().setOnTouchListener(touchListen);
    }

  //post cheese message
    final void postCheese()
    {
// Sends the text and pictures. Any failed check shows a toast and returns with the progress bar
// off.
commonUtil.hideOrShowKeyBoard(getActivity(), false, rootView); 

        // This holds when there were no arguments or their rid was -1.
        if(restaurantId  ==  -1)
        {
            commonUtil.showToast(R.string.failed_check_getall_data);
            setProgressbarVisibility(false);
            
            return;
        }
        
		// progress bar anchor view
		addprogressbar(rootView, R.id.id_post_cheese_main_597);

         HashMap<String,String> params = new HashMap<String,String>(); 
            // Emoji are removed and the text cleaned. An empty result clears the box and asks for
            // input, and anything over 50 characters is shortened before sending.
            String contentSay = DealUtils.getInstance().removeEmojiStr(inputText.getText().toString());
        String contentStr = DealUtils.getInstance().cleanTrimString(contentSay);
         if(contentStr.length() == 0)
         {
        	 inputText.setText(null);
                commonUtil.showToast(R.string.informtoinputsomething);
                 setProgressbarVisibility(false);
       
                 return;
         }
        
         else
             if(contentStr.length() > 50)
             {
                 contentStr =contentStr.substring(0,51);
             }
     
                // rid, title and picCount go as text fields; picCount is the size of picturePaths.
                params.put("rid", new StringBuilder(String.valueOf(restaurantId)).toString());    
                params.put("title", contentStr);    
                params.put("picCount", new StringBuilder(String.valueOf(picturePaths.size())).toString());   
               
                           ArrayList<fileDataObject> listDatas=new ArrayList<fileDataObject>();
                             for(int i = 0; i< picturePaths.size();i++)
                             {
                             	  // Each non-null path is attached as myPicture followed by its
                             	  // list position plus one. For example, paths a, null, b give
                             	  // myPicture1 and myPicture3, and the null is only logged.
                             	  if(picturePaths.get(i) != null)
                                     listDatas.add(new fileDataObject("myPicture"+(i + 1), "image/jpeg", picturePaths.get(i)));
                             
                               else
                             	  LogUtils.d(logTag,"____getpicload null");
                             
                             }             
                           
                        // The fourth argument is 2 for a logged-in session and 1 otherwise. The
                        // rest of the call is identical, with this fragment as callback.
                        if(RestoSessionUtil.getSession().isUserLogin())
    						{
    						iWebUtil.postToServer("postsaycheesepic",params,listDatas,"2",true,"", true,this);
    						}
    						else
                           iWebUtil.postToServer("postsaycheesepic",params,listDatas,"1",true,"", true,this);
    }

    //web callback success
    @Override
    public void didFinishLoading(String sURL,String sResult)
    {

    	// The bar is hidden on any reply, before the URL or body is looked at.
    	setProgressbarVisibility(false);
    	
Gson aGson = new Gson();

    LogUtils.i(logTag,"_______aJSONString___"+sResult);

    if(sURL.equals("postsaycheesepic"))
	{
	     // This is set for every postsaycheesepic reply, whatever its status.
	     postSubmitted = true;

        Bundle bundle;

		ResultData$postcheesePicResult aResultData = aGson.fromJson(sResult,ResultData$postcheesePicResult.class);

		// Only status 0 runs the finishing steps: the optional picture save, clearing private
		// images, closing this activity and pushing the detail page for the new sId.
		if(aResultData.iStatus == 0)    
		{
   	    	if(BellaTixApplication.getInstance().getRootActivity().isUserLogin  )
	   			{
	   			 // Login info is fetched from the session only the first time it is needed.
	   			 if(loginInfo == null)
    				loginInfo = sessionUtil.getSession().getMainLoginInfo();
	            // Pictures are saved locally only for a logged-in user whose iallowsaveimg is 1;
	            // guests skip this loop.
	            if(loginInfo.iUserLoginInfo.iallowsaveimg == 1 )
                {
                  for(int i = 0; i < picturePaths.size();i++)
                  {
         			String savepath = picturePaths.get(i);

                ImageProcessUtil.getInstance().savePicToLocalFile(savepath, null,BellaTixApplication.getInstance().getContext(), "binge", 100);
                  }
                }
	   			}
   	    	 
        	 clearPrivateImages();

		    bundle=  new Bundle();
            
    bundle.putInt("saycheeseid", aResultData.sId); 

	    // This activity is finished first. The new detail page, wrapped in a fresh epxfragment and
	    // given the id under saycheeseid, is handed to the root activity.
	    getActivity().finish();                  			
		epxfragment aContainer = new epxfragment();
		Saycheese_detail_main aFragment = Saycheese_detail_main.newInstance(aContainer);
	     aFragment.setArguments(bundle);     
	     aContainer.configureWithContent(aFragment);    
	             
	     BellaTixApplication.getInstance().getRootActivity().pushDelayedPopIndextPage(false,aContainer);
        }
        
    	// The saved draft is cleared after any postsaycheesepic reply, whether or not the status
    	// was 0.
    	StoreSharedPreferUtil.clearpostCheesePrefer();  
        }
    }

    @Override
    public void didFailWithError(String sURL,int iError,int stringID,String sErrorMessage)
    {
    	setProgressbarVisibility(false);
    	
// Once a reply has set postSubmitted, a failure closes the screen and pops back. Before that, the
// error is shown in a dialog and the user can send again.
if(postSubmitted)
      {
       getActivity().finish();
        BellaTixApplication.getInstance().getRootActivity().pushDelayedPopIndextPage(false,null);
        }
else
       ErrorUtil.showErrorDialog(iError, sErrorMessage);
    }

    @Override
    public void didProgress(int iProgress,int iContentLength)
    {
    }

    @Override
	public void onCreate(Bundle icicle)
	{
    	   super.onCreate(icicle);
    	    
    	   // Without arguments, picturePaths stays null, the pager is left empty and sending is
    	   // refused because restaurantId stays -1.
    	   if(getArguments() != null)
    	   {
    		   argumentBundle = getArguments(); 
    		   
    		   picturePaths = getArguments().getStringArrayList("postcheese");

    		   initialRestoId = getArguments().getInt("rid");

    		   LogUtils.i(logTag,"getArguments iId______"+initialRestoId);
    	   }
    	    
    	   inputMethodManager = (InputMethodManager) BellaTixApplication.getInstance().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);    
    	   // Starts at -1 so postCheese refuses to send until onCreateView reads rid.
    	   restaurantId  =  -1;
	}

      @Override
   	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
   	{
    	   // Pan mode moves the window instead of resizing the layout when the keyboard opens, and
    	   // the keyboard starts hidden.
    	   getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);             
	       
         rootView = inflater.inflate(R.layout.post_cheese_main,container, false);
       
        initViews(rootView);
	    
         List<View> listViews = new ArrayList<View>();
         if(picturePaths != null)
         {
            for(int i =  0;i<picturePaths.size();i++)
               {
                   ImageView imageView = new ImageView(BellaTixApplication.getInstance().getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                 LoadPicUtil.loadByUrl( this,"file://"+ picturePaths.get(i)).into(imageView);               
                  listViews.add(imageView); 
               }
         }
        MyPagerAdapter myAdapter = new MyPagerAdapter();
        myAdapter.appendToList(listViews, true);
        picturePager.setAdapter(myAdapter);

        RelativeLayout aToolBar = (RelativeLayout)rootView.findViewById(R.id.title_bar);
   	    setToolbar(aToolBar);
        
        // With arguments present, the optional text views are hidden, the name and address come
        // from iName and addr, and rid becomes the id that postCheese sends.
        if(argumentBundle != null)
        {
        	optionalView.setVisibility(View.GONE);
        	secondaryText.setVisibility(View.GONE);
        	nameText.setText(argumentBundle.getString("iName"));
        	addressText.setText(argumentBundle.getString("addr"));

        	restaurantId = argumentBundle.getInt("rid");
        	LogUtils.d(logTag, "_______restoId___"+initialRestoId);
        }
  
        // Restores the draft saved by onDestroyView after an earlier visit closed without a post.
        String sayString= StoreSharedPreferUtil.getPostCheesePrefer();    
       
        LogUtils.d(logTag, "_______sayString___"+sayString);
        
        inputText.setText(sayString);

   	    picturePager.setOnClickListener(clickListener);
   	    rootView.setOnClickListener(clickListener);
        return rootView;
  	   }
  
      	@Override
      	public void onDestroy() 
      	{
      		
      		// The web helper is cancelled and dropped before the parent's onDestroy runs.
      		if(iWebUtil != null)
   	 		{
   	 			iWebUtil.cancel();
   	 			iWebUtil = null;
   	 		}
      		
          	  super.onDestroy();
      	}
      
      @Override
  	  public void onDestroyView() 
      {
  	    super.onDestroyView();
         
        // Saving happens only while nothing was submitted, so unsent text comes back on the next
        // visit and a sent text does not.
        if(!postSubmitted)
               StoreSharedPreferUtil.storepostCheesePrefer(DealUtils.getInstance().cleanTrimString(inputText.getText().toString()));
      
        // Background bitmaps of these views are released and the view tree cleaned to free memory
        // before a memory report is logged.
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.background));    
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.write_commit_save));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.back_parent_button));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.atlayout));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.at_view));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.write_commit_cancel));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.cancel_search));
        commonUtil.cleanup(rootView);

        commonUtil.getMemoryInfo("post_cheese_main  onDestroy");
  	  }
    
      @Override
  	public void onResume() 
      {
    	  super.onResume();
    	  
    	  setupToolbar();
      }
      
 	@Override
	public void onPause() {
		super.onPause();
		
		inputMethodManager.hideSoftInputFromWindow(inputText.getWindowToken(),0);
	}

 	private View.OnClickListener clickListener = new View.OnClickListener() 
   	{
   		public void onClick(final View v) 
   		{
   			
   			// Only the rootlayer id is handled, and clicking it hides the keyboard. Clicks on any
   			// other view, including the pager, do nothing.
   			switch (v.getId()) 
   			{

            case R.id.rootlayer:    
	      commonUtil.hideOrShowKeyBoard(getActivity(), false, v);
    	  break;
            
            default:
                         break;
   			}
   		}
   	};
}
