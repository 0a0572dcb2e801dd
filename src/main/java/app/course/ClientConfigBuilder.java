/*
 * Builder for ClientConfig; each constructor seeds it from the shared default instance and ignores
 * the marker, so dynamicMethod can pass null.
 */
package app.course;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ClientConfigBuilder extends GeneratedMessageLite.Builder<ClientConfig, ClientConfigBuilder> implements MessageLiteOrBuilder {

     public ClientConfigBuilder() {
          super(ClientConfig.getDefaultInstance());
     }

     public ClientConfigBuilder(BuilderMarker marker) {
          super(ClientConfig.getDefaultInstance());
     }
}
