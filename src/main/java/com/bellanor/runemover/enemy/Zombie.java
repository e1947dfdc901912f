/*
 * Runs one zombie enemy in two forms: a walking, animated sprite rig carried along the level's
 * path by a kinematic base body, and after a hit a Box2D ragdoll of eleven dynamic bodies joined
 * by revolute joints. Construction builds the parts, the sensor base body, the ragdoll bodies
 * (inactive and asleep) and their joints, then places the base on the path. The per-frame override
 * a(float) runs exactly one branch of an else-if chain, chosen by the shared flags hitPending,
 * walking, locked, lockedWalking, deathTime and ghost. activate() starts walking, hit() or the
 * locked speed check leads to die(), and die() hands the sprites over to the ragdoll and starts a
 * death timer. After three seconds setGhostFilter changes collisions, and collapse() later sets
 * the finished flag that isFinished reports.
 */
package com.bellanor.runemover.enemy;

import android.util.FloatMath;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.bellanor.runemover.effects.BloodSplatter;
import com.bellanor.runemover.enemy.offset.BodyOffsets;
import com.bellanor.runemover.enemy.offset.PathPoints;
import com.bellanor.runemover.enemy.part.BodyPart;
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
import com.bellanor.runemover.menu.GameScene2;
import com.bellanor.runemover.resources.Achievements;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;
import com.bellanor.runemover.core.physics.PhysicsWorld;
import com.bellanor.runemover.vehicle.Car;

import java.util.Random;

import org.andengine.d.a.a.b;

public class Zombie extends org.andengine.c.a_2{

    /**
     * The eleven sprite parts, each built in setZombieType. activateBodies pairs each one with a
     * body, and that pairing follows the code there rather than the field names, e.g.
     * rightShinShape drives the rightThigh body.
     */
    public BodyPart spineShape;
    public BodyPart headShape;
    public BodyPart torsoShape;
    public BodyPart leftArmShape;
    public BodyPart leftThighShape;
    public BodyPart leftFootShape;
    public BodyPart rightArmShape;
    public BodyPart pelvisShape;
    public BodyPart rightShinShape;
    public BodyPart rightFootShape;
    public BodyPart rightHandShape;

    protected PhysicsWorld world;
    /**
     * Kinematic sensor body that carries the living zombie. updatePath moves it on every step, and
     * die() deactivates it before the ragdoll takes over.
     */
    protected Body baseBody;
    private Body pelvis;
    protected Body leftThigh;
    protected Body head;
    protected Body torso;
    protected Body leftShin;
    protected Body leftFoot;
    protected Body leftArm;
    protected Body rightThigh;
    protected Body rightShin;
    protected Body rightFoot;
    protected Body rightArm;
    /**
     * Two groan and three hurt clips. playGroanSound and playHurtSound pick from them with
     * random.nextInt(2) and nextInt(3), so those bounds must match these array lengths.
     */
    private org.andengine.a.c.a_2[] groanSounds;
    private org.andengine.a.c.a_2[] hurtSounds;

    /**
     * Connector from torsoShape to baseBody, registered with the world while the zombie is alive
     * and removed by detachBase during death.
     */
    private b baseConnector;
    /**
     * Per-part connectors that activateBodies recreates and deactivateBodies removes. They stay
     * null until activateBodies has run once.
     */
    private org.andengine.d.a.a.b headJoint;
    private org.andengine.d.a.a.b pelvisJoint;
    private org.andengine.d.a.a.b torsoJoint;
    private org.andengine.d.a.a.b leftArmJoint;
    private org.andengine.d.a.a.b leftThighJoint;
    private org.andengine.d.a.a.b leftFootJoint;
    private org.andengine.d.a.a.b rightArmJoint;
    private org.andengine.d.a.a.b rightShinJoint;
    private org.andengine.d.a.a.b rightThighJoint;
    private org.andengine.d.a.a.b rightFootJoint;
    private org.andengine.d.a.a.b rightHandJoint;

    /**
     * One definition shared by every body this class creates. It is a sensor when the base body is
     * built, and createBodies sets isSensor to false for all ragdoll bodies after that.
     */
    protected FixtureDef fixtureDef;

    protected float fixtureOffset;

    public float posX;
    public float posY;

    protected GameScene2 levelManager;

    /**
     * Seconds per animation and path step. Each elapsed duration advances pathStep by one and
     * moves the base along the path once.
     */
    protected float frameDuration;
    protected BloodSplatter bloodSplatter;

    protected boolean walking = false;
    private boolean locked = false;
    /**
     * Set instead of walking for locked zombies. In that mode only the head animates and the
     * zombie does not move along the path.
     */
    private boolean lockedWalking = false;
    /**
     * Threshold that the locked branch of a(float) compares with Car.getTopY(). Once that value
     * exceeds it, the locked zombie dies without blood.
     */
    private float lockedSpeed = 0f;

    protected boolean dead = false;
    /**
     * Set by hit() and consumed on the next update, which then calls die() and plays the blood
     * splatter.
     */
    private boolean hitPending = false;
    /**
     * Rows are read as [x, y, angle in degrees]. findPathIndex needs x to ascend, and updatePath
     * also reads the row at pathIndex + 1.
     */
    private float[][] pathPoints;
    private float pathX;
    private float pathY;
    /**
     * Start of the current path segment. updatePath only ever lowers it, and never below 0.
     */
    private int pathIndex;
    private float pathAngle;
    private float pathT;

    /**
     * Current row in the PathPoints frame tables. It wraps to 0 after the last row of
     * sideLoopPoints.
     */
    private int pathStep = 0;
    private float frameTimer = 0f;

