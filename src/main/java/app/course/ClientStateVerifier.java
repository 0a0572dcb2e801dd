/*
 * Checks an enum number by asking ClientState.forNumber, and counts a result of 0 as out of range.
 */
package app.course;

import com.google.protobuf.Internal.EnumVerifier;

public final class ClientStateVerifier implements EnumVerifier {

     public static final EnumVerifier verifier = new ClientStateVerifier();

     @Override
     public final boolean isInRange(int number) {
          return (ClientState.forNumber(number) != 0);
     }
}
