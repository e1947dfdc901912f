/*
 * Shows one car at a time from the unlocked cars and animates switching between them. The
 * constructor reads unlock and ownership flags from ProgressData and builds a chassis with two
 * wheels for each index below unlockedCount, starting each chassis at b(0) and k(0). selectNext
 * and selectPrevious return whether the target car is owned and hand the switch to a Runnable.
 * setSelected then runs modifiers on the outgoing and incoming chassis, and their listeners notify
 * the SelectionListener. selectedIndex and previousIndex are shared by these steps and by
 * setSelectedIndex.
 */
package com.bellanor.runemover.hud;

import com.bellanor.runemover.Tools;
import com.bellanor.runemover.balance.GameProgress;
import com.bellanor.runemover.balance.ProgressData;
import com.bellanor.runemover.listener.SelectionListener;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.c.a_2;
import org.andengine.c.b_2;

public class CarSelector extends a_2 {
	private org.andengine.c.f.a_2[] carSprites;
	private int selectedIndex;
	private int previousIndex;
	private SelectionListener selectionListener;
	// Wheels and chassis of every car, disposed together with this entity
	private ArrayList<org.andengine.c.f.a_2> wheelSprites;
	private boolean[] unlocked;
	private boolean[] available;
	private org.andengine.c.a.h.a confirmListener;
	private org.andengine.c.a.h.a showListener;
	private org.andengine.c.a.h.a cancelListener;
	private org.andengine.c.a.h.a hideListener;
	private int unlockedCount = 0;
	
	/**
	 * Returns -1 when no vehicle is unlocked, because unlockedCount then stays 0.
	 */
	public int getMaxIndex() {
		return unlockedCount - 1;
	}
	
	public CarSelector(float x, float y, SelectionListener listener) {
		super(x, y);

		selectionListener = listener;
		wheelSprites = new ArrayList<org.andengine.c.f.a_2>();
		// Only four cars are considered while the score is 0; otherwise all seven names in
		// getCarName and all seven slots of carSprites are in range.
		final int carCount = GameProgress.getInstance().getScore() == 0 ? 4 : 7;
		unlocked = new boolean[carCount];
		available = new boolean[carCount];
		
		for (int i = 0; i < unlocked.length; i++) {
			unlocked[i] = ProgressData.getInstance().isVehicleUnlocked(i);
			available[i] = ProgressData.getInstance().isVehicleOwned(i);
			
			// unlockedCount ends as the highest unlocked index plus one, not the count of unlocked
			// cars. With flags true, false, true it is 3, so index 1 still gets a sprite and
			// selectNext can reach it.
			if (unlocked[i]) {
				unlockedCount = i + 1;
			}
		}
		
		createCarSprites();
		
		selectedIndex = 0;
		previousIndex = selectedIndex;
		
		createListeners();
	}
	
	private void createListeners() {
		// Show and hide end with b(1) and b(0), and confirm and cancel end with k(1) and k(0),
		// matching the pairs setSelected builds for the incoming and outgoing car.
		showListener = new org.andengine.c.a.h.a() {
			@Override
			public void b(org.andengine.e.h.g<b_2> pModifier, b_2 pItem) {
			}

			@Override
			public void a(org.andengine.e.h.g<b_2> pModifier, b_2 pItem) {
				pItem.b(1);
			}
		};
		
		confirmListener = new org.andengine.c.a.h.a() {
			@Override
			public void b(org.andengine.e.h.g<b_2> pModifier, b_2 pItem) {
				if (selectionListener != null) 
					selectionListener.onSelect(selectedIndex);
			}

			@Override
			public void a(org.andengine.e.h.g<b_2> pModifier, b_2 pItem) {
				pItem.k(1);
			}
		};
		
		hideListener = new org.andengine.c.a.h.a() {
			@Override
			public void b(org.andengine.e.h.g<b_2> pModifier, b_2 pItem) {
			}

			@Override
			public void a(org.andengine.e.h.g<b_2> pModifier, b_2 pItem) {
				pItem.b(0);
			}
		};
		
		// onDeselect reads selectedIndex when the callback fires, and setSelected has already
		// stored the new index by then. The listener therefore receives the incoming index.
		cancelListener = new org.andengine.c.a.h.a() {
			@Override
			public void b(org.andengine.e.h.g<b_2> pModifier, b_2 pItem) {
				if (selectionListener != null) 
					selectionListener.onDeselect(selectedIndex);
			}

			@Override
			public void a(org.andengine.e.h.g<b_2> pModifier, b_2 pItem) {
				pItem.k(0);
			}
		};
	}
	
	/**
	 * Index 0 and any index outside 0..6 both give OLDCAR. The name forms region keys such as
	 * GAME_YUGO_CHASIS and GAME_YUGO_WHEEL_2.
	 */
	private String getCarName(int index) {
		String carName;
		
		switch (index) {
		case 0:
			carName = "OLDCAR";
			break;
		case 1:
			carName = "YUGO";
			break;
		case 2:
			carName = "PICKUP";
			break;
		case 3:
			carName = "HUMMER";
			break;
		case 4:
			carName = "BEETLE";
			break;
		case 5:
			carName = "JEEP";
			break;
		case 6:
			carName = "FORKLIFT";
			break;
		default:
			carName = "OLDCAR";
			break;
		}
		
		return carName;
	}
	
