/*
 * Fixed entrance kinds, each carrying a name and an integer code; fromCode and fromName scan
 * values() linearly and throw IllegalArgumentException when nothing matches.
 */
package com.sellaren.ips.internal.obfuscated;

public enum EntranceType {
   STANDARD("STANDARD", 0),
   EXIT_ENTRANCE("EXIT_ENTRANCE", 1),
   DOOR("DOOR", 2);

   private final String name;
   private final int code;

   private EntranceType(String name, int code) {
      this.name = name;
      this.code = code;
   }

   /**
    * Valid codes are 0, 1 and 2; for example 3 throws.
    */
   public static EntranceType fromCode(int code) {
      EntranceType[] types = values();
      int count = types.length;

      for(int index = 0; index < count; ++index) {
         EntranceType et = types[index];
         if (et.getCode() == code) {
            return et;
         }
      }

      throw new IllegalArgumentException();
   }

   public static EntranceType fromName(String name) {
      EntranceType[] types = values();
      int count = types.length;

      for(int index = 0; index < count; ++index) {
         EntranceType et = types[index];
         // Case-insensitive: "door" finds DOOR; a null name matches nothing and so throws.
         if (et.getName().equalsIgnoreCase(name)) {
            return et;
         }
      }

      throw new IllegalArgumentException();
   }

   public int getCode() {
      return this.code;
   }

   public String getName() {
      return this.name;
   }
}
