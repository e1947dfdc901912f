/*
 * Builds a decorative world map: a paper background cut to the outline held in two coordinate
 * tables, then many small picture sprites at fixed positions. The constructor creates the
 * background and hands it to whichever scene SceneManager reports as current, then calls eleven
 * add methods; each fetches one texture region from ResourceManager and places copies of it
 * through addSprite. Every object created here, the background included, is recorded in the
 * sprites list. The overriding a() walks that list, calling S() and a() on each entry, then
 * empties it before deferring to the superclass.
 */
package com.bellanor.runemover.hud;

import java.util.ArrayList;
import javax.microedition.khronos.opengles.GL10;

import org.andengine.c.a_2;
import org.andengine.c.b_2;
import org.andengine.opengl.c.d.b;

import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

/**
 * The superclass constructor receives the texture stored under the key MAP, the number 200 and the
 * shared texture manager; everything else in this class builds and later releases the map's own
 * sprites.
 */
public class WorldMapScene extends org.andengine.c.f.a.c {
	/**
	 * X side of the background outline, read together with terrainYs by the shape constructor. The
	 * values stay between 1 and 1600. Paired with the y table they walk once around a ragged
	 * rectangle: along the low-y edge out to x near 1600, across to y near 1000, back to x near 0,
	 * and home again. The last point (1252, 1) lies close to the first (1271, 5).
	 */
	private final float[] terrainXs = {1271.0f, 1286.0f, 1308.0f, 1317.0f, 1319.0f, 1327.0f, 1339.0f, 1343.0f, 1346.0f, 1351.0f, 1356.0f, 1359.0f, 1368.0f, 1380.0f, 1380.0f, 1387.0f, 1400.0f, 1409.0f, 1418.0f, 1423.0f, 1428.0f, 1435.0f, 1446.0f, 1462.0f, 1478.0f, 1485.0f, 1489.0f, 1496.0f, 1500.0f, 1504.0f, 1509.0f, 1519.0f, 1527.0f, 1540.0f, 1562.0f, 1569.0f, 1581.0f, 1587.0f, 1589.0f, 1591.0f, 1592.0f, 1594.0f, 1597.0f, 1598.0f, 1598.0f, 1595.0f, 1598.0f, 1598.0f, 1598.0f, 1597.0f, 1597.0f, 1597.0f, 1596.0f, 1597.0f, 1600.0f, 1600.0f, 1599.0f, 1598.0f, 1598.0f, 1598.0f, 1600.0f, 1600.0f, 1599.0f, 1598.0f, 1598.0f, 1598.0f, 1597.0f, 1598.0f, 1597.0f, 1598.0f, 1599.0f, 1600.0f, 1600.0f, 1598.0f, 1598.0f, 1598.0f, 1598.0f, 1598.0f, 1599.0f, 1599.0f, 1596.0f, 1595.0f, 1594.0f, 1597.0f, 1597.0f, 1596.0f, 1596.0f, 1597.0f, 1598.0f, 1599.0f, 1599.0f, 1600.0f, 1597.0f, 1597.0f, 1597.0f, 1597.0f, 1597.0f, 1597.0f, 1598.0f, 1598.0f, 1598.0f, 1598.0f, 1596.0f, 1597.0f, 1598.0f, 1599.0f, 1598.0f, 1598.0f, 1598.0f, 1597.0f, 1597.0f, 1597.0f, 1596.0f, 1599.0f, 1599.0f, 1600.0f, 1599.0f, 1596.0f, 1597.0f, 1597.0f, 1597.0f, 1598.0f, 1600.0f, 1599.0f, 1599.0f, 1595.0f, 1596.0f, 1597.0f, 1600.0f, 1599.0f, 1597.0f, 1597.0f, 1600.0f, 1599.0f, 1599.0f, 1597.0f, 1596.0f, 1595.0f, 1594.0f, 1594.0f, 1597.0f, 1598.0f, 1599.0f, 1599.0f, 1600.0f, 1595.0f, 1595.0f, 1596.0f, 1600.0f, 1598.0f, 1596.0f, 1597.0f, 1595.0f, 1592.0f, 1585.0f, 1577.0f, 1574.0f, 1571.0f, 1569.0f, 1563.0f, 1559.0f, 1552.0f, 1532.0f, 1517.0f, 1508.0f, 1506.0f, 1491.0f, 1479.0f, 1470.0f, 1462.0f, 1456.0f, 1455.0f, 1446.0f, 1434.0f, 1419.0f, 1405.0f, 1388.0f, 1371.0f, 1364.0f, 1363.0f, 1354.0f, 1318.0f, 1301.0f, 1284.0f, 1270.0f, 1246.0f, 1236.0f, 1223.0f, 1218.0f, 1216.0f, 1211.0f, 1199.0f, 1191.0f, 1196.0f, 1183.0f, 1170.0f, 1165.0f, 1162.0f, 1158.0f, 1153.0f, 1148.0f, 1144.0f, 1127.0f, 1109.0f, 1096.0f, 1089.0f, 1082.0f, 1083.0f, 1072.0f, 1064.0f, 1063.0f, 1059.0f, 1049.0f, 1045.0f, 1043.0f, 1040.0f, 1035.0f, 1033.0f, 1028.0f, 1017.0f, 1003.0f, 992.0f, 982.0f, 969.0f, 951.0f, 945.0f, 939.0f, 929.0f, 924.0f, 914.0f, 916.0f, 903.0f, 893.0f, 881.0f, 857.0f, 849.0f, 848.0f, 837.0f, 814.0f, 806.0f, 793.0f, 780.0f, 768.0f, 751.0f, 737.0f, 720.0f, 711.0f, 714.0f, 700.0f, 692.0f, 691.0f, 687.0f, 682.0f, 681.0f, 672.0f, 664.0f, 663.0f, 657.0f, 643.0f, 624.0f, 610.0f, 595.0f, 574.0f, 564.0f, 551.0f, 529.0f, 509.0f, 494.0f, 469.0f, 458.0f, 453.0f, 450.0f, 445.0f, 439.0f, 438.0f, 432.0f, 414.0f, 417.0f, 407.0f, 382.0f, 374.0f, 375.0f, 370.0f, 359.0f, 350.0f, 350.0f, 343.0f, 322.0f, 297.0f, 275.0f, 262.0f, 257.0f, 256.0f, 251.0f, 243.0f, 233.0f, 217.0f, 218.0f, 208.0f, 201.0f, 191.0f, 181.0f, 183.0f, 172.0f, 162.0f, 158.0f, 152.0f, 142.0f, 121.0f, 96.0f, 81.0f, 74.0f, 75.0f, 64.0f, 46.0f, 38.0f, 42.0f, 31.0f, 27.0f, 25.0f, 22.0f, 18.0f, 16.0f, 14.0f, 7.0f, 4.0f, 5.0f, 5.0f, 6.0f, 5.0f, 3.0f, 3.0f, 5.0f, 5.0f, 4.0f, 3.0f, 3.0f, 2.0f, 4.0f, 4.0f, 4.0f, 5.0f, 3.0f, 3.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 4.0f, 4.0f, 3.0f, 4.0f, 5.0f, 3.0f, 3.0f, 3.0f, 3.0f, 5.0f, 6.0f, 5.0f, 6.0f, 3.0f, 5.0f, 5.0f, 6.0f, 5.0f, 6.0f, 6.0f, 6.0f, 8.0f, 8.0f, 7.0f, 4.0f, 3.0f, 2.0f, 3.0f, 3.0f, 2.0f, 2.0f, 5.0f, 5.0f, 6.0f, 4.0f, 5.0f, 5.0f, 4.0f, 3.0f, 3.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 4.0f, 1.0f, 2.0f, 2.0f, 5.0f, 5.0f, 3.0f, 3.0f, 2.0f, 6.0f, 4.0f, 2.0f, 5.0f, 5.0f, 6.0f, 5.0f, 3.0f, 4.0f, 4.0f, 6.0f, 4.0f, 3.0f, 2.0f, 2.0f, 1.0f, 6.0f, 15.0f, 19.0f, 21.0f, 25.0f, 36.0f, 41.0f, 47.0f, 53.0f, 58.0f, 63.0f, 69.0f, 83.0f, 88.0f, 91.0f, 96.0f, 101.0f, 101.0f, 114.0f, 124.0f, 124.0f, 133.0f, 147.0f, 166.0f, 182.0f, 198.0f, 209.0f, 209.0f, 216.0f, 236.0f, 247.0f, 261.0f, 267.0f, 268.0f, 279.0f, 319.0f, 328.0f, 329.0f, 339.0f, 354.0f, 363.0f, 363.0f, 375.0f, 388.0f, 396.0f, 404.0f, 409.0f, 412.0f, 420.0f, 428.0f, 430.0f, 445.0f, 458.0f, 463.0f, 466.0f, 473.0f, 477.0f, 478.0f, 482.0f, 490.0f, 493.0f, 494.0f, 502.0f, 513.0f, 512.0f, 520.0f, 531.0f, 534.0f, 541.0f, 545.0f, 550.0f, 556.0f, 561.0f, 565.0f, 571.0f, 580.0f, 591.0f, 599.0f, 605.0f, 606.0f, 619.0f, 628.0f, 624.0f, 640.0f, 648.0f, 648.0f, 654.0f, 668.0f, 676.0f, 689.0f, 701.0f, 721.0f, 735.0f, 745.0f, 740.0f, 760.0f, 770.0f, 774.0f, 782.0f, 803.0f, 819.0f, 828.0f, 840.0f, 853.0f, 859.0f, 861.0f, 866.0f, 870.0f, 874.0f, 880.0f, 902.0f, 910.0f, 922.0f, 929.0f, 944.0f, 957.0f, 970.0f, 981.0f, 989.0f, 1014.0f, 1030.0f, 1039.0f, 1050.0f, 1059.0f, 1072.0f, 1079.0f, 1081.0f, 1088.0f, 1097.0f, 1094.0f, 1109.0f, 1117.0f, 1126.0f, 1134.0f, 1139.0f, 1139.0f, 1151.0f, 1163.0f, 1169.0f, 1177.0f, 1183.0f, 1189.0f, 1190.0f, 1201.0f, 1207.0f, 1213.0f, 1219.0f, 1224.0f, 1228.0f, 1235.0f, 1252.0f, };
	/**
	 * Y side of the same outline, with values between 0 and 1000. Long runs hover near 5 or near
	 * 1000 while the x table sweeps across, which gives the straight but slightly uneven top and
	 * bottom edges.
	 */
	private final float[] terrainYs = {5.0f, 5.0f, 6.0f, 5.0f, 3.0f, 3.0f, 4.0f, 4.0f, 2.0f, 3.0f, 3.0f, 5.0f, 6.0f, 6.0f, 2.0f, 3.0f, 5.0f, 6.0f, 7.0f, 8.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 2.0f, 2.0f, 1.0f, 3.0f, 3.0f, 3.0f, 4.0f, 6.0f, 5.0f, 5.0f, 0.0f, 5.0f, 6.0f, 7.0f, 10.0f, 14.0f, 31.0f, 37.0f, 45.0f, 67.0f, 101.0f, 112.0f, 117.0f, 117.0f, 125.0f, 142.0f, 153.0f, 160.0f, 158.0f, 176.0f, 183.0f, 184.0f, 188.0f, 192.0f, 193.0f, 203.0f, 210.0f, 210.0f, 216.0f, 226.0f, 241.0f, 262.0f, 274.0f, 288.0f, 295.0f, 292.0f, 304.0f, 317.0f, 326.0f, 337.0f, 346.0f, 360.0f, 379.0f, 385.0f, 387.0f, 393.0f, 397.0f, 401.0f, 408.0f, 412.0f, 421.0f, 426.0f, 430.0f, 431.0f, 437.0f, 445.0f, 444.0f, 457.0f, 473.0f, 482.0f, 491.0f, 501.0f, 519.0f, 535.0f, 553.0f, 560.0f, 560.0f, 573.0f, 590.0f, 595.0f, 597.0f, 602.0f, 617.0f, 637.0f, 647.0f, 662.0f, 678.0f, 707.0f, 717.0f, 731.0f, 739.0f, 743.0f, 750.0f, 758.0f, 768.0f, 774.0f, 773.0f, 783.0f, 790.0f, 791.0f, 797.0f, 801.0f, 801.0f, 812.0f, 828.0f, 834.0f, 832.0f, 844.0f, 849.0f, 855.0f, 861.0f, 865.0f, 878.0f, 883.0f, 910.0f, 914.0f, 914.0f, 920.0f, 931.0f, 930.0f, 940.0f, 951.0f, 955.0f, 968.0f, 973.0f, 980.0f, 986.0f, 994.0f, 997.0f, 998.0f, 998.0f, 999.0f, 998.0f, 998.0f, 995.0f, 996.0f, 997.0f, 996.0f, 996.0f, 1000.0f, 1000.0f, 999.0f, 999.0f, 998.0f, 998.0f, 1000.0f, 999.0f, 997.0f, 997.0f, 997.0f, 997.0f, 995.0f, 995.0f, 997.0f, 998.0f, 997.0f, 998.0f, 997.0f, 997.0f, 996.0f, 996.0f, 996.0f, 996.0f, 995.0f, 996.0f, 997.0f, 998.0f, 1000.0f, 999.0f, 999.0f, 999.0f, 1000.0f, 999.0f, 999.0f, 996.0f, 996.0f, 998.0f, 997.0f, 997.0f, 997.0f, 998.0f, 1000.0f, 999.0f, 999.0f, 997.0f, 996.0f, 996.0f, 996.0f, 995.0f, 996.0f, 996.0f, 997.0f, 997.0f, 997.0f, 997.0f, 997.0f, 997.0f, 998.0f, 996.0f, 997.0f, 998.0f, 1000.0f, 999.0f, 999.0f, 996.0f, 997.0f, 997.0f, 997.0f, 995.0f, 995.0f, 997.0f, 997.0f, 997.0f, 997.0f, 996.0f, 996.0f, 995.0f, 998.0f, 997.0f, 997.0f, 998.0f, 1000.0f, 1000.0f, 999.0f, 998.0f, 998.0f, 997.0f, 1000.0f, 1000.0f, 999.0f, 998.0f, 997.0f, 997.0f, 999.0f, 998.0f, 1000.0f, 999.0f, 999.0f, 998.0f, 998.0f, 999.0f, 998.0f, 998.0f, 997.0f, 997.0f, 998.0f, 997.0f, 997.0f, 994.0f, 994.0f, 994.0f, 999.0f, 999.0f, 998.0f, 998.0f, 999.0f, 999.0f, 999.0f, 999.0f, 998.0f, 998.0f, 997.0f, 1000.0f, 998.0f, 997.0f, 997.0f, 999.0f, 999.0f, 999.0f, 999.0f, 1000.0f, 995.0f, 996.0f, 997.0f, 997.0f, 998.0f, 1000.0f, 1000.0f, 999.0f, 996.0f, 997.0f, 997.0f, 997.0f, 997.0f, 995.0f, 996.0f, 999.0f, 999.0f, 999.0f, 998.0f, 998.0f, 998.0f, 997.0f, 998.0f, 996.0f, 995.0f, 993.0f, 990.0f, 983.0f, 973.0f, 963.0f, 957.0f, 954.0f, 948.0f, 912.0f, 903.0f, 901.0f, 897.0f, 894.0f, 891.0f, 888.0f, 883.0f, 879.0f, 875.0f, 853.0f, 844.0f, 826.0f, 821.0f, 818.0f, 814.0f, 802.0f, 792.0f, 782.0f, 762.0f, 744.0f, 730.0f, 721.0f, 699.0f, 684.0f, 675.0f, 665.0f, 657.0f, 659.0f, 648.0f, 600.0f, 573.0f, 545.0f, 524.0f, 511.0f, 494.0f, 480.0f, 461.0f, 445.0f, 441.0f, 436.0f, 433.0f, 428.0f, 425.0f, 421.0f, 415.0f, 412.0f, 408.0f, 396.0f, 389.0f, 387.0f, 382.0f, 375.0f, 370.0f, 364.0f, 336.0f, 327.0f, 326.0f, 322.0f, 310.0f, 296.0f, 292.0f, 287.0f, 285.0f, 280.0f, 277.0f, 270.0f, 264.0f, 261.0f, 257.0f, 248.0f, 237.0f, 224.0f, 192.0f, 169.0f, 154.0f, 131.0f, 124.0f, 121.0f, 114.0f, 92.0f, 83.0f, 69.0f, 53.0f, 36.0f, 32.0f, 29.0f, 26.0f, 17.0f, 9.0f, 7.0f, 6.0f, 7.0f, 7.0f, 5.0f, 5.0f, 2.0f, 3.0f, 3.0f, 6.0f, 5.0f, 3.0f, 3.0f, 6.0f, 6.0f, 6.0f, 3.0f, 3.0f, 2.0f, 3.0f, 4.0f, 4.0f, 3.0f, 3.0f, 3.0f, 3.0f, 5.0f, 5.0f, 3.0f, 3.0f, 3.0f, 3.0f, 5.0f, 6.0f, 6.0f, 5.0f, 3.0f, 3.0f, 3.0f, 4.0f, 6.0f, 7.0f, 7.0f, 6.0f, 6.0f, 5.0f, 2.0f, 2.0f, 2.0f, 6.0f, 5.0f, 4.0f, 3.0f, 1.0f, 2.0f, 2.0f, 3.0f, 3.0f, 3.0f, 3.0f, 4.0f, 5.0f, 5.0f, 3.0f, 3.0f, 2.0f, 8.0f, 8.0f, 8.0f, 4.0f, 3.0f, 2.0f, 5.0f, 4.0f, 3.0f, 3.0f, 3.0f, 3.0f, 6.0f, 5.0f, 5.0f, 2.0f, 3.0f, 3.0f, 4.0f, 5.0f, 5.0f, 6.0f, 6.0f, 6.0f, 5.0f, 6.0f, 5.0f, 2.0f, 3.0f, 3.0f, 6.0f, 5.0f, 5.0f, 6.0f, 5.0f, 5.0f, 3.0f, 3.0f, 5.0f, 5.0f, 5.0f, 2.0f, 3.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 3.0f, 3.0f, 3.0f, 5.0f, 5.0f, 5.0f, 3.0f, 4.0f, 3.0f, 2.0f, 4.0f, 4.0f, 4.0f, 2.0f, 3.0f, 3.0f, 4.0f, 3.0f, 3.0f, 5.0f, 5.0f, 5.0f, 5.0f, 2.0f, 3.0f, 3.0f, 6.0f, 5.0f, 5.0f, 2.0f, 3.0f, 3.0f, 6.0f, 6.0f, 1.0f, };
	
