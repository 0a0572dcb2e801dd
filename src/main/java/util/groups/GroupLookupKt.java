/*
 * Looks up a regex match group by name, allowing it only when the group collection supports named
 * groups.
 */
package util.groups;

import kotlin.jvm.internal.Intrinsics;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.text.MatchGroup;
import kotlin.text.MatchGroupCollection;
import kotlin.text.MatchNamedGroupCollection;

public final class GroupLookupKt {
   @SinceKotlin(
      version = "1.2"
   )
   @Nullable
   public static final MatchGroup getGroupByName(@NotNull MatchGroupCollection $this$get, @NotNull String name) {
      // Null arguments fail here, before the collection's type is checked.
      Intrinsics.checkNotNullParameter($this$get, "$this$get");
      Intrinsics.checkNotNullParameter(name, "name");
      // Only a MatchNamedGroupCollection supports lookup by name; any other collection throws rather
      // than returning null.
      MatchNamedGroupCollection namedGroups = $this$get instanceof MatchNamedGroupCollection ? (MatchNamedGroupCollection) $this$get : null;
      if (namedGroups == null) {
         throw new UnsupportedOperationException("Retrieving groups by name is not supported on this platform.");
      } else {
         // The result is whatever the named collection returns for this name, which may be null.
         return namedGroups.get(name);
      }
   }
}