    /**
     * A value of 0 means no death timer is running. die()'s posted runnable sets it and
     * setGhostFilter clears it, which hands the update from the death branch to the ghost branch.
     */
    protected long deathTime = 0;
    private boolean ghost = false;
    private boolean finished = false;
    /**
     * Read in this class only to keep the head's angle from being animated while walking.
     */
    protected boolean isDying;
    private boolean hurtSoundPlayed = false;

    private org.andengine.b.a.c camera;
    private boolean soundsMuted;
    private float linearDamping = 0.7f;
    /**
     * The cY given to the constructor. lock() shifts the base body down by spawnOffset / 72.
     */
    private float spawnOffset = 0f;

    /**
     * Supplies the starting animation frame, the loose joints in createJoints and the choice of
     * sound clip.
     */
    private Random random = new Random();

    public Zombie( float cX, float cY, int zombieType, boolean locked ) {
        super( 0, 0);

        // Stored before setup because createJoints, reached through setup, reads it to decide
        // whether to leave joints out.
        this.locked = locked;

        setup( cX, cY, zombieType );
    }

    private void setup(float cX, float cY, int zombieType) {
        this.camera = SceneManager.getInstance().getActivity().getCamera();
        soundsMuted = false;

        this.groanSounds = new org.andengine.a.c.a_2[2];
        this.groanSounds[0] = ResourceManager.getInstance().getSound("sfx/game/zombie0.mp3");
        this.groanSounds[1] = ResourceManager.getInstance().getSound("sfx/game/zombie1.mp3");
        this.groanSounds[0].a(0.6f);
        this.groanSounds[1].a(0.6f);
        this.hurtSounds = new org.andengine.a.c.a_2[3];
        for ( int i = 0; i < 3; ++i ) {
            this.hurtSounds[i] = ResourceManager.getInstance().getSound("sfx/game/hurt" + i +
                    ".mp3");
            this.hurtSounds[i].a(0.5f);
        }

        this.levelManager = (GameScene2) SceneManager.getInstance().getCurrentScene();
        this.pathPoints = levelManager.getPathPoints();
        // Searches the whole path for the segment whose x range holds cX. A cX at or beyond the
        // last point's x yields -1.
        this.pathIndex = findPathIndex(pathPoints, cX, 0, pathPoints.length - 1);
        this.posX = cX;
        this.posY = cY;
        this.spawnOffset = cY;
        this.pathX = posX;
        // A random starting frame, so zombies created together do not step in unison.
        this.pathStep = random.nextInt(PathPoints.baseLoopPoints.length);

        setZombieType(zombieType);
        // Ten parts go to torsoShape.a and torsoShape goes to this.a. die() later passes each of
        // those ten, plus bloodSplatter, to this.a directly.
        this.torsoShape.a(this.leftThighShape);
        this.torsoShape.a(this.rightArmShape);
        this.a(torsoShape);
        this.torsoShape.a(this.rightShinShape);
        this.torsoShape.a(this.rightFootShape);
        this.torsoShape.a(this.spineShape);
        this.torsoShape.a(this.headShape);
        this.torsoShape.a(this.pelvisShape);
        this.torsoShape.a(this.rightHandShape);
        this.torsoShape.a(this.leftArmShape);
        this.torsoShape.a(this.leftFootShape);
        // Must run before createBaseBody, which builds the base body from fixtureDef while it is
        // still a sensor.
        initFixtureDef();

        this.world = ((GameScene2)(SceneManager.getInstance().getCurrentScene())).getWorld();
        // Also builds every ragdoll body and joint through createBodies and createJoints, so world
        // must already be set.
        createBaseBody();
        // Places the base body on the path at once. It needs baseBody and pathIndex, so it must
        // come last.
        updatePath();
    }

    /**
     * Picks the art name and step rate, then builds every part at a fixed offset. Types 0, 1 and 4
     * take 24 steps per second, 2 takes 16 and 3 takes 48.
     */
    protected void setZombieType(int zombieType) {
        String name = null;
        switch( zombieType ) {
            case 0:
                name = "SIMPLEZOMBIE";
                this.frameDuration = 1f / 24f;
                break;
            case 1:
                name = "GREENZOMBIE";
                this.frameDuration = 1f / 24f;
                break;
            case 2:
                name = "MUMMY";
                this.frameDuration = 1f / 16f;
                break;
            case 3:
                name = "SUICIDEZOMBIE";
                this.frameDuration = 1f / 48f;
                break;
            case 4:
                name = "CAVEZOMBIE";
                this.frameDuration = 1f / 24f;
                break;
            // Any other value uses SIMPLEZOMBIE art and leaves frameDuration as it was, which is 0
            // on first construction. With 0, every walking update takes a step.
            default:
                name = "SIMPLEZOMBIE";
                break;
        }

        // These offsets match the ones moveBodies applies to the bodies, divided by 72; for
        // example (3, 15) here becomes rightThigh at (3/72, 15/72).
        rightShinShape = new ThighPartB(3, 15, name);
        rightFootShape = new CalfPartB(-2, 28, name);
        leftThighShape = new UpperArmPartB(-13, -21, name);
        rightArmShape = new ForearmPartB(-35, -20, name);
        headShape = new HeadPart(0, -40, name);
        spineShape = new TorsoPart(1, -27, name);
        // Uses posX and posY, so both must be set before this method runs. bloodSplatter is bound
        // to this part and must be created after it.
        torsoShape = new PelvisPart(posX + 35, posY + 40, name);
        this.bloodSplatter = new BloodSplatter(posX, posY, torsoShape);
        pelvisShape = new ThighPartA(14, 15, name);
        rightHandShape = new CalfPartA(9, 28, name);
        leftArmShape = new UpperArmPartA(-1, -20, name);
        leftFootShape = new ForearmPartA(-23, -19, name);
    }

