/*
 * Holds a protobuf-lite message with a user name, session token, numeric state and email, read
 * through plain getters. A single default instance is built at class load and registered with
 * GeneratedMessageLite. The runtime then calls dynamicMethod by MethodToInvoke ordinal for schema
 * info, fresh instances, builders and the default. The strings start empty, so the default
 * instance returns empty strings rather than null.
 */
package app.course;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ClientConfig extends GeneratedMessageLite<ClientConfig, ClientConfigBuilder> implements MessageLiteOrBuilder {

     private static final ClientConfig defaultInstance = new ClientConfig();

     private int bitField;
     private String userName = "";
     private String sessionToken = "";
     private int state;
     private String email = "";

     static {
          GeneratedMessageLite.registerDefaultInstance(ClientConfig.class, defaultInstance);
     }

     public static ClientConfig getDefaultInstance() {
          return defaultInstance;
     }

     /**
      * Returns the same shared instance as getDefaultInstance, not a new object.
      */
     public static ClientConfig newDefaultInstance() {
          return defaultInstance;
     }

     // Message operations selected by the method code.
     @Override
     public final Object dynamicMethod(MethodToInvoke what, Object arg1, Object obj) {

          switch (what.ordinal()) {
               case 0:
                    // Reports the message as always initialized, so no memoized flag is kept.
                    return (byte) 1;

               case 1:
                    break;

               case 2:
                    Object[] args = {"", "", ClientStateVerifier.verifier, "", "", ""};
                    return GeneratedMessageLite.newMessageInfo(defaultInstance, "", args);

               case 3:
                    return new ClientConfig();

               case 4:
                    return new ClientConfigBuilder(null);

               case 5:
                    return defaultInstance;

          }
          return null;
     }

     public final String getEmail() {
          return email;
     }

     public final String getSessionToken() {
          return sessionToken;
     }

     public final int getState() {
          int localizedId = ClientState.forNumber(state);
          // A forNumber result of 0 is reported as 1; any other result is returned unchanged.
          return localizedId == 0 ? 1 : localizedId;
     }

     public final String getUserName() {
          return userName;
     }
}