	/**
	 * Every object this class creates, in creation order, so that a() can reach each of them.
	 * Besides the decorations added by addSprite, it holds the background shape even though that
	 * shape goes to another scene.
	 */
	private ArrayList<a_2> sprites;
	
	/**
	 * Creation runs in a fixed order: the list first, then the background, then the decoration
	 * groups. Every helper it calls writes into the list.
	 */
	public WorldMapScene() {
		// Both managers are reached through their getInstance singletons. The texture key and the
		// number must match what the superclass expects, since they are passed on unchanged.
		super(ResourceManager.getInstance().getTexture("MAP"), 200, SceneManager.getInstance().getTextureManager());
        // standard alpha blending
      	a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
        // The list is not initialised at its declaration, so it has to be created here before the
        // first sprites.add call. Moving this line below the background or any add call would
        // throw a NullPointerException.
        sprites = new ArrayList<a_2>();
		// paper background shaped by the outline points
		org.andengine.c.c.c base = new org.andengine.c.c.c(0, 0, terrainXs, terrainYs, ResourceManager.getInstance().getRegion("MAP_PAPER"), SceneManager.getInstance().getTextureManager());
		// Recorded here so that a() also processes the background, which is otherwise held only by
		// the scene it is given to below.
		sprites.add(base);
		base.b(-160f, -100f);
        
        // Unlike the decorations, which go through b(...) on this object, the background is handed
        // to the scene SceneManager returns as current at construction time. A different current
        // scene would receive it instead.
        SceneManager.getInstance().getCurrentScene().a((b_2) base);
 
        // The groups run in this order, so their sprites enter the list and reach b(...) in the
        // same order: mountains first, light trees last. Reordering these calls changes that
        // sequence. Dark trees are added before the light trees placed beside them.
        addMountainSprites();
        addUluruSprites();
        addBlueRockSprites();
        addWhiteRockSprites();
        addGreyRockSprites();
        addBrownRockSprites();
        addSignSprites();
        addTowerSprites();
        addSierraSprites();
        addDarkTreeSprites();
        addTreeLightSprites();
	}
	