    /**
     * Base settings for all bodies. isSensor starts true so the base body built next does not
     * collide physically.
     */
    protected void initFixtureDef() {
        this.fixtureDef = new FixtureDef();
        this.fixtureDef.density = 0.5f;
        this.fixtureDef.friction = 0.5f;
        this.fixtureDef.restitution = 0.1f;
        this.fixtureDef.isSensor = true;
        this.fixtureOffset = -2.0f;
    }

    public float getFixtureOffset() {
        return this.fixtureOffset;
    }

    /**
     * Moves every ragdoll body to the rest pose around (cX, cY) in world units, using the part
     * offsets from setZombieType divided by 72. Angles are reset to 0.
     */
    protected void moveBodies( float cX, float cY )
    {
        this.torso.setTransform( cX, cY, 0 );
        this.rightThigh.setTransform( cX + 3.0f/72.0f, cY + 15.0f/72.0f, 0 );
        this.rightFoot.setTransform( cX - 2.0f/72.0f, cY + 28.0f/72.0f, 0 );
        this.leftThigh.setTransform( cX - 13.0f/72.0f, cY - 21.0f/72.0f, 0 );
        this.leftArm.setTransform( cX - 35.0f/72.0f, cY - 20.0f/72.0f, 0 );
        this.head.setTransform( cX, cY - 40.0f/72.0f, 0 );
        this.pelvis.setTransform( cX + 1.0f/72.0f, cY - 27.0f/72.0f, 0 );
        this.rightShin.setTransform( cX + 14.0f/72.0f, cY + 15.0f/72.0f, 0 );
        this.rightArm.setTransform( cX + 9.0f/72.0f, cY + 28.0f/72.0f, 0 );
        this.leftShin.setTransform( cX - 1.0f/72.0f, cY - 20.0f/72.0f, 0 );
        this.leftFoot.setTransform( cX - 23.0f/72.0f, cY - 19.0f/72.0f, 0 );

        // The torso was created kinematic in createBodies. It becomes dynamic only here, at death,
        // so that it falls and takes the impulse applied in die().
        this.torso.setType( BodyDef.BodyType.DynamicBody );
    }

    /**
     * Builds the kinematic sensor base from torsoShape and links them through baseConnector.
     * torsoShape.d is called before the factory and torsoShape.k(1.0f) after it.
     */
    private void createBaseBody() {
        this.torsoShape.d( 0.7f, 3.8f );
        this.baseBody = org.andengine.d.a.a.d.a(this.world, this.torsoShape, BodyDef.BodyType.KinematicBody,
                this.fixtureDef);
        // Lets code that holds only the Box2D body get back to this Zombie through its user data.
        this.baseBody.setUserData(this);
        this.baseConnector = new b( this.torsoShape, this.baseBody );
        this.world.addConnector( this.baseConnector );

        this.torsoShape.k( 1.0f );
        createBodies();
    }

    /**
     * Removes only the connector. The base body itself stays in the world, deactivated by die().
     */
    protected void detachBase() {
        this.world.removeConnector( this.baseConnector );
    }

    /**
     * Reverses activateBodies body by body: each one is put inactive and asleep, and its connector
     * is removed. It assumes activateBodies has already filled the joint fields, which holds when
     * collapse() calls it after death.
     */
    private void deactivateBodies() {
        this.head.setActive( false );
        this.head.setAwake( false );
        this.world.removeConnector( this.headJoint );

        this.pelvis.setActive( false );
        this.pelvis.setAwake( false );
        this.world.removeConnector( this.pelvisJoint );

        this.torso.setActive( false );
        this.torso.setAwake( false );
        this.world.removeConnector( this.torsoJoint );

        this.leftShin.setActive( false );
        this.leftShin.setAwake( false );
        this.world.removeConnector( this.leftArmJoint );

        this.leftThigh.setActive( false );
        this.leftThigh.setAwake( false );
        this.world.removeConnector( this.leftThighJoint );

        this.leftFoot.setActive( false );
        this.leftFoot.setAwake( false );
        this.world.removeConnector( this.leftFootJoint );

        this.leftArm.setActive( false );
        this.leftArm.setAwake( false );
        this.world.removeConnector( this.rightArmJoint );

        this.rightShin.setActive( false );
        this.rightShin.setAwake( false );
        this.world.removeConnector( this.rightShinJoint );

        this.rightThigh.setActive( false );
        this.rightThigh.setAwake( false );
        this.world.removeConnector( this.rightThighJoint );

        this.rightFoot.setActive( false );
        this.rightFoot.setAwake( false );
        this.world.removeConnector( this.rightFootJoint );

        this.rightArm.setActive( false );
        this.rightArm.setAwake( false );
        this.world.removeConnector( this.rightHandJoint );
    }

