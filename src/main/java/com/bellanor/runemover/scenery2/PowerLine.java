package com.bellanor.runemover.scenery2;

import android.util.FloatMath;

import com.bellanor.runemover.menu.GameScene2;
import com.bellanor.runemover.objects.Platform;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

import java.util.ArrayList;

import org.andengine.c.a_2;

/**
 * A powerline tower with wires to the previous tower and to a second tower
 *
 */
public class PowerLine extends Platform {
    private ArrayList<a_2> segments = new ArrayList<a_2>();
    private com.bellanor.runemover.scenery.PowerLine otherEnd;

    /**
     * Creates a new powerline
     *
     * @param x       The x location
     * @param y       The y location
     * @param midX    The x location of the other end
     * @param midY    Not used
     * @param prevX   The x value of the previous base
     * @param prevY   The y value of the previous base
     * @param prevRot The rotation of the previous base
     * @param originX The x origin passed on to both towers
     * @param originY The y origin passed on to both towers
     */
    public PowerLine(float x, float y, float midX, float midY, float prevX, float prevY,
                     float prevRot, float originX, float originY) {
        super(x, y, 1, 4, 40, originX, originY, ResourceManager.getInstance()
                .getRegion("GAME_POWERLINE"));

        // ox and oy are half of n() and o(); every wire end below is rotated about this point.
        float ox = n() / 2;
        float oy = o() / 2;
        
        // Create second pole for us to connect to
        otherEnd = new com.bellanor.runemover.scenery.PowerLine(midX, 0, 4,
                originX, originY);

        // 0.0175 stands in for pi/180, so B() is read as degrees; 90 degrees gives 1.575 rad
        // rather than 1.5708.
        float cr = B() * 0.0175f;
        float cos = FloatMath.cos(cr);
        float sin = FloatMath.sin(cr);
        // otherEnd is built from midX and 0; midY is never read.
        float s = otherEnd
                .B() * 0.0175f;
        float cos2 = FloatMath.cos(s);
        float sin2 = FloatMath.sin(s);

        // A previous tower counts only when prevX > 0; one at x 0 or less gets no wires back to
        // it.
        if (prevX > 0) {
            float cr2 = prevRot * 0.0175f;
            float cos3 = FloatMath.cos(cr2);
            float sin3 = FloatMath.sin(cr2);
            
            // Each end is a local point rotated about (ox, oy), then shifted by the tower's A_(),
            // B_(). With zero rotation, (73, 8) lands at A_() + 73, B_() + 8.
            BoundsCheck wire = new BoundsCheck(cos * (73 - ox) - sin
                    * (8 - oy) + ox + A_(), sin * (73 - ox) + cos * (8 - oy)
                    + oy + B_(), cos3 * (82 - ox) - sin3 * (8 - oy) + ox + prevX,
                    sin3 * (82 - ox) + cos3 * (8 - oy) + oy + prevY,
                    SceneManager.getInstance().getTextureManager());
            segments.add(wire);

            // Second wire
            BoundsCheck wire2 = new BoundsCheck(cos * (10 - ox) - sin
                    * (39 - oy) + ox + A_(), sin * (10 - ox) + cos * (39 - oy)
                    + oy + B_(), cos3 * (17 - ox) - sin3 * (40 - oy) + ox
                    + prevX, sin3 * (17 - ox) + cos3 * (40 - oy) + oy + prevY,
                    SceneManager.getInstance().getTextureManager());
            segments.add(wire2);

            ((GameScene2) SceneManager.getInstance().getCurrentScene())
                    .getTerrain().a(wire);
            ((GameScene2) SceneManager.getInstance().getCurrentScene())
                    .getTerrain().a(wire2);
        }

        // This tower's (82, 8) and (17, 40) meet otherEnd's (73, 8) and (10, 39), the same pairing
        // the previous tower uses with this one.
        BoundsCheck wire3 = new BoundsCheck(cos * (82 - ox) - sin * (8 - oy) + ox
                + A_(), sin * (82 - ox) + cos * (8 - oy) + oy + B_(), cos2
                * (73 - ox) - sin2 * (8 - oy) + ox + otherEnd.A_(), sin2
                * (73 - ox) + cos2 * (8 - oy) + oy + otherEnd.B_(),
                SceneManager.getInstance().getTextureManager());
        segments.add(wire3);

        // Second wire
        BoundsCheck wire4 = new BoundsCheck(cos * (17 - ox) - sin * (40 - oy) + ox
                + A_(), sin * (17 - ox) + cos * (40 - oy) + oy + B_(), cos2
                * (10 - ox) - sin2 * (39 - oy) + ox + otherEnd.A_(), sin2
                * (10 - ox) + cos2 * (39 - oy) + oy + otherEnd.B_(),
                SceneManager.getInstance().getTextureManager());
        segments.add(wire4);

        ((GameScene2) SceneManager.getInstance().getCurrentScene())
                .getTerrain().a(wire3);
        ((GameScene2) SceneManager.getInstance().getCurrentScene())
                .getTerrain().a(wire4);
    }

    /**
     * Gets the second tower
     *
     * @return The second tower
     */
    public com.bellanor.runemover.scenery.PowerLine getOtherEnd() {
        return otherEnd;
    }

    @Override
    public void a() {
        for (int i = 0; i < segments.size(); i++) {
            segments.get(i).S();
            segments.get(i).a();
        }

        segments.clear();
        super.a();
    }
}
