/*
 * Zombie of type 5 whose setZombieType ignores its type argument and fills every shape field with
 * parts from three texture sets. Most parts sit at small fixed offsets. torsoShape is placed from
 * posX and posY and also anchors the blood splatter.
 */
package com.bellanor.runemover.enemy;

import com.bellanor.runemover.effects.BloodSplatter;
import com.bellanor.runemover.enemy.part.CalfPartA;
import com.bellanor.runemover.enemy.part.CalfPartB;
import com.bellanor.runemover.enemy.part.ForearmPartA;
import com.bellanor.runemover.enemy.part.ForearmPartB;
import com.bellanor.runemover.enemy.part.HeadPart;
import com.bellanor.runemover.enemy.part.PelvisPart;
import com.bellanor.runemover.enemy.part.ThighPartA;
import com.bellanor.runemover.enemy.part.ThighPartB;
import com.bellanor.runemover.enemy.part.TorsoPart;
import com.bellanor.runemover.enemy.part.UpperArmPartA;
import com.bellanor.runemover.enemy.part.UpperArmPartB;

public class ZombieRagdoll extends Zombie {


	public ZombieRagdoll(final float mOffsetX, final float mOffsetY, boolean locked) {
		super(mOffsetX, mOffsetY, 5, locked);
	}
	
	@Override
	protected void setZombieType (int type) {
		// 0.041666668 equals 1/24.
		frameDuration = 0.041666668f;
		rightShinShape = new ThighPartB(3, 15, "SUICIDEZOMBIE");
		rightFootShape = new CalfPartB(-2, 28, "SUICIDEZOMBIE");
		
		leftThighShape = new UpperArmPartB(-13, -21, "GREENZOMBIE");
		rightArmShape = new ForearmPartB(-35, -20, "GREENZOMBIE");
		headShape = new HeadPart(0, -40, "MINERZOMBIE");
		spineShape = new TorsoPart(1, -27, "GREENZOMBIE");
		// Unlike the other parts, this one is positioned from posX and posY, so posX 100 and posY
		// 200 put it at (135, 240). Both fields are read here, so they must already be set.
		torsoShape = new PelvisPart(posX + 35, posY + 40, "SUICIDEZOMBIE");
		// The splatter takes torsoShape, so that field has to be assigned on the line before.
		bloodSplatter = new BloodSplatter(posX, posY, torsoShape);

		
		pelvisShape = new ThighPartA(14, 15, "SUICIDEZOMBIE");
		rightHandShape = new CalfPartA(9, 28, "SUICIDEZOMBIE");

		leftArmShape = new UpperArmPartA(-1, -20, "GREENZOMBIE");
		leftFootShape = new ForearmPartA(-23, -19, "GREENZOMBIE");
	}
}
