package com.bellanor.runemover.resources;

import com.bellanor.runemover.enemy.DummyEnemy;
import com.bellanor.runemover.enemy.SensorBodyA;
import com.bellanor.runemover.enemy.SensorBodyB;
import com.bellanor.runemover.enemy.SensorBodyC;
import com.bellanor.runemover.enemy.Zombie;
import com.bellanor.runemover.enemy.ZombieRagdoll;

public class ShapeFactory2 {
	static ShapeFactory2 instance = null;
	public static ShapeFactory2 getInstance() {
		if(instance == null)
			instance = new ShapeFactory2();
		return instance;
		
	}
	
	/**
	 * data[0] selects the type, and data[1], data[2] go to the constructor. If a fourth value is
	 * present, the flag is true and data[3] is passed to lock(), except for type 3. An unknown type
	 * returns null. data needs at least three values.
	 */
	public Zombie createShape(float[] data) {
		Zombie obj = null;
		switch((int)data[0]) {
		case 0:
			obj = new Zombie(data[1], data[2], 0, data.length > 3);
			if(data.length > 3)
				obj.lock(data[3]);
			break;
		case 1:
			obj = new SensorBodyB(data[1], data[2], data.length > 3);
			if(data.length > 3)
				obj.lock(data[3]);
			break;
		case 2:
			obj = new SensorBodyC(data[1], data[2], data.length > 3);
			if(data.length > 3)
				obj.lock(data[3]);
			break;
		case 3:
			obj = new DummyEnemy(data[1], data[2], data.length > 3);
			break;
		case 4:
			obj = new SensorBodyA(data[1], data[2], data.length > 3);
			if(data.length > 3)
				obj.lock(data[3]);
			break;
		case 5:
			obj = new ZombieRagdoll(data[1], data[2], data.length > 3);
			if(data.length > 3)
				obj.lock(data[3]);
			break;
		}
		
		return obj;
	}

}
