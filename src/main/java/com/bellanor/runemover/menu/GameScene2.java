/*
 * Builds and runs one level of a side-scrolling driving game. loadResources() loads music, game
 * textures and the dirt and road atlases; createScene() then reads the level through GameProgress
 * and ActionFactory and builds the backdrop, physics world, player car, terrain, props, enemies
 * and HUD. A repeating 0.25 s timer reads the car's speed and distance, drives the HUD, counts
 * stalled ticks in phase and stepAccumulator, and ends the level past finishDistance. Touch input,
 * HUD updates and the music choice depend on started, which only startRun() sets. disposeScene()
 * releases the music, the physics world and every entity collected in entities.
 */
package com.bellanor.runemover.menu;

import android.os.Bundle;
import android.view.Gravity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.bellanor.runemover.ads.EffectManager;
import com.bellanor.runemover.balance.GameProgress;
import com.bellanor.runemover.balance.Preferences;
import com.bellanor.runemover.balance.ProgressData;
import com.bellanor.runemover.effects.SmokeCloud;
import com.bellanor.runemover.effects.SmokePuff;
import com.bellanor.runemover.enemy.EnemyLayer;
import com.bellanor.runemover.enemy.Zombie;
import com.bellanor.runemover.hud.CaveBackground;
import com.bellanor.runemover.objects.Cart;
import com.bellanor.runemover.objects.DoubleCart;
import com.bellanor.runemover.objects.Fist;
import com.bellanor.runemover.objects.Hand;
import com.bellanor.runemover.objects.PhysicsSprite;
import com.bellanor.runemover.objects.Platform;
import com.bellanor.runemover.resources.Achievements;
import com.bellanor.runemover.resources.ActionFactory;
import com.bellanor.runemover.resources.PropFactory;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;
import com.bellanor.runemover.resources.ShapeFactory;
import com.bellanor.runemover.resources.ShapeFactory2;
import com.bellanor.runemover.resources.SoundEffects;
import com.bellanor.runemover.core.physics.CollisionListener;
import com.bellanor.runemover.core.physics.PhysicsWorld;
import com.bellanor.runemover.scene.MenuScene;
import com.bellanor.runemover.scene.QuitConfirmScreen;
import com.bellanor.runemover.scene.TutorialScene;
import com.bellanor.runemover.scenery.Obelisk;
import com.bellanor.runemover.scenery2.CaveScene;
import com.bellanor.runemover.scenery2.JunkyardScene;
import com.bellanor.runemover.scenery2.PowerLine;
import com.bellanor.runemover.track.TerrainBase;
import com.bellanor.runemover.utils.ParallaxLayers;
import com.bellanor.runemover.utils.TerrainGroup;
import com.bellanor.runemover.vehicle.BeetleCar;
import com.bellanor.runemover.vehicle.Car;
import com.bellanor.runemover.vehicle.Forklift;
import com.bellanor.runemover.vehicle.HummerCar;
import com.bellanor.runemover.vehicle.JeepCar;
import com.bellanor.runemover.vehicle.OldCar;
import com.bellanor.runemover.vehicle.PickupVehicle;
import com.bellanor.runemover.vehicle.YugoVehicle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import org.andengine.c.b_2;

/**
 * Second game scene
 */
public class GameScene2 extends PanelScene implements org.andengine.c.d.c {

	/**
	 * Created in createScene(); the status timer does nothing while this is still null.
	 */
	private GameScene hud;
	
	/**
	 * Every entity the scene creates is added here so disposeScene() can call a() on each one and
	 * then clear the list.
	 */
	private ArrayList<org.andengine.c.a_2> entities;
	private QuitConfirmScreen quitConfirmScreen;

	/**
	 * -1 past the finish distance, otherwise 0 to 16
	 */
	private int phase; 
	
	/**
	 * Scratch corners reused for every terrain segment in createTerrain(); they are overwritten on
	 * each pass, so no segment keeps a reference to them.
	 */
	float[] quadX;
	float[] quadY;
	
	/**
	 * Horizontal velocity read on each timer tick; before the finish it is clamped to 0 when
	 * negative, so reversing counts as stalling.
	 */
	private float currentSpeed;
	/**
	 * Before the finish this sums the speeds of the stall-check ticks; after the finish it counts
	 * seconds, 0.25 per tick.
	 */
	private float stepAccumulator; 
	/**
	 * Compared with the current time in the frame update, which ends boosting 1000 ms after this
	 * moment.
	 */
	private long boostStartMillis;
	
	/**
	 * Taken from the activity in createScene(); bounds, HUD, chase target and zoom are all set on
	 * it.
	 */
	org.andengine.b.a.c camera;
	
	/**
	 * Created in loadResources() at 128 by 128 for dirt and 32 by 32 for road, with one texture
	 * each.
	 */
	org.andengine.opengl.c.a.a.a_2 dirtAtlas;
	org.andengine.opengl.c.a.a.a_2 roadAtlas;
	
	/**
	 * introMusic plays until startRun(); after that gameMusic is used. Both are loaded in
	 * loadResources() and loaded again in every startMusic().
	 */
	private org.andengine.a.b.a_2 gameMusic;
	private org.andengine.a.b.a_2 introMusic;
	
	private Random random;
	/**
	 * Sized in createScene() from the level's layer lengths. Shapes, junkyards, power line ends,
	 * hands, fists and carts are all attached to it, and getObjectLayer() returns it.
	 */
	public org.andengine.c.f.a.c objectLayer;
	/**
	 * Backdrop layers; every player variant built in createPlayer() passes camera.k() to it after
	 * each of its frame updates.
	 */
	private ParallaxLayers parallax;
	private TerrainGroup terrain;
	/**
	 * False until startRun(). Touch driving, HUD speed updates, runSeconds and the choice between
	 * intro and game music all test it.
	 */
	private boolean started;
	
	private boolean boosting = false;
	
	org.andengine.opengl.c.d.c dirtTexture;
	org.andengine.opengl.c.d.c roadTexture;
	
	/**
	 * Level description from ActionFactory: heightMap points, grid corners, width, height, min and
	 * max values, and object layers by index.
	 */
	private TerrainBase levelData;
	/**
	 * Copy of GameProgress.getLevel(). A negative value selects the 19000 finish, the 20000 camera
	 * bound, the Yugo car and a second junkyard at 19700.
	 */
	private int levelIndex = 0;
	
