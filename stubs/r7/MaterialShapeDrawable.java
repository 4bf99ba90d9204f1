// Stand-in for Material's MaterialShapeDrawable as CommonHelpers reads it: the real drawable keeps
// its state private, so this subclass exposes the overlay provider (b) and the parent absolute
// elevation (m); x() applies m to the drawable.
package r7;

import com.google.android.material.elevation.ElevationOverlayProvider;

public class MaterialShapeDrawable extends com.google.android.material.shape.MaterialShapeDrawable {
    public static final class MaterialShapeDrawableState {
        public ElevationOverlayProvider b;
        public float m;
    }

    public final MaterialShapeDrawableState m = new MaterialShapeDrawableState();

    public void x() {
        setParentAbsoluteElevation(m.m);
    }
}
