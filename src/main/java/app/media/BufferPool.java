/*
 * Holds an array of 100 buffer slots, the first availableCount of which count as available, plus a
 * target size. Lowering the target through setTargetSize calls trim, which cuts the available
 * count down to the value MathUtil.ceilDivide gives for the target size and allocationSize.
 */
package app.media;

import app.buffer.PooledBuffer;
import app.coroutines.MathUtil;

import com.google.android.exoplayer2.util.Assertions;

import java.util.Arrays;

public final class BufferPool {
    public final boolean enabled;
    public final int allocationSize;
    public int availableCount;
    public PooledBuffer[] available;

    public int targetSize;

    public BufferPool(boolean enabled, int allocationSize) {
        Assertions.checkArgument(allocationSize > 0);
        this.enabled = enabled;
        this.allocationSize = allocationSize;
        this.availableCount = 0;
        this.available = new PooledBuffer[100];
    }

    public synchronized void setTargetSize(int targetSize) {
        // True only when the new target is below the old one, e.g. 512 after 1024; raising the
        // target never trims.
        boolean targetSizeIncreased = targetSize < this.targetSize;
        this.targetSize = targetSize;
        if (targetSizeIncreased) {
            this.trim();
        }
    }

    // Drops pooled buffers beyond what the target size needs.
    public synchronized void trim() {
        int targetAllocationCount = MathUtil.ceilDivide(this.targetSize, this.allocationSize);
        int targetAvailableCount = Math.max(0, targetAllocationCount);
        int currentAvailableCount = this.availableCount;
        if (targetAvailableCount >= currentAvailableCount) {
            return;
        }
        // Nulling the dropped slots means the array no longer refers to those buffers.
        Arrays.fill(this.available, targetAvailableCount, currentAvailableCount, null);
        this.availableCount = targetAvailableCount;
    }
}
