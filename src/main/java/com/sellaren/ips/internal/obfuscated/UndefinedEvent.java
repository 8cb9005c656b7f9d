/*
 * Parameterless event with source UNDEFINED and time difference -1;
 * PositionVariabilityComputerImpl keeps its previous state when it sees this source.
 */
package com.sellaren.ips.internal.obfuscated;

public final class UndefinedEvent implements NavFilterEvent {
     private final MeasurementSource status;
     private final double timeDiffInSec;

     public UndefinedEvent() {
          this.status = MeasurementSource.UNDEFINED;
          this.timeDiffInSec = (double)-1;
     }

     @Override
     public MeasurementSource getStatus() {
          return this.status;
     }
}
