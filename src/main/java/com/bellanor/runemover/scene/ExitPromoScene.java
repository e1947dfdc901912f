/*
 * Builds an exit dialog with EXIT and CANCEL buttons, a rate prompt with its button, and an
 * optional promo image. onCreate reads two remote values and, when the image URL is new, starts a
 * background download that stores the image as Base64 along with both URLs in Preferences.
 * selectItem then picks the texts from the stored gamerated flag and, when an image URL is set,
 * replaces them with a sprite built from the stored image. Every entity goes into entities so a()
 * can release them along with the decoded bitmap.
 */
package com.bellanor.runemover.scene;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.andengine.a.c.a_2;
import org.andengine.c.g.b_2;

import com.bellanor.runemover.ads.EffectManager;
import com.bellanor.runemover.balance.Preferences;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

public class ExitPromoScene extends MenuScene
{
	private a_2 clickSound;
	
	
	private org.andengine.c.c.e rateButton;
	private b_2 likeText, thanksText;
	
	
	private Panel dialog;
	
	
	/**
	 * Holds each entity built here, including the promo sprite once it exists; a() calls S() and
	 * a() on each and then clears the list.
	 */
	private ArrayList<org.andengine.c.a_2> entities;
	@Override public void onCreate(Bundle pSavedInstanceState)
	{
		clickSound = ResourceManager.getInstance().getSound("sfx/menus/button.mp3");
		
		
		entities = new ArrayList<org.andengine.c.a_2>();
		
		
		org.andengine.c.c.e background = new org.andengine.c.c.e(0, 0, 1280, 800, SceneManager.getInstance().getTextureManager());
		background.a(0.1f, 0.07f, 0.05f, 0.9f);
		a((org.andengine.c.b_2) background);
		entities.add(background);
		
		
		dialog = new Panel(700, 480);
		entities.add(dialog);
		
		
		
		b_2 exitText = new b_2(270, 20, ResourceManager.getInstance().getFont(), "EXIT", SceneManager.getInstance().getTextureManager());
		exitText.a(org.andengine.e.d.a.b_3);
		dialog.background.a(exitText);
		entities.add(exitText);
		
		
		// Missing values become empty strings, so the check below handles no promo the same way as
		// a blank one.
		adImage = com.appbrain.a_2.a().a("inHouseImage");
		adUrl = com.appbrain.a_2.a().a("inHouseURL");
		String oldurl = Preferences.getInstance().getString("inHouseImageURL");
		if(adImage == null)
			adImage = "";
		if(adUrl == null)
			adUrl = "";
		// The download starts only when the URL differs from the one stored after the last
		// successful download; a download that fails before storing leaves the old URL, so the
		// next onCreate tries again.
		if(adImage != null && !adImage.isEmpty() && ! adImage.equals(oldurl))
		{
			// We have a new image to the exit promo
			downloadAdAsync(adImage, adUrl);
		}		
		
		addExitButton("EXIT");
		addBackButton("CANCEL");
		buildThanksTexts();
		buildRateButton();
		
		a(dialog);
	}
	
	private String adImage; // Image URL
	private org.andengine.opengl.c.a_2 adBitmap;
	/**
	 * Non-null after the first successful decode; while it is set, selectItem skips decoding.
	 */
	private org.andengine.opengl.c.d.c adTexture;
	private org.andengine.c.f.a_2 adSprite;
	private String adUrl; // Action URL
	
	/**
	 * The download runs on its own thread so the network read stays off the thread building the
	 * scene. The thread ends once the image is stored or the download failed.
	 */
	private void downloadAdAsync(final String adImage, final String adUrl)
	{
        new Thread(new Runnable() {
        	@Override public void run() {
        		downloadAdImage(adImage, adUrl);
        	}
        }).start();
   }
	