    /**
     * Wakes each ragdoll body and binds it to its sprite part with a new connector, so the sprites
     * follow the physics from here on. die()'s runnable calls it after moveBodies has posed the
     * bodies.
     */
    protected void activateBodies() {
        this.head.setActive( true );
        this.head.setAwake( true );
        this.headJoint = new org.andengine.d.a.a.b( this.headShape, this.head );
        this.world.addConnector( this.headJoint );

        this.pelvis.setActive( true );
        this.pelvis.setAwake( true );
        this.pelvisJoint = new org.andengine.d.a.a.b( this.spineShape, this.pelvis );
        this.world.addConnector( this.pelvisJoint );

        this.torso.setActive( true );
        this.torso.setAwake( true );
        this.torsoJoint = new org.andengine.d.a.a.b( this.torsoShape, this.torso );
        this.world.addConnector( this.torsoJoint );

        this.leftShin.setActive( true );
        this.leftShin.setAwake( true );
        this.leftArmJoint = new org.andengine.d.a.a.b( this.leftArmShape, this.leftShin );
        this.world.addConnector( this.leftArmJoint );

        this.leftThigh.setActive( true );
        this.leftThigh.setAwake( true );
        this.leftThighJoint = new org.andengine.d.a.a.b( this.leftThighShape, this.leftThigh );
        this.world.addConnector( this.leftThighJoint );

        this.leftFoot.setActive( true );
        this.leftFoot.setAwake( true );
        this.leftFootJoint = new org.andengine.d.a.a.b( this.leftFootShape, this.leftFoot );
        this.world.addConnector( this.leftFootJoint );

        this.leftArm.setActive( true );
        this.leftArm.setAwake( true );
        this.rightArmJoint = new org.andengine.d.a.a.b( this.rightArmShape, this.leftArm );
        this.world.addConnector( this.rightArmJoint );

        this.rightShin.setActive( true );
        this.rightShin.setAwake( true );
        this.rightShinJoint = new org.andengine.d.a.a.b( this.pelvisShape, this.rightShin );
        this.world.addConnector( this.rightShinJoint );

        this.rightThigh.setActive( true );
        this.rightThigh.setAwake( true );
        this.rightThighJoint = new org.andengine.d.a.a.b( this.rightShinShape, this.rightThigh );
        this.world.addConnector( this.rightThighJoint );

        this.rightFoot.setActive( true );
        this.rightFoot.setAwake( true );
        this.rightFootJoint = new org.andengine.d.a.a.b( this.rightFootShape, this.rightFoot );
        this.world.addConnector( this.rightFootJoint );

        this.rightArm.setActive( true );
        this.rightArm.setAwake( true );
        this.rightHandJoint = new org.andengine.d.a.a.b( this.rightHandShape, this.rightArm );
        this.world.addConnector( this.rightHandJoint );
    }

    /**
     * Creates one body per sprite part, all solid, damped by linearDamping, inactive and asleep
     * until death. Each part's i or j value is lowered (0.5 for the head, 0.3 otherwise) only
     * around its factory call and then restored to 1.0.
     */
    private void createBodies() {
        // From here on every body is solid. Only the base body, created earlier, keeps the sensor
        // flag.
        this.fixtureDef.isSensor = false;

        this.headShape.i( 0.5f );
        this.head = org.andengine.d.a.a.d.b(this.world, this.headShape, BodyDef.BodyType.DynamicBody,
                this.fixtureDef);
        this.headShape.i( 1.0f );
        this.head.setLinearDamping( this.linearDamping );
        this.head.setActive( false );
        this.head.setAwake( false );

        this.spineShape.i( 0.3f );
        this.pelvis = org.andengine.d.a.a.d.a(this.world, this.spineShape, BodyDef.BodyType.DynamicBody,
                this.fixtureDef);
        this.spineShape.i( 1.0f );
        this.pelvis.setLinearDamping( this.linearDamping );
        this.pelvis.setActive( false );
        this.pelvis.setAwake( false );

        this.torsoShape.i( 0.3f );
        // Created kinematic so it stays fixed until moveBodies switches it to dynamic.
        this.torso = org.andengine.d.a.a.d.a(this.world, this.torsoShape, BodyDef.BodyType.KinematicBody,
                this.fixtureDef);
        this.torsoShape.i( 1.0f );
        this.torso.setLinearDamping( this.linearDamping );
        this.torso.setActive( false );
        this.torso.setAwake( false );

        this.leftArmShape.j( 0.3f );
        this.leftShin = org.andengine.d.a.a.d.a(this.world, this.leftArmShape, BodyDef.BodyType.DynamicBody,
                this.fixtureDef);
        this.leftArmShape.j( 1.0f );
        this.leftShin.setLinearDamping( this.linearDamping );
        this.leftShin.setActive( false );
        this.leftShin.setAwake( false );

        this.leftThighShape.j( 0.3f );
        this.leftThigh = org.andengine.d.a.a.d.a(this.world, this.leftThighShape, BodyDef.BodyType.DynamicBody,
                this.fixtureDef);
        this.leftThighShape.j( 1.0f );
        this.leftThigh.setLinearDamping( this.linearDamping );
        this.leftThigh.setActive( false );
        this.leftThigh.setAwake( false );

        this.leftFootShape.j( 0.3f );
        this.leftFoot = org.andengine.d.a.a.d.a(this.world, this.leftFootShape, BodyDef.BodyType.DynamicBody,
                this.fixtureDef);
        this.leftFootShape.j( 1.0f );
        this.leftFoot.setLinearDamping( this.linearDamping );
        this.leftFoot.setActive( false );
        this.leftFoot.setAwake( false );

        this.rightArmShape.j( 0.3f );
        this.leftArm = org.andengine.d.a.a.d.a(this.world, this.rightArmShape, BodyDef.BodyType.DynamicBody,
                this.fixtureDef);
        this.rightArmShape.j( 1.0f );
        this.leftArm.setLinearDamping( this.linearDamping );
        this.leftArm.setActive( false );
        this.leftArm.setAwake( false );

        this.pelvisShape.i( 0.3f );
        this.rightShin = org.andengine.d.a.a.d.a(this.world, this.pelvisShape, BodyDef.BodyType.DynamicBody,
                this.fixtureDef);
        this.pelvisShape.i( 1.0f );
        this.rightShin.setLinearDamping( this.linearDamping );
        this.rightShin.setActive( false );
        this.rightShin.setAwake( false );

        this.rightShinShape.i( 0.3f );
        this.rightThigh = org.andengine.d.a.a.d.a(this.world, this.rightShinShape, BodyDef.BodyType.DynamicBody,
                this.fixtureDef);
        this.rightShinShape.i( 1.0f );
        this.rightThigh.setLinearDamping( this.linearDamping );
        this.rightThigh.setActive( false );
        this.rightThigh.setAwake( false );

        this.rightFootShape.i( 0.3f );
        this.rightFoot = org.andengine.d.a.a.d.a(this.world, this.rightFootShape, BodyDef.BodyType.DynamicBody,
                this.fixtureDef);
        this.rightFootShape.i( 1.0f );
        this.rightFoot.setLinearDamping( this.linearDamping );
        this.rightFoot.setActive( false );
        this.rightFoot.setAwake( false );

        this.rightHandShape.i( 0.3f );
        this.rightArm = org.andengine.d.a.a.d.a(this.world, this.rightHandShape, BodyDef.BodyType.DynamicBody,
                this.fixtureDef);
        this.rightHandShape.i( 1.0f );
        this.rightArm.setLinearDamping( this.linearDamping );
        this.rightArm.setActive( false );
        this.rightArm.setAwake( false );

        createJoints();
    }