	private void createCarSprites() {
		// Sized for seven cars even when fewer are built. Slots at or above unlockedCount stay
		// null, so any index into carSprites must stay below unlockedCount.
		carSprites = new org.andengine.c.f.a_2[7];
		
		for (int i = 0; i < unlockedCount; i++) {
			String carName = getCarName(i);
			
			org.andengine.c.f.a_2 chassis = new org.andengine.c.f.a_2(
					0, 
					0,
					ResourceManager.getInstance().getRegion("GAME_" + carName + "_CHASIS"), 
					SceneManager.getInstance().getTextureManager());
			
			// For example, if n() returned 184 and o() returned 124, this passes (584 - 184) / 2 =
			// 200 and (324 - 124) / 2 = 100.
			chassis.b((584 - chassis.n()) / 2, 
					(324 - chassis.o()) / 2);
			
			// The wheel region depends on the tire level stored for this car, so each car can show
			// a different wheel set.
			int wheelType = ProgressData.getInstance().getTiresOfVehicle(i);
			
			org.andengine.c.f.a_2 rightWheel = new org.andengine.c.f.a_2(
					0, 
					0,
					ResourceManager.getInstance().getRegion("GAME_" + carName + "_WHEEL_" + wheelType), 
					SceneManager.getInstance().getTextureManager());
			
			org.andengine.c.f.a_2 leftWheel = new org.andengine.c.f.a_2(
					0, 
					0,
					ResourceManager.getInstance().getRegion("GAME_" + carName + "_WHEEL_" + wheelType), 
					SceneManager.getInstance().getTextureManager());

			wheelSprites.add(leftWheel);
			wheelSprites.add(rightWheel);
			wheelSprites.add(chassis);
			
			// Column 0 of Tools.wheelPivot[i] is shared by both wheels, and columns 1 and 2 give
			// their other coordinate. Using leftWheel's n() and o() for rightWheel gives the same
			// values, because both wheels use one region.
			leftWheel.b(Tools.wheelPivot[i][1] - leftWheel.n() / 2,
					Tools.wheelPivot[i][0] - leftWheel.o() / 2);

			rightWheel.b(Tools.wheelPivot[i][2] - leftWheel.n() / 2,
					Tools.wheelPivot[i][0] - leftWheel.o() / 2);
			
			// The wheels go to the chassis's a(...), so only the chassis is passed to this entity
			// and kept in carSprites.
			chassis.a(leftWheel);
			chassis.a(rightWheel);
			chassis.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			
			chassis.b(0);
			chassis.k(0);
			
			a(chassis);
			
			carSprites[i] = chassis;
		}
	}
	
	/**
	 * Returns the owned flag of the target car, or of the current car at index 0. selectedIndex
	 * changes only when the scheduled Runnable runs, so two calls before that both read the same
	 * index.
	 */
	public boolean selectPrevious() {
		if (selectedIndex > 0) {
			boolean owned = available[selectedIndex - 1];
			scheduleSelect(selectedIndex - 1, false);
			return owned;
		}
		else {
			return available[selectedIndex];
		}
	}
	
	public boolean selectNext() {
		if (selectedIndex + 1 < unlockedCount) {
			boolean owned = available[selectedIndex + 1];
			scheduleSelect(selectedIndex + 1, false);
			return owned;
		}
		else {
			return available[selectedIndex];
		}
	}
	
	/**
	 * When immediate is false, the car at previousIndex gets t_() and a pair of modifiers running
	 * from 1 to 0 over 0.5 with cancelListener and hideListener. The new car gets the mirror pair
	 * from 0 to 1.
	 */
	private void setSelected(int index, boolean immediate) {
		selectedIndex = index;

		if (!immediate) {
			carSprites[previousIndex].t_();
			carSprites[previousIndex].a(new org.andengine.c.a.m(new org.andengine.c.a.q(
					0.5f, 1, 0, cancelListener, org.andengine.e.h.a.e.a()), new org.andengine.c.a.a(
							0.5f, 1, 0, hideListener, org.andengine.e.h.a.e.a())));
		}

		// previousIndex is moved here, so the next call animates this car out.
		previousIndex = selectedIndex;
		
		carSprites[selectedIndex].t_();
		carSprites[selectedIndex].a(new org.andengine.c.a.m(new org.andengine.c.a.q(
				0.5f, 0, 1, confirmListener, org.andengine.e.h.a.e.a()), new org.andengine.c.a.a(
						0.5f, 0, 1, showListener, org.andengine.e.h.a.e.a())));
	}

	private void scheduleSelect(final int index, final boolean immediate) {
		SceneManager.getInstance().getActivity().a(new Runnable() {
			@Override
			public void run() {
				setSelected(index, immediate);
			}
		});
	}
	
	public int getSelectedIndex() {
		return selectedIndex;
	}
	
	/**
	 * index must be below unlockedCount, or carSprites[index] is null. Only car 0 and the target
	 * are touched: car 0 is reset to 0 and then the target is set to 1, so index 0 ends at 1. No
	 * listener is told.
	 */
	public void setSelectedIndex(int index) {
		carSprites[0].b(0);
		carSprites[0].k(0);

		previousIndex = index;
		selectedIndex = index;
		
		carSprites[index].b(1);
		carSprites[index].k(1);
	}

	/**
	 * Handles wheels and chassis in list order, then clears the list so a repeated call finds
	 * nothing to handle.
	 */
	@Override
	public void a() {
		for (int i = 0; i < wheelSprites.size(); i++) {
			wheelSprites.get(i).S();
			wheelSprites.get(i).a();
		}
		
		wheelSprites.clear();
		
		super.a();
	}
}
