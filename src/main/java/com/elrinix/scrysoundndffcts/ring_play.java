/*
 * Previews a fixed set of 45 raw sound resources one at a time and lets the user set the current
 * one as the device's default ringtone, notification or alarm sound. The static index Ringtones,
 * set from the launching intent, is the shared state: the back, forward and play buttons move it
 * or toggle playback, and the three tone buttons read it. Play_Sound and Stop_Sound manage the
 * single MediaPlayer, whose null or non-null state also serves as the play/pause flag. Set_Tone
 * copies the chosen resource to a file, registers it with MediaStore and points RingtoneManager at
 * it. A banner ad loads on creation, and an interstitial loads then too and is shown on back.
 */
package com.elrinix.scrysoundndffcts;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ring_play extends Activity {
final Context context = this;
Button Btn_Back,Btn_Play,Btn_Forward,Btn_Phone,Btn_Message,Btn_Alarm;
private MediaPlayer mPlayer;
/**
 * Zero-based index of the current sound, kept in range 0 to EndRingtones - 1 by the back and
 * forward handlers; being static, it is shared by every instance of this activity.
 */
static int Ringtones;
int EndRingtones = 45;

TextView Txt1;
ImageView animation;
private ImageView btnimgviewer;
/**
 * Sized by EndRingtones, so the 45 names built in onCreate fill it exactly.
 */
String [] Snd = new String [EndRingtones];
String Rng_Name = "scary";
String Rng_Top_Name = "Scary Sound Effects";
String nexttxt = "The End :) Back Button Click";
String backtxt = "Next Button Click";

private InterstitialAd interstitial;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.ring_play);
		
		
		// Create the interstitial.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.big_ads_Id));
		
		
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		// The interstitial is only requested here, so BackAdsense can show it only if it has
		// finished loading by the time back is pressed.
		interstitial.loadAd(adRequest);
		
   
		
        // The launching intent must carry the "RngTone" extra as a zero-based index; Bundle.getInt
        // gives 0 when that key is absent.
        Ringtones = this.getIntent().getExtras().getInt("RngTone");	
		
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Setting the source of sounds
		for (int i=1; i<=EndRingtones; i++)
		{
			// Builds resource names from the one-based loop counter, e.g. i=1 gives
			// Snd[0]="scary1" and i=45 gives Snd[44]="scary45"; these must match raw resource
			// names, which Play_Sound and Set_Tone look up by name.
			Snd[i-1] = Rng_Name + String.valueOf(i);
		}
				
		
		
		Typeface tFace = Typeface.createFromAsset(getAssets(),
				"fonts/niskapus.ttf");

		Txt1 = findViewById(R.id.textView1); // TITLE
	
		Txt1.setTypeface(tFace);
		
		// The title shows the index one-based, so index 0 reads "Scary Sound Effects1".
		Txt1.setText(Rng_Top_Name + String.valueOf(Ringtones + 1));
				
		Btn_Back = findViewById(R.id.button1);
		Btn_Play = findViewById(R.id.button2);
		Btn_Forward = findViewById(R.id.button3);
		Btn_Phone = findViewById(R.id.button4);
		Btn_Message = findViewById(R.id.button5);
		Btn_Alarm = findViewById(R.id.button6);
	
		
		//set a listener
		Btn_Back.setOnClickListener(new View.OnClickListener() {
						
			@Override
			public void onClick(View v) {
				// Stops any current preview before moving, so at most one player exists.
				if (mPlayer != null) {
				Stop_Sound();
				}
				// At index 0 there is nothing earlier; the sound is already stopped, so the icon
				// is reset to play and a toast is shown.
				if (Ringtones > 0) {
					Ringtones--;
					Txt1.setText(Rng_Top_Name + String.valueOf(Ringtones + 1));
				Play_Sound(Snd[Ringtones]);
				Btn_Play.setBackgroundResource(R.drawable.pause);
				}
				else
				{
					Btn_Play.setBackgroundResource(R.drawable.play);
					Toast.makeText(getApplicationContext(),backtxt, Toast.LENGTH_SHORT).show();
	    		
		     	 }
				
				}
		});
		
		Btn_Play.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// mPlayer is null exactly when nothing is playing, because Stop_Sound nulls it, so
				// it decides between start and stop.
				if (mPlayer == null) {
					Play_Sound(Snd[Ringtones]);
					Btn_Play.setBackgroundResource(R.drawable.pause);
					} else {
					Stop_Sound();
					Btn_Play.setBackgroundResource(R.drawable.play);
					}
				
				}
		});
		Btn_Forward.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if (mPlayer != null) {
					Stop_Sound();
					}
				// The last valid index is EndRingtones - 1 (44); pressing forward there stops the
				// sound and shows the end message.
				if (Ringtones < EndRingtones - 1) {
					Ringtones++;
					Txt1.setText(Rng_Top_Name + String.valueOf(Ringtones + 1));
					Play_Sound(Snd[Ringtones]);
					Btn_Play.setBackgroundResource(R.drawable.pause);
					} else {
						Btn_Play.setBackgroundResource(R.drawable.play);
						Toast.makeText(getApplicationContext(),nexttxt, Toast.LENGTH_SHORT).show();
			    		
				     	 }
				
				}
		});
	
				Btn_Phone.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The type codes are 2 for ringtone, 1 for notification and 3 for alarm.
						// The file name comes from the fixed title, e.g. "scary_ringtone.mp3",
						// whatever the current index.
						if (Set_Tone(Snd[Ringtones], Rng_Name + "_ringtone", 2))
							Toast.makeText(getApplicationContext(),"Default Ringtone has been Set", Toast.LENGTH_SHORT).show();
					}
				});
		
		
		
				Btn_Message.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (Set_Tone(Snd[Ringtones], Rng_Name + "_notification", 1))    			    
							Toast.makeText(getApplicationContext(),"Default Notification has been Set", Toast.LENGTH_LONG).show();		    		
				     	 
					}
				});
				
				
				Btn_Alarm.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (Set_Tone(Snd[Ringtones], Rng_Name + "_alarm", 3))
				     	 	Toast.makeText(getApplicationContext(),"Default Alarm has been Set", Toast.LENGTH_LONG).show();
			    		
					}
				});
				
				
				
}
    
 
	
