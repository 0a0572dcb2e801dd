package app.course;

import r9.a3_2;
import r9.s4_2;

public final class CourseContentBuilder extends a3_2<CourseContent, CourseContentBuilder> implements s4_2 {

     public CourseContentBuilder() {
          super(CourseContent.getDefaultInstance());
     }

     public CourseContentBuilder(BuilderMarker marker) {
          super(CourseContent.getDefaultInstance());
     }

     public final CourseContentBuilder addItem(int id, CourseItem nodeData) {
          if (H) {
               v();
               H = false;
          }
          CourseContent.setItem((CourseContent) y, id, nodeData);
          return this;
     }
}
