/*
 * Runs the game's Android activity, which loads the cocos2dcpp native library and configures
 * billing, interstitial and banner ads, and a more-games view at creation. The photo flow takes
 * four steps: OpenCamaraFullScreen shows a camera-or-gallery chooser, and onActivityResult
 * resolves the picked image into the static photoPath. It then decodes that file with Universal
 * Image Loader, and SaveIMageTask writes the bitmap as a PNG into internal storage before calling
 * AndroidJNI.CamaraCallback. AISDialogTask fetches the dialog data off the UI thread and then
 * builds the more-games pager. Most static methods forward to base-class helpers and cast what
 * they return to this class.
 */
package com.jalbevia.Princesshairspa;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ais.constants.Config;
import com.ais.constants.Constants;
import com.atmarkplant.cocos2dx.jni.AndroidJNI;
import com.gameimax.dialog.AISNewDialog2;
import com.gameimax.dialog.MorePagerAdapter2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.cocos2dx.lib.AISActivity;
import org.cocos2dx.lib.AISCommon;
import org.cocos2dx.lib.Cocos2dxActivity;

public class PrincessHairSpa extends AISActivity  {
	/**
	 * Pixel sizes taken in onCreate, with the axes assigned by orientation; AISDialogTask later
	 * uses them to size and pad the more-games pager.
	 */
	int screenHeight,screenWidth;
	/**
	 * Request codes that onActivityResult uses to tell a camera result from a gallery result; any
	 * other code is ignored there.
	 */
	private final static int CAMERA_CAPTUREE = 999;
	private final static int GALLERY_PICK = 888;
	/**
	 * Static so that the static chooser code and the instance result handler share it; the camera
	 * branch sets it before launching, and the gallery branch sets it on return.
	 */
	protected static String photoPath;
	static{
	    // Runs once when the class is initialized, so the native library is loaded before any
	    // instance of the activity exists.
	    System.loadLibrary("cocos2dcpp");
	}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
    	// These fields and Config.init run before super.onCreate, so they already hold values
    	// while the base creation step runs.
    	isSuppoertedAllLanguages=true;
    	activity=this;
    	if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
    		// Index 0 of the returned pair goes to screenHeight in landscape and to screenWidth
    		// otherwise, so each field gets a different index depending on orientation.
    		screenHeight=new AISCommon(activity).getScreenSizeInPixels()[0];
    		screenWidth=new AISCommon(activity).getScreenSizeInPixels()[1];
        }
        else
        {
        	screenHeight=new AISCommon(activity).getScreenSizeInPixels()[1];
        	screenWidth=new AISCommon(activity).getScreenSizeInPixels()[0];
        }
    	myStore=Constants.STORE;
    	
    	Config.init();
    	super.onCreate(savedInstanceState);
    	
    	setupPlayInApp(getString(R.string.base64_encoded_key));
    	setInterstitialId(getString(R.string.intersttial_id));
    	setInmobiInterstitialId(getString(R.string.inmobi_interstitial_id));
    	// More-games view gravity
    	setMoreGravity(Gravity.BOTTOM, Gravity.LEFT);
    	// For store value "7", both the dialog task and the AdMob banner setup are skipped.
    	if(!myStore.equalsIgnoreCase("7"))
    	{
    		// Passes myStore, which AISDialogTask forwards as the third argument of
    		// AISNewDialog2.setupDialog.
    		new AISDialogTask().execute(myStore);
    		setupAdmob(Gravity.TOP, getString(R.string.admob_id));
    	}
    }
    /**
     * Builds the chooser dialog on the UI thread, so the call returns at once, and it always
     * returns null.
     */
    public static PrincessHairSpa OpenCamaraFullScreen(){
    	Log.e("OpenCamaraFullScreen", "open camera");
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				CharSequence[] items = { camera, gallery};
				AlertDialog.Builder builder = new AlertDialog.Builder(me);
				builder.setTitle(chooseoption);
				builder.setItems(items, new DialogInterface.OnClickListener() {
				    @Override
				    public void onClick(DialogInterface dialog, int which) {
				    	// Item 0 is the camera: it deletes any previous photo at the external
				    	// storage root, creates an empty file in its place, and passes that file's
				    	// Uri as EXTRA_OUTPUT so the camera app writes the full-size image there.
				    	if(which==0){
				    		File path = Environment.getExternalStorageDirectory();
				    		path.mkdirs();
				    		String fileName = "full_screen_photo.png";
				    		File outFile = new File(path,fileName);
				    		// Recorded before the intent starts, because a camera result carries
				    		// no path and onActivityResult reads this field instead.
				    		photoPath=outFile.getAbsolutePath();
				    		if(outFile.exists()){
				    			outFile.delete();
				    		}
				    		try {
								outFile.createNewFile();
							} catch (IOException e) {
								e.printStackTrace();
							}
				    		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				    		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,  Uri.fromFile(outFile));
				    		activity.startActivityForResult(cameraIntent, CAMERA_CAPTUREE);
							
				    	}
				    	// Item 1 is the gallery; if no app can handle ACTION_PICK, the exception
				    	// is only logged and no result arrives.
				    	if(which==1) {
				            try {
				                Intent i = new Intent(Intent.ACTION_PICK,
				                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				                activity.startActivityForResult(
				                        i,
				                        GALLERY_PICK);
				            } catch (ActivityNotFoundException anfe) {
				                anfe.printStackTrace();
				            }

				        }
				    }
				});
				builder.show();
			}
		});
		return null;
		
	}
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Caching is off because each photo reuses the same file name, and the loader reads it
    	// fresh from disk each time; considerExifParams applies the EXIF rotation, and RGB_565
    	// stores 2 bytes per pixel with no alpha.
    	DisplayImageOptions options = new DisplayImageOptions.Builder()
		.cacheInMemory(false).cacheOnDisk(false)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565).build();
    	// A successful camera result needs no lookup, since photoPath was set before the camera
    	// started.
    	if(requestCode==CAMERA_CAPTUREE && resultCode==RESULT_OK){
    		Log.e("photoPath", "photoPath:"+photoPath);
    	}else{
    		if(requestCode==GALLERY_PICK && resultCode==RESULT_OK){
    			Uri selectedImage = data.getData();

    	        // Looks up the MediaStore DATA column of the first row returned for the picked
    	        // Uri, which gives the image's file path.
    	        String[] filePathColumn = { MediaStore.Images.Media.DATA };

    	        Cursor cursor = getContentResolver().query(selectedImage,
    	                filePathColumn, null, null, null);
    	        cursor.moveToFirst();

    	        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
    	        photoPath = cursor.getString(columnIndex);
    	        cursor.close();
    	        Log.e("photoPath", "photoPath:"+photoPath);
    		}else{
    			// Cancelled results and unrelated request codes end here, so no image is loaded
    			// and the native callback never fires.
    			return;
    		}
    	}
    	
    	ImageLoader.getInstance().loadImage("file://"+photoPath, options, new ImageLoadingListener() {
			
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				
			}
			
			@Override
			public void onLoadingFailed(String imageUri, View view,
					FailReason failReason) {
				
			}
			
			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				new SaveIMageTask().execute(loadedImage);
			}
			
			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				
			}
		});
    	
    }
    /**
     * Runs in three steps: a blank progress dialog on the UI thread, the PNG save in the
     * background, then dismissal and the native callback.
     */
    class SaveIMageTask extends AsyncTask<Bitmap, Void, Void>{
    	
    	ProgressDialog dialog;
		@Override
		protected Void doInBackground(Bitmap... bitmaps) { 
			saveFinalImage(bitmaps[0]);
			return null;
		}
    	@Override
    	protected void onPostExecute(Void result) {
    		super.onPostExecute(result);
    		// The dialog was assigned in onPreExecute, which always runs before onPostExecute.
    		if(dialog.isShowing()){
    			dialog.dismiss();
    		}
    		// Fires only after the save attempt has finished, so the native side is notified once
    		// the file has been written or the write has failed.
    		AndroidJNI.CamaraCallback();
    	}
 
    	@Override
    	protected void onPreExecute() {
    		super.onPreExecute();
    		 dialog = ProgressDialog.show(activity, "", "");
    	}
    }
    /**
     * Writes to the app's private files directory under the same name the camera uses, replacing
     * any earlier copy.
     */
    void saveFinalImage(Bitmap finalBitmap){
		String fileName = "full_screen_photo.png";
		File outFile = new File(getFilesDir(),fileName);
		if(outFile.exists()){
			outFile.delete();
		}
		
		Log.e("Path", "Path:"+outFile.getAbsolutePath());
		saveImage(finalBitmap, outFile.getAbsolutePath());
	}
    public static boolean saveImage(Bitmap bitmap,String filePath) {
    	
        boolean flag = false;
        try {
            // Rescales to the same width and height without filtering, which yields a bitmap of
            // identical size.
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
            OutputStream out = new FileOutputStream(filePath);
            // Writes a PNG at quality 100; the flag becomes true only if opening the file stream
            // did not throw.
            bitmap.compress(Bitmap.CompressFormat.PNG , 100, out);
            flag = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return flag;
    }
    @Override
    protected void onDestroy() {
    	
    	super.onDestroy();
    	Log.e(getClass().getSimpleName(), "onDestroy");
    }
    public static PrincessHairSpa showMore() {
   	 
    	// Forwards to the base helper and casts its result; hideMore works the same way.
    	return (PrincessHairSpa)showMoreG();
    }
    public static PrincessHairSpa hideMore() {
   	 
    	return (PrincessHairSpa)hideMoreG();
    }
	/*----------------------------------------------------------------------------------
	Description: Delegates to the shared key-down handling
	Parameters : 
	Return: An object of the main class singleton
	---------------------------------------------------------------------------------*/
    public static  PrincessHairSpa getInstance(){
    	Log.e("Called", "getInstance");
    	// Logs the call, then returns the result of the base onKeyDownG helper cast to this class.
    	return (PrincessHairSpa)onKeyDownG();
    }
    
	/*----------------------------------------------------------------------------------
	Description: Delegates to the shared main-screen handling (true case)
	Parameters : 
	Return: An object of the main class singleton
	---------------------------------------------------------------------------------*/
    public static  PrincessHairSpa mainScreenTrue() {
    	return (PrincessHairSpa) mainScreenTrueG();
    }
    
    /*----------------------------------------------------------------------------------
	Description: Delegates to the shared main-screen handling (false case)
	Parameters : 
	Return: An object of the main class singleton
	---------------------------------------------------------------------------------*/
    public static  PrincessHairSpa mainScreenFalse() {
    	return (PrincessHairSpa) mainScreenFalseG();
    }

	@Override
	public void onBackPressed() {
	    	 Log.v("back press android","backpressed after add");
	    	 super.onBackPressed();
	    
	}

    /*----------------------------------------------------------------------------------
   	Description: Shows the ad dialog
   	
   	Parameters : 
   	Return: An object of the main class singleton
   	---------------------------------------------------------------------------------*/
    public  PrincessHairSpa showAdDialog() {
    	// Passes false to the base helper.
    	return (PrincessHairSpa) showAdDialogG(false);

    }

	/*----------------------------------------------
	Function name: call_multilang
	Description: this function call in cocos2d with parameter.
	---------------------------------------------------------*/
    public static void call_multilang(String var_lang) 
	{
    		call_multilangG(var_lang);
	}
    
    /**
     * Runs AISNewDialog2.setupDialog off the UI thread, then builds the views on the UI thread in
     * onPostExecute.
     */
    public class AISDialogTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {

        	AISNewDialog2.setupDialog(activity,
					activity.getPackageName(), params[0]);
        	
            return null;
        }

        @SuppressLint("NewApi")
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The main ad shows only when shouldShowAlert is set, checkAd is false and the main
			// status is true; when shouldShowAlert is unset, this run only sets it to true.
			if (shouldShowAlert) {
				if (!checkAd() && AISNewDialog2.getMainStatus()) {
					AISNewDialog2.showMainAd();
					scaleUpView();
				}
			} else
				shouldShowAlert = true;
			
			// The pager is built only when at least one more-games image is loaded, and the first
			// image fixes its aspect ratio.
			if (AISNewDialog2.moreImagesList != null && AISNewDialog2.moreImagesList.size() != 0) {
				moreLayout = new RelativeLayout(activity);
				int moreImageWidth = AISNewDialog2.moreImagesList.get(0).getWidth();
				int moreImageHeight = AISNewDialog2.moreImagesList.get(0).getHeight();
				int moreAdwidth;
				int moreAdheight;				
				
				// Width is a sixth of the screen, and height keeps the image's ratio: a 1080-pixel
				// width gives 180, and a 300x100 image gives 100*180/300 = 60.
				moreAdwidth = screenWidth / 6;
				moreAdheight = ( moreImageHeight*moreAdwidth) / moreImageWidth; 
				Log.d("SH", "Screen"+screenHeight);
				RelativeLayout.LayoutParams moreParams = new RelativeLayout.LayoutParams(moreAdwidth,moreAdheight);
				moreLayout.setGravity(hGravity | vGravity);
				pager = new ViewPager(activity);	
				// Screens taller than 1280 pixels get 20 pixels of padding on each side.
				if(screenHeight>1280){
					pager.setPadding(20, 20, 20, 20);
				}
			
			   // setBackground exists only from API 16 (Jelly Bean), so older devices use
			   // setBackgroundDrawable; in both cases the frame is applied only when frameBitmap
			   // is not null.
			   if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {

				 if (AISNewDialog2.frameBitmap != null)
					pager.setBackgroundDrawable(new BitmapDrawable(getResources(),
							AISNewDialog2.frameBitmap));
				} else {
					if (AISNewDialog2.frameBitmap != null)
						pager.setBackground(new BitmapDrawable(getResources(),
								AISNewDialog2.frameBitmap));

			 }
				pager.setAdapter(new MorePagerAdapter2(activity));
				
				pager.setOnClickListener(new View.OnClickListener() {
				
					@Override
					public void onClick(View v) {
							AISNewDialog2.showMoreAd();
					
					}
				});
				Log.e("shouldShow onCreate",shouldShow+" asdasdasd");
				// When shouldShow is false, the pager is kept in the layout but made invisible.
				if(!shouldShow){
					pager.setVisibility(View.INVISIBLE);	
				}
				myTimer.start();
				
				// The pager joins the layout only when the more status is true, but moreLayout
				// itself is added full-screen either way.
				if(AISNewDialog2.getMoreStatus()){
					moreLayout.addView(pager, moreParams);
				}
				else
					Log.e("Attention:","Webservice issue occured");
				
				RelativeLayout.LayoutParams moreParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
				addContentView(moreLayout,moreParams1);
				
				// Acts on ACTION_DOWN and returns false, so the touch is not consumed and later
				// handling, such as the click listener, still receives it.
				pager.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if(event.getAction()==MotionEvent.ACTION_DOWN){
							AISNewDialog2.showMoreAd();
							scaleUpView();
							
							isFromMoreButton = true;
							Log.e("Pager", "onclicklistener");
						}
						return false;
					}
				});
				
			}
		}

    }
    
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		
	}

	@Override
	protected void onResume() {
		super.onResume();

		}
/*----------------------------------------------
Function name: getAd
Description: returns the current activity instance
---------------------------------------------------------*/

	public static PrincessHairSpa getAd() {
		Log.e("tester", "getad");
		// Returns the shared static activity reference cast to this class.
		return (PrincessHairSpa) activity;
	}
	/*----------------------------------------------
Function name: adhide
Description: this function hide the ad
---------------------------------------------------------*/

	@Override
	public void adhide() {
		
		super.adhide();
	}
	/*----------------------------------------------
Function name: adshow
Description: this function show the ad
---------------------------------------------------------*/
	@Override
	public void adshow() {
		
		super.adshow();
	}
	

	 /*----------------------------------------------
    Function name: adup
    Description: this function upside the ad
	---------------------------------------------------------*/
	@Override
	public void adup() {
		super.adup();
	}
	    /*----------------------------------------------
    Function name: addown
    Description: this function down the ad
---------------------------------------------------------*/
	@Override
	public void addown() {
		super.addown();
	}
	
}
