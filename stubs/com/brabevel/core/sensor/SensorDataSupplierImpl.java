/*
 * Stand-in for the mapping SDK's sensor data supplier (outside code that can't be had).
 */
package com.brabevel.core.sensor;

import android.content.Context;
import com.brabevel.core.util.CppSharedPtr;

public class SensorDataSupplierImpl {
    public SensorDataSupplierImpl(CppSharedPtr cppSharedPtr, Context context) {
    }
}
