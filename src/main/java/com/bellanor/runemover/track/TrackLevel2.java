package com.bellanor.runemover.track;

/**
 * Level 10 (cave world, ActionFactory action 11): a plain run of gentle hills, 30000 long.
 */
public class TrackLevel2 extends TerrainBase {
    /**
     * Rows are {x, y, slope to the next row in degrees}, x rising by 1000 from 0 to 30000. Row 15
     * ({15000, 483}) ends the first part of the ground, as boundaryPoints[0] repeats; the last two
     * rows close the second part at y 1100.
     */
    private float[][] terrainPoints = {
            {0, 420, 0},
            {1000, 420, 0},
            {2000, 420, -1.43f},
            {3000, 395, 1.66f},
            {4000, 424, 0.06f},
            {5000, 425, 2.18f},
            {6000, 463, 2.46f},
            {7000, 506, -4.69f},
            {8000, 424, -1.78f},
            {9000, 393, 0},
            {10000, 393, -3.09f},
            {11000, 339, 3.26f},
            {12000, 396, 4},
            {13000, 466, -1.09f},
            {14000, 447, 2.06f},
            {15000, 483, -1.03f},
            {16000, 465, -5.48f},
            {17000, 369, 0.52f},
            {18000, 378, 0.06f},
            {19000, 379, -0.8f},
            {20000, 365, 5.43f},
            {21000, 460, 1.37f},
            {22000, 484, -2.12f},
            {23000, 447, 1.2f},
            {24000, 468, -3.43f},
            {25000, 408, -0.86f},
            {26000, 393, 1.55f},
            {27000, 420, 0},
            {28000, 420, 0},
            {29000, 420, 0},
            {30000, 420, 0},
            {30000, 1100, 0},
            {15000, 1100, 0}
    };

    // Closes the first part of the ground back to x 0.
    private float[][] boundaryPoints = {
            {15000, 483, 0},
            {15000, 1100, 0},
            {0, 1100, 0}
    };

    // Layers as GameScene2 reads them: 0 none, 1 cave signs, scenery, stones and boosts, 2 crates
    // and crystals, 3 zombies, 4 hands and fists, 5 a cart.
    private float[][][] objectPlacements = {
        {},
        {
            {43, 100, 0, 1, 0, -1, 0},
            {43, 29800, 0, 1, 0, -1, 0},
            {25, 2500, 0, 0, 1, -1},
            {40, 5500, 0, 1, 0, -1, 0},
            {38, 8500, 0, 1, 0, -1, 0},
            {26, 11500, 0, 0, 0.9f, -1},
            {41, 14500, 0, 1, 0, -1, 0},
            {28, 17500, 0, 0, 1, -1},
            {25, 20500, 0, 0, 0.8f, -1},
            {40, 23500, 0, 1, 0, -1, 0},
            {38, 26500, 0, 1, 0, -1, 0},
            {0, 6200, 0, 0},
            {1, 13200, 0, 0},
            {2, 20200, 0, 0},
            {53, 9300, 0, 12, 0},
            {53, 21300, 0, 12, 0}
        },
        {
            {13, 9000, 0, 0, 0},
            {14, 9000, 0, -50, 0},
            {15, 21000, 0, -5, 0, 0.5f}
        },
        {
            {4, 3500, 0},
            {1, 5640, 0},
            {4, 7770, 0},
            {1, 9910, 0},
            {4, 12050, 0},
            {1, 14180, 0},
            {4, 16320, 0},
            {1, 18450, 0},
            {4, 20590, 0},
            {1, 22730, 0},
            {4, 24860, 0}
        },
        {
            {18, 13550, 0, 0, 0}
        },
        {
            {49, 16530, 0, -5, 0, 0}
        }
    };

    public TrackLevel2() {
        setHeightMap(terrainPoints);
        setLayers(objectPlacements);
        setGrid(boundaryPoints);
        // width - 4 is the row where the first part ends; height = terrainPoints.length - width + 4.
        width = 19;
        height = 18;
    }

    @Override
    public float getMaxValue() {
        return 30000;
    }
}
