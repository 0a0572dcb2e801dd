/*
 * Holds a protobuf-lite device message with a platform number, device model, OS version and rooted
 * flag. A default instance is registered at class load. GeneratedMessageLite calls dynamicMethod
 * by MethodToInvoke ordinal for schema info, instances, builders and the memoized initialization
 * flag. The platform number is checked with ClientConfigVerifier and read back through
 * Platform.forNumber.
 */
package app.course;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DeviceInfo extends GeneratedMessageLite<DeviceInfo, DeviceInfoBuilder> implements MessageLiteOrBuilder {

     private static final DeviceInfo defaultInstance = new DeviceInfo();

     private int bitField;
     private int platform;
     private String deviceModel;
     private boolean rooted;
     private String osVersion;
     /**
      * Starts at 2, apart from the 0 and 1 that dynamicMethod records.
      */
     private byte memoizedIsInitialized = 2;

     public DeviceInfo() {
          deviceModel = "";
          osVersion = "";
     }

     static {
          GeneratedMessageLite.registerDefaultInstance(DeviceInfo.class, defaultInstance);
     }

     public static DeviceInfo getDefaultInstance() {
          return defaultInstance;
     }

     public static DeviceInfo newDefaultInstance() {
          // Returns the shared default instance, not a new object.
          return defaultInstance;
     }

     // Message operations selected by the method code; any other code records the initialized state.
     @Override
     public final Object dynamicMethod(MethodToInvoke what, Object obj, Object obj2) {

          switch (what.ordinal()) {
               case 0:
                    return Byte.valueOf(memoizedIsInitialized);

               case 1:
               default:
                    // Null records 0 and anything else records 1; both paths return null.
                    if (obj == null) {
                         memoizedIsInitialized = 0;
                         break;
                    } else {
                         memoizedIsInitialized = 1;
                         return null;
                    }

               case 2:
                    Object[] args = {"", "", "", ClientConfigVerifier.verifier, "", ""};
                    return GeneratedMessageLite.newMessageInfo(defaultInstance, "", args);

               case 3:
                    return new DeviceInfo();

               case 4:
                    return new DeviceInfoBuilder(null);

               case 5:
                    return defaultInstance;

          }
          return null;
     }

     public final String getOsVersion() {
          return osVersion;
     }

     public final String getDeviceModel() {
          return deviceModel;
     }

     public final int getPlatformValue() {
          int localizedInfo = Platform.forNumber(platform);
          // A forNumber result of 0, the value the verifier rejects, is reported as 1; any other
          // result is returned unchanged.
          return localizedInfo == 0 ? 1 : localizedInfo;
     }
}
