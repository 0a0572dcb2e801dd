package app.course;

import r9.l3_2;

public final class ClientConfigVerifier implements l3_2 {

     public static final l3_2 verifier = new ClientConfigVerifier();

     @Override
     public final boolean e(int number) {
          return (Platform.forNumber(number) != 0);
     }
}
