package app.course;

import r9.a3_2;
import r9.s4_2;

public final class ClientConfigBuilder extends a3_2<ConfigMessage, ClientConfigBuilder> implements s4_2 {

     public ClientConfigBuilder() {
          super(ConfigMessage.getDefaultInstance());
     }

     public ClientConfigBuilder(BuilderMarker marker) {
          super(ConfigMessage.getDefaultInstance());
     }
}
