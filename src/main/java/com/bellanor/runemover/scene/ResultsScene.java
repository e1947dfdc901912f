/*
 * Shows the end-of-run results: onCreate builds a full-screen 1280x800 backdrop, a panel with
 * distance, bonus and total cash rows, an OK button, a leaderboard button and, on early levels,
 * one social-page button. selectItem must run after onCreate, since it reads the fields onCreate
 * fills. It records whether the level was passed, and then applyDistanceScore works out baseCash,
 * insanityBonus and totalCash, credits the balance, fills the three rows and updates achievements.
 * A social button's handler later reads totalCash to pay its extra half. Every created object also
 * goes into entities, which a() walks when the scene is torn down.
 */
package com.bellanor.runemover.scene;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.bellanor.runemover.LevelData;
import com.bellanor.runemover.balance.GameProgress;
import com.bellanor.runemover.balance.Preferences;
import com.bellanor.runemover.balance.ProgressData;
import com.bellanor.runemover.menu.GameScene2;
import com.bellanor.runemover.hud.DistanceMeter;
import com.bellanor.runemover.resources.Achievements;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;
import com.bellanor.runemover.vehicle.Car;

import java.util.ArrayList;
import java.util.Random;
import javax.microedition.khronos.opengles.GL10;

import org.andengine.c.f.a_2;
import org.andengine.c.g.b_2;

public class ResultsScene extends MenuScene {

	
	private b_2 titleText;
	
	
	/**
	 * Every object that onCreate and its helpers create is added here, so a() can call S() and a()
	 * on each before clearing the list; an object left out is skipped by that pass.
	 */
	private ArrayList<org.andengine.c.a_2> entities;
	private b_2 distanceText;
	private b_2 insanityBonusText;
	private b_2 totalCashText;
	private Panel hud;
	private b_2 shareBonusLabel;
	
	private org.andengine.c.c.e facebookButton;
	private a_2 facebookIcon;
	private org.andengine.c.c.e gplusButton;
	private a_2 gplusIcon;
	private org.andengine.c.c.e twitterButton;
	private a_2 twitterIcon;
	
	/**
	 * selectItem registers and shows this only when the activity reports a signed-in player; a tap
	 * opens the leaderboard for the current level index.
	 */
	private a_2 podiumButton;
	
	/**
	 * Cash from distance alone, set by applyDistanceScore and clamped so it is never below zero.
	 */
	private long baseCash;
	/**
	 * Grows with the square of baseCash divided by the run's getTravelled() value; zero when that
	 * lookup throws.
	 */
	private long insanityBonus;
	/**
	 * baseCash plus insanityBonus; a social visit credits half of it again, rounded down by long
	 * division.
	 */
	private long totalCash;
	
	private DistanceMeter distanceGauge;
	
	/**
	 * True when selectItem got a positive index; it selects the fixed payout instead of the
	 * distance-based one.
	 */
	private boolean levelPassed;
	