	/**
	 * Shared placement step for all decorations. It creates a sprite at (x, y) from the given
	 * region, records it in sprites for a(), applies k(scale), and only for highlighted sprites
	 * also calls b(.6f) before passing the sprite to b(...) on this object. For example,
	 * addSprite(464, 340, .85f, true, region) yields a sprite at (464, 340) with k(.85f) and
	 * b(.6f).
	 */
	private void addSprite(float x, float y, float scale, boolean highlight, b region) {
		org.andengine.c.f.a_2 sprite = new org.andengine.c.f.a_2(x, y, region, SceneManager.getInstance().getTextureManager());
		sprites.add(sprite);
		sprite.k(scale);
		// Only the sierra group passes true here, so .6f is applied to those eighteen sprites and
		// to no other sprite.
		if (highlight) sprite.b(.6f);
		b(sprite);
	}
	
	/**
	 * Light trees are placed in small clusters of one to five sprites a few units apart, each
	 * cluster separated by a blank line. Several clusters sit beside a dark tree from the previous
	 * group, for example the pair at (122, -6) and (109, -2) next to the dark tree at (114, -13).
	 */
	private void addTreeLightSprites() {
		b region = ResourceManager.getInstance().getRegion("MAP_TREELIGHT");

		addSprite(122, -6, 1f, false, region);
		addSprite(109, -2, 1f, false, region);
		
		addSprite(450, -13, 1f, false, region);
		addSprite(441, -9, 1f, false, region);
		
		addSprite(640, 1, 1f, false, region);
		addSprite(649, 10, 1f, false, region);

		addSprite(821, 102, 1f, false, region);
		
		addSprite(132, 112, 1f, false, region);

		addSprite(792, 198, 1f, false, region);
		addSprite(781, 210, 1f, false, region);

		// Negative coordinates are accepted as is; nothing clamps positions to the outline's 0 to
		// 1600 range.
		addSprite(-29, 251, 1f, false, region);
		addSprite(-36, 259, 1f, false, region);

		addSprite(79, 359, 1f, false, region);
		addSprite(71, 366, 1f, false, region);

		addSprite(215, 412, 1f, false, region);
		addSprite(205, 415, 1f, false, region);
		addSprite(223, 415, 1f, false, region);
		addSprite(216, 422, 1f, false, region);
		
		addSprite(543, 432, 1f, false, region);
		addSprite(553, 431, 1f, false, region);
		addSprite(541, 439, 1f, false, region);
		addSprite(553, 442, 1f, false, region);
		
		addSprite(452, 471, 1f, false, region);
		addSprite(461, 477, 1f, false, region);
		addSprite(451, 483, 1f, false, region);
		
		addSprite(585, 561, 1f, false, region);
		addSprite(593, 567, 1f, false, region);
		
		addSprite(213, 543, 1f, false, region);
		addSprite(228, 543, 1f, false, region);

		addSprite(127, 567, 1f, false, region);
		addSprite(141, 571, 1f, false, region);
		addSprite(130, 579, 1f, false, region);
		
		addSprite(8, 571, 1f, false, region);
		addSprite(17, 577, 1f, false, region);
		addSprite(6, 582, 1f, false, region);
		
		addSprite(118, 641, 1f, false, region);
		addSprite(124, 651, 1f, false, region);
		addSprite(115, 655, 1f, false, region);
		
		addSprite(10, 668, 1f, false, region);
		addSprite(21, 670, 1f, false, region);
		addSprite(12, 675, 1f, false, region);

		addSprite(460, 650, 1f, false, region);
		addSprite(448, 651, 1f, false, region);
		addSprite(466, 657, 1f, false, region);
		addSprite(458, 660, 1f, false, region);
		addSprite(446, 662, 1f, false, region);

		addSprite(136, 738, 1f, false, region);
		
		addSprite(166, 761, 1f, false, region);
		
		addSprite(187, 805, 1f, false, region);
		addSprite(201, 809, 1f, false, region);
		
		addSprite(583, 654, 1f, false, region);

		addSprite(510, 810, 1f, false, region);
		
		addSprite(650, 784, 1f, false, region);
		addSprite(662, 786, 1f, false, region);

		addSprite(746, 839, 1f, false, region);
		addSprite(764, 842, 1f, false, region);

		addSprite(998, 5, 1f, false, region);
		addSprite(991, 17, 1f, false, region);
		
		addSprite(1160, 64, 1f, false, region);
		addSprite(1153, 74, 1f, false, region);
		
		addSprite(1293, 127, 1f, false, region);
		addSprite(1301, 135, 1f, false, region);
		
		addSprite(1319, 208, 1f, false, region);
		addSprite(1311, 213, 1f, false, region);

		addSprite(941, 279, 1f, false, region);
		addSprite(931, 293, 1f, false, region);

		addSprite(1183, 403, 1f, false, region);
		addSprite(1191, 409, 1f, false, region);
		
		addSprite(1063, 475, 1f, false, region);
		addSprite(1071, 484, 1f, false, region);
		
		addSprite(1385, 501, 1f, false, region);
		addSprite(1394, 507, 1f, false, region);
		
		addSprite(1250, 617, 1f, false, region);
		addSprite(1239, 623, 1f, false, region);
		
		addSprite(1307, 713, 1f, false, region);
		addSprite(1301, 721, 1f, false, region);
		
		addSprite(1367, 798, 1f, false, region);
		addSprite(1359, 799, 1f, false, region);
		
		addSprite(783, 483, 1f, false, region);
		addSprite(771, 486, 1f, false, region);
		
		addSprite(738, 579, 1f, false, region);
		addSprite(750, 591, 1f, false, region);
		
		addSprite(849, 757, 1f, false, region);
		addSprite(860, 758, 1f, false, region);

		addSprite(974, 747, 1f, false, region);
		addSprite(992, 754, 1f, false, region);
		addSprite(984, 758, 1f, false, region);
		
		addSprite(1166, 712, 1f, false, region);
		addSprite(1152, 714, 1f, false, region);
	}
	
