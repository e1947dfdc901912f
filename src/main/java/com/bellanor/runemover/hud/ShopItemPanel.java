/*
 * Shows a shop class name with either "owned" or its price, on a top panel that carries a lower
 * panel. selectItem posts a Runnable through the activity's a(). Unless instant, that Runnable
 * moves the top panel to 1280 with slideOutAction attached. slideOutAction's untyped a() forwards
 * to its typed b(), which posts slideIn. slideIn moves the panel to A_() - 550 with slideInAction
 * attached. slideInAction's untyped b() forwards to its typed a(), which calls showItem. So
 * outside a direct showItem call, the text changes only through that listener, and it uses
 * whatever selectedIndex holds at that moment.
 */
package com.bellanor.runemover.hud;

import java.text.NumberFormat;

import org.andengine.c.a_2;
import org.andengine.c.g.b_2;

import com.bellanor.runemover.LevelData;
import com.bellanor.runemover.balance.BalanceTables;
import com.bellanor.runemover.balance.ProgressData;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

public class ShopItemPanel extends a_2 {

	private org.andengine.c.c.e topPanel;
	private org.andengine.c.c.e bottomPanel;
	private b_2 titleText;
	private b_2 ownedText;
	/**
	 * Written only inside selectItem's Runnable and read by slideInAction. A later selectItem that
	 * runs first overwrites the index the pending callback will show.
	 */
	private int selectedIndex;
	private org.andengine.c.a.h.a slideInAction;
	private org.andengine.c.a.h.a slideOutAction;
	private NumberFormat formatter;
	
	public ShopItemPanel(float pX, float pY) {
		super(pX, pY);
		formatter = NumberFormat.getNumberInstance();
		createPanels();
		createActions();
	}
	
	// public interface
	
	public void selectItem(final int index, final boolean instant) {
		SceneManager.getInstance().getActivity().a(new Runnable() {

			@Override
			public void run() {
				// t_() on the top panel runs before a new move is queued, in both the instant and
				// the animated path.
				topPanel.t_();
				selectedIndex = index;
				if (!instant) {
					topPanel.a(new org.andengine.c.a.k(0.5f, topPanel.A_(), 1280, slideOutAction, org.andengine.e.h.a.c.a()));
				} else {
					// The instant path skips the move to 1280. slideInAction still updates the
					// text.
					slideIn();
				}	

			}
			
		});
	}
	
	private void slideIn() {
		topPanel.a(new org.andengine.c.a.k(0.5f, topPanel.A_(), A_() - 550, slideInAction, org.andengine.e.h.a.e.a()));
	}
	
	public void showItem(int index) {
		// No bounds check: an index outside LevelData.classNames or BalanceTables.levelThresholds
		// throws ArrayIndexOutOfBoundsException.
		titleText.a(LevelData.classNames[index]);
		if (ProgressData.getInstance().isVehicleOwned(index)) {
			ownedText.a("owned");
		} else {
			// Unowned classes show their threshold with locale grouping; 25000 shows as "$25,000"
			// in an English locale.
			ownedText.a("$" + formatter.format(BalanceTables.levelThresholds[index]));
		}
	}

	private void createActions() {
		slideInAction = new org.andengine.c.a.h.a() {

			// The untyped overrides cross over: untyped a() calls typed b(), and untyped b() calls
			// typed a(). In slideInAction, untyped a() therefore sets the panel's position and
			// untyped b() refreshes the text.
			@Override public void a(org.andengine.e.h.g pItem, Object pData) {
				b((org.andengine.e.h.g<org.andengine.c.b_2>)pItem, (org.andengine.c.b_2)pData);
			}

			@Override public void b(org.andengine.e.h.g pItem, Object pData) {
				a((org.andengine.e.h.g<org.andengine.c.b_2>)pItem, (org.andengine.c.b_2)pData);
			}
			
			public void a(org.andengine.e.h.g<org.andengine.c.b_2> pItem, org.andengine.c.b_2 pTarget) {
				showItem(selectedIndex);
			}
			public void b(org.andengine.e.h.g<org.andengine.c.b_2> pItem, org.andengine.c.b_2 pTarget) {
				pTarget.f(ShopItemPanel.this.A_() - 550);
				
			}
			
		};
		
		slideOutAction = new org.andengine.c.a.h.a() {

			@Override public void a(org.andengine.e.h.g pItem, Object pData) {
				b((org.andengine.e.h.g<org.andengine.c.b_2>)pItem, (org.andengine.c.b_2)pData);
			}

			@Override public void b(org.andengine.e.h.g pItem, Object pData) {
				a((org.andengine.e.h.g<org.andengine.c.b_2>)pItem, (org.andengine.c.b_2)pData);
			}
			
			// Empty, so slideOutAction's untyped b() has no effect.
			public void a(org.andengine.e.h.g<org.andengine.c.b_2> pItem, org.andengine.c.b_2 pTarget) {
				
			}
			public void b(org.andengine.e.h.g<org.andengine.c.b_2> pItem, org.andengine.c.b_2 pTarget) {
				// slideIn is posted through the activity again rather than called directly from
				// inside the listener.
				SceneManager.getInstance().getActivity().a(new Runnable() {

					@Override
					public void run() {
						slideIn();
					}
					
				});
			}
			
		};
	}
	
	private void createPanels() {		
		topPanel = new org.andengine.c.c.e(0, 0, 550, 75, SceneManager.getInstance().getTextureManager());
		topPanel.a(org.andengine.e.d.a.b_3);
		
		// Sits directly under the 75-high top panel, inset by 100. Its width of 450 makes its
		// right edge line up with the top panel's 550.
		bottomPanel = new org.andengine.c.c.e(100, 75, 450, 50, SceneManager.getInstance().getTextureManager());
		bottomPanel.a(org.andengine.e.d.a.b_3);
		bottomPanel.b(0.4f);
		topPanel.a(bottomPanel);
		
		// "CLASS D" stays until the first showItem call.
		titleText = new b_2(50, 10, ResourceManager.getInstance().getFont(), "CLASS D", 7,
				SceneManager.getInstance().getTextureManager());
		titleText.k(0.9f);
		topPanel.a(titleText);
		
		topPanel.b(0.4f);
		
		ownedText = new b_2(50, -5, ResourceManager.getInstance().getFont(), "owned", 20,
				SceneManager.getInstance().getTextureManager());
		ownedText.k(0.7f);
		bottomPanel.a(ownedText);
		
		a(topPanel);
	}

	@Override
	public void a() {
		topPanel.S();
		topPanel.a();
		bottomPanel.S();
		bottomPanel.a();
		ownedText.S();
		ownedText.a();
		titleText.S();
		titleText.a();
		
		// Both listeners are dropped after the panels are processed, so a move still attached
		// loses them here.
		slideInAction = null;
		slideOutAction = null;
		
		super.a();
	}

}
