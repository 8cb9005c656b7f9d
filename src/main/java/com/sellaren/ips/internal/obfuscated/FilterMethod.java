/*
 * Lists the position filtering choices, each tied to a text code, and parses such a code back into
 * its constant by a case-insensitive match.
 */
package com.sellaren.ips.internal.obfuscated;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum FilterMethod {
   NONE("NONE"),
   LAMBDA_FILTER("LAMBDA_FILTER");

   public static final FilterMethod.Parser Companion = new FilterMethod.Parser((DefaultConstructorMarker)null);
   private final String code;

   private FilterMethod(String code) {
      this.code = code;
   }

   public final String getCode() {
      return this.code;
   }

   public static final class Parser {
      private Parser() {
      }

      public Parser(DefaultConstructorMarker $constructor_marker) {
         this();
      }

      /**
       * Walks the constants in declaration order and returns the first whose code equals name
       * ignoring case, so "lambda_filter" gives LAMBDA_FILTER. A null or unmatched name falls
       * through to an IllegalArgumentException with no message.
       */
      public final FilterMethod parse(String name) {
         FilterMethod[] methods = FilterMethod.values();
         int index = 0;

         for(int count = methods.length; index < count; ++index) {
            FilterMethod method = methods[index];
            if (StringsKt.equals(method.getCode(), name, true)) {
               return method;
            }
         }

         throw new IllegalArgumentException();
      }
   }
}
