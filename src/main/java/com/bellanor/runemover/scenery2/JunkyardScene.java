/*
 * Builds junkyard props on top of a Platform: car, tire, wire, pole and sign sprites go onto the
 * current GameScene2's object layer, placed from x and the height py, and are all kept in sprites
 * so a() can process them before super.a(). The sign overrides a(camera): while signArmed is true,
 * a true result from super clears the flag and calls triggerSign(), which hands the activity a
 * Runnable that calls t_() on the sign.
 */
package com.bellanor.runemover.scenery2;

import com.bellanor.runemover.menu.GameScene2;
import com.bellanor.runemover.objects.Platform;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

import java.util.ArrayList;

import org.andengine.c.a.i;
import org.andengine.c.a.p;
import org.andengine.c.a.r;
import org.andengine.c.f.a_2;

/**
 * A junkyard scene with a car, tires, wires, two poles and a do-not-enter
 * sign.
 */
public class JunkyardScene extends Platform {
    /**
     * Every sprite this class creates, in creation order.
     */
    private ArrayList<a_2> sprites = new ArrayList<a_2>();

    /**
     * True until the sign's first true check, so triggerSign() runs at most once per instance.
     */
    private boolean signArmed;
    private a_2 doNotEnterSign;

    /**
     * Creates a junkyard scene
     *
     * @param x         The x location
     * @param y         The y location
     * @param longPoles Whether the poles are placed 295 units to the right
     */
    public JunkyardScene(float x, float y, boolean longPoles) {
        super(x, y, 1, 0, 25, 0, 0, ResourceManager.getInstance()
                .getRegion("GAME_JUNKYARDTIRE0"));

        // The cast requires the current scene to be a GameScene2; any other scene throws
        // ClassCastException here.
        GameScene2 scene = (GameScene2) SceneManager.getInstance()
                .getCurrentScene();

        // Every prop's y is py less an offset.
        float py = B_() + o();

        // Add car
        a_2 car = new a_2(x - 10, py - 72,
                ResourceManager.getInstance().getRegion("GAME_JUNKYARDCAR"),
                SceneManager.getInstance().getTextureManager());
        sprites.add(car);
        scene.getObjectLayer().b(car);

        // Add tires
        for (int i = 1; i < 4; i++) {
            // i runs from 1 to 3, giving three tires at py - 21, py - 42 and py - 63, all 50 right
            // of x.
            a_2 tire = new a_2(50 + x, py - i * 21,
                    ResourceManager.getInstance().getRegion(
                            "GAME_JUNKYARDTIRE0"), SceneManager.getInstance()
                    .getTextureManager());
            sprites.add(tire);
            scene.getObjectLayer().b(tire);
        }

        // Add sideways tire
        a_2 tire = new a_2(95 + x, py - 43,
                ResourceManager.getInstance().getRegion("GAME_JUNKYARDTIRE1"),
                SceneManager.getInstance().getTextureManager());
        sprites.add(tire);
        tire.h(50f);
        scene.getObjectLayer().b(tire);

        // Add wires
        float l = 15;
        // Ten levels 15 apart, from py to py - 135, each with one wire at x and one at x + 100.
        for (int w = 0; w < 10; w++) {
            a_2 wire = new a_2(x, py - w * l, ResourceManager.getInstance()
                    .getRegion("GAME_WIRE"), SceneManager.getInstance()
                    .getTextureManager(), org.andengine.opengl.b.d.a());
            sprites.add(wire);

            // Only even levels (w = 0, 2, 4, 6, 8), so five wires in each column get a(true).
            if (w % 2 == 0)
                wire.a(true);

            scene.getObjectLayer().b(wire);

            wire = new a_2(100 + x, py - w * l, ResourceManager.getInstance()
                    .getRegion("GAME_WIRE"), SceneManager.getInstance()
                    .getTextureManager(), org.andengine.opengl.b.d.a());
            sprites.add(wire);

            if (w % 2 == 0)
                wire.a(true);

            scene.getObjectLayer().b(wire);

        }

        // Add two poles
        a_2 pole;

        float px;
        // px moves both poles and the sign together, by 0 or 295.
        if (longPoles == false)
            px = 0;
        else
            px = 295;
        // The poles sit at py - 96 and py - 192, that is 2 and 4 times 48.
        pole = new a_2(x + px, py - 2.00f * 48f,
                ResourceManager.getInstance().getRegion("GAME_POLE"),
                SceneManager.getInstance().getTextureManager());
        sprites.add(pole);
        scene.getObjectLayer().b(pole);
        pole = new a_2(x + px, py - 4.00f * 48f,
                ResourceManager.getInstance().getRegion("GAME_POLE"),
                SceneManager.getInstance().getTextureManager());
        sprites.add(pole);
        scene.getObjectLayer().b(pole);

        // Add the do-not-enter sign, which reacts to its first touch
        signArmed = true;
        // The sign shares the upper pole's position; storing it in doNotEnterSign lets the
        // Runnable in triggerSign() reach it.
        a_2 doNotEnter = doNotEnterSign = new a_2(x + px,
                py - 4.00f * 48f, ResourceManager.getInstance().getRegion(
                "GAME_DONOTENTER"), SceneManager.getInstance()
                .getTextureManager()) {

            @Override
            public boolean a(org.andengine.b.a.b camera) {
                boolean res = super.a(camera);

                // The sign stays armed while in view; the first time it is culled, it fires.
                if (signArmed && res) {
                    // Clearing the flag before triggerSign() keeps later checks from queuing
                    // another Runnable.
                    signArmed = false;
                    triggerSign();
                }

                // super's result is returned unchanged, so the override adds the trigger without
                // changing the outcome.
                return res;
            }
        };
        sprites.add(doNotEnter);
        doNotEnter.c(3f, 3f);
        scene.getObjectLayer().b(doNotEnter);
        doNotEnter.e(true);

        // The two p steps take 40 to 80 and 80 back to 40, with 1f and 0.7f as first arguments and
        // c(0.2f) after each, so the sequence ends on its starting value.
        i entityModifier = new i(new r(new p(1f,
                40f, 80f, org.andengine.e.h.a.d.a()), new org.andengine.c.a.c(0.2f), new p(
                0.7f, 80f, 40f, org.andengine.e.h.a.d.a()), new org.andengine.c.a.c(0.2f)));
        doNotEnter.a(entityModifier);
    }

    /**
     * Called the first time the sign is touched
     */
    private void triggerSign() {
        // t_() runs from a Runnable handed to the activity's a(), not directly inside the camera
        // check.
        SceneManager.getInstance().getActivity().a(new Runnable() {

            @Override
            public void run() {
                doNotEnterSign.t_();
            }

        });
    }

    @Override
    public void a() {
        // S() then a() on each sprite, then the list is emptied before super.a(), so a repeat call
        // skips them.
        for (int i = 0; i < sprites.size(); i++) {
            sprites.get(i).S();
            sprites.get(i).a();
        }

        sprites.clear();
        super.a();
    }
}
