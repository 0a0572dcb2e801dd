package app.course;

import java.util.List;

import r9.f2_2;
import r9.h3_2;
import r9.l1_2;
import r9.n3_2;
import r9.p3_2;
import r9.s4_2;

public final class CourseContent extends h3_2 implements s4_2 {

     private static final CourseContent defaultInstance = new CourseContent();

     private int bitField;
     private String title;
     private int kindValue;
     private p3_2 items;
     private n3_2 flags;
     private Header header;
     private Lesson lesson;
     private Footer footer;
     private l1_2 settings;
     private Media media;
     private String subtitle;
     private ClientConfig clientConfig;
     private p3_2 notes;
     private boolean enabled;
     private DeviceInfo deviceInfo;
     private f2_2 lastKind;
     private byte memoizedIsInitialized = 2;
     private f2_2 kind;
     private double score;
     private Quiz quiz;
     private Assessment assessment;
     private Feedback feedback;
     private int priority;

     public CourseContent() {
          kind = f2_2.y;
          title = "";
          items = h3_2.t();
          flags = h3_2.s();
          subtitle = "";
          notes = h3_2.t();
          enabled = true;
          lastKind = kind;
     }

     static {
          h3_2.y(CourseContent.class, defaultInstance);
     }

     public static CourseContent getDefaultInstance() {
          return defaultInstance;
     }

     // Replaces the item at the given position, copying the list first if it is not modifiable.
     public static void setItem(CourseContent content, int i, CourseItem nodeData) {
          nodeData.getClass();
          p3_2 nodeList = content.items;
          if (!nodeList.d()) {
               content.items = h3_2.v(nodeList);
          }
          content.items.set(i, nodeData);
     }

     // Message operations selected by the method code; any other code records the initialized state.
     @Override
     public final Object A(int what, Object obj, Object obj2) {

          switch (what - 1) {
               case 0:
                    return Byte.valueOf(memoizedIsInitialized);

               case 1:
               default:
                    if (obj == null) {
                         memoizedIsInitialized = 0;
                         break;
                    } else {
                         memoizedIsInitialized = 1;
                         return null;
                    }

               case 2:
                    Object[] args = {"", "", PriorityVerifier.verifier, "", "", "", KindVerifier.verifier, "", "", "", "", "", "",
                              "", CourseItem.class, "", "", CourseItem.class, "", "", "", "", "", "", "", ""};
                    return h3_2.x(defaultInstance, "", args);

               case 3:
                    return new CourseContent();

               case 4:
                    return new CourseContentBuilder(null);

               case 5:
                    return defaultInstance;

          }
          return null;
     }

     public final Object f0_2_placeholder_check() {
          return null;
     }
}
