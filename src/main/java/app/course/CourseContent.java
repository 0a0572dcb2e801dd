/*
 * Holds a protobuf-lite course message with string, byte, enum, numeric and repeated fields plus
 * nested messages. The constructor sets empty defaults, and a default instance is registered at
 * class load. GeneratedMessageLite drives the message through dynamicMethod by MethodToInvoke
 * ordinal, and CourseContentBuilder changes items through setItem after its copy-on-write step.
 */
package app.course;

import java.util.List;

import com.google.protobuf.Any;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal.IntList;
import com.google.protobuf.Internal.ProtobufList;
import com.google.protobuf.MessageLiteOrBuilder;

public final class CourseContent extends GeneratedMessageLite<CourseContent, CourseContentBuilder> implements MessageLiteOrBuilder {

     private static final CourseContent defaultInstance = new CourseContent();

     private int bitField;
     private String title;
     private int kindValue;
     private ProtobufList items;
     private IntList flags;
     private Header header;
     private Lesson lesson;
     private Footer footer;
     private Any settings;
     private Media media;
     private String subtitle;
     private ClientConfig clientConfig;
     private ProtobufList notes;
     private boolean enabled;
     private DeviceInfo deviceInfo;
     private ByteString lastKind;
     /**
      * Starts at 2, a value apart from the 0 and 1 that dynamicMethod stores after an
      * initialization check.
      */
     private byte memoizedIsInitialized = 2;
     private ByteString kind;
     private double score;
     private Quiz quiz;
     private Assessment assessment;
     private Feedback feedback;
     private int priority;

     public CourseContent() {
          kind = ByteString.EMPTY;
          title = "";
          items = GeneratedMessageLite.emptyProtobufList();
          flags = GeneratedMessageLite.emptyIntList();
          subtitle = "";
          notes = GeneratedMessageLite.emptyProtobufList();
          enabled = true;
          // lastKind starts as the same EMPTY ByteString reference as kind.
          lastKind = kind;
     }

     static {
          GeneratedMessageLite.registerDefaultInstance(CourseContent.class, defaultInstance);
     }

     public static CourseContent getDefaultInstance() {
          return defaultInstance;
     }

     // Replaces the item at the given position, copying the list first if it is not modifiable.
     public static void setItem(CourseContent content, int i, CourseItem nodeData) {
          // Forces a NullPointerException on a null item before the list is touched, so a null
          // never enters items.
          nodeData.getClass();
          ProtobufList nodeList = content.items;
          // An unmodifiable list, such as the shared empty list from the constructor, is replaced
          // by a mutable copy before the write.
          if (!nodeList.isModifiable()) {
               content.items = GeneratedMessageLite.mutableCopy(nodeList);
          }
          // set replaces rather than inserts: with items [a, b], setItem(content, 1, c) gives [a,
          // c], and an index outside 0..size-1 throws IndexOutOfBoundsException.
          content.items.set(i, nodeData);
     }

     // Message operations selected by the method code; any other code records the initialized state.
     @Override
     public final Object dynamicMethod(MethodToInvoke what, Object obj, Object obj2) {

          switch (what.ordinal()) {
               case 0:
                    return Byte.valueOf(memoizedIsInitialized);

               case 1:
               default:
                    // A null argument records 0 and any other records 1; both paths return null.
                    if (obj == null) {
                         memoizedIsInitialized = 0;
                         break;
                    } else {
                         memoizedIsInitialized = 1;
                         return null;
                    }

               case 2:
                    // Schema entries for newMessageInfo, carrying the priority and kind verifiers
                    // and the CourseItem class, listed twice.
                    Object[] args = {"", "", PriorityVerifier.verifier, "", "", "", KindVerifier.verifier, "", "", "", "", "", "",
                              "", CourseItem.class, "", "", CourseItem.class, "", "", "", "", "", "", "", ""};
                    return GeneratedMessageLite.newMessageInfo(defaultInstance, "", args);

               case 3:
                    return new CourseContent();

               case 4:
                    return new CourseContentBuilder(null);

               case 5:
                    return defaultInstance;

          }
          return null;
     }

     /**
      * Returns null on every call.
      */
     public final Object f0_2_placeholder_check() {
          return null;
     }
}
