package app.course;

import r9.h3_2;
import r9.s4_2;

public final class DeviceInfo extends h3_2 implements s4_2 {

     private static final DeviceInfo defaultInstance = new DeviceInfo();

     private int bitField;
     private int platform;
     private String deviceModel;
     private boolean rooted;
     private String osVersion;
     private byte memoizedIsInitialized = 2;

     public DeviceInfo() {
          deviceModel = "";
          osVersion = "";
     }

     static {
          h3_2.y(DeviceInfo.class, defaultInstance);
     }

     public static DeviceInfo getDefaultInstance() {
          return defaultInstance;
     }

     public static DeviceInfo newDefaultInstance() {
          return defaultInstance;
     }

     // Message operations selected by the method code; any other code records the initialized state.
     @Override
     public final Object A(int what, Object obj, Object obj2) {

          switch (what - 1) {
               case 0:
                    return Byte.valueOf(memoizedIsInitialized);

               case 1:
               default:
                    if (obj == null) {
                         memoizedIsInitialized = 0;
                         break;
                    } else {
                         memoizedIsInitialized = 1;
                         return null;
                    }

               case 2:
                    Object[] args = {"", "", "", ClientConfigVerifier.verifier, "", ""};
                    return h3_2.x(defaultInstance, "", args);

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
          return localizedInfo == 0 ? 1 : localizedInfo;
     }
}
