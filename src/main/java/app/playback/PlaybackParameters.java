/*
 * Immutable speed and pitch pair for playback, with DEFAULT as normal speed and pitch. The
 * constructor rejects values that are not greater than zero, which also rules out NaN and both
 * zeros. Equality compares speed and pitch exactly, and the hash is built from their raw float
 * bits.
 */
package app.playback;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

public final class PlaybackParameters {
    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1.0F, 1.0F);

    public final float speed;
    public final float pitch;

    /**
     * Speed scaled by 1000 and rounded to an int, for example 1.5 gives 1500 and 0.3333 gives 333.
     * It is derived from speed, so equals and hashCode leave it out.
     */
    public final int speedThousandths;

    public PlaybackParameters(float speed, float pitch) {
        Assertions.checkArgument(speed > 0);
        Assertions.checkArgument(pitch > 0);
        this.speed = speed;
        this.pitch = pitch;
        speedThousandths = Math.round(1000 * speed);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || PlaybackParameters.class != obj.getClass()) {
            return false;
        }
        PlaybackParameters other = (PlaybackParameters) obj;
        // Floats are compared with ==, so 1.0 and 1.0001 are different parameters. Since zero and
        // NaN are rejected, equal values also have equal raw bits, which keeps hashCode
        // consistent.
        return speed == other.speed && pitch == other.pitch;
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Float.floatToRawIntBits(speed);
        result = 31 * result + Float.floatToRawIntBits(pitch);
        return result;
    }

    @Override
    public String toString() {
        // formatInvariant prints with a fixed locale, so the decimal separator does not depend on
        // the device. Values are rounded to two decimals, so distinct parameters can print the
        // same.
        return Util.formatInvariant("PlaybackParameters(speed=%.2f, pitch=%.2f)", speed, pitch);
    }
}
