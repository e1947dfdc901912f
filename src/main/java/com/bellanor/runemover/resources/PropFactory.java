/*
 * Builds a physics sprite from a float definition array through a lazily created shared factory.
 * The first entry of the array is the type code, and the entries after it are constructor
 * arguments.
 */
package com.bellanor.runemover.resources;

import com.bellanor.runemover.objects.BlueBackdrop;
import com.bellanor.runemover.objects.CoalSack;
import com.bellanor.runemover.objects.CrimsonBackdrop;
import com.bellanor.runemover.objects.BreakableStone;
import com.bellanor.runemover.objects.YellowPlatform;
import com.bellanor.runemover.objects.Crate;
import com.bellanor.runemover.objects.Crystal;
import com.bellanor.runemover.objects.PhysicsSprite;

public class PropFactory {
	static PropFactory instance = null;
	
	public static PropFactory getInstance () {
		if (instance == null) {
			instance = new PropFactory();
		}
		return instance;
	}
	
	public PhysicsSprite createProp (float [] def) {
		PhysicsSprite ret = null;
		
		// The code is truncated to int, so 13.0 and 13.9 both select Crate. Codes 12 to 14 share
		// Crate, which receives the code as its last argument, and unlisted codes return null.
		// Crystal, BlueBackdrop, CrimsonBackdrop and YellowPlatform read def[1] to def[5], and the
		// others read def[1] to def[4].
		switch ((int) def[0]) {
		case 15:
			ret = new Crystal(15, def[1], def[2], def[3], def[4], def[5]);
			break;
		case 12:
		case 13:
		case 14:
			ret = new Crate(def[1], def[2], def[3], def[4], (int) def[0]);
			break;
		case 16:
			ret = new CoalSack(16, def[1], def[2], def[3], def[4]);
			break;
		case 17:
			ret = new BlueBackdrop(17, def[1], def[2], def[3], def[4], def[5]);
			break;
		case 18:
			ret = new BreakableStone(def[1], def[2], def[3], def[4]);
			break;
		case 19:
			ret = new CrimsonBackdrop(19, def[1], def[2], def[3], def[4], def[5]);
			break;
		case 22:
			ret = new YellowPlatform(22, def[1], def[2], def[3], def[4], def[5]);
			break;
		}
		
		return ret;
	}
}
