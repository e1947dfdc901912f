/*
 * Builds and runs the game's main menu. createScene reads and adjusts saved progress through
 * ProgressData, then builds the background, the wire decorations, the menu and social buttons, and
 * a set of overlay scenes that are built only when the progress calls for them. Every entity it
 * creates is recorded in one list so that disposeScene can walk that list at teardown. Text-button
 * releases arrive in onRelease, which either enters an overlay prepared in createScene or asks
 * SceneManager to load another scene by its numeric id. Music is loaded in loadResources and
 * played, paused or reloaded by the lifecycle callbacks, and the sign-in callbacks repeat the
 * sign-in setup that createScene ends with.
 */
package com.bellanor.runemover.menu;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;

import com.bellanor.runemover.ads.EffectManager;
import com.bellanor.runemover.balance.GameProgress;
import com.bellanor.runemover.balance.Preferences;
import com.bellanor.runemover.balance.ProgressData;
import com.bellanor.runemover.button.ButtonListener;
import com.bellanor.runemover.button.TextButton;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;
import com.bellanor.runemover.scene.ExitPromoScene;
import com.bellanor.runemover.scene.FirstTimeScene;
import com.bellanor.runemover.scene.ResetBalanceScene;
import com.bellanor.runemover.scene.StoryCompleteScreen;
import com.bellanor.runemover.scene.TutorialPromptScene;
import com.bellanor.runemover.scene.UnlockScene;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL11;

import org.andengine.c.b_2;
import org.andengine.c.f.a_2;

/**
 * Main menu scene.
 */
public class MainMenuScene extends PanelScene implements ButtonListener {

    /**
     * onRelease compares buttons by identity to pick an action, so each field must hold the exact
     * instance built in addMenuButtons.
     */
    private TextButton storyButton;
    private TextButton settingsButton;
    private TextButton creditsButton;
    private TextButton toughButton;

    /**
     * Read once in createScene from isIntroPlayed, before anything else changes progress.
     * onRelease uses this snapshot rather than reading the flag again, so it reflects the state
     * when the menu was built.
     */
    private boolean isReturningPlayer;

    /**
     * Every entity the menu creates, children included, is appended here so that disposeScene
     * reaches each one. An entity built without being added would be skipped by that loop.
     */
    private ArrayList<org.andengine.c.a_2> entities;
    private ExitPromoScene exitPromoLayer;
    private org.andengine.a.b.a_2 menuMusic;
    /**
     * These overlay fields are filled only when their condition holds in createScene and otherwise
     * stay null. onRelease and onResume test for null before entering them.
     */
    private FirstTimeScene tutorialLayer;
    private UnlockScene unlockLayer;
    private StoryCompleteScreen storyLevelsLayer;
    private TutorialPromptScene tutorialPromptLayer;
    private ResetBalanceScene toughLevelsLayer;

    /**
     * Built in addGameServicesButtons. createScene reads both right after the call that builds
     * them, and the sign-in callbacks catch the exception a call before creation would raise.
     */
    private a_2 signInButton;
    private a_2 achievementsButton;

    public MainMenuScene() {
        super(1);
    }

