package app.course;

import r9.h3_2;
import r9.s4_2;

public final class ClientConfig extends h3_2 implements s4_2 {

     private static final ClientConfig defaultInstance = new ClientConfig();

     private int bitField;
     private String userName = "";
     private String sessionToken = "";
     private int state;
     private String email = "";

     static {
          h3_2.y(ClientConfig.class, defaultInstance);
     }

     public static ClientConfig getDefaultInstance() {
          return defaultInstance;
     }

     public static ClientConfig newDefaultInstance() {
          return defaultInstance;
     }

     // Message operations selected by the method code.
     @Override
     public final Object A(int what, Object arg1, Object obj) {

          switch (what - 1) {
               case 0:
                    return (byte) 1;

               case 1:
                    break;

               case 2:
                    Object[] args = {"", "", ClientStateVerifier.verifier, "", "", ""};
                    return h3_2.x(defaultInstance, "", args);

               case 3:
                    return new ClientConfig();

               case 4:
                    return new ClientConfigMessageBuilder(null);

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
          return localizedId == 0 ? 1 : localizedId;
     }

     public final String getUserName() {
          return userName;
     }
}