	Car player;
	
	/**
	 * Outline points for the two dirt sprites. top holds the first width - 3 heightMap points plus
	 * three grid corners; bottom holds the rest, shifted left by rectWidth.
	 */
	float[] topX;
	float[] bottomX;
	float[] topY;
	float[] bottomY;
	
	/**
	 * Road outline for the first part: width - 3 heightMap points followed by two closing points.
	 */
	float[] roadX;
	float[] roadY;
	
	/**
	 * Road outline for the second part, shifted left by rectWidth like bottomX, with two closing
	 * points at indices height - 2 and height - 1.
	 */
	float[] roadBottomX;
	float[] roadBottomY;
	
	/**
	 * Largest y seen in the first and second road parts, both starting at grid[0][1]; the road
	 * outlines close 20 units beyond them.
	 */
	float maxTopY;
	float maxRoadY;
	private PhysicsWorld world;
	private TutorialScene hintScene;
	/**
	 * Running time in seconds. startRun() sets it to 0, getTravelled() returns it, and
	 * finishLevel() divides by it for the bonus.
	 */
	private float runSeconds = 0;
	/**
	 * Overwritten in createScene().
	 */
	private float finishDistance = 58400;
	
	public GameScene2() {
		super (2);
	}
	/**
	 * Ground fixture with friction
	 */
	final FixtureDef groundFixture = 
		org.andengine.d.a.a.d.a (2, 0, 0.5f, false, (short)0x0001, (short)0x000F, (short)0x0001);
	
	
	/**
	 * Builds the level in a fixed order. The camera and world must exist before createPlayer() and
	 * createTerrain(), and objectLayer before placeJunkyards() and createShapes(). Smoke clouds
	 * are attached before the terrain and smoke puffs after the player. The method then waits,
	 * sleeping 200 ms at a time, until SceneManager reports 2000 of elapsed time, and stops
	 * waiting early if interrupted.
	 */
	@Override
	public void createScene() {

		camera = SceneManager.getInstance().getActivity().getCamera();
		camera.e(100000);
		camera.f(100000);
		camera.a(640, 400);
		
		EffectManager.getInstance().reset();
		EffectManager.getInstance().prepare();
		
		entities = new ArrayList<org.andengine.c.a_2>();
		quadX = new float[4];
		quadY = new float[4];
		terrain = new TerrainGroup();
		
		// With level -1, createAction() receives 0. Otherwise the finish lies 1600 short of
		// maxValue: a maxValue of 60000 gives 58400.
		levelIndex = GameProgress.getInstance().getLevel();
		levelData = ActionFactory.getInstance().createAction(levelIndex+1);
		
		if (levelIndex < 0) {
			finishDistance = 19000;
		} else {
			finishDistance = levelData.getMaxValue() - 1600;
		}
		
		random = new Random();
		// The three constructor values are passed through unchanged.
		parallax = new ParallaxLayers(0.36862746f, 0.23921569f, 0.08627451f);
		
		// The coin count picks the backdrop. loadResources() loads cave resources under the opposite test, so
		// the two tests must stay in step.
		if (GameProgress.getInstance().getCoins() == 0) {
			org.andengine.c.f.a_2 layer1 = new org.andengine.c.f.a_2 
				(0, 200, ResourceManager.getInstance().getRegion("GAME_BACKGROUND1"), 
						SceneManager.getInstance().getTextureManager(),
							org.andengine.opengl.b.d.a());
			
			
			entities.add(layer1);
			layer1.k(2);
			
			org.andengine.c.f.a_2 layer2 = new org.andengine.c.f.a_2 
					(1023, 200, ResourceManager.getInstance().getRegion("GAME_BACKGROUND2"), 
							SceneManager.getInstance().getTextureManager(),
								org.andengine.opengl.b.d.a());
				
			entities.add(layer2);
			layer2.k(2);
				
			org.andengine.c.f.a.c group = new org.andengine.c.f.a.c (0, 0,
					ResourceManager.getInstance().getTexture("UPGRADE"),
							2, SceneManager.getInstance().getTextureManager());
			
			group.b(layer1);
			group.b(layer2);
			entities.add(group);
			
			ParallaxLayers.Layer layer = new ParallaxLayers.Layer (-0.1f, group, 2047);
			parallax.a (layer);
		} else {
			CaveScene scene = new CaveScene(0,0);
			ParallaxLayers.Layer layer = new ParallaxLayers.Layer (-0.5f, scene, 11180);
			
			CaveBackground bg = new CaveBackground(0,0);
			ParallaxLayers.Layer layerBg = new ParallaxLayers.Layer (-0.75f, bg, bg.getOffset() - 1);
			
			parallax.a(layer);
			parallax.a(layerBg);
		}
		
		// Only a level with a positive minValue gets this 1280 by 800 rectangle; minValue is
		// passed to it as the last of four values and it is added with factor 0.
		if (levelData.getMinValue() > 0) {
			org.andengine.c.c.e rect =
					new org.andengine.c.c.e
						(0,0, 1280, 800, SceneManager.getInstance().getTextureManager());
			entities.add(rect);
			rect.a(0, 0, 0, levelData.getMinValue());
		
			ParallaxLayers.Layer layer = new ParallaxLayers.Layer(0, rect, 1280);
			parallax.a (layer);
		}
		
		a(parallax);
		camera.e(50000);
		
		/* Create physics world */
		world = new PhysicsWorld(45, new Vector2 (0, 9.80665f), true, 4, 5);
		world.a(false);
	
		// The right camera bound matches the level length: 20000 for negative levels, otherwise
		// maxValue.
		if (levelIndex < 0) {
			camera.a (0, -1500, 20000, 1400);		
		} else { 
			camera.a (0, -1500, levelData.getMaxValue(), 1400);
		}
	    
		camera.a (true);
	    
	    // Sets the objectLayer capacity: two per layer-0 shape (a power line adds its other end),
	    // one per layer-1 shape, five per layer-2 entry, three per layer-4 hand or fist and per
	    // layer-5 cart, plus 60. With 10, 5, 4 and 2 entries in layers 0, 1, 2 and 4 and no layer
	    // 5, that is 20 + 5 + 60 + 20 + 6 = 111. layers must hold at least five entries here.
	    int count = levelData.layers[0].length * 2 + levelData.layers[1].length + 60 + levelData.layers[2].length * 5 + levelData.layers[4].length * 3;
	    if (levelData.layers.length > 5) {
	    	count += levelData.layers[5].length * 3;
	    }
	    
	    objectLayer = new org.andengine.c.f.a.c (ResourceManager.getInstance().getTexture("GAME1"),
				count, SceneManager.getInstance().getTextureManager());
	    entities.add (objectLayer);
	    
	    /* Create player */
		player = createPlayer (ProgressData.getInstance().getVehicle(), 350, levelData.heightMap[0][1]);
		entities.add (player);
		
		phase = 0;
		stepAccumulator = 0;

		spawnHazards(21); //smoke clouds
		
		placeJunkyards();
		createShapes(); //shapes and props
		createTerrain(); //terrain / road
		
		a (terrain);
		entities.add (terrain);
		
		createZombies();
		createHandsAndFists();
		createCarts();
		
		a(player);

		spawnHazards(20); //smoke puffs
		
		/* HUD */
		hud = new GameScene();
		entities.add (hud);
		
		camera.a (hud);
		hud.setHammerLevel (player.getWheelFriction());
		player.start();
		
		camera.a(player.chassis);
		startStatusTimer();
		
		world.a(new CollisionListener());
		a((org.andengine.c.d.c) this); 
		started = false;
		
		// Ten fixed steps of 1/30 s advance the world by a third of a second before the run
		// begins.
		for (int i = 0; i < 10; i++)
			world.step(0.033333335f, 8, 8);

		quitConfirmScreen = new QuitConfirmScreen();
		quitConfirmScreen.onCreate((Bundle) null);
		entities.add (quitConfirmScreen);
		
		while (SceneManager.getInstance().getElapsedTime() < 2000){
			try {
				Thread.sleep(200);
			} catch	(InterruptedException e) {
				e.printStackTrace();
				break;
			}
		}
		
		
		hintScene = new TutorialScene();
		hintScene.onCreate((Bundle) null);
		entities.add (hintScene);
		
		/* Start playing intro music */
		try {
			gameMusic.a(true);
			introMusic.a(true);
			
			ResourceManager.getInstance().playMusic (introMusic);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Hides the loading screen and starts the HUD, then opens the hint unless the HINT_SHOWN
	 * preference is true.
	 */
	@Override
	public void onShow() {
		SceneManager.getInstance().hideLoading();

		hud.start();
		
		if (!Preferences.getInstance().getBoolean ("HINT_SHOWN")) {
			showHint();
		}
	}
	
	/**
	 * Open the hint scene
	 */
	public void showHint() {
		hud.d(false);
		loadAndEnterWithCode (hintScene, 0);
	}
	
	/**
	 * Registers a repeating 0.25 s timer. Before the finish it runs a stall check: a speed above 2
	 * resets it, and otherwise each tick advances phase and adds the speed. Example: a stopped car
	 * reaches phase 8 after 8 ticks (2 s) with sum 0, so showPausePopup() runs if camera.c() is
	 * above 200; at phase 16, 2 s later, onIndex(2) runs. A steady speed of 0.5 reaches sum 4 at
	 * phase 8 and triggers neither.
	 */
	private void startStatusTimer() {
		a(new org.andengine.b.b.c.b(0.25f, true,
				new org.andengine.b.b.c.a() {

					@Override
					public void a(org.andengine.b.b.c.b timerHandler) {
						if (hud != null) {
							
							// player.A_() is compared with finishDistance on every tick; it is
							// also what hud.updateSmoke() receives.
							currentSpeed = player.getVelocityX();
							float currentDistance = player.A_();
							
							if (started) {
								hud.movePaddle(currentSpeed);
								hud.onLaunchChanged(player.getRelativeAngle(), currentDistance > finishDistance);
								hud.onHammerFinished (currentDistance > finishDistance);
								player.tick();
							}
							
							hud.updateSmoke (currentDistance);
							
							if (currentDistance > finishDistance) {
								
								// phase -1 marks the finish, so the reset and Car.finish() run only on
								// the first tick past it.
								if (phase > -1) {
									phase = -1;
									stepAccumulator = 0;
									
									Car.getInstance().finish();
								}
								
								// Counting starts from 0 on the first tick past the finish, so the
								// level ends on the eighth tick, 2 seconds later.
								stepAccumulator += 0.25f;
								if (stepAccumulator >= 2.0f) {
									
									// From level index 9 up, unless the stored score is exactly 1,
									// finishLevel() stores the result; every other level goes to
									// the HUD's next-level handling.
									if (GameProgress.getInstance().getLevel() >= 9 && 
											GameProgress.getInstance().getScore() != 1) {
										finishLevel();
									} else {
										hud.onNextLevel();
									}
								}
								
							} else {
								
								if (currentSpeed < 0) {
									currentSpeed = 0;
								}
								
								
								if (currentSpeed > 2) {
									/* Reset stages */
									phase = 0;
									stepAccumulator = 0;
								} else
								if (phase == 8 && stepAccumulator < 4 && camera.c() > 200) {
									phase++;
									stepAccumulator += currentSpeed;
								
									hud.showPausePopup();
								} else
								if (phase < 16) {
									phase++;
									stepAccumulator += currentSpeed;
								} else {			
									
									if (stepAccumulator < 4 &&
											camera.c() > 200 && currentDistance <= finishDistance) {
										hud.onIndex (2);
									}
									
									// After four slow seconds the check falls back to phase 8 with
									// half the sum. An accumulated 3 becomes 1.5, so the next 8
									// ticks must add under 2.5 to call hud.onIndex(2) again.
									phase = 8;
									stepAccumulator /= 2;
								}
							
								// Each branch needs a vehicle type and/or level index, a HUD
								// permission and a distance. The else-if chain shows at most one
								// popup per tick, taking the first match in this order.
								if (player.getVehicleType() == 3 && levelIndex == 7 &&
										hud.isLiftAllowed() && currentDistance > 3200) {
									hud.showWinPopup();
								} else
								if (player.getVehicleType() == 6 && levelIndex == 18 &&
										hud.isLiftAllowed() && currentDistance > 4200) {
									hud.showWinPopup();
								} else
								if (player.getVehicleType() == 0 && levelIndex == 1 &&
										hud.isFlingAllowed() && currentDistance > 20500) {
									hud.showLosePopup();
								} else
								if (levelIndex == 13 && hud.isFlingAllowed() &&
										currentDistance > 28500) {
									hud.showLosePopup();
								} else
								if (levelIndex == 14 && player.getVehicleType() == 5 &&
										hud.isBonusAllowed() && currentDistance > 21700) {
									hud.showBonusPopup();
								} else
								if (levelIndex == 3 && hud.isTutorialAllowed()
										&& currentDistance > 42000) {
									hud.showStagePopup();
								}
								
								// runSeconds counts running time in seconds, not distance. It grows
								// by 0.25 per tick while started and short of the finish.
								if (started) {
									runSeconds += 0.25f;
								}
							}
						}
					}}));
	}
	
	/**
	 * Award and store the score of the finished level
	 */
	private void finishLevel() {
		
		Achievements.getInstance().unlock(6);
		
		// level is the next level number. The cleared level and both Achievements slots use level
		// - 1, the current index, while setMaxLevel() receives level.
		int level = GameProgress.getInstance().getLevel() + 1;
		ProgressData.getInstance().setClearedLevel(level - 1);
		
		ProgressData.getInstance().savePreviousMaxLevel();
		ProgressData.getInstance().setMaxLevel(GameProgress.getInstance().getLevel() + 1);
		
		long score = level * 60 * 
				(level + 2);
		
		try {
			// The bonus is score² / (runSeconds * 100), computed in float because runSeconds is a
			// float. With 900 and 30 s: 810000 / 3000 = 270, for a total of 1170.
			score += (long)(score * score / (getTravelled() * 100));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		// The long score is cast to int for GameProgress but added to the balance as a long.
		GameProgress.getInstance().setScore((int) score);
		ProgressData.getInstance().addBalance(score);
		Achievements.getInstance().scores[level - 1] = score;
		Achievements.getInstance().postedFlags[level - 1] = false;
		
		SceneManager.getInstance().getActivity().syncGameProgress();
		
		SceneManager.getInstance().loadScene(9);
	}
	
	/**
	 * Only level indexes up to 9 get scenery. A junkyard always sits at x 10; level 9 ends with an
	 * obelisk at 59700, level -1 with a second junkyard at 19700, and all others with one at
	 * 59700.
	 */
	private void placeJunkyards() {
		if (levelIndex <= 9) {
			/* place junkyard */
			JunkyardScene scene1 = new JunkyardScene(10, 0, true);
			entities.add (scene1);
			objectLayer.b(scene1);
		
			if (levelIndex != 9) {
				if (levelIndex == -1) {
					JunkyardScene scene2 = new JunkyardScene(19700, 0, false);
					entities.add (scene2);
					objectLayer.b(scene2);
				} else {
					JunkyardScene scene2 = new JunkyardScene(59700, 0, false);
					entities.add (scene2);
					objectLayer.b(scene2);
				}
			} else {
				Obelisk obelisk = new Obelisk (59700, 0);
				entities.add (obelisk);
				objectLayer.b (obelisk);
			}
		}
	}
	
	/**
	 * Entries of layers 0 and 1 become Platform shapes through ShapeFactory, keyed by the type in
	 * element 0. Type 8 must be a PowerLine, whose other end is attached too. objectLayer is
	 * attached to the scene only after both loops; layer-2 props are attached to the scene
	 * directly, not to objectLayer.
	 */
	private void createShapes() {
				
		/* Create physics shapes */
		if (levelData.layers.length > 0) {
			for (int i = 0; i < levelData.layers[0].length; i++) {
				Platform shape = ShapeFactory.getInstance().createShape(levelData.layers[0][i]);
				objectLayer.b (shape);
				entities.add (shape);
				
				if (levelData.layers[0][i][0] == 8) {
					objectLayer.b(((PowerLine) shape).getOtherEnd());
				}
			}
		}
				
		if (levelData.layers.length > 1) {
			for (int i = 0; i  < levelData.layers[1].length; i++) {
				Platform shape = ShapeFactory.getInstance().createShape(levelData.layers[1][i]);
				objectLayer.b (shape);
				entities.add (shape);
				
				if (levelData.layers[1][i][0] == 8) {
					objectLayer.b(((PowerLine) shape).getOtherEnd());
				}
			}
		}
		
		a ((b_2) objectLayer);
		
		/* Create physics props */
		if (levelData.layers.length > 2) {
			for (int i = 0; i < levelData.layers[2].length; i++) {
				PhysicsSprite shape = PropFactory.getInstance().createProp(levelData.layers[2][i]);
				entities.add (shape);
				a ((b_2) shape);
			}
		}
	}
	
	/**
	 * Type 18 is cast to Hand and any other type to Fist. The light and elbow sprites are attached
	 * before the shape itself; all three use objectLayer capacity.
	 */
	private void createHandsAndFists() {
		if (levelData.layers.length > 4) {
			for (int i = 0; i < levelData.layers[4].length; i++) {
				Platform shape = ShapeFactory.getInstance().createShape(levelData.layers[4][i]);
				
				if (levelData.layers[4][i][0] == 18) {
					objectLayer.b (((Hand)shape).getLightSprite());
					objectLayer.b (((Hand)shape).getElbowSprite());
				} else {
					objectLayer.b (((Fist)shape).getLightSprite());
					objectLayer.b (((Fist)shape).getElbowSprite());
				}
				
				objectLayer.b (shape);
				entities.add (shape);
			}
		}
	}
	
	/**
	 * Type 68 must produce a DoubleCart and any other type a Cart. Each adds its two wheel sprites
	 * to objectLayer, matching the three per entry counted in createScene().
	 */
	private void createCarts() {
		if (levelData.layers.length > 5) {
			for (int i = 0; i < levelData.layers[5].length; i++) {
				if (levelData.layers[5][i][0] == 68) {
					
					DoubleCart shape = (DoubleCart)ShapeFactory.getInstance().createShape(levelData.layers[5][i]);
					objectLayer.b (shape);
					objectLayer.b (shape.getFrontWheelSprite());
					objectLayer.b (shape.getRearWheelSprite());
					entities.add (shape);
				} else {
					Cart shape = (Cart)ShapeFactory.getInstance().createShape(levelData.layers[5][i]);
					objectLayer.b (shape);
					objectLayer.b (shape.getFrontWheel());
					objectLayer.b (shape.getBackWheel());
					entities.add (shape);
				}
			}
		}
	}
	
	/**
	 * level data contains cloud point positions
	 */
	private void spawnHazards (int type) {
		if (levelData.layers.length > 6) {
			for (int i = 0; i < levelData.layers[6].length; i++) {
				switch (type) {
				case 20 : {
					if (levelData.layers[6][i][0] == 20)
					{
						SmokePuff puff = new SmokePuff (levelData.layers[6][i][1], levelData.layers[6][i][2]);
						a(puff);
						entities.add (puff);
					}
					
				} break;
				case 21 : {
					if (levelData.layers[6][i][0] == 21) {
						SmokeCloud puff = new SmokeCloud (
								levelData.layers[6][i][1],
								levelData.layers[6][i][2],
								levelData.layers[6][i][3],
								levelData.layers[6][i][4],
								(int)levelData.layers[6][i][5],
								levelData.layers[6][i][6],
								levelData.layers[6][i][7],
								(int)levelData.layers[6][i][8]);
						a (puff);
						entities.add (puff);
					}
				}
				}
			}
		}
	}
	
	/**
	 * Capacity is 12 per zombie. Each zombie goes both into the EnemyLayer and into a plain entity
	 * group; the group is attached to the scene before the layer.
	 */
	private void createZombies() {
		if (levelData.layers.length > 3) {
			EnemyLayer layer = new EnemyLayer(levelData.layers[3].length * 12);
			entities.add (layer);
		
			org.andengine.c.a_2 zombieLayer = new org.andengine.c.a_2();
			entities.add (zombieLayer);
			
			for (int i = 0; i < levelData.layers[3].length; i++) {
				Zombie zombie = ShapeFactory2.getInstance().createShape(levelData.layers[3][i]);
				entities.add (zombie);
				layer.addEnemy (zombie);
				zombieLayer.a(zombie);
			}
		
			zombieLayer.g (true);
			zombieLayer.h (true);
		
			a (zombieLayer);
			a ((b_2) layer);
		}
	}
	
	/* Frees the music, the physics world and all entities of this scene */
	@Override
	public void disposeScene() {
		t_();
		
		ResourceManager.getInstance().pauseMusic(gameMusic);
		ResourceManager.getInstance().pauseMusic(introMusic);
		
		Car.getInstance().stopEngine();
		
		camera.a ((org.andengine.c.b_2)null);
		camera.m().C();
		camera.m().T();
		camera.m().S();
		
		hud.a();
		if (world != null) {
			world.a();
			world.c();
			destroyPhysicsObjects();
			world.d();
		}
	
		C();
		
		T();

		for (int i = 0; i < entities.size(); i++) {
			entities.get (i).a();
		}
		
		player = null;
		entities.clear();
		
		random = null;
		
		S();
	}
	
	/**
	 * Called from disposeScene() between world.c() and world.d().
	 */
	@SuppressWarnings("rawtypes")
	private void destroyPhysicsObjects() {
		ArrayList<Body> mBodies = new ArrayList<Body>();
		ArrayList<Joint> mJoints = new ArrayList<Joint>();

		Iterator jointIterator = ((Iterable) world.f()).iterator();
		
		if (jointIterator.hasNext()) {
			mJoints.add((Joint) jointIterator.next());
		} else {
			Iterator<Joint> pendingJoints = mJoints.iterator();
			if (pendingJoints.hasNext()) {
				Joint joint = pendingJoints.next();
				world.a(joint);
			} else {
				mJoints.clear();
			}
		}

		Iterator bodyIterator = ((Iterable) world.e()).iterator();
		
		if (bodyIterator.hasNext()) {
			mBodies.add((Body) bodyIterator.next());
		} else {
			Iterator<Body> pendingBodies = mBodies.iterator();
			if (pendingBodies.hasNext()) {
				Body body = pendingBodies.next();
				world.a(body);
			} else {
				mBodies.clear();
			}
		}
	}
	
	
	/**
	 * Music failures are only logged, so the textures below still load. City resources and
	 * SoundEffects load only when the coin count is above zero.
	 */
	@Override
	public void loadResources() {
        try {
			gameMusic = ResourceManager.getInstance().loadMusic("sfx/game/ingamemusic.ogg");
			introMusic = ResourceManager.getInstance().loadMusic("sfx/game/ingameintro.ogg");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
        
		ResourceManager.getInstance().loadGame();
    	ResourceManager.getInstance().loadUpgrade();
    	ResourceManager.getInstance().loadCarSounds();
    	ResourceManager.getInstance().loadMap();
    	
    	// This must match the coin test in createScene(), so cave resources are loaded only when the cave
    	// backdrop is used.
    	if (GameProgress.getInstance().getCoins() > 0) {
    		ResourceManager.getInstance().loadCity();
    		SoundEffects.getInstance().load();
    	}
	    
	    org.andengine.opengl.c.a.a.b.a ("gfx/");
	    	    
	    dirtAtlas = new org.andengine.opengl.c.a.a.a_2
		    	(SceneManager.getInstance().getFontManager(), 128, 128, org.andengine.opengl.c.f.c);
	    
	    roadAtlas = new org.andengine.opengl.c.a.a.a_2
		    	(SceneManager.getInstance().getFontManager(), 32, 32, org.andengine.opengl.c.f.c);
	    
	    // The level value read first is replaced at once; only the stage index picks the dirt
	    // file, so stage 2 loads "game/dirt2.png".
	    int index = GameProgress.getInstance().getLevel();
	    index = GameProgress.getInstance().getStageIndex();
	    dirtTexture = org.andengine.opengl.c.a.a.b.a(dirtAtlas,
	    		SceneManager.getInstance().getActivity(), "game/dirt" + index + ".png", 0, 0);
	    
	    roadTexture = org.andengine.opengl.c.a.a.b.a(roadAtlas,
	    		SceneManager.getInstance().getActivity(), "game/road.png", 0, 0);
	    
	    dirtAtlas.f();
	    roadAtlas.f();
	}
	
	/**
	 * Turns heightMap into terrain. The first width - 3 points fill top; later points fill bottom
	 * from index 1, because topIndex - width + 4 is 1 at topIndex = width - 3, and bottom[0]
	 * repeats the previous point. With width 10, points 0 to 6 go to top[0..6], bottom[0] copies
	 * point 6 and point 7 lands in bottom[1]. The road arrays follow the same split but use only
	 * the first heightMap.length - 2 points.
	 */
	private void createTerrain() {
		
		topX = new float [levelData.width];
		topY = new float [levelData.width];
		
		bottomX = new float [levelData.height];
		bottomY = new float [levelData.height];
		
		roadX = new float [levelData.width - 1];
		roadY = new float [levelData.width - 1];
		
		roadBottomX = new float [levelData.height];
		roadBottomY = new float [levelData.height];
		
		// The first heightMap point is passed with sizes 1 and 1, a static body type and
		// groundFixture; the result gets user data 0, like every segment added below.
		org.andengine.d.a.a.d.a(world, levelData.heightMap[0][0], 
				levelData.heightMap[0][1], 1, 1, BodyDef.BodyType.StaticBody, groundFixture).setUserData(0);

		// rectWidth, the x of the first grid corner, is subtracted from every second-part point
		// and passed again as the second-part sprites' first argument, so those points return to
		// their heightMap x.
		float rectWidth = levelData.grid[0][0];
		maxTopY = levelData.grid[0][1];
		maxRoadY = maxTopY;
		
		int roadIndex = 0;
		int topIndex = 0;
		
		for (int i = 0; i < levelData.heightMap.length; i ++) {
			
			if (topIndex < levelData.width - 3) {
				topX[topIndex] = levelData.heightMap[i][0];
				topY[topIndex] = levelData.heightMap[i][1];
			} else {
	    		
				if (topIndex == levelData.width - 3) { // repeat the previous point at the start of the second part
					bottomX[0] = levelData.heightMap[i - 1][0] - rectWidth;
					bottomY[0] = levelData.heightMap[i - 1][1];
				}
				
	    		bottomX[topIndex - levelData.width + 4] = levelData.heightMap[i][0] - rectWidth;
				bottomY[topIndex - levelData.width + 4] = levelData.heightMap[i][1];
	    	}
			
			topIndex++;
			
			if (i < levelData.heightMap.length - 2) {
				quadX[0] = levelData.heightMap[i][0]; 
				quadY[0] = levelData.heightMap[i][1] + 16;
				
				quadX[1] = levelData.heightMap[i + 1][0]; 
				quadY[1] = levelData.heightMap[i + 1][1] + 16;			
				
				quadX[2] = levelData.heightMap[i + 1][0]; 
				quadY[2] = levelData.heightMap[i + 1][1];
				
				quadX[3] = levelData.heightMap[i][0]; 
				quadY[3] = levelData.heightMap[i][1];
				
				if (roadIndex < levelData.width - 3) {
					roadX[roadIndex] = levelData.heightMap[i][0];
					roadY[roadIndex] = levelData.heightMap[i][1];
					
    				if (roadY[roadIndex] > maxTopY) {
    					maxTopY = roadY[roadIndex];
    				}
				} else {
	    		
					if (roadIndex == levelData.width - 3) { // repeat the previous point at the start of the second part
						roadBottomX[0] = levelData.heightMap[i - 1][0] - rectWidth;
						roadBottomY[0] = levelData.heightMap[i - 1][1];
	    			}
	    		
					roadBottomX[roadIndex - levelData.width + 4] = levelData.heightMap[i][0] - rectWidth;
					roadBottomY[roadIndex - levelData.width + 4] = levelData.heightMap[i][1];
	    		
					if (levelData.heightMap[i][1] > maxRoadY) {
						maxRoadY = levelData.heightMap[i][1];
					}
	    		}
				
				roadIndex++;
				
				// Only corners 3 and 2, the points at i and i + 1, are passed, each 2 units
				// further along y; corners 0 and 1 sit 16 further along.
				org.andengine.d.a.a.d.a(world, quadX[3], quadY[3] + 2, 
						quadX[2], quadY[2] + 2, groundFixture).setUserData(0);
			}
		}
			
		topX[levelData.width - 3] = levelData.grid[0][0];
		topY[levelData.width - 3] = levelData.grid[0][1];
		
		topX[levelData.width - 2] = levelData.grid[1][0];
		topY[levelData.width - 2] = levelData.grid[1][1];
		
		topX[levelData.width - 1] = levelData.grid[2][0];
		topY[levelData.width - 1] = levelData.grid[2][1];
		
		// The first road outline closes through (rectWidth, maxTopY + 20) and (0, maxTopY + 20).
		roadX[levelData.width - 3] = rectWidth;
		roadY[levelData.width - 3] = maxTopY + 20;
		
		// The second road outline closes below its last stored x, then at x 0, both at maxRoadY +
		// 20.
		roadBottomX[levelData.height - 2] = roadBottomX[levelData.height - 3];
		roadBottomY[levelData.height - 2] = maxRoadY + 20;
		
		int index = roadIndex + 1;
		roadX[levelData.width - 2] = 0;
		roadY[levelData.width - 2] = maxTopY + 20;
		
		roadBottomX[levelData.height - 1] = 0;
		roadBottomY[levelData.height - 1] = maxRoadY + 20;
		
		// The dirt sprites are given 16 for y and the road sprites 0, matching the 16-unit gap
		// between corner pairs in each segment.
		org.andengine.c.c.c topSprite = new org.andengine.c.c.c 
				(0, 16, topX, topY, dirtTexture, SceneManager.getInstance().getTextureManager()); //terrain slices
		entities.add (topSprite);
		
		org.andengine.c.c.c bottomSprite = new org.andengine.c.c.c
				(rectWidth, 16, bottomX, bottomY, dirtTexture, SceneManager.getInstance().getTextureManager());
		entities.add (bottomSprite);
		
		org.andengine.c.c.c roadSprite = new org.andengine.c.c.c
				(0, 0, roadX, roadY, roadTexture, SceneManager.getInstance().getTextureManager());
		entities.add (roadSprite);
		
		org.andengine.c.c.c bottomRoadSprite = new org.andengine.c.c.c
				(rectWidth, 0, roadBottomX, roadBottomY, roadTexture, SceneManager.getInstance().getTextureManager());
		entities.add (bottomRoadSprite);
		
		terrain.a (roadSprite);
		terrain.a (bottomRoadSprite);
		
		terrain.a (topSprite);			
		terrain.a (bottomSprite);
	}
	
	/**
	 * Touch handling for the driving controls. A d() value of 0 is the only case handled; a g()
	 * event makes the car coast, and f() or h() picks pedal by screen half. screenX subtracts
	 * camera.k() and adds 640: with camera.k() at 5000, a touch at 5200 gives 840, the right half.
	 * The event is always reported as handled.
	 */
	@Override
	public boolean a(org.andengine.c.d.e scene, org.andengine.input.a.a_2 event) {
		
		if (event.d() == 0) {
			if (event.g()) {
				if (started) {
					player.coast();
				}
			} else
			if (event.f() || event.h()) {
				
				if (started) {
					float screenX = event.b() - camera.k() + 640;
					
					// The right half calls accelerate(true) and the left half brake(true). Each is
					// skipped while its flag, accelerating or braking, is set.
					if (screenX > 640 && !player.accelerating) {
						player.accelerate(true);
					} else
					if (screenX <= 640 && !player.braking) {
						player.brake(true);
					}
				}
			} else {
				player.coast();
			}
		}
		
		return true;
	}
	
	/**
	 * Outside a boost, zoom is |player.B_()| / 800 + 0.7, clamped to 0.8 to 1.2: B_() of 200 gives
	 * 0.95, 600 gives 1.2 and 0 gives 0.8. During a boost it grows by 0.7 per second up to 1.5.
	 */
	@Override
	protected void a(float secondsElapsed) {
		if (player != null) { /* player is null once the scene is disposed */
			if (!boosting) {
				zoom = Math.abs(player.B_() / 800);
				zoom += 0.7f;
				
				if (zoom > 1.2f) {
					zoom = 1.2f;
				} else
				if (zoom < 0.8f) {
					zoom = 0.8f;
				}
			} else {
				zoom += secondsElapsed * 0.7f;
				
				if (System.currentTimeMillis() > (boostStartMillis + 1000)) {
					boosting = false;
				}
				
				if (zoom > 1.5f) {
					zoom = 1.5f;
				}
			}
			
			camera.d (zoom);
		}
		
		super.a(secondsElapsed);
	}
	
	/**
	 * Starting zoom; the frame update replaces it on every frame while player is set.
	 */
	float zoom = 1;
	
	public PhysicsWorld getWorld() {
		return world;
	}
	
	/**
	 * Returns the level's own array, so callers share the height points with the terrain.
	 */
	public float[][] getPathPoints() {
		return levelData.heightMap;
	}
	
	public TerrainGroup getTerrain() {
		return terrain;
	}
	
	public org.andengine.c.f.a.c getObjectLayer() {
		return objectLayer;
	}
	
	@Override
	public void onBackKeyPressed() {
		// When y() is true, the tag of z() picks the action: tutorial goes to scene 1, finish to
		// scene 3, and any other tag resumes through u() and onResume(). Otherwise the result scene
		// opens.
		if (this.y() && z().ad() == "AXO_TUTORIAL") {
			SceneManager.getInstance().loadScene(1);
		} else
		if (this.y() && z().ad() != "AXO_GAMEFINISH") {
			
			EffectManager.getInstance().reset();
			camera.m().d(true);
			
			u();

			Car.getInstance().resumeEngine();
			onResume();
		} else
		if (this.y() && z().ad() == "AXO_GAMEFINISH") {
			SceneManager.getInstance().loadScene(3);
		} else {
			camera.m().d(false);
			loadAndEnterWithCode (quitConfirmScreen, 0);
		}
	}
	
	
	/**
	 * Start level
	 */
	public void startRun() {
		
		Car.getInstance().startEngine();
		
		started = true;
		
		ResourceManager.getInstance().pauseMusic(introMusic);
		
		// The raw a callback forwards to the typed b, which plays gameMusic; the raw b forwards to
		// the typed a, which does nothing. The forwarding resolves to the typed overloads because
		// pTag is cast to b_2.
		a(new org.andengine.c.a.c (1.5f, 
				new org.andengine.c.a.h.a(){
		
			@Override
			public void a(org.andengine.e.h.g pEntity,
					Object pTag) {
				
				b
					(pEntity, (b_2) pTag);
			}
			
			@Override
			public void b(org.andengine.e.h.g pEntity,
					Object pTag) {
				a
					(pEntity, (b_2) pTag);
				
			}
			
			public void a(org.andengine.e.h.g<b_2> pModifier, b_2 pItem) {}
			
			public void b(org.andengine.e.h.g<b_2> pModifier, b_2 pItem) {
				ResourceManager.getInstance().playMusic (gameMusic);
			}
		}));
		
		// runSeconds restarts at 0, so the score bonus counts only this run.
		runSeconds = 0;
		
		a (world);
	}
	
	/**
	 * Create player at scene
	 */
	private Car createPlayer (int vehicleIndex, float x, float y) {
		Car player = null;
		
		if (levelIndex < 0) {
			player = new YugoVehicle (x, y - 127, world, true) {
				@Override
				protected void a(float secondsElapsed) {
					super.a(secondsElapsed);
					parallax.b (camera.k());
				}
			};
		} else {
			switch (vehicleIndex) {
				case 0 : {
					player = new OldCar (x, y - 127, world) {
						@Override
						protected void a(float secondsElapsed) {
							super.a(secondsElapsed);
							parallax.b (camera.k());
						}
					};
				} break;
				case 1 : {
					
					player = new YugoVehicle (x, y - 127, world, false) {
						@Override
						protected void a(float secondsElapsed) {
							super.a(secondsElapsed);
							parallax.b (camera.k());
						}
					};
				} break;
				case 2 : {
					player = new PickupVehicle (x, y - 180, world) {
						@Override
						protected void a(float secondsElapsed) {
							super.a(secondsElapsed);
							parallax.b (camera.k());
						}
					};
				} break;
				case 3 : {
					player = new HummerCar (x, y - 176, world) {
						@Override
						protected void a(float secondsElapsed) {
							super.a(secondsElapsed);
							parallax.b (camera.k());
						}
					};
				} break;
				case 4 : {
					player = new BeetleCar (x, y - 127, world, false) {
						@Override
						protected void a(float secondsElapsed) {
							super.a(secondsElapsed);
							parallax.b (camera.k());
						}
					};
				} break;
				case 5 : {
					player = new JeepCar (x, y - 146, world) {
						@Override
						protected void a(float secondsElapsed) {
							super.a(secondsElapsed);
							parallax.b (camera.k());
						}
					};
				} break;
				case 6 : {
					player = new Forklift(x, y - 186, world) {
						@Override
						protected void a(float secondsElapsed) {
							super.a(secondsElapsed);
							parallax.b (camera.k());
						}
					};
				} break;
				default : {
					player = new OldCar (x, y - 127, world) {
						@Override
						protected void a(float secondsElapsed) {
							super.a(secondsElapsed);
							parallax.b (camera.k());
						}
					};
				}
			}
		}
			
		return player;
	}
	
	/**
	 * Returns running seconds, not a distance; finishLevel() uses it for the score bonus.
	 */
	public float getTravelled() {
		return runSeconds;
	}
	
	@Override
	public void onPause() {
		pauseMusic();
		
		// A failure in the HUD call is logged and does not block super.onPause().
		try {
			hud.showHud(0);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		super.onPause();
	}
	
	@Override
	public void loadAndEnterWithCode (MenuScene scene, int code) {
		// A null scene is ignored. Tags other than instructions and finish call Car.pauseEngine() and show
		// the effect; finish calls only pauseEngine(); instructions and null tags do neither.
		if (scene != null) {
			if (scene.ad() != null && scene.ad() != "AXO_INSTRUCTIONS" && scene.ad() != "AXO_GAMEFINISH") {
				Car.getInstance().pauseEngine();
				EffectManager.getInstance().show(Gravity.RIGHT, Gravity.TOP);
			} else {
				if (scene.ad() != null && scene.ad() != "AXO_INSTRUCTIONS") {
					Car.getInstance().pauseEngine();
				}
			}
			
			super.loadAndEnterWithCode (scene, code);
		}
	}
	
	@Override
	public void startMusic() {
		super.startMusic();
		
		// Music is reloaded on every startMusic(). A pause or quit tag leaves it silent.
		introMusic = ResourceManager.getInstance().loadMusic("sfx/game/ingameintro.ogg");
		gameMusic = ResourceManager.getInstance().loadMusic("sfx/game/ingamemusic.ogg");
		
		try {
			gameMusic.a(true);
			introMusic.a(true);
			
			if (!y() || (z().ad() != "AXO_PAUSE" && z().ad() != "AXO_QUITGAME")) {
				if (started) {
					ResourceManager.getInstance().playMusic (gameMusic);
				} else {
					ResourceManager.getInstance().playMusic (introMusic);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Pauses only the track that matches started: intro before startRun(), game music after it.
	 */
	@Override
	public void pauseMusic() {
		super.pauseMusic();
		
		if (started) {
			ResourceManager.getInstance().pauseMusic(gameMusic);
		} else {
			ResourceManager.getInstance().pauseMusic(introMusic);
		}
	}
	
	/**
	 * Resumes game music if the run has started and it is loaded, otherwise intro music if it is
	 * loaded; with neither loaded nothing plays.
	 */
	@Override
	public void onResume() {
		super.onResume();
		
		try {
			
			if (started && gameMusic != null) {
				ResourceManager.getInstance().playMusic(gameMusic);
			} else if (introMusic != null) {
				ResourceManager.getInstance().playMusic(introMusic);
			}
		
		} catch (Exception ex) {
			ex.printStackTrace();
		}
			
	}
	
	/**
	 * Gives the scene eleven j steps, each with 0.1f, the current A_() and B_(), and offsets from
	 * nextInt(40) - 20, which range from -20 to 19. On the last step the raw a callback forwards
	 * to the typed b, which calls b(0, 0) on the item and then e(1000) and f(1000) on the camera.
	 * random must still be set, so this cannot run after disposeScene().
	 */
	@Override
	public void shake() {
		super.shake();
		
		camera.e(300);
		camera.f(5);
		camera.a (player.A_() + 500, player.B_());
		
		/* Shake the scene */
		a (new org.andengine.c.a.r(
                new org.andengine.c.a.j(0.1f, A_(), random.nextInt(40) - 20, B_(), random.nextInt(40) - 20),
                new org.andengine.c.a.j(0.1f, A_(), random.nextInt(40) - 20, B_(), random.nextInt(40) - 20),
                new org.andengine.c.a.j(0.1f, A_(), random.nextInt(40) - 20, B_(), random.nextInt(40) - 20),
                new org.andengine.c.a.j(0.1f, A_(), random.nextInt(40) - 20, B_(), random.nextInt(40) - 20),
                new org.andengine.c.a.j(0.1f, A_(), random.nextInt(40) - 20, B_(), random.nextInt(40) - 20),
                new org.andengine.c.a.j(0.1f, A_(), random.nextInt(40) - 20, B_(), random.nextInt(40) - 20),
                new org.andengine.c.a.j(0.1f, A_(), random.nextInt(40) - 20, B_(), random.nextInt(40) - 20),
                new org.andengine.c.a.j(0.1f, A_(), random.nextInt(40) - 20, B_(), random.nextInt(40) - 20),
                new org.andengine.c.a.j(0.1f, A_(), random.nextInt(40) - 20, B_(), random.nextInt(40) - 20),
                new org.andengine.c.a.j(0.1f, A_(), random.nextInt(40) - 20, B_(), random.nextInt(40) - 20),
                new org.andengine.c.a.j(0.1f, A_(), random.nextInt(40) - 20, B_(), random.nextInt(40) - 20,
				new org.andengine.c.a.h.a() {
					
					@Override
					public void a(org.andengine.e.h.g pEntity,
							Object pTag) {
						
						b
							(pEntity, (b_2) pTag);
					}
					
					@Override
					public void b(org.andengine.e.h.g pEntity,
							Object pTag) {
						
						a
							(pEntity, (b_2) pTag);
					}
					
					
					public void a(org.andengine.e.h.g<b_2> pModifier, b_2 pItem) {}
					
					public void b(org.andengine.e.h.g<b_2> pModifier, b_2 pItem) {
						
						pItem.b(0,0);
						
						camera.e(1000);
						camera.f(1000);
					}
				}
		)));
	}
}
