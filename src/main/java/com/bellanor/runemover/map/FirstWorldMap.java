/*
 * Builds the first map's ten level plates in three columns, at x 50, 500 and 900, with rows 90
 * apart starting at y 260.
 */
package com.bellanor.runemover.map;

import com.bellanor.runemover.LevelData;
import com.bellanor.runemover.balance.ProgressData;
import com.bellanor.runemover.listener.PointListener;

public class FirstWorldMap extends MapLayer {

    public FirstWorldMap(final int animationSequence, final PointListener listener) {
        super(animationSequence, listener);

        final int unlockedTill = ProgressData.getInstance().getMaxLevel();
        for (int i = 0; i < 4; i++) {
            // Plate i responds to touch when the max level is at least i and gets a tick when the
            // max level is above i, so a max level of 5 enables plates 0 to 5 and ticks 0 to 4.
            addPlate(50, i * 90 + 260, LevelData.levelNames[i], i, unlockedTill >= i, unlockedTill > i ? true : false);
        }

        for (int i = 0; i < 3; i++) {
            addPlate(500, i * 90 + 260, LevelData.levelNames[4 + i], 4 + i, unlockedTill >= 4 + i, unlockedTill > 4 + i ? true : false);
        }

        for (int i = 0; i < 3; i++) {
            addPlate(900, i * 90 + 260, LevelData.levelNames[7 + i], 7 + i, unlockedTill >= 7 + i, unlockedTill > 7 + i ? true : false);
        }
    }

}