    /**
     * Main menu screen.
     * An overlay darkens the background.
     * Positions for menu elements are based on a 1280 x 800 layout.
     */
    @Override
    public void createScene() {
        //configure the camera
        org.andengine.b.a.c camera = SceneManager.getInstance().getActivity().getCamera();
        camera.e(100000);
        camera.f(100000);
        camera.d(1);
        camera.a(false);
        camera.a(640, 400);

        entities = new ArrayList<org.andengine.c.a_2>();

        isReturningPlayer = ProgressData.getInstance().isIntroPlayed();

        // These four calls run on every build of the menu, ahead of the level and unlock checks
        // that follow.
        ProgressData.getInstance().ensureStarterFuel();
        ProgressData.getInstance().ensureStarterEngine();
        ProgressData.getInstance().ensureStarterTransmission();
        ProgressData.getInstance().ensureBatteries();

        // Example: with max level 9 and cleared level 9, the previous max is saved and max becomes
        // 10. The unlock check below then sees 10 > 9 on this same pass, so this bump must come
        // first. Max 9 with cleared 8 leaves the levels untouched.
        if (ProgressData.getInstance().getMaxLevel() == 9 && ProgressData.getInstance().getClearedLevel() == 9) {
            ProgressData.getInstance().savePreviousMaxLevel();
            ProgressData.getInstance().setMaxLevel(10);
        }

        // Both fields are reset on each build so a layer from an earlier build is not entered
        // again; disposeScene clears them too.
        unlockLayer = null;
        storyLevelsLayer = null;

        // The unlock runs only once, since it sets the flag it tests. UnlockScene is built only on
        // the pass that unlocks, and onResume enters it only when it is non-null.
        if (!ProgressData.getInstance().isToughStuffUnlocked()) {
            if (ProgressData.getInstance().getMaxLevel() > 9) {
                ProgressData.getInstance().unlockToughStuff();
                unlockLayer = new UnlockScene();
                unlockLayer.onCreate(null);
                entities.add(unlockLayer);
            }
        }

        EffectManager.getInstance().configure(Gravity.RIGHT, Gravity.TOP);
        org.andengine.c.f.a.c stars = new org.andengine.c.f.a.c(ResourceManager.getInstance().getTexture("UPGRADE"),
                2, SceneManager.getInstance().getTextureManager());
        entities.add(stars);

        //create backgrounds
        a_2 bg1 = new a_2(0, 0, ResourceManager.
                getInstance().getRegion("GAME_BACKGROUND1"),
                SceneManager.getInstance().getTextureManager());
        entities.add(bg1);
        a_2 bg2 = new a_2(1279, 200, ResourceManager.
                getInstance().getRegion("GAME_BACKGROUND2"),
                SceneManager.getInstance().getTextureManager());
        entities.add(bg2);

        bg1.k(2);
        bg1.b(bg1.n() / 2, bg1.o() / 2);
        bg2.k(2);

        //attach the backgrounds
        stars.b(bg1);
        stars.b(bg2);

        a((b_2) stars);

        //create an overlay
        org.andengine.c.c.e r = new org.andengine.c.c.e(0, 0, 1280, 800,
                SceneManager.getInstance().getTextureManager());
        entities.add(r);
        r.a(org.andengine.e.d.a.b_3);
        r.b(0.65f);
        a((b_2) r);

        //add wires to main menu
        addWireBundle(0, 215, 13, 0);
        addWireBundle(100, 790, 12, -45);
        addWireBundle(0, 550, 13, 0);
        addWireBundle(-30, 400, 5, -65);
        addWireBundle(-10, 170, 8, -20);
        addWireBundle(100, -25, 12, 40);
        addWireBundle(500, 800, 8, -80);
        addWireBundle(650, -20, 10, 55);

        // Order matters here: addGameServicesButtons must run before the Play services and sign-in
        // checks at the end of this method, which dereference achievementsButton and signInButton.
        addMenuButtons();
        addTitleLabels();
        addBackground();
        addGameServicesButtons();

        // Unlike the other overlays, the exit prompt is built on every pass, because
        // onBackKeyPressed enters it without a null check.
        exitPromoLayer = new ExitPromoScene();
        exitPromoLayer.onCreate(null);
        entities.add(exitPromoLayer);

        //check if it's first time
        if (!isReturningPlayer && ProgressData.getInstance().isFirstPlay()) {
            tutorialLayer = new FirstTimeScene();
            tutorialLayer.onCreate(null);
            entities.add(tutorialLayer);
        } else if (!ProgressData.getInstance().isTutorialFinished()) {
            tutorialPromptLayer = new TutorialPromptScene();
            tutorialPromptLayer.onCreate(null);
            entities.add(tutorialPromptLayer);
        }

        toughLevelsLayer = null;

        // Example: a pass that unlocked tough stuff above now sees it as unlocked, so
        // StoryCompleteScreen is not built. If the mode has not been played, a balance of 50000 is
        // above 40000 and builds ResetBalanceScene, while 38000 lies within 36000 to 40000 and
        // leaves the field null.
        if (!ProgressData.getInstance().isToughStuffUnlocked()) {
            storyLevelsLayer = new StoryCompleteScreen();
            storyLevelsLayer.onCreate(null);
            entities.add(storyLevelsLayer);
        } else if (!ProgressData.getInstance().isToughStuffPlayed()) {
            if (ProgressData.getInstance().getBalance() > 40000L
                    || ProgressData.getInstance().getBalance() < 36000L) {
                toughLevelsLayer = new ResetBalanceScene();
                toughLevelsLayer.onCreate(null);
                entities.add(toughLevelsLayer);
            }
        }

        addShareButtons();

        // isGooglePlayServicesAvailable returns 0 (ConnectionResult.SUCCESS) when services are
        // usable, so any other code counts as unavailable.
        if (com.google.android.gms.common.GooglePlayServicesUtil.isGooglePlayServicesAvailable(SceneManager.getInstance().getActivity()) != 0) {
            achievementsButton.d(false);
        }

        // The signed-in branch makes the same three calls with the same values as onSignedIn, and
        // the signed-out branch matches the achievements call in onSignedOut. Keep them in step
        // when changing either side.
        if (!SceneManager.getInstance().getActivity().isSignedIn()) {
            achievementsButton.d(false);
        } else {
            signInButton.f(-160f);
            signInButton.d(false);
            achievementsButton.d(true);
        }

        // Ends the loading display only after every entity and overlay above has been built.
        SceneManager.getInstance().hideLoading();
    }

