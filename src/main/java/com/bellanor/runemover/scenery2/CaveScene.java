/*
 * Builds a cave backdrop from sprites laid out left to right along the one x cursor offsetX. Each
 * add method places its sprite at the cursor and then advances it by that piece's width: 150 per
 * tile row, 172 per right column, 208 per left column, 1427 per vulcano. Negative steps move the
 * cursor back so columns overlap pieces already placed, and every sprite is kept in tiles for a().
 */
package com.bellanor.runemover.scenery2;

import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

import java.util.ArrayList;

import org.andengine.c.f.a_2;

/**
 * A volcano cave in the background
 *
 */
public class CaveScene extends org.andengine.c.f.a.c {
    /**
     * Left edge for the next piece; only the constructor and its add calls read or move it.
     */
    private float offsetX = 0f;

    private ArrayList<a_2> tiles = new ArrayList<a_2>();

    public CaveScene(float x, float y) {
        super(x, y, ResourceManager.getInstance().getTexture("CITY"), 291,
                SceneManager.getInstance().getTextureManager());

        addTileRows(10);

        // Step back so the columns overlap the tiles
        offsetX -= 208 + 172;

        // Worked trace: ten rows leave offsetX at 1500, stepping back 380 gives 1120, the right
        // column moves it to 1292, and the left column, drawn at 1291, returns it to 1500, so the
        // next rows start with no gap.
        addRightColumn();
        addLeftColumn();
        addTileRows(15);

        offsetX -= 172;
        addRightColumn();

        // Add a vulcano
        addVulcano();

        addTileRows(2);

        // With the +92 below this nets to zero: 208 less 300 leaves the cursor 92 back, so the
        // column overlaps earlier pieces and the next rows resume at the old cursor.
        offsetX -= 300;
        addLeftColumn();
        offsetX += 92;
        addTileRows(4);

        // Stepping back by the right column's own width lets it cover the last 172 units and
        // leaves the cursor unchanged.
        offsetX -= 172;
        addRightColumn();

        addVulcano();
        addVulcano();

        addTileRows(2);

        offsetX -= 300;
        addLeftColumn();
        
        offsetX += 92;
        addTileRows(4);

        // Step back so the columns overlap the tiles
        offsetX -= 208 + 172;
        addRightColumn();
        addLeftColumn();
        addTileRows(2);

        // Step back so the columns overlap the tiles
        offsetX -= 208 + 172;
        addRightColumn();
        addLeftColumn();
        addTileRows(2);

        // Step back so the columns overlap the tiles
        offsetX -= 208 + 172;
        addRightColumn();
        addLeftColumn();
        addTileRows(5);
    }

    /**
     * Adds a vulcano
     */
    private void addVulcano() {
        a_2 vulcano = new a_2(offsetX - 1, 0, ResourceManager
                .getInstance().getRegion("CAVE_VULCANO"),
                SceneManager.getInstance().getTextureManager());
        vulcano.e(0, 0);
        vulcano.k(2f);
        b(vulcano);
        tiles.add(vulcano);
        offsetX += 1427;
    }

    /**
     * Adds the left column
     */
    private void addLeftColumn() {
        a_2 column = new a_2(offsetX - 1, 0, ResourceManager
                .getInstance().getRegion("CAVE_COLUMN_LEFT"),
                SceneManager.getInstance().getTextureManager());
        column.e(0, 0);
        column.k(2f);
        b(column);
        tiles.add(column);
        offsetX += 208;
    }

    /**
     * Adds the right column
     */
    private void addRightColumn() {
        a_2 column = new a_2(offsetX, 0, ResourceManager
                .getInstance().getRegion("CAVE_COLUMN_RIGHT"),
                SceneManager.getInstance().getTextureManager());
        column.e(0, 0);
        column.k(2f);
        b(column);
        tiles.add(column);
        offsetX += 172;
    }

    /**
     * Adds a number of rows of tiles
     *
     * @param number The number of rows
     */
    private void addTileRows(int number) {

        for (int i = 0; i < number; i++) {
            for (int j = 0; j < 6; j++) {
                // Six tiles per row at y = 0, 146, ..., 730, while each row moves x by 150.
                a_2 tile = new a_2(offsetX, j * 146,
                        ResourceManager.getInstance().getRegion("CAVE_TILE"),
                        SceneManager.getInstance().getTextureManager());
                tile.e(0, 0);
                b(tile);
                tiles.add(tile);
            }
            offsetX += 150;
        }
    }

    @Override
    public void a() {
        // Each sprite gets S() then a(), and the list is emptied before super.a(), so a repeat
        // call finds nothing.
        for (int i = 0; i < tiles.size(); i++) {
            tiles.get(i).S();
            tiles.get(i).a();
        }

        tiles.clear();
        super.a();
    }
}
