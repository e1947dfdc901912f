/*
 * Keeps one shared store of textures, texture regions, sounds and music for the game's scenes,
 * reached through getInstance. Each scene loader (loadMenu, loadMap, loadUpgrade, loadGame,
 * loadCity, loadIntro, loadLoading) runs only while its flag is false: it builds an atlas with
 * factory.a from an XML file under the assets, puts regions picked by index into textureRegions
 * under string keys, stores the atlas in textureSources under a scene key, and sets the flag last.
 * Scenes then read regions with getRegion and audio with loadSound, getSound and loadMusic, whose
 * results are cached by asset path. releaseTextures and the release methods free those entries,
 * and resetAll clears every flag so the loaders run again.
 */
package com.bellanor.runemover.resources;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.HashMap;

import com.bellanor.runemover.balance.GameProgress;
import com.bellanor.runemover.balance.Preferences;
import com.bellanor.runemover.balance.ProgressData;
import org.andengine.e.j.a.a;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class ResourceManager
{
	/**
	 * Created on the first getInstance call and then returned to every caller; no locking guards
	 * that first creation.
	 */
	static ResourceManager instance = null;
	
	/**
	 * Keyed by scene name ("MAP", "MAPPAPER", "UPGRADE", "GAME1", "CITY", "MENU", "INTRO",
	 * "LOADING", "LOADING_TEXTURE"); releaseTextures looks up exactly these keys.
	 */
	HashMap<String, org.andengine.opengl.c.a_2> textureSources = new HashMap<String, org.andengine.opengl.c.a_2>();
	/**
	 * Keyed by region name such as "MAP_TICK" or "GAME_POLE"; entries stay after releaseTextures
	 * and are replaced by put when a loader runs again.
	 */
	HashMap<String, org.andengine.opengl.c.d.b> textureRegions = new HashMap<String, org.andengine.opengl.c.d.b>();
	HashMap<String, TiledTextureRegion> tiledTextureRegions = new HashMap<String, TiledTextureRegion>();
	/**
	 * Keyed by the file path given to loadMusic, so the same path returns the same cached object.
	 */
	HashMap<String, org.andengine.a.b.a_2> musicCache = new HashMap<String, org.andengine.a.b.a_2>();
	/**
	 * Keyed by the file path given to loadSound; releaseSound removes single entries and
	 * releaseAllSounds empties it.
	 */
	HashMap<String, org.andengine.a.c.a_2> soundCache = new HashMap<String, org.andengine.a.c.a_2>();
	
	org.andengine.opengl.a.a_2 font;
	/**
	 * Overwritten by every loader with the b() result of the atlas it just built, and read only
	 * right after that within the same loader.
	 */
	private org.andengine.e.j.e textureAtlas;
	/**
	 * Each flag turns true only at the end of a loader that reached its last step without an
	 * exception, so a failed load is tried again on the next call.
	 */
	private boolean fontLoaded = false;
	private boolean gameLoaded = false;
	private boolean upgradeLoaded = false;
	private boolean mapLoaded = false;
	private boolean menuLoaded = false;
	private boolean introLoaded = false;
	private boolean loadingLoaded = false;
	private boolean cityLoaded = false;
	
	/**
	 * Sounds whose path ends in "_idle.ogg" are created against idleSfxPool and every other sound
	 * against sfxPool; setSfxMuted changes sfxPool but not idleSfxPool.
	 */
	org.andengine.a.c.c sfxPool = new org.andengine.a.c.c(20);
	org.andengine.a.c.c idleSfxPool = new org.andengine.a.c.c(2);
	

	
	public static ResourceManager getInstance()
	{
		if (instance == null)
		{
			instance = new ResourceManager();
		}
		return instance;
	}
	
	/**
	 * Returns null for a name no loader has put yet, for example a "GAME_" key asked for before
	 * loadGame has run.
	 */
	public org.andengine.opengl.c.d.b getRegion(String name)
	{
		org.andengine.opengl.c.d.b region = null;
		
		try
		{
			region = textureRegions.get(name);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return region;
	}
	
	/**
	 * Builds the font from assets/font "epilog.ttf" at size 60 in white on a 512 by 512 texture
	 * tied to the scene manager's font manager.
	 */
	public void loadFont()
	{
		if (!fontLoaded)
		{
			org.andengine.opengl.a.a_2 mFont;
			
			org.andengine.opengl.a.b.a("font/");
			org.andengine.opengl.c.a.a.a_2 mFontTexture = new org.andengine.opengl.c.a.a.a_2(SceneManager.getInstance().getFontManager(), 512, 512, org.andengine.opengl.c.f.b);
			mFont = org.andengine.opengl.a.b.a(SceneManager.getInstance().getActivity().B(), mFontTexture, SceneManager.getInstance().getActivity().getAssets(), "epilog.ttf", 60.0F, true, Color.WHITE);
			
			// The field is set before d() is tried, so if d() throws, font still holds the new
			// object while fontLoaded stays false and the next call builds another one.
			this.font = mFont;
			try
			{
			this.font.d();
			fontLoaded = true;
			} catch (Exception e)
			{
				e.printStackTrace();
			}	
		}
		
	}
	public org.andengine.opengl.a.a_2 getFont()
	{
		return font;
	}

	/**
	 * Only the textures and sounds are freed here; the loaded flags keep their values, so callers
	 * that want scenes loaded again go through resetAll.
	 */
	public void releaseTextures()
	{
		releaseTexture(textureSources.get("GAME1"));
		releaseTexture(textureSources.get("CITY"));
		releaseTexture(textureSources.get("UPGRADE"));
		releaseTexture(textureSources.get("MAP"));
		releaseTexture(textureSources.get("MAPPAPER"));
		releaseTexture(textureSources.get("MENU"));
		releaseTexture(textureSources.get("INTRO"));
		releaseTexture(textureSources.get("LOADING"));
		releaseTexture(textureSources.get("LOADING_TEXTURE"));
		// Each cached sound is released, which also empties soundCache.
		for (String filename : new ArrayList<String>(soundCache.keySet()))
			releaseSound(filename);
	}
	/**
	 * A null argument, which textureSources.get gives for a scene that was never loaded, is
	 * ignored.
	 */
	public void releaseTexture(org.andengine.opengl.c.a_2 texture)
	{
		if (texture != null)
		{
			texture.g();
		}
		
	}
	/**
	 * The flags are cleared before the textures are released, so any loader called afterwards
	 * builds its atlas again instead of reusing the freed one.
	 */
	public void resetAll()
	{
		gameLoaded = false;
		upgradeLoaded = false;
		fontLoaded = false;
		mapLoaded = false;
		menuLoaded = false;
		introLoaded = false;
		loadingLoaded = false;
		cityLoaded = false;
		
		releaseTextures();
		
	}
	/**
	 * The entry is removed before h() is called, so even when h() throws the path leaves the cache
	 * and a later loadSound creates a fresh object.
	 */
	public void releaseSound(String filename)
	{
		if (soundCache.containsKey(filename))
		{
			try
			{
				org.andengine.a.c.a_2 s = soundCache.get(filename);
				soundCache.remove(filename);
				s.h();
			} catch (Exception e)
			{
				
			}
		}
	}
	/**
	 * The travel sound is requested before the try, so it is cached even when the atlas below
	 * fails to load.
	 */
	public void loadMap()
	{
		if (!mapLoaded)
		{
			loadSound("sfx/menus/travel.mp3");
			
			try
			{
				org.andengine.e.j.b factory = new org.andengine.e.j.b(SceneManager.getInstance().getActivity().getAssets(), SceneManager.getInstance().getFontManager());
				org.andengine.e.j.a_2 atlas = factory.a("gfx/map/maptexture.xml", "gfx/map/");
				atlas.c();
				textureAtlas = atlas.b();
				// Each key gets the region at the index passed to a(); several indices are listed
				// out of order, so the key-to-index pairs must be kept as written.
				textureRegions.put("MAP_BLUEROCK", textureAtlas.a(0));
				textureRegions.put("MAP_BROWNROCK", textureAtlas.a(1));
				textureRegions.put("MAP_CITY", textureAtlas.a(2));
				textureRegions.put("MAP_GREYROCK", textureAtlas.a(7));
				textureRegions.put("MAP_WHITEROCK", textureAtlas.a(21));
				textureRegions.put("MAP_MOUNTAIN", textureAtlas.a(8));
				textureRegions.put("MAP_OBELISK", textureAtlas.a(9));
				textureRegions.put("MAP_SIERRA", textureAtlas.a(12));
				textureRegions.put("MAP_SIGN", textureAtlas.a(13));
				textureRegions.put("MAP_TOWER", textureAtlas.a(16));
				textureRegions.put("MAP_TREEDARK", textureAtlas.a(17));
				textureRegions.put("MAP_TREELIGHT", textureAtlas.a(18));
				textureRegions.put("MAP_ULURU", textureAtlas.a(20));
				textureRegions.put("MAP_SMOKE", textureAtlas.a(14));
				textureRegions.put("MAP_PODIUM", textureAtlas.a(11));
				textureRegions.put("MAP_FINGER", textureAtlas.a(5));
				textureRegions.put("MAP_DINAMITE", textureAtlas.a(3));
				textureRegions.put("MAP_FB", textureAtlas.a(4));
				textureRegions.put("MAP_GPLUS", textureAtlas.a(6));
				textureRegions.put("MAP_TWITTER", textureAtlas.a(19));
				textureRegions.put("MAP_PLATE", textureAtlas.a(10));
				textureRegions.put("MAP_TICK", textureAtlas.a(15));
				org.andengine.opengl.c.a.a.b.a("gfx/");
				// The paper image gets its own 128 by 128 texture, separate from the XML atlas,
				// and is stored under "MAPPAPER" so releaseTextures frees it with the map.
				org.andengine.opengl.c.a.a.a_2 paperAtlas = new org.andengine.opengl.c.a.a.a_2(SceneManager.getInstance().getFontManager(), 128, 128, org.andengine.opengl.c.f.c);
				org.andengine.opengl.c.d.c paperTexture = org.andengine.opengl.c.a.a.b.a(paperAtlas, SceneManager.getInstance().getActivity(), "map/paper.png", 0, 0);
				paperAtlas.f();
				textureRegions.put("MAP_PAPER", paperTexture);
				
				textureSources.put("MAP",atlas.a());
				textureSources.put("MAPPAPER",paperAtlas);
				// Reached only when every step above succeeded; an exception of type a or any
				// other exception is printed and leaves mapLoaded false.
				mapLoaded = true;
			}
			catch (a e)
			{
				e.printStackTrace();
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
	}
	public void loadUpgrade()
	{
		if (!upgradeLoaded)
		{
			// Six menu sounds are requested before the try, so they stay cached even when the
			// atlas fails.
			loadSound("sfx/menus/enginerev.mp3");
			loadSound("sfx/menus/drivetrain.mp3");
			loadSound("sfx/menus/tires.mp3");
			loadSound("sfx/menus/fuel.mp3");
			loadSound("sfx/menus/drive.mp3");
			loadSound("sfx/menus/paper.mp3");
			try
			{
				org.andengine.e.j.b factory = new org.andengine.e.j.b(SceneManager.getInstance().getActivity().getAssets(), SceneManager.getInstance().getFontManager());
				// One atlas, xanttexture0, supplies both the GAME_ vehicle parts and the UPGRADE_
				// interface pieces, and its texture is released under the single key "UPGRADE".
				org.andengine.e.j.a_2 atlas = factory.a("gfx/game/xanttexture0.xml", "gfx/game/");
				atlas.c();
				textureAtlas = atlas.b();
				textureRegions.put("GAME_BACKGROUND1", textureAtlas.a(1));
				textureRegions.put("GAME_BACKGROUND2", textureAtlas.a(2));
				textureRegions.put("GAME_OLDCAR_CHASIS", textureAtlas.a(23));
				textureRegions.put("GAME_OLDCAR_WHEEL_0", textureAtlas.a(24));
				textureRegions.put("GAME_OLDCAR_WHEEL_1", textureAtlas.a(25));
				textureRegions.put("GAME_OLDCAR_WHEEL_2", textureAtlas.a(26));
				textureRegions.put("GAME_YUGO_CHASIS", textureAtlas.a(38));
				textureRegions.put("GAME_YUGO_WHEEL_0", textureAtlas.a(39));
				textureRegions.put("GAME_YUGO_WHEEL_1", textureAtlas.a(40));
				textureRegions.put("GAME_YUGO_WHEEL_2", textureAtlas.a(41));
				textureRegions.put("GAME_PICKUP_CHASIS", textureAtlas.a(27));
				textureRegions.put("GAME_PICKUP_WHEEL_0", textureAtlas.a(28));
				textureRegions.put("GAME_PICKUP_WHEEL_1", textureAtlas.a(29));
				textureRegions.put("GAME_PICKUP_WHEEL_2", textureAtlas.a(30));
				textureRegions.put("GAME_HUMMER_CHASIS", textureAtlas.a(12));
				textureRegions.put("GAME_HUMMER_WHEEL_0", textureAtlas.a(13));
				textureRegions.put("GAME_HUMMER_WHEEL_1", textureAtlas.a(14));
				textureRegions.put("GAME_HUMMER_WHEEL_2", textureAtlas.a(15));
				// The GAME_JEEP wheel keys reuse indices 13, 29 and 30, the same regions as
				// GAME_HUMMER_WHEEL_0 and GAME_PICKUP_WHEEL_1 and 2; the GAME_JEEP_CHASIS key is
				// filled by loadCity, so a jeep needs both loaders to have run.
				textureRegions.put("GAME_JEEP_WHEEL_0", textureAtlas.a(13));
				textureRegions.put("GAME_JEEP_WHEEL_1", textureAtlas.a(29));
				textureRegions.put("GAME_JEEP_WHEEL_2", textureAtlas.a(30));
				
				textureRegions.put("UPGRADE_WIRE", textureAtlas.a(3));
				textureRegions.put("UPGRADE_VEHICLELAYEREDGE", textureAtlas.a(37));
				textureRegions.put("UPGRADE_UPGRADESTEP", textureAtlas.a(36));
				textureRegions.put("UPGRADE_ICONLAYER", textureAtlas.a(19));
				textureRegions.put("UPGRADE_ICONENGINE", textureAtlas.a(17));
				textureRegions.put("UPGRADE_ICONFUEL", textureAtlas.a(18));
				textureRegions.put("UPGRADE_ICONTIRES", textureAtlas.a(20));
				textureRegions.put("UPGRADE_ICONTRANSMISSIONS", textureAtlas.a(21));
				textureRegions.put("UPGRADE_ICONBATTERY", textureAtlas.a(16));
				textureRegions.put("UPGRADE_ICONSELECTOR", textureAtlas.a(32));
				textureRegions.put("UPGRADE_CHAIN", textureAtlas.a(5));
				textureRegions.put("UPGRADE_CHAINS", textureAtlas.a(6));
				textureRegions.put("UPGRADE_ARROW", textureAtlas.a(0));
				textureRegions.put("UPGRADE_ROUNDEDBUTTON", textureAtlas.a(31));
				textureRegions.put("GAME_SPEEDOMETER", textureAtlas.a(34));
				textureRegions.put("GAME_NEEDLE", textureAtlas.a(22));
				textureRegions.put("GAME_FUELNEEDLE", textureAtlas.a(9));
				textureRegions.put("GAME_FUELGAUGE", textureAtlas.a(8));
				textureRegions.put("GAME_TRIANGLE", textureAtlas.a(35));
				textureRegions.put("GAME_SILVERARROW", textureAtlas.a(33));
				textureRegions.put("GAME_GUY", textureAtlas.a(10));
				textureRegions.put("GAME_HELP", textureAtlas.a(11));
				textureRegions.put("GAME_BULB", textureAtlas.a(4));
				textureRegions.put("GAME_ENGINESTART", textureAtlas.a(7));

				textureSources.put("UPGRADE",atlas.a());
				upgradeLoaded = true;
			}
			catch (a e)
			{
				e.printStackTrace();
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	/**
	 * Returns the cached object when the path is already in soundCache; otherwise creates one and
	 * caches it. If creation throws, null is returned and nothing is cached, so the next call
	 * tries again. A null filename makes endsWith throw inside the try, so the result is null.
	 */
	public org.andengine.a.c.a_2 loadSound(String filename)
	{
		org.andengine.a.c.a_2 snd = null;
		if (soundCache.containsKey(filename))
		{
			try
			{
				snd = soundCache.get(filename);
			} catch (Exception e)
			{
				
			}
		} else
		try
		{					
			// For example "sfx/game/car3_engine01_idle.ogg" goes to idleSfxPool, while
			// "sfx/game/car3_engine01_off.mp3" goes to sfxPool.
			if (!filename.endsWith("_idle.ogg"))
				snd =  org.andengine.a.c.b.a(sfxPool, SceneManager.getInstance().getActivity(), filename);
			else
				snd =  org.andengine.a.c.b.a(idleSfxPool, SceneManager.getInstance().getActivity(), filename);

			soundCache.put(filename, snd);
		} catch (Exception e)
		{
			e.printStackTrace();				
		}
		return snd;
	}

	
	
	/**
	 * Plays non-null audio when k() is true, through d(); true only when d() gives a non-zero
	 * stream id. An exception gives false.
	 */
	public boolean playSound(org.andengine.a.c.a_2 audio)
	{
		boolean retVal = false;
		if (audio != null)
		{
			if (audio.k())
			{
				try
				{
					if (audio.d() != 0)
						retVal = true;
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			
		}
		return retVal;
	}

	
	/**
	 * Null audio is ignored, and g() is called only when k() returns true; an exception from g()
	 * is printed and not passed on.
	 */
	public void stopSound(org.andengine.a.c.a_2 audio)
	{
		if (audio != null)
		{
			if (audio.k())
			{
				try
				{
					audio.g();
				} catch (Exception e)
				{
					e.printStackTrace();
				}
				
			}
			
		}

		
	}
	/**
	 * Unlike loadSound, this never creates a sound; a path not yet loaded gives null.
	 */
	public org.andengine.a.c.a_2 getSound(String filename)
	{
		if (soundCache.containsKey(filename))
			return soundCache.get(filename);
		
		return null;
	}
	/**
	 * Picks an engine set number, replaces the cached engine sounds with that set, requests the
	 * shared collision and zombie sounds, and adds a further set when getCoins() is 1. It then
	 * calls waitForSound on two engine files, so the calling thread may be held while it polls.
	 */
	public void loadCarSounds()
	{
		int sound = 0;
		// A negative level uses set 1 whatever vehicle is chosen; otherwise vehicle 5 maps to set
		// 2, vehicle 6 to set 3, and any other vehicle number is used unchanged. For example
		// vehicle 6 loads "sfx/game/car3_engine01_idle.ogg".
		if (GameProgress.getInstance().getLevel() < 0)
		{
			sound = 1;
		} else
		{
			sound = ProgressData.getInstance().getVehicle();
			if (sound == 5)
			{
				sound = 2;
			} else if (sound == 6)
			{
				sound = 3;
			}
		}

		// Runs before the engine files are requested, so the engine sounds of a previously chosen
		// set leave the cache and only the set chosen here is loaded.
		releaseCarSounds(sound);
		
		loadSound("sfx/game/car"+sound+"_engine01_idle.ogg");
		loadSound("sfx/game/car"+sound+"_engine01_ignition.mp3");
		loadSound("sfx/game/car"+sound+"_engine01_off.mp3");

		// Shared sounds already in soundCache are returned from the cache by loadSound, so
		// repeated calls to this method create only missing ones: 9 bumps, 5 suspension, 3 wood, 5
		// ram, 4 explosion and 3 metal files.
		for (int i=0; i<9; i++)
			loadSound("sfx/game/bump"+i+".mp3");

		for (int i=0; i<5; i++)
			loadSound("sfx/game/suspension"+i+".mp3");
		
		for (int i=0; i<3; i++)
			loadSound("sfx/game/wood"+i+".mp3");

		loadSound("sfx/game/cratehit.mp3");
		loadSound("sfx/game/stonehit.mp3");

		for (int i=0; i<5; i++)
			loadSound("sfx/game/ram"+i+".mp3");
			
		for (int i=0; i<4; i++)
			loadSound("sfx/game/explosion/explosion"+i+".mp3");
			
		for (int i=0; i<3; i++)
			loadSound("sfx/game/metal"+i+".mp3");
			
		loadSound("sfx/game/zombie0.mp3");
		loadSound("sfx/game/zombie1.mp3");
		
		loadSound("sfx/game/hurt0.mp3");		
		loadSound("sfx/game/hurt1.mp3");
		loadSound("sfx/game/hurt2.mp3");

		loadSound("sfx/game/break.mp3");

		if (GameProgress.getInstance().getCoins() == 1)
		{
			loadSound("sfx/game/quake.mp3");
			loadSound("sfx/game/bones1.mp3");
			loadSound("sfx/game/bones2.mp3");
			loadSound("sfx/game/boost.mp3");
			
			for (int i=0; i<3; i++)
			{
				loadSound("sfx/game/crystal"+i+".mp3");
				loadSound("sfx/game/stonebreak"+i+".mp3");
			}
				
			loadSound("sfx/game/crystalhit.mp3");
			loadSound("sfx/game/sacktear.mp3");
			
			loadSound("sfx/game/comet.mp3");
			loadSound("sfx/game/comet2.mp3");
			loadSound("sfx/game/comet3.mp3");
		}
		
		//wait for the engine sounds to finish loading
		waitForSound("sfx/game/car"+sound+"_engine01_idle.ogg");
		waitForSound("sfx/game/car"+sound+"_engine01_ignition.mp3");
	}

	/**
	 * Goes through car indices 0 to 5 inclusive, releasing three engine paths each, 18 paths in
	 * all; paths not in soundCache are skipped by releaseSound.
	 */
	public void releaseCarSounds(int sound)
	{
		for (int i=0; i<=5; i++)
		{
			releaseSound("sfx/game/car"+i+"_engine01_idle.ogg");
			releaseSound("sfx/game/car"+i+"_engine01_ignition.mp3");
			releaseSound("sfx/game/car"+i+"_engine01_off.mp3");
		}
		

		
	}
	public void loadCity()
	{
		// Unlike most loaders, this catch handles only exceptions of type a; any other exception
		// reaches the caller, and cityLoaded stays false.
		if (!cityLoaded)
		{
			loadSound("sfx/game/earcing.mp3");
			
			try
			{
				org.andengine.e.j.b factory = new org.andengine.e.j.b(SceneManager.getInstance().getActivity().getAssets(), SceneManager.getInstance().getFontManager());
				org.andengine.e.j.a_2 atlas = factory.a("gfx/game/texturecity.xml", "gfx/game/");
				atlas.c();
				textureAtlas = atlas.b();
																		
				// The same atlas also fills the beetle, forklift and jeep chassis keys used by the
				// vehicle code next to the cave regions.
				textureRegions.put("CAVE_TILE", textureAtlas.a(6));
				textureRegions.put("CAVE_COLUMN_LEFT", textureAtlas.a(4));
				textureRegions.put("CAVE_COLUMN_RIGHT", textureAtlas.a(5));
				textureRegions.put("CAVE_VULCANO", textureAtlas.a(7));
				textureRegions.put("CAVE_ROCK0", textureAtlas.a(13));
				textureRegions.put("CAVE_ROCK1", textureAtlas.a(14));
				textureRegions.put("CAVE_ROCK2", textureAtlas.a(15));
				
				textureRegions.put("GAME_BEETLE_CHASIS", textureAtlas.a(0));
				textureRegions.put("GAME_BEETLE_WHEEL_0", textureAtlas.a(1));
				textureRegions.put("GAME_BEETLE_WHEEL_1", textureAtlas.a(2));
				textureRegions.put("GAME_BEETLE_WHEEL_2", textureAtlas.a(3));
				textureRegions.put("GAME_JEEP_CHASIS", textureAtlas.a(12));
				textureRegions.put("GAME_FORKLIFT_CHASIS", textureAtlas.a(8));
				textureRegions.put("GAME_FORKLIFT_WHEEL_0", textureAtlas.a(9));
				textureRegions.put("GAME_FORKLIFT_WHEEL_1", textureAtlas.a(10));
				textureRegions.put("GAME_FORKLIFT_WHEEL_2", textureAtlas.a(11));
				textureSources.put("CITY",atlas.a());
				cityLoaded = true;
			}
			catch (a e)
			{
				e.printStackTrace();
			}
		}
	}
	/**
	 * Builds xanttexture1 and maps about 130 named regions from it; only exceptions of type a are
	 * caught here, so others reach the caller with gameLoaded left false.
	 */
	public void loadGame()
	{

		if (!gameLoaded)
		{
			
			try
			{
				org.andengine.e.j.b factory = new org.andengine.e.j.b(SceneManager.getInstance().getActivity().getAssets(), SceneManager.getInstance().getFontManager());
				org.andengine.e.j.a_2 atlas = factory.a("gfx/game/xanttexture1.xml", "gfx/game/");
				atlas.c();
				textureAtlas = atlas.b();
																		
				textureRegions.put("GAME_POLE", textureAtlas.a(86));
				textureRegions.put("GAME_WIRE", textureAtlas.a(126));
				textureRegions.put("GAME_SIMPLEZOMBIE_HEAD", textureAtlas.a(99));
				textureRegions.put("GAME_SIMPLEZOMBIE_TORSO", textureAtlas.a(102));
				textureRegions.put("GAME_SIMPLEZOMBIE_PELVIS", textureAtlas.a(100));
				textureRegions.put("GAME_SIMPLEZOMBIE_UPPERARM", textureAtlas.a(103));
				textureRegions.put("GAME_SIMPLEZOMBIE_FOREARM", textureAtlas.a(98));
				textureRegions.put("GAME_SIMPLEZOMBIE_THIGH", textureAtlas.a(101));
				textureRegions.put("GAME_SIMPLEZOMBIE_CALF", textureAtlas.a(97));
				textureRegions.put("GAME_GREENZOMBIE_HEAD", textureAtlas.a(55));
				textureRegions.put("GAME_GREENZOMBIE_TORSO", textureAtlas.a(58));
				textureRegions.put("GAME_GREENZOMBIE_PELVIS", textureAtlas.a(56));
				textureRegions.put("GAME_GREENZOMBIE_UPPERARM", textureAtlas.a(59));
				textureRegions.put("GAME_GREENZOMBIE_FOREARM", textureAtlas.a(54));
				textureRegions.put("GAME_GREENZOMBIE_THIGH", textureAtlas.a(57));
				textureRegions.put("GAME_GREENZOMBIE_CALF", textureAtlas.a(53));
				
				textureRegions.put("GAME_MUMMY_HEAD", textureAtlas.a(73));
				textureRegions.put("GAME_MUMMY_TORSO", textureAtlas.a(76));
				textureRegions.put("GAME_MUMMY_PELVIS", textureAtlas.a(74));
				textureRegions.put("GAME_MUMMY_UPPERARM", textureAtlas.a(77));
				textureRegions.put("GAME_MUMMY_FOREARM", textureAtlas.a(72));
				textureRegions.put("GAME_MUMMY_THIGH", textureAtlas.a(75));
				textureRegions.put("GAME_MUMMY_CALF", textureAtlas.a(71));
				
				textureRegions.put("GAME_SUICIDEZOMBIE_HEAD", textureAtlas.a(116));
				textureRegions.put("GAME_SUICIDEZOMBIE_TORSO", textureAtlas.a(119));
				textureRegions.put("GAME_SUICIDEZOMBIE_PELVIS", textureAtlas.a(117));
				textureRegions.put("GAME_SUICIDEZOMBIE_UPPERARM", textureAtlas.a(120));
				textureRegions.put("GAME_SUICIDEZOMBIE_FOREARM", textureAtlas.a(115));
				textureRegions.put("GAME_SUICIDEZOMBIE_THIGH", textureAtlas.a(118));
				textureRegions.put("GAME_SUICIDEZOMBIE_CALF", textureAtlas.a(114));
	
				textureRegions.put("GAME_CAVEZOMBIE_HEAD", textureAtlas.a(11));
				textureRegions.put("GAME_CAVEZOMBIE_TORSO", textureAtlas.a(14));
				textureRegions.put("GAME_CAVEZOMBIE_PELVIS", textureAtlas.a(12));
				textureRegions.put("GAME_CAVEZOMBIE_UPPERARM", textureAtlas.a(15));
				textureRegions.put("GAME_CAVEZOMBIE_FOREARM", textureAtlas.a(10));
				textureRegions.put("GAME_CAVEZOMBIE_THIGH", textureAtlas.a(13));
				textureRegions.put("GAME_CAVEZOMBIE_CALF", textureAtlas.a(9));

				textureRegions.put("GAME_MINERZOMBIE_HEAD", textureAtlas.a(70));

				textureRegions.put("GAME_SIMPLESTONE", textureAtlas.a(96));
				textureRegions.put("GAME_DOUBLESTONE", textureAtlas.a(37));
				textureRegions.put("GAME_TRIPLESTONE", textureAtlas.a(122));
				textureRegions.put("GAME_CACTUSFAT", textureAtlas.a(4));
				
				textureRegions.put("GAME_BUSH", textureAtlas.a(3));
				textureRegions.put("GAME_LONGGRASS", textureAtlas.a(68));
				textureRegions.put("GAME_SIGNPOST", textureAtlas.a(94));
				textureRegions.put("GAME_SIGNPOST2", textureAtlas.a(95));
				textureRegions.put("GAME_POWERLINE", textureAtlas.a(87));
				
				textureRegions.put("GAME_OLDTREE1", textureAtlas.a(81));
				textureRegions.put("GAME_OLDTREE2", textureAtlas.a(82));
				textureRegions.put("GAME_DARKTREE1", textureAtlas.a(33));
				textureRegions.put("GAME_DARKTREE2", textureAtlas.a(34));
	
				textureRegions.put("GAME_SMOKE", textureAtlas.a(107));
				textureRegions.put("GAME_CRATE1", textureAtlas.a(19));
				textureRegions.put("GAME_CRATE1_PIECE1", textureAtlas.a(20));
				textureRegions.put("GAME_CRATE1_PIECE2", textureAtlas.a(21));
				textureRegions.put("GAME_CRATE1_PIECE3", textureAtlas.a(22));
				textureRegions.put("GAME_CRATE1_PIECE4", textureAtlas.a(23));
				textureRegions.put("GAME_CRATE1_PIECE5", textureAtlas.a(24));
				
				textureRegions.put("GAME_CRATE2_PIECE1", textureAtlas.a(25));
				textureRegions.put("GAME_CRATE2_PIECE2", textureAtlas.a(26));
				textureRegions.put("GAME_CRATE2_PIECE3", textureAtlas.a(27));
				textureRegions.put("GAME_CRATE2_PIECE4", textureAtlas.a(28));
				textureRegions.put("GAME_CRATE2_PIECE5", textureAtlas.a(29));
				
				textureRegions.put("GAME_EXPLOSIVECRATE_PIECE1", textureAtlas.a(41));
				textureRegions.put("GAME_EXPLOSIVECRATE_PIECE2", textureAtlas.a(42));
				textureRegions.put("GAME_EXPLOSIVECRATE_PIECE3", textureAtlas.a(43));
				textureRegions.put("GAME_EXPLOSIVECRATE_PIECE4", textureAtlas.a(44));
				textureRegions.put("GAME_EXPLOSIVECRATE_PIECE5", textureAtlas.a(45));
				

				textureRegions.put("GAME_STONEBLOCK_PIECE1", textureAtlas.a(108));
				textureRegions.put("GAME_STONEBLOCK_PIECE2", textureAtlas.a(109));
				textureRegions.put("GAME_STONEBLOCK_PIECE3", textureAtlas.a(110));
				textureRegions.put("GAME_STONEBLOCK_PIECE4", textureAtlas.a(111));
				textureRegions.put("GAME_STONEBLOCK_PIECE5", textureAtlas.a(112));

				textureRegions.put("GAME_JUNKYARDTIRE0", textureAtlas.a(62));
				textureRegions.put("GAME_JUNKYARDTIRE1", textureAtlas.a(63));
				
				textureRegions.put("GAME_JUNKYARDCAR", textureAtlas.a(61));
				textureRegions.put("GAME_DONOTENTER", textureAtlas.a(31));
				textureRegions.put("GAME_GARBAGECAN", textureAtlas.a(51));
				textureRegions.put("GAME_PLANK", textureAtlas.a(85));
				textureRegions.put("GAME_EXPLOSION", textureAtlas.a(46));
				textureRegions.put("GAME_WARNINGSIGN", textureAtlas.a(124));
				textureRegions.put("GAME_STUMP", textureAtlas.a(113));
				textureRegions.put("GAME_BLOOD", textureAtlas.a(0));
				textureRegions.put("GAME_HAND", textureAtlas.a(60));
				textureRegions.put("GAME_ELBOW", textureAtlas.a(38));
				textureRegions.put("GAME_LIGHT", textureAtlas.a(66));
				textureRegions.put("GAME_METALCRATE",  textureAtlas.a(69));
				textureRegions.put("GAME_GRAVESTONE", textureAtlas.a(52));
				textureRegions.put("GAME_SLOWSIGN", textureAtlas.a(105));
				textureRegions.put("GAME_ROCK", textureAtlas.a(89));
				textureRegions.put("GAME_FIST", textureAtlas.a(48));
				textureRegions.put("GAME_SCARECROW", textureAtlas.a(91));
				textureRegions.put("GAME_LEAVES", textureAtlas.a(65));
				textureRegions.put("GAME_DARKCACTUS", textureAtlas.a(32));
				textureRegions.put("GAME_OBELISK", textureAtlas.a(80));
				
				textureRegions.put("GAME_DINAMITE",  textureAtlas.a(36));
				textureRegions.put("GAME_ROCKJUMP", textureAtlas.a(90));
				textureRegions.put("GAME_FLASHLIGHT", textureAtlas.a(49));
				textureRegions.put("GAME_SHARD", textureAtlas.a(92));
				textureRegions.put("GAME_SHOVEL", textureAtlas.a(93));
				textureRegions.put("GAME_CHEST", textureAtlas.a(16));
				textureRegions.put("GAME_LAMP", textureAtlas.a(64));
				textureRegions.put("GAME_COALSACK", textureAtlas.a(18));
				textureRegions.put("GAME_COAL", textureAtlas.a(17));
				textureRegions.put("GAME_MUSHROOM1", textureAtlas.a(78));
				textureRegions.put("GAME_MUSHROOM2", textureAtlas.a(79));
				textureRegions.put("GAME_FUNGUS",  textureAtlas.a(50));
				textureRegions.put("GAME_PICKAXE", textureAtlas.a(84));
				textureRegions.put("GAME_CAVESIGN", textureAtlas.a(8));
				textureRegions.put("GAME_CRYSTALLAYER", textureAtlas.a(30));
				textureRegions.put("GAME_TARP", textureAtlas.a(121));
				textureRegions.put("GAME_CART", textureAtlas.a(5));
				textureRegions.put("GAME_CARTDOUBLE", textureAtlas.a(7));
				textureRegions.put("GAME_CARTWHEEL", textureAtlas.a(6));
				textureRegions.put("GAME_WHEELBARROW", textureAtlas.a(125));
				textureRegions.put("GAME_BONE", textureAtlas.a(1));
				textureRegions.put("GAME_BOOST", textureAtlas.a(2));
				textureRegions.put("GAME_SKULL", textureAtlas.a(104));
				
				textureRegions.put("GAME_CAVEENTRANCE", textureAtlas.a(39));
				textureRegions.put("GAME_EVILEYE", textureAtlas.a(40));
				textureRegions.put("GAME_ONEPIXEL", textureAtlas.a(83));
				textureRegions.put("GAME_REDROCK", textureAtlas.a(88));
				
				textureRegions.put("GAME_EXPLOSIVES", textureAtlas.a(47));
				textureRegions.put("GAME_LOG", textureAtlas.a(67));
				
				textureRegions.put("GAME_SMOKEEFFECT", textureAtlas.a(35));
				textureRegions.put("GAME_VULCANO", textureAtlas.a(123));
				textureRegions.put("GAME_SMALLBLOCK",  textureAtlas.a(106));
				textureRegions.put("GAME_SHED", textureAtlas.a(127));
				textureRegions.put("GAME_BRIDGESTONE", textureAtlas.a(128));
				textureRegions.put("GAME_BROKENBRIDGE", textureAtlas.a(129));
				
				// Stored as "GAME1", the key releaseTextures frees.
				textureSources.put("GAME1",atlas.a());
				gameLoaded = true;
			}
			catch (a e)
			{
				e.printStackTrace();
			}
		}
		
	}
	
	/**
	 * Polls k() on the cached sound: after the first check it sleeps 200 ms per round and checks
	 * again up to 10 times, so it waits at most 11 sleeps, about 2.2 seconds, before giving up
	 * silently. The path must already be in soundCache, as loadCarSounds ensures by calling
	 * loadSound first.
	 */
	private void waitForSound(String sound)
	{
		org.andengine.a.c.a_2 mem = ResourceManager.getInstance().getSound(sound);
		boolean isLoaded = mem.k();
		int limit = 10;
		
		while (!isLoaded)
		{
			
			try
			{
				Thread.sleep(200);
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			// With limit starting at 10, the tenth recheck brings it to 0 and the next round
			// sleeps once more and then breaks without checking k() again.
			if (limit <= 0)
				break;
			limit--;
			isLoaded = mem.k();


		}		
	}
	public void loadMenu()
	{
		if (!menuLoaded)
		{
			
			// The button sound is requested before the try, so it stays cached even if the menu
			// atlas fails.
			loadSound("sfx/menus/button.mp3");
			
			try
			{
				org.andengine.e.j.b factory = new org.andengine.e.j.b(SceneManager.getInstance().getActivity().getAssets(), SceneManager.getInstance().getFontManager());
				org.andengine.e.j.a_2 atlas = factory.a("gfx/menu/mainmenu.xml", "gfx/menu/");
				atlas.c();
				textureAtlas = atlas.b();
				textureRegions.put("MENU_GRASS", textureAtlas.a(8));
				textureRegions.put("MENU_CAR", textureAtlas.a(5));
				textureRegions.put("MENU_HAND", textureAtlas.a(9));
				textureRegions.put("MENU_MUMMY", textureAtlas.a(12));
				textureRegions.put("MENU_ZOMBIE", textureAtlas.a(15));
				textureRegions.put("MENU_LOGO", textureAtlas.a(11));
				textureRegions.put("MENU_ANDENGINE", textureAtlas.a(1));
				textureRegions.put("MENU_BOX2D", textureAtlas.a(4));
				textureRegions.put("MENU_ICON", textureAtlas.a(10));
				textureRegions.put("MENU_BOARD", textureAtlas.a(3));
				textureRegions.put("MENU_ARROW", textureAtlas.a(2));
				textureRegions.put("MENU_FB", textureAtlas.a(6));
				textureRegions.put("MENU_GP", textureAtlas.a(7));
				textureRegions.put("MENU_TWITTER", textureAtlas.a(14));
				textureRegions.put("MENU_SIGNIN", textureAtlas.a(13));
				textureRegions.put("MENU_ACHIEVEMENTS", textureAtlas.a(0));
				
				textureSources.put("MENU",atlas.a());
				menuLoaded = true;
			}
			catch (a e)
			{
				e.printStackTrace();
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	public void loadIntro()
	{
		if (!introLoaded)
		{
			try
			{
				org.andengine.e.j.b factory = new org.andengine.e.j.b(SceneManager.getInstance().getActivity().getAssets(), SceneManager.getInstance().getFontManager());
				// Regions come from gfx/movies/introtexture.xml; the atlas is stored as "INTRO".
				org.andengine.e.j.a_2 atlas = factory.a("gfx/movies/introtexture.xml", "gfx/movies/");
				atlas.c();
				textureAtlas = atlas.b();
				textureRegions.put("INTRO_CAR", textureAtlas.a(0));
				textureRegions.put("INTRO_HAND", textureAtlas.a(1));
				textureRegions.put("INTRO_LIGHT", textureAtlas.a(2));
				textureRegions.put("INTRO_OBELISK", textureAtlas.a(3));
				textureRegions.put("INTRO_TENT", textureAtlas.a(5));
				textureRegions.put("INTRO_THUNDER", textureAtlas.a(6));
				textureRegions.put("INTRO_ZOMBIE", textureAtlas.a(7));
				textureRegions.put("INTRO_SKIP", textureAtlas.a(4));
			
				textureSources.put("INTRO",atlas.a());
				introLoaded = true;
			}
			catch (a e)
			{
				e.printStackTrace();
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
	}

	/**
	 * Besides the hand image from the XML atlas, builds a 2 by 128 vertical gradient from rgb(39,
	 * 27, 3) at the top to rgb(3, 0, 3) at the bottom on its own texture. Both textures are
	 * stored, as "LOADING" and "LOADING_TEXTURE", so releaseTextures frees both.
	 */
	public void loadLoading()
	{
		if (!loadingLoaded)
		{
			try
			{
				org.andengine.e.j.b factory = new org.andengine.e.j.b(SceneManager.getInstance().getActivity().getAssets(), SceneManager.getInstance().getFontManager());
				org.andengine.e.j.a_2 atlas = factory.a("gfx/loading/loadingtexture.xml", "gfx/loading/");
				atlas.c();
				textureAtlas = atlas.b();
				textureRegions.put("LOADING_HAND", textureAtlas.a(0));

				
				org.andengine.opengl.c.a.a.a_2 gradientAtlas = new org.andengine.opengl.c.a.a.a_2(SceneManager.getInstance().getFontManager(), 2, 128, org.andengine.opengl.c.f.a);
				org.andengine.opengl.c.a.a.a.a.c mBackgroundHorizontalLinearAlphaGradientTextureSourceDecorator =
					new org.andengine.opengl.c.a.a.a.a.c(new org.andengine.opengl.c.a.a.a.b(2, 128), new org.andengine.opengl.c.a.a.a.a.a.b(), Color.rgb(39, 27, 3), Color.rgb(3, 0, 3), org.andengine.opengl.c.a.a.a.a.c.a.TOP_TO_BOTTOM);
				org.andengine.opengl.c.d.c gradientTexture = org.andengine.opengl.c.d.d.a(gradientAtlas, mBackgroundHorizontalLinearAlphaGradientTextureSourceDecorator, 0, 0);
				gradientAtlas.f();
				
				textureRegions.put("LOADING_GRADIENT", gradientTexture);
				textureSources.put("LOADING",atlas.a());
				textureSources.put("LOADING_TEXTURE",gradientAtlas);
				
				loadingLoaded = true;
			}
			catch (a e)
			{
				e.printStackTrace();
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Returns null for a scene key that was never stored.
	 */
	public org.andengine.opengl.c.a_2 getTexture(String key)
	{
		return textureSources.get(key);
	}
	
	/**
	 * Maps scene ids to flags: 1 gives menuLoaded, 3 and 4 give upgradeLoaded, 6 gives mapLoaded.
	 * Any other id returns false even when that scene's loader has run, for example isLoaded(2)
	 * after loadGame.
	 */
	public boolean isLoaded(int sceneId)
	{
		boolean retVal = false;
		switch (sceneId)
		{
		
			case 1:
				retVal = menuLoaded;
				break;
			case 3:
			case 4:
				retVal = upgradeLoaded;
				break;
				
			case 6:
				retVal = mapLoaded;
				break;
		}
		return retVal;
	}
	/**
	 * Sets sfxPool and the activity's C() object together, 0.0F when muted and 1.0F otherwise; an
	 * IllegalStateException is ignored, while other exceptions reach the caller.
	 */
	public void setSfxMuted(boolean muted)
	{
		try
		{
			if (muted)
			{
				sfxPool.a(0.0F);
				SceneManager.getInstance().getActivity().C().a(0.0F);
			} else
			{
				sfxPool.a(1.0F);
				SceneManager.getInstance().getActivity().C().a(1.0F);
			}
		} catch (IllegalStateException e)
		{
		}
	}
	
	/**
	 * This changes only the D() side; true sets 0.0F and false
	 * sets 1.0F.
	 */
	public void setMusicMuted(boolean muted)
	{
		// An IllegalStateException from either branch is ignored; any other exception reaches the
		// caller.
		try
		{
			if (muted)
			{
				SceneManager.getInstance().getActivity().D().a(0.0F);
			} else
			{
				SceneManager.getInstance().getActivity().D().a(1.0F);
			}
		} catch (IllegalStateException e)
		{
		}
	}
	
	/**
	 * When the "noSound" preference is set, sound effects are muted before the music is looked up;
	 * music volume is left as it is. A cached path returns the cached object; a failed creation
	 * returns null and caches nothing.
	 */
	public org.andengine.a.b.a_2 loadMusic(String filename)
	{
		if (Preferences.getInstance().getBoolean("noSound"))
		{
			ResourceManager.getInstance().setSfxMuted(true);
		}
		org.andengine.a.b.a_2 mMusic = null;
		if (musicCache.containsKey(filename))
		{
			try
			{
				mMusic = musicCache.get(filename);
			} catch (Exception e)
			{
				
			}
		} else
		try
		{					
			mMusic = org.andengine.a.b.b.a(SceneManager.getInstance().getActivity().D(), SceneManager.getInstance().getActivity(), filename);
			musicCache.put(filename, mMusic);
		} catch (Exception e)
		{
			e.printStackTrace();				
		}
		
		return mMusic;
	}


	/**
	 * Skipped when the "noMusic" preference is true or the argument is null; f() is called only
	 * when j() returns false and D().a() is above zero. Because the test is written as !(value <=
	 * 0.0F), a NaN value also passes.
	 */
	public void playMusic(org.andengine.a.b.a_2 mMusic)
	{
		if (!Preferences.getInstance().getBoolean("noMusic"))
		{
			if (mMusic != null)
			{
				try
				{
					if (!mMusic.j() && !(SceneManager.getInstance().getActivity().D().a() <= 0.0F))
					{
						mMusic.f();
					}
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
				
		}
		
	}
	/**
	 * Uses the same checks as playMusic but calls a(0) and then d() instead of f().
	 */
	public void playMusicFromStart(org.andengine.a.b.a_2 mMusic)
	{
		if (!Preferences.getInstance().getBoolean("noMusic"))
		{
			if (mMusic != null)
			{
				try
				{
					if (!mMusic.j() && !(SceneManager.getInstance().getActivity().D().a() <= 0.0F))
					{
						mMusic.a(0);
						mMusic.d();
					}
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
				
		}		
	}
	/**
	 * No preference check is made here, so e() is still called when j() is true even with
	 * "noMusic" set; a null argument does nothing.
	 */
	public void pauseMusic(org.andengine.a.b.a_2 mMusic)
	{
			try
			{
				if (mMusic != null)
				{
					if (mMusic.j())
					{
						mMusic.e();
					}
		
				}				
			} catch (Exception e)
			{
				e.printStackTrace();
			}
	}

	
	/**
	 * h() runs before the entry is removed, so if h() throws, the catch prints the error and the
	 * path stays in musicCache.
	 */
	public void releaseMusic(String file)
	{
		try
		{	
			if (musicCache.containsKey(file))
			{
				org.andengine.a.b.a_2 mMusic = musicCache.get(file);
				mMusic.h();
				musicCache.remove(file);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		
	}
	/**
	 * The four named paths get h() calls; clear() then drops any other cached music without one.
	 */
	public void releaseIntroMusic()
	{
		releaseMusic("sfx/game/ingameintro.ogg");
		releaseMusic("sfx/game/ingamemusic.ogg");
		releaseMusic("sfx/menus/movieintro.mp3");
		releaseMusic("sfx/menus/music.ogg");
		musicCache.clear();
	}
	/**
	 * Releases the menu, engine, collision, cave and zombie sound paths by name, then clear()
	 * drops any entry not named here.
	 */
	public void releaseAllSounds()
	{
		
		releaseSound("sfx/menus/travel.mp3");
		releaseSound("sfx/menus/enginerev.mp3");
		releaseSound("sfx/menus/drivetrain.mp3");
		releaseSound("sfx/menus/tires.mp3");
		releaseSound("sfx/menus/fuel.mp3");
		releaseSound("sfx/menus/drive.mp3");
		releaseSound("sfx/menus/paper.mp3");
		
		// This loop covers car indices 0 to 4, while releaseCarSounds goes up to 5.
		for (int i=0; i<5; i++)
		{
			releaseSound("sfx/game/car"+i+"_engine01_idle.ogg");
			releaseSound("sfx/game/car"+i+"_engine01_ignition.mp3");
			releaseSound("sfx/game/car"+i+"_engine01_off.mp3");
		}
		
		for (int i=0; i<9; i++)
			releaseSound("sfx/game/bump"+i+".mp3");

		for (int i=0; i<5; i++)
			releaseSound("sfx/game/suspension"+i+".mp3");
		
		for (int i=0; i<3; i++)
			releaseSound("sfx/game/wood"+i+".mp3");

		releaseSound("sfx/game/cratehit.mp3");
		releaseSound("sfx/game/stonehit.mp3");

		for (int i=0; i<5; i++)
			releaseSound("sfx/game/ram"+i+".mp3");
			
		for (int i=0; i<4; i++)
			releaseSound("sfx/game/explosion/explosion"+i+".mp3");
			
		for (int i=0; i<3; i++)
		{
			releaseSound("sfx/game/metal"+i+".mp3");
			releaseSound("sfx/game/stonebreak"+i+".mp3");
			releaseSound("sfx/game/crystal"+i+".mp3");
		}
		
		releaseSound("sfx/game/crystalhit.mp3");
		releaseSound("sfx/game/quake.mp3");
		releaseSound("sfx/game/earcing.mp3");
		releaseSound("sfx/game/sacktear.mp3");
		releaseSound("sfx/game/comet.mp3");
		releaseSound("sfx/game/comet2.mp3");
		releaseSound("sfx/game/comet3.mp3");

		releaseSound("sfx/game/zombie0.mp3");
		releaseSound("sfx/game/zombie1.mp3");
		
		releaseSound("sfx/game/hurt0.mp3");		
		releaseSound("sfx/game/hurt1.mp3");
		releaseSound("sfx/game/hurt2.mp3");
		releaseSound("sfx/game/bones1.mp3");
		releaseSound("sfx/game/bones2.mp3");
		releaseSound("sfx/game/boost.mp3");

		releaseSound("sfx/game/break.mp3");	
		releaseSound("sfx/game/silence.mp3");
		releaseSound("sfx/menus/button.mp3");
		
		soundCache.clear();
	}
}
