package com.sellaren.ips.internal.obfuscated;

public final class BackgroundSettings$c extends LambdaBase implements Transform {
   public static final BackgroundSettings$c INSTANCE = new BackgroundSettings$c();

   public BackgroundSettings$c() {
      super(1);
   }

   @Override
   public Object invoke(Object o) {
      return transform((String) o);
   }

   /**
    * Parses lowMaxBackgroundLimitInSec as a Double. A null argument is checked before ValueParser
    * sees it.
    */
   public final Object transform(String it) {
      Intrinsics2.checkParameterIsNotNull(it, "it");
      return ValueParser.parse(it, Double.class);
   }
}
