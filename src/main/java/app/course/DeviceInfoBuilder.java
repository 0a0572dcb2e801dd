/*
 * Builds DeviceInfo protobuf-lite messages starting from DeviceInfo.getDefaultInstance(); the
 * constructor does not read its BuilderMarker argument.
 */
package app.course;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DeviceInfoBuilder extends GeneratedMessageLite.Builder<DeviceInfo, DeviceInfoBuilder> implements MessageLiteOrBuilder {

     public DeviceInfoBuilder(BuilderMarker marker) {
          super(DeviceInfo.getDefaultInstance());
     }
}
