/* Stand-in for the engine: the resolution policy that fills the whole render view (touches are mapped from the view's size to the camera's). */
package org.andengine.b.c.a;

public class b {
}
