package com.bellanor.runemover.map;

import com.bellanor.runemover.listener.PointListener;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

import java.util.ArrayList;

import org.andengine.c.a_2;
import org.andengine.c.g.b_2;

/**
 * This is the base class for the first "FirstWorldMap" and the second world
 * map. It just includes the common parts
 * 
 */
public class MapLayer extends a_2 {

    /**
     * The list of the map plate sprites
     */
    private ArrayList<org.andengine.c.f.a_2> plates;

    /**
     * The list of the check sprites for the already cleared levels
     */
    private ArrayList<org.andengine.c.f.a_2> ticks;

    /**
     * The level names on the plates
     */
    private ArrayList<b_2> labels;

    /**
     * The batch into which the plates and ticks are drawn
     */
    private org.andengine.c.f.a.c background;

    /**
     * The listener notified when a plate is touched
     */
    private PointListener listener;

    /**
     * The index given at construction
     */
    private int worldIndex;

    public MapLayer(final int aWorldIndex, final PointListener aListener) {
        super();

        listener = aListener;
        worldIndex = aWorldIndex;
        plates = new ArrayList<org.andengine.c.f.a_2>();
        ticks = new ArrayList<org.andengine.c.f.a_2>();
        labels = new ArrayList<b_2>();

        // 22 is the number of sprites the batch can hold
        background = new org.andengine.c.f.a.c(0, 0, ResourceManager.getInstance().getTexture("MAP"), 22, SceneManager.getInstance().getTextureManager());

        a(background);

    }

    /**
     * Plates are stored in call order, so the index used by getPlateX/Y is the order of the
     * addPlate calls. Each plate takes one slot of the 22-slot batch and each tick takes another,
     * so eleven cleared plates fill it exactly.
     */
    public void addPlate(final float x, final float y, final String name, final int levelIndex, final boolean projectionEnabled, final boolean cleared) {
        final org.andengine.c.f.a_2 plate = new org.andengine.c.f.a_2(x, y, ResourceManager.getInstance().getRegion("MAP_PLATE"), SceneManager.getInstance().getTextureManager()) {
            @Override
            public boolean a(final org.andengine.input.a.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                // Only enabled plates respond. The listener gets the levelIndex and the x and y
                // given to addPlate, not the plate's current position.
                if (pSceneTouchEvent.g() && projectionEnabled) {
                    listener.onPoint(levelIndex, x, y);
                    return true;
                }
                return false;
            }
        };

        plates.add(plate);
        if (projectionEnabled) {
            // Only enabled plates are passed to the current scene here, but show() passes every
            // plate, disabled ones included.
            SceneManager.getInstance().getCurrentScene().a((org.andengine.c.d.d) plate);
        }
        else {
            plate.a(0.5f, 0.5f, 0.5f, 0.5f);
        }

        final b_2 text = new b_2(60 + x, y, ResourceManager.getInstance().getFont(), name, SceneManager.getInstance().getTextureManager());
        text.k(0.5f);
        text.f(60 + x - text.n() * 0.25f);
        if (!projectionEnabled) {
            text.a(0.5f, 0.5f, 0.5f, 0.5f);
        }
        labels.add(text);

        background.b(plate);

        if (cleared) {
            final org.andengine.c.f.a_2 tick = new org.andengine.c.f.a_2(12 + x, y - 11, ResourceManager.getInstance().getRegion("MAP_TICK"), SceneManager.getInstance().getTextureManager());

            ticks.add(tick);

            background.b(tick);
        }

        a(text);

    }

    public void hide() {
        d(false);
        g(true);
        h(true);

        // These loops cover plates only. Ticks and labels are not passed to the scene.
        for (int i = 0; i < plates.size(); i++) {
            SceneManager.getInstance().getCurrentScene().b((org.andengine.c.d.d) plates.get(i));
        }
    }

    public void show() {
        d(true);
        g(false);
        h(false);

        // Each plate is taken away first, so it stays registered once and hide() frees it.
        for (int i = 0; i < plates.size(); i++) {
            SceneManager.getInstance().getCurrentScene().b((org.andengine.c.d.d) plates.get(i));
            SceneManager.getInstance().getCurrentScene().a((org.andengine.c.d.d) plates.get(i));
        }
    }

    @Override
    public void a() {
        // Plates, ticks and labels are processed and their lists emptied before the batch and the
        // superclass are handled.
        for (int i = 0; i < plates.size(); i++) {
            plates.get(i).S();
            plates.get(i).a();
        }
        plates.clear();

        for (int i = 0; i < ticks.size(); i++) {
            ticks.get(i).S();
            ticks.get(i).a();
        }
        ticks.clear();

        for (int i = 0; i < labels.size(); i++) {
            labels.get(i).S();
            labels.get(i).a();
        }
        labels.clear();

        background.a();

        super.a();
    }

    /**
     * Gets the x value of the plate with the given
     * 
     * @param index
     *            the index of the level
     * @return if it's not -1 then the x value of the plate otherwise the x
     *         value of the first level
     */
    public float getPlateX(final int index) {

        float toReturn = 0;

        try {
            // Any failing lookup, -1 or an index past the last plate, falls back to plate 0. With
            // no plates the fallback throws as well.
            toReturn = plates.get(index).A_();
        }
        catch (final Exception e) {// On -1
            toReturn = plates.get(0).A_();
        }

        return toReturn;
    }

    /**
     * Gets the y value of the plate with the given
     * 
     * @param index
     *            the index of the level
     * @return if it's not -1 then the y value of the plate otherwise the y
     *         value of the first level
     */
    public float getPlateY(final int index) {

        float toReturn = 0;

        try {
            toReturn = plates.get(index).B_();
        }
        catch (final Exception e) {// On -1
            toReturn = plates.get(0).B_();
        }

        return toReturn;
    }

}
