/*
 * An answer option identified by the integer that Question.findAnswer matches against.
 */
package com.sellaren.ips.internal.obfuscated;

public abstract interface Answer
{
  public abstract int getValue();
  
  public abstract boolean equals(Object paramObject);
  
  public abstract int hashCode();
}