	/**
	 * Dark trees are mostly single sprites, 38 in all, each fetched from the MAP_TREEDARK region
	 * once and reused. Many lie within a few units of a light-tree cluster, so changing one
	 * position usually means moving its neighbours from addTreeLightSprites too.
	 */
	private void addDarkTreeSprites() {
		b region = ResourceManager.getInstance().getRegion("MAP_TREEDARK");

		addSprite(114, -13, 1f, false, region);

		addSprite(442, -19, 1f, false, region);
		
		addSprite(649, -6, 1f, false, region);
		
		addSprite(985, 0, 1f, false, region);
		
		addSprite(836, 104, 1f, false, region);
		
		addSprite(1148, 64, 1f, false, region);
		
		addSprite(1304, 122, 1f, false, region);
		
		// A few dark trees come in pairs or a triple, such as these two five units apart, and have
		// no light-tree partner nearby.
		addSprite(366, 161, 1f, false, region);
		addSprite(361, 166, 1f, false, region);
		
		addSprite(306, 179, 1f, false, region);
		addSprite(313, 186, 1f, false, region);
		
		addSprite(409, 194, 1f, false, region);
		addSprite(416, 209, 1f, false, region);

		addSprite(778, 194, 1f, false, region);
		
		addSprite(-36, 250, 1f, false, region);
		
		addSprite(926, 276, 1f, false, region);
		
		addSprite(73, 358, 1f, false, region);
		
		addSprite(378, 444, 1f, false, region);
		addSprite(367, 449, 1f, false, region);
		addSprite(378, 457, 1f, false, region);
		
		addSprite(774, 478, 1f, false, region);

		addSprite(1194, 401, 1f, false, region);
		
		addSprite(1072, 472, 1f, false, region);
		
		addSprite(1394, 497, 1f, false, region);
		
		addSprite(217, 534, 1f, false, region);

		addSprite(748, 576, 1f, false, region);
		
		addSprite(1237, 614, 1f, false, region);
		
		addSprite(14, 660, 1f, false, region);
		
		addSprite(577, 650, 1f, false, region);

		addSprite(1150, 760, 1f, false, region);
		
		addSprite(1298, 707, 1f, false, region);

		addSprite(193, 804, 1f, false, region);

		addSprite(514, 800, 1f, false, region);
		
		addSprite(654, 778, 1f, false, region);
		
		addSprite(756, 839, 1f, false, region);
		
		addSprite(853, 750, 1f, false, region);
		addSprite(984, 746, 1f, false, region);

		addSprite(1352, 791, 1f, false, region);
	}
	
