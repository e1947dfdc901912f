/*
 * Builds one level piece, such as a stone, plank, cart, trap, bridge or scenery item, from a float
 * definition array. def[0] picks the class, and the following entries are passed as constructor
 * arguments in a layout that differs per class. Every result comes back typed as Platform, so
 * callers handle terrain pieces and decorations alike. A few codes accept optional trailing
 * entries that either fill a parameter, defaulting to 0, or trigger an extra call on the new
 * object.
 */
package com.bellanor.runemover.resources;

import com.bellanor.runemover.objects.Bones;
import com.bellanor.runemover.objects.Boost;
import com.bellanor.runemover.objects.Cart2;
import com.bellanor.runemover.objects.Coal;
import com.bellanor.runemover.objects.DelayedCoal;
import com.bellanor.runemover.objects.DoubleCart;
import com.bellanor.runemover.objects.DropRock;
import com.bellanor.runemover.objects.ExplosiveBomb;
import com.bellanor.runemover.objects.FallingBoulder;
import com.bellanor.runemover.objects.JumpRock;
import com.bellanor.runemover.objects.MetalCrate;
import com.bellanor.runemover.objects.Plank;
import com.bellanor.runemover.objects.ScaledPlank2;
import com.bellanor.runemover.objects.SimpleStone;
import com.bellanor.runemover.objects.SimpleStone2;
import com.bellanor.runemover.objects.SimpleStone3;
import com.bellanor.runemover.objects.Skull;
import com.bellanor.runemover.objects.ScaledPlank;
import com.bellanor.runemover.objects.ScaledBlock;
import com.bellanor.runemover.objects.SlidingRock;
import com.bellanor.runemover.objects.SmallBlock;
import com.bellanor.runemover.objects.Tarp;
import com.bellanor.runemover.objects.ThrowRock;
import com.bellanor.runemover.objects.TriggeredStone;
import com.bellanor.runemover.objects.TripleStone;
import com.bellanor.runemover.objects.Log2;
import com.bellanor.runemover.objects.Dynamite;
import com.bellanor.runemover.objects.DoubleStone;
import com.bellanor.runemover.objects.Plank2;
import com.bellanor.runemover.objects.Cart;
import com.bellanor.runemover.objects.Fist;
import com.bellanor.runemover.objects.QuakeTrap;
import com.bellanor.runemover.objects.Platform;
import com.bellanor.runemover.objects.Hand;
import com.bellanor.runemover.objects.ZombieHand;
import com.bellanor.runemover.scenery.Bush;
import com.bellanor.runemover.scenery.CaveEntrance;
import com.bellanor.runemover.scenery.CaveSign;
import com.bellanor.runemover.scenery.Chest;
import com.bellanor.runemover.scenery.CrystalLayer;
import com.bellanor.runemover.scenery.DarkCactus;
import com.bellanor.runemover.scenery.DarkTreeOne;
import com.bellanor.runemover.scenery.DarkTreeTwo;
import com.bellanor.runemover.scenery.Fungus;
import com.bellanor.runemover.scenery.GarbageCan;
import com.bellanor.runemover.scenery.Gravestone;
import com.bellanor.runemover.scenery.MushroomOne;
import com.bellanor.runemover.scenery.MushroomTwo;
import com.bellanor.runemover.scenery.Pole;
import com.bellanor.runemover.scenery.RedRock;
import com.bellanor.runemover.scenery.Smoke;
import com.bellanor.runemover.scenery.StoneBridge;
import com.bellanor.runemover.scenery.Scarecrow;
import com.bellanor.runemover.scenery.Shed;
import com.bellanor.runemover.scenery.Shovel;
import com.bellanor.runemover.scenery.Signpost;
import com.bellanor.runemover.scenery.SecondSignpost;
import com.bellanor.runemover.scenery.SlowSign;
import com.bellanor.runemover.scenery.StreetLamp;
import com.bellanor.runemover.scenery.Rubble;
import com.bellanor.runemover.scenery.Volcano;
import com.bellanor.runemover.scenery.WarningSign;
import com.bellanor.runemover.scenery.Wheelbarrow;
import com.bellanor.runemover.scenery.EvilEye;
import com.bellanor.runemover.scenery.Explosives;
import com.bellanor.runemover.scenery.FatCactus;
import com.bellanor.runemover.scenery.LeafPile;
import com.bellanor.runemover.scenery.LongGrass;
import com.bellanor.runemover.scenery.BrokenBridge;
import com.bellanor.runemover.scenery.OldTreeOne;
import com.bellanor.runemover.scenery.OldTreeTwo;
import com.bellanor.runemover.scenery.Pickaxe;
import com.bellanor.runemover.scenery2.PowerLine;

