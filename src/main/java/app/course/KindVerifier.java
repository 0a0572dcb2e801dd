package app.course;

import com.google.protobuf.Internal.EnumVerifier;

public final class KindVerifier implements EnumVerifier {

     public static final EnumVerifier verifier = new KindVerifier();

     // The enum's values are not in this tree (its schema was blanked), so no number is known.
     @Override
     public final boolean isInRange(int number) {
          return false;
     }
}
