package com.sellaren.ips.internal.obfuscated

import android.bluetooth.le.ScanFilter
import android.content.Context
import android.hardware.display.DisplayManager
import android.os.ParcelUuid
import android.view.Display
import java.util.UUID

/**
 * Provides appropriate BLE scan filters based on device state
 * (e.g., screen on vs off).
 */
class ScanFilterProvider(private val context: Context) {

    /**
     * A filter with no criteria matches every advertisement.
     */
    private val defaultFilters: List<ScanFilter> = listOf(ScanFilter.Builder().build())

    private val uuidFilters: List<ScanFilter> = serviceUuids.map { uuid ->
        ScanFilter.Builder().setServiceUuid(uuid).build()
    }

    private fun isDisplayOn(): Boolean {
        val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        return displayManager.displays.any { display ->
            display.state != Display.STATE_OFF
        }
    }

    /**
     * Returns appropriate scan filters based on current device state.
     *
     * @return List of ScanFilter for BLE scan operations
     */
    fun getScanFilters(): List<ScanFilter> {
        // While any display is not off, every advertisement is matched. Once all displays are off,
        // only advertisements with one of the two service UUIDs are matched.
        return if (isDisplayOn()) defaultFilters else uuidFilters
    }

    companion object {
        /**
         * The constants are const vals, inlined at compile time, so declaring them after this line
         * does not leave them unset.
         */
        private val serviceUuids: List<android.os.ParcelUuid> =
            listOf(buildServiceUuid(primaryCompanyId), buildServiceUuid(secondaryCompanyId))

        private const val primaryCompanyId = 0xfe49L
        private const val secondaryCompanyId = 0xfeaaL

        fun getPrimaryCompanyId(): Long {
            return primaryCompanyId
        }

        // Expands a 16-bit UUID onto the Bluetooth base UUID
        fun buildServiceUuid(companyId: Long): ParcelUuid {
            // Example: 0xfe49 gives high bits 0x0000fe49_00001000 and low bits
            // 0x80000080_5f9b34fb, which is 0000fe49-0000-1000-8000-00805f9b34fb. Bits of
            // companyId above 32 are shifted out.
            val uuid = UUID(
                (companyId shl 32) or 0x1000L,
                combine(0x80000080L, 0x5f9b34fbL)
            )
            return ParcelUuid(uuid)
        }

        private fun combine(high: Long, low: Long): Long {
            // low must lie within 0..0xffffffff. A negative value would sign-extend over the high
            // half.
            return (high shl 32) or low
        }
    }
}