    /**
     * Builds up to ten revolute joints, numbered 0 to 9 by their if blocks. A joint is skipped
     * when either random pick equals its number, so an unlocked zombie loses one joint (both picks
     * equal, 1 in 10) or two.
     */
    protected void createJoints() {
        int looseJoint1, looseJoint2;
        looseJoint1 = random.nextInt( 10 );
        looseJoint2 = random.nextInt( 10 );

        // Picks of -1 match no block, so every locked zombie gets all ten joints. Only the locked
        // value passed to the constructor counts here.
        if ( locked ) {
            looseJoint1 = -1;
            looseJoint2 = -1;
        }

        // One definition is reused for every joint. Each block sets its own limits before
        // initialize, so they do not carry over from the block before.
        RevoluteJointDef jointdef = new RevoluteJointDef();
        jointdef.enableLimit = true;
        jointdef.collideConnected = false;
        if ( looseJoint1 != 0 && looseJoint2 != 0 ) {
            // Limits are written in degrees and multiplied by 0.0174532924 to get the radians
            // Box2D expects, e.g. 15 becomes about 0.262.
            jointdef.lowerAngle = -15 *0.0174532924f;
            jointdef.upperAngle = 15 *0.0174532924f;
            jointdef.initialize(this.pelvis, this.head, getJointAnchor(10,0,this.pelvis,this.spineShape));
            this.world.a(jointdef);
        }

        if ( looseJoint1 != 1 && looseJoint2 != 1 ) {
            jointdef.lowerAngle = -15 *0.0174532924f;
            jointdef.upperAngle = 15 *0.0174532924f;
            jointdef.initialize(this.pelvis, this.torso, getJointAnchor(12,32,this.pelvis,this.spineShape));
            this.world.a(jointdef);
        }

        if ( looseJoint1 != 2 && looseJoint2 != 2 ) {
            jointdef.lowerAngle = -180 *0.0174532924f;
            jointdef.upperAngle = 80 *0.0174532924f;
            jointdef.initialize(this.pelvis, this.leftShin, getJointAnchor(21,6,this.leftShin,this.leftArmShape));
            this.world.a(jointdef);
        }

        if ( looseJoint1 != 3 && looseJoint2 != 3 ) {
            jointdef.lowerAngle = -180 *0.0174532924f;
            jointdef.upperAngle = 80 *0.0174532924f;
            jointdef.initialize(this.pelvis, this.leftThigh, getJointAnchor(21, 6, this.leftThigh, this.leftThighShape));
            this.world.a(jointdef);
        }


        if ( looseJoint1 != 4 && looseJoint2 != 4 ) {
            jointdef.lowerAngle = 0 *0.0174532924f;
            jointdef.upperAngle = 160 *0.0174532924f;
            jointdef.initialize( this.leftShin, this.leftFoot, getJointAnchor(5,6,this.leftShin,this.leftArmShape) );
            this.world.a( jointdef );
        }

        if ( looseJoint1 != 5 && looseJoint2 != 5 ) {
            jointdef.lowerAngle = 0 *0.0174532924f;
            jointdef.upperAngle = 160 *0.0174532924f;
            jointdef.initialize( this.leftThigh, this.leftArm, getJointAnchor(5,6,this.leftThigh,this.leftThighShape) );
            this.world.a( jointdef );
        }

        if ( looseJoint1 != 6 && looseJoint2 != 6 ) {
            jointdef.lowerAngle = -60 *0.0174532924f;
            jointdef.upperAngle = 130 *0.0174532924f;
            jointdef.initialize( this.torso, this.rightShin, getJointAnchor(18,19,this.torso,this.torsoShape) );
            this.world.a( jointdef );
        }

        if ( looseJoint1 != 7 && looseJoint2 != 7 ) {
            jointdef.lowerAngle = -60 *0.0174532924f;
            jointdef.upperAngle = 130 *0.0174532924f;
            jointdef.initialize( this.torso, this.rightThigh, getJointAnchor(8,19,this.torso,this.torsoShape) );
            this.world.a( jointdef );
        }

        if ( looseJoint1 != 8 && looseJoint2 != 8 ) {
            jointdef.lowerAngle = -140 *0.0174532924f;
            jointdef.upperAngle = 0 *0.0174532924f;
            jointdef.initialize( this.rightShin, this.rightArm, getJointAnchor(4,20,this.rightShin,this.pelvisShape) );
            this.world.a( jointdef );
        }

        if ( looseJoint1 != 9 && looseJoint2 != 9 ) {
            jointdef.lowerAngle = -140 *0.0174532924f;
            jointdef.upperAngle = 0 *0.0174532924f;
            jointdef.initialize( this.rightThigh, this.rightFoot, getJointAnchor(4,20,this.rightThigh,this.rightShinShape) );
            this.world.a( jointdef );
        }
    }