    /**
     * Both buttons are anonymous subclasses that override a(...) to react to touches, and each
     * override returns true whether or not it acted.
     */
    private void addGameServicesButtons() {
        //create sign in button
        signInButton = new a_2(5, 728,
                ResourceManager.getInstance().getRegion("MENU_SIGNIN"),
                SceneManager.getInstance().getTextureManager()) {
            @Override
            public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // The event must report true from g(), and checkPlayServices must also pass,
                // before promptSignIn is called.
                if (pSceneTouchEvent.g() && SceneManager.getInstance().getActivity().checkPlayServices()) {
                    SceneManager.getInstance().getActivity().promptSignIn();
                }
                return true;
            }
        };
        signInButton.a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        a((org.andengine.c.d.d) signInButton);
        a((b_2) signInButton);
        entities.add(signInButton);

        //create achievements button
        achievementsButton = new a_2(10, 710,
                ResourceManager.getInstance().getRegion("MENU_ACHIEVEMENTS"),
                SceneManager.getInstance().getTextureManager()) {
            @Override
            public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // When signed out, this button acts like the sign-in button; when signed in, it
                // opens the achievements view.
                if (pSceneTouchEvent.g()) {
                        if (!SceneManager.getInstance().getActivity().isSignedIn()) {
                            if (SceneManager.getInstance().getActivity().checkPlayServices()) {
                                SceneManager.getInstance().getActivity().promptSignIn();
                            }
                        } else {
                            SceneManager.getInstance().getActivity().showAchievements();
                        }
                }
                return true;
            }
        };
        entities.add(achievementsButton);
        // Starts with d(false) here; createScene and the sign-in callbacks later pass true or
        // false depending on the sign-in state.
        achievementsButton.d(false);
        a((b_2) achievementsButton);
        a((org.andengine.c.d.d) achievementsButton);
    }

    @Override
    public void onResume() {
        // super.onResume runs first. A failure to play the music is printed and does not stop the
        // unlock overlay below.
        super.onResume();
        try {
            ResourceManager.getInstance().playMusic(menuMusic);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // unlockLayer is non-null only on the build that performed the unlock, so only resumes of
        // that build enter it. The next createScene resets the field to null.
        if (unlockLayer != null) {
            this.loadAndEnterWithCode(unlockLayer, 0);
        }
    }

    /**
     * Builds the Facebook, Google+ and Twitter buttons plus an animated arrow beside them. Each
     * button opens an external page through an ACTION_VIEW intent and catches any failure, so a
     * touch does not throw out of the scene.
     */
    private void addShareButtons() {
        //facebook
        a_2 fbButton = new a_2(1215, 735,
                ResourceManager.getInstance().getRegion("MENU_FB"),
                SceneManager.getInstance().getTextureManager()) {
            @Override
            public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.g()) {
                    // The preference is written before the launch is tried, so it is set even when
                    // no activity opens.
                    Preferences.getInstance().setBoolean("FB", true);
                    try {
                        String FACEBOOK_URL = "http://www.facebook.com/pages/ExampleStudio/100000000000001?v=feed";
                        Intent intent;
                        try
                        {
                            // getPackageInfo throws NameNotFoundException when the Facebook app is
                            // absent. The catch then falls back to the web page, so the app URI is
                            // used only when the package is installed.
                            SceneManager.getInstance().getActivity().getPackageManager().getPackageInfo("com.facebook.katana", 0);
                            String FACEBOOK_PAGE_ID = "fb://profile/100000000000001";
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(FACEBOOK_PAGE_ID));
                        } catch (Exception ex) {
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(FACEBOOK_URL));
                        }
                        // startActivity can still throw, for example ActivityNotFoundException
                        // when nothing handles the URI; the outer catch prints it.
                        SceneManager.getInstance().getActivity().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        };
        fbButton.a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        fbButton.b(0.7f);
        entities.add(fbButton);
        a((b_2) fbButton);
        a((org.andengine.c.d.d) fbButton);

        a_2 gpButton = new a_2(1150, 735,
                ResourceManager.getInstance().getRegion("MENU_GP"),
                SceneManager.getInstance().getTextureManager()) {
            @Override
            public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.g()) {
                    // As with the Facebook button, this flag is stored before the launch attempt.
                    Preferences.getInstance().setBoolean("GPLUS", true);
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/100000000000000000001/posts"));
                        SceneManager.getInstance().getActivity().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        };
        gpButton.a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        gpButton.b(0.7f);
        entities.add(gpButton);
        a((b_2) gpButton);
        a((org.andengine.c.d.d) gpButton);

        a_2 twitterButton = new a_2(1080, 735,
                ResourceManager.getInstance().getRegion("MENU_TWITTER"),
                SceneManager.getInstance().getTextureManager()) {
            @Override
            public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.g()) {
                    // Tries the Twitter app scheme first. startActivity throws
                    // ActivityNotFoundException when no app handles it, and the catch retries with
                    // the web address. Unlike the other two buttons, this one writes no
                    // preference.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=examplestudio"));
                        SceneManager.getInstance().getActivity().startActivity(intent);
                    } catch (Exception e) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/examplestudio"));
                            SceneManager.getInstance().getActivity().startActivity(intent);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
                return true;
            }
        };
        twitterButton.a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        entities.add(twitterButton);
        a((b_2) twitterButton);
        a((org.andengine.c.d.d) twitterButton);

        a_2 arrow = new a_2(1015, 757,
                ResourceManager.getInstance().getRegion("MENU_ARROW"),
                SceneManager.getInstance().getTextureManager());
        arrow.a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        // Built with b(0f) and never passed to the touch overload, unlike the three buttons above.
        arrow.b(0f);
        entities.add(arrow);
        a((b_2) arrow);

        // The numeric pairs in this sequence run between 1015 and 1035, and 1015 is the x the
        // arrow is constructed with, so each step starts or ends at that value.
        arrow.a(new org.andengine.c.a.i(
                new org.andengine.c.a.r(
                        new org.andengine.c.a.c(1), new org.andengine.c.a.m(new org.andengine.c.a.k(0.4f, 1015, 1035), new org.andengine.c.a.a(0.3f, 0f, 1)),
                        new org.andengine.c.a.k(0.3f, 1035, 1015), new org.andengine.c.a.k(0.4f, 1015, 1035),
                        new org.andengine.c.a.m(new org.andengine.c.a.k(0.3f, 1035, 1015), new org.andengine.c.a.a(0.3f, 1, 0f)),
                        new org.andengine.c.a.c(2))));
    }

    /**
     * The two rectangles are passed to a(...) before the two title texts, and each text sits
     * inside the bounds of one rectangle: "Run 'em" at (920, 200) within the first, "over" at
     * (1070, 290) within the second.
     */
    private void addTitleLabels() {
        //add label backgrounds
        org.andengine.c.c.e r1 = new org.andengine.c.c.e(700, 185, 580, 80,
                SceneManager.getInstance().getTextureManager());
        entities.add(r1);
        r1.a(org.andengine.e.d.a.b_3);
        r1.a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        r1.b(0.5f);
        a((b_2) r1);

        org.andengine.c.c.e r2 = new org.andengine.c.c.e(900, 290, 380, 70,
                SceneManager.getInstance().getTextureManager());
        entities.add(r2);
        r2.a(org.andengine.e.d.a.b_3);
        r2.a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        r2.b(0.5f);
        a((b_2) r2);

        //add labels
        org.andengine.c.g.b_2 runEm = new org.andengine.c.g.b_2(920, 200,
                ResourceManager.getInstance().getFont(), "Run 'em",
                SceneManager.getInstance().getTextureManager());
        entities.add(runEm);
        runEm.k(1.6f);
        runEm.a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        a((b_2) runEm);

        org.andengine.c.g.b_2 over = new org.andengine.c.g.b_2(1070, 290,
                ResourceManager.getInstance().getFont(), "over",
                SceneManager.getInstance().getTextureManager());
        entities.add(over);
        over.k(1.8f);
        over.a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        a((b_2) over);
    }

    /**
     * Example: the loop places grass pieces at x = 0, 367, 734 and 1101, all at y 694, and indices
     * 1 and 3 get a(true).
     */
    private void addBackground() {
        //add the grass strip, every second piece flipped
        for (int i = 0; i < 4; i++) {
            a_2 grs = new a_2(367 * i, 694,
                    ResourceManager.getInstance().getRegion("MENU_GRASS"),
                    SceneManager.getInstance().getTextureManager());
            entities.add(grs);
            if (i % 2 == 1) {
                grs.a(true);
            }
            a((b_2) grs);
        }

        // The four figures are added after the grass, in the order car, mummy, hand, zombie.
        a_2 car = new a_2(0, 520,
                ResourceManager.getInstance().getRegion("MENU_CAR"),
                SceneManager.getInstance().getTextureManager());
        a((b_2) car);
        entities.add(car);

        a_2 mummy = new a_2(480, 340,
                ResourceManager.getInstance().getRegion("MENU_MUMMY"),
                SceneManager.getInstance().getTextureManager());
        a((b_2) mummy);
        entities.add(mummy);

        a_2 hand = new a_2(805, 420,
                ResourceManager.getInstance().getRegion("MENU_HAND"),
                SceneManager.getInstance().getTextureManager());
        a((b_2) hand);
        entities.add(hand);

        a_2 zombie = new a_2(980, 380,
                ResourceManager.getInstance().getRegion("MENU_ZOMBIE"),
                SceneManager.getInstance().getTextureManager());
        a((b_2) zombie);
        entities.add(zombie);
    }

    /**
     * The four text buttons share x 80 and a size of 350 by 80, and step by 120 in y, from 120 to
     * 480. Each passes this scene as its listener, so releases come back to onRelease.
     */
    private void addMenuButtons() {
        //play button
        storyButton = new TextButton(80, 120, 350, 80, "story", this, this);
        a((b_2) storyButton);
        entities.add(storyButton);
        //tough stuff
        toughButton = new TextButton(80, 240, 350, 80, "tough stuff", this, this);
        a((b_2) toughButton);
        entities.add(toughButton);

        // The lock board and its LOCKED text are built only while tough stuff is still locked. The
        // text is passed to lock.a(...) rather than to the scene, and both go into entities
        // separately so disposeScene reaches the text as well.
        if (!ProgressData.getInstance().isToughStuffUnlocked()) {
            a_2 lock = new a_2(100, 260,
                    ResourceManager.getInstance().getRegion("MENU_BOARD"),
                    SceneManager.getInstance().getTextureManager());
            entities.add(lock);

            org.andengine.c.g.b_2 locked = new org.andengine.c.g.b_2(60, -5,
                    ResourceManager.getInstance().getFont(), "LOCKED",
                    SceneManager.getInstance().getTextureManager());
            locked.k(0.7f);
            locked.a(0.3f, 0.3f, 0.3f);
            locked.a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            entities.add(locked);
            lock.a(locked);
            lock.h(8);
            a((b_2) lock);
        }

        settingsButton = new TextButton(80, 360, 350, 80, "settings", this, this);
        a((b_2) settingsButton);
        entities.add(settingsButton);

        //credits button
        creditsButton = new TextButton(80, 480, 350, 80, "credits", this, this);
        a((b_2) creditsButton);
        entities.add(creditsButton);
    }

    /**
     * Create a graphic entity that represents a bundle of multiple wires.
     * @param x the x spawn position
     * @param y the y spawn position
     * @param wireCount number of wires
     * @param rotation rotation in degrees
     */
    private void addWireBundle(float x, float y, int wireCount, float rotation) {
        // The group and each of its wires are recorded in entities separately.
        org.andengine.c.a_2 wiresGroup = new org.andengine.c.a_2();
        entities.add(wiresGroup);

        //add wires with relative positions to their parent
        int xDif = 104;
        int yDif = 8;

        // Wire i sits at (104 * i, 8 * i) inside the group. For example, 13 wires put the last one
        // at (1248, 96), before the group's own position and angle apply.
        for (int i = 0; i < wireCount; i++) {
            a_2 wire = new a_2(xDif * i, yDif * i,
                    ResourceManager.getInstance().getRegion("UPGRADE_WIRE"),
                    SceneManager.getInstance().getTextureManager());
            wiresGroup.a(wire);
            entities.add(wire);
        }

        // Position and angle are set on the group only after all wires are added, so the whole
        // bundle shares one offset and one rotation.
        wiresGroup.b(x, y);
        wiresGroup.h(rotation);
        a(wiresGroup);
    }

    @Override
    public void disposeScene() {
        // The music is paused and the conditional layers are dropped before the entity loop runs.
        ResourceManager.getInstance().pauseMusic(menuMusic);

        unlockLayer = null;
        storyLevelsLayer = null;

        this.C();
        // Each recorded entity receives S() and then a(). The list is cleared afterwards, and
        // createScene also replaces it, so a later build starts from an empty collection.
        for (int i = 0; i < entities.size(); i++) {
            entities.get(i).S();
            entities.get(i).a();
        }
        entities.clear();

        this.T();
        this.S();

        System.gc();
    }

    @Override
    public void loadResources() {
        // A failure to load or configure the music is printed, and the method goes on to load the
        // font, menu and upgrade resources.
        try {
            menuMusic = ResourceManager.getInstance().loadMusic("sfx/menus/music.ogg");
            menuMusic.a(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ResourceManager.getInstance().loadFont();
        ResourceManager.getInstance().loadMenu();
        ResourceManager.getInstance().loadUpgrade();
    }

    @Override
    public void onBackKeyPressed() {
        if (y()) {
            this.refresh();
        } else {
            this.loadAndEnterWithCode(exitPromoLayer, 0);
        }
    }

    @Override
    public boolean onRelease(TextButton button) {
        if (button == storyButton) {
            //game progress initialisations
            GameProgress.getInstance().setCoins(0);
            GameProgress.getInstance().setScore(0);

            // For a new player, the first test matches only if createScene built FirstTimeScene,
            // and the second only if it built TutorialPromptScene. In any other case the player
            // goes to level 0 through scene 7.
            if (!isReturningPlayer) {
                if (ProgressData.getInstance().isFirstPlay() && tutorialLayer != null) {
                    this.loadAndEnterWithCode(tutorialLayer, 0);
                } else if (!ProgressData.getInstance().isTutorialFinished() && tutorialPromptLayer != null) {
                    this.loadAndEnterWithCode(tutorialPromptLayer, 0);
                } else {
                    GameProgress.getInstance().setLevel(0);
                    SceneManager.getInstance().loadScene(7);
                }
            } else {
                // A returning player goes to scene 3. When resource group 3 is not loaded yet, 3
                // is stored as the start scene id and scene 5 is loaded instead.
                if (!ResourceManager.getInstance().isLoaded(3)) {
                    SceneManager.getInstance().setStartSceneId(3);
                    SceneManager.getInstance().loadScene(5);
                } else {
                    SceneManager.getInstance().loadScene(3);
                }
            }
        } else if (button == settingsButton) {
            SceneManager.getInstance().loadScene(8);
        } else if (button == creditsButton) {
            SceneManager.getInstance().loadScene(10);
        } else if (toughButton != null && button == toughButton) {
            // While tough stuff is locked, only StoryCompleteScreen can be entered, and a null
            // field means the press does nothing.
            if (!ProgressData.getInstance().isToughStuffUnlocked()) {
                if (storyLevelsLayer != null) {
                    this.loadAndEnterWithCode(storyLevelsLayer, 0);
                }
            } else {
                // When createScene built ResetBalanceScene, that overlay is entered instead of
                // starting the mode.
                if (toughLevelsLayer != null) {
                    this.loadAndEnterWithCode(toughLevelsLayer, 0);
                } else {
                    // The first entry records the mode as played and sets the free-ride selection
                    // to index 0 of pack 1. Later entries skip this, so a saved selection is kept.
                    if (!ProgressData.getInstance().isToughStuffPlayed()) {
                        ProgressData.getInstance().markToughStuffPlayed();
                        ProgressData.getInstance().setLastFreeRideSelectionIndex(0);
                        ProgressData.getInstance().setLastFreeRideSelectionPack(1);
                    }
                    GameProgress.getInstance().setScore(1);
                    if (!ResourceManager.getInstance().isLoaded(3)) {
                        SceneManager.getInstance().setStartSceneId(3);
                        SceneManager.getInstance().loadScene(5);
                    } else {
                        SceneManager.getInstance().loadScene(3);
                    }
                }
            }
        }
        return true;
    }

    @Override
    public boolean onPress(TextButton button) {
        return true;
    }

    @Override
    public void startMusic() {
        super.startMusic();
        // The activity's pause releases the music, so it is loaded again, as the other menus do.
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
        pauseMusic();
    }

    @Override
    public void onSignedOut() {
        super.onSignedOut();
        try {
            signInButton.d(true);
            signInButton.f(5f);
            achievementsButton.d(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSignedIn() {
        super.onSignedIn();
        try {
            signInButton.d(false);
            signInButton.f(-160f);
            achievementsButton.d(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
