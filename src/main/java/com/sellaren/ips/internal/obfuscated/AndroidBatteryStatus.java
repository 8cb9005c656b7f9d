/*
 * Holds an immutable snapshot of battery readings stamped with an epoch time and converts it to
 * and from JSON through the nested Builder. The fields present and batteryLow are nullable and
 * optional: writing skips them when null and validate does not require them. All other fields are
 * required on both sides. The time is written as milliseconds under timeInMillis1970 and wrapped
 * back into an EpochTime on reading. Reading runs readField for each name, then validate, then
 * create, which calls build.
 */
package com.sellaren.ips.internal.obfuscated;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;

public final class AndroidBatteryStatus implements JsonEntity {
    private final EpochTime time;
    private final int status;
    private final int health;
    /**
     * A null here means the value is absent; write then omits the field and the rebuilt object
     * again holds null.
     */
    private final Boolean present;
    private final int level;
    /**
     * Optional in the same way as present.
     */
    private final Boolean batteryLow;
    private final int scale;
    private final int iconSmall;
    private final int plugged;
    private final int voltage;
    private final int temperature;
    /**
     * Required and non-null; validate rejects input without a technology field.
     */
    private final String technology;

    public AndroidBatteryStatus(EpochTime time, int status, int health, Boolean present, int level, Boolean batteryLow, int scale, int iconSmall, int plugged, int voltage, int temperature, String technology) {
        // Only the two reference parameters that must be present are checked; the Boolean
        // parameters may legitimately be null.
        Intrinsics.checkNotNullParameter(time, "time");
        Intrinsics.checkNotNullParameter(technology, "technology");
        this.time = time;
        this.status = status;
        this.health = health;
        this.present = present;
        this.level = level;
        this.batteryLow = batteryLow;
        this.scale = scale;
        this.iconSmall = iconSmall;
        this.plugged = plugged;
        this.voltage = voltage;
        this.temperature = temperature;
        this.technology = technology;
    }

    public final EpochTime getTime() {
        return this.time;
    }

    public final int getStatus() {
        return this.status;
    }

    public final int getHealth() {
        return this.health;
    }

    public final Boolean getPresent() {
        return this.present;
    }

    public final int getLevel() {
        return this.level;
    }

    public final Boolean getBatteryLow() {
        return this.batteryLow;
    }

    public final int getScale() {
        return this.scale;
    }

    public final int getIconSmall() {
        return this.iconSmall;
    }

    public final int getPlugged() {
        return this.plugged;
    }

    public final int getVoltage() {
        return this.voltage;
    }

    public final int getTemperature() {
        return this.temperature;
    }

    public final String getTechnology() {
        return this.technology;
    }

    @Override
    public String toString() {
        return "AndroidBatteryStatus(time=" + this.time + ", status=" + this.status + ", health=" + this.health + ", present=" + this.present + ", level=" + this.level + ", batteryLow=" + this.batteryLow + ", scale=" + this.scale + ", iconSmall=" + this.iconSmall + ", plugged=" + this.plugged + ", voltage=" + this.voltage + ", temperature=" + this.temperature + ", technology=" + this.technology + ")";
    }