    /**
     * Turns a pixel point on a part into a world anchor: the body's position plus (xPos - n()/2) /
     * 72 and (yPos - o()/2) / 72. For example, xPos 10 with n() = 40 gives an x offset of -10/72,
     * about -0.139.
     */
    private Vector2 getJointAnchor( float xPos, float yPos, Body body, BodyPart bodyPart )
    {
        Vector2 jointPos = body.getPosition();
        jointPos.x += ( xPos - bodyPart.n() / 2.0f ) / 72.0f;
        jointPos.y += ( yPos - bodyPart.o() / 2.0f ) / 72.0f;
        return jointPos;
    }

    /**
     * Runs at most one branch of the chain per update. After die(), deathTime stays 0 until the
     * posted runnable runs, so no branch runs in between; then the death branch runs until
     * setGhostFilter, then the ghost branch runs.
     */
    @Override
    protected void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);

        // The death is handled here on the update rather than inside hit(). This branch returns
        // early, so no walking step happens on that frame.
        if ( this.hitPending ) {
            this.hitPending = false;
            die();
            this.bloodSplatter.play();
            return;
        }

        if ( this.walking && !this.dead ) {
            this.frameTimer += pSecondsElapsed;

            // Apply step
            if ( this.frameTimer >= this.frameDuration ) {
                // Subtracting instead of zeroing carries the extra time forward: with 1/24 s
                // (about 0.0417) and 0.05 s elapsed, about 0.0083 s remains. At most one step is
                // taken per update.
                this.frameTimer -= this.frameDuration;
                ++this.pathStep;

                // Change anim frame
                if ( pathStep > PathPoints.sideLoopPoints.length-1 ) {
                    pathStep = 0;
                }

                // The base moves one path increment per step, so faster step rates also make the
                // zombie walk faster.
                updatePath();

                // Set the part offsets for this frame
                this.spineShape.b( PathPoints.loopMidPoints[pathStep][0],
                        PathPoints.loopMidPoints[pathStep][1] );
                this.spineShape.h( PathPoints.loopMidPoints[pathStep][2] );
                this.pelvisShape.b( PathPoints.loopHighPoints[pathStep][0],
                        PathPoints.loopHighPoints[pathStep][1] );
                this.pelvisShape.h( PathPoints.loopHighPoints[pathStep][2] );

                this.rightShinShape.b( PathPoints.arcSmallPoints[pathStep][0],
                        PathPoints.arcSmallPoints[pathStep][1] );
                this.rightShinShape.h( PathPoints.arcSmallPoints[pathStep][2] );
                this.rightHandShape.b( PathPoints.arcHighPoints[pathStep][0],
                        PathPoints.arcHighPoints[pathStep][1] );
                this.rightHandShape.h( PathPoints.arcHighPoints[pathStep][2] );
                this.rightFootShape.b( PathPoints.loopLowPoints[pathStep][0],
                        PathPoints.loopLowPoints[pathStep][1] );
                this.rightFootShape.h( PathPoints.loopLowPoints[pathStep][2] );

                this.leftArmShape.b( PathPoints.arcWidePoints[pathStep][0],
                        PathPoints.arcWidePoints[pathStep][1] );
                this.leftArmShape.h( PathPoints.arcWidePoints[pathStep][2] );
                this.leftFootShape.b( PathPoints.frontLoopPoints[pathStep][0],
                        PathPoints.frontLoopPoints[pathStep][1] );
                this.leftFootShape.h( PathPoints.frontLoopPoints[pathStep][2] );
                this.leftThighShape.b( PathPoints.sideArcPoints[pathStep][0],
                        PathPoints.sideArcPoints[pathStep][1] );
                this.leftThighShape.h( PathPoints.sideArcPoints[pathStep][2] );
                this.rightArmShape.b( PathPoints.sideLoopPoints[pathStep][0],
                        PathPoints.sideLoopPoints[pathStep][1] );
                this.rightArmShape.h( PathPoints.sideLoopPoints[pathStep][2] );
                this.headShape.b( PathPoints.baseLoopPoints[pathStep][0],
                        PathPoints.baseLoopPoints[pathStep][1] );
                // While isDying is set, the head keeps its position animation but not its angle.
                if ( !this.isDying ) {
                    this.headShape.h( PathPoints.baseLoopPoints[pathStep][2] );
                }
            }
        }
        else if ( this.locked && !this.dead && Car.getInstance().getTopY() > this.lockedSpeed ) {
            // Reached only if the zombie is not walking. A locked, living zombie dies as soon as
            // the car's top value passes lockedSpeed, with no blood, unlike the hit path.
            this.hitPending = false;
            die();
        }
        else if ( lockedWalking ) {
            // Locked zombies animate only the head, in the same timed way as the walking branch,
            // and do not call updatePath.
            this.frameTimer += pSecondsElapsed;

            // Apply step
            if ( this.frameTimer >= this.frameDuration ) {
                this.frameTimer -= this.frameDuration;
                ++this.pathStep;

                // Change anim frame
                if ( pathStep > PathPoints.sideLoopPoints.length-1 ) {
                    pathStep = 0;
                }

                this.headShape.b( PathPoints.baseLoopPoints[pathStep][0],
                        PathPoints.baseLoopPoints[pathStep][1] );
                this.headShape.h( PathPoints.baseLoopPoints[pathStep][2] );
            }
        }
        else if ( deathTime != 0 ) {
            // After 3000 ms the parts switch to ghost collisions, and setGhostFilter clears
            // deathTime, which ends this branch.
            if ( System.currentTimeMillis() > deathTime + 3000 ) {
                setGhostFilter();
            }
            else if ( this.hurtSoundPlayed == false && System.currentTimeMillis() > deathTime + 200){
                // Raised once, more than 200 ms after death, so this check is not repeated.
                this.hurtSoundPlayed = true;
            }
        }
        else if ( this.ghost ) {
            // Takes the largest A_() among all eleven parts, so collapse starts only when
            // camera.c() exceeds every one of them.
            float highestBodyPosition = Math.max( this.headShape.A_(), Math.max( this.spineShape.A_(),
                    Math.max( this.torsoShape.A_(), Math.max( this.leftArmShape.A_(),
                    Math.max( this.leftThighShape.A_(), Math.max( this.leftFootShape.A_(),
                    Math.max( this.rightArmShape.A_(),
                    Math.max( this.pelvisShape.A_(), Math.max( this.rightShinShape.A_(),
                    Math.max( this.rightHandShape.A_(), this.rightFootShape.A_() ) ) ) ) ) ) ) ) ) );

            // Remove the ragdoll once every part is past the camera bound
            if ( camera.c() > highestBodyPosition ) {
                collapse();
            }
        }
    }

    /**
     * True once activate() or die() has run, since die() sets dead even though it clears both
     * walking flags.
     */
    public boolean isActivated() {
        return this.dead || this.walking || this.lockedWalking;
    }

    /**
     * Advances one step to the left along the current segment and places the base body there,
     * rotated to the slope.
     */
    private void updatePath() {
        this.pathAngle = pathPoints[pathIndex][2];
        // The step shrinks on steeper segments: 2 units at 0 degrees, and at 30 degrees 2 * (1 -
        // 94.2/180), about 0.95.
        this.pathX -= 2 * (1.0f - (pathPoints[pathIndex][2] * 3.14f) / 180f );
        // Linear interpolation measured from the next point. With points (100,50) and (200,70) and
        // pathX 150, t = -0.5 and pathY = 20 * -0.5 + 70 = 60.
        this.pathT = ( this.pathX - pathPoints[pathIndex+1][0] ) / ( pathPoints[pathIndex+1][0]
                - pathPoints[pathIndex][0] );
        this.pathY = ( pathPoints[pathIndex+1][1] - pathPoints[pathIndex][1] ) * this.pathT
                + pathPoints[pathIndex+1][1];

        this.pathAngle *= 0.0175f;

        this.posX = this.pathX;
        // Lifts the zombie 48 units above the path, scaled by 1/cos so the gap stays 48 across the
        // slope. The angle was converted with 0.0175, close to the degree factor used in
        // createJoints.
        this.posY = this.pathY - 48.0f / FloatMath.cos(this.pathAngle);

        // Step back to the previous path point once this one is passed
        if ( this.pathX + 12.0f - FloatMath.sin(this.pathAngle) * 48.0f < pathPoints[pathIndex][0] &&
                this.pathIndex > 0) {
            --this.pathIndex;
        }

        // Converts pixels to world units by dividing by 72, the same scale used by moveBodies and
        // getJointAnchor.
        this.baseBody.setTransform(posX / 72f, posY / 72f, this.pathAngle);
    }

    /**
     * Hands the teardown to the current scene as a Runnable. finished becomes true only after
     * deactivateBodies, g(true) and S() have run.
     */
    private void collapse() {
        SceneManager.getInstance().getCurrentScene().a(new Runnable() {
            @Override
            public void run() {
                Zombie.this.deactivateBodies();
                Zombie.this.g( true );
                Zombie.this.S();
                Zombie.this.finished = true;
            }
        });
    }

    public boolean isFinished() {
        return this.finished;
    }

    /**
     * The dead guard makes repeat calls do nothing, so hits and the locked check can both reach
     * it. Bodies are changed later through world.postRunnable rather than inside the caller.
     */
    public void die() {
        if ( !this.dead ) {
            this.walking = false;
            this.lockedWalking = false;
            this.dead = true;
            // Unlocks achievement ids 2 and 3 on every zombie death, and reports the two
            // achievements once apileOfBodyPartsCount is above 2.
            Achievements.getInstance().unlock(2);
            Achievements.getInstance().unlock(3);

            if ( Achievements.getInstance().apileOfBodyPartsCount > 2 ){
                SceneManager.getInstance().getActivity().reportAchievement2Async(true);
                SceneManager.getInstance().getActivity().reportAchievement3Async(true);
            }

            // Stops the base body at once, so it no longer takes part before the ragdoll swap
            // runs.
            this.baseBody.setActive( false );
            this.baseBody.setAwake( false );

            this.world.postRunnable( new Runnable() {
                @Override
                public void run() {
                    Zombie.this.torsoShape.T();
                    // The ragdoll is posed at the base's current center before its connector is
                    // removed. activateBodies must come after this, because it binds the parts to
                    // the bodies in their new places.
                    Zombie.this.moveBodies(Zombie.this.baseBody.getWorldCenter().x, Zombie.this.baseBody.getWorldCenter().y);
                    Zombie.this.detachBase();
                    Zombie.this.a(Zombie.this.leftThighShape);
                    Zombie.this.a(Zombie.this.rightArmShape);
                    Zombie.this.a(Zombie.this.rightShinShape);
                    Zombie.this.a(Zombie.this.rightFootShape);
                    Zombie.this.a(Zombie.this.spineShape);
                    Zombie.this.a(Zombie.this.headShape);
                    Zombie.this.a(Zombie.this.pelvisShape);
                    Zombie.this.a(Zombie.this.rightHandShape);
                    Zombie.this.a(Zombie.this.leftArmShape);
                    Zombie.this.a(Zombie.this.leftFootShape);
                    Zombie.this.a(Zombie.this.bloodSplatter);
                    Zombie.this.activateBodies();

                    // A quarter of the car's velocity, e.g. (20, 0) gives (5, 0), applied to the
                    // torso only. Locked zombies just drop.
                    Vector2 fallImpulse = Car.getInstance().getVelocity().scl(1 / 4.0f);
                    if ( !Zombie.this.locked )
                        Zombie.this.torso.applyLinearImpulse(fallImpulse, Zombie.this.torso.getWorldCenter(), true);
                    // Starts the death timer read by the deathTime branch of a(float). It is set
                    // only after the ragdoll is live.
                    Zombie.this.deathTime = System.currentTimeMillis();
                }
            });
        }
    }

    private void playGroanSound() {
        ResourceManager.getInstance().playSound(groanSounds[random.nextInt(2)]);
    }

    /**
     * Starts walking or head-only animation depending on locked, then calls g(false) and h(false).
     */
    public void activate() {
        playGroanSound();
        if (!this.locked) {
            this.walking = true;
        }
        else {
            this.lockedWalking = true;
        }

        g( false );
        h( false );
    }

    /**
     * Switches to the locked mode after construction. It drops the base by spawnOffset / 72 (cY
     * 144 gives 2 units) and sets four limbs to fixed BodyOffsets poses: columns 0 and 1 go to b
     * and column 2 to h.
     */
    public void lock(float speedTreshold) {
        this.locked = true;
        this.lockedSpeed = speedTreshold;

        // Shift the base body by the spawn offset
        this.baseBody.setTransform( this.baseBody.getWorldCenter().x,
                this.baseBody.getWorldCenter().y + this.spawnOffset / 72f, this.baseBody.getAngle() );

        // Apply the fixed limb offsets
        this.leftArmShape.b( BodyOffsets.offsetStanding[0], BodyOffsets.offsetStanding[1] );
        this.leftArmShape.h( BodyOffsets.offsetStanding[2] );
        this.leftThighShape.b( BodyOffsets.offsetCrouching[0], BodyOffsets.offsetCrouching[1] );
        this.leftThighShape.h( BodyOffsets.offsetCrouching[2] );
        this.leftFootShape.b( BodyOffsets.offsetSitting[0], BodyOffsets.offsetSitting[1] );
        this.leftFootShape.h( BodyOffsets.offsetSitting[2] );
        this.rightArmShape.b( BodyOffsets.offsetLying[0], BodyOffsets.offsetLying[1] );
        this.rightArmShape.h( BodyOffsets.offsetLying[2] );
    }

    /**
     * Recursive binary search over start..end for the index i where route[i][0] <= pos <
     * route[i+1][0]. With x = [0,100,200,300] and pos 150, the first midpoint, 1, matches. It
     * returns -1 if pos is below the first x, at or past the last, or the range is empty.
     */
    private int findPathIndex(float[][] route, float pos, int start, int end) {
        int currentIndex;
        if ( start > end ) {
            currentIndex = -1;
        }
        else {
            currentIndex = (start + end) / 2;

            // Compare along X axis
            if ( route[currentIndex][0] <= pos && currentIndex+1 < route.length &&
                    route[currentIndex+1][0] > pos ) {
                // Found: the position lies between this point and the next
            }
            else if ( route[currentIndex][0] > pos ) {
                // The point lies right of pos, so the search continues in the left half, excluding
                // the midpoint.
                currentIndex = findPathIndex(route, pos, start, currentIndex-1);
            }
            else {
                currentIndex = findPathIndex(route, pos, currentIndex+1, end);
            }
        }

        return currentIndex;
    }

    /**
     * Plays the hurt sound at once but defers the death to the next update via hitPending.
     */
    public void hit() {
        this.hitPending = true;
        playHurtSound();
    }

    private void playHurtSound() {
        ResourceManager.getInstance().playSound(hurtSounds[random.nextInt(3)]);
    }

    /**
     * Puts the first fixture of every ragdoll body into category 4 with mask 9. Box2D lets two
     * fixtures collide only if each one's category overlaps the other's mask; 9 & 4 is 0, so ghost
     * parts pass through each other.
     */
    private void setGhostFilter() {
        Filter filter = new Filter();
        filter.categoryBits = 4;
        filter.maskBits = 9;

        this.head.getFixtureList().get(0).setFilterData( filter );
        this.pelvis.getFixtureList().get(0).setFilterData( filter );
        this.torso.getFixtureList().get(0).setFilterData( filter );
        this.leftShin.getFixtureList().get(0).setFilterData( filter );
        this.leftThigh.getFixtureList().get(0).setFilterData( filter );
        this.leftFoot.getFixtureList().get(0).setFilterData( filter );
        this.leftArm.getFixtureList().get(0).setFilterData( filter );
        this.rightShin.getFixtureList().get(0).setFilterData( filter );
        this.rightThigh.getFixtureList().get(0).setFilterData( filter );
        this.rightFoot.getFixtureList().get(0).setFilterData( filter );
        this.rightArm.getFixtureList().get(0).setFilterData( filter );

        this.ghost = true;

        // Clearing the timer moves the next update from the death branch to the ghost branch.
        this.deathTime = 0;
    }

    /**
     * Reports the path x while walking. updatePath stops after death, so the value stays where the
     * zombie was hit.
     */
    @Override
    public float A_() {
        return this.posX;
    }

    /**
     * Calls S() then a() on each of the eleven parts, then S() on this object, before the
     * superclass a().
     */
    @Override
    public void a() {
        this.spineShape.S();
        this.spineShape.a();
        this.headShape.S();
        this.headShape.a();
        this.torsoShape.S();
        this.torsoShape.a();
        this.leftArmShape.S();
        this.leftArmShape.a();
        this.leftThighShape.S();
        this.leftThighShape.a();
        this.leftFootShape.S();
        this.leftFootShape.a();
        this.rightArmShape.S();
        this.rightArmShape.a();
        this.pelvisShape.S();
        this.pelvisShape.a();
        this.rightShinShape.S();
        this.rightShinShape.a();
        this.rightFootShape.S();
        this.rightFootShape.a();
        this.rightHandShape.S();
        this.rightHandShape.a();

        this.S();

        super.a();
    }
}