	/**
	 * Eighteen sprites forming one chain from (464, 340) to (692, 636), each a few units further
	 * along. They are the only ones added with highlight set. Their scale rises from .85 through
	 * .9 to .95 in the middle of the chain and falls back to .8 at its end.
	 */
	private void addSierraSprites() {
	    b region = ResourceManager.getInstance().getRegion("MAP_SIERRA");
	    addSprite(464, 340, .85f, true, region);
	    addSprite(484, 347, .85f, true, region);
	    addSprite(487, 362, .85f, true, region);
	    addSprite(512, 376, .9f, true, region);
	    addSprite(532, 382, .9f, true, region);
	    addSprite(566, 392, .9f, true, region);
	    addSprite(582, 407, .95f, true, region);
	    addSprite(577, 432, .95f, true, region);
	    addSprite(582, 454, .95f, true, region);
	    addSprite(577, 482, .9f, true, region);
	    addSprite(584, 502, .9f, true, region);
	    addSprite(595, 518, .85f, true, region);
	    addSprite(612, 542, .85f, true, region);
	    addSprite(630, 562, .85f, true, region);
	    addSprite(640, 578, .8f, true, region);
	    addSprite(655, 598, .8f, true, region);
	    addSprite(672, 624, .8f, true, region);
	    addSprite(692, 636, .8f, true, region);
	}
	
