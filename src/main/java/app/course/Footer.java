package app.course;

// A message of the same schema that is not in this tree; CourseContent names only the type.
public final class Footer {
}
