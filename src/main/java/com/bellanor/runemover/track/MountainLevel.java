package com.bellanor.runemover.track;

/**
 * Level 11 (cave world, ActionFactory action 12): a plain run of gentle hills, 40000 long.
 */
public class MountainLevel extends TerrainBase {
    /**
     * Rows are {x, y, slope to the next row in degrees}, x rising by 1000 from 0 to 40000. Row 20
     * ({20000, 401}) ends the first part of the ground, as boundaryPoints[0] repeats; the last two
     * rows close the second part at y 1100.
     */
    private float[][] terrainPoints = {
            {0, 420, 0},
            {1000, 420, 0},
            {2000, 420, 0.06f},
            {3000, 421, 0.4f},
            {4000, 428, 1.43f},
            {5000, 453, 3.66f},
            {6000, 517, -4.06f},
            {7000, 446, -2.92f},
            {8000, 395, 0.52f},
            {9000, 404, -3.95f},
            {10000, 335, 1.49f},
            {11000, 361, 4.92f},
            {12000, 447, -0.63f},
            {13000, 436, 2.58f},
            {14000, 481, 1.37f},
            {15000, 505, -5.54f},
            {16000, 408, -0.86f},
            {17000, 393, -0.52f},
            {18000, 384, -3.26f},
            {19000, 327, 4.23f},
            {20000, 401, 3.38f},
            {21000, 460, -0.92f},
            {22000, 444, 3.26f},
            {23000, 501, -1.55f},
            {24000, 474, -5.37f},
            {25000, 380, 0.74f},
            {26000, 393, -1.78f},
            {27000, 362, -1.2f},
            {28000, 341, 5.77f},
            {29000, 442, 1.09f},
            {30000, 461, -0.23f},
            {31000, 457, 2.81f},
            {32000, 506, -4.29f},
            {33000, 431, -3.66f},
            {34000, 367, 1.89f},
            {35000, 400, -0.29f},
            {36000, 395, 1.43f},
            {37000, 420, 0},
            {38000, 420, 0},
            {39000, 420, 0},
            {40000, 420, 0},
            {40000, 1100, 0},
            {20000, 1100, 0}
    };

    // Closes the first part of the ground back to x 0.
    private float[][] boundaryPoints = {
            {20000, 401, 0},
            {20000, 1100, 0},
            {0, 1100, 0}
    };

    // Layers as GameScene2 reads them: 0 none, 1 cave signs, scenery, stones and boosts, 2 crates
    // and crystals, 3 zombies, 4 hands and fists, 5 a cart.
    private float[][][] objectPlacements = {
        {},
        {
            {43, 100, 0, 1, 0, -1, 0},
            {43, 39800, 0, 1, 0, -1, 0},
            {25, 2500, 0, 0, 1, -1},
            {40, 5500, 0, 1, 0, -1, 0},
            {38, 8500, 0, 1, 0, -1, 0},
            {26, 11500, 0, 0, 0.9f, -1},
            {41, 14500, 0, 1, 0, -1, 0},
            {28, 17500, 0, 0, 1, -1},
            {25, 20500, 0, 0, 0.8f, -1},
            {40, 23500, 0, 1, 0, -1, 0},
            {38, 26500, 0, 1, 0, -1, 0},
            {26, 29500, 0, 0, 0.7f, -1},
            {41, 32500, 0, 1, 0, -1, 0},
            {28, 35500, 0, 0, 0.8f, -1},
            {0, 6200, 0, 0},
            {1, 13200, 0, 0},
            {2, 20200, 0, 0},
            {0, 27200, 0, 0},
            {1, 34200, 0, 0},
            {53, 12300, 0, 12, 0},
            {53, 28300, 0, 12, 0}
        },
        {
            {13, 9000, 0, 0, 0},
            {14, 9000, 0, -50, 0},
            {15, 21000, 0, -5, 0, 0.5f},
            {13, 33000, 0, 0, 0},
            {14, 33000, 0, -50, 0}
        },
        {
            {4, 3500, 0},
            {1, 6080, 0},
            {4, 8650, 0},
            {1, 11230, 0},
            {4, 13810, 0},
            {1, 16380, 0},
            {4, 18960, 0},
            {1, 21540, 0},
            {4, 24120, 0},
            {1, 26690, 0},
            {4, 29270, 0},
            {1, 31850, 0},
            {4, 34420, 0}
        },
        {
            {18, 18050, 0, 0, 0}
        },
        {
            {49, 22030, 0, -5, 0, 0}
        }
    };

    public MountainLevel() {
        setHeightMap(terrainPoints);
        setLayers(objectPlacements);
        setGrid(boundaryPoints);
        // width - 4 is the row where the first part ends; height = terrainPoints.length - width + 4.
        width = 24;
        height = 23;
    }

    @Override
    public float getMaxValue() {
        return 40000;
    }
}