	/**
	 * Three single towers spread far apart, all at scale 1 and without highlight, like the sign
	 * and rock groups below.
	 */
	private void addTowerSprites() {
		b region = ResourceManager.getInstance().getRegion("MAP_TOWER");
		addSprite(1240, 88, 1f, false, region);

		addSprite(554, 336, 1f, false, region);
		
		addSprite(349, 797, 1f, false, region);
	}
	
	/**
	 * Three signs, each placed alone at scale 1.
	 */
	private void addSignSprites() {
		b region = ResourceManager.getInstance().getRegion("MAP_SIGN");
		addSprite(326, 80, 1f, false, region);
		
		addSprite(1184, 574, 1f, false, region);
		
		addSprite(84, 724, 1f, false, region);
	}

	/**
	 * Three brown rocks; the one at x -72 lies left of the outline's smallest x.
	 */
	private void addBrownRockSprites() {
		b region = ResourceManager.getInstance().getRegion("MAP_BROWNROCK");
		addSprite(632, 236, 1f, false, region);
		
		addSprite(-72, 410, 1f, false, region);
		
		addSprite(1262, 484, 1f, false, region);
	}
	
	/**
	 * Four grey rocks placed singly; the first has a negative y of -36.
	 */
	private void addGreyRockSprites() {
		b region = ResourceManager.getInstance().getRegion("MAP_GREYROCK");
		addSprite(308, -36, 1f, false, region);
		addSprite(82, 174, 1f, false, region);
		addSprite(1260, 275, 1f, false, region);
		addSprite(841, 504, 1f, false, region);
	}
	
