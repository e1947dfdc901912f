/*
 * Builds a static credits-style menu screen with its music. loadResources loads the track plus the
 * font, menu and upgrade resources. createScene then sets fixed camera values, restarts
 * EffectManager, and passes to the scene's a method a background group, a 1280 by 800 overlay,
 * eight rotated rows of wire tiles, and logos and text; every entity it creates is recorded in
 * sprites. disposeScene pauses the music and works through that list, and the back key hands scene
 * index 1 to SceneManager.
 */
package com.bellanor.runemover.menu;

import java.util.ArrayList;

import org.andengine.c.b_2;

import com.bellanor.runemover.ads.EffectManager;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

public class MenuScene extends PanelScene {

    /**
     * Set by loadResources and replaced with a freshly loaded track on every startMusic call;
     * createScene, pauseMusic and disposeScene all act on whichever instance it holds at that
     * moment.
     */
    private org.andengine.a.b.a_2 menuMusic;
    /**
     * Every entity built by createScene and addUpgradeWires is appended here, wire containers and
     * their tiles included, so disposeScene can reach each one; one createScene leaves 108
     * entries.
     */
    private ArrayList<org.andengine.c.a_2> sprites;

    public MenuScene() {
        super(10);
    }

    @Override
    public void createScene() {

        // Camera
        org.andengine.b.a.c camera = SceneManager.getInstance().getActivity()
                .d();
        // These values are applied on every createScene; the 640, 400 pair passed last is half of
        // the 1280 by 800 used for the overlay below.
        camera.e(100000.0f);
        camera.f(100000.0f);
        camera.d(1.f);
        camera.a(false);
        camera.a(640.f, 400.f);

        // Both calls run on every scene build, reset before start, not once per application.
        EffectManager.getInstance().reset();
        EffectManager.getInstance().start();

        // Static sprites
        sprites = new ArrayList<org.andengine.c.a_2>();
        org.andengine.c.f.a.c upgrade = new org.andengine.c.f.a.c(
                ResourceManager.getInstance().getTexture("UPGRADE"), 2,
                SceneManager.getInstance().getTextureManager());
        sprites.add(upgrade);

        org.andengine.c.f.a_2 gameBackground1 = new org.andengine.c.f.a_2(0.f, 0.f, ResourceManager
                .getInstance().getRegion("GAME_BACKGROUND1"),
                SceneManager.getInstance().getTextureManager());
        sprites.add(gameBackground1);
        org.andengine.c.f.a_2 gameBackground2 = new org.andengine.c.f.a_2(1280.f - 1.f, 200.f,
                ResourceManager.getInstance().getRegion("GAME_BACKGROUND2"),
                SceneManager.getInstance().getTextureManager());
        sprites.add(gameBackground2);
        gameBackground1.k(2.0f);
        gameBackground1.b(
                gameBackground1.n() / 2,
                gameBackground1.o() / 2);
        gameBackground2.k(2.0f);
        // The backgrounds go to upgrade.b rather than to the scene; only upgrade itself is passed
        // to the scene's a method on the next line.
        upgrade.b(gameBackground1);
        upgrade.b(gameBackground2);
        a((b_2) upgrade);

        // Black background
        org.andengine.c.c.e black = new org.andengine.c.c.e(0f, 0f, 1280.f,
                800.f, SceneManager.getInstance().getTextureManager());
        black.a(org.andengine.e.d.a.b_3);
        sprites.add(black);
        black.b(0.65f);
        a((b_2) black);

        // Upgrades
        this.addUpgradeWires(0.f, 215.f, 13, 0.f);
        this.addUpgradeWires(100.f, 790.f, 12, -45.f);
        this.addUpgradeWires(0.f, 550.f, 13, 0.0f);
        this.addUpgradeWires(-30.f, 400.f, 5, -65.f);
        this.addUpgradeWires(-10.f, 170.f, 8, -20.f);
        this.addUpgradeWires(100.f, -25.f, 12, 40.f);
        this.addUpgradeWires(500.f, 800.f, 8, -80.f);
        this.addUpgradeWires(650.f, -20.f, 10, 55.f);

        org.andengine.c.f.a_2 smallIcon = new org.andengine.c.f.a_2(50.f, 30.f,
                ResourceManager.getInstance().getRegion("MENU_ICON"),
                SceneManager.getInstance().getTextureManager());
        a((b_2) smallIcon);
        sprites.add(smallIcon);

        // Texts and credits
        org.andengine.c.g.b_2 title = new org.andengine.c.g.b_2(150.f, 70f,
                ResourceManager.getInstance().getFont(), "Run 'em over",
                SceneManager.getInstance().getTextureManager());
        sprites.add(title);
        title.k(0.8f);
        a((b_2) title);

        org.andengine.c.g.b_2 copyright = new org.andengine.c.g.b_2(500.f, 70f, ResourceManager
                .getInstance().getFont(), "Copyright Sample Studio, 2013",
                SceneManager.getInstance().getTextureManager());
        sprites.add(copyright);
        copyright.k(0.8f);
        a((b_2) copyright);

        org.andengine.c.f.a_2 logo = new org.andengine.c.f.a_2(1100.f, 50.f, ResourceManager
                .getInstance().getRegion("MENU_LOGO"),
                SceneManager
                        .getInstance().getTextureManager());
        a((b_2) logo);
        sprites.add(logo);

        org.andengine.c.g.b_2 madeBy = new org.andengine.c.g.b_2(-140.f, 150f, ResourceManager
                .getInstance().getFont(),
                "design, programming & graphics\n"
                        + "(not including licensed art)\n"
                        + "                    Sam Sample",
                SceneManager
                        .getInstance().getTextureManager());
        madeBy.k(0.6f);
        a((b_2) madeBy);
        sprites.add(madeBy);

        org.andengine.c.g.b_2 musicBy = new org.andengine.c.g.b_2(-110.f, 300.f, ResourceManager
                .getInstance().getFont(),
                "Music courtesy of Kevin Macleod\n" + "www.incompetech.com",
                SceneManager
                        .getInstance().getTextureManager());
        musicBy.k(0.6f);
        a((b_2) musicBy);
        sprites.add(musicBy);

        org.andengine.c.g.b_2 poweredBy = new org.andengine.c.g.b_2(5.f, 460f, ResourceManager
                .getInstance().getFont(), "Powered by",
                SceneManager.getInstance()
                        .getTextureManager());
        poweredBy.k(0.7f);
        a((b_2) poweredBy);
        sprites.add(poweredBy);

        org.andengine.c.f.a_2 andLogo = new org.andengine.c.f.a_2(50.f, 550.f, ResourceManager
                .getInstance().getRegion("MENU_ANDENGINE"),
                SceneManager.getInstance()
                        .getTextureManager());
        a((b_2) andLogo);
        sprites.add(andLogo);
        org.andengine.c.g.b_2 andLogoText = new org.andengine.c.g.b_2(150.f, 570.f, ResourceManager
                .getInstance().getFont(), "AndEngine",
                SceneManager.getInstance()
                        .getTextureManager());
        andLogoText.k(0.7f);
        a((b_2) andLogoText);
        sprites.add(andLogoText);

        org.andengine.c.f.a_2 box2dLogo = new org.andengine.c.f.a_2(50.f, 650.f, ResourceManager
                .getInstance().getRegion("MENU_BOX2D"),
                SceneManager.getInstance()
                        .getTextureManager());
        a((b_2) box2dLogo);
        sprites.add(box2dLogo);
        org.andengine.c.g.b_2 box2dLogoText = new org.andengine.c.g.b_2(160.f, 670.f, ResourceManager
                .getInstance().getFont(), "Box2D",
                SceneManager.getInstance()
                        .getTextureManager());
        box2dLogoText.k(0.7f);
        a((b_2) box2dLogoText);
        sprites.add(box2dLogoText);

        org.andengine.c.g.b_2 specialThanks = new org.andengine.c.g.b_2(750.f, 350.f, ResourceManager
                .getInstance().getFont(), "Special thanks to",
                SceneManager.getInstance().getTextureManager());
        specialThanks.k(0.7f);
        specialThanks.a(0.6f, 0.6f, 0.6f);
        a((b_2) specialThanks);
        sprites.add(specialThanks);

        org.andengine.c.g.b_2 darling = new org.andengine.c.g.b_2(500.f, 385f, ResourceManager
                .getInstance().getFont(),
                "My darling\n        for her patience and\n        understanding",
                SceneManager.getInstance().getTextureManager());
        darling.k(0.6f);
        darling.a(0.6f, 0.6f, 0.6f);
        a((b_2) darling);
        sprites.add(darling);

        org.andengine.c.g.b_2 son = new org.andengine.c.g.b_2(460.f, 500f, ResourceManager
                .getInstance().getFont(),
                "My son\n       for making me step away from\n       the computer once in a while",
                SceneManager.getInstance().getTextureManager());
        son.k(0.6f);
        son.a(0.6f, 0.6f, 0.6f);
        a((b_2) son);
        sprites.add(son);

        org.andengine.c.g.b_2 people = new org.andengine.c.g.b_2(490.f, 640f, ResourceManager
                .getInstance().getFont(),
                "All the individuals\n       who were giving me ideas",
                SceneManager.getInstance().getTextureManager());
        people.k(0.6f);
        people.a(0.6f, 0.6f, 0.6f);
        a((b_2) people);
        sprites.add(people);

        // Relies on menuMusic having been set by loadResources or startMusic; if it is still null
        // the call throws here and the exception is only printed, leaving the scene built but the
        // track not started.
        try {
            // Starts the music
            menuMusic.a(true);
            ResourceManager.getInstance().playMusic(menuMusic);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tile i sits at (i*104, i*8) inside one container, so with 13 tiles the last is at (1248,
     * 96). The container and every tile go into sprites. x, y and r are applied once to the
     * container rather than to each tile, and the container is then passed to the scene's a
     * method.
     */
    private void addUpgradeWires(float x, float y, int tiles, float r) {
        org.andengine.c.a_2 wires = new org.andengine.c.a_2();
        sprites.add(wires);

        for (int i = 0; i < tiles; ++i) {
            org.andengine.c.f.a_2 tile = new org.andengine.c.f.a_2(i * 104.f, i * 8.f,
                    ResourceManager.getInstance().getRegion("UPGRADE_WIRE"),
                    SceneManager.getInstance().getTextureManager());
            wires.a(tile);
            sprites.add(tile);
        }

        wires.b(x, y);
        wires.h(r);
        a(wires);
    }

    /**
     * Pauses the track first, calls C(), runs S() then a() on every recorded entity, empties the
     * list, and ends with T(), S() and a collection request; an entity added in createScene but
     * not to sprites is never reached here.
     */
    @Override
    public void disposeScene() {
        // Pause music
        ResourceManager.getInstance().pauseMusic(
                menuMusic);
        C();

        // Dispose entities
        for (int i = 0; i < sprites.size(); ++i) {
            sprites.get(i).S();
            sprites.get(i).a();
        }
        sprites.clear();
        T();
        S();
        System.gc();
    }

    /**
     * The music load is guarded on its own: if it throws, menuMusic keeps its previous value (null
     * on first use) and the font, menu and upgrade loads below still run.
     */
    @Override
    public void loadResources() {
        try {
            menuMusic = ResourceManager.getInstance().loadMusic(
                    "sfx/menus/music.ogg");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Resources
        ResourceManager.getInstance().loadFont();
        ResourceManager.getInstance().loadMenu();
        ResourceManager.getInstance().loadUpgrade();
    }

    @Override
    public void onBackKeyPressed() {
        SceneManager.getInstance().loadScene(1);
    }

    /**
     * Each call loads the track again from the same path and overwrites menuMusic before playing
     * it; unlike loadResources, the load sits outside the try, so an exception from loadMusic
     * reaches the caller.
     */
    @Override
    public void startMusic() {
        super.startMusic();
        menuMusic = ResourceManager.getInstance().loadMusic("sfx/menus/music.ogg");
        try {
            menuMusic.a(true);
            ResourceManager.getInstance().playMusic(menuMusic);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pauseMusic() {
        super.pauseMusic();
        ResourceManager.getInstance().pauseMusic(menuMusic);
    }

    @Override
    public void onPause() {
        // Delegates to pauseMusic, so an override of pauseMusic also changes what happens on
        // pause.
        this.pauseMusic();
    }

}