	private void downloadAdImage(final String imageUrl, final String adUrl)
	{
		HttpURLConnection imageConnection = null;
		InputStream stream = null;
		try
		{
			imageConnection = (HttpURLConnection) new URL(imageUrl).openConnection();
			
			// Ten-second limits on connect and read keep a stalled server from holding the thread
			// indefinitely.
			imageConnection.setReadTimeout(10000); 
	  	    imageConnection.setConnectTimeout(10000);
	  	    imageConnection.setDoInput(true);
	  	    imageConnection.connect();
			
			stream = imageConnection.getInputStream();
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
            int read;
            
            // Copies in 1024-byte chunks until read returns -1; a 2500-byte image takes reads of
            // 1024, 1024 and 452.
            while( (read = stream.read(buffer)) != -1)
                output.write(buffer, 0, read);
			
            String imageData = Base64.encodeToString(output.toByteArray(), Base64.DEFAULT);
            
            output.close();
            
            // The image is written before its URL, so a stored URL means its image was already
            // written; only the last call passes true.
            Preferences.getInstance().setString("inHouseImage", imageData, false);
            Preferences.getInstance().setString("inHouseImageURL", imageUrl, false);
            Preferences.getInstance().setString("inHouseURL", adUrl, true);
            
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(stream != null)
				try { stream.close(); } catch (Exception e) { }
			if(imageConnection != null)
				imageConnection.disconnect();
		}
	}
	
	private void buildRateButton()
	{
		// The handler acts only when both g() and F() return true, and it returns true for every
		// event.
		rateButton = new org.andengine.c.c.e(200, 230, 260, 50, SceneManager.getInstance().getTextureManager())
		{
            @Override
            public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float X, float Y) {
                 if(pSceneTouchEvent.g())
                 {                  
                     if(F())
                     {
                    	 ResourceManager.getInstance().playSound(clickSound);
                    	 
                    	 Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    	 browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    	 browserIntent.setData(Uri.parse("market://details?id=com.bellanor.runemover"));
                    	 // gamerated is written before the intent starts, so the next selectItem
                    	 // reads it as set even if the launch throws.
                    	 Preferences.getInstance().setBoolean("gamerated", true);
                    	 SceneManager.getInstance().getActivity().startActivity(browserIntent);

                    	 
                     }
                 }               
                 return true; 
            }
       };
       entities.add(rateButton);
       rateButton.a(0.4f,0.4f,0.4f);
       
       
       // The four segments trace the 260 by 50 outline: top from (0,0) to (260,0), bottom at y 50,
       // left at x 0 and right at x 260.
       org.andengine.c.c.d line1 = new org.andengine.c.c.d(0, 0, 260, 0, SceneManager.getInstance().getTextureManager());
   	   entities.add(line1);
   	   line1.a(org.andengine.e.d.a.b_3);
   	   rateButton.a(line1);
   	   
   	   org.andengine.c.c.d line2 = new org.andengine.c.c.d(0, 50, 260, 50, SceneManager.getInstance().getTextureManager());
	   entities.add(line2);
	   line2.a(org.andengine.e.d.a.b_3);
	   rateButton.a(line2);
	   
	   org.andengine.c.c.d line4 = new org.andengine.c.c.d(0, 0, 0, 50, SceneManager.getInstance().getTextureManager());
	   entities.add(line4);
	   line4.a(org.andengine.e.d.a.b_3);
	   rateButton.a(line4);
	   
	   org.andengine.c.c.d line3 = new org.andengine.c.c.d(260, 0, 260, 50, SceneManager.getInstance().getTextureManager());
	   line3.a(org.andengine.e.d.a.b_3);
	   rateButton.a(line3);
	   entities.add(line3);
		
		
		final b_2 rateText = new b_2(-40, -5, ResourceManager.getInstance().getFont(), "RATE IT NOW!", SceneManager.getInstance().getTextureManager());
		rateText.a(org.andengine.e.d.a.b_3);
		rateText.k(0.7f);
		rateButton.a(rateText);
		entities.add(rateText);
		