	/**
	 * Three white rocks placed singly at scale 1.
	 */
	private void addWhiteRockSprites() {
		b region = ResourceManager.getInstance().getRegion("MAP_WHITEROCK");
		addSprite(1236, -22, 1f, false, region);
		addSprite(553, 218, 1f, false, region);
		addSprite(678, 688, 1f, false, region);
	}
	
	/**
	 * Four blue rocks; the last at (-35, 790) again sits left of the outline.
	 */
	private void addBlueRockSprites() {
		b region = ResourceManager.getInstance().getRegion("MAP_BLUEROCK");
		addSprite(790, -10, 1f, false, region);
		addSprite(1008, 287, 1f, false, region);
		addSprite(37, 485, 1f, false, region);
		addSprite(-35, 790, 1f, false, region);
		
	}
	
	/**
	 * Four groups, eleven sprites in all. Each group starts with its largest sprite (scale 1, .9
	 * or .8) and follows with smaller ones at .7 or .6 placed tens of units away. Because the
	 * largest comes first, it enters the list before its smaller neighbours.
	 */
	private void addUluruSprites() {
		b region = ResourceManager.getInstance().getRegion("MAP_ULURU");
		addSprite(0, 70, 1f, false, region);
		addSprite(-90, 80, .7f, false, region);
		addSprite(80, 85, .6f, false, region);
		
		addSprite(648, 336, .9f, false, region);
		addSprite(740, 360, .6f, false, region);
		addSprite(680, 370, .6f, false, region);

		addSprite(260, 530, .8f, false, region);
		addSprite(340, 550, .6f, false, region);
		addSprite(250, 560, .6f, false, region);

		addSprite(1110, 790, 1f, false, region);
		addSprite(1060, 815, .7f, false, region);
	}
	
