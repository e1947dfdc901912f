/*
 * Turns a numeric level code into a newly built level object, with one constructor per code from 0
 * to 21 and clamping for codes outside that span. Callers reach it through a lazily created shared
 * instance, and each createAction call builds a new object, so nothing is reused between calls.
 */
package com.bellanor.runemover.resources;

import com.bellanor.runemover.track.MountainLevel;
import com.bellanor.runemover.track.TrackLevel1;
import com.bellanor.runemover.track.Stage;
import com.bellanor.runemover.track.TerrainBase;
import com.bellanor.runemover.track.TerrainLevel;
import com.bellanor.runemover.track.TerrainLevel3;
import com.bellanor.runemover.track.Track;
import com.bellanor.runemover.track.TrackLayout;
import com.bellanor.runemover.track.TrackLayout2;
import com.bellanor.runemover.track.Track2;
import com.bellanor.runemover.track.TrackLayout3;
import com.bellanor.runemover.track.TrackLevel2;
import com.bellanor.runemover.track.TrackLevel3;
import com.bellanor.runemover.track.TrackLayout4;
import com.bellanor.runemover.track.Track3;
import com.bellanor.runemover.track.RaceTrack;
import com.bellanor.runemover.track.TrackLevel4;
import com.bellanor.runemover.track.TerrainLevel2;
import com.bellanor.runemover.track.TrackLayout5;
import com.bellanor.runemover.track.TrackLevel7;
import com.bellanor.runemover.track.LevelData;
import com.bellanor.runemover.track.TrackLevel5;
import com.bellanor.runemover.track.TrackLevel6;

public class ActionFactory {
	/**
	 * Shared instance, null until getInstance first runs.
	 */
	static ActionFactory instance = null;
	
	/**
	 * Creates the shared factory on first use and returns the same one afterwards.
	 */
	public static ActionFactory getInstance () {
		if (instance == null) {
			instance = new ActionFactory();
		}
		return instance;
	}
	
	/**
	 * The result is never null. Codes 0 to 21 map directly, anything above 21 gives RaceTrack, and
	 * anything below 0 gives TrackLevel1. For example, 25 gives RaceTrack and -3 gives TrackLevel1.
	 */
	public TerrainBase createAction (int actionNumber) {
		TerrainBase ret = null;
		
		// Codes 0 and 21 map to TrackLevel1 and RaceTrack, the same two classes the default branch
		// uses below and above the range, so an out-of-range code behaves like the nearest end.
		switch (actionNumber) {
		case 0:
			ret = new TrackLevel1();
			break;
		case 1:
			ret = new Track();
			break;
		case 2:
			ret = new TrackLayout4();
			break;
		case 3:
			ret = new TrackLevel4();
			break;
		case 4:
			ret = new TerrainLevel2();
			break;
		case 5:
			ret = new TrackLayout5();
			break;
		case 6:
			ret = new TrackLevel7();
			break;
		case 7:
			ret = new LevelData();
			break;
		case 8:
			ret = new TrackLevel5();
			break;
		case 9:
			ret = new TrackLevel6();
			break;
		case 10:
			ret = new Stage();
			break;
		case 11:
			ret = new TrackLevel2();
			break;
		case 12:
			ret = new MountainLevel();
			break;
		case 13:
			ret = new TrackLayout();
			break;
		case 14:
			ret = new TerrainLevel();
			break;
		case 15:
			ret = new TerrainLevel3();
			break;
		case 16:
			ret = new TrackLayout2();
			break;
		case 17:
			ret = new Track2();
			break;
		case 18:
			ret = new TrackLayout3();
			break;
		case 19:
			ret = new TrackLevel3();
			break;
		case 20:
			ret = new Track3();
			break;
		case 21:
			ret = new RaceTrack();
			break;
		default:
			// out-of-range numbers fall back to the last or the first action
			if (actionNumber > 21) {
				ret = new RaceTrack();
			} else if (actionNumber < 0) {
				ret = new TrackLevel1();
			} else {
				ret = null;
			}
			break;
		}
		return ret;
	}
}