	@Override
	public void onCreate(Bundle pSavedInstanceState) {


		// The list must exist before any helper runs, since every helper adds its objects to it.
		entities = new ArrayList<org.andengine.c.a_2>();
		
		
		org.andengine.c.c.e back = new org.andengine.c.c.e(0, 0, 1280, 800, SceneManager.getInstance().getTextureManager());
		back.a(0.1f, 0.07f, 0.05f, 0.85f);
		
		a((org.andengine.c.b_2) back);
		
		entities.add(back);
		
		

		// The panel must exist before addOkButton and updateTitle, which both read hud.
		hud = new Panel(700, 450);
		
		entities.add(hud);
		
		addOkButton("OK");
		
		
		

		// The placeholder string is replaced straight away by updateTitle, which also places the
		// text using its n().
		titleText = new b_2(0, 0, ResourceManager.getInstance().getFont(), "THE BEGINNING OF THE END", 22, SceneManager.getInstance().getTextureManager());
		titleText.k(0.8f);
		updateTitle();
		
		a((org.andengine.c.b_2) titleText);
		entities.add(titleText);
		
		
		distanceGauge = new DistanceMeter(100, 90);
		entities.add(distanceGauge);
		hud.a(distanceGauge);
		
		b_2 label = new b_2(155, 200, ResourceManager.getInstance().getFont(), "Distance:", SceneManager.getInstance().getTextureManager());
		label.k(0.6f);
		hud.a(label);
		entities.add(label);
		
		// The value rows start at "0" and are filled by applyDistanceScore, which recomputes their
		// x from 380 minus a fifth of the new text's n().
		distanceText = new b_2(380, 200, ResourceManager.getInstance().getFont(), "0", 20, SceneManager.getInstance().getTextureManager());
		entities.add(distanceText);
		distanceText.k(0.6f);
		distanceText.a(72.0f / 255.0f, 54.0f / 255.0f, 8.0f / 255.0f);
		hud.a(distanceText);
		
		label = new b_2(30, 240, ResourceManager.getInstance().getFont(), "Insanity Bonus:", SceneManager.getInstance().getTextureManager());
		label.k(0.6f);
		hud.a(label);
		entities.add(label);
		
		insanityBonusText = new b_2(380, 240, ResourceManager.getInstance().getFont(), "0", 20, SceneManager.getInstance().getTextureManager());
		insanityBonusText.k(0.6f);
		insanityBonusText.a(72.0f / 255.0f, 54.0f / 255.0f, 8.0f / 255.0f);
		hud.a(insanityBonusText);
		entities.add(insanityBonusText);
		
		label = new b_2(105, 280, ResourceManager.getInstance().getFont(), "Total Cash:", SceneManager.getInstance().getTextureManager());
		label.k(0.6f);
		hud.a(label);
		entities.add(label);
		
		totalCashText = new b_2(380, 280, ResourceManager.getInstance().getFont(), "0", 20, SceneManager.getInstance().getTextureManager());
		totalCashText.k(0.6f);
		totalCashText.a(org.andengine.e.d.a.b_3);
		hud.a(totalCashText);
		entities.add(totalCashText);
		
		
		
		// addShareButtons may return without adding anything, which leaves the social fields and
		// shareBonusLabel null.
		addPodiumButton();
		addShareButtons();
		
		
		a("AXO_GAMEFINISH");
		
		a(hud);
	}
	
	
	/**
	 * The MAP_PODIUM image is nested inside the button, offset by half the difference of their n()
	 * and o() values. The button is registered here, but selectItem later keeps or removes it
	 * based on sign-in state.
	 */
	private void addPodiumButton() {
		
		podiumButton = new a_2(550, 640, ResourceManager.getInstance().getRegion("UPGRADE_ICONLAYER"), SceneManager.getInstance().getTextureManager())
		{
			@Override
			public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {

				// Consumes a touch whose g() holds and opens the leaderboard; any other event goes
				// to the superclass.
				if (pSceneTouchEvent.g())
				{
					SceneManager.getInstance().getActivity().showLeaderboard(GameProgress.getInstance().getLevel());
					return true;
				}
					
				return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}

		};
		
		entities.add(podiumButton);
		a((org.andengine.c.b_2) podiumButton);
		podiumButton.k(0.75f);
		podiumButton.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		podiumButton.b(0.8f);
		
		a_2 rosetta = new a_2(0, 0, ResourceManager.getInstance().getRegion("MAP_PODIUM"), SceneManager.getInstance().getTextureManager());
		rosetta.b((podiumButton.n() - rosetta.n()) / 2, (podiumButton.o() - rosetta.o()) / 2);
		podiumButton.a(rosetta);
		entities.add(rosetta);
		
		a((org.andengine.c.d.d) podiumButton);
	}
	
	
	// Offers a +50% cash bonus for visiting a social page the player has not visited yet
	private void addShareButtons() {
		
		// Stays -1 only when all three preference flags are already set, and the method then
		// returns before building anything.
		int netChoice = -1;
		
		// Only level indexes up to 2 are offered a share bonus.
		if (GameProgress.getInstance().getLevel() > 2)
		{
			return;
		}
		
		
		// Choices are 0 for FB, 1 for GPLUS and 2 for TWITTER, and each branch picks evenly among
		// those whose flag is still false. For example, with only FB set, 1 + nextInt(2) yields 1
		// or 2.
		Random random = new Random();
		
		if (!Preferences.getInstance().getBoolean("FB")
				&& !Preferences.getInstance().getBoolean("GPLUS")
				&& !Preferences.getInstance().getBoolean("TWITTER"))
			netChoice = random.nextInt(3);
		
		else if (!Preferences.getInstance().getBoolean("FB")
				&& !Preferences.getInstance().getBoolean("GPLUS"))
			netChoice = random.nextInt(2);
		
		else if (!Preferences.getInstance().getBoolean("GPLUS")
				&& !Preferences.getInstance().getBoolean("TWITTER"))
			netChoice = 1 + random.nextInt(2);
		
		else if (!Preferences.getInstance().getBoolean("FB")
				&& !Preferences.getInstance().getBoolean("TWITTER"))
		{
			// Maps the two outcomes to 0 and 2, skipping GPLUS because its flag is already set.
			netChoice = random.nextInt(2);
			if (netChoice == 1)
				netChoice = 2;
		}
		
		else if (!Preferences.getInstance().getBoolean("FB"))
			netChoice = 0;
		
		else if (!Preferences.getInstance().getBoolean("GPLUS"))
			netChoice = 1;
		
		else if (!Preferences.getInstance().getBoolean("TWITTER"))
			netChoice = 2;
		
		if (netChoice < 0)
			return;
		
		
		
		
		
		// All three branches build the same layout at 200,330 and differ only in the flag, the
		// icon region and the link they open.
		if (netChoice == 0)
		{
		
			facebookButton = new org.andengine.c.c.e(200, 330, 230, 90, SceneManager.getInstance().getTextureManager()) {
				@Override
				public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {

					if (pSceneTouchEvent.g())
					{
						
						// The flag is saved before the link is tried, so this network is not
						// offered again even if the launch throws.
						Preferences.getInstance().setBoolean("FB", true);
						
						try {
							
							Intent intent = null;
							
							// getPackageInfo throws when the app package is not installed, which
							// sends control to the catch and the web address instead.
							try {
								ResultsScene.this.b((org.andengine.c.d.d) facebookButton);
								SceneManager.getInstance().getActivity().
								getPackageManager().getPackageInfo("com.facebook.katana", 0);
								intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/100000000000000"));
							}
							catch (Exception ex)
							{
								intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/pages/ExampleStudio/100000000000000?v=feed"));
							}
							
							// If startActivity throws, the outer catch skips the payout and the
							// row update, although the flag is already saved.
							SceneManager.getInstance().getActivity().startActivity(intent);
							
							facebookIcon.d(false);
							shareBonusLabel.d(false);
							
							// Credits half of totalCash; the row then shows the sum, e.g. 301
							// becomes 301 + 150 = 451.
							ProgressData.getInstance().addBalance(totalCash / 2);
							
							totalCashText.a((totalCash + totalCash / 2) + "$ (+50%)");
							totalCashText.f(380 - totalCashText.n() * 0.2f);
							
						} catch(Exception e) {
							e.printStackTrace();
						}
						
					}
					
					return true;
				}
			};
		
			entities.add(facebookButton);
		
			facebookIcon = new a_2(210, 335, ResourceManager.getInstance().getRegion("MAP_FB"), SceneManager.getInstance().getTextureManager());
			entities.add(facebookIcon);
			
			
			
		
			facebookButton.d(false);
			facebookButton.g(true);
			a((org.andengine.c.d.d) facebookButton);
			
			facebookIcon.k(0.9f);
			
			// Every branch writes to the same shareBonusLabel field, so whichever handler runs can
			// hide it after a visit.
			shareBonusLabel = new b_2(270, 340, ResourceManager.getInstance().getFont(), "= +50%", SceneManager.getInstance().getTextureManager());
			entities.add(shareBonusLabel);
			shareBonusLabel.k(0.6f);
			shareBonusLabel.a(org.andengine.e.d.a.b_3);
			
			hud.a(facebookButton);
			hud.a(facebookIcon);
			hud.a(shareBonusLabel);
			
			
		
		}
		
		else
		{
		
			if (netChoice == 1)
			{
				// Unlike the other two networks, this one opens a single web address with no
				// installed-app check.
				gplusButton = new org.andengine.c.c.e(200, 330, 230, 90, SceneManager.getInstance().getTextureManager()) {
					@Override
					public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
		
						if (pSceneTouchEvent.g())
						{
							
							Preferences.getInstance().setBoolean("GPLUS", true);
							
							try {
								
								ResultsScene.this.b((org.andengine.c.d.d) gplusButton);
								
								Intent intent = new Intent("android.intent.action.VIEW", 
										Uri.parse("https://plus.google.com/100000000000000000000/posts"));
								SceneManager.getInstance().getActivity().startActivity(intent);
								
								gplusIcon.d(false);
								shareBonusLabel.d(false);
								
								ProgressData.getInstance().addBalance(totalCash / 2);
								
								totalCashText.a((totalCash + totalCash / 2) + "$ (+50%)");
								totalCashText.f(380 - totalCashText.n() * 0.2f);
								
							} catch(Exception e) {
								try {
									e.printStackTrace();
								}
								catch (Exception ex)
								{
									ex.printStackTrace();
								}
							}
							
							
						}
						
						return true;
					}
				};
				
				entities.add(gplusButton);
				
				gplusIcon = new a_2(205, 340, ResourceManager.getInstance().getRegion("MAP_GPLUS"), SceneManager.getInstance().getTextureManager());
				entities.add(gplusIcon);
				
				gplusButton.d(false);
				gplusButton.g(true);
				a((org.andengine.c.d.d) gplusButton);
				
				gplusIcon.k(0.9f);
				
				shareBonusLabel = new b_2(270, 340, ResourceManager.getInstance().getFont(), "= +50%", SceneManager.getInstance().getTextureManager());
				entities.add(shareBonusLabel);
				shareBonusLabel.k(0.6f);
				shareBonusLabel.a(org.andengine.e.d.a.b_3);
				
				hud.a(gplusButton);
				hud.a(gplusIcon);
				hud.a(shareBonusLabel);
				
				
			}
			
			else
			{
			
				twitterButton = new org.andengine.c.c.e(200, 330, 230, 90, SceneManager.getInstance().getTextureManager()) {
					@Override
					public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
		
						if (pSceneTouchEvent.g())
						{
							
							Preferences.getInstance().setBoolean("TWITTER", true);
							
							try {
								
								Intent intent = null;
								
								try {
									ResultsScene.this.b((org.andengine.c.d.d) twitterButton);
									SceneManager.getInstance().getActivity().
									getPackageManager().getPackageInfo("com.twitter.android", 0); // checks whether the Twitter app is installed
									intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=examplestudio"));
								}
								catch (Exception ex)
								{
									intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/examplestudio"));
								}
								
								SceneManager.getInstance().getActivity().startActivity(intent);
								
								twitterIcon.d(false);
								shareBonusLabel.d(false);
								
								// Pays the same half of totalCash as the other networks.
								ProgressData.getInstance().addBalance(totalCash / 2);
								
								
								totalCashText.a((totalCash + totalCash / 2) + "$ (+50%)");
								totalCashText.f(380 - totalCashText.n() * 0.2f);
								
							} catch(Exception e) {
								e.printStackTrace();
							}
							
							
						}
						
						return true;
					}
				};
			
				entities.add(twitterButton);
			
				twitterIcon = new a_2(205, 340, ResourceManager.getInstance().getRegion("MAP_TWITTER"), SceneManager.getInstance().getTextureManager());
				entities.add(twitterIcon);
				
				twitterButton.d(false);
				twitterButton.g(true);
				a((org.andengine.c.d.d) twitterButton);
				
				
				shareBonusLabel = new b_2(270, 340, ResourceManager.getInstance().getFont(), "= +50%", SceneManager.getInstance().getTextureManager());
				entities.add(shareBonusLabel);
				shareBonusLabel.k(0.6f);
				shareBonusLabel.a(org.andengine.e.d.a.b_3);
				
				hud.a(twitterButton);
				hud.a(twitterIcon);
				hud.a(shareBonusLabel);
			}
		
		}
		
		
	}
	
	
	/**
	 * A negative level index shows the game's own title instead of a LevelData.levelNames entry.
	 * The text is placed at half of 1280 minus its n(), and at hud.B_() minus 50.
	 */
	private void updateTitle() {
		
		
		int levelIndex = GameProgress.getInstance().getLevel();
		if (levelIndex < 0)
			titleText.a("RUN 'EM OVER");
		else
			titleText.a(LevelData.levelNames[levelIndex]);
		
		titleText.b((1280 - titleText.n()) / 2, hud.B_() - 50);
	}
	
	/**
	 * Builds two objects from the same region at 501,342: item carries the touch handler and is
	 * registered, while itemFace carries the title text offset by half the difference of their n()
	 * values. Both go onto hud.background, itemFace first.
	 */
	private void addOkButton(String title) {
		
		a_2 item = new a_2(501, 342, ResourceManager.getInstance().getRegion("UPGRADE_ROUNDEDBUTTON"), SceneManager.getInstance().getTextureManager()) {
		
			
			@Override
			public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				// Loads scene 3 on a touch whose g() holds; every event returns true, whether or
				// not it acted.
				if (pSceneTouchEvent.g())
				{
					
					ResultsScene.this.b((org.andengine.c.d.d) this);
					SceneManager.getInstance().loadScene(3);

				}
				return true;
			}

		};
		
		entities.add(item);
		item.k(1.5f);
		
		item.d(false);
		
		a_2 itemFace = new a_2(501, 342, ResourceManager.getInstance().getRegion("UPGRADE_ROUNDEDBUTTON"), SceneManager.getInstance().getTextureManager());

		entities.add(itemFace);
		
		b_2 item_tx = new b_2(0, 0, ResourceManager.getInstance().getFont(), title, SceneManager.getInstance().getTextureManager());
		item_tx.k(0.6f);
		item_tx.b((itemFace.n() - item_tx.n()) / 2, 0);
		itemFace.a(item_tx);
		

		entities.add(item_tx);
		
		hud.background.a(itemFace);
		hud.background.a(item);
		a((org.andengine.c.d.d) item);
		
	}
	
	
	/**
	 * index > 0 means the level was passed. This needs onCreate to have run first, because it uses
	 * distanceGauge, the text rows and podiumButton.
	 */
	@Override
	public void selectItem(int index) {
		
		SceneManager.getInstance().getActivity().d().m().d(false);
		
		
		levelPassed = index > 0;
		
		distanceGauge.setValue(levelPassed);
		
		// Must follow the levelPassed assignment, which the scoring reads.
		applyDistanceScore();
		
		
		// The podium button is shown and registered only when the activity's isSignedIn() is true.
		// Otherwise it is deregistered and hidden.
		if (SceneManager.getInstance().getActivity().isSignedIn())
		{
			podiumButton.d(true);
			a((org.andengine.c.d.d) podiumButton);
		}
		else
		{
			b((org.andengine.c.d.d) podiumButton);
			podiumButton.d(false);
		}
		
	}
	
	/**
	 * level is the 1-based level number. A pass pays 60*level*(level+2): index 2 gives level 3 and
	 * 60*3*5 = 900. Otherwise Car's A_() divided by 1000 takes the place of 60, so 45000 at level
	 * 3 gives 45*3*5 = 675.
	 */
	private void applyDistanceScore() {
		
		
		baseCash = 0;
		insanityBonus = 0;
		int level = GameProgress.getInstance().getLevel() + 1;
		
		if (levelPassed)
		{
			baseCash = 60 * level * (level + 2);
		}
		else
		{
			float distance = Car.getInstance().A_();
			
			baseCash = (long)((distance / 1000) * level * (level + 2));
		}
		
		// A negative A_() reading would otherwise make the payout negative.
		if (baseCash < 0)
			baseCash = 0;
		
		
		// The bonus is baseCash squared over 100 times getTravelled(), or over 400 on level 11;
		// 900 and 90 give 810000/9000 = 90. The cast throws when the current scene is not a
		// GameScene2, and the catch leaves the bonus at zero.
		try {
			float time = ((GameScene2) SceneManager.getInstance().getCurrentScene()).getTravelled();
			if (level == 11)
				insanityBonus = (long)((baseCash * baseCash) / (time * 400.0f));
			else
				insanityBonus = (long)((baseCash * baseCash) / (time * 100.0f));
		}
		catch (Exception ex) {
			ex.printStackTrace();
			insanityBonus = 0;
		}
		
		
		// totalCash is stored through setElapsedTime and credited to the balance before any share
		// bonus.
		totalCash = baseCash + insanityBonus;
		GameProgress.getInstance().setElapsedTime(totalCash);
		ProgressData.getInstance().addBalance(totalCash);
		
		
		distanceText.a(baseCash + "$");
		distanceText.f(380 - distanceText.n() * 0.2f);
		
		insanityBonusText.a(insanityBonus + "$");
		insanityBonusText.f(380 - insanityBonusText.n() * 0.2f);

		totalCashText.a(totalCash + "$");
		totalCashText.f(380 - totalCashText.n() * 0.2f);
		

		// A negative level index gives level 0 or less, which skips the slot; otherwise level-1 is
		// the 0-based index whose score is recorded and whose posted flag is reset.
		if (level > 0)
		{
			Achievements.getInstance().scores[level - 1] = totalCash;
			Achievements.getInstance().postedFlags[level - 1] = false;
		}
		// Passing index 0 unlocks achievement 0, and passing index 9 unlocks achievement 6.
		if (level - 1 == 0 && levelPassed)
			Achievements.getInstance().unlock(0);
		else if (level - 1 == 9 && levelPassed)
			Achievements.getInstance().unlock(6);
		// Runs after every balance and achievement change above, so the sync includes them.
		SceneManager.getInstance().getActivity().syncGameProgress();
		
	}
	
	/**
	 * Calls C(), then S() and a() on each tracked object, clears the list, calls S() on this scene
	 * and finally the superclass a().
	 */
	@Override
	public void a() {
		C();
		for (int i = 0; i < entities.size(); i++)
		{
			entities.get(i).S();
			entities.get(i).a();
		}
		entities.clear();
		
		S();
		
		super.a();
	}

}