    @Override
    public int hashCode() {
        EpochTime time = this.time;
        int result = time != null ? time.hashCode() : 0;
        // Each field is folded in as result * 31 + value, with null references counting as 0; the
        // trailing * 31 leaves room for the next term to be added.
        result = ((result * 31 + this.status) * 31 + this.health) * 31;
        Boolean flag = this.present;
        // A nullable Boolean adds 0 when null but Boolean.hashCode otherwise (1231 for true, 1237
        // for false), so a null present and a false present usually give different hashes,
        // matching equals, which also tells them apart.
        result = ((result + (flag != null ? flag.hashCode() : 0)) * 31 + this.level) * 31;
        flag = this.batteryLow;
        result = ((((((result + (flag != null ? flag.hashCode() : 0)) * 31 + this.scale) * 31 + this.iconSmall) * 31 + this.plugged) * 31 + this.voltage) * 31 + this.temperature) * 31;
        String technology = this.technology;
        return result + (technology != null ? technology.hashCode() : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof AndroidBatteryStatus) {
                AndroidBatteryStatus other = (AndroidBatteryStatus)o;
                // Compares every field; the Boolean fields use areEqual, so null equals null but
                // not false.
                if (Intrinsics.areEqual(this.time, other.time) && this.status == other.status && this.health == other.health && Intrinsics.areEqual(this.present, other.present) && this.level == other.level && Intrinsics.areEqual(this.batteryLow, other.batteryLow) && this.scale == other.scale && this.iconSmall == other.iconSmall && this.plugged == other.plugged && this.voltage == other.voltage && this.temperature == other.temperature && Intrinsics.areEqual(this.technology, other.technology)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Boxed types let null mean the field has not been read yet, which validate relies on.
     */
    public static final class Builder extends JsonSerializer {
        private EpochTime time;
        private Integer status;
        private Integer health;
        private Boolean present;
        private Integer level;
        private Boolean batteryLow;
        private Integer scale;
        private Integer iconSmall;
        private Integer plugged;
        private Integer voltage;
        private Integer temperature;
        private String technology;

        public AndroidBatteryStatus build() {
            EpochTime time = this.time;
            Intrinsics.checkNotNull(time);
            Integer status = this.status;
            Intrinsics.checkNotNull(status);
            int statusValue = status;
            Integer health = this.health;
            Intrinsics.checkNotNull(health);
            int healthValue = health;
            // Optional values pass through unchecked and may be null.
            Boolean present = this.present;
            Integer level = this.level;
            Intrinsics.checkNotNull(level);
            int levelValue = level;
            Boolean batteryLow = this.batteryLow;
            Integer scale = this.scale;
            Intrinsics.checkNotNull(scale);
            int scaleValue = scale;
            Integer iconSmall = this.iconSmall;
            Intrinsics.checkNotNull(iconSmall);
            int iconSmallValue = iconSmall;
            Integer plugged = this.plugged;
            Intrinsics.checkNotNull(plugged);
            int pluggedValue = plugged;
            Integer voltage = this.voltage;
            Intrinsics.checkNotNull(voltage);
            int voltageValue = voltage;
            Integer temperature = this.temperature;
            Intrinsics.checkNotNull(temperature);
            int temperatureValue = temperature;
            String technology = this.technology;
            // technology is the last required field checked before construction; build relies on
            // the same fields validate requires.
            Intrinsics.checkNotNull((Object) technology);
            return new AndroidBatteryStatus(time, statusValue, healthValue, present, levelValue, batteryLow, scaleValue,
                    iconSmallValue, pluggedValue, voltageValue, temperatureValue, technology);
        }

        @Override
        public void write(JsonWriter jg, JsonEntity value) throws IOException {
            // The cast fails if value is another entity type; unlike the accelerometer builder
            // this override declares IOException itself.
            write(jg, (AndroidBatteryStatus) value);
        }

        public void write(JsonWriter jg, AndroidBatteryStatus obj) throws IOException {
            Intrinsics.checkNotNullParameter(jg, "jg");
            Intrinsics.checkNotNullParameter(obj, "obj");
            // Only the millisecond count is written; readField wraps it back into an EpochTime, so
            // the time round-trips as a long.
            jg.writeNumberField("timeInMillis1970", obj.getTime().getMillis());
            jg.writeNumberField("status", obj.getStatus());
            jg.writeNumberField("health", obj.getHealth());
            Boolean present = obj.getPresent();
            // Writing nothing for a null Boolean keeps the field null after reading, so a write
            // then read yields an equal object.
            if (present != null) {
                jg.writeBooleanField("present", present.booleanValue());
            }
            jg.writeNumberField("level", obj.getLevel());
            Boolean batteryLow = obj.getBatteryLow();
            if (batteryLow != null) {
                jg.writeBooleanField("batteryLow", batteryLow.booleanValue());
            }
            jg.writeNumberField("scale", obj.getScale());
            jg.writeNumberField("iconSmall", obj.getIconSmall());
            jg.writeNumberField("plugged", obj.getPlugged());
            jg.writeNumberField("voltage", obj.getVoltage());
            jg.writeNumberField("temperature", obj.getTemperature());
            jg.writeStringField("technology", obj.getTechnology());
        }

        @Override
        public boolean readField(String namefield0, JsonReader jp) throws IOException {
            Intrinsics.checkNotNullParameter(namefield0, "namefield0");
            Intrinsics.checkNotNullParameter(jp, "jp");
            // A switch on a null String throws, so the null check above must come first; each case
            // stores the value in the field of the same name, except timeInMillis1970, which fills
            // time.
            switch (namefield0) {
                case "technology":
                    // Takes the current token's text as the technology string.
                    technology = jp.getText();
                    break;
                case "timeInMillis1970":
                    // The long is wrapped right away, so time is either null or a complete
                    // EpochTime.
                    time = new EpochTime(jp.getLongValue());
                    break;
                case "iconSmall":
                    iconSmall = jp.getIntValue();
                    break;
                case "health":
                    health = jp.getIntValue();
                    break;
                case "status":
                    status = jp.getIntValue();
                    break;
                case "plugged":
                    plugged = jp.getIntValue();
                    break;
                case "present":
                    // Sets present only when the field appears; otherwise it stays null and build
                    // passes that null through.
                    present = jp.getBooleanValue();
                    break;
                case "level":
                    level = jp.getIntValue();
                    break;
                case "scale":
                    scale = jp.getIntValue();
                    break;
                case "temperature":
                    temperature = jp.getIntValue();
                    break;
                case "voltage":
                    voltage = jp.getIntValue();
                    break;
                case "batteryLow":
                    batteryLow = jp.getBooleanValue();
                    break;
                default:
                    // Unknown names return false and leave every field as it was.
                    return false;
            }
            return true;
        }

        @Override
        public void validate() {
            try {
                if (time == null) {
                    throw new MissingFieldException("timeInMillis1970 field is missing");
                }
                if (status == null) {
                    throw new MissingFieldException("status field is missing");
                }
                if (health == null) {
                    throw new MissingFieldException("health field is missing");
                }
                if (level == null) {
                    throw new MissingFieldException("level field is missing");
                }
                if (scale == null) {
                    throw new MissingFieldException("scale field is missing");
                }
                if (iconSmall == null) {
                    throw new MissingFieldException("iconSmall field is missing");
                }
                if (plugged == null) {
                    throw new MissingFieldException("plugged field is missing");
                }
                if (voltage == null) {
                    throw new MissingFieldException("voltage field is missing");
                }
                if (temperature == null) {
                    throw new MissingFieldException("temperature field is missing");
                }
                if (technology == null) {
                    throw new MissingFieldException("technology field is missing");
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        @Override
        public JsonSerializer<AndroidBatteryStatus> adapter() {
            // A new Builder is returned so each parse starts with all fields null.
            return (JsonSerializer) new Builder();
        }

        @Override
        public JsonEntity create() {
            // Relies on validate having passed; otherwise build fails at its first null required
            // field.
            return build();
        }

        // Rethrows any throwable without declaring it as a checked exception.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The unchecked cast lets a checked MissingFieldException leave validate unchanged
            // without being declared there.
            throw (T) thrown;
        }
    }
}
