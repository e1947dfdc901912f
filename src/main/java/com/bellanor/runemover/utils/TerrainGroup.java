package com.bellanor.runemover.utils;

import org.andengine.c.a_2;

/**
 * Holds the road and dirt meshes of a level and the power-line wires, so that they are attached
 * to the scene, drawn and disposed together. Each child culls itself.
 */
public class TerrainGroup extends a_2 {
}
