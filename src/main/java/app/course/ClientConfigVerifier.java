/*
 * Accepts an enum number as in range exactly when Platform.forNumber maps it to a nonzero value.
 */
package app.course;

import com.google.protobuf.Internal.EnumVerifier;

public final class ClientConfigVerifier implements EnumVerifier {

     public static final EnumVerifier verifier = new ClientConfigVerifier();

     @Override
     public final boolean isInRange(int number) {
          return (Platform.forNumber(number) != 0);
     }
}