public void Play_Sound(String resName)
{
	   System.gc();
	    

	    // getIdentifier turns the name into a raw resource id. The player loops, so a preview
	    // keeps playing until Stop_Sound is called.
	    mPlayer = MediaPlayer.create(ring_play.this, getResources().getIdentifier(resName,"raw", getApplication().getPackageName()));
	   	mPlayer.setLooping(true);
		mPlayer.start(); 
}
public void Stop_Sound(){
    try{
    mPlayer.stop();
    // Releasing frees the player's resources, and the following null marks nothing as playing for
    // the button handlers.
    mPlayer.release();
    mPlayer = null;
    }catch(Exception e){
    }
  }
public boolean Set_Tone(String resName, String Title, int SetTypes)
{ 
	

	int resID = getResources().getIdentifier(resName,"raw", getApplication().getPackageName());
	byte[] buffer;
	InputStream fIn = this.getBaseContext().getResources().openRawResource(resID);
	int size = 0;
	    
	// Read the entire resource into a local byte buffer.	     
	try {
		// The whole resource is read into one buffer, sized by available().
		size = fIn.available();
		buffer = new byte[size];
	    fIn.read(buffer);
		fIn.close();
	}  catch (IOException e)
	   {
        return false;
	   }
	String name = Title + ".mp3";
	
	
			File path = new File("/sdcard/media/audio/ringtones/");
			if(path.exists() == false)
			{
				path.mkdirs();
			}
			
			 // Writing to the same fixed path replaces any earlier copy saved under this title.
			 try (FileOutputStream save = new FileOutputStream("/sdcard/media/audio/ringtones/" + name)) {
			         save.write(buffer);
			         save.flush();				     
			         
			        
			        } catch ( FileNotFoundException e) { 
			             return false;
			        }catch (IOException e1) {
			        	 return false;
					}
			     
			     // Asks the media scanner to index the new file.
			     this.sendBroadcast(new Intent
			                       (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file:///sdcard/media/audio/ringtones/" + name)));
			      
			  	 File ringtfile = new File("/sdcard/media/audio/ringtones/", name);
			  	 ContentValues values = new ContentValues();
			  	 values.put(MediaStore.MediaColumns.DATA, ringtfile.getAbsolutePath());
			  	 values.put(MediaStore.MediaColumns.TITLE, Title);
			  	 values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
			  	 values.put(MediaStore.Audio.Media.ARTIST, "artistname ");
			  	 // All three flags are set whatever SetTypes is, so the entry is offered as a
			  	 // ringtone, notification and alarm alike.
			  	 values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
			  	 values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
			  	 values.put(MediaStore.Audio.Media.IS_ALARM, true);
			  	 values.put(MediaStore.Audio.Media.IS_MUSIC, false);
			   
			  	 Uri uri = MediaStore.Audio.Media.getContentUriForPath(ringtfile.getAbsolutePath());			  	 
			  			  			  	 
			  	 // Deletes any existing MediaStore row for this path before inserting, so repeated
			  	 // presses leave one entry rather than duplicates.
			  	 getContentResolver().delete(uri,MediaStore.MediaColumns.DATA + "=?", new String[] { ringtfile.getAbsolutePath() });
			  	 Uri newUri = getContentResolver().insert(uri, values);
			  	 
			  	// Each switch matches only one code, so exactly one default is changed for 1, 2 or
			  	// 3; any other value saves and registers the file without changing a default.
			  	switch (SetTypes)
			  	{
			  	case 1: RingtoneManager.setActualDefaultRingtoneUri(ring_play.this, RingtoneManager.TYPE_NOTIFICATION, newUri);
			  	break;
			  	}
			  	
			  	switch (SetTypes)
			  	{
			  	case 2: RingtoneManager.setActualDefaultRingtoneUri(ring_play.this, RingtoneManager.TYPE_RINGTONE, newUri);
			  	break;
			  	}
			  	
			  	switch (SetTypes)
			  	{
			  	case 3: RingtoneManager.setActualDefaultRingtoneUri(ring_play.this, RingtoneManager.TYPE_ALARM, newUri);
			  	break;
			  	}

	return true;
	}
	@Override
    public void onResume()
      {
    // Any preview left running is stopped when the activity comes back to the foreground.
    if (mPlayer != null){
          Stop_Sound();
      }
    super.onResume();
    	   
      }

	@Override
    public void onPause()
      {

    // Stops the preview so it does not keep playing after the activity leaves the foreground.
    if (mPlayer != null){
        Stop_Sound();
    }

    super.onPause();	
      }
	@Override
    public void onBackPressed()
      {

    if (mPlayer != null){
        Stop_Sound();
    }
    // The interstitial is shown before the activity finishes, and the slide animation is applied
    // after the back press.
    BackAdsense();
    super.onBackPressed();    		  
         overridePendingTransition (R.anim.left_in, R.anim.right_out);

      }
	
	public void BackAdsense(){
		// If the ad has not loaded yet, nothing is shown and back proceeds normally.
		if (interstitial.isLoaded()){
			
			  
				interstitial.show();
				
					}
					
		
	}
	
	
}
