package util.groups;

import intrinsics.Intrinsics;

import versioning.SinceKotlin;

import nullness.NotNull;
import nullness.Nullable;

import text.Group;
import text.GroupCollection;
import text.NamedGroupCollection;

public final class GroupLookupKt {
   @SinceKotlin(
      version = "1.2"
   )
   @Nullable
   public static final Group getGroupByName(@NotNull GroupCollection $this$get, @NotNull String name) {
      Intrinsics.checkNotNullParameter($this$get, "$this$get");
      Intrinsics.checkNotNullParameter(name, "name");
      // Only a NamedGroupCollection supports lookup by name; any other collection throws rather
      // than returning null.
      NamedGroupCollection namedGroups = $this$get instanceof NamedGroupCollection ? (NamedGroupCollection) $this$get : null;
      if (namedGroups == null) {
         throw new UnsupportedOperationException("Retrieving groups by name is not supported on this platform.");
      } else {
         return namedGroups.get(name);
      }
   }
}
