/* Stand-in for the engine: the list the engine keeps children in. */
package org.andengine.e.a.c;

import java.util.ArrayList;

public class d<T> extends ArrayList<T> {
}
