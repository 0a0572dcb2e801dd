package app.course;

// Marker parameter type of the builders' constructors; only null is passed.
public final class BuilderMarker {
}