		a((org.andengine.c.d.d) rateButton);
		dialog.background.a(rateButton);

	}
	
	private void buildThanksTexts()
	{
		// Both texts sit on the dialog background at fixed offsets; refreshVisibility chooses
		// between them.
		likeText = new b_2(80, 120, ResourceManager.getInstance().getFont(), "If you like this game,\nplease rate it!", 
				new org.andengine.c.g.c(org.andengine.e.b_2.CENTER), 
				SceneManager.getInstance().getTextureManager());
		likeText.a(0.3f,0.3f,0.3f);
		likeText.k(0.7f);
		dialog.background.a(likeText);
		entities.add(likeText);
		
		thanksText = new b_2(70, 150, ResourceManager.getInstance().getFont(), "Thank you for playing!", 
				new org.andengine.c.g.c(org.andengine.e.b_2.CENTER), 
				SceneManager.getInstance().getTextureManager());
		thanksText.a(0.3f,0.3f,0.3f);
		thanksText.k(0.7f);
		dialog.background.a(thanksText);
		entities.add(thanksText);
	}
	
	private void addBackButton(String label)
	{
		// The touchable sprite at (501, 372) gets k(1.5f) and d(false), while a plain sprite at
		// the same spot with the same region carries the label; only the touchable one goes
		// through a(d).
		org.andengine.c.f.a_2 onButton = new org.andengine.c.f.a_2(501,372, ResourceManager.getInstance().getRegion("UPGRADE_ROUNDEDBUTTON"), SceneManager.getInstance().getTextureManager())
		{
            @Override
            public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float X, float Y) {
                 if(pSceneTouchEvent.g())
                 {                  
                	 ResourceManager.getInstance().playSound(clickSound);
                	 returnToMainMenu();
                 }
                 return true;
            }
        };
        entities.add(onButton);
        onButton.k(1.5f);
		onButton.d(false);
        org.andengine.c.f.a_2 offButton = new org.andengine.c.f.a_2(501,372, ResourceManager.getInstance().getRegion("UPGRADE_ROUNDEDBUTTON"), SceneManager.getInstance().getTextureManager());
        entities.add(offButton);
		
        
        b_2 buttonLabel = new b_2(0, 0, ResourceManager.getInstance().getFont(), label, SceneManager.getInstance().getTextureManager());
        buttonLabel.k(0.6f);
        // The label x is half of offButton.n() minus its own n(), shifted 3 left; 200 and 100 give
        // 47.
        buttonLabel.b((offButton.n() - buttonLabel.n())/2 - 3, 0);
        offButton.a(buttonLabel);
		entities.add(buttonLabel);

		dialog.background.a(onButton);
        dialog.background.a(offButton);
        a((org.andengine.c.d.d) onButton);
	}
	
	
	private void addExitButton(String label)
	{
		// EXIT follows the CANCEL layout at x 3, passes true through a on both sprites, plays no
		// click and calls finish() on the activity when g() is true.
		org.andengine.c.f.a_2 onButton = new org.andengine.c.f.a_2(3,372, ResourceManager.getInstance().getRegion("UPGRADE_ROUNDEDBUTTON"), SceneManager.getInstance().getTextureManager())
		{
            @Override
            public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float X, float Y) {
                 if(pSceneTouchEvent.g())
                 {                  
                	 SceneManager.getInstance().getActivity().finish();
                 }
                 return true;
            }
        };
        entities.add(onButton);
        onButton.k(1.5f);
        onButton.a(true);
		onButton.d(false);
        org.andengine.c.f.a_2 offButton = new org.andengine.c.f.a_2(3,372, ResourceManager.getInstance().getRegion("UPGRADE_ROUNDEDBUTTON"), SceneManager.getInstance().getTextureManager());
        entities.add(offButton);
        offButton.a(true);
        
        b_2 buttonLabel = new b_2(0, 0, ResourceManager.getInstance().getFont(), label, SceneManager.getInstance().getTextureManager());
        buttonLabel.k(0.6f);
        buttonLabel.b((offButton.n() - buttonLabel.n())/2, 0);
        offButton.a(buttonLabel);
		entities.add(buttonLabel);

		dialog.background.a(onButton);
        dialog.background.a(offButton);
        a((org.andengine.c.d.d) onButton);
	}
	
	
	private void returnToMainMenu()
	{
		// The Runnable goes to the activity's a(), which calls u() on whatever getCurrentScene()
		// returns when it runs.
		SceneManager.getInstance().getActivity().a(
				new Runnable() 
				{
					@Override
					public void run()
					{
						SceneManager.getInstance().getCurrentScene().u();
					}
				});
	}
	
	/**
	 * Set in selectItem to the negation of the stored gamerated flag.
	 */
	private boolean rated;
	
	private void refreshVisibility()
	{
		// If gamerated is false, rated is true, so rateButton and likeText get true through d and
		// thanksText gets false; otherwise it is the reverse.
		if(rated)
		{
			rateButton.d(true);
			likeText.d(true);
			thanksText.d(false);
		} else
		{
			rateButton.d(false);
			likeText.d(false);
			thanksText.d(true);
		}
	}
	
	@Override
	public void selectItem(int index) {
		// The index is ignored; rated and the three texts are recomputed on every call, before the
		// promo check.
		rated = ! Preferences.getInstance().getBoolean("gamerated");
		refreshVisibility();
		
		// With an image URL set, all three texts get d(false) first; only the zero-size branch
		// below calls refreshVisibility again.
		if(adImage != null && !adImage.isEmpty())
		{
			EffectManager.getInstance().hideAds();
			rateButton.d(false);
			likeText.d(false);
			thanksText.d(false);
			if(adTexture == null)
			{
				try
				{
					String data = Preferences.getInstance().getString("inHouseImage");
					// Nothing stored yet, for example while the first download is still running,
					// reads as "": no bytes, so no size, and the texts come back below.
					if(data != null)
					{
						byte[] imageData = Base64.decode(data, Base64.DEFAULT);
						
						adBitmap = new com.bellanor.runemover.utils.ByteArrayTexture(SceneManager.getInstance().getFontManager(), imageData, org.andengine.opengl.c.b.b.RGB_565);
						if(adBitmap != null)
						{
							if(adBitmap.a() > 0 && adBitmap.b() > 0)
							{
								adBitmap.f();
								adTexture = org.andengine.opengl.c.d.d.a(adBitmap);
								// The sprite at (380, 280) is built once and added to entities so
								// that a() releases it.
								if(adSprite == null)
								{
									adSprite = new org.andengine.c.f.a_2(380f, 280f, adTexture, SceneManager.getInstance().getTextureManager())
									{
								        @Override
								        public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float X, float Y) {
							                 if(pSceneTouchEvent.g())
							                 {                  
							                	 ResourceManager.getInstance().playSound(clickSound);
							                	 
							                	Intent browserIntent = new Intent(Intent.ACTION_VIEW);
							                	browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					                    	 	browserIntent.setData(Uri.parse(adUrl));
							                	// adUrl is read from the field when the sprite is
							                	// touched; returnToMainMenu only queues its
							                	// Runnable, so startActivity still runs right after
							                	// it.
							                	returnToMainMenu();
							                	SceneManager.getInstance().getActivity().startActivity(browserIntent);
							                 }
							                 return true;
								        }
								    };
								    entities.add(adSprite);
								}
								a((org.andengine.c.d.d) adSprite);
								a((org.andengine.c.b_2) adSprite);
							} else
							{
								// A zero width or height restores the texts and sets adImage to
								// null, so later selectItem calls skip the promo branch.
								refreshVisibility();
								adImage = null;
							}
						}
					}
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	@Override
	public void a() {
		// C() runs first, then the bitmap goes to the activity's A().b(...) with any exception
		// swallowed, then S() and a() on each entity, an emptied list, S(), and finally the base
		// a().
		C();
		if(adBitmap != null)
		try
		{
			SceneManager.getInstance().getActivity().A().b(adBitmap);
		} catch(Exception e)
		{
			
		}
		for(int i = 0; i < entities.size(); ++i)
		{
			entities.get(i).S();
			entities.get(i).a();
		}
		entities.clear();
		S();
		
		super.a();
	}

}
