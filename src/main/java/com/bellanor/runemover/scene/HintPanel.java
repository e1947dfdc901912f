/*
 * Base for timed hint panels. When duration is positive, startTimedHide registers a timed entry
 * whose b hook calls startDelayedCallback, which registers a second entry built from 2 and
 * completionCallback. That callback's typed b posts a Runnable through the activity's a(), where
 * the panel calls S() on itself and passes its id to the listener.
 */
package com.bellanor.runemover.scene;

import org.andengine.c.b_2;

import com.bellanor.runemover.listener.IndexListener;
import com.bellanor.runemover.resources.SceneManager;

public class HintPanel extends org.andengine.c.c.e
{
	private IndexListener listener;
	private int index;
	/**
	 * Built once in the constructor and shared by every startDelayedCallback call; the untyped a
	 * and b forward to the typed overloads, and only the typed b does any work.
	 */
	private org.andengine.c.a.h.a completionCallback;
	private final float duration;
	
	
	public int getIndex()
	{
		return index;
	}
	
	public HintPanel(float pX, float pY, float pWidth, float pHeight, float duration, int id, IndexListener listener) 
	{
		super(pX, pY, pWidth, pHeight, SceneManager.getInstance().getTextureManager());
		
		this.listener = listener;
		this.index = id;
		a(org.andengine.e.d.a.b_3);
		b(0.5f);
		
		this.duration = duration;
		
		completionCallback = new org.andengine.c.a.h.a()
		{
			@Override
			public void a(org.andengine.e.h.g pModifier, Object pItem) {
				b(pModifier, (b_2) pItem);
			}

			@Override
			public void b(org.andengine.e.h.g pModifier, Object pItem) {
				a(pModifier, (b_2) pItem);
			}

			public void a(org.andengine.e.h.g<b_2> pModifier, b_2 pItem) {
			}

			public void b(org.andengine.e.h.g<b_2> pModifier, b_2 pItem) {
				
				final HintPanel me = HintPanel.this;
				SceneManager.getInstance().getActivity().a(
						new Runnable()
						{
							@Override
							public void run() {
								// Stops before S() and the listener whenever H() returns false.
								if(me != null && ! me.H())
									return;
								
								me.S();
								
								if(HintPanel.this.listener != null)
									HintPanel.this.listener.onIndex(index);
							}
						}
					);
			}
		};
	}
	
	public void startDelayedCallback()
	{
		if(this == null)
			return;
		a(new org.andengine.c.a.g(2, completionCallback));
	}
	
	public void startTimedHide()
	{
		// A zero or negative duration registers nothing, so the chain never starts from here.
		if(duration > 0)
			a(new org.andengine.c.a.c(duration, new org.andengine.c.a.h.a()
			{
				@Override
				public void a(org.andengine.e.h.g pModifier, Object pItem) {
					b(pModifier, (b_2) pItem);
				}

				@Override
				public void b(org.andengine.e.h.g pModifier, Object pItem) {
					a(pModifier, (b_2) pItem);
				}

				public void a(org.andengine.e.h.g<b_2> pModifier, b_2 pItem) { }

				public void b(org.andengine.e.h.g<b_2> pModifier, b_2 pItem) {
					startDelayedCallback();
				}
			}));
	}
}
