/*
 * Builder for CourseContent that starts from the default instance and replaces items by position.
 */
package app.course;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class CourseContentBuilder extends GeneratedMessageLite.Builder<CourseContent, CourseContentBuilder> implements MessageLiteOrBuilder {

     public CourseContentBuilder() {
          super(CourseContent.getDefaultInstance());
     }

     public CourseContentBuilder(BuilderMarker marker) {
          super(CourseContent.getDefaultInstance());
     }

     public final CourseContentBuilder addItem(int id, CourseItem nodeData) {
          // copyOnWrite gives the builder its own instance before setItem mutates it, so
          // previously built messages and the default stay unchanged.
          copyOnWrite();
          CourseContent.setItem((CourseContent) instance, id, nodeData);
          return this;
     }
}
