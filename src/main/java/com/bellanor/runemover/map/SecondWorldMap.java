/*
 * Builds the second map's eleven plates, for global levels 10 to 20, in the same three-column
 * layout as the first map.
 */
package com.bellanor.runemover.map;

import com.bellanor.runemover.LevelData;
import com.bellanor.runemover.balance.ProgressData;
import com.bellanor.runemover.listener.PointListener;

public class SecondWorldMap extends MapLayer {

    public SecondWorldMap(final int animationSequence, final PointListener listener) {
        super(animationSequence, listener);

        final int unlockedTill = ProgressData.getInstance().getMaxLevel();
        for (int i = 0; i < 4; i++) {
            // The unlock and tick tests use global level 10 plus i, but the listener gets the
            // local index, so a max level of 12 enables local plates 0 to 2 and ticks 0 and 1.
            addPlate(50, i * 90 + 260, LevelData.levelNames[10 + i], i, unlockedTill >= 10 + i, unlockedTill > 10 + i ? true : false);
        }

        for (int i = 0; i < 4; i++) {
            addPlate(500, i * 90 + 260, LevelData.levelNames[14 + i], 4 + i, unlockedTill >= 14 + i, unlockedTill > 14 + i ? true : false);
        }

        for (int i = 0; i < 3; i++) {
            addPlate(900, i * 90 + 260, LevelData.levelNames[18 + i], 8 + i, unlockedTill >= 18 + i, unlockedTill > 18 + i ? true : false);
        }
    }

}
