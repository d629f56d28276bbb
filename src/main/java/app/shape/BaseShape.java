package app.shape;

import com.google.android.material.shape.EdgeTreatment;

/** The edge treatment that shaped edges (such as the bottom bar's cradle) build on. */
public class BaseShape extends EdgeTreatment {
}
