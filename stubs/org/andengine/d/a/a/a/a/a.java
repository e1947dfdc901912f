/* Stand-in for the engine: the ear-clipping triangulator, which cuts a simple polygon into triangles. */
package org.andengine.d.a.a.a.a;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

public class a {
    /** The triangles of the polygon, three vertices each, in the polygon's winding. */
    public List<Vector2> a(final List<Vector2> polygon) {
        final List<Vector2> remaining = new ArrayList<Vector2>(polygon);
        final float winding = Math.signum(area(remaining));
        final List<Vector2> triangles = new ArrayList<Vector2>();
        while (remaining.size() > 3) {
            final int n = remaining.size();
            int ear = -1;
            for (int i = 0; i < n && ear < 0; i++) {
                if (isEar(remaining, (i + n - 1) % n, i, (i + 1) % n, winding)) {
                    ear = i;
                }
            }
            if (ear < 0) {
                // No ear: the rest is not a simple polygon; cut it as a fan.
                ear = 1;
            }
            addTriangle(triangles, remaining.get((ear + n - 1) % n), remaining.get(ear), remaining.get((ear + 1) % n));
            remaining.remove(ear);
        }
        if (remaining.size() == 3) {
            addTriangle(triangles, remaining.get(0), remaining.get(1), remaining.get(2));
        }
        return triangles;
    }

    /** Adds a triangle unless it is flat (it would cover nothing). */
    private static void addTriangle(final List<Vector2> triangles, final Vector2 a, final Vector2 b, final Vector2 c) {
        if (cross(a, b, c) != 0) {
            triangles.add(a);
            triangles.add(b);
            triangles.add(c);
        }
    }

    private static boolean isEar(final List<Vector2> vertices, final int previous, final int current, final int next, final float winding) {
        final Vector2 a = vertices.get(previous);
        final Vector2 b = vertices.get(current);
        final Vector2 c = vertices.get(next);
        if (cross(a, b, c) * winding <= 0) {
            return false;
        }
        for (int i = 0; i < vertices.size(); i++) {
            if (i != previous && i != current && i != next && inside(vertices.get(i), a, b, c, winding)) {
                return false;
            }
        }
        return true;
    }

    private static boolean inside(final Vector2 p, final Vector2 a, final Vector2 b, final Vector2 c, final float winding) {
        return cross(a, b, p) * winding >= 0 && cross(b, c, p) * winding >= 0 && cross(c, a, p) * winding >= 0;
    }

    private static float cross(final Vector2 a, final Vector2 b, final Vector2 c) {
        return (b.x - a.x) * (c.y - a.y) - (b.y - a.y) * (c.x - a.x);
    }

    private static float area(final List<Vector2> vertices) {
        float sum = 0;
        for (int i = 0; i < vertices.size(); i++) {
            final Vector2 p = vertices.get(i);
            final Vector2 q = vertices.get((i + 1) % vertices.size());
            sum += p.x * q.y - q.x * p.y;
        }
        return sum / 2;
    }
}
