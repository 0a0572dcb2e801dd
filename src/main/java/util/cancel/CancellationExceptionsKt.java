/*
 * Builds CancellationException instances that carry a given throwable as their cause, optionally
 * with an explicit message.
 */
package util.cancel;

import kotlin.internal.InlineOnly;

import java.util.concurrent.CancellationException;

import kotlin.SinceKotlin;

public final class CancellationExceptionsKt {
   @SinceKotlin(
      version = "1.4"
   )
   @InlineOnly
   public static final CancellationException cancellationWithCause(Throwable $this$cancellationWithCause) {
      // The message is the cause's toString, or null when the cause is null; the cause is set
      // afterwards with initCause, which the exception allows because no cause was passed to the
      // constructor.
      CancellationException exception = new CancellationException($this$cancellationWithCause != null ? $this$cancellationWithCause.toString() : null);
      exception.initCause($this$cancellationWithCause);
      return exception;
   }

   @SinceKotlin(
      version = "1.4"
   )
   @InlineOnly
   public static final CancellationException cancellationWithMessage(String message, Throwable $this$cancellationWithMessage) {
      // The message is used as given and may be null.
      CancellationException exception = new CancellationException(message);
      exception.initCause($this$cancellationWithMessage);
      return exception;
   }

   @SinceKotlin(
      version = "1.4"
   )
   public static void noOp() {
   }
}