	/**
	 * Five groups, twelve sprites in all, built the same way as the uluru groups: a full-size
	 * sprite first, then one or two at .8. The integer literal 1 is widened to 1.0f when passed as
	 * the float scale.
	 */
	private void addMountainSprites() {
		b region = ResourceManager.getInstance().getRegion("MAP_MOUNTAIN");
		addSprite(420, 50, 1, false, region);
		addSprite(380, 60, .8f, false, region);

		addSprite(180, 280, 1, false, region);
		addSprite(250, 300, 1, false, region);
		addSprite(150, 305, .8f, false, region);
		
		addSprite(950, 130, 1, false, region);
		addSprite(880, 145, 1, false, region);
		addSprite(1010, 160, 1, false, region);
		
		addSprite(200, 670, 1, false, region);
		addSprite(250, 680, .8f, false, region);
		
		addSprite(960, 600, 1, false, region);
		addSprite(890, 610, .8f, false, region);
	}

	/**
	 * Walks every recorded object, background included, calling S() and then a() on each. It then
	 * empties the list and only afterwards calls the superclass version.
	 */
	@Override
	public void a() {
		// An index loop over the live size. The list is not changed inside the loop, so every
		// entry is visited exactly once.
		for (int i = 0; i < sprites.size(); ++i) {
			sprites.get(i).S();
			sprites.get(i).a();
		}
		// After clearing, a second call to a() finds no entries and repeats neither S() nor a() on
		// the old sprites. The list also stops holding references to them.
		sprites.clear();
		// Runs last, after every recorded sprite has been handled, so the superclass step never
		// runs before the sprites' own S() and a() calls.
		super.a();
	}
}