public class ShapeFactory {
	static ShapeFactory instance = null;
	
	/**
	 * Creates the shared factory on the first call and returns the same one afterwards.
	 */
	public static ShapeFactory getInstance () {
		if (instance == null) {
			instance = new ShapeFactory();
		}
		
		return instance;
	}
	
	/**
	 * Returns a new object on each call, and codes outside 0 to 73 return null. def must hold at
	 * least as many entries as the chosen branch indexes, or the array access throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public Platform createShape (float [] def) {
		Platform ret = null;
		
		// def[0] is truncated toward zero before matching, so 12.7 selects case 12 and -0.5
		// selects case 0.
		switch ((int) def[0]) {
		case 0:
			// A fifth entry picks the four-argument constructor. Without it, SimpleStone uses its
			// three-argument form, so {0, 1, 2, 3} builds SimpleStone(1, 2, 3).
			if (def.length > 4) {
				ret = new SimpleStone(def[1], def[2], def[3], def[4]);
			} else {
				ret = new SimpleStone(def[1], def[2], def[3]);
			}
			break;
		case 1:
			if (def.length > 4) {
				ret = new DoubleStone(def[1], def[2], def[3], def[4]);
			} else {
				// DoubleStone gets no shorter constructor here, so a missing def[4] is passed as
				// 0.0f: {1, 5, 6, 7} builds DoubleStone(5, 6, 7, 0.0f).
				ret = new DoubleStone(def[1], def[2], def[3], 0.0f);
			}
			break;
		case 2:
			ret = new TripleStone(def[1], def[2], def[3]);
			break;
		case 3:
			// Like the other scenery cases written this way, def[4] is passed before def[3],
			// swapping them relative to their order in the array: {3, 1, 2, 3, 4, 5} builds
			// FatCactus(1, 2, 4, 3, 5).
			ret = new FatCactus(def[1], def[2], def[4], def[3], def[5]);
			break;
		case 4:
			ret = new Bush(def[1], def[2], def[4], def[3], def[5]);
			break;
		case 5:
			ret = new LongGrass(def[1], def[2], def[4], def[3], def[5]);
			break;
		case 6:
			ret = new Signpost(def[1], def[2], def[4], def[3], def[5]);
			break;
		case 7:
			ret = new SecondSignpost(def[1], def[2], def[4], def[3], def[5]);
			break;
		case 8:
			// PowerLine takes def[1] through def[9], so its definitions need ten entries, the most
			// of any code here.
			ret = new PowerLine(def[1], def[2], def[3], def[4], def[5], def[6], def[7], def[8], def[9]);
			break;
		case 9:
			ret = new Shed(def[1], def[2], def[4], def[3], def[5]);
			break;
		case 10:
			ret = new OldTreeOne(def[1], def[2], def[4], def[3], def[5]);
			break;
		case 11:
			ret = new OldTreeTwo(def[1], def[2], def[4], def[3], def[5]);
			break;
		case 12:
			ret = new SimpleStone3(def[1], def[2], def[3], def[4]);
			break;
		case 13:
			ret = new Plank(def[1], def[2], def[3], def[4]);
			break;
		case 14:
			ret = new GarbageCan(def[1], def[2], def[3], def[4]);
			break;
		case 15:
			ret = new WarningSign(def[1], def[2], def[4], def[3], def[5]);
			break;
		case 16:
			// Fully qualified because the simple name Plank refers to the objects class used by
			// case 13; this one is the scenery Plank, taking five arguments.
			ret = new com.bellanor.runemover.scenery.Plank(def[1], def[2], def[3], def[4], def[5]);
			break;
		case 17:
			ret = new Rubble(def[1], def[2], def[3], def[4], def[5], def[6]);
			break;
		case 18:
			ret = new Hand(def[1], def[2], def[3], def[4]);
			// Entries after def[4] are optional, and when present def[5] and def[6] are handed to
			// moveElbow on the new Hand. The cast is needed because ret is declared as Platform.
			if (def.length > 5) {
				((Hand) ret).moveElbow(def[5], def[6]);
			}
			break;
		case 19:
			ret = new Plank2(def[1], def[2], def[3], def[4]);
			break;
		case 20:
			ret = new MetalCrate(def[1], def[2], def[3], def[4]);
			break;
		case 21:
			ret = new Gravestone(def[1], def[2], def[3], def[4]);
			break;
		case 22:
			ret = new SlowSign(def[1], def[2], def[4], def[3], def[5]);
			break;
		case 23:
			if (def.length > 5) {
				// An absent def[5] becomes 0.0f, as with DoubleStone.
				ret = new FallingBoulder(def[1], def[2], def[3], def[4], def[5]);
			} else {
				ret = new FallingBoulder(def[1], def[2], def[3], def[4], 0.0f);
			}
			break;
		case 24:
			ret = new Fist(def[1], def[2], def[3], def[4]);
			// Same optional elbow entries as case 18, applied to Fist.
			if (def.length > 5) {
				((Fist) ret).moveElbow(def[5], def[6]);
			}
			break;
		case 25:
			ret = new DarkTreeOne(def[1], def[2], def[4], def[3], def[5]);
			break;
		case 26:
			ret = new DarkTreeTwo(def[1], def[2], def[4], def[3], def[5]);
			break;
		case 27:
			ret = new Scarecrow(def[1], def[2], def[4], def[3], def[5]);
			break;
		case 28:
			ret = new LeafPile(def[1], def[2], def[4], def[3], def[5]);
			break;
		case 29:
			ret = new DarkCactus(def[1], def[2], def[4], def[3], def[5]);
			break;
		case 30:
			// Fully qualified because the imported BrokenBridge is the scenery class used by case
			// 32; this code builds the objects version from five arguments instead of six.
			ret = new com.bellanor.runemover.objects.BrokenBridge(def[1], def[2], def[3], def[4], def[5]);
			break;
		case 31:
			ret = new StoneBridge(def[1], def[2], def[4], def[3], def[5], def[6]);
			break;
		case 32:
			ret = new BrokenBridge(def[1], def[2], def[3], def[4], def[5], def[6]);
			break;
		case 33:
			ret = new Dynamite(def[1], def[2], def[3]);
			break;
		case 34:
			ret = new JumpRock(def[1], def[2], def[3], def[4]);
			break;
		case 35:
			ret = new Shovel(def[1], def[2], def[3], def[4], def[5], def[6]);
			break;
		case 36:
			ret = new Chest(def[1], def[2], def[3], def[4], def[5], def[6]);
			break;
		case 37:
			ret = new StreetLamp(def[1], def[2], def[3], def[4], def[5], def[6]);
			break;
		case 38:
			ret = new Fungus(def[1], def[2], def[3], def[4], def[5], def[6]);
			break;
		case 39:
			// QuakeTrap reads only def[1] and def[2]. A fourth entry of any value, even 0, makes
			// the factory call cancelShake, so only its presence matters.
			ret = new QuakeTrap(def[1], def[2]);
			if (def.length > 3) {
				((QuakeTrap) ret).cancelShake();
			}
			break;
		case 40:
			ret = new MushroomOne(def[1], def[2], def[3], def[4], def[5], def[6]);
			break;
		case 41:
			ret = new MushroomTwo(def[1], def[2], def[3], def[4], def[5], def[6]);
			break;
		case 42:
			ret = new Pickaxe(def[1], def[2], def[3], def[4], def[5], def[6]);
			break;
		case 43:
			ret = new CaveSign(def[1], def[2], def[3], def[4], def[5], def[6]);
			break;
		case 44:
			ret = new CrystalLayer(def[1], def[2], def[3], def[4], def[5], def[6]);
			break;
		case 45:
			ret = new Tarp(def[1], def[2], def[3]);
			break;
		case 46:
			ret = new Cart(def[1], def[2], def[3], def[4], def[5]);
			break;
		case 47:
			ret = new ScaledPlank(def[1], def[2], def[3], def[4]);
			break;
		case 48:
			ret = new ScaledPlank2(def[1], def[2], def[3], def[4]);
			break;
		case 49:
			ret = new Cart2(def[1], def[2], def[3], def[4], def[5]);
			break;
		case 50:
			ret = new SimpleStone2(def[1], def[2], def[3], def[4]);
			break;
		case 51:
			ret = new Bones(def[1], def[2], def[3], def[4]);
			break;
		case 52:
			ret = new Wheelbarrow(def[1], def[2], def[4], def[3], def[5]);
			break;
		case 53:
			ret = new Boost(def[1], def[2], def[3], def[4]);
			break;
		case 54:
			ret = new Coal(def[1], def[2], def[3], def[4]);
			break;
		case 55:
			if (def.length > 5) {
				// An optional def[5] defaults to 0.0f when the definition has only five entries.
				ret = new ScaledBlock(def[1], def[2], def[3], def[4], def[5]);
			} else {
				ret = new ScaledBlock(def[1], def[2], def[3], def[4], 0.0f);
			}
			break;
		case 56:
			ret = new Skull(def[1], def[2], def[3], def[4]);
			break;
		case 57:
			ret = new CaveEntrance(def[1], def[2], def[3], def[4], def[5], def[6]);
			break;
		case 58:
			ret = new EvilEye(def[1], def[2], def[3], def[4], def[5], def[6], def[7]);
			break;
		case 59:
			ret = new ZombieHand(def[1], def[2], def[3], def[4], def[5]);
			break;
		case 60:
			ret = new Smoke(def[1], def[2], def[3], def[4], def[5], def[6], def[7]);
			break;
		case 61:
			ret = new ExplosiveBomb(def[1], def[2], def[3], def[4], def[5]);
			break;
		case 62:
			ret = new TriggeredStone(def[1], def[2], def[3], def[4], def[5], def[6]);
			break;
		case 63:
			ret = new RedRock(def[1], def[2], def[3], def[4], def[5], def[6], def[7], def[8]);
			break;
		case 64:
			ret = new DropRock(def[1], def[2], def[3], def[4], def[5], def[6]);
			break;
		case 65:
			ret = new Pole(def[1], def[2], def[3], def[4], def[5]);
			break;
		case 66:
			ret = new Explosives(def[1], def[2], def[3], def[4], def[5]);
			break;
		case 67:
			ret = new ThrowRock(def[1], def[2], def[3], def[4], def[5], def[6]);
			break;
		case 68:
			ret = new DoubleCart(def[1], def[2], def[3], def[4], def[5]);
			break;
		case 69:
			ret = new DelayedCoal(def[1], def[2], def[3], def[4]);
			break;
		case 70:
			ret = new Log2(def[1], def[2], def[3]);
			break;
		case 71:
			ret = new Volcano(def[1], def[2], def[3], def[4], def[5], def[6]);
			break;
		case 72:
			ret = new SmallBlock(def[1], def[2], def[3], def[4]);
			break;
		case 73:
			ret = new SlidingRock(def[1], def[2], def[3], def[4], def[5], def[6], def[7], def[8]);
			break;
		}
		
		// Still null when def[0] matched no case, since the switch has no default branch.
		return ret;
	}
}
